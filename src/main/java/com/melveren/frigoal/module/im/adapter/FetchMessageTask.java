/*
 * Fetches the owner's voice message again on a background thread, then asks the owner's adapter to
 * redraw once the task finishes back on the UI thread.
 */
package com.melveren.frigoal.module.im.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

final class FetchMessageTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayClickListener owner;

    FetchMessageTask(VoicePlayClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(this.owner.message);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.owner.adapter.notifyDataSetChanged();
    }
}
