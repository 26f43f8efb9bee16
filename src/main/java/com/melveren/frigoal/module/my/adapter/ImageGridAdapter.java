/*
 * Shows album image files in a four-column grid with a checkbox on each cell, and forwards
 * selection changes to an AlbumItemCheckListener. Each bind does four things: it sizes the cell
 * from the screen width, loads the file through Picasso or shows a placeholder, and stores the row
 * position in the checkbox tag so that both click paths can find the path. A checkbox tap is
 * handled by this adapter's onClick, while an image tap goes through ImageClickListener, which
 * also refreshes the grid. The check mark shown always comes from selectedPaths, so a toggle only
 * survives a rebind if selectedPaths reflects it.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melveren.frigoal.common.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import com.melveren.frigoal.R;

public final class ImageGridAdapter extends BaseAdapter implements View.OnClickListener
{
    private DisplayMetrics displayMetrics;
    private Context mContext;
    ArrayList paths;
    private Picasso picasso;
    private ArrayList selectedPaths;
    AlbumItemCheckListener checkListener;
    
    /**
     * The context must be an Activity, since its window manager is used to read the display
     * metrics.
     */
    public ImageGridAdapter(final Context mContext, final ArrayList paths, final ArrayList selectedPaths) {
        this.mContext = mContext;
        this.paths = paths;
        this.selectedPaths = selectedPaths;
        ((Activity)this.mContext).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics = new DisplayMetrics());
        this.picasso = Picasso.with(mContext);
    }
    
    /**
     * Linear scan comparing each selected entry to path with equals, so the cost grows with the
     * selection size. An empty selection returns false.
     */
    private boolean isSelected(final String path) {
        for (int i = 0; i < this.selectedPaths.size(); ++i) {
            if (this.selectedPaths.get(i).equals(path)) {
                return true;
            }
        }
        return false;
    }
    
    public final void setCheckListener(final AlbumItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }
    
    @Override
    public final int getCount() {
        return this.paths.size();
    }
    
    @Override
    public final Object getItem(final int position) {
        return this.paths.get(position);
    }
    
    @Override
    public final long getItemId(final int position) {
        return 0L;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ImageGridViewHolder holder;
        if (convertView == null) {
            holder = new ImageGridViewHolder(this, (byte)0);
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_album_image, parent, false);
            holder.imageView = (ImageView)convertView.findViewById(R.id.image_view);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.select_cb);
            convertView.setTag(holder);
        }
        else {
            holder = (ImageGridViewHolder)convertView.getTag();
        }
        String path;
        // A position beyond paths binds the name camera_default, which the check below turns into
        // the placeholder image.
        if (this.paths != null && this.paths.size() > position) {
            path = (String)this.paths.get(position);
        }
        else {
            path = "camera_default";
        }
        // Cell side in pixels. With a screen width of 1080, (1080 - 80) / 4 = 250, so both the
        // cell and the loaded image are 250 by 250.
        final int size = (CommonUtils.screenWidth - 80) / 4;
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        holder.imageView.setLayoutParams(layoutParams);
        // Any path containing "default" that is not an existing file shows the fixed placeholder
        // image instead of loading a file.
        if (path.contains("default") && !new File(path).isFile()) {
            holder.imageView.setImageResource(R.drawable.icon_task_target_normal);
        }
        else {
            this.picasso.load(new File(path)).resize(size, size).into(holder.imageView);
        }
        // The tag and listeners are set on every bind because a recycled cell still carries its
        // previous position.
        holder.checkBox.setTag(Integer.valueOf(position));
        holder.checkBox.setOnClickListener(this);
        holder.imageView.setOnClickListener(new ImageClickListener(this, holder.checkBox, holder));
        // The checked state is set in both directions; otherwise a recycled checkbox would keep
        // the previous row's mark.
        if (this.isSelected(path)) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
    
    /**
     * By the time onClick runs, the CheckBox has already toggled itself, so isChecked is the new
     * state. Unlike the image path, this path does not refresh the grid.
     */
    @Override
    public final void onClick(final View view) {
        if (view instanceof CheckBox) {
            final CheckBox checkBox = (CheckBox)view;
            final int intValue = (Integer)checkBox.getTag();
            if (this.paths != null && this.checkListener != null && intValue < this.paths.size()) {
                this.checkListener.onItemChecked(checkBox, (String)this.paths.get(intValue), checkBox.isChecked());
            }
        }
    }
}
