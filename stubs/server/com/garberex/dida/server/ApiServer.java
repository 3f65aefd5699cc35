// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: a small HTTP server on loopback that answers the app's API paths
 * from an in-memory {@link State} seeded from the class-path resource "/seed.json".
 * Every answer is {"code","msg","datas"}: "0" ok, "1" login expired, "2" refused, "300" balance too low.
 * Areas of the API (UserApi, RedPacketApi, AppApi, ...) add their paths through register(ApiServer).
 */
public class ApiServer {

    public static final String CONTEXT = "/dida-server/";

    /** Answers one request; returns the whole reply made with ok(..) or fail(..). */
    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean needsUser;

        Route(Handler handler, boolean needsUser) {
            this.handler = handler;
            this.needsUser = needsUser;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private HttpServer http;

    /** A server on the state seeded from "/seed.json". */
    public ApiServer() {
        this(State.seeded());
    }

    public ApiServer(State state) {
        this.state = state;
        UserApi.register(this);
        RedPacketApi.register(this);
        AppApi.register(this);
        MarketApi.register(this);
        MoneyApi.register(this);
        GameApi.register(this);
        CityApi.register(this);
    }

    /** Starts listening on 127.0.0.1 on a free port. */
    public ApiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(CONTEXT, this::exchange);
        http.start();
        state.baseUrl = url();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** "http://127.0.0.1:<port>/dida-server/", the app's base URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public State state() {
        return state;
    }

    /** The last SMS code made for this mobile by dida/user/sendMessage, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    /** Adds a path that needs a signed-in user (found by diandiToken). */
    public void route(String path, Handler handler) {
        routes.put(path, new Route(handler, true));
    }

    /** Adds a path that answers without a user. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** Keeps an area object so tests and other areas can reach it with area(Class). */
    public void addArea(Object area) {
        areas.put(area.getClass(), area);
    }

    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.get(type);
    }

    public static JSONObject ok(Object datas) {
        return ok("操作成功", datas);
    }

    public static JSONObject ok(String msg, Object datas) {
        JSONObject o = new JSONObject(true);
        o.put("code", "0");
        o.put("msg", msg);
        o.put("datas", datas);
        return o;
    }

    /** A refusal with code "2" and a message the app shows. */
    public static JSONObject fail(String msg) {
        return fail("2", msg);
    }

    public static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("datas", null);
        return o;
    }

    /** {total, pages, pageSize, pageNum, list} for page r.pageNum() of the given rows. */
    public static JSONObject page(List<?> rows, Req r) {
        int pageSize = Math.max(1, r.integer("pageSize", 10));
        int pageNum = Math.max(1, r.integer("pageNum", 1));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JSONObject o = new JSONObject(true);
        o.put("total", rows.size());
        o.put("pages", (rows.size() + pageSize - 1) / pageSize);
        o.put("pageSize", pageSize);
        o.put("pageNum", pageNum);
        o.put("list", new ArrayList<>(rows.subList(from, to)));
        return o;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Req r = new Req(path, ex);
            JSONObject reply;
            synchronized (state) {
                reply = dispatch(r);
            }
            byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private JSONObject dispatch(Req r) throws Exception {
        Route route = routes.get(r.path);
        if (route == null) {
            return fail("404", "接口不存在：" + r.path);
        }
        r.user = state.user(r.str("diandiToken"));
        if (route.needsUser && r.user == null) {
            return fail("1", "登录已过期，请重新登录");
        }
        return route.handler.handle(r);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.FileData f;
        synchronized (state) {
            f = state.files.get(name);
        }
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.contentType);
        ex.sendResponseHeaders(200, f.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f.data);
        }
    }

    /** One uploaded part of a multipart body. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    /** A parsed request: query and form fields, the JSON in field "param", file parts, the user. */
    public static class Req {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Part> parts = new ArrayList<>();
        public JSONObject param = new JSONObject();
        public State.User user;

        Req(String path, HttpExchange ex) throws IOException {
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String p = fields.get("param");
            if (p != null && p.trim().startsWith("{")) {
                param = JSON.parseObject(p);
            }
        }

        /** A plain field, or else the same key inside the "param" JSON; null when absent. */
        public String str(String key) {
            String v = fields.get(key);
            if (v == null && param.containsKey(key)) {
                v = param.getString(key);
            }
            return v;
        }

        /** Like str, with "" for absent and surrounding spaces trimmed. */
        public String text(String key) {
            String v = str(key);
            return v == null ? "" : v.trim();
        }

        public int integer(String key, int def) {
            String v = text(key);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long number(String key, long def) {
            String v = text(key);
            try {
                return v.isEmpty() ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String key, double def) {
            String v = text(key);
            try {
                return v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean bool(String key) {
            String v = text(key);
            return v.equals("true") || v.equals("1");
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headEnd);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                Part part = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attr(line, "name");
                        part.fileName = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                int dataEnd = next - 2;
                part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                if (part.fileName == null) {
                    fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    parts.add(part);
                }
                at = next;
            }
        }

        private static String attr(String header, String name) {
            int i = header.indexOf(" " + name + "=\"");
            if (i < 0) {
                i = header.indexOf(";" + name + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int from = i + name.length() + 3;
            return header.substring(from, header.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            if (from < 0) {
                return -1;
            }
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
