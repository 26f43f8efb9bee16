/*
 * Shows one paged, pull-to-refresh list of task targets, hot or newest, picked by the "type"
 * argument. The first onCreateView inflates the list and requests the first page. Pull-down resets
 * the paging cursor and reloads, while pull-up takes the cursor from the adapter's last item.
 * Results arrive through serviceSuccess or serviceCallback, which fill or extend the adapter and
 * offer pull-up only after a full page of 20. A Handler cached under tag adds new comments to
 * matching targets, and the app logic's listeners trigger a reload on retry and mark a target as
 * supervise-requested.
 */
package com.melveren.frigoal.module.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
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
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.callback.IdCallback;
import com.melveren.frigoal.logic.callback.RetryCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.main.adapter.TaskTargetAdapter;

import java.util.List;

/**
 * 热门目标列表 (list type 1) and the newest targets (list type 0); the type is the fragment's
 * argument "type", see newInstance.
 * 类名称：TargetListFragment
 */
public class TargetListFragment extends BaseFragment implements Callback,
															    OnRefreshListener,
															    RetryCallback,
																IdCallback,
																ServiceListener{

	public static final String TAG = TargetListFragment.class.getSimpleName();
	
	private PullToRefreshListView listView;
	private TaskTargetAdapter adapter;
	private List targets;
	
	private View rootView;
	private Handler mHandler;
	
	/**
	 * 0 for the newest targets, 1 for the hot ones.
	 */
	private int listType;
	/**
	 * TAG followed by the list type: this list's key in the handler map and its adapter's tag, so
	 * that a comment reaches the list it was written in.
	 */
	private String tag;
	
	/**
	 * This list's paging cursor; 0 asks for the first page.
	 */
	private long lastTargetId = 0;
	
	/**
	 * The type goes into the arguments Bundle, which Android keeps when it re-creates the
	 * fragment, and onCreate reads it back from there.
	 */
	public static TargetListFragment newInstance(int listType) {
		TargetListFragment fragment = new TargetListFragment();
		Bundle args = new Bundle();
		args.putInt("type", listType);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listType = getArguments().getInt("type");
		tag = TAG + listType;
	}
	
	/**
	 * The first result creates and attaches the adapter, and isLoadMore is ignored then because
	 * there is nothing to append to. Later results append on pull-up and replace the items
	 * otherwise.
	 */
	private void refreshTargets(boolean isLoadMore,final List items){
		if (adapter == null) {
			adapter = new TaskTargetAdapter(getActivity(), appLogic, tag);
			adapter.replaceItems(items);
			listView.setAdapter(adapter);
		}else {
			if (isLoadMore) {
				adapter.appendItems(items);
			} else {
				adapter.replaceItems(items);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onPullDownRefresh() {
		MainActivity.hideCommentInput();
		// Cursor 0 asks for the first page again.
		lastTargetId = 0;
		loadTargets(lastTargetId);
	}

	@Override
	public void onPullUpRefresh() {
		// With no adapter or no result yet there is nothing to page from, so the pull-up spinner
		// is only stopped.
		if (adapter!=null) {
			if (targets!=null) {
				// The cursor comes from the last item shown, not from the last result. For
				// example, a hot list ending in orderIndex 57 passes 57 as fetchId, and the newest
				// list passes that item's targetId instead.
				TaskTarget lastTarget = (TaskTarget)adapter.getItems().get((adapter.getItems().size()-1));
				lastTargetId = lastTarget.getTargetId();
				if (listType == 1) {
					// 对顺序列表来说,使用顺序号orderIndex来分页
					lastTargetId = lastTarget.getOrderIndex();
				}
				loadTargets(lastTargetId);
			} else {
				listView.onRefreshComplete();
			}
		} else {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View view) {
	}
	
	// loads a page of 20 targets starting after fetchId (0 for the first page)
	private void loadTargets(long fetchId){
		// The two lists use different service calls, and this fragment receives the answer as
		// ServiceListener.
		if (listType == 1) {
			appLogic.getContactManager().getMyTargetService().requestTargets(fetchId, 20, 1, this);
		} else {
			appLogic.getContactManager().getMyTargetService().loadNewTargets(fetchId,20,0,this);
		}
	}

	@Override
	public void onRetry() {
		lastTargetId = 0;
		loadTargets(lastTargetId);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100011://评论任务
			Bundle bundle = msg.getData();
			if (bundle!=null) {
				TaskComment taskComment = (TaskComment)bundle.getSerializable("taskComment");
				long targetId = bundle.getLong("targetId");
				// Every item is scanned and written back, and the comment is added to each target
				// whose id matches.
				for (int i = 0; i < adapter.getItems().size(); i++) {
					TaskTarget target = (TaskTarget)adapter.getItems().get(i);
					if (target.getTargetId()==targetId) {
						target.getTaskComments().add(taskComment);
					}
					adapter.getItems().set(i, target);
				}
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler run its own handleMessage after this callback.
		return false;
	}

	@Override
	public void onIdReceived(long targetId) {
		// A list that has shown no targets yet has nothing to mark.
		if (adapter == null) return;
		// Only the first target with the id gets status 1.
		for(int i = 0;i<adapter.getItems().size();i++){
			TaskTarget target = (TaskTarget)adapter.getItems().get(i);
			if(target.getTargetId()==targetId){
				target.setSuperviseRequestStatus(1);
				adapter.getItems().set(i, target);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		LogUtils.d(TAG, "-->onCreateView");
		// rootView outlives onDestroyView, so a later call reuses the inflated list and its items
		// without loading again.
		if (rootView== null) {
			rootView = inflater.inflate(R.layout.fragment_home_content, container,false);
			listView = (PullToRefreshListView)rootView.findViewById(R.id.home_target_list);
			listView.setOnRefreshListener(this);
			listView.setOnScrollListener(new ListScrollListener(TargetListFragment.this));
			loadTargets(lastTargetId);
		}
		
		// A fresh Handler is made on each call and cached under tag again.
		mHandler = new Handler(this);
		// Registered under tag so messages addressed to this fragment reach handleMessage.
		appLogic.getCache().put(tag, mHandler);
		appLogic.addFinishListener((RetryCallback)this);
		appLogic.addProgressListener((IdCallback)this);
		if (listType == 1) {
			// Logs a view event whose id depends on the list type.
			ActivityUtils.onEvent(getActivity(), 11002);
		} else {
			ActivityUtils.onEvent(getActivity(), 11003);
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Added on every onCreateView; released when the fragment goes.
		appLogic.removeFinishListener((RetryCallback)this);
		appLogic.removeProgressListener((IdCallback)this);
	}

	@Override
	public void onDestroyView() {
		LogUtils.d(TAG, "-->onDestroyView");
		super.onDestroyView();
		if (rootView!=null) {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			// Detaching the kept rootView from its old parent lets onCreateView return it into a
			// new container.
			parent.removeView(rootView);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override   
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void serviceCallback(ActionTypes type, int callBackTag, Object values) {
		switch (type) {
		case TASK_HOT_TARGET_LIST:
		case TASK_NEW_TARGET_LIST:
			// Unlike serviceSuccess, the spinner is stopped here only when values is not null.
			if (values!=null) {
				listView.onRefreshComplete();
				targets = (List)values;
				if (targets!=null&&!targets.isEmpty()) {
					refreshTargets(listView.isLoadingMore(),targets);
					// A full page means more may follow. For example, 20 items give BOTH, so
					// pull-up fetches the next page, while 13 give PULL_FROM_START. An empty
					// result leaves both the items and the mode unchanged.
					listView.setMode(targets.size()>=20?Mode.BOTH:Mode.PULL_FROM_START);
				}
			}
			break;
			
		default:
			break;
		}
		
	}
	
	@Override
	public void serviceSuccess(ActionTypes type, Object values, Object retValues) {
		switch (type) {
		case TASK_HOT_TARGET_LIST:
		case TASK_NEW_TARGET_LIST:
			// The spinner stops for any list result, even an empty one.
			listView.onRefreshComplete();
			if (retValues!=null) {
				targets = (List)retValues;
				if (targets!=null&&!targets.isEmpty()) {
					refreshTargets(listView.isLoadingMore(),targets);
					listView.setMode(targets.size()>=20?Mode.BOTH:Mode.PULL_FROM_START);
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void serviceFailure(ActionTypes type, Object values, int callBackTag) {
		// Failures whose code handleErrorCode takes (an invalid login) are ignored here.
		if(!handleErrorCode(callBackTag))return;
		switch (type) {
		case TASK_HOT_TARGET_LIST:
		case TASK_NEW_TARGET_LIST:
			// Stops the spinner and shows the failure values as a toast.
			listView.onRefreshComplete();
			ToastUtils.show(values);
			break;

		default:
			break;
		}
	}
}
