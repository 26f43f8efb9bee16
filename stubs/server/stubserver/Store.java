// A stand-in for the app's backend, written for this project: the in-memory state and the rules that change it.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import static stubserver.Api.Fail;

/**
 * Everything the server knows. All access happens under the store's lock (StubServer synchronizes
 * each request on it). Target status: 0 published with its deposit unpaid, 1 running, 2 judging,
 * 3 failed, 4 succeeded. Pay status: 0 unpaid, 1 an Alipay/WeChat order is open, 3 paid (a
 * target published with no deposit runs unpaid: its owner may still pay one).
 */
final class Store {
    static final int DAILY_APPLY_MAX = 5;
    static final long DAY = 24L * 3600 * 1000;
    static final long JUDGE_PERIOD = 3 * DAY;
    static final int PAY_UNPAID = 0, PAY_PENDING = 1, PAY_PAID = 3;
    static final int RUNNING_UNPAID = 0, RUNNING = 1, JUDGING = 2, FAILED = 3, SUCCEEDED = 4;
    /** Notification types (MyAbout.type) as the notice screens treat them. */
    static final int N_RED_ENVELOPE = 1, N_INVITED = 3, N_ACCEPTED = 4, N_JUDGING = 5, N_COMMENT = 6,
            N_LIKE = 7, N_SUCCEEDED = 10, N_FAILED = 11, N_MONEY = 18, N_EVIDENCE = 19, N_APPLY = 21,
            N_REWARD = 23;
    /** Transaction types: even = money out, odd = money in (as the record list shows them). */
    static final int T_TOPUP = 1, T_DEPOSIT = 2, T_REFUND = 3, T_REWARD_OUT = 4, T_REWARD_IN = 5,
            T_WITHDRAW = 6, T_RED_ENVELOPE = 7;

    static final class Member {
        long id;
        String phone, password, name, icon, birthday, constellation, signature, payPassword, openId;
        int sex, oauthType, payFails;
        long createTime;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        final Map<String, String> contacts = new LinkedHashMap<String, String>(); // phone -> name
    }

    static final class Target {
        long id, ownerId, activityId, createTime, endTime, judgingSince;
        String content, images, clockTime;
        int status, payStatus, clockStrategy;
        BigDecimal balance;
        final Map<Long, Long> likes = new LinkedHashMap<Long, Long>();       // member -> time
        final Set<Long> collectors = new LinkedHashSet<Long>();
        final Map<Long, Long> supervisors = new LinkedHashMap<Long, Long>(); // member -> since
        final Map<Long, Judgment> judgments = new LinkedHashMap<Long, Judgment>();
        Envelope envelope;
    }

    static final class Judgment {
        final boolean result;
        final long time;

        Judgment(boolean result, long time) {
            this.result = result;
            this.time = time;
        }
    }

    /** The deposit of a failed target, split among its supervisors. */
    static final class Envelope {
        long id;
        BigDecimal total;
        final Map<Long, BigDecimal> shares = new LinkedHashMap<Long, BigDecimal>();
        final Map<Long, Long> received = new LinkedHashMap<Long, Long>(); // member -> time
    }

    static final class Evidence {
        long id, targetId, ownerId, createTime;
        String content, images;
        final Map<Long, Long> likes = new LinkedHashMap<Long, Long>();
    }

    static final class Comment {
        long id, targetId, memberId, refId, createTime;
        int type;
        String content;
    }

    /** A supervise request: type 0 the owner invited memberId, type 1 memberId applied. */
    static final class Request {
        long id, targetId, memberId, createTime;
        int type, status; // 0 pending, 1 agreed, 2 ignored
        String remark;
    }

    static final class Reward {
        long id, targetId, fromId, createTime;
        BigDecimal amount;
        String remark;
    }

    static final class Activity {
        long id, createTime, startTime, endTime;
        int maxMemberCount;
        String content, rule, tags, banner = "", background = "", backgroundColor = "#ffffff",
                backgroundThumb = "", headerImage = "", homeImage = "";
        final List<Prize> prizes = new ArrayList<Prize>();
    }

    static final class Prize {
        int ranking, count;
        String content;
    }

    static final class Notice {
        long id, toId, fromId, refId, createDate;
        int type;
        String content, extraContent, extraImage;
        boolean readed;
    }

    static final class Txn {
        long id, memberId, time;
        int type;
        BigDecimal amount, after;
        String remark;
    }

    static final class PayOrder {
        long id, memberId, refId, createTime;
        int orderType;
        String channel, remark;
        BigDecimal amount;
    }

    static final class Bank {
        long id, memberId;
        int type;
        String name, account;
    }

    final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
    final Map<String, Long> tokens = new HashMap<String, Long>();
    final Map<String, String> codes = new HashMap<String, String>();      // phone/type -> code
    final Map<String, String> lastCodes = new HashMap<String, String>();  // phone -> code
    final Map<Long, Map<Long, Long>> follows = new HashMap<Long, Map<Long, Long>>(); // a -> (b -> time)
    final Map<Long, Target> targets = new LinkedHashMap<Long, Target>();
    final Map<Long, Evidence> evidences = new LinkedHashMap<Long, Evidence>();
    final Map<Long, Comment> comments = new LinkedHashMap<Long, Comment>();
    final Map<Long, Request> requests = new LinkedHashMap<Long, Request>();
    final Map<Long, Reward> rewards = new LinkedHashMap<Long, Reward>();
    final Map<Long, Activity> activities = new LinkedHashMap<Long, Activity>();
    final Map<Long, Notice> notices = new LinkedHashMap<Long, Notice>();
    final Map<Long, Txn> txns = new LinkedHashMap<Long, Txn>();
    final Map<Long, PayOrder> orders = new LinkedHashMap<Long, PayOrder>();
    final Map<Long, Bank> banks = new LinkedHashMap<Long, Bank>();
    final Map<String, String[]> uploadTokens = new HashMap<String, String[]>(); // token -> {type, suffix}
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final List<String[]> feedback = new ArrayList<String[]>();  // {memberId, content, time}
    final List<String[]> analysis = new ArrayList<String[]>();  // {memberId, name, time}
    final Map<String, String> config = new LinkedHashMap<String, String>();

    private final SecureRandom random = new SecureRandom();
    private long seq;
    long clockOffset;

    Store() {
        config.put("checkin", "false");
        config.put("is_review", "false");
        config.put("newmember_activity", "false");
        config.put("share_target_icon", "");
        config.put("share_target_title", "我在监督一个目标");
        config.put("share_target_content", "快来一起监督TA完成目标吧");
        config.put("share_target_myslef_icon", "");
        config.put("share_target_myslef_title", "我发布了一个目标");
        config.put("share_target_myslef_content", "快来监督我完成目标吧");
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    long nextId() {
        return ++seq;
    }

    // ---- members, sessions, codes -------------------------------------------------------------

    Member member(long id) {
        Member m = members.get(id);
        if (m == null) throw new Fail(Api.BAD_REQUEST, "用户不存在");
        return m;
    }

    Member memberByPhone(String phone) {
        for (Member m : members.values()) if (phone != null && phone.equals(m.phone)) return m;
        return null;
    }

    Member newMember(String phone, String passwordMd5, String name) {
        Member m = new Member();
        m.id = nextId();
        m.phone = phone;
        m.password = passwordMd5;
        m.name = name == null ? "用户" + m.id : name;
        m.createTime = now();
        members.put(m.id, m);
        return m;
    }

    String newToken(long memberId) {
        String token = hex(16);
        tokens.put(token, memberId);
        return token;
    }

    String issueCode(String phone, String type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone + "/" + type, code);
        lastCodes.put(phone, code);
        System.out.println("[stub server] SMS to " + phone + ": " + code);
        return code;
    }

    void checkCode(String phone, String type, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone + "/" + type)))
            throw new Fail(Api.BAD_REQUEST, "验证码错误");
    }

    boolean follows(long a, long b) {
        Map<Long, Long> m = follows.get(a);
        return m != null && m.containsKey(b);
    }

    void follow(long a, long b) {
        if (a == b) throw new Fail(Api.BAD_REQUEST, "不能关注自己");
        member(b);
        Map<Long, Long> m = follows.get(a);
        if (m == null) follows.put(a, m = new LinkedHashMap<Long, Long>());
        if (!m.containsKey(b)) m.put(b, now());
    }

    /** Members that a follows (type 0) or a's fans (type 1), latest first. */
    List<Member> followList(long a, int type) {
        final Map<Long, Long> since = new HashMap<Long, Long>();
        if (type == 0) {
            if (follows.containsKey(a)) since.putAll(follows.get(a));
        } else {
            for (Map.Entry<Long, Map<Long, Long>> e : follows.entrySet())
                if (e.getValue().containsKey(a)) since.put(e.getKey(), e.getValue().get(a));
        }
        List<Member> list = new ArrayList<Member>();
        for (Long id : since.keySet()) list.add(members.get(id));
        Collections.sort(list, (x, y) -> Long.compare(since.get(y.id), since.get(x.id)));
        return list;
    }

    // ---- money -------------------------------------------------------------------------------

    Txn move(Member m, int type, BigDecimal amount, String remark) {
        BigDecimal signed = type % 2 == 0 ? amount.negate() : amount;
        if (m.balance.add(signed).signum() < 0) throw new Fail(Api.NO_MONEY, "余额不足", "余额不足");
        m.balance = m.balance.add(signed).setScale(2, RoundingMode.HALF_UP);
        Txn t = new Txn();
        t.id = nextId();
        t.memberId = m.id;
        t.type = type;
        t.amount = amount;
        t.after = m.balance;
        t.remark = remark;
        t.time = now();
        txns.put(t.id, t);
        return t;
    }

    /** The pay password rule: none set or 3 wrong tries -> 100007; wrong -> 100006 with tries left. */
    void checkPayPassword(Member m, String md5) {
        if (m.payPassword == null) throw new Fail(Api.PAY_PASSWORD_LOCKED, "请先设置支付密码", "请先设置支付密码");
        if (m.payFails >= 3) throw new Fail(Api.PAY_PASSWORD_LOCKED, "支付密码已锁定，请重置", "支付密码已锁定，请重置");
        if (!m.payPassword.equalsIgnoreCase(md5 == null ? "" : md5)) {
            m.payFails++;
            int left = 3 - m.payFails;
            if (left <= 0) throw new Fail(Api.PAY_PASSWORD_LOCKED, "支付密码已锁定，请重置", "支付密码已锁定，请重置");
            throw new Fail(Api.WRONG_PAY_PASSWORD, "支付密码错误", left);
        }
        m.payFails = 0;
    }

    /** Deposits of the member's paid targets that are not settled yet. */
    BigDecimal frozen(long memberId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Target t : targets.values())
            if (t.ownerId == memberId && t.payStatus == PAY_PAID && t.status <= JUDGING) sum = sum.add(t.balance);
        return sum;
    }

    // ---- notices ------------------------------------------------------------------------------

    void notify(long toId, int type, long fromId, Target t, String content) {
        if (toId == fromId) return;
        Notice n = new Notice();
        n.id = nextId();
        n.toId = toId;
        n.type = type;
        n.fromId = fromId;
        n.refId = t == null ? 0 : t.id;
        n.content = content;
        n.extraContent = t == null ? "" : t.content;
        n.extraImage = t == null ? "" : firstImage(t.images);
        n.createDate = now();
        notices.put(n.id, n);
    }

    static String firstImage(String images) {
        if (images == null || images.isEmpty()) return "";
        return images.split(";")[0];
    }

    // ---- targets ------------------------------------------------------------------------------

    Target target(long id) {
        Target t = targets.get(id);
        if (t == null) throw new Fail(Api.BAD_REQUEST, "目标不存在");
        return t;
    }

    Target ownTarget(long id, long memberId) {
        Target t = target(id);
        if (t.ownerId != memberId) throw new Fail(Api.BAD_REQUEST, "不是你的目标");
        return t;
    }

    /** A new target; it joins activity activityId, or (0) the running activity its #tag# names. */
    Target newTarget(long ownerId, long activityId, String content, String endTime, BigDecimal balance, String images) {
        if (content == null || content.trim().isEmpty()) throw new Fail(Api.BAD_REQUEST, "目标内容不能为空");
        long end = parseTime(endTime);
        if (end <= now()) throw new Fail(Api.BAD_REQUEST, "目标截止时间应大于当前时间");
        Activity a = activityId != 0 ? activity(activityId) : activityForTag(content);
        if (a != null) checkJoin(a, ownerId);
        Target t = new Target();
        t.id = nextId();
        t.ownerId = ownerId;
        t.content = content;
        t.images = images == null ? "" : images;
        t.createTime = now();
        t.endTime = end;
        t.balance = balance == null ? BigDecimal.ZERO.setScale(2) : balance;
        if (t.balance.signum() < 0) throw new Fail(Api.BAD_REQUEST, "押金不能为负");
        t.payStatus = PAY_UNPAID;
        t.status = t.balance.signum() == 0 ? RUNNING : RUNNING_UNPAID;
        t.activityId = a == null ? 0 : a.id;
        targets.put(t.id, t);
        return t;
    }

    /** endTime as the app sends it ("yyyy-MM-dd HH:mm:ss"), or shorter forms, or epoch millis. */
    static long parseTime(String s) {
        if (s == null) throw new Fail(Api.BAD_REQUEST, "请选择持续时长");
        s = s.trim();
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        for (String p : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new Fail(Api.BAD_REQUEST, "截止时间格式不对");
    }

    void markPaid(Target t) {
        t.payStatus = PAY_PAID;
        if (t.status == RUNNING_UNPAID) t.status = RUNNING;
    }

    /** Moves targets on with the clock: past the end they are judged, past the judge period settled. */
    void tick() {
        long now = now();
        for (Target t : new ArrayList<Target>(targets.values())) {
            if (t.status < JUDGING && now >= t.endTime) startJudging(t);
            if (t.status == JUDGING && now >= t.judgingSince + JUDGE_PERIOD) settle(t);
        }
    }

    void startJudging(Target t) {
        t.status = JUDGING;
        t.judgingSince = now();
        if (t.supervisors.isEmpty()) {
            settle(t);
            return;
        }
        for (Long s : t.supervisors.keySet()) notify(s, N_JUDGING, t.ownerId, t, "目标已到期，请判定TA是否完成");
    }

    /** Judged by all supervisors (or judge period over): success when yes >= no. */
    void settle(Target t) {
        int yes = 0, no = 0;
        for (Judgment j : t.judgments.values()) if (j.result) yes++; else no++;
        boolean paid = t.payStatus == PAY_PAID && t.balance.signum() > 0;
        Member owner = members.get(t.ownerId);
        if (yes >= no) {
            t.status = SUCCEEDED;
            if (paid) move(owner, T_REFUND, t.balance, "目标完成，押金退还");
            notify(t.ownerId, N_SUCCEEDED, 0, t, "恭喜，你的目标已完成");
        } else {
            t.status = FAILED;
            notify(t.ownerId, N_FAILED, 0, t, "很遗憾，你的目标未完成");
            if (paid) splitEnvelope(t);
        }
    }

    /** The deposit goes to the supervisors who judged (all supervisors if none did). */
    private void splitEnvelope(Target t) {
        List<Long> takers = new ArrayList<Long>(t.judgments.keySet());
        if (takers.isEmpty()) takers.addAll(t.supervisors.keySet());
        if (takers.isEmpty()) return;
        Envelope e = new Envelope();
        e.id = nextId();
        e.total = t.balance;
        BigDecimal share = t.balance.divide(BigDecimal.valueOf(takers.size()), 2, RoundingMode.DOWN);
        BigDecimal rest = t.balance.subtract(share.multiply(BigDecimal.valueOf(takers.size())));
        for (int i = 0; i < takers.size(); i++)
            e.shares.put(takers.get(i), i == 0 ? share.add(rest) : share);
        t.envelope = e;
        for (Long s : takers) notify(s, N_RED_ENVELOPE, t.ownerId, t, "目标未完成，你获得了一个红包");
    }

    boolean canReceive(Target t, long memberId) {
        return t.envelope != null && t.envelope.shares.containsKey(memberId)
                && !t.envelope.received.containsKey(memberId);
    }

    Request pendingRequest(long targetId, long memberId, int type) {
        for (Request r : requests.values())
            if (r.targetId == targetId && r.memberId == memberId && r.type == type && r.status == 0) return r;
        return null;
    }

    int unprocessedRequests(Target t) {
        int n = 0;
        for (Request r : requests.values()) if (r.targetId == t.id && r.type == 1 && r.status == 0) n++;
        return n;
    }

    int appliesLeftToday(long memberId) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int used = 0;
        for (Request r : requests.values())
            if (r.memberId == memberId && r.type == 1 && r.createTime >= c.getTimeInMillis()) used++;
        return Math.max(0, DAILY_APPLY_MAX - used);
    }

    void addSupervisor(Target t, long memberId) {
        if (!t.supervisors.containsKey(memberId)) t.supervisors.put(memberId, now());
    }

    void deleteTarget(Target t) {
        targets.remove(t.id);
        evidences.values().removeIf(e -> e.targetId == t.id);
        comments.values().removeIf(c -> c.targetId == t.id);
        requests.values().removeIf(r -> r.targetId == t.id);
    }

    // ---- activities ---------------------------------------------------------------------------

    Activity activity(long id) {
        Activity a = activities.get(id);
        if (a == null) throw new Fail(Api.BAD_REQUEST, "活动不存在");
        return a;
    }

    boolean inProgress(Activity a) {
        long now = now();
        return now >= a.startTime && now < a.endTime;
    }

    /** The running activity whose tag starts the content ("#tag#..."), if any. */
    Activity activityForTag(String content) {
        if (content == null || !content.startsWith("#")) return null;
        int end = content.indexOf('#', 1);
        if (end < 0) return null;
        String tag = content.substring(1, end);
        for (Activity a : activities.values())
            if (inProgress(a) && a.tags != null && (a.tags.equals(tag) || a.tags.equals("#" + tag + "#"))) return a;
        return null;
    }

    List<Target> activityTargets(long activityId) {
        return select(targets.values(), t -> t.activityId == activityId);
    }

    boolean joined(Activity a, long memberId) {
        for (Target t : activityTargets(a.id)) if (t.ownerId == memberId) return true;
        return false;
    }

    int memberCount(Activity a) {
        Set<Long> ids = new LinkedHashSet<Long>();
        for (Target t : activityTargets(a.id)) ids.add(t.ownerId);
        return ids.size();
    }

    void checkJoin(Activity a, long memberId) {
        if (!inProgress(a)) throw new Fail(Api.BAD_REQUEST, "活动不在进行中");
        if (joined(a, memberId)) throw new Fail(Api.BAD_REQUEST, "你已参加过这个活动");
        if (a.maxMemberCount > 0 && memberCount(a) >= a.maxMemberCount) throw new Fail(Api.BAD_REQUEST, "活动人数已满");
    }

    // ---- helpers ------------------------------------------------------------------------------

    static <T> List<T> select(Iterable<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<T>();
        for (T x : all) if (keep.test(x)) out.add(x);
        return out;
    }

    /** Newest first: the values of an id-ordered map, reversed and filtered. */
    static <T> List<T> newest(Map<Long, T> all, Predicate<T> keep) {
        List<T> out = select(all.values(), keep);
        Collections.reverse(out);
        return out;
    }

    /**
     * One page after the cursor: the items after the one whose id is currentId; when that item is
     * gone, the items with a smaller id (lists are newest first). currentId 0 = the first page.
     */
    static <T> List<T> page(List<T> list, ToLongFunction<T> id, long currentId, int limit) {
        int from = 0;
        if (currentId != 0) {
            from = -1;
            for (int i = 0; i < list.size() && from < 0; i++)
                if (id.applyAsLong(list.get(i)) == currentId) from = i + 1;
            for (int i = 0; i < list.size() && from < 0; i++)
                if (id.applyAsLong(list.get(i)) < currentId) from = i;
            if (from < 0) from = list.size();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
