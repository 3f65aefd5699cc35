// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;
import static com.garberex.dida.server.ApiServer.page;

/**
 * Lock cards and the lucky city: the official card market, buying cards, the user's card package,
 * locking / unlocking an owned district or city with a card, and the lucky city draw. Products and
 * seeded cards come from "/market.json"; the lock state lives on State's lord records.
 */
public class MarketApi {

    private static final long DAY = 86400000L;

    /** A card on sale in the market. */
    public static class Product {
        public String id;
        public String cardName;
        public String image;
        /** "1" district card, "2" city card. */
        public String areaRangeType;
        public int lockedDays;
        public BigDecimal price;
        public int coin;
        /** Days a bought card stays usable; 0 for no end. */
        public int periodOfValidity;
        public int numberOfAll;
        public int numberOfSold;
    }

    /** A card in a user's package. */
    public static class Card {
        public long id;
        public long userId;
        public Product product;
        public long createTime;
        /** End of validity (ms), 0 for no end. */
        public long endTimeOfValidity;
        public boolean used;
        public long useTime;
        public String lockAreaName = "";

        public boolean expired(long now) {
            return endTimeOfValidity > 0 && endTimeOfValidity <= now;
        }
    }

    private final State st;
    private final JSONObject data;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Card> cards = new ArrayList<>();

    private MarketApi(ApiServer s) {
        st = s.state();
        data = JSON.parseObject(State.resource("/market.json"));
        long now = System.currentTimeMillis();
        byte[] png = Base64.getDecoder().decode(st.seed.getString("png"));
        for (Object x : data.getJSONArray("cards")) {
            Product p = ((JSONObject) x).toJavaObject(Product.class);
            products.put(p.id, p);
            if (!st.files.containsKey(p.image)) {
                st.putFile(p.image, "image/png", png, 0, 0);
            }
        }
        for (Object x : data.getJSONArray("owned")) {
            JSONObject o = (JSONObject) x;
            Card c = newCard(st.userById(o.getLongValue("userId")), products.get(o.getString("cardId")),
                    now - o.getLongValue("daysAgo") * DAY);
            if (o.containsKey("usedDaysAgo")) {
                c.used = true;
                c.useTime = now - o.getLongValue("usedDaysAgo") * DAY;
                String adcode = o.getString("lockAdcode");
                c.lockAreaName = placeName(adcode, st.cityLords.containsKey(adcode));
            }
        }
    }

    public static void register(ApiServer s) {
        MarketApi a = new MarketApi(s);
        s.addArea(a);
        s.open("dida/card/lockArea/list", a::list);
        s.route("dida/card/lockArea/buy", a::buy);
        s.route("dida/card/lockArea/myCardList", a::myCardList);
        s.route("dida/card/lockArea/myCardUseRecord", a::myCardUseRecord);
        s.route("dida/card/lockArea/validCardList", a::validCardList);
        s.route("dida/card/lockArea/myLockableCityList", a::myLockableCityList);
        s.route("dida/card/lockArea/lockMainCity", a::lockMainCity);
        s.route("dida/card/lockArea/unlockMainCity", a::unlockMainCity);
        s.open("dida/maincity/queryLuckyArea", a::luckyArea);
    }

    // ---- look-ups for tests ----

    public Product product(String id) {
        return products.get(id);
    }

    /** All cards of a user, oldest first. */
    public List<Card> cardsOf(long userId) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.userId == userId) {
                list.add(c);
            }
        }
        return list;
    }

    public Card card(long id) {
        for (Card c : cards) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ---- paths ----

    private JSONObject list(ApiServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Product p : products.values()) {
            JSONObject o = new JSONObject(true);
            o.put("id", p.id);
            o.put("cardName", p.cardName);
            o.put("imagePath", st.abs("files/" + p.image));
            o.put("lockedDays", p.lockedDays);
            o.put("price", p.price.doubleValue());
            o.put("coin", p.coin);
            o.put("periodOfValidity", p.periodOfValidity);
            o.put("numberOfAll", p.numberOfAll);
            o.put("numberOfSold", p.numberOfSold);
            o.put("numberOfRemaining", p.numberOfAll - p.numberOfSold);
            rows.add(o);
        }
        return ok(page(rows, r));
    }

    /** paymentType 0 pays count×price from the balance, 4 pays count×coin in coins. */
    private JSONObject buy(ApiServer.Req r) {
        Product p = products.get(r.text("id"));
        int count = r.integer("count", 0);
        int paymentType = r.integer("paymentType", -1);
        State.User u = r.user;
        if (p == null) {
            return fail("该卡已下架");
        }
        if (count < 1) {
            return fail("请选择购买数量");
        }
        int remaining = p.numberOfAll - p.numberOfSold;
        if (count > remaining) {
            return fail(remaining == 0 ? "该卡已售罄" : "库存不足，仅剩" + remaining + "张");
        }
        if (paymentType == 0) {
            BigDecimal cost = p.price.multiply(BigDecimal.valueOf(count));
            if (u.cash.compareTo(cost) < 0) {
                return fail("300", "余额不足");
            }
            st.addCash(u, cost.negate(), "购买" + p.cardName);
        } else if (paymentType == 4) {
            long cost = (long) p.coin * count;
            if (u.coin < cost) {
                return fail("300", "水滴不足");
            }
            st.addCoin(u, -cost, "购买" + p.cardName);
        } else {
            return fail("不支持的支付方式");
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            newCard(u, p, now);
        }
        p.numberOfSold += count;
        return ok("购买成功", null);
    }

    /** status 1: unused cards still valid; 2: unused cards past their validity. */
    private JSONObject myCardList(ApiServer.Req r) {
        long now = System.currentTimeMillis();
        boolean expired = r.integer("status", 1) == 2;
        List<JSONObject> rows = new ArrayList<>();
        for (Card c : newestFirst(r.user.userId)) {
            if (!c.used && c.expired(now) == expired) {
                rows.add(row(c));
            }
        }
        return ok(page(rows, r));
    }

    private JSONObject myCardUseRecord(ApiServer.Req r) {
        List<Card> used = new ArrayList<>();
        for (Card c : cardsOf(r.user.userId)) {
            if (c.used) {
                used.add(c);
            }
        }
        used.sort((a, b) -> Long.compare(b.useTime, a.useTime));
        List<JSONObject> rows = new ArrayList<>();
        for (Card c : used) {
            rows.add(row(c));
        }
        return ok(page(rows, r));
    }

    /** The user's unused, unexpired cards of one range. */
    private JSONObject validCardList(ApiServer.Req r) {
        long now = System.currentTimeMillis();
        String range = r.text("areaRangeType");
        List<JSONObject> rows = new ArrayList<>();
        for (Card c : newestFirst(r.user.userId)) {
            if (!c.used && !c.expired(now) && c.product.areaRangeType.equals(range)) {
                rows.add(row(c));
            }
        }
        return ok(page(rows, r));
    }

    /** The user's districts ("1") or cities ("2") that are unlocked and priced high enough to lock. */
    private JSONObject myLockableCityList(ApiServer.Req r) {
        Map<String, State.Lord> lords = lords(r.text("areaRangeType"));
        st.expireLocks();
        List<JSONObject> rows = new ArrayList<>();
        if (lords != null) {
            for (State.Lord l : lords.values()) {
                if (l.userId == r.user.userId && l.isLock != 2 && l.money >= lockPrice(l)) {
                    JSONObject o = new JSONObject(true);
                    o.put("mainCityId", String.valueOf(l.id));
                    o.put("mainCityName", placeName(l.adcode, lords == st.cityLords));
                    o.put("mainCityPrice", State.money(BigDecimal.valueOf(l.money)));
                    rows.add(o);
                }
            }
        }
        return ok(page(rows, r));
    }

    /** Locks one of the user's districts / cities for the card's days and uses the card up. */
    private JSONObject lockMainCity(ApiServer.Req r) {
        long now = System.currentTimeMillis();
        String range = r.text("areaRangeType");
        Card c = card(r.number("cardId", -1));
        if (c == null || c.userId != r.user.userId) {
            return fail("锁城卡不存在");
        }
        if (c.used) {
            return fail("该锁城卡已使用");
        }
        if (c.expired(now)) {
            return fail("该锁城卡已过期");
        }
        if (!c.product.areaRangeType.equals(range)) {
            return fail(range.equals("2") ? "该锁城卡不能锁定城市" : "该锁城卡不能锁定城区");
        }
        Map<String, State.Lord> lords = lords(range);
        st.expireLocks();
        State.Lord l = lord(lords, r.number("mainCityId", -1));
        if (l == null || l.userId != r.user.userId) {
            return fail("您不是该城的城主");
        }
        if (l.isLock == 2) {
            return fail("该城已锁定");
        }
        if (l.money < lockPrice(l)) {
            return fail("城主价格达到" + State.money(BigDecimal.valueOf(lockPrice(l))) + "元才能锁定");
        }
        l.isLock = 2;
        l.lockUntil = now + c.product.lockedDays * DAY;
        c.used = true;
        c.useTime = now;
        c.lockAreaName = placeName(l.adcode, range.equals("2"));
        return ok("锁定成功", null);
    }

    private JSONObject unlockMainCity(ApiServer.Req r) {
        State.Lord l = lord(lords(r.text("areaRangeType")), r.number("mainCityId", -1));
        if (l == null || l.userId != r.user.userId) {
            return fail("您不是该城的城主");
        }
        st.expireLocks();
        if (l.isLock != 2) {
            return fail("该城未锁定");
        }
        l.isLock = 0;
        l.lockUntil = 0;
        return ok("解锁成功", null);
    }

    /** Each period one lord (districts, then cities, in State's order) is the lucky one. */
    private JSONObject luckyArea(ApiServer.Req r) {
        JSONObject lucky = data.getJSONObject("lucky");
        long period = lucky.getLongValue("periodMinutes") * 60000L;
        long now = System.currentTimeMillis();
        long n = now / period;
        List<State.Lord> all = new ArrayList<>(st.areaLords.values());
        all.addAll(st.cityLords.values());
        JSONObject d = new JSONObject(true);
        if (!all.isEmpty()) {
            State.Lord l = all.get((int) (n % all.size()));
            boolean city = st.cityLords.containsValue(l);
            State.User u = st.userById(l.userId);
            d.put("areaOrCity", city ? 2 : 1);
            d.put("cityName", regionName(l.adcode.substring(0, 4) + "00"));
            d.put("areaName", city ? null : regionName(l.adcode));
            d.put("headPic", st.abs(u.headPic));
            d.put("userName", u.username);
        }
        d.put("totalMoney", lucky.getString("totalMoney"));
        d.put("countDown", (n + 1) * period - now);
        return ok(d);
    }

    // ---- helpers ----

    private Card newCard(State.User u, Product p, long time) {
        Card c = new Card();
        c.id = st.nextId();
        c.userId = u.userId;
        c.product = p;
        c.createTime = time;
        c.endTimeOfValidity = p.periodOfValidity > 0 ? time + p.periodOfValidity * DAY : 0;
        cards.add(c);
        return c;
    }

    private List<Card> newestFirst(long userId) {
        List<Card> list = cardsOf(userId);
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return list;
    }

    private JSONObject row(Card c) {
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(c.id));
        o.put("cardName", c.product.cardName);
        o.put("imagePath", st.abs("files/" + c.product.image));
        o.put("lockedDays", String.valueOf(c.product.lockedDays));
        o.put("price", c.product.price.doubleValue());
        o.put("endTimeOfValidity", c.endTimeOfValidity);
        o.put("areaRangeType", c.product.areaRangeType);
        o.put("lockAreaName", c.lockAreaName);
        return o;
    }

    private Map<String, State.Lord> lords(String range) {
        return "1".equals(range) ? st.areaLords : "2".equals(range) ? st.cityLords : null;
    }

    private static State.Lord lord(Map<String, State.Lord> lords, long id) {
        if (lords != null) {
            for (State.Lord l : lords.values()) {
                if (l.id == id) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The lord's lock price; like the lord pages, a value of 20 or less means the default. */
    private double lockPrice(State.Lord l) {
        return l.isLockPrice > 20 ? l.isLockPrice : st.seed.getJSONObject("lordDefaults").getDoubleValue("isLockPrice");
    }

    /** "北京市朝阳区" for a district, "北京市" for a city. */
    private String placeName(String adcode, boolean city) {
        String cityName = regionName(adcode.substring(0, 4) + "00");
        return city ? cityName : cityName + regionName(adcode);
    }

    private String regionName(String adcode) {
        JSONObject o = st.region(adcode);
        return o == null ? "" : o.getString("name");
    }
}
