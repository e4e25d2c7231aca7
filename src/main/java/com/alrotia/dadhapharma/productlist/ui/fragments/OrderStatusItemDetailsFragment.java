/*
 * Supplies only the order details title; reading the title and message arguments and both flags
 * come from NotificationScreenFragment.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Order details, opened from a notification (screen "orderStatus"): shows the notification's
 * title and message.
 */
public class OrderStatusItemDetailsFragment extends NotificationScreenFragment {

    public OrderStatusItemDetailsFragment() {
        super(R.string.screen_order_details_title);
    }
}
