/*
 * Dialog button handler that closes the dialog and opens the screen for setting a pay password,
 * passing the target id as text, the held password and a validation message.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.DialogInterface;

import com.melveren.frigoal.R;
import com.melveren.frigoal.module.my.SetPayPwdActivity;

final class PayPasswordSetListener implements DialogInterface.OnClickListener {
    private final PayTargetMoneyActivity activity;
    private final String password;

    PayPasswordSetListener(PayTargetMoneyActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        // The id becomes text by concatenation, so 42 is passed as "42".
        SetPayPwdActivity.startForTarget(activity, activity.targetId + "", 1001, password, 3, activity.getString(R.string.msg_target_pay_validate));
    }
}
