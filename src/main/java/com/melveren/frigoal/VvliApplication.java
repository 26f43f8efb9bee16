/*
 * Application class that sets up process-wide services in onCreate: the static instance and
 * context, an image loader that rewrites http and https URLs through HttpUtils.resolve, the
 * network receiver, the alarm manager, the crash handler, the chat helper, the default font, and
 * the push SDKs. One push registration runs only in the main process. Static methods give other
 * code access to the chat helper's contacts, user name, password and logout. setAlarm and
 * setDailyAlarm need onCreate to have run first, since they use the alarm manager it fetches.
 */
package com.melveren.frigoal;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.easemob.EMCallBack;
import com.easemob.component.VvliHXSDKHelper;
import com.igexin.sdk.PushManager;
import com.melveren.frigoal.common.receive.NetworkChangedReceive;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.component.calligraphy.FontConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

public class VvliApplication extends Application {

    static final String TAG = VvliApplication.class.getCanonicalName();

    public static Context applicationContext;
    /**
     * Set in onCreate, so getInstance returns null before then.
     */
    private static VvliApplication instance = null;

    public static boolean isLoggedIn = false;
    public static String currentUser = "";

    /**
     * Created when the class loads, but set up only by onInit in onCreate.
     */
    public static VvliHXSDKHelper hxHelper = new VvliHXSDKHelper();

    public static VvliApplication getInstance() {
        return instance;
    }

    public static Map getContactList() {
        return hxHelper.getContactList();
    }

    /**
     * 获取hxid
     */
    public static String getUserName() {
        return hxHelper.getHXId();
    }

    /**
     * 设置hxid
     */
    public static void setUserName(String username) {
        hxHelper.setHXId(username);
    }

    public static void logout(EMCallBack callback) {
        hxHelper.logout(callback);
    }

    /**
     * 保存密码
     */
    public static void setPassword(String pwd) {
        hxHelper.setPassword(pwd);
    }

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

    public final String PREF_USERNAME = "username";

    //设置闹钟
    public final void setAlarm(int hour, long seconds) {
        Intent i = new Intent("android.intent.action.ALARM_RECEIVER");
        // This method and setDailyAlarm with request code 0 build the same PendingIntent, so
        // setting either one replaces the alarm already pending with that request code.
        alarmIntent = PendingIntent.getBroadcast(this, 0, i, 0);
        // The seconds argument is passed as the trigger time, which RTC_WAKEUP reads as wall-clock
        // milliseconds.
        alarmManager.set(AlarmManager.RTC_WAKEUP, seconds, alarmIntent);
    }

    /**
     * 设置每天重复一次的闹钟
     */
    public final void setDailyAlarm(int requestCode, long triggerAtMillis) {
        Intent i = new Intent("android.intent.action.ALARM_RECEIVER");
        // Different request codes give separate repeating alarms with the same action, while
        // reusing a code replaces the earlier alarm.
        alarmIntent = PendingIntent.getBroadcast(this, requestCode, i, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    //判断程序是否在前台运行
    public final boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        applicationContext = this;

        // Images are fetched from the server that the app's requests go to (HttpUtils.resolve).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    String scheme = request.uri == null ? null : request.uri.getScheme();
                    // A request with no URI, or with a non-http scheme such as content, is
                    // returned unchanged.
                    if (!"http".equals(scheme) && !"https".equals(scheme)) {
                        return request;
                    }
                    return request.buildUpon().setUri(Uri.parse(HttpUtils.resolve(request.uri.toString()))).build();
                }
            }).build());
        } catch (IllegalStateException e) {
            // an earlier start in this process has set it
        }

        NetworkChangedReceive.init();

        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        // 异常捕获初始化
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installed before the SDK setup below, so an uncaught exception from those steps reaches
        // CrashHandler.
        crashHandler.init(getApplicationContext());

        //init HX helper
        hxHelper.onInit(applicationContext);
        //define the default font
        FontConfig.setDefaultFontPath("fonts/Lanting.ttf");


        PushManager.getInstance().initialize(instance);


        // 只在主进程中注册小米推送
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        boolean post = false;
        // The current process counts as main only if one entry matches both its pid and the
        // package name; a secondary process named with a colon suffix leaves post false.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                post = true;
                break;
            }
        }
        if (post) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        // The push logger is set in every process, unlike the registration above.
        Logger.setLogger(this, new XiaomiLogger(this));
    }


}
