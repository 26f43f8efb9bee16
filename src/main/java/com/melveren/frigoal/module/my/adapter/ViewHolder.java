/*
 * Caches the row views of a MyTargetAdapter item, including many text views, layouts and images. A
 * recycled row can then be rebound by assigning to these fields instead of repeating findViewById.
 * The owning adapter is kept in a final field, and every other field starts as null.
 */
package com.melveren.frigoal.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
    TextView timeText;
    TextView contentText;
    TextView deleteText;
    TextView balanceText;
    TextView statusText1;
    TextView statusText2;
    TextView statusText3;
    TextView statusText4;
    TextView statusText5;
    TextView statusText6;
    TextView statusText7;
    TextView statusText8;
    TextView acceptText;
    TextView payStatusText;
    TextView balanceValueText;
    TextView statusValueText;
    TextView nameText;
    TextView rewardCountText;
    TextView judgeCountText;
    TextView quoteText;
    TextView authorText;
    TextView actionText;
    LinearLayout headerLayout;
    ImageView imageView;
    LinearLayout normalLayout;
    LinearLayout footerLayout;
    LinearLayout specialLayout1;
    LinearLayout layout;
    LinearLayout specialLayout2;
    LinearLayout menuLayout1;
    LinearLayout layoutX;
    LinearLayout menuLayout2;
    LinearLayout menuLayout3;
    LinearLayout menuLayout4;
    LinearLayout pairLayout;
    ImageView rewardImage;
    ImageView rewardBadge;
    View innerView;
    View dividerView;
    /**
     * Set once in the constructor. The holder, and the row it is tagged on, keep this adapter
     * reachable.
     */
    final MyTargetAdapter adapter;
    
    ViewHolder(MyTargetAdapter adapter) {
        this.adapter = adapter;
    }
}
