/*
 * Opens the detail screen for a target after stamping the logged-in user onto it as its publisher.
 * The detail screen therefore receives the current user's id, name, sex and icon.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

final class TargetItemClickListener implements View.OnClickListener {
    private final TaskTarget target;
    final MyTargetAdapter adapter;
    
    TargetItemClickListener(MyTargetAdapter adapter, final TaskTarget target) {
        this.adapter = adapter;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View v) {
        // The current user is looked up again for each field. All four values come from
        // getLoginUser().
        final User publisUser = new User();
        publisUser.setId(this.adapter.logicService.getSessionManager().getLoginUser().getMemberId());
        publisUser.setName(this.adapter.logicService.getSessionManager().getLoginUser().getName());
        publisUser.setSex(this.adapter.logicService.getSessionManager().getLoginUser().getSex());
        publisUser.setIcon(this.adapter.logicService.getSessionManager().getLoginUser().getIcon());
        // This changes the TaskTarget object itself, so any other holder of the same object also
        // sees the new publisher.
        this.target.setPublisUser(publisUser);
        HeTargetDetailActivity.launchWithTarget((Activity)this.adapter.mContext, this.target);
    }
}
