/*
 * Loads and edits the user's profile: fetching user info, sending a phone verification code,
 * binding a mobile number, renaming the user and binding payment details. Each method shows a
 * loading message, calls the matching UserInfoModel request and closes the message in
 * requestFinish. Success means the code string "0". Other codes go to ResultUtil.action, and
 * errors or empty results go to ResultUtil.errorAction. When the view receives a value after an
 * update, that value is read from the response rather than taken from the arguments.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserInfo;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.UserInfoModel;
import com.garberex.dida.model.modelInterface.IUserInfoModel;
import com.garberex.dida.presenter.viewInterface.IUserInfoView;

public class UserInfoPresenter implements IUserInfoView.IUserInfoPresenter {
    private IUserInfoView.View view;
    private IUserInfoModel model;

    public UserInfoPresenter(IUserInfoView.View view) {
        this.view = view;
        model = new UserInfoModel();
    }

    /**
     * Fetches the profile and binds the untyped response data to UserInfo by serializing it and
     * parsing it again.
     */
    @Override
    public void getUserInfo(String userId) {
        view.showLoading("正在加载...");
        model.getUserInfo(userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    UserInfo userInfo = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserInfo.class);
                    view.getUserInfoSuccess(userInfo);
                } else if (ResultUtil.action(view, result)) return;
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

    @Override
    public void sendMessage(String userId, String mobile) {
        // Only failures reach the view. A successful send with code "0" just ends the loading
        // message.
        view.showLoading("正发送手机验证码...");
        model.sendMessage(userId, mobile, new IResultListener() {
            @Override
            public void success(Result result) {
                // ResultUtil.action is called here only for what it does to the view; its boolean
                // result is not used.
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
     * The loading text includes the mobile number being bound, and code is passed to the model
     * unchanged.
     */
    @Override
    public void bandMobile(String userId, String mobile, String code) {
        view.showLoading("绑定手机号码:" + mobile);
        model.bandMobile(userId, mobile, code, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(result.getDatas()));
                    // The view gets the mobile string from the response data, not the mobile
                    // argument; if that key is absent it gets null.
                    view.bandMobileSuccess(jsonObject.getString("mobile"));
                } else if (ResultUtil.action(view, result)) return;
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
     * username is shown in the loading text, but the callback reports the name the server returns.
     */
    @Override
    public void updateUser(String userId, final String username) {
        view.showLoading("更新用户昵称:" + username);
        model.updateUser(userId, username, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(result.getDatas()));
                    // Reads username from the response data; a missing key gives null.
                    view.updateUserSuccess(jsonObject.getString("username"));
                } else if (ResultUtil.action(view, result)) return;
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
     * owener and payAccount both appear in the loading text; payName is only passed to the model.
     */
    @Override
    public void bandPayInfo(String userId, String payName, String payAccount, final String owener) {
        view.showLoading("绑定" + owener + "的支付宝:" + payAccount);
        model.bandPayInfo(userId, payName, payAccount, owener, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // No data is read from the response; on success the view is only notified.
                    view.bandPayInfoSuccess();
                } else if (ResultUtil.action(view, result)) return;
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
