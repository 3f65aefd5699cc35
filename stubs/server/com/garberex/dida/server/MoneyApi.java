// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;
import static com.garberex.dida.server.ApiServer.page;

/**
 * Wallet and coins: withdraw screen kind, recharge, withdrawals, cash and coin histories, the coin
 * price and exchange, the daily sign-in challenge wallets and the daily-task ad.
 * Its own data comes from the class-path resource "/money.json".
 */
public class MoneyApi {

    /** A user's daily sign-in challenge wallet. */
    public static class SignWallet {
        public BigDecimal rewardGold = new BigDecimal("0.00");
        public BigDecimal challengeGold = new BigDecimal("0.00");
        /** How many times the challenge gold was kept in for another round. */
        public int continuedRounds;
    }

    /** One request of dida/account/withdraw. */
    public static class Withdrawal {
        public long id;
        public long userId;
        public BigDecimal amount;
        public String amountId;
        public String realName;
        public String channelNo;
        /** 1 Alipay, 2 WeChat, 3 bank card. */
        public int mode;
        public long createTime;
    }

    /** One dida/citywage/cityshareadvert. */
    public static class Share {
        public long userId;
        public String shareType;
        public String advertId;
        public long createTime;
    }

    private final State st;
    private final JSONObject data;
    public final Map<Long, SignWallet> wallets = new HashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Share> shares = new ArrayList<>();
    /** What dida/extractmoney/gettype answers. */
    public String extractType;

    private MoneyApi(ApiServer s) {
        st = s.state();
        data = JSON.parseObject(State.resource("/money.json"));
        extractType = data.getString("extractType");
        JSONArray seeded = data.getJSONArray("signWallets");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject o = seeded.getJSONObject(i);
            SignWallet w = wallet(o.getLongValue("userId"));
            w.rewardGold = o.getBigDecimal("rewardGold");
            w.challengeGold = o.getBigDecimal("challengeGold");
        }
    }

    public static void register(ApiServer s) {
        MoneyApi a = new MoneyApi(s);
        s.addArea(a);
        s.route("dida/extractmoney/gettype", a::extractType);
        s.route("dida/rechargemoney/recharge", a::recharge);
        s.route("dida/account/amountAll", a::amountAll);
        s.route("dida/account/withdraw", a::withdraw);
        s.route("dida/account/listCash", a::listCash);
        s.route("dida/coin/myCoin", a::myCoin);
        s.route("dida/coin/exchange", a::exchange);
        s.route("dida/coin/list", a::listCoin);
        s.route("dida/userGetup/signUp", r -> a.deposit(r, "签到挑战报名", "报名成功"));
        s.route("dida/userGetup/appendGold", r -> a.deposit(r, "追加挑战金", "追加成功"));
        s.route("dida/userGetupWallet/rewardGoldTurnOut", a::rewardTurnOut);
        s.route("dida/userGetupWallet/challengeGoldTurnOut", a::challengeTurnOut);
        s.route("dida/userGetupWallet/challengeGoldContinuedInvestment", a::challengeContinued);
        s.route("dida/citywage/getadvertinfo", a::advertInfo);
        s.route("dida/citywage/cityshareadvert", a::shareAdvert);
    }

    /** The sign-in wallet of a user, made empty on first use. */
    public SignWallet wallet(long userId) {
        return wallets.computeIfAbsent(userId, id -> new SignWallet());
    }

    /** "1" opens WithdrawCashActivity, anything else PickOutMoneyActivity. */
    private JSONObject extractType(ApiServer.Req r) {
        JSONObject d = new JSONObject();
        d.put("type", extractType);
        return ok(d);
    }

    /** alipayType 1 answers an Alipay order string, 2 WeChat prepay fields; both stay unpaid. */
    private JSONObject recharge(ApiServer.Req r) {
        BigDecimal amount = amount(r.text("amount"));
        if (amount == null) {
            return fail("请输入充值金额");
        }
        JSONObject d = new JSONObject(true);
        if (!"2".equals(r.text("alipayType"))) {
            d.put("alipay_result", st.newOrder(r.user, amount, "余额充值", 0));
            return ok(d);
        }
        State.Order o = new State.Order();
        long id = st.nextId();
        o.tradeNo = "DD" + id;
        o.userId = r.user.userId;
        o.amount = amount;
        o.subject = "余额充值";
        o.createTime = System.currentTimeMillis();
        st.orders.add(o);
        JSONObject wx = data.getJSONObject("wechat");
        String nonce = Long.toHexString(st.random.nextLong());
        String timestamp = String.valueOf(o.createTime / 1000);
        String prepayId = "wx" + id;
        d.put("appid", wx.getString("appid"));
        d.put("partnerid", wx.getString("partnerid"));
        d.put("prepayid", prepayId);
        d.put("nonce_str", nonce);
        d.put("timestamp", timestamp);
        d.put("sign", md5("appid=" + wx.getString("appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + wx.getString("partnerid") + "&prepayid=" + prepayId + "&timestamp=" + timestamp));
        return ok(d);
    }

    private JSONObject amountAll(ApiServer.Req r) {
        return ok(data.getJSONArray("withdrawAmounts"));
    }

    /** Takes the amount from the balance at once; mode 1 Alipay (also when absent), 2 WeChat, 3 bank. */
    private JSONObject withdraw(ApiServer.Req r) {
        State.User u = r.user;
        BigDecimal amount = amount(r.text("amount"));
        if (u.mobile == null || u.mobile.isEmpty()) {
            return fail("用户提现须先绑定手机号验证！");
        }
        if (amount == null) {
            return fail("提现金额不能为空！");
        }
        if (amount.compareTo(u.cash) > 0) {
            return fail("您当前余额不足，无法提现");
        }
        Withdrawal w = new Withdrawal();
        w.id = st.nextId();
        w.userId = u.userId;
        w.amount = amount;
        w.amountId = r.text("amountId");
        w.realName = r.text("realName");
        w.channelNo = r.text("channelNo");
        w.mode = r.integer("mode", 1);
        w.createTime = System.currentTimeMillis();
        withdrawals.add(w);
        st.addCash(u, amount.negate(), w.mode == 3 ? "提现到银行卡" : w.mode == 2 ? "提现到微信" : "提现到支付宝");
        return ok("提现申请成功", null);
    }

    private JSONObject listCash(ApiServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (State.Ledger l : ledgerOf(r.user, "cash")) {
            JSONObject o = new JSONObject(true);
            o.put("title", l.title);
            o.put("ieType", l.amount.signum() < 0 ? 2 : 1);
            o.put("amountStr", State.money(l.amount.abs()));
            o.put("createTime", l.createTime);
            rows.add(o);
        }
        return ok(page(rows, r));
    }

    private JSONObject listCoin(ApiServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (State.Ledger l : ledgerOf(r.user, "coin")) {
            JSONObject o = new JSONObject(true);
            o.put("title", l.title);
            o.put("ieType", l.amount.signum() < 0 ? 2 : 1);
            o.put("countStr", l.amount.abs().stripTrailingZeros().toPlainString());
            o.put("createTime", l.createTime);
            rows.add(o);
        }
        return ok(page(rows, r));
    }

    /** The user's ledger entries of one kind, newest first. */
    private List<State.Ledger> ledgerOf(State.User u, String kind) {
        List<State.Ledger> list = new ArrayList<>();
        for (int i = st.ledger.size() - 1; i >= 0; i--) {
            State.Ledger l = st.ledger.get(i);
            if (l.userId == u.userId && kind.equals(l.kind)) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparingLong((State.Ledger l) -> l.createTime).reversed());
        return list;
    }

    /** Coins, the current price, their value and the last 7 days' prices (oldest first, today last). */
    private JSONObject myCoin(ApiServer.Req r) {
        BigDecimal price = st.coinPrice;
        JSONArray prices = new JSONArray();
        SimpleDateFormat day = new SimpleDateFormat("MM-dd");
        long now = System.currentTimeMillis();
        for (int i = 6; i >= 0; i--) {
            JSONObject o = new JSONObject(true);
            o.put("day", day.format(new Date(now - i * 86400000L)));
            o.put("price", price.multiply(BigDecimal.ONE.subtract(new BigDecimal("0.002").multiply(BigDecimal.valueOf(i))))
                    .setScale(8, RoundingMode.HALF_UP).doubleValue());
            prices.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("totalCount", r.user.coin);
        d.put("price", price.setScale(8, RoundingMode.HALF_UP).doubleValue());
        d.put("totalValue", price.multiply(BigDecimal.valueOf(r.user.coin)).setScale(8, RoundingMode.HALF_UP).doubleValue());
        d.put("priceList", prices);
        return ok(d);
    }

    /** Coins to cash at the current price (the app sends coinNum like "50.0"). */
    private JSONObject exchange(ApiServer.Req r) {
        State.User u = r.user;
        long coins = (long) r.dbl("coinNum", 0);
        int min = data.getIntValue("coinMinimum");
        if (coins < min) {
            return fail("兑换水滴不能少于" + min + "个");
        }
        if (coins > u.coin) {
            return fail("水滴数量不足");
        }
        BigDecimal cash = st.coinPrice.multiply(BigDecimal.valueOf(coins)).setScale(2, RoundingMode.HALF_UP);
        st.addCoin(u, -coins, "兑换现金");
        st.addCash(u, cash, "水滴兑换");
        return ok("兑换成功", null);
    }

    /** signUp / appendGold: payStatus 1 pays from the wallet into the challenge gold, 2 answers an unpaid Alipay order. */
    private JSONObject deposit(ApiServer.Req r, String title, String done) {
        State.User u = r.user;
        BigDecimal amount = amount(r.text("amount"));
        if (amount == null) {
            return fail("请选择挑战金额");
        }
        if (r.integer("payStatus", 1) == 2) {
            JSONObject d = new JSONObject();
            d.put("alipay_result", st.newOrder(u, amount, title, 0));
            return ok(d);
        }
        if (u.cash.compareTo(amount) < 0) {
            return fail("300", "余额不足，请先充值");
        }
        st.addCash(u, amount.negate(), title);
        SignWallet w = wallet(u.userId);
        w.challengeGold = w.challengeGold.add(amount);
        return ok(done, null);
    }

    private JSONObject rewardTurnOut(ApiServer.Req r) {
        SignWallet w = wallet(r.user.userId);
        BigDecimal amount = amount(r.text("amount"));
        if (amount == null) {
            return fail("请输入转出金额");
        }
        if (amount.compareTo(w.rewardGold) > 0) {
            return fail("奖励金不足");
        }
        w.rewardGold = w.rewardGold.subtract(amount);
        st.addCash(r.user, amount, "奖励金转出");
        return ok("转出成功", null);
    }

    private JSONObject challengeTurnOut(ApiServer.Req r) {
        SignWallet w = wallet(r.user.userId);
        BigDecimal amount = amount(r.text("amount"));
        if (amount == null) {
            return fail("请输入转出金额");
        }
        if (amount.compareTo(w.challengeGold) > 0) {
            return fail("挑战金不足");
        }
        w.challengeGold = w.challengeGold.subtract(amount);
        st.addCash(r.user, amount, "挑战金转出");
        return ok("转出成功", null);
    }

    /** Keeps the challenge gold in for another round. */
    private JSONObject challengeContinued(ApiServer.Req r) {
        SignWallet w = wallet(r.user.userId);
        if (w.challengeGold.signum() <= 0) {
            return fail("暂无可续存的挑战金");
        }
        w.continuedRounds++;
        return ok("续存成功", null);
    }

    private JSONObject advertInfo(ApiServer.Req r) {
        JSONObject a = advert("advertType", r.text("advertType"));
        if (a == null) {
            return fail("暂无广告");
        }
        JSONObject d = new JSONObject(true);
        d.put("id", a.getString("id"));
        d.put("title", a.getString("title"));
        d.put("summary", a.getString("summary"));
        d.put("imgPic", st.abs(a.getString("imgPic")));
        d.put("advertUrl", a.getString("advertUrl"));
        return ok(d);
    }

    private JSONObject shareAdvert(ApiServer.Req r) {
        if (advert("id", r.text("advertId")) == null) {
            return fail("广告不存在");
        }
        Share s = new Share();
        s.userId = r.user.userId;
        s.shareType = r.text("shareType");
        s.advertId = r.text("advertId");
        s.createTime = System.currentTimeMillis();
        shares.add(s);
        return ok("分享成功", null);
    }

    private JSONObject advert(String key, String value) {
        JSONArray list = data.getJSONArray("adverts");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** A positive amount rounded to cents, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
