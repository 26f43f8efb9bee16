/*
 * Installs a process-wide uncaught-exception handler. For a non-null throwable it gathers the app
 * version and the Build fields into a map, then writes them with the stack trace and cause chain
 * to a timestamped file in the crash directory, then ends the process. For a null throwable it
 * passes the call to the handler that was the default before init. init must run once with a
 * context before any crash, because collectDeviceInfo uses the context it stores.
 */
package com.melveren.frigoal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.melveren.frigoal.common.utils.FileUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.logic.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The default handler captured by init. It is used only when the throwable is null.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static CrashHandler instance;
    private Context mContext;
    /**
     * Keys are Build field names plus versionName and versionCode, and values are their string
     * forms. Entries persist across calls and are overwritten, not cleared.
     */
    private Map deviceInfo = new HashMap<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    /**
     * Lazily creates the single instance. It is synchronized so threads racing on the first call
     * get the same object.
     */
    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // The previous default must be read before this object replaces it; in the reverse order
        // mDefaultHandler would refer to this handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.log();
        // 0 表示未处理，1 表示已记录崩溃信息
        int handleErrorType = 0;
        if (ex == null) {
            handleErrorType = 0;
        } else {
            handleErrorType = 1;
            LogUtils.d("CrashHandler", " handleException in CrashHandler !!");
            collectDeviceInfo(mContext);
            saveCrashInfo(ex);
        }

        // handleErrorType is 1 whenever ex is non-null, so delegation happens only for a null
        // throwable when a prior handler exists. Every other case falls through to ending the
        // process.
        if (handleErrorType == 0 && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            LogUtils.d("CrashHandler", "Exit On Global Exception");
            // kill app：从 ps 的输出中找到本应用进程的 pid
            String processName = VvliApplication.getInstance().getPackageName();
            BufferedReader reader = null;
            StringTokenizer tokenizer = null;
            try{
                String line;
                String pid = "";
                // Finds our own pid from `ps` output. It takes the line ending with the package
                // name, uses its second whitespace-separated column, then sends signal 15.
                // Example: "u0_a12 4567 ... com.melveren.frigoal" gives pid "4567".
                Process p = Runtime.getRuntime().exec("ps");
                reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                while((line = reader.readLine()) != null)
                {
                    if(line.endsWith(processName))
                    {
                        break;
                    }
                }
                reader.close();
                // If no ps line ended with the package name, line is null, the tokenizer gets no
                // tokens and pid stays empty.
                tokenizer = new StringTokenizer(line == null ? "" : line);
                int index =0;
                while(tokenizer.hasMoreTokens())
                {
                    pid = tokenizer.nextToken();
                    index++;
                    if(index==2)
                    {
                        break;
                    }
                }
                Runtime.getRuntime().exec("kill -" + 15 + " " + pid);

            }catch(IOException e)
            {
                e.printStackTrace();
                LogUtils.log();
            }
            // This runs whether or not the ps lookup succeeded, so the process also ends after the
            // IOException path.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    private String saveCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // Each entry becomes a key=value line ended by CRLF, for example versionCode=12 followed
        // by \r\n.
        for (Object o : deviceInfo.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        // 逐层打印异常原因
        Throwable cause = ex.getCause();
        // Follows getCause until it reaches null, appending each cause's trace after the top-level
        // trace.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = writer.toString();
        sb.append(result);
        LogUtils.log();
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins the formatted local time, the millisecond timestamp and a fixed
            // suffix, so two crashes in the same second still get distinct names.
            String fileName = "crash-" + time + "-" + timestamp + "-" + "weili.cr";
            // A file is written only when external storage reports mounted. Otherwise, or when any
            // exception is thrown while writing, the method returns null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = FileUtils.isStorageAvailable() ? StorageManager.crashDir + File.separator + fileName : null;
                FileOutputStream fos = new FileOutputStream(new File(path));
                fos.write(sb.toString().getBytes());
                fos.close();
                return fileName;
            }
        } catch (Exception e) {
            LogUtils.log();
        }
        return null;
    }

    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package lookup fails, the version keys stay as an earlier call left them, or
            // absent.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so later string
                // concatenation needs no null check.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log();
        }
        // Reflects over every field Build declares. For static fields the "" target is ignored; a
        // field that cannot be read or whose value is null throws, is logged and is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
                LogUtils.log();
            } catch (Exception e) {
                LogUtils.log();
            }
        }
    }

}
