/*
 * Handles the end of a proof upload. On success, the uploaded key is submitted with the target id
 * and the remark text. On error, the loading dialog closes and submit is enabled again.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.component.upload.UploadCallback;

final class TargetImageUploadCallback implements UploadCallback {
    final UpTargetImageProveActivity activity;

    TargetImageUploadCallback(UpTargetImageProveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError()
    {
        this.activity.dismissDialog();
        // A fixed entry is appended back to imagePaths before submit is re-enabled.
        this.activity.imagePaths.add("2130837752");
        this.activity.submitView.setEnabled(true);
    }

    @Override
    public final void onSuccess(QiniuBackBean qiniuBackBean)
    {
        // The activity is passed as the callback for the submitProof reply.
        this.activity.appLogic.getContactManager().getMyTargetService().submitProof(activity.taskTarget.getTargetId(), this.activity.remarkEdit.getText().toString(), qiniuBackBean.getKey(), this.activity);
    }
}
