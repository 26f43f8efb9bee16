/*
 * Reacts to the avatar upload. A failure shows an error toast. On success, the key returned by the
 * upload is sent as the fourth argument of updateMemberDetail, alongside the user's current sex
 * and empty strings, and the activity receives the server reply.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.bean.QiniuBackBean;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.ToastUtils.ToastStatus;
import com.melveren.frigoal.component.upload.UploadCallback;

final class AvatarUploadCallback implements UploadCallback {
	final MyDetailActivity activity;

	AvatarUploadCallback(MyDetailActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public final void onError()
	{
	    ToastUtils.show(R.string.image_select_error, ToastStatus.ERROR);
	}

	@Override
	public final void onSuccess(QiniuBackBean qiniuBackBean)
	{
		//将上传的图片地址，同步到服务器！
	    this.activity.appLogic.getContactManager().getUserService().updateMemberDetail("", activity.getLoginUser().getSex(), "", qiniuBackBean.getKey(), "", "", this.activity);
	}
}
