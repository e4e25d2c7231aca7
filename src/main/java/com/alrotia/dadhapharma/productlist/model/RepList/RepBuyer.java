/*
 * One buyer of a representative, given by code and name.
 */
package com.alrotia.dadhapharma.productlist.model.RepList;

public class RepBuyer {

    public String buyerCode;
    public String buyerName;
}
