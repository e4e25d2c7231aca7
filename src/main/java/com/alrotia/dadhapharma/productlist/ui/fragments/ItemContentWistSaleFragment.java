/*
 * Passes just the title and two false flags, so the inherited defaults show the no-data view
 * whenever it resumes.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Content Wise Sale. Its content is not part of this code: shows no data.
 */
public class ItemContentWistSaleFragment extends ScreenFragment {

    public ItemContentWistSaleFragment() {
        super(R.string.content_wise_sale, false, false);
    }
}
