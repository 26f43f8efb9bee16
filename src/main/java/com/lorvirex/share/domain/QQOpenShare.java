/*
 * Builds the parameter Bundle for a QQ or Qzone share from a ShareData and passes it, with a
 * MyQQShareUIListener wrapping this object, to a Tencent instance made from the QQ app id in
 * SPHelper. The flag given at construction decides which branch the UI listener takes, and the
 * activity, flag and listener are package-private so that listener can reach them. Nothing is sent
 * when the share data is null.
 */
package com.lorvirex.share.domain;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.lorvirex.common.util.SPHelper;
import com.lorvirex.share.listener.BMShareListener;

import java.util.ArrayList;

public class QQOpenShare {
    private Tencent mTencent;
    Activity act;
    String flag;
    BMShareListener listener;
    private ShareData shareData;

    /**
     * init runs at once, so SPHelper must be readable when this object is built.
     */
    public QQOpenShare(Activity activity, String flag, BMShareListener listener, ShareData data) {
        this.act = activity;
        this.flag = flag;
        this.listener = listener;
        this.shareData = data;
        init(act);
    }

    private void init(Activity act) {
        String qqAppId = SPHelper.create().getShareQQAppId();
        boolean shareSDKOpen = SPHelper.create().getShareSDKOpen();
        // mTencent is created here when the share SDK switch is off and flag is "QQ" or "Qzone";
        // otherwise the share methods create it on first use.
        if (!shareSDKOpen) {
            if ("QQ".equals(flag)) {
                mTencent = Tencent.createInstance(qqAppId, act.getApplicationContext());
            } else if ("Qzone".equals(flag)) {
                mTencent = Tencent.createInstance(qqAppId, act.getApplicationContext());
            }
        }
    }

    /**
     * Friend share: target URL, title, summary and app name are always put, the image URL only
     * when present.
     */
    public void shareToQQ() {
        if (shareData != null) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            // 这条分享消息被好友点击后的跳转URL。
            params.putString("targetUrl",
                    shareData.getTarget_url());
            // 分享的图片URL
            if (shareData.getImageUrl() != null) {
                params.putString("imageUrl",
                        shareData.getImageUrl());
            }
            // 分享app对应的名字
            ApplicationInfo info = null;
            try {
                info = act.getPackageManager().getApplicationInfo(
                        act.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            params.putString("appName",
                    (String) act.getPackageManager().getApplicationLabel(info));

            params.putString("title",
                    shareData.getTitle());
            // 分享的消息摘要
            params.putString("summary",
                    shareData.getText());
            params.putInt("cflag", 0);

            // Covers the case where init left it null because the share SDK switch was on.
            if (mTencent == null) {
                mTencent = Tencent.createInstance(SPHelper.create().getShareQQAppId(), act.getApplicationContext());
            }
            mTencent.a(act, params, new MyQQShareUIListener(this));
        }
    }

    public void shareToQzone() {
        if (shareData != null) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareData.getTitle());
            params.putString("summary",
                    shareData.getText());
            params.putString("targetUrl",
                    shareData.getTarget_url());
            // Qzone takes its images as a list; with no image URL an empty list is still put.
            ArrayList<String> imageUrls = new ArrayList<String>();
            if (shareData.getImageUrl() != null) {
                imageUrls.add(shareData.getImageUrl());
            }
            params.putStringArrayList("imageUrl",
                    imageUrls);

            if (mTencent == null) {
                mTencent = Tencent.createInstance(SPHelper.create().getShareQQAppId(), act.getApplicationContext());
            }
            mTencent.c(act, params, new MyQQShareUIListener(this));
        }
    }
}
