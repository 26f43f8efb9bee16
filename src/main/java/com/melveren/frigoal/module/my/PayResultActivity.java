package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

/**
 * Result screen for a top-up. The service callbacks are empty, so service results change nothing
 * here.
 */
public class PayResultActivity extends BaseActivity implements ServiceListener{
	private TextView backButton;
	private TextView titleView;
	private TextView doneButton;
	private TextView confirmButton;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_pay_result);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.contacts_title);
		// The title bar's right-hand button is shown and labelled "完成" here. Its clicks reach
		// onClick and close the screen.
		doneButton = (TextView) findViewById(R.id.title_rt_btn);
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setText("完成");
		titleView.setText("充值结果");

		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
	}

	@Override
	public void onClick(View v) {
		// The back and done buttons close the screen; other clicks do nothing here.
		switch (v.getId()) {
			case R.id.back_btn:
			case R.id.title_rt_btn:
				finish();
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

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object postData, Object extra) {

	}
}
