/*
 * Mutable holder for the selection; the int field defaults to 0, which matches neither login way
 * until it is set.
 */
package com.alrotia.dadhapharma.productlist.model.login;

/**
 * The login way picked on the login screen: 1 mobile number and OTP, 2 username and password.
 */
public class LoginType {
    private int loginSelection;

    public int getLoginSelection() {
        return loginSelection;
    }

    public void setLoginSelection(int loginSelection) {
        this.loginSelection = loginSelection;
    }
}
