/*
 * Binds each OrderInfo in the base adapter's items into a transaction row: remark, creation time,
 * signed amount, and balance after the transaction. The sign and color of the amount depend only
 * on whether the order type is even or odd.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.OrderInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.melveren.frigoal.R;

public final class OrderInfoAdapter extends BaseListAdapter
{
    private SimpleDateFormat dateFormat;
    
    public OrderInfoAdapter(final Context context) {
        super(context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        OrderInfoHolder holder;
        if (convertView == null) {
            holder = new OrderInfoHolder(this);
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_order_info, null);
            holder.remarkView = (TextView)convertView.findViewById(R.id.order_title_tv);
            holder.timeView = (TextView)convertView.findViewById(R.id.order_time_tv);
            holder.amountView = (TextView)convertView.findViewById(R.id.order_money_tv);
            holder.balanceView = (TextView)convertView.findViewById(R.id.order_after_money_tv);
            convertView.setTag(holder);
        }
        else {
            holder = (OrderInfoHolder)convertView.getTag();
        }
        final OrderInfo orderInfo = (OrderInfo)this.items.get(position);
        holder.remarkView.setText(orderInfo.getRemark());
        // createTime is read as milliseconds since the epoch and shown as year-month-day
        // hours:minutes.
        holder.timeView.setText(this.dateFormat.format(new Date(orderInfo.getCreateTime())));
        // The normal style and gray color are set on every bind, so each row, recycled or new,
        // shows the same time text style.
        holder.timeView.setTypeface(Typeface.DEFAULT, 0);
        holder.timeView.setTextColor(this.mContext.getResources().getColor(R.color.app_gray));
        // The after-balance value is printed as it comes, without the 0.00 formatting used for the
        // amount. 余额 is the balance label and 元 the currency unit.
        holder.balanceView.setText("余额:" + orderInfo.getAfterBalance() + "元");
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Even types show a minus sign in red, odd types a plus sign in blue. For example, type 2
        // with balance 12.5 shows -12.50元, while type 3 shows +12.50元.
        if (orderInfo.getType() % 2 == 0) {
            holder.amountView.setText("-" + decimalFormat.format(orderInfo.getBalance()) + "元");
            holder.amountView.setTextColor(this.mContext.getResources().getColor(R.color.app_red));
        }
        else {
            holder.amountView.setText("+" + decimalFormat.format(orderInfo.getBalance()) + "元");
            holder.amountView.setTextColor(this.mContext.getResources().getColor(R.color.app_blue));
        }
        return convertView;
    }
}
