/*
 * Shows the red package (a cash gift) created when a task target failed, together with the list of
 * people who received parts of it. The activity is opened through start, which passes a serialized
 * TaskTarget and an int type. initViews reads both extras and fills the header according to
 * whether the logged-in user published the target. initData then asks the target service for the
 * envelope, and the reply arrives in serviceSuccess or serviceFailure. Pull-down refresh repeats
 * the same request. When the adapter's row count is a nonzero multiple of 20 (for example 40 rows,
 * but not 35), pulling from both ends is enabled; otherwise only pull-down is.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.ReceiveDetail;
import com.melveren.frigoal.common.bean.RedPackageDetail;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.my.adapter.ReceiveDetailAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyRedPackageDetailActivity extends BaseActivity implements OnRefreshListener,ServiceListener {
	private PullToRefreshListView listView;//红包领取详情
	private ReceiveDetailAdapter receiveAdapter;//红包领取adapter
	private TaskTarget taskTarget;//目标对象
	private int type;//1 表示领取红包状态为未完成的 2 表示领取红包状态为完成
	private TextView rulesButton;//红包规则页面
	private LinearLayout actionLayout;//操作容器
	private TextView headerTitle;//头部标题
	private TextView backButton;//返回按钮
	private TextView titleText;//标题
	private TextView totalBalanceText;//总金额
	private TextView subtitleText;//副标题
	private LinearLayout balanceLayout;//金额容器
	private TextView moneyPackageButton;//零钱包按钮
	private XCRoundImageView publisherAvatar;
	private Picasso picasso;//渲染对象
	/**
	 * The extra keys "taskTarget" and "type" must match the ones initViews reads, and the
	 * TaskTarget travels as a Serializable extra.
	 */
	public static void start(Activity activity, TaskTarget taskTarget, int type)
	{
		Intent intent = new Intent(activity, MyRedPackageDetailActivity.class);
		intent.putExtra("taskTarget", taskTarget);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
		
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_my_read_package_detail);
		picasso = Picasso.with(this);
	}

	@Override
	public final void initViews() {
		taskTarget = (TaskTarget) getIntent().getSerializableExtra("taskTarget");
		// A missing extra gives 0, so neither type branch below runs and the balance container
		// keeps its layout default.
		type = getIntent().getIntExtra("type", 0);
		rulesButton = (TextView) findViewById(R.id.titlebar_btnright);
		actionLayout = (LinearLayout) findViewById(R.id.linearlayout_red_packet_details_action);
		headerTitle = (TextView)findViewById(R.id.titlebar_title);
		backButton = (TextView) findViewById(R.id.titlebar_btnleft);
		rulesButton.setVisibility(View.VISIBLE);
		rulesButton.setText("红包规则");
		rulesButton.setTextColor(getResources().getColor(R.color.app_common_text));
		rulesButton.setOnClickListener(this);
		headerTitle.setText("红包详情");
		headerTitle.setTextColor(getResources().getColor(R.color.app_gray_one));
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.textview_red_package_subtitle);
		totalBalanceText = (TextView) findViewById(R.id.textview_red_packet_details_balance);
		subtitleText = (TextView) findViewById(R.id.textview_red_package_title);
		balanceLayout = (LinearLayout) findViewById(R.id.linearlayout_red_package_detail_amount);
		moneyPackageButton = (TextView)findViewById(R.id.button_red_packet_details_check_amount);
		moneyPackageButton.setOnClickListener(this);
		// The loading indicator stays visible until a service reply or the empty state hides it.
		setLoadingVisible(true);
		//如果发布者为自己，
		if(taskTarget.getPublisUser().getId() == getLoginUser().getMemberId())
		{
			titleText.setText("你的目标执行失败");
			subtitleText.setText("押金以红包的方式发给了大家");
			// For the publisher, both containers stay hidden, because the reply handler only
			// updates the views when the user is not the publisher.
			balanceLayout.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
		}else{
			titleText.setText(taskTarget.getPublisUser().getName()+"的红包");
			subtitleText.setText("其目标执行失败");
			//如果为未领完的红包，则显示未领完的总金额数
			if(type == 1)
			{
				totalBalanceText.setText("共"+taskTarget.getBalance());
				balanceLayout.setVisibility(View.GONE);
			}else if(type == 2){ //已领完红包
				balanceLayout.setVisibility(View.VISIBLE);
			}
		}
		publisherAvatar = (XCRoundImageView)findViewById(R.id.imageview_red_packet_user_icon);
		AppHelper.loadImageWithMode(taskTarget.getPublisUser().getIcon(), taskTarget.getPublisUser().getSex(), publisherAvatar,picasso);
		listView = (PullToRefreshListView)findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
	}

	@Override
	public final void initData() {
		// This activity is the listener, so the reply is handled under GET_REDENVELOPE in
		// serviceSuccess or serviceFailure; taskTarget must already be set by initViews.
		appLogic.getContactManager().getTargetService().getRedEnvelope(taskTarget.getTargetId(), this);
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public final void onPullDownRefresh() {
		// This reloads the whole list; on pull-down the list is not loading more, so the adapter's
		// items are replaced rather than appended.
		initData();
		
	}

	@Override
	public final void onPullUpRefresh() {
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_btnleft:
			finish();
			break;
		case R.id.titlebar_btnright:
			Intent intent = new Intent(MyRedPackageDetailActivity.this, RedPackageTipsActivity.class);
			startActivity(intent);
			break;
		case R.id.button_red_packet_details_check_amount:
			startActivity(new Intent(this, MyMoneyPackageActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int httpStatusCode,
			Object object) {
		
		
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object request,
			Object result) {
		switch (actionType) {
		case GET_REDENVELOPE://获取红包
			// The refresh spinner and loading view are stopped before the result is checked, so
			// they also end when the result is null or empty.
			listView.onRefreshComplete();
			setLoadingVisible(false);
			if(result != null){
				RedPackageDetail detail = (RedPackageDetail)result;
				// Taken together, the condition requires a non-null, non-empty receive list;
				// anything else shows the empty state.
				if(detail.getReceiveDetail() != null && (detail.getReceiveDetail() == null || !detail.getReceiveDetail().isEmpty()))
				{
					List<ReceiveDetail> rows = detail.getReceiveDetail();
					// This flag is read before the adapter changes and decides whether the new
					// rows are appended or replace the old ones.
					boolean isLoadMore = listView.isLoadingMore();
					// The first successful reply creates and attaches the adapter; later replies
					// reuse it and must call notifyDataSetChanged so the list redraws.
					if(receiveAdapter == null)
					{
						receiveAdapter = new ReceiveDetailAdapter(this);
						receiveAdapter.replaceItems(rows);
						listView.setAdapter(receiveAdapter);
					}else { 
						//加载更多
						if(isLoadMore)
						{
							receiveAdapter.appendItems(rows);
							
						}else{ //刷新
							receiveAdapter.replaceItems(rows);
						}
						receiveAdapter.notifyDataSetChanged();
					}
					//是否有更多记录下一页显示
					boolean hasMoreData = receiveAdapter != null && receiveAdapter.getCount() !=0 &&receiveAdapter.getCount() % 20 == 0;
					/*
					 * 设置刷新模式为BOTH 即向上、向下下拉出现进度提示
					 * 设置刷新模式为 PULL_FROM_START 即只有向下下拉，下拉时显示进度提示
					 */
					listView.setMode(hasMoreData?Mode.BOTH:Mode.PULL_FROM_START);
					// The header is filled in again for non-publishers once the receive list is
					// known.
					if(taskTarget.getPublisUser().getId() != getLoginUser().getMemberId() ) //其他人
					{
						if(!TextUtils.isEmpty(getMyBalance(detail.getReceiveDetail())))
						{
							titleText.setText(taskTarget.getPublisUser().getName()+"的红包");
							subtitleText.setText("其目标执行失败");
							//如果为未领完的红包，则显示未领完的总金额数
							if(type == 1)
							{
								totalBalanceText.setText("共"+taskTarget.getBalance());
								balanceLayout.setVisibility(View.GONE);
							}else if(type == 2){ //已领完红包
								actionLayout.setVisibility(View.VISIBLE);
								balanceLayout.setVisibility(View.VISIBLE);
								// This shows the logged-in user's own received amount, or "0" when
								// the user has no row in the list.
								totalBalanceText.setText(getMyBalance(detail.getReceiveDetail()));
							}
						}
					}
				}else{
					// A non-null reply with a null or empty receive list falls back to the empty
					// placeholder.
					showNotReceivedState();
				}
			}else
			{
				// A null reply gets the same placeholder as an empty list.
				showNotReceivedState();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object error,
			int errorCode) {
		// When handleErrorCode returns false, the method returns before the refresh spinner or the
		// loading view is stopped.
		if(!handleErrorCode(errorCode))
			return;
		switch (actionType) {
		case GET_REDENVELOPE://获取红包
			listView.onRefreshComplete();
			setLoadingVisible(false);
			// The error object from the service is passed directly to the toast.
			ToastUtils.show(error);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Hides the list and shows the placeholder image and the message that the supervisors have not
	 * yet claimed the package.
	 */
	private void showNotReceivedState()
	{
		listView.setVisibility(View.GONE);
		setLoadingVisible(false);
		setEmptyVisible(true);
		setEmptyText("监督人尚未领取红包");
		setEmptyImage(R.drawable.no_data_img);
	}
	
	/**
	 * Scans the rows in order and returns the balance of the first row whose member id equals the
	 * logged-in member id. For example, with rows for members 5 and 9 and login id 9, it returns
	 * member 9's balance as a string. It returns "0" when no row matches.
	 */
	private String getMyBalance(List<ReceiveDetail> list)
	{
		for (ReceiveDetail item : list) {
			if(item.getMemberInfo().getId() == getLoginUser().getMemberId())
			{
				return item.getBalance()+"";
			}
		}
		return "0";
	}

}
