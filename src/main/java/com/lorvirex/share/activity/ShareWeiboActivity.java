/*
 * Runs a Weibo share from a hosting activity: it registers the Weibo API with the Sina app id from
 * SPHelper and hands the static share data to SinaShare when the client is installed, otherwise it
 * shows a toast and finishes. The result returns through onNewIntent, which passes the intent to
 * the Weibo API with this object as handler only when the platform is Sina Weibo. onResponse then
 * reports success, cancel or failure to the static listener and finishes. The statics are cleared
 * on destroy, so each launch must set them again.
 */
package com.lorvirex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.lorvirex.common.base.MWActivity;
import com.lorvirex.common.util.DebugLog;
import com.lorvirex.common.util.SPHelper;
import com.lorvirex.common.util.Util;
import com.lorvirex.share.ErrorInfo;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.domain.SinaShare;
import com.lorvirex.share.listener.BMShareListener;

public class ShareWeiboActivity implements IWeiboHandler.Response,MWActivity.AdActivityImplementation {

    private Activity mActivity;
    
    private IWeiboShareAPI iWeiboShareAPI;  //分享到微博的API
    
    public static ShareData shareData;
    
    public static BMShareListener listener;
    
    /**
     * Kept from doShare so onNewIntent can tell whether an incoming intent is a Weibo response.
     */
    private BMPlatform platform;
    
    public ShareWeiboActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCreate() {
        mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        doShare();
    }

    protected void doShare() {
        // Stored without a null check; a missing value only means later responses are ignored.
        platform = (BMPlatform) mActivity.getIntent().getExtras().get("platform");
        
        String sinaAppId = SPHelper.create().getShareSinaAppId();
        iWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, sinaAppId);
        iWeiboShareAPI.registerApp();
        if (iWeiboShareAPI.isWeiboAppInstalled()) {//这个方法判断是否安装微博客户端
            new SinaShare(mActivity, shareData).shareToSina();//分享到新浪微博
        } else {
            Toast.makeText(mActivity, "未安装新浪微博或微博版本过低。。。", Toast.LENGTH_SHORT).show();
            DebugLog.v("There is no Weibo or the version is too low");
            mActivity.finish();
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
    public void onRestart() {
        Util.dismissDialog();
        mActivity.finish();
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the new one.
        mActivity.setIntent(intent);

        if (platform == BMPlatform.PLATFORM_SINAWEIBO) {
            iWeiboShareAPI.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Codes other than 0, 1 and 2 match no case, so no callback runs, but the activity still
        // finishes below.
        switch (response.errCode) {
            case 0:
                // 分享成功
                if (listener != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setErrorMessage(response.errMsg);
                    listener.onSuccess(BMPlatform.getPlatformName(BMPlatform.PLATFORM_SINAWEIBO));
                }
                break;
            case 1:
                // 取消
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case 2:
                // 失败
                if ("auth faild!!!!".equals(response.errMsg)) {
                    iWeiboShareAPI.registerApp();
                } else {
                    if (listener != null) {
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setErrorMessage(response.errMsg);
                        listener.onError(errorInfo);
                    }
                }
                break;
        }
        mActivity.finish();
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
}
