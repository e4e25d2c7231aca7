/*
 * Room entity mapped to doffline_search_tbl and read-only once built. Room fills it through the
 * constructor, whose parameter names match the fields.
 */
package com.alrotia.dadhapharma.productlist.dB;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * One row of the offline search history: an item picked for a search text, and how often.
 */
@Entity(tableName = "doffline_search_tbl")
public class DSearch {

    /**
     * Unique across the table, so inserting a second row with the same value fails through
     * saveSearchData.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "itemcodeusername")
    private String itemcodeusername;

    @ColumnInfo(name = "itemcode")
    private String itemCode;

    @ColumnInfo(name = "search_text")
    private String searchText;

    @ColumnInfo(name = "itemname")
    private String itemName;

    /**
     * Changed only by updating the stored row; this object keeps the count it was read with.
     */
    @ColumnInfo(name = "click_count")
    private int clickCount;

    /**
     * getSearchData filters on this column together with search_text.
     */
    @ColumnInfo(name = "userid")
    private String userId;

    public DSearch(@NonNull String itemcodeusername, String itemCode, String searchText, String itemName, int clickCount, String userId) {
        this.itemcodeusername = itemcodeusername;
        this.itemCode = itemCode;
        this.searchText = searchText;
        this.itemName = itemName;
        this.clickCount = clickCount;
        this.userId = userId;
    }

    @NonNull
    public String getItemcodeusername() {
        return itemcodeusername;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getItemName() {
        return itemName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getUserId() {
        return userId;
    }
}
