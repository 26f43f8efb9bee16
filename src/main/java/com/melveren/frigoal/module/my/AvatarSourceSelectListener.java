/*
 * Starts the avatar image source the user chose. Choice 1 opens the camera, which writes to a new
 * file under StorageManager.imageDir. Choice 2 opens an image picker. Both return under request
 * code 4, and any other choice does nothing.
 */
package com.melveren.frigoal.module.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.melveren.frigoal.common.utils.FileUtils;
import com.melveren.frigoal.common.view.ChoiceCallback;
import com.melveren.frigoal.logic.StorageManager;

import java.io.File;

final class AvatarSourceSelectListener implements ChoiceCallback {
	final MyDetailActivity activity;

	AvatarSourceSelectListener(MyDetailActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public final void onChoice(int choice)
	{
	    switch (choice)
	    {
	    case 1:
	    	Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
	        SharedPreferences tempPreferences = this.activity.getSharedPreferences("temp", Context.MODE_PRIVATE);
	        // The file named by the previously stored "tempName" is deleted before the new name
	        // replaces it.
	        FileUtils.deleteFile(StorageManager.imageDir, tempPreferences.getString("tempName", ""));
	        // The name is the current time in milliseconds plus ".jpg", e.g. 1234567890123.jpg.
	        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
	        SharedPreferences.Editor editor = tempPreferences.edit();
	        editor.putString("tempName", fileName);
	        // commit() writes synchronously, so the new name is stored before the camera starts.
	        editor.commit();
	        // "output" is MediaStore.EXTRA_OUTPUT, so the camera saves the full image to that
	        // file.
	        captureIntent.putExtra("output", Uri.fromFile(new File(StorageManager.imageDir, fileName)));
	        this.activity.startActivityForResult(captureIntent, 4);
	        break;
	    case 2:
	    	new Intent("android.intent.action.GET_CONTENT");
	    	Intent pickIntent;
	    	if (Build.VERSION.SDK_INT < 19)
	    	{
	            pickIntent = new Intent("android.intent.action.GET_CONTENT");
	            pickIntent.setType("image/*");
	        }
	    	else
	        {
	            pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        }
	        this.activity.startActivityForResult(pickIntent, 4);
	        break;
	    }
	}
}
