/*
 * Receives the chat SDK's send result for one message. On success and on error alike it asks the
 * adapter to update the message state using the recorded send time, then redraw the given row.
 * Progress reports are ignored.
 */
package com.melveren.frigoal.module.im.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class MessageSendCallback implements EMCallBack {
    final MessageAdapter adapter;
    private final EMMessage message;
    private final long sendTime;
    private final MessageViewHolder viewHolder;
    
    MessageSendCallback(final MessageAdapter adapter, final EMMessage message, final long sendTime, final MessageViewHolder viewHolder) {
        this.adapter = adapter;
        this.message = message;
        this.sendTime = sendTime;
        this.viewHolder = viewHolder;
    }
    
    @Override
    public void onError(final int code, final String error) {
        // The update runs before the refresh so the redrawn row reflects the message's new state.
        adapter.updateMessageState(message, sendTime);
        adapter.refreshViewHolder(message, viewHolder);
    }
    
    @Override
    public void onProgress(final int progress, final String status) {}
    
    @Override
    public void onSuccess() {
        adapter.updateMessageState(message, sendTime);
        adapter.refreshViewHolder(message, viewHolder);
    }
}
