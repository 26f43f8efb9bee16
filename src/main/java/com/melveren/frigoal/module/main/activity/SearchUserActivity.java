/*
 * Searches users by the text in the search box and shows the results in a pull-to-refresh list, 20
 * at a time. initData sends the query with lastUserId as a paging cursor. Pulling down resets the
 * cursor to 0, and pulling up sets it to the id of the last user shown. serviceSuccess then
 * replaces or appends the returned page, and it allows pulling from the end only when the item
 * count is a multiple of 20. lastUserId is static, so every instance of the activity shares it.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.main.activity.adapter.UserListAdapter2;

import java.util.List;

public class SearchUserActivity extends BaseActivity implements
		OnRefreshListener, ServiceListener {
	private EditText searchInput;
	private TextView cancelView;

	private PullToRefreshListView userListView;
	private UserListAdapter2 userAdapter;
	/**
	 * Paging cursor: 0 asks for the first page; otherwise it holds the id of the last user already
	 * in the list.
	 */
	static long lastUserId = 0;

	@Override
	public final void initLayout() {
		overridePendingTransition(R.anim.open_next_hc,
				R.anim.back_activity_exit_hc);
		setContentView(R.layout.search_user);

	}

	@Override
	public final void initViews() {
		this.searchInput = (EditText) findViewById(R.id.searchInput);
		this.cancelView = (TextView) findViewById(R.id.cancel);
		this.cancelView.setOnClickListener(this);

		findViewById(R.id.emptyBtn).setOnClickListener(this);

		this.searchInput.addTextChangedListener(new SearchUserTextWatcher(this));

		this.userListView = (PullToRefreshListView) findViewById(R.id.listView);
		this.userListView.setOnRefreshListener(this);
		// Resets the shared static cursor so a new screen starts from the first page instead of
		// continuing an earlier search.
		lastUserId = 0;
	}

	@Override
	public final void initData() {
		// The page size of 20 here must match the divisor in isFullPage, or the end-pull mode will
		// be switched on or off wrongly.
		this.appLogic.getContactManager().getTargetService().searchUser(
				this.searchInput.getText().toString(), lastUserId, 20, this);
	}

	@Override
	public final void onPullDownRefresh() {
		lastUserId = 0;
		initData();
	}

	@Override
	public final void onPullUpRefresh() {
		if (this.userAdapter != null) {
			// More results are requested only after a full last page; otherwise the refresh is
			// ended at once so the list does not stay in its loading state.
			if (isFullPage()) {
				lastUserId = ((User) this.userAdapter.getItems()
						.get(this.userAdapter.getItems().size() - 1)).getId();
				initData();
			} else {
				this.userListView.onRefreshComplete();
			}
		} else {
			this.userListView.onRefreshComplete();
		}
	}

	private boolean isFullPage() {
		boolean isFullPage = false;
		if (this.userAdapter != null) {
			int currentVenueCount = this.userAdapter.getCount();
			// Example: 40 items counts as full and 37 does not; 0 is excluded even though 0 % 20
			// is 0.
			if (currentVenueCount != 0 && currentVenueCount % 20 == 0) {
				isFullPage = true;
			}
		}
		return isFullPage;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.emptyBtn:
			searchInput.setText("");
			break;
		// Hides the soft keyboard before the activity is finished.
		case R.id.cancel:
			((InputMethodManager) searchInput.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					searchInput.getWindowToken(), 0);
			finish();
			overridePendingTransition(R.anim.open_next_hc,
					R.anim.back_activity_exit_hc);
			break;

		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int i, Object data) {

	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data, int i) {

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object data, Object res) {
		switch (actionType) {
		case SEARCH_USER:
			// A nonzero cursor during a refresh means a pull-up for the next page, so the results
			// are appended. A pull-down has reset the cursor to 0, so its results replace the
			// list.
			boolean isPullToRefresh = this.userListView.isRefreshing() && lastUserId != 0;
			this.userListView.onRefreshComplete();
			if (res != null) {

				List<User> users = (List<User>) res;
				// The first result creates the adapter and attaches it to the list; later results
				// reuse the adapter and notify it of the change.
				if (this.userAdapter == null) {
					this.userAdapter = new UserListAdapter2(this);
					this.userAdapter.replaceItems(users);
					this.userListView.setAdapter(this.userAdapter);
				} else {
					if (isPullToRefresh) {
						this.userAdapter.appendItems(users);
					} else {
						this.userAdapter.replaceItems(users);
					}
					this.userAdapter.notifyDataSetChanged();
				}
				// If its a full page, enable pull to refresh from end, if not
				// disable it
				this.userListView
						.setMode(isFullPage() ? Mode.BOTH : Mode.PULL_FROM_START);
			}
			break;
		}
	}
}
