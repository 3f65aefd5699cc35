// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * In-memory data of the API server replacement, seeded from the class-path resource "/seed.json"
 * (area names and centres from "/regions.json"). Areas read and change it only while holding its
 * lock (ApiServer does that around each request).
 */
public class State {

    public static class User {
        public long userId;
        public String diandiToken;
        public String wxCode;
        public String username;
        public String headPic;
        public String mobile = "";
        public String mailbox = "";
        public double radius = 5000;
        public int type = 1;
        public String version = "1";
        public int integral;
        public int level = 1;
        public int advertType = 1;
        public BigDecimal cash = new BigDecimal("0.00");
        public long coin;
        public long inviterId;
        public String umToken;
        public String alipayNo = "";
        public String realName = "";
        public String bankNo = "";
        public String bankName = "";
        public String bankPersonName = "";
        /** Time of the last daily sign-in, 0 for never. */
        public long signTime;
        public long createTime;
    }

    public static class Packet {
        public long id;
        public long userId;
        /** 1 official, 2 personal (with encryption: password packet), 3 lucky bag. */
        public int sendType;
        public boolean encryption;
        public String password = "";
        public String title = "";
        public String message = "";
        public String linkUrl = "";
        public int count;
        public BigDecimal totalAmount;
        public BigDecimal left;
        public int grabCount;
        /** Coins each grab earns. */
        public long coin;
        public double latitude;
        public double longitude;
        public String country = "中国";
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        /** 0 location, 1 district, 2 city, 3 province, 4 country. */
        public int regionType;
        public boolean showPosition;
        public List<Long> pictureIds = new ArrayList<>();
        public boolean paid = true;
        public String orderNo;
        public long createTime;
    }

    /** One opening of a packet (the "record" the app passes as recordId). */
    public static class Grab {
        public long id;
        public long packetId;
        public long userId;
        public BigDecimal amount;
        public long coin;
        public long createTime;
    }

    public static class Comment {
        public long id;
        public long packetId;
        /** 0 for a comment on the packet, else the comment this one replies to. */
        public long parentId;
        public long userId;
        public String content;
        public long createTime;
    }

    /** District (area) or city lord of one adcode. */
    public static class Lord {
        public long id;
        public String adcode;
        public long userId;
        public double money;
        /** 2 = locked. */
        public int isLock;
        public double isLockPrice;
        /** End of a lock-card lock (ms), 0 for a lock without end; see expireLocks(). */
        public long lockUntil;
        public long createTime;
    }

    public static class Message {
        public long id;
        public long userId;
        public String title;
        public String msgTxt;
        public int type;
        public long createTime;
    }

    public static class Notice {
        public long id;
        public String title;
        public String notice;
        public String creator;
        public long createTime;
    }

    /** A change of a user's cash or coins. */
    public static class Ledger {
        public long id;
        public long userId;
        /** "cash" or "coin". */
        public String kind;
        public BigDecimal amount;
        public String title;
        /** The apprentice whose activity earned it, else 0. */
        public long fromUserId;
        public long createTime;
    }

    /** An order handed to Alipay; nothing here pays it. */
    public static class Order {
        public String tradeNo;
        public long userId;
        public BigDecimal amount;
        public String subject;
        public long targetId;
        public boolean paid;
        public long createTime;
    }

    /** A stored upload or served file, reachable at url() + "files/" + name. */
    public static class FileData {
        public long id;
        public long userId;
        public int type;
        public String name;
        public String contentType;
        public byte[] data;
    }

    /** Base URL of the running server; set by ApiServer.start(). */
    public String baseUrl = "";
    public final JSONObject seed;
    public final JSONArray regions;
    public final Random random = new Random();

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Packet> packets = new LinkedHashMap<>();
    public final List<Grab> grabs = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<String, Lord> areaLords = new LinkedHashMap<>();
    public final Map<String, Lord> cityLords = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, FileData> files = new LinkedHashMap<>();
    /** dida/redpacket/record/addrecord: the posted param plus userId and createTime. */
    public final List<JSONObject> records = new ArrayList<>();
    public final List<JSONObject> complaints = new ArrayList<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** mobile -> last SMS code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** userId -> last lucky-bag captcha made for that user. */
    public final Map<Long, String> captchas = new HashMap<>();
    public BigDecimal coinPrice;
    /** When the next official packet appears (ms). */
    public long nextOfficialAt;

    private long nextId = 100000;

    public static State seeded() {
        return new State(JSON.parseObject(resource("/seed.json")));
    }

    public State(JSONObject seed) {
        this.seed = seed;
        String r = resource("/regions.json");
        this.regions = r == null ? new JSONArray() : JSON.parseArray(r);
        long now = System.currentTimeMillis();
        byte[] png = Base64.getDecoder().decode(seed.getString("png"));
        for (Object name : seed.getJSONArray("images")) {
            putFile((String) name, "image/png", png, 0, 0);
        }
        JSONObject version = seed.getJSONObject("version");
        putFile(version.getString("file"), "application/vnd.android.package-archive",
                ("update " + version.getString("versionCode")).getBytes(StandardCharsets.UTF_8), 0, 0);
        for (JSONObject o : list("users")) {
            User u = o.toJavaObject(User.class);
            u.createTime = now - o.getLongValue("daysAgo") * 86400000L;
            users.put(u.userId, u);
        }
        for (JSONObject o : list("packets")) {
            Packet p = o.toJavaObject(Packet.class);
            p.createTime = now - o.getLongValue("minutesAgo") * 60000L;
            place(p, o.getString("adcode"), o.getDoubleValue("north"), o.getDoubleValue("east"));
            p.left = p.totalAmount;
            packets.put(p.id, p);
        }
        for (JSONObject o : list("grabs")) {
            Packet p = packets.get(o.getLong("packetId"));
            Grab g = newGrab(p, users.get(o.getLong("userId")), o.getBigDecimal("amount"), now);
            p.left = p.left.subtract(g.amount);
        }
        for (JSONObject o : list("comments")) {
            long top = seedComment(o, o.getLongValue("packetId"), 0, now);
            JSONArray replies = o.getJSONArray("replies");
            for (int i = 0; replies != null && i < replies.size(); i++) {
                seedComment(replies.getJSONObject(i), o.getLongValue("packetId"), top, now);
            }
        }
        for (String level : new String[]{"area", "city"}) {
            for (Object x : seed.getJSONObject("lords").getJSONArray(level)) {
                Lord l = ((JSONObject) x).toJavaObject(Lord.class);
                l.id = nextId();
                l.createTime = now;
                (level.equals("area") ? areaLords : cityLords).put(l.adcode, l);
            }
        }
        for (JSONObject o : list("messages")) {
            Message m = o.toJavaObject(Message.class);
            m.id = nextId();
            m.createTime = now - o.getLongValue("minutesAgo") * 60000L;
            messages.add(m);
        }
        for (JSONObject o : list("notices")) {
            Notice n = o.toJavaObject(Notice.class);
            n.id = nextId();
            n.createTime = now - o.getLongValue("minutesAgo") * 60000L;
            notices.add(n);
        }
        for (JSONObject o : list("apprenticeCoins")) {
            Ledger l = addLedger(users.get(o.getLong("userId")), "coin", o.getBigDecimal("coin"), "徒弟贡献");
            l.fromUserId = o.getLongValue("fromUserId");
            l.createTime = now - o.getLongValue("minutesAgo") * 60000L;
        }
        coinPrice = seed.getBigDecimal("coinPrice");
        nextOfficialAt = now + seed.getJSONObject("official").getLongValue("intervalMinutes") * 60000L;
    }

    private long seedComment(JSONObject o, long packetId, long parentId, long now) {
        Comment c = new Comment();
        c.id = nextId();
        c.packetId = packetId;
        c.parentId = parentId;
        c.userId = o.getLongValue("userId");
        c.content = o.getString("content");
        c.createTime = now - o.getLongValue("minutesAgo") * 60000L;
        comments.add(c);
        return c.id;
    }

    public long nextId() {
        return ++nextId;
    }

    // ---- look-ups for areas and tests ----

    /** The user with this diandiToken, or null. */
    public User user(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.diandiToken)) {
                return u;
            }
        }
        return null;
    }

    public User userById(long userId) {
        return users.get(userId);
    }

    /** Cash of the user with this token, as the app shows it ("12.30"). */
    public synchronized String cash(String token) {
        return money(user(token).cash);
    }

    public synchronized long coin(String token) {
        return user(token).coin;
    }

    public Packet packet(long id) {
        return packets.get(id);
    }

    public Grab grab(long id) {
        for (Grab g : grabs) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public List<Grab> grabsOf(long packetId) {
        List<Grab> list = new ArrayList<>();
        for (Grab g : grabs) {
            if (g.packetId == packetId) {
                list.add(g);
            }
        }
        return list;
    }

    public FileData upload(long id) {
        for (FileData f : files.values()) {
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }

    /** The region table entry (province, city or district) with this adcode, or null. */
    public JSONObject region(String adcode) {
        return findRegion(regions, adcode);
    }

    private static JSONObject findRegion(JSONArray list, String adcode) {
        if (list == null || adcode == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (adcode.equals(o.getString("adcode"))) {
                return o;
            }
            JSONObject in = findRegion(o.getJSONArray(o.containsKey("cities") ? "cities" : "districts"), adcode);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /** Coins a user's apprentices earned for him (all, or only today's). */
    public long apprenticeCoins(User u, boolean todayOnly) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        long sum = 0;
        for (Ledger l : ledger) {
            if (l.userId == u.userId && l.fromUserId != 0 && (!todayOnly
                    || today.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(l.createTime))))) {
                sum += l.amount.longValue();
            }
        }
        return sum;
    }

    // ---- changes ----

    /** Unlocks the lords whose lock-card time has run out; call before reading isLock. */
    public void expireLocks() {
        long now = System.currentTimeMillis();
        for (Map<String, Lord> lords : List.of(areaLords, cityLords)) {
            for (Lord l : lords.values()) {
                if (l.isLock == 2 && l.lockUntil > 0 && l.lockUntil <= now) {
                    l.isLock = 0;
                    l.lockUntil = 0;
                }
            }
        }
    }

    /** Adds (or with a negative amount takes) cash and writes the ledger. */
    public Ledger addCash(User u, BigDecimal amount, String title) {
        u.cash = u.cash.add(amount).setScale(2, RoundingMode.HALF_UP);
        return addLedger(u, "cash", amount, title);
    }

    public Ledger addCoin(User u, long coins, String title) {
        u.coin += coins;
        return addLedger(u, "coin", BigDecimal.valueOf(coins), title);
    }

    private Ledger addLedger(User u, String kind, BigDecimal amount, String title) {
        Ledger l = new Ledger();
        l.id = nextId();
        l.userId = u.userId;
        l.kind = kind;
        l.amount = amount;
        l.title = title;
        l.createTime = System.currentTimeMillis();
        ledger.add(l);
        return l;
    }

    public Grab newGrab(Packet p, User u, BigDecimal amount, long time) {
        Grab g = new Grab();
        g.id = nextId();
        g.packetId = p.id;
        g.userId = u.userId;
        g.amount = amount;
        g.coin = p.coin;
        g.createTime = time;
        grabs.add(g);
        p.grabCount++;
        return g;
    }

    /** Records an unpaid Alipay order and returns the order string for PayTask.payV2. */
    public String newOrder(User u, BigDecimal amount, String subject, long targetId) {
        Order o = new Order();
        o.tradeNo = "DD" + nextId();
        o.userId = u.userId;
        o.amount = amount;
        o.subject = subject;
        o.targetId = targetId;
        o.createTime = System.currentTimeMillis();
        orders.add(o);
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", o.tradeNo);
        biz.put("total_amount", money(amount));
        biz.put("subject", subject);
        return "method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + URLEncoder.encode(biz.toJSONString(), StandardCharsets.UTF_8);
    }

    public FileData putFile(String name, String contentType, byte[] data, long userId, int type) {
        FileData f = new FileData();
        f.id = nextId();
        f.userId = userId;
        f.type = type;
        f.name = name == null ? f.id + ".jpg" : name;
        f.contentType = contentType;
        f.data = data;
        files.put(f.name, f);
        return f;
    }

    /** Sets a packet's position to its district's centre moved north / east by metres. */
    private void place(Packet p, String adcode, double north, double east) {
        JSONObject d = region(adcode);
        if (d == null) {
            return;
        }
        p.latitude = d.getDoubleValue("lat") + north / 111320d;
        p.longitude = d.getDoubleValue("lng") + east / (111320d * Math.cos(Math.toRadians(p.latitude)));
        p.district = d.getString("name");
        p.street = d.getString("township");
        JSONObject city = region(adcode.substring(0, 4) + "00");
        JSONObject province = region(adcode.substring(0, 2) + "0000");
        p.city = city == null ? "" : city.getString("name");
        p.province = province == null ? "" : province.getString("name");
    }

    // ---- formats ----

    /** A served path ("files/x.png") as a full URL; full URLs pass unchanged. */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return baseUrl + path;
    }

    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** Metres between two points (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            list.add(a.getJSONObject(i));
        }
        return list;
    }

    /** A class-path text resource, or null when it is missing. */
    public static String resource(String name) {
        try (InputStream in = State.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
