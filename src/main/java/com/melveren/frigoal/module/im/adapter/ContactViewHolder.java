/*
 * Caches one contact row's views; ContactAdapter.getView stores it as the row's tag.
 */
package com.melveren.frigoal.module.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView headerView;
	TextView unreadView;
}
