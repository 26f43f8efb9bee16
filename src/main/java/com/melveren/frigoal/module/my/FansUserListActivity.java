/*
 * Shows the users who follow a given member. start passes the member id as an extra, initViews
 * reads it and sets the title by whether it is the logged-in member, and initData asks the contact
 * manager's target service for the attention list with this activity as the listener.
 * serviceSuccess then either shows the empty state or builds a UserListAdapter on the
 * ExpandableListView and expands every group, while serviceFailure clears loading and shows a
 * toast. The back button finishes the page, and the other handled click opens
 * AddContactUserActivity.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.AssortView;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.im.AddContactUserActivity;
import com.melveren.frigoal.module.main.activity.adapter.UserListAdapter;

import java.util.List;

/**
 * 我的粉丝页面
 * 
 */
public class FansUserListActivity extends BaseActivity implements ServiceListener {

	/** 用户ID */
	private long userId = 0;
	/**
	 * Static, so the value is shared by every instance; it is passed as the starting id in
	 * initData and is not changed in the shown code.
	 */
	private static long lastId = 0;
	private RelativeLayout emptyLayout;
	ExpandableListView fansListView;
	private AssortView assortView;

	private TextView backView;
	private TextView titleView;

	@Override
	public final void initLayout() {
		setContentView(R.layout.attention_user_list);
		ActivityUtils.onEvent(this, 3006);
	}

	public static void start(Activity act, long userId) {
		Intent intent = new Intent(act, FansUserListActivity.class);
		intent.putExtra("userId", userId);
		act.startActivity(intent);
	}

	@Override
	public final void initViews() {
		// Defaults to 0 when the extra is absent, which then matches the logged-in member only if
		// that member's id is 0.
		userId = getIntent().getLongExtra("userId", 0);
		backView = (TextView) findViewById(R.id.title_bar_menu_left);
		titleView = (TextView) findViewById(R.id.title_bar_name);
		if (userId == getLoginUser().getMemberId()) {// 自己
			titleView.setText("我的粉丝");
		} else {
			titleView.setText("TA的粉丝");
		}
		backView.setOnClickListener(this);
		emptyLayout = (RelativeLayout) findViewById(R.id.no_description_layout);
		fansListView = (ExpandableListView) findViewById(R.id.topic_ex_listview);
		assortView = (AssortView) findViewById(R.id.attention_user_list_assort);
		assortView.setAssortListener(new FansUserGroupSelectListener(this));
		// The loading indicator stays on until an ATTENTION_LIST callback turns it off.
		setLoadingVisible(true);
	}

	@Override
	public final void initData() {
		appLogic.getContactManager().getTargetService().getAttentionList(1, this.userId, lastId, 1500, this);
	}

	// 显示空列表背景
	private void showEmptyState() {
		// Hides the layout's own placeholder and uses the base class's empty view instead, whose
		// button click goes to onClick.
		emptyLayout.setVisibility(View.GONE);
		setEmptyVisible(true);
		setEmptyText("多发目标，多参与互动，人气会更旺哦");
		setEmptyImage(R.drawable.ic_cry);
		setEmptyButton("寻找小伙伴", R.color.button_common_text_color, R.drawable.btn_red_selector);
		emptyButton.setOnClickListener(this);
	}

	@Override
	public void serviceSuccess(ActionTypes actionName, Object obj, Object object) {// 服务器请求成功
		switch (actionName) {
		case ATTENTION_LIST:// 加载关注好友列表
			setLoadingVisible(false);
			List apList;
			if (object != null) {
				apList = (List) object;
				if (apList == null || (apList != null && apList.isEmpty())) {// 无数据
					showEmptyState();
					return;
				}
			} else {
				showEmptyState();
				return;
			}
			try {
				// The adapter is built once with the first list; later successes only call
				// notifyDataSetChanged on that existing adapter.
				if (adapter == null) {
					adapter = new UserListAdapter(this, apList, appLogic, userId);
					fansListView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				// 设置所有分组展开
				int groupCount = adapter.getGroupCount();
				// Every group is expanded, so all users are visible without tapping the group
				// headers.
				for (int i = 0; i < groupCount; i++) {
					fansListView.expandGroup(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	public void serviceFailure(ActionTypes actionName, Object obj, int code) {
		// When handleErrorCode rejects the code, this returns without clearing the loading state
		// or showing a toast.
		if (!handleErrorCode(code)) {
			return;
		}
		switch (actionName) {
		case ATTENTION_LIST:
			setLoadingVisible(false);
			ToastUtils.show(obj);
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionName, int wh, Object obj) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_menu_left:
			finish();
			break;

		case R.id.default_menu_tv:
			startActivity(new Intent(this, AddContactUserActivity.class));
			break;

		default:
			break;
		}
	}

	UserListAdapter adapter;
}
