/*
 * Shows the details of one red packet and holds the user on the page until a reading countdown
 * ends. onCreate reads the packet id, record id and an entry flag from the intent, then starts one
 * of two ad paths (a Baidu native request or a GDT express ad) and asks the presenter for the
 * packet detail, which comes back through getRedPacketDetailSuccess. The countdown starts only
 * from an ad-load or ad-fail callback, and only while isQuit is false. isQuit is shared by the
 * timer, the click handler and onBackPressed. It decides whether leaving is allowed, and it
 * becomes true when the activity is opened from the record list or when the countdown finishes.
 */
package com.garberex.dida.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.RedPakcetDetail;
import com.garberex.dida.presenter.RedPacketDetailGFPresenter;
import com.garberex.dida.presenter.viewInterface.IRedPacketDetailGFView;
import com.garberex.dida.utils.MyTimeCount;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailGFActivity extends BaseActivity implements View.OnClickListener,
        NativeExpressAD.NativeExpressADListener, IRedPacketDetailGFView.View {

    private static final String TAG = "FeedH5LunBoActivity";
    @BindView(R.id.red_packet_title)
    TextView redPacketTitle;
    @BindView(R.id.tv_millis)
    TextView tvMillis;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.red_packet_amount)
    TextView redPacketAmount;
    @BindView(R.id.red_packet_coinAmount)
    TextView redPacketCoinAmount;
    @BindView(R.id.tv_redPacket_totalGrabCount)
    TextView tvRedPacketTotalGrabCount;
    @BindView(R.id.get_user_head_clv)
    CircleImageView getUserHeadClv;
    @BindView(R.id.get_user_head_clv1)
    CircleImageView getUserHeadClv1;
    @BindView(R.id.get_user_head_clv2)
    CircleImageView getUserHeadClv2;
    @BindView(R.id.get_user_head_clv3)
    CircleImageView getUserHeadClv3;
    @BindView(R.id.rl_open_users)
    RelativeLayout rlOpenUsers;

    @BindView(R.id.ll_go_to_coin)
    LinearLayout llGoToCoin;
    @BindView(R.id.send_area)
    TextView sendArea;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Built in initView. It must exist before initData, because initData ends with the detail
     * request and the ad callbacks report through it.
     */
    private IRedPacketDetailGFView.IRedPacketDetailGFPresenter presenter;

    private String id;
    private String recordId;
    private RedPakcetDetail redPakcetDetail;
    @BindView(R.id.rl_content_ad)
    RelativeLayout rlContentAd;
    /**
     * Once true, the back key and iv_go_back close the page. Before that, a back press only shows
     * the reminder toast.
     */
    private boolean isQuit;
    /**
     * Holds the first Baidu response so htmlHandler can read its WebView after the message is
     * posted.
     */
    private NativeResponse mNrAd;
    /**
     * The message code htmlHandler checks for. It is a mutable static whose value is 0.
     */
    private static int SHOW_HTML = 0x00;
    /**
     * Screen density, set in initData before fetchAd and used to scale the Baidu request size. For
     * example, a density of 2.0 gives a 720 by 500 pixel request.
     */
    private float density;
    @BindView(R.id.iv_defailt_ad)
    ImageView ivDefailtAd;
    List<NativeResponse> nativeResponseList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_detail_gf);
        hintTitle();
        // Both extras must be present. If either is missing, id and recordId stay null, only an
        // error message is shown, and loading still continues below.
        if (getIntent().hasExtra("redPacketDetailUserId") && getIntent().hasExtra("redPacketDetailUserRecordId")) {
            id = getIntent().getStringExtra("redPacketDetailUserId").trim();
            recordId = getIntent().getStringExtra("redPacketDetailUserRecordId").trim();
        } else {
            showMsg(2, "红包信息加载失败，请退出重进！");
        }
        if (getIntent().hasExtra("fromRedPacketRecord")) {
            isQuit = getIntent().getBooleanExtra("fromRedPacketRecord", false);
        }
        initView();
        initData();
        initListener();


        // Picks which control the header shows. An activity opened from the record list shows the
        // back icon at once, while any other entry shows the countdown text.
        if (isQuit) {
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
        } else {
            tvMillis.setVisibility(View.VISIBLE);
            ivGoBack.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for 6000 ms with 1000 ms ticks. It is started only from the ad callbacks, so it does
     * not run if neither ad path reports back.
     */
    final MyTimeCount timeCount = new MyTimeCount(6000, 1000, new MyTimeCount.TimeCountListener() {
        @Override
        public void everySecond(long millisUntilFinished) {
            // Integer division truncates, so 4300 ms left shows "4秒".
            tvMillis.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void finish() {
            // The countdown has ended, so the page can now be left. The presenter is also sent a
            // record call whose fixed arguments differ from the ad click and close calls only in
            // the fifth and sixth values.
            isQuit = true;
            ivGoBack.setVisibility(View.VISIBLE);
            tvMillis.setVisibility(View.GONE);
            presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "2", "2", 2, 2, 2, 2, 1);
        }
    });

    private void initListener() {

    }

    private void initData() {
        redPacketTitle.setText("红包详情");
        // An advertType of 3 selects the Baidu path, which needs density first. Any other value
        // uses the GDT express ad, loading one ad.
        if (MyApp.getShared().getInt("advertType") == 3) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            density = dm.density;
            fetchAd(this);
        } else {
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), "YOUR_GDT_APP_ID",
                    "YOUR_GDT_POS_ID", this);
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());

            // 加载广告
            nativeExpressAD.loadAD(1);
        }
        presenter.getRedPacketDetail(MyApp.getUser_2().getDiandiToken(), id, recordId);
    }

    /**
     * In the GDT library, -1 and -2 request full width and automatic height.
     */
    private ADSize getMyADSize() {
        int width = -1;
        int height = -2;

        return new ADSize(width, height);
    }

    private void initView() {
        // ButterKnife also binds this field to the same id, so the lookup returns the same view.
        ivDefailtAd = (ImageView) findViewById(R.id.iv_defailt_ad);
        presenter = new RedPacketDetailGFPresenter(this);
    }

    @Override
    public void getRedPacketDetailSuccess(RedPakcetDetail redPakcetDetail) {
        this.redPakcetDetail = redPakcetDetail;
        setData(redPakcetDetail);
    }

    /**
     * Maps regionType 0 to 4 onto the coverage labels. Any other value hides the label. Up to four
     * grabber avatars are loaded, each shown only if the list has that many entries: a list of 2
     * fills getUserHeadClv and getUserHeadClv1 and leaves the other two untouched. Only the first
     * avatar is disk-cached.
     */
    private void setData(RedPakcetDetail redPakcetDetail) {
        switch (redPakcetDetail.getRegionType()) {
            case 0:
                sendArea.setText("一公里");
                break;
            case 1:
                sendArea.setText("全区");
                break;
            case 2:
                sendArea.setText("全市");
                break;
            case 3:
                sendArea.setText("全省");
                break;
            case 4:
                sendArea.setText("全国");
                break;
            default:
                sendArea.setVisibility(View.GONE);
                break;
        }
        redPacketAmount.setText("" + redPakcetDetail.getAmount());
        redPacketCoinAmount.setText("" + redPakcetDetail.getCoinCount());
        // A null or empty list skips the grab count and every avatar, leaving them in whatever
        // state the layout gives them.
        if (redPakcetDetail.getUserHeadPicList() != null && redPakcetDetail.getUserHeadPicList().size() > 0) {
            tvRedPacketTotalGrabCount.setVisibility(View.VISIBLE);
            List<String> userHeadPicList = redPakcetDetail.getUserHeadPicList();
            getUserHeadClv.setVisibility(View.VISIBLE);
            Glide.with(this.getApplicationContext())
                    .load(userHeadPicList.get(0))
                    .placeholder(R.drawable.icon_circle_ledian)
                    .dontAnimate()
                    .error(R.drawable.icon_circle_ledian)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(getUserHeadClv);
            if (userHeadPicList.size() > 1) {
                getUserHeadClv1.setVisibility(View.VISIBLE);
                Glide.with(this.getApplicationContext())
                        .load(userHeadPicList.get(1))
                        .placeholder(R.drawable.icon_circle_ledian)
                        .dontAnimate()
                        .error(R.drawable.icon_circle_ledian)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(getUserHeadClv1);
                if (userHeadPicList.size() > 2) {
                    getUserHeadClv2.setVisibility(View.VISIBLE);
                    Glide.with(this.getApplicationContext())
                            .load(userHeadPicList.get(2))
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(getUserHeadClv2);
                    if (userHeadPicList.size() > 3) {
                        getUserHeadClv3.setVisibility(View.VISIBLE);
                        Glide.with(this.getApplicationContext())
                                .load(userHeadPicList.get(3))
                                .placeholder(R.drawable.icon_circle_ledian)
                                .dontAnimate()
                                .error(R.drawable.icon_circle_ledian)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(getUserHeadClv3);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int what, String msg) {
        showMsg(what, msg);
        // Any non-zero message code shows the back icon. isQuit is left unchanged, so the system
        // back key still shows the reminder until the countdown finishes.
        if (what != 0) {
            tvMillis.setVisibility(View.GONE);
            ivGoBack.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_go_to_coin, R.id.tv_millis, R.id.iv_go_back, R.id.rl_open_users})
    @Override
    public void onClick(View v) {
        // rl_open_users is bound to this method but has no case here, so clicking it does nothing.
        switch (v.getId()) {
            case R.id.ll_go_to_coin:
                startActivity(new Intent(this.getApplicationContext(), UserLedianCoinActivity.class));
                break;
            case R.id.tv_millis:
                // While the countdown runs, tapping the seconds text only repeats the reminder.
                // Once isQuit is true, it swaps to the back icon.
                if (isQuit) {
                    tvMillis.setVisibility(View.GONE);
                    ivGoBack.setVisibility(View.VISIBLE);
                } else {
                    showMsg(0, "阅读完全文后，获得官方红包");
                }
                break;
            case R.id.iv_go_back:
                if (timeCount != null)
                    timeCount.cancel();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isQuit) {
            if (timeCount != null)
                timeCount.cancel();
            finish();
        } else {
            showMsg(0, "阅读完全文后，获得官方红包");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its finish callback cannot touch views or the presenter after
        // the page is gone.
        timeCount.cancel();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNoAD(AdError error) {
        // A failed GDT load still starts the countdown and shows the fallback image, so the page
        // can be left without an ad.
        if (!isQuit) {
            timeCount.start();
        }
        ivDefailtAd.setVisibility(View.VISIBLE);
    }

    /**
     * 广告加载成功，可在此回调中进行View相关的初始化操作
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        ViseLog.w("onADLoaded: " + adList.size());
        // Frees any earlier ad view and clears the container before adding the new one, so only
        // one express ad is attached at a time. Only the first entry of adList is used.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (rlContentAd.getVisibility() != View.VISIBLE) {
            rlContentAd.setVisibility(View.VISIBLE);
        }
        if (rlContentAd.getChildCount() > 0) {
            rlContentAd.removeAllViews();
        }

        nativeExpressADView = adList.get(0);
        rlContentAd.addView(nativeExpressADView);
        nativeExpressADView.render();
        if (!isQuit) {
            timeCount.start();
        }
    }

    // 渲染成功/失败回调
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // Reports an ad click through the presenter. This call differs from the close call only in
        // the fifth and sixth arguments.
        presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "2", "2", 2, 2, 1, 2, 1);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        presenter.ledianRecord(MyApp.getUser_2().getDiandiToken(), "2", "2", 2, 2, 2, 1, 1);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Sends a Baidu native request sized 360 by 250 density-independent units, scaled by density.
     * Both callbacks start the countdown before anything else, so even an empty result lets the
     * user leave later.
     */
    public void fetchAd(Activity activity) {
        BaiduNative baiduNative = new BaiduNative(activity, "YOUR_BAIDU_AD_PLACE_ID", new BaiduNative.BaiduNativeNetworkListener() {

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                if (!isQuit) timeCount.start();
                ivDefailtAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (!isQuit) timeCount.start();
                if (list == null || list.size() <= 0) {
                    return;
                }

                nativeResponseList = list;

                mNrAd = nativeResponseList.get(0);
                // HTML material is added through htmlHandler as the response's WebView. Any other
                // material type shows only the fallback image.
                if (mNrAd.getMaterialType() == NativeResponse.MaterialType.HTML) {
                    htmlHandler.sendEmptyMessage(SHOW_HTML);
                } else {
                    ivDefailtAd.setVisibility(View.VISIBLE);
                }

            }
        });
        baiduNative.makeRequest(new RequestParameters.Builder()
                .setWidth((int) (360 * density))
                .setHeight((int) (250 * density)).downloadAppConfirmPolicy(1)
                .build());


    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper.
     * It adds the WebView of mNrAd to the ad container and hides the fallback image.
     */
    Handler htmlHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_HTML) {
                WebView webView = mNrAd.getWebView();
                rlContentAd.addView(webView);
                ivDefailtAd.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };
}
