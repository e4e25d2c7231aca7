/*
 * Relays each text change to a shared Listener, putting the source id given at construction ahead
 * of the original arguments so one Listener can tell which binding fired.
 */
package com.alrotia.dadhapharma.productlist.generated.callback;

import android.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final Listener mListener;
    final int mSourceId;
    public OnTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // The arguments pass through unchanged: the text, then start, before and count.
        mListener._internalCallbackOnTextChanged(
            mSourceId
            , arg0
            , arg1
            , arg2
            , arg3
        );
    }
    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId , CharSequence arg0, int arg1, int arg2, int arg3);
    }
}
