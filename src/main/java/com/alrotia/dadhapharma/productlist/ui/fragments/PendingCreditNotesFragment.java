/*
 * Only a title resource and two false flags; the base defaults show the no-data view on each
 * resume.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Pending Credit Notes. Its content is not part of this code: shows no data.
 */
public class PendingCreditNotesFragment extends ScreenFragment {

    public PendingCreditNotesFragment() {
        super(R.string.pending_credit_notes, false, false);
    }
}
