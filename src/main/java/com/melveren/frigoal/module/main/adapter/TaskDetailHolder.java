/*
 * Groups the view references of one task row; the fields are package-private so classes in this
 * package can use them directly, as CommentExpandListener does when it rebuilds commentContainer
 * and rebinds toggleCommentsView.
 */
package com.melveren.frigoal.module.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class TaskDetailHolder {
    LinearLayout headerLayout;
    TextView nameView;
    XCRoundImageView avatarView;
    TextView dateView;
    TextView statusView;
    TextView contentView;
    TextView typeView;
    TextView remarkView;
    LinearLayout detailLayout;
    ImageView arrowIcon;
    TextView moreView;
    LinearLayout infoLayout;
    TextView countView;
    TextView scoreView;
    TextView priceView;
    LinearLayout footerLayout;
    LinearLayout actionLayout;
    TextView timeView;
    ImageView iconView;
    TextView toggleCommentsView;
    LinearLayout commentLayout;
    LinearLayout commentContainer;
    TextView replyView;
    ImageView stateIcon;
    ImageView giftIcon;
    ImageView flagIcon;
    /**
     * Set once at construction, so anything holding the row can reach its adapter.
     */
    final TaskTargetAdapter adapter;

    TaskDetailHolder(TaskTargetAdapter adapter) {
        this.adapter = adapter;
    }
}
