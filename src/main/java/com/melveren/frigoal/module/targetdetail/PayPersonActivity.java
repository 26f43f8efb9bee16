/*
 * Screen where the user enters a tip amount for one target and pays it by account balance, WeChat
 * or Alipay. onClick fills the amount from preset or random values and checks it with
 * isAmountValid. It then opens a pay-password or password-setup dialog, or asks the target service
 * for an order, with this activity as the listener. Results come back through serviceSuccess and
 * serviceFailure, which close the loading dialog, pass orders to WxPayHelper, or finish after a
 * balance payment. targetId, read from the start intent in initViews, is parsed as a long before
 * each service call.
 */
package com.melveren.frigoal.module.targetdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.PayWeixin;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.wxapi.WxPayHelper;
import com.melveren.frigoal.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * @Description 支付打赏的页面
 */
public class PayPersonActivity extends BaseActivity implements ServiceListener {
	/**
	 * Passed to WxPayHelper.payAlipay in serviceSuccess along with the Alipay order string.
	 */
	private Handler mHandler = new PayResultHandler(this);
	private TextView randomAmountView;// 随机打赏
	private TextView amountOneView;// 一元打赏
	private TextView amountFiveView;// 五元打赏
	private TextView amountTenView;// 十元打赏
	EditText amountEdit;
	private TextView backButton, titleView;
	/**
	 * 支付宝按钮
	 */
	private Button alipayPayButton;
	/**
	 * 微信按钮
	 */
	private Button weixinPayButton;
	/**
	 * 账户余额
	 */
	private Button balanceButton;
	private LinearLayout balanceLayout;
	/**
	 * 备注
	 */
	TextView remarkView;
	/**
	 * 目标的id号
	 */
	String targetId;

	/**
	 * 功能描述:判断输入框是否有效
	 * 
	 * @return 输入有效时返回true
	 */
	private boolean isAmountValid() {
		boolean isAccess = false;
		// Empty text and values of zero or less get the same prompt. Text that is not a number,
		// such as ".", gets the same prompt as well.
		if (TextUtils.isEmpty(amountEdit.getText().toString())) {
			ToastUtils.show("请输入打赏金额");
		} else if (!TextUtils.isEmpty(amountEdit.getText().toString())
				&& !(StringUtils.parseDouble(amountEdit.getText().toString(), Double.NaN) > 0)) {
			ToastUtils.show("请输入打赏金额");
		} else {
			isAccess = true;
		}
		return isAccess;
	}

	/**
	 * 打开界面
	 */
	public static void start(Activity activity, String targetId) {
		Intent intent = new Intent(activity, PayPersonActivity.class);
		// The key must match the getStringExtra call in initViews, or targetId is null and
		// Long.parseLong throws when a payment starts.
		intent.putExtra("targetId", targetId);
		activity.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.layout_pay_person);
		ActivityUtils.onEvent(this, 1004);
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.txt_title_value);
		titleView.setText("支付赏金");
		amountEdit = (EditText) findViewById(R.id.amount_edit);
		randomAmountView = (TextView) findViewById(R.id.random_amount_txt);
		amountOneView = (TextView) findViewById(R.id.amount_one_txt);
		amountFiveView = (TextView) findViewById(R.id.amount_five_txt);
		amountTenView = (TextView) findViewById(R.id.amount_ten_txt);
		balanceButton = (Button) findViewById(R.id.pay_balance_btn);
		weixinPayButton = (Button) findViewById(R.id.weixin_pay_btn);
		alipayPayButton = (Button) findViewById(R.id.alipay_pay_btn);
		balanceLayout = (LinearLayout) findViewById(R.id.balance_layout);
		remarkView = (TextView) findViewById(R.id.remark_edit);
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		targetId = getIntent().getStringExtra("targetId");
		// If getLoginUser() is null or the balance is null or not a number, the exception is
		// caught and printed, and the button keeps its layout text; a balance of "12.5" shows as
		// "12.50".
		try {
			balanceButton.setText(decimalFormat.format(Double
					.parseDouble(getLoginUser().getBalance())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		randomAmountView.setOnClickListener(this);
		amountOneView.setOnClickListener(this);
		amountFiveView.setOnClickListener(this);
		amountTenView.setOnClickListener(this);
		balanceButton.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		weixinPayButton.setOnClickListener(this);
		alipayPayButton.setOnClickListener(this);
		// Only a balance that parses to zero or less disables the layout; an empty or unparsable
		// balance (NaN <= 0 is false) leaves it enabled.
		if (getLoginUser() != null
				&& !TextUtils.isEmpty(getLoginUser().getBalance())
				&& StringUtils.parseDouble(getLoginUser().getBalance(), Double.NaN) <= 0) {
			balanceLayout.setEnabled(false);
		}
	}

	@Override
	public final void initData() {

	}

	/**
	 * Builds the password prompt for a balance payment; both listener classes receive this
	 * activity, and the confirm listener also gets the target id.
	 */
	public final void showPayPasswordDialog(long targetId) {
		InputDialogBuilder dialogBuilder = new InputDialogBuilder(this);
		dialogBuilder.setMessage("请输入支付密码");
		PayPersonDismissListener cancelLis = new PayPersonDismissListener(this);
		PayPasswordConfirmListener confirmLis = new PayPasswordConfirmListener(
				this, targetId);
		dialogBuilder.setNegativeButton(R.string.fg_setup_cancel, cancelLis);
		dialogBuilder.setPositiveButton(R.string.fg_setup_confirm, confirmLis);
		dialogBuilder.show();
	}

	/**
	 * 有密码，输入密码的回调，用余额支付
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 3 starts a balance payment; 3 is the value onClick and
		// serviceFailure pass to showSetPayPwdDialog. The returned extras supply the target,
		// password and amount.
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				String targetId = data.getStringExtra("targetId");
				String pwd = data.getStringExtra("pwd");
				String money = data.getStringExtra("money");
				showLoadingDialog("正在支付");
				ActivityUtils.onEvent(this, 11012);
				appLogic
						.getContactManager()
						.getTargetService()
						.cashPayPerson(Long.parseLong(targetId), pwd, money,
								remarkView.getText().toString(), this);
			}
		}
	}

	/**
	 * 方法描述：widget点击事件回调接口，在这里通过对触发事件的view的判断（id）来决定其后操作
	 * 
	 * @param v
	 *            被监听的view
	 * @return void 返回类型
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.random_amount_txt:// 随机
			// nextInt(20) yields 0 to 19; a pick of 0 fails isAmountValid when the user then taps
			// a pay button.
			int randomNum = new Random().nextInt(20);
			amountEdit.setText("" + randomNum);

			// Puts the cursor after the filled-in digits so typing continues at the end.
			amountEdit.setSelection(amountEdit.getText().toString().length());
			break;
		case R.id.amount_one_txt:// 打赏一元
			amountEdit.setText("1");
			amountEdit.setSelection(amountEdit.getText().toString().length());
			break;
		case R.id.amount_five_txt:// 打赏五元
			amountEdit.setText("5");
			amountEdit.setSelection(amountEdit.getText().toString().length());
			break;

		case R.id.amount_ten_txt:// 打赏十元
			amountEdit.setText("10");

			amountEdit.setSelection(amountEdit.getText().toString().length());
			break;

		case R.id.pay_balance_btn:// 点击使用余额事件
		case R.id.balance_layout:
			if (isAmountValid()) {
				// Only the exact string "true" counts as having a pay password; null or any other
				// value goes to the setup dialog, which is given the current amount and the value
				// 3.
				if ("true".equals(getLoginUser()
						.getHasPayPassword())) {
					showPayPasswordDialog(Long.parseLong(targetId));
				} else {
					showSetPayPwdDialog(this,
							getString(R.string.set_amount_alert),
							targetId
							, 1003, amountEdit.getText()
									.toString(), 3, null);
				}
			}
			break;
		case R.id.weixin_pay_btn:// 点击微信支付按钮事件
			if (isAmountValid()) {
				showLoadingDialog("正在获取订单");
				ActivityUtils.onEvent(this, 11012);
				// The service reports back through serviceSuccess or serviceFailure with action
				// type PAY_WEIXIN, which close the loading dialog shown above.
				appLogic.getContactManager().getTargetService()
						.requestWeixinPay(Long.parseLong(targetId), 3,
								amountEdit.getText().toString(),
								remarkView.getText().toString(), this);
			}
			break;
		case R.id.alipay_pay_btn:// 点击支付宝支付事件
			if (isAmountValid()) {
				showLoadingDialog("正在获取订单");
				ActivityUtils.onEvent(this, 11012);
				// Same flow as WeChat, reported under action type ALIPAY.
				appLogic
						.getContactManager()
						.getTargetService()
						.requestAlipay(Long.parseLong(targetId), 3,
								amountEdit.getText().toString(), remarkView
										.getText().toString(), this);
			}
			break;

		default:

			break;
		}
	}

	@Override
	public void serviceCallback(ActionTypes type, int totalCount, Object data) {

	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data, int errorCode) {
		// Nothing below runs unless handleErrorCode returns true, so the loading dialog stays up
		// for codes it rejects.
		if (handleErrorCode(errorCode)) {
			switch (actionType) {
			
			case PAY_WEIXIN: {
				dismissDialog();
				ToastUtils.show(data);
			}
				break;
			case ALIPAY: {
				dismissDialog();
				ToastUtils.show(data);
			}
				break;
			case CASH_PAY_PERSON: {
				dismissDialog();
				// 错误信息以"####"分隔
				String[] messages = data.toString().split("####");
				switch (errorCode) {
				case 100006:
					// Both parses throw if the message has fewer than two parts or a part is not a
					// number.
					int count = Integer.parseInt(messages[0]);
					long balanceLong = Long.parseLong(messages[1]);
					String amount = amountEdit.getText().toString();
					ConfirmDialogBuilder confirmdialogBuilder = new ConfirmDialogBuilder(
							this);
					confirmdialogBuilder.setMessage("支付密码错误,你还可以输入" + count
							+ "次");
					SetPayPwdListener confirmSetPwdLis = new SetPayPwdListener(
							this, amount);
					// One dialog offers two ways out: the positive button leads to setting a pay
					// password for the current amount, and the negative button gets the balance
					// from the message.
					PayPersonConfirmListener caceConfirmLis = new PayPersonConfirmListener(
							this, balanceLong);
					confirmdialogBuilder.setPositiveButton(
							R.string.set_pay_pwd_btn, confirmSetPwdLis);
					confirmdialogBuilder.setNegativeButton(
							R.string.ok_btn, caceConfirmLis);
					confirmdialogBuilder.show();
					break;

				// 100007 reopens the password-setup dialog with the pay_limit2 text and the same
				// arguments onClick uses; any other code only closes the loading dialog.
				case 100007:
					showSetPayPwdDialog(this,
							getString(R.string.pay_limit2),
							targetId
							, 1003, amountEdit.getText()
									.toString(), 3, null);
					break;
				default:
					break;
				}

			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void serviceSuccess(ActionTypes type, Object data, Object totalCount) {
		switch (type) {
		
		case PAY_WEIXIN:
			dismissDialog();
			// The WeChat order arrives in the third argument, not in data; the loading dialog
			// closes even when no order came back.
			if (totalCount != null) {
				WxPayHelper.pay(
						(PayWeixin) totalCount, null, null, amountEdit.getText()
								.toString(), this);
			}
			break;
		case ALIPAY:
			// Unlike WeChat, the loading dialog closes here only when an order string is present.
			if (totalCount != null) {
				dismissDialog();
				WxPayHelper.payAlipay(totalCount.toString(), mHandler,
						targetId, amountEdit.getText().toString(), this, 1);
			}
			break;
			// 有密码，密码正确
		case CASH_PAY_PERSON: {
			dismissDialog();
			ToastUtils.show("打赏成功!");
			// Closes the screen once a balance payment succeeds, after the success toast.
			finish();
		}
			break;
		default:
			break;
		}
	}
}
