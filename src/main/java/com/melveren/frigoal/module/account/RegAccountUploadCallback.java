/*
 * Reacts to the avatar upload during registration and then submits the registration either way. On
 * failure it warns the user and registers with no avatar key. On success it first validates the
 * nickname and registers with the uploaded key. Both paths read the phone, code, password and
 * gender from the activity and pass the activity as the final argument.
 */
package com.melveren.frigoal.module.account;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.component.upload.UploadCallback;
import com.melveren.frigoal.R;

final class RegAccountUploadCallback implements UploadCallback {

    final RegAccountProfileActivity activity;

    RegAccountUploadCallback(final RegAccountProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError() {
        // The upload's dialog is closed before the registration loading dialog is shown, so only
        // one is visible at a time.
        this.activity.dismissDialog();
        ToastUtils.show(R.string.avatar_upload_failed, ToastUtils.ToastStatus.ERROR);
        // On this path the nickname is not checked before registering.
        this.activity.showLoadingDialogRes(R.string.waiting_get);
        // Register without an avatar when the upload failed
        this.activity.appLogic.getContactManager().getUserService().register(activity.registrationInfo.getPhoneNumber(), activity.registrationInfo.getCode(), activity.nickNameInput.getText().toString(),
                activity.radioOption.isChecked() ? 0 : 1, null, Md5Utils.md5(activity.registrationInfo.getPwd()), null, activity);
    }

    @Override
    public final void onSuccess(final QiniuBackBean bean) {
        // The activity's own nickname check runs first and an empty nickname second. Either
        // failure shows a toast and skips registration, leaving no loading dialog shown.
        final String errorMsg = this.activity.checkNickName();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg);
        } else if (TextUtils.isEmpty(this.activity.nickNameInput.getText().toString())) {
            ToastUtils.show(R.string.please_input_nickname, ToastUtils.ToastStatus.OK);
        } else {
            this.activity.showLoadingDialogRes(R.string.waiting_get);
            // The upload result's key is sent as the avatar reference, where the failure path
            // sends null.
            this.activity.appLogic.getContactManager().getUserService().register(activity.registrationInfo.getPhoneNumber(), activity.registrationInfo.getCode(), activity.nickNameInput.getText().toString(),
                    activity.radioOption.isChecked() ? 0 : 1, null, Md5Utils.md5(activity.registrationInfo.getPwd()), bean.getKey(), activity);
        }
    }

}
