/*
 * Shows the judge requests for one target, binding each to a recycled row with avatar, name,
 * remark, relative time and either agree and ignore buttons or a status label. Each bind gives the
 * row's buttons fresh listeners that hold its request; agree and ignore go through the logic
 * manager's target service with this adapter as the ServiceListener. On success the matching
 * item's status changes and the list redraws; on failure the message is toasted.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.RequestJudge;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.TimeAgoFormatter;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.squareup.picasso.Picasso;

public final class JudgeAdapter extends BaseListAdapter implements ServiceListener {
	private Picasso picasso;
	LogicManager service;
	/**
	 * Sent with every judge request so the service knows the target; the click listeners in this
	 * package read it directly.
	 */
	long targetId;

	public JudgeAdapter(Context context,LogicManager manager,long targetId) {
		super(context);
		this.service=manager;
		this.targetId=targetId;
		this.picasso = Picasso.with(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		JudgeViewHolder holder = null;
		// Views are looked up once per inflated row; a recycled row gets the holder stored in its
		// tag.
		if (convertView == null) {
			holder = new JudgeViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_judge, null);
			holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.judge_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.create_time);
			holder.remark = (TextView) convertView.findViewById(R.id.remark);
			holder.agreeButton = (TextView) convertView.findViewById(R.id.agree_button);
			holder.ignoreButton = (TextView) convertView.findViewById(R.id.ignore_button);
			holder.statusText = (TextView) convertView.findViewById(R.id.agree_status);
			holder.chatButton = (TextView) convertView.findViewById(R.id.chat_button);
			convertView.setTag(holder);
		} else {
			holder = (JudgeViewHolder) convertView.getTag();
		}
		RequestJudge judge = (RequestJudge) items.get(position);
		AppHelper.loadImageWithMode(judge.getUser().getIcon(), judge.getUser().getSex(), holder.avatar, picasso);
		holder.name.setText(judge.getUser().getName());
		holder.remark.setText(judge.getRemark());
		holder.time.setText(TimeAgoFormatter.formatTimeAgo(judge.getCreateTime()));
		// Status 0 is pending and shows both buttons; 1 and 2 hide them and show a coloured label.
		// Any other value leaves visibility as the recycled row last had it.
		if (judge.getStatus() == 0) {
			holder.agreeButton.setVisibility(View.VISIBLE);
			holder.ignoreButton.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.GONE);
		} else if (judge.getStatus() == 1) {
			holder.agreeButton.setVisibility(View.GONE);
			holder.ignoreButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText("已同意");
			holder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_green));
		} else if (judge.getStatus() == 2) {
			holder.agreeButton.setVisibility(View.GONE);
			holder.ignoreButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText("已忽略");
			holder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_orange));
		}
		// Listeners are rebuilt on each bind so a recycled row acts on the request it now shows,
		// not the earlier one.
		holder.agreeButton.setOnClickListener(new AgreeClickListener(this, judge));
		holder.ignoreButton.setOnClickListener(new IgnoreClickListener(this, judge));
		holder.avatar.setOnClickListener(new UserClickListener(this, judge));
		holder.chatButton.setOnClickListener(new ChatClickListener(this, judge));
		return convertView;
	}


	@Override
	public void serviceCallback(ActionTypes actionType, int errorCode,
			Object result) {
		
	}
	

	@Override
	public void serviceSuccess(ActionTypes actionType, Object data, Object res) {
		switch(actionType){
		// data is the request id and res the ignore flag; e.g. data "42" with res "true" sets item
		// 42 to status 2, "false" gives 1. Only the first match changes, and the list redraws even
		// when nothing matched.
		case REQUEST_EXCU:
			for (int i = 0; i < items.size(); i++) {
				RequestJudge judge = (RequestJudge) items.get(i);
				if (judge.getId() == Long.parseLong(data.toString())) {
					judge.setStatus((Boolean.parseBoolean(res.toString()) ? 2 : 1));
					items.set(i, judge);
					break;
				}
			}
			notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object obj, int errorno) {
		switch(actionType){
		case REQUEST_EXCU:
			String message = obj.toString();
			ToastUtils.show(message);
			break;
		}
	}
}
