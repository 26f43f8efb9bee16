/*
 * Lets a user reset the login password by phone. One button asks the user service to send a
 * confirmation code to the entered phone. Another submits the phone, the code and the MD5 hash of
 * the new password. The activity passes itself as the listener, so results arrive in
 * serviceSuccess and serviceFailure. These close the loading dialog opened before each request,
 * start the resend countdown after a code is sent, and close the screen after a successful reset.
 */
package com.melveren.frigoal.module.account;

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
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

public class ForgetPwdActivity extends BaseActivity implements ServiceListener {

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private Button submitButton;
    private Button sendCodeButton;
    private TextView titleView;

    /**
     * Drives the countdown on the send-code button; it is created in initViews and started only
     * after a code request succeeds.
     */
    private CountdownController countdownHelper;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public final void initViews() {
        this.phoneInput = this.findViewById(R.id.phone_input);
        this.codeInput = this.findViewById(R.id.code_input);
        this.passwordInput = this.findViewById(R.id.pwd_input);
        this.submitButton = this.findViewById(R.id.buy_button);
        this.sendCodeButton = this.findViewById(R.id.buy_confrim_button);
        this.titleView = this.findViewById(R.id.title_text);
        this.titleView.setText(R.string.title_forget_pwd);

        View btn = this.findViewById(R.id.title_nav_back);
        btn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        this.countdownHelper = new CountdownController(this, sendCodeButton);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        String msg = null;
        switch (v.getId()) {
            case R.id.title_nav_back:
                finish();
                break;

            // The button with id buy_confrim_button is the send-code button, and it needs only a
            // phone number.
            case R.id.buy_confrim_button:
                if (TextUtils.isEmpty(this.phoneInput.getText().toString())) {
                    ToastUtils.show(R.string.error_phone, ToastStatus.ERROR);
                    return;
                }
                this.showLoadingDialogRes(R.string.loading_confirm);
                // The loading dialog shown above stays up until a GET_CONFRIM_CODE callback
                // dismisses it; in serviceFailure that happens only when handleErrorCode returns
                // true.
                appLogic.getContactManager().getUserService().getConfirmCode(this.phoneInput.getText().toString(), 1, this);
                break;

            case R.id.buy_button:

                // Fields are checked in the order phone, code, password, and only the first empty
                // one is reported. For example, with phone and password filled but no code, the
                // toast shows error_confirm.
                if (TextUtils.isEmpty(this.phoneInput.getText().toString())) {
                    msg = getString(R.string.error_phone);
                } else if (TextUtils.isEmpty(this.codeInput.getText().toString())) {
                    msg = getString(R.string.error_confirm);
                } else if (TextUtils.isEmpty(this.passwordInput.getText().toString())) {
                    msg = getString(R.string.error_password);
                }

                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                    return;
                }

                this.showLoadingDialogRes(R.string.loading_submit);
                // Only the MD5 hash of the new password is sent; the phone and code go as typed.
                appLogic.getContactManager().getUserService().updateLoginPwd(this.phoneInput.getText().toString(),
                        codeInput.getText().toString(),
                        Md5Utils.md5(this.passwordInput.getText().toString()),
                        this);
                break;
        }
    }

    @Override
    public void serviceCallback(ActionTypes action, int cmd, Object data) {

    }

    @Override
    public void serviceSuccess(ActionTypes action, Object result, Object requestModel) {
        switch (action) {
            case GET_CONFRIM_CODE:
                this.dismissDialog();
                // The countdown on the send-code button starts only once the code request has
                // succeeded, not when the button is pressed.
                this.countdownHelper.startCountdown();
                break;

            case UPDATE_LOGIN_PWD:
                this.dismissDialog();
                ToastUtils.show(R.string.alert_success, ToastStatus.OK);
                // A successful reset closes the screen right after the toast.
                this.finish();
                break;
        }
    }

    @Override
    public void serviceFailure(ActionTypes action, Object data, int error) {
        // Action-specific handling runs only when handleErrorCode returns true; otherwise this
        // method leaves the loading dialog as it is.
        if (this.handleErrorCode(error)) {
            switch (action) {
                case GET_CONFRIM_CODE:
                    this.dismissDialog();
                    // Each of the four listed error codes shows the message text from data; any
                    // other code only closes the dialog, with no toast.
                    switch (error) {
                        case 200001:
                            ToastUtils.show(data.toString());
                            break;
                        case 200002:
                            ToastUtils.show(data.toString());
                            break;
                        case 200003:
                            ToastUtils.show(data.toString());
                            break;
                        case 200004:
                            ToastUtils.show(data.toString());
                            break;
                    }
                    break;

                case UPDATE_LOGIN_PWD:
                    this.dismissDialog();
                    // Unlike the code request, every password-reset failure that gets this far
                    // shows data.
                    ToastUtils.show(data);
                    break;
            }
        }
    }
}
