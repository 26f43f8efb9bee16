/*
 * Screen where the user asks to supervise a target, identified by the targetId extra that start
 * sets. initViews looks up and wires the controls. initData fills two of those views from
 * PreferenceStore, so it depends on initViews having run first. Submit checks the typed reason and
 * sends an invite request with this activity as its ServiceListener. Success shows a toast, hides
 * the keyboard and closes the screen, and failure shows the error text.
 */
package com.melveren.frigoal.module.main.activity;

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
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

public class SendJudgeRequestActivity extends BaseActivity implements ServiceListener{

	private Button submitButton;
	private Button cancelButton;
	private TextView judgeCountView;
	private TextView dailyLimitView;
	private EditText reasonInput;

	private long targetId;
	
	/**
	 * Passes the target id as the long extra "targetId", which initViews reads back.
	 */
	public static void start(Activity fromActivity ,long targetId)
    {
        Intent i = new Intent(fromActivity , SendJudgeRequestActivity.class);
        i.putExtra("targetId", targetId);
        fromActivity.startActivity(i);
    }

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_create_target);
	}
	
	private TextView closeView;
	private TextView titleView;
	private TextView hintView;
	@Override
	public void initViews() {
		// Falls back to 0 when the extra is absent.
		targetId = getIntent().getLongExtra("targetId",0);
		closeView = (TextView)findViewById(R.id.close);
		hintView = (TextView)findViewById(R.id.hint_view);
		titleView = (TextView)findViewById(R.id.title_view);
		hintView.setVisibility(View.GONE);
		// The activity handles clicks for close, cancel and submit itself, and onClick tells them
		// apart by view id.
		closeView.setOnClickListener(this);
		titleView.setText("申请监督");

		submitButton = (Button)findViewById(R.id.reason_submit_button);
		cancelButton = (Button)findViewById(R.id.cancel_submit_button);
		judgeCountView = (TextView)findViewById(R.id.judge_count_view);
		dailyLimitView = (TextView)findViewById(R.id.daily_limit_view);
		reasonInput = (EditText)findViewById(R.id.edit_send_reason);

		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

    @Override
    public void initData() {
    	PreferenceStore store = new PreferenceStore();
    	// The label shows the daily maximum from PreferenceStore, and judgeCountView shows the
    	// stored judge count followed by "次".
    	dailyLimitView.setText("每天可申请监督" + new PreferenceStore().getSuperviseDailyMaxCount() + "个目标，今天剩余次数");
    	judgeCountView.setText(String.valueOf(store.getJudgeCount())+"次");
    }
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.cancel_submit_button:
				// Hides the soft keyboard using the reason field's window token, then finishes;
				// close below does the same.
				InputMethodManager manager0 = ((InputMethodManager) reasonInput.getContext()
		                .getSystemService(Context.INPUT_METHOD_SERVICE));
		        manager0.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
				finish();
				break;

			case R.id.close:
				InputMethodManager manager = ((InputMethodManager) reasonInput.getContext()
		                .getSystemService(Context.INPUT_METHOD_SERVICE));
		        manager.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
				finish();
		        break;
			
			case R.id.reason_submit_button:
				// The reason must be non-empty and at most 50 characters. For example, a
				// 51-character reason only shows a toast and sends nothing.
				if(TextUtils.isEmpty(reasonInput.getText().toString()))
				{
					ToastUtils.show("说句话呗，接受的机会会大些哟");
				}
				else if(!TextUtils.isEmpty(reasonInput.getText().toString())&& reasonInput.getText().toString().length()>50)
				{
					ToastUtils.show("申请监督理由不能超过50字");
				}
				else
				{
					// request code of the invite request
					ActivityUtils.onEvent(this, 11009);
					// The dialog is dismissed in serviceSuccess for INVATE_SUPER_USER, or in
					// serviceFailure when handleErrorCode accepts the code.
					showLoadingDialog("正在提交...");
					// Sends targetId, the fixed values 1 and 0, and the typed reason, with this
					// activity as the listener that receives the reply.
					appLogic.getContactManager().getTargetService().inviteSuperUser(targetId, 1,0, reasonInput.getText().toString(),this);
				}
				
				break;

		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int requestCode, Object obj) {

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object objData, Object objDataPage) {
		// Only INVATE_SUPER_USER is acted on; any other action type is ignored.
		switch (actionType) {
		
			case INVATE_SUPER_USER:
				dismissDialog();
				ToastUtils.show("申请监督请求已发送,等待对方确认");
				// The keyboard is hidden again here because the screen closes as soon as the
				// request succeeds.
				InputMethodManager manager0 = ((InputMethodManager) reasonInput.getContext()
		                .getSystemService(Context.INPUT_METHOD_SERVICE));
		        manager0.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
				finish();
			default:
				break;
			
		}
		
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object objData, int requestCode) {
		// An error is shown only when handleErrorCode accepts the request code. The message is
		// objData's text, so objData must not be null.
		if(handleErrorCode(requestCode)) {
        	dismissDialog();
            ToastUtils.show(objData.toString());
        }
		
	}
}
