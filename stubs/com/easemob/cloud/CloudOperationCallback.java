// Stand-in for the easemob IM SDK, written for this project: callback of a file download.
package com.easemob.cloud;

public interface CloudOperationCallback {

    void onSuccess(String result);

    void onError(String message);

    void onProgress(int percent);
}
