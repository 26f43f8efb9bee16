/*
 * Shows the current user's order records in a pull-to-refresh list, loaded in pages of 20.
 * initData asks the target service for a page that starts from the lastOrderId cursor, and the
 * answer comes back through serviceSuccess or serviceFailure. Pulling down resets the cursor to 0
 * and replaces the list. Pulling up moves the cursor to the id of the last loaded order and
 * appends the results, but only while the loaded count is a whole multiple of 20. After each
 * successful load, the list mode is set to match.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.OrderInfo;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.my.adapter.OrderInfoAdapter;

import java.util.List;

public class MyOrderInfoActivity extends BaseActivity implements OnRefreshListener, ServiceListener
{
    private PullToRefreshListView listView;
    private OrderInfoAdapter orderAdapter;
    private TextView backButton;
    private TextView recordTextView;
    
    /**
     * The paging cursor of this screen; 0 asks for the first page.
     */
    private long lastOrderId = 0;
    
    /**
     * 是否是满页
     */
    private boolean isPageFull()
    {
        boolean isFull = false;
        if (this.orderAdapter != null)
        {
            int count = orderAdapter.getCount();
            // A count that is a nonzero multiple of 20 means another page may exist: 40 gives
            // true, while 35 and 0 give false. A last page of exactly 20 still counts as full, so
            // one more request is sent and returns empty.
            isFull = count != 0 && (count % 20 == 0);
        }
        
        return isFull;
    }
   
    /**
     * 当前用户还没有订单记录，提示用户
     */
    private void showEmptyHint()
    {
        // Only the first page shows the hint. When a later page comes back empty, the list already
        // shown is left untouched.
        if (lastOrderId == 0)
        {
            this.listView.setVisibility(View.GONE);
            setLoadingVisible(false);
            setEmptyVisible(true);
            setEmptyText("通过" + getResources().getString(R.string.app_name) + "交的押金，领取的红包等\n会记录在这里");
            setEmptyImage(R.drawable.empty_hint_my_order_message);
        }
    }
    
    @Override
    public final void initLayout()
    {
        setContentView(R.layout.activity_my_orders);
    }
    
    @Override
    public final void initViews()
    {
        this.backButton = (TextView) findViewById(R.id.title_bar_back_btn);
        this.recordTextView = (TextView) findViewById(R.id.title_bar_title);
        this.recordTextView.setText("记录");
        this.backButton.setOnClickListener(this);
        
        listView = (PullToRefreshListView) findViewById(R.id.orders_listview);
        listView.setOnRefreshListener(this);
        
        // The loading indicator stays on until serviceSuccess or serviceFailure hides it.
        setLoadingVisible(true);
    }
    
    @Override
    public final void initData()
    {
        // The page size of 20 must match the 20 in isPageFull, or paging stops early or never
        // stops.
        appLogic.getContactManager().getTargetService().getOrderList(lastOrderId, 20, this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_bar_back_btn:
                MyOrderInfoActivity.this.finish();
                break;
        }
    }
    
    @Override
    public final void onPullDownRefresh()
    {
        // A cursor of 0 requests the first page. Because the list is not loading more,
        // serviceSuccess replaces the items instead of appending them.
        lastOrderId = 0;
        initData();
    }
    
    @Override
    public final void onPullUpRefresh()
    {
        if (this.orderAdapter != null)
        {
            if (this.isPageFull())
            {
                // The cursor becomes the id of the last order shown, so the next request continues
                // after it.
                lastOrderId = ((OrderInfo) this.orderAdapter.getItems().get(this.orderAdapter.getItems().size() -1)).getId();
                initData();
            }
            else
            {
                // No further page is expected, so the pull animation ends without a request.
                listView.onRefreshComplete();
            }
        }
        else
            listView.onRefreshComplete();
    }

    @Override
    public void serviceCallback(ActionTypes actionTypes, int paramsMark, Object response)
    { }
    
    @Override
    public void serviceSuccess(ActionTypes actionTypes, Object result1, Object result2)
    {
        switch (actionTypes)
        {
            case GET_ORDER_LIST:
                listView.onRefreshComplete();
                setLoadingVisible(false);
                
                if (result2 != null)
                {
                    List<OrderInfo> list = (List<OrderInfo>) result2;

                    /* 没有数据时显示图片提示 */
                    if (list == null || (list != null && list.isEmpty()))
                    {
                        this.showEmptyHint();
                        return;
                    }
                    else
                    {
                        // This flag decides between appending a further page and replacing the
                        // list after a pull-down.
                        boolean isLoadingMore = listView.isLoadingMore();
                        
                        // The adapter is created only on the first non-empty result. Until then it
                        // stays null, and onPullUpRefresh and isPageFull treat the list as having
                        // no more pages.
                        if (this.orderAdapter == null)
                        {
                            this.orderAdapter = new OrderInfoAdapter(this);
                            this.orderAdapter.replaceItems(list);
                            
                            listView.setAdapter(orderAdapter);
                        }
                        else
                        {
                            if (isLoadingMore)
                                orderAdapter.appendItems(list);
                            else
                                orderAdapter.replaceItems(list);
                            
                            orderAdapter.notifyDataSetChanged();
                        }
                        
                        // With 40 items pulling up stays enabled, since the mode is BOTH. With 35
                        // items only pulling down remains.
                        listView.setMode(this.isPageFull() ? Mode.BOTH : Mode.PULL_FROM_START);
                    }
                }
                else
                {
                    // A null result is treated the same as an empty list.
                    this.showEmptyHint();
                }
                break;
        }
    }

    
    @Override
    public void serviceFailure(ActionTypes actionTypes, Object obj, int errorCode)
    {
        // Failures that handleErrorCode rejects leave the indicators as they are.
        if (!handleErrorCode(errorCode))
            return;
        
        switch (actionTypes)
        {
            case GET_ORDER_LIST:
                listView.onRefreshComplete();
                setLoadingVisible(false);
                // The failure object is shown to the user as a toast.
                ToastUtils.show(obj);
                break;
        }
    }
}
