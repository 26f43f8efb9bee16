package com.melveren.frigoal.common.utils;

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
}
