/*
 * Caches a bank-card row's three views so a recycled row is rebound without findViewById. It also
 * keeps its adapter.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BankCardViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView accountView;
    final BankCardAdapter adapter;

    BankCardViewHolder(BankCardAdapter adapter) {
        this.adapter=adapter;
    }
}
