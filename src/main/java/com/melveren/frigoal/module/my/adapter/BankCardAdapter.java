package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.BankDetail;

/**
 * Lists saved bank accounts. items must hold BankDetail objects, or the cast throws.
 */
public final class BankCardAdapter extends BaseListAdapter
{
    public BankCardAdapter(final Context context) {
        super(context);
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        BankCardViewHolder holder;
        if (convertView == null) {
            holder = new BankCardViewHolder(this);
            convertView = LayoutInflater.from(this.mContext).inflate(2130903170, null);
            holder.iconView = (ImageView)convertView.findViewById(2131558681);
            holder.nameView = (TextView)convertView.findViewById(2131558682);
            holder.accountView = (TextView)convertView.findViewById(2131558683);
            convertView.setTag(holder);
        }
        else {
            holder = (BankCardViewHolder)convertView.getTag();
        }
        final BankDetail bankDetail = (BankDetail)this.items.get(position);
        // Type 2 gets its own icon. Every other type, including unknown ones, gets the other icon.
        if (bankDetail.getType() == 2) {
            holder.iconView.setImageResource(2130837898);
        }
        else {
            holder.iconView.setImageResource(2130837897);
        }
        holder.nameView.setText(bankDetail.getName());
        holder.accountView.setText(bankDetail.getAccount());
        return convertView;
    }
}
