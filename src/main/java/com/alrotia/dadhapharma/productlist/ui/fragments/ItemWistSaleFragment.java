/*
 * Only the title differs from the base: there is no search icon and no back stack, and each resume
 * shows the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Item Wise Sale. Its content is not part of this code: shows no data.
 */
public class ItemWistSaleFragment extends ScreenFragment {

    public ItemWistSaleFragment() {
        super(R.string.item_wise_sale, false, false);
    }
}
