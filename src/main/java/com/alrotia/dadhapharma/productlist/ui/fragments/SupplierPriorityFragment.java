/*
 * Only sets the title, with no search icon or back stack; each resume shows the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Supplier Priority. Its content is not part of this code: shows no data.
 */
public class SupplierPriorityFragment extends ScreenFragment {

    public SupplierPriorityFragment() {
        super(R.string.supplier_priority, false, false);
    }
}
