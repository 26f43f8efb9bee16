/*
 * Backs an expandable contact list grouped by index letter. The constructor turns each User into a
 * "name####id" string, gathers these in a PinyinIndexer and sorts the groups and their members
 * with ContactComparator. Row views split the string to get the id and look up the matching User
 * for icon, name and follow state. A tap on the follow icon reaches the contact service through
 * FollowClickListener with this adapter as listener, and a success callback updates the stored
 * user's follow status and redraws the list.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ContactComparator;
import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserListAdapter extends BaseExpandableListAdapter implements
		ServiceListener {
	Context mContext;
	/**
	 * Raw list whose elements are all cast to User. Grouping reads it only once, in the
	 * constructor.
	 */
	private List users;
	LogicManager logicManager;
	private Picasso picasso;
	private long memberId;

	public UserListAdapter(Context context, List users,
			LogicManager logicManager, long memberId) {
		super();
		mContext = context;
		this.memberId = memberId;
		this.users = users;
		this.logicManager = logicManager;
		// A null list becomes an empty one, which gives zero groups rather than a failure in
		// sort().
		if (users == null) {
			this.users = new ArrayList<User>();
		}
		picasso = Picasso.with(mContext);
		// sort() runs only here, so users added to the list afterwards never enter the groups.
		sort();
	}

	/**
	 * Field initializers run before the constructor body, so both objects already exist when the
	 * constructor calls sort().
	 */
	private PinyinIndexer userGroups = new PinyinIndexer();
	private ContactComparator nameComparator = new ContactComparator();

	// Entries are stored as "name####id" and grouped by their index letter.
	private void sort(){
		for (Object o : users) {
			User u= (User) o;
			// Appending the id keeps users with the same name apart and lets rows recover the id.
			// For example, a user named Ann with id 42 is stored as "Ann####42".
			userGroups.getHelper().add(u.getName() + "####" + u.getId());
		}
		// Groups are ordered first, then the entries inside each group, both with the same
		// comparator.
		userGroups.getHelper().sortGroups(nameComparator);

		for (int i = 0, size = userGroups.getHelper().size(); i < size; i++) {
			Collections.sort(userGroups.getHelper().getGroup(i), nameComparator);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return userGroups.getHelper().getItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions: the child's index within its group, and the group's index.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_contact_list, null);
		}
		XCRoundImageView iconImage = (XCRoundImageView) convertView
				.findViewById(R.id.item_contact_list_icon);
		TextView name = (TextView) convertView
				.findViewById(R.id.item_contact_name_tv);
		ImageView follow = (ImageView) convertView
				.findViewById(R.id.item_follow_state);
		LinearLayout profile = (LinearLayout) convertView
				.findViewById(R.id.item_contact_profile);

		name.setText(((String) userGroups.getHelper().getItem(groupPosition,
				childPosition)).split("####")[0]);

		final String[] user = ((String) userGroups.getHelper().getGroup(
				groupPosition).get(childPosition)).split("####");
		// Parses the id half. The same split array later goes to FollowClickListener.
		long userId = Long.parseLong(user[1]);
		User u = null;
		// Linear scan; the first user with a matching id is used. Each row bind walks the list.
		for(Object o : users){
			User u1 = (User) o;
			if(u1.getId() == userId){
				u = u1;
				break;
			}
		}

		AppHelper.loadImageWithMode(u.getIcon(), u.getSex(), iconImage,
				picasso);

		name.setText(u.getName());
		// Status 0 and statuses 1 or 2 get different icons. Any other value leaves whatever image
		// the recycled view already had.
		if (u.getFollowStatus() == 0) {
			follow.setImageResource(R.drawable.message_item_followed);
		} else if (u.getFollowStatus() == 1 || u.getFollowStatus() == 2) {
			follow.setImageResource(R.drawable.message_item_yes_follow);
		}

		// The follow icon is hidden when the list's memberId is not the logged-in member's id.
		// Only the owner's own list shows follow buttons.
		if(memberId != LogicManager.getInstance().getSessionManager().getLoginUser().getMemberId()){
			follow.setVisibility(View.GONE);
		}
		
		// New listeners are made on every bind, so a recycled row acts on the user it now shows.
		follow.setOnClickListener(new FollowClickListener(this, u, user));
		

		profile.setOnClickListener(new ProfileClickListener(this, u));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return userGroups.getHelper().getGroup(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return userGroups.getHelper().getGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return userGroups.getHelper().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_contact_group_list, null);
			convertView.setClickable(true);
		}

		TextView indexer = (TextView) convertView
				.findViewById(R.id.item_contact_group_tv);
		// The header text is the first letter of the group's first entry, so it relies on the
		// group being non-empty.
		indexer.setText(PinyinIndexer.getFirstLetter((String) userGroups
				.getHelper().getItem(groupPosition, 0)));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int statusCode,
			Object extraInfo) {

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object info,
			Object extraInfo) {
		switch (actionType) {
		case ATTENTION_USER:
			// info is parsed as the user id. Each matching user gets status 2, and
			// notifyDataSetChanged rebinds the rows to show the new icon.
			long userId = Long.parseLong(info.toString());
			for (int i = 0; i < users.size(); i++) {
				User u = (User) users.get(i);
				if(u.getId() == userId){
					u.setFollowStatus(2);
					users.set(i, u);
				}
			}
			 notifyDataSetChanged();
			break;
		case UNATTENTION_USER:
			long userId2 = Long.parseLong(info.toString());
			for (int i = 0; i < users.size(); i++) {
				User u = (User) users.get(i);
				if(u.getId() == userId2){
					// A successful unfollow resets the status to 0, the value FollowClickListener
					// treats as not yet followed.
					u.setFollowStatus(0);
					users.set(i, u);
				}
			}
			 notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object info,
			int requestCode) {
		// Only a failed follow shows a toast. A failed unfollow and every other action pass
		// silently.
		switch (actionType) {
		case ATTENTION_USER:
			ToastUtils.show("关注失败");
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the same indexer the adapter reads from, so changes made through it change what the
	 * list shows.
	 */
	public final PinyinIndexer getUserGroups() {
		return userGroups;
	}
}
