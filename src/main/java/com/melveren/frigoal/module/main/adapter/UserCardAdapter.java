/*
 * Adapter for the user card. The card row shows the logged-in user's avatar, name and gender, and
 * the follow and fan counts of the given user. It also has seven menu rows, and the adapter itself
 * is their click listener. Each bind copies the given user's signature and constellation into the
 * session's login user. onClick dispatches on view id to start screens, logging analytics events
 * for the money, super-target, collect and service rows.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.HelpLinks;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.my.MyCollectTargetActivity;
import com.melveren.frigoal.module.my.MyIsSuperTargetActivity;
import com.melveren.frigoal.module.my.MyMoneyPackageActivity;
import com.melveren.frigoal.module.setting.ServiceWebActivity;
import com.melveren.frigoal.module.setting.SettingsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class UserCardAdapter extends BaseListAdapter implements View.OnClickListener {

	private Picasso picasso;
	/**
	 * User passed at construction; supplies the counts, signature and constellation, and is the
	 * user whose target list opens from the card.
	 */
	private User user;

	public UserCardAdapter(Context context, User user) {
		super(context);
		picasso = Picasso.with(context);
		this.user = user;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCardHolder holder;
		if (convertView == null) {
			holder = new UserCardHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.user_card_row, null);
			holder.targetListRow = (LinearLayout) convertView.findViewById(R.id.target_list_row);
			holder.settingsRow = (LinearLayout) convertView.findViewById(R.id.settings_row);
			holder.collectRow = (LinearLayout) convertView.findViewById(R.id.collect_row);
			holder.superTargetRow = (LinearLayout) convertView.findViewById(R.id.super_target_row);
			holder.moneyRow = (LinearLayout) convertView.findViewById(R.id.money_row);
			holder.chatRow = (LinearLayout) convertView.findViewById(R.id.chat_row);
			holder.serviceRow = (LinearLayout) convertView.findViewById(R.id.service_row);

			holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.avatar_image_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text_view);
			holder.genderIcon = (TextView) convertView.findViewById(R.id.gender_icon_view);
			holder.followCountText = (TextView) convertView.findViewById(R.id.follow_count_text_view);
			holder.fansCountText = (TextView) convertView.findViewById(R.id.fans_count_text_view);
			convertView.setTag(holder);
		} else {
			holder = (UserCardHolder) convertView.getTag();
		}

		// Listeners are set on every bind, recycled views included; with one shared listener,
		// onClick tells rows apart by view id.
		holder.targetListRow.setOnClickListener(this);
		holder.settingsRow.setOnClickListener(this);
		holder.collectRow.setOnClickListener(this);
		holder.superTargetRow.setOnClickListener(this);
		holder.moneyRow.setOnClickListener(this);
		holder.chatRow.setOnClickListener(this);
		holder.serviceRow.setOnClickListener(this);

		// This changes the session's login user on each bind, so anything else reading that user
		// sees the copied signature and constellation.
		LoginUser user = LogicManager.getInstance().getSessionManager().getLoginUser();
		user.setSignature(this.user.getSignature());
		user.setConstellation(this.user.getConstellation());

		// Avatar, name and gender come from the login user, while the counts below come from the
		// constructor's user.
		AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), holder.avatar, picasso);
		holder.nameText.setText(user.getName());
		// Sex 0 picks the male background; any other value picks the female one.
		holder.genderIcon.setBackgroundResource(user.getSex() == 0 ? R.drawable.icon_male_bg
				: R.drawable.icon_female_bg);
		holder.followCountText.setText("关注: " + this.user.getFollowCount() + "人");
		holder.fansCountText.setText("粉丝: " + this.user.getFansCount() + "人");

		// The avatar opens the photo viewer only when an icon URL is present; with an empty icon
		// no binding is made here.
		if (!TextUtils.isEmpty(user.getIcon())) {
			ArrayList<String> photos = new ArrayList<String>();
			photos.add(user.getIcon());
			ViewStateHelper.bindPhotoClick((Activity) mContext, holder.avatar, photos, "user", 0);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Ids outside these seven cases do nothing.
		switch (v.getId()) {
		case R.id.target_list_row:
			// Uses the constructor's user, not the session login user.
			HeTargetListActivity.startWithUser((Activity) mContext, user);
			break;
		case R.id.settings_row:
			mContext.startActivity(new Intent(mContext, SettingsActivity.class));
			break;
		case R.id.chat_row:
			Intent intent = new Intent(mContext, ChatActivity.class);
			// The chat always opens with the fixed id "service_account_1", whatever user the card
			// shows.
			intent.putExtra("userId", "service_account_1");
			mContext.startActivity(intent);
			break;
		case R.id.money_row:
			ActivityUtils.onEvent(mContext, 3004);
			mContext.startActivity(new Intent(mContext, MyMoneyPackageActivity.class));
			break;
		case R.id.super_target_row:
			ActivityUtils.onEvent(mContext, 3002);
			mContext.startActivity(new Intent(mContext, MyIsSuperTargetActivity.class));
			break;
		case R.id.collect_row:
			ActivityUtils.onEvent(mContext, 3007);
			mContext.startActivity(new Intent(mContext, MyCollectTargetActivity.class));
			break;
		case R.id.service_row:
			ActivityUtils.onEvent(mContext, 3009);
			// Opens the web screen with argument 4 and the help URL from HelpLinks.
			ServiceWebActivity.start((Activity) mContext, 4, HelpLinks.helpUrl);
			break;
		}
	}

}
