/*
 * Posts message what=10001 to the Handler cached under MainActivity.TAG, carrying the target id
 * and the adapter's tag. Unlike CommentClickListener, it sends no comment and skips the member
 * check.
 */
package com.melveren.frigoal.module.main.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.common.bean.TaskTarget;

final class TargetMessageClickListener implements View.OnClickListener {
    private final TaskTarget target;

    TargetMessageClickListener(final TaskTargetAdapter adapter, final TaskTarget target) {
        this.outer = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Message sendMessage = new Message();// 创建message
        sendMessage.what = 10001;
        Bundle data = new Bundle();
        data.putLong("targetId", target.getTargetId());
        data.putString("tag", outer.tag);
        sendMessage.setData(data);
        ((Handler) outer.sessionManager.getCache().get(MainActivity.TAG)).sendMessage(sendMessage);
    }

    final TaskTargetAdapter outer;
}
