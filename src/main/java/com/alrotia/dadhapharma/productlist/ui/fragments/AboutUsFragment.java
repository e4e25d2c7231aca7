/*
 * Gives ScreenFragment the About Us title with no search icon and the back-stack flag set, plus
 * its own layout. showsNoData returns false, so onResume never shows the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * About Us, opened from the drawer's header on the back stack: shows the app's about text.
 */
public class AboutUsFragment extends ScreenFragment {

    public AboutUsFragment() {
        super(R.string.screen_about_us_title, false, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected boolean showsNoData() {
        return false;
    }
}
