/*
 * Shows rewards, binding each to a recycled row with the giver's avatar and name, the amount, an
 * optional remark and a relative time. Tapping the row opens that user's target list, and the view
 * found by the chat button id gets a chat listener for the same reward.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.Reward;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.TimeAgoFormatter;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public final class RewardAdapter extends BaseListAdapter {
	private Picasso picasso;

	public RewardAdapter(Context context) {
		super(context);
		this.picasso = Picasso.with(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardViewHolder holder = null;
		if (convertView == null) {
			holder = new RewardViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_target_reward, null);
			// Ids and fields pair as written: moneyText is the create_time view and shows the
			// relative time, timeText is reward_time and shows the remark, statusText is the chat
			// button.
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.judge_avatar);
			holder.titleText = (TextView) convertView.findViewById(R.id.name);
			holder.moneyText = (TextView) convertView.findViewById(R.id.create_time);
			holder.descText = (TextView) convertView.findViewById(R.id.reward_desc);
			holder.timeText = (TextView) convertView.findViewById(R.id.reward_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.chat_button);
			convertView.setTag(holder);
		} else {
			holder = (RewardViewHolder) convertView.getTag();
		}
		Reward reward = (Reward) items.get(position);
		// Two fixed decimals: a balance of 3.5 shows as 3.50, followed by the unit character.
		DecimalFormat df = new DecimalFormat("0.00");
		AppHelper.loadImageWithMode(reward.getUser().getIcon(), reward.getUser().getSex(), holder.avatar, picasso);
		holder.titleText.setText(reward.getUser().getName());
		holder.descText.setText(df.format(reward.getBalance()) + "元");

		// An empty or null remark hides its view, so a recycled row doesn't keep the previous
		// reward's remark.
		if (TextUtils.isEmpty(reward.getRemark())) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(reward.getRemark());
		}

		holder.moneyText.setText(TimeAgoFormatter.formatTimeAgo(reward.getCreateTime()));

		holder.itemLayout.setOnClickListener(new RewardClickListener(this, reward));
		holder.statusText.setOnClickListener(new RewardChatClickListener(this, reward));

		return convertView;
	}
}
