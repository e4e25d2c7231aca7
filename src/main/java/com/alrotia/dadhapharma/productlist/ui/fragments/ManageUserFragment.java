/*
 * Title resource with both flags false; onResume always shows the no-data view through the
 * inherited defaults.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Manage Users. Its content is not part of this code: shows no data.
 */
public class ManageUserFragment extends ScreenFragment {

    public ManageUserFragment() {
        super(R.string.manage_users, false, false);
    }
}
