/*
 * Shows the user's task targets in a pull-to-refresh list, loaded in pages of 20. onCreateView
 * builds the view once, registers this object as a finish and progress listener, stores its
 * Handler in the app cache, and requests the first page. Pull-down resets the cursor to 0, while
 * pull-up uses the id of the last shown target as the cursor. Results arrive through
 * serviceSuccess or serviceCallback, which fill or extend the adapter and enable pull-up only
 * after a full page. Handler messages and onIdReceived update individual targets in place and
 * redraw the list.
 */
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
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.callback.IdCallback;
import com.melveren.frigoal.logic.callback.RetryCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.adapter.TaskTargetAdapter;

import java.util.List;

public class TaskTargetListFragment extends BaseFragment implements Handler.Callback,
        OnRefreshListener, RetryCallback,
        IdCallback, ServiceListener {
    public static final String TAG = TaskTargetListFragment.class.getSimpleName();
    private View rootView;
    private PullToRefreshListView listView;
    private TaskTargetAdapter adapter;
    /**
     * This list's paging cursor; 0 means request from the first page.
     */
    private long lastTargetId = 0;
    private List targets;
    /**
     * Recreated on every onCreateView and put in the app cache under TAG, so other code can post
     * messages that handleMessage below processes.
     */
    private Handler mHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        LogUtils.d(TAG, "-->onCreateView");
        // rootView is kept when the view is destroyed (onDestroyView only detaches it), so
        // inflation, listener setup and the first request run once; later calls return the same
        // view with its loaded list.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_task_target, container, false);

            listView = (PullToRefreshListView) rootView
                    .findViewById(R.id.PullToRefreshListView_taskTarget);

            listView.setOnRefreshListener(this);
            listView.setOnScrollListener(new ScrollStateListener(this));
            requestTargets(lastTargetId);

        }


        mHandler = new Handler(this);
        appLogic.getCache().put(TAG, mHandler);

        appLogic.addFinishListener(this);
        appLogic.addProgressListener(this);
        ActivityUtils.onEvent(getActivity(), 11003);
        return rootView;
    }


    /**
     * The first non-empty result creates the adapter and sets it on the list, so append is ignored
     * then; afterwards true adds the page after the existing items and false replaces them, as
     * after a pull-down.
     */
    private void showTargets(boolean append, List targets) {
        if (adapter == null) {
            adapter = new TaskTargetAdapter(getActivity(), appLogic, TAG);
            adapter.replaceItems(targets);
            listView.setAdapter(adapter);
        } else {
            if (append) {
                adapter.appendItems(targets);
            } else {
                adapter.replaceItems(targets);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Added on every onCreateView; released when the fragment goes.
        appLogic.removeFinishListener(this);
        appLogic.removeProgressListener(this);
    }

    @Override
    public void onDestroyView() {

        LogUtils.d(TAG, "-->onDestroyView");
        super.onDestroyView();
        // Detaches the kept view from its old container so the next onCreateView can return it
        // again; a view that still has a parent cannot be added to another one.
        if (null != rootView) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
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
    public void serviceCallback(ActionTypes action, int responseCode, Object result) {

        switch (action) {
            case TASK_NEW_TARGET_LIST:
                // Here the refresh indicator is stopped only when result is non-null; an empty
                // list leaves the adapter and mode as they were.
                if (null != result) {
                    listView.onRefreshComplete();
                    if (null != result) {
                        targets = (List) result;
                        if (targets != null && !targets.isEmpty()) {
                            // isLoadingMore is true when this answer follows a pull-up, so the
                            // page is appended; otherwise it replaces what is shown.
                            showTargets(listView.isLoadingMore(), targets);
                            // A page of 20 (the size requested in requestTargets) may have more
                            // behind it, so both pull directions are allowed; for example, 13
                            // items gives PULL_FROM_START and turns pull-up off.
                            listView.setMode(targets.size() >= 20
                                    ? Mode.BOTH
                                    : Mode.PULL_FROM_START);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void serviceSuccess(ActionTypes action, Object data, Object result) {
        switch (action) {
            case TASK_NEW_TARGET_LIST:
                // Unlike serviceCallback, this stops the refresh indicator even when result is
                // null.
                listView.onRefreshComplete();
                if (null != result) {
                    targets = (List) result;
                    if (targets != null && !targets.isEmpty()) {
                        showTargets(listView.isLoadingMore(), targets);
                        listView.setMode(targets.size() >= 20
                                ? Mode.BOTH
                                : Mode.PULL_FROM_START);
                    }
                }
                break;
        }
    }

    @Override
    public void serviceFailure(ActionTypes action, Object errorMsg, int responseCode) {
        // Failures that handleErrorCode takes (an invalid login) leave the refresh indicator
        // running.
        if (handleErrorCode(responseCode)) {
            switch (action) {
                case TASK_NEW_TARGET_LIST:
                    listView.onRefreshComplete();
                    ToastUtils.show(errorMsg);
                    break;
            }
        }
    }


    /**
     * Requests 20 targets, with targetId as the paging cursor; the answer comes back to this
     * object's service callbacks.
     */
    private void requestTargets(long targetId) {
        appLogic.getContactManager().getMyTargetService()
                .loadNewTargets(targetId, 20, 2, this);
    }

    @Override
    public final void onPullDownRefresh() {
        MainActivity.hideCommentInput();
        // A pull-down always reloads from the first page, and the result then replaces the list,
        // because isLoadingMore is false.
        lastTargetId = 0;
        requestTargets(lastTargetId);
    }

    @Override
    public final void onPullUpRefresh() {
        // Pull-up needs a list that is already shown; with no adapter or no loaded result it only
        // stops the indicator.
        if (null != adapter) {
            if (null != targets) {
                // The cursor is the id of the last item in the adapter; for example, items ending
                // with target id 57 send 57 as the cursor.
                lastTargetId = ((TaskTarget) adapter.getItems().get(
                        adapter.getItems().size() - 1)).getTargetId();
                requestTargets(lastTargetId);
            } else {
                listView.onRefreshComplete();
            }
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    public final void onRetry() {
        // Same reload as a pull-down, but without hiding the comment input.
        lastTargetId = 0;
        requestTargets(lastTargetId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // a comment was added to a target
            case 100011:
                // The Bundle carries the new comment under "taskComment" and its target id under
                // "targetId"; every target with that id gets the comment, then the list is redrawn
                // once.
                Bundle bundle = msg.getData();
                if (null != bundle) {
                    TaskComment taskComment = (TaskComment) bundle.getSerializable("taskComment");
                    long targetId = bundle.getLong("targetId");
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        TaskTarget target = (TaskTarget) adapter.getItems().get(i);
                        if (targetId == target.getTargetId()) {
                            target.getTaskComments().add(taskComment);
                        }
                        adapter.getItems().set(i, target);
                    }

                    adapter.notifyDataSetChanged();

                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage for this message.
        return false;
    }

    @Override
    public final void onIdReceived(long id) {
        // Only the first target with this id is marked, then the list is redrawn once. A list
        // that has shown no targets yet has nothing to mark.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            TaskTarget target = (TaskTarget) adapter.getItems().get(i);
            if (id == target.getTargetId()) {
                //更新督促返回
                target.setSuperviseRequestStatus(1);
                adapter.getItems().set(i, target);
                break;
            }
        }

        adapter.notifyDataSetChanged();

    }
}
