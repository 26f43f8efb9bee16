package com.melveren.frigoal.logic;

import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.bean.LoginUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The app's files (caches, images, crash logs) and the logged-in member, who is kept in the
 * login_user table and read back through the repositories.
 */
public final class StorageManager {

    public static final String appDir = VvliApplication.applicationContext.getFilesDir().getPath();
    public static final String saveDir = appDir + "/cache";
    public static final String imageDir = appDir + "/images";
    public static final String crashDir = appDir + "/crash";
    public static final String activeFile = saveDir + "/active.cry";
    public static final String targetFile = saveDir + "/target.cry";
    public static final String target1File = saveDir + "/target1.cry";
    public static final String target2File = saveDir + "/target2.cry";

    static {
        new File(saveDir).mkdirs();
        new File(imageDir).mkdirs();
        new File(crashDir).mkdirs();
    }

    private final LogicManager logicManager;

    public StorageManager(LogicManager logicManager) {
        this.logicManager = logicManager;
    }

    /**
     * The stored login, or null when nobody is logged in.
     */
    public final LoginUser getLoginUser() {
        return logicManager.getTaskStore().getLoginUserRepository().getLoginUser();
    }

    /**
     * Stores user as the one logged-in member, replacing the previous one.
     */
    public final void login(LoginUser user) {
        logicManager.getTaskStore().getLoginUserRepository().login(user);
    }

    /**
     * Caches a server answer under key in the save folder.
     */
    public final void saveJson(String json, String key) {
        writeFile(json, saveDir + "/" + key);
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile(String path) {
        try {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeFile(String content, String path) {
        if (content == null) {
            return;
        }
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
