/*
 * On each view creation, gathers the buyer names from App.repResponse and gives them to
 * AutocompleteCustomArrayAdapter, with the buyer_row_item layout, for the buyer field. The names
 * are read once per view creation, so a repResponse set later appears only after the view is
 * recreated. showsNoData is false, so the no-data view stays off even with no buyers.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.model.RepList.RepBuyer;
import com.alrotia.dadhapharma.productlist.ui.adapter.pob.AutocompleteCustomArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * POB (rep's drawer): its buyer field suggests the names of the rep's buyers in App.repResponse.
 */
public class POBFragment extends ScreenFragment {

    public POBFragment() {
        super(R.string.pob, false, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pob;
    }

    @Override
    protected boolean showsNoData() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> buyerNames = new ArrayList<>();
        // A null response or a null buyers list leaves the suggestions empty instead of throwing.
        if (App.repResponse != null && App.repResponse.buyers != null) {
            for (RepBuyer buyer : App.repResponse.buyers) {
                // The adapter's filter calls toString on every name.
                if (buyer.buyerName != null)
                    buyerNames.add(buyer.buyerName);
            }
        }
        AutoCompleteTextView buyerAutoComplete = view.findViewById(R.id.buyerAutoComplete);
        buyerAutoComplete.setAdapter(new AutocompleteCustomArrayAdapter(getContext(), R.layout.buyer_row_item, buyerNames));
    }
}
