/*
 * Sets the title with both flags false, and the base defaults make every resume show the no-data
 * view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Activate Buyer (seller's drawer). Its content is not part of this code: shows no data.
 */
public class ActivateBuyerFragment extends ScreenFragment {

    public ActivateBuyerFragment() {
        super(R.string.activate_buyer, false, false);
    }
}
