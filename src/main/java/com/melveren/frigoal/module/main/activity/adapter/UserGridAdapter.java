/*
 * Shows users as a grid of round avatars with names, recycling cells through a UserGridHolder kept
 * in the view tag. Each avatar gets a fresh UserGridClickListener bound to that cell's user, so a
 * tap opens HeTargetListActivity for the right person even after the cell is recycled.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.squareup.picasso.Picasso;

public final class UserGridAdapter extends BaseListAdapter {

	private Picasso picasso;

	@SuppressWarnings("deprecation")
	public UserGridAdapter(Context context) {
		super(context);
		picasso = Picasso.with(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UserGridHolder holder;
		
		if (convertView == null) {
			holder = new UserGridHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_invite_list_grid, null);
			holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.gridNameText);
			convertView.setTag(holder);
		} else {
			holder = (UserGridHolder) convertView.getTag();
		}
		
		User user = (User) items.get(position);
		
		// The avatar side is a fifth of the screen width left after 100 pixels, using integer
		// division. For example, 1080 gives (1080 - 100) / 5 = 196, which is applied as a square.
		int wh = (CommonUtils.screenWidth - 100) / 5;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(wh, wh);
		holder.avatar.setLayoutParams(param);
		// Icon, sex and the shared Picasso are all handed to AppHelper.loadImageWithMode.
		AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), holder.avatar, picasso);
		holder.nameText.setText(user.getName());
		
		holder.avatar.setOnClickListener(new UserGridClickListener(this, user));

		return convertView;
	}
}
