// A stand-in for the MagicWindow-like marketing SDK (SPHelper, its stored settings), written for
// this project. Fixed values: placeholder share app ids, and the SDK's own share switch off (so
// the app's share module uses the QQ and Weibo SDKs itself).
package com.lorvirex.common.util;

public final class SPHelper {
    private static final SPHelper INSTANCE = new SPHelper();

    private SPHelper() {
    }

    public static SPHelper create() {
        return INSTANCE;
    }

    public String getShareSinaAppId() {
        return "SINA_APP_ID_PLACEHOLDER";
    }

    public String getShareQQAppId() {
        return "QQ_APP_ID_PLACEHOLDER";
    }

    public boolean getShareSDKOpen() {
        return false;
    }
}
