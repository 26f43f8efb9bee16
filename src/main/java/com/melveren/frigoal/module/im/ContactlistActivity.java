/*
 * Shows the user's contact list in an expandable list with a letter index bar, and opens the
 * add-contact screen from several controls. initLayout registers the activity with the message
 * store and onDestroy removes it again, so the two must stay paired. initData asks the contact
 * service for the list and passes this activity as the listener. The reply arrives in
 * serviceSuccess, which either fills the list or switches to an empty state, or in serviceFailure,
 * which shows a toast. onRefresh simply repeats the same request.
 */
package com.melveren.frigoal.module.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.AssortView;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.callback.RefreshCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.adapter.ContactsExpandableAdapter;

import java.util.List;

public class ContactlistActivity extends BaseActivity implements
		RefreshCallback, ServiceListener {
	
	/**
	 * Rebuilt in serviceSuccess: each successful reply replaces the adapter rather than updating
	 * the old one.
	 */
	ExpandableListView contactListView;
	private LinearLayout addContactLayout;//add new contact user
	private TextView backView,titleView;
	private AssortView letterIndexView;
	ContactsExpandableAdapter contactAdapter;
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.contactlist_layout);
		// Registration lasts as long as the activity does; onDestroy removes it so the store does
		// not keep calling a finished activity.
		appLogic.getMessageStore().addListener(this);
	}

	@Override
	public final void initViews() {
		titleView=(TextView)findViewById(R.id.commontop_title_textview);
		backView=(TextView)findViewById(R.id.commontop_back_textview);
		backView.setOnClickListener(this);
		titleView.setText(getString(R.string.contact_list_title));
		
		//new add contact
		addContactLayout=(LinearLayout)findViewById(R.id.contact_list_add_contact_layout);
		addContactLayout.setOnClickListener(this);
		
		contactListView=(ExpandableListView)findViewById(R.id.contact_list_listview);
		letterIndexView=(AssortView)findViewById(R.id.contact_list_letter_index_view);
		// The index bar and the list start out shown; only a reply that is null or empty hides
		// them, in showEmptyState.
		letterIndexView.setAssortListener(new IndexBarViewListener(this));
		setEmptyVisible(false);
	}

	@Override
	public final void initData() {
		// The activity is passed as the callback, so the result comes back through serviceSuccess
		// or serviceFailure with ActionTypes.ATTENTION_LIST.
		appLogic.getContactManager().getTargetService().getAttentionList(0, 0L, 0L, 1500, this);
	}

	@Override
	public final void onRefresh() {
		// A refresh sends the whole request again and, on success, builds a new adapter from the
		// fresh result.
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_list_add_contact_layout:
			ActivityUtils.onEvent(this, 10004);
			startActivity(new Intent(this, AddContactUserActivity.class));
			break;
		case R.id.commontop_back_textview:
			finish();
			break;
		// These two ids lead to the same screen and event call as the add-contact row. The
		// empty-state button also sends its clicks to this method, through showEmptyState.
		case R.id.default_menu_tv:
		case R.id.common_down_ering_add_contact_layout:
			ActivityUtils.onEvent(this, 10004);
			startActivity(new Intent(this, AddContactUserActivity.class));
			break;
		default:
			break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		appLogic.getMessageStore().removeListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object requestData,
			Object result) {
		switch (actionType) {
			case ATTENTION_LIST:
				// The loading indicator is turned off before the result is checked, so it also
				// goes away when the list turns out to be empty.
				setLoadingVisible(false);
				List contacts = null;
				if(result!=null){
					contacts = (List) result;
					// Only a non-empty list fills the view. A null result or an empty list both
					// lead to showEmptyState.
					if(contacts!=null&&(contacts==null||!contacts.isEmpty())){
						setEmptyVisible(false);
						contactListView.setVisibility(View.VISIBLE);
						letterIndexView.setVisibility(View.VISIBLE);
						try {
							contactAdapter=new ContactsExpandableAdapter(this,contacts);
							contactListView.setAdapter(contactAdapter);
							contactAdapter.notifyDataSetChanged();
							// Every group is expanded after the adapter is set, so all contacts
							// show without any tapping; a list whose contacts fall into three
							// groups gets expandGroup(0), (1) and (2).
							for (int i = 0, len = contactAdapter.getGroupCount(); i < len; i++) {
								contactListView.expandGroup(i);//展开所有组
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						showEmptyState();
					}
				}else{
					showEmptyState();
				}
				break;
			default:
				break;
		}	
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object requestData,
			int errorCode) {
			// Nothing happens unless handleErrorCode returns true; in that case, for this request,
			// the loading state ends and a toast shows the request data.
			if (handleErrorCode(errorCode)) {
				switch (actionType) {
				case ATTENTION_LIST:
					setLoadingVisible(false);
					ToastUtils.show(requestData);
					break;
				default:
					break;
				}
			}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int total, Object data) {
	}
	
	private void showEmptyState() {
		contactListView.setVisibility(View.GONE);
		letterIndexView.setVisibility(View.GONE);
		setEmptyVisible(true);
		setEmptyText(getString(R.string.loading_empty_contacts));
		setEmptyImage(R.drawable.state_uninclude_contact);
		setEmptyButton("寻找小伙伴", R.color.orange, R.drawable.btn_common);
		// The empty button is wired to this activity's onClick, so its id decides which branch, if
		// any, handles the tap.
		emptyButton.setOnClickListener(this);
	}

}
