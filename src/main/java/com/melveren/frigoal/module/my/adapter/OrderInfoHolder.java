/*
 * Caches the four text views of an order row so OrderInfoAdapter can rebind a recycled row
 * directly.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.TextView;

final class OrderInfoHolder {
    TextView timeView;
    TextView amountView;
    TextView remarkView;
    TextView balanceView;
    
    final OrderInfoAdapter adapter;

    OrderInfoHolder(OrderInfoAdapter adapter) {
        this.adapter=adapter;
    }
}
