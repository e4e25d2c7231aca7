/*
 * Reads the "where" argument once in onCreate. While resumed it registers itself with
 * LoginSuccessActivity through enableSeach, and in onPause it calls disableSearch before the base
 * class pauses. onSearchEnable picks the search field's hint from where and moves focus to the
 * field.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import android.os.Bundle;
import android.widget.EditText;

import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.callback.SearchEnable;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

/**
 * The search screen clickSearchButton opens on the back stack, with its "where" argument
 * (smartorder, directorder, shortbook, addseller). While shown, the toolbar's search field is
 * open. Its results are not part of this code: shows no data.
 */
public class SearchSmartOrderFragment extends ScreenFragment implements SearchEnable {

    /**
     * Stays empty when the argument is missing, which gives the item search hint.
     */
    private String where = "";

    public SearchSmartOrderFragment() {
        super("", false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getString("where") != null)
            where = getArguments().getString("where");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginSuccessActivity) getActivity()).enableSeach(this);
    }

    @Override
    public void onPause() {
        ((LoginSuccessActivity) getActivity()).disableSearch();
        super.onPause();
    }

    @Override
    public void onSearchEnable() {
        EditText searchet = ((LoginSuccessActivity) getActivity()).getSearchet();
        // When getSearchet returns null, neither the hint nor the focus is set.
        if (searchet != null) {
            // Only "addseller" gets the seller hint; every other value, empty included, gets the
            // item hint.
            searchet.setHint("addseller".equals(where) ? R.string.search_seller : R.string.search_items);
            searchet.requestFocus();
        }
    }
}
