/*
 * Shows the user's collected targets as list rows, and removes a row once the server confirms that
 * the target is no longer collected. getView inflates a row or reuses one, caches its child views
 * in a ViewHolder2 tag, fills them from the TaskTarget at that position and attaches listeners
 * bound to that target. A long press on the comments area opens a confirm dialog whose delete
 * handler calls collectTarget with false, passing this adapter as the ServiceListener.
 * serviceSuccess then looks up the returned target id in items and drops that row. mContext must
 * be an Activity, and a MyCollectTargetActivity for error handling, because the handlers cast it.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.my.MyCollectTargetActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 收藏的目标
 */
public final class CollectTargetAdapter extends BaseListAdapter implements ServiceListener {
	
	// 数据服务
		LogicManager dataService;
		
		/**
		 * Created once in the constructor from the same context and reused by every getView call
		 * for the avatar and the target image.
		 */
		private Picasso picasso;
		
		/**
		 * Formats only the month and day, so the year of the creation time is not shown.
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		
		public CollectTargetAdapter(Context context, LogicManager service) {
			super(context);
			this.dataService = service;
			picasso = Picasso.with(context);
		}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder2 holder;
		// A null v means there is no recycled row, so the layout is inflated and its child views
		// are looked up once and stored with setTag.
		if (v == null) {
			holder = new ViewHolder2();
			v = LayoutInflater.from(mContext).inflate(R.layout.fragment_he_task_item, null);
			holder.publisherIcon = (XCRoundImageView) v.findViewById(R.id.publisher_icon);
			holder.publisherName = (TextView) v.findViewById(R.id.publisher_name);
			holder.publishTime = (TextView) v.findViewById(R.id.publisher_time);
			holder.deposit = (TextView) v.findViewById(R.id.task_deposit);
			holder.targetImage = (ImageView) v.findViewById(R.id.task_image);
			holder.description = (TextView) v.findViewById(R.id.description);
			holder.labelDotLayout = (LinearLayout) v.findViewById(R.id.label_dot);
			holder.commentsLayout = (LinearLayout) v.findViewById(R.id.recent_comments_list);
			holder.statusPreStart = (TextView) v.findViewById(R.id.status_pre_start);// 未开始
			holder.statusUnderWay = (TextView) v.findViewById(R.id.status_under_way);// 进行中
			holder.statusFinished = (TextView) v.findViewById(R.id.status_finished);// 已结束
			holder.statusGivingUp = (TextView) v.findViewById(R.id.status_giving_up);// 已放弃
			holder.statusBankrupt = (TextView) v.findViewById(R.id.status_bankrupt);// 已破产
			holder.statusInReview = (TextView) v.findViewById(R.id.status_in_review);
			holder.publishStatus = (TextView) v.findViewById(R.id.publish_status);// 审核未通过
			holder.targetStatus = (TextView) v.findViewById(R.id.target_status);
			holder.likeIcon = (ImageView) v.findViewById(R.id.like_icon);
			holder.likeSpacer = v.findViewById(R.id.likes_count_bg);
			holder.likesContainer = (LinearLayout) v.findViewById(R.id.likes_container);
			v.setTag(holder);
		} else {
			// A recycled row was inflated by the branch above, so its tag is always a ViewHolder2.
			holder = (ViewHolder2) v.getTag();
		}
		// items must hold TaskTarget objects, or this cast throws ClassCastException.
		TaskTarget target = (TaskTarget) items.get(position);
		AppHelper.loadImageWithMode(target.getPublisUser().getIcon(), target
				.getPublisUser().getSex(), holder.publisherIcon, picasso);
		holder.publisherName.setText(target.getPublisUser().getName());
		holder.deposit.setText("押金:" + target.getBalance() + "元");
		// getCreateTime is read as milliseconds since the epoch, because that is what the
		// Date(long) constructor expects.
		holder.publishTime.setText(dateFormat.format(new Date(target.getCreateTime())) +"发布" );
		AppHelper.loadSquareImage(target.getImages(), holder.targetImage, picasso);
		holder.description.setText(target.getContent());
		ViewStateHelper.setDepositText(holder.deposit, target.getBalance(), target.getPayStatus());
		ViewStateHelper.updateStatusViews(mContext, holder.statusPreStart, holder.statusUnderWay, holder.statusFinished, holder.statusGivingUp, holder.publishStatus, holder.targetStatus, 
				target.getStatus(), holder.likeSpacer ,
				holder.likesContainer, holder.likeIcon);
		// New listeners are built on every bind, so a recycled row acts on the target it now shows
		// and not on the one it showed before.
		holder.targetImage.setOnClickListener(new PhotoClickListener(target));
		holder.publisherIcon.setOnClickListener(new PublisherClickListener2(target));
		holder.commentsLayout.setOnClickListener(new TargetDetailClickListener2(target));
		holder.commentsLayout.setOnLongClickListener(new FavoriteLongClickListener(target));
		return v;
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object response,
			Object param) {
		// Only COLLECT_TARGET results change the list; other successes are ignored.
		switch (actionType) {
		case COLLECT_TARGET: {
			// 删除
			String[] params = response.toString().split("####");
			long targetId = Long.parseLong(params[0]);
			int position = -1;
			// A linear scan that stops at the first matching id, so at most one row is removed per
			// response.
			for (int i = 0; i < items.size(); i++) {
				if (((TaskTarget) items.get(i)).getTargetId() == targetId) {
					position = i;
					break;
				}
			}
			// If no row matches, for example because it was already removed, the list and the view
			// stay unchanged.
			if (position >= 0) {
				items.remove(position);
				notifyDataSetChanged();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object response,
			int errorCode) {
		// When handleErrorCode returns false the method returns early; only a true result goes on
		// to the per-action handling below.
		if (!((MyCollectTargetActivity) mContext).handleErrorCode(errorCode)) {
			return;
		}
		switch (actionType) {
		// RECEIVE_RED and CHECK_TARGET_RESULT failures close the activity's progress dialog and
		// show the response as a toast; other failures, including COLLECT_TARGET, get no further
		// handling here.
		case RECEIVE_RED: {
			((BaseActivity) mContext).dismissDialog();
			ToastUtils.show(response);
			break;
		}
		case CHECK_TARGET_RESULT: {
			((BaseActivity) mContext).dismissDialog();
			ToastUtils.show(response);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Progress callbacks are ignored.
	 */
	@Override
	public void serviceCallback(ActionTypes actionType, int process,
			Object response) {
		
	}

	
	/**
	 * 图片点击事件
	 */
	private final class PhotoClickListener implements OnClickListener {
		private final TaskTarget target;

		PhotoClickListener(TaskTarget target) {
			this.target = target;
		}

		@Override
		public void onClick(View v) {
			// getImages is passed as one string, so the photo viewer gets a single-item list and
			// opens it at index 0.
			ArrayList<String> images = new ArrayList<String>();
			images.add(target.getImages());
			ShowPhotosActivity.launch((Activity) mContext, images, "target", 0);
		}
	}

	/**
	 * 用户点击事件
	 */
	final class PublisherClickListener2 implements OnClickListener {
		private final TaskTarget target;

		public PublisherClickListener2(
				TaskTarget currentTarget) {
			this.target = currentTarget;
		}

		public void onClick(View v) {

			// Opens the target list of the user who published this target.
			HeTargetListActivity.startWithUser((Activity) mContext,
					target.getPublisUser());
		}
	}

	/**
	 * 任务点击事件
	 */
	final class TargetDetailClickListener2 implements OnClickListener {
		private final TaskTarget target;

		public TargetDetailClickListener2(TaskTarget target) {
			this.target = target;
		}

		public void onClick(View v) {
			HeTargetDetailActivity.launchWithTarget((Activity) mContext, target);
		}
	}

	/**
	 * 长按弹出删除收藏确认框
	 */
	private final class FavoriteLongClickListener implements
			OnLongClickListener {
		private final TaskTarget target;

		FavoriteLongClickListener(TaskTarget target) {
			this.target = target;
		}

		@Override
		public boolean onLongClick(View v) {
			// A new dialog is built on each long press, bound to this row's target.
			ConfirmDialogBuilder builder = new ConfirmDialogBuilder(mContext);
			builder.setMessage("确定删除收藏目标吗?");
			CancelClickListener confirmClickListener = new CancelClickListener();
			ConfirmDeleteClickListener cancelClickListener = new ConfirmDeleteClickListener(
					target);
			builder.setPositiveButton(R.string.avoid_any,
					confirmClickListener);
			builder.setNegativeButton(R.string.dialog_butn_cancel,
					cancelClickListener);
			builder.show();
			// Returning true consumes the long press, so the view's click listener does not run
			// when the finger lifts.
			return true;
		}
	}

	final class CancelClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			dialog.cancel();
		}
	}

	private final class ConfirmDeleteClickListener implements
			DialogInterface.OnClickListener {
		private final TaskTarget target;

		ConfirmDeleteClickListener(TaskTarget target) {
			this.target = target;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			dialog.cancel();
			// false asks the service to remove the collection, and this adapter receives the
			// result; the row disappears only after serviceSuccess matches its id.
			dataService.getContactManager().getMyTargetService()
					.collectTarget(target.getTargetId(), false,
							CollectTargetAdapter.this);
		}
	}
}
