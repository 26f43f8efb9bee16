/*
 * Keeps the album selection, capped at nine images, in step with grid checkbox changes. A newly
 * checked path gets a thumbnail in the strip, entries in selectedViews and imagePaths, and a new
 * count on the finish button; unchecking goes through the activity's removePath.
 */
package com.melveren.frigoal.module.my;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.module.my.adapter.AlbumItemCheckListener;

import java.io.File;

final class AlbumSelectionListener implements AlbumItemCheckListener {

    final AlbumActivity activity;

    AlbumSelectionListener(AlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemChecked(CheckBox checkBox, String path, boolean checked)
    {
        // At the cap, every event unchecks the box, and removePath succeeds only for an already
        // selected path, so deselecting still works while a tenth pick gets the limit toast.
        if (this.activity.imagePaths.size() >= 9)
        {
            checkBox.setChecked(false);
            if (!this.activity.removePath(path)) {
                ToastUtils.show("只能选择9张图片");
            }
        }
        else if (checked)
        {
            // A repeated check event for a path that is already selected is ignored, so a path
            // never gets two thumbnails.
            if (!this.activity.selectedViews.containsKey(path))
            {
                ImageView imageView = (ImageView) LayoutInflater.from(this.activity).inflate(R.layout.select_album_upload_item, this.activity.thumbnailContainer, false);
                this.activity.thumbnailContainer.addView(imageView);
                // The 100 ms delay lets the strip lay out the new view before the scroll reads its
                // width.
                imageView.postDelayed(new AlbumScrollRunnable(this), 100L);
                this.activity.selectedViews.put(path, imageView);
                this.activity.imagePaths.add(path);
                this.activity.picasso.load(new File(path)).resizeDimen(R.dimen.album_thumbnail_width, R.dimen.album_thumbnail_height).into(imageView);
                imageView.setOnClickListener(new AlbumItemClickListener(this, checkBox, path));
                // The label shows the count, e.g. three selections give "完成(3/9)".
                this.activity.finishButton.setText("完成(" + this.activity.imagePaths.size() + "/9)");
            }
        }
        else
        {
            this.activity.removePath(path);
        }
    }
}
