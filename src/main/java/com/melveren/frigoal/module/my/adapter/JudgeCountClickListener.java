/*
 * Opens MyReceiveRedPackageActivity from the context of the owning MyTargetAdapter when the
 * attached view is tapped.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.module.main.activity.MyReceiveRedPackageActivity;

final class JudgeCountClickListener implements View.OnClickListener {
    final MyTargetAdapter adapter;
    
    JudgeCountClickListener(MyTargetAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View v) {
        final Context mContext = this.adapter.mContext;
        // The intent carries no extras, so the opened screen gets nothing about which row was
        // tapped.
        Intent intent = new Intent(this.adapter.mContext, MyReceiveRedPackageActivity.class);
        mContext.startActivity(intent);
    }
}
