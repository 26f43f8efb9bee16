/*
 * Builds an expandable list of users, grouped and sorted by first letter, where each row shows an
 * avatar, a name and one action button. The constructor turns the invited ids into Integers, loads
 * the cached phone contacts and calls sort(), which stores each user in the PinyinIndexer as a
 * "name####id" string; getChildView later splits that string to find the User again. A nonzero
 * targetId puts the list in invite mode and zero puts it in chat mode. Button clicks go to
 * InviteClickListener, which passes this adapter as the service listener. serviceSuccess records
 * the newly invited id and refreshes, so the row's button label changes.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.ContactsInfo;
import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ContactComparator;
import com.melveren.frigoal.common.utils.ContactExporter;
import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ContactInviteAdapter extends BaseExpandableListAdapter implements ServiceListener {
	/**
	 * Cached ordinal-to-case table, filled once by the static method of the same name and reused
	 * by both service callbacks.
	 */
	private static int[] $SWITCH_TABLE$com$spacetime$frigoal$logic$service$ServiceListener$ActionTypes;
	Context mContext;
	LogicManager service;
	/**
	 * Zero selects chat mode and any other value selects invite mode, in getChildView and in
	 * InviteClickListener alike.
	 */
	long targetId;
	private Object[] invitedIdArray;
	/**
	 * Holds Integer values, and isInvited compares them against long user ids through their string
	 * form.
	 */
	private List invitedIds = new ArrayList();

	private Picasso picasso;

	public ContactInviteAdapter(Context context, List list, LogicManager logicmanager, long l,
			Object aobj[]) {
		groupData = new PinyinIndexer();
		nameComparator = new ContactComparator();
		contacts = new ArrayList();
		mContext = context;
		users = list;
		service = logicmanager;
		targetId = l;
		invitedIdArray = aobj;
		picasso = Picasso.with(mContext);
		// A null user list becomes empty, so sort() and the row lookup can iterate it without a
		// null check.
		if (list == null)
			users = new ArrayList();
		if (invitedIdArray != null) {
			// Each element is parsed from its toString(), so a non-numeric element throws
			// NumberFormatException and aborts construction.
			for (int i = 0; i < aobj.length; i++)
				invitedIds.add(Integer.valueOf(Integer.parseInt(aobj[i].toString())));

		}
		// cached contacts, one "id####name####phone" entry per line
		String s = ContactExporter.readContactCache();
		String as[] = s.split("\\n");
		String as1[];
		int j = (as1 = as).length;
		for (int k = 0; k < j; k++) {
			String as2[];
			String s1 = as1[k];
			ContactsInfo contactsinfo = new ContactsInfo();
			// Only lines with exactly three fields are kept; "12####Ann####555" gives id 12, name
			// Ann, phone 555, while "12####Ann####" splits to two fields because split drops
			// trailing empty strings, so it is skipped.
			if ((as2 = s1.split("####")).length == 3) {
				contactsinfo.setId(Integer.parseInt(as2[0]));
				contactsinfo.setName(as2[1]);
				contactsinfo.setPhone(as2[2]);
				contacts.add(contactsinfo);
			}
		}

		// Must run after users is set, because it reads every user into groupData.
		sort();
	}

	/**
	 * Linear scan that returns true on the first stored id equal to l; an empty invitedIds gives
	 * false.
	 */
	private boolean isInvited(long l) {
		boolean flag = false;
		Iterator iterator = invitedIds.iterator();
		do {
			if (!iterator.hasNext())
				break;
			if (l == Long.parseLong(((Integer) iterator.next()).toString())) {
				flag = true;
				break;
			}
		} while (true);
		return flag;
	}

	/**
	 * Returns the name of the first cached contact whose phone equals s, or null when nothing
	 * matches or no contacts were cached.
	 */
	private String findNameByPhone(String s) {
		if (contacts != null && !contacts.isEmpty()) {
			Iterator iterator = contacts.iterator();
			do {
				if (!iterator.hasNext())
					break;
				ContactsInfo contactsinfo = (ContactsInfo) iterator.next();
				if (TextUtils.equals(s, contactsinfo.getPhone()))
					return contactsinfo.getName();
			} while (true);
		}
		return null;
	}

	/**
	 * Adds each user as "name####id", e.g. name Bob and id 7 give "Bob####7"; then the groups are
	 * ordered and each group's entries are sorted with the same comparator.
	 */
	private void sort() {
		User user;
		for (Iterator iterator = users.iterator(); iterator.hasNext(); groupData
				.getHelper().add(
						(new StringBuilder(String.valueOf(user.getName())))
								.append("####").append(user.getId()).toString()))
			user = (User) iterator.next();

		groupData.getHelper().sortGroups(nameComparator);
		int i = groupData.getHelper().size();
		for (int j = 0; j < i; j++)
			Collections.sort(groupData.getHelper().getGroup(j), nameComparator);

	}

	public final PinyinIndexer getGroupData() {
		return groupData;
	}

	@Override
	public final Object getChild(int i, int j) {
		return groupData.getHelper().getItem(i, j);
	}

	/**
	 * Ids are positions, the child index here and the group index in getGroupId.
	 */
	@Override
	public final long getChildId(int i, int j) {
		return j;
	}

	@Override
	public final View getChildView(int i, int j, boolean flag, View view,
			ViewGroup viewgroup) {
		if (view == null)
			view = LayoutInflater.from(mContext).inflate(
					R.layout.listitem_contact_invite, null);
		XCRoundImageView imgviewHead = (XCRoundImageView) view
				.findViewById(R.id.imgviewHead);
		TextView textviewName = (TextView) view.findViewById(R.id.textviewName);
		TextView textviewBtn = (TextView) view.findViewById(R.id.textviewBtn);
		// Shows the raw name part at once; the branch below always replaces it with the user's own
		// name, or with that name plus the contact name.
		textviewName.setText(((String) groupData.getHelper().getItem(i, j))
				.split("####")[0]);
		final String contactParts[] = ((String) groupData.getHelper()
				.getItem(i, j)).split("####");
		// The id part is matched against users to recover the full User, because the indexer holds
		// only strings.
		long userId = Long.parseLong(contactParts[1]);
		User user = null;
		Iterator iterator = users.iterator();
		do {
			if (!iterator.hasNext())
				break;
			User tmpUser = (User) iterator.next();
			if (tmpUser.getId() != userId)
				continue;
			user = tmpUser;
			break;
		} while (true);
		// Looks up the friend record by the user id as a string; its phone number links the user
		// to a cached contact name.
		Friend friend = LogicManager.getInstance().getTaskStore().getFriendRepository()
				.findByUserId("" + user.getId());
		AppHelper.loadImageWithMode(user.getIcon(), user.getSex(),
				imgviewHead, picasso);
		// With no friend record or no cached contact for its phone, only the user name is shown;
		// otherwise, e.g. "Bob(Robert)".
		if (friend == null
				|| TextUtils.isEmpty(findNameByPhone(friend.getPhoneNumber()))) {
			textviewName.setText(user.getName());
		} else {
			textviewName.setText((new StringBuilder(String.valueOf(user
					.getName()))).append("(")
					.append(findNameByPhone(friend.getPhoneNumber())).append(")")
					.toString());
		}
		// In invite mode an already invited user gets a disabled button with one label and others
		// get an enabled button with another; in chat mode both cases show the same label and stay
		// enabled.
		if (isInvited(user.getId())) {
			textviewBtn.setText(targetId != 0L ? "已邀请" : "发消息");
			textviewBtn.setEnabled(targetId == 0L);
		} else {
			textviewBtn.setText(targetId != 0L ? "邀请TA" : "发消息");
			textviewBtn.setEnabled(true);
		}
		// A new listener is bound on every call so a recycled view always acts on the id of the
		// row now shown.
		textviewBtn.setOnClickListener(new InviteClickListener(this, contactParts));
		return view;
	}

	@Override
	public final int getChildrenCount(int i) {
		// Child count is the size of group i in the indexer.
		return groupData.getHelper().getGroup(i).size();
	}

	@Override
	public final Object getGroup(int i) {
		return groupData.getHelper().getGroup(i);
	}

	@Override
	public final int getGroupCount() {
		return groupData.getHelper().size();
	}

	@Override
	public final long getGroupId(int i) {
		return i;
	}

	/**
	 * The header text is the first letter of the group's first entry, so every group is expected
	 * to hold at least one item.
	 */
	@Override
	public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.listitem_contact_group, null);
			// A clickable header consumes its own taps, so the list does not get group clicks for
			// it.
			view.setClickable(true);
		}
		TextView textViewName = (TextView) view.findViewById(R.id.textViewFirstLetter);
		textViewName.setText(PinyinIndexer
				.getFirstLetter((String) groupData.getHelper().getItem(i, 0)));
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int i, int j) {
		return true;
	}

	/**
	 * Builds the table lazily on first use, maps each ActionTypes ordinal to a fixed case number
	 * and leaves unlisted ordinals at 0, which the callbacks treat as default; each try skips a
	 * constant missing from the enum at run time.
	 */
	private static int[] $SWITCH_TABLE$com$spacetime$frigoal$logic$service$ServiceListener$ActionTypes() {
		int[] ai = $SWITCH_TABLE$com$spacetime$frigoal$logic$service$ServiceListener$ActionTypes;
		if (ai != null)
			return ai;
		ai = new int[ActionTypes.values().length];
		try {
			ai[ActionTypes.ACTIVE_DETAIL.ordinal()] = 24;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ACTIVE_LIST.ordinal()] = 18;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ACTIVE_PRIZE_USER.ordinal()] = 19;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ADD_BANK.ordinal()] = 62;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ADD_IMAGE_PROVE.ordinal()] = 35;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ADD_SUPER_USER.ordinal()] = 51;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ADD_TARGET_CLOCK.ordinal()] = 31;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ALIPAY.ordinal()] = 46;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ANALYSIS.ordinal()] = 66;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ATTENTION_LIST.ordinal()] = 75;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.ATTENTION_USER.ordinal()] = 73;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.BNAD_PHONE.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.BNAD_PHONE_CODE.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CASH_PAY.ordinal()] = 53;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CASH_PAY_PERSON.ordinal()] = 54;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CHECK_CONFRIM_CODE.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CHECK_TARGET_RESULT.ordinal()] = 61;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CLEAR_ALL_COMMENTNOTIFICATION.ordinal()] = 79;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CLEAR_ALL_LIKENOTIFICATION.ordinal()] = 78;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CLEAR_ALL_NOTIFICATION.ordinal()] = 77;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.CLOSE_TARGET.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.COLLECT_TARGET.ordinal()] = 41;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.COLLECT_TARGET_LIST.ordinal()] = 42;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.COMMENT_TARGET.ordinal()] = 44;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.DEL_BANK.ordinal()] = 63;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.DEL_IMAGE_PROVE.ordinal()] = 40;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.DEL_NOTIFICATION.ordinal()] = 76;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.DEL_TARGET.ordinal()] = 37;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.DEL_TARGET_COMMENT.ordinal()] = 38;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.DOWNLOAD_PIC_FILE.ordinal()] = 80;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.FEEDBACK.ordinal()] = 72;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_BANK_LIST.ordinal()] = 64;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_CONFRIM_CODE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_FREEZE_LIST.ordinal()] = 49;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_FRIEND_LIST.ordinal()] = 47;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_INVATE_SUPER_LIST.ordinal()] = 58;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_MAXID_NOTIFLY.ordinal()] = 68;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_MEMBER_INFO.ordinal()] = 69;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_MY_PACKAGE.ordinal()] = 48;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_ORDER_LIST.ordinal()] = 50;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_PAY_CONFRIM_CODE.ordinal()] = 56;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_REDENVELOPE.ordinal()] = 59;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.GET_TASKTARGET_TYPE_LIST.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.HE_TARGET_LIST.ordinal()] = 17;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.IMAGE_PROVE_LIST.ordinal()] = 34;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			// INVATE_SUPER_USER maps to 55, the only case that serviceFailure and serviceSuccess
			// act on.
			ai[ActionTypes.INVATE_SUPER_USER.ordinal()] = 55;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.JUDGE_RESULT_DETAIL.ordinal()] = 85;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.LIKE_IMAGE_PROVE.ordinal()] = 36;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.LOGIN.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.MEMBER_SETTING.ordinal()] = 81;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.MYSELF_MYTARGET_LIST.ordinal()] = 21;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.MYTARGET_DATA_DESC.ordinal()] = 33;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.MY_SUPER_TARGET_LIST.ordinal()] = 22;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.NEWMEMBER_ACTIVE.ordinal()] = 25;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.NEWMEMBER_ACTIVE_RECE.ordinal()] = 26;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.NOTFILYTION.ordinal()] = 57;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.PAY_WEIXIN.ordinal()] = 45;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.PUBLISH_ACTIVE_TARGET.ordinal()] = 20;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.PUBLISH_TASK_TARGET.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.READ_NOTIFLY.ordinal()] = 70;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.RECEIVE_RED.ordinal()] = 60;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.RECEIVE_RED_PACKAGE_LIST.ordinal()] = 23;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.REGISTER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.REQUEST_EXCU.ordinal()] = 84;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.REQUEST_LIST.ordinal()] = 83;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.RESIDUE.ordinal()] = 82;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.SEARCH_USER.ordinal()] = 65;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.SETORUPDATE_PAY_PWD.ordinal()] = 52;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.SET_TIPSSTATUS.ordinal()] = 27;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TARGET_CLOCK_LIST.ordinal()] = 32;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TARGET_DETAIL.ordinal()] = 28;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TARGET_LIKE.ordinal()] = 43;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TARGET_PAY_PERSON_LIST.ordinal()] = 29;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TARGET_PAY_PERSON_MONEY.ordinal()] = 30;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TARGET_UNLIKE.ordinal()] = 39;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TASK_HOT_TARGET_LIST.ordinal()] = 16;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.TASK_NEW_TARGET_LIST.ordinal()] = 15;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.UNATTENTION_USER.ordinal()] = 74;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.UPDATE_LOGIN_PWD.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.UPDATE_MEMBER_DETAIL.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.UPLOAD_HEADIMG_TOKEN.ordinal()] = 86;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.UPLOAD_PIC_TOKEN.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.UPLOAD_USER_CONSTACT.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.USER_CONGIG.ordinal()] = 67;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.WEIXIN_AUTH.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ai[ActionTypes.WITHDRAW_MONEY.ordinal()] = 71;
		} catch (NoSuchFieldError ignored) {
		}
		$SWITCH_TABLE$com$spacetime$frigoal$logic$service$ServiceListener$ActionTypes = ai;
		return ai;
	}

	@Override
	public final void serviceCallback(ActionTypes actiontypes, int i, Object obj) {
	}

	@Override
	public final void serviceFailure(ActionTypes actiontypes, Object obj, int i) {
		// Case 55 is the invite request sent by InviteClickListener; any other action falls to
		// default and is ignored.
		switch ($SWITCH_TABLE$com$spacetime$frigoal$logic$service$ServiceListener$ActionTypes()[actiontypes
				.ordinal()]) {
		case 55: {
			((BaseActivity) mContext).dismissDialog();
			// Closes the loading dialog opened on click and shows the failure payload as a toast.
			ToastUtils.show(obj);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final void serviceSuccess(ActionTypes actiontypes, Object obj, Object obj1) {
		switch ($SWITCH_TABLE$com$spacetime$frigoal$logic$service$ServiceListener$ActionTypes()[actiontypes
				.ordinal()]) {
		case 55: {
			((BaseActivity) mContext).dismissDialog();
			ToastUtils.show("已邀请，等待对方确认中");
			// The success payload's string form must parse as an int; that id is added so the next
			// bind of that row shows the invited state.
			invitedIds.add(Integer.valueOf(Integer.parseInt(obj.toString())));
			// Rebinds the visible rows, which makes getChildView read the updated invitedIds.
			notifyDataSetChanged();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Created in the constructor and filled by sort(); groups and entries are read by position in
	 * the adapter methods.
	 */
	private PinyinIndexer groupData;
	private ContactComparator nameComparator;
	private List users;
	/**
	 * Parsed from the contact cache in the constructor and only read afterwards by
	 * findNameByPhone.
	 */
	private List contacts;
}
