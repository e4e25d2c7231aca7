/*
 * Starts as an empty list, so an object built by hand has no null list.
 */
package com.alrotia.dadhapharma.productlist.model.RepList;

import java.util.ArrayList;

/**
 * A representative's buyers.
 */
public class RepResponse {

    public ArrayList<RepBuyer> buyers = new ArrayList<>();
}
