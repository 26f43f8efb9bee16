/*
 * Hides the main comment input, then opens the photo viewer on the target's image with the label
 * "target", starting at index 0.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import java.util.ArrayList;

final class ShowPhotosClickListener implements View.OnClickListener {
    private final TaskTarget target;

    ShowPhotosClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideCommentInput();
        ArrayList<String> photos = new ArrayList<String>();
        // getImages is added as a single entry, so the viewer always receives a one-item list.
        photos.add(target.getImages());
        ShowPhotosActivity.launch((Activity) outer.mContext, photos, "target", 0);
    }

    final TaskTargetAdapter outer;
}
