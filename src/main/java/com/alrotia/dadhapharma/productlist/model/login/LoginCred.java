/*
 * Read-only triple fixed by the constructor. SplashActivity reads only isStatus to choose between
 * the login screen and the home screen; the other two values are kept alongside it.
 */
package com.alrotia.dadhapharma.productlist.model.login;

/**
 * A saved login: whether the user is logged in, and the OTP or password with the mobile or
 * username it was given for.
 */
public class LoginCred {

    private boolean status;
    private String otp;
    private String mobile;

    public LoginCred(boolean status, String otp, String mobile) {
        this.status = status;
        this.otp = otp;
        this.mobile = mobile;
    }

    public boolean isStatus() {
        return status;
    }

    public String getOtp() {
        return otp;
    }

    public String getMobile() {
        return mobile;
    }
}
