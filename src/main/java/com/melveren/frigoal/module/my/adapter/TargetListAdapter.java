/*
 * Binds each TaskTarget in the base adapter's items into a row with publish date, content, deposit
 * text, photo and status views, and reports pinned view types to a pinned-section list. Formatting
 * of the deposit and status views is delegated to ViewStateHelper, and image loading to AppHelper
 * using one Picasso instance per adapter. Every bind attaches a fresh photo click listener tied to
 * that row's target.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.PinnedSectionAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.melveren.frigoal.R;

public final class TargetListAdapter extends BaseListAdapter implements PinnedSectionAdapter
{
    private SimpleDateFormat dateFormat;
    private Picasso picasso;
    
    public TargetListAdapter(final Context context) {
        super(context);
        // Gives a two-digit month and day followed by 月 and 日; each bind then appends 发布, the
        // published marker.
        this.dateFormat = new SimpleDateFormat("MM月dd日");
        this.picasso = Picasso.with(context);
    }
    
    /**
     * Only view type 1 is pinned; any other type scrolls normally.
     */
    @Override
    public final boolean isItemPinned(final int viewType) {
        return viewType == 1;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        TargetListViewHolder holder;
        if (convertView == null) {
            holder = new TargetListViewHolder(this);
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_target_list, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.publish_time_tv);
            holder.priceView = (TextView)convertView.findViewById(R.id.target_money_tv);
            holder.photoView = (ImageView)convertView.findViewById(R.id.iv_target);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_content);
            holder.infoLayout = (LinearLayout)convertView.findViewById(R.id.target_ll);
            holder.statusView = (TextView)convertView.findViewById(R.id.first_line_tv);
            holder.countView = (TextView)convertView.findViewById(R.id.two_line_tv);
            holder.ownerNameView = (TextView)convertView.findViewById(R.id.first_circle_tv);
            holder.ownerView = (TextView)convertView.findViewById(R.id.two_circle_tv);
            holder.descriptionView = (TextView)convertView.findViewById(R.id.first_status_tv);
            holder.progressView = (TextView)convertView.findViewById(R.id.two_status_tv);
            holder.deadlineView = (TextView)convertView.findViewById(R.id.three_status_tv);
            holder.rewardView = (TextView)convertView.findViewById(R.id.four_status_tv);
            holder.statusIcon = (ImageView)convertView.findViewById(R.id.result_iv);
            holder.divider = convertView.findViewById(R.id.line1);
            holder.actionLayout = (LinearLayout)convertView.findViewById(R.id.target_progress_view);
            convertView.setTag(holder);
        }
        else {
            holder = (TargetListViewHolder)convertView.getTag();
        }
        // The fields set below are refilled from this target on every bind, so they show nothing
        // from a recycled row's previous target.
        final TaskTarget taskTarget = (TaskTarget)this.items.get(position);
        holder.dateView.setText(this.dateFormat.format(new Date(taskTarget.getCreateTime())) + "发布");
        holder.titleView.setText(taskTarget.getContent());
        // The deposit text depends on both the balance and the pay status, not on the balance
        // alone.
        ViewStateHelper.setDepositText(holder.priceView, taskTarget.getBalance(), taskTarget.getPayStatus());
        AppHelper.loadSquareImage(taskTarget.getImages(), holder.photoView, this.picasso);
        // The status text, badge icon, divider and action layout are all chosen by ViewStateHelper
        // from the target's status code.
        ViewStateHelper.updateStatusViews(this.mContext, holder.statusView, holder.countView, holder.ownerNameView, holder.ownerView, holder.deadlineView, holder.rewardView, taskTarget.getStatus(), holder.divider, holder.actionLayout, holder.statusIcon);
        // A new listener is attached on each bind, so a tap on a recycled photo opens the images
        // of the target now shown.
        holder.photoView.setOnClickListener(new TargetListImagesClickListener(this, taskTarget));
        return convertView;
    }
    
    /**
     * Two view types are declared, so the list keeps recycled rows of type 0 and type 1 apart.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
