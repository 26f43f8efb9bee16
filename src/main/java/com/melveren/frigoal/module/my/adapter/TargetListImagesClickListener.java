/*
 * Opens the photo viewer for the target of one TargetListAdapter row. It passes the target's
 * images string as a single-entry list, with the target tag and start index 0.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import java.util.ArrayList;

final class TargetListImagesClickListener implements View.OnClickListener {
    private final TaskTarget target;
    final TargetListAdapter adapter;
    
    TargetListImagesClickListener(TargetListAdapter adapter, final TaskTarget target) {
        this.adapter = adapter;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View v) {
        final ArrayList<String> list = new ArrayList<String>();
        list.add(this.target.getImages());
        // The adapter's context must be an Activity, since launch receives it cast to one.
        final Context mContext = this.adapter.mContext;
        final ArrayList<String> photos = list;
        ShowPhotosActivity.launch((Activity)mContext, photos, "target", 0);
    }
}
