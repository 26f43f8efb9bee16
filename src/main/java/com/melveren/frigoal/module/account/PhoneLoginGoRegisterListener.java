/*
 * Button handler that closes the clicked dialog and then opens the registration screen, using the
 * stored activity as both the intent's context and the launcher.
 */
package com.melveren.frigoal.module.account;

import android.content.DialogInterface;
import android.content.Intent;

final class PhoneLoginGoRegisterListener implements DialogInterface.OnClickListener {

    final PhoneLoginOrRegActivity activity;

    PhoneLoginGoRegisterListener(final PhoneLoginOrRegActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        dialog.cancel();
        // The dialog is closed before the new screen starts, so it is not left over the activity
        // when the user comes back.
        this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
    }

}
