/*
 * Shows animation frames in ChatOldActivity's image view, using each message's what field as the
 * index into the activity's frames array.
 */
package com.melveren.frigoal.module.im;

import android.os.Handler;
import android.os.Message;

/**
 * 图像帧处理
 *
 */
final class ChatOldImageHandler extends Handler {
	
	final ChatOldActivity activity;
	
	ChatOldImageHandler(ChatOldActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.imageView.setImageDrawable(activity.frames[msg.what]);	
	}
	
}
