/*
 * Shows the judge requests for one target in a pull-to-refresh list, 20 at a time, paged by the id
 * of the last item loaded. Pull-down resets the cursor and the reply replaces the list; pull-up
 * moves the cursor to the last loaded item and the reply is appended. Each reply also sets whether
 * pull-up stays enabled. An empty first page swaps the list for an empty view.
 */
package com.melveren.frigoal.module.targetdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.RequestJudge;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.targetdetail.adapter.JudgeAdapter;

import java.util.List;

public class RequestJudgeActivity extends BaseActivity implements OnRefreshListener, ServiceListener {
	
	private PullToRefreshListView listView;
	private JudgeAdapter judgeAdapter;
	/**
	 * Static, so every instance of this screen shares the cursor; it holds the id of the last item
	 * already shown, or 0 for the first page.
	 */
	private static long lastId;
	private long targetId;
	private TextView backButton;
	private TextView titleView;
	
	public static void launch(Activity activity, long targetId){
		Intent intent = new Intent(activity, RequestJudgeActivity.class);
		intent.putExtra("targetId", targetId);
		activity.startActivity(intent);
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_request_judge);
		ActivityUtils.onEvent(this, 11008);
	}

	@Override
	public final void initViews() {
		// Falls back to the field's own value, which is 0 on a fresh instance, when the extra is
		// absent.
		targetId = getIntent().getLongExtra("targetId", targetId);
		// A new screen starts from the first page, whatever an earlier screen paged to.
		lastId = 0L;
		backButton = (TextView) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("申请监督请求");
		this.backButton.setOnClickListener(this);
		
		listView = (PullToRefreshListView)findViewById(R.id.pull_listview);
		listView.setOnRefreshListener(this);
	}

	@Override
	public final void initData() {
		// Asks for 20 items after lastId; the reply arrives through serviceSuccess or
		// serviceFailure, so initViews must already have set targetId and listView.
		this.appLogic.getContactManager().getTargetService().requestJudgeList(targetId, 1, RequestJudgeActivity.lastId, 20, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			
			this.finish();
			
			break;

		default:
			break;
		}
	}
	
	// Pages hold 20 items; a full last page means more may follow
	private boolean hasMorePages() {
        if (this.judgeAdapter != null) {
            final int count = this.judgeAdapter.getCount();
            // True for counts 20, 40, 60 and so on; 0 gives false.
            if (count != 0 && count % 20 == 0) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Acts only on the first page, so an empty later page leaves the loaded list visible;
	 * visibility 8 is View.GONE.
	 */
	private void showEmptyView() {
        if (RequestJudgeActivity.lastId == 0L) {
            this.listView.setVisibility(8);
            this.setLoadingVisible(false);
            this.setEmptyVisible(true);
            this.setEmptyText(this.getString(R.string.no_more_data));
            this.setEmptyImage(R.drawable.ic_default_nodata_content);
        }
    }

	@Override
	public final void onPullDownRefresh() {
		RequestJudgeActivity.lastId = 0L;
        this.initData();
	}

	@Override
	public final void onPullUpRefresh() {
		if (this.judgeAdapter != null) {
            if (this.hasMorePages()) {
                final List itemss = this.judgeAdapter.getItems();
                // With 40 items loaded, the next request asks for the items after item 40's id;
                // the cast requires the items to be RequestJudge objects.
                RequestJudgeActivity.lastId = ((RequestJudge)itemss.get(itemss.size() - 1)).getId();
                this.initData();
            }
            else {
                // Nothing more to load, so only the pull-up indicator is stopped.
                this.listView.onRefreshComplete();
            }
        }
        else {
            this.listView.onRefreshComplete();
        }
	}

	@Override
	public void serviceCallback(ActionTypes act_types, int param1, Object param2) {
		
	}

	@Override
	public void serviceSuccess(ActionTypes act_types, Object param1,
			Object param2) {
		switch (act_types) {
        
        case REQUEST_LIST: {
            // Stopped before any branch so the indicator ends on every reply, empty or not.
            this.listView.onRefreshComplete();
            if (param2 != null) {
            	List lists = (List)param2;
            	if (lists == null || (lists != null && lists.size() == 0)) {
            		this.showEmptyView();
            		
            		return;
            	}
            	
            	// A pull-up reply is appended; a first load or pull-down reply replaces the items.
            	boolean b = this.listView.isLoadingMore();
                if (this.judgeAdapter == null) {
                    (this.judgeAdapter = new JudgeAdapter(this, this.appLogic, this.targetId)).replaceItems(lists);
                    this.listView.setAdapter(this.judgeAdapter);
                }
                else {
                    if (b) {
                    	judgeAdapter.appendItems(lists);
                    }
                    else {
                    	judgeAdapter.replaceItems(lists);
                        
                    }
                    judgeAdapter.notifyDataSetChanged();
                }
                // With 40 items pull-up stays enabled; with 35 the last page was short, so only
                // pull-down remains.
                this.listView.setMode((this.hasMorePages() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START));
            	
            	return;
            }
            this.showEmptyView();
            return;
        }
        
        default: {
            return;
        }
    }
	}

	@Override
	public void serviceFailure(ActionTypes act_types, Object param1, int param2) {
		switch (act_types) {
        
        case REQUEST_LIST: {
            // A failed load only stops the indicator; items and lastId keep their current values.
            this.listView.onRefreshComplete();
            return;
        }
        
        default: {}
    }
	}
}
