/*
 * Caches a deposit row's time and amount views so SuperMoneyAdapter can rebind a recycled row
 * directly.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.TextView;

final class SuperMoneyViewHolder {
    TextView timeView;
    TextView amountView;
    
    final SuperMoneyAdapter adapter;

    SuperMoneyViewHolder(SuperMoneyAdapter adapter) {
        this.adapter=adapter;
    }
}
