/*
 * Bundles the views of one chat row (time, count, title, content text and a round avatar) into one
 * object with package-visible fields.
 */
package com.melveren.frigoal.module.im.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class ChatViewHolder {
    View rootView;
    RelativeLayout layout;
    TextView timeView;
    TextView countView;
    TextView titleView;
    TextView contentView;
    XCRoundImageView avatarView;
    
    
}
