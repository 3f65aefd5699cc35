/*
 * Image preview screen where a single tap asks, through a confirmation dialog, whether to save the
 * picture. When the dialog calls back, the screen sends a usage record to the server and writes
 * the bitmap from ScreenUtils.snapShotWithoutStatusBar to a JPEG file. A one-second flag stops
 * repeated taps from stacking dialogs, and resume and pause are reported to Umeng analytics.
 */
package com.garberex.dida.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.oruit.oruitkey.OruitMD5;
import com.umeng.analytics.MobclickAgent;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Result;
import com.garberex.dida.network.RetrofitUtils;
import com.garberex.dida.utils.BitmapUtils;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyImagePreviewSaveDelActivity extends ImagePreviewBaseActivity implements DialogUtils.DialogActionListner{

    /**
     * Rebuilt on every save as "ledianPic" followed by the current time in milliseconds and
     * ".jpg", so saves in different milliseconds never share a name.
     */
    private String mPictureFileName;
    /**
     * Passed to BitmapUtils together with the file name when the JPEG is written.
     */
    private final String mCacheFileName = "Dida";

    /**
     * Written on the UI thread and cleared on the Timer's own thread, hence volatile.
     */
    private volatile boolean isSave;
    private boolean isSaved;
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onImageSingleTap() {
        // The first tap sets the flag and opens the dialog; any tap in the following second shows
        // a toast instead.
        if (!isSave) {
            isSave = true;
            DialogUtils.hintTextDialog(this, "图片保存", "确认保存当前图片", this);
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isSave = false;
                    // Cancelling the timer from inside its only task ends the timer's background
                    // thread after this single run.
                    timer.cancel();
                }
            };
            timer.schedule(task, 1000);    // 1秒内不能重复点击
        } else {
            ToastUtils.showInfoSingleMsg(getApplicationContext(), "请勿重复点击保存图片！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void actionString(String action) {
        // 乐点记录用户行为
        ledianRecode();
        // The record request is already running asynchronously here; its outcome has no effect on
        // the snapshot or the file write.
        Bitmap bitmap = ScreenUtils.snapShotWithoutStatusBar(this);
        mPictureFileName = "ledianPic" + System.currentTimeMillis() + ".jpg";
        // 将截图存储为JPG文件
        ToastUtils.showSuccessSingleMsg(this, "当前图片保存成功！\n" + BitmapUtils.writeBimapToJPGFile(bitmap, mPictureFileName, mCacheFileName, 100));
    }

    private void ledianRecode(){
        // Request fields are the user's token, the interface version and "param", a JSON string of
        // fixed values.
        Map<String,String> params = new HashMap<>();
        params.put("diandiToken", MyApp.getUser_2().getDiandiToken());
        params.put("Infversion", "1.0");

        JSONObject param = new JSONObject();
        param.put("userOrOfficialPacket", 1);
        param.put("stopTime", 2);
        param.put("isClickPic", 1);
        param.put("isKeepPic", 1);
        param.put("clickAdvert", 2);
        param.put("closeAdvent", 2);
        param.put("recordType", 1);
        params.put("param", param.toJSONString());
        // 签名：按字段排序后的参数串加签名密钥，取大写MD5
        String sign = JSONObject.toJSONString(params, SerializerFeature.SortField);
        sign+="YOUR_SIGN_KEY";
        sign= OruitMD5.getMD5UpperCaseStr(sign);
        // Network work runs on the io scheduler and callbacks run on the main thread; all four
        // callbacks are empty, so neither the result nor an error changes the screen.
        RetrofitUtils.getApiService().ledianRecord(sign, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
