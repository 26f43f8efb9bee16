package com.melveren.frigoal.module.im.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.component.utils.SmileUtils;
import com.easemob.component.utils.UserUtils;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.im.ContextMenu;
import com.melveren.frigoal.module.im.ShowBigImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Rows of one chat: the loaded messages of the conversation, oldest first. A sent message still in
 * CREATE state is sent when its row is first drawn.
 */
public final class MessageAdapter extends BaseAdapter {

	private static final int REQUEST_CODE_CONTEXT_MENU = 3;
	private static final long TIME_GAP = 5 * 60 * 1000;

	Activity activity;
	private final String username;
	private final int chatType;
	private final EMConversation conversation;
	private final LayoutInflater inflater;

	public MessageAdapter(ChatActivity activity, String username, int chatType) {
		this.activity = activity;
		this.username = username;
		this.chatType = chatType;
		this.conversation = EMChatManager.getInstance().getConversation(username);
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return conversation.getAllMessages().size();
	}

	public EMMessage getMessage(int position) {
		return conversation.getMessage(position);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getMessage(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage(position);
		final MessageViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? R.layout.row_sent_message
					: R.layout.row_received_message, null);
			holder = new MessageViewHolder();
			holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.bubble = convertView.findViewById(R.id.bubble);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
			holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
			holder.voiceLength = (TextView) convertView.findViewById(R.id.tv_length);
			holder.unreadVoiceView = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.progressText = (TextView) convertView.findViewById(R.id.percentage);
			holder.retryView = convertView.findViewById(R.id.msg_status);
			holder.ackView = (TextView) convertView.findViewById(R.id.tv_ack);
			holder.deliveredView = (TextView) convertView.findViewById(R.id.tv_delivered);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// 时间
		if (position == 0 || message.getMsgTime() - getMessage(position - 1).getMsgTime() > TIME_GAP) {
			holder.timestamp.setVisibility(View.VISIBLE);
			holder.timestamp.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getMsgTime())));
		} else {
			holder.timestamp.setVisibility(View.GONE);
		}
		UserUtils.setUserAvatar(activity, message.getFrom(), holder.avatarView);

		holder.contentView.setVisibility(View.GONE);
		holder.pictureView.setVisibility(View.GONE);
		holder.voiceIcon.setVisibility(View.GONE);
		holder.voiceLength.setVisibility(View.GONE);
		holder.unreadVoiceView.setVisibility(View.GONE);
		holder.progressText.setVisibility(View.GONE);
		holder.bubble.setOnClickListener(null);

		switch (message.getType()) {
		case TXT:
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()),
					TextView.BufferType.SPANNABLE);
			break;
		case IMAGE:
			showImage(message, holder);
			break;
		case VOICE:
			showVoice(message, holder);
			break;
		default:
			break;
		}

		// 长按：复制、删除、转发
		holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				activity.startActivityForResult(new Intent(activity, ContextMenu.class).putExtra("position", position)
						.putExtra("type", message.getType().ordinal()), REQUEST_CODE_CONTEXT_MENU);
				return true;
			}
		});

		if (message.direct == EMMessage.Direct.SEND) {
			holder.retryView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 重发
					message.status = EMMessage.Status.CREATE;
					refresh();
				}
			});
			showSendState(message, holder);
		} else if (message.getType() != EMMessage.Type.VOICE && !message.isAcked) {
			// 已读回执（语音在播放时回执）
			try {
				message.isAcked = true;
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
			} catch (Exception e) {
				message.isAcked = false;
			}
		}
		return convertView;
	}

	private void showSendState(EMMessage message, MessageViewHolder holder) {
		holder.ackView.setVisibility(View.GONE);
		holder.deliveredView.setVisibility(View.GONE);
		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.GONE);
			holder.retryView.setVisibility(View.GONE);
			if (message.isAcked) {
				holder.ackView.setVisibility(View.VISIBLE);
			} else if (message.isDelivered) {
				holder.deliveredView.setVisibility(View.VISIBLE);
			}
			break;
		case FAIL:
			holder.pb.setVisibility(View.GONE);
			holder.retryView.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.pb.setVisibility(View.VISIBLE);
			holder.retryView.setVisibility(View.GONE);
			break;
		default:
			sendMsgInBackground(message, holder);
			break;
		}
	}

	private void showImage(final EMMessage message, MessageViewHolder holder) {
		final ImageMessageBody body = (ImageMessageBody) message.getBody();
		holder.pictureView.setVisibility(View.VISIBLE);
		String path = body.getLocalUrl();
		if (path != null && new File(path).exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap != null) {
				holder.pictureView.setImageBitmap(bitmap);
			} else {
				holder.pictureView.setImageResource(R.drawable.default_pic);
			}
		} else {
			holder.pictureView.setImageResource(R.drawable.default_pic);
		}
		holder.bubble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 查看大图
				Intent intent = new Intent(activity, ShowBigImage.class);
				String local = body.getLocalUrl();
				if (local != null && new File(local).exists()) {
					intent.putExtra("localUrl", local);
				} else {
					intent.putExtra("remotepath", body.getRemoteUrl());
				}
				activity.startActivity(intent);
			}
		});
	}

	private void showVoice(EMMessage message, MessageViewHolder holder) {
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		holder.voiceIcon.setVisibility(View.VISIBLE);
		holder.voiceLength.setVisibility(View.VISIBLE);
		holder.voiceLength.setText(body.getLength() + "\"");
		String playMsgId = ((ChatActivity) activity).playMsgId;
		if (playMsgId != null && playMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
			holder.voiceIcon.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.anim.voice_from_icon : R.anim.voice_to_icon);
			android.graphics.drawable.Drawable d = holder.voiceIcon.getDrawable();
			if (d instanceof android.graphics.drawable.AnimationDrawable) {
				((android.graphics.drawable.AnimationDrawable) d).start();
			}
		} else {
			holder.voiceIcon.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.drawable.chatfrom_voice_playing
					: R.drawable.chatto_voice_playing);
		}
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
			holder.unreadVoiceView.setVisibility(View.VISIBLE);
		}
		VoicePlayClickListener listener = new VoicePlayClickListener();
		listener.adapter = this;
		listener.activity = activity;
		listener.voiceIcon = holder.voiceIcon;
		listener.unreadIndicator = holder.unreadVoiceView;
		listener.message = message;
		listener.voiceBody = body;
		holder.bubble.setOnClickListener(listener);
	}

	/**
	 * 发送消息；图片发送时用定时器显示进度。
	 */
	private void sendMsgInBackground(EMMessage message, MessageViewHolder holder) {
		holder.retryView.setVisibility(View.GONE);
		holder.pb.setVisibility(View.VISIBLE);
		long sendTime = System.currentTimeMillis();
		if (message.getType() == EMMessage.Type.IMAGE) {
			holder.progressText.setVisibility(View.VISIBLE);
			holder.progressText.setText("0%");
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, sendTime, holder));
			Timer timer = new Timer();
			timer.schedule(new ProgressUpdateTask(this, holder, message, timer), 0, 500);
		} else {
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, sendTime, holder));
		}
	}

	void updateMessageState(EMMessage message, long sendTime) {
		LogUtils.d("MessageAdapter", "message " + message.getMsgId() + " " + message.status + " after "
				+ (System.currentTimeMillis() - sendTime) + " ms");
	}

	void refreshViewHolder(final EMMessage message, final MessageViewHolder holder) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 图片的失败提示由进度更新给出
				if (message.status == EMMessage.Status.FAIL && message.getType() != EMMessage.Type.IMAGE) {
					Toast.makeText(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast),
							Toast.LENGTH_SHORT).show();
				}
				notifyDataSetChanged();
			}
		});
	}
}
