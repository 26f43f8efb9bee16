/*
 * Runs when an image upload finishes and then saves the target with the uploaded key. On success,
 * the typed content is decoded and its newlines normalized. The target is then created when the
 * cached target id is 0 and updated otherwise. Publish type 0 sends the plain content, and any
 * other type prefixes it with the tag between # marks. On error the loading dialog is closed and a
 * failure toast is shown.
 */
package com.melveren.frigoal.module.main.activity;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.common.utils.CommonUtils;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.component.upload.UploadCallback;

final class PublishUploadCallback implements UploadCallback {
    private final PublishTargetActivity activity;
    private final int activeId;

    PublishUploadCallback(PublishTargetActivity activity, int activeId) {
        this.activity = activity;
        this.activeId = activeId;
    }

    @Override
    public void onSuccess(QiniuBackBean result) {
        // Input is trimmed before entities are decoded; newlines are normalized afterwards.
        String content = CommonUtils.decodeHtmlEntities(activity.contentInput.getText().toString().trim());
        content = CommonUtils.normalizeNewlines(content);
        if (activity.targetCache.getTargetId() == 0) {
            if (activity.publishType == 0) {
                activity.appLogic.getContactManager().getMyTargetService().create(activeId, content, activity.remark, activity.depositInput.getText().toString(), result.getKey(), activity);
            } else {
                // This branch uses the activity's activeId instead of the one given to this
                // callback. Tag "run" with content "day one" is sent as "#run#day one".
                activity.appLogic.getContactManager().getMyTargetService().create(activity.activeId, "#" + activity.tag + "#" + content.trim(), activity.remark, activity.depositInput.getText().toString(), result.getKey(), activity);
            }
        } else {
            activity.appLogic.getContactManager().getMyTargetService().update(
                activity.targetCache.getTargetId(), activity.publishType == 0 ? content : "#" + activity.tag + "#" + content,
                activity.remark,
                activity.depositInput.getText().toString(),
                result.getKey(),
                activity
            );
        }
    }

    @Override
    public void onError() {
        activity.dismissDialog();
        ToastUtils.show(R.string.upload_fail, ToastUtils.ToastStatus.ERROR);
    }
}
