/*
 * Turns the user's avatar-source choice into an activity launch whose result the registration
 * activity receives. The camera path rotates a temp file name kept in the private "temp"
 * preferences and asks the camera to write there. The gallery path picks an intent that fits the
 * platform version. Both launch with request code 4.
 */
package com.melveren.frigoal.module.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.melveren.frigoal.common.utils.FileUtils2;
import com.melveren.frigoal.common.view.ChoiceCallback;
import com.melveren.frigoal.logic.StorageManager;

import java.io.File;

final class RegAccountPhotoSourceListener implements ChoiceCallback {

    final RegAccountProfileActivity activity;

    RegAccountPhotoSourceListener(final RegAccountProfileActivity activity) {
        super();
        this.activity = activity;
    }

    // 1: take a photo with the camera, 2: pick one from the gallery
    @Override
    public final void onChoice(final int photoSource) {
        // Any value other than 1 or 2 does nothing.
        switch (photoSource) {
            case 1: {
                final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                final SharedPreferences preferences = this.activity.getSharedPreferences("temp", Context.MODE_PRIVATE);
                // Deletes the previous capture named in preferences before a new name replaces it,
                // so at most one temp capture is tracked. When nothing is stored, the empty
                // default name is passed.
                FileUtils2.deleteFile(StorageManager.imageDir, preferences.getString("tempName", ""));
                // The name is the current time in milliseconds plus ".jpg", so each capture gets a
                // new file.
                final String tempName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString("tempName", tempName);
                // commit() writes synchronously, so the name is already saved before the camera
                // app takes over.
                editor.commit();
                // The "output" extra makes the camera write the full image to this file instead of
                // returning a thumbnail.
                intent.putExtra("output", Uri.fromFile(new File(StorageManager.imageDir, tempName)));
                this.activity.startActivityForResult(intent, 4);
                break;
            }
            case 2: {
                Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                // Below API 19 a generic content request filtered to images is used. On 19 and
                // later the picker targets external image storage directly.
                if (Build.VERSION.SDK_INT < 19) {
                    intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                    intentFromGallery.setType("image/*");
                } else {
                    intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                this.activity.startActivityForResult(intentFromGallery, 4);
                break;
            }
            default:
                break;
        }
    }
}
