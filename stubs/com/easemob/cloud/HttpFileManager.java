// Stand-in for the easemob IM SDK, written for this project: "downloads" a chat file by copying it within the device.
package com.easemob.cloud;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * There is no file server: the remote address of a chat file sent in this process is the path of
 * the file itself (a plain path or a file:// URI). downloadFile copies it to the local path,
 * reporting progress in percent, and answers onSuccess with the local path. Any other remote
 * (http and the like) cannot be reached and answers onError.
 */
public class HttpFileManager {

    // The context and file server address are not needed: files are copied within the device.
    public HttpFileManager(Context context, String serverUrl) {
    }

    public void downloadFile(String remoteFilePath, String localFilePath, Map<String, String> headers,
            CloudOperationCallback callback) {
        File source = toFile(remoteFilePath);
        if (source == null || !source.isFile()) {
            callback.onError("cannot reach " + remoteFilePath);
            return;
        }
        if (localFilePath == null || localFilePath.length() == 0) {
            callback.onError("no local path");
            return;
        }
        File target = new File(localFilePath);
        if (target.getAbsoluteFile().equals(source.getAbsoluteFile())) {
            callback.onProgress(100);
            callback.onSuccess(localFilePath);
            return;
        }
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            callback.onError("cannot create " + parent);
            return;
        }
        try {
            copy(source, target, callback);
        } catch (IOException e) {
            target.delete();
            callback.onError(String.valueOf(e.getMessage()));
            return;
        }
        callback.onSuccess(localFilePath);
    }

    private static File toFile(String remote) {
        if (remote == null || remote.length() == 0) {
            return null;
        }
        if (remote.startsWith("file:")) {
            String path = Uri.parse(remote).getPath();
            return path == null ? null : new File(path);
        }
        if (remote.startsWith("/")) {
            return new File(remote);
        }
        return null;
    }

    private static void copy(File source, File target, CloudOperationCallback callback) throws IOException {
        long total = source.length();
        long done = 0;
        int lastPercent = -1;
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total == 0 ? 100 : (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(percent);
                    }
                }
                if (lastPercent != 100) {
                    callback.onProgress(100);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
