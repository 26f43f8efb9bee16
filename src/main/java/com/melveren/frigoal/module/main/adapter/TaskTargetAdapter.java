/*
 * Renders each TaskTarget in the adapter's item list as a task row. A row shows the publisher
 * header, a content image, up to three evidence thumbnails, a supervise-request button, a status
 * label, a line of likers and up to five comments. getView inflates a row once, keeps its child
 * views in a holder stored as the row's tag, and rebinds that holder for whichever target the row
 * now shows. Clicks go to listener objects that receive this adapter and the bound target. As a
 * ServiceListener, serviceSuccess edits the matching targets in place after follow, like, unlike
 * and follow-user results, then calls notifyDataSetChanged so getView redraws from the updated
 * beans.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.utils.TimeAgoFormatter;
import com.melveren.frigoal.common.utils.UserClickSpan;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表
 */
public final class TaskTargetAdapter extends BaseListAdapter implements
		ServiceListener {

	/**
	 * Cast to Activity when binding photo clicks and to MainActivity in serviceFailure, so the
	 * context passed in must be that activity.
	 */
	Context mContext;
	/**
	 * Used to read the logged-in member, for the supervise-button rule, the like and unlike
	 * updates, and the UserClickSpan instances.
	 */
	public LogicManager sessionManager;
	PreferenceStore helper = new PreferenceStore();
	String tag;

	/**
	 * One Picasso instance, taken from the context at construction and passed to every image load
	 * in getView.
	 */
	private Picasso picasso;

	public TaskTargetAdapter(Context context,LogicManager sessionManager,String tag) {
		super(context);
		this.mContext = context;
		this.sessionManager=sessionManager;
		this.tag = tag;
		picasso = Picasso.with(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every entry in items is a TaskTarget.
		final TaskTarget target= (TaskTarget) items.get(position);
		TaskDetailHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from the tag, so every bind must overwrite state a previous target left behind.
		if (convertView == null) {
			holder = new TaskDetailHolder(this);
			// With a null parent, the layout_ attributes on the inflated root are not applied by
			// the inflater.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lsv_task_detail, null);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
			holder.avatarView = (XCRoundImageView) convertView.findViewById(R.id.avatarView);
			holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
			holder.statusView = (TextView) convertView.findViewById(R.id.statusView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iconView);
			holder.scoreView = (TextView) convertView.findViewById(R.id.scoreView);
			holder.typeView = (TextView) convertView.findViewById(R.id.typeView);
			holder.contentView = (TextView) convertView.findViewById(R.id.contentView);
			holder.dateView = (TextView) convertView.findViewById(R.id.dateView);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.headerLayout);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.infoLayout);
			holder.countView = (TextView) convertView.findViewById(R.id.countView);
			holder.giftIcon = (ImageView) convertView.findViewById(R.id.giftIcon);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.actionLayout);
			holder.moreView = (TextView) convertView.findViewById(R.id.moreView);
			holder.commentContainer = (LinearLayout) convertView.findViewById(R.id.commentContainer);
			holder.toggleCommentsView = (TextView) convertView.findViewById(R.id.toggleCommentsView);
			holder.replyView = (TextView) convertView.findViewById(R.id.replyView);
			holder.priceView = (TextView) convertView.findViewById(R.id.priceView);				
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.footerLayout);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detailLayout);
			holder.remarkView = (TextView) convertView.findViewById(R.id.remarkView);
			holder.flagIcon = (ImageView) convertView.findViewById(R.id.flagIcon);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.stateIcon);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrowIcon);
			convertView.setTag(holder);
		} else {
			// A recycled row still shows the previous target until the steps below overwrite it.
			holder = (TaskDetailHolder) convertView.getTag();
		}
		
	
		// ===============================Header
		holder.footerLayout.setVisibility(View.VISIBLE);

		// header layout
		AppHelper.loadImageWithMode(target.getPublisUser().getIcon(),
				target.getPublisUser().getSex(), holder.avatarView, picasso);
		holder.nameView.setText(target.getPublisUser().getName());
		// The relative time from TimeAgoFormatter gets a fixed suffix meaning "published".
		holder.timeView.setText(TimeAgoFormatter.formatTimeAgo(target.getCreateTime()) + "发布");

		// content layout
		AppHelper.loadSquareImage(target.getImages(), holder.iconView, picasso);
		holder.scoreView.setText(target.getContent());

		// The background shows follow state, but this view is hidden again further down.
		holder.priceView.setBackgroundResource(target.isFollow() ? R.drawable.btn_favorite_hl : R.drawable.btn_favorite_un);
		holder.contentView.setBackgroundResource(target.isLike() ? R.drawable.thumb_hl : R.drawable.thumb_un);

		// remark layout
		if (target.getEvidenceLastImages() != null && target.getEvidenceLastImages().length > 0) {
			// The evidence strip is shown only for a non-null, non-empty image array; otherwise
			// the whole detail layout is hidden.
			holder.detailLayout.setVisibility(View.VISIBLE);
			final ArrayList<String> photoList = new ArrayList<String>();
			// Each thumbnail is a third of the screen width less 110 px, and 80% as tall. For a
			// 1080 px screen, (1080 - 110) / 3 = 323 wide and (int) 258.4 = 258 high. The three
			// image views share one params object.
			int width = (CommonUtils.screenWidth - 110) / 3;
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, (int) (width * 0.8));
			imageParams.rightMargin = 2;
			holder.flagIcon.setLayoutParams(imageParams);
			holder.stateIcon.setLayoutParams(imageParams);
			holder.arrowIcon.setLayoutParams(imageParams);
			// Every evidence image goes into photoList, including any beyond the third, so the
			// photo viewer can page through all of them.
			for (int index = 0; index < target.getEvidenceLastImages().length; index++) {
				photoList.add(target.getEvidenceLastImages()[index]);
			}
			// Count 1 shows one thumbnail and count 2 shows two. Counts of 3 or more show only the
			// first three, and the rest can be reached only through the viewer.
			if (target.getEvidenceLastImages().length == 1) {
				holder.flagIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setVisibility(View.GONE);
				holder.arrowIcon.setVisibility(View.GONE);
				AppHelper.loadThumbnailImage(target.getEvidenceLastImages()[0], holder.flagIcon, picasso);
			} else if (target.getEvidenceLastImages().length == 2) {
				AppHelper.loadThumbnailImage(target.getEvidenceLastImages()[0], holder.flagIcon, picasso);
				AppHelper.loadThumbnailImage(target.getEvidenceLastImages()[1], holder.stateIcon, picasso);
				holder.flagIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.arrowIcon.setVisibility(View.GONE);
			} else if (target.getEvidenceLastImages().length >= 3) {
				AppHelper.loadThumbnailImage(target.getEvidenceLastImages()[0], holder.flagIcon, picasso);
				AppHelper.loadThumbnailImage(target.getEvidenceLastImages()[1], holder.stateIcon, picasso);
				AppHelper.loadThumbnailImage(target.getEvidenceLastImages()[2], holder.arrowIcon, picasso);
				holder.flagIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.arrowIcon.setVisibility(View.VISIBLE);
			}
			// Each thumbnail opens the viewer at its own index, 0 to 2. Clicks are bound even on
			// views set to GONE, which cannot receive them.
			ViewStateHelper.bindPhotoClick((Activity) mContext,holder.flagIcon, photoList, "prove", 0);
			ViewStateHelper.bindPhotoClick((Activity) mContext,holder.stateIcon, photoList, "prove", 1);
			ViewStateHelper.bindPhotoClick((Activity) mContext,holder.arrowIcon, photoList, "prove", 2);
		} else {
			holder.detailLayout.setVisibility(View.GONE);
		}

		// The publisher cannot ask to supervise their own target, so the button is greyed out and
		// disabled.
		if(target.getPublisUser().getId() == sessionManager.getSessionManager().getLoginUser().getMemberId()){
			holder.typeView.setText("申请监督");
			holder.typeView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
			holder.typeView.setBackgroundResource(R.drawable.ic_select_bg);
			holder.typeView.setEnabled(false);
		}else{
			// Request status 0 means no request has been made yet. The button is enabled only
			// while the target status is below 2, which the labels below treat as in progress.
			if(target.getSuperviseRequestStatus() == 0){
				if(target.getStatus() < 2){
					holder.typeView.setText("申请监督");
					holder.typeView.setTextColor(mContext.getResources().getColor(R.color.app_holo_green));
					holder.typeView.setBackgroundResource(R.drawable.ic_note_bg);
					holder.typeView.setEnabled(true);
				}else{
					holder.typeView.setText("申请监督");
					holder.typeView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
					holder.typeView.setBackgroundResource(R.drawable.ic_select_bg);
					holder.typeView.setEnabled(false);
				}
			}else if(target.getSuperviseRequestStatus() == 1){
				holder.typeView.setText("已申请");
				holder.typeView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
				holder.typeView.setBackgroundResource(R.drawable.ic_select_bg);
				holder.typeView.setEnabled(false);
			}else if(target.getSuperviseRequestStatus() == 2){
				holder.typeView.setText("我已监督");
				holder.typeView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
				holder.typeView.setBackgroundResource(R.drawable.ic_select_bg);
				holder.typeView.setEnabled(false);
			}
		}

		// ViewStateHelper formats the deposit text from the balance and the pay status.
		ViewStateHelper.setDepositText(holder.statusView,target.getBalance(), target.getPayStatus());
		// Statuses 0 and 1 share the in-progress label. Status 2 is under judgement, 3 is failed
		// (red) and 4 is completed (green). Status 5 hides the label.
		if (target.getStatus() == 0) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText("目标进行中");
			holder.replyView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
		} else if (target.getStatus() == 1) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText("目标进行中");
			holder.replyView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
		} else if (target.getStatus() == 2) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText("目标判定中");
			holder.replyView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
		} else if (target.getStatus() == 3) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText("目标未完成");
			holder.replyView.setTextColor(mContext.getResources().getColor(R.color.app_holo_red));
		} else if (target.getStatus() == 4) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText("目标已完成");
			holder.replyView.setTextColor(mContext.getResources().getColor(R.color.app_holo_green));
		} else if (target.getStatus() == 5) {
			holder.replyView.setVisibility(View.GONE);
		}

		// New listeners are created on every bind so that each one captures the target now shown.
		// Setting them replaces the listeners a recycled row still held.
		holder.avatarView.setOnClickListener(new TargetPublisherClickListener(TaskTargetAdapter.this,target));
		holder.typeView.setOnClickListener(new JudgeRequestClickListener(TaskTargetAdapter.this,target));
		holder.contentView.setOnClickListener(new LikeClickListener(TaskTargetAdapter.this,target));
		// The follow button is always hidden, even though its background and listener are still
		// set.
		holder.priceView.setVisibility(View.GONE);
		holder.priceView.setOnClickListener(new FollowClickListener(TaskTargetAdapter.this,target));
		holder.dateView.setOnClickListener(new TargetMessageClickListener(TaskTargetAdapter.this, target));
		// A click anywhere on the footer opens the target detail.
		holder.footerLayout.setOnClickListener(new TargetDetailClickListener(TaskTargetAdapter.this, target));
		// ===============================Footer
		SpannableStringBuilder sp = new SpannableStringBuilder();
		// Each liker's name is appended and then spanned over just the text added. The span starts
		// at the current length minus the name length. For "Ann," followed by "Bo", the length is
		// 6 and the name length is 2, so the span covers 4 to 6. A comma follows every name, and
		// after the last one the like count is added, giving "Ann,Bo,3人点赞".
		if (target.getUsers() != null && !target.getUsers().isEmpty()) {
			for (int index = 0; index < target.getUsers().size(); index++) {
				sp.append(target.getUsers().get(index).getName());
				sp.setSpan(new UserClickSpan(sessionManager,mContext,target.getUsers().get(index)),
						sp.length() - target.getUsers().get(index).getName().length(), sp.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				sp.append(",");
				if (index == target.getUsers().size() - 1) {
					// The number shown comes from getLikeCount, not from the size of the users
					// list, so the two can differ.
					sp.append(target.getLikeCount()+ "人点赞");
				}
			}
		}

		holder.countView.setText(sp);
		holder.countView.setTextColor(mContext.getResources().getColor(R.color.text_grey_dark));
		// Without LinkMovementMethod, the name spans in the text would not receive taps.
		holder.countView.setMovementMethod(LinkMovementMethod.getInstance());
		if (target.getUsers() != null && target.getUsers().size() > 0) {
			holder.infoLayout.setVisibility(View.VISIBLE);
		} else {
			holder.infoLayout.setVisibility(View.GONE);
		}

		// ===============================评论
		if (target.getTaskComments() == null || target.getTaskComments().isEmpty()) {
			holder.actionLayout.setVisibility(View.GONE);
		} else {
			holder.actionLayout.setVisibility(View.VISIBLE);
			// The header shows the full comment count, even though at most five comments are
			// rendered below.
			holder.moreView.setText("评论(" + target.getTaskComments().size()	+ "条)");
			// The container is cleared first because a recycled row still holds comment views from
			// its previous target.
			holder.commentContainer.removeAllViews();
			// Only the first five list entries are considered. Null entries are skipped but still
			// use up one of the five places.
			for (int index = 0; index < target.getTaskComments().size()&&index<5; index++) {
				TaskComment taskcommentDto = target.getTaskComments().get(index);
				if (taskcommentDto != null) {
					User currentUser = taskcommentDto.getMemberInfo();
					User repliedUser = taskcommentDto.getToMemberInfo();
					SpannableStringBuilder text = new SpannableStringBuilder();
					// The prefix is "author回复replied: " when both users are known and "author: "
					// when only the author is known. With no author, the prefix is empty.
					if (currentUser != null && repliedUser != null) {
						text.append(currentUser.getName());
						text.setSpan(new UserClickSpan(sessionManager, mContext, currentUser),
								text.length() - currentUser.getName().length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						text.append("回复");
						text.append(repliedUser.getName());
						text.setSpan(new UserClickSpan(sessionManager, mContext,	repliedUser), 
								text.length() - repliedUser.getName().length(), text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						text.append(": ");
					} else if (currentUser != null) {
						text.append(currentUser.getName());
						text.setSpan(new UserClickSpan(sessionManager, mContext, currentUser),
								text.length() - currentUser.getName().length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						text.append(": ");
					}
					// A fresh TextView is inflated for each comment on every bind, since the
					// container was just emptied.
					TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);

					// Type 2 ignores the prefix. It shows 【content】, the author's name as a span,
					// and a fixed "uploaded evidence" suffix. Type 1 adds the content to the
					// prefix, with null treated as "". Type 3 adds a fixed "reply to evidence"
					// marker and then the content. Other types add the view without setting any
					// text.
					if (taskcommentDto.getType() == 2) {
						SpannableStringBuilder temp = new SpannableStringBuilder();
						temp.append("【" + taskcommentDto.getContent() + "】");
						if (currentUser != null) {
							temp.append(currentUser.getName());
							temp.setSpan(new UserClickSpan(sessionManager,mContext,currentUser),temp.length()- currentUser.getName().length(),
									temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}
						temp.append("上传了图证");
						textView.setText(temp);
						textView.setMovementMethod(LinkMovementMethod.getInstance());
					} else if (taskcommentDto.getType() == 1) {
						text.append(taskcommentDto.getContent() == null ? ""	: taskcommentDto.getContent());
						textView.setText(text);
						textView.setGravity(Gravity.CENTER_VERTICAL);
						textView.setMovementMethod(LinkMovementMethod.getInstance());
						textView.setTextColor(mContext.getResources().getColor(R.color.app_text_black));
					} else if (taskcommentDto.getType() == 3) {
						text.append("回复【图证】" + (taskcommentDto.getContent() == null ? "" : taskcommentDto.getContent()));
						textView.setText(text);
						textView.setGravity(Gravity.CENTER_VERTICAL);
						textView.setMovementMethod(LinkMovementMethod.getInstance());
						textView.setTextColor(mContext.getResources().getColor(R.color.app_text_black));
					}
					// Only comments with a known author get the "id####name" tag and a click
					// listener.
					if (currentUser != null) {
						textView.setTag(currentUser.getId()+ "####" + currentUser.getName());
						textView.setOnClickListener(new CommentClickListener(TaskTargetAdapter.this,taskcommentDto,target));
					}
					holder.commentContainer.addView(textView);
				}
			}
			
			// 检查是否超过5条评论
			if (target.getTaskComments().size() > 5) {
				// 初始状态：显示"查看全部评论"
				holder.toggleCommentsView.setText("查看全部评论");
				// With more than five comments, the toggle starts as "view all comments". It
				// passes the holder and the limit of 5 to CommentExpandListener so that listener
				// can fill in the remaining comments in this row.
				holder.toggleCommentsView.setVisibility(View.VISIBLE);
				holder.toggleCommentsView.setOnClickListener(new CommentExpandListener(TaskTargetAdapter.this, holder,target, 5));
			}
			else {
				// 如果评论数小于等于5条，隐藏按钮
				holder.toggleCommentsView.setVisibility(View.GONE);
			}
		}
		holder.iconView.setOnClickListener(new ShowPhotosClickListener(TaskTargetAdapter.this, target));
		return convertView;
	}

	/**
	 * No work is done here; list updates arrive through serviceSuccess.
	 */
	@Override
	public void serviceCallback(ActionTypes action, int serviceId,
			Object callbackData) {
	}

	@Override
	public void serviceFailure(ActionTypes action, Object actionParameters,int requestId) {
		// The request id goes to the hosting MainActivity. The switch has only a default branch,
		// so no action-specific handling follows.
		if (((MainActivity) mContext).handleErrorCode(requestId)) {
			switch (action) {
			default:
				break;
			}

		}
	}

	@Override
	public void serviceSuccess(ActionTypes action,
			Object actionParameters, Object prevActionParameters) {
		switch (action) {
			case COLLECT_TARGET:
				// The parameter has the form "targetId####flag". For example, "42####true" sets
				// follow to true on the first item with target id 42 and refreshes the list only
				// if such an item is found.
				String arg = actionParameters.toString();
				String[] args = arg.split("####");
				final long targetId = Long.parseLong(args[0]);
				final boolean follow = Boolean.parseBoolean(args[1]);
				for (int i = 0; i < items.size(); i++) {
					TaskTarget publishDto = (TaskTarget) items
							.get(i);
					if (publishDto.getTargetId() == targetId) {
						publishDto.setFollow(follow);
						items.set(i, publishDto);
						notifyDataSetChanged();
						break;
					}
				}
				break;
			case TARGET_LIKE:
				// The logged-in member is wrapped as a User, so they can be appended to the likers
				// shown in the footer line.
				User user = new User();
				user.setId(sessionManager.getSessionManager().getLoginUser().getMemberId());
				user.setName(sessionManager.getSessionManager().getLoginUser().getName());
				// The id is parsed as an int and compared with getTargetId after widening.
				int ownerId = Integer.parseInt(actionParameters.toString());
				for (int i = 0; i < items.size(); i++) {
					TaskTarget target = (TaskTarget) items
							.get(i);
					if (ownerId == target.getTargetId()) {
						long userId = user.getId();
						boolean dup = false;
						List<User> temp = target
								.getUsers();
						// If the member is already in the likers list, the target is left
						// unchanged, so a repeated like result does not raise the count twice.
						for (int j = 0; temp != null && j < temp.size(); j++) {
							if (temp.get(j).getId() == userId) {
								dup = true;
								break;
							}
						}
						if (!dup) {
							target.setLike(true);
							target.setLikeCount(target.getLikeCount()+1);
							// When the likers list is null, the count and like flag still change
							// but no name is added.
							if (temp != null) {
								target.getUsers().add(user);
							}
							items.set(i, target);
							break;
						} else {
							break;
						}
					}
				}
				// The list is refreshed whether or not a matching target was found.
				notifyDataSetChanged();
				break;
			case TARGET_UNLIKE:
				ownerId = Integer.parseInt(actionParameters.toString());
				for (int i = 0; i < items.size(); i++) {
					TaskTarget target = (TaskTarget) items
							.get(i);
					if (ownerId == target.getTargetId()) {
						target.setLike(false);
						// The count goes down by one without checking it against the likers list.
						target.setLikeCount(target.getLikeCount()-1);
						// userId holds a list index, so remove(userId) resolves to
						// List.remove(int) and deletes by position. It runs only when the member
						// was found.
						int userId = -1;
						for (int j = 0; target.getUsers() != null && j < target.getUsers().size(); j++) {
							User liker = target.getUsers().get(j);
							if (sessionManager.getSessionManager().getLoginUser().getMemberId() == liker.getId()) {
								userId = j;
								break;
							}
						}
						if (userId >= 0) {
							target.getUsers().remove(userId);
						}
						items.set(i, target);
						break;
					}
				}
				notifyDataSetChanged();
				break;
			case ATTENTION_USER:
				long memberId = Long.parseLong(actionParameters.toString());
				// There is no break, so every row whose publisher has this member id is updated,
				// not just the first.
				for (int i = 0; i < items.size(); i++) {
					TaskTarget target = (TaskTarget) items
							.get(i);
					if (target.getPublisUser().getId() == memberId) {
						target.getPublisUser().setFollowStatus(1);
						items.set(i, target);
					}
				}
				notifyDataSetChanged();
				break;
			case UNATTENTION_USER:
				memberId = Long.parseLong(actionParameters.toString());
				for (int i = 0; i < items.size(); i++) {
					TaskTarget target = (TaskTarget) items
							.get(i);
					if (target.getPublisUser().getId() == memberId) {
						target.getPublisUser().setFollowStatus(0);
						items.set(i, target);
					}
				}
				notifyDataSetChanged();
				break;
			default:
				break;
			}
	}
}
