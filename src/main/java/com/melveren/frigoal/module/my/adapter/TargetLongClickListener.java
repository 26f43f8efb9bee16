/*
 * A long press on a target row opens a confirmation dialog about deleting the target. The positive
 * button, labelled delete_cancel, only closes the dialog through DismissListener. The negative
 * button, labelled delete_sure, performs the deletion through ConfirmDeleteListener.
 */
package com.melveren.frigoal.module.my.adapter;

import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.R;

final class TargetLongClickListener implements View.OnLongClickListener {
    private final TaskTarget target;
    final MyTargetAdapter adapter;
    
    TargetLongClickListener(final MyTargetAdapter adapter, final TaskTarget target) {
        this.adapter = adapter;
        this.target = target;
    }
    
    @Override
    public final boolean onLongClick(final View v) {
        final ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(this.adapter.mContext);
        // The message asks the user to confirm deleting the target.
        confirmDialogBuilder.setMessage("确定删除目标吗?");
        confirmDialogBuilder.setPositiveButton(R.string.delete_cancel, new DismissListener(this));
        confirmDialogBuilder.setNegativeButton(R.string.delete_sure, new ConfirmDeleteListener(this, this.target));
        confirmDialogBuilder.show();
        // Returning true consumes the long press, so the view's normal click does not fire when
        // the finger lifts.
        return true;
    }
}
