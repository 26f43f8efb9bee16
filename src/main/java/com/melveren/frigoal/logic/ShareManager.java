package com.melveren.frigoal.logic;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sharing and third-party sign-in: one instance, bound by init to the screen that uses it.
 */
public final class ShareManager {

	static final String WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
	static final String QQ_PACKAGE = "com.tencent.mobileqq";

	private static ShareManager instance;

	private Activity activity;
	private ShareCallback callback;

	private ShareManager() {
	}

	public static synchronized ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	/**
	 * Binds this manager to activity; callback (may be null) hears of the shares it starts.
	 */
	public ShareManager init(Activity activity, ShareCallback callback) {
		this.activity = activity;
		this.callback = callback;
		return this;
	}

	/** Whether WeChat is installed, as the WeChat SDK reports it. */
	public boolean isWeixinInstalled() {
		return WXAPIFactory.createWXAPI(activity, WX_APP_ID).isWXAppInstalled();
	}

	/** Whether the QQ app is installed on the device. */
	public boolean isQQInstalled() {
		try {
			activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
