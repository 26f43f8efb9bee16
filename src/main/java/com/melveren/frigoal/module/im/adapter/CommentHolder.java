/*
 * Holds the seven child views of one comment row. CommentAdapter fills it once and keeps it as the
 * row's tag, so a recycled row skips the lookup.
 */
package com.melveren.frigoal.module.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class CommentHolder {

    final CommentAdapter adapter;

    CommentHolder(CommentAdapter commentadapter) {
        this.adapter = commentadapter;
    }

    XCRoundImageView avatar;

    TextView userName;

    TextView content;

    TextView dateText;

    ImageView extraImage;

    TextView extraText;

    TextView readStatus;
}
