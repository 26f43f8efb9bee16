/*
 * Screen for withdrawing an entered amount to a chosen account. The account comes from the launch
 * intent, or later from a 1001 message posted to a Handler kept in the app cache under TAG. The
 * submit button checks the amount against a 1 minimum and the user's balance. It then opens either
 * a pay-password dialog or a set-password flow. A result with request code 3 sends the withdraw
 * call, and the service answers through serviceSuccess or serviceFailure. Failure codes 100006 and
 * 100007 get their own dialogs.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

public class WithDrawMoneyActivity extends BaseActivity implements Handler.Callback, ServiceListener{

	/**
	 * Cache key for this screen's Handler, so other code can look it up and post account changes
	 * here.
	 */
	public static final String TAG = WithDrawMoneyActivity.class.getSimpleName();
	private TextView LeftTextView;
	private TextView titleTextView;
	private TextView AddAccountView;
	EditText et_inputpw_money;
	private Button btn_freeze_money;
	private ImageView iv_bank_img;
	private TextView tv_bank_name;
	private TextView tv_it_all;
	private LinearLayout bankcardlist;
	/**
	 * Current account; it stays null if neither the intent nor a 1001 message supplied one, and
	 * initData then leaves the views unchanged.
	 */
	BankDetail detail;
	
	private Handler mHandler;
	
	/**
	 * The account travels as a Serializable extra under "bankDetail", which initViews reads back.
	 */
	public static void start(Activity activity, BankDetail bankDetail){
		Intent intent = new Intent(activity, WithDrawMoneyActivity.class);
		intent.putExtra("bankDetail", bankDetail);
		activity.startActivity(intent);
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int fieldCode, Object data) {
		
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object data, int errorCode) {
		// Only errors that handleErrorCode accepts get a response. For a withdrawal, 100006 offers
		// another password try and 100007 opens the locked-password page.
		if(handleErrorCode(errorCode)){
			switch (actionType) {
			case WITHDRAW_MONEY:
				dismissDialog();
				switch (errorCode) {
				case 100006:
					// data holds the number of remaining password attempts
					int remainTimes = Integer.parseInt(data.toString());
					ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(this);
					confirmDialog.setMessage("支付密码错误,你还可以输入"
									+ remainTimes + "次");
					WithdrawPwdConfirmListener dialogListener = new WithdrawPwdConfirmListener(this);
					WithdrawSubmitListener dialogCancelListener = new WithdrawSubmitListener(this);
					confirmDialog.setPositiveButton(R.string.confirm, dialogListener);
					confirmDialog.setNegativeButton(R.string.cancel, dialogCancelListener);
					confirmDialog.show();
					break;
				case 100007:
					// Passes the typed amount, the current account and 3, the same request code
					// that onActivityResult acts on.
					showSetPayPwdDialog(this,this.getString(R.string.pay_pwd_locked),"0",1002,et_inputpw_money.getText().toString(),3,detail);
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}
		}
		
	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object rowBject,
			Object data) {
		switch (actionType) {
		case WITHDRAW_MONEY:
			dismissDialog();
			ConfirmDialogBuilder confirmDialog = new ConfirmDialogBuilder(this);
			confirmDialog.setMessage("你的提现请求已提交,客服会在1-2个工作日内处理");
			ExitDialogListener dialogListener = new ExitDialogListener(this);
			// ExitDialogListener closes the dialog and finishes this screen, so tapping the button
			// leaves the withdrawal page.
			confirmDialog.setNegativeButton(R.string.ok, dialogListener);
			confirmDialog.show();
			break;

		default:
			break;
		}
	}
	
	/**
	 * The close label is on the positive button and ok on the negative, so
	 * WithdrawPaySubmitListener is bound to the negative button.
	 */
	final void showPayPasswordDialog() {
		InputDialogBuilder inputDialog = new InputDialogBuilder(this);
		inputDialog.setMessage("请输入支付密码");
		DialogDismissListener dialogListener = new DialogDismissListener(this);
		WithdrawPaySubmitListener dialogCancelListener = new WithdrawPaySubmitListener(this);
		inputDialog.setPositiveButton(R.string.close, dialogListener);
		inputDialog.setNegativeButton(R.string.ok, dialogCancelListener);
		inputDialog.show();
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.outmymoney_activity);
		// The Handler uses this activity as its callback, so messages sent to it reach
		// handleMessage.
		mHandler = new Handler(this);
		// Registered here and again in onResume; onDestroy removes the entry only while it still
		// holds this handler.
		appLogic.getCache().put(TAG, mHandler);
	}

	@Override
	public final void initViews() {
		detail = (BankDetail) getIntent().getSerializableExtra("bankDetail");
    	
    	AddAccountView = (TextView) this.findViewById(R.id.tv_manage);
    	AddAccountView.setVisibility(View.VISIBLE);
		AddAccountView.setText("账号管理");
		AddAccountView.setTextColor(getResources().getColor(R.color.material_black));
		AddAccountView.setOnClickListener(this);
		
		LeftTextView = (TextView) this.findViewById(R.id.textview_back);
		titleTextView = (TextView) this.findViewById(R.id.textview_title);
		titleTextView.setText("提现");
		bankcardlist = (LinearLayout) findViewById(R.id.select_bank_listview);
		iv_bank_img = (ImageView) findViewById(R.id.iv_bank_img);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		tv_it_all = (TextView) findViewById(R.id.tv_it_all);
		et_inputpw_money = (EditText) findViewById(R.id.et_inputpw_money);
		btn_freeze_money = (Button) findViewById(R.id.btn_freeze_money);
		btn_freeze_money.setOnClickListener(this);
		LeftTextView.setOnClickListener(this);
		bankcardlist.setOnClickListener(this);
	}
	
	@Override
	public final void initData() {
		if(detail!=null){
			// Type 2 shows one icon and every other type the other.
			iv_bank_img.setImageResource(detail.getType() == 2?R.drawable.zhifubao_icon:R.drawable.dir_shanghai);
			tv_bank_name.setText(detail.getName());
			tv_it_all.setText(detail.getAccount());
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case 1001:
			// The message's Bundle carries the new account under the same "bankDetail" key the
			// intent uses.
			detail = (BankDetail)msg.getData().getSerializable("bankDetail");
			if(detail!=null){
				iv_bank_img.setImageResource(detail.getType() == 2?R.drawable.zhifubao_icon:R.drawable.dir_shanghai);
				tv_bank_name.setText(detail.getName());
				tv_it_all.setText(detail.getAccount());
			}
			break;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 3 submits a withdrawal; data carries the
		// amount as a string, the password and the account.
		if(resultCode == RESULT_OK && requestCode == 3){
			String selectedAmount = data.getStringExtra("money");
			String pwd = data.getStringExtra("pwd");
			BankDetail usedBankDetail = (BankDetail) data.getSerializableExtra("bankDetail");
			if(usedBankDetail != null){
				// The loading dialog is closed by the WITHDRAW_MONEY branch of serviceSuccess or
				// serviceFailure.
				showLoadingDialog("提现请求中");
				double amount = Double.parseDouble(selectedAmount);
				appLogic.getContactManager().getTargetService().withdraw(amount, usedBankDetail.getType(), 
						usedBankDetail.getName(), usedBankDetail.getAccount(), pwd, this);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_manage:
			OutMyMoneyActivity.start(this, "add");
			break;

		case R.id.textview_back:
			finish();
			break;
		case R.id.btn_freeze_money:
			ActivityUtils.onEvent(this, 6001);
			String cost = et_inputpw_money.getText().toString();
			try {
			// Checks run in order: with a balance of 50, input 0.5 shows the minimum toast, 80
			// shows insufficient balance, and 20 goes on to the password step. Text that cannot be
			// parsed, in the amount or in the balance, lands in the catch and shows the
			// enter-amount toast.
			if(TextUtils.isEmpty(cost)){
				ToastUtils.ToastStatus status = ToastUtils.ToastStatus.OK;
				ToastUtils.show("请输入提现金额");
			}else if(Double.parseDouble(cost) < 1.0){
				ToastUtils.ToastStatus status = ToastUtils.ToastStatus.OK;
				ToastUtils.show("提现金额应大于等于1元");
			}else if(Double.parseDouble(cost) > Double.parseDouble(getLoginUser().getBalance())){
				ToastUtils.show("余额不足");
			}
			else if("true".equals(getLoginUser().getHasPayPassword())){
				showPayPasswordDialog();
			}else{
				showSetPayPwdDialog(this,this.getString(R.string.pay_pwd_setinit),"0",1002,cost,3,detail);
			}
			} catch (NumberFormatException e) {
				ToastUtils.show("请输入提现金额");
			}
			break;
		case R.id.select_bank_listview:
	    	// There is no break here; it falls through to default, which only breaks.
	    	OutMyMoneyActivity.start(this, "withdraw");
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registering on every resume keeps the cache pointing at this screen's handler whenever
		// it is in front.
		appLogic.getCache().put(TAG, mHandler);
	}

	@Override
	protected void onDestroy() {
		// A different handler stored under TAG is left in place; only this screen's own entry is
		// removed.
		if (appLogic.getCache().get(TAG) == mHandler)
			appLogic.getCache().remove(TAG);
		// Clears pending messages so none are handled after the views are gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
