/*
 * Displays the current lucky city or area, its owner's name and avatar, the reward total and a
 * countdown. The data is queried on every resume, on pull-to-refresh, on a tap of the refresh text
 * and when the countdown ends. queryLuckyAreaSuccess stores the result, fills the views and
 * replaces the CountDownTimer, which formats the remaining time as HH:MM:SS. The right menu opens
 * one of two center screens depending on the stored info's type. A banner ad is created in
 * onCreate and released, together with the timer and the avatar load, in onDestroy.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.LuckCityInfo;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.presenter.LuckCityPresenter;
import com.garberex.dida.presenter.viewInterface.ILuckCityView;
import com.garberex.dida.ui.CityofArea.CityOfAreaCenterActivity;
import com.garberex.dida.ui.CityofCity.CityOfCityCenterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class LuckCityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,CommonActionListener,ILuckCityView.View {

    @BindView(R.id.luck_city_user_head_clv)
    CircleImageView cityUserHeadClv;
    @BindView(R.id.tv_luck_city_username)
    TextView tvCityUsername;
    @BindView(R.id.tv_luck_city_name)
    TextView tvLuckCityName;
    @BindView(R.id.srl_luck_city)
    SwipeRefreshLayout srlLuckCity;
    @BindView(R.id.tv_luck_city_refresh)
    TextView tvLuckCityRefresh;       //点击刷新
    @BindView(R.id.tv_luck_city_count_down)
    TextView tvLuckCityCountDown;
    @BindView(R.id.tv_luck_city_rewards)
    TextView tvLuckCityRewards;

    private ILuckCityView.ILuckCityPresenter presenter;

    /**
     * Null until the first non-null query result; action() does nothing while it is null.
     */
    private LuckCityInfo currentCityInfo;               //当前幸运城信息

    BannerView banner;
    ViewGroup bannerContainer;
    private String posId;

    /**
     * Boxed Integer constants that unbox in the long arithmetic of onTick; for example, hourMillis
     * is 1000*60*60 = 3,600,000.
     */
    private final Integer secondMillis = 1000;         //一秒
    private final Integer minuteMillis = secondMillis*60;         //一分
    private final Integer hourMillis =  minuteMillis*60;         //一小时

    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_city_layout);
        initView();
        setTitleText("幸运城主奖");
        showRightMenu("交易大厅",this);
        getBanner().loadAD();
    }

    /**
     * initData runs on every resume, including the first one after onCreate, so coming back to
     * this screen reloads the data.
     */
    @Override
    protected void onResume() {
        initData();
        super.onResume();
    }

    private void initData(){
        presenter.queryLuckyArea(MyApp.getUser_2().getDiandiToken());
    }

    private void initView() {
        srlLuckCity.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(),R.color.color_red_ff6464),
                                        ContextCompat.getColor(getApplicationContext(),R.color.color_yellow_fcde00),
                                        ContextCompat.getColor(getApplicationContext(),R.color.color_green_8ec31f),
                                        ContextCompat.getColor(getApplicationContext(),R.color.color_blue_4562e9));
        srlLuckCity.setOnRefreshListener(this);
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);

        // The presenter is created here, and onCreate always runs before the onResume that first
        // uses it.
        presenter = new LuckCityPresenter(this);
    }

    @OnClick({R.id.tv_luck_city_refresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_luck_city_refresh:
                // Runs the same query as onRefresh and the countdown's onFinish.
                presenter.queryLuckyArea(MyApp.getUser_2().getDiandiToken());
                break;
        }
    }

    /**
     * Creates the banner only when none exists or the stored position id differs from the fixed
     * one; on a mismatch the old view is removed and destroyed first. posId is null before the
     * first call, but the null-banner check short-circuits, so equals is never called on null.
     */
    private BannerView getBanner() {
        if (this.banner == null || !this.posId.equals("YOUR_BANNER_POS_ID")) {
            if(this.banner != null) {
                bannerContainer.removeView(this.banner);
                this.banner.destroy();
            }
            this.posId = "YOUR_BANNER_POS_ID";
            this.banner = new BannerView(this, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
            this.banner.setRefresh(2);
            this.banner.setADListener(new AbstractBannerADListener() {

                @Override
                public void onNoAD(AdError error) {
                    Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onADReceiv() {
                    Log.i("AD_DEMO", "ONBannerReceive");
                }
            });
            // The banner lives in bannerContainer, whose children onDestroy removes.
            this.bannerContainer.addView(this.banner);
        }
        return this.banner;
    }

    @Override
    protected void onDestroy() {
        bannerContainer.removeAllViews();
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        // Cancelling here stops onFinish from starting a query after the screen is gone.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        // The avatar is loaded with the application context, so its request is not tied to this
        // activity and is cleared from the view explicitly.
        Glide.clear(cityUserHeadClv);
        super.onDestroy();
    }

    @Override
    public void action() {
        if(currentCityInfo == null){
            return;
        }
        // Type 2 opens the city center screen; any other value opens the area center screen.
        if(currentCityInfo.getAreaOrCity() == 2){
            startActivity(new Intent(this,CityOfCityCenterActivity.class));
        }else{
            startActivity(new Intent(this,CityOfAreaCenterActivity.class));
        }
    }

    @Override
    public void queryLuckyAreaSuccess(LuckCityInfo luckCityInfo) {
        if(luckCityInfo != null){
            this.currentCityInfo = luckCityInfo;
            // City plus area when both are non-null (for example "A" and "B" give "AB"), otherwise
            // whichever one exists, otherwise fixed placeholder text.
            if (currentCityInfo.getCityName() != null && currentCityInfo.getAreaName() != null){
                tvLuckCityName.setText(currentCityInfo.getCityName()+currentCityInfo.getAreaName());
            }else if (currentCityInfo.getCityName() != null){
                tvLuckCityName.setText(currentCityInfo.getCityName());
            }else if(currentCityInfo.getAreaName() != null){
                tvLuckCityName.setText(currentCityInfo.getAreaName());
            }else{
                tvLuckCityName.setText("暂无幸运之城");
            }
            Glide.with(getApplicationContext()).load(currentCityInfo.getHeadPic())
                    .placeholder(R.drawable.icon_city)   //占位图
                    .dontAnimate()
                    .error(R.drawable.icon_city)     //加载失败
                    .diskCacheStrategy(DiskCacheStrategy.NONE)   //磁盘缓存
                    .into(cityUserHeadClv);
            if(currentCityInfo.getUserName() != null){
                tvCityUsername.setText(currentCityInfo.getUserName());
            }else{
                tvCityUsername.setText("暂无幸运城主");
            }
            tvLuckCityRewards.setText(currentCityInfo.getTotalMoney());
            if(currentCityInfo.getCountDown() >0){
                // The countdown view is disabled whenever a positive countdown arrives; nothing in
                // this class enables it again.
                tvLuckCityCountDown.setEnabled(false);
            }
            try {
                // Any running timer is cancelled before a new one is made, so repeated queries
                // never leave two timers writing the same view.
                if (timer != null){
                    timer.cancel();
                    timer = null;
                }
                // A zero or negative countdown leaves no timer running, and the view keeps its
                // last text.
                if (currentCityInfo.getCountDown() <= 0){
                    return;
                }
                // The countdown value is used as milliseconds, with a tick every second.
                timer = new CountDownTimer(currentCityInfo.getCountDown(),secondMillis){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,725,000 ms gives hour 1, minute (3,725,000-3,600,000)/60,000
                        // = 2 and second (125,000-120,000)/1000 = 5, which displays as "01:02:05".
                        // Values of 100 hours or more print with extra digits.
                        Long hour = millisUntilFinished / hourMillis;
                        Long minute = (millisUntilFinished - hour * hourMillis) / minuteMillis;
                        Long second = (millisUntilFinished - hour * hourMillis - minute * minuteMillis) / secondMillis;
                        tvLuckCityCountDown.setText(new StringBuilder().append(hour < 10 ? "0" : "").append(hour).append(":")
                                .append(minute < 10 ? "0" : "").append(minute).append(":")
                                .append(second < 10 ? "0" : "").append(second).toString());
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the data is queried again, so fresh data can start a
                        // new countdown.
                        presenter.queryLuckyArea(MyApp.getUser_2().getDiandiToken());
                    }
                }.start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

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

    @Override
    public void onRefresh() {
        presenter.queryLuckyArea(MyApp.getUser_2().getDiandiToken());
        // The refresh indicator is hidden immediately, not when the query answers.
        srlLuckCity.setRefreshing(false);
    }
}
