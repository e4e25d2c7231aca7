/*
 * Supplies only the title resource; the layout, both flags, the no-data choice and the title and
 * message text come from NotificationScreenFragment.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Bounce Items: from a notification (screen "bounce_item") it shows the notification's title and
 * message; from the drawer it shows no data.
 */
public class BounceItemFragment extends NotificationScreenFragment {

    public BounceItemFragment() {
        super(R.string.bounce_items);
    }
}
