// A stand-in for the Xiaomi push SDK (a received push message), written for this project.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private HashMap<String, String> extra = new HashMap<String, String>();

    public MiPushMessage() {
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> newExtra) {
        extra = new HashMap<String, String>();
        if (newExtra != null) {
            extra.putAll(newExtra);
        }
    }

    @Override
    public String toString() {
        return "MiPushMessage{extra=" + extra + "}";
    }
}
