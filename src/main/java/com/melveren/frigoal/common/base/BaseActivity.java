/*
 * Abstract base for the app's plain activities. onCreate fetches LogicManager, registers the
 * activity with its message store and then calls initLayout, initViews and initData in that order;
 * onDestroy unregisters it. A single loading dialog under managed id 8 is shared by
 * onCreateDialog, showLoadingDialog and dismissDialog, while the header, bottom bar and empty-list
 * helpers look their views up by id on each call. The three token error codes raise a logout
 * dialog guarded by the static VvliApplication.isLoggedIn flag, and onStop and onResume report the
 * app leaving and regaining the foreground to PrioService. Incoming chat messages can become a
 * notification, with the sender found in local repositories or fetched remotely.
 */
package com.melveren.frigoal.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.component.domain.User;
import com.easemob.component.utils.CommonUtils;
import com.easemob.util.EasyUtils;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.receive.PrioService;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.component.calligraphy.CalligraphyContextWrapper;
import com.melveren.frigoal.logic.LogicManager;
import com.umeng.analytics.MobclickAgent;
import com.lorvirex.TrackAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * The only loading dialog: onCreateDialog builds it, and dismissDialog nulls it after removing
	 * managed dialog 8, so the next show builds a fresh one.
	 */
	private Dialog dialog ;
	

	/**
	 * Built lazily by handleErrorCode and reused for later relogin prompts, so its message and
	 * button are set again each time.
	 */
	public ConfirmDialogBuilder messageDialog ;

    protected LinearLayout headerLayout ;
    
    protected LinearLayout bottomLayout ;
   
 	protected TextView titleView2, rightTextView ;
    protected ImageView iconView ;
    
    public LogicManager appLogic ;
    
    /**
     * The Bundle onCreate received, null on a first launch.
     */
    protected Bundle savedState ;
    
    /**
     * Set in onCreate and also read by MessageNotifyListener, so showMessageNotification must not
     * run before onCreate.
     */
    protected NotificationManager notificationManager;
    
    /**
     * 记录应用是否曾退到后台。
     */
    protected PreferenceStore sessionState = new PreferenceStore() ;

    public static void showResultMsg(Context context,int resId){
    	ActivityUtils.showMessage(context, resId);
    }
    
    /**
	 * 初始化布局文件
	 */
	public abstract void initLayout();

	/**
	 * 初始化控件
	 */
	public abstract void initViews();

	
    /**
     * Must run after the content view is set; before that findViewById returns null and hideHeader
     * stays a no-op.
     */
    public final void initHeaderLayout(){
        headerLayout = (LinearLayout)findViewById(R.id.header_layout) ;
    }
    
    /**
     * true hides the header with GONE so it takes no space, false shows it; nothing happens until
     * initHeaderLayout has found the header.
     */
    public final void hideHeader(boolean flag){
    	if(headerLayout!=null)headerLayout.setVisibility(flag?View.GONE:View.VISIBLE);
    }
    
    public abstract void initData();
    
    /**
     * 设置右边的按钮。
     */
    public final void setRightText(String text,int drawableId,int backGroundResourceId){
    	// There is no null check, so the current layout must contain right_text_view or this
    	// throws NullPointerException. drawableId goes on the left side, 0 means no drawable, and
    	// the text colour is always font_white.
    	rightTextView = (TextView)findViewById(R.id.right_text_view) ;
    	rightTextView.setText(text);
    	rightTextView.setTextColor(getResources().getColor(R.color.font_white));
    	rightTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    	rightTextView.setBackgroundResource(backGroundResourceId);
    }
    
    public final void setTitleText(String text){
    	// Needs header_layout_title in the current layout, otherwise this throws
    	// NullPointerException.
    	titleView2 = (TextView)findViewById(R.id.header_layout_title);
    	titleView2.setText(text);
    }
    
    /**
     * 设置Toolbar图标
     */
    public final void setIconResource(int resId){
    	// Needs header_layout_icon in the layout; the view is looked up again on every call.
    	iconView = (ImageView)findViewById(R.id.header_layout_icon); 
    	iconView.setImageResource(resId);
    }
    
    /**
     * 把LoginUser暴露一下。
     */
    public final LoginUser getLoginUser(){
    	// Depends on appLogic, which only onCreate sets.
    	return appLogic.getSessionManager().getLoginUser() ;
    }
    
    public final void dismissDialog() {
		// A dialog that is hidden but not null is kept, and so is any dialog while the activity is
		// finishing.
		if (dialog != null && !isFinishing()){
			if(dialog.isShowing()){
				dialog.cancel();
				dialog.dismiss();
				// Dropping managed dialog 8 makes the next showDialog(8) call onCreateDialog again
				// instead of reusing the cached dialog; nulling the field lets onCreateDialog
				// build a new Dialog.
				removeDialog(8);
				dialog = null;
			}
		}
	}
    
    
    /**
     * The positive button only closes the prompt. The negative button hands mode, item, clientId
     * (as the transaction id), payType, msg and bankDetail to SetPayPwdDialogListener, which
     * starts SetPayPwdActivity from the given activity.
     */
    public final void showSetPayPwdDialog(Activity activity,String msg,String item,int mode,String clientId,int payType,BankDetail bankDetail){
    	ConfirmDialogBuilder payPwdDialog = new ConfirmDialogBuilder(this);
		payPwdDialog.setMessage(msg);
		DismissDialogListener dismissListener = new DismissDialogListener(this);
		SetPayPwdDialogListener setPayPwdDialogListener = new SetPayPwdDialogListener(this,mode,activity,item,clientId,payType,msg,bankDetail);
		payPwdDialog.setPositiveButton(R.string.dialog_forgot_pwd_confirm,dismissListener);
		payPwdDialog.setNegativeButton(R.string.set_pay_pwd_dialog_confirm,setPayPwdDialogListener);
		payPwdDialog.show();
    }
    
    /**
	 * 检测token是否有效，无效的话强制退出登录。
	 */
	public final boolean handleErrorCode(int errorCode) {
		// Returns true for any code other than 100001, 100002 and 100003, so the caller may go on;
		// those three always return false. Only the first of them seen while
		// VvliApplication.isLoggedIn is false shows the dialog. The flag is then set to true, so
		// later ones return false silently while it stays true.
		if (errorCode == 100001
				|| errorCode == 100002
				|| errorCode == 100003) {
			// 如果登录界面没有弹出。
			if (this != null && !this.isFinishing() && !VvliApplication.isLoggedIn) {
				if (!VvliApplication.isLoggedIn){
					dismissDialog();
					if(messageDialog==null) messageDialog = new ConfirmDialogBuilder(this);
					// The dialog can't be cancelled and has only the logout button, so the user
					// has to go through LogoutDialogListener.
					messageDialog.setMessage(getResources().getString(
							R.string.dialog_fail_login));
					LogoutDialogListener logoutDialogListener = new LogoutDialogListener(this);
					messageDialog.setNegativeButton(R.string.dialog_fail_login_confirm, logoutDialogListener);
					messageDialog.setCancelable(false);
					messageDialog.create().show();
				}
				VvliApplication.isLoggedIn = true;
				return false;
			}
			return false ;
		}
		return true ;

	}
    
    @Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Closes and forgets a dialog that is showing, so a new Dialog is built below; a hidden
		// one is reused.
		dismissDialog() ;
    	if (dialog == null) {
			// Uses the filter_dialog style, no title and no cancel on outside touch; the layout
			// must contain loading_progress_dialog_description.
			dialog = new Dialog(this, R.style.filter_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.loading_progress_dialog);
		}
		// For example, showLoadingDialog("Loading") puts "Loading" in the bundle and it becomes
		// the description text; a null msg leaves the layout's own text.
		if (args != null && args.getString("msg") != null) {
			String msg = args.getString("msg");
			TextView tv = (TextView) dialog
					.findViewById(R.id.loading_progress_dialog_description);
			tv.setText(msg);
		}
		return dialog;
	}
    
    /**
     * 显示正在加载的对话框。
     */
    public final void showLoadingDialog(String msg) {
		// Skipped while finishing. A kept hidden dialog shows with the new message.
		if(isFinishing()) return ;
    	// showDialog runs onCreateDialog, which assigns the field, and the framework then shows
    	// the dialog at once, so the block below is skipped. That block only fires for a dialog
    	// that was kept hidden.
    	if (dialog == null) {
    		Bundle bundle  = new Bundle();
    		bundle.putString("msg", msg);
    		showDialog(8,bundle);
		}
		
		if (dialog != null && !dialog.isShowing()) {
			if (msg != null) {
				TextView tv = (TextView) dialog
						.findViewById(R.id.loading_progress_dialog_description);
				tv.setText(msg);
			}
			dialog.show();
		}
	}
    
    /**
     * 用字符串资源来显示。
     */
    public final void showLoadingDialogRes(int msgId) {

		// msgId must be a valid string resource, otherwise getString throws
		// Resources.NotFoundException.
		showLoadingDialog(getString(msgId));
	}
    
    
    
    public final void setBottomVisible(boolean visible) {
    	// Looked up anew on each call, so it follows the current content view; a layout without
    	// bottom_layout ignores this.
    	bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout ) ;
    	if(bottomLayout!=null){
    		bottomLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    	}
	}

	/**
	 * Shows or hides the layout's loading view (ll_loading); a layout without one ignores this.
	 */
	public final void setLoadingVisible(boolean visible) {
		View view = findViewById(R.id.ll_loading);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows or hides the layout's empty-list hint (tips_ll); a layout without one ignores this.
	 */
	public final void setEmptyVisible(boolean visible) {
		View view = findViewById(R.id.tips_ll);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Sets the text of the empty-list hint (tips_tv).
	 */
	public final void setEmptyText(String text) {
		TextView view = (TextView) findViewById(R.id.tips_tv);
		if (view != null) {
			view.setText(text);
		}
	}

	/**
	 * The empty-list hint's button (default_menu_tv), set by setEmptyButton.
	 */
	protected TextView emptyButton;

	/**
	 * Sets the image of the empty-list hint (tips_iv).
	 */
	public final void setEmptyImage(int resId) {
		ImageView view = (ImageView) findViewById(R.id.tips_iv);
		if (view != null) {
			view.setImageResource(resId);
		}
	}

	/**
	 * Shows the empty-list hint's button (default_menu_tv) with a text, a text colour resource and
	 * a background resource.
	 */
	public final void setEmptyButton(String text, int colorId, int backgroundId) {
		// Stays null when the layout has no default_menu_tv, so subclasses have to check it before
		// use.
		emptyButton = (TextView) findViewById(R.id.default_menu_tv);
		if (emptyButton != null) {
			emptyButton.setVisibility(View.VISIBLE);
			emptyButton.setText(text);
			// colorId is a colour resource id, resolved here, not a colour value.
			emptyButton.setTextColor(getResources().getColor(colorId));
			emptyButton.setBackgroundResource(backgroundId);
		}
	}

	// ========================================================
	// LifeCyle
	// ========================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedState = savedInstanceState ;
		// appLogic, the listener and notificationManager are all ready before the three init hooks
		// run, so subclasses can use them there.
		appLogic = LogicManager.getInstance() ;
		// Paired with removeListener in onDestroy.
		appLogic.getMessageStore().addListener(this);
		// "notification" is the value of Context.NOTIFICATION_SERVICE.
		notificationManager = (NotificationManager) getSystemService("notification");
		initLayout() ;
		initViews() ;
		initData() ;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appLogic.getMessageStore().removeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟，统计页面
		MobclickAgent.onPause(this);
	    // Both analytics pauses match the resume calls in onResume.
	    TrackAgent.currentEvent().onPause(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
		//友盟，统计页面
		MobclickAgent.onResume(this);
		TrackAgent.currentEvent().onResume(this);
		// onStop sets this flag only when the whole app has left the foreground, and it is cleared
		// here, so PrioService.onAppForeground runs once per return rather than on every activity
		// switch.
		if (sessionState.isActive()) {
			sessionState.setActive(false);
			PrioService.onAppForeground();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		//是否退出到后台
		if(!VvliApplication.getInstance().isAppOnForeground()){
			sessionState.setActive(true);
			PrioService.onAppBackground(getClass());
		}
	}

	@Override
    protected void attachBaseContext(Context newBase) {
        // Every Context use of this activity, layout inflation included, goes through
        // CalligraphyContextWrapper.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
    
    /**
     * 通知给用户。
     */
    public final void showMessageNotification(EMMessage message){
    	// Returns at once unless the app is in the foreground, so notifications are only posted
    	// while it runs visibly.
    	if (!EasyUtils.isAppRunningForeground(BaseActivity.this)) return ;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		builder.setSmallIcon(getApplicationInfo().icon).setWhen(
				System.currentTimeMillis()).setAutoCancel(true);
		String digest = CommonUtils.getMessageDigest(message, BaseActivity.this);

		String st2 = getResources().getString(R.string.expression);
		User user = null ;
		String from= message.getFrom();
		// Sender ids are split on "__". "abc" gives one part and is wrapped directly in a User.
		// "x__42" gives arr[1] "42", which is looked up first among friends and then among stored
		// users.
		String[] arr = from.split("__");
		if(arr.length<2){
			user = new User(from);
		}else{
			Friend friend  = LogicManager.getInstance().getTaskStore().getFriendRepository().findByUserId(arr[1]);
			if(friend!=null){
				user = new User();
				user.setAvatar(friend.getMemeberUser().getIcon());
				user.setHeader(friend.getPinyin());
				user.setNick(friend.getMemeberUser().getName());
				user.setUsername(friend.getMemeberUser().getName());
			}else{
				com.melveren.frigoal.common.bean.User  gameUser = LogicManager.getInstance().getTaskStore().getUserRepository().findById(arr[1]);
				if(gameUser!=null){
					user = new User();
					user.setAvatar(gameUser.getIcon());
					user.setHeader(gameUser.getName());
					user.setNick(gameUser.getName());
					user.setUsername(gameUser.getName());
				}
			}
		}

		if(user!=null){
			// For text messages, every bracketed token of two or three characters is replaced with
			// the expression string; for example, "hi [ab]" becomes "hi " followed by that string.
			if (message.getType() == Type.TXT)
				builder.setTicker(user.getNick() + ": "
						+ digest.replaceAll("\\[.{2,3}\\]", st2));
			else
				builder.setTicker(user.getNick() + ": " + digest);
			Intent intent = new Intent(BaseActivity.this, MainActivity.class);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// With request code 11 and FLAG_ONE_SHOT, the PendingIntent opens MainActivity in a
			// new task and can fire only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(BaseActivity.this, 11, intent,  PendingIntent.FLAG_ONE_SHOT);
			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			// The same id 11 is used here and in MessageNotifyListener, so each post replaces the
			// previous one, and the cancel right after removes it again.
			notificationManager.notify(
					11, notification);
			notificationManager.cancel(11);
		}else{
			// For an unknown sender, the user is fetched remotely by the numeric second part of
			// the id; a non-numeric part throws NumberFormatException. MessageNotifyListener then
			// completes the already filled builder and posts the notification.
			LogicManager.getInstance().getContactManager().getTargetService().fetchTargets(Long.parseLong(message.getFrom().split("__")[1]), new MessageNotifyListener(this, message, builder, digest, st2));
		}
    }
	

}
