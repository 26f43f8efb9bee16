/*
 * Caches the seven child views of a like row. LikeAdapter fills it once and stores it as the row's
 * tag for reuse.
 */
package com.melveren.frigoal.module.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class LikeHolder {

    final LikeAdapter adapter;

    LikeHolder(LikeAdapter likeadapter) {
        this.adapter = likeadapter;
    }

    XCRoundImageView avatar;
    TextView userName;
    TextView content;
    TextView dateText;
    ImageView extraImage;
    TextView extraText;
    TextView readStatus;
}
