/*
 * Three read-only flags fixed by the constructor. ChangeRoleDialogFragment always builds it with
 * exactly one flag true and passes it to CommonFunctions.setChangeRole.
 */
package com.alrotia.dadhapharma.productlist.model.login;

/**
 * The role the home screen is shown for.
 */
public class ActiveRole {

    private boolean isSeller;
    private boolean isRep;
    private boolean isBuyer;

    public ActiveRole(boolean isSeller, boolean isRep, boolean isBuyer) {
        this.isSeller = isSeller;
        this.isRep = isRep;
        this.isBuyer = isBuyer;
    }

    public boolean isSeller() {
        return isSeller;
    }

    public boolean isRep() {
        return isRep;
    }

    public boolean isBuyer() {
        return isBuyer;
    }
}
