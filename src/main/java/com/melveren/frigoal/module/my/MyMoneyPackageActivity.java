/*
 * Shows the wallet screen, with the two balances read from the cached login user and four rows
 * that open the order, super money, pay and withdraw screens. The activity registers as a login
 * listener in initLayout and removes itself in onDestroy, and it registers as a listener on the
 * target service in initData and again in onFinish. Service results come back through
 * serviceSuccess and serviceFailure. A GET_MY_PACKAGE success refreshes both balances. The
 * withdraw row shows a loading dialog and requests the bank list. The result either opens the
 * withdraw screen or, when no account exists, shows a confirm dialog.
 */
package com.melveren.frigoal.module.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.callback.FinishCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.List;

/**
 * 我的钱包
 */
public class MyMoneyPackageActivity extends BaseActivity implements
        FinishCallback, ServiceListener {

    /**
     * The four row layouts are the click targets, and onClick tells them apart by view id.
     */
    private LinearLayout orderLayout;
    private LinearLayout superMoneyLayout;
    private LinearLayout payLayout;
    private LinearLayout withdrawLayout;

    private TextView backButton;
    private TextView titleText;

    /**
     * balanceText is filled in both initData and the GET_MY_PACKAGE success; superviseBalanceText
     * is set only on that success, so it stays at its layout text until then.
     */
    private TextView balanceText;
    private TextView superviseBalanceText;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_my_money_package);
        // This registration is paired with removeLoginListener in onDestroy.
        appLogic.addLoginListener(this);
        ActivityUtils.onEvent(this, 3004);
    }

    @Override
    public final void initViews() {
        backButton = (TextView) findViewById(R.id.title_left);
        // The title's left view acts as back: its id, title_left, makes onClick call finish.
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_name);
        titleText.setText("我的钱包");

        orderLayout = (LinearLayout) findViewById(R.id.order);
        superMoneyLayout = (LinearLayout) findViewById(R.id.super_money);
        payLayout = (LinearLayout) findViewById(R.id.pay);
        withdrawLayout = (LinearLayout) findViewById(R.id.withdraw);

        balanceText = (TextView) findViewById(R.id.balance);
        superviseBalanceText = (TextView) findViewById(R.id.super_money_balance);

        orderLayout.setOnClickListener(this);
        superMoneyLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Asks for the wallet; GET_MY_PACKAGE comes back to this activity. Until a result arrives,
        // the balance shows the cached user info.
        appLogic.getContactManager().getTargetService().addListener(this);
        balanceText.setText(getLoginUser().getBalance() + "元");
    }

    @Override
    public final void onFinish() {
        // Registers this activity on the target service again, the same call initData makes.
        appLogic.getContactManager().getTargetService().addListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id not matched below falls to default and does nothing.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.order:
                startActivity(new Intent(this, MyOrderInfoActivity.class));
                break;

            case R.id.super_money:
                startActivity(new Intent(this, SuperMoneyListActivity.class));
                break;

            case R.id.pay:
                // Event 5001 is recorded before the pay screen opens, so the event is logged even
                // if the screen never appears.
                ActivityUtils.onEvent(this, 5001);
                startActivity(new Intent(this, PayMypackageActivity.class));
                break;

            case R.id.withdraw:
                // The loading dialog stays up until the GET_BANK_LIST result reaches
                // serviceSuccess or serviceFailure, which dismiss it.
                showLoadingDialog("加载中");
                appLogic.getContactManager().getTargetService().requestBankList(this);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appLogic.removeLoginListener(this);
    }

    /**
     * Left empty: only serviceSuccess and serviceFailure act on results.
     */
    @Override
    public void serviceCallback(ActionTypes type, int rsp, Object extras) {
    }

    @Override
    public void serviceFailure(ActionTypes type, Object data, int code) {
        // Any failure dismisses the loading dialog; beyond that only failures that pass
        // handleErrorCode are handled, and only a GET_MY_PACKAGE failure shows its message as a toast.
        dismissDialog();
        // When handleErrorCode returns false, nothing beyond the dismissal happens for that
        // failure.
        if(handleErrorCode(code)){
            switch (type) {
                case GET_MY_PACKAGE:
                    ToastUtils.show(data);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void serviceSuccess(ActionTypes type, Object data, Object extras) {
        switch (type) {
            case GET_MY_PACKAGE:
                // Both balances are read from getLoginUser, not from data, so they show whatever
                // that user object holds when the result arrives.
                balanceText.setText(getLoginUser().getBalance() + "元");
                superviseBalanceText.setText(getLoginUser().getSuperviseBalance() + "元");
                break;

            case GET_BANK_LIST:
                dismissDialog();
                // extras is cast unchecked to List<BankDetail>. When it is null, the dialog is
                // already dismissed and neither the withdraw screen nor the prompt appears.
                if (extras != null) {
                    List<BankDetail> list = (List<BankDetail>) extras;
                    if (list != null && list.size() > 0) {
                        // Only the first account is passed on: with three accounts returned,
                        // list.get(0) goes to WithDrawMoneyActivity.start.
                        WithDrawMoneyActivity.start(this, list.get(0));
                    } else {
                        // No withdrawal account yet: tell the user via a dialog
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
                        builder.setMessage("尚未添加转出账户，无法转出");
                        // Both listeners take this activity. The positive confirm button gets
                        // dismissListener, and the negative cancel button gets withdrawListener.
                        MoneyPackageDismissListener dismissListener = new MoneyPackageDismissListener(this);
                        MoneyPackageWithdrawListener withdrawListener = new MoneyPackageWithdrawListener(this);
                        builder.setPositiveButton(R.string.dialog_confirm, dismissListener);
                        builder.setNegativeButton(R.string.dialog_cancel, withdrawListener);
                        builder.show();
                    }
                }
                break;

            default:
                break;
        }
    }
}
