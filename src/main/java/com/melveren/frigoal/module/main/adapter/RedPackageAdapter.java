/*
 * List adapter for received red packages. Each row shows the sender's avatar and name, the
 * creation time and the amount in yuan. Each row also wires two click listeners, one opening the
 * package detail and one the sender's target list. Inflated rows are reused through a
 * RedPackageHolder kept in the view tag.
 */
package com.melveren.frigoal.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.module.main.fragment.ReceiveRedPackage;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RedPackageAdapter extends BaseListAdapter {
    private SimpleDateFormat dateFormat;
    private Picasso picasso;
    
	public RedPackageAdapter(Context context) {
		super(context);
        // Renders timestamps as year-month-day hour:minute in the device's default time zone.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.picasso = Picasso.with(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPackageHolder holder;
		if (convertView == null) {
			holder = new RedPackageHolder(this);
			// A null parent means the row root's layout params are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.red_package_row, null);
			holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.avatar_image_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text_view);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text_view);
			holder.amountText = (TextView) convertView.findViewById(R.id.money_text_view);
			holder.container = (LinearLayout) convertView.findViewById(R.id.show_detail_row);
			convertView.setTag(holder);
		} else {
			// Recycled rows always carry a holder, because every newly inflated row gets one
			// before it is returned.
			holder = (RedPackageHolder) convertView.getTag();
		}
		
		// Items must be ReceiveRedPackage; any other type throws ClassCastException.
		ReceiveRedPackage rrp = (ReceiveRedPackage) items.get(position);
		
		AppHelper.loadImageWithMode(rrp.getTargetuser().getIcon(), rrp.getTargetuser().getSex(), holder.avatar, picasso);
		holder.nameText.setText(rrp.getTargetuser().getName());
		// createTime is read as epoch milliseconds.
		holder.timeText.setText(dateFormat.format(new Date(rrp.getCreateTime())));
        // "0.00" always prints two decimals: balance 5 shows "5.00元" and 3.456 shows "3.46元".
        DecimalFormat df = new DecimalFormat("0.00");
        holder.amountText.setText(df.format(rrp.getBalance())+ "元");
		
		// Fresh listeners replace those left on a recycled row, so taps reach the package now
		// shown.
		holder.container.setOnClickListener(new RedPackageClickListener(this, rrp));
		holder.avatar.setOnClickListener(new RedPackageAvatarClickListener(this, rrp));
		
		return convertView;
	}
}
