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

/**
 * Expandable list of users grouped by PinyinIndexer. Each child entry is a "name####id" string,
 * and the id is parsed back to find its User.
 */
public final class ContactsExpandableAdapter extends BaseExpandableListAdapter
{
  Context mContext;
  private List<ContactsInfo> contacts = new ArrayList();
  private PinyinIndexer groups = new PinyinIndexer();
  private Picasso picasso;
  private ContactComparator sorter = new ContactComparator();
  private List<User> users;

  public ContactsExpandableAdapter(Context paramContext, List<User> paramList)
  {
    this.mContext = paramContext;
    this.users = paramList;
    // A null list becomes empty so that sort() and getChildView can iterate without checks.
    if (paramList == null)
      this.users = new ArrayList<User>();
    this.picasso = Picasso.with(this.mContext);
    // Cached contacts are stored one per line as "id####name####phone"
    String[] arrayOfString1 = ContactExporter.readContactCache().split("\\n");
    int j = arrayOfString1.length;
    for (int i = 0; i < j; i++)
    {
      String str = arrayOfString1[i];
      ContactsInfo localContactsInfo = new ContactsInfo();
      String[] arrayOfString = str.split("####");
      // Lines with any other field count are skipped, including names that themselves contain
      // "####". A non-numeric id makes parseInt throw.
      if (arrayOfString.length == 3)
      {
        localContactsInfo.setId(Integer.parseInt(arrayOfString[0]));
        localContactsInfo.setName(arrayOfString[1]);
        localContactsInfo.setPhone(arrayOfString[2]);
        this.contacts.add(localContactsInfo);
      }
    }
    sort();
  }

  /**
   * Returns the name of the first cached contact whose phone equals paramString exactly, or null
   * if there is none. paramString must be non-null when contacts exist.
   */
  private String findNameByPhone(String paramString)
  {
    if ((this.contacts == null) || (this.contacts.isEmpty()))
      return null;
    Iterator localIterator = this.contacts.iterator();
    while (localIterator.hasNext())
    {
      ContactsInfo localContactsInfo = (ContactsInfo)localIterator.next();
      if (paramString.equals(localContactsInfo.getPhone()))
        return localContactsInfo.getName();
    }
    return null;
  }

  private void sort()
  {
    Iterator localIterator = this.users.iterator();
    while (localIterator.hasNext())
    {
      User localUser = (User)localIterator.next();
      // getChildView reads the id from the field after "####", so a user name containing "####"
      // would shift that field.
      this.groups.getHelper().add(localUser.getName() + "####" + localUser.getId());
    }
    // The groups are ordered first, then the entries inside each group, both with the same
    // comparator.
    this.groups.getHelper().sortGroups(this.sorter);
    int k = this.groups.getHelper().size();
    for (int i = 0; i < k; i++)
    {
      List localList = this.groups.getHelper().getGroup(i);
      Collections.sort(localList, this.sorter);
    }
  }

  public final PinyinIndexer getGroups()
  {
    return this.groups;
  }

  @Override
  public final Object getChild(int paramInt1, int paramInt2)
  {
    return this.groups.getHelper().getItem(paramInt1, paramInt2);
  }

  @Override
  public final long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  @Override
  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = LayoutInflater.from(this.mContext).inflate(R.layout.contact_expandable_child, null);
    XCRoundImageView localXCRoundImageView = (XCRoundImageView)paramView.findViewById(R.id.iv_head);
    TextView localTextView = (TextView)paramView.findViewById(R.id.name_txt);
    LinearLayout localLinearLayout = (LinearLayout)paramView.findViewById(R.id.contact_layout);
    localTextView.setText(((String)this.groups.getHelper().getItem(paramInt1, paramInt2)).split("####")[0]);
    long userId = Long.parseLong(((String)this.groups.getHelper().getGroup(paramInt1).get(paramInt2)).split("####")[1]);
    Iterator localIterator = this.users.iterator();
    // Linear search over users for the id parsed from this entry.
    User localUser;
    do
    {
      if (!localIterator.hasNext())
      {
        localUser = null;
        break;
      }
      localUser = (User)localIterator.next();
    }
    while (localUser.getId() != userId);
    // The friend store is looked up by the user id as a string.
    Friend localFriend = LogicManager.getInstance().getTaskStore().getFriendRepository().findByUserId(localUser.getId() + "");
    AppHelper.loadImageWithMode(localUser.getIcon(), localUser.getSex(), localXCRoundImageView, this.picasso);
    String str;
    // If the friend's phone matches a cached contact, the label shows both names, e.g.
    // "Ann(Annie)". Otherwise it shows only the user name.
    if ((localFriend != null) && (localFriend.getPhoneNumber() != null) && (!TextUtils.isEmpty(str = findNameByPhone(localFriend.getPhoneNumber()))))
      localTextView.setText(localUser.getName() + "(" + str + ")");
    else
      localTextView.setText(localUser.getName());
    // A new listener is made on every bind, so a recycled row always opens the user bound now.
    localLinearLayout.setOnClickListener(new UserClickListener(this, localUser));
    return paramView;
  }

  @Override
  public final int getChildrenCount(int paramInt)
  {
    return this.groups.getHelper().getGroup(paramInt).size();
  }

  @Override
  public final Object getGroup(int paramInt)
  {
    return this.groups.getHelper().getGroup(paramInt);
  }

  @Override
  public final int getGroupCount()
  {
    return this.groups.getHelper().size();
  }

  @Override
  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.mContext).inflate(R.layout.contact_expandable_group, null);
      // A clickable header consumes its own taps, so tapping it does not reach the list's group
      // toggle.
      paramView.setClickable(true);
    }
    TextView localTextView = (TextView)paramView.findViewById(R.id.name);
    PinyinIndexer localPinyinIndexer = this.groups;
    // The letter comes from the group's first entry, so every group shown must be non-empty.
    localTextView.setText(PinyinIndexer.getFirstLetter((String)this.groups.getHelper().getItem(paramInt, 0)));
    return paramView;
  }

  @Override
  public final boolean hasStableIds()
  {
    return true;
  }

  @Override
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
}
