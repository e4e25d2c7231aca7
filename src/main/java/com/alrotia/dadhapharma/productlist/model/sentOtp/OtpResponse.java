/*
 * Two strings as the server sends them, with no defaults.
 */
package com.alrotia.dadhapharma.productlist.model.sentOtp;

/**
 * The server's answer to a send-OTP request.
 */
public class OtpResponse {

    public String status;
    public String message;
}
