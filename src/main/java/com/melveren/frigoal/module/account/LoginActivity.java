/*
 * Runs the sign-in screen, which offers WeChat and QQ login and a route to phone login. The screen
 * registers itself with the app's message store in initLayout and unregisters in onDestroy. LOGIN
 * results arrive through serviceSuccess or serviceFailure. On success it logs into EMChat with an
 * id built from the member id, opens MainActivity and finishes. The public static currentActivity
 * exposes the live instance.
 */
package com.melveren.frigoal.module.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.ShareManager;
import com.melveren.frigoal.logic.callback.LogoutCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.umeng.analytics.MobclickAgent;
import com.tencent.connect.common.a_2;
import com.tencent.mm.sdk.modelmsg.SendAuth.Req;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseActivity implements LogoutCallback, ServiceListener {
	private LinearLayout wxLoginButton;
	private LinearLayout qqLoginButton;
	/**
	 * Set in initLayout and cleared in onDestroy only while it still refers to this instance, so a
	 * newer LoginActivity's reference survives an older one's destruction.
	 */
	public static Activity currentActivity;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_login);
		currentActivity = this;
		// Pairs with removeListener in onDestroy; without it, LOGIN results would never reach
		// serviceSuccess or serviceFailure.
		appLogic.getMessageStore().addListener(this);
		// wxApi and mTencent are created here, so initLayout must run before onClick uses them.
		wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);

		wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
	}

	@Override
	public final void initViews() {
		qqLoginButton = (LinearLayout) findViewById(R.id.btn_qqlogin);
		wxLoginButton = (LinearLayout) findViewById(R.id.btn_wxlogin);

		qqLoginButton.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void onLogout() {
		dismissDialog();
	}

	public void login(View v) {
		Intent intent = new Intent(this, PhoneLoginOrRegActivity.class);
		startActivity(intent);
	}

	private IWXAPI wxApi;

	private Tencent mTencent;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results with other request codes are ignored, including the super call; the intent is
		// passed on only when resultCode is 10101.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				a_2.a(intent, new QqLoginListenerSimple(this));
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_wxlogin: {

			MobclickAgent.onEvent(this, "login_p_wx_btn");
			// 微信登录
			ShareManager.getInstance().init(this, null);
			// When WeChat is not installed, only the analytics event above is recorded and no
			// dialog appears.
			if (ShareManager.getInstance().isWeixinInstalled()) {
				ActivityUtils.onEvent(this, 9001);
				showLoadingDialogRes(R.string.loading_wx_login);
				Req req = new Req();
				// 授权读取用户信息
				req.scope = "snsapi_userinfo";
				req.state = "login";
				wxApi.sendReq(req);
			}

			break;
		}
		case R.id.btn_qqlogin: {
			MobclickAgent.onEvent(this, "login_p_qq_btn");
			ShareManager.getInstance().init(this, null);
			if (ShareManager.getInstance().isQQInstalled()) {
				ActivityUtils.onEvent(this, 9000);
				showLoadingDialogRes(R.string.loading_qq_login);
				if (mTencent != null) {
					mTencent.login(this, "get_user_info,get_simple_userinfo", new QqLoginListener(this));
				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appLogic.getMessageStore().removeListener(this);
		if (currentActivity == this) {
			currentActivity = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Closes any loading dialog still open on return from the WeChat or QQ client.
		dismissDialog();

	}

	@Override
	public void serviceCallback(ActionTypes actionTypes, int statusCode, Object obj) {

	}

	@Override
	public void serviceFailure(ActionTypes actionTypes, Object obj, int errorCode) {
		switch (actionTypes) {
		case LOGIN:
			dismissDialog();
			ToastUtils.show(obj);
			break;

		default:
			break;
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionTypes, Object obj, Object obj1) {
		switch (actionTypes) {
		case LOGIN:
			dismissDialog();
			// A LOGIN success with a null second payload only closes the dialog and leaves the
			// user on this screen.
			if (obj1 != null) {
				MobclickAgent.onEvent(this, "login");
				// The chat id is the member id prefixed with "vvli__", e.g. member 42 gives
				// "vvli__42"; the next line logs in with the same string.
				VvliApplication.currentUser = "vvli__" + getLoginUser().getMemberId();
				EMChatManager.getInstance().login("vvli__" + getLoginUser().getMemberId(), "CHAT_PASSWORD_PLACEHOLDER", new ChatLoginCallback(this));
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				// Finishing removes the login screen, so Back from MainActivity does not return
				// here.
				finish();
			}
			break;
		default:
			break;
		}
	}

}
