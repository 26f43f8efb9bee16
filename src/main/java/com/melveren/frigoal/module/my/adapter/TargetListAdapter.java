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

/**
 * Lists task targets in a pinned-section list. items must hold TaskTarget objects, or the cast
 * throws.
 */
public final class TargetListAdapter extends BaseListAdapter implements PinnedSectionAdapter
{
    /**
     * Not thread-safe. Use it only from getView on the UI thread.
     */
    private SimpleDateFormat dateFormat;
    private Picasso picasso;
    
    public TargetListAdapter(final Context context) {
        super(context);
        this.dateFormat = new SimpleDateFormat("MM月dd日");
        this.picasso = Picasso.with(context);
    }
    
    @Override
    public final boolean isItemPinned(final int viewType) {
        // Only view type 1 sticks to the top while scrolling. Every other type scrolls normally.
        return viewType == 1;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        TargetListViewHolder holder;
        if (convertView == null) {
            holder = new TargetListViewHolder(this);
            convertView = LayoutInflater.from(this.mContext).inflate(2130903182, null);
            holder.dateView = (TextView)convertView.findViewById(2131558521);
            holder.priceView = (TextView)convertView.findViewById(2131558529);
            holder.photoView = (ImageView)convertView.findViewById(2131558524);
            holder.titleView = (TextView)convertView.findViewById(2131558523);
            holder.infoLayout = (LinearLayout)convertView.findViewById(2131558922);
            holder.statusView = (TextView)convertView.findViewById(2131559024);
            holder.countView = (TextView)convertView.findViewById(2131559026);
            holder.ownerNameView = (TextView)convertView.findViewById(2131559025);
            holder.ownerView = (TextView)convertView.findViewById(2131559027);
            holder.descriptionView = (TextView)convertView.findViewById(2131559028);
            holder.progressView = (TextView)convertView.findViewById(2131559029);
            holder.deadlineView = (TextView)convertView.findViewById(2131559030);
            holder.rewardView = (TextView)convertView.findViewById(2131559031);
            holder.statusIcon = (ImageView)convertView.findViewById(2131558923);
            holder.divider = convertView.findViewById(2131558924);
            holder.actionLayout = (LinearLayout)convertView.findViewById(2131558925);
            convertView.setTag(holder);
        }
        else {
            holder = (TargetListViewHolder)convertView.getTag();
        }
        final TaskTarget taskTarget = (TaskTarget)this.items.get(position);
        // The creation time is epoch milliseconds, for example shown as "03月05日发布".
        holder.dateView.setText(this.dateFormat.format(new Date(taskTarget.getCreateTime())) + "发布");
        holder.titleView.setText(taskTarget.getContent());
        ViewStateHelper.setDepositText(holder.priceView, taskTarget.getBalance(), taskTarget.getPayStatus());
        AppHelper.loadSquareImage(taskTarget.getImages(), holder.photoView, this.picasso);
        // Status, counts, owner, deadline, reward, divider, action area and icon are all updated
        // from the target status in this one call.
        ViewStateHelper.updateStatusViews(this.mContext, holder.statusView, holder.countView, holder.ownerNameView, holder.ownerView, holder.deadlineView, holder.rewardView, taskTarget.getStatus(), holder.divider, holder.actionLayout, holder.statusIcon);
        // A new listener on each bind keeps a recycled photo view pointing at this row's target.
        holder.photoView.setOnClickListener(new TargetListImagesClickListener(this, taskTarget));
        return convertView;
    }
    
    @Override
    public final int getViewTypeCount() {
        // Must be at least one more than the highest type returned, or recycling breaks. Here
        // types 0 and 1 are allowed.
        return 2;
    }
}
