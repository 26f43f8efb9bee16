/*
 * Runs the phone login screen. It checks for a network and non-empty fields, then sends the phone
 * number and the MD5 hash of the password to the user service, passing this activity as the
 * listener for the result. A successful LOGIN starts a chat login and opens the main screen. A
 * failed LOGIN shows a toast or a dialog chosen by the response code. The loading dialog shown in
 * login is dismissed by either result, by onLogout or by onResume.
 */
package com.melveren.frigoal.module.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.callback.LogoutCallback;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机随机登陆或者注册界面
 */
public class PhoneLoginOrRegActivity extends BaseActivity implements LogoutCallback,
        ServiceListener {
    EditText passwordEdit;
    View hintView;
    private TextView backView;
    private TextView titleView;
    private EditText phoneEdit;
    private TextView forgetPwdView;
    /**
     * Both are set only in login, from the trimmed field text of the latest attempt.
     */
    private String phoneNumber;
    private String password;

    @Override
    public final void initData() {
    }

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_phone_login_or_reg);
        // The listener added here is removed in onDestroy, which keeps the registration tied to
        // this activity's lifetime.
        appLogic.getMessageStore().addListener(this);
    }

    @Override
    public final void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        titleView = (TextView) findViewById(R.id.base_header_title);
        backView = (TextView) findViewById(R.id.base_header_back);
        backView.setOnClickListener(this);
        hintView = findViewById(R.id.tv_hint);

        titleView.setText(R.string.phone_login);
        findViewById(R.id.base_header_back).setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
        // The phone field is filled in only when both a stored user name and a login user exist.
        if (VvliApplication.getInstance().getUserName() != null && getLoginUser() != null) {
            phoneEdit.setText(getLoginUser().getPhoneNumber());
        }
    }

    @Override
    public final void onLogout() {
        dismissDialog();
    }

    /**
     * 登陆Button
     */
    public void login(View view) {
        MobclickAgent.onEvent(this, "login_p_login_btn");
        // The flag stays false when there is no active network, so the method shows the network
        // toast and returns before it reads any field.
        boolean isExit = false;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            isExit = activeNetworkInfo.isAvailable();
        }
        if (!isExit) {
            ToastUtils.show(R.string.network_message,
                    ToastUtils.ToastStatus.OK);
            return;
        }

        // Both values are trimmed, so input made only of spaces, such as "   ", becomes "" and
        // fails the emptiness checks below.
        phoneNumber = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(R.string.phone_Num_is_required,
                    ToastUtils.ToastStatus.ERROR);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(R.string.password_is_required,
                    ToastUtils.ToastStatus.ERROR);
        } else {
            // The loading dialog stays up until the LOGIN result arrives in serviceSuccess or
            // serviceFailure, or until onResume or onLogout runs.
            showLoadingDialogRes(R.string.login_loading);
            // Only the MD5 hash of the password is sent. The outcome returns asynchronously
            // through this activity's ServiceListener methods.
            appLogic.getContactManager().getUserService()
                    .login(phoneNumber, Md5Utils.md5(password), this);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view fall through to the default case and do nothing.
        switch (view.getId()) {
            case R.id.base_header_back:
                finish();
                break;
            case R.id.tv_forget_pwd:
                MobclickAgent.onEvent(this, "login_p_forgetpassword_btn");
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appLogic.getMessageStore().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any dialog still on screen when the activity comes back to the foreground, such
        // as after returning from the forget-password or register screens.
        dismissDialog();
    }

    /**
     * 注册按钮
     */
    public void register(View view) {
        MobclickAgent.onEvent(this, "login_p_register_btn");
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void serviceCallback(ActionTypes actionType, int rspCode, Object dataPackage) {
    }

    @Override
    public void serviceFailure(ActionTypes actionType, Object reqPackage, int rspCode) {
        // Only LOGIN failures are handled; other action types are ignored.
        switch (actionType) {
            case LOGIN:
                dismissDialog();
                switch (rspCode) {
                    // For 100003, the text of reqPackage is shown in a dialog with a single close
                    // button.
                    case 100003:
                        ConfirmDialogBuilder dialogLogin = new ConfirmDialogBuilder(this);
                        dialogLogin.setMessage(reqPackage.toString());
                        dialogLogin.setNegativeButton(R.string.close,
                                new PhoneLoginCancelDialogListener(this));
                        dialogLogin.show();
                        break;
                    // For 100004, the dialog offers two buttons: forget password as the positive
                    // button and register as the negative one.
                    case 100004:
                        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
                        dialog.setMessage(reqPackage.toString());
                        PhoneLoginDismissDialogListener positeveListener = new PhoneLoginDismissDialogListener(
                                this);
                        PhoneLoginGoRegisterListener negativeListener = new PhoneLoginGoRegisterListener(
                                this);
                        dialog.setPositiveButton(R.string.forget_password_short,
                                positeveListener);
                        dialog.setNegativeButton(R.string.reg, negativeListener);
                        dialog.show();
                        break;
                    // For this code, only a toast with the reqPackage text is shown, not a dialog.
                    case 101111111:
                        ToastUtils.show(reqPackage.toString());
                        break;
                    // Any other code gets the same single-button dialog layout as 100003, with a
                    // different listener.
                    default:
                        ConfirmDialogBuilder dialogDef = new ConfirmDialogBuilder(this);
                        dialogDef.setMessage(reqPackage.toString());
                        dialogDef.setNegativeButton(R.string.close,
                                new PhoneLoginCloseDialogListener(this));
                        dialogDef.show();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void serviceSuccess(ActionTypes actionType, Object reqPackage, Object dataPackage) {
        switch (actionType) {
            case LOGIN:
                dismissDialog();
                // If dataPackage is null, the loading dialog is closed but the user stays on this
                // screen with no message.
                if (dataPackage != null) {
                    MobclickAgent.onEvent(this, "login");
                    // 声信登陆
                    VvliApplication.currentUser = "vvli__"
                            + getLoginUser().getMemberId();
                    // The chat login runs asynchronously with its own callback, and the main
                    // activity is started without waiting for it to finish.
                    EMChatManager.getInstance().login(
                            "vvli__" + getLoginUser().getMemberId(),
                            "IM_PASSWORD_PLACEHOLDER", new PhoneLoginSuccessCallback(this));
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    this.finish();
                    // Also finishes the LoginActivity instance it stored, if there is one, so
                    // pressing back from the main screen does not return to a login screen.
                    if (LoginActivity.currentActivity != null)
                        LoginActivity.currentActivity.finish();
                }
                break;
            default:
                break;
        }
    }
}
