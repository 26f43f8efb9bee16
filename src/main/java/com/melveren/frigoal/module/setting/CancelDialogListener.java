/*
 * Closes the logout confirmation dialog and does nothing else; the stored settings activity is not
 * used by onClick.
 */
package com.melveren.frigoal.module.setting;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    
    CancelDialogListener(SettingsActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
