// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;
import static com.garberex.dida.server.ApiServer.page;

/**
 * Red packets: the map list, opening, publishing, details, comments, complaints, the sent and
 * received records, the lucky-bag captcha and the behaviour records.
 */
public class RedPacketApi {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final State st;

    private RedPacketApi(ApiServer s) {
        st = s.state();
    }

    public static void register(ApiServer s) {
        RedPacketApi a = new RedPacketApi(s);
        s.addArea(a);
        s.route("dida/red/packet/list", a::list);
        s.route("dida/red/packet/open", a::open);
        s.route("dida/red/packet/save", a::save);
        s.route("dida/red/packet/detail", a::detail);
        s.route("dida/comment/add", a::addComment);
        s.route("dida/red/packet/listReceiveByRedPacketId", a::openUsers);
        s.route("dida/userComplaintRecord/userComplaint", a::complaint);
        s.route("dida/account/statSend", a::statSend);
        s.route("dida/account/statReceive", a::statReceive);
        s.route("dida/account/listSend", a::listSend);
        s.route("dida/account/listReceive", a::listReceive);
        s.route("dida/red/packet/createCode", a::createCode);
        s.route("dida/red/packet/checkCode", a::checkCode);
        s.route("dida/redpacket/record/addrecord", a::addRecord);
    }

    /** Packets with money left within the user's radius of the posted point (or in their region). */
    private JSONObject list(ApiServer.Req r) {
        long now = System.currentTimeMillis();
        double lat = r.dbl("latitude", 0);
        double lng = r.dbl("longitude", 0);
        State.User u = r.user;
        spawnOfficial(r, now, lat, lng);
        JSONArray packets = new JSONArray();
        for (State.Packet p : st.packets.values()) {
            if (p.paid && p.left.signum() > 0 && visible(p, r, lat, lng, u.radius)) {
                State.User sender = st.userById(p.userId);
                JSONObject o = new JSONObject(true);
                o.put("id", String.valueOf(p.id));
                o.put("sendType", p.sendType);
                o.put("encryption", p.encryption);
                o.put("headPic", st.abs(sender.headPic));
                o.put("username", sender.username);
                o.put("createTime", p.createTime);
                o.put("linkUrl", p.linkUrl);
                o.put("message", p.sendType == 3 ? p.title + "&" + p.message : p.message);
                packets.add(o);
            }
        }
        JSONArray tickers = new JSONArray();
        for (int i = st.grabs.size() - 1; i >= 0 && tickers.size() < 5; i--) {
            State.Grab g = st.grabs.get(i);
            tickers.add("恭喜" + st.userById(g.userId).username + "抢到" + State.money(g.amount) + "元红包");
        }
        tickers.addAll(st.seed.getJSONArray("tickers"));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(now));
        JSONObject d = new JSONObject(true);
        d.put("noticeList", tickers);
        d.put("redPakcetList", packets);
        d.put("radius", u.radius);
        d.put("downCountTime", st.nextOfficialAt - now);
        d.put("pollingTime", st.seed.getLongValue("pollingTime"));
        d.put("passwordValidTime", st.seed.getLongValue("passwordValidTime"));
        d.put("isSigin", u.signTime > 0 && today.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(u.signTime))) ? 1 : 0);
        d.put("isOpenCity", st.seed.getIntValue("openCity"));
        return ok(d);
    }

    private static boolean visible(State.Packet p, ApiServer.Req r, double lat, double lng, double radius) {
        switch (p.regionType) {
            case 4:
                return true;
            case 3:
                return p.province.equals(r.text("province"));
            case 2:
                return p.city.equals(r.text("city"));
            case 1:
                return p.city.equals(r.text("city")) && p.district.equals(r.text("district"));
            default:
                return State.distance(lat, lng, p.latitude, p.longitude) <= radius;
        }
    }

    /** When the countdown has run out, an official packet appears near the asking user. */
    private void spawnOfficial(ApiServer.Req r, long now, double lat, double lng) {
        if (now < st.nextOfficialAt) {
            return;
        }
        JSONObject o = st.seed.getJSONObject("official");
        long interval = o.getLongValue("intervalMinutes") * 60000L;
        while (st.nextOfficialAt <= now) {
            st.nextOfficialAt += interval;
        }
        State.Packet p = new State.Packet();
        p.id = st.nextId();
        p.userId = st.seed.getLongValue("officialUserId");
        p.sendType = 1;
        p.title = o.getString("title");
        p.message = o.getString("message");
        p.count = o.getIntValue("count");
        p.totalAmount = o.getBigDecimal("totalAmount");
        p.left = p.totalAmount;
        p.coin = o.getLongValue("coin");
        double angle = st.random.nextDouble() * 2 * Math.PI;
        double metres = st.random.nextDouble() * Math.min(1000, r.user.radius / 2);
        p.latitude = lat + metres * Math.cos(angle) / 111320d;
        p.longitude = lng + metres * Math.sin(angle) / (111320d * Math.cos(Math.toRadians(lat)));
        p.province = r.text("province");
        p.city = r.text("city");
        p.district = r.text("district");
        p.createTime = now;
        st.packets.put(p.id, p);
    }

    /** A random share of what is left (the last share takes the rest), paid to the user's cash. */
    private JSONObject open(ApiServer.Req r) {
        State.Packet p = st.packet(r.number("id", -1));
        State.User u = r.user;
        long now = System.currentTimeMillis();
        if (p == null || !p.paid) {
            return fail("红包不存在");
        }
        for (State.Grab g : st.grabsOf(p.id)) {
            if (g.userId == u.userId) {
                return fail("您已经领取过这个红包了");
            }
        }
        if (p.left.signum() <= 0 || p.grabCount >= p.count) {
            return fail("手慢了，红包已被抢完");
        }
        if (p.encryption && now - p.createTime < st.seed.getLongValue("passwordValidTime")
                && !p.password.equals(r.text("passWord"))) {
            return fail("红包口令错误");
        }
        long leftCents = p.left.movePointRight(2).longValue();
        int shares = p.count - p.grabCount;
        long cents = leftCents;
        if (shares > 1) {
            long max = Math.min(leftCents * 2 / shares, leftCents - (shares - 1));
            cents = max <= 1 ? 1 : 1 + st.random.nextInt((int) max);
        }
        BigDecimal amount = BigDecimal.valueOf(cents, 2);
        p.left = p.left.subtract(amount);
        State.Grab g = st.newGrab(p, u, amount, now);
        st.addCash(u, amount, "领取红包");
        if (p.coin > 0) {
            st.addCoin(u, p.coin, "领取红包");
        }
        JSONObject d = new JSONObject(true);
        d.put("recordId", g.id);
        d.put("amount", amount.doubleValue());
        d.put("sendType", p.sendType);
        d.put("redPacketId", p.id);
        d.put("coinCount", g.coin);
        d.put("userId", p.userId);
        return ok("领取成功", d);
    }

    /** Publishes a personal packet; payStatus 0 pays from the wallet, 1 answers an Alipay order. */
    private JSONObject save(ApiServer.Req r) {
        JSONObject q = r.param;
        State.User u = r.user;
        int count = q.getIntValue("count");
        BigDecimal total = q.getBigDecimal("totalAmount");
        JSONObject pos = q.getJSONObject("position");
        if (count < 1) {
            return fail("红包个数至少为1个");
        }
        if (total == null || total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
            return fail("单个红包金额不能少于0.01元");
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        if (q.getBooleanValue("encryption") && (q.getString("password") == null || q.getString("password").length() != 4)) {
            return fail("请设置4位红包口令");
        }
        if (pos == null) {
            return fail("请选择红包位置");
        }
        int payStatus = q.getIntValue("payStatus");
        if (payStatus == 0 && u.cash.compareTo(total) < 0) {
            return fail("300", "余额不足，请先充值");
        }
        State.Packet p = new State.Packet();
        p.id = st.nextId();
        p.userId = u.userId;
        p.sendType = 2;
        p.encryption = q.getBooleanValue("encryption");
        p.password = p.encryption ? q.getString("password") : "";
        p.title = str(q, "title");
        p.message = str(q, "message");
        p.linkUrl = str(q, "linkUrl");
        p.count = count;
        p.totalAmount = total;
        p.left = total;
        p.regionType = q.getIntValue("regionType");
        p.showPosition = q.getBooleanValue("showPosition");
        p.latitude = pos.getDoubleValue("latitude");
        p.longitude = pos.getDoubleValue("longitude");
        p.country = str(pos, "country");
        p.province = str(pos, "province");
        p.city = str(pos, "city");
        p.district = str(pos, "district");
        p.street = str(pos, "street");
        JSONArray pics = q.getJSONArray("pictureIdList");
        for (int i = 0; pics != null && i < pics.size(); i++) {
            p.pictureIds.add(pics.getLong(i));
        }
        p.createTime = System.currentTimeMillis();
        st.packets.put(p.id, p);
        if (payStatus == 0) {
            st.addCash(u, total.negate(), "发红包");
            return ok("支付成功", null);
        }
        p.paid = false;
        JSONObject d = new JSONObject();
        d.put("alipay_result", st.newOrder(u, total, "发红包", p.id));
        p.orderNo = st.orders.get(st.orders.size() - 1).tradeNo;
        return ok(d);
    }

    private JSONObject detail(ApiServer.Req r) {
        State.Packet p = st.packet(r.number("id", -1));
        if (p == null) {
            return fail("红包不存在");
        }
        // The opening the record id names (amount and coins shown); none for another packet's.
        State.Grab mine = st.grab(r.number("recordId", -1));
        List<State.Grab> grabs = st.grabsOf(p.id);
        if (mine != null && mine.packetId != p.id) {
            mine = null;
        }
        List<String> heads = new ArrayList<>();
        for (int i = grabs.size() - 1; i >= 0; i--) {
            heads.add(st.abs(st.userById(grabs.get(i).userId).headPic));
        }
        State.User sender = st.userById(p.userId);
        JSONObject position = new JSONObject(true);
        position.put("latitude", p.latitude);
        position.put("longitude", p.longitude);
        position.put("country", p.country);
        position.put("province", p.province);
        position.put("city", p.city);
        position.put("district", p.district);
        position.put("street", p.street);
        List<String> pictures = new ArrayList<>();
        for (long id : p.pictureIds) {
            State.FileData f = st.upload(id);
            if (f != null) {
                pictures.add(st.abs("files/" + f.name));
            }
        }
        JSONArray comments = new JSONArray();
        for (State.Comment c : st.comments) {
            if (c.packetId == p.id && c.parentId == 0) {
                JSONObject o = commentJson(c);
                JSONArray replies = new JSONArray();
                for (State.Comment x : st.comments) {
                    if (x.parentId == c.id) {
                        replies.add(commentJson(x));
                    }
                }
                o.put("commentsList", replies);
                comments.add(o);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("regionType", p.regionType);
        d.put("amount", mine == null ? 0 : mine.amount.doubleValue());
        d.put("coinCount", mine == null ? 0 : mine.coin);
        d.put("userHeadPicList", heads);
        d.put("sendUserHeadPic", st.abs(sender.headPic));
        d.put("sendUserName", sender.username);
        d.put("totalGrabCount", p.grabCount);
        d.put("title", p.title);
        d.put("message", p.message);
        d.put("showPosition", p.showPosition);
        d.put("position", position);
        d.put("userId", p.userId);
        d.put("pictureList", pictures);
        d.put("linkUrl", p.linkUrl);
        d.put("commentList", comments);
        return ok(d);
    }

    private JSONObject commentJson(State.Comment c) {
        State.User u = st.userById(c.userId);
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(c.id));
        o.put("userId", String.valueOf(c.userId));
        o.put("username", u.username);
        o.put("headPic", st.abs(u.headPic));
        o.put("createTime", c.createTime);
        o.put("content", c.content);
        return o;
    }

    /** relatedType 1 comments on packet relatedId, 2 replies to comment relatedId. */
    private JSONObject addComment(ApiServer.Req r) {
        String content = r.text("content");
        long relatedId = r.number("relatedId", -1);
        if (content.isEmpty()) {
            return fail("请输入评论内容");
        }
        State.Comment c = new State.Comment();
        if (r.integer("relatedType", 1) == 2) {
            State.Comment parent = null;
            for (State.Comment x : st.comments) {
                if (x.id == relatedId) {
                    parent = x;
                }
            }
            if (parent == null) {
                return fail("评论不存在");
            }
            c.packetId = parent.packetId;
            c.parentId = parent.parentId == 0 ? parent.id : parent.parentId;
        } else {
            if (st.packet(relatedId) == null) {
                return fail("红包不存在");
            }
            c.packetId = relatedId;
        }
        c.id = st.nextId();
        c.userId = r.user.userId;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        st.comments.add(c);
        JSONObject d = new JSONObject(true);
        d.put("comment", content);
        d.put("thunbUpId", c.id);
        return ok("评论成功", d);
    }

    /** Who opened a packet, newest first. */
    private JSONObject openUsers(ApiServer.Req r) {
        List<State.Grab> grabs = st.grabsOf(r.number("redPacketId", -1));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = grabs.size() - 1; i >= 0; i--) {
            State.Grab g = grabs.get(i);
            State.User u = st.userById(g.userId);
            JSONObject o = new JSONObject(true);
            o.put("username", u.username);
            o.put("headPic", st.abs(u.headPic));
            o.put("createTime", g.createTime);
            o.put("amount", State.money(g.amount));
            rows.add(o);
        }
        return ok(page(rows, r));
    }

    private JSONObject complaint(ApiServer.Req r) {
        String reason = r.text("complaintReason");
        if (reason.isEmpty()) {
            return fail("请填写投诉原因");
        }
        if (st.packet(r.number("redPacketId", -1)) == null) {
            return fail("红包不存在");
        }
        JSONObject c = new JSONObject(true);
        c.put("userId", r.user.userId);
        c.put("redPacketId", r.number("redPacketId", -1));
        c.put("complaintReason", reason);
        c.put("createTime", System.currentTimeMillis());
        st.complaints.add(c);
        return ok("投诉成功", null);
    }

    private List<State.Packet> sentBy(State.User u) {
        List<State.Packet> list = new ArrayList<>();
        for (State.Packet p : st.packets.values()) {
            if (p.userId == u.userId && p.paid) {
                list.add(0, p);
            }
        }
        return list;
    }

    private List<State.Grab> grabbedBy(State.User u) {
        List<State.Grab> list = new ArrayList<>();
        for (State.Grab g : st.grabs) {
            if (g.userId == u.userId) {
                list.add(0, g);
            }
        }
        return list;
    }

    private JSONObject statSend(ApiServer.Req r) {
        int people = 0;
        BigDecimal total = BigDecimal.ZERO;
        List<State.Packet> sent = sentBy(r.user);
        for (State.Packet p : sent) {
            people += p.grabCount;
            total = total.add(p.totalAmount);
        }
        JSONObject d = new JSONObject(true);
        d.put("headPic", st.abs(r.user.headPic));
        d.put("personCount", String.valueOf(people));
        d.put("totalCount", String.valueOf(sent.size()));
        d.put("totalAmount", State.money(total));
        return ok(d);
    }

    private JSONObject statReceive(ApiServer.Req r) {
        BigDecimal total = BigDecimal.ZERO;
        List<State.Grab> got = grabbedBy(r.user);
        for (State.Grab g : got) {
            total = total.add(g.amount);
        }
        JSONObject d = new JSONObject(true);
        d.put("headPic", st.abs(r.user.headPic));
        d.put("maxCount", String.valueOf(got.size()));
        d.put("totalCount", String.valueOf(got.size()));
        d.put("totalAmount", State.money(total));
        return ok(d);
    }

    private JSONObject listSend(ApiServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (State.Packet p : sentBy(r.user)) {
            State.Grab mine = null;
            for (State.Grab g : st.grabsOf(p.id)) {
                if (g.userId == r.user.userId) {
                    mine = g;
                }
            }
            rows.add(recordJson(p, mine, r.user, p.createTime, p.totalAmount));
        }
        return ok(page(rows, r));
    }

    private JSONObject listReceive(ApiServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (State.Grab g : grabbedBy(r.user)) {
            State.Packet p = st.packet(g.packetId);
            rows.add(recordJson(p, g, st.userById(p.userId), g.createTime, g.amount));
        }
        return ok(page(rows, r));
    }

    private JSONObject recordJson(State.Packet p, State.Grab g, State.User shown, long time, BigDecimal amount) {
        JSONObject o = new JSONObject(true);
        o.put("sendType", p.sendType);
        o.put("redPacketId", String.valueOf(p.id));
        o.put("recordId", g == null ? "" : String.valueOf(g.id));
        o.put("linkUrl", p.linkUrl);
        o.put("username", shown.username);
        o.put("createDateTime", State.dateTime(time));
        o.put("message", p.message);
        o.put("headPic", st.abs(shown.headPic));
        o.put("grabCount", p.grabCount);
        o.put("count", p.count);
        o.put("amount", amount.doubleValue());
        return o;
    }

    /** A 4-character captcha for the lucky bag, kept for this user. */
    private JSONObject createCode(ApiServer.Req r) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_CHARS.charAt(st.random.nextInt(CAPTCHA_CHARS.length())));
        }
        st.captchas.put(r.user.userId, code.toString());
        JSONObject d = new JSONObject();
        d.put("code", code.toString());
        return ok(d);
    }

    private JSONObject checkCode(ApiServer.Req r) {
        String code = st.captchas.get(r.user.userId);
        if (code == null) {
            return fail("请先获取验证码");
        }
        if (!code.equalsIgnoreCase(r.text("code"))) {
            return fail("验证码错误");
        }
        st.captchas.remove(r.user.userId);
        return ok("验证成功", null);
    }

    private JSONObject addRecord(ApiServer.Req r) {
        JSONObject rec = new JSONObject(true);
        rec.putAll(r.param);
        rec.put("userId", r.user.userId);
        rec.put("createTime", System.currentTimeMillis());
        st.records.add(rec);
        return ok(null);
    }

    private static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }
}
