/*
 * Grid adapter that shows each photo path from the base list as a square thumbnail and opens the
 * pager viewer on tap. getView reuses cells through GridViewHolder, sizes each image from the
 * screen width, loads the thumbnail with Picasso and attaches a PhotoGridClickListener that
 * carries the cell's path. The ServiceListener callbacks all do nothing.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class PhotoGridAdapter extends BaseListAdapter implements ServiceListener {
	private LogicManager logic;
	private Picasso picasso;
	/**
	 * This list is replaced by the constructor argument. Rows come from items, but
	 * PhotoGridClickListener looks positions up here, so both must match in order.
	 */
	ArrayList photos = new ArrayList();

	public PhotoGridAdapter(Context context, LogicManager logicManager, ArrayList photos) {
		super(context);
		logic = logicManager;
		this.photos = photos;
		picasso = Picasso.with(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_show_photos, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_content_item);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		final String filePath = (String) items.get(position);
		// Each side is the screen width less 80 px, divided by three with integer division: a 1080
		// px wide screen gives (1080 - 80) / 3 = 333 px.
		int imageSize = (CommonUtils.screenWidth - 80) / 3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		holder.imageView.setLayoutParams(layoutParams);
		ImageView i = holder.imageView;
		final Picasso p = this.picasso;
		// Empty or null paths skip the network and show the not-exist drawable directly; otherwise
		// that same drawable serves as both the placeholder and the error image.
		if (!TextUtils.isEmpty(filePath)) {
			p.load("http://prove-images.cdn.example/" + filePath + "?imageView2/5/w/200/q/100").error(R.drawable.bitmapicon_image_not_exist).placeholder(R.drawable.bitmapicon_image_not_exist).into(
					i);
		} else {
			p.load(R.drawable.bitmapicon_image_not_exist).into(i);
		}
		// A new listener is set on every bind, so a recycled cell always carries its current path.
		holder.imageView.setOnClickListener(new PhotoGridClickListener(this, filePath));
		return convertView;
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int state, Object data) {
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object requestData, Object responseData) {
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object requestData, int errorCode) {
	}
}
