/*
 * Screen for adding a withdrawal account: a bank card or an Alipay account, depending on the type
 * extra. start() puts type and a caller tag into the intent, and initViews reads them back and
 * relabels the form to match. Submit checks both fields, shows a loading dialog and calls addBank
 * with this activity as the listener. The ADD_BANK success or failure callback closes the dialog;
 * on success the screen finishes, and it first opens the withdraw-money screen when the caller tag
 * is "withdraw".
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

public class AddWithDrawCardActivity extends BaseActivity implements ServiceListener {
	private TextView backButton;
	private TextView titleView;
	private TextView nameLabel;
	private TextView accountLabel;
	private EditText nameInput;
	private EditText accountInput;
	private Button submitButton;

	private int type; // 收款类型: 2-银行卡, 其他-支付宝

	/**
	 * Caller tag from the intent; only the value "withdraw" changes behavior, in serviceSuccess.
	 */
	private String from;
	/**
	 * Puts type and from into the "type" and "from" extras, which initViews reads back under the
	 * same keys.
	 */
	public static void start(Activity context, int type, String from) {
		Intent intent = new Intent(context, AddWithDrawCardActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_add_with_draw_card);
	}

	@Override
	public final void initViews() {
		from = getIntent().getStringExtra("from");
		// A missing type extra defaults to 0, which takes the Alipay branch below.
		type = getIntent().getIntExtra("type", 0);

		backButton = (TextView) findViewById(R.id.toolbar_back);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		nameLabel = (TextView) findViewById(R.id.tv_name);
		accountLabel = (TextView) findViewById(R.id.tv_account);
		nameInput = (EditText) findViewById(R.id.et_name);
		accountInput = (EditText) findViewById(R.id.et_account);
		submitButton = (Button) findViewById(R.id.btn_submit);

		// Both the submit and back clicks come to onClick, which tells them apart by view id.
		submitButton.setOnClickListener(this);

		if (type == 2) {
			titleView.setText("添加银行卡");
			nameLabel.setText("姓名:");
			accountLabel.setText("卡号:");
			nameInput.setHint("持卡人姓名");
			accountInput.setHint("银行卡号");
		} else {
			titleView.setText("添加支付宝");
			nameLabel.setText("姓名:");
			accountLabel.setText("账号:");
			nameInput.setHint("用户姓名");
			accountInput.setHint("请输入支付宝账号");
		}
		backButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_back:
			finish();
			break;
		case R.id.btn_submit:
			// Checks the raw text, so input made only of spaces passes; each failed check shows a
			// toast and returns before any request is sent.
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				ToastUtils.show("请输入姓名");
				return;
			}
			if (TextUtils.isEmpty(accountInput.getText().toString())) {
				ToastUtils.show("请输入帐号");
				return;
			}

			// The dialog stays up until dismissDialog runs in the ADD_BANK branch of
			// serviceSuccess or serviceFailure.
			showLoadingDialog("正在提交");
			// This activity is passed as the listener, and its success and failure callbacks below
			// handle the ADD_BANK result.
			appLogic.getContactManager().getTargetService().addBank(type,
					nameInput.getText().toString(),
					accountInput.getText().toString(),
					this);

			break;
		}

	}

	/**
	 * Empty: this screen reacts to results only in serviceSuccess and serviceFailure.
	 */
	@Override
	public void serviceCallback(ServiceListener.ActionTypes action,
			int stateCode, Object objOrList) {
	}

	@Override
	public void serviceSuccess(ActionTypes action, Object objOrList, Object tag) {
		switch (action) {
		// Only ADD_BANK is handled; any other action type does nothing here.
		case ADD_BANK:
			dismissDialog();
			if (type == 2) {
				// The event id depends on type: 6004 for a bank card (type 2) and 6005 otherwise.
				ActivityUtils.onEvent(this, 6004);
			} else {
				ActivityUtils.onEvent(this,
						6005);
			}
			ToastUtils.show( "添加提现帐户成功");
			if ("withdraw".equals(from)) { // 直接去提现页面
				// Built from the current form text and type, not from the service result
				// objOrList.
				BankDetail detail = new BankDetail();
				detail.setAccount(accountInput.getText().toString());
				detail.setName(nameInput.getText().toString());
				detail.setType(type);
				WithDrawMoneyActivity.start(this, detail);

			}
			// Runs on every ADD_BANK success, so this screen closes even when the withdraw screen
			// has just been started.
			finish();
			break;
		}

	}

	@Override
	public void serviceFailure(ActionTypes action, Object objOrList, int resultType) {
		// The dialog is dismissed and the message shown only when handleErrorCode returns true for
		// this result type.
		if (handleErrorCode(resultType)) {
			switch (action) {
			case ADD_BANK:
				dismissDialog();
				// objOrList is passed straight to the toast as the error message.
				ToastUtils.show(objOrList);
				break;
			}
		}
	}
}
