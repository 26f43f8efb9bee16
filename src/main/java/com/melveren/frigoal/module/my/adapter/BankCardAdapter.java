/*
 * Binds each BankDetail in the base adapter's items into a row showing an icon, a name and an
 * account string. Rows are reused through a BankCardViewHolder kept in the row view's tag, so the
 * three view lookups happen once per inflated row rather than on every bind.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.R;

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
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_bank_card, null);
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_bank_icon);
            holder.nameView = (TextView)convertView.findViewById(R.id.bank_name_tv);
            holder.accountView = (TextView)convertView.findViewById(R.id.bank_num_tv);
            convertView.setTag(holder);
        }
        else {
            holder = (BankCardViewHolder)convertView.getTag();
        }
        final BankDetail bankDetail = (BankDetail)this.items.get(position);
        // Type 2 gets the bank icon. Every other type value, including 0, falls back to the Alipay
        // icon.
        if (bankDetail.getType() == 2) {
            holder.iconView.setImageResource(R.drawable.icon_withdraw_bank);
        }
        else {
            holder.iconView.setImageResource(R.drawable.icon_withdraw_alipay);
        }
        holder.nameView.setText(bankDetail.getName());
        holder.accountView.setText(bankDetail.getAccount());
        return convertView;
    }
}
