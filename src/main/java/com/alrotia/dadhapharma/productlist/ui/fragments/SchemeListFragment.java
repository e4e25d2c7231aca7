/*
 * A literal title with the search icon and no back stack; the base defaults show the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

/**
 * Scheme List, with the search icon: updateToolbar shows the search image for exactly this title.
 * Its content is not part of this code: shows no data.
 */
public class SchemeListFragment extends ScreenFragment {

    public SchemeListFragment() {
        super("Scheme List", true, false);
    }
}
