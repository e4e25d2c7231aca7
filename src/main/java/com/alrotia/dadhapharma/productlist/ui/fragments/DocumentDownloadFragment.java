/*
 * Title only with both flags false, so the base defaults make every resume show the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Document Download. Its content is not part of this code: shows no data.
 */
public class DocumentDownloadFragment extends ScreenFragment {

    public DocumentDownloadFragment() {
        super(R.string.document_download, false, false);
    }
}
