package com.melveren.frigoal.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按目标宽高缩小采样，再以JPEG写到目标文件。
 */
public final class ImageCompress {

	/** 压缩失败 */
	public static class CompressException extends Exception {

		private static final long serialVersionUID = 6482510993417325501L;

		public CompressException(String message) {
			super(message);
		}
	}

	private ImageCompress() {
	}

	/**
	 * Decodes src at the largest power-of-two sample that keeps it at least maxWidth x maxHeight
	 * (either orientation) and writes it to dst as a JPEG of quality 80.
	 */
	public static void compressImage(String src, String dst, int maxWidth, int maxHeight)
			throws CompressException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new CompressException("cannot read image " + src);
		}
		int width = Math.max(options.outWidth, options.outHeight);
		int height = Math.min(options.outWidth, options.outHeight);
		int longSide = Math.max(maxWidth, maxHeight);
		int shortSide = Math.min(maxWidth, maxHeight);
		int sample = 1;
		while (width / (sample * 2) >= longSide && height / (sample * 2) >= shortSide) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null) {
			throw new CompressException("cannot decode image " + src);
		}
		File out = new File(dst);
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(out);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
				out.delete();
				throw new CompressException("cannot encode image " + dst);
			}
		} catch (IOException e) {
			throw new CompressException(e.getMessage());
		} finally {
			bitmap.recycle();
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
