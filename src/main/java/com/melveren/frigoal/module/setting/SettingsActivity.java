/*
 * Settings screen with rows for message settings, login and pay password changes, about, phone
 * binding and logout, all routed through one onClick. initData shapes the rows from the logged-in
 * user's login type and phone number, and runs again on every resume. Logout goes through a
 * confirm dialog whose buttons use CancelDialogListener and LogoutClickListener. Saved state
 * records whichever conflict or account-removed flag MainActivity reports.
 */
package com.melveren.frigoal.module.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.module.my.UpdateLoginOrPayPwdActivity;

/**
 * 设置
 * 
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout phoneLayout;
    private TextView backButton, titleView, phoneText, msgSetView, loginPwdView,
            payPwdView, aboutView;
    private Button logoutButton;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public final void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_setting);
        msgSetView = (TextView) findViewById(R.id.set_mag);
        loginPwdView = (TextView) findViewById(R.id.login_pwd);
        payPwdView = (TextView) findViewById(R.id.pay_pwd);
        aboutView = (TextView) findViewById(R.id.about);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
        phoneText = (TextView) findViewById(R.id.phone_txt);
        msgSetView.setOnClickListener(this);
        loginPwdView.setOnClickListener(this);
        payPwdView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Login type 0 hides the phone row and shows both password rows. Any other type keeps the
        // phone row, whose content depends on whether a phone number is bound.
        if (getLoginUser().getLoginType() != 0) {
            if (TextUtils.isEmpty(getLoginUser().getPhoneNumber())) {
                // The listener is attached only here and removed once a phone is bound, so the
                // layout_phone case in onClick can be reached only while a non-zero login type
                // shows an empty phone number.
                phoneLayout.setOnClickListener(this);
                phoneText.setText(getString(R.string.bind_phone_num));
                findViewById(R.id.set_phone_arrow).setVisibility(View.VISIBLE);
                loginPwdView.setVisibility(View.GONE);
                payPwdView.setVisibility(View.GONE);
            } else {
                // The listener must be cleared explicitly because onResume reruns this method, and
                // a listener attached during an earlier pass without a phone would otherwise stay
                // active.
                phoneLayout.setOnClickListener(null);
                phoneText.setText(getString(R.string.phone_num));
                findViewById(R.id.set_phone_arrow).setVisibility(View.GONE);
                loginPwdView.setVisibility(View.VISIBLE);
                payPwdView.setVisibility(View.VISIBLE);
            }
        } else {
            phoneLayout.setVisibility(View.GONE);
            loginPwdView.setVisibility(View.VISIBLE);
            payPwdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the screen, the same as the back case in onClick.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.set_mag:
            startActivity(new Intent(this, MsgSetNotiflyActivity.class));
            break;
        case R.id.login_pwd:
            UpdateLoginOrPayPwdActivity.start(this, "login");
            break;
        case R.id.pay_pwd:
            UpdateLoginOrPayPwdActivity.start(this, "pay");
            break;
        case R.id.about:
            startActivity(new Intent(this, AboutWeActivity.class));
            break;
        case R.id.layout_phone:
            ActivityUtils.onEvent(SettingsActivity.this, 3008);
            startActivity(new Intent(SettingsActivity.this,
                    BandPhoneActivity.class));
            break;
        case R.id.btn_logout:
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
                    SettingsActivity.this);
            builder.setMessage(getString(R.string.confirm_llogout));
            DialogInterface.OnClickListener dialog_listener_cancel = new CancelDialogListener(
                    this);
            DialogInterface.OnClickListener dialog_listener_logout = new LogoutClickListener(
                    this);
            // The positive slot holds cancel and the negative slot holds logout, so logging out is
            // the negative button's action.
            builder.setPositiveButton(R.string.cancle, dialog_listener_cancel);
            builder.setNegativeButton(R.string.logout, dialog_listener_logout);
            builder.setCancelable(false);
            builder.show();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning initData lets a phone number bound on another screen change the rows once this
        // one resumes, to the extent getLoginUser reflects it.
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Conflict takes precedence: when both flags hold, only isConflict is saved.
        if (MainActivity.isConflict) {
            outState.putBoolean("isConflict", true);
        } else if (MainActivity.isAccountRemoved()) {
            outState.putBoolean("account_removed", true);
        }
    }
}
