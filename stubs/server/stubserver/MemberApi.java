// A stand-in for the app's backend, written for this project: members, codes, follows, contacts, settings and upload tokens.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import static stubserver.Api.Auth.NONE;
import static stubserver.Api.Auth.OPTIONAL;
import static stubserver.Api.Auth.REQUIRED;
import static stubserver.Api.Fail;
import static stubserver.Api.Req;

final class MemberApi {
    private final Store s;
    private final Views v;

    MemberApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(StubServer r) {
        r.route("POST", "/vcode", NONE, this::sendCode);
        r.route("POST", "/vcode/check", NONE, this::checkCode);
        r.route("POST", "/vcode/bindPhone", REQUIRED, this::sendBindCode);
        r.route("POST", "/member/bindphone", REQUIRED, this::bindPhone);
        r.route("POST", "/member/register", NONE, this::registerMember);
        r.route("POST", "/member/login", NONE, this::login);
        r.route("POST", "/member/oauth", NONE, this::oauth);
        r.route("POST", "/member/password", OPTIONAL, this::resetPassword);
        r.route("POST", "/member/info", REQUIRED, this::updateInfo);
        r.route("GET", "/member/info", OPTIONAL, this::info);
        r.route("POST", "/member/follow", REQUIRED, this::follow);
        r.route("POST", "/member/follow/del", REQUIRED, this::unfollow);
        r.route("GET", "/member/follow", REQUIRED, this::followList);
        r.route("GET", "/member/q", OPTIONAL, this::search);
        r.route("POST", "/contacts/upload", REQUIRED, this::uploadContacts);
        r.route("GET", "/contacts/friends", REQUIRED, this::friends);
        r.route("GET", "/file/token", REQUIRED, this::fileToken);
        r.route("GET", "/file/icon_token", NONE, this::fileToken);
        r.route("GET", "/member/setting", REQUIRED, this::memberSetting);
        r.route("GET", "/setting/config", OPTIONAL, q -> {
            JSONObject o = Views.obj();
            o.putAll(s.config);
            return o;
        });
        r.route("POST", "/setting/feedback", REQUIRED, this::feedback);
        r.route("POST", "/setting/analysis", NONE, this::analysis);
    }

    /** type 0: sign-up (phone must be new), 1: reset the login password (phone must be known). */
    private Object sendCode(Req q) {
        String phone = q.need("phoneNumber");
        String type = String.valueOf(q.num("type", 0));
        boolean known = s.memberByPhone(phone) != null;
        if ("0".equals(type) && known) throw new Fail(Api.PHONE_REGISTERED, "该手机号已注册");
        if ("1".equals(type) && !known) throw new Fail(Api.PHONE_NOT_REGISTERED, "该手机号未注册");
        s.issueCode(phone, type);
        return null;
    }

    private Object checkCode(Req q) {
        s.checkCode(q.need("phoneNumber"), String.valueOf(q.num("type", 0)), q.need("code"));
        return null;
    }

    private Object sendBindCode(Req q) {
        String phone = q.need("phoneNumber");
        Store.Member other = s.memberByPhone(phone);
        if (other != null && other.id != q.caller) throw new Fail(Api.PHONE_REGISTERED, "该手机号已绑定其他账号");
        s.issueCode(phone, "bind");
        return null;
    }

    private Object bindPhone(Req q) {
        String phone = q.need("phoneNumber");
        s.checkCode(phone, "bind", q.need("code"));
        Store.Member other = s.memberByPhone(phone);
        if (other != null && other.id != q.caller) throw new Fail(Api.BAD_REQUEST, "该手机号已绑定其他账号");
        q.me().phone = phone;
        s.codes.remove(phone + "/bind");
        return null;
    }

    private Object registerMember(Req q) {
        String phone = q.need("phoneNumber");
        if (s.memberByPhone(phone) != null) throw new Fail(Api.BAD_REQUEST, "该手机号已注册");
        s.checkCode(phone, "0", q.need("code"));
        Store.Member m = s.newMember(phone, q.need("password").toLowerCase(), q.str("name"));
        m.sex = q.num("sex", 0);
        m.birthday = q.str("birthday");
        m.icon = q.str("icon");
        s.codes.remove(phone + "/0");
        return v.loginUser(m, s.newToken(m.id));
    }

    private Object login(Req q) {
        Store.Member m = s.memberByPhone(q.need("phoneNumber"));
        if (m == null) throw new Fail(Api.NOT_REGISTERED, "该手机号未注册");
        if (m.password == null || !m.password.equalsIgnoreCase(q.need("password")))
            throw new Fail(Api.WRONG_PASSWORD, "密码错误");
        return v.loginUser(m, s.newToken(m.id));
    }

    /** Finds or creates the member of (oauthType, openId). */
    private Object oauth(Req q) {
        int type = q.num("oauthType", 0);
        String openId = q.need("openId");
        // WeChat (2) sends its one-time code "wxcode-<user>-<n>"; the exchange gives the user.
        if (type == 2 && openId.matches("wxcode-.+-\\d+")) openId = openId.substring(0, openId.lastIndexOf('-'));
        Store.Member found = null;
        for (Store.Member m : s.members.values()) if (m.oauthType == type && openId.equals(m.openId)) found = m;
        if (found == null) {
            found = s.newMember(null, null, null);
            found.oauthType = type;
            found.openId = openId;
        }
        return v.loginUser(found, s.newToken(found.id));
    }

    private Object resetPassword(Req q) {
        String phone = q.need("phoneNumber");
        Store.Member m = s.memberByPhone(phone);
        if (m == null) throw new Fail(Api.NOT_REGISTERED, "该手机号未注册");
        s.checkCode(phone, "1", q.need("code"));
        m.password = q.need("password").toLowerCase();
        s.codes.remove(phone + "/1");
        return null;
    }

    private Object updateInfo(Req q) {
        Store.Member m = q.me();
        if (q.str("name") != null) m.name = q.str("name");
        if (q.str("sex") != null) m.sex = q.num("sex", m.sex);
        if (q.str("birthday") != null) m.birthday = q.str("birthday");
        if (q.str("icon") != null) m.icon = q.str("icon");
        if (q.str("constellation") != null) m.constellation = q.str("constellation");
        if (q.str("signature") != null) m.signature = q.str("signature");
        return null;
    }

    private Object info(Req q) {
        long id = q.lng("memberId", q.viewer());
        return v.user(s.member(id).id, q.viewer());
    }

    private Object follow(Req q) {
        s.follow(q.me().id, q.lng("memberId", 0));
        return null;
    }

    private Object unfollow(Req q) {
        Map<Long, Long> m = s.follows.get(q.me().id);
        if (m != null) m.remove(q.lng("memberId", 0));
        return null;
    }

    /** type 0: whom memberId (default the caller) follows; 1: memberId's fans. */
    private Object followList(Req q) {
        long of = q.lng("memberId", q.caller);
        List<Store.Member> list = s.followList(s.member(of).id, q.num("type", 0));
        JSONArray a = new JSONArray();
        for (Store.Member m : Store.page(list, x -> x.id, q.currentId(), q.limit())) a.add(v.user(m.id, q.viewer()));
        return a;
    }

    /** By name (contains) or phone number; the app sends "keywork", URL-encoded once more. */
    private Object search(Req q) {
        String k = q.str("keywork") != null ? q.str("keywork") : q.str("keyword");
        if (k == null) return new JSONArray();
        try {
            if (k.contains("%") || k.contains("+")) k = URLDecoder.decode(k, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            // keep it as sent
        }
        final String key = k.trim().toLowerCase();
        List<Store.Member> hits = Store.newest(s.members,
                m -> (m.name != null && m.name.toLowerCase().contains(key)) || key.equals(m.phone));
        JSONArray a = new JSONArray();
        for (Store.Member m : Store.page(hits, x -> x.id, q.currentId(), q.limit())) a.add(v.user(m.id, q.viewer()));
        return a;
    }

    /** Contacts as a JSON array of {name, phoneNumber} or as "name:phone" entries split by , ; or lines. */
    private Object uploadContacts(Req q) {
        Store.Member me = q.me();
        String text = q.str("contacts");
        if (text == null || text.trim().isEmpty()) return null;
        text = text.trim();
        if (text.startsWith("[")) {
            for (Object o : JSON.parseArray(text)) {
                JSONObject c = (JSONObject) o;
                addContact(me, c.getString("name"),
                        c.getString("phoneNumber") != null ? c.getString("phoneNumber") : c.getString("phone"));
            }
        } else {
            for (String entry : text.split("[,;\\n]")) {
                int colon = entry.lastIndexOf(':');
                addContact(me, colon < 0 ? null : entry.substring(0, colon).trim(), entry.substring(colon + 1));
            }
        }
        return null;
    }

    private static void addContact(Store.Member me, String name, String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.length() > 11) digits = digits.substring(digits.length() - 11);
        if (digits.length() >= 5) me.contacts.put(digits, name == null || name.isEmpty() ? digits : name);
    }

    /** Friend: the members whose phone is among the caller's uploaded contacts. */
    private Object friends(Req q) {
        Store.Member me = q.me();
        JSONArray a = new JSONArray();
        for (Map.Entry<String, String> c : me.contacts.entrySet()) {
            Store.Member m = s.memberByPhone(c.getKey());
            if (m == null) continue;
            JSONObject f = Views.obj();
            f.put("name", c.getValue());
            f.put("phoneNumber", c.getKey());
            f.put("memberNameInfo", v.user(m.id, me.id));
            a.add(f);
        }
        return a;
    }

    /** An upload token for POST /upload; type and suffix shape the keys it makes. */
    private Object fileToken(Req q) {
        String token = s.hex(12);
        String type = q.str("type") == null ? "img" : q.str("type").replaceAll("[^A-Za-z0-9]", "");
        String suffix = q.str("suffix") == null ? "jpg" : q.str("suffix").replaceAll("[^A-Za-z0-9]", "");
        s.uploadTokens.put(token, new String[] {type.isEmpty() ? "img" : type, suffix.isEmpty() ? "jpg" : suffix});
        return token;
    }

    /** UserSetting: the newest notice id per kind (for the red dots), hasTarget and the apply limit. */
    private Object memberSetting(Req q) {
        long me = q.me().id;
        long comment = 0, like = 0, other = 0;
        for (Store.Notice n : s.notices.values()) {
            if (n.toId != me) continue;
            if (n.type == Store.N_COMMENT) comment = n.id;
            else if (n.type == Store.N_LIKE) like = n.id;
            else other = n.id;
        }
        boolean hasTarget = false;
        for (Store.Target t : s.targets.values()) hasTarget |= t.ownerId == me;
        JSONObject o = Views.obj();
        o.put("commentMaxId", comment);
        o.put("comprehensiveMaxId", other);
        o.put("likeMaxId", like);
        o.put("hasTarget", hasTarget);
        o.put("superviseDailyMaxCount", Store.DAILY_APPLY_MAX);
        return o;
    }

    private Object feedback(Req q) {
        s.feedback.add(new String[] {String.valueOf(q.me().id), q.need("content"), String.valueOf(s.now())});
        return null;
    }

    private Object analysis(Req q) {
        s.analysis.add(new String[] {"", q.need("name"), String.valueOf(s.now())});
        return null;
    }
}
