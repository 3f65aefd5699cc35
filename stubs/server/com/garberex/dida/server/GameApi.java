// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;
import static com.garberex.dida.server.ApiServer.page;

/**
 * Game centre and videos: game types, recommended and often-played games, games of a type and the
 * video list, seeded from "/games.json". Each game's page and picture are served under files/.
 */
public class GameApi {

    private final State st;
    private final JSONObject data;
    private final Map<String, JSONObject> games = new LinkedHashMap<>();
    /** userId -> ids of the games the user played, most recent first. */
    private final Map<Long, List<String>> often = new HashMap<>();

    private GameApi(ApiServer s) {
        st = s.state();
        data = JSON.parseObject(State.resource("/games.json"));
        byte[] png = Base64.getDecoder().decode(st.seed.getString("png"));
        for (Object x : data.getJSONArray("games")) {
            JSONObject g = (JSONObject) x;
            String id = g.getString("id");
            games.put(id, g);
            st.putFile("game-" + id + ".png", "image/png", png, 0, 0);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + g.getString("gameName")
                    + "</title></head><body><h1>" + g.getString("gameName") + "</h1><p>"
                    + g.getString("gameIntroduce") + "</p></body></html>";
            st.putFile("game-" + id + ".html", "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), 0, 0);
        }
        for (int i = 1; i <= data.getJSONArray("videos").size(); i++) {
            st.putFile("video-" + i + ".png", "image/png", png, 0, 0);
        }
        JSONObject seeded = data.getJSONObject("often");
        for (String userId : seeded.keySet()) {
            often.put(Long.parseLong(userId), new ArrayList<>(seeded.getJSONArray(userId).toJavaList(String.class)));
        }
    }

    public static void register(ApiServer s) {
        GameApi a = new GameApi(s);
        s.addArea(a);
        s.open("dida/gametype/list", a::types);
        s.route("dida/game/recommendList", a::recommendList);
        s.open("dida/game/list", a::gameList);
        s.route("dida/game/addoftengame", a::addOftenGame);
        s.open("dida/video/list", a::videoList);
    }

    /** Ids of the games this user played, most recent first. */
    public List<String> oftenGameIds(long userId) {
        synchronized (st) {
            return new ArrayList<>(often.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /** The recommend tab first (the app loads tab 0 with recommendList), then the game types. */
    private JSONObject types(ApiServer.Req r) {
        JSONArray list = new JSONArray();
        list.add(data.getJSONObject("recommendTab"));
        list.addAll(data.getJSONArray("types"));
        return ok(list);
    }

    private JSONObject recommendList(ApiServer.Req r) {
        List<JSONObject> recommended = new ArrayList<>();
        for (JSONObject g : games.values()) {
            if (g.getBooleanValue("recommend")) {
                recommended.add(game(g));
            }
        }
        JSONArray played = new JSONArray();
        for (String id : often.getOrDefault(r.user.userId, new ArrayList<>())) {
            played.add(game(games.get(id)));
        }
        JSONObject d = new JSONObject(true);
        d.put("recommendList", page(recommended, r));
        d.put("oftenGameList", played);
        return ok(d);
    }

    private JSONObject gameList(ApiServer.Req r) {
        String typeId = r.text("typeId");
        boolean known = false;
        for (Object t : data.getJSONArray("types")) {
            known |= typeId.equals(((JSONObject) t).getString("id"));
        }
        if (!known) {
            return fail("游戏类型不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : games.values()) {
            if (typeId.equals(g.getString("gameType"))) {
                list.add(game(g));
            }
        }
        return ok(page(list, r));
    }

    /** Moves the game to the front of the user's often-played list. */
    private JSONObject addOftenGame(ApiServer.Req r) {
        String gameId = r.text("gameId");
        if (!games.containsKey(gameId)) {
            return fail("游戏不存在");
        }
        List<String> list = often.computeIfAbsent(r.user.userId, k -> new ArrayList<>());
        list.remove(gameId);
        list.add(0, gameId);
        return ok(null);
    }

    /** The page sits one level further down, under datas.datas, where the app reads it. */
    private JSONObject videoList(ApiServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray videos = data.getJSONArray("videos");
        for (int i = 0; i < videos.size(); i++) {
            JSONObject v = videos.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("mediaName", v.getString("mediaName"));
            o.put("imgUrl", st.abs("files/video-" + (i + 1) + ".png"));
            o.put("videoUrl", st.abs(v.getString("videoUrl")));
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("datas", page(list, r));
        return ok(d);
    }

    private JSONObject game(JSONObject g) {
        String id = g.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("gameType", g.getString("gameType"));
        o.put("gameName", g.getString("gameName"));
        o.put("gamePic", st.abs("files/game-" + id + ".png"));
        o.put("gameIntroduce", g.getString("gameIntroduce"));
        o.put("gameUrl", st.abs("files/game-" + id + ".html"));
        return o;
    }
}
