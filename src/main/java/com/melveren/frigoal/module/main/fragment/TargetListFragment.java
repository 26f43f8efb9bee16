package com.melveren.frigoal.module.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragment;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.callback.IdCallback;
import com.melveren.frigoal.logic.callback.RetryCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.adapter.TaskTargetAdapter;

import java.util.List;

/**
 * 热门目标列表
 * 类名称：TargetListFragment
 */
public class TargetListFragment extends BaseFragment implements Handler.Callback, OnRefreshListener, RetryCallback, IdCallback, ServiceListener {
    /**
    * @Fields TAG : TAG
    */
    public static final String TAG = TargetListFragment.class.getSimpleName();
    /**
     * Paging cursor passed to requestTargets. It is reset to 0 when the list reloads from the top,
     * and otherwise holds the orderIndex of the last loaded item. It is static, so every instance
     * of this fragment shares it.
     */
    private static long ORDER_INDEX = 0;
    private View mRootView;
    private PullToRefreshListView listView ;
    private TaskTargetAdapter mAdapter;
    private Handler mHandler;
    private List targets;

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LogUtils.d(TAG, "-->onCreateView");
        // view create
        if (mRootView == null) {
            mRootView = inflater.inflate(2130903146, container, false);

            listView = (PullToRefreshListView) mRootView.findViewById(R.id.show_target_list) ;
            listView.setOnRefreshListener(this);
            listView.setOnScrollListener(new FragmentScrollListener(this));
            
            loadTargets(ORDER_INDEX);
        }
        // A fresh handler replaces the entry under TAG, so messages reach this fragment's current
        // instance.
        mHandler = new Handler(this);
        serviceManager.getHandlers().put(TAG, mHandler);
        serviceManager.registerRetryCallback(this);
        serviceManager.registerIdCallback(this);
        ActivityUtils.onEvent(getActivity(), 11002);
        
        return mRootView;
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A view that still has a parent cannot be added to another container, so the cached root must
     * be detached here before onCreateView returns it again.
     */
    @Override
    public void onDestroyView() {
        LogUtils.d(TAG, "-->onDestroyView");
        super.onDestroyView();

        // detach the cached view from its parent so it can be reused
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    private void loadTargets(long position) {
        listView.showLoading();
        // The page size of 20 must match the threshold in the result handlers that decides whether
        // pull-up stays enabled.
        serviceManager.getNetwork().getTargetService().requestTargets(position , 20 , 1 , this);
    }
    
    /**
     * The adapter is built from the first result. After that, items are appended when the list
     * reports a pull-down refresh and replaced otherwise.
     */
    private void refreshList(boolean isPullDown, List items) {
    	if (mAdapter == null) {
    		mAdapter = new TaskTargetAdapter(sessionManager, serviceManager, TAG);
            mAdapter.replaceItems(items);
        	listView.setAdapter(mAdapter);
    	} else {
    		if (isPullDown) {
    			mAdapter.appendItems(items);
    		} else {
    			mAdapter.replaceItems(items);
    		}
    		mAdapter.notifyDataSetChanged();
    	}
    }

    @Override
    public final void onPullDownToRefresh() {
    	MainActivity.hideCommentInput();
    	ORDER_INDEX = 0;
    	loadTargets(ORDER_INDEX);
    }

    @Override
    public final void onPullUpToRefresh() {
    	if (mAdapter != null) {
    		// The adapter is only ever created from a non-empty page, so a last item exists.
    		// Without an adapter or results, the refresh only ends so the indicator stops.
    		if (targets != null) {
    		    /*
    		     * page by the orderIndex of the last loaded item
                 * 对顺序列表来说,使用顺序号orderIndex来分页
                 */
    			ORDER_INDEX = ((TaskTarget) mAdapter.getItems().get(mAdapter.getItems().size() - 1)).getOrderIndex();
    			loadTargets(ORDER_INDEX);
    		} else {
    			listView.onRefreshComplete() ;
    		}
    	} else {
    		listView.onRefreshComplete() ;
    	}
    }

	@Override
	public void serviceSuccess(ActionTypes actionType, Object paramInt, Object data) {
		switch (actionType) {
			case TASK_HOT_TARGET_LIST:
            // This stops the indicator even for null or empty data. An empty page leaves the list
            // and mode untouched.
            listView.onRefreshComplete();
            if (data != null) {
                targets = (List) data;
                if (targets != null && !targets.isEmpty()) {
                	refreshList(listView.isPullDownRefresh(), targets);
                    // A page shorter than 20 is treated as the last one, and pull-up is switched
                    // off.
                    listView.setMode(targets.size() >= 20 ? Mode.BOTH : Mode.PULL_FROM_START);
                }
            }
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int arg1, Object data) {
		switch (actionType) {
			case TASK_HOT_TARGET_LIST:
            // Here the indicator stops only when data is non-null.
            if (data != null) {
                listView.onRefreshComplete();
                if (data != null) {
                	targets = (List) data;
	                if (targets != null && !targets.isEmpty()) {
	                	refreshList(listView.isPullDownRefresh(), targets);
	                    listView.setMode(targets.size() >= 20 ? Mode.BOTH : Mode.PULL_FROM_START);
	                }
                }
            }
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object paramObject, int resultCode) {
        if (shouldHandle(resultCode)) {
            switch (actionType) {
                case TASK_HOT_TARGET_LIST:
                	listView.onRefreshComplete();
                    ToastStatus status = ToastStatus.ERROR;
                    // This is reached only when shouldHandle accepts the result code.
                    ToastUtils.show(paramObject);
                    break;
            }
        }
	}

    @Override
    public final void onRetry() 
    {
    	ORDER_INDEX = 0;
    	loadTargets(ORDER_INDEX);
    }

	@Override
	public boolean handleMessage(Message msg) 
	{
	    switch (msg.what) 
        {
            case 100011:
                Bundle bundle = msg.getData() ;
                if (bundle != null) {
                    TaskComment top = (TaskComment) bundle.getSerializable("taskComment") ;
                    long targetId = bundle.getLong("targetId") ;
                    // Every item whose targetId matches gets the comment, not just the first.
                    for (int i = 0 ; i < mAdapter.getItems().size() ; i++) 
                    {
                        TaskTarget t = (TaskTarget) mAdapter.getItems().get(i) ;
                        
                        if (t.getTargetId() == targetId) {
                            t.getTaskComments().add(top) ;
                        }
                        mAdapter.getItems().set(i, t) ;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
	
	    // Returning false lets the Handler's own handleMessage run as well.
	    return false;
	}

    
    
    @Override
    public final void onIdReceived(final long id) {
        // Only the first matching item is marked. The list is redrawn even when nothing matches.
        for (int i = 0 ; i < mAdapter.getItems().size() ; i++) {
            TaskTarget t = (TaskTarget) mAdapter.getItems().get(i) ;
            if (t.getTargetId() == id) {
            	t.setSuperviseRequestStatus(1);
            	mAdapter.getItems().set(i, t);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
 
}
