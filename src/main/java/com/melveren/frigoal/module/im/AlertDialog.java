package com.melveren.frigoal.module.im;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 确认对话框（Activity）。Extras: "msg", "title", "titleIsCancel" (hide the title), "cancel" (show
 * the cancel button). OK returns RESULT_OK.
 */
public class AlertDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melveren.frigoal.R.layout.alert_dialog);
		TextView titleView = (TextView) findViewById(com.melveren.frigoal.R.id.alert_title);
		TextView messageView = (TextView) findViewById(com.melveren.frigoal.R.id.alert_message);
		View cancelButton = findViewById(com.melveren.frigoal.R.id.btn_cancel);
		String msg = getIntent().getStringExtra("msg");
		String title = getIntent().getStringExtra("title");
		if (msg != null) {
			messageView.setText(msg);
		}
		if (title != null) {
			titleView.setText(title);
		}
		if (getIntent().getBooleanExtra("titleIsCancel", false)) {
			titleView.setVisibility(View.GONE);
		}
		if (getIntent().getBooleanExtra("cancel", false)) {
			cancelButton.setVisibility(View.VISIBLE);
		}
	}

	public void ok(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancel(View view) {
		finish();
	}
}
