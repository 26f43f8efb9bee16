/*
 * Shows the logged-in user's targets in a pull-to-refresh list, with buttons that publish a target
 * or open a check-in web page. Loading starts in onCreateView. A MYTARGET_DATA_DESC result, or on
 * failure or null the cached or zeroed summary, is passed into a request for 20 list items. The
 * MYSELF_MYTARGET_LIST result then fills the adapter. lastTargetId is the shared paging cursor:
 * pull-down and retry reset it to 0, and pull-up sets it from the adapter's items, while
 * hasMorePages decides after each list result whether pull-up stays enabled.
 */
package com.melveren.frigoal.module.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragment;
import com.melveren.frigoal.common.bean.MytargetData;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.pulltorefresh.PullRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.callback.RetryCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.main.activity.PublishTargetActivity;
import com.melveren.frigoal.module.my.adapter.MyTargetAdapter;
import com.melveren.frigoal.module.setting.ServiceWebActivity;

import java.util.List;

public final class MyTargetListFragment2
        extends BaseFragment
        implements PullRefreshListener,
        RetryCallback,
        ServiceListener
{
    private PullToRefreshListView listView;
    private MyTargetAdapter adapter;

    private TextView publishView;
    private TextView checkinView;
    private PreferenceStore preferences = new PreferenceStore();

    /**
     * Cursor passed to requestMyTargetList; 0 asks for the first page, and it changes only on
     * refresh, retry and pull-up.
     */
    private long lastTargetId = 0;


    /**
     * 请求我的目标列表
     */
    private void requestTargetList() {
        // This fragment is passed as the listener, so results come back through serviceSuccess or
        // serviceFailure, which then issue the paged list request.
        appLogic.getContactManager().getMyTargetService().loadMyTargetData(this);
    }


    /**
     * 从本地加载缓存的数据
     */
    private MytargetData loadCachedData() {
        // The cache file name is built from the member id, so each user has a separate cache; an
        // empty read returns null, otherwise only the "obj" field of the JSON is parsed.
        String json = StorageManager.readFile(StorageManager.saveDir + "/" +
                getLoginUser().getMemberId() + "_mydata.cry");
        MytargetData data = null;
        if (!TextUtils.isEmpty(json)) {
            data = JsonUtils.parseObject(JsonUtils.getString(json, "obj"), MytargetData.class);
        }
        return data;
    }


    /**
     * 更新适配器
     */
    private void updateAdapter(boolean loadMore, List list) {
        // The first result creates the adapter and attaches it, so loadMore is ignored then; later
        // results append for pull-up or replace for refresh, then notify the list.
        if (adapter == null) {
            adapter = new MyTargetAdapter(getActivity(), appLogic);
            adapter.replaceItems(list);
            listView.setAdapter(adapter);
        } else {
            if (loadMore) {
                adapter.appendItems(list);
            } else {
                adapter.replaceItems(list);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 还有下一页数据
     */
    private boolean hasMorePages() {
        boolean result = false;
        if (adapter != null) {
            int size = adapter.getCount();
            if (size != 0) {
                // Counts as full pages of 20 plus two extra items: 22 gives 20 % 20 = 0 and true,
                // 30 gives 8 and false, 2 gives 0 and true; an empty or absent adapter gives
                // false.
                if ((size - 2) % 20 == 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * 下拉刷新
     */
    @Override
    public final void onPullDownRefresh() {
        // Resetting the cursor makes the next list request start again from the first page.
        lastTargetId = 0;
        requestTargetList();
    }


    /**
     * 上拉加载
     */
    @Override
    public final void onPullUpRefresh() {
        // With no further page there is nothing to request, so only the refresh indicator is
        // closed.
        if (adapter != null && hasMorePages()) {
            // The cursor is the id of the second-to-last item, matching the two extra items
            // counted by hasMorePages; with 22 items, index 20 is used.
            lastTargetId = ((TaskTarget) adapter.getItems().get(adapter.getItems().size() - 2)).getTargetId();
            appLogic.getContactManager().getMyTargetService()
                    .requestMyTargetList(lastTargetId, 20, null, this);
        } else {
            listView.onRefreshComplete();
        }
    }


    /**
     * 加载失败重试回调
     */
    @Override
    public final void onRetry() {
        // Retries from the first page, the same as a pull-down refresh.
        lastTargetId = 0;
        requestTargetList();
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public final void onClick(View v) {
        // Each button logs an event through ActivityUtils before navigating; publishing also hides
        // the comment input in MainActivity.
        switch (v.getId()) {
            case R.id.publishView:
                ActivityUtils.onEvent(getActivity(), 1002);
                PublishTargetActivity.startPublish(getActivity(), 0);
                MainActivity.hideCommentInput();
                break;

            case R.id.checkinView:
                ActivityUtils.onEvent(getActivity(), 11000);
                // The check-in page gets the current member id as a query parameter.
                String url = String.format("http://m.app-host.example/checkin?memberId=%d", getLoginUser().getMemberId());
                ServiceWebActivity.start(getActivity(), 5, url);
                break;
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        LogUtils.d(TAG, "-->onCreateView");
        // rootView survives onDestroyView, so setup and the first requests run only when it is
        // first inflated; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_target_list, container, false);
            publishView = (TextView) rootView.findViewById(R.id.publishView);
            publishView.setOnClickListener(this);

            listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
            listView.setOnRefreshListener(this);

            // 签到
            checkinView=(TextView) findViewById(R.id.checkinView);
            PreferenceStore preferences = new PreferenceStore();
            // Visibility starts from the stored config flag and is set again when the USER_CONGIG
            // response arrives.
            checkinView.setVisibility(preferences.isUserConfig() ? View.VISIBLE : View.GONE);
            checkinView.setOnClickListener(this);
            appLogic.getContactManager().getTargetService().requestUserConfig(this);
            requestTargetList();
        }
        // Added on every onCreateView and removed in onDestroyView, so the two calls stay paired.
        appLogic.addFinishListener(this);
        return rootView;
    }


    @Override
    public final void onDestroyView() {
        LogUtils.d(TAG, "-->onDestroyView");
        super.onDestroyView();
        // The retained rootView must leave its old parent, because Android will not attach a view
        // that already has one when onCreateView returns it again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        appLogic.removeFinishListener(this);
    }


    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public final void serviceCallback(ActionTypes action, int what, Object obj) {
        switch (action) {
            case MYSELF_MYTARGET_LIST: // 我的-我的目标
                // The refresh indicator is closed even when no list comes back.
                listView.onRefreshComplete();
                if (obj != null) {
                    // The sentinel check reads the adapter's last item, so it relies on the
                    // adapter list not being empty.
                    List result = (List) obj;
                    // 去除占位项
                    if (adapter != null && ((TaskTarget) adapter.getItems().get(adapter.getItems().size() - 1)).getTargetId() == -100001L) {
                        adapter.getItems().remove(adapter.getItems().size() - 1);
                    }
                    // isLoadingMore tells whether this result answers a pull-up, which selects
                    // append over replace.
                    updateAdapter(listView.isLoadingMore(), result);

                    // Pull-up stays enabled only while the new count still fits the full-page
                    // pattern.
                    listView.setMode(hasMorePages() ? Mode.BOTH : Mode.PULL_FROM_START);
                }
                break;

        }
    }


    @Override
    public final void serviceFailure(ActionTypes actiontypes, Object obj, int code) {
        // Only failures that handleErrorCode accepts are handled here; others leave the list
        // untouched.
        if (handleErrorCode(code)) {
            switch (actiontypes) {
                case MYSELF_MYTARGET_LIST: // 我的-我的目标
                    listView.onRefreshComplete();
                    break;


                case MYTARGET_DATA_DESC:
                    // A failed summary request still leads to a list request, using the cached
                    // summary or, if none exists, one with every count and balance set to zero.
                    MytargetData desc = loadCachedData();
                    if (desc == null) {
                        desc = new MytargetData();
                        desc.setNotReceiveEnvelopeCount(0);
                        desc.setReceiveEnvelopeTotalBalance(0);
                        desc.setTargetTotalBalance(0.00d);
                        desc.setTargetTotalCount(0);
                        desc.setWaitingForJudge(0);
                    }
                    appLogic.getContactManager().getMyTargetService()
                            .requestMyTargetList(lastTargetId, 20, desc, this);

                    break;
            }
        }
    }


    /**
     * Handles list results the same way as serviceCallback, and also handles the summary and user
     * config responses.
     */
    @Override
    public final void serviceSuccess(ActionTypes action, Object req, Object rsp) {
        switch (action) {
            case MYSELF_MYTARGET_LIST: // 我的-我的目标
                listView.onRefreshComplete();
                if (rsp != null) {
                    List result = (List) rsp;
                    // 去除占位项
                    if (adapter != null && ((TaskTarget) adapter.getItems().get(adapter.getItems().size() - 1)).getTargetId() == -100001L) {
                        adapter.getItems().remove(adapter.getItems().size() - 1);
                    }
                    updateAdapter(listView.isLoadingMore(), result);
                    listView.setMode(hasMorePages() ? Mode.BOTH : Mode.PULL_FROM_START);
                }
                break;

            case MYTARGET_DATA_DESC:
                if (rsp != null) {
                    // A returned summary goes straight into the paged list request with the
                    // current cursor.
                    MytargetData desc = (MytargetData) rsp;
                    appLogic.getContactManager().getMyTargetService()
                            .requestMyTargetList(lastTargetId, 20, desc, this);
                } else {
                    // A null summary falls back to the same cached or zeroed data used on failure.
                    MytargetData desc = loadCachedData();
                    if (desc == null) {
                        desc = new MytargetData();
                        desc.setNotReceiveEnvelopeCount(0);
                        desc.setReceiveEnvelopeTotalBalance(0);
                        desc.setTargetTotalBalance(0.00d);
                        desc.setTargetTotalCount(0);
                        desc.setWaitingForJudge(0);
                    }
                    appLogic.getContactManager().getMyTargetService()
                            .requestMyTargetList(lastTargetId, 20, desc, this);
                }
                break;
            case USER_CONGIG:
                // Re-reads the stored flag to show or hide the check-in button.
                PreferenceStore preferences = new PreferenceStore();
                checkinView.setVisibility(preferences.isUserConfig() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
