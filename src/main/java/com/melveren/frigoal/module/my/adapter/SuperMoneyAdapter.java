/*
 * Binds each FreezeMoney in the base adapter's items into a deposit row showing when it was paid
 * and how much. Rows reuse a SuperMoneyViewHolder kept in the row view's tag.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.FreezeMoney;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.melveren.frigoal.R;

public final class SuperMoneyAdapter extends BaseListAdapter
{
    private SimpleDateFormat dateFormat;
    private Context context;

    public SuperMoneyAdapter(final Context context) {
        super(context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.context = context;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        SuperMoneyViewHolder holder;
        if (convertView == null) {
            holder = new SuperMoneyViewHolder(this);
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_super_money, null);
            holder.timeView = (TextView)convertView.findViewById(R.id.super_money_pay_start_time_tv);
            holder.amountView = (TextView)convertView.findViewById(R.id.super_money_tv);
            convertView.setTag(holder);
        }
        else {
            holder = (SuperMoneyViewHolder)convertView.getTag();
        }
        // The row's time and amount come only from this entry, so a recycled row shows nothing
        // left over from earlier.
        final FreezeMoney freezeMoney = (FreezeMoney)this.items.get(position);
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // createTime is read as milliseconds since the epoch and formatted yyyy-MM-dd HH:mm,
        // followed by the deposit payment label.
        holder.timeView.setText(this.dateFormat.format(new Date(freezeMoney.getCreateTime())) + " 支付押金");
        // The amount always shows two decimals: 50 gives 50.00元 and 7.5 gives 7.50元.
        holder.amountView.setText(decimalFormat.format(freezeMoney.getBalance()) + "元");
        return convertView;
    }
}
