/*
 * Shows the about screen with its title and the current version, and hides one entry. Taps are
 * routed to closing the screen, opening the terms page in ServiceWebActivity, a manual update
 * check, or an email draft for feedback or business contact. The layout is set in initLayout, and
 * views are looked up in initViews, where findViewById needs that layout already set. The activity
 * itself is the click listener for every entry.
 */
package com.melveren.frigoal.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.umeng.update.UmengUpdateAgent;

/**
 * @description 关于我们界面
 */

public class AboutWeActivity extends BaseActivity {
	
	// 导航条
	private TextView		backButton;
	private TextView		titleText;
	
	// 界面views
	private TextView		versionText;
	private TextView		updateButton;
	private TextView		hiddenButton;
	private TextView		helpButton;
	private LinearLayout	feedbackLayout;
	private LinearLayout	cooperationLayout;
	private TextView		termsButton;
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_about_we);
	}
	
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.title_back_button);
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.about_as));
		
		versionText = (TextView) findViewById(R.id.activity_about_we_version);
		termsButton = (TextView) findViewById(R.id.activity_about_we_terms);
		updateButton = (TextView) findViewById(R.id.activity_about_we_check_update);
		hiddenButton = (TextView) findViewById(R.id.activity_about_we_hidden);
		helpButton = (TextView) findViewById(R.id.activity_about_we_help);
		feedbackLayout = (LinearLayout) findViewById(R.id.activity_about_we_feedback);
		cooperationLayout = (LinearLayout) findViewById(R.id.activity_about_we_cooperation);
		
		hiddenButton.setVisibility(View.GONE);
		
		updateButton.setOnClickListener(this);
		hiddenButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		termsButton.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		cooperationLayout.setOnClickListener(this);
		
		// Only the first element of the returned version array is shown.
		String[] version_info = CommonUtils.getAppVersion();
		versionText.setText("当前版本号:" + version_info[0]);
	}
	
	@Override
	public final void initData() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back_button:
				finish();
				break;
			case R.id.activity_about_we_terms:
				// 加载服务条款
				ServiceWebActivity.start(this, 0, "http://www.company.example/tos.htm?source=Android");
				break;
			case R.id.activity_about_we_check_update:
				// 结合友盟检测新版本
				UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));
				UmengUpdateAgent.update(this);
				break;
			case R.id.activity_about_we_feedback: {
				// ACTION_SENDTO with a mailto URI offers only email apps and prefills the subject.
				// startActivity throws ActivityNotFoundException if no such app exists.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:feedback@company.example"));
				intent.putExtra(Intent.EXTRA_SUBJECT, "这是一封意见反馈");
				startActivity(intent);
				break;
			}
			case R.id.activity_about_we_cooperation: {
				// Same email draft pattern as feedback, with a different recipient and subject.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:business@company.example"));
				intent.putExtra(Intent.EXTRA_SUBJECT, "商务合作");
				startActivity(intent);
				break;
			}
		}
	}
}
