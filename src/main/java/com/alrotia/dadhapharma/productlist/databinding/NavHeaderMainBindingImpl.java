/*
 * Binds the drawer header, whose whole view is one LinearLayout; a tap on it calls ShowAboutUsFrag
 * on the header variable. It follows the same cycle as the home binding: construction marks
 * everything dirty, executeBindings clears the flags and attaches the single listener, and the
 * variable is read at click time.
 */
package com.alrotia.dadhapharma.productlist.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import com.alrotia.dadhapharma.productlist.BR;
import com.alrotia.dadhapharma.productlist.generated.callback.OnClickListener;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

public class NavHeaderMainBindingImpl extends NavHeaderMainBinding implements OnClickListener.Listener {

  private final LinearLayout mboundView0;
  private final View.OnClickListener mCallback1; // root -> header.ShowAboutUsFrag()

  public NavHeaderMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot for the root, and no id map is passed, so no other view is looked up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private NavHeaderMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  /**
   * -1 means rebind everything, 0 means nothing is pending.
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
    if (BR.header == variableId) {
      setHeader((LoginSuccessActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHeader(LoginSuccessActivity header) {
    this.mHeader = header;
    synchronized (this) {
      mDirtyFlags = -1;
    }
    notifyPropertyChanged(BR.header);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    mboundView0.setOnClickListener(mCallback1);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // sourceId is ignored because only one listener, id 1, exists; a null header makes the tap do
    // nothing.
    LoginSuccessActivity header = mHeader;
    if (header != null) {
      header.ShowAboutUsFrag();
    }
  }
}
