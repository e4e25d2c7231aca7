/*
 * Holds each screen's toolbar settings, fixed at construction, and applies them on every onResume.
 * Subclasses change the layout, the back-stack flag or the no-data choice by overriding
 * getLayoutId, isBackStack and showsNoData. The defaults are fragment_screen, the constructor flag
 * and always showing no data.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

/**
 * A screen of LoginSuccessActivity. When shown it sets the toolbar (title, search icon, back icon)
 * and, unless the screen shows content of its own, the no-data view.
 */
public abstract class ScreenFragment extends Fragment {

    private final int titleRes;
    /**
     * Exactly one title source is used: a non-null title wins, otherwise titleRes is resolved with
     * getString at onResume, so a titleRes of 0 is never resolved.
     */
    private final String title;
    private final boolean searchIcon;
    private final boolean backStack;

    protected ScreenFragment(int titleRes, boolean searchIcon, boolean backStack) {
        this.titleRes = titleRes;
        this.title = null;
        this.searchIcon = searchIcon;
        this.backStack = backStack;
    }

    /**
     * For the titles updateToolbar compares as literals ("Order Status", "Add Seller",
     * "Scheme List"), and the blank title of the search screen.
     */
    protected ScreenFragment(String title, boolean searchIcon, boolean backStack) {
        this.titleRes = 0;
        this.title = title;
        this.searchIcon = searchIcon;
        this.backStack = backStack;
    }

    protected int getLayoutId() {
        return R.layout.fragment_screen;
    }

    /**
     * Called at every onResume, so overrides may read arguments instead of the constructor flag.
     */
    protected boolean isBackStack() {
        return backStack;
    }

    protected boolean showsNoData() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unchecked cast: hosting this fragment in any other activity throws ClassCastException
        // here.
        LoginSuccessActivity activity = (LoginSuccessActivity) getActivity();
        activity.updateToolbar(title != null ? title : getString(titleRes), searchIcon, isBackStack());
        // updateToolbar hides the no-data view, so it is shown after it.
        if (showsNoData())
            activity.showHideNodata(true);
    }
}
