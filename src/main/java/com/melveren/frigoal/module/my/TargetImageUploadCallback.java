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
        this.activity.showError();
    }

    @Override
    public final void onSuccess(QiniuBackBean qiniuBackBean)
    {
        this.activity.controller.getApi().getTargetService().submitProof(activity.taskTarget.getTargetId(), this.activity.remarkEdit.getText().toString(), qiniuBackBean.getKey(), this.activity);
    }
}
