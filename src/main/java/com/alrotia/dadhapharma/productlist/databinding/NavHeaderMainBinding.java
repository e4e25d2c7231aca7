/*
 * Declares the drawer header's binding, which has no view handles and only the bindable activity
 * whose ShowAboutUsFrag the concrete binding calls when the header is tapped. setHeader is
 * abstract so the subclass can mark itself dirty when the variable is set.
 */
package com.alrotia.dadhapharma.productlist.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

/**
 * Binding of layout nav_header_main, the drawer's header: variable header.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {

  @Bindable
  protected LoginSuccessActivity mHeader;

  protected NavHeaderMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeader(LoginSuccessActivity header);

  public LoginSuccessActivity getHeader() {
    return mHeader;
  }
}
