/*
 * Handles the delete button of the target removal dialog. It closes the dialog, then asks the
 * target service, reached through the long-click listener's adapter, to delete this target by its
 * id.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.DialogInterface;

import com.melveren.frigoal.common.bean.TaskTarget;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final TaskTarget target;
    final TargetLongClickListener longClickListener;
    
    ConfirmDeleteListener(final TargetLongClickListener longClickListener, final TaskTarget target) {
        this.longClickListener = longClickListener;
        this.target = target;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
        // The owning adapter is handed to deleteTarget together with the target id.
        this.longClickListener.adapter.logicService.getContactManager().getMyTargetService().deleteTarget(this.target.getTargetId(), this.longClickListener.adapter);
    }
}
