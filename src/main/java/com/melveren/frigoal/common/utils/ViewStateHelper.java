package com.melveren.frigoal.common.utils;

import android.widget.ImageView;
import android.content.Context;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shared ways of showing a target's state in a row.
 */
public final class ViewStateHelper {

	private ViewStateHelper() {
	}

	/**
	 * Shows the deposit as "押金:12.00元"; an unpaid deposit (pay status below 2) or none is
	 * hidden.
	 */
	public static void setDepositText(TextView view, double balance, int payStatus) {
		if (payStatus < 2 || balance <= 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText("押金:" + new DecimalFormat("0.00").format(balance) + "元");
		}
	}

	/**
	 * A tap on view opens the photo viewer on photos at index.
	 */
	public static void bindPhotoClick(Activity activity, View view, ArrayList photos, String type, int index) {
		view.setOnClickListener(new PhotoClickListener(activity, photos, type, index));
	}

	static final class PhotoClickListener implements View.OnClickListener {
		private final Activity activity;
		private final ArrayList photos;
		private final String type;
		private final int index;

		PhotoClickListener(Activity activity, ArrayList photos, String type, int index) {
			this.activity = activity;
			this.photos = photos;
			this.type = type;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			ShowPhotosActivity.launch(activity, photos, type, index);
		}
	}

	/**
	 * Shows a target's status on a row: of the six labels the one at the status index is selected,
	 * the views a running target shows (runningView, runningLayout) stay visible while the status
	 * is below 2 (published or running), and endIcon shows once the target has ended.
	 */
	public static void updateStatusViews(Context context, TextView label0, TextView label1, TextView label2,
			TextView label3, TextView label4, TextView label5, int status, View runningView, View runningLayout,
			ImageView endIcon) {
		TextView[] labels = { label0, label1, label2, label3, label4, label5 };
		for (int i = 0; i < labels.length; i++) {
			labels[i].setSelected(i == status);
		}
		runningView.setVisibility(status < 2 ? View.VISIBLE : View.GONE);
		runningLayout.setVisibility(status < 2 ? View.VISIBLE : View.GONE);
		endIcon.setVisibility(status < 2 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Styles a target row for one status: the status badge's background and text colour, the
	 * count's background and colour, the deadline and reward colours, and the end label's text and
	 * size (sp).
	 */
	public static void applyStatusStyle(Context context, TextView statusView, TextView countView,
			TextView ownerNameView, TextView ownerAvatarView, TextView deadlineView, TextView rewardView,
			int statusBackground, int statusColor, int countBackground, int countColor, int deadlineColor,
			int rewardColor, String endLabel, int endLabelSize) {
		statusView.setBackgroundResource(statusBackground);
		statusView.setTextColor(context.getResources().getColor(statusColor));
		countView.setBackgroundResource(countBackground);
		countView.setTextColor(context.getResources().getColor(countColor));
		deadlineView.setTextColor(context.getResources().getColor(deadlineColor));
		rewardView.setTextColor(context.getResources().getColor(rewardColor));
		ownerAvatarView.setText(endLabel);
		ownerAvatarView.setTextSize(endLabelSize);
	}
}
