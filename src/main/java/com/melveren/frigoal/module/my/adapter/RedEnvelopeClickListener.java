/*
 * Click handler for a row's red-envelope button. It shows a loading dialog, then asks the target
 * service to claim the envelope for this row's target id. The RedEnvelopeCallback it passes later
 * dismisses that dialog.
 */
package com.melveren.frigoal.module.my.adapter;

import android.view.View;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;

final class RedEnvelopeClickListener implements View.OnClickListener {
	
	private final TaskTarget	target;
	final TaskTargetAdapter		adapter;
	
	RedEnvelopeClickListener(TaskTargetAdapter adapter, TaskTarget target) {
		this.adapter = adapter;
		this.target = target;
	}
	
	@Override
	public void onClick(View v) {
		((BaseActivity) adapter.mContext).showLoadingDialog("领取中...");
		adapter.service.getContactManager().getTargetService().receiveRedEnvelope(target.getTargetId(), new RedEnvelopeCallback(this));
	}
	
}
