/*
 * A tap on the add-photo tile only posts a message to a Handler that another screen has placed in
 * the adapter source's cache. The tile opens nothing itself.
 */
package com.melveren.frigoal.module.my.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melveren.frigoal.module.my.UpTargetImageProveActivity;

final class AddPhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    
    AddPhotoClickListener(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        // Only the what code 100001 is set. The Handler is found under the simple class name of
        // UpTargetImageProveActivity.
        final Message message = new Message();
        message.what = 100001;
        ((Handler)this.adapter.source.getCache().get(UpTargetImageProveActivity.class.getSimpleName())).sendMessage(message);
    }
}
