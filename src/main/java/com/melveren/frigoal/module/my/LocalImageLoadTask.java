/*
 * Loads, off the main thread, the file paths of the images in the album's bucket and shows them in
 * the grid. onPreExecute shows the progress bar and doInBackground queries the media store.
 * onPostExecute then hides the bar, replaces the activity's selectedPaths contents and refreshes
 * the adapter.
 */
package com.melveren.frigoal.module.my;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;

final class LocalImageLoadTask extends AsyncTask {

    final AlbumActivity activity;

    LocalImageLoadTask(AlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        ArrayList<String> imageList = new ArrayList();
        ContentResolver contentResolver = this.activity.mContext.getContentResolver();
        String[] projection = new String[1];
        projection[0] = MediaStore.Images.Media.DATA;
        String[] selectionArgs = new String[4];
        // The bucket id fills the first placeholder and the three MIME types fill the IN list, so
        // images of other types are left out.
        selectionArgs[0] = this.activity.bucketId;
        selectionArgs[1] = "image/jpg";
        selectionArgs[2] = "image/jpeg";
        selectionArgs[3] = "image/png";
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id= ?  AND mime_type IN (?,?,?)", selectionArgs, null);
        // A null cursor or zero rows yields an empty list instead of an error.
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                while (cursor.moveToNext()) {
                    imageList.add(cursor.getString(0));
                }
            }
            cursor.close();
        }
        return imageList;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        ArrayList<String> imageList = (ArrayList)result;
        // The result is dropped when the activity is finishing, so a closing screen's views are
        // not updated.
        if ((this.activity != null) && (!this.activity.isFinishing()))
        {
            this.activity.progressBar.setVisibility(View.GONE);
            // Clearing before addAll replaces the earlier contents instead of appending to them.
            this.activity.selectedPaths.clear();
            this.activity.selectedPaths.addAll(imageList);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
