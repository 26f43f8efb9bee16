/*
 * Runs a recharge screen that reads an amount, checks it, and asks the target service for a WeChat
 * or Alipay order, with this activity as the listener. A loading dialog stays up from the request
 * until serviceSuccess or serviceFailure dismisses it. On success the returned order goes to
 * WxPayHelper. Only the Alipay path is given mHandler, a PayResultHandler bound to this activity,
 * so only Alipay results come back through it.
 */
package com.melveren.frigoal.module.my;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.PayWeixin;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.wxapi.WxPayHelper;
import com.melveren.frigoal.common.utils.StringUtils;

public class PayMypackageActivity extends BaseActivity implements ServiceListener{
	private TextView backButton;
	private TextView titleView;
	private EditText amountInput;
	private Button weixinPayButton;
	private Button alipayButton;
	/**
	 * Built once per activity instance; the WeChat call passes null where Alipay passes this
	 * handler.
	 */
	private Handler mHandler = new PayResultHandler(this);
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_pay_mypackage);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.contacts_title);
		titleView.setText("充值");

		backButton.setOnClickListener(this);
		amountInput = (EditText) findViewById(R.id.pay_packageinput);
		weixinPayButton = (Button) findViewById(R.id.pay_by_weixin);
		alipayButton = (Button) findViewById(R.id.pay_by_alipay);
		weixinPayButton.setOnClickListener(this);
		alipayButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.pay_by_weixin:
				ActivityUtils.onEvent(this, 5002);
				// The empty check comes first so that blank input gets the prompt before any
				// parsing.
				if (TextUtils.isEmpty(amountInput.getText().toString())){
					ToastUtils.show("请输入充值金额，大于1元");
					return;
				}
				// parseDouble falls back to 0, so text that won't parse, such as "abc", fails the
				// check like "0.5" does, while "1" passes.
				if (StringUtils.parseDouble(amountInput.getText().toString(), 0)<1){
					ToastUtils.show("请输入充值金额，大于1元");
					return;
				}
				showLoadingDialog("正在获取订单");
				// The amount is sent as the typed text, for example "1.50", not as the parsed
				// double.
				appLogic.getContactManager().getTargetService().requestWeixinPay(0L, 1, amountInput.getText().toString(), null, this);
				break;
			case R.id.pay_by_alipay:
				ActivityUtils.onEvent(this, 5003);
				if (TextUtils.isEmpty(amountInput.getText().toString())){
					ToastUtils.show("请输入充值金额，大于1元");
					return;
				}
				if (StringUtils.parseDouble(amountInput.getText().toString(), 0)<1){
					ToastUtils.show("请输入充值金额，大于1元");
					return;
				}
				showLoadingDialog("正在获取订单");
				appLogic.getContactManager().getTargetService().requestAlipay(0L, 1, amountInput.getText().toString(), null, this);
				break;
			default:
				break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int position, Object extra) {

	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object extra, int what) {
		dismissDialog();
		// Failures are shown only when handleErrorCode accepts the code. Action types other than
		// the two pay types show nothing.
		if (!handleErrorCode(what)) {
			return;
		}

		switch (actionType) {
			case PAY_WEIXIN: {
				ToastUtils.show(extra);
				break;
			}
			case ALIPAY: {
				ToastUtils.show(extra);
				break;
			}
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object postData, Object extra) {
		switch (actionType) {
			case PAY_WEIXIN:
				// The dialog is dismissed before the null check, so a success with no order closes
				// it and does nothing else.
				dismissDialog();
				if (extra!=null){
					// extra must be a PayWeixin here; any other type would throw a
					// ClassCastException.
					WxPayHelper.pay((PayWeixin)extra, null, null, null, this);
				}
				break;
			case ALIPAY:
				dismissDialog();
				if (extra!=null){
					// The Alipay order is passed as its string form.
					WxPayHelper.payAlipay(extra.toString(), mHandler, null, null, this, 1);
				}
				break;
		}
	}
}
