/*
 * Runs the app's main screen: a ViewPager of four fragments switched by a bottom RadioGroup, plus
 * a shared comment bar and a publish button. initLayout caches a Handler under TAG in appLogic's
 * cache, so other screens can send message 10001 to open the comment bar for a given target, reply
 * and result tag. The send button posts through commentTarget, and serviceSuccess builds a local
 * TaskComment that it forwards as message 100011 to the Handler cached under that tag. initData
 * and onNewIntent route push extras to detail screens, and initData registers the chat broadcast
 * receivers and listeners that onDestroy removes. The views and flags are static so that static
 * helpers can reach them, and each initViews call points them at the newest instance.
 */
package com.melveren.frigoal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMNotifier;
import com.easemob.component.db.InviteMessgeDao;
import com.easemob.component.db.UserDao;
import com.easemob.component.domain.InviteMessage;
import com.easemob.component.domain.User;
import com.easemob.util.HanziToPinyin;
import com.igexin.sdk.PushManager;
import com.melveren.frigoal.common.base.BaseFragmentActivity;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.common.view.EditTextPreIme;
import com.melveren.frigoal.common.view.UnreadBadgeUpdater;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.main.activity.PublishTargetActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.umeng.update.UmengUpdateAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lorvirex.MWConfiguration;
import com.lorvirex.MagicWindowSDK;

import java.util.List;
import java.util.Timer;

public class MainActivity extends BaseFragmentActivity implements Handler.Callback, ServiceListener {
	/**
	 * Set true by handleConflict once the relogin dialog is shown; while this or accountRemoved is
	 * true, onResume skips the badge refresh and activityResumed.
	 */
	public static boolean isConflict = false;
	public static boolean accountRemoved = false;

	public static final String TAG = MainActivity.class.getSimpleName();

	private com.melveren.frigoal.module.main.fragment.MyTargetListFragment2 homeFragment = new com.melveren.frigoal.module.main.fragment.MyTargetListFragment2(); 
	private com.melveren.frigoal.module.main.fragment.MainTabsFragment contactFragment = new com.melveren.frigoal.module.main.fragment.MainTabsFragment();
	com.melveren.frigoal.module.main.fragment.ConversationListFragment notifyFragment = new com.melveren.frigoal.module.main.fragment.ConversationListFragment();;
	private com.melveren.frigoal.module.main.fragment.MyTargetListFragment discoverFragment = new com.melveren.frigoal.module.main.fragment.MyTargetListFragment();

	/**
	 * Public so that helper classes given this activity can reach the four fragment instances,
	 * which are created together with the activity; serviceSuccess also uses notifyFragment
	 * directly.
	 */
	public  Fragment[] fragments = new Fragment[] { homeFragment, contactFragment,
			notifyFragment, discoverFragment };

	/**
	 * Static so that the static methods hideCommentInput and updateUnreadBadge work without an
	 * instance; initViews reassigns it.
	 */
	static TextView unreadCountView;
	ViewPager viewPager;
	public static RadioGroup tabGroup;
	private MainPagerAdapter pagerAdapter;
	/** 底部新消息*/
	public static TextView unreadBadge;
	
	public static LinearLayout commentLayout;
	public static EditTextPreIme commentInput;
	private Button sendButton;
	private Handler mHandler;
	
	/**
	 * replyComment, targetId and tag describe the pending comment; message 10001 fills them, and a
	 * successful post clears replyComment and targetId while tag is kept.
	 */
	private TaskComment replyComment;
	private long targetId;
	private String tag;
	
	//环信新消息广播
	private NewMessageReceiver newMessageReceiver;
	private BroadcastReceiver ackReceiver = new MessageAckReceiver(this);
	private BroadcastReceiver cmdReceiver = new CmdMessageReceiver(this);
	private ConnectionListener connectionListener;
	
	
	private com.melveren.frigoal.common.view.ViewConstants loadingDialog = null;

	// 是否退出登录标记
	private boolean conflictHandled;
	private RelativeLayout publishLayout;
	private Button publishButton;

	UserDao userDao;
	InviteMessgeDao inviteMessageDao;
	List conversations;
	int currentIndex;

	public static boolean isAccountRemoved() {
		return accountRemoved;
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_main);
		mHandler = new Handler(this);
		// Other screens look this Handler up by TAG to send message 10001, so it must be cached
		// before they open the comment bar.
		appLogic.getCache().put(TAG, mHandler);
		sessionState.setTimestamp(0l);
		
		// Passing false lets the update check run on any network, not only on Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	    UmengUpdateAgent.update(this);
	    
	  //魔窗初始化
        MagicWindowSDK.initSDK(new MWConfiguration(this));		
		// Both push services are bound to the logged-in member id, the second with a fixed prefix,
		// so getLoginUser must already return a user here.
		MiPushClient.setAlias(this, String.valueOf(getLoginUser().getMemberId()), null);
		
		PushManager.getInstance().bindAlias(getApplicationContext(), "vvli__" + getLoginUser().getMemberId());
	}

	@Override
	public void initViews() {
		commentInput = (EditTextPreIme) findViewById(R.id.et_comment_input);
		sendButton = (Button) findViewById(R.id.btn_send_comment);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		sendButton.setOnClickListener(this);
		
		publishLayout = (RelativeLayout) findViewById(R.id.btn_pupulish_layout);
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		publishLayout.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.vp_main);
		unreadBadge = (TextView) findViewById(R.id.tv_main_unread_badge);
		unreadCountView = (TextView) findViewById(R.id.tv_unread_msg_count);
		tabGroup = (RadioGroup) findViewById(R.id.radio_group_maintab);
		// The input keeps references to the comment bar, tab bar and unread count view;
		// hideCommentInput later hands the same input to UnreadBadgeUpdater.
		commentInput.setHostViews(commentLayout, tabGroup, unreadCountView);
		
		// 使用viewpager配合fragment来实现底下tab的切换
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
			
		
		viewPager.setAdapter(pagerAdapter);
		// applyDimension of 0 dip gives 0 px on any density, so the pages have no gap.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
		viewPager.setPageMargin(margin);

		RadioButton homeRadioButton = (RadioButton) tabGroup.getChildAt(0);
		// This is checked before MainCheckedChangeListener is attached below, so selecting the
		// home tab at startup does not fire that listener.
		homeRadioButton.setChecked(true);
		
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new MainCheckedChangeListener(this));
		
		// A launch carrying the conflict extra logs out at once, and conflictHandled stops a
		// second run.
		if (getIntent().getBooleanExtra("conflict", false) && !conflictHandled)
			handleConflict();
		// The DAOs exist only after initViews runs, and notifyNewInviteMessage relies on
		// inviteMessageDao.
		inviteMessageDao = new InviteMessgeDao(this);
		userDao = new UserDao(this);

	}

	@Override
	public void initData() {
		//获取到了推送跳转的参数
		long targetId = getIntent().getLongExtra("toTargetId", 0);
		String type = getIntent().getStringExtra("type");
		
		LogUtils.log();
		
		// A toTargetId of 0, which is also the default when the extra is missing, means no
		// redirect.
		if(targetId != 0){
			//页面条转到目标
			//跳转到目标详情页
			if(!TextUtils.isEmpty(type) && (Integer.parseInt(type) == 6 || Integer.parseInt(type) == 7)) {
				HeTargetDetailActivity.launchWithTargetId(this, String.valueOf(targetId), 1);	
			}else if(!TextUtils.isEmpty(type) && Integer.parseInt(type) == 21) {
				com.melveren.frigoal.module.targetdetail.RequestJudgeActivity.launch(this, targetId);	
			}else if(!TextUtils.isEmpty(type) && Integer.parseInt(type) == 23) {
				com.melveren.frigoal.module.targetdetail.TargetRewardListActivity.launch(this, targetId);	
			}else {
				HeTargetDetailActivity.launchWithId(this, String.valueOf(targetId));	
			}
			
		}
		newMessageReceiver = new NewMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// All three chat receivers use priority 3, which ranks them ahead of lower-priority
		// receivers for ordered broadcasts; onDestroy unregisters them.
		intentFilter.setPriority(3);
		registerReceiver(newMessageReceiver, intentFilter);
		
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackReceiver, ackMessageIntentFilter);

		// 注册透传消息广播接收者
		IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
		cmdIntentFilter.setPriority(3);
		registerReceiver(cmdReceiver, cmdIntentFilter);

		// setContactListener监听联系人的变化等
		EMContactManager.getInstance().setContactListener(new ContactListener(this));
		// 注册一个监听连接状态的listener
		connectionListener = new ConnectionListener(this);
		// The field is kept so that onDestroy can remove this exact listener.
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		// Called last, once every receiver and listener above is in place.
		EMChat.getInstance().setAppInited();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Code 10001 puts the bottom area into comment mode: it hides the tabs and both badges,
		// shows and focuses the input, and opens the keyboard 100 ms later through
		// ShowKeyboardTask on a Timer thread.
		case 10001:
			tabGroup.setVisibility(View.INVISIBLE);
			unreadCountView.setVisibility(View.GONE);
			unreadBadge.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			commentInput.requestFocus();
			commentInput.setFocusableInTouchMode(true);
			commentInput.setFocusable(true);
			new Timer().schedule(new ShowKeyboardTask(this), 100);
			if(msg.getData() != null){
				replyComment = (TaskComment) msg.getData().getSerializable("comment");
				targetId = msg.getData().getLong("targetId");
				tag = msg.getData().getString("tag");
				// With no replyComment this is a fresh comment; a type 2 reply gets the generic
				// reply hint, and any other reply names the author.
				if(replyComment != null){
					if(replyComment.getType() == 2){
						commentInput.setHint(getString(R.string.reply_comment));
					}else{
						commentInput.setHint("回复["+ replyComment.getMemberInfo().getName() +"]:");
					}
				}else{
					commentInput.setHint(getString(R.string.post_comment));
				}
				
			}
			break;

		default:
			break;
		}
		
		// Returning false lets Handler go on to its own handleMessage after this callback.
		return false;
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_comment:
			// The text must have 1 to 300 characters; otherwise an error toast is shown and
			// nothing is sent.
			if (TextUtils.isEmpty(commentInput.getText().toString())) {
				ToastUtils.show(R.string.content_not_empty, ToastUtils.ToastStatus.ERROR);
			} else if(commentInput.getText().toString().length() > 300){
				ToastUtils.show(R.string.comment_length, ToastUtils.ToastStatus.ERROR);
			}else{
				// A type 2 reply posts type 3 with refObj parsed as a long, so refObj must be
				// numeric. Other replies post type 1 to the author, or to 0 when the author is the
				// logged-in member, which is the same id a fresh comment is sent with.
				if(replyComment != null){
					if(replyComment.getType() == 2){
						appLogic.getContactManager().getMyTargetService().commentTarget(targetId, 3, Long.parseLong(replyComment.getRefObj()), commentInput.getText().toString(), this);
					}else{
						appLogic.getContactManager().getMyTargetService().commentTarget(targetId, 1, replyComment.getMemberInfo().getId()==getLoginUser().getMemberId() ? 0l : replyComment.getMemberInfo().getId(), commentInput.getText().toString(), this);
					}
				}else{
					appLogic.getContactManager().getMyTargetService().commentTarget(targetId, 1, 0l, commentInput.getText().toString(), this);
				}
				
				// The bar closes before the request returns, but the text stays in commentInput
				// because serviceSuccess reads it to build the local comment and clears it only
				// there.
				hideCommentInput();
			}
			break;
		case R.id.btn_pupulish_layout:
			sessionState.setPublishOpen(true);
			publishLayout.post(new HideViewsRunnable(this));
			break;
		// The layout and button stay visible only while the session has no target, and the publish
		// screen then opens with 0.
		case R.id.btn_publish:
			sessionState.setPublishOpen(true);
			if(!sessionState.hasTarget()){
				publishLayout.setVisibility(View.VISIBLE);
				publishButton.setVisibility(View.VISIBLE);	
			}else{
				publishLayout.setVisibility(View.GONE);
				publishButton.setVisibility(View.GONE);
			}
			PublishTargetActivity.startPublish(this, 0);			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single try covers all three calls, so if one unregister throws, the ones after it are
		// skipped and the error is only printed.
		try {
			unregisterReceiver(newMessageReceiver);	
			unregisterReceiver(ackReceiver);
			unregisterReceiver(cmdReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (connectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
			// Clearing the field makes the removal run at most once.
			connectionListener = null;
		}
		
		dismissDialog();
	}

	/**
	 * 隐藏评论输入框
	 */
	public static void hideCommentInput() {
		// The method acts only while the bar is visible, so repeated calls do nothing. It needs
		// initViews to have set the static views, and 100 ms after hiding the bar it runs
		// UnreadBadgeUpdater on the tab bar's queue.
		if (commentLayout.getVisibility() == View.VISIBLE) {
			InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(
					INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			commentLayout.setVisibility(View.GONE);
			tabGroup.postDelayed(new UnreadBadgeUpdater(commentInput), 100);
		}
	}
		

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with the comment bar hidden sends the task to the background and returns true,
			// so the activity is not finished. With the bar shown, Back closes the bar and the key
			// then goes on to super.onKeyDown.
			if (commentLayout.getVisibility() != View.VISIBLE) {
				moveTaskToBack(false);
				return true;
			}
			if (commentLayout != null && commentInput != null) {
				hideCommentInput();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes getIntent return the new intent, so the extras read below come from it.
		setIntent(intent);
		if ("main".equals(this.getIntent().getStringExtra("tag"))) {
			// By now the check listener is attached, so this selection also reaches
			// MainCheckedChangeListener.
			RadioButton homeRadioButton = (RadioButton) tabGroup.getChildAt(0);
			homeRadioButton.setChecked(true);
		}
		long targetId = getIntent().getLongExtra("toTargetId", 0);
		String type = getIntent().getStringExtra("type");
		
		LogUtils.log();
		
		// Same routing as in initData, with the same parsing rules for type.
		if(targetId != 0){
			//页面条转到目标
			//跳转到目标详情页
			if(!TextUtils.isEmpty(type) && (Integer.parseInt(type) == 6 || Integer.parseInt(type) == 7)) {
				HeTargetDetailActivity.launchWithTargetId(this, String.valueOf(targetId), 1);	
			}else if(!TextUtils.isEmpty(type) && Integer.parseInt(type) == 21) {
				com.melveren.frigoal.module.targetdetail.RequestJudgeActivity.launch(this, targetId);	
			}else if(!TextUtils.isEmpty(type) && Integer.parseInt(type) == 23) {
				com.melveren.frigoal.module.targetdetail.TargetRewardListActivity.launch(this, targetId);	
			}else {
				HeTargetDetailActivity.launchWithId(this, String.valueOf(targetId));	
			}
			
		}

		if (intent.getBooleanExtra("conflict", false) && !conflictHandled)
			handleConflict();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Every resume starts a contact upload and reloads the member settings and friend list;
		// MEMBER_SETTING results in serviceSuccess then update the red dot and the publish views.
		new UploadContactsTask(this).execute();

		appLogic.getContactManager().getTargetService().getMemberSetting(this);
		appLogic.getContactManager().getTargetService().loadFriendList(this);

		if (!isConflict && !accountRemoved) {
			updateUnreadBadge();
			EMChatManager.getInstance().activityResumed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed", accountRemoved);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 刷新未读消息数
	 */
	public static void updateUnreadBadge() {
		// With unread chat messages the dot badge is hidden and the count is shown, but only while
		// the comment bar is GONE, so INVISIBLE also suppresses it. With none, only the count is
		// hidden and unreadBadge keeps its state. For example, 3 unread with the bar GONE shows
		// "3".
		int unreadCount = getUnreadMsgCount();
		if(unreadCount > 0){
			unreadBadge.setVisibility(View.GONE);
			if(commentLayout.getVisibility() == View.GONE){
				unreadCountView.setText(String.valueOf(unreadCount));
				unreadCountView.setVisibility(View.VISIBLE);
			}
		}else{
			unreadCountView.setVisibility(View.GONE);
		}
	}
	/**
	 * 获取未读消息数
	 */
	public static int getUnreadMsgCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	/**
	 * The User's nick is used for the index header if it has one, otherwise its username.
	 * "item_new_friends" gets an empty header, a leading digit gives "#", and otherwise the header
	 * is the uppercased first pinyin letter of the first character, falling back to "#" outside a
	 * to z. For example, "7up" gives "#". An empty username throws on charAt(0).
	 */
	static User buildContactUser(String username) {
		User user = new User();
		user.setUsername(username);
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
					.toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
		return user;
	}

	/**
	 * 保存好友邀请消息并提示新消息
	 */
	static void notifyNewInviteMessage(MainActivity activity, InviteMessage message) {
		// The contact list must hold an "item_new_friends" entry. Its unread count only moves from
		// 0 to 1, and a higher count stays unchanged.
		activity.inviteMessageDao.saveMessage(message);
		User user = (User) VvliApplication.getInstance().getContactList().get("item_new_friends");
		if (user.getUnreadMsgCount() == 0) {
			user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
		}
		EMNotifier.getInstance(activity.getApplicationContext()).notifyOnNewMsg();
	}

		// 帐号冲突时退出登录并跳转到登录页
		final void handleConflict() {
			// Set first so that a later conflict intent skips this method. If showReloginDialog
			// throws, the exception is swallowed and isConflict stays false.
			conflictHandled = true;
			VvliApplication.getInstance().logout(null);
			if (!this.isFinishing()) {
				try {
					// 退出
					showReloginDialog();
					VvliApplication.isLoggedIn = true;
					isConflict = true;
				} catch (Exception e) {
				}
			}

		}


	@Override
	public void serviceCallback(ActionTypes actionType, int msgId, Object args) {
		
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object msg, int busiId) {
		// A toast appears only when handleErrorCode returns true and only for COMMENT_TARGET.
		// replyComment and targetId stay set, so resending posts to the same target.
		if(handleErrorCode(busiId)){
			switch (actionType) {
			case COMMENT_TARGET:
					ToastUtils.show(R.string.comment_failure, ToastUtils.ToastStatus.ERROR);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object msg, Object obj) {
		switch (actionType) {
		case MEMBER_SETTING:
			// Any of the three red-point flags refreshes the notification fragment, and when there
			// are no unread chat messages the dot badge replaces the count.
			if(sessionState.isShowSystemMsgRedPoint() || sessionState.isShowCommentMsgRedPoint() || sessionState.isShowLikeMsgRedPoint()){
				if(notifyFragment != null){
					notifyFragment.onUserSelected(null);
				}
				if(getUnreadMsgCount() <= 0){
					unreadBadge.setVisibility(View.VISIBLE);				
					unreadCountView.setVisibility(View.GONE);    
				}
				
				
			}
			
			// When publish is already open, HideViewsRunnable is posted again; otherwise
			// visibility follows the same hasTarget rule as the btn_publish case.
			if(sessionState.isPublishOpen()){
				sessionState.setPublishOpen(true);
				publishLayout.post(new HideViewsRunnable(this));
			}else{
				if(!sessionState.hasTarget()){
					publishLayout.setVisibility(View.VISIBLE);
					publishButton.setVisibility(View.VISIBLE);	
				}else{
					publishLayout.setVisibility(View.GONE);
					publishButton.setVisibility(View.GONE);
				}
			}
		break;
		case COMMENT_TARGET:
			// The local copy uses the same types as the request sent in onClick: type 3 with
			// refObj for a type 2 reply, and type 1 otherwise.
			TaskComment comment = new TaskComment();
			comment.setContent(commentInput.getText().toString());
			com.melveren.frigoal.common.bean.User user = new com.melveren.frigoal.common.bean.User();
			user.setId(getLoginUser().getMemberId());
			user.setName(getLoginUser().getName());
				if(replyComment != null){
					if(replyComment.getType() == 2){
						comment.setRefObj(replyComment.getRefObj());
						comment.setType(3);
					}else{
						com.melveren.frigoal.common.bean.User toUser = new com.melveren.frigoal.common.bean.User();
						toUser.setId(replyComment.getMemberInfo().getId());
						toUser.setName(replyComment.getMemberInfo().getName());
						comment.setToMemberInfo(toUser);
						comment.setType(1);
					}
				}else{
					comment.setToMemberInfo(null);
					comment.setType(1);
				}
				comment.setMemberInfo(user);
			Message msg2 = new Message();
			msg2.what = 100011;
			Bundle b = new Bundle();
			b.putSerializable("taskComment", comment);
			b.putLong("targetId", targetId);
			msg2.setData(b);
			((Handler)appLogic.getCache().get(tag)).sendMessage(msg2);
			// The reset makes the next comment a fresh top-level one unless a new 10001 message
			// sets a reply.
			targetId = 0;
			replyComment = null;
			commentInput.setHint(getString(R.string.post_comment));
			commentInput.setText("");
			break;
		default:
			break;
		}
	}
}
