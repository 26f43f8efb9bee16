/*
 * Handles the server reply to a red-envelope claim started from a list row. On success it closes
 * the loading dialog, toasts the amount received and removes the matching target from the owning
 * adapter's list, so that row disappears. On failure it closes the dialog and toasts the message.
 * It reaches the adapter and its context only through the click listener that created it.
 */
package com.melveren.frigoal.module.my.adapter;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

final class RedEnvelopeCallback implements ServiceListener {
    final RedEnvelopeClickListener owner;
   
    RedEnvelopeCallback(RedEnvelopeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void serviceSuccess(ServiceListener.ActionTypes types, Object obj, Object res) {
        ((BaseActivity) owner.adapter.mContext).dismissDialog();
        StringBuilder builder = new StringBuilder();
        builder.append("恭喜你,领到[").append(res).append("]元红包");
        ToastUtils.show(builder.toString());
        
        // obj is parsed as the claimed target id, so its string must be numeric or parseLong
        // throws.
        long target = Long.parseLong(obj.toString());
        int index = -1;
        
        // Linear search for the first row whose target id matches. If none matches, index stays -1
        // and the list is left unchanged.
        for (int i = 0; i < owner.adapter.items.size(); i++) {
            Object targetObject = owner.adapter.items.get(i);
            if (((TaskTarget) targetObject).getTargetId() == target) {
                index = i;
                break;
            }
        }
        
        if (index >= 0) {
            owner.adapter.items.remove(index);
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void serviceCallback(ServiceListener.ActionTypes types, int code, Object data) {
    }

    @Override
    public final void serviceFailure(ServiceListener.ActionTypes types, Object msg, int code) {
        ((BaseActivity) owner.adapter.mContext).dismissDialog();
        ToastUtils.show(msg.toString());
    }
}
