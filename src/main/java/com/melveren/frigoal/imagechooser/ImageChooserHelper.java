package com.melveren.frigoal.imagechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

/**
 * Picks a photo from the album or shoots one for a screen, through the image chooser library; the
 * screen forwards its results (onActivityResult) and its saved state here.
 */
public final class ImageChooserHelper {

	private static final String KEY_MEDIA_PATH = "media_path";
	private static final String KEY_CHOOSER_TYPE = "chooser_type";

	private final Activity activity;
	private ImageChooserListener listener;
	private ImageChooserManager chooserManager;
	private int chooserType;
	private String mediaPath;

	public ImageChooserHelper(Activity activity) {
		this.activity = activity;
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		this.listener = listener;
	}

	/** Shoots a photo with the camera. */
	public void takePhoto() {
		chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
		start();
	}

	/** Picks a photo from the album. */
	public void pickFromAlbum() {
		chooserType = ChooserType.REQUEST_PICK_PICTURE;
		start();
	}

	private void start() {
		chooserManager = new ImageChooserManager(activity, chooserType, "frigoal", true);
		chooserManager.setImageChooserListener(listener);
		try {
			mediaPath = chooserManager.choose();
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onError(e.getMessage());
			}
		}
	}

	/** Hands a result of the album or the camera to the chooser, which calls the listener. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || (requestCode != ChooserType.REQUEST_PICK_PICTURE
				&& requestCode != ChooserType.REQUEST_CAPTURE_PICTURE)) {
			return;
		}
		if (chooserManager == null) {
			chooserType = requestCode;
			chooserManager = new ImageChooserManager(activity, chooserType, "frigoal", true);
			chooserManager.setImageChooserListener(listener);
			chooserManager.reinitialize(mediaPath);
		}
		chooserManager.submit(requestCode, data);
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_CHOOSER_TYPE, chooserType);
		if (mediaPath != null) {
			outState.putString(KEY_MEDIA_PATH, mediaPath);
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		chooserType = savedInstanceState.getInt(KEY_CHOOSER_TYPE, 0);
		mediaPath = savedInstanceState.getString(KEY_MEDIA_PATH);
	}
}
