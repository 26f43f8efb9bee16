/*
 * Receives WeChat SDK callbacks. initViews passes the launching intent to the WeChat API, which
 * calls back onResp. A login authorization is forwarded to the user service as a third-party
 * login. A denied or canceled authorization shows a toast and closes the activity, and responses
 * of any other type close it immediately.
 */
package com.melveren.frigoal.wxapi;

import android.view.View;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onClick(View v) {
	}

	@Override
	public final void initViews() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public final void initLayout() {
	}

	@Override
	public final void initData() {
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 1: response to an authorization (login) request
		if (resp.getType() == 1) {
			// Only an authorization response carries the state and code used below.
			SendAuth.Resp r = (SendAuth.Resp) resp;
			if (r != null && "login".equals(r.state)) {
				String code = r.code;
				// login type 2 with the WeChat authorization code
				LogicManager.getInstance().getContactManager().getUserService().otherLogin(
						2, code, null, null, null,
						new LoginServiceListener(this));
				// Returning here skips finish(), so the activity stays open while the login
				// request runs.
				return;
			}
			// only a denied (-4) or canceled (-2) authorization is handled here
			if (r.errCode != -4 && r.errCode != -2) {
				// Authorization responses that are neither the login state nor denied or canceled
				// return here without finishing.
				return;
			}
			ActivityUtils.onEvent(this, 9005);
			ToastUtils.show(
					getString(R.string.wx_cancel));
		}
		// Reached for denied or canceled authorizations and for every non-authorization response.
		finish();
	}

}
