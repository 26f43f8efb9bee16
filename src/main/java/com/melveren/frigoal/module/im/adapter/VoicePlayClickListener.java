/*
 * Plays a chat voice message when its bubble is tapped, stopping any clip already playing through
 * the static isPlaying flag and currentPlayer shared by every instance. onClick stops whatever is
 * playing, which also works as a toggle for the same message. It then plays the local file, or,
 * for a received message that failed, starts a FetchMessageTask. startPlayback routes audio to
 * speaker or earpiece, animates the icon and marks received messages read and listened;
 * stopPlayback, called on tap or by VoicePlayCompletionListener, undoes this. The activity's
 * playMsgId records which message is playing.
 */
package com.melveren.frigoal.module.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.melveren.frigoal.R;
import com.melveren.frigoal.module.im.ChatActivity;

import java.io.File;

public final class VoicePlayClickListener implements OnClickListener {
	/**
	 * Set just before playback starts and cleared on stop or on a setup failure.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayer = null;
	BaseAdapter adapter;
	Activity activity;
	private EMMessage.ChatType chatType;
	ImageView voiceIcon;
	ImageView unreadIndicator;
	MediaPlayer mediaPlayer;
	private AnimationDrawable voiceAnimation;
	EMMessage message;
	VoiceMessageBody voiceBody;

	private void startPlayback(String filePath) {
		File file = new File(filePath);
		// A missing file starts nothing and leaves all state unchanged.
		if (!file.exists()) {
			return;
		}
		((ChatActivity) activity).playMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// With the speaker option on, audio goes to the ring stream in normal mode; otherwise
		// in-call mode and the voice-call stream send it to the earpiece.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}

		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
			isPlaying = true;
			currentPlayer = this;
			mediaPlayer.start();
			if (message.direct == EMMessage.Direct.RECEIVE) {
				voiceIcon.setImageResource(R.anim.voice_from_icon);
			} else {
				voiceIcon.setImageResource(R.anim.voice_to_icon);
			}
			voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
			voiceAnimation.start();
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// A read receipt is sent at most once and never for group chats; if sending
					// throws, isAcked is reset so a later play tries again.
					if (!message.isAcked) {
						message.isAcked = true;
						if (chatType != EMMessage.ChatType.GroupChat) {
							EMChatManager.getInstance().ackMessageRead(
									message.getFrom(), message.getMsgId());
						}
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				if (!message.isListened()) {
					// The message is marked listened only while its unread dot is visible.
					if (unreadIndicator != null && unreadIndicator.getVisibility() == View.VISIBLE) {
						unreadIndicator.setVisibility(View.INVISIBLE);
						EMChatManager.getInstance().setMessageListened(message);
					}
				}
			}
		} catch (Exception e) {
			// Any setup failure releases the player and restores the idle state, so the list
			// redraws without the playing mark.
			mediaPlayer.release();
			mediaPlayer = null;
			isPlaying = false;
			((ChatActivity) activity).playMsgId = null;
			audioManager.setMode(AudioManager.MODE_NORMAL);
			adapter.notifyDataSetChanged();
		}
	}

	public void stopPlayback() {
		voiceAnimation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}

		// mediaPlayer is null here when the completion listener has already released it.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
				.setMode(AudioManager.MODE_NORMAL);
		isPlaying = false;
		((ChatActivity) activity).playMsgId = null;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// Tapping the message that is playing only stops it; tapping another one stops the
			// current clip before starting this one.
			if (((ChatActivity) activity).playMsgId != null && ((ChatActivity) activity).playMsgId.equals(message.getMsgId())) {
				currentPlayer.stopPlayback();
				return;
			}
			currentPlayer.stopPlayback();
		}

		if (message.direct == EMMessage.Direct.SEND) {
			startPlayback(voiceBody.getLocalUrl());
		} else {
			// Received voice plays only once it is downloaded; while it is still in progress
			// nothing starts, and a failed download is fetched again in the background.
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					startPlayback(voiceBody.getLocalUrl());
				else
					System.err.println("file not exist");

			}else if(message.status == EMMessage.Status.INPROGRESS){
			    new String();
			} else if (message.status == EMMessage.Status.FAIL) {
				new FetchMessageTask(this).execute();
			}

		}
	}
}
