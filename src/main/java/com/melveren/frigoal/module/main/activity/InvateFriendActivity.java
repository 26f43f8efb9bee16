/*
 * Lets the user invite friends to a newly published target, either by picking from a friend list
 * or through ShareManager's shareWeixin and shareWeixinCircle calls. initViews reads the target
 * extras and builds the share title, text and icon from session templates. Each share button sets
 * shareStarted before handing off. Every exit route (the two header buttons and the back key) goes
 * through confirmAbandon, which leaves at once after a share and otherwise asks for confirmation.
 * The type extra decides how the screen is left: "back" just finishes, and any other value returns
 * to MainActivity.
 */
package com.melveren.frigoal.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.logic.ShareManager;
import com.melveren.frigoal.logic.service.ServiceListener;

/**
 * 功能：邀请好友Activity
 */
public class InvateFriendActivity extends BaseActivity implements ServiceListener {

	private TextView backButton;
	private TextView titleText;
	private TextView doneButton;
	private TextView messageText;

	private ShareManager shareHandler;
	private String targetId;
	private String content;
	private String type;
	private boolean shareStarted = false;

	private String title = "";
	private Object shareIcon = null;

	/**
	 * 入口
	 * 
	 * @param context
	 * @param targetId
	 *            目标ID
	 */
	public static void start(Activity context, String targetId, String content, String money, String type) {
		// type later decides how the screen is left: "back" returns to the caller, and anything
		// else, including null, goes to MainActivity.
		Intent intent = new Intent(context, InvateFriendActivity.class);
		intent.putExtra("money", money);
		intent.putExtra("targetId", targetId);
		intent.putExtra("content", content);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	final void returnToCaller() {
		if ("back".equals(type)) {
			finish();
		} else {
			// 跳到主页
			Intent intent = new Intent(this, MainActivity.class);
			// Clear-top with single-top brings an existing MainActivity to the front and removes
			// the activities above it, rather than stacking another copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("tag", "main");
			startActivity(intent);
			finish();
		}
	}

	private void confirmAbandon() {
		// Once any share button has been pressed, leaving needs no confirmation.
		if (shareStarted) {
			returnToCaller();
		} else {
			ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
			dialogBuilder.setMessage("放弃邀请好友监督?");
			InviteFriendConfirmListener positiveListener = new InviteFriendConfirmListener(this);
			InviteFriendCancelListener negativeListener = new InviteFriendCancelListener(this);
			// The positive button is labelled continue and the negative one abandon; what each
			// does is decided by its listener class.
			dialogBuilder.setPositiveButton(R.string.dialog_continue, positiveListener);
			dialogBuilder.setNegativeButton(R.string.dialog_abandon, negativeListener);
			dialogBuilder.show();
		}
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_invate_friend);
	}

	@Override
	public final void initViews() {
		targetId = this.getIntent().getStringExtra("targetId");
		content = this.getIntent().getStringExtra("content");
		type = this.getIntent().getStringExtra("type");

		// The title must be built before content is overwritten on the next line, because both
		// substitute the original content extra into the placeholder. That extra must be non-null,
		// since String.replace throws on a null replacement.
		title = sessionState.getShareTitle().replace("${target_content}", content);
		content = sessionState.getShareContent().replace("${target_content}", content);
		// shareIcon ends up as one of three things: a drawable resource id, a URL string built
		// around the logged-in user's icon, or the session value unchanged.
		if ("${system_icon}".equals(sessionState.getShareIcon())) {
			shareIcon = R.drawable.ic_launcher;
		} else {
			if ("${member_icon}".equals(sessionState.getShareIcon())) {
				shareIcon = "http://img.share.example/" + getLoginUser().getIcon() + "?imageView2/1/w/100/q/100";
			} else {
				shareIcon = sessionState.getShareIcon();
			}
		}

		backButton = (TextView) findViewById(R.id.header_bar_left);
		titleText = (TextView) findViewById(R.id.header_bar_title_text);
		doneButton = (TextView) findViewById(R.id.header_bar_right);

		doneButton.setVisibility(View.VISIBLE);
		doneButton.setText("完成");
		doneButton.setTextColor(getResources().getColor(R.color.titlebar_right_color));
		doneButton.setOnClickListener(this);
		titleText.setText(R.string.invate_friend_title);

		messageText = (TextView) findViewById(R.id.tv_invate_friend_message);

		findViewById(R.id.btn_weixin).setOnClickListener(this);
		findViewById(R.id.btn_qqzone).setOnClickListener(this);
		findViewById(R.id.btn_phone).setOnClickListener(this);

		messageText.setText("恭喜你，目标发布成功!");

		// Without the "back" type the header back button is hidden, so the done button and the
		// back key are the only exits.
		if ("back".equals(type)) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
		} else {
			backButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_bar_left:
			confirmAbandon();
			break;
		case R.id.header_bar_right:
			confirmAbandon();
			break;
		case R.id.btn_phone:
			// Set before the share starts, so a later exit skips the confirm dialog; nothing here
			// resets it, even if the share is cancelled.
			shareStarted = true;
			ActivityUtils.onEvent(this, 1011);
			FriendListActivity.start(this, targetId);
			break;
		case R.id.btn_weixin:
			shareStarted = true;
			ActivityUtils.onEvent(this, 1012);
			// ShareManager is re-initialised with this activity on each share click.
			shareHandler = ShareManager.getInstance().init(this, null);
			shareHandler.shareWeixin(title, content,
					String.format("http://m.share.example/target/%s?superviseRequest=true", targetId), shareIcon,
					new InviteFriendLoadListener(this));
			break;
		case R.id.btn_qqzone:
			shareStarted = true;
			ActivityUtils.onEvent(this, 1013);
			shareHandler = ShareManager.getInstance().init(this, null);
			shareHandler.shareWeixinCircle(content, content,
					String.format("http://m.share.example/target/%s?superviseRequest=true", targetId), shareIcon,
					new InviteFriendRefreshListener(this));
			break;
		}
	}

	@Override
	public void serviceSuccess(com.melveren.frigoal.logic.service.ServiceListener.ActionTypes action, Object param, Object result) {

	}

	@Override
	public void serviceFailure(com.melveren.frigoal.logic.service.ServiceListener.ActionTypes action, Object param, int errorCode) {

	}

	@Override
	public void serviceCallback(com.melveren.frigoal.logic.service.ServiceListener.ActionTypes action, int result, Object param) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default finish does not happen;
		// confirmAbandon decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmAbandon();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
