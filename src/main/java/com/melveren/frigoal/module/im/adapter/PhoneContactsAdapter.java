/*
 * Shows phone contacts in an expandable list grouped by first letter. The constructor copies the
 * stored friends and keeps the contact list, then sort packs each contact into a "name####phone"
 * string inside a PinyinIndexer and sorts the groups and each group's members. Group rows show the
 * letter of their first member. Child rows split the string back apart: names starting with "?"
 * get an in-app invite, and other rows get an SMS invite labelled by whether the phone belongs to
 * a friend. notifyDataSetChanged rebuilds the index from contacts before the list redraws.
 */
package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.ContactsInfo;
import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.utils.ContactComparator;
import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.logic.LogicManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PhoneContactsAdapter extends BaseExpandableListAdapter {
	
	private PinyinIndexer groups;
	private ContactComparator comparator;
	Context mContext;
	/**
	 * The caller's list, kept by reference; each rebuild reads it again.
	 */
	List contacts;
	/**
	 * A copy of the friend repository taken at construction, so friends added later are not in it.
	 */
	private List friends;
	
	public PhoneContactsAdapter(Context context, List list) {
		groups = new PinyinIndexer();
		comparator = new ContactComparator();
		friends = new ArrayList();
		friends.addAll(LogicManager.getInstance().getTaskStore().getFriendRepository().getAll());
		mContext = context;
		contacts = list;
		if(list == null){
		    new ArrayList();
		}
		
		sort();
	}
	
	boolean isFriend(String phoneNumber){
	    // Linear scan; TextUtils.equals also treats two null numbers as equal.
	    for(Iterator i = friends.iterator();i.hasNext();){
	        Friend friend = (Friend) i.next();
	        if(TextUtils.equals(friend.getPhoneNumber(), phoneNumber)){
	            return true;
	        }
	    }
	    
	    return false;
	}

	private void sort() {
		if (contacts == null || contacts.isEmpty()) {
			return;
		}
		ContactsInfo info;
		// The for update clause runs after the body, so each contact is first read into info and
		// then added as name####phone; a null name becomes the text "null".
		for (Iterator iterator = contacts.iterator(); iterator.hasNext(); groups.getHelper().add(
				(new StringBuilder(
						String.valueOf(info.getName()))).append("####").append(info.getPhone()).toString()))
			info = (ContactsInfo) iterator.next();

		// The groups are ordered first, then the members inside each group, both with
		// ContactComparator.
		groups.getHelper().sortGroups(comparator);
		int i = groups.getHelper().size();
		for (int j = 0; j < i; j++)
			Collections.sort(groups.getHelper().getGroup(j), comparator);
	}

	/**
	 * Groups the contacts again (a followed contact has been removed from them).
	 */
	@Override
	public void notifyDataSetChanged() {
		// A fresh indexer is needed because sort only adds, so reusing the old one would list
		// every contact twice.
		groups = new PinyinIndexer();
		sort();
		super.notifyDataSetChanged();
	}

	public PinyinIndexer getGroups() {
		return groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.getHelper().getItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions, which matches hasStableIds returning false.
		return (long) childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view = convertView;
		
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.contact_item,
					null);
		} 
		TextView name = (TextView) view.findViewById(R.id.contact_name);
		TextView invite = (TextView) view.findViewById(R.id.invite);
		
		String[] sz = ((String) groups.getHelper().getItem(groupPosition, childPosition)).split("####");
		String ident = sz[0];
		
		// Names starting with "?" hold an app user as "?id|display": for "?42|Sam####100" the row
		// shows Sam and the invite targets id 42. If the name does not split into exactly two
		// parts, the row's texts and listener are left as they were.
		if(!TextUtils.isEmpty(ident) && ident.substring(0, 1).equals("?")){
		    sz = ((String) groups.getHelper().getItem(groupPosition, childPosition)).split("####");
	        String[] student = sz[0].split("\\|");
            if(student != null && student.length == 2){
                name.setText(student[1]);
                invite.setText("+"+mContext.getResources().getString(R.string.f9mil_im_contact_invite));
                invite.setTextColor(mContext.getResources().getColor(R.color.f9mil_im_blue));
                invite.setOnClickListener(new InviteClickListener(this,student));
            }
		}else{
		    name.setText(ident);
		      // sz is split again from the same item, giving name and phone; the phone decides the
		      // label, and both parts go to the SMS listener.
		      sz = ((String) groups.getHelper().getGroup(groupPosition).get(childPosition)).split("####");
		    
            String s = isFriend(sz[1])?
                            mContext.getResources().getString(R.string.f9mil_im_contact_isfriend)
                            :mContext.getResources().getString(R.string.f9mil_im_contact_invite_sms);
            
            invite.setText(s);
            invite.setTextColor(mContext.getResources().getColor(R.color.f9mil_im_blue));
            invite.setOnClickListener(new InviteSmsClickListener(this,sz));
		}

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.getHelper().getGroup(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.getHelper().getGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.getHelper().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.contact_group_item,
					null);
			view.setClickable(true);
		} 
		
		TextView letter = (TextView) view.findViewById(R.id.name);
		
		// The header letter comes from the group's first member; a "?" result is shown as the
		// "other" label instead.
		String initial = PinyinIndexer.getFirstLetter((String) groups.getHelper().getItem(groupPosition, 0));
	
		if(initial.equals("?")){
			letter.setText(mContext.getResources().getString(R.string.f9mil_im_contact_header_other));
			letter.setTextColor(mContext.getResources().getColor(R.color.f9mil_text_gray));
		}else{
			letter.setText(initial);
			letter.setTextColor(mContext.getResources().getColor(R.color.f9mil_text_gray));
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
