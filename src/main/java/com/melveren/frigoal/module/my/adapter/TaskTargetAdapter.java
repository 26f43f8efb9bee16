/*
 * Binds TaskTarget items to list rows, reusing inflated rows through a view holder stored as each
 * view's tag. Each row shows the publisher's avatar and name, the deposit, the publish date, the
 * content and an image. It then styles the status area and the footer buttons from the target's
 * status and pay status. The type given at construction decides whether the footer with the
 * red-envelope button is shown. The click listeners it attaches receive this adapter so they can
 * reach its context, item list and service.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TaskTargetAdapter extends BaseListAdapter {
	
	/**
	 * Package-visible so RedEnvelopeClickListener can reach the target service through it.
	 */
	LogicManager							service;
	/**
	 * Renders only month and day, e.g. a March 7 timestamp becomes "03月07日"; the year is dropped.
	 * One instance is shared by every row bound.
	 */
	private SimpleDateFormat				dateFormat	= new SimpleDateFormat("MM月dd日");
	/**
	 * getView checks only for the value 2, which shows the red-envelope footer; every other value
	 * hides it.
	 */
	private int								type;
	private Picasso picasso;
	
	public TaskTargetAdapter(Context context, LogicManager service, int type) {
		super(context);
		this.service = service;
		this.type = type;
		picasso = Picasso.with(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TargetViewHolder viewHolder;
		// A null convertView means no recycled row is available. The layout is then inflated and
		// every child view looked up once; recycled rows reuse the holder kept in their tag
		// instead.
		if (convertView == null) {
			viewHolder = new TargetViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_square_list_item, null);
			viewHolder.avatar = (XCRoundImageView) convertView.findViewById(R.id.activity_square_list_item_avatar);
			viewHolder.likeView = (TextView) convertView.findViewById(R.id.activity_my_attentions_list_item_like);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.activity_square_list_item_date);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.activity_square_list_item_price);
			viewHolder.photoView = (ImageView) convertView.findViewById(R.id.activity_square_list_item_photo);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.activity_square_list_item_title);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.activity_square_list_item_card);

			viewHolder.commentView = (TextView) convertView.findViewById(R.id.activity_square_list_footer_comment);
			viewHolder.shareView = (TextView) convertView.findViewById(R.id.activity_square_list_footer_share);
			
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.activity_square_list_item_status);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.acticity_square_list_item_count);
			viewHolder.ownerNameView = (TextView) convertView.findViewById(R.id.acticity_square_list_item_name);
			viewHolder.ownerAvatarView = (TextView) convertView.findViewById(R.id.activity_square_list_item_otheravatar);
			viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.activity_square_list_item_description);
			viewHolder.progressView = (TextView) convertView.findViewById(R.id.activity_square_list_item_progress);
			viewHolder.deadlineView = (TextView) convertView.findViewById(R.id.activity_square_list_item_deadline);
			viewHolder.rewardView = (TextView) convertView.findViewById(R.id.activity_square_list_item_reward);
			
			viewHolder.footer = (LinearLayout) convertView.findViewById(R.id.activity_square_list_footer);
			viewHolder.moreView = (TextView) convertView.findViewById(R.id.activity_square_list_footer_setting);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TargetViewHolder) convertView.getTag();
		}
		
		TaskTarget target = (TaskTarget) items.get(position);
		// The red-envelope listener is replaced on every bind, so a recycled row never keeps the
		// target it showed before.
		if (type == 2) { // 红包
			viewHolder.footer.setVisibility(View.VISIBLE);
			viewHolder.moreView.setOnClickListener(new RedEnvelopeClickListener(this, target));
		} else {
			viewHolder.footer.setVisibility(View.GONE);
		}
		
		AppHelper.loadImageWithMode(target.getPublisUser().getIcon(), target.getPublisUser().getSex(), viewHolder.avatar,
		    picasso);
		viewHolder.likeView.setText(target.getPublisUser().getName());
		
		viewHolder.priceView.setText("押金:" + target.getBalance() + "元");
		// getCreateTime is used as epoch milliseconds, as Date(long) expects; the formatted day is
		// followed by "发布".
		viewHolder.dateView.setText(dateFormat.format(new Date(target.getCreateTime())) + "发布");
		viewHolder.titleView.setText(target.getContent());
		
		AppHelper.loadSquareImage(target.getImages(), viewHolder.photoView, picasso);
		
		ViewStateHelper.setDepositText(viewHolder.priceView, target.getBalance(), target.getPayStatus());
		
		// 根据目标状态设置状态区样式
		switch (target.getStatus()) {
			case 0:
				ViewStateHelper.applyStatusStyle(mContext, viewHolder.statusView, viewHolder.countView,
				    viewHolder.ownerNameView, viewHolder.ownerAvatarView, viewHolder.deadlineView, viewHolder.rewardView,
				    R.drawable.icon_gray_circle, R.color.app_gray, R.drawable.icon_gray_full, R.color.app_gray, R.color.app_gray, R.color.app_gray, "结束", 8);
				break;
			case 1:
				ViewStateHelper.applyStatusStyle(mContext, viewHolder.statusView, viewHolder.countView,
				    viewHolder.ownerNameView, viewHolder.ownerAvatarView, viewHolder.deadlineView, viewHolder.rewardView,
				    R.drawable.icon_gray_circle, R.color.app_gray, R.drawable.icon_gray_full, R.color.app_gray, R.color.app_gray, R.color.app_gray, "结束", 8);
				break;
			case 2:
				ViewStateHelper.applyStatusStyle(mContext, viewHolder.statusView, viewHolder.countView,
				    viewHolder.ownerNameView, viewHolder.ownerAvatarView, viewHolder.deadlineView, viewHolder.rewardView,
				    R.drawable.icon_blue_circle, R.color.app_blue, R.drawable.icon_gray_full, R.color.app_gray, R.color.app_red, R.color.app_gray, "结束", 8);
				break;
			case 3:
				ViewStateHelper.applyStatusStyle(mContext, viewHolder.statusView, viewHolder.countView,
				    viewHolder.ownerNameView, viewHolder.ownerAvatarView, viewHolder.deadlineView, viewHolder.rewardView,
				    R.drawable.icon_blue_circle, R.color.app_blue, R.drawable.icon_target_faild_status, R.color.app_blue, R.color.app_red, R.color.app_red, "失败", 12);
				break;
			case 4:
				ViewStateHelper.applyStatusStyle(mContext, viewHolder.statusView, viewHolder.countView,
				    viewHolder.ownerNameView, viewHolder.ownerAvatarView, viewHolder.deadlineView, viewHolder.rewardView,
				    R.drawable.icon_blue_circle, R.color.app_blue, R.drawable.icon_target_close, R.color.app_blue, R.color.app_red, R.color.app_red, "成功", 12);
				break;
			case 5:
				ViewStateHelper.applyStatusStyle(mContext, viewHolder.statusView, viewHolder.countView,
				    viewHolder.ownerNameView, viewHolder.ownerAvatarView, viewHolder.deadlineView, viewHolder.rewardView,
				    R.drawable.icon_blue_circle, R.color.app_blue, R.drawable.icon_target_faild_status, R.color.app_blue, R.color.app_red, R.color.app_red, "过期", 12);
				break;
			default:
				break;
		}
		
		// 判定与红包按钮
		switch (target.getStatus()) {
			case 0:
			case 1:
			case 4:
			case 5:
				viewHolder.commentView.setVisibility(View.GONE);
				viewHolder.shareView.setVisibility(View.GONE);
				break;
			case 2:
				viewHolder.commentView.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the share button's space in the layout while
				// hiding it.
				viewHolder.shareView.setVisibility(View.INVISIBLE);
				if (TextUtils.isEmpty(target.getTargetSuperviseResult())) {
					viewHolder.commentView.setText("尚未判定");
					break;
				}
				viewHolder.commentView.setText("我已判定");
				break;
			case 3:
				// Kept INVISIBLE so its space stays reserved, unlike the GONE used for the other
				// statuses.
				viewHolder.commentView.setVisibility(View.INVISIBLE);
				if (target.getPayStatus() >= 2) {
					viewHolder.shareView.setVisibility(View.VISIBLE);
					// "领取红包" needs both the red-envelope flag and a non-empty supervise result;
					// for example, a red envelope with no result yet still shows "红包详情".
					if (target.isRedEnvelope() && !TextUtils.isEmpty(target.getTargetSuperviseResult())) {
						viewHolder.shareView.setText("领取红包");
						break;
					}
					viewHolder.shareView.setText("红包详情");
					break;
				}
				viewHolder.shareView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		
		// These listeners are also rebuilt on every bind so that each recycled row acts on its
		// current target.
		viewHolder.photoView.setOnClickListener(new ShowPhotosClickListener(this, target));
		viewHolder.avatar.setOnClickListener(new PublisherClickListener(this, target));
		viewHolder.container.setOnClickListener(new TargetDetailClickListener(this, target));
		return convertView;
	}
}
