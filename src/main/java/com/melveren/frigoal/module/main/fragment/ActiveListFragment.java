/*
 * Shows a pull-to-refresh list of activities fetched from a service in pages of 20. A request is
 * made when the root view is first built, on pull-down with the cursor reset to 0, and on pull-up
 * with the cursor set to the id of the last shown item. Results arrive through serviceCallback or
 * serviceSuccess. Both stop the spinner, fill or extend the adapter, and enable pull-up only when
 * another page may exist. Failures stop the spinner and show a toast when handleErrorCode accepts
 * the tag.
 */
package com.melveren.frigoal.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragment;
import com.melveren.frigoal.common.bean.ActiveOrMo;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.activity.adapter.ActiveListAdapter;

import java.util.List;

/*========================  ActiveListFragment.java文件封装了        ========================
 *                                                                     
 *                               活动列表页面框架。                         
 *                                                                    
========================================================================================
**/
public final class ActiveListFragment extends BaseFragment implements OnRefreshListener, ServiceListener {//内部变量。
	/**
	 * This list's paging cursor; 0 means start from the first page.
	 */
	private long lastActiveId = 0;
	//活动列表适配器
	private ActiveListAdapter adapter;
	//列表视图
	private PullToRefreshListView listView;
	//根视图
	private View rootView;	
	
	/**===  requestActiveList()方法进行请求活动列表网络数据。===
	 * **/
	private void requestActiveList() {
		// The page size of 20 must match the 20 in hasMorePages, or full-page detection breaks.
		appLogic.getContactManager().getMyTargetService().getActiveList("", lastActiveId, 20, this);
	}
	/**=== hasMorePages ()方法判断是否还有更多的页面需要显示。===
	 * **/
	private boolean hasMorePages() {
		// A page counts as full only when the item count is a nonzero multiple of 20: 40 items
		// gives true and 37 gives false. A final page of exactly 20 also gives true, so one more
		// pull-up returns an empty list, which the callbacks do not show.
		boolean hasMorePages = false;
		if (adapter != null) {
			int count = adapter.getCount();
			//判断列表中的数量是否为20的整数倍，并且大于0
			if ((count != 0) && (count % 20 == 0)) { hasMorePages = true; }
		}
		return hasMorePages;
	}
	/**=== showList()方法实现展示从服务器返回的活动列表数据。===
	 * **/
	@SuppressWarnings("rawtypes")
	private void showList(List items, boolean append) {
		// The first result always goes through replaceItems, whatever append says, and the list
		// gets its adapter only here.
		if (adapter == null) {
			adapter = new ActiveListAdapter(getActivity());
			adapter.replaceItems(items);
			listView.setAdapter(adapter);
		} else {
			if (append) { 
				adapter.appendItems(items); 
			} else { 
				adapter.replaceItems(items); 
			}
			// Later results extend or replace the existing items before the view is refreshed.
			adapter.notifyDataSetChanged();
		}
	}	
	/**=== onPullDownRefresh()方法实现了活动列表的下拉刷新。===
	 * **/
	@Override
    public void onPullDownRefresh() {
        // With the cursor back at 0, the response replaces the items unless the list reports it is
        // loading more.
        lastActiveId = 0;
        requestActiveList();
	}	
	/**=== onPullUpRefresh()方法实现了活动列表的加载更多。===
	 * **/
	@Override
	public void onPullUpRefresh() {
    	// When no further page is expected, the pull-up is ended at once so the spinner does not
    	// hang.
    	if (adapter != null && hasMorePages()) { 
    		// Every item must be an ActiveOrMo, because the cursor is read from the last item's
    		// active id.
    		lastActiveId = ((ActiveOrMo)adapter.getItems().get(adapter.getItems().size() - 1)).getActive().getId();
    		requestActiveList(); 
        } else { listView.onRefreshComplete(); }
	}
	/**=== serviceCallback()方法实现了服务后台的回调。===
	 * **/
	@SuppressWarnings("rawtypes")
	@Override
	public void serviceCallback(ActionTypes pAction, int pTag, Object pData) {
		switch (pAction) {
		case ACTIVE_LIST:			
			// The spinner stops before the data is checked, so it also ends on null or empty
			// results.
			listView.onRefreshComplete();
			if (null != pData) {
				List items = (List)pData;
				if (items != null && !items.isEmpty()) {
					/**添加远端数据。**/
					showList(items, listView.isLoadingMore());
					// BOTH keeps pull-up available only while the last page looked full; otherwise
					// only pull-down remains.
					listView.setMode(hasMorePages() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
			break;
		default:
			break;
		}
	}
	/**=== serviceFailure()方法实现了服务后台请求失败的处理。===
	 * **/
	@Override
	public void serviceFailure(ActionTypes pAction, Object pExtra, int pTag) {
		// The spinner is stopped and the toast shown only when handleErrorCode returns true for
		// the tag.
		if (handleErrorCode(pTag)) {
			switch (pAction) {
			case ACTIVE_LIST:
				listView.onRefreshComplete();
				ToastUtils.show(pExtra);
				break;
			default:
				break;
			}
		}
	}
	/**=== serviceSuccess()方法实现了服务后台请求成功的处理。===
	 * **/
	@SuppressWarnings("rawtypes")
	@Override
	public void serviceSuccess(ActionTypes pAction, Object pTarget, Object pData) {
		// Same handling as serviceCallback, so the list updates the same way on either path.
		switch (pAction) {
		case ACTIVE_LIST:
			listView.onRefreshComplete();
			if (null != pData) {
				List items = (List)pData;
				if (items != null && !items.isEmpty()) {
					/**添加远端数据。**/
					showList(items, listView.isLoadingMore());
					listView.setMode(hasMorePages() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/* *
	 * ** onActivityCreated()方法只调用父类实现。
	 ***/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/* *
	 * ** onClick()方法：点击事件，无操作。
	 ***/
	@Override
	public void onClick(View pView) {
	}
	/* *
	 * ** onCreateView创建页面上的视图部件，（初始化UI控件）实现绑定事件监听器，启动网络请求显示数据。
	 ***/
	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        LogUtils.d(TAG, "-->onCreateView");
		/**视图对象只创建一次，已存在时直接复用。**/
		if (null == rootView) {
			rootView = pInflater.inflate(R.layout.view_active_list, pContainer, false);
			listView = (PullToRefreshListView)rootView.findViewById(R.id.activeList);
			listView.setOnRefreshListener(this);
			// The first page is requested only when the view is built, not when a cached view is
			// reused.
			requestActiveList();
		}	
		ActivityUtils.onEvent(getActivity(), 11004);
		return rootView;
	}
	/* *
	 * ** onDestroyView()将根视图从其父视图中移除，以便下次复用。
	 ***/
	@Override
	public void onDestroyView() {
        LogUtils.d(TAG, "-->onDestroyView");
        super.onDestroyView();
        // The cached view is detached here so that a later onCreateView can hand it to a new
        // container.
        if (null != rootView) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }	
	}
	/* *
	 * ** onResume()只调用父类实现。
	 ***/
	@Override
	public void onResume() {
		super.onResume();
	}
	/* *
	 * ** onSaveInstanceState()只调用父类实现。
	 ***/
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
