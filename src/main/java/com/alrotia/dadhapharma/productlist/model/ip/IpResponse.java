/*
 * Holds one address string, which is null until it is set.
 */
package com.alrotia.dadhapharma.productlist.model.ip;

public class IpResponse {

    /** The caller's address as the server saw it, e.g. "127.0.0.1". */
    public String ipAddress;
}
