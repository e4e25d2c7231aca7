/*
 * Builds and shows an AppCompat alert dialog from four fixed strings, and forwards its button
 * clicks to an AlertDialogCallBack.
 */
package com.alrotia.dadhapharma.productlist.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alrotia.dadhapharma.productlist.callback.alertDialog.AlertDialogCallBack;

/**
 * A dialog with a title, a message, a positive button and, when its text is not empty, a
 * negative button.
 */
public class CommonAlertDialog {

    private final String title;
    private final String message;
    private final String positive;
    private final String negative;

    public CommonAlertDialog(String title, String message, String positive, String negative) {
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    /**
     * Shows the dialog and returns it. The activity must use an AppCompat theme.
     */
    public AlertDialog showAlertDialog(Activity activity, final AlertDialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Both listeners call the callback without a check, so it must be non-null whenever a
        // button can be clicked.
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onPositiveBtnClick();
            }
        });
        // Null or empty negative text leaves out the negative button altogether, so
        // onNegativeBtnClick never fires. For example, new CommonAlertDialog(title, msg, OK, "")
        // shows a single button.
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.onNegativeBtnClick();
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog comes back already showing, so the caller can dismiss it later, for instance
        // when the activity goes away.
        return alertDialog;
    }
}
