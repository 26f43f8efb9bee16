package com.melveren.frigoal.module.im;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.component.domain.User;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择一个联系人（单选，无复选框）；子类在 onContactPicked 里处理。
 */
public class PickContactNoCheckboxActivity extends Activity implements ServiceListener {

	protected ListView listView;
	protected ContactAdapter contactAdapter;
	private List<User> contactList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_contact_no_checkbox);
		listView = (ListView) findViewById(R.id.list);
		contactList = new ArrayList<User>();
		getContactList();
		contactAdapter = new ContactAdapter(this, R.layout.row_contact_item, contactList);
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onContactPicked(position);
			}
		});
		findViewById(R.id.pick_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void onContactPicked(int position) {
		setResult(RESULT_OK, getIntent().putExtra("username", contactAdapter.getUser(position).getUsername()));
		finish();
	}

	/**
	 * IM contacts (without the new-friends row); the member's followed users are added when the
	 * attention list arrives.
	 */
	private void getContactList() {
		contactList.clear();
		Map users = VvliApplication.getContactList();
		if (users != null) {
			for (Iterator it = users.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (!"item_new_friends".equals(entry.getKey())) {
					contactList.add((User) entry.getValue());
				}
			}
		}
		LogicManager.getInstance().getContactManager().getTargetService().getAttentionList(0, 0L, 0L, 1500, this);
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object requestData, Object result) {
		if (actionType != ActionTypes.ATTENTION_LIST || result == null || isFinishing()) {
			return;
		}
		Map users = VvliApplication.getContactList();
		for (Object o : (List) result) {
			com.melveren.frigoal.common.bean.User member = (com.melveren.frigoal.common.bean.User) o;
			String username = "vvli__" + member.getId();
			if (users != null && users.containsKey(username)) {
				continue;
			}
			User user = new User(username);
			user.setNick(member.getName());
			user.setHeader(PinyinIndexer.getFirstLetter(member.getName()));
			contactList.add(user);
		}
		Collections.sort(contactList, new Comparator<User>() {
			@Override
			public int compare(User lhs, User rhs) {
				String l = lhs.getHeader() == null ? "" : lhs.getHeader();
				String r = rhs.getHeader() == null ? "" : rhs.getHeader();
				int c = l.compareTo(r);
				return c != 0 ? c : String.valueOf(lhs.getUsername()).compareTo(String.valueOf(rhs.getUsername()));
			}
		});
		contactAdapter = new ContactAdapter(this, R.layout.row_contact_item, contactList);
		listView.setAdapter(contactAdapter);
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object requestData, int errorCode) {
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int total, Object data) {
	}
}
