/*
 * Backs a contact list with User rows and an alphabetical section index. getView draws each row,
 * showing a letter header only where a user's header differs from the one above, and gives the
 * new-friends row a fixed icon and an unread count. getSections builds two maps between list
 * positions and section numbers, which getPositionForSection and getSectionForPosition then read,
 * so getSections must run before either of them. sourceList is the list passed in, backupList is a
 * copy refreshed on each data change while filterActive is false, and getFilter hands sourceList
 * to a lazily created ContactFilter.
 */
package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.component.domain.User;
import com.easemob.component.utils.UserUtils;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class ContactAdapter extends ArrayAdapter implements SectionIndexer {
	/**
	 * Filled only by getSections, so this map and sectionToPosition stay null until it first runs.
	 */
	private SparseIntArray positionToSection;
	private SparseIntArray sectionToPosition;
    private int itemLayoutId = R.layout.row_contact_item;
	List list;
	
	/**
	 * The same list object given to the constructor, kept by reference rather than copied.
	 */
	List sourceList;
	List backupList;
	
    private ContactFilter filter;
	private LayoutInflater inflater;
	boolean filterActive;
	
	public ContactAdapter(Context context,
            int textViewResourceId, List<User> objects) {
		// The textViewResourceId argument is not used; rows always use row_contact_item.
		super(context, R.layout.row_contact_item, objects);
		
		sourceList = objects;
		backupList = new ArrayList<User>();
		backupList.addAll(objects);
		
		inflater = LayoutInflater.from(context);
	}
	
	public User getUser(int position){
	    return (User) super.getItem(position);
	}

    @Override
    public int getCount() {
        return super.getCount();
    }

	@Override
	public Filter getFilter() {
	    // Created on first call and reused, so every later call gets the same filter bound to
	    // sourceList.
	    if (filter == null) {
	        filter = new ContactFilter(this,sourceList);
	    }
	    
	    return filter;
	}

	@Override
	public Object getItem(int position) {
	    return getUser(position);
	}
	
	@Override
	public int getPositionForSection(int section) {
		return this.sectionToPosition.get(section);
	}
	
	@Override
	public int getSectionForPosition(int position) {
		return this.positionToSection.get(position);
	}
	
    @Override
	public Object[] getSections() {
		this.sectionToPosition = new SparseIntArray();
		this.positionToSection = new SparseIntArray();
		
		int count = getCount();
		// Section 0 is a fixed title from resources and always starts at position 0, so the loop
		// below begins at position 1.
		list = new ArrayList();
		list.add(getContext().getString(R.string.f9mil_im_contact_header_im));
		this.sectionToPosition.put(Integer.valueOf(0), Integer.valueOf(0));
		this.positionToSection.put(Integer.valueOf(0), Integer.valueOf(0));
		
		// Example with headers A, A, B at positions 1 to 3: position 1 differs from the title, so
		// section 1 starts there; position 2 stays in section 1; position 3 opens section 2 at
		// position 3.
		for(int i = 1; i < count; i++){
			String letter = getUser(i).getHeader();

			int section = list.size() -1;
			
			// A new section opens only when the header differs from the last section's label, so
			// equal headers must sit next to each other to share a section.
			if (list.get(section) != null && !((String) list.get(section)).equals(letter)) {
				list.add(letter);
				section++;
				sectionToPosition.put(Integer.valueOf(section), Integer.valueOf(i));
			}
			positionToSection.put(Integer.valueOf(i), Integer.valueOf(section));
		}
		
		return list.toArray(new String[list.size()]);
	}
    
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ContactViewHolder holder;
		
		if(convertView == null){
			holder = new ContactViewHolder();
			
			convertView = inflater.inflate(itemLayoutId, null);
			
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar);
			holder.unreadView = (TextView) convertView
					.findViewById(R.id.unread_indicate_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.headerView = (TextView) convertView
					.findViewById(R.id.contact_header);
			
			convertView.setTag(holder);
		}else{
			holder = (ContactViewHolder) convertView.getTag();
		}
		
		User user = getUser(position);
		if(user == null){
		    Log.d("ContactAdapter",position+"");
		}
		String username = user.getUsername();
		String header = user.getHeader();
		
		// A header shows on the first row or where the header changes from the row above; an empty
		// header hides it even then.
		if (position == 0 || header != null
				&& !header.equals(getUser(position - 1).getHeader())) {
			if ("".equals(header)) {
				holder.headerView.setVisibility(View.GONE);
			} else {
				holder.headerView.setVisibility(View.VISIBLE);
				holder.headerView.setText(header);
			}
		} else {
			holder.headerView.setVisibility(View.GONE);
		}

		// The new-friends entry is a placeholder row with a fixed icon and its nick as label, and
		// it shows a count badge only when there are unread messages.
		if (username.equals("item_new_friends")) {
			holder.nameView.setText(user.getNick());
			holder.avatarView
					.setImageResource(R.drawable.im_new_friends_test_icon);
			
			if(user.getUnreadMsgCount() > 0) {
				holder.unreadView.setVisibility(View.VISIBLE);
				holder.unreadView.setText(String.valueOf(user.getUnreadMsgCount()));
			} else {
			        holder.unreadView.setVisibility(View.INVISIBLE);	
			}
	        
		} else {
		    // Other users fall back to the username when no nick is set.
		    holder.nameView.setText(user.getNick() != null ? user.getNick() : username);
            UserUtils.setUserAvatar(getContext(), username, holder.avatarView);
            if (holder.unreadView != null) {
                holder.unreadView.setVisibility(View.INVISIBLE);
            }
		}
		
        LogUtils.d("ContactAdapter", username);
        
		return convertView;
	}

	   @Override
	    public void notifyDataSetChanged() {
	        super.notifyDataSetChanged();
	        // While filterActive is true the backup is left as it was.
	        if (!filterActive) {
	            backupList.clear();
	            backupList.addAll(sourceList);
	        }
	    }
}
