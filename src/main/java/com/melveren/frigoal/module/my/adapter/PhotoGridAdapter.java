/*
 * Binds a grid of local image file paths in which the last item always acts as an add-photo button
 * instead of a picture. Each cell is a square sized from the screen width, Picasso decodes the
 * file at that size, and every bind attaches a new click listener so a recycled cell never keeps
 * another position's action.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.logic.LogicManager;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片Adapter.
 */
public final class PhotoGridAdapter extends BaseListAdapter
{
	private Picasso picasso;

	LogicManager source;

	public PhotoGridAdapter(Context context , LogicManager source)
	{
		super(context);
		picasso = Picasso.with(context);
		this.source = source;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final PhotoViewHolder holder = convertView == null ? new PhotoViewHolder(this) : (PhotoViewHolder) convertView
				.getTag();
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_photo_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);

			convertView.setTag(holder);
		}

		String url = (String) items.get(position);
		// Square cell side: with screenWidth 1080, (1080 - 100) / 5 = 196 px; integer division
		// drops any remainder.
		int value = (CommonUtils.screenWidth - 100) / 5;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(value, value);
		holder.imageView.setLayoutParams(layoutParams);

		// Only the last index gets the add icon, so the list must end with one extra entry after
		// the real paths.
		if (position == items.size() - 1)
		{// 添加按钮
			holder.imageView.setImageResource(R.drawable.icon_addpic_unfocused);
			holder.imageView.setOnClickListener(new AddPhotoClickListener(this));
		} else
		{// 显示图片
			picasso.load(new File(url)).resize(value, value).into(holder.imageView);
			holder.imageView.setOnClickListener(new PhotoClickListener(this,
					position));
		}

		return convertView;
	}
}
