/*
 * Shows upload progress for one chat message row. Each run makes the progress bar and percentage
 * text visible and sets the text from the message's progress value. Once the message status is
 * SUCCESS or FAIL, the run hides those views again and cancels the timer, which stops further
 * updates. On FAIL it also reveals the retry view and shows a toast.
 */
package com.melveren.frigoal.module.im.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.melveren.frigoal.R;

import java.util.Timer;

final class MessageProgressUpdater implements Runnable {
    final ProgressUpdateTask task;
    private final MessageViewHolder viewHolder;
    private final EMMessage message;
    private final Timer timer;

    MessageProgressUpdater(ProgressUpdateTask task, MessageViewHolder viewHolder, EMMessage message, Timer timer) {
        this.task = task;
        this.viewHolder = viewHolder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Visibility is set on every run, so a row whose views were hidden earlier shows progress
        // again; progress 42 displays "42%".
        viewHolder.pb.setVisibility(View.VISIBLE);
        viewHolder.progressText.setVisibility(View.VISIBLE);
        viewHolder.progressText.setText(message.progress + "%");
        // Any status other than SUCCESS or FAIL leaves the views showing for the next run.
        if (message.status == EMMessage.Status.SUCCESS) {
            viewHolder.pb.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);
            // Timer.cancel discards every task scheduled on this Timer, not only this one.
            timer.cancel();
        } else if (message.status == EMMessage.Status.FAIL) {
            viewHolder.pb.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.retryView.setVisibility(View.VISIBLE);
            // Duration 0 is Toast.LENGTH_SHORT; the text joins two string resources read from the
            // activity reachable through the task's adapter.
            Toast.makeText(task.adapter.activity, task.adapter.activity.getString(R.string.send_fail) + task.adapter.activity.getString(R.string.connect_failuer_toast), 0)
                    .show();
            timer.cancel();
        }
    }
}
