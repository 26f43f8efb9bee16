/*
 * Shows a payment screen for an amount taken from the starting Intent and lets the user pay it
 * from the account balance, through Alipay or through WeChat Pay. onClick starts a request on the
 * target service with this activity as listener. serviceSuccess then hands the order to
 * WxPayHelper or, after a balance payment, opens InvateFriendActivity and finishes. serviceFailure
 * shows the error, or for a balance payment opens one of two password dialogs. The fields content,
 * money and targetId are filled in initViews and must be set before any click, because each
 * payment path reads them.
 */
package com.melveren.frigoal.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.PayWeixin;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.wxapi.WxPayHelper;
import com.melveren.frigoal.common.utils.StringUtils;

import java.text.DecimalFormat;

public class PayTargetMoneyActivity extends BaseActivity implements ServiceListener{

	private TextView hintText;
	private TextView closeText;
	private TextView amountText;
	/**
	 * These stay as the String extras. targetId is parsed with Long.parseLong at each use, so a
	 * null or non-numeric extra throws NumberFormatException on click.
	 */
	String content,targetId,money;
	private Button balanceButton;
	private Button orderButton,payButton;
	private LinearLayout balanceLayout;
	PreferenceStore helper = new PreferenceStore();
	/**
	 * Given to WxPayHelper.payAlipay in serviceSuccess. PayResultHandler is built around this
	 * activity.
	 */
	private Handler mHandler=new PayResultHandler(this);

	/**
	 * All values travel as String extras. money is shown unchanged with 元 appended and passed
	 * unchanged to each pay request.
	 */
	public static void start(Activity context,String content,String money,String targetId,String filePath)
	{
		Intent starter = new Intent(context,PayTargetMoneyActivity.class);
		starter.putExtra("content", content);
		starter.putExtra("money", money);
		starter.putExtra("targetId", targetId);
		starter.putExtra("filePath", filePath);
		context.startActivity(starter);
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_paytarget_layout);
		
		ActivityUtils.onEvent(this, 1004);
	}

	@Override
	public final void initViews() {
		
		closeText = (TextView) findViewById(R.id.close_text);
		closeText.setOnClickListener(this);
		
		hintText = (TextView) findViewById(R.id.hint_text);
		hintText.setText(R.string.paymoney_hin);
		amountText = (TextView) findViewById(R.id.amount_text);
		balanceButton = (Button) findViewById(R.id.balance_money);
		orderButton = (Button) findViewById(R.id.order_button);
		payButton = (Button) findViewById(R.id.pay_button);
		balanceLayout = (LinearLayout) findViewById(R.id.layout_balance);
		content = getIntent().getStringExtra("content");
		money = getIntent().getStringExtra("money");
		targetId = getIntent().getStringExtra("targetId");
		amountText.setText(money+"元");
		// The balance is shown with two decimals, so "12.5" becomes "12.50". A null user or an
		// unparseable balance throws here, and the catch leaves the button with its layout text.
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			balanceButton.setText(df.format(Double.parseDouble(getLoginUser().getBalance())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		balanceButton.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		// Double.NaN is the second argument to StringUtils.parseDouble. If NaN comes back, NaN <=
		// 0 is false and the row stays enabled. Only a non-empty balance at or below zero disables
		// the row, while balanceButton keeps its listener.
		if(getLoginUser()!=null&&!TextUtils.isEmpty(getLoginUser().getBalance())&&StringUtils.parseDouble(getLoginUser().getBalance(), Double.NaN)<=0){
			balanceLayout.setEnabled(false);
		}
		
	}
	

	@Override
	public final void initData() {
	}

	@Override
	public void serviceCallback(ServiceListener.ActionTypes actionType, int code, Object responseObj) {
	}

	@Override
	public void serviceFailure(ServiceListener.ActionTypes actionType, Object responseObj, int errorCode) {
		
		// Only failures accepted by handleErrorCode reach the per-action handling below.
		if(!handleErrorCode(errorCode))
			return ;

		switch (actionType) {

		case ALIPAY:
			dismissDialog();
			ToastUtils.show(responseObj);
			break;
		case PAY_WEIXIN:
			dismissDialog();
			ToastUtils.show(responseObj);
			
			break;
		case CASH_PAY:
			dismissDialog();
			
			// For 100006 a message such as "3####42" gives remainTimes 3 and recordId 42.
			String[] error = responseObj.toString().split("####");
			switch (errorCode) {
			
			// wrong pay password: "remaining attempts####id"
			case 100006:
				int remainTimes = Integer.parseInt(error[0]);
				long recordId = Long.parseLong(error[1]);
				showDialogs(this,remainTimes,recordId,money);
			break;
			case 100007:
				// Uses the same arguments as the balance click when no pay password exists, but
				// with the set_pwd title instead of reset_pwd.
				showSetPayPwdDialog(this,getString(R.string.set_pwd), targetId, 1001, money,3,null);
			break;
			default:
			break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The positive button leads to resetting the pay password. The negative button asks for the
	 * password again for recordId, the target id that CashPayTask puts after "####".
	 */
	private void showDialogs(final Context context,int remainTimes, long recordId,String payMoney){
		ConfirmDialogBuilder dialog= new ConfirmDialogBuilder(context);
        dialog.setMessage("支付密码错误,你还可以输入"+remainTimes+"次");
        
        PayPasswordSetListener paySetListener = new PayPasswordSetListener(this, payMoney);
        PayTargetRemoveListener removeListener = new PayTargetRemoveListener(this, recordId);
        
        dialog.setPositiveButton(R.string.reset_activite_pwd, paySetListener);
        dialog.setNegativeButton(R.string.pay_unpay_btn, removeListener);
        dialog.show();
	}
	
	/**
	 * The listener gets the numeric target id, and the dialog keeps no reference to the fields.
	 */
	public final void showPayPasswordDialog(long targetId) {
        InputDialogBuilder dialog = new InputDialogBuilder(this);
        dialog.setMessage("请输入支付密码");
        PayCancelListener cancelListener = new PayCancelListener(this);
        PayConfirmListener confirmListener = new PayConfirmListener(this, targetId);
        dialog.setPositiveButton(R.string.cancel, cancelListener);
        dialog.setNegativeButton(R.string.confirm, confirmListener);
        dialog.show();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// targetId, pwd and money are read from the returned Intent rather than the fields. The
		// listener is this activity, so the outcome arrives in serviceSuccess or serviceFailure.
		if (resultCode == RESULT_OK && requestCode == 3){
			String targetId = data.getStringExtra("targetId");
			String password = data.getStringExtra("pwd");
			String money = data.getStringExtra("money");
			showLoadingDialog("正在支付");
            appLogic.getContactManager().getTargetService().pay(Long.parseLong(targetId), password, money, PayTargetMoneyActivity.this);
			
		}
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.balance_money:
		case R.id.layout_balance:
			ActivityUtils.onEvent(this, 1005);
			// Only the exact string "true" counts. Null or any other value sends the user to set a
			// password instead.
			if("true".equals(getLoginUser().getHasPayPassword())){
				showPayPasswordDialog(Long.parseLong(targetId));
			}else {
				showSetPayPwdDialog(this,getString(R.string.reset_pwd), targetId, 1001, money,3,null);
			}
			break;
		case R.id.order_button:
			ActivityUtils.onEvent(this, 1006);
			showLoadingDialog("正在获取订单");
			// The Alipay and WeChat requests pass the same literal 2 and null, and differ only in
			// the service method and the result action.
			appLogic.getContactManager().getTargetService().requestAlipay(Long.parseLong(targetId), 2, money, null,PayTargetMoneyActivity.this);
			break;
		case R.id.pay_button:
			ActivityUtils.onEvent(this, 1007);
			showLoadingDialog("正在获取订单");
			appLogic.getContactManager().getTargetService().requestWeixinPay(Long.parseLong(targetId), 2, money, null,PayTargetMoneyActivity.this);
			break;
		case R.id.close_text:
			finish();
			break;
		default:
			break;
		}
	}
	

	@Override
	public void serviceSuccess(ServiceListener.ActionTypes actionType, Object responseParams, Object resultObj) {
		switch (actionType) {
		case ALIPAY: //支付宝支付
			// Unlike PAY_WEIXIN, the loading dialog is dismissed only when an order string came
			// back. A null result leaves it showing.
			if(resultObj!=null){
				dismissDialog();
				WxPayHelper.payAlipay(resultObj.toString(),mHandler,targetId,money,this,1);
			}
			break;
		case PAY_WEIXIN://微信支付
			dismissDialog();
			if(resultObj!=null){
				WxPayHelper.pay((PayWeixin)resultObj,targetId,content,money,this);
			}
			break;
		case CASH_PAY://余额支付
				// The refresh is signalled before InvateFriendActivity starts with "main", and
				// finish removes this screen so Back does not return to it.
				dismissDialog();
				ActivityUtils.onEvent(this, 1008);
				appLogic.notifyRefresh();
	            InvateFriendActivity.start(this,targetId,content,money,"main");
	            finish();
			break;
		default:
			break;
		}
	}
}
