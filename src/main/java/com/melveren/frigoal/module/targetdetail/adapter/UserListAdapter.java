/*
 * Adapts the inherited items list, whose entries must be User objects, to rows showing an avatar
 * and a name. Tapping a row opens that user's target list through UserClickListener2. Rows are
 * recycled through a UserViewHolder stored as the view's tag. A single Picasso instance, created
 * in the constructor, loads every avatar.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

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

/**
 * List of users; tapping a user opens that user's targets.
 */
public final class UserListAdapter extends BaseListAdapter
{
    private Picasso picasso;
    
    public UserListAdapter(final Context context)
    {
        super(context);
        picasso = Picasso.with(mContext);
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup viewgroup)
    {
        UserViewHolder holder;
        // A new row is inflated and its views are looked up only once. Recycled rows reuse the
        // holder from the tag, so that tag must always be a UserViewHolder.
        if (convertView == null)
        {
            holder = new UserViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_listview_item, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_userlist);
            holder.avatar = (XCRoundImageView) convertView.findViewById(R.id.user_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (UserViewHolder) convertView.getTag();
        }
        // The cast throws if items holds anything other than a User.
        User user = (User) items.get(position);
        AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), holder.avatar, picasso);
        holder.nameText.setText(user.getName());
        // A new listener is attached on every bind. A recycled row therefore opens the user now at
        // this position, not the user it first showed.
        holder.itemLayout.setOnClickListener(new UserClickListener2(this, user));
        return convertView;
    }
}
