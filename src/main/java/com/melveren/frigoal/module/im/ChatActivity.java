package com.melveren.frigoal.module.im;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.adapter.ImageNameAdapter;
import com.melveren.frigoal.module.im.adapter.MessageAdapter;
import com.melveren.frigoal.module.im.adapter.PagerViewAdapter;
import com.melveren.frigoal.module.im.adapter.VoicePlayClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面（单聊）。Intent extras: "userId" (IM user name), optional "forward_msg_id".
 */
public class ChatActivity extends BaseActivity {

	static final int REQUEST_CODE_CONTEXT_MENU = 3;
	static final int REQUEST_CODE_LOCAL = 19;
	static final int REQUEST_CODE_CAMERA = 18;
	static final int RESULT_CODE_COPY = 1;
	static final int RESULT_CODE_DELETE = 2;
	static final int RESULT_CODE_FORWARD = 3;

	static ChatActivity activityInstance;
	public static ChatActivity currentInstance;

	public String playMsgId;

	public MessageAdapter adapter;
	String toUser;
	int chatType = 1;
	EMConversation conversationManager;

	ListView listView;
	View loadingProgress;
	boolean loading;
	boolean hasMoreMessages = true;

	EditText inputEditText;
	View inputBackground;
	View keyboardModeButton;
	View emojiPanel;
	View emoticonsNormalButton;
	View emoticonsCheckedButton;
	View moreMenu;
	View moreButtonsContainer;
	View moreButton;
	View sendButton;
	private View voiceModeButton;
	private View pressToSpeakButton;
	private View recordingContainer;
	private TextView recordingHint;

	ImageView imageView;
	Drawable[] frames;

	private NewMessageReceiver newMessageReceiver;
	private ChatAckReceiver ackReceiver;
	private ChatDeliveredReceiver deliveredReceiver;
	private ChatImageHandler micImageHandler;
	private MediaRecorder recorder;
	private File voiceFile;
	private long recordStart;
	private File cameraFile;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_chat);
		activityInstance = this;
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.list);
		loadingProgress = findViewById(R.id.pb_load_more);
		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		inputBackground = findViewById(R.id.edittext_layout);
		keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
		voiceModeButton = findViewById(R.id.btn_set_mode_voice);
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		emojiPanel = findViewById(R.id.ll_face_container);
		emoticonsNormalButton = findViewById(R.id.iv_emoticons_normal);
		emoticonsCheckedButton = findViewById(R.id.iv_emoticons_checked);
		moreMenu = findViewById(R.id.more);
		moreButtonsContainer = findViewById(R.id.ll_btn_container);
		moreButton = findViewById(R.id.btn_more);
		sendButton = findViewById(R.id.btn_send);
		imageView = (ImageView) findViewById(R.id.mic_image);
		recordingContainer = findViewById(R.id.recording_container);
		recordingHint = (TextView) findViewById(R.id.recording_hint);

		frames = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14) };
		micImageHandler = new ChatImageHandler(this);

		// 表情
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= 35; i++) {
			names.add("ee_" + i);
		}
		List<View> pages = new ArrayList<View>();
		pages.add(emojiGrid(names.subList(0, 20)));
		pages.add(emojiGrid(names.subList(20, 35)));
		((ViewPager) findViewById(R.id.vPager)).setAdapter(new PagerViewAdapter(pages));

		inputEditText.setOnClickListener(new ChatInputClickListener(this));
		inputEditText.setOnFocusChangeListener(new ChatInputFocusListener(this));
		inputEditText.addTextChangedListener(new ChatInputTextWatcher(this));
		listView.setOnTouchListener(new ChatTouchListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

		findViewById(R.id.chat_back).setOnClickListener(this);
		findViewById(R.id.add_to_blacklist).setOnClickListener(this);
		sendButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		voiceModeButton.setOnClickListener(this);
		keyboardModeButton.setOnClickListener(this);
		emoticonsNormalButton.setOnClickListener(this);
		emoticonsCheckedButton.setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.btn_take_picture).setOnClickListener(this);
		pressToSpeakButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onPressToSpeak(event);
			}
		});
	}

	private View emojiGrid(List<String> names) {
		List<String> list = new ArrayList<String>(names);
		list.add("delete_expression");
		GridView grid = (GridView) View.inflate(this, R.layout.expression_gridview, null);
		ImageNameAdapter imageNameAdapter = new ImageNameAdapter(this, 1, list);
		grid.setAdapter(imageNameAdapter);
		grid.setOnItemClickListener(new ChatEmoticonClickListener(this, imageNameAdapter));
		return grid;
	}

	@Override
	public void initData() {
		toUser = getIntent().getStringExtra("userId");
		final TextView titleView = (TextView) findViewById(R.id.chat_title);
		titleView.setText(displayName(toUser));
		if (displayName(toUser).equals(toUser) && toUser.contains("__")) {
			// 未知用户：取其资料，存入用户表后显示昵称
			appLogic.getContactManager().getTargetService().fetchTargets(Long.parseLong(toUser.split("__")[1]), new ServiceListener() {
				public void serviceCallback(ActionTypes action, int status, Object result) {
				}

				public void serviceFailure(ActionTypes action, Object result, int errorCode) {
				}

				public void serviceSuccess(ActionTypes action, Object request, Object result) {
					if (result != null) {
						LogicManager.getInstance().getTaskStore().getUserRepository().save((User) result);
						titleView.setText(((User) result).getName());
					}
				}
			});
		}
		conversationManager = EMChatManager.getInstance().getConversation(toUser);
		// 把此会话的未读数置为0
		conversationManager.resetUnreadMsgCount();
		adapter = new MessageAdapter(this, toUser, chatType);
		listView.setAdapter(adapter);
		listView.setSelection(listView.getCount() - 1);

		newMessageReceiver = new NewMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Above MainActivity's receiver (3), so the open chat takes the message first.
		filter.setPriority(5);
		registerReceiver(newMessageReceiver, filter);
		ackReceiver = new ChatAckReceiver(this);
		IntentFilter ackFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackFilter.setPriority(5);
		registerReceiver(ackReceiver, ackFilter);
		deliveredReceiver = new ChatDeliveredReceiver(this);
		IntentFilter deliveredFilter = new IntentFilter(EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
		deliveredFilter.setPriority(5);
		registerReceiver(deliveredReceiver, deliveredFilter);

		String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
		if (forwardMsgId != null) {
			forwardMessage(forwardMsgId);
		}
	}

	/**
	 * 显示名：好友或已知用户的昵称，否则 IM 用户名。
	 */
	public static String displayName(String userName) {
		if (userName == null) {
			return "";
		}
		String[] arr = userName.split("__");
		if (arr.length < 2) {
			return userName;
		}
		Friend friend = LogicManager.getInstance().getTaskStore().getFriendRepository().findByUserId(arr[1]);
		if (friend != null && friend.getMemeberUser() != null) {
			return friend.getMemeberUser().getName();
		}
		User user = LogicManager.getInstance().getTaskStore().getUserRepository().findById(arr[1]);
		if (user != null) {
			return user.getName();
		}
		return userName;
	}

	public String getToChatUsername() {
		return toUser;
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	void setHasMore(boolean hasMore) {
		this.hasMoreMessages = hasMore;
	}

	/**
	 * 不属于当前会话的消息：通知用户。
	 */
	void handleNewMessage(EMMessage message) {
		showMessageNotification(message);
	}

	/**
	 * 隐藏软键盘
	 */
	void hidePanels() {
		android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.chat_back) {
			finish();
		} else if (id == R.id.btn_send) {
			String content = inputEditText.getText().toString();
			sendText(content);
		} else if (id == R.id.add_to_blacklist) {
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage(getString(R.string.Is_moved_into_blacklist));
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			new Thread(new BlacklistRunnable(this, toUser, pd)).start();
		} else if (id == R.id.btn_set_mode_voice) {
			// 语音输入
			hidePanels();
			inputBackground.setVisibility(View.GONE);
			moreMenu.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			keyboardModeButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			pressToSpeakButton.setVisibility(View.VISIBLE);
			emoticonsNormalButton.setVisibility(View.VISIBLE);
			emoticonsCheckedButton.setVisibility(View.INVISIBLE);
			moreButtonsContainer.setVisibility(View.VISIBLE);
			emojiPanel.setVisibility(View.GONE);
		} else if (id == R.id.btn_set_mode_keyboard) {
			// 文字输入
			inputBackground.setVisibility(View.VISIBLE);
			moreMenu.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			voiceModeButton.setVisibility(View.VISIBLE);
			inputEditText.requestFocus();
			pressToSpeakButton.setVisibility(View.GONE);
			if (TextUtils.isEmpty(inputEditText.getText())) {
				moreButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
			} else {
				moreButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.btn_more) {
			// 显示或隐藏 图片/拍照 按钮
			if (moreMenu.getVisibility() == View.GONE) {
				hidePanels();
				moreMenu.setVisibility(View.VISIBLE);
				moreButtonsContainer.setVisibility(View.VISIBLE);
				emojiPanel.setVisibility(View.GONE);
			} else if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				moreButtonsContainer.setVisibility(View.VISIBLE);
				emoticonsNormalButton.setVisibility(View.VISIBLE);
				emoticonsCheckedButton.setVisibility(View.INVISIBLE);
			} else {
				moreMenu.setVisibility(View.GONE);
			}
		} else if (id == R.id.iv_emoticons_normal) {
			// 显示表情
			moreMenu.setVisibility(View.VISIBLE);
			emoticonsNormalButton.setVisibility(View.INVISIBLE);
			emoticonsCheckedButton.setVisibility(View.VISIBLE);
			moreButtonsContainer.setVisibility(View.GONE);
			emojiPanel.setVisibility(View.VISIBLE);
			hidePanels();
		} else if (id == R.id.iv_emoticons_checked) {
			emoticonsNormalButton.setVisibility(View.VISIBLE);
			emoticonsCheckedButton.setVisibility(View.INVISIBLE);
			moreButtonsContainer.setVisibility(View.VISIBLE);
			emojiPanel.setVisibility(View.GONE);
			moreMenu.setVisibility(View.GONE);
		} else if (id == R.id.btn_picture) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_CODE_LOCAL);
		} else if (id == R.id.btn_take_picture) {
			File dir = new File(StorageManager.imageDir);
			dir.mkdirs();
			cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
					REQUEST_CODE_CAMERA);
		}
	}

	private void sendText(String content) {
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(content));
			send(message);
			inputEditText.setText("");
		}
	}

	private void sendPicture(String filePath) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(new File(filePath)));
		send(message);
		moreMenu.setVisibility(View.GONE);
	}

	private void sendVoice(String filePath, int length) {
		if (!new File(filePath).exists()) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.addBody(new VoiceMessageBody(new File(filePath), length));
		send(message);
	}

	/**
	 * Adds the message to the conversation; the adapter sends it when its row is drawn (status CREATE).
	 */
	private void send(EMMessage message) {
		message.setReceipt(toUser);
		conversationManager.addMessage(message);
		adapter.refresh();
		listView.setSelection(listView.getCount() - 1);
	}

	private void forwardMessage(String forwardMsgId) {
		EMMessage forward = EMChatManager.getInstance().getMessage(forwardMsgId);
		if (forward == null) {
			return;
		}
		if (forward.getType() == EMMessage.Type.TXT) {
			sendText(((TextMessageBody) forward.getBody()).getMessage());
		} else if (forward.getType() == EMMessage.Type.IMAGE) {
			String path = ((ImageMessageBody) forward.getBody()).getLocalUrl();
			if (path != null && new File(path).exists()) {
				sendPicture(path);
			}
		}
	}

	private boolean onPressToSpeak(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				if (VoicePlayClickListener.isPlaying) {
					VoicePlayClickListener.currentPlayer.stopPlayback();
				}
				File dir = new File(StorageManager.appDir);
				dir.mkdirs();
				voiceFile = new File(dir, toUser + System.currentTimeMillis() + ".amr");
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(voiceFile.getAbsolutePath());
				recorder.prepare();
				recorder.start();
				recordStart = System.currentTimeMillis();
				recordingContainer.setVisibility(View.VISIBLE);
				recordingHint.setText(getString(R.string.move_up_to_cancel));
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (recorder != null) {
							try {
								int level = recorder.getMaxAmplitude() * 13 / 0x7FFF;
								micImageHandler.sendEmptyMessage(Math.max(0, Math.min(13, level)));
								Thread.sleep(100);
							} catch (Exception e) {
								break;
							}
						}
					}
				}).start();
			} catch (Exception e) {
				recorder = null;
				recordingContainer.setVisibility(View.INVISIBLE);
				Toast.makeText(this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			recordingHint.setText(getString(event.getY() < 0 ? R.string.release_to_cancel : R.string.move_up_to_cancel));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recordingContainer.setVisibility(View.INVISIBLE);
			if (recorder == null) {
				return true;
			}
			MediaRecorder r = recorder;
			recorder = null;
			try {
				r.stop();
			} catch (Exception e) {
			}
			r.release();
			int length = (int) ((System.currentTimeMillis() - recordStart) / 1000);
			if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
				voiceFile.delete();
			} else if (length < 1) {
				voiceFile.delete();
				Toast.makeText(this, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
			} else {
				sendVoice(voiceFile.getAbsolutePath(), length);
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
			if (data == null) {
				return;
			}
			int position = data.getIntExtra("position", -1);
			if (position < 0 || position >= adapter.getCount()) {
				return;
			}
			EMMessage message = adapter.getMessage(position);
			switch (resultCode) {
			case RESULT_CODE_COPY:
				((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(((TextMessageBody) message.getBody()).getMessage());
				break;
			case RESULT_CODE_DELETE:
				conversationManager.removeMessage(message.getMsgId());
				adapter.refresh();
				listView.setSelection(position - 1);
				break;
			case RESULT_CODE_FORWARD:
				startActivity(new Intent(this, ForwardMessageActivity.class).putExtra("forward_msg_id", message.getMsgId()));
				break;
			default:
				break;
			}
		} else if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) {
				if (cameraFile != null && cameraFile.exists()) {
					sendPicture(cameraFile.getAbsolutePath());
				}
			} else if (requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
				sendPictureByUri(data.getData());
			}
		}
	}

	private void sendPictureByUri(Uri uri) {
		String path = null;
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		} else if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		}
		if (path == null || !new File(path).exists()) {
			Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT).show();
			return;
		}
		sendPicture(path);
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentInstance = this;
		if (adapter != null) {
			adapter.refresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (currentInstance == this) {
			currentInstance = null;
		}
		if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayer != null) {
			VoicePlayClickListener.currentPlayer.stopPlayback();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
		try {
			unregisterReceiver(newMessageReceiver);
			unregisterReceiver(ackReceiver);
			unregisterReceiver(deliveredReceiver);
		} catch (Exception e) {
		}
	}
}
