/*
 * Opens the red package detail screen for a row. It builds a TaskTarget that holds only the
 * package's target id and sender, then passes it with the argument 2.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.module.main.fragment.ReceiveRedPackage;
import com.melveren.frigoal.module.my.MyRedPackageDetailActivity;

final class RedPackageClickListener implements View.OnClickListener {
    private final ReceiveRedPackage redPackage;
    final RedPackageAdapter outer;

    RedPackageClickListener(final RedPackageAdapter adapter, final ReceiveRedPackage rrp) {
        this.outer = adapter;
        this.redPackage = rrp;
    }

    @Override
    public void onClick(View v) {
        // Every other TaskTarget field keeps its default, so only these two values reach the
        // detail screen from here.
        TaskTarget t = new TaskTarget();
        t.setTargetId(redPackage.getTargetId());
        t.setPublisUser(redPackage.getTargetuser());
        MyRedPackageDetailActivity.start((Activity) outer.mContext, t, 2);
    }
}
