/*
 * Shows the user's collected targets as a paged pull-to-refresh list. initData asks the target
 * service for 20 items after the cursor lastTargetId and passes this activity as the listener.
 * Results come back through serviceSuccess or serviceCallback, which stop the refresh indicator,
 * fill the adapter through showList and switch the pull mode by whether the loaded count is a
 * multiple of 20. Pull-down resets the cursor, while pull-up moves it to the last loaded item's
 * target id. A COLLECT_TARGET success removes the matching row, and failures show a toast.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.my.adapter.CollectTargetAdapter;

import java.util.List;

/**
 * @Title: MyCollectTargetActivity.java
 * @Package com.melveren.frigoal.module.my
 * @Description: 我收藏的目标
 */
public class MyCollectTargetActivity extends BaseActivity implements OnRefreshListener, ServiceListener {

	// 返回
	private TextView backButton;
	// 标题
	private TextView titleView;
	// 列表
	private PullToRefreshListView listView;
	// 列表适配器
	private CollectTargetAdapter adapter;

	// 目标ID，用于分页加载传入参数
	private long lastTargetId = 0;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_my_collect_target);
		ActivityUtils.onEvent(this, 3002);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.titlebar_leftbutton);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.titlebar_titleview);
		titleView.setText("收藏的目标");
		// 初始化列表
		listView = (PullToRefreshListView) findViewById(R.id.xlistview);
		listView.setOnRefreshListener(this);
		setLoadingVisible(true);
	}

	@Override
	public final void initData() {
		// The page size 20 must match the 20 in hasMorePages, or the test for more pages stops
		// working.
		appLogic.getContactManager().getMyTargetService().getCollectTargetList(lastTargetId,
				20, this);
	}

	/*
	 * 下拉刷新
	 */
	@Override
	public final void onPullDownRefresh() {
		// A zero cursor requests the first page. Each new screen also starts from zero.
		lastTargetId = 0;
		initData();
	}

	/*
	 * 上拉加载更多
	 */
	@Override
	public final void onPullUpRefresh() {
		if (adapter != null) {
			if (hasMorePages()) {
				// The cursor becomes the target id of the last row, so the next request continues
				// after it; if the last row has id 57, the request passes 57.
				lastTargetId = ((TaskTarget) adapter.getItems().get(adapter.getItems().size() - 1)).getTargetId();
				initData();
			} else {
				listView.onRefreshComplete();
			}
		} else {
			// No adapter means no page has arrived yet, so the only step left is to stop the
			// indicator.
			listView.onRefreshComplete();
		}
	}

	/**
	 * @Title: hasMorePages
	 * @Description: 是否有更多页数据（已加载条数为每页条数的整数倍）
	 */
	private boolean hasMorePages() {
		if (adapter != null) {
			int taskCount = adapter.getCount();
			// Loaded counts of 20 or 40 give true, while 35 or 0 give false. A final page of
			// exactly 20 items still gives true, so one more request is made; it returns an empty
			// list, which leaves the rows in place because the cursor is not 0.
			if (null != adapter && taskCount != 0 && taskCount % 20 == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_leftbutton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int code, Object obj) {
		switch (actionType) {
		case COLLECT_TARGET_LIST:
			setLoadingVisible(false);
			listView.onRefreshComplete();
			if (obj != null) {
				@SuppressWarnings("unchecked")
				List<TaskTarget> users = (List<TaskTarget>) obj;
				if (users != null && !(users != null && users.isEmpty())) {
					// isLoadingMore decides whether the page is appended or replaces the rows.
					showList(users, listView.isLoadingMore());
					if (hasMorePages() == true) {
						// BOTH allows pull-up loading, and PULL_FROM_START allows only pull-down
						// refresh.
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
				} else {
					showEmptyView();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object originObject, Object obj) {
		switch (actionType) {
		case COLLECT_TARGET_LIST:
			setLoadingVisible(false);
			listView.onRefreshComplete();
			if (obj != null) {
				@SuppressWarnings("unchecked")
				List<TaskTarget> users = (List<TaskTarget>) obj;
				if (users != null && !(users != null && users.isEmpty())) {
					// This path also shows the list and hides the empty view, since an earlier
					// empty result may have hidden the list.
					listView.setVisibility(View.VISIBLE);
					setEmptyVisible(false);
					showList(users, listView.isLoadingMore());
					if (hasMorePages() == true) {
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
				} else {
					showEmptyView();
				}
			}
			break;
		case COLLECT_TARGET:
			setLoadingVisible(false);
			// The first "####" field of originObject must parse as a long. The adapter must
			// already exist here, so a list page has to have been shown.
			String targets[] = originObject.toString().split("####");
			long taskTargetId = Long.parseLong(targets[0]);
			List<TaskTarget> userTasks = adapter.getItems();
			int position = -1;
			// Only the first row with a matching target id is removed.
			for (int i = 0; i < userTasks.size(); i++) {
				if (userTasks.get(i).getTargetId() == taskTargetId) {
					position = i;
					break;
				}
			}
			if (position >= 0) {
				adapter.getItems().remove(position);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object originObject, int errorCode) {
		// The UI is reset and the toast shown only when handleErrorCode returns true.
		if (handleErrorCode(errorCode)) {
			switch (actionType) {
			case COLLECT_TARGET_LIST: {
				setLoadingVisible(false);
				listView.onRefreshComplete();
				ToastUtils.show(originObject);
				break;
			}
			case COLLECT_TARGET: {
				setLoadingVisible(false);
				ToastUtils.show(originObject);
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * @Title: showEmptyView
	 * @Description: 显示空数据视图
	 */
	private void showEmptyView() {
		// The empty view appears only for a first-page result. An empty later page keeps the
		// existing rows.
		if (lastTargetId == 0) {
			listView.setVisibility(View.GONE);
			setLoadingVisible(false);
			// 显示空视图
			setEmptyVisible(true);
			setEmptyText("你还没有收藏的目标\n在目标详情中，点击收藏按钮，即可搜藏啰；");
			setEmptyImage(R.drawable.icon_default_collect);
		}
	}

	/**
	 * @Title: showList
	 * @Description: 显示列表数据，clearList为true时追加到已有数据之后，否则替换已有数据
	 */
	private void showList(List<TaskTarget> list, boolean clearList) {
		// The first result always replaces the rows whatever clearList says, because there is
		// nothing to append to yet.
		if (adapter == null) {
			adapter = new CollectTargetAdapter(this, appLogic);
			adapter.replaceItems(list);
			listView.setAdapter(adapter);
		} else {
			// When listView.isLoadingMore() is true the page is appended, otherwise it replaces the current
			// items.
			if (clearList == true) {
				adapter.appendItems(list);
			} else {
				adapter.replaceItems(list);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
