/*
 * Shows a read-only profile of one user passed in the launch intent: avatar, name, sex and
 * birthday. initViews takes the User from the "member" extra, and initData renders it. The avatar
 * goes through AppHelper.loadImageWithMode together with the user's sex and the Picasso instance.
 * All three service-listener methods are empty, so the screen sends no requests of its own.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class HeAccountProfileActivity extends BaseActivity implements ServiceListener{

	private User user;
	private TextView backButton;
	private TextView titleView;
	private XCRoundImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	private TextView birthdayView;
	/**
	 * Created in initLayout and used only for the avatar load.
	 */
	private Picasso picasso;
	
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_he_account_profile);
		picasso = Picasso.with(this);
	}

	@Override
	public final void initViews() {
		// Expects a serializable User stored under the "member" key.
		user = (User) getIntent().getSerializableExtra("member");
		backButton = (TextView) this.findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.title_text);
		titleView.setText("TA的资料");
		nameView = (TextView) this.findViewById(R.id.name_text);
		avatarView= (XCRoundImageView) this.findViewById(R.id.avatar_view);
		sexView = (TextView) this.findViewById(R.id.complete_profile_sex_text);
		birthdayView = (TextView) this.findViewById(R.id.complete_profile_birth_date_text);
	}

	@Override
	public final void initData() {
		if (user != null) {
			AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), this.avatarView, picasso);
		}
		nameView.setText(user.getName());
		// Sex code 0 shows 男, and any other value shows 女.
		sexView.setText(user.getSex() == 0 ? "男" : "女");
		// Uses the yyyy-MM-dd pattern: four-digit year, then two-digit month and day, joined by
		// hyphens.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		birthdayView.setText(format.format(user.getBirthday()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		}
		
	}

	@Override
	public void serviceCallback(ActionTypes type, int nextAction, Object serviceData) {
		
	}

	@Override
	public void serviceSuccess(ActionTypes type, Object result, Object serviceData) {
		
	}

	@Override
	public void serviceFailure(ActionTypes type, Object result, int code) {
		
	}
	
	/**
	 * Finishes the screen just as the back button does; the View parameter lets it serve as a
	 * click handler.
	 */
	public void back(View v) {
		finish();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
