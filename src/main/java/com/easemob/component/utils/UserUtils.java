package com.easemob.component.utils;

import android.content.Context;
import android.widget.ImageView;

import com.easemob.component.domain.User;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.squareup.picasso.Picasso;

/**
 * Shows IM contacts.
 */
public class UserUtils {

	/**
	 * Loads the avatar of the IM contact, or the default one when the contact has none.
	 */
	public static void setUserAvatar(Context context, String username, ImageView imageView) {
		User user = (User) VvliApplication.getContactList().get(username);
		if (user != null && user.getAvatar() != null) {
			Picasso.with(context).load(user.getAvatar()).placeholder(R.drawable.default_male_header).into(imageView);
		} else {
			Picasso.with(context).load(R.drawable.default_male_header).into(imageView);
		}
	}
}
