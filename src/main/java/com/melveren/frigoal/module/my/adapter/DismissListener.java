/*
 * Handles the cancel button of the target removal dialog by closing it. Nothing is deleted, and
 * the held long-click listener is not used here.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final TargetLongClickListener longClickListener;
    
    DismissListener(final TargetLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
