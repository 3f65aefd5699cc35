// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;
import static com.garberex.dida.server.ApiServer.page;

/**
 * Sign-in, profile, account binding, feedback, messages and apprentices.
 */
public class UserApi {

    private final State st;

    private UserApi(ApiServer s) {
        st = s.state();
    }

    public static void register(ApiServer s) {
        UserApi a = new UserApi(s);
        s.addArea(a);
        s.open("user/login", a::login);
        s.route("dida/user/info", a::info);
        s.route("dida/user/updateumtoken", a::updateUmtoken);
        s.route("dida/account/myAccount", a::myAccount);
        s.route("dida/user/updateUser", a::updateUser);
        s.route("dida/user/sendMessage", a::sendMessage);
        s.route("dida/user/bandMobile", a::bandMobile);
        s.route("dida/account/bandAlipay", a::bandAlipay);
        s.route("dida/rechargemoney/card", a::queryCard);
        s.route("dida/feedback/add", a::feedback);
        s.route("dida/message/list", a::messageList);
        s.route("dida/notice/list", a::noticeList);
        s.route("dida/message/clearMessage", a::clearMessage);
        s.route("dida/invite/listInvitedUser", a::invitedUsers);
        s.route("dida/coin/myApprentices", a::apprentices);
    }

    /** A WeChat code makes a user on first sight and finds the same user again later. */
    private JSONObject login(ApiServer.Req r) {
        String code = r.text("code");
        if (code.isEmpty()) {
            return fail("微信授权失败，请重新登录");
        }
        State.User u = null;
        for (State.User x : st.users.values()) {
            if (code.equals(x.wxCode)) {
                u = x;
            }
        }
        if (u == null) {
            u = new State.User();
            u.userId = 10000;
            for (long id : st.users.keySet()) {
                u.userId = Math.max(u.userId, id + 1);
            }
            u.wxCode = code;
            u.diandiToken = UUID.randomUUID().toString().replace("-", "");
            u.username = "嘀嗒用户" + u.userId;
            u.headPic = "files/head.png";
            u.radius = st.seed.getDoubleValue("radius");
            u.createTime = System.currentTimeMillis();
            st.users.put(u.userId, u);
        }
        JSONObject d = new JSONObject(true);
        d.put("userId", u.userId);
        d.put("headPic", st.abs(u.headPic));
        d.put("username", u.username);
        d.put("mobile", u.mobile);
        d.put("radius", u.radius);
        d.put("diandiToken", u.diandiToken);
        d.put("mailbox", u.mailbox);
        d.put("type", u.type);
        d.put("version", u.version);
        d.put("integral", u.integral);
        return ok("登录成功", d);
    }

    private JSONObject info(ApiServer.Req r) {
        State.User u = r.user;
        JSONObject d = new JSONObject(true);
        d.put("userId", String.valueOf(u.userId));
        d.put("headPic", st.abs(u.headPic));
        d.put("username", u.username);
        d.put("level", u.level);
        d.put("mobile", u.mobile);
        d.put("radius", u.radius);
        d.put("mailbox", u.mailbox);
        d.put("advertType", u.advertType);
        d.put("explain", st.seed.getString("explain"));
        d.put("alipayNo", u.alipayNo);
        d.put("realName", u.realName);
        d.put("bankPersonName", u.bankPersonName);
        d.put("bankNo", u.bankNo);
        d.put("bankName", u.bankName);
        return ok(d);
    }

    private JSONObject updateUmtoken(ApiServer.Req r) {
        r.user.umToken = r.text("umToken");
        return ok(null);
    }

    private JSONObject myAccount(ApiServer.Req r) {
        JSONObject d = new JSONObject(true);
        d.put("cash", State.money(r.user.cash));
        d.put("coin", String.valueOf(r.user.coin));
        d.put("qq", st.seed.getString("qq"));
        return ok(d);
    }

    private JSONObject updateUser(ApiServer.Req r) {
        String name = r.text("username");
        if (name.isEmpty()) {
            return fail("昵称不能为空");
        }
        r.user.username = name;
        JSONObject d = new JSONObject();
        d.put("username", name);
        return ok("修改成功", d);
    }

    /** Makes a 6-digit code for the mobile and keeps it here (no SMS is sent). */
    private JSONObject sendMessage(ApiServer.Req r) {
        String mobile = r.text("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        st.smsCodes.put(mobile, String.format("%06d", st.random.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    private JSONObject bandMobile(ApiServer.Req r) {
        String mobile = r.text("mobile");
        String code = st.smsCodes.get(mobile);
        if (code == null || !code.equals(r.text("code"))) {
            return fail("验证码错误");
        }
        for (State.User x : st.users.values()) {
            if (x != r.user && mobile.equals(x.mobile)) {
                return fail("该手机号已绑定其他账号");
            }
        }
        st.smsCodes.remove(mobile);
        r.user.mobile = mobile;
        JSONObject d = new JSONObject();
        d.put("mobile", mobile);
        return ok("绑定成功", d);
    }

    /** channelType alipay binds the Alipay account, unionpay the bank card. */
    private JSONObject bandAlipay(ApiServer.Req r) {
        String no = r.text("channelNo");
        String name = r.text("realName");
        if (no.isEmpty()) {
            return fail("请输入账号");
        }
        if (name.isEmpty()) {
            return fail("请输入真实姓名");
        }
        State.User u = r.user;
        switch (r.text("channelType")) {
            case "alipay":
                u.alipayNo = no;
                u.realName = name;
                break;
            case "unionpay":
                if (!no.matches("\\d{16,19}")) {
                    return fail("请输入正确的银行卡号");
                }
                String bank = r.text("bankName");
                u.bankNo = no;
                u.bankPersonName = name;
                u.bankName = bank.isEmpty() ? bankOf(no) : bank;
                break;
            default:
                return fail("不支持的账户类型");
        }
        return ok("绑定成功", null);
    }

    /** The bank of a card number, from its leading digits. */
    private JSONObject queryCard(ApiServer.Req r) {
        String bank = bankOf(r.text("cardNo"));
        if (bank == null) {
            return fail("无法识别该银行卡");
        }
        JSONObject d = new JSONObject();
        d.put("title", bank);
        return ok(d);
    }

    private String bankOf(String cardNo) {
        String no = cardNo.replace(" ", "");
        String bank = null;
        int best = 0;
        for (Map.Entry<String, Object> e : st.seed.getJSONObject("bankBins").entrySet()) {
            if (no.startsWith(e.getKey()) && e.getKey().length() > best) {
                best = e.getKey().length();
                bank = (String) e.getValue();
            }
        }
        return bank;
    }

    private JSONObject feedback(ApiServer.Req r) {
        String content = r.text("content");
        if (content.isEmpty()) {
            return fail("请输入反馈内容");
        }
        JSONObject f = new JSONObject(true);
        f.put("userId", r.user.userId);
        f.put("content", content);
        f.put("contact", r.text("contact"));
        f.put("createTime", System.currentTimeMillis());
        st.feedbacks.add(f);
        return ok("意见提交成功", null);
    }

    /** The user's messages, newest first; the app reads them under datas.datas. */
    private JSONObject messageList(ApiServer.Req r) {
        List<State.Message> mine = new ArrayList<>();
        for (State.Message m : st.messages) {
            if (m.userId == r.user.userId) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<JSONObject> rows = new ArrayList<>();
        for (State.Message m : mine) {
            JSONObject o = new JSONObject(true);
            o.put("title", m.title);
            o.put("msgTxt", m.msgTxt);
            o.put("createTime", m.createTime);
            o.put("type", m.type);
            rows.add(o);
        }
        JSONObject d = new JSONObject();
        d.put("datas", page(rows, r));
        return ok(d);
    }

    private JSONObject noticeList(ApiServer.Req r) {
        List<State.Notice> all = new ArrayList<>(st.notices);
        all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<JSONObject> rows = new ArrayList<>();
        for (State.Notice n : all) {
            JSONObject o = new JSONObject(true);
            o.put("title", n.title);
            o.put("notice", n.notice);
            o.put("createTime", n.createTime);
            o.put("creator", n.creator);
            rows.add(o);
        }
        return ok(page(rows, r));
    }

    private JSONObject clearMessage(ApiServer.Req r) {
        st.messages.removeIf(m -> m.userId == r.user.userId);
        return ok("消息已清空", null);
    }

    /** Users who signed up through this user's invitation, newest first. */
    private JSONObject invitedUsers(ApiServer.Req r) {
        List<State.User> invited = new ArrayList<>();
        for (State.User u : st.users.values()) {
            if (u.inviterId == r.user.userId) {
                invited.add(u);
            }
        }
        invited.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<JSONObject> rows = new ArrayList<>();
        for (State.User u : invited) {
            JSONObject o = new JSONObject(true);
            o.put("username", u.username);
            o.put("headPic", st.abs(u.headPic));
            o.put("createTime", u.createTime);
            rows.add(o);
        }
        return ok(page(rows, r));
    }

    private JSONObject apprentices(ApiServer.Req r) {
        JSONObject d = new JSONObject(true);
        d.put("todayCoin", String.valueOf(st.apprenticeCoins(r.user, true)));
        d.put("ccumulativeCoin", String.valueOf(st.apprenticeCoins(r.user, false)));
        return ok(d);
    }
}
