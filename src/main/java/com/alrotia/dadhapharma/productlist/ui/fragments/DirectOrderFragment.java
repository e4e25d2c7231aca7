/*
 * On each view creation, copies App.filteredChemList.list into sellers and shows it as a
 * single-choice list. Each row is labelled by stkName or, when that is null or blank, by stkCode.
 * Picking a row stores its stkCode and chemCode in the static sellerCode and buyerCode, and a
 * later view creation re-checks the row that matches both. onViewCreated fills sellers before
 * onResume calls showsNoData, so an empty list shows the no-data view.
 */
package com.alrotia.dadhapharma.productlist.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.model.chemList.ChemListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Direct Order, with the search icon: lists the sellers of App.filteredChemList; picking one sets
 * sellerCode and buyerCode, which clickSearchButton checks before it opens the search.
 */
public class DirectOrderFragment extends ScreenFragment {

    /**
     * Static, so the choice outlives this fragment and other classes can see it; nothing here
     * resets it.
     */
    public static String sellerCode = "";
    public static String buyerCode = "";

    private final List<ChemListData> sellers = new ArrayList<>();

    public DirectOrderFragment() {
        super(R.string.direct_order, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct_order;
    }

    @Override
    protected boolean showsNoData() {
        return sellers.isEmpty();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sellers.clear();
        sellers.addAll(App.filteredChemList.list);
        List<String> names = new ArrayList<>();
        for (ChemListData seller : sellers) {
            names.add(seller.stkName == null || seller.stkName.trim().isEmpty() ? seller.stkCode : seller.stkName);
        }
        ListView sellerList = view.findViewById(R.id.sellerList);
        sellerList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < sellers.size(); i++) {
            ChemListData seller = sellers.get(i);
            // A row is checked only when both codes match; TextUtils.equals counts two nulls as
            // equal.
            if (TextUtils.equals(sellerCode, seller.stkCode) && TextUtils.equals(buyerCode, seller.chemCode))
                sellerList.setItemChecked(i, true);
        }
        sellerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position indexes sellers directly because names was built from it in the same
                // order.
                ChemListData seller = sellers.get(position);
                sellerCode = seller.stkCode;
                buyerCode = seller.chemCode;
            }
        });
    }
}
