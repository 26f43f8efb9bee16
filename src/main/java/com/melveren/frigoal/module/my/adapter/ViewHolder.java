package com.melveren.frigoal.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cache of row views for MyTargetAdapter, stored in the row's tag. It saves repeated findViewById
 * calls when rows are recycled. It holds no data, only view references, which the adapter fills
 * in.
 */
final class ViewHolder {
    TextView titleText;
    TextView contentText;
    TextView lastText;
    TextView balanceText;
    TextView tagOne;
    TextView tagTwo;
    TextView tagThree;
    TextView tagFour;
    TextView tagFive;
    TextView tagSix;
    TextView tagSeven;
    TextView tagEight;
    TextView hintText;
    TextView subText;
    TextView amountText;
    TextView dateText;
    TextView nameText;
    TextView remarkText;
    TextView typeText;
    TextView extraText;
    TextView noteText;
    TextView labelText;
    LinearLayout container;
    ImageView photoView;
    LinearLayout itemLayout;
    LinearLayout rowLayout;
    LinearLayout actionLayout;
    LinearLayout extraLayout;
    LinearLayout bottomLayout;
    LinearLayout buttonLayout;
    LinearLayout tagLayout;
    LinearLayout tailLayout;
    LinearLayout statusLayout;
    LinearLayout priceLayout;
    LinearLayout countLayout;
    ImageView rightIcon;
    ImageView leftIcon;
    View headerView;
    View footerView;
    final MyTargetAdapter adapter;
    
    ViewHolder(MyTargetAdapter adapter) {
        this.adapter = adapter;
    }
}
