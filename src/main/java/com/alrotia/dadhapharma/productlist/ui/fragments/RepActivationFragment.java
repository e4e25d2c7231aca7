/*
 * Passes the title resource with no search icon and no back stack, which leaves the no-data view
 * on at every resume.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Activate Representative (seller's first screen). Its content is not part of this code: shows no
 * data.
 */
public class RepActivationFragment extends ScreenFragment {

    public RepActivationFragment() {
        super(R.string.activate_representative, false, false);
    }
}
