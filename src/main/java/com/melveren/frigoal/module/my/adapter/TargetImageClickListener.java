/*
 * Opens the photo viewer for one MyTargetAdapter target. It passes the target's images value as a
 * single-entry list, with the target tag and start index 0.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import java.util.ArrayList;

final class TargetImageClickListener implements View.OnClickListener {
    private final TaskTarget target;
    final MyTargetAdapter adapter;
    
    TargetImageClickListener(MyTargetAdapter adapter, final TaskTarget target) {
        this.adapter = adapter;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View v) {
        final ArrayList<String> list = new ArrayList<String>();
        // getImages returns one string, which is added as-is, so the viewer always receives
        // exactly one entry here.
        list.add(this.target.getImages());
        final Context mContext = this.adapter.mContext;
        final ArrayList<String> photos = list;
        ShowPhotosActivity.launch((Activity)mContext, photos, "target", 0);
    }
}
