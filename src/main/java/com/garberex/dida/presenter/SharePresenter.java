/*
 * Fetches the content for a share link and sends that link to a chat app for one view. getShareUrl
 * shows a loading dialog and asks the ShareFriendModel for the link's title, message, icon,
 * address and two numeric values, which it passes on when the code is "0". Other codes go to
 * ResultUtil.action, and the dialog closes in requestFinish. shareUrl looks up the target app,
 * then runs an RxJava chain that loads the icon bitmap on an IO thread and shares on the main
 * thread. ledianRecord sends a request whose successful data is not read.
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
import com.garberex.dida.model.ShareFriendModel;
import com.garberex.dida.model.modelInterface.IShareFriendModel;
import com.garberex.dida.presenter.viewInterface.IShareContract;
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

public class SharePresenter implements IShareContract.ISharePresenter {

    /**
     * shareAppId and shareAppPackageName are set in the filter step; onNext reads the app id and
     * package name from the array of its own subscription.
     */
    private IShareContract.View view;
    private IShareFriendModel model;
    private String shareAppId;
    private String shareAppPackageName;

    /**
     * Each presenter builds its own ShareFriendModel, which every request below goes through.
     */
    public SharePresenter(IShareContract.View view) {
        this.view = view;
        model = new ShareFriendModel();
    }

    @Override
    public void getShareUrl(String token) {
        view.showLoading("正在加载...");
        model.getShareUrl(token, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // Round-trips datas through a JSON string so that its fields can be read by
                    // name.
                    JSONObject json = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // radius and ccumulativeCoin are read with getDouble, so the view gets null
                    // for either one when it is absent.
                    view.getShareUrlSuccess(json.getString("title"),json.getString("message"),json.getString("icon"),json.getString("shareUrl"),json.getDouble("radius"),json.getDouble("ccumulativeCoin"));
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
                // Closes the dialog shown before the request.
                view.cancelLoading();
            }
        });
    }

    @Override
    public void shareUrl(final Context context, final String title, final String description, final String platform, final String url, final int scene, final IResultListener listener) {
        // ShareUtils.shareWXReadyRx is called here to test for null and again below for the array
        // the chain uses; a null stops the share with a type 2 permission message, and listener is
        // not called.
        if (ShareUtils.shareWXReadyRx(platform) == null) {
            view.msg(2, "需授权嘀嗒红包:读取已安装应用列表权限!");
        } else {
            final String[] shareApp = ShareUtils.shareWXReadyRx(platform);
            // shareApp is non-null on this branch, so the filter's null case never drops the item;
            // its effect is to set and log the two fields.
            Observable.just(shareApp).filter(new Predicate<String[]>() {
                @Override
                public boolean test(@NonNull String[] strings) {
                    if (strings == null) {
                        ViseLog.e("没有任何可以分享的平台");
                        return false;
                    } else {
                        shareAppId = strings[0];
                        shareAppPackageName = strings[1];
                        ViseLog.w("分享的appId:::" + shareAppId + "////" + shareAppPackageName);
                        return true;
                    }
                }
            }).map(new Function<String[], Bitmap>() {
                // map and filter run on the IO thread because of subscribeOn, and observeOn moves
                // onNext, onError and onComplete to the main thread.
                @Override
                public Bitmap apply(@NonNull String[] strings) {
                    // Index 2 is read even for an empty platform, so the array needs three entries
                    // or map throws and onError runs. An empty or null platform uses the bundled
                    // wx drawable; any other platform downloads the icon.
                    String icon =strings[2];
                    return TextUtils.isEmpty(platform) ? BitmapFactory.decodeResource(context.getResources(), R.drawable.wx) : ShareUtils.getHttpBitmap(icon);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // Runs on the main thread and passes the context wrapped in a WeakReference.
                    ShareUtils.shareWXRX(new WeakReference<>(context), shareApp[0], shareApp[1], title, description, url, scene, bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    // listener gets requestError here or requestFinish in onComplete, never both,
                    // since an RxJava stream ends with only one of them.
                    if (listener != null) {
                        listener.requestError(e);
                    }
                    ViseLog.e("error___");
                    ViseLog.e(Log.getStackTraceString(e));
                }

                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.requestFinish();
                    }
                }
            });
        }
    }

    /**
     * Sends the record request without a dialog. Only a non-zero code has an effect, through
     * ResultUtil.action, and errors and null results are ignored.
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
