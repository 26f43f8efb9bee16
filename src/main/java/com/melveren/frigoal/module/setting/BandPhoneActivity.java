/*
 * Binds a phone number to the user's account in two steps: request a verification code for the
 * entered number, then submit the number together with that code. Button clicks go through onClick
 * to two request methods, which check the inputs and pass this activity to the user service as its
 * listener. Results come back through serviceSuccess or serviceFailure, keyed by action type. The
 * view fields stay null until initViews assigns them, so clicks and callbacks rely on it having
 * run.
 */
package com.melveren.frigoal.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.CountdownController;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.logic.service.ServiceListener;

/***
 * 
 * 绑定手机
 *
 */
public class BandPhoneActivity extends BaseActivity implements
		ServiceListener {

	/** 标题栏 */
	private TextView titleText, backButton;

	/** 手机号文本框 */
	private EditText phoneInput;
	
	/** 验证码 */
	private EditText codeInput;
	
	/** 发送验证码按钮 */
	private Button sendCodeButton;
	
	/** 提交按钮 */
	private Button submitButton;
	
	/** 重新发送倒计时控制器 */
	private CountdownController countdownTimer;   

	@Override
	public final void initLayout() {
		setContentView(R.layout.band_phone_activity);
	}

	@Override
	public final void initViews() {
		titleText = (TextView) findViewById(R.id.back_title);
		backButton = (TextView) findViewById(R.id.back_btn);

		backButton.setOnClickListener(this);

		titleText.setText(getString(R.string.band_phone));
		
		phoneInput = (EditText) findViewById(R.id.et_ph);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (Button) findViewById(R.id.bt_send);
		submitButton = (Button) findViewById(R.id.bt_submit);

		// 添加点击按钮
		sendCodeButton.setOnClickListener(BandPhoneActivity.this);
		submitButton.setOnClickListener(BandPhoneActivity.this);
		
		// The countdown is tied to the send button but is started only in serviceSuccess for a
		// code request, not when the button is clicked.
		countdownTimer = new CountdownController(this, sendCodeButton);
	}

	@Override
	public final void initData() {

	}
	
	/**
	 * 绑定手机
	 */
	private void bindPhone()
	{
		// Only an empty string is rejected, so whitespace-only input is sent as is; the phone is
		// checked first, so with both fields empty only the no_phone toast appears.
		if (TextUtils.isEmpty(phoneInput.getText().toString()))
		{
			ToastUtils.show(R.string.no_phone, ToastUtils.ToastStatus.OK);
			return;
		}
		
		if (TextUtils.isEmpty(codeInput.getText().toString()))
		{
			ToastUtils.show(R.string.no_code, ToastUtils.ToastStatus.OK);
			return;
		}
		
		// The outcome arrives later through serviceSuccess or serviceFailure with the BNAD_PHONE
		// action.
		appLogic.getContactManager().getUserService().bindPhone(phoneInput.getText().toString(),
				codeInput.getText().toString(), this);
	}
	
	/**
	 * 发送绑定手机验证码
	 */
	private void sendBindPhoneCode()
	{
		// 发送验证码到手机
		if (TextUtils.isEmpty(phoneInput.getText().toString()))
		{
			// Only the phone number is needed here; the code field is not read until submit.
			ToastUtils.show(R.string.no_phone, ToastUtils.ToastStatus.OK);
			return;
		}
		else
			appLogic.getContactManager().getUserService().sendBindCode(phoneInput.getText().toString(), this);
	}
	
	@Override
	public void onClick(View view)
	{
		// Ids that match no case fall through to default and are ignored.
		switch (view.getId())
		{
			case R.id.back_btn:
				finish();
				break;
				
			case R.id.bt_send:
				sendBindPhoneCode();
				break;
				
			case R.id.bt_submit:
				bindPhone();
				break;
				
			default:
				break;
		}
	}

	/**
	 * Progress callbacks are ignored; only the success and failure callbacks act.
	 */
	@Override
	public void serviceCallback(ServiceListener.ActionTypes action, int status,
			Object data) {
		// 请求回调
	}

	@Override
	public void serviceFailure(ServiceListener.ActionTypes action, Object obj,
			int status) {
		// 请求失败
        if (BandPhoneActivity.this.handleErrorCode(status)) {
            // Failure messages are shown only when handleErrorCode accepts the status; both
            // actions then show the server's message as is.
            switch (action) {
            case BNAD_PHONE_CODE:
            	ToastUtils.show(obj);
            	break;
            case BNAD_PHONE:
            	ToastUtils.show(obj);
            	break;
            default:
                break;
            }
        }
	}

	@Override
	public void serviceSuccess(ServiceListener.ActionTypes action, Object params,
			Object obj) {
		 // 请求成功
        switch (action) {
        // A confirmed code request starts the resend countdown on the send button.
        case BNAD_PHONE_CODE:
            //开启倒计时
            countdownTimer.startCountdown();
            break;
        case BNAD_PHONE:
            ToastUtils.show(R.string.band_phone_success, ToastStatus.OK);
            // After a successful bind the toast is shown first, then the screen closes.
            finish();
            break;
        }
		
	}
}
