/*
 * Abstract binding for activity_login that holds final references to the layout's views and the
 * three bound variables, while ActivityLoginBindingImpl supplies the setters that apply them.
 * Views are fixed in the constructor; variables start null and change only through the setters.
 */
package com.alrotia.dadhapharma.productlist.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.model.login.LoginType;
import com.alrotia.dadhapharma.productlist.model.login.UiData;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginActivity;

/**
 * Binding of layout activity_login: variables login, uidata and lType.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Each view field is set once from the inflated layout and never reassigned, so it always refers
   * to the same view.
   */
  public final Button btnLogin;
  public final Button btnResendOtp;
  public final CoordinatorLayout coordinatorlayout;
  public final EditText etEnterMobNo;
  public final EditText etEnterOtp;
  public final LinearLayout mobileLayout;
  public final EditText passwordEt;
  public final LinearLayout progressLayout;
  public final TextView progressText;
  public final RadioButton rbMobile;
  public final RadioButton rbUsername;
  public final TextView tvChangeNumber;
  public final TextView tvOtpMessage;
  public final TextView tvTimer;
  public final EditText usernameEt;
  public final LinearLayout usernameLayout;

  /**
   * Protected so the subclass setters can assign them; the getters read them back and return null
   * until a value is set.
   */
  @Bindable
  protected LoginActivity mLogin;
  @Bindable
  protected UiData mUidata;
  @Bindable
  protected LoginType mLType;

  /**
   * The view arguments must come in this exact order, since the subclass passes them by position
   * from its bindings array.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnResendOtp, CoordinatorLayout coordinatorlayout, EditText etEnterMobNo,
      EditText etEnterOtp, LinearLayout mobileLayout, EditText passwordEt, LinearLayout progressLayout,
      TextView progressText, RadioButton rbMobile, RadioButton rbUsername, TextView tvChangeNumber,
      TextView tvOtpMessage, TextView tvTimer, EditText usernameEt, LinearLayout usernameLayout) {
    // _localFieldCount is the number of observable fields the binding watches, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnResendOtp = btnResendOtp;
    this.coordinatorlayout = coordinatorlayout;
    this.etEnterMobNo = etEnterMobNo;
    this.etEnterOtp = etEnterOtp;
    this.mobileLayout = mobileLayout;
    this.passwordEt = passwordEt;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.rbMobile = rbMobile;
    this.rbUsername = rbUsername;
    this.tvChangeNumber = tvChangeNumber;
    this.tvOtpMessage = tvOtpMessage;
    this.tvTimer = tvTimer;
    this.usernameEt = usernameEt;
    this.usernameLayout = usernameLayout;
  }

  /**
   * Implementations store the value and schedule the views to be updated, rather than updating
   * them here.
   */
  public abstract void setLogin(LoginActivity login);

  public LoginActivity getLogin() {
    return mLogin;
  }

  public abstract void setUidata(UiData uidata);

  public UiData getUidata() {
    return mUidata;
  }

  public abstract void setLType(LoginType lType);

  public LoginType getLType() {
    return mLType;
  }
}
