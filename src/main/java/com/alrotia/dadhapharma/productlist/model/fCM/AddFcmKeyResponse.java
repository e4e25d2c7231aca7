/*
 * Two strings, status and message, as the server sends them.
 */
package com.alrotia.dadhapharma.productlist.model.fCM;

/**
 * The server's answer to storing the messaging token.
 */
public class AddFcmKeyResponse {

    public String status;
    public String message;
}
