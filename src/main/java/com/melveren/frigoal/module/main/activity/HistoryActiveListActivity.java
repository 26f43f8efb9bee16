/*
 * Shows a pull-to-refresh list of past activities, fetched from the target service in pages of 20.
 * initData requests a page keyed by lastId, and serviceSuccess fills a lazily created adapter. It
 * clears the adapter first when lastId is 0, so pull-down replaces the list while pull-up appends
 * to it. Pull-up takes lastId from the last loaded item, and the list allows pull-up only while
 * the item count is a full multiple of 20. An empty first page shows the empty-state view instead
 * of the list.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.activity.adapter.ActiveListAdapter;

import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.ActiveOrMo;

import java.util.List;

/**
 * 功能：往期活动列表Activity
 */
public class HistoryActiveListActivity extends BaseActivity implements OnRefreshListener, ServiceListener {

	private PullToRefreshListView listView;
	/**
	 * Paging cursor sent with each request: 0 means the first page, otherwise it holds the id of
	 * the last loaded item.
	 */
	private long lastId = 0L;
	/**
	 * Stays null until the first non-empty response; hasMorePages and onPullUpRefresh treat null
	 * as having no more data.
	 */
	private ActiveListAdapter adapter;

	private TextView backButton;
	private TextView titleText;

	/**
	 * Judges from the count alone: 40 items gives true, while 35 or 0 give false.
	 */
	private boolean hasMorePages() {
		if (adapter != null) {
			int itemCount = adapter.getCount();
			if (itemCount != 0 && itemCount % 20 == 0) {
				return true;
			}
		}
		return false;
	}

	private void showEmptyState() {
		// Only a first page with no data swaps the list for the empty view; an empty later page
		// leaves the loaded items on screen.
		if (lastId == 0L) {
			listView.setVisibility(View.GONE);
			setLoadingVisible(false);
			setEmptyVisible(true);
			setEmptyText("目前还没有结束的活动哟~");
			setEmptyImage(R.drawable.default_finished_tip_empty);
		}
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_history_activelist);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.header_bar_left);
		titleText = (TextView) findViewById(R.id.header_bar_title_text);
		backButton.setOnClickListener(this);
		titleText.setText("往期活动");

		listView = (PullToRefreshListView) findViewById(R.id.active_list);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new ActiveItemClickListener(this));
		setLoadingVisible(true);
	}

	@Override
	public final void initData() {
		// The answer arrives in serviceSuccess or serviceFailure as ACTIVE_LIST, both of which use
		// listView, so initViews must have run before a response comes back.
		appLogic.getContactManager().getMyTargetService().requestActiveList("false", lastId, 20, this);
	}

	// 对下拉刷新监听的实现
	@Override
	public final void onPullDownRefresh() {
		// Pull-down restarts from the first page. lastId belongs to this instance, so each opening
		// of this screen starts from the first page.
		lastId = 0L;
		initData();
	}

	// 对上拉加载更多监听的实现
	@Override
	public final void onPullUpRefresh() {
		if (adapter != null) {
			if (hasMorePages()) {
				// The next page's cursor is the id of the last item shown.
				lastId = ((ActiveOrMo) adapter.getItems().get(adapter.getCount() - 1)).getActive().getId();
				initData();
			} else {
				listView.onRefreshComplete();
			}
		} else {
			listView.onRefreshComplete();

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_bar_left:
			finish();
			break;
		}
	}

	@Override
	public void serviceSuccess(com.melveren.frigoal.logic.service.ServiceListener.ActionTypes action, Object param, Object result) {

		switch (action) {
		case ACTIVE_LIST:
			listView.onRefreshComplete();
			setLoadingVisible(false);
			if (result != null) {
				List activeList = (List) result;
				if (activeList == null || (activeList != null && !activeList.isEmpty())) {
					listView.isLoadingMore();
					if (adapter == null) {
						adapter = new ActiveListAdapter(this);
						listView.setAdapter(adapter);
					}
					// Pull-down has reset lastId to 0, so old items are dropped; a pull-up keeps
					// them and appends.
					if (lastId == 0L) adapter.getItems().clear();
					for (Object active : activeList) { ActiveOrMo item = new ActiveOrMo(); item.setActive((Active) active); adapter.getItems().add(item); }
					adapter.notifyDataSetChanged();

					// Pull-up stays enabled only while the last page looked full.
					listView.setMode((hasMorePages()) ? Mode.BOTH : Mode.PULL_FROM_START);
				} else {
					showEmptyState();
				}

			} else {
				showEmptyState();
			}// end if
			break;
		}// end switch
	}

	@Override
	public void serviceFailure(com.melveren.frigoal.logic.service.ServiceListener.ActionTypes action, Object param, int errorCode) {
		// Acts only when handleErrorCode returns true; it ends the refresh animation and hides
		// loading, leaving any loaded items as they are.
		if (handleErrorCode(errorCode)) {
			switch (action) {
			case ACTIVE_LIST:
				listView.onRefreshComplete();
				setLoadingVisible(false);
				ToastUtils.show(param);
				break;
			}
		}
	}

	@Override
	public void serviceCallback(com.melveren.frigoal.logic.service.ServiceListener.ActionTypes action, int result, Object param) {

	}
}
