/*
 * Passes each checked-state change on to a shared Listener together with the int id fixed at
 * construction, so one Listener can serve several compound buttons and tell them apart by that id.
 */
package com.alrotia.dadhapharma.productlist.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        mListener._internalCallbackOnCheckedChanged(
            mSourceId
            , arg0
            , arg1
        );
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton arg0, boolean arg1);
    }
}
