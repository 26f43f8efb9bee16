/*
 * Turns a ShareData into a Weibo share request and sends it through the Weibo SDK, registering the
 * app with the Sina app id from SPHelper at construction. shareToSina chooses between a
 * multi-message request, holding an optional image and a text, and a single-message request
 * holding one object, by the API level the installed client reports. The image comes from a local
 * file path first, else from a URL read on a separate thread. The text is shortened and has the
 * target URL appended.
 */
package com.lorvirex.share.domain;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.lorvirex.common.util.SPHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class SinaShare {

    private Activity mActivity;
    private IWeiboShareAPI iWeiboShareAPI;
    private ShareData shareData;

    public SinaShare(Activity activity, ShareData data) {
        mActivity = activity;
        //创建微博对象
        String sinaAppId = SPHelper.create().getShareSinaAppId();
        iWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, sinaAppId);
        iWeiboShareAPI.registerApp();
        shareData = data;
    }

    /**
     * 创建图片分享对象，没有图片时返回 null
     */
    private ImageObject getImageObj(ShareData data) {
        // Built up front but returned only when a bitmap was decoded.
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = null;
        // 设置图片
        if (data != null) {
            // The path wins over the URL when both are set; a file that fails to decode gives null
            // with no fallback to the URL.
            if (data.getImagePath() != null) {
                bitmap = BitmapFactory.decodeFile(data.getImagePath());
            } else if (data.getImageUrl() != null) {
                try {
                    final URL url = new URL(data.getImageUrl());
                    // Android refuses network reads on the main thread, so the URL is read on a
                    // worker thread while the caller waits for it.
                    final Bitmap[] fetched = new Bitmap[1];
                    Thread reader = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try (InputStream in = url.openStream()) {
                                fetched[0] = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    reader.start();
                    // join blocks the caller until the read ends, so the slot is read only after
                    // the worker wrote it; a read or decode failure leaves it null.
                    reader.join();
                    bitmap = fetched[0];
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            imageObject.setImageObject(bitmap);
            // The image carries the target URL and the share text as well.
            imageObject.actionUrl = data.getTarget_url();
            imageObject.description = data.getText();
            return imageObject;
        } else {
            return null;
        }
    }

    /**
     * 创建文本分享对象
     */
    private TextObject getTextObject(ShareData data) {
        TextObject textObject = new TextObject();
        textObject.title = data.getTitle();
        textObject.description = data.getText();
        String text = data.getText();
        // A 150-character text keeps its first 109 characters and gains "...", giving 112, and the
        // target URL then follows with no separator; the text must not be null.
        if (text.length() > 110) {
            text = text.substring(0, 109);
            text += "...";
        }
        if (!TextUtils.isEmpty(data.getTarget_url())) {
            text += data.getTarget_url();
        }
        textObject.text = text;
        textObject.actionUrl = data.getTarget_url();
        return textObject;
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 注意：当{@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，才使用此方法同时分享文本和图片。
     */
    private void sendMultiMessage() {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = getImageObj(shareData);
        weiboMessage.textObject = getTextObject(shareData);

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The send result is dropped here, while sendSingleMessage returns it; shareToSina uses
        // neither.
        iWeiboShareAPI.sendRequest(mActivity, request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private boolean sendSingleMessage() {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        // Only one object is sent on this path: the image, or the text when there is no image.
        ImageObject imageObject = getImageObj(shareData);
        weiboMessage.mediaObject = imageObject != null ? imageObject : getTextObject(shareData);
        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        return iWeiboShareAPI.sendRequest(mActivity, request);
    }

    /**
     * 第三方调用微博客户端的入口
     */
    public void shareToSina() {
        // A client reporting 10351 or more gets both objects in one request, with the image left
        // null when none loaded.
        int support = iWeiboShareAPI.getWeiboAppSupportAPI();
        // Clients below this API level get the single-message path, which carries the image, or the
        // text when there is no image.
        if (support >= 10351) {
        	sendMultiMessage();//这个支持多种数据的发送
        } else {
             sendSingleMessage();
        }
    }
}
