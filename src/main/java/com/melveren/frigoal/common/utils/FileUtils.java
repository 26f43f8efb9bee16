package com.melveren.frigoal.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.melveren.frigoal.logic.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for images and logs.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** Whether the shared storage is mounted and writable. */
	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Deletes dir/name if it is a file; an empty name deletes nothing. */
	public static boolean deleteFile(String dir, String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		File file = new File(dir, name);
		return file.isFile() && file.delete();
	}

	/** The local file to upload for path; files are sent as they are. */
	public static String getUploadFilePath(String config, String path) {
		return path;
	}

	/** A new jpg path in StorageManager.imageDir, named name or, when null, the current millis. */
	public static String createImageFilePath(String name) {
		File dir = new File(StorageManager.imageDir);
		dir.mkdirs();
		return new File(dir, (name != null ? name : String.valueOf(System.currentTimeMillis())) + ".jpg").getPath();
	}

	/** Writes bitmap to path as a JPEG. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
