/*
 * Builds an alert whose message is a format string filled with the support phone and mail
 * resources, and noSellerMode chooses which format is used. The flag is read both when the dialog
 * is built and in setMode, so setting it before or after the dialog exists gives the right text.
 */
package com.alrotia.dadhapharma.productlist.ui.dialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alrotia.dadhapharma.productlist.R;

/**
 * Shows the helpline's number and mail. setMode switches it to the message for a user with no
 * seller yet.
 */
public class SupportDialogFragment extends DialogFragment {

    private boolean noSellerMode = false;

    /**
     * Called right after show(), usually before the dialog exists: the flag is read when the
     * dialog is built, and an existing dialog is updated at once.
     */
    public void setMode(Activity activity) {
        noSellerMode = true;
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog)
            ((AlertDialog) dialog).setMessage(getMessage(activity));
    }

    private String getMessage(Context context) {
        String phone = context.getString(R.string.screen_support_phone);
        String mail = context.getString(R.string.screen_support_mail);
        // Both formats take the phone as the first argument and the mail as the second.
        return context.getString(noSellerMode ? R.string.screen_support_no_seller_text : R.string.screen_support_text, phone, mail);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.support_helpline)
                .setMessage(getMessage(getActivity()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
