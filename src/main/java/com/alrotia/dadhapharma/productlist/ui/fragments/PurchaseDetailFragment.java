/*
 * Title only, both flags false; the inherited layout and showsNoData show the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Purchase Details. Its content is not part of this code: shows no data.
 */
public class PurchaseDetailFragment extends ScreenFragment {

    public PurchaseDetailFragment() {
        super(R.string.purchase_details, false, false);
    }
}
