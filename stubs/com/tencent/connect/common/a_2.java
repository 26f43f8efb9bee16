// A stand-in for the QQ open SDK (the obfuscated class com.tencent.connect.common.a_2 whose a(Intent,
// IUiListener) hands an activity result to a listener), written for this project.
//
// a(intent, listener) calls the listener when the intent carries a result in the stand-in's form,
// and does nothing (returns false) otherwise. The form: extra EXTRA_KIND ("tencent.result.kind") =
// "complete" with EXTRA_JSON ("tencent.result.json", a JSON object text; onComplete gets a
// JSONObject; onError when it is not one) or "cancel" (onCancel). completeIntent / cancelIntent
// build such intents; Tencent's own answers go through the same path.
package com.tencent.connect.common;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static final String EXTRA_KIND = "tencent.result.kind";
    public static final String EXTRA_JSON = "tencent.result.json";

    public static final String KIND_COMPLETE = "complete";
    public static final String KIND_CANCEL = "cancel";

    private a_2() {
    }

    public static boolean a(Intent intent, IUiListener listener) {
        if (intent == null || listener == null) {
            return false;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_COMPLETE.equals(kind)) {
            String json = intent.getStringExtra(EXTRA_JSON);
            try {
                listener.onComplete(new JSONObject(json == null ? "{}" : json));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad result", json));
            }
            return true;
        }
        if (KIND_CANCEL.equals(kind)) {
            listener.onCancel();
            return true;
        }
        return false;
    }

    public static Intent completeIntent(JSONObject result) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KIND, KIND_COMPLETE);
        intent.putExtra(EXTRA_JSON, result.toString());
        return intent;
    }

    public static Intent cancelIntent() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KIND, KIND_CANCEL);
        return intent;
    }
}
