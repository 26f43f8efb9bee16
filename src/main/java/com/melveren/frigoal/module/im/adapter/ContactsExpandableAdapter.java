/*
 * Shows users in an expandable list grouped by the pinyin first letter of their names. The
 * constructor loads cached phone contacts and then calls sort, which stores each user in the
 * PinyinIndexer as a "name####id" string. getChildView splits that string back into name and id
 * and looks up the matching User. If that user's Friend record has a phone number that matches a
 * cached contact, the row shows the contact's name in parentheses after the user's name. Clicking
 * a row opens that user through UserClickListener.
 */
package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.bean.ContactsInfo;
import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.ContactComparator;
import com.melveren.frigoal.common.utils.ContactExporter;
import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.LogicManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.melveren.frigoal.R;

public final class ContactsExpandableAdapter extends BaseExpandableListAdapter
{
  Context mContext;
  /**
   * Cached phone contacts. They are used only to look up a name by phone number.
   */
  private List<ContactsInfo> contacts = new ArrayList();
  /**
   * Holds one "name####id" string per user, bucketed and sorted by sort.
   */
  private PinyinIndexer groups = new PinyinIndexer();
  private Picasso picasso;
  private ContactComparator sorter = new ContactComparator();
  /**
   * Never null once the constructor has run.
   */
  private List<User> users;

  public ContactsExpandableAdapter(Context context, List<User> users)
  {
    this.mContext = context;
    this.users = users;
    if (users == null)
      this.users = new ArrayList<User>();
    this.picasso = Picasso.with(this.mContext);
    // Cached contacts are stored one per line as "id####name####phone"
    String[] arrayOfString1 = ContactExporter.readContactCache().split("\\n");
    int j = arrayOfString1.length;
    for (int i = 0; i < j; i++)
    {
      String str = arrayOfString1[i];
      ContactsInfo contact = new ContactsInfo();
      String[] arrayOfString = str.split("####");
      // Lines that do not split into exactly three parts, such as an empty line, are skipped.
      if (arrayOfString.length == 3)
      {
        contact.setId(Integer.parseInt(arrayOfString[0]));
        contact.setName(arrayOfString[1]);
        contact.setPhone(arrayOfString[2]);
        this.contacts.add(contact);
      }
    }
    // Must run after users has been set, because the groups are built from it.
    sort();
  }

  /**
   * Returns the name of the first cached contact whose phone equals phone exactly, or null
   * if there is none. phone must be non-null when contacts exist.
   */
  private String findNameByPhone(String phone)
  {
    if ((this.contacts == null) || (this.contacts.isEmpty()))
      return null;
    Iterator it = this.contacts.iterator();
    while (it.hasNext())
    {
      ContactsInfo contact = (ContactsInfo)it.next();
      if (phone.equals(contact.getPhone()))
        return contact.getName();
    }
    return null;
  }

  private void sort()
  {
    Iterator it = this.users.iterator();
    while (it.hasNext())
    {
      User user = (User)it.next();
      // For example, a user named Ann with id 42 is stored as "Ann####42".
      this.groups.getHelper().add(user.getName() + "####" + user.getId());
    }
    // Orders the groups themselves first, and then the entries inside each group.
    this.groups.getHelper().sortGroups(this.sorter);
    int k = this.groups.getHelper().size();
    for (int i = 0; i < k; i++)
    {
      List group = this.groups.getHelper().getGroup(i);
      Collections.sort(group, this.sorter);
    }
  }

  public final PinyinIndexer getGroups()
  {
    return this.groups;
  }

  @Override
  public final Object getChild(int groupPosition, int childPosition)
  {
    // Returns the raw "name####id" string, not a User.
    return this.groups.getHelper().getItem(groupPosition, childPosition);
  }

  @Override
  public final long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  @Override
  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.mContext).inflate(R.layout.contact_expandable_child, null);
    XCRoundImageView avatarView = (XCRoundImageView)convertView.findViewById(R.id.iv_head);
    TextView nameView = (TextView)convertView.findViewById(R.id.name_txt);
    LinearLayout contactLayout = (LinearLayout)convertView.findViewById(R.id.contact_layout);
    // Shows the name part as a placeholder; it is replaced once the User is found below.
    nameView.setText(((String)this.groups.getHelper().getItem(groupPosition, childPosition)).split("####")[0]);
    // The second piece is the user id. For example, "Ann####42" gives 42.
    long userId = Long.parseLong(((String)this.groups.getHelper().getGroup(groupPosition).get(childPosition)).split("####")[1]);
    Iterator it = this.users.iterator();
    User user;
    // Scans users for the id. user is left null when nothing matches.
    do
    {
      if (!it.hasNext())
      {
        user = null;
        break;
      }
      user = (User)it.next();
    }
    while (user.getId() != userId);
    // The friend repository is keyed by the user id as text.
    Friend friend = LogicManager.getInstance().getTaskStore().getFriendRepository().findByUserId(user.getId() + "");
    AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), avatarView, this.picasso);
    String str;
    // For example, user Ann whose friend phone matches cached contact Annie is shown as
    // "Ann(Annie)".
    if ((friend != null) && (friend.getPhoneNumber() != null) && (!TextUtils.isEmpty(str = findNameByPhone(friend.getPhoneNumber()))))
      nameView.setText(user.getName() + "(" + str + ")");
    else
      nameView.setText(user.getName());
    // A new listener is set on each bind, so a recycled row opens the user it currently shows.
    contactLayout.setOnClickListener(new UserClickListener(this, user));
    return convertView;
  }

  @Override
  public final int getChildrenCount(int groupPosition)
  {
    return this.groups.getHelper().getGroup(groupPosition).size();
  }

  @Override
  public final Object getGroup(int groupPosition)
  {
    return this.groups.getHelper().getGroup(groupPosition);
  }

  @Override
  public final int getGroupCount()
  {
    return this.groups.getHelper().size();
  }

  @Override
  public final long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.mContext).inflate(R.layout.contact_expandable_group, null);
      // A clickable row consumes the touch itself, so the list does not get the group click that
      // would expand or collapse it.
      convertView.setClickable(true);
    }
    TextView letterView = (TextView)convertView.findViewById(R.id.name);
    // The header letter comes from the group's first entry, so every group must have at least one
    // entry.
    letterView.setText(PinyinIndexer.getFirstLetter((String)this.groups.getHelper().getItem(groupPosition, 0)));
    return convertView;
  }

  @Override
  public final boolean hasStableIds()
  {
    return true;
  }

  @Override
  public final boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
