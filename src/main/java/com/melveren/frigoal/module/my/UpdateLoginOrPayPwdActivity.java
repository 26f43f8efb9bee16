/*
 * Screen for changing either the login password or the payment password, chosen by an "updateType"
 * extra: "login" selects the login path, and any other value selects the payment path. The user
 * first asks for a verification code, and the countdown on the code button starts only when that
 * request succeeds. On submit, the fields are checked, the password is MD5-hashed and sent to the
 * matching service. A successful login-password change triggers a fresh login, and the screen
 * closes only after that login succeeds; a payment-password change closes the screen directly.
 */
package com.melveren.frigoal.module.my;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.CountdownController;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

/**
 * 修改登录密码或支付密码
 */

public class UpdateLoginOrPayPwdActivity extends BaseActivity implements ServiceListener {
    private TextView titleView;
    private TextView backView;
    private EditText phoneEdit, codeEdit, pwdEdit;
    private Button submitButton;
    private Button codeButton;//获取验证码按钮
    private CountdownController countDownHelper;

    /**
     * Static, so it is shared across instances. start() sets it, but initLayout and initViews
     * overwrite it from the intent extra, so the extra is the value the screen acts on.
     */
    private static String updateType;

    /**
     * Puts the type both in the static field and in the "updateType" extra before launching the
     * screen.
     */
    public static void start(Activity activity, String type){
        Intent intent = new Intent(activity, UpdateLoginOrPayPwdActivity.class);
        updateType = type;
        intent.putExtra("updateType", updateType);
        activity.startActivity(intent);
    }

    @Override
    public final void initLayout() {
        // "login" picks one layout; any other value, including a missing extra (null), picks the
        // payment layout.
        updateType = getIntent().getStringExtra("updateType");
        int resId;
        if ("login".equals(updateType)) {
            resId = R.layout.a_update_login_or_pay_pwd;
        } else {
            resId = R.layout.a_update_login_or_pwd_pay_pwd;
        }
        setContentView(resId);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void initViews() {
        updateType = getIntent().getStringExtra("updateType");
        // Both layouts are looked up with the same ids, so each must contain all of these views.
        phoneEdit = (EditText)findViewById(R.id.phone_edit);
        codeEdit = (EditText)findViewById(R.id.phone_code_edit);
        pwdEdit = (EditText)findViewById(R.id.pwd_edit);
        submitButton = (Button)findViewById(R.id.bottom_button);
        codeButton = (Button)findViewById(R.id.get_code_button);
        //默认登陆用户手机号
        phoneEdit.setText(getLoginUser().getPhoneNumber());
        codeEdit.requestFocus();
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.setFocusable(true);


        titleView = (TextView)findViewById(R.id.top_title);
        backView = (TextView)findViewById(R.id.top_back);
        titleView.setText("login".equals(updateType) ? "修改登录密码" : "修改支付密码");

        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);

        // The countdown is bound to the code button and is started from serviceSuccess, not on
        // click.
        countDownHelper = new CountdownController(this, codeButton);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The checks run in order and only the first failure is shown. For example, code "12"
            // with an empty password reports the short-code message, because the code checks come
            // before the password checks.
            case R.id.bottom_button:
                String msg = null;
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    msg = getString(R.string.alert_phone_is_null_error);
                } else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    msg = getString(R.string.alert_verify_code_is_null_error);
                } else if (!TextUtils.isEmpty(codeEdit.getText().toString()) && codeEdit.getText().toString().length() < 4) {
                    msg = "请输入4位验证码";
                } else if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
                    msg = getString(R.string.alert_pwd_is_null_error);
                } else if (!TextUtils.isEmpty(pwdEdit.getText().toString()) && pwdEdit.getText().toString().length() < 6) {
                    msg = "请输入6位密码";
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                    return;
                }
                // The dialog stays open until a callback dismisses it. On the login path it also
                // stays open through the follow-up login.
                showLoadingDialog("修改密码...");
                if ("login".equals(updateType)) {
                    appLogic.getContactManager().getUserService().updateLoginPwd(phoneEdit.getText().toString(), codeEdit.getText().toString(),
                            Md5Utils.md5(pwdEdit.getText().toString()), this);
                } else {
                    // The argument order differs from the login call: the code comes first and the
                    // phone number comes last.
                    appLogic.getContactManager().getTargetService().setOrUpdatePayPwd(codeEdit.getText().toString(), 3, Md5Utils.md5(pwdEdit.getText().toString()),
                            phoneEdit.getText().toString(), this);
                }
                break;

            case R.id.get_code_button:
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.show(R.string.alert_phone_is_null_error, ToastUtils.ToastStatus.ERROR);
                    return;
                }
                showLoadingDialog("获取验证码...");
                if ("login".equals(updateType)) {
                    appLogic.getContactManager().getUserService().getConfirmCode(phoneEdit.getText().toString(), 1, this);
                } else {
                    appLogic.getContactManager().getTargetService().getPayConfirmCode(3,
                            phoneEdit.getText().toString(), this);
                }
                break;
            case R.id.top_back://返回
                finish();
                break;
        }
    }

    @Override
    public void serviceCallback(ServiceListener.ActionTypes action, int pageIndex, Object obj) {

    }

    @Override
    public void serviceSuccess(ServiceListener.ActionTypes action, Object result, Object extend) {
        switch (action) {

            case GET_CONFRIM_CODE:
                dismissDialog();
                countDownHelper.startCountdown();
                break;
            case UPDATE_LOGIN_PWD:
                // Logs in again with the logged-in user's stored number, not the edited field, and
                // the new hashed password. The dialog is dismissed and the screen closed only when
                // LOGIN reports back.
                appLogic.getContactManager().getUserService().login(getLoginUser().getPhoneNumber(),
                        Md5Utils.md5(pwdEdit.getText().toString()), this);
                break;
            case LOGIN:
                dismissDialog();
                ToastUtils.show(R.string.updateSuccess, ToastUtils.ToastStatus.OK);
                finish();
                break;

            case SETORUPDATE_PAY_PWD://设置支付密码

                dismissDialog();
                ToastUtils.show(R.string.updateSuccess, ToastUtils.ToastStatus.OK);
                finish();
                break;
            //获取支付验证码
            case GET_PAY_CONFRIM_CODE:

                dismissDialog();
                countDownHelper.startCountdown();
                break;

        }
    }

    @Override
    public void serviceFailure(ServiceListener.ActionTypes action, Object errorMsg, int netJobCode) {
        // When handleErrorCode returns false, the method returns without dismissing the dialog or
        // showing the error.
        if (!handleErrorCode(netJobCode)) {
            return;
        }
        switch (action) {

            case GET_PAY_CONFRIM_CODE:
                dismissDialog();
                ToastUtils.show(errorMsg);
                break;
            case GET_CONFRIM_CODE://获取验证码
                dismissDialog();
                // Unlike the other cases, this one passes the string form of the error, so a null
                // errorMsg would throw here.
                ToastUtils.show(errorMsg.toString());
                break;

            case UPDATE_LOGIN_PWD:
                dismissDialog();
                ToastUtils.show(errorMsg);
                break;

            case SETORUPDATE_PAY_PWD:
                dismissDialog();
                ToastUtils.show(errorMsg);
                break;


            case LOGIN:
                dismissDialog();
                ToastUtils.show(errorMsg);
                break;

        }
    }
}
