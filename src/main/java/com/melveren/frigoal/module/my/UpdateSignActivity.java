/*
 * Lets the logged-in user edit their signature. initViews binds the title bar and input, and
 * initData shows the stored signature. Pressing save sends the typed text to the user service,
 * with this activity as the listener. The loading dialog opened on save is dismissed in
 * serviceSuccess or serviceFailure, but only for the UPDATE_MEMBER_DETAIL action. Cancel hides the
 * soft keyboard before finishing.
 */
package com.melveren.frigoal.module.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

public class UpdateSignActivity extends BaseActivity implements ServiceListener {
	EditText signInput;
	TextView countHint;

	private TextView cancelButton;
	private TextView saveButton;
	private TextView titleView;
	private View signContainer;
	/**
	 * Used here only to build the initial count hint, so the hint starts at 30 characters.
	 */
	int maxLength = 30;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_update_sign);

	}

	@Override
	public void initViews() {
		cancelButton = (TextView) findViewById(R.id.title_bar_cancel);
		saveButton = (TextView) findViewById(R.id.title_bar_confirm);
		saveButton.setText("保存");
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		saveButton.setTextColor(getResources().getColor(
				R.color.btn_text_colro_selector));
		titleView = (TextView) findViewById(R.id.title_bar_title);
		titleView.setText("个人签名");
		signInput = (EditText) findViewById(R.id.et_sign);
		countHint = (TextView) findViewById(R.id.update_sign_tv_textcount);
		countHint.setText("您还可以输入" + maxLength + "个字符");
		signContainer =findViewById(R.id.update_sign_ll);
		 signContainer.setOnClickListener(new SignClearListener(this));
		signInput.addTextChangedListener(new SignLengthWatcher(this));

	}

	@Override
	public void initData() {
		if (!TextUtils.isEmpty(getLoginUser().getSignature())) {
			// The old signature becomes a hint, not text, so the field starts empty and save needs
			// newly typed text.
			signInput.setHint(getLoginUser().getSignature());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_cancel://隐藏键盘
			InputMethodManager imm = (InputMethodManager) signInput
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(signInput.getWindowToken(), 0);
			finish();
			break;
		case R.id.title_bar_confirm:
			// Text that is empty sends no request and shows only a toast, so no dialog is left
			// open.
			if (!TextUtils.isEmpty(signInput.getText().toString())) {
				showLoadingDialog("请稍后");
				// Only the sex and signature arguments carry values here; the other three string
				// fields are sent as empty strings.
				appLogic.getContactManager().getUserService()
						.updateMemberDetail("", getLoginUser().getSex(),
								"", "", "",
								signInput.getText().toString(), this);
			} else {
				ToastUtils.show("请输入你的个人签名");
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void serviceCallback(ActionTypes t, int eventCode,
			Object result) {

	}

	@Override
	public void serviceSuccess(ActionTypes t, Object result,
			Object flag) {
		switch (t) {
		case UPDATE_MEMBER_DETAIL:
			dismissDialog();
			ToastUtils.show("你的个性签名已更新");
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void serviceFailure(ActionTypes t, Object result,
			int errorCode) {
		// The dialog is dismissed and the result shown only when handleErrorCode returns true.
		if (handleErrorCode(errorCode)) {
			switch (t) {
			case UPDATE_MEMBER_DETAIL:
				dismissDialog();
				ToastUtils.show(result);
				break;
			default:
				break;
			}
		}

	}

}
