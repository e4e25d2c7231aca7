/*
 * Holds one mutable snapshot of the login screen's state: the booleans say which parts are shown,
 * and the strings and int give their text and colour. The constructor sets the whole screen at
 * once, and the getter and setter pairs then change single parts without rebuilding the object.
 */
package com.alrotia.dadhapharma.productlist.model.login;

/**
 * What the login screen shows: the progress and its text, the mobile or username panel, the OTP
 * field and its message, the login button and its text, the change-number text, the timer text and
 * colour, and the resend button.
 */
public class UiData {
    private boolean progressLayout;
    private String progressText;
    /**
     * etEnterOtp and etEnterMobNo are separate flags; nothing here keeps them from both being
     * true.
     */
    private boolean etEnterOtp;
    private boolean etEnterMobNo;
    private boolean btnLogin;
    private String btnLoginText;
    private boolean otpMessge;
    /**
     * The only field with an initializer; no constructor parameter sets it, so it stays an empty
     * string rather than null until setOtpMessgeText is called.
     */
    private String otpMessgeText = "";
    private boolean changeMobileNoText;
    private boolean btnResendOtp;
    /**
     * mbl_name_rl and username_rl are independent flags for the two panels; nothing in this class
     * stops both from being true.
     */
    private boolean mbl_name_rl;
    private String tvTimerText;
    private int tvTimerColor;
    private boolean username_rl;

    /**
     * Thirteen parameters, many of them booleans in a row: a call that swaps two neighbouring
     * booleans still compiles but shows the wrong parts, so keep the arguments in this order.
     */
    public UiData(boolean progressLayout, String progressText, boolean etEnterOtp, boolean etEnterMobNo,
                  boolean btnLogin, String btnLoginText, boolean otpMessge, boolean changeMobileNoText,
                  boolean btnResendOtp, boolean mbl_name_rl, String tvTimerText, int tvTimerColor,
                  boolean username_rl) {
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.etEnterOtp = etEnterOtp;
        this.etEnterMobNo = etEnterMobNo;
        this.btnLogin = btnLogin;
        this.btnLoginText = btnLoginText;
        this.otpMessge = otpMessge;
        this.changeMobileNoText = changeMobileNoText;
        this.btnResendOtp = btnResendOtp;
        this.mbl_name_rl = mbl_name_rl;
        this.tvTimerText = tvTimerText;
        this.tvTimerColor = tvTimerColor;
        this.username_rl = username_rl;
    }

    /**
     * Every accessor is plain field access with no checks and no change notification, so a setter
     * alone does not update anything that has already read the value.
     */
    public boolean isProgressLayout() { return progressLayout; }
    public void setProgressLayout(boolean progressLayout) { this.progressLayout = progressLayout; }
    public String getProgressText() { return progressText; }
    public void setProgressText(String progressText) { this.progressText = progressText; }
    public boolean isEtEnterOtp() { return etEnterOtp; }
    public void setEtEnterOtp(boolean etEnterOtp) { this.etEnterOtp = etEnterOtp; }
    public boolean isEtEnterMobNo() { return etEnterMobNo; }
    public void setEtEnterMobNo(boolean etEnterMobNo) { this.etEnterMobNo = etEnterMobNo; }
    public boolean isBtnLogin() { return btnLogin; }
    public void setBtnLogin(boolean btnLogin) { this.btnLogin = btnLogin; }
    public String getBtnLoginText() { return btnLoginText; }
    public void setBtnLoginText(String btnLoginText) { this.btnLoginText = btnLoginText; }
    public boolean isOtpMessge() { return otpMessge; }
    public void setOtpMessge(boolean otpMessge) { this.otpMessge = otpMessge; }
    public String getOtpMessgeText() { return otpMessgeText; }
    public void setOtpMessgeText(String otpMessgeText) { this.otpMessgeText = otpMessgeText; }
    public boolean isChangeMobileNoText() { return changeMobileNoText; }
    public void setChangeMobileNoText(boolean changeMobileNoText) { this.changeMobileNoText = changeMobileNoText; }
    public boolean isBtnResendOtp() { return btnResendOtp; }
    public void setBtnResendOtp(boolean btnResendOtp) { this.btnResendOtp = btnResendOtp; }
    public boolean isMbl_name_rl() { return mbl_name_rl; }
    public void setMbl_name_rl(boolean mbl_name_rl) { this.mbl_name_rl = mbl_name_rl; }
    public String getTvTimerText() { return tvTimerText; }
    public void setTvTimerText(String tvTimerText) { this.tvTimerText = tvTimerText; }
    public int getTvTimerColor() { return tvTimerColor; }
    public void setTvTimerColor(int tvTimerColor) { this.tvTimerColor = tvTimerColor; }
    public boolean isUsername_rl() { return username_rl; }
    public void setUsername_rl(boolean username_rl) { this.username_rl = username_rl; }
}
