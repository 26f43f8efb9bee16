package com.lorvirex.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvirex.common.base.MWActivity;
import com.lorvirex.share.activity.ShareActivity;
import com.lorvirex.share.activity.ShareWeiboActivity;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.listener.BMShareListener;

/**
 * Starts a share on one platform: the QQ / Qzone page (ShareActivity) or the Weibo page
 * (ShareWeiboActivity), each hosted by MWActivity with the platform in the "platform" extra. The
 * listener hears how the share ended.
 */
public class BMShare {

    private Context context;
    private BMShareListener listener;

    public BMShare(Context context, BMShareListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void doListShare(BMPlatform platform, ShareData shareData) {
        if (platform == null) {
            return;
        }
        Intent intent;
        switch (platform) {
            case PLATFORM_QQ:
            case PLATFORM_QZONE:
                ShareActivity.shareData = shareData;
                ShareActivity.listener = listener;
                intent = MWActivity.intentFor(context, ShareActivity.class);
                break;
            case PLATFORM_SINAWEIBO:
                ShareWeiboActivity.shareData = shareData;
                ShareWeiboActivity.listener = listener;
                intent = MWActivity.intentFor(context, ShareWeiboActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("platform", platform);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
