/*
 * On tap, calls PublishTargetActivity.startPublish with 0, using the MyTargetAdapter's context
 * cast to an Activity. That context must therefore be an Activity.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.module.main.activity.PublishTargetActivity;

final class QuoteActionClickListener implements View.OnClickListener {
    final MyTargetAdapter adapter;
    
    QuoteActionClickListener(MyTargetAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View v) {
        PublishTargetActivity.startPublish((Activity)this.adapter.mContext, 0);
    }
}
