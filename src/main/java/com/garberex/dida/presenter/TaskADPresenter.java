/*
 * Fetches advert details, shares content to an external app, and reports an advert share to the
 * server. getAdvertInfo follows the usual steps: loading message, model call, a check for code
 * "0", then a view callback. shareUrl looks up the target app from the platform string and gets
 * the icon bitmap off the main thread. It then hands the share to ShareUtils on the main thread,
 * and the app id and package name pass from the filter step to onNext through two fields.
 * cityShareAdvert sends its report with no loading message and reacts only to non-"0" codes.
 */
package com.garberex.dida.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.entity.GetAdvertInfoResult;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.TaskADModel;
import com.garberex.dida.model.modelInterface.ITaskADModel;
import com.garberex.dida.presenter.viewInterface.ITaskADView;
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

public class TaskADPresenter implements ITaskADView.ITaskADPresenter {
    private ITaskADModel model;
    private ITaskADView.View view;

    public TaskADPresenter(ITaskADView.View view) {
        this.view = view;
        model = new TaskADModel();
    }

    @Override
    public void getAdvertInfo(String userId, String advertId) {
        view.showLoading("正在加载...");
        model.getAdvertInfo(userId, advertId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    // The untyped data is serialized again and parsed into GetAdvertInfoResult
                    // before it reaches the view.
                    GetAdvertInfoResult advertInfoResult = JSON.parseObject(JSON.toJSONString(result.getDatas()), GetAdvertInfoResult.class);
                    view.getAdvertInfoSuccess(advertInfoResult);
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
     * Written in shareUrl's filter step and read in onNext, so they hold the values from whichever
     * share's filter ran last.
     */
    private String shareAppId, shareAppPackageName;

    /**
     * listener may be null; the share pipeline only ever calls its requestError and requestFinish,
     * never success.
     */
    @Override
    public void shareUrl(final Context context, final String title, final String description, final String platform, final String link, final int scene, final IResultListener listener) {
        // A null lookup stops here, and the view gets a type 2 message instead of a share.
        if (ShareUtils.shareWXReadyRx(platform) == null) {
            view.msg(2, "需授权嘀嗒红包:读取已安装应用列表权限!");
        } else {
            // The lookup runs again here on the calling thread, because just() takes its value at
            // once; subscribeOn only moves the filter and map steps to the io thread.
            Observable.just(ShareUtils.shareWXReadyRx(platform))
                    .filter(new Predicate<String[]>() {
                        @Override
                        public boolean test(@NonNull String[] s) {
                            boolean result = false;
                            if (s == null) {
                                ViseLog.e("没有任何可以分享的平台");
                                result = false;
                            } else {
                                // Indexes 0 and 1 are kept in fields for onNext; index 2 is read
                                // in the map step.
                                shareAppId = s[0];
                                shareAppPackageName = s[1];
                                result = true;
                            }
                            return result;
                        }
                    })
                    .map(new Function<String[], Bitmap>() {
                        @Override
                        public Bitmap apply(@NonNull String[] s) {
                            String shareIconUrl = s[2];
                            // An empty platform uses the bundled R.drawable.wx image; otherwise
                            // the bitmap is fetched from the URL in s[2] on the io thread.
                            return TextUtils.isEmpty(platform) ? BitmapFactory.decodeResource(context.getResources(), R.drawable.wx) : ShareUtils.getHttpBitmap(shareIconUrl);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // Runs on the main thread once the bitmap is ready; the context is
                            // wrapped in a WeakReference before it is passed on.
                            ShareUtils.shareWXRX(new WeakReference<>(context), shareAppId, shareAppPackageName, title, description, link, scene, bitmap);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the lookup, the download or the share go to the listener
                            // when there is one, and the stack trace is logged.
                            if (listener != null) listener.requestError(e);
                            ViseLog.e("error___");
                            ViseLog.e(Log.getStackTraceString(e));
                        }

                        @Override
                        public void onComplete() {
                            // Reached after onNext when the item passes the filter, and also with
                            // no onNext when the filter drops it.
                            if (listener != null) listener.requestFinish();
                        }
                    });
        }
    }

    /**
     * Shows no loading message and ignores request errors and empty results; only a non-"0" code
     * reaches the view, through ResultUtil.action.
     */
    @Override
    public void cityShareAdvert(String userId, String advertId, String cityShareAdvertId) {
        model.cityShareAdvert(userId, advertId, cityShareAdvertId, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                } else if (ResultUtil.action(view, result)) return;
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

}
