/*
 * Turns each city-screen request from the view into one CityModel call and maps the listener
 * callbacks back onto the view. All methods except queryUserNotice show a loading message first
 * and rely on requestFinish to cancel it. On success, a result code of "0" means the call worked.
 * The data payload is then written back to JSON and re-parsed with fastjson into the entity the
 * view expects. Any other code is handed to ResultUtil.action with the view, and request errors
 * and null results go to ResultUtil.errorAction.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.CityofAreaInfo;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.PMap;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityModel;
import com.garberex.dida.model.modelInterface.ICityModel;
import com.garberex.dida.presenter.viewInterface.ICityofAreaView;

import java.util.ArrayList;
import java.util.List;

public class CityofAreaPresenter implements ICityofAreaView.ICityPresenter {

    /**
     * Receives loading state, parsed results and error handling from every listener below; it is
     * set once in the constructor and never replaced.
     */
    private ICityofAreaView.View view;

    /**
     * Created in the constructor rather than passed in, so each presenter owns its own CityModel
     * and every request goes through it.
     */
    private ICityModel model;

    public CityofAreaPresenter(ICityofAreaView.View view) {
        this.view = view;
        model = new CityModel();
    }

    @Override
    public void getMaincity(String userId, String cityId) {
        // Paired with cancelLoading in requestFinish; nothing else in this presenter dismisses the
        // indicator.
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        model.getMaincity(userId, cityId, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                // TextUtils.equals is null-safe, so a null code simply fails this test and goes to
                // ResultUtil.action instead of throwing.
                if (TextUtils.equals(code, "0")) {
                    // The payload's runtime type is not known here, so it is serialized to JSON
                    // and read back as a CityofAreaInfo bean.
                    CityofAreaInfo cityofAreaInfo = JSON.parseObject(JSON.toJSONString(result.getDatas()),
                            CityofAreaInfo.class);
                    view.getMaincitySuccess(cityofAreaInfo);
                } else {
                    // Every code other than "0" ends up here; the return just leaves the callback,
                    // since nothing follows in this method.
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                // Transport failures are reported through ResultUtil with the throwable, while the
                // null-result case uses the overload without one.
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void updateBuyCityList(String userId, String cityId, String shareAmt, String finance) {
        // shareAmt and finance are passed on as strings, unchanged; nothing is validated or
        // converted in the presenter.
        view.showLoading("\u6b63\u5728\u63d0\u4ea4...");
        model.updateBuyCityList(userId, cityId, shareAmt, finance, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    // Only a success signal reaches the view; any data carried by the result is
                    // not read.
                    view.updateBuyCityListSuccess();
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void queryUserNotice(String userId, String cityId, int pageNum) {
        // This paged query shows no loading message, and its error, null and finish callbacks are
        // empty. The view therefore hears only of a "0" success or, through ResultUtil.action,
        // another code.
        model.queryUserNotice(userId, cityId, pageNum, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    List<CityofAreaCloumn> list = new ArrayList<>();
                    // The payload is expected to be a JSON array. pageNum is only forwarded to the
                    // model, and the parsed list goes to the view as returned.
                    list = JSON.parseArray(JSON.toJSONString(result.getDatas()), CityofAreaCloumn.class);
                    view.queryUserNoticeSuccess(list);
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
            }

            @Override
            public void resultIsNull() {
            }

            @Override
            public void requestFinish() {
            }
        });
    }

    @Override
    public void mianCityTest(String userId, String cityId) {
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        model.mainCityTest(userId, cityId, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    List<PMap> pMapList = new ArrayList<>();
                    // Expects a JSON array payload, parsed into PMap entries and passed on whole.
                    pMapList = JSON.parseArray(JSON.toJSONString(result.getDatas()), PMap.class);
                    String msg = JSON.toJSONString(result.getDatas());
                    view.mainCityTestSuccess(pMapList);
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void validCardList(String userId, int cardType, String token) {
        view.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        model.validCardList(userId, cardType, token, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    // The payload is read as a generic JSONObject so that its "list" field can be
                    // pulled out. If the object is null or has no "list" key, the view gets the
                    // empty list created below.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<MyCardListResult> list = new ArrayList<>();
                    if (object != null) {
                        if (!object.containsKey("list")) {
                            view.validCardListSuccess(list);
                            return;
                        }
                        // For {"list":[{...},{...}]} this yields two MyCardListResult items. For
                        // {} the earlier branch has already sent an empty list and returned.
                        list = JSON.parseArray(object.getString("list"), MyCardListResult.class);
                        view.validCardListSuccess(list);
                    } else {
                        view.validCardListSuccess(list);
                    }
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void lockMainCity(String userId, String cityId, String userCardId, String occupySeconds) {
        view.showLoading("\u6b63\u5728\u63d0\u4ea4...");
        // occupySeconds is sent as a string exactly as received; success carries no data back to
        // the view.
        model.lockMainCity(userId, cityId, userCardId, occupySeconds, new IResultListener() {

            @Override
            public void success(Result result) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0")) {
                    view.lockMainCitySuccess();
                } else {
                    if (ResultUtil.action(view, result)) {
                        return;
                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

}
