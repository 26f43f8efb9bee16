/*
 * Backs an expandable contact list, built once in the constructor and grouped by pinyin index.
 * Each user is stored in the PinyinIndexer as a "name####id" string, and both the groups and the
 * entries inside them are sorted with ContactComparator. A child view splits that string, takes
 * the id and looks the User up again in the original list to load its icon and attach a
 * UserClickListener. A group header shows the first letter of that group's first entry.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ContactComparator;
import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UserGroupAdapter extends  BaseExpandableListAdapter {

    Context mContext;
    private List users;
    private Picasso picasso;
    private PinyinIndexer groupHelper = new PinyinIndexer();
    private ContactComparator comparator = new ContactComparator();

    public UserGroupAdapter(Context mContext, List list) {
        this.mContext = mContext;
        this.users = list;

        // A null list becomes an empty one, so sorting and lookups run over nothing and the list
        // shows no groups.
        if (list == null) this.users = new ArrayList();

        this.picasso = Picasso.with(this.mContext);

        // Sorting must finish here, because every count and item the list asks for comes from the
        // helper.
        this.sort();
    }

    private void sort() {
        Iterator iterator = this.users.iterator();
        while (iterator.hasNext()) {
            User user = (User) iterator.next();
            // The id travels with the name, so users with the same name stay separate entries and
            // each can be mapped back to its User.
            groupHelper.getHelper().add(user.getName() + "####" + user.getId());
        }
        groupHelper.getHelper().sortGroups(this.comparator);
        int size = groupHelper.getHelper().size();
        for (int i = 0; i < size; i++) {
            // Each group is sorted on its own after the groups are ordered.
            Collections.sort(groupHelper.getHelper().getGroup(i), this.comparator);
        }
    }

    public final PinyinIndexer getGroupHelper() {
        return this.groupHelper;
    }

    @Override
    public final Object getChild(int i, int i1) {
        return groupHelper.getHelper().getItem(i, i1);
    }

    @Override
    public final long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public final View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.f_contact_child_item, null);
        }
        XCRoundImageView icon = (XCRoundImageView) view.findViewById(R.id.f_contact_friend_icon);
        TextView name = (TextView) view.findViewById(R.id.f_contact_friend_name);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.f_contact_friend_layout);

        String oriString = (String) groupHelper.getHelper().getItem(i, i1);
        String[] t = oriString.split("####");
        name.setText(t[0]);
        // The id is the part after the separator; for example, "Li####42" shows "Li" and gives uid
        // 42.
        long uid = Long.parseLong(((String) groupHelper.getHelper().getGroup(i).get(i1)).split("####")[1]);
        User user = null;
        // Linear search for the first User with this id; each entry was built from this list, so a
        // match is expected.
        for (Object obj : this.users) {
            User user1 = (User) obj ;
            if (user1.getId() == uid) {
                user = user1;
                break;
            }
        }
        AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), icon, this.picasso);
        // The label is set again from the User object, replacing the name parsed from the string.
        name.setText(user.getName());
        layout.setOnClickListener(new UserClickListener(this,user));
        return view;
    }

    @Override
    public final int getChildrenCount(int i) {
       return groupHelper.getHelper().getGroup(i).size();
    }

    @Override
    public final Object getGroup(int i) {
        return groupHelper.getHelper().getGroup(i);
    }

    @Override
    public final int getGroupCount() {
        return groupHelper.getHelper().size();
    }

    @Override
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    public final View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.f_contact_group_title, null);
            // A clickable header consumes its own taps, so the list does not expand or collapse
            // the group when it is touched.
            view.setClickable(true);
        }
        TextView group_label = (TextView) view.findViewById(R.id.f_contact_group_label);
        // The letter comes from the group's first entry, so every group must hold at least one
        // entry.
        group_label.setText(PinyinIndexer.getFirstLetter((String) groupHelper.getHelper().getItem(i, 0)));
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
