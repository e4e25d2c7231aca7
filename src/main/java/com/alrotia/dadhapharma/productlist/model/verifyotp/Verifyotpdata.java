/*
 * Public fields mirror the answer, and Data and Role are static nested classes, so they need no
 * outer instance. Check data for null before reading token or smartOrderFlag.
 */
package com.alrotia.dadhapharma.productlist.model.verifyotp;

/**
 * The server's answer to a login. A wrong OTP or password gives an answer without data; a number
 * the server doesn't know gives data with a blank token.
 */
public class Verifyotpdata {

    public String status;
    public String message;
    public String loginId;
    public Data data;
    public Role role;

    public static class Data {
        public String token;
        /** "1" when the user has smart orders. */
        public String smartOrderFlag;
    }

    /** Role flags, "1" or "0". */
    public static class Role {
        public String seller;
        public String representative;
        public String customer;
    }
}
