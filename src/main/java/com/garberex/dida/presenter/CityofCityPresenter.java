/*
 * Handles six city requests for a view: loading a record for a code, listing notices, a test query
 * returning map entries, paging a user's valid cards, and locking or unlocking with a card number.
 * Each method hands CityModel an anonymous IResultListener. Its success callback checks for result
 * code "0", converts getDatas() into typed entities through a JSON round trip and passes them to
 * the view. Other codes go to ResultUtil.action. Five of the six requests show a loading message
 * first and cancel it in requestFinish. queryUserNotice shows none and leaves its error,
 * null-result and finish callbacks empty.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.entity.CityofCityInfo;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.PMap;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.CityModel;
import com.garberex.dida.model.modelInterface.ICityModel;
import com.garberex.dida.presenter.viewInterface.ICityofCityView;

import java.util.ArrayList;
import java.util.List;

public class CityofCityPresenter implements ICityofCityView.ICityPresenter {

    /**
     * Target of every callback below; set once in the constructor and never replaced.
     */
    private ICityofCityView.View view;
    /**
     * Created in the constructor as a CityModel, so all six requests go through the same model
     * instance.
     */
    private ICityModel model;

    public CityofCityPresenter(ICityofCityView.View view) {
        this.view = view;
        this.model = new CityModel();
    }

    @Override
    public void getMaincity(String uid, String code) {
        view.showLoading("正在加载...");
        // getMaincity is served by the model's getMajorcity; the two names differ but carry the
        // same uid and code.
        model.getMajorcity(uid, code, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Datas is turned into JSON text and parsed again as CityofCityInfo,
                    // converting the untyped payload into the entity the view expects.
                    CityofCityInfo info = JSON.parseObject(JSON.toJSONString(result.getDatas()), CityofCityInfo.class);
                    view.getMaincitySuccess(info);
                    return;

                } else {
                    // A non-zero code goes only to ResultUtil.action; no success callback reaches
                    // the view in that case.
                    if (ResultUtil.action(view, result)) {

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
                // Clears the loading message shown at the start of getMaincity.
                view.cancelLoading();
            }
        });
    }

    @Override
    public void queryUserNotice(String uid, String code, int maxCard) {
        // No loading message is shown, and the error, null-result and finish callbacks are empty,
        // so a failed request produces no view call.
        model.queryUserNotice(uid, code, maxCard, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<CityofCityCloumn> cityofCityCloumns = new ArrayList<>();
                    // The empty list made just above is replaced at once, so the view receives
                    // exactly what parseArray returns for datas, which here is a JSON array.
                    cityofCityCloumns = JSON.parseArray(JSON.toJSONString(result.getDatas()), CityofCityCloumn.class);
                    view.queryUserNoticeSuccess(cityofCityCloumns);

                } else {
                    if (ResultUtil.action(view, result)) {

                    }
                    return;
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
    public void mianCityTest(String uid, String code) {
        view.showLoading("正在加载...");
        model.mainCityTest(uid, code, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<PMap> pMaps = new ArrayList<>();
                    // Here datas is a top-level JSON array, parsed straight into PMap entries.
                    pMaps = JSON.parseArray(JSON.toJSONString(result.getDatas()), PMap.class);

                    JSON.toJSONString(result.getDatas());

                    view.mainCityTestSuccess(pMaps);

                } else {
                    if (ResultUtil.action(view, result)) {

                    }
                    return;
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
    public void validCardList(String uid, int pageIndex, String type) {
        view.showLoading("正在加载...");
        // pageIndex and type go to the model unchanged; the presenter keeps no paging state, so
        // each call delivers only the page it asked for.
        model.validCardList(uid, pageIndex, type, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<MyCardListResult> cardinfos = new ArrayList<>();
                    // Unlike getMaincity, datas here is an object wrapping the cards under "list";
                    // only that array is parsed, and any other keys are ignored.
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    List<MyCardListResult> list = new ArrayList<>();
                    if (object != null && object.containsKey("list")) {
                        // The list from the "list" key is passed on as parsed, and the empty
                        // cardinfos list is not used on this path.
                        list = JSON.parseArray(object.getString("list"), MyCardListResult.class);
                        view.validCardListSuccess(list);
                    } else {
                        // When datas is null or lacks "list", the view still gets a callback, with
                        // an empty list.
                        view.validCardListSuccess(cardinfos);
                    }

                } else {
                    if (ResultUtil.action(view, result)) {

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
    public void lockMainCity(String userId, String code, String payPassword, String cardNo) {
        view.showLoading("正在提交...");
        model.lockMainCity(userId, code, payPassword, cardNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Success only signals the view; the response's datas is not read.
                    view.lockMainCitySuccess();
                } else {
                    if (ResultUtil.action(view, result)) {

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
    public void unlockMainCity(String userId, String code, String cardNo) {
        view.showLoading("正在提交...");
        // Unlike lockMainCity, no password is sent; success is reported through
        // unlockMainCityListSuccess.
        model.unlockMainCity(userId, code, cardNo, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.unlockMainCityListSuccess();
                } else {
                    if (ResultUtil.action(view, result)) {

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
