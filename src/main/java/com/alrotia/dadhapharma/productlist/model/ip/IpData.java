/*
 * The list has no default, so it is null until set.
 */
package com.alrotia.dadhapharma.productlist.model.ip;

import java.util.List;

/**
 * The server's answer to the IP request.
 */
public class IpData {

    public List<IpResponse> responseList;
}
