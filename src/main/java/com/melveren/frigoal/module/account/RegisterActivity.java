/*
 * Registration screen that collects a phone number, password and verification code. Tapping
 * send-code disables that button and requests a code; the result either starts a countdown on the
 * button or re-enables it. Tapping register checks that all three fields are filled, then asks the
 * user service to verify the code. On success, the trimmed fields are copied into a form object
 * and the profile step opens. Both requests report back through the ServiceListener methods, which
 * close the loading dialog first.
 */
package com.melveren.frigoal.module.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.CountdownController;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

/**
 * 注册界面 1.手机号 2.密码 3.验证码(请求网络)
 */
public class RegisterActivity extends BaseActivity implements ServiceListener {

    /// <summary>
    /// 注册按钮
    /// </summary>
    private Button registerButton;
    /// <summary>
    /// 获取验证码按钮
    /// </summary>
    private Button sendCodeButton;
    /// <summary>
    /// 标题
    /// </summary>
    private TextView tipView;
    /// <summary>
    /// 输入的手机号
    /// </summary>
    private EditText phoneInput;
    /// <summary>
    /// 密码输入框
    /// </summary>
    private EditText passwordInput;
    /// <summary>
    /// 验证码输入框
    /// </summary>
    private EditText codeInput;
    /// <summary>
    /// 注册表单
    /// </summary>
    private PreferenceStore registerForm = new PreferenceStore();
    /// <summary>
    /// countdown helper
    /// </summary>
    private CountdownController countDownHelper;

    // ///////////////生命周期//////////////////////

    @Override
    public final void initLayout() {
        setContentView(R.layout.frigoal_activity_register);
    }

    /**
     * The countdown controller is given the send-code button, and serviceSuccess later starts its
     * countdown.
     */
    @Override
    public final void initViews() {
        phoneInput = (EditText) findViewById(R.id.phoneEdit);
        codeInput = (EditText) findViewById(R.id.verifyEdit);
        passwordInput = (EditText) findViewById(R.id.passwordEdit);
        registerButton = (Button) findViewById(R.id.regBtn);
        sendCodeButton = (Button) findViewById(R.id.getVerifyButton);
        tipView = (TextView) findViewById(R.id.titleView);
        tipView.setText(R.string.register);
        
        findViewById(R.id.backBtn).setOnClickListener(this);
        registerButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        countDownHelper = new CountdownController(this, sendCodeButton);
    }

    /**
     * Nothing is loaded up front; all data comes from the two service requests.
     */
    @Override
    public final void initData() {
    }

    /**
     * Each request passes this activity as the listener, so its result arrives in serviceSuccess
     * or serviceFailure.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regBtn:
                ActivityUtils.onEvent(this, 2);
                // Fields are checked in the order phone, password, code, and only the first empty
                // one is reported. For example, with the phone filled and the other two empty, the
                // password tip is shown and no request is sent.
                String tip = null;
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    tip = getString(R.string.enter_phone_num);
                } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    tip = getString(R.string.tintInputPasswordAfter6Tip);
                } else if (TextUtils.isEmpty(codeInput.getText()
                        .toString())) {
                    tip = getString(R.string.tipInputVerifyCode);
                }
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtils.show(tip);
                    break;
                }
                // The dialog opened here is closed by both result handlers for CHECK_CONFRIM_CODE.
                showLoadingDialogRes(R.string.registering);
                appLogic.getContactManager().getUserService()
                        .checkConfirmCode(phoneInput
                                .getText().toString(), 0,
                                codeInput
                                        .getText().toString(),
                                this);
                break;
            // Hides the soft keyboard using the phone field's window token, then closes the
            // screen.
            case R.id.backBtn:
                ((InputMethodManager) phoneInput
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(
                                phoneInput
                                        .getWindowToken(),
                                0);
                finish();
                break;
            case R.id.getVerifyButton:
                ActivityUtils.onEvent(this, 1);
                if (TextUtils
                        .isEmpty(phoneInput.getText().toString())) {
                    ToastUtils.show(
                            R.string.enter_phone_num,
                            ToastUtils.ToastStatus.ERROR);
                } else {
                    // Disabled before the request; in this class only serviceFailure re-enables
                    // it, while success starts the countdown instead.
                    sendCodeButton.setEnabled(false);
                    showLoadingDialog("正在获取验证码");
                    appLogic.getContactManager().getUserService()
                            .getConfirmCode(phoneInput
                                    .getText().toString(), 0,
                                    this);
                }
                break;
        }
    }

    /**
     * Validates the trimmed fields in the same order as the register click, shows an error toast,
     * focuses the first empty field and returns. It sends no request itself.
     */
    public void register(View v) {
        String phone = phoneInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();
        String verify = this.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.enter_phone_num,
                    ToastUtils.ToastStatus.ERROR);
            phoneInput.requestFocus();
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(R.string.tintInputPasswordAfter6Tip,
                    ToastUtils.ToastStatus.ERROR);
            passwordInput.requestFocus();
            return;
        } else if (TextUtils.isEmpty(verify)) {
            ToastUtils.show(R.string.tipInputVerifyCode,
                    ToastUtils.ToastStatus.ERROR);
            codeInput.requestFocus();
            return;
        }
    }

    // ///////////网络请求处理/////////////////

    @Override
    public void serviceFailure(ServiceListener.ActionTypes actionType, Object urlData,
                               int code) {
        // Action types other than the two code requests are ignored, and the returned data object
        // is shown as the toast text.
        switch (actionType) {
            case CHECK_CONFRIM_CODE:
                dismissDialog();
                ToastUtils.show(urlData.toString());
                break;
            case GET_CONFRIM_CODE:
                dismissDialog();
                // Restores the button disabled in onClick so the user can ask again.
                sendCodeButton.setEnabled(true);
                ToastUtils.show(urlData.toString());
                break;
        }
    }

    @Override
    public void serviceSuccess(ServiceListener.ActionTypes actionType, Object currentData,
                               Object bodyData) {
        switch (actionType) {
            case GET_CONFRIM_CODE:
                dismissDialog();
                ToastUtils.show("验证码已发送,请注意查收");
                countDownHelper.startCountdown();
                break;
            case CHECK_CONFRIM_CODE:
                dismissDialog();
                // The fields are read and trimmed when the result arrives, not when the button was
                // tapped, so edits made during the check are what get stored.
                registerForm.setPhoneNumber(phoneInput.getText().toString().trim());
                registerForm.setCode(codeInput.getText().toString().trim());
                registerForm.setPwd(passwordInput.getText().toString().trim());
                // The next step opens without finishing this screen, so pressing back returns
                // here.
                startActivity(new Intent(this,
                        RegAccountProfileActivity.class));
                break;
        }
    }

    /**
     * Progress callbacks are ignored.
     */
    @Override
    public void serviceCallback(ActionTypes actionType, int current, Object total) {
    }
}
