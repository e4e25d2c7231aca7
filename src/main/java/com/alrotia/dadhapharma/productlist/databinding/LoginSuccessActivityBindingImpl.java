/*
 * Binds the home layout: it finds fifteen views, keeps the LoginSuccessActivity variable, and
 * sends four view clicks to methods on it. Construction maps the views, creates one
 * OnClickListener per source id and marks everything dirty. The binding framework later calls
 * executeBindings, which clears the flags and attaches the listeners. Each click reaches
 * _internalCallbackOnClick with its source id and goes to the activity read at click time, so a
 * new setLs value takes effect without reattaching listeners.
 */
package com.alrotia.dadhapharma.productlist.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.BR;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.generated.callback.OnClickListener;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

public class LoginSuccessActivityBindingImpl extends LoginSuccessActivityBinding implements OnClickListener.Listener {

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is absent because it holds the
   * tagged root, which is cast to DrawerLayout below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.coordinatorlayout, 2);
    sViewsWithIds.put(R.id.filterIcon, 3);
    sViewsWithIds.put(R.id.lockUIBtn, 4);
    sViewsWithIds.put(R.id.mainBackIcon, 5);
    sViewsWithIds.put(R.id.mainNavigationIcon, 6);
    sViewsWithIds.put(R.id.mainNavigationView, 7);
    sViewsWithIds.put(R.id.noData, 8);
    sViewsWithIds.put(R.id.progressLayout, 9);
    sViewsWithIds.put(R.id.searchImageView, 10);
    sViewsWithIds.put(R.id.searchText, 11);
    sViewsWithIds.put(R.id.searchet, 12);
    sViewsWithIds.put(R.id.searchlayout, 13);
    sViewsWithIds.put(R.id.titleText, 14);
  }

  private final View.OnClickListener mCallback1; // mainNavigationIcon -> ls.openDrawer()
  private final View.OnClickListener mCallback2; // mainBackIcon -> ls.onBackIconClick()
  private final View.OnClickListener mCallback3; // searchText -> ls.clickSearchButton()
  private final View.OnClickListener mCallback4; // searchImageView -> ls.clickSearchButton()

  public LoginSuccessActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is the array size: slot 0 plus the fourteen id slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private LoginSuccessActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[1], (CoordinatorLayout) bindings[2], (ImageView) bindings[3], (Button) bindings[4],
        (ImageView) bindings[5], (DrawerLayout) bindings[0], (ImageView) bindings[6], (NavigationView) bindings[7],
        (TextView) bindings[8], (ProgressBar) bindings[9], (ImageView) bindings[10], (TextView) bindings[11],
        (EditText) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14]);
    this.mainDrawerLayout.setTag(null);
    setRootTag(root);
    // Source ids 1 to 4 must match the cases in _internalCallbackOnClick.
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback4 = new OnClickListener(this, 4);
    invalidateAll();
  }

  /**
   * All bits set means rebind everything and 0 means nothing is pending; every read and write here
   * happens under the instance lock.
   */
  private long mDirtyFlags = -1;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.ls == variableId) {
      setLs((LoginSuccessActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLs(LoginSuccessActivity ls) {
    this.mLs = ls;
    synchronized (this) {
      mDirtyFlags = -1;
    }
    notifyPropertyChanged(BR.ls);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the work, so a setLs made while listeners are being attached
      // marks the binding dirty again and is not lost.
      mDirtyFlags = 0;
    }
    // The listeners do not depend on mLs, so they are set on every rebind; the variable is read
    // only when a click arrives.
    mainNavigationIcon.setOnClickListener(mCallback1);
    mainBackIcon.setOnClickListener(mCallback2);
    searchText.setOnClickListener(mCallback3);
    searchImageView.setOnClickListener(mCallback4);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Read once into a local so one click uses one activity; with no activity set, clicks do
    // nothing.
    LoginSuccessActivity ls = mLs;
    if (ls == null) {
      return;
    }
    switch (sourceId) {
      case 1: ls.openDrawer(); break;
      case 2: ls.onBackIconClick(); break;
      // The search label and the search icon both open the search.
      case 3:
      case 4: ls.clickSearchButton(); break;
    }
  }
}
