package com.melveren.frigoal.common.utils;

import java.io.File;

/**
 * File removal for temporary pictures.
 */
public final class FileUtils2 {

	private FileUtils2() {
	}

	/**
	 * Deletes dir/fileName if it is a file; false when there was nothing to delete or it stayed.
	 */
	public static boolean deleteFile(String dir, String fileName) {
		if (dir == null || fileName == null || fileName.length() == 0) {
			return false;
		}
		File file = new File(dir, fileName);
		return file.isFile() && file.delete();
	}
}
