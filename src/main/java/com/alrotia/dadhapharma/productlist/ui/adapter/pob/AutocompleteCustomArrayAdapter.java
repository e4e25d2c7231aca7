/*
 * Supplies string rows to an autocomplete view: the list passed in backs ArrayAdapter, which
 * filters it, and getView shows the string at each position on a white background.
 */
package com.alrotia.dadhapharma.productlist.ui.adapter.pob;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.R;

import java.util.List;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> {

    /**
     * The superclass is given this same list, and its filtering decides which of these strings
     * appear.
     */
    List<String> buyerList;

    final String TAG = "AutocompleteCustomArrayAdapter.java";

    public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, List<String> buyerList) {
        super(mContext, layoutResourceId, buyerList);

        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.buyerList = buyerList;
    }

    int layoutResourceId;
    Context mContext;

    @Override
    public int getCount() {
       // The count comes from the adapter's filtered items, the same ones getView and getItem
       // read, so positions stay within them.
       return  super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        try {

            // A recycled row already has its layout, so inflation happens only when none is
            // offered; the layout is always buyer_row_item, whatever id the constructor received.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.buyer_row_item, null);
            }

            TextView textViewItem = row.findViewById(R.id.textViewItem);

            // getItem reads the filtered items, so this position matches the count reported above.
            textViewItem.setText(getItem(position));
            textViewItem.setBackgroundColor(Color.WHITE);


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure above is only printed, and the row is returned as it stands.
        return row;
    }
}
