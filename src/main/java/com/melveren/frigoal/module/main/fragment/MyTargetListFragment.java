/*
 * Shows the signed-in member's own card in a pull-to-refresh list and reloads it through the
 * target service. The view is inflated once and cached in rootView. On that first build, a User is
 * filled from the login user and shown at once, then fetchTargets is requested with the member id
 * and this fragment as listener. Pull-down, refresh and finish callbacks repeat the same request.
 * A successful GET_MEMBER_INFO reply replaces the card, and that success or any failure ends the
 * refresh indicator.
 */
package com.melveren.frigoal.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragment;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.callback.FinishCallback;
import com.melveren.frigoal.logic.callback.RefreshCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.adapter.UserCardAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MyTargetListFragment extends BaseFragment implements ServiceListener,
		OnRefreshListener, FinishCallback, RefreshCallback {

	/**
	 * Local copy of the login user's id, icon, name and sex, filled once in onCreateView so the
	 * card can show before any reply arrives.
	 */
	private User user = new User();

	private UserCardAdapter adapter;

	// component
	private TextView hintView;
	private TextView titleView;
	private PullToRefreshListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The null check makes setup, the first fetch and listener registration run only once per
		// fragment; later calls return the cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ke_fragment_target_list_mine, container, false);
			// findViewById
			listView = (PullToRefreshListView) this.findViewById(R.id.lst);

			// header
			hintView = (TextView) rootView.findViewById(R.id.main_common_header_item_hint);
			titleView = (TextView) rootView.findViewById(R.id.main_common_header_item_title);

			hintView.setVisibility(View.GONE);
			titleView.setText("我");
			listView.setOnRefreshListener(this);
			appLogic.getContactManager().getTargetService()
					.fetchTargets(getLoginUser().getMemberId(), this);
			user.setId(getLoginUser().getMemberId());
			user.setIcon(getLoginUser().getIcon());
			user.setName(getLoginUser().getName());
			user.setSex(getLoginUser().getSex());

			showUser(user);
			appLogic.addLoginListener(this);
			appLogic.addRefreshListener(this);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		LogUtils.d(TAG, "-->onDestroyView");
		super.onDestroyView();
		// Detaching lets the cached rootView be returned again by onCreateView, since Android
		// refuses to add a view that still has a parent.
		if (rootView != null) {
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			viewGroup.removeView(rootView);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listeners are added once with the cached rootView, so they go with the fragment.
		appLogic.removeLoginListener(this);
		appLogic.removeRefreshListener(this);
	}

	private void showUser(User user) {
		// A fresh adapter is built on each call, so a reply replaces the previous card instead of
		// adding a second one.
		adapter = new UserCardAdapter(getActivity(), user);
		// a single empty page so the adapter shows the user card
		List l = new ArrayList();
		l.add(new ArrayList());
		adapter.appendItems(l);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void serviceSuccess(ServiceListener.ActionTypes actionType, Object request,
			Object response) {
		switch (actionType) {
		case GET_MEMBER_INFO:
			listView.onRefreshComplete();
			// A null reply only stops the refresh indicator and leaves the current card in place.
			if (response == null) {
				return;
			} else {
				showUser((User) response);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void serviceCallback(ServiceListener.ActionTypes actionType, int code, Object msg) {
	}

	@Override
	public void serviceFailure(ServiceListener.ActionTypes actionType, Object response, int code) {
		// Failures of any action type stop the refresh indicator before the code goes to
		// handleErrorCode.
		listView.onRefreshComplete();
		handleErrorCode(code);
	}

	/**
	 * Pull-up does nothing; only pull-down and the refresh and finish callbacks fetch again.
	 */
	@Override
	public void onPullUpRefresh() {

	}

	@Override
	public void onRefresh() {
		appLogic.getContactManager().getTargetService()
		.fetchTargets(getLoginUser().getMemberId(), this);
	}

	/**
	 * Issues the same request as onRefresh and onPullDownRefresh, so each finish callback triggers
	 * another fetch for the current login member id.
	 */
	@Override
	public void onFinish() {
		appLogic.getContactManager().getTargetService()
		.fetchTargets(getLoginUser().getMemberId(), this);
	}

	@Override
	public void onPullDownRefresh() {
		appLogic.getContactManager().getTargetService()
		.fetchTargets(getLoginUser().getMemberId(), this);
	}

}
