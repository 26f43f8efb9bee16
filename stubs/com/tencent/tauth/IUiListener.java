// A stand-in for the QQ open SDK (IUiListener), written for this project.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
