/*
 * Forwards each click, with its view, to a shared Listener along with the source id fixed at
 * construction, letting one Listener tell apart the views it serves.
 */
package com.alrotia.dadhapharma.productlist.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(View arg0) {
        mListener._internalCallbackOnClick(
            mSourceId
            , arg0
        );
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View arg0);
    }
}
