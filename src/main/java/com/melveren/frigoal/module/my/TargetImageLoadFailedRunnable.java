/*
 * Shows a toast saying the image could not be fetched; no other state changes.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.common.view.ToastUtils;

final class TargetImageLoadFailedRunnable implements Runnable{

    final UpTargetImageProveActivity activity;

    TargetImageLoadFailedRunnable(UpTargetImageProveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        ToastUtils.show("获取图片失败");
    }
}
