// A stand-in for the app's backend, written for this project: the notices that the other endpoints create.
package stubserver;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import static stubserver.Api.Auth.REQUIRED;
import static stubserver.Api.Fail;
import static stubserver.Api.Req;

final class NoticeApi {
    private final Store s;
    private final Views v;

    NoticeApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(StubServer r) {
        r.route("GET", "/notification", REQUIRED, this::list);
        r.route("POST", "/notification/read", REQUIRED, q -> {
            own(q).readed = true;
            return null;
        });
        r.route("POST", "/notification/del", REQUIRED, q -> {
            s.notices.remove(own(q).id);
            return null;
        });
        r.route("POST", "/notification/del/all", REQUIRED, q -> clear(q, -1));
        r.route("POST", "/notification/like/del/all", REQUIRED, q -> clear(q, Store.N_LIKE));
        r.route("POST", "/notification/comment/del/all", REQUIRED, q -> clear(q, Store.N_COMMENT));
    }

    /** type 6 comments, 7 likes; without a type, the system notices (all the other kinds). */
    private Object list(Req q) {
        long me = q.me().id;
        int type = q.num("type", -1);
        List<Store.Notice> list = Store.newest(s.notices, n -> n.toId == me && kind(n, type));
        JSONArray a = new JSONArray();
        for (Store.Notice n : Store.page(list, n -> n.id, q.currentId(), q.limit())) a.add(v.notice(n, me));
        return a;
    }

    private static boolean kind(Store.Notice n, int type) {
        return type == -1 ? n.type != Store.N_LIKE && n.type != Store.N_COMMENT : n.type == type;
    }

    private Store.Notice own(Req q) {
        Store.Notice n = s.notices.get(q.lng("id", 0));
        if (n == null || n.toId != q.me().id) throw new Fail(Api.BAD_REQUEST, "消息不存在");
        return n;
    }

    private Object clear(Req q, int type) {
        long me = q.me().id;
        s.notices.values().removeIf(n -> n.toId == me && kind(n, type));
        return null;
    }
}
