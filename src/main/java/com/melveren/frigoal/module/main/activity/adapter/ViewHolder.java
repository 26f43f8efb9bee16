/*
 * Caches a prize row's rank label and user grid, so recycled rows skip findViewById.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.widget.GridView;
import android.widget.TextView;

final class ViewHolder {
    GridView gridView;
    final PrizeRankAdapter owner;
    TextView rankView;

    ViewHolder(PrizeRankAdapter adapter) {
        owner = adapter;
    }
}
