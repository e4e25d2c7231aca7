/*
 * Title resource with both flags false; every resume shows the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Outstanding. Its content is not part of this code: shows no data.
 */
public class OutstandingFragment extends ScreenFragment {

    public OutstandingFragment() {
        super(R.string.outstanding, false, false);
    }
}
