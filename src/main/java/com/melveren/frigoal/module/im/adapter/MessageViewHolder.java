package com.melveren.frigoal.module.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches one chat row's child views; stored as the row view's tag.
 */
final class MessageViewHolder {
	TextView timestamp;
	ImageView avatarView;
	View bubble;
	TextView contentView;
	ImageView pictureView;
	ImageView voiceIcon;
	TextView voiceLength;
	ImageView unreadVoiceView;
	ProgressBar pb;
	TextView progressText;
	View retryView;
	TextView ackView;
	TextView deliveredView;
}
