// A stand-in for the app's backend, written for this project: wallet, bank accounts, pay password, orders, payments, rewards and red envelopes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import static stubserver.Api.Auth.OPTIONAL;
import static stubserver.Api.Auth.REQUIRED;
import static stubserver.Api.Fail;
import static stubserver.Api.Req;

final class WalletApi {
    /** The merchant ids the stand-in pay orders carry. */
    private static final String WEIXIN_APP_ID = "wx-stub-app", WEIXIN_PARTNER_ID = "stub-partner";

    private final Store s;
    private final Views v;

    WalletApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(StubServer r) {
        r.route("GET", "/wallet", REQUIRED, this::wallet);
        r.route("GET", "/api/json/wallet/supervise", REQUIRED, this::frozenList);
        r.route("GET", "/wallet/transaction", REQUIRED, this::transactions);
        r.route("GET", "/wallet/mybank", REQUIRED, this::banks);
        r.route("POST", "/wallet/mybank", REQUIRED, this::addBank);
        r.route("POST", "/wallet/mybank/del", REQUIRED, this::deleteBank);
        r.route("POST", "/wallet/withdraw", REQUIRED, msgAsObj(this::withdraw));
        r.route("POST", "/vcode/paypassword", REQUIRED, this::payPasswordCode);
        r.route("POST", "/member/paypassword", REQUIRED, this::setPayPassword);
        r.route("POST", "/order/alipay", REQUIRED, q -> alipay(order(q, "alipay")));
        r.route("POST", "/order/weixin", REQUIRED, q -> weixin(order(q, "weixin")));
        r.route("POST", "/order/wallet/pay", REQUIRED, msgAsObj(this::payDeposit));
        r.route("POST", "/order/wallet/pay/reward", REQUIRED, msgAsObj(this::payReward));
        r.route("POST", "/target/reward", REQUIRED, this::rewards);
        r.route("POST", "/target/reward/total", REQUIRED, this::rewardTotal);
        r.route("GET", "/target/redenvelope", OPTIONAL, q -> v.envelope(s.target(q.lng("targetId", 0)), q.viewer()));
        r.route("POST", "/target/redenvelope/receive", REQUIRED, this::receive);
        r.route("GET", "/target/redenvelope/receive", REQUIRED, this::received);
        r.route("POST", "/target/redenvelope/notreceive", REQUIRED, this::notReceived);
    }

    /** The pay and withdraw tasks show obj on failure: give it the msg unless it carries tries left. */
    private static Api.Handler msgAsObj(Api.Handler h) {
        return q -> {
            try {
                return h.handle(q);
            } catch (Fail f) {
                if (f.obj != null) throw f;
                throw new Fail(f.code, f.getMessage(), f.getMessage());
            }
        };
    }

    private Object wallet(Req q) {
        Store.Member m = q.me();
        JSONObject o = Views.obj();
        o.put("balance", m.balance.toPlainString());
        o.put("superviseBalance", s.frozen(m.id).toPlainString());
        return o;
    }

    /** FreezeMoney: the paid deposits of the caller's targets that are not settled. */
    private Object frozenList(Req q) {
        long me = q.me().id;
        JSONArray a = new JSONArray();
        for (Store.Target t : Store.newest(s.targets,
                t -> t.ownerId == me && t.payStatus == Store.PAY_PAID && t.status <= Store.JUDGING && t.balance.signum() > 0)) {
            JSONObject o = Views.obj();
            o.put("balance", t.balance);
            o.put("createTime", t.createTime);
            o.put("endTime", t.endTime);
            a.add(o);
        }
        return a;
    }

    private Object transactions(Req q) {
        long me = q.me().id;
        JSONArray a = new JSONArray();
        for (Store.Txn t : Store.page(Store.newest(s.txns, t -> t.memberId == me), t -> t.id, q.currentId(), q.limit()))
            a.add(v.txn(t));
        return a;
    }

    private Object banks(Req q) {
        long me = q.me().id;
        JSONArray a = new JSONArray();
        for (Store.Bank b : Store.select(s.banks.values(), b -> b.memberId == me)) a.add(v.bank(b));
        return a;
    }

    /** type 2 = Alipay, else a bank card. */
    private Object addBank(Req q) {
        Store.Bank b = new Store.Bank();
        b.id = s.nextId();
        b.memberId = q.me().id;
        b.type = q.num("type", 2);
        b.name = q.need("name");
        b.account = q.need("account");
        s.banks.put(b.id, b);
        return null;
    }

    private Object deleteBank(Req q) {
        Store.Bank b = s.banks.get(q.lng("id", 0));
        if (b == null || b.memberId != q.me().id) throw new Fail(Api.BAD_REQUEST, "账户不存在");
        s.banks.remove(b.id);
        return null;
    }

    private Object withdraw(Req q) {
        Store.Member m = q.me();
        BigDecimal amount = q.positiveMoney("balance");
        String account = q.need("account");
        q.need("name");
        s.checkPayPassword(m, q.str("payPassword"));
        String to = q.num("bankType", 2) == 2 ? "支付宝" : "银行卡";
        s.move(m, Store.T_WITHDRAW, amount, "提现到" + to + " " + account);
        s.notify(m.id, Store.N_MONEY, 0, null, "提现申请已提交：" + amount.toPlainString() + "元");
        return null;
    }

    /** type 2: set, 3: reset the pay password; the code goes to the member's phone. */
    private Object payPasswordCode(Req q) {
        Store.Member m = q.me();
        String phone = q.need("phoneNumber");
        if (m.phone != null && !m.phone.equals(phone)) throw new Fail(Api.BAD_REQUEST, "手机号与账号绑定的不一致");
        Store.Member other = s.memberByPhone(phone);
        if (other != null && other.id != m.id) throw new Fail(Api.BAD_REQUEST, "该手机号已绑定其他账号");
        s.issueCode(phone, "pay");
        return null;
    }

    private Object setPayPassword(Req q) {
        Store.Member m = q.me();
        String phone = q.need("phoneNumber");
        s.checkCode(phone, "pay", q.need("code"));
        if (m.phone == null) m.phone = phone;
        m.payPassword = q.need("password").toLowerCase();
        m.payFails = 0;
        s.codes.remove(phone + "/pay");
        return null;
    }

    /** An Alipay/WeChat order: orderType 1 tops up the wallet, 2 pays the deposit of target refId. */
    private Store.PayOrder order(Req q, String channel) {
        Store.PayOrder o = new Store.PayOrder();
        o.memberId = q.me().id;
        o.orderType = q.num("orderType", 1);
        o.refId = q.lng("refId", 0);
        o.amount = q.positiveMoney("balance");
        if (o.orderType == 2) {
            Store.Target t = s.ownTarget(o.refId, o.memberId);
            if (t.payStatus == Store.PAY_PAID) throw new Fail(Api.BAD_REQUEST, "押金已支付");
            if (t.status >= Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标已结束");
            if (t.balance.signum() > 0) o.amount = t.balance;
            t.payStatus = Store.PAY_PENDING;
        }
        o.id = s.nextId();
        o.channel = channel;
        o.remark = q.str("remark") != null ? q.str("remark") : o.orderType == 2 ? "目标押金" : "钱包充值";
        o.createTime = s.now();
        s.orders.put(o.id, o);
        return o;
    }

    /** The order string the Alipay SDK takes. */
    private Object alipay(Store.PayOrder o) {
        String body = "out_trade_no=\"" + o.id + "\"&subject=\"" + o.remark + "\"&body=\"" + o.remark
                + "\"&total_fee=\"" + o.amount.toPlainString() + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        return body + "&sign=\"" + Store.md5(body) + "\"&sign_type=\"MD5\"";
    }

    /** PayWeixin: what the WeChat SDK's PayReq takes. */
    private Object weixin(Store.PayOrder o) {
        JSONObject p = Views.obj();
        p.put("appId", WEIXIN_APP_ID);
        p.put("partnerId", WEIXIN_PARTNER_ID);
        p.put("prepayId", "wx" + o.id + s.hex(6));
        p.put("nonceStr", s.hex(8));
        p.put("timestamp", String.valueOf(o.createTime / 1000));
        p.put("packageValue", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (String k : p.keySet()) text.append(k).append('=').append(p.get(k)).append('&');
        p.put("sign", Store.md5(text.toString()).toUpperCase());
        return p;
    }

    /** Pays the caller's own target deposit from the wallet. */
    private Object payDeposit(Req q) {
        Store.Member m = q.me();
        Store.Target t = s.ownTarget(q.lng("targetId", 0), m.id);
        if (t.payStatus == Store.PAY_PAID) throw new Fail(Api.BAD_REQUEST, "押金已支付");
        if (t.status >= Store.JUDGING) throw new Fail(Api.BAD_REQUEST, "目标已结束");
        if (t.balance.signum() == 0) t.balance = q.positiveMoney("balance");
        s.checkPayPassword(m, q.str("payPassword"));
        s.move(m, Store.T_DEPOSIT, t.balance, "支付目标押金");
        s.markPaid(t);
        return null;
    }

    /** Rewards someone else's target: the money goes to its owner. */
    private Object payReward(Req q) {
        Store.Member m = q.me();
        Store.Target t = s.target(q.lng("targetId", 0));
        if (t.ownerId == m.id) throw new Fail(Api.BAD_REQUEST, "不能打赏自己的目标");
        BigDecimal amount = q.positiveMoney("balance");
        s.checkPayPassword(m, q.str("payPassword"));
        s.move(m, Store.T_REWARD_OUT, amount, "打赏目标");
        s.move(s.member(t.ownerId), Store.T_REWARD_IN, amount, "收到打赏");
        Store.Reward r = new Store.Reward();
        r.id = s.nextId();
        r.targetId = t.id;
        r.fromId = m.id;
        r.amount = amount;
        r.remark = q.str("remark");
        r.createTime = s.now();
        s.rewards.put(r.id, r);
        s.notify(t.ownerId, Store.N_REWARD, m.id, t, "打赏了你" + amount.toPlainString() + "元");
        return null;
    }

    private Object rewards(Req q) {
        long targetId = s.target(q.lng("targetId", 0)).id;
        JSONArray a = new JSONArray();
        List<Store.Reward> list = Store.newest(s.rewards, r -> r.targetId == targetId);
        for (Store.Reward r : Store.page(list, r -> r.id, q.currentId(), q.limit())) a.add(v.reward(r, q.viewer()));
        return a;
    }

    private Object rewardTotal(Req q) {
        long targetId = s.target(q.lng("targetId", 0)).id;
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Store.Reward r : s.rewards.values()) if (r.targetId == targetId) sum = sum.add(r.amount);
        return sum.toPlainString();
    }

    /** Takes the caller's share of a failed target's deposit; obj = the amount. */
    private Object receive(Req q) {
        Store.Target t = s.target(q.lng("targetId", 0));
        Store.Member m = q.me();
        if (!s.canReceive(t, m.id))
            throw new Fail(Api.BAD_REQUEST, t.envelope != null && t.envelope.received.containsKey(m.id) ? "红包已领取" : "没有可领取的红包");
        BigDecimal share = t.envelope.shares.get(m.id);
        t.envelope.received.put(m.id, s.now());
        s.move(m, Store.T_RED_ENVELOPE, share, "领取红包");
        return share.toPlainString();
    }

    /** ReceiveRedPackage: the red envelopes the caller has taken, latest first. */
    private Object received(Req q) {
        long me = q.me().id;
        List<Store.Target> list = Store.select(s.targets.values(), t -> t.envelope != null && t.envelope.received.containsKey(me));
        Collections.sort(list, (a, b) -> Long.compare(b.envelope.received.get(me), a.envelope.received.get(me)));
        JSONArray a = new JSONArray();
        for (Store.Target t : Store.page(list, t -> t.id, q.currentId(), q.limit())) {
            JSONObject o = Views.obj();
            o.put("targetId", t.id);
            o.put("balance", t.envelope.shares.get(me));
            o.put("createTime", t.envelope.received.get(me));
            o.put("memberNameInfo", v.user(t.ownerId, me));
            a.add(o);
        }
        return a;
    }

    private Object notReceived(Req q) {
        long me = q.me().id;
        List<Store.Target> list = Store.newest(s.targets, t -> s.canReceive(t, me));
        return v.targets(Store.page(list, t -> t.id, q.currentId(), q.limit()), me);
    }
}
