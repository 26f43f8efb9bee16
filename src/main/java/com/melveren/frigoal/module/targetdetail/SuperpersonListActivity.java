/*
 * Shows a list of users passed in through the Intent, with no service request. initData builds a
 * new adapter from that list and allows only pull-down. A pull-down rebuilds the adapter from the
 * same list and then posts SuperpersonRefreshTask to the list view. The pull-up and service
 * callbacks do nothing.
 */
package com.melveren.frigoal.module.targetdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.targetdetail.adapter.UserListAdapter;

import java.util.ArrayList;

public class SuperpersonListActivity extends BaseActivity implements OnRefreshListener, ServiceListener{
	
	private TextView backButton;
	private TextView titleView;
	PullToRefreshListView listView;
	private UserListAdapter userAdapter;
	private ArrayList users;
	
	public static void launch(Activity activity, ArrayList users){
		Intent intent = new Intent(activity, SuperpersonListActivity.class);
		intent.putExtra("users", users);
		activity.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_superperson_list);
		
	}

	@Override
	public final void initViews() {
		// Read back as a Serializable, matching launch, where putExtra stores the ArrayList as a
		// Serializable; it is null if the extra was not sent.
		users = (ArrayList) getIntent().getSerializableExtra("users");
		backButton = (TextView) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_name);
		this.backButton.setOnClickListener(this);
		titleView.setText("监督人列表");
		
		listView = (PullToRefreshListView)findViewById(R.id.pull_listview);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			
			this.finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public final void initData() {
		// A new adapter is made on each call, so a pull-down shows the same users again instead of
		// fetching new ones.
		userAdapter = new UserListAdapter(this);
		userAdapter.replaceItems(users);
		this.listView.setAdapter(userAdapter);
		// Pull-up is never enabled, which is why onPullUpRefresh can be empty.
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	@Override
	public final void onPullDownRefresh() {
		this.initData();
		// The task is queued on the list view's thread and runs only after this method and
		// initData have returned.
		this.listView.post(new SuperpersonRefreshTask(this));
	}

	@Override
	public final void onPullUpRefresh() {
		
	}

	@Override
	public void serviceCallback(ActionTypes act_types, int param1, Object param2) {
		
	}

	@Override
	public void serviceSuccess(ActionTypes act_types, Object param1,
			Object param2) {
		
	}

	@Override
	public void serviceFailure(ActionTypes act_types, Object param1, int param2) {
		
	}

}
