/*
 * Shows the outcome of a WeChat payment. initLayout builds the result screen and passes the
 * launching intent to the WeChat API, which calls onResp. onNewIntent does the same for an intent
 * delivered to an existing instance, using the wxApi created in initLayout. On success with
 * extData, which WxPayHelper.pay builds as money, title and rid joined by "####", it refreshes app
 * state, clears the stored target and opens InvateFriendActivity. Failures and cancellations are
 * shown on screen, and the activity stays open.
 */
package com.melveren.frigoal.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.module.main.activity.InvateFriendActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
    
    private IWXAPI wxApi;
    
    @Override
    public void onClick(final View view)
    {
        switch (view.getId())
        {
            // The back button only closes the result screen.
            case R.id.tv_btn_back:
                finish();
                break;
            default:
        }
    }
    
    @Override
    public final void initLayout()
    {
        setContentView(R.layout.activity_wx_pay_result);
        backBtn = (TextView) findViewById(R.id.tv_btn_back);
        backBtn.setOnClickListener(this);
        statusIcon = (TextView) findViewById(R.id.tv_result_icon_go);
        statusText = (TextView) findViewById(R.id.tv_result_welcome_content);
        confirmBtn = (TextView) findViewById(R.id.tv_result_back_common);
        confirmBtn.setText(getString(R.string.com_submit));
        // The result views are looked up before this point because onResp writes to them.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }
    
    @Override
    public final void initViews()
    {
    }
    
    @Override
    public final void initData()
    {
    }
    
    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that created the
        // activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
    
    @Override
    public void onReq(final BaseReq req)
    {
    }
    
    @Override
    public void onResp(final BaseResp resp)
    {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // 5: response to a payment request
        if (resp.getType() == 5)
        {
            // The dialog is dismissed for every payment response. Error codes other than 0, -1 and
            // -2 change nothing further on screen.
            dismissDialog();
            final PayResp payResp = (PayResp) resp;
            if (resp.errCode == 0)
            {
                final String extData = payResp.extData;
                statusIcon.setBackgroundResource(R.drawable.img_progress);
                statusText.setText(getString(R.string.wx_pay_success));
                appLogic.getMessageStore().removeListener(this);
                if (!TextUtils.isEmpty(extData))
                {
                    // extData must split into at least three parts. For "30####Run####77" the
                    // parts are 30, Run and 77, so InvateFriendActivity receives 30 as money, 77
                    // as rid and Run as title. split drops trailing empty parts, so an empty rid
                    // leaves only two parts, and index 2 throws.
                    final String[] stringArr = extData.split("####");
                    ActivityUtils.onEvent(this, 1010);
                    appLogic.notifyRefresh();
                    appLogic.notifyTaskTarget((TaskTarget) null);
                    // Storing target id 0 and notifying a null task target clear the current
                    // target from preferences and from listeners.
                    new PreferenceStore().setTargetId(0L);
                    InvateFriendActivity.start(this, stringArr[0], stringArr[2], stringArr[1], "main");
                    finish();
                }
                else
                {
                    // A success without extData only records the event and closes.
                    ActivityUtils.onEvent(this, 5005);
                    appLogic.getMessageStore().removeListener(this);
                    finish();
                }
            }
            else if (resp.errCode == -1)
            {
                // -1 is a payment error; WeChat's errStr is appended to the failure text.
                statusIcon.setBackgroundResource(R.drawable.img_failure);
                statusText.setText(getString(R.string.wx_pay_failed) + "," + payResp.errStr);
            }
            else if (resp.errCode == -2)
            {
                // -2 means the user canceled the payment.
                statusIcon.setBackgroundResource(R.drawable.img_failure);
                statusText.setText(getString(R.string.wx_pay_cancel));
            }
        }
    }
    
    private TextView backBtn;
    private TextView confirmBtn;
    private TextView statusIcon;
    private TextView statusText;
}
