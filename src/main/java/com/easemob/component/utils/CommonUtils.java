package com.easemob.component.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melveren.frigoal.R;

/**
 * Helpers for showing IM messages.
 */
public class CommonUtils {

	/**
	 * The short text of a message for a notification or a conversation row: the text itself, or
	 * a label for its kind.
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case TXT:
			digest = ((TextMessageBody) message.getBody()).getMessage();
			break;
		case IMAGE:
			digest = context.getString(R.string.picture);
			break;
		case VOICE:
			digest = context.getString(R.string.voice);
			break;
		case VIDEO:
			digest = context.getString(R.string.video);
			break;
		case LOCATION:
			digest = context.getString(R.string.location_message);
			break;
		case FILE:
			digest = context.getString(R.string.file);
			break;
		default:
			break;
		}
		return digest;
	}
}
