/*
 * Connects the home view to a HomeModel: each public method forwards its arguments to the matching
 * model request and passes an IResultListener that turns the reply into calls on the view. A reply
 * whose code is "0" has its datas payload serialized and parsed again with fastjson, then read
 * field by field or mapped onto an entity before the matching view success method is called. The
 * methods that show a loading message send other codes to ResultUtil.action and send request
 * errors or null results to ResultUtil.errorAction. The two city lookups also use
 * ResultUtil.action but drop errors, while checkCode, checkNewVersion and checkDiyNotice ignore
 * other codes and only log failures.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.BigNotice;
import com.garberex.dida.entity.CityofAreaInfo;
import com.garberex.dida.entity.CityofCityInfo;
import com.garberex.dida.entity.RedPakcet;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.HomeModel;
import com.garberex.dida.model.modelInterface.IHomeModel;
import com.garberex.dida.presenter.viewInterface.IHomeView;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements IHomeView.IHomePresenter {


    /**
     * View that receives loading state and results; every callback below calls it, so it is held
     * for the presenter's whole life.
     */
    private IHomeView.View view;
    /**
     * Model behind every request; it is created once in the constructor, so all calls from this
     * presenter share one HomeModel.
     */
    private IHomeModel model;

    /**
     * 构造方法
     *
     * @param view
     */
    public HomePresenter(IHomeView.View view) {
        this.view = view;
        model = new HomeModel();
    }

    /**
     * Loads nearby red packets together with the top notices and timing values, and hands them to
     * the view in one call.
     */
    @Override
    public void getRedPacketList(String cityId, double lat, double lng, String userId, final String token, String withdrawCode, String tmpVersionCode) {
        // The loading message is shown before the request starts and is closed in requestFinish
        // below.
        view.showLoading("正在加载周边红包...");
        model.getRedPacketList(cityId, lat, lng, userId, token, withdrawCode, tmpVersionCode, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {//请求成功
                    // Serializing datas to a JSON string and parsing it back gives a JSONObject
                    // whatever form datas has, so the fields can be read by key.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // Starts as an empty array, so a reply without noticeList gives the view an
                    // empty notice list.
                    JSONArray topNoticeArray = new JSONArray();
                    if (jsonObject.containsKey("noticeList")) {
                        topNoticeArray = JSONArray.parseArray(jsonObject.getString("noticeList"));
                    }

                    List<String> stringList = new ArrayList<>();
                    // The null check covers a noticeList value that parses to no array; each
                    // element is then read as a string for the notice list.
                    if (topNoticeArray != null && topNoticeArray.size() > 0) {
                        for (int i = 0; i < topNoticeArray.size(); i++) {
                            stringList.add(topNoticeArray.getString(i));
                        }
                    }

                    // Stays empty when redPakcetList is absent; containsKey matches keys exactly,
                    // so the spelling here must match the reply.
                    List<RedPakcet> pakcetList = new ArrayList<>();
                    if (jsonObject.containsKey("redPakcetList")) {
                        pakcetList = JSONArray.parseArray(jsonObject.getString("redPakcetList"), RedPakcet.class);
                    }

                    // downCountTime and isOpenCity default to 0 when the reply omits them, so
                    // their absence does not stop the view call.
                    long downCountTime = 0;
                    if (jsonObject.containsKey("downCountTime")) {
                        downCountTime = jsonObject.getLongValue("downCountTime");
                    }
                    int isOpenCity = 0;
                    if (jsonObject.containsKey("isOpenCity")) {
                        isOpenCity = jsonObject.getInteger("isOpenCity");
                    }
                    // pollingTime, passwordValidTime, radius and isSigin are read without a
                    // containsKey check, unlike the fields above, so the view gets whatever
                    // getLong, getDouble or getInteger return for them.
                    view.getRedPacketListSuccess(
                            stringList,
                            pakcetList,
                            jsonObject.getLong("pollingTime"),
                            jsonObject.getLong("passwordValidTime"),
                            jsonObject.getDouble("radius"),
                            jsonObject.getInteger("isSigin"),
                            isOpenCity,
                            downCountTime
                    );
                } else {
                    // Any code other than "0" is passed with the view to ResultUtil.action; its
                    // boolean result only ends the callback, which would end here anyway.
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                // Transport failures go to ResultUtil.errorAction with the throwable; resultIsNull
                // uses the overload that takes only the view.
                ResultUtil.errorAction(view, throwable);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                // Closes the loading message opened at the start of getRedPacketList.
                view.cancelLoading();
            }
        });
    }

    /**
     * Opens one red packet for a user and reports the record, amount, send type, packet id, coin
     * count and a user id.
     */
    @Override
    public void openRedPacket(String redPacketId, String userId) {
        view.showLoading("打开红包...");
        model.openRedPacket(redPacketId, userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));

                    // When the reply has a userId, it is passed on as a long; otherwise -1L marks
                    // that no user came back. For example, a reply with recordId "r1" and amount
                    // 0.5 but no userId reaches openRedPacketSuccess with -1.
                    if (jsonObject.containsKey("userId")){
                        view.openRedPacketSuccess(
                                jsonObject.getString("recordId"),
                                jsonObject.getDouble("amount"),
                                jsonObject.getInteger("sendType"),
                                jsonObject.getString("redPacketId"),
                                jsonObject.getDouble("coinCount"),
                                jsonObject.getLong("userId")
                        );
                    }else{
                        view.openRedPacketSuccess(
                                jsonObject.getString("recordId"),
                                jsonObject.getDouble("amount"),
                                jsonObject.getInteger("sendType"),
                                jsonObject.getString("redPacketId"),
                                jsonObject.getDouble("coinCount"),
                                -1L
                        );
                    }

                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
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

    /**
     * Opening variant that also sends a code and an isJM flag; its success path never reads a user
     * id and passes -1L.
     */
    @Override
    public void openRedPacketJM(String redPacketId, boolean isJM, String userId, String code) {
        view.showLoading("打开红包...");
        // The model takes these arguments in a different order from this method (redPacketId,
        // code, isJM, userId), so a change to either signature must keep this mapping.
        model.openRedPacketJM(redPacketId, code, isJM, userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    view.openRedPacketSuccess(
                            jsonObject.getString("recordId"),
                            jsonObject.getDouble("amount"),
                            jsonObject.getInteger("sendType"),
                            jsonObject.getString("redPacketId"),
                            jsonObject.getDouble("coinCount"),
                            -1L
                    );
                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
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

    /**
     * Looks up a price for a code with no loading message; a reply code other than "0" is ignored
     * and failures are only logged.
     */
    @Override
    public void checkCode(String mCode) {
        model.checkCode(mCode, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // A missing payload, or one without price, reports the string "0.00000000", so
                    // a "0" reply gives the view a price string on both branches.
                    if (jsonObject != null && jsonObject.containsKey("price")) {
                        view.checkCodeSuccess(jsonObject.getString("price"));
                    } else {
                        view.checkCodeSuccess("0.00000000");
                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ViseLog.e(throwable);
            }

            @Override
            public void resultIsNull() {
                ViseLog.e("HomeModel.checkCode().resultIsNull");
            }

            @Override
            public void requestFinish() {
            }
        });
    }

    /**
     * Asks for the newest version for a platform and user; like checkCode, it shows no loading
     * message and only logs failures.
     */
    @Override
    public void checkNewVersion(String platform, String userId) {
        model.checkNewVersion(platform, userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // All three keys, versionCode, url and message, must be present; if any one is
                    // missing, the view gets versionCode "0" with an empty url and message.
                    if (jsonObject != null && jsonObject.containsKey("versionCode")
                            && jsonObject.containsKey("url")
                            && jsonObject.containsKey("message")) {
                        view.checkNewVersionSuccess(jsonObject.getString("versionCode"),
                                jsonObject.getString("url"),
                                jsonObject.getString("message")
                        );
                    } else {
                        view.checkNewVersionSuccess("0", "", "");
                    }
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ViseLog.e(throwable);
            }

            @Override
            public void resultIsNull() {
                ViseLog.e("HomeModel.checkCode().resultIsNull");
            }

            @Override
            public void requestFinish() {
            }
        });
    }

    /**
     * Fetches one notice by id and maps the whole payload onto a BigNotice; other codes are
     * ignored and failures only logged.
     */
    @Override
    public void checkDiyNotice(String noticeId) {
        model.checkDiyNotice(noticeId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    BigNotice notice = JSON.parseObject(JSON.toJSONString(result.getDatas()), BigNotice.class);
                    view.checkDiyNoticeSuccess(notice);
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ViseLog.e(throwable);
            }

            @Override
            public void resultIsNull() {
                ViseLog.e("HomeModel.checkCode().resultIsNull");
            }

            @Override
            public void requestFinish() {
            }
        });
    }

    /**
     * Looks up area data for a code and maps the payload onto CityofAreaInfo; other codes go to
     * ResultUtil.action, while request errors and null results make no call to the view.
     */
    @Override
    public void getMaincity(String code, String userId) {
        model.getMaincity(code, userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    CityofAreaInfo info = JSON.parseObject(JSON.toJSONString(result.getDatas()), CityofAreaInfo.class);
                    view.getMaincitySuccess(info);
                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
            }

            @Override
            public void resultIsNull() {
            }

            @Override
            public void requestFinish() {
            }
        });
    }

    /**
     * Same flow as getMaincity but for city-level data, mapped onto CityofCityInfo.
     */
    @Override
    public void getMajorcity(String code, String userId) {
        model.getMajorcity(code, userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    CityofCityInfo info = JSON.parseObject(JSON.toJSONString(result.getDatas()), CityofCityInfo.class);
                    view.getMajorcitySuccess(info);
                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
            }

            @Override
            public void resultIsNull() {
            }

            @Override
            public void requestFinish() {
            }
        });
    }


    /**
     * Requests a phone verification code for a mobile number; the loading message stays up until
     * requestFinish.
     */
    @Override
    public void sendMessage(String diandiToken, String mobile) {
        view.showLoading("正发送手机验证码...");
        model.sendMessage(diandiToken, mobile, new IResultListener() {
            // An answer other than "0" reaches the view; a send with code "0" just ends the
            // loading message.
            @Override
            public void success(Result result) {
                if (!TextUtils.equals(result.getCode(), "0")) {
                    ResultUtil.action(view, result);
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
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

    /**
     * Binds a mobile number using its verification code; the loading message includes the number
     * being bound.
     */
    @Override
    public void bandMobile(String diandiToken, String mobile, String code) {
        view.showLoading("绑定手机号码:" + mobile);
        model.bandMobile(diandiToken, mobile, code, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(result.getDatas()));
                    // The view receives the mobile value read from the reply, not the mobile
                    // argument passed in.
                    view.bandMobileSuccess(jsonObject.getString("mobile"));
                } else {
                    if (ResultUtil.action(view, result)) return;
                }
            }

            @Override
            public void requestError(Throwable throwable) {
                ResultUtil.errorAction(view, throwable);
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
