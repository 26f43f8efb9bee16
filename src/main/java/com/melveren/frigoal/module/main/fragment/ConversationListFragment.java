/*
 * Shows the chat conversation list, plus three entry rows that open the mention/like, comment and
 * about screens and carry red-dot badges. Views, listeners and the adapter are wired in
 * onActivityCreated. onUserSelected rebuilds the list from the chat manager with the newest first
 * and refreshes the badges from PreferenceStore, and it runs again whenever the fragment is
 * resumed or unhidden. A long-press on a row offers deletion through a context menu. The badge
 * views are public static fields, and the root view is kept and reused across view destruction.
 */
package com.melveren.frigoal.module.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.component.db.InviteMessgeDao;
import com.easemob.component.domain.User;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragment;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.callback.UserCallback;
import com.melveren.frigoal.module.im.AtmeLikeMsgActivity;
import com.melveren.frigoal.module.im.CommentMeMsgActivity;
import com.melveren.frigoal.module.im.ContactlistActivity;
import com.melveren.frigoal.module.im.MyAboutActivity;
import com.melveren.frigoal.module.im.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 会话记录Fragment
 */
public final class ConversationListFragment extends BaseFragment implements UserCallback{

    /** 动态消息 */
    public static TextView atmeLikeBadge;
    /** 评论信息 */
    public static TextView commentMeBadge;
    /** 系统消息 */
    public static TextView aboutBadge;
    /** 动态消息 */
    private LinearLayout atmeLikeLayout;
    /** 评论信息 */
    private LinearLayout commentMeLayout;
    /** 我的资讯信息 */
    private LinearLayout aboutLayout;  
	/** 显示当前通讯记录的 LIstView */
    private ListView conversationListView;
	/** 显示当前通讯记录 */
    private List conversations = new ArrayList();
	/** 显示当前通讯记录的适配器 */
    ConversationAdapter conversationAdapter;
    /**
     * Set in onActivityCreated and read by KeyboardHideTouchListener, so it stays null if that
     * method returned early for a conflict.
     */
    InputMethodManager inputMethodManager;
    private TextView noticeView;
    private TextView titleText;
    /** 联系人页面 按钮 */
    private TextView contactsButton;
    /**
     * Assigned in onActivityCreated, so it is null until then.
     */
    public RelativeLayout headerLayout;
    public TextView headerText;
    
    /** 当前fragment是否隐藏 */
    private boolean hidden;
    

    /**
     * Returns only conversations holding at least one message, ordered by last-message time. Each
     * conversation is paired with a copy of that time, so the sort compares fixed values.
     */
    private List getConversations() {
        // 获取所有会话
        Hashtable convFromServer = EMChatManager.getInstance().getAllConversations();
        List pairs = new ArrayList();
        // 过滤掉messages size为0的conversation
        /**
         * 如果在排序过程中有新消息收到，lastMsgTime会发生变化 影响排序过程，Collection.sort会产生异常
         * 保证Conversation在Sort过程中最后一条消息的时间不变 避免并发问题
         */
        synchronized (convFromServer) {
            // The Hashtable is locked while it is read, so its own synchronized writes cannot
            // change the values mid-loop. The time is copied into the Pair inside the lock.
            for (EMConversation conversation : (Collection<EMConversation>) convFromServer.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    pairs.add(new Pair(conversation.getLastMessage()
                            .getMsgTime(), conversation));
                }
            }
        }
        // A failure in the sort is only printed, and the method still returns the pairs in
        // whatever order the sort left them.
        try {
            // 根据最后一条消息的时间排序
            Collections.sort(pairs, new ConversationTimeComparator(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        List list = new ArrayList();
        // Drops the timestamps, keeping the conversations in sorted order.
        for (Pair pair : (List<Pair>) pairs) {
            list.add((EMConversation) pair.second);
        }
        return list;

    }

    /**
     * 刷新页面
     */
	@Override
	public void onUserSelected(User user) {
        // The user argument is ignored, so this serves as a general refresh. The same list object
        // is cleared and refilled rather than replaced, because the adapter was built over this
        // object.
        conversations.clear();
        conversations.addAll(getConversations());
        // The adapter is still null if onActivityCreated has not run or returned early.
        if(conversationAdapter != null){
            conversationAdapter.notifyDataSetChanged();
        }
      //未读消息
        PreferenceStore store = new PreferenceStore();
        //如果界面已经初始化了
        if(atmeLikeBadge != null && commentMeBadge != null && aboutBadge !=null){
        	 // Each badge shows only while its PreferenceStore flag is set, and GONE also frees
        	 // its layout space.
        	 atmeLikeBadge.setVisibility(store.isShowLikeMsgRedPoint()?View.VISIBLE:View.GONE);
             commentMeBadge.setVisibility(store.isShowCommentMsgRedPoint()?View.VISIBLE:View.GONE);
             aboutBadge.setVisibility(store.isShowSystemMsgRedPoint()?View.VISIBLE:View.GONE); 
        }
	}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 聊天记录发生冲突时
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("isConflict", false))
            return;
        // When the saved state carries isConflict, written by onSaveInstanceState, none of this
        // setup runs. That leaves the listener unregistered and the list, adapter and click
        // handlers unset.
        appLogic.addUserListener(this);
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        headerLayout = (RelativeLayout)getView().findViewById(R.id.rl_header);
        headerText = (TextView)headerLayout.findViewById(R.id.header_title);

        // The list is filled before the adapter is created, so the first display already has data.
        conversations.addAll(getConversations());
        conversationListView = (ListView)getView().findViewById(R.id.list);
        //标题部分
        noticeView = (TextView)getView().findViewById(R.id.img_back);
        titleText = (TextView)getView().findViewById(R.id.title_name);
        contactsButton = (TextView)getView().findViewById(R.id.btn_mine);
        
        noticeView.setVisibility(View.GONE);
        titleText.setText(R.string.selfspace_title);
        contactsButton.setVisibility(View.VISIBLE);
        contactsButton.setBackgroundResource(R.drawable.contacts_bg);
        
        // This fragment is the click listener for the contacts button and all three entry rows,
        // and onClick tells them apart by view id.
        contactsButton.setOnClickListener(this);
        //初始化
        atmeLikeLayout = (LinearLayout)getView().findViewById(R.id.btn_atmelike);
        commentMeLayout = (LinearLayout)getView().findViewById(R.id.btn_commentme);
        aboutLayout = (LinearLayout)getView().findViewById(R.id.btn_about);
        //小红点
        ConversationListFragment.atmeLikeBadge = (TextView)getView().findViewById(R.id.badge_atmelike);
        // The badges live in static fields, so they outlive this view. onUserSelected touches them
        // only once all three are non-null.
        ConversationListFragment.commentMeBadge = (TextView)getView().findViewById(R.id.badge_comment_me);
        ConversationListFragment.aboutBadge = (TextView)getView().findViewById(R.id.badge_about);
        //设置点击事件
        atmeLikeLayout.setOnClickListener(this);
        commentMeLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        //初始化 adapter
        conversationAdapter = new ConversationAdapter(getActivity(),
                1, conversations); 
        // The adapter receives the conversations list object itself, which onUserSelected later
        // refills in place.
        conversationListView.setAdapter(conversationAdapter);
        final String st9 = getResources().getString(
                R.string.Cant_chat_with_yourself);
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this,st9));
        // Registering makes a long-press call onCreateContextMenu and then onContextItemSelected.
        registerForContextMenu(conversationListView);
        // 触摸列表时隐藏键盘
        conversationListView.setOnTouchListener(new KeyboardHideTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen; the contacts button first reports event 10003 through
        // ActivityUtils.
        switch(v.getId()){
        case R.id.btn_atmelike:  	
            startActivity(new Intent(getActivity(), AtmeLikeMsgActivity.class));         
        	break;
        case R.id.btn_commentme:
        	startActivity(new Intent(getActivity(), CommentMeMsgActivity.class));
        	break;
        case R.id.btn_about:
        	startActivity(new Intent(getActivity(), MyAboutActivity.class));
        	break;
        case R.id.btn_mine:
        	ActivityUtils.onEvent(getActivity(),10003);
        	startActivity(new Intent(getActivity(),ContactlistActivity.class));
        	break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Two ids are handled: delete_message passes true as the last argument of
        // deleteConversation, and delete_conversation passes false. Any other id goes to the
        // superclass.
        boolean handled = false;
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
            handled = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
            handled = true;
        }
        if (!handled) {
            return super.onContextItemSelected(item);
        }

        // The long-pressed row's position comes from the AdapterContextMenuInfo attached to the
        // menu item.
        EMConversation tobeDeleteCons = conversationAdapter
                .getItem(((AdapterView.AdapterContextMenuInfo) item
                        .getMenuInfo()).position);
        // 删除此会话
        EMChatManager.getInstance().deleteConversation(
                tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
                deleteMessage);
        // Records that InviteMessgeDao keeps under the same user name are removed as well.
        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
        inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
        // The row is removed from the adapter directly instead of rebuilding from the chat
        // manager, and then MainActivity's unread badge is recomputed.
        conversationAdapter.remove(tobeDeleteCons);
        conversationAdapter.notifyDataSetChanged();

        // 更新消息未读数
        MainActivity.updateUnreadBadge();
        // handled is always true at this point, so this returns true.
        return handled ? true : super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater()
                .inflate(
                        R.menu.em_delete_message,
                        menu);
    }
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates. Later calls return the same view object, so its contents
		// are kept when the fragment's view is recreated.
		if(rootView == null){
			    rootView = inflater.inflate(R.layout.em_fragment_conversation_history, container,false);
       		}
       	return rootView;
	}
	@Override
	public void onDestroyView() {
		LogUtils.d(TAG, "-->onDestroyView");
		super.onDestroyView();
		// Detaching the kept root from its old parent lets onCreateView hand it to a new
		// container, since a view that still has a parent cannot be added again.
		if(rootView != null){
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	// The flag lets onResume skip refreshing while hidden, and becoming visible refreshes at
    	// once.
    	this.hidden = hidden;
    	if(!hidden){
    		onUserSelected(null);
    	}
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Refresh on resume only when visible and MainActivity.isConflict is false.
    	if(!hidden){
    		//不是重复登录的状态
    		if(!MainActivity.isConflict){
    	        onUserSelected(null);
    		}
    	}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
        // isConflict takes precedence, so when both conditions hold only that flag is written.
        // onActivityCreated reads it back to skip setup after recreation.
        if (MainActivity.isConflict) {
            outState.putBoolean("isConflict", true);
        } else if (MainActivity.isAccountRemoved()) {
            outState.putBoolean("account_removed", true);
        }
    }
}
