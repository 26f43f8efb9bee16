/*
 * Shows the signed-in user's own targets in a pull-to-refresh list, loaded 20 at a time through
 * the target service with this activity as the listener. initLayout, initViews and initData
 * (presumably driven by BaseActivity) register the listener, wire the views and request the first
 * page. Each reply lands in serviceSuccess or serviceFailure, which map the action to a fixed code
 * through getActionCodes and switch on it. The static lastTargetId is the paging cursor shared by
 * these methods: 0 asks for the first page, and otherwise it holds the id of the last item shown.
 * Code 53 replies jump to the friend-invite screen for the matching target.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.callback.TargetCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.activity.InvateFriendActivity;
import com.melveren.frigoal.module.my.adapter.MyTargetAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * 功能名称:我的目标
 */
public class MyTargetActivity  extends BaseActivity implements OnRefreshListener, TargetCallback, ServiceListener {
	private TextView backButton;
	private TextView titleView;

	private PullToRefreshListView listView;
	/**
	 * Static, but set back to 0 whenever the screen is created. 0 means "first page".
	 */
	private static long lastTargetId = 0;
	private MyTargetAdapter adapter;

	// 列表条数减一是20的倍数时认为还有下一页
	private boolean hasMorePages() {
		if (adapter == null || adapter.getCount() == 0)
			return false;
		// With pages of 20, a count of 21 gives 20 % 20 == 0, so another page is assumed, while 20
		// gives 19 and stops. A count of exactly 1 also gives 0, which reports more pages.
		return (adapter.getCount() - 1) % 20 == 0;
	}

	/**
	 * Resets the cursor before any request, so a new screen starts from the first page even though
	 * the static field may still hold an older instance's value.
	 */
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_mytarget);
		lastTargetId = 0;
		// Paired with removeTaskTargetListener in onDestroy. Without it, callbacks would keep reaching a
		// finished activity.
		appLogic.addTaskTargetListener(this);
		ActivityUtils.onEvent(MyTargetActivity.this, 3001);
	}

	/**
	 * The loading indicator switched on here stays up until a list reply for code 21 arrives in
	 * serviceSuccess or serviceFailure.
	 */
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.tv_out);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("我的目标");
		listView = (PullToRefreshListView) findViewById(R.id.lv_list);
		listView.setOnRefreshListener(this);
		setLoadingVisible(true);
	}

	/**
	 * Sends lastTargetId as the cursor with a page size of 20, the same number hasMorePages
	 * divides by, and names this activity as the receiver of the reply.
	 */
	@Override
	public final void initData() {
		appLogic.getContactManager().getMyTargetService().requestMyTargetList(lastTargetId, 20, null, this);
	}

	/**
	 * A pull from the top clears the cursor, so the reply replaces the list instead of extending
	 * it.
	 */
	@Override
	public final void onPullDownRefresh() {
		lastTargetId = 0;
		initData();
	}

	/**
	 * Pull-up fetches the next page only when hasMorePages allows it; otherwise it just ends the
	 * refresh animation so the list does not stay stuck in its loading state.
	 */
	@Override
	public final void onPullUpRefresh() {
		if (adapter == null) {
			listView.onRefreshComplete();
		} else if (hasMorePages()) {
			// The cursor becomes the id of the current last item, so the next request asks for
			// targets after it.
			lastTargetId = ((TaskTarget) adapter.getItems().get(adapter.getItems().size() - 1)).getTargetId();
			initData();
		} else {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Only clears the cursor; no request is sent here, so the list reloads from the start on the
	 * next initData call.
	 */
	@Override
	public final void onTargetSelected(TaskTarget target) {
		lastTargetId = 0;
	}

	/**
	 * Only the back button is registered with this listener in initViews, so every other id falls
	 * through.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_out:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy so this instance stops receiving target callbacks once it is
		// gone.
		appLogic.removeTaskTargetListener(this);
	}

	/**
	 * Closes any progress dialog no matter which action reported back.
	 */
	@Override
	public void serviceCallback(ActionTypes action, int reqType, Object o) {
		dismissDialog();
	}

	private static int[] actionCodes;
	/**
	 * Builds an array indexed by each action's ordinal that holds a fixed code, creating it on
	 * first use and keeping it in the static field afterwards. Each assignment sits in its own try
	 * block, so a constant that cannot be found at run time leaves its slot at 0. No case in the
	 * switches matches 0, so that action falls to default.
	 */
	private static int[] getActionCodes() {
		int[] tmp = actionCodes;
		if (tmp == null) {
			tmp = new int[ActionTypes.values().length];
			try {
				tmp[ActionTypes.ACTIVE_DETAIL.ordinal()] = 24;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ACTIVE_LIST.ordinal()] = 18;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ACTIVE_PRIZE_USER.ordinal()] = 19;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ADD_BANK.ordinal()] = 62;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ADD_IMAGE_PROVE.ordinal()] = 35;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ADD_SUPER_USER.ordinal()] = 51;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ADD_TARGET_CLOCK.ordinal()] = 31;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ALIPAY.ordinal()] = 46;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ANALYSIS.ordinal()] = 66;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ATTENTION_LIST.ordinal()] = 75;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.ATTENTION_USER.ordinal()] = 73;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.BNAD_PHONE.ordinal()] = 9;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.BNAD_PHONE_CODE.ordinal()] = 8;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CASH_PAY.ordinal()] = 53;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CASH_PAY_PERSON.ordinal()] = 54;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CHECK_CONFRIM_CODE.ordinal()] = 7;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CHECK_TARGET_RESULT.ordinal()] = 61;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CLEAR_ALL_COMMENTNOTIFICATION.ordinal()] = 79;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CLEAR_ALL_LIKENOTIFICATION.ordinal()] = 78;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CLEAR_ALL_NOTIFICATION.ordinal()] = 77;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.CLOSE_TARGET.ordinal()] = 14;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.COLLECT_TARGET.ordinal()] = 41;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.COLLECT_TARGET_LIST.ordinal()] = 42;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.COMMENT_TARGET.ordinal()] = 44;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.DEL_BANK.ordinal()] = 63;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.DEL_IMAGE_PROVE.ordinal()] = 40;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.DEL_NOTIFICATION.ordinal()] = 76;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.DEL_TARGET.ordinal()] = 37;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.DEL_TARGET_COMMENT.ordinal()] = 38;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.DOWNLOAD_PIC_FILE.ordinal()] = 80;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.FEEDBACK.ordinal()] = 72;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_BANK_LIST.ordinal()] = 64;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_CONFRIM_CODE.ordinal()] = 1;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_FREEZE_LIST.ordinal()] = 49;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_FRIEND_LIST.ordinal()] = 47;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_INVATE_SUPER_LIST.ordinal()] = 58;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_MAXID_NOTIFLY.ordinal()] = 68;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_MEMBER_INFO.ordinal()] = 69;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_MY_PACKAGE.ordinal()] = 48;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_ORDER_LIST.ordinal()] = 50;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_PAY_CONFRIM_CODE.ordinal()] = 56;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_REDENVELOPE.ordinal()] = 59;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.GET_TASKTARGET_TYPE_LIST.ordinal()] = 12;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.HE_TARGET_LIST.ordinal()] = 17;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.IMAGE_PROVE_LIST.ordinal()] = 34;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.INVATE_SUPER_USER.ordinal()] = 55;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.JUDGE_RESULT_DETAIL.ordinal()] = 85;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.LIKE_IMAGE_PROVE.ordinal()] = 36;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.LOGIN.ordinal()] = 3;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.MEMBER_SETTING.ordinal()] = 81;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.MYSELF_MYTARGET_LIST.ordinal()] = 21;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.MYTARGET_DATA_DESC.ordinal()] = 33;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.MY_SUPER_TARGET_LIST.ordinal()] = 22;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.NEWMEMBER_ACTIVE.ordinal()] = 25;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.NEWMEMBER_ACTIVE_RECE.ordinal()] = 26;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.NOTFILYTION.ordinal()] = 57;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.PAY_WEIXIN.ordinal()] = 45;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.PUBLISH_ACTIVE_TARGET.ordinal()] = 20;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.PUBLISH_TASK_TARGET.ordinal()] = 13;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.READ_NOTIFLY.ordinal()] = 70;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.RECEIVE_RED.ordinal()] = 60;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.RECEIVE_RED_PACKAGE_LIST.ordinal()] = 23;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.REGISTER.ordinal()] = 2;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.REQUEST_EXCU.ordinal()] = 84;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.REQUEST_LIST.ordinal()] = 83;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.RESIDUE.ordinal()] = 82;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.SEARCH_USER.ordinal()] = 65;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.SETORUPDATE_PAY_PWD.ordinal()] = 52;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.SET_TIPSSTATUS.ordinal()] = 27;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TARGET_CLOCK_LIST.ordinal()] = 32;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TARGET_DETAIL.ordinal()] = 28;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TARGET_LIKE.ordinal()] = 43;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TARGET_PAY_PERSON_LIST.ordinal()] = 29;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TARGET_PAY_PERSON_MONEY.ordinal()] = 30;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TARGET_UNLIKE.ordinal()] = 39;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TASK_HOT_TARGET_LIST.ordinal()] = 16;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.TASK_NEW_TARGET_LIST.ordinal()] = 15;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.UNATTENTION_USER.ordinal()] = 74;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.UPDATE_LOGIN_PWD.ordinal()] = 4;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.UPDATE_MEMBER_DETAIL.ordinal()] = 5;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.UPLOAD_HEADIMG_TOKEN.ordinal()] = 86;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.UPLOAD_PIC_TOKEN.ordinal()] = 11;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.UPLOAD_USER_CONSTACT.ordinal()] = 6;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.USER_CONGIG.ordinal()] = 67;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.WEIXIN_AUTH.ordinal()] = 10;
			} catch (final NoSuchFieldError e) { }
			try {
				tmp[ActionTypes.WITHDRAW_MONEY.ordinal()] = 71;
			} catch (final NoSuchFieldError e) { }
			// Publishing the finished array only here means callers never see a half-filled table.
			actionCodes = tmp;
		}
		return tmp;
	}
	@Override
	public void serviceFailure(ActionTypes action, Object obj, int reqType) {
		// Each branch removes its own progress indicator before showing obj as a toast, so the
		// error message is whatever the service passed in.
		if (handleErrorCode(reqType)) {
			// Code 21 is MYSELF_MYTARGET_LIST and 53 is CASH_PAY, per the table above. Nothing
			// here runs unless handleErrorCode accepts reqType.
			switch (getActionCodes()[action.ordinal()]) {
			case 21: {
				setLoadingVisible(false);//目标列表
				ToastUtils.show(obj);
				break;
			}
			case 53: {
				dismissDialog();
				ToastUtils.show(obj);
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Actions whose code is neither 21 nor 53 are ignored.
	 */
	@Override
	public void serviceSuccess(ActionTypes action, Object obj, Object o) {
		switch (getActionCodes()[action.ordinal()]) {
		case 21:
			setLoadingVisible(false);//目标列表
			// The refresh animation is ended before the data checks, so it also stops when the
			// reply is null or the early return below is taken.
			listView.onRefreshComplete();// 停止刷新,恢复listview的状态
			//填充数据
			if (o != null) {
				List<TaskTarget> list = (List<TaskTarget>)o;
				// 首次加载只返回一条时不刷新列表
				if (lastTargetId == 0 && list != null && list.size() == 1) {
					// Returning here leaves the adapter as it was, and on the very first load the
					// list gets no adapter at all.
					return;
				}
				//如果限定目标节点不为空，去掉限定目标界点
				if (adapter != null && ((TaskTarget) adapter.getItems().get(adapter.getItems().size() - 1)).getTargetId() == -100001) {
					adapter.getItems().remove(adapter.getItems().size() - 1);
				}
				// The list view's own loading-more state, not the cursor, decides whether the page
				// is appended or replaces the current rows.
				boolean append = listView.isLoadingMore();//判断是否是加载更多，如果是就是在listView后面追加数据
				// The first non-empty reply creates the adapter and attaches it; later replies
				// reuse it, which is why hasMorePages and onPullUpRefresh treat a null adapter as
				// no data.
				if (adapter == null) {
					adapter = new MyTargetAdapter(MyTargetActivity.this, appLogic);
					adapter.replaceItems(list);
					listView.setAdapter(adapter);
				} else {
					if (append)
						adapter .appendItems(list);
					else
						adapter .replaceItems(list);
					adapter.notifyDataSetChanged();
				}
				// Pull-up is enabled only while hasMorePages holds, so a short last page turns off
				// further loading.
				listView.setMode(hasMorePages() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
			}
			break;
		// Code 53 replies carry a target id in obj; the app is told to refresh, the matching row
		// is found, and the invite screen opens for it.
		case 53:
			dismissDialog();
			String targetId = obj.toString();//目标id
			appLogic.notifyRefresh();
			Iterator<TaskTarget> iter = adapter.getItems().iterator();
			TaskTarget t = null;
			while (iter.hasNext()) {
				TaskTarget t0 = iter.next();
				// The id arrives as text and is parsed to a long for comparison; the loop stops at
				// the first row with that id.
				if (t0.getTargetId() == Long.parseLong(targetId)) {
					t = t0;
					break;
				}
			}
			appLogic.notifyTaskTarget(t);
			// Passes the id, the target's content, its balance turned into a string, and the
			// literal "back" to the invite screen.
			InvateFriendActivity.start(this, targetId, t.getContent(), t.getBalance() + "", "back");//跳转好友邀请界面
			break;
		default:
			break;
		}
	}
}
