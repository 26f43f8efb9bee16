/*
 * Lets the user type feedback and submit it through the contact manager's target service, with the
 * outcome coming back through the ServiceListener callbacks. The back title button hides the soft
 * keyboard and closes the screen. The right title button checks the text, shows a loading dialog
 * and starts the submit, passing this activity as listener. A FEEDBACK success dismisses the
 * dialog, shows a toast and closes the screen. A FEEDBACK failure dismisses the dialog and toasts
 * the returned data, so the screen stays open for another try.
 */
package com.melveren.frigoal.module.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

public class FeedbackActivity extends BaseActivity implements ServiceListener {
	private TextView backView;
	private TextView submitView;
	private EditText contentEdit;
	private TextView titleView;

	private InputMethodManager imm;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public final void initViews() {
		// The shared title bar's right-hand view is reused as the submit button: it is made
		// visible and relabelled here, and both title views send their clicks to onClick.
		backView = (TextView) findViewById(R.id.commen_title_back);
		submitView = (TextView) findViewById(R.id.commen_title_view);
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		submitView.setVisibility(View.VISIBLE);
		submitView.setText(getString(R.string.str_title_feedback_right));
		submitView.setTextColor(getResources().getColor(R.color.lowyellow));

		contentEdit = (EditText) findViewById(R.id.edt_feedback);

		titleView = (TextView) findViewById(R.id.common_title_tv);
		titleView.setText(getString(R.string.str_title_feedback));
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commen_title_back:
			// The keyboard is hidden using the edit field's window token before the activity
			// finishes.
			imm = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			finish();

			break;
		case R.id.commen_title_view:
			// TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
			// passes this check and is submitted.
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				ToastUtils.show(R.string.str_edt_content_null, ToastStatus.OK);
			} else {
				showLoadingDialogRes(R.string.str_loading_submit_feedback);
				// The result of this call comes back to serviceSuccess or serviceFailure under the
				// FEEDBACK action type, and both of them dismiss the loading dialog shown just
				// above.
				appLogic.getContactManager().getTargetService().submitFeedback(contentEdit.getText().toString(), this);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int progress, Object data) {

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object responeObj, Object cacheObj) {
		switch (actionType) {
		case FEEDBACK:
			dismissDialog();
			ToastUtils.show(R.string.str_submit_feedback_success, ToastStatus.OK);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data, int errorCode) {
		// The FEEDBACK branch below runs only when handleErrorCode returns true; otherwise the
		// method returns here and does nothing more.
		if (!handleErrorCode(errorCode)) {
			return;
		}
		switch (actionType) {
		case FEEDBACK:
			dismissDialog();
			ToastUtils.show(data);
			break;

		default:
			break;
		}
	}
}
