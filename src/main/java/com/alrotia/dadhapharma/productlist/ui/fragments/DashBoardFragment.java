/*
 * Sets only the dashboard title with both flags false, so the base defaults show the no-data view
 * on every resume.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Dashboard (rep's first screen). Its content is not part of this code: shows no data.
 */
public class DashBoardFragment extends ScreenFragment {

    public DashBoardFragment() {
        super(R.string.dashboard, false, false);
    }
}
