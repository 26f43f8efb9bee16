/*
 * Lets the logged-in user edit their name. The field starts with the current name. Save sends the
 * new name and the user's current sex to the user service, with this activity as the listener. On
 * success it dismisses the loading dialog, passes the login user to appLogic, shows a toast and
 * closes. On failure, if handleErrorCode approves, it dismisses the dialog and toasts the returned
 * object.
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

public class UpdateNickNameActivity extends BaseActivity implements ServiceListener {

	private EditText nickNameEdit;
	private TextView backButton;
	private TextView saveButton;
	private TextView titleText;

	@Override
	public final void initLayout() {
		setContentView(R.layout.layout_set_name);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.backButton);
		// The header's right-hand text view serves as the save button, so onClick matches it by
		// headerRightText.
		saveButton = (TextView) findViewById(R.id.headerRightText);
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setTextColor(getResources().getColor(
				R.color.title_main_text_color));
		titleText = (TextView) findViewById(R.id.headerTitle);
		titleText.setText("修改姓名");
		nickNameEdit = (EditText) findViewById(R.id.nick_name_edit);
	}

	@Override
	public final void initData() {
		nickNameEdit.setText(getLoginUser().getName());
		// Places the cursor after the last character of the preloaded name.
		nickNameEdit.setSelection(getLoginUser().getName().length());
	}

	@Override
	public void serviceCallback(ActionTypes action, int result, Object object) {

	}

	// The service processing failed
	@Override
	public void serviceFailure(ActionTypes action, Object object, int status) {
		// The failure is handled here only when handleErrorCode returns true, and then only for
		// UPDATE_MEMBER_DETAIL.
		if (handleErrorCode(status)) {
			switch (action) {
			case UPDATE_MEMBER_DETAIL:
				dismissDialog();
				ToastUtils.show(object);
				break;
			default:
				break;
			}
		}
	}

	// The service success
	@Override
	public void serviceSuccess(ActionTypes action, Object strDate, Object object2) {
		switch (action) {
		case UPDATE_MEMBER_DETAIL:
			dismissDialog();
			appLogic.notifyLoginUser(getLoginUser());
			ToastUtils.show("你的姓名已修改");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			InputMethodManager imm = (InputMethodManager) nickNameEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before the screen closes.
			imm.hideSoftInputFromWindow(nickNameEdit.getWindowToken(), 0); // 强制隐藏键盘
			finish();
			break;
		case R.id.headerRightText:
			// An empty field shows a prompt instead of calling the service. A name of only spaces
			// is not empty, so it is still sent.
			if (!TextUtils.isEmpty(nickNameEdit.getText().toString())) {
				showLoadingDialog("请稍后");
				appLogic.getContactManager()
						.getUserService()
						.updateMemberDetail(nickNameEdit.getText().toString(),
								getLoginUser().getSex(), "", "", "", "", this);
			} else {
				ToastUtils.show("请输入你的姓名");
			}
			break;
		default:
			break;
		}
	}

}
