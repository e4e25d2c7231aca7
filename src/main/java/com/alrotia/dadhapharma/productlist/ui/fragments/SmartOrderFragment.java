/*
 * Passes the smart_order title with the search icon on and no back stack; the base defaults show
 * the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Smart Order, with the search icon (clickSearchButton compares its title with smart_order). Its
 * content is not part of this code: shows no data.
 */
public class SmartOrderFragment extends ScreenFragment {

    public SmartOrderFragment() {
        super(R.string.smart_order, true, false);
    }
}
