/*
 * Room entity stored in a table named Seller after the class, with getters and setters over every
 * column; SellerDao writes and reads it.
 */
package com.alrotia.dadhapharma.productlist.dB;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A seller that takes orders, saved per login. The key joins stock code, chemist code and mobile.
 */
@Entity
public class Seller {

    /**
     * Two sellers with the same key share one row, because saveSeller replaces the earlier one.
     */
    @PrimaryKey
    @NonNull
    private String stkPriority;
    private String stkCode;
    private String chemCode;
    /**
     * Stored as given; nothing here reads it to order rows.
     */
    private int sellerPriority;
    private String mobile;
    /**
     * Sort key of SellerDao.getSellers, ascending, so it decides the list order.
     */
    private int position;

    /**
     * Room builds rows through this constructor, so its parameter names must stay equal to the
     * field names.
     */
    public Seller(@NonNull String stkPriority, String stkCode, String chemCode, int sellerPriority, String mobile, int position) {
        this.stkPriority = stkPriority;
        this.stkCode = stkCode;
        this.chemCode = chemCode;
        this.sellerPriority = sellerPriority;
        this.mobile = mobile;
        this.position = position;
    }

    @NonNull
    public String getStkPriority() {
        return stkPriority;
    }

    public void setStkPriority(@NonNull String stkPriority) {
        this.stkPriority = stkPriority;
    }

    public String getStkCode() {
        return stkCode;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    public String getChemCode() {
        return chemCode;
    }

    public void setChemCode(String chemCode) {
        this.chemCode = chemCode;
    }

    public int getSellerPriority() {
        return sellerPriority;
    }

    public void setSellerPriority(int sellerPriority) {
        this.sellerPriority = sellerPriority;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
