package com.alrotia.dadhapharma.productlist.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.BR;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.generated.callback.OnCheckedChangeListener;
import com.alrotia.dadhapharma.productlist.generated.callback.OnClickListener;
import com.alrotia.dadhapharma.productlist.model.login.LoginType;
import com.alrotia.dadhapharma.productlist.model.login.UiData;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginActivity;

public class ActivityLoginBindingImpl extends ActivityLoginBinding
    implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnLogin, 1);
    sViewsWithIds.put(R.id.btnResendOtp, 2);
    sViewsWithIds.put(R.id.etEnterMobNo, 3);
    sViewsWithIds.put(R.id.etEnterOtp, 4);
    sViewsWithIds.put(R.id.mobileLayout, 5);
    sViewsWithIds.put(R.id.passwordEt, 6);
    sViewsWithIds.put(R.id.progressLayout, 7);
    sViewsWithIds.put(R.id.progressText, 8);
    sViewsWithIds.put(R.id.rbMobile, 9);
    sViewsWithIds.put(R.id.rbUsername, 10);
    sViewsWithIds.put(R.id.tvChangeNumber, 11);
    sViewsWithIds.put(R.id.tvOtpMessage, 12);
    sViewsWithIds.put(R.id.tvTimer, 13);
    sViewsWithIds.put(R.id.usernameEt, 14);
    sViewsWithIds.put(R.id.usernameLayout, 15);
  }

  private final View.OnClickListener mCallback1; // btnLogin -> login.login()
  private final View.OnClickListener mCallback2; // btnResendOtp -> login.sendOtp()
  private final View.OnClickListener mCallback3; // tvChangeNumber -> login.restartActivity()
  private final CompoundButton.OnCheckedChangeListener mCallback4; // rbMobile -> login.onMobileNoSelect()
  private final CompoundButton.OnCheckedChangeListener mCallback5; // rbUsername -> login.onUserNameSelect()

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1], (Button) bindings[2], (CoordinatorLayout) bindings[0], (EditText) bindings[3],
        (EditText) bindings[4], (LinearLayout) bindings[5], (EditText) bindings[6], (LinearLayout) bindings[7],
        (TextView) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (TextView) bindings[11],
        (TextView) bindings[12], (TextView) bindings[13], (EditText) bindings[14], (LinearLayout) bindings[15]);
    this.coordinatorlayout.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback4 = new OnCheckedChangeListener(this, 4);
    mCallback5 = new OnCheckedChangeListener(this, 5);
    invalidateAll();
  }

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
    if (BR.login == variableId) {
      setLogin((LoginActivity) variable);
    } else if (BR.uidata == variableId) {
      setUidata((UiData) variable);
    } else if (BR.lType == variableId) {
      setLType((LoginType) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setLogin(LoginActivity login) {
    this.mLogin = login;
    synchronized (this) {
      mDirtyFlags = -1;
    }
    notifyPropertyChanged(BR.login);
    super.requestRebind();
  }

  @Override
  public void setUidata(UiData uidata) {
    this.mUidata = uidata;
    synchronized (this) {
      mDirtyFlags = -1;
    }
    notifyPropertyChanged(BR.uidata);
    super.requestRebind();
  }

  @Override
  public void setLType(LoginType lType) {
    this.mLType = lType;
    synchronized (this) {
      mDirtyFlags = -1;
    }
    notifyPropertyChanged(BR.lType);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private static int visible(boolean shown) {
    return shown ? View.VISIBLE : View.GONE;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    UiData uidata = mUidata;
    LoginType lType = mLType;
    btnLogin.setOnClickListener(mCallback1);
    btnResendOtp.setOnClickListener(mCallback2);
    tvChangeNumber.setOnClickListener(mCallback3);
    rbMobile.setOnCheckedChangeListener(mCallback4);
    rbUsername.setOnCheckedChangeListener(mCallback5);
    if (lType != null) {
      boolean mobile = lType.getLoginSelection() == 1;
      if (rbMobile.isChecked() != mobile) rbMobile.setChecked(mobile);
      if (rbUsername.isChecked() == mobile) rbUsername.setChecked(!mobile);
    }
    if (uidata != null) {
      progressLayout.setVisibility(visible(uidata.isProgressLayout()));
      progressText.setText(uidata.getProgressText());
      mobileLayout.setVisibility(visible(uidata.isMbl_name_rl()));
      usernameLayout.setVisibility(visible(uidata.isUsername_rl()));
      etEnterMobNo.setEnabled(uidata.isEtEnterMobNo());
      etEnterOtp.setVisibility(visible(uidata.isEtEnterOtp()));
      tvOtpMessage.setVisibility(visible(uidata.isOtpMessge()));
      tvOtpMessage.setText(uidata.getOtpMessgeText());
      tvChangeNumber.setVisibility(visible(uidata.isChangeMobileNoText()));
      tvTimer.setVisibility(visible(uidata.isEtEnterOtp()));
      if (uidata.getTvTimerText() != null && !uidata.getTvTimerText().isEmpty()) {
        tvTimer.setText(uidata.getTvTimerText());
      }
      tvTimer.setTextColor(uidata.getTvTimerColor());
      btnResendOtp.setVisibility(visible(uidata.isBtnResendOtp()));
      // Username and password always log in through the button; the mobile way shows it once the OTP is sent.
      btnLogin.setVisibility(visible(uidata.isBtnLogin() || uidata.isUsername_rl()));
      btnLogin.setText(uidata.isUsername_rl() ? getRoot().getContext().getString(R.string.login) : uidata.getBtnLoginText());
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LoginActivity login = mLogin;
    if (login == null) {
      return;
    }
    switch (sourceId) {
      case 1: login.login(); break;
      case 2: login.sendOtp(); break;
      case 3: login.restartActivity(); break;
    }
  }

  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
    LoginActivity login = mLogin;
    if (login == null || !callbackArg_1) {
      return;
    }
    switch (sourceId) {
      case 4: login.onMobileNoSelect(); break;
      case 5: login.onUserNameSelect(); break;
    }
  }
}
