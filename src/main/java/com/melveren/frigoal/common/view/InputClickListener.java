package com.melveren.frigoal.common.view;

import android.os.Message;
import android.view.View;

final class InputClickListener implements View.OnClickListener {

    final InputDialogBuilder builder;

    InputClickListener(InputDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {

        Message m = null;

        if (view == builder.positiveButton && builder.positiveMessage != null) {

            m = Message.obtain(builder.positiveMessage);

        } else if (view == builder.negativeButton && builder.negativeMessage != null) {

            m = Message.obtain(builder.negativeMessage);

        }

        if (m != null) {
            m.sendToTarget();
        }

        builder.mHandler.obtainMessage(1, builder.dialog).sendToTarget();
    }

}
