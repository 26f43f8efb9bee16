// A stand-in for the QQ open SDK (UiError), written for this project. The app reads the message
// under the SDK's obfuscated name ee.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    /** The error message. */
    public String ee;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.ee = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{" + errorCode + ", " + ee + ", " + errorDetail + "}";
    }
}
