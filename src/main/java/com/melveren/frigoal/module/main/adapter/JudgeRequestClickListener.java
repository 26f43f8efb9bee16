/*
 * On a tap, checks the adapter helper's remaining judge count. At zero or below it shows a confirm
 * dialog about the daily limit and stops. Otherwise it logs analytics event 11007 and opens the
 * send-request screen for the target.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.module.main.activity.SendJudgeRequestActivity;

final class JudgeRequestClickListener implements View.OnClickListener {
    private final TaskTarget target;

    JudgeRequestClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The early return means nothing is logged and no screen opens once the count is used up.
        if (outer.helper.getJudgeCount() <= 0) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(outer.mContext);
            builder.setMessage("每天只能申请监督5个目标；发消息告诉TA，让Ta主动邀请你监督吧");
            // The confirm button only closes the dialog, through JudgeDialogClickListener.
            builder.setNegativeButton(R.string.confirm, new JudgeDialogClickListener(this));
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        ActivityUtils.onEvent(outer.mContext, 11007);
        // The adapter's context must be an Activity for this cast.
        SendJudgeRequestActivity.start((Activity) outer.mContext, target.getTargetId());
    }

    final TaskTargetAdapter outer;
}
