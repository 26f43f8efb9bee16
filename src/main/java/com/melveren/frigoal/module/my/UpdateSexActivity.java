/*
 * Lets the logged-in user switch their recorded sex between two values and submit the change.
 * initLayout sets the content view. initViews then finds the widgets, wires the back and save
 * labels to onClick and pre-checks a radio from the login user's sex. On save, onClick compares
 * the choice with the stored value and, only when they differ, calls updateMemberDetail with this
 * activity as listener. The service reports back through serviceSuccess or serviceFailure, which
 * translate the action through the lazily built static table actionOrdinalMap and act only on the
 * number 5, the one given to UPDATE_MEMBER_DETAIL.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

/**
 * Acts as its own click listener and service listener, so both the button clicks and the outcome
 * of the update request arrive in methods of this class.
 */
public class UpdateSexActivity extends BaseActivity implements ServiceListener
{

    /* Static variables */
    private static int[] actionOrdinalMap;

    /* Object defined variables */
    private TextView backButton;
    private TextView titleText;
    /**
     * Shown as the save action; its clicks start the update request in onClick.
     */
    private TextView saveButton;
    /**
     * Its checked state is read on save: checked means sex 0, anything else means 1.
     */
    private RadioButton maleRadio;
    private RadioButton femaleRadio;

    // Maps each action's ordinal to the case numbers used in the service callbacks
    private static int[] buildActionOrdinalMap() {
        // The table is built on the first call only; later calls return it without touching the
        // enum again.
        if (actionOrdinalMap != null)
            return actionOrdinalMap;
        // Sized to the number of constants so any ordinal is a valid index; slots never assigned
        // below keep 0, which matches no case in the callbacks and falls to default.
        actionOrdinalMap = new int[ActionTypes.values().length];
        // Each assignment sits in its own try so that a constant absent at run time, which raises
        // NoSuchFieldError, skips only its own slot and leaves the rest of the table filled.
        try {
            actionOrdinalMap[ActionTypes.ACTIVE_DETAIL.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ACTIVE_LIST.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ACTIVE_PRIZE_USER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ADD_BANK.ordinal()] = 62;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ADD_IMAGE_PROVE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ADD_SUPER_USER.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ADD_TARGET_CLOCK.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ALIPAY.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ANALYSIS.ordinal()] = 66;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ATTENTION_LIST.ordinal()] = 75;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.ATTENTION_USER.ordinal()] = 73;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.BNAD_PHONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.BNAD_PHONE_CODE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CASH_PAY.ordinal()] = 53;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CASH_PAY_PERSON.ordinal()] = 54;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CHECK_CONFRIM_CODE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CHECK_TARGET_RESULT.ordinal()] = 61;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CLEAR_ALL_COMMENTNOTIFICATION.ordinal()] = 79;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CLEAR_ALL_LIKENOTIFICATION.ordinal()] = 78;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CLEAR_ALL_NOTIFICATION.ordinal()] = 77;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.CLOSE_TARGET.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.COLLECT_TARGET.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.COLLECT_TARGET_LIST.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.COMMENT_TARGET.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.DEL_BANK.ordinal()] = 63;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.DEL_IMAGE_PROVE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.DEL_NOTIFICATION.ordinal()] = 76;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.DEL_TARGET.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.DEL_TARGET_COMMENT.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.DOWNLOAD_PIC_FILE.ordinal()] = 80;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.FEEDBACK.ordinal()] = 72;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_BANK_LIST.ordinal()] = 64;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_CONFRIM_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_FREEZE_LIST.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_FRIEND_LIST.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_INVATE_SUPER_LIST.ordinal()] = 58;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_MAXID_NOTIFLY.ordinal()] = 68;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_MEMBER_INFO.ordinal()] = 69;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_MY_PACKAGE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_ORDER_LIST.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_PAY_CONFRIM_CODE.ordinal()] = 56;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_REDENVELOPE.ordinal()] = 59;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.GET_TASKTARGET_TYPE_LIST.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.HE_TARGET_LIST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.IMAGE_PROVE_LIST.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.INVATE_SUPER_USER.ordinal()] = 55;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.JUDGE_RESULT_DETAIL.ordinal()] = 85;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.LIKE_IMAGE_PROVE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.MEMBER_SETTING.ordinal()] = 81;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.MYSELF_MYTARGET_LIST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.MYTARGET_DATA_DESC.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.MY_SUPER_TARGET_LIST.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.NEWMEMBER_ACTIVE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.NEWMEMBER_ACTIVE_RECE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.NOTFILYTION.ordinal()] = 57;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.PAY_WEIXIN.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.PUBLISH_ACTIVE_TARGET
                    .ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.PUBLISH_TASK_TARGET.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.READ_NOTIFLY.ordinal()] = 70;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.RECEIVE_RED.ordinal()] = 60;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.RECEIVE_RED_PACKAGE_LIST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.REGISTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.REQUEST_EXCU.ordinal()] = 84;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.REQUEST_LIST.ordinal()] = 83;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.RESIDUE.ordinal()] = 82;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.USER_CONGIG.ordinal()] = 67;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.SEARCH_USER.ordinal()] = 65;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.SETORUPDATE_PAY_PWD.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.SET_TIPSSTATUS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TARGET_CLOCK_LIST.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TARGET_DETAIL.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TARGET_LIKE.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TARGET_PAY_PERSON_LIST.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TARGET_PAY_PERSON_MONEY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TARGET_UNLIKE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TASK_HOT_TARGET_LIST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.TASK_NEW_TARGET_LIST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.UNATTENTION_USER.ordinal()] = 74;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.UPDATE_LOGIN_PWD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // This is the only entry the callbacks here act on: UPDATE_MEMBER_DETAIL maps to 5, so
        // whatever ordinal that constant has, table[ordinal] is 5 and the switch reaches case 5.
        // LOGIN, by contrast, maps to 3 and lands in default.
        try {
            actionOrdinalMap[ActionTypes.UPDATE_MEMBER_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.UPLOAD_HEADIMG_TOKEN.ordinal()] = 86;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.UPLOAD_PIC_TOKEN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.UPLOAD_USER_CONSTACT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.WEIXIN_AUTH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionOrdinalMap[ActionTypes.WITHDRAW_MONEY.ordinal()] = 71;
        } catch (NoSuchFieldError e) {
        }
        // The same array object is returned by this and every later call.
        return actionOrdinalMap;
    }

    @Override
    public final void initLayout() {
        // Must run before initViews, because findViewById only finds back_tv, save_tv and the two
        // radios once this layout is the content view.
        setContentView(R.layout.settings_updatesex);
    }

    @Override
    public final void initViews() {
        backButton = (TextView) findViewById(R.id.back_tv);
        titleText = (TextView) findViewById(R.id.title_text);
        saveButton = (TextView) findViewById(R.id.save_tv);
        // Both text views route their clicks to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        saveButton.setText("完成");
        titleText.setText("修改性别");
        // Made visible explicitly rather than relying on the layout's own visibility setting for
        // this view.
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setTextColor(getResources().getColor(R.color.register_loginbtn));
        saveButton.setOnClickListener(this);
        maleRadio = (RadioButton) findViewById(R.id.man_radio);
        femaleRadio = (RadioButton) findViewById(R.id.woman_radio);

        // Stored sex 0 checks the male radio and 1 the female one; any other stored value leaves
        // both unchecked, which onClick later treats as 1.
        maleRadio.setChecked(getLoginUser().getSex() == 0);
        femaleRadio.setChecked(getLoginUser().getSex() == 1);

    }

    /**
     * Nothing to load here: every value this screen needs is read from getLoginUser in initViews.
     */
    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        int result = 0;
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.save_tv:
                // Encodes the choice as 0 for male and 1 for anything else, matching the values
                // initViews reads from getSex.
                int sex = 0;
                if (maleRadio.isChecked()) {
                    sex = 0;
                } else {
                    sex = 1;
                }

                // Comparing with the stored value keeps a request that would change nothing from
                // being sent. For example, stored 1 with female checked gives sex 1, shows the
                // "not changed" toast and returns before any dialog appears.
                result = getLoginUser().getSex();
                if (result == sex) {
                    ToastUtils.show("你未修改你的性别");
                    return;
                }

                // The loading dialog opened here is closed by dismissDialog in case 5 of
                // serviceSuccess or serviceFailure.
                showLoadingDialog("提交中...");
                // Only the sex argument carries a value; the other fields are passed as null or
                // empty strings. This activity is passed as the listener, so the result comes back
                // through the callbacks below, which handle it under case 5, the
                // UPDATE_MEMBER_DETAIL entry.
                appLogic.getContactManager().getUserService().updateMemberDetail(null,
                        sex,
                        "",
                        "",
                        "",
                        "",
                        this);

                break;

            default:
                break;
        }
    }
    // 网络请求

    @Override
    public void serviceFailure(ActionTypes action, Object aobj, int code) {
        // When handleErrorCode returns false the method returns before the switch, so neither
        // dismissDialog nor the toast below runs in that case.
        if (!handleErrorCode(code)) {
            return;
        }
        // Looks the action up through the table, which is built on first use here, so no earlier
        // setup call is needed.
        switch (buildActionOrdinalMap()[action.ordinal()]) {

            case 5:
                dismissDialog();
                // Shows aobj itself as the message, so the text seen depends on what the service
                // placed in that object.
                ToastUtils.show(aobj);
                break;

            default:
                break;
        }
    }

    /**
     * Calls to serviceCallback do nothing on this screen; only success and failure are handled.
     */
    @Override
    public void serviceCallback(ActionTypes action, int flag, Object aobj) {
    }

    @Override
    public void serviceSuccess(ActionTypes action, Object aobj,
            Object resultObj) {
        switch (buildActionOrdinalMap()[action.ordinal()]) {

            case 5:
                dismissDialog();
                // Runs before finish, so appLogic receives the login user while this activity is
                // still alive.
                appLogic.notifyLoginUser(getLoginUser());
                ToastUtils.show("你的性别已修改");
                // The screen closes only on success; after a failure the user stays here with the
                // same radio choice and can press save again.
                finish();
                break;

            default:
                break;
        }
    }

}
