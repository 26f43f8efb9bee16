/*
 * Handles QQ authorization results for LoginActivity. On completion, the response JSON is parsed
 * into OtherLogin, and its openid, access token, expiry and pay token go to the user service's
 * otherLogin with the activity as listener. Cancel and error close the dialog and show a toast,
 * but unlike QqLoginListener they report no analytics event.
 */
package com.melveren.frigoal.module.account;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.OtherLogin;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 接口实现：登录验证结果回调(简化版)
 */
final class QqLoginListenerSimple implements IUiListener {
	final LoginActivity activity;

	QqLoginListenerSimple(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.dismissDialog();
		ToastUtils.show(R.string.toast_qq_auth_cancel, ToastStatus.OK);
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
		ToastUtils.show(R.string.toast_qq_fail, ToastStatus.OK);
	}
}
