/*
 * Abstract base for the app's fragments. onCreate casts the host activity to BaseFragmentActivity
 * and registers the fragment with LogicManager's message store, and onDestroy unregisters it.
 * onCreateView only records the inflater and container and returns Fragment's default view, so
 * subclasses supply rootView, which findViewById reads. Token errors go to the host's
 * showReloginDialog.
 */
package com.melveren.frigoal.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.logic.LogicManager;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	 /************************************ Variables ****************************************/
	protected LayoutInflater layoutInflater ;
	/**
	 * Set in onCreate; a host that is not a BaseFragmentActivity makes that cast throw
	 * ClassCastException.
	 */
	public BaseFragmentActivity parentActivity ;
	public LogicManager appLogic ; // LogicManager的引用.
	protected View rootView ;
	
	protected ViewGroup mContainer ;
	
	public String TAG = getClass().getCanonicalName() ;
    /************************************ Methods ******************************************/
    
    /**
	 * 把LoginUser暴露一下。
	 */
	public final LoginUser getLoginUser(){
		return appLogic.getSessionManager().getLoginUser() ;
	}
	
	/**
	 * 检测token是否有效，无效的话强制退出登录。
	 */
	public final boolean handleErrorCode(int errorCode) {
		// Returns true for any code other than 100001 to 100003. Those three always return false,
		// and the relogin dialog only appears if the host is alive and the flag is still false.
		if (errorCode ==100001
				||errorCode ==100002
				|| errorCode == 100003) {
			// 如果登录界面没有弹出。
			if (parentActivity != null && !parentActivity.isFinishing()) {
				parentActivity.showReloginDialog();
				// As in the activities, later token errors skip the dialog while the flag stays true.
				VvliApplication.isLoggedIn = true;
			}
			return false;
		}
		return true ;

	}
	
	/**
	 *  simple view find.
	 */
	public final View findViewById(int viewId){
		// The subclass must set rootView before this is used, otherwise it throws
		// NullPointerException.
		return rootView.findViewById(viewId) ;
	}

	/************************************ Lifecycle ****************************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult( requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getClass().getCanonicalName() ;
		LogUtils.log();
		
		/*parentActivity*/
		parentActivity = (BaseFragmentActivity)getActivity();
		/* appLogic */
		appLogic = LogicManager.getInstance() ;
		appLogic.getMessageStore().addListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater comes from the host activity, not from the inflater argument.
		this.layoutInflater = getActivity().getLayoutInflater();
		this.mContainer = container ;
		return super.onCreateView(layoutInflater,container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		appLogic.getMessageStore().removeListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {

		super.onPause();
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
