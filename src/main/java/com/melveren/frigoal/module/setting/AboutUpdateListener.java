/*
 * Handles the result of a Umeng update check started from the about screen. An available update,
 * or a result with no wifi, opens the Umeng update dialog over the activity, while "no update" and
 * "timed out" results only show a toast.
 */
package com.melveren.frigoal.module.setting;

import com.melveren.frigoal.common.view.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class AboutUpdateListener implements UmengUpdateListener {
    final AboutWeActivity activity;
    
    AboutUpdateListener(AboutWeActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final void onUpdateReturned(int updateStatus,
            UpdateResponse updateInfo) {
        // A status outside 0 to 3 matches no case, so nothing is shown to the user.
        switch (updateStatus) {
        case 0: // has update
            UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
            break;
        case 1: // has no update
            ToastUtils.show("当前为最新版本");
            break;
        case 2: // none wifi
            UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
            break;
        case 3: // time out
            ToastUtils.show("检查更新超时，请稍后再试");
            break;
        }
    }
}
