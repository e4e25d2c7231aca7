/*
 * Gives each notification screen the shared notification layout and ties both overridden flags to
 * whether arguments were set. With arguments it reports the back stack and fills the title and
 * message views; without them it asks for the no-data view. Subclasses pass only a title resource.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.R;

/**
 * A screen a notification opens: its arguments are the notification bundle (keys "screen",
 * "title", "message"), whose title and message it shows. Opened from a notification it is on the
 * back stack; with no arguments it shows the no-data view.
 */
public abstract class NotificationScreenFragment extends ScreenFragment {

    protected NotificationScreenFragment(int titleRes) {
        super(titleRes, false, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected boolean isBackStack() {
        // The exact inverse of showsNoData, so a screen never reports both the back stack and no
        // data.
        return getArguments() != null;
    }

    @Override
    protected boolean showsNoData() {
        return getArguments() == null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.notifTitle)).setText(arguments.getString("title"));
            ((TextView) view.findViewById(R.id.notifMessage)).setText(arguments.getString("message"));
        }
    }
}
