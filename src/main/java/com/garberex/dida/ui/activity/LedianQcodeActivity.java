/*
 * Shows a QR code for the user's share link and lets the user save a screenshot of the screen as a
 * JPG. On creation, the presenter is built and asked for the share URL using the current user's
 * token. Its success callback encodes the URL into a QR bitmap and shows it in the image view. The
 * right menu button calls action(), which snapshots the screen, writes the file, reports a record
 * to the server and shows a toast with the written path. A volatile flag, shared by the UI thread
 * and a Timer thread, blocks repeated saves for five seconds.
 */
package com.garberex.dida.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.encoding.EncodingHandler;
import com.oruit.oruitkey.OruitMD5;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Result;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.network.RetrofitUtils;
import com.garberex.dida.presenter.SharePresenter;
import com.garberex.dida.presenter.viewInterface.IShareContract;
import com.garberex.dida.utils.BitmapUtils;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LedianQcodeActivity extends BaseActivity implements CommonActionListener,IShareContract.View{

    @BindView(R.id.iv_qcode)
    ImageView ivQcode;
    @BindView(R.id.cv_head_image)
    CircleImageView cvUserHead;
    private TextView tvUserName;
    private String shareUrl;
    private String title;
    private String message;
    private String icon;
    private Bitmap mBitmap;

    private IShareContract.ISharePresenter presenter;

    /**
     * Set on the main thread in action() and cleared on a Timer thread five seconds later, so
     * volatile makes the reset visible across threads.
     */
    private volatile boolean  isSave;

    /**
     * Built on each save from the app's versionCode; for example, versionCode 12 gives
     * "DidaQcode12.jpg".
     */
    private String mPictureFileName;                //照片文件名
    private final String mCacheFileName = "DidaImage";                //缓存文件名

    private String strQcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledian_qcode);
        // initView must run before initData, because it creates the presenter that initData calls;
        // in the other order initData would throw a NullPointerException.
        initView();
        setTitleText("邀请好友");
        initData();
        // Registers this activity as the menu listener, so tapping the item runs action().
        showRightMenu("保存",this);
    }

    private void initData(){
        presenter.getShareUrl(MyApp.getUser_2().getDiandiToken());
    }

    private void initView() {
        presenter = new SharePresenter(this);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
    }



    @Override
    public void action() {
        if(!isSave){
            // The flag is set before the work starts, so a second tap inside the five-second
            // window gets the info toast instead of another snapshot.
            isSave = true;
            try {
                // Captures whatever the window shows, the QR image included, minus the status bar.
                Bitmap bitmap = ScreenUtils.snapShotWithoutStatusBar(this);
                mPictureFileName = "DidaQcode"+getPackageManager().getPackageInfo(getPackageName(),0).versionCode+".jpg";
                //截图保存为JPG文件
                String writePath = BitmapUtils.writeBimapToJPGFile(bitmap, mPictureFileName, mCacheFileName,100);
                ledianRecode();
                ToastUtils.showSuccessSingleMsg(LedianQcodeActivity.this, "分享二维码保存成功！" + writePath);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A one-shot Timer runs on its own thread; the task cancels its timer after resetting
            // the flag, so that thread ends.
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    isSave = false;
                    timer.cancel();
                }
            };
            timer.schedule(timerTask,5000);
        }else {
            ToastUtils.showInfoSingleMsg(getApplicationContext(), "请勿重复点击保存二维码！");
        }
    }

    /**
     * 上报乐点记录
     */
    private void ledianRecode() {
        // Request parameters are the user token, an interface version and a "param" entry holding
        // a JSON string of fixed integer codes.
        Map<String,String> map = new HashMap<>();
        map.put("diandiToken",MyApp.getUser_2().getDiandiToken());
        map.put("Infversion","1.0");
        JSONObject shareParams = new JSONObject();
        shareParams.put("shareType",3);
        shareParams.put("isKeepCode",1);
        shareParams.put("recordType",3);
        map.put("param",shareParams.toJSONString());
        // The sign is the upper-case MD5 of the map's JSON text with a key string appended, and it
        // is sent together with the same map, so changing any entry also changes the sign.
        String signStr = JSONObject.toJSONString(map, SerializerFeature.SortField)+"YOUR_PARTNER_KEY";
        String sign = OruitMD5.getMD5UpperCaseStr(signStr);
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread.
        RetrofitUtils.getApiService()
                .ledianRecord(sign,map)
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

    @Override
    public void getShareUrlSuccess(String title, String message, String icon, String shareUrl, double growRate, double reduceRate) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.shareUrl = shareUrl;
        // Encodes the share URL as a 400 by 400 QR bitmap and keeps it in mBitmap before
        // displaying it.
        this.mBitmap = EncodingHandler.createQRCode(shareUrl, 400,400,null);
        ivQcode.setImageBitmap(this.mBitmap);
    }

    @Override
    public void shareUrlSuccess() {

    }

    /**
     * The loading and message callbacks from the presenter pass straight through to BaseActivity's
     * dialog and message helpers.
     */
    @Override
    public void showLoading(String title) {
        showDialog(title);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int what, String msg) {
        showMsg(what,msg);
    }
}
