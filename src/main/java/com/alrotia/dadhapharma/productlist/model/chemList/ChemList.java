/*
 * Wraps the seller list, which starts empty rather than null.
 */
package com.alrotia.dadhapharma.productlist.model.chemList;

import java.util.ArrayList;

/**
 * The user's sellers (chemist list).
 */
public class ChemList {

    public ArrayList<ChemListData> list = new ArrayList<>();
}
