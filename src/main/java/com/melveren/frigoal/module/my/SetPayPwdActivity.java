/*
 * Collects a phone number, an SMS code and a new payment password, sets or resets the account's
 * payment password through the target service, and for some caller types returns the MD5-hashed
 * password to the caller. Callers launch it through one of the two static starters, which store
 * the calling activity in a static field and pass the type, money and msg extras plus either
 * targetId or bankDetail. initViews reads those extras back and wires the views. onClick checks
 * input and fires asynchronous service calls with this activity as listener. serviceSuccess and
 * serviceFailure then close the loading dialog, start the code countdown or build the result
 * according to type.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.utils.CountdownController;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

/**
 * 设置/修改支付密码
 */
public class SetPayPwdActivity extends BaseActivity implements ServiceListener {
	private Button submitButton, codeButton;
	private CountdownController countDownHelper;
	private EditText phoneEdit, codeEdit, pwdEdit;
	private TextView titleText;

	private String msg;
	private String money;

	/**
	 * Written by both starters and shared by every instance, so the most recent launch wins; its
	 * class becomes the component of the result intent for types 1001 and 1003.
	 */
	private static Activity activity;
	private String targetId;
	/**
	 * Defaults to 0 when the extra is missing; only serviceSuccess reads it, to pick what result
	 * to send back.
	 */
	private int type;
	private BankDetail bankDetail;
	private InputMethodManager inputMethodManager;

	public static void startForTarget(Activity activity2, String targetId,
			int type, String money, int requestCode, String msg) {
		// This starter sends no bankDetail, so bankDetail is null in the started screen.
		activity = activity2;
		Intent intent = new Intent(activity2, SetPayPwdActivity.class);
		intent.putExtra("targetId", targetId);
		intent.putExtra("type", type);
		intent.putExtra("msg", msg);
		intent.putExtra("money", money);
		activity2.startActivityForResult(intent, requestCode);

	}
    
	//提现信息
	public static void startForBankDetail(Activity activity2, int type,
			String money, int requestCode, BankDetail bankDetail, String msg) {
		// This starter sends no targetId, so targetId is null in the started screen.
		activity = activity2;
		Intent intent = new Intent(activity2, SetPayPwdActivity.class);
		intent.putExtra("bankDetail", bankDetail);
		intent.putExtra("type", type);
		intent.putExtra("money", money);
		intent.putExtra("msg", msg);
		activity2.startActivityForResult(intent, requestCode);

	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setpaypwd);

	}

	@Override
	public final void initViews() {
		targetId = getIntent().getStringExtra("targetId");
		type = getIntent().getIntExtra("type", 0);
		money = getIntent().getStringExtra("money");
		msg = getIntent().getStringExtra("msg");
		bankDetail = (BankDetail) getIntent().getSerializableExtra("bankDetail");

		phoneEdit = (EditText) findViewById(R.id.edit_phonenumber);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);

		submitButton = (Button) findViewById(R.id.ib_ok);
		codeButton = (Button) findViewById(R.id.btn_send_code);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("设置支付密码");
		findViewById(R.id.btn_back).setOnClickListener(this);
		// Login type 0 shows the account's own phone number locked; any other login type leaves
		// the field empty and editable.
		if (getLoginUser().getLoginType() != 0) {
			phoneEdit.setHint("手机号");
			phoneEdit.setEnabled(true);
		} else {
			phoneEdit.setText(getLoginUser().getPhoneNumber());
			phoneEdit.setEnabled(false);
		}
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		// Bound to codeButton; it is started only after a code request succeeds, not when the
		// button is pressed.
		countDownHelper = new CountdownController(this, codeButton);

	}

	@Override
	public final void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确定
		case R.id.ib_ok: {
			// The first failing check sets the message and the rest are skipped: code "12" yields
			// the 4-digit message even if the password is empty. Only minimum lengths are checked,
			// so a 5-digit code passes.
			String errorString = null;
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				errorString = getString(R.string.login_et_phone_invalid);
			} else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				errorString = getString(R.string.login_et_fuoncode_invalid);
			} else if (!TextUtils.isEmpty(codeEdit.getText().toString())
					&& codeEdit.getText().toString().length() < 4) {
				errorString = "请输入4位验证码";
			} else if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
				errorString = getString(R.string.login_et_pwd_invalid);
			} else if (!TextUtils.isEmpty(pwdEdit.getText().toString())
					&& pwdEdit.getText().toString().length() < 6) {
				errorString = "请输入6位密码";
			}

			if (!TextUtils.isEmpty(errorString)) {
				ToastUtils.show(errorString);
				return;
			}
			showLoadingDialog("正在设置支付密码...");
			// Mode is 2 when getHasPayPassword is anything but exactly "true" (null included) and
			// 3 otherwise. Only the MD5 of the password is sent.
			appLogic.getContactManager().getTargetService().setOrUpdatePayPwd(
					codeEdit.getText().toString(),
					!"true".equals(getLoginUser().getHasPayPassword()) ? 2 : 3,
					Md5Utils.md5(pwdEdit.getText().toString()),
					phoneEdit.getText().toString(), this);
		}

			break;
		// 获取验证码
		case R.id.btn_send_code:
			// An empty phone returns before the loading dialog is shown.
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				ToastUtils.show(R.string.login_et_phone_invalid, ToastStatus.OK);
				return;
			} else {
				showLoadingDialog("获取验证码");
			}
			// Uses the same 2-or-3 rule as the submit call, so the code is requested for the same
			// mode the password call will use.
			if (!"true".equals(getLoginUser().getHasPayPassword())) {// 如果是设置，调用设置的接口
				appLogic.getContactManager().getTargetService().getPayConfirmCode(2, phoneEdit.getText().toString(), this);
			} else {// 重置，调用重置的接口
				appLogic.getContactManager().getTargetService().getPayConfirmCode(3, phoneEdit.getText().toString(), this);
			}

			break;
		case R.id.btn_back:
			// Hides the soft keyboard through the phone field's window token before the screen
			// closes.
			inputMethodManager = (InputMethodManager) phoneEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					phoneEdit.getWindowToken(), 0);
			finish();
			break;
		}

	}

	@Override
	public void serviceCallback(ActionTypes types, int msg, Object obj) {

	}

	@Override
	public void serviceFailure(ActionTypes types, Object msg, int errorCode) {
		// The dialog is dismissed and the message shown only when handleErrorCode returns true.
		if (handleErrorCode(errorCode)) {
			switch (types) {
			case GET_PAY_CONFRIM_CODE:
				dismissDialog();
				ToastUtils.show(msg);
				break;
			case SETORUPDATE_PAY_PWD:
				dismissDialog();
				ToastUtils.show(msg);
				break;
			case GET_CONFRIM_CODE:
				dismissDialog();
				// Unlike the other two cases, this one passes the message's string form to the
				// toast.
				ToastUtils.show(msg.toString());
				break;
			}

		}
	}

	@Override
	public void serviceSuccess(ActionTypes types, Object msg, Object obj) {
		switch (types) {
		// 获取验证码
		case GET_PAY_CONFRIM_CODE:
			dismissDialog();
			// Starts the countdown on codeButton now that a code has been sent.
			countDownHelper.startCountdown();

			break;
		case SETORUPDATE_PAY_PWD:
			dismissDialog();
			// Type 0 sets no result and leaves this screen open.
			if (type == 0) {

			} else if (type == 1001) {
				// Types 1001 and 1003 return the same extras: targetId, money and a hash
				// recomputed from the current password field. With no stored caller, nothing is
				// returned and the screen stays open.
				if (activity != null) {
					Intent intent = new Intent(SetPayPwdActivity.this,
							activity.getClass());
					intent.putExtra("targetId", targetId);
					intent.putExtra("money", money);
					intent.putExtra("pwd",
							Md5Utils.md5(pwdEdit.getText().toString()));
					SetPayPwdActivity.this.setResult(Activity.RESULT_OK, intent);
					finish();

				}
			} else if (type == 1002) {
				// Type 1002 returns money, bankDetail and the password hash, addressed to
				// WithDrawMoneyActivity, without checking the stored caller.
				Intent intent2 = new Intent(SetPayPwdActivity.this,
						WithDrawMoneyActivity.class);
				intent2.putExtra("money", money);
				intent2.putExtra("bankDetail", bankDetail);
				intent2.putExtra("pwd",
						Md5Utils.md5(pwdEdit.getText().toString()));
				SetPayPwdActivity.this.setResult(Activity.RESULT_OK, intent2);
				finish();

			} else if (type == 1003) {
				if (activity != null) {
					Intent intent3 = new Intent(SetPayPwdActivity.this,
							activity.getClass());
					intent3.putExtra("targetId", targetId);
					intent3.putExtra("money", money);
					intent3.putExtra("pwd",
							Md5Utils.md5(pwdEdit.getText().toString()));
					SetPayPwdActivity.this
							.setResult(Activity.RESULT_OK, intent3);
					finish();

				}
			}

		}
	}

}
