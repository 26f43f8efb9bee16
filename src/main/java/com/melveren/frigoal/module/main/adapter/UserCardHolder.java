/*
 * View cache for the user card row. UserCardAdapter fills these fields once when the row is
 * inflated and keeps the holder in the view tag. On reuse the adapter rebinds text, the avatar and
 * the seven menu-row listeners through it.
 */
package com.melveren.frigoal.module.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class UserCardHolder {
    XCRoundImageView avatar;
    TextView nameText;
    TextView genderIcon;
    TextView followCountText;
    TextView fansCountText;
    LinearLayout targetListRow;
    LinearLayout settingsRow;
    LinearLayout collectRow;
    LinearLayout superTargetRow;
    LinearLayout moneyRow;
    LinearLayout chatRow;
    LinearLayout serviceRow;

    final UserCardAdapter outer;

    UserCardHolder(UserCardAdapter adapter) {
        this.outer = adapter;
    }

}
