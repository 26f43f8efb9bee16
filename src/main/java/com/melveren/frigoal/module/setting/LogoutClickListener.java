/*
 * Carries out the logout chosen in the settings confirmation dialog. It closes the dialog and, for
 * login type 1, calls the Tencent SDK instance. It then calls appLogic.logout() on the activity,
 * opens the login screen and finishes settings, so back does not return to it.
 */
package com.melveren.frigoal.module.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.melveren.frigoal.module.account.LoginActivity;
import com.tencent.tauth.Tencent;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    
    LogoutClickListener(SettingsActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        if (activity.getLoginUser().getLoginType() == 1) {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    activity.getApplicationContext());
            tencent.bE();
        }
        activity.appLogic.logout();
        Intent loginIntent = new Intent(activity,
                LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
