/*
 * Binds a mixed list of ActiveOrMo items into rows. Each row shows either an activity banner with
 * a status label or a marketing view driven by MarketingHelper. Rows are recycled through an
 * ActiveViewHolder kept in the view tag, so each branch sets the visibility of every view it
 * relies on.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.ActiveOrMo;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.squareup.picasso.Picasso;
import com.lorvirex.MWImageView;
import com.lorvirex.MarketingHelper;

import java.text.SimpleDateFormat;

public final class ActiveListAdapter extends BaseListAdapter {
	private Picasso picasso;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@SuppressWarnings("deprecation")
	public ActiveListAdapter(Context context) {
		super(context);
		// One Picasso instance per adapter is reused by every getView call.
		picasso = Picasso.with(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveViewHolder holder;
		// A row is inflated only when no recycled view is offered. Its child views are looked up
		// once and cached in the holder stored as the tag.
		if(convertView == null) {
			holder = new ActiveViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_active_item, null);
			holder.activeImage = (ImageView) convertView.findViewById(R.id.activeImage);
			holder.marketingImage = (MWImageView) convertView.findViewById(R.id.marketingImage);
			holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
			convertView.setTag(holder);
		} else {
			holder = (ActiveViewHolder) convertView.getTag();
		}

		ActiveOrMo activeOrMo = (ActiveOrMo) items.get(position);
		
		// Type 0 is an activity banner. A recycled row may last have shown a marketing item, so
		// both image visibilities are set here.
		if(activeOrMo.getType() == 0) {
			holder.activeImage.setVisibility(View.VISIBLE);//显示活动
			holder.marketingImage.setVisibility(View.GONE);//不显示Mo
			// The width in the query is the screen width minus 10; for example, 1080 gives w/1070.
			// The same banner drawable shows while loading and on error.
			picasso.load(activeOrMo.getActive().getHeaderImage() + "?imageView2/0/w/" + (CommonUtils.screenWidth - 10) + "/interlace/1").error(R.drawable.pic_banner).placeholder(R.drawable.pic_banner).into(holder.activeImage);
			// Shows an in-progress or ended label depending on isProgress.
			if(activeOrMo.getActive().isProgress()) {
				holder.statusText.setText("活动进行中");
			} else {
				holder.statusText.setText("活动已结束");
			}
			holder.statusText.setVisibility(View.VISIBLE);
			holder.activeImage.setOnClickListener(new ActiveItemClickListener(this, activeOrMo));
		} else if (activeOrMo.getType() == 1) {
			// Any exception from the marketing calls hides all three views, so the row is left
			// empty instead of the list failing.
			try {
				holder.activeImage.setVisibility(View.GONE);//隐藏活动
				holder.marketingImage.setVisibility(View.VISIBLE);//显示Mo
				// With no current marketing, or with an item that it reports as inactive, the
				// title and the marketing view are hidden.
				if(MarketingHelper.currentMarketing(mContext) != null) {
					if (MarketingHelper.currentMarketing(mContext).isActive(activeOrMo.getObj())) {
						holder.marketingImage.bindEvent(activeOrMo.getObj());
						String statusStr = MarketingHelper.currentMarketing(mContext).getTitle(activeOrMo.getObj());
						holder.statusText.setText(statusStr);//设置标题
						holder.statusText.setVisibility(View.VISIBLE);
						holder.marketingImage.setVisibility(View.VISIBLE);
					} else {
						holder.marketingImage.setVisibility(View.GONE);
						holder.statusText.setVisibility(View.GONE);
					}
				} else {
					holder.statusText.setVisibility(View.GONE);
					holder.marketingImage.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.statusText.setVisibility(View.GONE);
				holder.marketingImage.setVisibility(View.GONE);
				holder.activeImage.setVisibility(View.GONE);
			}
			
		}

		return convertView;
	}
}
