// A stand-in for the app's backend, written for this project: targets, feeds, likes, collects, comments and evidences.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import static stubserver.Api.Auth.OPTIONAL;
import static stubserver.Api.Auth.REQUIRED;
import static stubserver.Api.Fail;
import static stubserver.Api.Req;

final class TargetApi {
    private final Store s;
    private final Views v;

    TargetApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(StubServer r) {
        r.route("GET", "/target/v3", OPTIONAL, this::feed);
        r.route("GET", "/target/my", REQUIRED, this::mine);
        r.route("POST", "/target/my/data/desc", REQUIRED, this::myData);
        r.route("GET", "/target/member", OPTIONAL, this::memberTargets);
        r.route("GET", "/target/detail", OPTIONAL, q -> v.target(s.target(q.lng("targetId", 0)), q.viewer()));
        r.route("POST", "/target", REQUIRED, this::publish);
        r.route("GET", "/target/edit", REQUIRED, this::edit);
        r.route("POST", "/target/done", REQUIRED, this::done);
        r.route("POST", "/target/delete", REQUIRED, this::delete);
        r.route("GET", "/target/clock", REQUIRED, this::clock);
        r.route("POST", "/target/like", REQUIRED, this::like);
        r.route("POST", "/target/like/del", REQUIRED, this::unlike);
        r.route("POST", "/target/follow", REQUIRED, this::collect);
        r.route("GET", "/target/follow", REQUIRED, this::collected);
        r.route("POST", "/target/comment", REQUIRED, this::comment);
        r.route("POST", "/target/comment/del", REQUIRED, this::deleteComment);
        r.route("POST", "/target/evidence", REQUIRED, this::addEvidence);
        r.route("POST", "/target/evidence/del", REQUIRED, this::deleteEvidence);
        r.route("POST", "/target/evidence/like", REQUIRED, this::likeEvidence);
    }

    /** type 0 newest, 1 hot (likes + comments), 2 targets of the members the caller follows. */
    private Object feed(Req q) {
        int type = q.num("type", 0);
        long me = q.viewer();
        List<Store.Target> list = Store.newest(s.targets, t -> type != 2 || s.follows(me, t.ownerId));
        if (type == 1) Collections.sort(list, (a, b) -> heat(a) != heat(b) ? heat(b) - heat(a) : Long.compare(b.id, a.id));
        return v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), me);
    }

    private int heat(Store.Target t) {
        return t.likes.size() + Store.select(s.comments.values(), c -> c.targetId == t.id).size();
    }

    private Object mine(Req q) {
        long me = q.me().id;
        List<Store.Target> list = Store.newest(s.targets, t -> t.ownerId == me);
        return v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), me);
    }

    /** MytargetData: the summary row of "my targets". */
    private Object myData(Req q) {
        long me = q.me().id;
        int count = 0, waiting = 0, notReceived = 0;
        BigDecimal deposits = BigDecimal.ZERO, received = BigDecimal.ZERO;
        for (Store.Target t : s.targets.values()) {
            if (t.ownerId == me) {
                count++;
                deposits = deposits.add(t.balance);
            }
            if (t.status == Store.JUDGING && t.supervisors.containsKey(me) && !t.judgments.containsKey(me)) waiting++;
            if (s.canReceive(t, me)) notReceived++;
            if (t.envelope != null && t.envelope.received.containsKey(me)) received = received.add(t.envelope.shares.get(me));
        }
        JSONObject o = Views.obj();
        o.put("targetTotalCount", count);
        o.put("targetTotalBalance", deposits);
        o.put("waitingForJudge", waiting);
        o.put("receiveEnvelopeTotalBalance", received.intValue());
        o.put("notReceiveEnvelopeCount", notReceived);
        return o;
    }

    private Object memberTargets(Req q) {
        long id = s.member(q.lng("memberId", q.viewer())).id;
        List<Store.Target> list = Store.newest(s.targets, t -> t.ownerId == id);
        JSONObject o = Views.obj();
        o.put("targetTotal", list.size());
        o.put("targetSuccCount", Store.select(list, t -> t.status == Store.SUCCEEDED).size());
        o.put("memberBaseInfo", v.user(id, q.viewer()));
        o.put("targets", v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), q.viewer()));
        return o;
    }

    private Object publish(Req q) {
        return s.newTarget(q.me().id, 0, q.need("content"), q.str("endTime"), q.money("balance"), q.str("images")).id;
    }

    /** Sent as GET by the app. The deposit can change only while it is unpaid. */
    private Object edit(Req q) {
        Store.Target t = s.ownTarget(q.lng("id", 0), q.me().id);
        if (t.status >= Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标已结束，不能修改");
        if (q.str("content") != null) t.content = q.str("content");
        if (q.str("images") != null) t.images = q.str("images");
        if (q.str("endTime") != null) {
            long end = Store.parseTime(q.str("endTime"));
            if (end <= s.now()) throw new Fail(Api.BAD_REQUEST, "目标截止时间应大于当前时间");
            t.endTime = end;
        }
        BigDecimal b = q.money("balance");
        if (b != null && b.compareTo(t.balance) != 0) {
            if (t.payStatus == Store.PAY_PAID && t.balance.signum() > 0)
                throw new Fail(Api.BAD_REQUEST, "押金已支付，不能修改");
            if (b.signum() < 0) throw new Fail(Api.BAD_REQUEST, "押金不能为负");
            t.balance = b;
            t.payStatus = Store.PAY_UNPAID;
            t.status = b.signum() == 0 ? Store.RUNNING : Store.RUNNING_UNPAID;
        }
        return String.valueOf(t.id);
    }

    /** The owner ends the target early: it goes to judging. */
    private Object done(Req q) {
        Store.Target t = s.ownTarget(q.lng("targetId", 0), q.me().id);
        if (t.status >= Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标已结束");
        s.startJudging(t);
        return null;
    }

    private Object delete(Req q) {
        Store.Target t = s.ownTarget(q.lng("targetId", 0), q.me().id);
        if (t.payStatus == Store.PAY_PAID && t.balance.signum() > 0 && t.status <= Store.JUDGING)
            throw new Fail(Api.BAD_REQUEST, "押金已支付的目标结束前不能删除");
        s.deleteTarget(t);
        return null;
    }

    private Object clock(Req q) {
        Store.Target t = s.ownTarget(q.lng("targetId", 0), q.me().id);
        t.clockStrategy = q.num("strategy", 0);
        t.clockTime = q.str("clockTime");
        return null;
    }

    private Object like(Req q) {
        Store.Target t = s.target(q.lng("targetId", 0));
        long me = q.me().id;
        if (!t.likes.containsKey(me)) {
            t.likes.put(me, s.now());
            s.notify(t.ownerId, Store.N_LIKE, me, t, "赞了你的目标");
        }
        return null;
    }

    private Object unlike(Req q) {
        s.target(q.lng("targetId", 0)).likes.remove(q.me().id);
        return null;
    }

    private Object collect(Req q) {
        Store.Target t = s.target(q.lng("targetId", 0));
        if (q.bool("follow", true)) t.collectors.add(q.me().id);
        else t.collectors.remove(q.me().id);
        return null;
    }

    private Object collected(Req q) {
        long me = q.me().id;
        List<Store.Target> list = Store.newest(s.targets, t -> t.collectors.contains(me));
        return v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), me);
    }

    /** type 1: a comment (refId 0) or a reply to member refId; type 3: a reply to evidence refId. */
    private Object comment(Req q) {
        Store.Target t = s.target(q.lng("targetId", 0));
        long me = q.me().id;
        int type = q.num("type", 1);
        long refId = q.lng("refId", 0);
        if (type != 1 && type != 3) throw new Fail(Api.BAD_REQUEST, "评论类型不对");
        if (type == 3 && (s.evidences.get(refId) == null || s.evidences.get(refId).targetId != t.id))
            throw new Fail(Api.BAD_REQUEST, "图证不存在");
        if (type == 1 && refId != 0) s.member(refId);
        Store.Comment c = new Store.Comment();
        c.id = s.nextId();
        c.targetId = t.id;
        c.memberId = me;
        c.type = type;
        c.refId = refId;
        c.content = q.need("content");
        c.createTime = s.now();
        s.comments.put(c.id, c);
        s.notify(t.ownerId, Store.N_COMMENT, me, t, c.content);
        if (type == 1 && refId != 0 && refId != t.ownerId) s.notify(refId, Store.N_COMMENT, me, t, c.content);
        return c.id;
    }

    private Object deleteComment(Req q) {
        Store.Comment c = s.comments.get(q.lng("commentId", 0));
        if (c == null) throw new Fail(Api.BAD_REQUEST, "评论不存在");
        Store.Target t = s.targets.get(c.targetId);
        long me = q.me().id;
        if (c.memberId != me && (t == null || t.ownerId != me)) throw new Fail(Api.BAD_REQUEST, "不能删除别人的评论");
        s.comments.remove(c.id);
        return null;
    }

    /** The owner posts a proof; a system line (comment type 2) announces it. */
    private Object addEvidence(Req q) {
        Store.Target t = s.ownTarget(q.lng("targetId", 0), q.me().id);
        if (t.status > Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标已到期，不能上传图证");
        String content = q.str("content"), images = q.str("images");
        if (content == null && images == null) throw new Fail(Api.BAD_REQUEST, "图证不能为空");
        Store.Evidence e = new Store.Evidence();
        e.id = s.nextId();
        e.targetId = t.id;
        e.ownerId = t.ownerId;
        e.content = Views.nz(content);
        e.images = Views.nz(images);
        e.createTime = s.now();
        s.evidences.put(e.id, e);
        Store.Comment c = new Store.Comment();
        c.id = s.nextId();
        c.targetId = t.id;
        c.memberId = t.ownerId;
        c.type = 2;
        c.refId = e.id;
        c.content = e.content;
        c.createTime = e.createTime;
        s.comments.put(c.id, c);
        for (Long sup : t.supervisors.keySet()) s.notify(sup, Store.N_EVIDENCE, t.ownerId, t, "上传了新的图证");
        return null;
    }

    private Object deleteEvidence(Req q) {
        Store.Evidence e = evidence(q);
        if (e.ownerId != q.me().id) throw new Fail(Api.BAD_REQUEST, "不能删除别人的图证");
        s.evidences.remove(e.id);
        s.comments.values().removeIf(c -> c.type != 1 && c.refId == e.id);
        return null;
    }

    private Object likeEvidence(Req q) {
        Store.Evidence e = evidence(q);
        long me = q.me().id;
        if (!e.likes.containsKey(me)) {
            e.likes.put(me, s.now());
            s.notify(e.ownerId, Store.N_LIKE, me, s.targets.get(e.targetId), "赞了你的图证");
        }
        return null;
    }

    private Store.Evidence evidence(Req q) {
        Store.Evidence e = s.evidences.get(q.lng("targetEvidenceId", 0));
        if (e == null) throw new Fail(Api.BAD_REQUEST, "图证不存在");
        return e;
    }
}
