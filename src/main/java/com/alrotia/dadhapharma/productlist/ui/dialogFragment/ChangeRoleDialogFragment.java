/*
 * Builds the role list from the saved UserType in a fixed order, seller, representative, then
 * buyer. Each role and its label sit at the same index, so the tapped position picks the right
 * ActiveRole. A tap saves that role through CommonFunctions.setChangeRole, then starts a fresh
 * home screen and finishes the current activity.
 */
package com.alrotia.dadhapharma.productlist.ui.dialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;
import com.alrotia.dadhapharma.productlist.model.login.ActiveRole;
import com.alrotia.dadhapharma.productlist.model.login.UserType;
import com.alrotia.dadhapharma.productlist.ui.activity.LoginSuccessActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the roles the user's UserType holds. Picking one makes it the active role and reloads the
 * home screen, whose setMenu then builds that role's drawer. A user with no role flag "1" counts
 * as a buyer, as initMenuItemArray does.
 */
public class ChangeRoleDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        UserType userType = CommonFunctions.getUserType();
        final List<ActiveRole> roles = new ArrayList<>();
        List<String> roleNames = new ArrayList<>();
        // A null UserType offers no seller or representative entry, and the buyer fallback below
        // then applies.
        if (userType != null && "1".equals(userType.getSeller())) {
            roles.add(new ActiveRole(true, false, false));
            roleNames.add(getString(R.string.screen_role_seller));
        }
        if (userType != null && "1".equals(userType.getRep())) {
            roles.add(new ActiveRole(false, true, false));
            roleNames.add(getString(R.string.screen_role_representative));
        }
        // For example, flags seller "1", rep "0" and customer "0" give one entry, seller, while
        // all "0" give one entry, buyer, so the list is never empty.
        if ((userType != null && "1".equals(userType.getCustomer())) || roles.isEmpty()) {
            roles.add(new ActiveRole(false, false, true));
            roleNames.add(getString(R.string.screen_role_buyer));
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.change_role)
                .setItems(roleNames.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into roleNames, and it is valid for roles because both
                        // lists grew together.
                        CommonFunctions.setChangeRole(roles.get(which));
                        activity.startActivity(new Intent(activity, LoginSuccessActivity.class));
                        activity.finish();
                    }
                })
                .create();
    }
}
