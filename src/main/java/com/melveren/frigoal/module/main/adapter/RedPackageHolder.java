/*
 * View cache for one red package row. RedPackageAdapter fills it when the row is inflated and
 * stores it in the row's tag, so reused rows skip findViewById.
 */
package com.melveren.frigoal.module.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class RedPackageHolder {
    XCRoundImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView amountText;
    LinearLayout container;

    final RedPackageAdapter outer;

    RedPackageHolder(RedPackageAdapter adapter) {
        this.outer = adapter;
    }

}
