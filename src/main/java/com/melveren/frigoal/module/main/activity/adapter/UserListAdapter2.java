/*
 * Shows users in a vertical list of rows, each with a round avatar and a name, recycling rows
 * through a UserListHolder stored as the view tag. The whole row container is the tap target. Each
 * binding installs a new UserListClickListener for the current user, replacing the one set when
 * the row last showed someone else.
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
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.squareup.picasso.Picasso;

public final class UserListAdapter2 extends BaseListAdapter {
    private Picasso picasso;
    
    @SuppressWarnings("deprecation")
	public UserListAdapter2(Context context) {
        super(context);
        picasso = Picasso.with(context);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        UserListHolder holder;
        
        // Views are looked up only for newly inflated rows; recycled rows reuse the cached holder.
        if (convertView == null) {
        	holder = new UserListHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_list_item, null);
            holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
        	holder = (UserListHolder) convertView.getTag();
        }
        
        User user = (User) items.get(position);
        // Unlike the grid adapter, the avatar size here comes from the layout and not from the
        // screen width.
        AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), holder.avatar, picasso);
        holder.nameText.setText(user.getName());
        
        holder.container.setOnClickListener(new UserListClickListener(this, user));
        
        return convertView;
    }
}
