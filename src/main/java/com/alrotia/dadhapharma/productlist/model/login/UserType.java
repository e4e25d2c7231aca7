/*
 * Read-only record of a login's mobile and its three role flags, kept as strings. Callers compare
 * with "1".equals, as ChangeRoleDialogFragment does, so a null flag counts as not held.
 */
package com.alrotia.dadhapharma.productlist.model.login;

/**
 * The roles the server gave a login; each flag is "1" or "0".
 */
public class UserType {

    private String mobile;
    private String seller;
    private String rep;
    private String customer;

    public UserType(String mobile, String seller, String rep, String customer) {
        this.mobile = mobile;
        this.seller = seller;
        this.rep = rep;
        this.customer = customer;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSeller() {
        return seller;
    }

    public String getRep() {
        return rep;
    }

    public String getCustomer() {
        return customer;
    }
}
