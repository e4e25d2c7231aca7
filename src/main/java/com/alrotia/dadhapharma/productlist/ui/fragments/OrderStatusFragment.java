/*
 * Uses a literal title rather than a resource, with both flags false; onResume always shows the
 * no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

/**
 * Order Status: updateToolbar shows the filter icon for exactly this title. Its content is not part
 * of this code: shows no data.
 */
public class OrderStatusFragment extends ScreenFragment {

    public OrderStatusFragment() {
        super("Order Status", false, false);
    }
}
