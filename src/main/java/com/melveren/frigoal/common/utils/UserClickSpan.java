package com.melveren.frigoal.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

/**
 * A member's name in a text: tapping it opens the member's page.
 */
public final class UserClickSpan extends ClickableSpan {

	final LogicManager logicManager;
	private final Context context;
	private final User user;

	public UserClickSpan(LogicManager logicManager, Context context, User user) {
		this.logicManager = logicManager;
		this.context = context;
		this.user = user;
	}

	@Override
	public void onClick(View widget) {
		HeTargetListActivity.startWithUser((Activity) context, user);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.app_holo_blue));
		ds.setUnderlineText(false);
	}
}
