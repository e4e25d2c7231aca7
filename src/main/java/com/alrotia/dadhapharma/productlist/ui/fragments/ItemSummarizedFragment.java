/*
 * A title, no search icon and no back stack; the inherited defaults show the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Summarized Sale. Its content is not part of this code: shows no data.
 */
public class ItemSummarizedFragment extends ScreenFragment {

    public ItemSummarizedFragment() {
        super(R.string.summarized_sale, false, false);
    }
}
