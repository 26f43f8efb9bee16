/*
 * Shows a list of users from the attention-list service as an expandable list with every group
 * open, optionally tied to a target id passed in the launch intent. initData sends up to two
 * asynchronous requests, and their answers can come back through serviceSuccess or serviceFailure
 * in either order. The attention list and the invite-super array are kept in fields so the adapter
 * can be built from both. A null or empty list, or a failed attention-list request, switches the
 * screen to the empty state.
 */
package com.melveren.frigoal.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.view.AssortView;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.main.activity.adapter.ContactInviteAdapter;

import java.util.List;

public class FriendListActivity extends BaseActivity implements ServiceListener{
	private TextView backButton;
	private TextView titleView;
	private RelativeLayout emptyLayout;
	ExpandableListView friendListView;
	private AssortView assortView;
	
	/**
	 * Raw text of the "targetId" extra; empty or absent means no target, and when present it must
	 * parse as a long.
	 */
	private String targetId;
	ContactInviteAdapter friendAdapter;
	
	/**
	 * 超级会员列表
	 */
	private Object[] inviteSuperArray;
	
	/**
	 * Last attention list received, kept so that an invite-super array arriving later can rebuild
	 * the adapter with it.
	 */
	private List<User> attentionList;
	
	/**
	 * Puts targetId under the "targetId" key, which initViews reads back.
	 */
	public static  void start(Activity activity,String targetId){
		Intent intent = new Intent(activity, FriendListActivity.class);
		intent.putExtra("targetId",targetId);
		activity.startActivity(intent);
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_friend_list);
	}
	
	@Override
	public final void initViews() {
		targetId = this.getIntent().getStringExtra("targetId");
		
		backButton = (TextView) this.findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.title_text);
		titleView.setText("多多约好友");
		emptyLayout=(RelativeLayout)this.findViewById(R.id.empty_layout); 
		
		friendListView = (ExpandableListView) this.findViewById(R.id.list_view);
		assortView = (AssortView) findViewById(R.id.assort);
		setEmptyVisible(false);
		assortView.setAssortListener(new FriendGroupSelectListener(FriendListActivity.this));
	}
	
	@Override
	public final void initData() {
		// The invite-super request needs a target, so it is skipped without one; the attention
		// list is requested either way, with fixed arguments ending in 1500.
		if (!TextUtils.isEmpty(targetId)) {
			appLogic.getContactManager().getTargetService().getInviteSuperList(Long.parseLong(targetId), this);
		}

		appLogic.getContactManager().getTargetService().getAttentionList(0, 0L, 0L, 1500, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		}
		
	}
	
	/**
	 * Hides emptyLayout, which is the block made visible when users are present, and turns on the
	 * empty state with the no-user note.
	 */
	private void showEmptyView(){
		emptyLayout.setVisibility(View.GONE);
		setEmptyVisible(true);
		setEmptyText(this.getString(R.string.no_user_note));
	}

	@Override
	public void serviceCallback(ActionTypes type, int nextAction, Object serviceData) {
	}

	@Override
	public void serviceFailure(ActionTypes type, Object result, int code) {
		// The failure goes further only when handleErrorCode returns true, and only an
		// attention-list failure changes the screen.
		if (!handleErrorCode(code)) {
			return;
		}
		switch (type) {
		case ATTENTION_LIST:
			setLoadingVisible(false);
			ToastUtils.show(result);
			showEmptyView();
			break;
		}
	}
	

	@Override
	public void serviceSuccess(ActionTypes type, Object result, Object serviceData) {
		switch (type) {
		case GET_INVATE_SUPER_LIST:// 获取邀约超级
			if (serviceData != null) {
				// This array is read only when the adapter is built, so if it arrives after
				// the attention list, the adapter is built again with it.
				inviteSuperArray = (Object[]) serviceData;
				if (attentionList != null) {
					friendAdapter = null;
					serviceSuccess(ActionTypes.ATTENTION_LIST, null, attentionList);
				}
			}
			break;
		case ATTENTION_LIST:
			if (serviceData != null) {
				setLoadingVisible(false);
				List<User> friendList = (List<User>) serviceData;
				attentionList = friendList;
				if (friendList != null && !friendList.isEmpty()) {
					setEmptyVisible(false);
					emptyLayout.setVisibility(View.VISIBLE);
					try {

						// The adapter takes inviteSuperArray only when it is built, so an existing
						// adapter just refreshes; a missing targetId is passed as 0.
						if (friendAdapter == null) {
							
							friendAdapter = new ContactInviteAdapter(FriendListActivity.this,friendList, appLogic,TextUtils.isEmpty(targetId) ? 0L : Long.parseLong(targetId), inviteSuperArray);
							friendListView.setAdapter(friendAdapter);
						} else {
							friendAdapter.notifyDataSetChanged();
						}
						// Every group is expanded after each build or refresh; for example, three
						// groups give expandGroup(0), expandGroup(1) and expandGroup(2).
						int groupCount =  friendAdapter.getGroupCount();
						for (int i=0; i<groupCount; i++) {
							friendListView.expandGroup(i);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				else{
					showEmptyView();
				}
				
			} else {
				showEmptyView();
			}
			break;
		}
		
	}

	
}
