/*
 * Holds a seller's codes and name, the order flag as a string, and isChecked, which defaults to
 * false.
 */
package com.alrotia.dadhapharma.productlist.model.chemList;

/**
 * One seller of the user.
 */
public class ChemListData {

    public String stkCode;
    public String chemCode;
    public String stkName;
    /** "1" when the seller takes orders. */
    public String nOrderEntry;
    public boolean isChecked;
}
