/*
 * Receives the two button clicks of a CommonAlertDialog, one method per button.
 */
package com.alrotia.dadhapharma.productlist.callback.alertDialog;

public interface AlertDialogCallBack {

    void onPositiveBtnClick();

    void onNegativeBtnClick();
}
