/*
 * Renders receive-detail records as list rows with the member's avatar, name, creation time and
 * balance. getView inflates a new row and caches its child views in a ReceiveDetailViewHolder kept
 * as the view tag, or reuses that holder for a recycled row; every bind rewrites all four views
 * and the avatar listener, so no stale data survives recycling.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.ReceiveDetail;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ReceiveDetailAdapter extends BaseListAdapter
{
	/**
	 * Read by MemberClickListener, which casts it to Activity when an avatar is tapped.
	 */
	Context mContext;
	/**
	 * Month-day and 24-hour time with no year, e.g. 03-07 14:05.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	 private Picasso picasso;

	public ReceiveDetailAdapter(Context context)
	{
		super(context);
		mContext = context;
		this.picasso = Picasso.with(mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ReceiveDetailViewHolder holder;
        if (convertView == null) {
            holder = new ReceiveDetailViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_receive_details, null);
            holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.avatarView);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
            holder.balanceView = (TextView) convertView.findViewById(R.id.balance_view);
            
            convertView.setTag(holder);
        } else {
            holder = (ReceiveDetailViewHolder) convertView.getTag();
        }
        ReceiveDetail detail = (ReceiveDetail) items.get(position);
        
        AppHelper.loadImageWithMode(detail.getMemberInfo().getIcon(), detail.getMemberInfo().getSex(), holder.avatar, picasso);

        holder.avatar.setOnClickListener(new MemberClickListener(this,detail));
        holder.nameView.setText(detail.getMemberInfo().getName());
        // createTime is taken as epoch milliseconds and shown in the device's default time zone.
        holder.dateView.setText(dateFormat.format(new Date(detail.getCreateTime())));
        // The balance is followed by the yuan sign 元.
        holder.balanceView.setText(detail.getBalance() + "元");

        return convertView;
    }
}
