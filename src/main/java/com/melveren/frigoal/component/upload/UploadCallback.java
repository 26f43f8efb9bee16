/*
 * Receives the end of a batch upload: an error, or the last uploaded bean.
 */
package com.melveren.frigoal.component.upload;

import com.melveren.frigoal.common.bean.QiniuBackBean;

public interface UploadCallback {
	
    public abstract void onError();

    public abstract void onSuccess(QiniuBackBean uploadBean);
}
