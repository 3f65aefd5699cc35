// Part of the API server replacement: a stand-in for the app's backend, run on loopback
// by the tests and the start command.
package com.garberex.dida.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.RoundingMode;
import java.util.Map;

import static com.garberex.dida.server.ApiServer.fail;
import static com.garberex.dida.server.ApiServer.ok;

/**
 * App-wide paths: coin price, district and city lords, update check, big notice, share link and
 * file upload.
 */
public class AppApi {

    private final State st;

    private AppApi(ApiServer s) {
        st = s.state();
    }

    public static void register(ApiServer s) {
        AppApi a = new AppApi(s);
        s.addArea(a);
        s.open("dida/account/queryCurrentPrice", a::currentPrice);
        s.route("dida/maincity/getByAreaNo", r -> a.lord(a.st.areaLords, r.text("areaId"), "areaName"));
        s.route("dida/major/getByCityNo", r -> a.lord(a.st.cityLords, r.text("cityId"), "cityName"));
        s.open("dida/updateVersion", a::updateVersion);
        s.open("dida/bigNotice/get", a::bigNotice);
        s.route("dida/getShareUrl", a::shareUrl);
        s.route("dida/file/uploadOSS", a::upload);
    }

    private JSONObject currentPrice(ApiServer.Req r) {
        JSONObject d = new JSONObject();
        d.put("price", st.coinPrice.setScale(8, RoundingMode.HALF_UP).toPlainString());
        return ok(d);
    }

    /**
     * The lord stored for an adcode; without one, the region's name and its opening price, under
     * the official account's name and picture.
     */
    private JSONObject lord(Map<String, State.Lord> lords, String adcode, String nameKey) {
        JSONObject region = st.region(adcode);
        if (region == null) {
            return fail("暂未开放该区域");
        }
        JSONObject defaults = st.seed.getJSONObject("lordDefaults");
        st.expireLocks();
        State.Lord l = lords.get(adcode);
        JSONObject d = new JSONObject(true);
        d.put(nameKey, region.getString("name"));
        if (l == null) {
            State.User official = st.userById(st.seed.getLongValue("officialUserId"));
            d.put("userName", official.username);
            d.put("headPic", st.abs(official.headPic));
            d.put("money", defaults.getDoubleValue(nameKey.equals("areaName") ? "areaMoney" : "cityMoney"));
            d.put("isLock", 0);
            d.put("isLockPrice", defaults.getDoubleValue("isLockPrice"));
            return ok(d);
        }
        State.User u = st.userById(l.userId);
        d.put("id", String.valueOf(l.id));
        d.put("userId", l.userId);
        d.put("userName", u.username);
        d.put("headPic", st.abs(u.headPic));
        d.put("money", l.money);
        d.put("isLock", l.isLock);
        d.put("isLockPrice", l.isLockPrice);
        return ok(d);
    }

    /** The latest version when it is newer than the posted versionCode, else no datas. */
    private JSONObject updateVersion(ApiServer.Req r) {
        JSONObject v = st.seed.getJSONObject("version");
        if (v.getIntValue("versionCode") <= r.integer("versionCode", 0)) {
            return ok("已是最新版本", null);
        }
        JSONObject d = new JSONObject(true);
        d.put("versionCode", v.getString("versionCode"));
        d.put("url", st.abs("files/" + v.getString("file")));
        d.put("message", v.getString("message"));
        return ok(d);
    }

    private JSONObject bigNotice(ApiServer.Req r) {
        JSONObject d = new JSONObject(true);
        d.putAll(st.seed.getJSONObject("bigNotice"));
        d.put("imgUrl", st.abs(d.getString("imgUrl")));
        d.put("activityIcon", st.abs(d.getString("activityIcon")));
        return ok(d);
    }

    private JSONObject shareUrl(ApiServer.Req r) {
        JSONObject share = st.seed.getJSONObject("share");
        JSONObject d = new JSONObject(true);
        d.put("title", share.getString("title"));
        d.put("message", share.getString("message"));
        d.put("icon", st.abs(share.getString("icon")));
        d.put("shareUrl", share.getString("url") + r.user.userId);
        d.put("radius", r.user.radius);
        d.put("ccumulativeCoin", st.apprenticeCoins(r.user, false));
        return ok(d);
    }

    /** Stores each "file" part; type 1 is the user's new head picture. */
    private JSONObject upload(ApiServer.Req r) {
        int type = r.integer("type", 0);
        JSONArray list = new JSONArray();
        for (ApiServer.Part part : r.parts) {
            if (!"file".equals(part.name)) {
                continue;
            }
            State.FileData f = st.putFile(null, part.contentType == null ? "image/jpeg" : part.contentType,
                    part.data, r.user.userId, type);
            if (type == 1) {
                r.user.headPic = "files/" + f.name;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", f.id);
            o.put("url", st.abs("files/" + f.name));
            list.add(o);
        }
        if (list.isEmpty()) {
            return fail("请选择要上传的图片");
        }
        return ok("上传成功", list);
    }
}
