/*
 * Holds a row's avatar and text views, found once at inflation, so JudgeAdapter can rebind a
 * recycled row without searching again.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class JudgeViewHolder
{

    XCRoundImageView avatar;
    TextView name;
    TextView time;
    TextView remark;
    TextView agreeButton;
    TextView ignoreButton;
    TextView statusText;
    TextView chatButton;
    final JudgeAdapter adapter;

    JudgeViewHolder(JudgeAdapter adapter)
    {
        this.adapter = adapter;
    }
}
