// A stand-in for the app's backend, written for this project: the request, handler and error types the handlers share.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

final class Api {
    private Api() {
    }

    /** How an endpoint treats the My-User-Token header. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    interface Handler {
        /** Returns the envelope's obj; throws Fail for a non-zero code. */
        Object handle(Req req);
    }

    /** A failed request: code, msg and (for the pay and withdraw endpoints) an obj the task reads. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object obj;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object obj) {
            super(msg);
            this.code = code;
            this.obj = obj;
        }
    }

    static final int BAD_TOKEN = 100001;
    static final int WRONG_PASSWORD = 100003;
    static final int NOT_REGISTERED = 100004;
    static final int BAD_REQUEST = 100005;
    static final int WRONG_PAY_PASSWORD = 100006;
    static final int PAY_PASSWORD_LOCKED = 100007;
    static final int NO_MONEY = 100008;
    /** SMS code sends: the phone is registered already / not registered (the code screens show 2000xx). */
    static final int PHONE_REGISTERED = 200001;
    static final int PHONE_NOT_REGISTERED = 200002;

    /** One request: its parameters (query and form body together) and the caller, if known. */
    static final class Req {
        final Store store;
        final Map<String, String> params;
        final Long caller;

        Req(Store store, Map<String, String> params, Long caller) {
            this.store = store;
            this.params = params;
            this.caller = caller;
        }

        /** The calling member (the token was checked before the handler runs). */
        Store.Member me() {
            if (caller == null) throw new Fail(BAD_TOKEN, "请先登录");
            return store.members.get(caller);
        }

        long viewer() {
            return caller == null ? 0 : caller;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String need(String name) {
            String v = str(name);
            if (v == null) throw new Fail(BAD_REQUEST, "缺少参数 " + name);
            return v;
        }

        long lng(String name, long def) {
            String v = str(name);
            try {
                return v == null ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD_REQUEST, "参数 " + name + " 不是数字");
            }
        }

        int num(String name, int def) {
            return (int) lng(name, def);
        }

        boolean bool(String name, boolean def) {
            String v = str(name);
            return v == null ? def : "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        BigDecimal money(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new Fail(BAD_REQUEST, "金额格式不对");
            }
        }

        BigDecimal positiveMoney(String name) {
            BigDecimal m = money(name);
            if (m == null || m.signum() <= 0) throw new Fail(BAD_REQUEST, "金额必须大于0");
            return m;
        }

        int limit() {
            int l = num("limit", 20);
            return l <= 0 ? 20 : l;
        }

        long currentId() {
            return lng("currentId", 0);
        }
    }
}
