/*
 * Declares the typed view handles of the home layout and its one bindable variable, an activity,
 * which the concrete binding reads when wiring click handlers. The subclass resolves each view
 * from the inflated layout and passes them to the constructor in a fixed order, so every handle is
 * final and set once. setLs is abstract because storing the variable must also mark the binding
 * dirty and ask for a rebind.
 */
package com.alrotia.dadhapharma.productlist.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

/**
 * Binding of layout login_success_activity: variable ls.
 */
public abstract class LoginSuccessActivityBinding extends ViewDataBinding {
  public final FrameLayout container;
  public final CoordinatorLayout coordinatorlayout;
  public final ImageView filterIcon;
  public final Button lockUIBtn;
  public final ImageView mainBackIcon;
  public final DrawerLayout mainDrawerLayout;
  public final ImageView mainNavigationIcon;
  public final NavigationView mainNavigationView;
  public final TextView noData;
  public final ProgressBar progressLayout;
  public final ImageView searchImageView;
  public final TextView searchText;
  public final EditText searchet;
  public final LinearLayout searchlayout;
  public final TextView titleText;

  @Bindable
  protected LoginSuccessActivity mLs;

  /**
   * Parameter order must match what the subclass passes; swapping two views of the same type, such
   * as two ImageViews or two TextViews, still compiles but binds the wrong handles.
   */
  protected LoginSuccessActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CoordinatorLayout coordinatorlayout, ImageView filterIcon, Button lockUIBtn,
      ImageView mainBackIcon, DrawerLayout mainDrawerLayout, ImageView mainNavigationIcon,
      NavigationView mainNavigationView, TextView noData, ProgressBar progressLayout, ImageView searchImageView,
      TextView searchText, EditText searchet, LinearLayout searchlayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coordinatorlayout = coordinatorlayout;
    this.filterIcon = filterIcon;
    this.lockUIBtn = lockUIBtn;
    this.mainBackIcon = mainBackIcon;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainNavigationIcon = mainNavigationIcon;
    this.mainNavigationView = mainNavigationView;
    this.noData = noData;
    this.progressLayout = progressLayout;
    this.searchImageView = searchImageView;
    this.searchText = searchText;
    this.searchet = searchet;
    this.searchlayout = searchlayout;
    this.titleText = titleText;
  }

  /**
   * Implementations store mLs and schedule a rebind; null is accepted, and clicks are then
   * ignored.
   */
  public abstract void setLs(LoginSuccessActivity ls);

  /**
   * Returns whatever setLs last stored, or null before the first call.
   */
  public LoginSuccessActivity getLs() {
    return mLs;
  }
}
