/*
 * Draws each prize rank as a row with a rank label and a grid of the users at that rank, filling
 * the grid with a new UserGridAdapter on every bind. Rows are recycled through a ViewHolder kept
 * as the view's tag, so view lookups happen only when a row is first inflated. The grid's height
 * is set explicitly from the user count so that all of its rows show inside the list row.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.ActivePrizeUser;
import com.melveren.frigoal.common.utils.CommonUtils;

public final class PrizeRankAdapter extends BaseListAdapter {

    public PrizeRankAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.act_rank_gridview_item, null);
            holder.rankView = (TextView) convertView.findViewById(R.id.act_prize_item_rank);
            holder.gridView = (GridView) convertView.findViewById(R.id.act_prize_item_gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item at this position is cast to ActivePrizeUser, so every item in the list must be
        // one.
        ActivePrizeUser activePrizeUser = (ActivePrizeUser) items.get(position);
        holder.rankView.setBackgroundResource(R.drawable.act_prize_back);
        // The ranking number is placed between the two fixed label characters.
        holder.rankView.setText("第" + activePrizeUser.getRanking() + "名");

        // A fresh grid adapter is made on each bind, because a recycled row may still hold the
        // grid of another rank.
        UserGridAdapter gridAdapter = new UserGridAdapter(mContext);
        gridAdapter.replaceItems(activePrizeUser.getUsers());
        holder.gridView.setAdapter(gridAdapter);
        // Width of one grid cell: screen width less 100 px of padding, split across five columns;
        // for example, a screenWidth of 1080 gives 196.
        int width = (CommonUtils.screenWidth - 100) / 5;
        // Size the grid so that all rows of five users are visible
        int users = ((ActivePrizeUser) items.get(position)).getUsers().size();

        // A partial last row still needs a full row, so the row count rounds up; for example, 7
        // users at width 196 give t1 = 2 and a height of 7 + 2*196 + 2*55 = 509.
        if (users % 5 > 0) {
            int t1 = users/5 + 1;
            int dd_expand = t1 * 55;
            int dd = users;
            int dd_height = dd + (t1 * width + dd_expand);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dd_height);
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            holder.gridView.setLayoutParams(lp);
        } else {
            // An exact multiple of five needs no extra row; for example, 10 users give t1 = 2 and
            // a height of 522, while 0 users give a height of 0.
            int t1 = users/5;
            int dd_expand = t1 * 55;
            int dd = users;
            int dd_height = dd + (t1 * width + dd_expand);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dd_height);
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            holder.gridView.setLayoutParams(lp);

        }
        return convertView;
    }

}
