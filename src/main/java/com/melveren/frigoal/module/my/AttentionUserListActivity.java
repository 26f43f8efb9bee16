/*
 * Shows the users followed by the user whose id arrives in the "userId" extra, in an expandable
 * list with an AssortView side index. initViews reads that id and shows the loading state, and
 * initData then sends the list request with this activity as the listener. The result comes back
 * through serviceSuccess, which fills the adapter or shows the empty state, or through
 * serviceFailure. initData needs userId to be set first, so it must run after initViews.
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
import com.melveren.frigoal.module.im.AddContactUserActivity;
import com.melveren.frigoal.module.main.activity.adapter.UserGroupAdapter;

import java.util.List;

public class AttentionUserListActivity extends BaseActivity implements ServiceListener {
	private long userId = 0;
	/**
	 * Static, so one value is shared by every instance of this activity; it is passed to
	 * getAttentionList in each request.
	 */
	private static long lastId = 0;
	private TextView backButton;
	private TextView titleView;
	private RelativeLayout emptyLayout;
	private AssortView assortView;
	UserGroupAdapter adapter;
	ExpandableListView expandableList;

	@Override
	public final void initData() {
		// Uses userId as read in initViews, which is 0 if the extra was missing or initViews has
		// not yet run.
		appLogic.getContactManager().getTargetService().getAttentionList(0, userId, lastId, 1500, this);
	}

	@Override
	public final void initViews() {
		userId = getIntent().getLongExtra("userId", 0);
		backButton = (TextView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_content);
		// The title is "mine" only when the requested id equals the logged-in member's id; any
		// other id, including 0, gets the "TA" title.
		if (userId == getLoginUser().getMemberId()) {
			titleView.setText("我的关注");
		} else {
			titleView.setText("TA的关注");
		}
		backButton.setOnClickListener(this);
		expandableList = (ExpandableListView) findViewById(R.id.expandablelist);
		assortView = (AssortView) findViewById(R.id.assort);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		assortView.setAssortListener(new AttentionUserGroupSelectListener(this));
		// Loading stays visible until an ATTENTION_LIST response reaches serviceSuccess or a
		// failure passes handleErrorCode.
		setLoadingVisible(true);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.a_attention_user_list);
		ActivityUtils.onEvent(this, 3005);
	}

	public static void launch(Activity activity, long userId) {
		Intent t = new Intent(activity, AttentionUserListActivity.class);
		t.putExtra("userId", userId);
		activity.startActivity(t);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		case R.id.default_menu_tv:
			startActivity(new Intent(this, AddContactUserActivity.class));
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int start, Object datas) {
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object objects,
			Object result) {
		switch (actionType) {
		case ATTENTION_LIST:
			setLoadingVisible(false);
			// A null result and an empty list both lead to the same empty state.
			if (result != null) {
				List users = (List) result;
				if ((users == null || users.isEmpty())) {
					showEmptyState();
				} else {
					try {
						// The adapter is built and bound only on the first non-empty result; later
						// results only notify the existing adapter.
						if (adapter == null) {
							adapter = new UserGroupAdapter(this, users);
							expandableList.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						// Expanding every group shows all users at once, without tapping the group
						// headers.
						int groupCount = adapter.getGroupCount();
						for (int i = 0; i < groupCount; i++) {
							expandableList.expandGroup(i);
						}
					} catch (Exception e) {
						// Any exception here is printed and swallowed, so the list keeps its
						// previous contents.
						e.printStackTrace();
					}
				}
			} else {
				showEmptyState();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Hides the page's own empty_layout and uses the base class's empty view instead; its button's
	 * clicks go to onClick.
	 */
	private void showEmptyState() {
		emptyLayout.setVisibility(View.GONE);
		setEmptyVisible(true);
		setEmptyText("一个人好无聊\n在用户目标中可关注小伙伴");
		setEmptyImage(R.drawable.ic_myfocus_tips);
		setEmptyButton("寻找小伙伴", R.color.c_white, R.drawable.bg_add_nearby);
		emptyButton.setOnClickListener(this);
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object objects,
			int errorCode) {
		// Only failures accepted by handleErrorCode stop the loading state and show a toast.
		if (handleErrorCode(errorCode)) {
			switch (actionType) {
			case ATTENTION_LIST:
				setLoadingVisible(false);
				ToastUtils.show(objects);
				break;
			default:
				break;
			}
		}

	}

}
