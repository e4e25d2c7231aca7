/*
 * Passes the short_book title with the search icon on and no back stack; the defaults show the
 * no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Short Book, with the search icon (clickSearchButton compares its title with short_book). Its
 * content is not part of this code: shows no data.
 */
public class ShortBookFragment extends ScreenFragment {

    public ShortBookFragment() {
        super(R.string.short_book, true, false);
    }
}
