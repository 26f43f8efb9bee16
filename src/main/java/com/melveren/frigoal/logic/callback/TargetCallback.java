/*
 * Declares one method that passes a single TaskTarget to implementers.
 */
package com.melveren.frigoal.logic.callback;

import com.melveren.frigoal.common.bean.TaskTarget;

/**
 * 选择标的
 *
 */
public interface TargetCallback {
    public void onTargetSelected(TaskTarget target);
}
