/*
 * Shows a paged list of task targets in one of three modes chosen by the "type" extra. Each mode
 * calls a different load method on the target service, with a page size of 20 and a cursor.
 * initViews reads the mode and resets the cursor, and initData sends the request. The service
 * answers through serviceSuccess, serviceCallback or serviceFailure, which stop the loading
 * indicators and update the list or the empty placeholder. Pull-down reloads from the first page,
 * while pull-up moves the cursor to the last shown item and appends the next page.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Intent;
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
import com.melveren.frigoal.module.my.adapter.TaskTargetAdapter;

import java.util.List;

public class MyIsSuperTargetActivity extends BaseActivity implements OnRefreshListener, ServiceListener {
	
	/**
	 * Static, so this cursor is shared by every instance of this screen and outlives it; initViews
	 * and onPullDownRefresh set it back to 0, which means the first page.
	 */
	private static long lastTargetId = 0;      //第一次为0，之后查询时，是上次列表的targetId
	
	private TextView backButton;
	private TextView titleView;
	
	private PullToRefreshListView listView;
	private TaskTargetAdapter adapter;
	
	/**
	 * Picks the title, the loader and the empty text; a value outside 0 to 2 leaves the title
	 * unset and makes initData send no request.
	 */
	private int type;        // 0：我监督的，1：待判定，2:领取红包
	
	//判断列表有无更多可加载数据
	private boolean hasMorePages() {
		boolean has = false;
		if (adapter != null) {
			int count = adapter.getCount();
			// More pages are inferred only when the count is a nonzero multiple of the page size
			// 20: 40 items gives true, 45 gives false and 0 gives false. A last page of exactly 20
			// therefore still allows one more pull-up, which then returns empty.
			if (count != 0 && (count % 20 == 0)) {
				has = true;
			}
		}
		return has;
	}
	
	public static void start(Activity context, int type) {
		Intent intent = new Intent(context, MyIsSuperTargetActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	private void showList(List list, boolean isAppend) {
		// The first result creates and attaches the adapter; later results either append (pull-up)
		// or replace (first load or pull-down) and then notify the list.
		if (adapter == null) {
			adapter = new TaskTargetAdapter(this, appLogic, this.type);
			adapter.replaceItems(list);
			listView.setAdapter(adapter);
		} else {
			if (isAppend) {
				adapter.appendItems(list);
			} else {
				adapter.replaceItems(list);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_my_issupertarget);
    	ActivityUtils.onEvent(this, 3002);
	}

	@Override
	public final void initViews() {
		this.type = this.getIntent().getIntExtra("type", 0);
		// The static cursor may still hold a value from an earlier instance, so it is cleared
		// before initData runs.
		lastTargetId = 0;
		
		this.backButton = ((TextView) findViewById(R.id.iv_leftImgBtn));
		backButton.setOnClickListener(this);
		
		this.titleView = ((TextView) findViewById(R.id.top_title));
		if (this.type == 0) {
			this.titleView.setText("我监督的");
		} else if (this.type == 1) {
			this.titleView.setText("待判定");
		} else if (this.type == 2) {
			this.titleView.setText("领取红包");
		}
		
		this.listView = (PullToRefreshListView) findViewById(R.id.frigoal_list);
		this.listView.setOnRefreshListener(this);
		
		// Stays visible until one of the service callbacks hides it.
		setLoadingVisible(true);
	}
	
	@Override
	public final void initData() {
		if (this.type == 0) {
			appLogic.getContactManager().getMyTargetService().loadSupervisedTargets(lastTargetId, 20, this);   
		} else if (this.type == 1) {
			appLogic.getContactManager().getMyTargetService().loadPendingJudgeTargets(lastTargetId, 20, this);   
		} else if (this.type == 2) {
			appLogic.getContactManager().getMyTargetService().loadUnreceivedRedPackageTargets(lastTargetId, 20, this);   
		}
	}
	
	//下拉刷新最新列表
	@Override
	public void onPullDownRefresh() {
		lastTargetId = 0;
        initData();
    }

	//加载更多。
	@Override
	public void onPullUpRefresh() {
		//判断列表有无更多可加载数据
		if (adapter != null) {
			if (hasMorePages()) {
				// The next request starts after this id; the cast requires every adapter item to
				// be a TaskTarget.
				lastTargetId = ((TaskTarget)((adapter.getItems()).get(adapter.getItems().size()-1))).getTargetId();  //最后一个对象的targetId
				initData();
			} else {
				// Ends the pull-up gesture when no request is sent, so the indicator does not stay
				// spinning.
				listView.onRefreshComplete();
			}
		} else {
			listView.onRefreshComplete();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
	      case R.id.iv_leftImgBtn:
	    	this.finish();
	        break;
		}
	}
	
	@Override
	public void serviceCallback(ActionTypes actionType, int statusCode, Object data) {
		switch (actionType) {
		case MY_SUPER_TARGET_LIST:
			// Only status 0 is handled; other codes leave the indicators unchanged.
			if (statusCode == 0) {
				setLoadingVisible(false);
				listView.onRefreshComplete();
				if (data != null) {
					List list = (List) data;
					// data is already non-null here, so this passes only for a non-empty list.
					if (list == null || (list != null && !list.isEmpty())) {
						showList(list, listView.isLoadingMore());
						// Pull-up is enabled only while the last page looked full.
						listView.setMode(hasMorePages() ? Mode.BOTH : Mode.PULL_FROM_START);
					} else {
						showEmptyView();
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
	public void serviceFailure(ActionTypes actionType, Object data, int statusCode) {
		// When handleErrorCode returns false, nothing below runs, so the indicators are not hidden
		// here.
		if (!handleErrorCode(statusCode))
	        return;
		switch (actionType) {
		case MY_SUPER_TARGET_LIST:
			setLoadingVisible(false);
			listView.onRefreshComplete();
			ToastUtils.show(data);
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object args, Object data) {
		switch (actionType) {
		case MY_SUPER_TARGET_LIST:
			setLoadingVisible(false);
			listView.onRefreshComplete();
			if (data != null) {
				List list = (List) data;
				if (list == null || (list != null && !list.isEmpty())) {
					// Unlike serviceCallback, this path also reverses an earlier showEmptyView by
					// showing the list and hiding the placeholder.
					listView.setVisibility(View.VISIBLE);
					setEmptyVisible(false);
					showList(list, listView.isLoadingMore());
					listView.setMode(hasMorePages() ? Mode.BOTH : Mode.PULL_FROM_START);
				} else {
					showEmptyView();
				}
			} else {
				showEmptyView();
			}
			break;
		default:
			break;
		}
		
	}
	
	private void showEmptyView() {
    	// The placeholder appears only for an empty first page; an empty later page keeps the
    	// items already shown.
    	if (lastTargetId == 0) {   //第一次为0，后面根据targetId查询；
			//1.隐藏列表、圈圈
    		this.listView.setVisibility(View.GONE);
    		this.setLoadingVisible(false);
    		
    		//2.显示无内容提示
    		this.setEmptyVisible(true);
    		if (this.type == 0) {
    			this.setEmptyText("在系统消息中看看有没有邀请监督哦；\n监督Ta的目标，可能会有红包哦");
			} else if (this.type == 1) {
				this.setEmptyText("暂无\"待判定的目标\"");
			} else if (this.type == 2) {
				this.setEmptyText("暂无\"未领取的红包\"");
			}
    		this.setEmptyImage(R.drawable.img_no_mygoal);
		}
	}
}
