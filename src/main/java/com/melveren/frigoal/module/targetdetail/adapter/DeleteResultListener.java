/*
 * Receives the result of a remote image deletion started by ImageDeleteClickListener. On success
 * it hides the loading dialog that the click showed, then toasts whether the response reports the
 * delete as done.
 */
package com.melveren.frigoal.module.targetdetail.adapter;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

final class DeleteResultListener implements ServiceListener {
	final ImageDeleteClickListener parentListener;

	DeleteResultListener(ImageDeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void serviceCallback(ActionTypes actionType, int state, Object data) {

	}

	@Override
	public void serviceSuccess(ActionTypes actionType, Object requestData, Object responseData) {
		((BaseActivity) parentListener.adapter.context).dismissDialog();
		// responseData is unboxed as a Boolean: true picks the success text and false picks the
		// failure text.
		String msg = (Boolean) responseData ? parentListener.adapter.context.getResources().getString(R.string.delete_image_success) : parentListener.adapter.context.getResources().getString(
				R.string.delete_image_fail);
		ToastUtils.show(msg);
	}

	@Override
	public void serviceFailure(ActionTypes actionType, Object requestData, int errorCode) {

	}
}
