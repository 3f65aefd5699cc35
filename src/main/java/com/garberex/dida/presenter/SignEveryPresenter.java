/*
 * Drives a sign-in challenge screen: each public method puts up a loading message, calls the
 * matching SignEverydayModel request, and turns the callback into one call on the view. The view
 * given to the constructor and the model it creates are the only shared state, and every callback
 * writes back to that same view. A response counts as a success only when its code is the string
 * "0". Other codes go to ResultUtil.action, and request errors or an empty result go to
 * ResultUtil.errorAction. Each request's requestFinish callback is where the loading message
 * opened at its start is closed.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.SignEverydayModel;
import com.garberex.dida.model.modelInterface.ISignEverydayModel;
import com.garberex.dida.presenter.viewInterface.ISignEverydayView;

public class SignEveryPresenter implements ISignEverydayView.ISignEverydayPresenter {
    /**
     * Created in the constructor rather than passed in, so every presenter instance talks to its
     * own SignEverydayModel.
     */
    private ISignEverydayModel model;
    /**
     * Receives both the loading-message calls and every outcome, and is held for the presenter's
     * whole lifetime.
     */
    private ISignEverydayView.View view;

    public SignEveryPresenter(ISignEverydayView.View view) {
        this.view = view;
        model = new SignEverydayModel();
    }

    /**
     * Loads the user's account; the loading message is closed in requestFinish rather than in each
     * outcome branch.
     */
    @Override
    public void getMyAccount(String userId) {
        view.showLoading("正在加载...");
        model.getMyAccount(userId, new IResultListener() {
            @Override
            public void success(Result result) {
                // The code is compared as a string, so a null code or a value such as "00" does
                // not count as success.
                if (TextUtils.equals(result.getCode(), "0")) {
                    // getDatas() is untyped, so it is serialized back to JSON text and parsed into
                    // UserAccount; fields missing from the response keep their defaults.
                    UserAccount userAccount = JSON.parseObject(JSON.toJSONString(result.getDatas()), UserAccount.class);
                    view.getMyAccountSuccess(userAccount);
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
     * Joins the challenge with a daily amount and a type; the callback captures type, so the
     * branch below sees this call's value.
     */
    @Override
    public void signUp(String userId, double day_gold, int type) {
        view.showLoading("加入签到挑战...");
        model.signUp(userId, day_gold, type, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    String alipayResult = null;
                    // Only type 2 reads alipay_result from the response data; for any other type
                    // the view gets null as that argument, together with the code and message.
                    if (type == 2) {
                        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                        alipayResult = jsonObject.getString("alipay_result");
                    }
                    view.signUpSuccess(alipayResult, result.getCode(), result.getMsg());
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
     * Same flow as signUp but for adding to an existing challenge, and it reports through
     * appendGoldSuccess.
     */
    @Override
    public void appendGold(String userId, double day_gold, int type) {
        view.showLoading("追加挑战...");
        model.appendGold(userId, day_gold, type, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    String alipayResult = null;
                    // Mirrors signUp: alipay_result is read only for type 2, so for type 1 the
                    // first argument to the view is null.
                    if (type == 2) {
                        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                        alipayResult = jsonObject.getString("alipay_result");
                    }
                    view.appendGoldSuccess(alipayResult, result.getCode(), result.getMsg());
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
     * Requests a transfer out of reward money; the amount is put into the loading text, so 12.5
     * shows as "12.5". Success carries no data to the view.
     */
    @Override
    public void rewardGoldTurnOut(String userId, double amount) {
        view.showLoading("申请" + amount + "奖励金转出...");
        model.rewardGoldTurnOut(userId, amount, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.rewardGoldTurnOutSuccess();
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
     * Same pattern as rewardGoldTurnOut but for challenge money; only the view callback differs.
     */
    @Override
    public void challengeGoldTurnOut(String userId, double amount) {
        view.showLoading("申请" + amount + "挑战金转出...");
        model.challengeGoldTurnOut(userId, amount, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.challengeGoldTurnOutSuccess();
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
     * Continues the challenge with no amount argument; on success the view is only notified.
     */
    @Override
    public void challengeGoldContinued(String userId) {
        view.showLoading("挑战金续投...");
        model.challengeGoldContinued(userId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.challengeGoldContinuedSuccess();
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
     * Unlike the other requests, any result passed to success goes on without a code check. The
     * whole Result is serialized to JSON and sent with the url, so the view can match the reply to
     * its request.
     */
    @Override
    public void postBaseHtml(final String url, String params) {
        view.showLoading("正在加载...");
        model.postBaseHtml(url, params, new IResultListener() {
            @Override
            public void success(Result result) {
                view.postBaseHtmlSuccess(url, JSON.toJSONString(result));
            }

            @Override
            public void requestError(Throwable throwable) {
                // Failures are reported twice: first through the shared error handling, then
                // through postBaseHtmlFail with the url that failed.
                ResultUtil.errorAction(view, throwable);
                view.postBaseHtmlFail(url);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
                view.postBaseHtmlFail(url);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }
}
