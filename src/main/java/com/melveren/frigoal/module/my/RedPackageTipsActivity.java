/*
 * Shows the red packet rules page under the title "红包规则", and its back button closes it.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;

public class RedPackageTipsActivity extends BaseActivity {
	private TextView titleView;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_red_package_rule);
	}

	@Override
	public final void initViews() {
		// The listener is this activity, so the click reaches onClick, which finishes the screen.
		findViewById(R.id.back_btn).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.contacts_title);
		titleView.setText("红包规则");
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
			default:
				break;
		}
	}
}
