/*
 * Constant fragment tags, so the same string names a fragment everywhere.
 */
package com.alrotia.dadhapharma.productlist.constants;

public class FragmentTags {

    public static final String pob = "POB_FRAGMENT";
}
