/*
 * Receives the result of QQ authorization for LoginActivity. On completion, the response's string
 * form is parsed as JSON into OtherLogin. Its openid, access token, expiry and pay token go to the
 * user service's otherLogin, with the activity as listener. Error and cancel both close the
 * loading dialog, report an analytics event and show a toast.
 */
package com.melveren.frigoal.module.account;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.OtherLogin;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 接口实现：登录验证结果回调
 */
final class QqLoginListener implements IUiListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object arg0) {
		OtherLogin openid = JsonUtils.parseObject(arg0.toString(),
				OtherLogin.class);
		activity.appLogic.getContactManager().getUserService()
				.otherLogin(1, openid.getOpenid(),
						openid.getAccess_token(), openid.getExpires_in(),
						openid.getPay_token(), activity);
	}

	@Override
	public void onError(UiError arg0) {
		activity.dismissDialog();
		// The error path reports event 9004, while cancel reports 9002.
		ActivityUtils.onEvent(activity, 9004);
		ToastUtils.show(R.string.toast_qq_fail,
				ToastStatus.OK);
	}

	@Override
	public void onCancel() {
		activity.dismissDialog();
		ActivityUtils.onEvent(activity, 9002);
		ToastUtils.show(R.string.toast_qq_auth_cancel,
				ToastStatus.OK);
	}
}
