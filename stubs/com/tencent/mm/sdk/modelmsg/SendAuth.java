// A stand-in for the WeChat open SDK (sign-in request and answer, type 1), written for this project.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        public Req() {
        }

        public Req(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            return scope != null && scope.length() > 0;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wxstub.req.auth.scope", scope);
            bundle.putString("wxstub.req.auth.state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString("wxstub.req.auth.scope");
            state = bundle.getString("wxstub.req.auth.state");
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String url;
        public String lang;
        public String country;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wxstub.auth.code", code);
            bundle.putString("wxstub.auth.state", state);
            bundle.putString("wxstub.auth.url", url);
            bundle.putString("wxstub.auth.lang", lang);
            bundle.putString("wxstub.auth.country", country);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("wxstub.auth.code");
            state = bundle.getString("wxstub.auth.state");
            url = bundle.getString("wxstub.auth.url");
            lang = bundle.getString("wxstub.auth.lang");
            country = bundle.getString("wxstub.auth.country");
        }
    }
}
