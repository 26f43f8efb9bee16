/*
 * Dialog button handler that closes the dialog and then asks for the pay password, so the target
 * id stored at construction flows into the next dialog.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

final class PayTargetRemoveListener implements DialogInterface.OnClickListener {

    private final PayTargetMoneyActivity activity;
    private final long targetId;

    PayTargetRemoveListener(PayTargetMoneyActivity activity, long targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        activity.showPayPasswordDialog(targetId);
    }
}
