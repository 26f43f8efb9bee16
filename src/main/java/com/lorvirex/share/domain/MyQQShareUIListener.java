/*
 * Receives the QQ SDK's UI callbacks for one QQOpenShare and turns them into calls on that share's
 * listener, reading its package-private fields directly. Every outcome, whether cancel, complete
 * or error, ends by finishing the share's activity, with or without a listener.
 */
package com.lorvirex.share.domain;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.lorvirex.share.ErrorInfo;

import org.json.JSONObject;

class MyQQShareUIListener implements IUiListener {
    final QQOpenShare openShare;

    MyQQShareUIListener(QQOpenShare openShare) {
        this.openShare = openShare;
    }

    @Override
    public void onCancel() {
        if (openShare.listener != null) {
            openShare.listener.onCancel();
        }
        openShare.act.finish();
    }

    @Override
    public void onComplete(Object obj) {
        // The flag chooses the branch and both report the QQ platform name; a flag other than "QQ"
        // or "Qzone" skips the callback but still finishes.
        if ("QQ".equals(openShare.flag)) {
            if (openShare.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                // The result must be a JSONObject; the cast throws for any other type before the
                // listener is reached.
                errorInfo.setErrorMessage(((JSONObject) obj)
                        .toString());
                openShare.listener
                        .onSuccess(
                                BMPlatform
                                        .getPlatformName(BMPlatform.PLATFORM_QQ));
            }
        } else if ("Qzone".equals(openShare.flag)) {
            if (openShare.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorMessage(((JSONObject) obj)
                        .toString());
                openShare.listener
                        .onSuccess(
                                BMPlatform
                                        .getPlatformName(BMPlatform.PLATFORM_QQ));
            }
        }
        openShare.act.finish();
    }

    @Override
    public void onError(UiError uiError) {
        if (openShare.listener != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setErrorMessage(uiError.ee);
            openShare.listener.onError(errorInfo);
        }
        openShare.act.finish();
    }
}
