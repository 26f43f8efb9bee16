/*
 * Dialog button handler that closes its dialog by dismissing it and then cancelling it. It never
 * reads the activity it stores.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    CancelDialogListener(HeTargetListActivity hetargetlistactivity) {
        activity = hetargetlistactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        dialoginterface.cancel();
    }

    final HeTargetListActivity activity;
}
