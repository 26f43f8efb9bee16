/*
 * Button handler that only closes the clicked dialog, dismissing and then cancelling it; the
 * stored activity is not touched on click.
 */
package com.melveren.frigoal.module.account;

import android.content.DialogInterface;

final class PhoneLoginDismissDialogListener implements DialogInterface.OnClickListener {

    final PhoneLoginOrRegActivity activity;

    PhoneLoginDismissDialogListener(final PhoneLoginOrRegActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        dialog.cancel();
    }

}
