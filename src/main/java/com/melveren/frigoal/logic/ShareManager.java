package com.melveren.frigoal.logic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lorvirex.share.BMShare;
import com.lorvirex.share.ErrorInfo;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.listener.BMShareListener;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.ToastUtils;
import com.tencent.connect.common.a_2;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Sharing and third-party sign-in: one instance, bound by init to the screen that uses it.
 */
public final class ShareManager {

    static final String WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

    private static ShareManager instance;

    private Activity activity;
    private ShareCallback callback;
    /** Hears the QQ, Qzone and Weibo answers; WeChat answers go to wxapi.WXEntryActivity. */
    private final ShareResultListener resultListener = new ShareResultListener();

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

    /** Shares a web page (title, content, link, image tag) to a WeChat friend. */
    public void shareWeixin(String title, String content, String url, Object tag, ShareCallback callback) {
        sendWeixin(title, content, url, tag, callback, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares a web page to the WeChat moments. */
    public void shareWeixinCircle(String title, String content, String url, Object tag, ShareCallback callback) {
        sendWeixin(title, content, url, tag, callback, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void sendWeixin(String title, String content, String url, Object tag, ShareCallback callback, int scene) {
        this.callback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        Bitmap thumb = thumbOf(tag);
        if (thumb != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /** Shares a link to a QQ friend. */
    public void shareQQ(String title, String content, String url, Object tag) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        String path = imagePathOf(tag);
        if (path != null) {
            params.putString("imageLocalUrl", path);
        } else if (tag instanceof String) {
            params.putString("imageUrl", (String) tag);
        }
        params.putString("appName", activity.getString(R.string.app_name));
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext()).a(activity, params, resultListener);
    }

    /** Shares a link to the QQ zone. */
    public void shareQZone(String title, String content, String url, Object tag) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        ArrayList<String> images = new ArrayList<String>();
        String path = imagePathOf(tag);
        if (path != null) {
            images.add(path);
        } else if (tag instanceof String) {
            images.add((String) tag);
        }
        params.putStringArrayList("imageUrl", images);
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext()).c(activity, params, resultListener);
    }

    /** Shares the content and link to Weibo through the share module's Weibo page. */
    public void shareSina(String content, String url, Object tag) {
        ShareData data = new ShareData();
        data.setText(content);
        data.setTarget_url(url);
        // Only a local image goes along; a URL tag gives no image path.
        data.setImagePath(imagePathOf(tag));
        new BMShare(activity, resultListener).doListShare(BMPlatform.PLATFORM_SINAWEIBO, data);
    }

    /** Hands a QQ answer that comes back as an activity result to the share listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a_2.a(data, resultListener);
    }

    /** The image a tag names: a drawable id, or a local file path; null for a URL or nothing. */
    private Bitmap thumbOf(Object tag) {
        if (tag instanceof Integer) {
            return BitmapFactory.decodeResource(activity.getResources(), (Integer) tag);
        }
        if (tag instanceof String && new File((String) tag).isFile()) {
            return BitmapFactory.decodeFile((String) tag);
        }
        return null;
    }

    /** A local file holding the image a tag names (a drawable is written out once); else null. */
    private String imagePathOf(Object tag) {
        if (tag instanceof String) {
            return new File((String) tag).isFile() ? (String) tag : null;
        }
        if (!(tag instanceof Integer)) {
            return null;
        }
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File file = new File(dir, "share_" + tag + ".png");
        if (!file.isFile()) {
            Bitmap bitmap = thumbOf(tag);
            if (bitmap == null) {
                return null;
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                if (!written) {
                    file.delete();
                    return null;
                }
            } catch (IOException e) {
                file.delete();
                return null;
            }
        }
        return file.getPath();
    }

    /** Tells the user how a QQ, Qzone or Weibo share ended. */
    private static final class ShareResultListener implements IUiListener, BMShareListener {

        @Override
        public void onComplete(Object response) {
            ToastUtils.show(R.string.share_success);
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.show(R.string.share_failed, ToastUtils.ToastStatus.ERROR);
        }

        @Override
        public void onSuccess(String platformName) {
            ToastUtils.show(R.string.share_success);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(R.string.share_canceled);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ToastUtils.show(R.string.share_failed, ToastUtils.ToastStatus.ERROR);
        }
    }
}
