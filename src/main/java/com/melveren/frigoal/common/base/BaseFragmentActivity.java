/*
 * Abstract base for the fragment-hosting activities, working like BaseActivity. onCreate sets up
 * the notification manager, LogicManager and the message-store listener before calling initLayout,
 * initViews and initData, and onDestroy removes the listener. One loading dialog under managed id
 * 8 is shared by onCreateDialog, showLoadingDialog and dismissDialog. showReloginDialog raises the
 * token-expiry prompt for handleErrorCode here and for BaseFragment, guarded by
 * VvliApplication.isLoggedIn. onStop and onResume report the app going to the background and back
 * to PrioService, and chat messages become notifications, with the sender looked up locally or
 * fetched.
 */
package com.melveren.frigoal.common.base;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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

public abstract class BaseFragmentActivity extends FragmentActivity implements DialogInterface.OnKeyListener ,View.OnClickListener{

	
    public ConfirmDialogBuilder messageDialog;
    
	/**
	 * Same lifecycle as in BaseActivity: onCreateDialog builds it and dismissDialog nulls it.
	 */
	private Dialog dialog ;
	
    public LogicManager appLogic ;
	
	/**
	 * 当前Fragment。
	 */
	private BaseFragment resultFragment ; 
	
	  /**
	   * Set in onCreate; showMessageNotification relies on it.
	   */
	  protected NotificationManager notificationManager;
	    
	    /**
	     * 记录应用是否曾退到后台。
	     */
	    protected PreferenceStore sessionState = new PreferenceStore() ;
	

    /************************************ Methods ******************************************/
    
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

    public abstract void initData();
    
    
    /**
	 * 显示对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Closes and forgets a dialog that is showing, so a fresh one is built below; a hidden one
		// is reused with the new text.
		dismissDialog() ;
    	if (dialog == null) {
			dialog = new Dialog(this, R.style.filter_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.loading_progress_dialog);
		}
		if (args != null && args.getString("msg") != null) {
			String msg = args.getString("msg");
			TextView tv = (TextView) dialog
					.findViewById(R.id.loading_progress_dialog_description);
			tv.setText(msg);
		}
		return dialog;
	}
    
    
    /**
	 * 关闭对话框
	 */
	public final void dismissDialog() {
		// Unlike BaseActivity's version, this also runs while finishing; a hidden dialog is kept.
		if (dialog != null){
			if(dialog.isShowing()){
				dialog.cancel();
				dialog.dismiss();
				// Removing managed dialog 8 makes the next showDialog(8) go through onCreateDialog
				// again.
				removeDialog(8);
				dialog = null;
			}
		}
	}

    /**
     * Shows the loading dialog with msg, as BaseActivity does.
     */
    public final void showLoadingDialog(String msg) {
		if (isFinishing()) return;
		// showDialog builds and shows the dialog at once, so the next block only re-shows a dialog
		// that was kept hidden, updating its text when msg is not null.
		if (dialog == null) {
			Bundle bundle = new Bundle();
			bundle.putString("msg", msg);
			showDialog(8, bundle);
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

    public final void showLoadingDialogRes(int msgId) {
		showLoadingDialog(getString(msgId));
	}

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    	// Returning false leaves every key to the dialog's default handling.
    	return false;
    }

    /**
     * 显示重新登录对话框。
     */
    public final void showReloginDialog(){
    	
		// Guarded only by the flag, which callers set to true afterwards. The dialog can't be
		// cancelled, and its only button logs out through FragmentLogoutDialogListener.
		if (!VvliApplication.isLoggedIn){
			dismissDialog();
			if(messageDialog==null) messageDialog = new ConfirmDialogBuilder(this);
			messageDialog.setMessage(getResources().getString(
					R.string.dialog_fail_login));
			FragmentLogoutDialogListener logoutDialogListener = new FragmentLogoutDialogListener(this);
			messageDialog.setNegativeButton(R.string.dialog_fail_login_confirm, logoutDialogListener);
			messageDialog.setCancelable(false);
			messageDialog.create().show();
		}
    }
    
	/**
	 * 检测token是否有效，无效的话强制退出登录。
	 */
	public final boolean handleErrorCode(int errorCode) {
		// Same contract as BaseActivity's version: true for any other code, false for 100001 to
		// 100003, with the dialog shown only for the first of those while the flag is false.
		if (errorCode ==100001
				||errorCode ==100002
				|| errorCode == 100003) {
			// 如果登录界面没有弹出。
			if (this != null && !this.isFinishing() && !VvliApplication.isLoggedIn) {
				showReloginDialog();
				VvliApplication.isLoggedIn = true;
				return false;
			}
			return false ;
		}
		return true ;

	}
	
    /**
     * 把LoginUser暴露一下。
     */
    protected final LoginUser getLoginUser(){
    	return appLogic.getSessionManager().getLoginUser() ;
    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	   super.onActivityResult(requestCode, resultCode, data);
	   // Runs after the framework's own dispatch.
	   if(resultFragment!=null)resultFragment.onActivityResult(requestCode, resultCode, data);
   }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null rather than savedInstanceState keeps FragmentActivity from restoring saved
		// fragments.
		super.onCreate(null);
		// "notification" equals Context.NOTIFICATION_SERVICE.
		notificationManager = (NotificationManager) getSystemService("notification");
		appLogic = LogicManager.getInstance() ;
		appLogic.getMessageStore().addListener(this);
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
	    TrackAgent.currentEvent().onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
		//友盟，统计页面
		MobclickAgent.onResume(this);
		TrackAgent.currentEvent().onResume(this);
		// onStop sets this when the whole app has left the foreground; clearing it here makes
		// PrioService.onAppForeground run once per return.
		if (sessionState.isActive()) {
			sessionState.setActive(false);
			PrioService.onAppForeground();
		}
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
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
    
    /**
     * 通知给用户。
     */
    public final void showMessageNotification(EMMessage message) {
		// Nothing is built or posted unless the app runs in the foreground.
		if (EasyUtils.isAppRunningForeground(BaseFragmentActivity.this)) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this);
			builder.setSmallIcon(getApplicationInfo().icon).setWhen(
					System.currentTimeMillis()).setAutoCancel(true);
			String digest = CommonUtils.getMessageDigest(message, BaseFragmentActivity.this);
			String st2 = getResources().getString(R.string.expression);
			User user = null ;
			String from= message.getFrom();
			// Same id scheme as BaseActivity: a single part is wrapped directly in a User;
			// otherwise arr[1] is looked up among friends, then among stored users.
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
				if (message.getType() == Type.TXT)
					builder.setTicker(user.getNick() + ": "
							+ digest.replaceAll("\\[.{2,3}\\]", st2));
				else
					builder.setTicker(user.getNick() + ": " + digest);
				Intent intent = new Intent(BaseFragmentActivity.this, MainActivity.class);

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingIntent = PendingIntent.getActivity(BaseFragmentActivity.this, 11, intent, PendingIntent.FLAG_ONE_SHOT);
				
				builder.setContentIntent(pendingIntent);
				Notification notification = builder.build();
				// Id 11 matches the PendingIntent request code; the cancel right after removes the
				// notification again.
				notificationManager.notify(
						11, notification);
				notificationManager.cancel(11);
			}else{
				// For an unknown sender, the user is fetched remotely by Long.parseLong of the
				// second id part, and the prepared builder, digest and expression text are passed
				// to the callback built here.
				LogicManager.getInstance().getContactManager().getTargetService().
				fetchTargets(Long.parseLong(message.getFrom().split("__")[1]), new MessageNotificationListener(BaseFragmentActivity.this, message, builder, digest, st2));
			}
		}
	}
}
