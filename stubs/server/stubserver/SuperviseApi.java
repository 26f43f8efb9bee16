// A stand-in for the app's backend, written for this project: supervise invitations and applications, and judging.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import static stubserver.Api.Auth.OPTIONAL;
import static stubserver.Api.Auth.REQUIRED;
import static stubserver.Api.Fail;
import static stubserver.Api.Req;

final class SuperviseApi {
    private final Store s;
    private final Views v;

    SuperviseApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(StubServer r) {
        r.route("POST", "/target/supervise", REQUIRED, this::acceptInvitation);
        r.route("GET", "/target/supervise", REQUIRED, this::supervised);
        r.route("POST", "/target/judge/waiting", REQUIRED, this::waiting);
        r.route("POST", "/target/supervise/request", REQUIRED, this::request);
        r.route("GET", "/target/supervise/request", REQUIRED, this::invited);
        r.route("GET", "/target/supervise/request/v2", REQUIRED, this::requests);
        r.route("POST", "/target/supervise/request/proc", REQUIRED, this::process);
        r.route("GET", "/target/supervise/request/residue", REQUIRED, q -> s.appliesLeftToday(q.me().id));
        r.route("POST", "/target/supervise/judge", REQUIRED, this::judge);
        r.route("GET", "/target/supervise/judge", OPTIONAL, this::judgeDetail);
    }

    private Object acceptInvitation(Req q) {
        Store.Target t = running(q.lng("targetId", 0));
        long me = q.me().id;
        Store.Request r = s.pendingRequest(t.id, me, 0);
        if (r == null) throw new Fail(Api.BAD_REQUEST, "没有待接受的监督邀请");
        r.status = 1;
        s.addSupervisor(t, me);
        s.notify(t.ownerId, Store.N_ACCEPTED, me, t, "接受了你的监督邀请");
        return null;
    }

    private Object supervised(Req q) {
        long me = q.me().id;
        List<Store.Target> list = Store.newest(s.targets, t -> t.supervisors.containsKey(me));
        return v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), me);
    }

    private Object waiting(Req q) {
        long me = q.me().id;
        List<Store.Target> list = Store.newest(s.targets,
                t -> t.status == Store.JUDGING && t.supervisors.containsKey(me) && !t.judgments.containsKey(me));
        return v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), me);
    }

    /** type 0: the owner invites memberId; type 1: the caller applies, with a remark. */
    private Object request(Req q) {
        Store.Target t = running(q.lng("targetId", 0));
        long me = q.me().id;
        int type = q.num("type", 0);
        long who = type == 0 ? s.member(q.lng("memberId", 0)).id : me;
        if (type == 0 && t.ownerId != me) throw new Fail(Api.BAD_REQUEST, "只有目标发布者能邀请监督");
        if (who == t.ownerId) throw new Fail(Api.BAD_REQUEST, "不能监督自己的目标");
        if (t.supervisors.containsKey(who)) throw new Fail(Api.BAD_REQUEST, "已经是监督人了");
        if (s.pendingRequest(t.id, who, type) != null) {
            if (type == 0) return null; // invited already
            throw new Fail(Api.BAD_REQUEST, "已申请，请等待对方处理");
        }
        if (type == 1 && s.appliesLeftToday(me) <= 0)
            throw new Fail(Api.BAD_REQUEST, "每天只能申请监督" + Store.DAILY_APPLY_MAX + "个目标");
        Store.Request r = new Store.Request();
        r.id = s.nextId();
        r.targetId = t.id;
        r.memberId = who;
        r.type = type;
        r.remark = q.str("remark");
        r.createTime = s.now();
        s.requests.put(r.id, r);
        if (type == 0) s.notify(who, Store.N_INVITED, me, t, "邀请你监督TA的目标");
        else s.notify(t.ownerId, Store.N_APPLY, me, t, "申请监督你的目标");
        return null;
    }

    /** The ids of the members the owner has invited to this target. */
    private Object invited(Req q) {
        long targetId = s.target(q.lng("targetId", 0)).id;
        JSONArray ids = new JSONArray();
        for (Store.Request r : s.requests.values())
            if (r.targetId == targetId && r.type == 0 && !ids.contains(r.memberId)) ids.add(r.memberId);
        return ids;
    }

    private Object requests(Req q) {
        Store.Target t = s.ownTarget(q.lng("targetId", 0), q.me().id);
        int type = q.num("type", 1);
        List<Store.Request> list = Store.newest(s.requests, r -> r.targetId == t.id && r.type == type);
        JSONArray a = new JSONArray();
        for (Store.Request r : Store.page(list, r -> r.id, q.currentId(), q.limit())) a.add(v.request(r, q.viewer()));
        return a;
    }

    /** The owner agrees to (ignore=false) or ignores an application. */
    private Object process(Req q) {
        Store.Request r = s.requests.get(q.lng("id", 0));
        if (r == null || r.type != 1) throw new Fail(Api.BAD_REQUEST, "申请不存在");
        Store.Target t = s.ownTarget(r.targetId, q.me().id);
        if (r.status != 0) throw new Fail(Api.BAD_REQUEST, "申请已处理");
        if (q.bool("ignore", false)) {
            r.status = 2;
            return null;
        }
        running(t.id);
        r.status = 1;
        s.addSupervisor(t, r.memberId);
        s.notify(r.memberId, Store.N_ACCEPTED, t.ownerId, t, "同意了你的监督申请");
        return null;
    }

    private Object judge(Req q) {
        Store.Target t = s.target(q.lng("targetId", 0));
        long me = q.me().id;
        if (!t.supervisors.containsKey(me)) throw new Fail(Api.BAD_REQUEST, "你不是这个目标的监督人");
        if (t.status != Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标不在判定期");
        if (t.judgments.containsKey(me)) throw new Fail(Api.BAD_REQUEST, "你已经判定过了");
        t.judgments.put(me, new Store.Judgment(q.bool("result", true), s.now()));
        if (t.judgments.size() == t.supervisors.size()) s.settle(t);
        return null;
    }

    /** JudgeDetailList: who has not judged, and the verdicts either way. */
    private Object judgeDetail(Req q) {
        Store.Target t = s.target(q.lng("targetId", 0));
        JSONArray not = new JSONArray(), yes = new JSONArray(), no = new JSONArray();
        for (Long sup : t.supervisors.keySet()) if (!t.judgments.containsKey(sup)) not.add(v.user(sup, q.viewer()));
        for (Map.Entry<Long, Store.Judgment> j : t.judgments.entrySet()) {
            JSONObject d = Views.obj();
            d.put("createTime", j.getValue().time);
            d.put("memberNameInfo", v.user(j.getKey(), q.viewer()));
            (j.getValue().result ? yes : no).add(d);
        }
        JSONObject o = Views.obj();
        o.put("notToJudgMembers", not);
        o.put("judgeSuccList", yes);
        o.put("judgeFailList", no);
        return o;
    }

    private Store.Target running(long targetId) {
        Store.Target t = s.target(targetId);
        if (t.status >= Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标已到期");
        return t;
    }
}
