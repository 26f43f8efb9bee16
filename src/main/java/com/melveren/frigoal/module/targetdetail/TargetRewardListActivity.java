/*
 * Screen that lists the rewards paid toward one target, with their total amount above a
 * pull-to-refresh list. The target id arrives through the intent built by launch. initData
 * requests the total and a page of 20 records after lastRewardId, and the answers come back
 * through serviceSuccess or serviceFailure. Pulling down resets the cursor to 0 and reloads, while
 * pulling up moves the cursor to the last shown record's id only when the last page was full.
 * lastRewardId is static, so every instance of this screen shares it.
 */
package com.melveren.frigoal.module.targetdetail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.Reward;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.targetdetail.adapter.RewardAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class TargetRewardListActivity extends BaseActivity implements
		OnRefreshListener, ServiceListener {
	private long targetId;
	private TextView backButton;
	private TextView titleView;
	private TextView totalAmountView;
	private PullToRefreshListView listView;
	private RewardAdapter rewardAdapter;
	/**
	 * Paging cursor: 0 asks for the first page, and any other value is the id of the last record
	 * already shown.
	 */
	private static long lastRewardId = 0;

	public static void launch(Activity activity, long targetId) {
		Intent intent = new Intent(activity, TargetRewardListActivity.class);
		intent.putExtra("targetId", targetId);
		activity.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_target_reward_list);
		ActivityUtils.onEvent(this, 11011);
	}

	@Override
	public final void initViews() {
		targetId = getIntent().getLongExtra("targetId", 0);
		// A new screen starts from the first page, whatever an earlier screen paged to.
		lastRewardId = 0;
		backButton = (TextView) findViewById(R.id.lift_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("打赏记录");

		totalAmountView = (TextView) findViewById(R.id.total_amount);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView.setOnRefreshListener(this);
		// The loading indicator stays visible until the list request succeeds or fails.
		setLoadingVisible(true);
	}

	@Override
	public final void initData() {
		// 获取该目标的打赏总金额
		appLogic.getContactManager().getMyTargetService().getPayPersonMoney(targetId, this);
		// 获取打赏记录
		appLogic.getContactManager().getMyTargetService().getPayPersonList(targetId, lastRewardId, 20, this);
	}

	// A full last page means more records may follow
	private boolean isPageFull() {
		if (rewardAdapter != null) {
			int itemCount = rewardAdapter.getCount();
			// The 20 must match the page size requested in initData: 40 items counts as full, but
			// 35 or 0 does not.
			if (itemCount != 0 && itemCount % 20 == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onPullDownRefresh() {
		lastRewardId = 0;
		initData();
	}

	@Override
	public final void onPullUpRefresh() {
		if (rewardAdapter != null) {
			if (isPageFull()) {
				// The id of the final shown item becomes the cursor, so the next request starts
				// after it; initData also fetches the total again.
				lastRewardId = ((Reward) rewardAdapter.getItems()
						.get(rewardAdapter.getItems().size() - 1)).getId();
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
		case R.id.lift_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void showEmptyState() {
		// Only an empty first page switches to the empty view; an empty page after a load-more
		// leaves the existing list showing.
		if (lastRewardId == 0) {
			listView.setVisibility(View.GONE);
			setLoadingVisible(false);// 进度条消失
			setEmptyVisible(true);// 空数据
			findViewById(R.id.no_data).setVisibility(View.GONE);

			setEmptyText("用户打赏该目标的记录,将显示在这里");
			setEmptyImage(R.drawable.default_no_data);
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionTypes, Object params,
			Object result) {
		switch (actionTypes) {
		case TARGET_PAY_PERSON_LIST:
			setLoadingVisible(false);
			listView.onRefreshComplete();
			if (result != null) {
				List<Reward> rewardList = (List<Reward>) result;
				if (rewardList == null || rewardList.isEmpty()) {
					showEmptyState();
				} else {
					// The list view's loading-more flag decides whether the new page replaces the
					// items (pull down) or is appended to them (pull up).
					boolean isRefresh = !listView.isLoadingMore();
					// The first non-empty response creates and attaches the adapter, and later
					// responses reuse it.
					if (rewardAdapter == null) {
						rewardAdapter = new RewardAdapter(this);
						rewardAdapter.appendItems(rewardList);
						listView.setAdapter(rewardAdapter);
					} else {
						if (isRefresh) { // 刷新
							rewardAdapter.replaceItems(rewardList);
						} else { // 加载更多
							rewardAdapter.appendItems(rewardList);
						}
						rewardAdapter.notifyDataSetChanged();
					}
					// Pull-up is allowed only while the item count is a full multiple of 20, e.g.
					// 20 records allow loading more, but 13 do not.
					Mode pullMode = isPageFull() ? Mode.BOTH
							: Mode.PULL_FROM_START;
					listView.setMode(pullMode);
				}
			}
			break;
		case TARGET_PAY_PERSON_MONEY:
			// The total arrives as numeric text: 12.5 is shown as 12.50 followed by 元, and the
			// no_data view is made visible.
			if (!TextUtils.isEmpty(result.toString())) {
				findViewById(R.id.no_data).setVisibility(View.VISIBLE);
				DecimalFormat format = new DecimalFormat("0.00");
				totalAmountView.setText(format.format(Double.parseDouble(result
						.toString()))+"元");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionTypes, Object params,
			int failureCode) {
		switch (actionTypes) {
		case TARGET_PAY_PERSON_LIST:
			setLoadingVisible(false);
			listView.onRefreshComplete();
			// Shows the params object as the toast text; a failed total request changes nothing on
			// screen.
			ToastUtils.show(params);
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionTypes, int callbackData,
			Object params) {

	}
}
