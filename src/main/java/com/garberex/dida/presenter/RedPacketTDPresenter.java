/*
 * Handles the red-packet screen's server calls and its link sharing for one view. openRedPacket,
 * createCode and checkCode each show a loading dialog and call the RedPacketTDModel built in the
 * constructor. They pass fields of a code "0" response to the view, hand other codes to
 * ResultUtil.action, and close the dialog in requestFinish. shareUrl instead runs an RxJava chain
 * that takes the target app from ShareUtils, loads an icon bitmap on an IO thread and shares on
 * the main thread, with the shareAppId and shareAppPackageName fields carrying the app between
 * steps. ledianRecord sends its request but reads nothing from a successful response.
 */
package com.garberex.dida.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.RedPacketTDModel;
import com.garberex.dida.model.modelInterface.IRedPacketTDModel;
import com.garberex.dida.presenter.viewInterface.IRedPacketTDView;
import com.garberex.dida.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RedPacketTDPresenter implements IRedPacketTDView.IRedPacketTDPresenter {

    private IRedPacketTDView.View view;
    /**
     * Written in the filter step on the IO thread and read in onNext on the main thread. Every
     * shareUrl call on this presenter shares them, so the last filter to run decides their values.
     */
    private String shareAppId;
    private String shareAppPackageName;
    private IRedPacketTDModel model;

    public RedPacketTDPresenter(IRedPacketTDView.View view) {
        this.view = view;
        model = new RedPacketTDModel();
    }

    /**
     * Sends the packet id and the user's code; on code "0" the view gets the record id, amount,
     * send type, packet id and coin count from the response.
     */
    @Override
    public void openRedPacket(String redPacketId, String code) {
        view.showLoading("打开红包...");
        model.openRedPacket(redPacketId, code, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The JSON round trip turns datas into a JSONObject. Below, getDoubleValue
                    // yields 0 when coinCount is absent, while getDouble yields null for a missing
                    // amount.
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // amount is read as a Double and sendType as an Integer; the last argument is
                    // the drops this opening earned.
                    view.openRedPacketSuccess(json.getString("recordId"), json.getDouble("amount"), json.getInteger("sendType"), json.getString("redPacketId"),json.getDoubleValue("coinCount"));
                } else {
                    if (ResultUtil.action(view, result)) {
                    } else {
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

    /**
     * Asks the model for a code for phone; on success the view receives the code field of the
     * response datas.
     */
    @Override
    public void createCode(String phone) {
        view.showLoading("获取验证码...");
        model.createCode(phone, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    view.createCodeSuccess(json.getString("code"));
                } else {
                    if (ResultUtil.action(view, result)) {
                    } else {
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

    /**
     * Only the response code matters here: code "0" calls checkCodeSuccess and no datas are read.
     */
    @Override
    public void checkCode(String phone, String code) {
        view.showLoading("验证中...");
        model.checkCode(phone, code, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.checkCodeSuccess();
                } else {
                    if (ResultUtil.action(view, result)) {
                    } else {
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

    /**
     * Shares url with title and description to the app that ShareUtils picks for platform. If
     * listener is given, it hears requestError or requestFinish but never both, because an RxJava
     * stream ends with either onError or onComplete.
     */
    @Override
    public void shareUrl(final Context context, final String title, final String description, final String platform, final String url, final int scene, final IResultListener listener) {
        // A null from ShareUtils.shareWXReadyRx stops the share here: the view gets a type 2
        // message about the installed-apps permission and listener is never called.
        if (ShareUtils.shareWXReadyRx(platform) == null) {
            view.msg(2, "需授权嘀嗒红包:读取已安装应用列表权限!");
        } else {
            // The argument to just is evaluated on the calling thread when the chain is built;
            // subscribeOn moves only the filter and map steps to the IO thread, and observeOn
            // moves the observer callbacks to the main thread.
            Observable.just(ShareUtils.shareWXReadyRx(platform)).filter(new Predicate<String[]>() {
                @Override
                public boolean test(@NonNull String[] strings) {
                    if (strings == null) {
                        ViseLog.e("没有任何可以分享的平台");
                        return false;
                    } else {
                        // Index 0 is kept as the app id and index 1 as the package name, for
                        // onNext to read.
                        shareAppId = strings[0];
                        shareAppPackageName = strings[1];
                        return true;
                    }
                }
            }).map(new Function<String[], Bitmap>() {
                @Override
                public Bitmap apply(@NonNull String[] strings) {
                    // Index 2 is read even when platform is empty, so the array needs at least
                    // three entries or map throws and onError runs. An empty or null platform uses
                    // the bundled wx drawable; any other platform fetches the icon over HTTP on
                    // the IO thread.
                    String icon =strings[2];
                    return TextUtils.isEmpty(platform) ? BitmapFactory.decodeResource(context.getResources(), R.drawable.wx) : ShareUtils.getHttpBitmap(icon);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // Runs on the main thread and wraps the context in a WeakReference; the app id
                    // and package name come from the fields set in the filter.
                    ShareUtils.shareWXRX(new WeakReference<>(context), shareAppId, shareAppPackageName, title, description, url, scene, bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    // listener is optional, and the error is logged whether or not one is given.
                    if (listener != null) {
                        listener.requestError(e);
                    }
                    ViseLog.e("error___");
                    ViseLog.e(Log.getStackTraceString(e));
                }

                @Override
                public void onComplete() {
                    // If the filter drops the item, onComplete still runs without an onNext, so
                    // requestFinish can arrive with nothing shared.
                    if (listener != null) {
                        listener.requestFinish();
                    }
                }
            });
        }
    }

    /**
     * Sends the record request without a dialog. A code "0" response is read no further, other
     * codes go to ResultUtil.action, and errors and null results are ignored.
     */
    @Override
    public void ledianRecord(String token, int recordType, int page, int pageSize) {
        model.ledianRecord(token, recordType, page, pageSize, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                } else {
                    if (ResultUtil.action(view, result)) {
                    } else {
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
}
