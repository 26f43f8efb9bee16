/*
 * Shows the current user's received red packages as a pull-to-refresh list, loaded 20 at a time
 * through a service that answers asynchronously. initData requests the page after lastTargetId.
 * Pulling down resets the cursor to zero, and pulling up moves it to the last loaded item's target
 * id. serviceSuccess creates the adapter on the first reply, then appends or replaces items and
 * decides whether pull-up stays enabled.
 */
package com.melveren.frigoal.module.main.activity;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.adapter.RedPackageAdapter;
import com.melveren.frigoal.module.main.fragment.ReceiveRedPackage;

import java.util.List;

/**
 * 已领取的红包列表
 */

public class MyReceiveRedPackageActivity extends BaseActivity implements OnRefreshListener,ServiceListener{
	private PullToRefreshListView listView;
	private TextView backButton,titleText;
	
	/**
	 * Paging cursor of this activity instance. Zero requests the first page, and
	 * any other value requests the items after that target id.
	 */
	private long lastTargetId = 0;
	
	private RedPackageAdapter adapter;
	@Override
	public final void initLayout(){
		setContentView(R.layout.my_red_prackage_activity);
	}
	@Override
	public final void initViews(){
		backButton = (TextView) findViewById(R.id.title_bar_back_text);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_bar_title_text);
		titleText.setText("已领取红包");
		
		listView = ((PullToRefreshListView) findViewById(R.id.pull_refresh_list));
		listView.setOnRefreshListener(this);
		
		setLoadingVisible(true);
	}
	@Override
	public final void initData(){
		// The page size 20 must match the 20 in isFullPage, or the pull-up check would misjudge
		// whether more pages exist.
		appLogic.getContactManager().getMyTargetService().getReceiveRedPackageList(lastTargetId,20,this); 
	}
	
	@Override
	public final void onPullDownRefresh(){
		lastTargetId = 0;
		initData();
	}

	@Override
	public final void onPullUpRefresh(){
		if(adapter != null){
			if(isFullPage())
			{
				// The cursor becomes the target id of the last loaded item, so the next request
				// continues after it; the cast expects every adapter item to be a
				// ReceiveRedPackage.
				lastTargetId = ((ReceiveRedPackage)adapter.getItems().get(adapter.getItems().size()-1)).getTargetId();
				initData();
			}
			else{
				listView.onRefreshComplete();
			}
		}
		else{
			listView.onRefreshComplete();
		}
	}
	
	// A non-empty multiple of the page size (20) means more items may follow
	private boolean isFullPage(){
		boolean result = false;
		if(adapter != null){
			int count = adapter.getCount();
			// For example, 40 loaded items count as full, so more may follow; 35 means the last
			// page came back short.
			if(count != 0 && count % 20 == 0){
				result = true;
			}
		}
		return result;
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.title_bar_back_text:
			finish();
			break;
		default:

			break;
		}
	}
	@Override
	public void serviceCallback(ActionTypes action, int code, Object extra) {
		
	}
	@Override
	public void serviceSuccess(ActionTypes action, Object extra, Object result) {
			switch (action) {
			case RECEIVE_RED_PACKAGE_LIST:
				setLoadingVisible(false);
				listView.onRefreshComplete();
				if(result != null){
					List<ReceiveRedPackage> list = (List<ReceiveRedPackage>) result;
					// An empty reply for a later page changes nothing here, because showEmptyState
					// only acts while the cursor is zero.
					if(list == null || (list != null && list.isEmpty())){
						showEmptyState();
					}else{
						listView.setVisibility(View.VISIBLE);
						setEmptyVisible(false);
						// This is true while a pull-up load is running, so the new page is
						// appended; otherwise the list is replaced.
						boolean isPullDownRefresh = listView.isLoadingMore() ? true : false;
							
						if(adapter == null){
							adapter = new RedPackageAdapter(MyReceiveRedPackageActivity.this );
							adapter.replaceItems(list);
							listView.setAdapter(adapter);
						}else{
							if(isPullDownRefresh){
								adapter.appendItems(list);
							}else {
								adapter.replaceItems(list);
							}
							adapter.notifyDataSetChanged();
						}
						// For example, 40 items enable both pull directions, while 35 leave only
						// pull-from-start.
						listView.setMode(isFullPage() ? PullToRefreshBase.Mode.BOTH :PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}else{
					showEmptyState();
				}
				break;
			default:
				break;
			}
		
	}
	
	private void showEmptyState(){
		// The empty view appears only for an empty first page, so a loaded list is never hidden.
		if(lastTargetId == 0)
		{
			listView.setVisibility(View.GONE);
			setLoadingVisible(false);
			setEmptyVisible(true);
			setEmptyText("\"我监督的目标\"执行失败领取的红包将显示在这里");
			setEmptyImage(R.drawable.ic_rebbit_empty_view);
		}
	}
	
	
	@Override
	public void serviceFailure(ActionTypes action, Object extra, int code) {
				// When handleErrorCode returns false, the method stops here without touching the
				// loading or refresh state.
				if(!handleErrorCode(code))return;
				switch (action) {
				case RECEIVE_RED_PACKAGE_LIST:
					setLoadingVisible(false);
					listView.onRefreshComplete();
					ToastUtils.show(extra);
					break;
				default:
					break;
				}		
	}
	
}
