package com.melveren.frigoal.module.im;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.adapter.PhoneContactsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录添加好友：已注册的可关注，其余发短信邀请。
 */
public class AddContactUserActivity extends BaseActivity implements ServiceListener {

	List contacts = new ArrayList();
	/** 0: contacts found; 1: none (yet). */
	int contactsState;
	private ExpandableListView listView;
	private TextView emptyView;
	private PhoneContactsAdapter adapter;

	public static void handleInvite(Context context, int eventId) {
		ActivityUtils.onEvent(context, eventId);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_add_contact);
	}

	@Override
	public void initViews() {
		findViewById(R.id.add_contact_back).setOnClickListener(this);
		((TextView) findViewById(R.id.add_contact_title)).setText(R.string.add_contact_title);
		listView = (ExpandableListView) findViewById(R.id.add_contact_listview);
		emptyView = (TextView) findViewById(R.id.add_contact_empty);
	}

	@Override
	public void initData() {
		// 先取好友（通讯录里已注册的会员），通讯录里的会员才能标为可关注
		appLogic.getContactManager().getTargetService().loadHistory(this);
	}

	@Override
	public void serviceSuccess(ActionTypes action, Object request, Object result) {
		new ContactsParseTask(this).execute();
	}

	@Override
	public void serviceFailure(ActionTypes action, Object request, int errorCode) {
		new ContactsParseTask(this).execute();
	}

	@Override
	public void serviceCallback(ActionTypes action, int status, Object result) {
	}

	void refreshAdapter(List list, boolean keepPosition) {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		adapter = new PhoneContactsAdapter(this, list);
		listView.setAdapter(adapter);
		for (int i = 0, n = adapter.getGroupCount(); i < n; i++) {
			listView.expandGroup(i);
		}
	}

	void showEmptyState() {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setText(R.string.add_contact_empty);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_contact_back) {
			finish();
		}
	}
}
