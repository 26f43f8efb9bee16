/*
 * Shows a pull-to-refresh list of prize users for one activity, whose long id arrives as an intent
 * extra. initViews reads that id, wires the back button and the list, and shows the loading
 * indicator. initData asks the target service for the users and passes this activity as the
 * listener, so results return through serviceSuccess or serviceFailure. A pull-down gesture
 * repeats the request. The list allows loading more only when its size is a nonzero multiple of
 * 20.
 */
package com.melveren.frigoal.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.activity.adapter.PrizeRankAdapter;

import java.util.List;
import com.melveren.frigoal.R;

public class ActiveGiftUserActivity extends BaseActivity implements OnRefreshListener, ServiceListener {
    private TextView backView;
    private PrizeRankAdapter adapter;
    private long activeId;
    private PullToRefreshListView listView;
    private TextView titleView;

    /**
     * Stores the id under "activeId", the same key initViews reads back.
     */
    public static void launch(Activity activity, long l) {
        Intent intent = new Intent(activity, ActiveGiftUserActivity.class);
        intent.putExtra("activeId", l);
        activity.startActivity(intent);
    }

    @Override
    public final void initData() {
        // Sends whatever activeId holds at call time, so it relies on initViews having set it;
        // otherwise the field's default of 0 is sent.
        appLogic.getContactManager().getMyTargetService().getActivePrizeUsers(this.activeId, this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon falls through to finish; every other view id returns early.
        switch (view.getId()) {
            default: {
                return;
            }
            case R.id.back_icon_tv: 
        }
        this.finish();
    }

    @Override
    public final void onPullUpRefresh() {
    }

    @Override
    public final void onPullDownRefresh() {
        this.initData();
    }

    @Override
    public void serviceCallback(ServiceListener.ActionTypes actionTypes, int code, Object data) {
    }

    @Override
    public void serviceFailure(ServiceListener.ActionTypes actionTypes, Object message, int code) {
        // Continues only when handleErrorCode returns true, and only ACTIVE_PRIZE_USER failures
        // hide the loader and show the message.
        if (!this.handleErrorCode(code)) {
            return;
        }
        switch (actionTypes) {
            default: {
                return;
            }
            case ACTIVE_PRIZE_USER: 
        }
        this.setLoadingVisible(false);
        ToastUtils.show(message);
    }

    @Override
    public void serviceSuccess(ServiceListener.ActionTypes actionTypes, Object request, Object result) {
        boolean canLoadMore = false;
        switch (actionTypes) {
            default: {
                return;
            }
            case ACTIVE_PRIZE_USER: 
        }
        // The refresh indicator and the loader are cleared before the null check, so they stop
        // even when no list comes back.
        this.listView.onRefreshComplete();
        this.setLoadingVisible(false);
        if (result == null) {
            return;
        }
        List list = (List) result;
        // The first response always creates the adapter and replaces its items. Later responses
        // append while the list is loading more, and replace the items otherwise, such as after a
        // pull-down.
        boolean loadingMore = this.listView.isLoadingMore();
        if (this.adapter == null) {
            this.adapter = new PrizeRankAdapter(this);
            this.adapter.replaceItems(list);
            this.listView.setAdapter(this.adapter);
        } else if (loadingMore) {
            this.adapter.appendItems(list);
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.replaceItems(list);
            this.adapter.notifyDataSetChanged();
        }
        PullToRefreshListView refreshListView = this.listView;
        if (this.adapter != null) {
            int count = this.adapter.getCount();
            // a full page of 20 means more entries may follow
            canLoadMore = count != 0 && count % 20 == 0;
        }
        // For example, 40 items gives 40 % 20 == 0, so the mode is BOTH; 35 items, or 0 items,
        // leaves only pull from start.
        refreshListView.setMode(canLoadMore ? Mode.BOTH : Mode.PULL_FROM_START);
    }

    @Override
    public final void initLayout() {
        this.setContentView(R.layout.activity_active_gift_user);
    }

    @Override
    public final void initViews() {
        // Falls back to 0 when the intent carries no "activeId" extra.
        this.activeId = this.getIntent().getLongExtra("activeId", 0);
        this.backView = (TextView)this.findViewById(R.id.back_icon_tv);
        this.titleView = (TextView)this.findViewById(R.id.title_tv);
        this.backView.setOnClickListener(this);
        this.titleView.setText("\u4e2d\u5956\u540d\u5355");
        this.listView = (PullToRefreshListView)this.findViewById(R.id.pull_refresh_list);
        this.listView.setOnRefreshListener(this);
        // The loader stays visible until serviceSuccess or an ACTIVE_PRIZE_USER failure hides it.
        this.setLoadingVisible(true);
    }

}
