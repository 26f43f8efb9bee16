package com.lorvirex.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One cell per platform name of the share grid.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList list;
    private String mWindowKey;

    public GridViewAdapter(Context context, ArrayList list, String mWindowKey) {
        this.context = context;
        this.list = list;
        this.mWindowKey = mWindowKey;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 30, 0, 30);
            textView.setTextColor(Color.DKGRAY);
        }
        textView.setText(String.valueOf(list.get(position)));
        return textView;
    }
}
