// A stand-in for the app's backend, written for this project: activities, joining them and their prize winners.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Api.Auth.OPTIONAL;
import static stubserver.Api.Auth.REQUIRED;
import static stubserver.Api.Req;

final class ActivityApi {
    private final Store s;
    private final Views v;

    ActivityApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(StubServer r) {
        r.route("GET", "/target/activity", OPTIONAL, q -> {
            JSONArray a = new JSONArray();
            for (Store.Activity x : page(q)) a.add(v.activity(x, q.viewer()));
            return a;
        });
        r.route("GET", "/target/activity/v3", OPTIONAL, q -> {
            JSONArray a = new JSONArray();
            for (Store.Activity x : page(q)) {
                JSONObject o = Views.obj();
                o.put("type", 0);
                o.put("obj", v.activity(x, q.viewer()));
                a.add(o);
            }
            return a;
        });
        r.route("GET", "/target/activity/detail", OPTIONAL, q -> v.activity(s.activity(q.lng("id", 0)), q.viewer()));
        r.route("GET", "/target/activity/prize", OPTIONAL, this::prizes);
        r.route("POST", "/target/activity", REQUIRED, q -> s.newTarget(q.me().id, s.activity(q.lng("targetActivityId", 0)).id,
                q.need("content"), q.str("endTime"), q.money("balance"), q.str("images")).id);
    }

    /** progress "true": running activities, "false": the others, empty: all; newest first. */
    private List<Store.Activity> page(Req q) {
        String progress = q.str("progress");
        List<Store.Activity> list = Store.newest(s.activities,
                a -> progress == null || s.inProgress(a) == Boolean.parseBoolean(progress));
        return Store.page(list, a -> a.id, q.currentId(), q.limit());
    }

    /**
     * ActivePrizeUser per prize. Once the activity has ended, its targets are ranked (succeeded
     * first, then by likes, then the earliest) and each prize goes to the next `count` members.
     */
    private Object prizes(Req q) {
        Store.Activity a = s.activity(q.lng("targetActivityId", 0));
        List<Store.Target> ranked = new ArrayList<Store.Target>();
        if (s.now() >= a.endTime) ranked = s.activityTargets(a.id);
        Collections.sort(ranked, (x, y) -> x.status != y.status && (x.status == Store.SUCCEEDED || y.status == Store.SUCCEEDED)
                ? (x.status == Store.SUCCEEDED ? -1 : 1)
                : x.likes.size() != y.likes.size() ? y.likes.size() - x.likes.size() : Long.compare(x.createTime, y.createTime));
        Set<Long> winners = new LinkedHashSet<Long>();
        for (Store.Target t : ranked) winners.add(t.ownerId);
        List<Long> order = new ArrayList<Long>(winners);
        JSONArray out = new JSONArray();
        int next = 0;
        for (Store.Prize p : a.prizes) {
            JSONObject o = Views.obj();
            o.put("ranking", p.ranking);
            o.put("count", p.count);
            o.put("content", p.content);
            List<Long> ids = order.subList(Math.min(next, order.size()), Math.min(next + p.count, order.size()));
            o.put("members", v.users(ids, q.viewer()));
            next += p.count;
            out.add(o);
        }
        return out;
    }
}
