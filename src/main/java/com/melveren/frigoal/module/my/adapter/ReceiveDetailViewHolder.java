/*
 * Caches the four child views of one receive-detail row so getView can rebind a recycled row
 * without repeating findViewById.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class ReceiveDetailViewHolder
{
	final ReceiveDetailAdapter adapter;
    XCRoundImageView avatar;
    TextView nameView;
    TextView dateView;
    TextView balanceView;
    
    ReceiveDetailViewHolder(ReceiveDetailAdapter receiveDetailAdapter)
    {
    	adapter = receiveDetailAdapter;
    }
}
