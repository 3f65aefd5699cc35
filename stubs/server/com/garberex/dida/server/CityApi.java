// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;
import static com.garberex.dida.server.ApiServer.page;

/**
 * District (area) and city lords: buying, trade records, rankings, owned / sold lists, the lords'
 * notices and the comments on them. The lords themselves are State.areaLords / cityLords; trades,
 * notices and comments are kept here, seeded from the class-path resource "/city.json".
 */
public class CityApi {

    /** One change of lord. */
    public static class Trade {
        public long id;
        /** "area" or "city". */
        public String level;
        public String adcode;
        public long fromUserId;
        public long toUserId;
        /** What the former lord had paid. */
        public double fromMoney;
        /** What the buyer paid. */
        public double toMoney;
        /** Paid to the former lord on top of the price. */
        public double commiss;
        public long createTime;
    }

    /** A lord's notice on a district or city. */
    public static class Notice {
        public long id;
        public String adcode;
        public long userId;
        public String notice;
        public String url;
        /** 1 shown, 2 hidden. */
        public int isShow;
        public List<Long> pictureIds = new ArrayList<>();
        public long createTime;
    }

    public static class Comment {
        public long id;
        public long noticeId;
        /** 0 for a comment on the notice, else the comment this one replies to. */
        public long parentId;
        public long userId;
        public String text;
        public long createTime;
    }

    private final State st;
    private final BigDecimal commissionRate;
    private final BigDecimal priceRise;
    public final List<Trade> trades = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();

    private CityApi(ApiServer s) {
        st = s.state();
        JSONObject data = JSON.parseObject(State.resource("/city.json"));
        commissionRate = data.getBigDecimal("commissionRate");
        priceRise = data.getBigDecimal("priceRise");
        long now = System.currentTimeMillis();
        JSONArray ts = data.getJSONArray("trades");
        for (int i = 0; i < ts.size(); i++) {
            JSONObject o = ts.getJSONObject(i);
            Trade t = o.toJavaObject(Trade.class);
            t.id = st.nextId();
            t.createTime = now - o.getLongValue("minutesAgo") * 60000L;
            trades.add(t);
        }
        byte[] png = Base64.getDecoder().decode(st.seed.getString("png"));
        JSONArray ns = data.getJSONArray("notices");
        for (int i = 0; i < ns.size(); i++) {
            JSONObject o = ns.getJSONObject(i);
            Notice n = new Notice();
            n.id = st.nextId();
            n.adcode = o.getString("adcode");
            n.userId = o.getLongValue("userId");
            n.notice = o.getString("notice");
            n.url = o.getString("url");
            n.isShow = o.getIntValue("isShow");
            n.createTime = now - o.getLongValue("minutesAgo") * 60000L;
            for (Object name : o.getJSONArray("pictures")) {
                n.pictureIds.add(st.putFile((String) name, "image/png", png, n.userId, 4).id);
            }
            notices.add(n);
            JSONArray cs = o.getJSONArray("comments");
            for (int j = 0; j < cs.size(); j++) {
                JSONObject c = cs.getJSONObject(j);
                long top = addComment(n.id, 0, c.getLongValue("userId"), c.getString("text"),
                        now - c.getLongValue("minutesAgo") * 60000L).id;
                JSONArray replies = c.getJSONArray("replies");
                for (int k = 0; replies != null && k < replies.size(); k++) {
                    JSONObject x = replies.getJSONObject(k);
                    addComment(n.id, top, x.getLongValue("userId"), x.getString("text"),
                            now - x.getLongValue("minutesAgo") * 60000L);
                }
            }
        }
    }

    public static void register(ApiServer s) {
        CityApi a = new CityApi(s);
        s.addArea(a);
        s.route("dida/maincity/queryUserNotice", a::queryUserNotice);
        s.route("dida/maincity/updateBuyCityList", a::unlock);
        s.route("dida/maincity/addMainCity", r -> a.buy(r, "area", r.text("areaId")));
        s.route("dida/major/addMainCity", r -> a.buy(r, "city", r.text("cityId")));
        s.route("dida/maincity/queryBuyCityList", r -> a.tradeList(r, "area", r.text("areaId")));
        s.route("dida/major/queryMainCityList", r -> a.tradeList(r, "city", r.text("cityId")));
        s.route("dida/maincity/queryranking", r -> a.ranking(r, "area"));
        s.route("dida/major/queryranking", r -> a.ranking(r, "city"));
        s.route("dida/maincity/haveOrSell", r -> a.haveOrSell(r, "area"));
        s.route("dida/major/mainCitySellorOwn", r -> a.haveOrSell(r, "city"));
        s.route("dida/maincity/addUserNotice", a::addNotice);
        s.route("dida/maincity/updateUserNotice", a::updateNotice);
        s.route("dida/maincity/delUserNotice", a::delNotice);
        s.route("dida/noticevomments/list", a::commentList);
        s.route("dida/noticevomments/addComments", a::addComments);
        s.route("dida/maincity/test", a::regionTree);
    }

    // ---- lords ----

    private Map<String, State.Lord> lords(String level) {
        return level.equals("area") ? st.areaLords : st.cityLords;
    }

    /** "area" for a district adcode of the region table, "city" for a city adcode, else null. */
    private String levelOf(String adcode) {
        JSONObject region = st.region(adcode);
        if (region == null || adcode.endsWith("0000")) {
            return null;
        }
        return adcode.endsWith("00") ? "city" : "area";
    }

    /** The price asked now: the lord's, or the opening price of an unowned one. */
    private double price(String level, String adcode) {
        State.Lord l = lords(level).get(adcode);
        if (l != null) {
            return l.money;
        }
        return st.seed.getJSONObject("lordDefaults").getDoubleValue(level.equals("area") ? "areaMoney" : "cityMoney");
    }

    /** {province, city, district} names of an adcode ("" where there is none). */
    private String[] names(String adcode) {
        JSONObject province = st.region(adcode.substring(0, 2) + "0000");
        JSONObject city = st.region(adcode.substring(0, 4) + "00");
        JSONObject district = adcode.endsWith("00") ? null : st.region(adcode);
        return new String[]{province == null ? "" : province.getString("name"),
                city == null ? "" : city.getString("name"), district == null ? "" : district.getString("name")};
    }

    /** The owner unlocks their district: param {areaId, id, isLock "0"}. */
    private JSONObject unlock(ApiServer.Req r) {
        State.Lord l = st.areaLords.get(r.text("areaId"));
        if (l == null || !String.valueOf(l.id).equals(r.text("id"))) {
            return fail("该城市暂无城主");
        }
        if (l.userId != r.user.userId) {
            return fail("您不是该城市的城主");
        }
        if (r.integer("isLock", -1) != 0) {
            return fail("请使用锁城卡锁定城市");
        }
        st.expireLocks();
        if (l.isLock != 2) {
            return fail("该城未锁定");
        }
        l.isLock = 0;
        l.lockUntil = 0;
        return ok("解锁成功", null);
    }

    /**
     * Buys a district or city at the price the server holds: the buyer pays it from the wallet, the
     * former lord gets it back plus the commission, the price rises and the buyer becomes lord.
     */
    private JSONObject buy(ApiServer.Req r, String level, String adcode) {
        if (!level.equals(levelOf(adcode))) {
            return fail("暂未开放该区域");
        }
        State.User u = r.user;
        State.Lord l = lords(level).get(adcode);
        st.expireLocks();
        if (l != null && l.isLock == 2) {
            return fail("该城市已被城主锁定，暂时无法购买");
        }
        if (l != null && l.userId == u.userId) {
            return fail("您已经是该城市的城主了");
        }
        BigDecimal price = BigDecimal.valueOf(price(level, adcode)).setScale(2, RoundingMode.HALF_UP);
        if (BigDecimal.valueOf(r.dbl("price", -1)).setScale(2, RoundingMode.HALF_UP).compareTo(price) != 0) {
            return fail("城市价格已变为" + State.money(price) + "元，请刷新后重新购买");
        }
        if (u.cash.compareTo(price) < 0) {
            return fail("300", "余额不足，请先充值");
        }
        String name = names(adcode)[level.equals("area") ? 2 : 1];
        Trade t = new Trade();
        t.id = st.nextId();
        t.level = level;
        t.adcode = adcode;
        t.toUserId = u.userId;
        t.toMoney = price.doubleValue();
        t.createTime = System.currentTimeMillis();
        st.addCash(u, price.negate(), "购买" + name + "城主");
        if (l == null) {
            t.fromUserId = st.seed.getLongValue("officialUserId");
            l = new State.Lord();
            l.id = st.nextId();
            l.adcode = adcode;
            l.isLockPrice = st.seed.getJSONObject("lordDefaults").getDoubleValue("isLockPrice");
            lords(level).put(adcode, l);
        } else {
            State.User former = st.userById(l.userId);
            BigDecimal commiss = price.multiply(commissionRate).setScale(2, RoundingMode.HALF_UP);
            t.fromUserId = former.userId;
            t.fromMoney = paidBy(level, adcode, former.userId);
            t.commiss = commiss.doubleValue();
            st.addCash(former, price, "出售" + name + "城主");
            st.addCash(former, commiss, name + "城主补偿");
        }
        l.userId = u.userId;
        l.isLock = 0;
        l.lockUntil = 0;
        l.money = price.multiply(BigDecimal.ONE.add(priceRise)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        l.createTime = t.createTime;
        trades.add(t);
        return ok("订单支付成功", null);
    }

    /** What this user paid for the lordship, from the last trade that gave it to them; else 0. */
    private double paidBy(String level, String adcode, long userId) {
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.level.equals(level) && t.adcode.equals(adcode)) {
                return t.toUserId == userId ? t.toMoney : 0;
            }
        }
        return 0;
    }

    /** Trades of one district / city, or of all ("" id), newest first. */
    private JSONObject tradeList(ApiServer.Req r, String level, String adcode) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (!t.level.equals(level) || !(adcode.isEmpty() || adcode.equals(t.adcode))) {
                continue;
            }
            State.User from = st.userById(t.fromUserId);
            State.User to = st.userById(t.toUserId);
            String[] n = names(t.adcode);
            JSONObject o = new JSONObject(true);
            o.put("fromUserName", from.username);
            o.put("fromHeadPic", st.abs(from.headPic));
            o.put("fromMoney", t.fromMoney);
            o.put("toUserName", to.username);
            o.put("toHeadPic", st.abs(to.headPic));
            o.put("toMoney", t.toMoney);
            if (level.equals("area")) {
                o.put("provinceName", n[0]);
                o.put("cityName", n[1]);
                o.put("areaName", n[2]);
                o.put("areaId", t.adcode);
            } else {
                o.put("province", n[0]);
                o.put("city", n[1]);
                o.put("areaName", "");
                o.put("cityId", t.adcode);
            }
            o.put("commiss", t.commiss);
            o.put("createTime", t.createTime);
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        return ok(page(rows, r));
    }

    /** Every district / city of the region table by price; orderBy 1 ascending, 2 descending. */
    private JSONObject ranking(ApiServer.Req r, String level) {
        List<JSONObject> rows = new ArrayList<>();
        for (String adcode : adcodes(level)) {
            State.Lord l = lords(level).get(adcode);
            State.User u = l == null ? null : st.userById(l.userId);
            JSONObject o = placeJson(level, adcode, price(level, adcode));
            o.put("headPic", u == null ? "" : st.abs(u.headPic));
            o.put("userName", u == null ? "" : u.username);
            rows.add(o);
        }
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(o -> o.getDoubleValue("price"));
        rows.sort(r.integer("orderBy", 2) == 1 ? byPrice : byPrice.reversed());
        return ok(page(rows, r));
    }

    /** type 1: the user's districts / cities at their price; 2: those sold, price = commission earned. */
    private JSONObject haveOrSell(ApiServer.Req r, String level) {
        List<JSONObject> rows = new ArrayList<>();
        if (r.integer("type", 1) == 2) {
            for (int i = trades.size() - 1; i >= 0; i--) {
                Trade t = trades.get(i);
                if (t.level.equals(level) && t.fromUserId == r.user.userId) {
                    rows.add(placeJson(level, t.adcode, t.commiss));
                }
            }
        } else {
            for (State.Lord l : lords(level).values()) {
                if (l.userId == r.user.userId) {
                    rows.add(placeJson(level, l.adcode, l.money));
                }
            }
        }
        return ok(page(rows, r));
    }

    /** {provinceName, cityName, areaName, price, areaId | cityId}. */
    private JSONObject placeJson(String level, String adcode, double price) {
        String[] n = names(adcode);
        JSONObject o = new JSONObject(true);
        o.put("provinceName", n[0]);
        o.put("cityName", n[1]);
        o.put("areaName", n[2]);
        o.put("price", price);
        o.put(level.equals("area") ? "areaId" : "cityId", adcode);
        return o;
    }

    /** Adcodes of all districts ("area") or cities ("city") of the region table. */
    private List<String> adcodes(String level) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < st.regions.size(); i++) {
            JSONArray cities = st.regions.getJSONObject(i).getJSONArray("cities");
            for (int j = 0; cities != null && j < cities.size(); j++) {
                JSONObject city = cities.getJSONObject(j);
                if (level.equals("city")) {
                    list.add(city.getString("adcode"));
                    continue;
                }
                JSONArray districts = city.getJSONArray("districts");
                for (int k = 0; districts != null && k < districts.size(); k++) {
                    list.add(districts.getJSONObject(k).getString("adcode"));
                }
            }
        }
        return list;
    }

    // ---- notices ----

    /** The current lord's notices of a district / city, newest first; isShow 1 shown only, 2 all. */
    private JSONObject queryUserNotice(ApiServer.Req r) {
        String adcode = r.text("areaOrCityId");
        String level = levelOf(adcode);
        State.Lord l = level == null ? null : lords(level).get(adcode);
        boolean all = r.integer("isShow", 1) == 2;
        JSONArray list = new JSONArray();
        for (int i = notices.size() - 1; l != null && i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.adcode.equals(adcode) && n.userId == l.userId && (all || n.isShow == 1)) {
                list.add(noticeJson(n));
            }
        }
        return ok(list);
    }

    private JSONObject noticeJson(Notice n) {
        JSONArray pics = new JSONArray();
        for (long id : n.pictureIds) {
            State.FileData f = st.upload(id);
            if (f != null) {
                JSONObject p = new JSONObject(true);
                p.put("id", f.id);
                p.put("picUrl", st.abs("files/" + f.name));
                pics.add(p);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(n.id));
        o.put("notice", n.notice);
        o.put("url", n.url);
        o.put("isShow", n.isShow);
        o.put("picMap", pics);
        return o;
    }

    public Notice notice(long id) {
        for (Notice n : notices) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    /** Null when the user is the lord of the adcode, else the refusal. */
    private JSONObject notLord(ApiServer.Req r, String adcode) {
        String level = levelOf(adcode);
        State.Lord l = level == null ? null : lords(level).get(adcode);
        if (l == null || l.userId != r.user.userId) {
            return fail("只有城主才能编辑公告");
        }
        return null;
    }

    /** Sets text, url, isShow and pictures from the param; null when done, else the refusal. */
    private JSONObject fill(Notice n, ApiServer.Req r) {
        String text = r.text("notice");
        if (text.isEmpty()) {
            return fail("请输入公告内容");
        }
        List<Long> ids = new ArrayList<>();
        JSONArray pics = r.param.getJSONArray("pictureIdList");
        for (int i = 0; pics != null && i < pics.size(); i++) {
            if (st.upload(pics.getLongValue(i)) == null) {
                return fail("图片不存在，请重新上传");
            }
            ids.add(pics.getLongValue(i));
        }
        n.notice = text;
        n.url = r.text("url");
        n.isShow = r.integer("isShow", 1) == 2 ? 2 : 1;
        n.pictureIds = ids;
        return null;
    }

    /** param {notice, areaOrCityId, isShow, type, pictureIdList, url}. */
    private JSONObject addNotice(ApiServer.Req r) {
        String adcode = r.text("areaOrCityId");
        JSONObject refused = notLord(r, adcode);
        if (refused != null) {
            return refused;
        }
        Notice n = new Notice();
        refused = fill(n, r);
        if (refused != null) {
            return refused;
        }
        n.id = st.nextId();
        n.adcode = adcode;
        n.userId = r.user.userId;
        n.createTime = System.currentTimeMillis();
        notices.add(n);
        return ok("发布成功", null);
    }

    /** param {id, isShow} toggles shown / hidden; with notice etc. as addUserNotice it edits. */
    private JSONObject updateNotice(ApiServer.Req r) {
        Notice n = notice(r.number("id", -1));
        if (n == null) {
            return fail("公告不存在");
        }
        JSONObject refused = notLord(r, n.adcode);
        if (refused != null) {
            return refused;
        }
        if (!r.param.containsKey("notice")) {
            n.isShow = r.integer("isShow", 1) == 2 ? 2 : 1;
            return ok(n.isShow == 1 ? "已上架" : "已下架", null);
        }
        refused = fill(n, r);
        return refused != null ? refused : ok("修改成功", null);
    }

    /** param {id, areaOrCityId}. */
    private JSONObject delNotice(ApiServer.Req r) {
        Notice n = notice(r.number("id", -1));
        if (n == null) {
            return fail("公告不存在");
        }
        JSONObject refused = notLord(r, n.adcode);
        if (refused != null) {
            return refused;
        }
        notices.remove(n);
        comments.removeIf(c -> c.noticeId == n.id);
        return ok("删除成功", null);
    }

    // ---- comments ----

    private Comment addComment(long noticeId, long parentId, long userId, String text, long time) {
        Comment c = new Comment();
        c.id = st.nextId();
        c.noticeId = noticeId;
        c.parentId = parentId;
        c.userId = userId;
        c.text = text;
        c.createTime = time;
        comments.add(c);
        return c;
    }

    private Comment comment(long id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Comments on notice userNoticeId, newest first, each with its replies (oldest first). */
    private JSONObject commentList(ApiServer.Req r) {
        long noticeId = r.number("userNoticeId", -1);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.noticeId == noticeId && c.parentId == 0) {
                JSONObject o = commentJson(c);
                JSONArray replies = new JSONArray();
                for (Comment x : comments) {
                    if (x.parentId == c.id) {
                        replies.add(commentJson(x));
                    }
                }
                o.put("commentsList", replies);
                rows.add(o);
            }
        }
        return ok(page(rows, r));
    }

    private JSONObject commentJson(Comment c) {
        State.User u = st.userById(c.userId);
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(c.id));
        o.put("userName", u.username);
        o.put("headPic", st.abs(u.headPic));
        o.put("createTime", c.createTime);
        o.put("text", c.text);
        return o;
    }

    /** param {text, level 1 on notice userNoticeId / 2 reply to comment userNoticeId}. */
    private JSONObject addComments(ApiServer.Req r) {
        String text = r.text("text");
        long id = r.number("userNoticeId", -1);
        if (text.isEmpty()) {
            return fail("请输入评论内容");
        }
        if (r.integer("level", 1) == 2) {
            Comment to = comment(id);
            if (to == null) {
                return fail("评论不存在");
            }
            addComment(to.noticeId, to.parentId == 0 ? to.id : to.parentId, r.user.userId, text,
                    System.currentTimeMillis());
            return ok("回复成功", null);
        }
        if (notice(id) == null) {
            return fail("公告不存在");
        }
        addComment(id, 0, r.user.userId, text, System.currentTimeMillis());
        return ok("评论成功", null);
    }

    // ---- debug ----

    /** dida/maincity/test: the region table as PMap {upName, downList}. */
    private JSONObject regionTree(ApiServer.Req r) {
        return ok(pmaps(st.regions));
    }

    private JSONArray pmaps(JSONArray regions) {
        JSONArray list = new JSONArray();
        for (int i = 0; regions != null && i < regions.size(); i++) {
            JSONObject o = regions.getJSONObject(i);
            JSONObject p = new JSONObject(true);
            p.put("upName", o.getString("name"));
            p.put("downList", pmaps(o.getJSONArray(o.containsKey("cities") ? "cities" : "districts")));
            list.add(p);
        }
        return list;
    }
}
