/*
 * Starts payments through WeChat or Alipay. pay copies the order fields from PayWeixin into a
 * WeChat PayReq and sends it, and the WeChat app later reports the outcome to WXPayEntryActivity.
 * payAlipay runs an AlipayTask on a new thread, and its result arrives on the given Handler.
 */
package com.melveren.frigoal.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melveren.frigoal.common.bean.PayWeixin;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WxPayHelper
{
    public static void pay(final PayWeixin payInfo, final String money,
    						String rid, String targetTitle, final Context context)
    {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, money);
        api.registerApp(payInfo.getAppId());
        final PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        // extData joins money, targetTitle and rid with "####". For example, 30, Run and 77 give
        // "30####Run####77", which WXPayEntryActivity splits back apart. Without money, extData
        // stays unset, and the result screen skips its post-payment steps.
        if (!TextUtils.isEmpty(money))
        {
            req.extData = money + "####" + targetTitle + 
            				"####" + rid;
        }
        req.timeStamp = payInfo.getTimestamp();
        req.nonceStr = payInfo.getNonceStr();
        req.sign = payInfo.getSign();
        api.sendReq(req);
    }
    
    public static void payAlipay(final String orderInfo, final Handler handler,
        final String money, final String whichPay, final Activity activity, final int alipay)
    {
        final AlipayTask alipayTask = new AlipayTask(activity, orderInfo, money, whichPay, 1, handler);
        // The separate thread keeps PayTask.pay's wait for the payment off the caller's thread.
        new Thread(alipayTask).start();
    }
}
