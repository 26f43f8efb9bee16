/*
 * Keeps the seven child views of one notification row plus the adapter that made it.
 * NotificationAdapter fills it once and stores it as the row tag.
 */
package com.melveren.frigoal.module.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class NotificationHolder {

    final NotificationAdapter adapter;

    NotificationHolder(NotificationAdapter notificationadapter) {
        this.adapter = notificationadapter;
    }

    XCRoundImageView avatar;
    TextView userName;
    TextView content;
    TextView dateText;
    ImageView extraImage;
    TextView extraText;
    TextView readStatus;
}
