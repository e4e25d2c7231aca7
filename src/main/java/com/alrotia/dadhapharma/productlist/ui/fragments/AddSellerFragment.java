/*
 * Uses a literal title and the search icon, and overrides isBackStack so the flag comes from its
 * arguments at each onResume.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import android.os.Bundle;

/**
 * Add Seller, with the search icon: updateToolbar sets the seller search hint for exactly this
 * title, and clickSearchButton compares it with add_seller. Opened after login ("where" =
 * "login") it is on the back stack. Its content is not part of this code: shows no data.
 */
public class AddSellerFragment extends ScreenFragment {

    public AddSellerFragment() {
        super("Add Seller", true, false);
    }

    @Override
    protected boolean isBackStack() {
        Bundle arguments = getArguments();
        // True only for a "where" of exactly "login"; no arguments, no key or any other value
        // gives false.
        return arguments != null && "login".equals(arguments.getString("where"));
    }
}
