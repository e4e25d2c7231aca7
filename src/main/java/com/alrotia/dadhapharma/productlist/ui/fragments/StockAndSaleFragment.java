/*
 * A title resource with both flags false; the inherited defaults show the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Stock and Sale (shown in landscape). Its content is not part of this code: shows no data.
 */
public class StockAndSaleFragment extends ScreenFragment {

    public StockAndSaleFragment() {
        super(R.string.stock_and_sale, false, false);
    }
}
