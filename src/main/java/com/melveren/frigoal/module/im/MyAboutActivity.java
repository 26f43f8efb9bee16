/*
 * Shows notifications in a pull-to-refresh list, loaded 20 at a time from the target service with
 * maxId as a paging cursor (0 for the first page). Requests go out from initData and come back
 * asynchronously through serviceSuccess or serviceCallback, which build or extend the
 * NotificationAdapter and enable pull-up loading only while hasMorePages holds. Tapping an item
 * opens a screen picked by its type and then deletes it, and the header's right button clears
 * every notification. maxId and adapter are the state these paths share, and showEmptyState acts
 * only when maxId is 0.
 */
package com.melveren.frigoal.module.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.TextView;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.MyAbout;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.im.adapter.NotificationAdapter;
import com.melveren.frigoal.module.main.fragment.ConversationListFragment;
import com.melveren.frigoal.module.my.MyOrderInfoActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.module.targetdetail.RequestJudgeActivity;
import com.melveren.frigoal.module.targetdetail.TargetRewardListActivity;

import java.util.List;

public class MyAboutActivity extends BaseActivity implements
		OnItemClickListener, OnItemLongClickListener, OnRefreshListener,
		ServiceListener {

	private PullToRefreshListView listView;
	private TextView backView;
	private TextView rightView;
	private TextView tipView;

	/**
	 * Null until the first non-empty result. Its item list is edited in place by the read, delete
	 * and clear callbacks, each followed by notifyDataSetChanged.
	 */
	private NotificationAdapter adapter;
	/**
	 * Per instance, so each opening of this screen starts from the first page. A
	 * value of 0 means the first page.
	 */
	private long maxId = 0;

	/**
	 * The first call always creates, fills and attaches a new adapter, whatever append says. Later
	 * calls append a pulled-up page or replace everything after a pull-down.
	 */
	private void updateList(List data, boolean append) {
		if (adapter == null) {
			adapter = new NotificationAdapter(this);
			adapter.replaceItems(data);
			listView.setAdapter(adapter);
		} else {
			if (append) {
				adapter.appendItems(data);
			} else {
				adapter.replaceItems(data);
			}
			adapter.notifyDataSetChanged();
		}
	}

	// A full page of 20 items means more may follow
	private boolean hasMorePages() {
		if (adapter != null) {
			int pageSize = adapter.getCount();
			if (pageSize == 0)
				return false;
			// This works only if the page size matches the 20 passed to requestLikeList. For example,
			// 40 items gives true and 37 gives false. If the total is exactly a multiple of 20,
			// one more request is made, and its empty result is absorbed by showEmptyState.
			return pageSize % 20 == 0;
		}
		return false;
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_about);
		ActivityUtils.onEvent(this, 10002);
	}

	@Override
	public void initViews() {
		backView = (TextView) this.findViewById(R.id.left_text);
		rightView = (TextView) this.findViewById(R.id.right_text);
		// The right header button is the clear-all action, and onClick handles it together with
		// the back button.
		rightView.setVisibility(View.VISIBLE);
		rightView.setText(getString(R.string.clear_all));
		rightView.setTextColor(getResources().getColor(R.color.white));
		backView.setOnClickListener(this);

		rightView.setOnClickListener(this);

		tipView = (TextView) findViewById(R.id.tip);
		tipView.setText(getString(R.string.my_about));

		listView = (PullToRefreshListView) findViewById(R.id.msg_list);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// The loading indicator stays until a result, a failure or the empty state turns it off.
		setLoadingVisible(true);
	}

	@Override
	public void initData() {
		// Asks for 20 items starting from cursor maxId. The reply arrives under NOTFILYTION in
		// serviceSuccess or serviceCallback, or in serviceFailure.
		appLogic
				.getContactManager()
				.getTargetService()
				.requestLikeList(-1,
						maxId, 20, this);
	}

	@Override
	public void onPullDownRefresh() {
		// Resetting to 0 makes the reply replace the list and lets serviceSuccess store the newest
		// id again.
		maxId = 0;
		initData();
	}

	@Override
	public void onPullUpRefresh() {
		if (adapter != null) {
			if (hasMorePages()) {
				// The last loaded item's id becomes the cursor for the next request. For example,
				// with 40 items loaded, the id of item 39 is used.
				maxId = (((MyAbout) adapter.getItems().get(
						adapter.getItems().size() - 1)).getId());
				initData();
			} else {
				// No request is made here, so no callback will end the pull, and the indicator
				// must be closed now.
				listView.onRefreshComplete();
			}
		} else {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			showLoadingDialogRes(R.string.watting_doing);
			appLogic.getContactManager().getTargetService().clearAllNotifications(this);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position runs one ahead of the adapter index, so the row at position 1 is item 0.
		MyAbout loc = (MyAbout) adapter.getItems().get(position - 1);
		// Type 18 opens the order info screen, 21 the judge request screen and 23 the reward list,
		// the last two with refId. Any other type opens the target detail with refId as a string.
		if(loc.getType()==18) {
			startActivity(new Intent(this,MyOrderInfoActivity.class));
		}else{
			if(loc.getType()==21) {
				RequestJudgeActivity.launch(this, loc.getRefId());
			}else if(loc.getType()==23) {
				
				TargetRewardListActivity.launch(this, loc.getRefId());
			}
			else
				HeTargetDetailActivity.launchWithId(this, ""+loc.getRefId());			
		}

		// Every opened notification is also deleted on the server. The DEL_NOTIFICATION reply then
		// removes its row by id.
		appLogic.getContactManager().getTargetService()
				.deleteNotification(loc.getId(), this);

	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		final MyAbout loc = (MyAbout) adapter.getItems().get(position - 1);

		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
		builder.setMessage(getString(R.string.confirm_delete_notification));

		DismissListener disListener = new DismissListener(this);
		DeleteCommentListener listener = new DeleteCommentListener(this, loc);

		builder.setPositiveButton(R.string.label_confirm, disListener);
		builder.setNegativeButton(R.string.label_cancel, listener);
		builder.show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void serviceCallback(ActionTypes type, int method, Object obj) {
		// Handles the same NOTFILYTION reply as serviceSuccess, but leaves the red-point flags,
		// the badges and the list's visibility untouched.
		switch (type) {
		case NOTFILYTION:
			listView.onRefreshComplete();
			if (obj != null) {
				setLoadingVisible(false);
				List loc = (List) obj;
				if (loc == null || (loc != null && loc.size() == 0)) {
					showEmptyState();
				} else {
					updateList(loc, listView.isLoadingMore());
					listView.setMode(hasMorePages() ? Mode.BOTH
							: Mode.PULL_FROM_START);
				}
			} else {
				showEmptyState();
			}
			break;
		}
	}

	@Override
	public void serviceSuccess(ActionTypes type, Object obj, Object data) {
		switch (type) {
		case NOTFILYTION:
			listView.onRefreshComplete();
			if (data != null) {
				setLoadingVisible(false);
				List loc = (List) data;
				if (loc == null || (loc != null && loc.size() == 0)) {
					showEmptyState();
				} else {
					listView.setVisibility(View.VISIBLE);
					setEmptyVisible(false);
					PreferenceStore store = new PreferenceStore();
					store.setShowSystemMsgRedPoint(false);
					// The first item of the first page is stored as the maximum id.
					if (maxId == 0)
						store.setNotiflySystemMsgMaxId(((MyAbout)loc.get(0))
								.getId());
					if (ConversationListFragment.aboutBadge !=null) {						
						ConversationListFragment.aboutBadge.setVisibility(View.GONE);
					}
					// The global unread badge is hidden only when none of the system, comment and
					// like red points is still set. The system one was just cleared above.
					if(!store.isShowSystemMsgRedPoint() && !store.isShowCommentMsgRedPoint()
							&&!store.isShowLikeMsgRedPoint()) {
						if(MainActivity.unreadBadge != null)
							MainActivity.unreadBadge.setVisibility(View.GONE);
					}

					// isLoadingMore tells whether this reply answers a pull-up, in which case the
					// page is appended instead of replacing the list.
					updateList(loc, listView.isLoadingMore());
					listView.setMode(hasMorePages() ? Mode.BOTH
							: Mode.PULL_FROM_START);
					
				}
			} else {
				showEmptyState();
			}
			break;
		case READ_NOTIFLY:
			// obj carries the notification id as text. Only the first item with that id is marked
			// read.
			long lo = Long.parseLong(obj.toString());
			for (int i = 0; i < adapter.getItems().size(); i++) {
				MyAbout loc = (MyAbout) adapter.getItems().get(i);
				if (loc.getId() == lo) {
					loc.setReaded(true);
					adapter.getItems().set(i, loc);
					adapter.notifyDataSetChanged();
					break;
				}
			}
			break;
		case DEL_NOTIFICATION:
			long id = Long.parseLong(obj.toString());
			int position = -1;
			// The index is found first and the item is removed after the loop, so the list is not
			// changed while it is scanned. An id that is no longer present is ignored.
			for (int i = 0; i < adapter.getItems().size(); i++) {
				long loc = ((MyAbout) adapter.getItems().get(i)).getId();
				if (loc == id) {
					position = i;
					break;
				}
			}
			if (position >= 0) {
				
				adapter.getItems().remove(position);
				adapter.notifyDataSetChanged();
			}
			break;
		case CLEAR_ALL_NOTIFICATION:
			dismissDialog();
			sessionState.setShowSystemMsgRedPoint(false);
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
			// Deletes the stored file whose name is built from -1 and the logged-in member's id.
			StorageManager.deleteFile(StorageManager.saveDir + "/-1_"+getLoginUser().getMemberId()+"_my_like_msg.cry");
			// maxId must be 0 before showEmptyState runs, because otherwise it does nothing.
			maxId = 0;
			showEmptyState();
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes type, Object obj, int method) {
		// Type-specific handling runs only when handleErrorCode returns true for method.
		boolean isNoError = handleErrorCode(method);
		if (isNoError) {
			switch (type) {
			case NOTFILYTION: {
				setLoadingVisible(false);
				// Ends the pull indicator so a failed page load does not leave it running.
				listView.onRefreshComplete();
				ToastUtils.show(obj);
				break;
			}
			case DEL_NOTIFICATION: {
				ToastUtils.show(obj);
				break;
			}
			case CLEAR_ALL_NOTIFICATION: {
				dismissDialog();
				sessionState.setShowSystemMsgRedPoint(false);
				ToastUtils.show(obj);
				break;
			}
			}
		}
	}

	private void showEmptyState() {
		// Acts only when no paged cursor is set, so an empty later page leaves the loaded items on
		// screen. The clear-all button is hidden along with the list.
		if (maxId == 0) {
			listView.setVisibility(View.GONE);
			rightView.setVisibility(View.GONE);
			setLoadingVisible(false);
			setEmptyVisible(true);
			setEmptyText(getString(R.string.no_message));
			setEmptyImage(R.drawable.icon_empty_msg);
		}
	}

}
