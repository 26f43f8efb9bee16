/*
 * Lists album folders as ShareInfo entries, each row showing the folder's icon image and a title
 * built from its content and count. A null list yields zero rows, so getView is only reached when
 * entries exist.
 */
package com.melveren.frigoal.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.common.bean.ShareInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import com.melveren.frigoal.R;

public final class ImageGridAdapter2 extends BaseAdapter
{
    private Context mContext;
    private ArrayList paths;
    private Picasso picasso;
    private LayoutInflater inflater;
    
    /**
     * The paths list holds ShareInfo objects; each one is cast in getView.
     */
    public ImageGridAdapter2(final Context mContext, final ArrayList paths) {
        this.inflater = null;
        this.mContext = mContext;
        this.paths = paths;
        this.picasso = Picasso.with(this.mContext);
        this.inflater = LayoutInflater.from(this.mContext);
    }
    
    @Override
    public final int getCount() {
        if (this.paths != null) {
            return this.paths.size();
        }
        return 0;
    }
    
    @Override
    public final Object getItem(final int position) {
        // Returns the position itself, not the entry.
        return position;
    }
    
    @Override
    public final long getItemId(final int position) {
        return 0L;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final ShareInfo shareInfo = (ShareInfo)this.paths.get(position);
        ImageGridViewHolder2 holder;
        if (convertView == null) {
            holder = new ImageGridViewHolder2(this, (byte)0);
            convertView = this.inflater.inflate(R.layout.item_album_folder, parent, false);
            holder.imageView = (ImageView)convertView.findViewById(R.id.iamge_icon);
            holder.titleView = (TextView)convertView.findViewById(R.id.iamge_name);
            convertView.setTag(holder);
        }
        else {
            holder = (ImageGridViewHolder2)convertView.getTag();
        }
        // The title is the content followed by the count in parentheses: content Camera with count
        // 12 gives Camera(12).
        holder.titleView.setText(shareInfo.getContent() + "(" + shareInfo.getCount() + ")");
        final String icon = shareInfo.getIcon();
        // The icon string is treated as a local file path and scaled to the album_folder_icon_size
        // dimension on both sides.
        this.picasso.load(new File(icon)).resizeDimen(R.dimen.album_folder_icon_size, R.dimen.album_folder_icon_size).into(holder.imageView);
        return convertView;
    }
}
