/*
 * Splash screen that decides where the app starts. initLayout records the first-start analytics
 * event once, using a flag in session state. initData routes at once when opened with a toTargetId
 * extra; otherwise it waits 1500 ms on the main handler through LaunchRunnable. Routing checks
 * three cases in order: the guide when the stored version name changed, the main screen for a user
 * with a token (after deleting a cached target file and starting chat login), and login otherwise.
 */
package com.melveren.frigoal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.account.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class LaunchActivity extends BaseActivity implements ServiceListener {

    @Override
    public final void initLayout() {
        setContentView(R.layout.launch_activity);
        sessionState.setLaunchState(false);
        // The flag is set right after the event is sent, so later launches skip the event.
        if (!sessionState.isFirstStartTracked()) {
            MobclickAgent.onEvent(this, "start_first"); // 统计首次启动
            sessionState.setFirstStartTracked(true);
        }
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        if (getIntent() != null && getIntent().hasExtra("toTargetId")) {
            launchNextPage();
        } else {
            LogicManager.mainHandler.postDelayed(new LaunchRunnable(this), 1500);
        }
    }

    final void launchNextPage() {
        // isVersionChanged is checked first and also saves the current version, so the guide
        // appears once per new version and the next launch sees matching names.
        if (isVersionChanged()) {
            // 跳转到新功能介绍
            startActivity(new Intent(this, GuidePageActivity.class));
            finish();
        } else if (getLoginUser() != null && getLoginUser().getToken() != null) {
            sessionState.setTimestamp(0L);
            // For example, member 42 gives the file saveDir/42_mytarget.cry.
            File file = new File(StorageManager.saveDir + "/" + getLoginUser().getMemberId()
                    + "_mytarget.cry");
            if (file.exists()) {
                file.delete();
            }
            // Chat login is asynchronous; the main screen starts without waiting for
            // LoginCallback.
            EMChatManager.getInstance().login("vvli__" + getLoginUser().getMemberId(), "YOUR_IM_PASSWORD", new LoginCallback(this));

            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent() != null && getIntent().hasExtra("toTargetId")) {
                // Forwards the target id and type to the main screen; a missing id is read as 0.
                intent.putExtra("toTargetId", getIntent().getLongExtra("toTargetId", 0));
                intent.putExtra("type", getIntent().getStringExtra("type"));
                LogUtils.log();
            }
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private boolean isVersionChanged() {
        try {
            SharedPreferences sp = getSharedPreferences("vvli", Context.MODE_PRIVATE);
            // On a first install nothing is stored, so the empty default differs from any real
            // version name and the guide is shown.
            String oldVersion = sp.getString("versionName", "");

            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String newVersion = packageInfo.versionName;

            SharedPreferences.Editor editor = sp.edit();
            editor.putString("versionName", newVersion);
            // The new name is saved before the comparison, whether or not it differs from the old
            // one.
            editor.commit();

            // 是否检测到版本变化
            return !oldVersion.equals(newVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package lookup fails, this returns false and the guide is skipped.
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void serviceCallback(ActionTypes actionType, int page, Object obj) {

    }

    @Override
    public void serviceFailure(ActionTypes actionType, Object arrayList, int message) {

    }

    @Override
    public void serviceSuccess(ActionTypes actionType, Object obj, Object arrayList) {
    }
}
