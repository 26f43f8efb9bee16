package com.lorvirex.share.listener;

import com.lorvirex.share.ErrorInfo;

/**
 * Hears how a share ended: done (with the platform's name), cancelled, or failed.
 */
public interface BMShareListener {

    void onSuccess(String platformName);

    void onCancel();

    void onError(ErrorInfo errorInfo);
}
