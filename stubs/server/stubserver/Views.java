// A stand-in for the app's backend, written for this project: the JSON shapes of the app's beans, built from the store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Field names are those of the app's beans; nested beans go as nested JSON. */
final class Views {
    private final Store s;

    Views(Store s) {
        this.s = s;
    }

    static JSONObject obj() {
        return new JSONObject(true);
    }

    /** User, with followStatus as the viewer sees it (0 none, 1 following, 2 both ways). */
    JSONObject user(long id, long viewer) {
        Store.Member m = s.members.get(id);
        if (m == null) return null;
        JSONObject o = obj();
        o.put("id", m.id);
        o.put("name", m.name);
        o.put("icon", nz(m.icon));
        o.put("sex", m.sex);
        o.put("birthday", nz(m.birthday));
        o.put("constellation", nz(m.constellation));
        o.put("signature", nz(m.signature));
        o.put("followStatus", !s.follows(viewer, id) ? 0 : s.follows(id, viewer) ? 2 : 1);
        o.put("fansCount", s.followList(id, 1).size());
        o.put("followCount", s.followList(id, 0).size());
        return o;
    }

    JSONArray users(Iterable<Long> ids, long viewer) {
        JSONArray a = new JSONArray();
        for (Long id : ids) a.add(user(id, viewer));
        return a;
    }

    JSONObject loginUser(Store.Member m, String token) {
        JSONObject o = obj();
        o.put("memberId", m.id);
        o.put("token", token);
        o.put("name", m.name);
        o.put("icon", nz(m.icon));
        o.put("sex", m.sex);
        o.put("birthday", nz(m.birthday));
        o.put("constellation", nz(m.constellation));
        o.put("signature", nz(m.signature));
        o.put("phoneNumber", nz(m.phone));
        o.put("balance", m.balance.toPlainString());
        o.put("superviseBalance", s.frozen(m.id).toPlainString());
        o.put("hasPayPassword", String.valueOf(m.payPassword != null));
        o.put("fansCount", s.followList(m.id, 1).size());
        o.put("followCount", s.followList(m.id, 0).size());
        return o;
    }

    /** TaskTarget with everything the detail and list screens parse, as the viewer sees it. */
    JSONObject target(Store.Target t, long viewer) {
        JSONObject o = obj();
        o.put("targetId", t.id);
        o.put("orderIndex", t.id);
        o.put("content", t.content);
        o.put("images", t.images);
        List<Store.Evidence> evs = Store.newest(s.evidences, e -> e.targetId == t.id);
        List<String> last = new ArrayList<String>();
        for (Store.Evidence e : evs)
            for (String img : e.images.split(";"))
                if (!img.isEmpty() && last.size() < 3) last.add(img);
        o.put("evidenceLastImages", last);
        o.put("createTime", t.createTime);
        o.put("endTime", t.endTime);
        o.put("balance", t.balance);
        o.put("status", t.status);
        o.put("payStatus", t.payStatus);
        o.put("judgeCount", t.judgments.size());
        o.put("likeCount", t.likes.size());
        o.put("like", t.likes.containsKey(viewer));
        o.put("follow", t.collectors.contains(viewer));
        o.put("redEnvelope", s.canReceive(t, viewer));
        o.put("redEnvelopeBalance", t.envelope == null ? BigDecimal.ZERO : t.envelope.total);
        o.put("rewardRecordCount", Store.select(s.rewards.values(), r -> r.targetId == t.id).size());
        o.put("unprocessedRequestCount", viewer == t.ownerId ? s.unprocessedRequests(t) : 0);
        boolean supervising = t.supervisors.containsKey(viewer);
        o.put("supervise", String.valueOf(supervising));
        o.put("superviseRequest", String.valueOf(s.pendingRequest(t.id, viewer, 0) != null));
        o.put("superviseRequestStatus", supervising ? 2 : applied(t.id, viewer) ? 1 : 0);
        Store.Judgment j = t.judgments.get(viewer);
        o.put("targetSuperviseResult", j == null ? "" : String.valueOf(j.result));
        o.put("memberBaseInfo", user(t.ownerId, viewer));
        o.put("likes", users(t.likes.keySet(), viewer));
        o.put("supervises", users(t.supervisors.keySet(), viewer));
        JSONArray ea = new JSONArray();
        for (Store.Evidence e : evs) ea.add(evidence(e, viewer));
        o.put("evidences", ea);
        JSONArray ca = new JSONArray();
        for (Store.Comment c : Store.select(s.comments.values(), c -> c.targetId == t.id)) ca.add(comment(c, viewer));
        o.put("comments", ca);
        return o;
    }

    private boolean applied(long targetId, long viewer) {
        for (Store.Request r : s.requests.values())
            if (r.targetId == targetId && r.memberId == viewer && r.type == 1 && r.status != 1) return true;
        return false;
    }

    JSONArray targets(List<Store.Target> list, long viewer) {
        JSONArray a = new JSONArray();
        for (Store.Target t : list) a.add(target(t, viewer));
        return a;
    }

    /** ImageProve. */
    JSONObject evidence(Store.Evidence e, long viewer) {
        JSONObject o = obj();
        o.put("id", e.id);
        o.put("content", nz(e.content));
        o.put("images", nz(e.images));
        o.put("createTime", e.createTime);
        o.put("likes", users(e.likes.keySet(), viewer));
        return o;
    }

    /** TaskComment: refObj is the replied member (type 1) or the evidence id (types 2 and 3). */
    JSONObject comment(Store.Comment c, long viewer) {
        JSONObject o = obj();
        o.put("commentId", c.id);
        o.put("type", c.type);
        o.put("content", c.content);
        o.put("createTime", c.createTime);
        o.put("targetEvidenceId", c.type == 1 ? 0 : c.refId);
        o.put("memberNameInfo", user(c.memberId, viewer));
        o.put("refObj", c.type == 1 ? (c.refId == 0 ? null : user(c.refId, viewer)) : String.valueOf(c.refId));
        return o;
    }

    /** RequestJudge. */
    JSONObject request(Store.Request r, long viewer) {
        JSONObject o = obj();
        o.put("id", r.id);
        o.put("targetId", r.targetId);
        o.put("type", r.type);
        o.put("status", r.status);
        o.put("remark", nz(r.remark));
        o.put("createTime", r.createTime);
        o.put("memberNameInfo", user(r.memberId, viewer));
        return o;
    }

    /** MyAbout. */
    JSONObject notice(Store.Notice n, long viewer) {
        JSONObject o = obj();
        o.put("id", n.id);
        o.put("type", n.type);
        o.put("content", n.content);
        o.put("createDate", n.createDate);
        o.put("extraContent", nz(n.extraContent));
        o.put("extraImage", nz(n.extraImage));
        o.put("readed", n.readed);
        o.put("refId", n.refId);
        o.put("fromMember", n.fromId == 0 ? null : user(n.fromId, viewer));
        return o;
    }

    /** OrderInfo (a wallet transaction). */
    JSONObject txn(Store.Txn t) {
        JSONObject o = obj();
        o.put("id", t.id);
        o.put("type", t.type);
        o.put("balance", t.amount);
        o.put("afterBalance", t.after);
        o.put("createTime", t.time);
        o.put("remark", t.remark);
        return o;
    }

    JSONObject bank(Store.Bank b) {
        JSONObject o = obj();
        o.put("id", b.id);
        o.put("type", b.type);
        o.put("name", b.name);
        o.put("account", b.account);
        return o;
    }

    JSONObject reward(Store.Reward r, long viewer) {
        JSONObject o = obj();
        o.put("id", r.id);
        o.put("balance", r.amount);
        o.put("createTime", r.createTime);
        o.put("remark", nz(r.remark));
        o.put("memberNameInfo", user(r.fromId, viewer));
        return o;
    }

    /** RedPackageDetail of a target, or null when it has no red envelope. */
    JSONObject envelope(Store.Target t, long viewer) {
        Store.Envelope e = t.envelope;
        if (e == null) return null;
        JSONObject o = obj();
        o.put("id", e.id);
        o.put("targetId", t.id);
        o.put("balance", e.total);
        JSONArray rs = new JSONArray();
        for (Map.Entry<Long, Long> r : e.received.entrySet()) {
            JSONObject d = obj();
            d.put("balance", e.shares.get(r.getKey()));
            d.put("createTime", r.getValue());
            d.put("memberNameInfo", user(r.getKey(), viewer));
            rs.add(d);
        }
        o.put("receives", rs);
        return o;
    }

    /** Active: prizes go as a JSON array of Prize. */
    JSONObject activity(Store.Activity a, long viewer) {
        JSONObject o = obj();
        o.put("id", a.id);
        o.put("content", a.content);
        o.put("rule", nz(a.rule));
        o.put("tags", nz(a.tags));
        o.put("banner", a.banner);
        o.put("background", a.background);
        o.put("backgroundColor", a.backgroundColor);
        o.put("backgroundThumb", a.backgroundThumb);
        o.put("headerImage", a.headerImage);
        o.put("homeImage", a.homeImage);
        o.put("createTime", a.createTime);
        o.put("startTime", a.startTime);
        o.put("endTime", a.endTime);
        o.put("join", s.joined(a, viewer));
        o.put("progress", s.inProgress(a));
        o.put("maxMemberCount", a.maxMemberCount);
        o.put("memberCount", s.memberCount(a));
        JSONArray ps = new JSONArray();
        for (Store.Prize p : a.prizes) {
            JSONObject po = obj();
            po.put("ranking", p.ranking);
            po.put("count", p.count);
            po.put("content", p.content);
            ps.add(po);
        }
        o.put("prizes", ps);
        return o;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
