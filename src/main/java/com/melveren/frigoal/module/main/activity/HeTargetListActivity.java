/*
 * Shows another member's profile header above a paged list of that member's targets in a
 * PinnedSectionListView. The screen starts with either a serialized User or only a member id.
 * initViews binds the header widgets and an empty adapter, then initData requests pages of 20 from
 * the target service, keyed by lastTargetId. Results come back through serviceSuccess, which
 * rebinds the user from the returned map and replaces or appends list items. Pinning the section
 * reloads from the first page, and unpinning fetches the next page; follow and unfollow responses
 * update the shared user object and the follow widgets.
 */
package com.melveren.frigoal.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.utils.ViewStateHelper;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.PinnedSectionCallback;
import com.melveren.frigoal.common.view.PinnedSectionListView;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.my.MyDetailActivity;
import com.melveren.frigoal.module.my.adapter.TargetListAdapter;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeTargetListActivity extends BaseActivity implements PinnedSectionCallback,ServiceListener{
	
	private PinnedSectionListView listView;
	
	private View followLayout;
	
	private LinearLayout actionLayout;
	
	private TextView backButton;
	
	private TextView chatButton;
	
	private TextView nameView;

	private XCRoundImageView avatarView;

	private TextView followCountView;

	private TextView fansCountView;

	private TextView sexView;

	private TextView signatureView;
	
	private TextView followButton;

	private TextView summaryView;
	
	private TextView constellationView;
	
	/**
	 * The paging cursor belongs to this screen instance and starts at 0 for each new screen.
	 */
	private long lastTargetId = 0;
	
	TargetListAdapter targetAdapter;

	User user;

	private Picasso picasso;

	private long memberId;

	/**
	 * The User travels under "member"; memberId stays 0, so initData takes the id from this User.
	 */
	public static void startWithUser(Activity activity,User user){
		Intent intent = new Intent(activity,HeTargetListActivity.class);
		intent.putExtra("member", user);
		activity.startActivity(intent);
	}
	
	/**
	 * Only the id is sent, so user stays null and bindUserInfo does nothing until the first list
	 * result supplies the User.
	 */
	public static void startWithMemberId(Activity activity,long memberId){
		Intent intent = new Intent(activity,HeTargetListActivity.class);
		intent.putExtra("memberId", memberId);
		activity.startActivity(intent);
	}

	@Override
	public final void initLayout(){
		setContentView(R.layout.par1s);
		picasso = Picasso.with(this);
		// reLoad is set through the class rather than an instance, so it is reset here when each
		// screen starts.
		PinnedSectionListView.reLoad = false;
	}

	@Override
	public final void initViews(){
		user = (User) getIntent().getSerializableExtra("member");
		// A missing extra yields 0, which initData reads as "take the id from the User instead".
		memberId = getIntent().getLongExtra("memberId", 0);
		listView = ((PinnedSectionListView) findViewById(R.id.target_listview));
		listView.setCallback(this);
		listView.setOnItemClickListener(new HeTargetItemClickListener(this));
		
		// These widgets live in the list's header view, while the back button, name and chat
		// button are looked up in the activity layout.
		avatarView = (XCRoundImageView) listView.getHeaderView().findViewById(R.id.user_avatar);;
		followCountView = (TextView) listView.getHeaderView().findViewById(R.id.user_follow_count);
		fansCountView = (TextView) listView.getHeaderView().findViewById(R.id.user_fans_count);
		sexView = (TextView) listView.getHeaderView().findViewById(R.id.sex_icon);
		followLayout = listView.getHeaderView().findViewById(R.id.follow_layout);
		followButton = (TextView) listView.getHeaderView().findViewById(R.id.follow_btn);
		signatureView = (TextView) listView.getHeaderView().findViewById(R.id.signature);
		constellationView = (TextView) listView.getHeaderView().findViewById(R.id.user_constellation);
		summaryView = (TextView) listView.getHeaderView().findViewById(R.id.target_summary);
		actionLayout = (LinearLayout) listView.getHeaderView().findViewById(R.id.action_layout);
		View titleView = listView.getHeaderView().findViewById(R.id.title_layout);
		
		runOnUiThread(new HeTargetBackgroundTask(this, titleView));
		backButton = (TextView) findViewById(R.id.back_btn);
		nameView = (TextView) findViewById(R.id.user_name);
		chatButton = (TextView) findViewById(R.id.user_chat);
		// The activity is the single click listener and onClick dispatches on the view id.
		chatButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		bindUserInfo();
		
		// Calling with an empty list creates and attaches the adapter once, so later calls reach
		// the append or replace branch.
		fillAdapter(new ArrayList<TaskTarget>(),true);
		followButton.setOnClickListener(this);
	}
	
	/**
	 * The first call creates the adapter and ignores append; later calls append or replace and
	 * then notify the list.
	 */
	private void fillAdapter(List<TaskTarget> taskTargets,boolean append){
		if(targetAdapter == null){
			targetAdapter = new TargetListAdapter(HeTargetListActivity.this);
			targetAdapter.replaceItems(taskTargets);
			listView.setAdapter(targetAdapter);
		}else{
			if(append){
				targetAdapter.appendItems(taskTargets);
			}else{
				targetAdapter.replaceItems(taskTargets);
			}
			targetAdapter.notifyDataSetChanged();
		}
	}
	
	private void showEmptyState(){
		// Only an empty first page (cursor 0) hides the list; an empty later page leaves the items
		// already loaded on screen.
		if(lastTargetId == 0){
			listView.setVisibility(View.GONE);
			setLoadingVisible(false);
			setEmptyVisible(true);
			setEmptyText("他还没有发布目标耶\n点击右上角的发消息让他发个目标吧.");
			setEmptyImage(R.drawable.emptytarget);
		}
	}
    
	/**
	 * Runs again after every list result, so the header always reflects the latest User; when user
	 * is null it does nothing.
	 */
	private void bindUserInfo(){
		if(user != null){
			AppHelper.loadImageWithMode(user.getIcon(), user.getSex(), avatarView, picasso);
			if(!TextUtils.isEmpty(user.getIcon())){
				ArrayList<String> photoList = new ArrayList<String>();
				photoList.add(user.getIcon());
				ViewStateHelper.bindPhotoClick(this, avatarView, photoList, "user", 0);
			}
			followCountView.setText("关注:"+user.getFollowCount());
			fansCountView.setText("粉丝:"+user.getFansCount());
			nameView.setText(user.getName());
			// Sex 0 shows the male icon and any other value shows the female icon.
			sexView.setBackgroundResource(user.getSex() == 0 ? R.drawable.member_male_icon: R.drawable.member_female_icon);
			if(TextUtils.isEmpty(user.getSignature())){
				signatureView.setVisibility(View.GONE);
			}else{
				signatureView.setVisibility(View.VISIBLE);
				signatureView.setText(user.getSignature());
			}
			if(TextUtils.isEmpty(user.getConstellation())){
				constellationView.setVisibility(View.GONE);
			}else{
				constellationView.setVisibility(View.VISIBLE);
				// The constellation must hold an integer string, otherwise Integer.parseInt throws
				// NumberFormatException.
				constellationView.setText(CommonUtils.getZodiacName(Integer.parseInt(user.getConstellation())));
			}

			// On one's own profile the follow actions are hidden and the chat button becomes an
			// edit-profile label, which onClick routes to MyDetailActivity; follow status 1 or 2
			// counts as already followed.
			if(user.getId() == getLoginUser().getMemberId()){
				actionLayout.setVisibility(View.GONE);
				chatButton.setBackgroundResource(0);
				chatButton.setText("编辑资料");
				chatButton.setTextColor(getResources().getColor(R.color.font_color_orange));
			}else{
				chatButton.setBackgroundResource(R.drawable.chat_btn_bg);
				chatButton.setText("");
				if(user.getFollowStatus() == 1 || user.getFollowStatus() == 2){
					followLayout.setVisibility(View.GONE);
					followButton.setText("已关注");
				}else{
					followLayout.setVisibility(View.VISIBLE);
					followButton.setText("加关注");
				}
			}
			followCountView.setOnClickListener(new AttentionClickListener(this));
			fansCountView.setOnClickListener(new FansClickListener(this));
		}
	}
	
	@Override
	public final void initData(){
		// When neither extra was given, memberId 0 is sent as the member id.
		if(memberId == 0 && user != null){
			appLogic.getContactManager().getMyTargetService().requestHeTargetList(user.getId(), lastTargetId, 20, this);
		}else{
			appLogic.getContactManager().getMyTargetService().requestHeTargetList(memberId, lastTargetId, 20, this);
		}
	}
	
	/**
	 * A page holds 20 items, so a full multiple means more may exist: 40 items gives true, 35
	 * gives false (a short last page), and 0 gives false.
	 */
	private boolean canLoadMore(){
		if(targetAdapter!=null){
			int count = targetAdapter.getCount();
			return count != 0 && count%20 == 0;
		}
		return false;
	}

	@Override
	public final void onSectionPinned() {
		// With the cursor back at 0, the next result replaces the list instead of appending to it.
		lastTargetId=0;
		PinnedSectionListView.reLoad = false;
		initData();
	}

	@Override
	public final void onSectionUnpinned() {
		if (targetAdapter != null){
			PinnedSectionListView.reLoad = true;
			if (canLoadMore()){
				// The next page starts from the target id of the last loaded item; with 40 items,
				// item 39's id is sent.
				lastTargetId = ((TaskTarget) targetAdapter
						.getItems().get(targetAdapter.getItems().size() - 1))
						.getTargetId();
				initData();
			}
		}
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int runCode,
			Object data) {
		
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object targetCounts,
			Object result) {
		switch (actionType) {
		case HE_TARGET_LIST:
			PinnedSectionListView.reLoad = false;
			if(result != null){
				// targetCounts must read "total####done"; for example "12####5" shows a total of
				// 12 and 5 completed. A value without the separator throws
				// ArrayIndexOutOfBoundsException.
				summaryView.setText("共有目标" + targetCounts.toString().split("####")[0] + "个，已完成" + targetCounts.toString().split("####")[1]+"个");
				for(Map.Entry<User, List<TaskTarget>> user : ((Map<User, List<TaskTarget>>)result).entrySet()){
					// this check never holds, so every entry is bound and shown
					if(user.getValue() == null && user.getValue() != null && user.getValue().isEmpty()) {
						showEmptyState();
					}else{
						// The map key replaces the current user, so a screen started with only an
						// id gets its header here.
						this.user = user.getKey();
						bindUserInfo();
						// A first-page load (cursor 0) replaces the list and a later page is
						// appended.
						fillAdapter(user.getValue(),lastTargetId != 0);
					}
				}
			}else{
				showEmptyState();
			}
			break;
		case ATTENTION_USER:
			// Status 1 makes the next follow-button click take the unfollow-confirmation path.
			user.setFollowStatus(1);
			followLayout.setVisibility(View.GONE);
			followButton.setText("已关注");
			// Other screens are told to refresh because follow counts and lists change.
			appLogic.notifyRefresh();
			break;
		case UNATTENTION_USER:
			// Status 0 makes the next follow-button click send a follow request directly.
			user.setFollowStatus(0);
			followLayout.setVisibility(View.VISIBLE);
			followButton.setText("加关注");
			appLogic.notifyRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object error,
			int errorCode) {
		// An error is shown only when handleErrorCode returns true, and only failures of the
		// target list request are toasted.
		if(handleErrorCode(errorCode)){
			switch (actionType) {
			case HE_TARGET_LIST:
				ToastUtils.show(error);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.back_btn:
        	finish();
        	break;
        case R.id.user_avatar:
        	ArrayList<String> photoList = new ArrayList<String>();
			// This assumes user is set; it can be null before the first result on an id-only
			// start.
			photoList.add(user.getIcon());
			ShowPhotosActivity.launch(HeTargetListActivity.this, photoList, "user", 0);
			break;
        case R.id.user_chat:
        	if(user !=null && user.getId() == getLoginUser().getMemberId()){
				Intent intent = new Intent(HeTargetListActivity.this,MyDetailActivity.class);
				startActivity(intent);
			}else if(user != null){
				Intent intent = new Intent(HeTargetListActivity.this,ChatActivity.class);
		  		// The chat partner id is the member id prefixed with "vvli__".
		  		intent.putExtra("userId", "vvli__"+user.getId());
		  		startActivity(intent);
			}
        	break;
        case R.id.follow_btn:
        	// A followed user (status 1 or 2) gets a confirmation dialog before unfollowing.
        	// Status 0 sends a follow request, and any other status does nothing.
        	if(user.getFollowStatus() == 1 || user.getFollowStatus() == 2){
        		ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(this);
				confirmDialog.setMessage("确定不再关注此人?");
				CancelDialogListener cancel = new CancelDialogListener(this);
				TargetDeleteListener ok = new TargetDeleteListener(this);
				confirmDialog.setPositiveButton(R.string.dialog_ok,cancel);
				confirmDialog.setNegativeButton(R.string.dialog_cancel, ok);
				confirmDialog.show();
        	}else{
        		if(user.getFollowStatus() == 0){
    				appLogic.getContactManager().getTargetService().follow(user.getId(), this);
    			}
        	}
			break;
		default:
			break;
		}
	}
}
