/*
 * Reads a platform extra from the hosting activity's intent and starts a QQ or Qzone share with
 * the static listener and share data. Those statics are read when onCreate runs and cleared in
 * onDestroy, so they must be set again before each launch. The host forwards its lifecycle calls
 * here, and a restart closes the activity.
 */
package com.lorvirex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.lorvirex.common.base.MWActivity;
import com.lorvirex.common.util.Util;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.QQOpenShare;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.domain.SinaShare;
import com.lorvirex.share.listener.BMShareListener;

public class ShareActivity implements MWActivity.AdActivityImplementation {

	private Activity mActivity;
	/**
	 * Static so the callback can be handed over before the activity exists; because onDestroy
	 * nulls it, a later launch without resetting it shares with no listener.
	 */
	public static BMShareListener listener;
	public static ShareData shareData;
	private IWeiboShareAPI iWeiboShareAPI;
	private SinaShare sinaShare;

	public ShareActivity(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void onCreate() {
		mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		doShare();
	}

	protected void doShare() {
		// The extras bundle must exist, and a missing "platform" key gives null, so nothing is
		// shared; any platform other than QQ or Qzone reaches default and also does nothing.
		BMPlatform platform = (BMPlatform) mActivity.getIntent().getExtras()
				.get("platform");
		if (platform != null) {
			switch (platform) {
			case PLATFORM_QQ:
				new QQOpenShare(mActivity, "QQ", listener, shareData).shareToQQ();
				break;
			case PLATFORM_QZONE:
				new QQOpenShare(mActivity, "Qzone", listener, shareData).shareToQzone();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onDestroy() {
		Util.dismissDialog();
		shareData = null;
		listener = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent newIntent) {
	}

	@Override
	public void onRestart() {
		// Coming back to this activity after it was stopped closes it, along with any dialog still
		// showing.
		Util.dismissDialog();
		mActivity.finish();
	}
}
