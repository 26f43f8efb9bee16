/*
 * Shows a pull-to-refresh list of deposit records fetched through the target service. initViews
 * shows a loading indicator, and initData sends the request with this activity as listener. Both
 * pull directions call initData again, but pull-up does so only after the last answer filled whole
 * pages of 20. serviceSuccess and serviceFailure handle GET_FREEZE_LIST answers: a null or empty
 * answer hides the list and shows an empty-state text and image. Otherwise the adapter is created
 * or refilled, and the list mode allows pull-up only when more pages may follow.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.my.adapter.SuperMoneyAdapter;

import java.util.List;

public class SuperMoneyListActivity extends BaseActivity implements
		OnRefreshListener,ServiceListener {

	/**
	 * Created on the first non-empty answer; while null, onPullUpRefresh and hasMorePages treat
	 * the list as having nothing to extend.
	 */
	private SuperMoneyAdapter adapter;
	
	private PullToRefreshListView listView;
	
	private TextView backView,titleView;
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_my_bid);
	}

	@Override
	public final void initViews() {
		backView = (TextView)findViewById(R.id.headBack);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("押金记录");
		backView.setOnClickListener(this);
		listView = (PullToRefreshListView)findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		// Stays visible until a GET_FREEZE_LIST answer or a handled failure hides it.
		setLoadingVisible(true);
	}

	@Override
	public final void initData() {
		appLogic.getContactManager().getTargetService().requestSuperMoneyList(this);
	}
	
	
	@Override
	public final void onPullDownRefresh() {
		initData();
	}

	
	@Override
	public final void onPullUpRefresh() {
		// With no adapter or no full last page, the pull-up indicator is closed at once instead of
		// waiting for an answer.
		if (adapter != null) {
			if (hasMorePages()) {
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
		case R.id.headBack :
			finish();
			break;
		default :
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int eventCode,
			Object data) {
		
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object data, Object result) {
		
		switch (actionType) {
		case GET_FREEZE_LIST:
			// Closes the pull indicator whether the request came from initData, pull-down or
			// pull-up.
			listView.onRefreshComplete();
			
			setLoadingVisible(false);
			// A null result is checked before the cast so the empty state can be shown.
			if(result == null){
				listView.setVisibility(View.GONE);
				setLoadingVisible(false);
				setEmptyVisible(true);
				setEmptyText("正在进行中的目标押金，\n会记录在这里");
				setEmptyImage(R.drawable.empty_buy);	
				return;
			}
			
			List list = (List) result;
			if (list == null || (list != null && list.isEmpty())) {
				listView.setVisibility(View.GONE);
				setLoadingVisible(false);
				setEmptyVisible(true);
				setEmptyText("正在进行中的目标押金，\n会记录在这里");
				setEmptyImage(R.drawable.empty_buy);
			}else{
				
				if (adapter == null) {
					adapter = new SuperMoneyAdapter(this);
					adapter.replaceItems(list);
					listView.setAdapter(adapter);
				} else {
					// The request carries no offset, so every answer starts from the first record
					// and replaces the items, after a pull-up too.
					adapter.replaceItems(list);
					adapter.notifyDataSetChanged();
				}
				// Example: 40 items gives 40 % 20 == 0, so Mode.BOTH enables pull-up; 35 items
				// allows pull-down only.
				listView.setMode(hasMorePages() ? Mode.BOTH : Mode.PULL_FROM_START);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data,
			int errorCode) {
		// Indicators and toast change only when handleErrorCode returns true; otherwise they stay
		// as they are.
		if (handleErrorCode(errorCode)) {
			switch (actionType) {
			case GET_FREEZE_LIST:
				listView.onRefreshComplete();
				setLoadingVisible(false);
				ToastUtils.show(data);
				break;
			default:
				break;
			}
		}
	}
	

	// A full page (20 items) means another page may follow
	private boolean hasMorePages() {
		// Example: a count of 20 or 40 gives true, while 0 or 25 gives false.
		return adapter != null ? (adapter.getCount() != 0 && adapter.getCount() % 20 == 0) : false;
	}
}
