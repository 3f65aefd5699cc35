/*
 * Entry screen with four rows that open the held-list, sold-list, trade-center and daily-salary
 * pages, plus a banner ad. onCreate sets the layout, makes this activity the click listener of all
 * four rows, and loads the banner that getBanner places in bannerContainer. onClick maps each row
 * id to its own Intent. onDestroy empties the container and destroys the banner before the base
 * class tears down.
 */
package com.garberex.dida.ui.CityofArea;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.ui.activity.SignEverydayActivity;

public class MyCityOfAreaActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    @BindView(R.id.ll_mine_own)
    LinearLayout llMineOwn;
    @BindView(R.id.ll_mine_sold)
    LinearLayout llMineSold;
    @BindView(R.id.ll_trade_center)
    LinearLayout llTradeCenter;
    @BindView(R.id.ll_everyday_salary)
    LinearLayout llEverydaySalary;

    private String adcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cityofarea);
        initView();
        initListener();
        setTitleText("我的小城");

        // getBanner has already added the banner to the container, so the ad loads into a view
        // that is on screen.
        getBanner().loadAD();
    }

    private void initListener() {
        llMineOwn.setOnClickListener(this);
        llMineSold.setOnClickListener(this);
        llTradeCenter.setOnClickListener(this);
        llEverydaySalary.setOnClickListener(this);
    }

    private void initView() {

    }

    BannerView bannerView;
    private String posId;
    /**
     * Returns the existing banner only when there is one and posId still matches the id it was
     * built with. Otherwise it removes and destroys any old banner, then builds, adds and returns
     * a new one. On the first call bannerView is null, so the posId.equals check is skipped and
     * never sees the null posId.
     */
    private BannerView getBanner() {
        if (bannerView != null && posId.equals("YOUR_BANNER_POS_ID")) {
            return bannerView;
        }
        if (bannerView!= null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }

        posId = "YOUR_BANNER_POS_ID";
        this.bannerView = new BannerView(this, ADSize.BANNER, "YOUR_AD_APP_ID", "YOUR_BANNER_POS_ID");
        bannerView.setRefresh(2);
        // The listener only logs: a failed load with its error code and message, and the receipt
        // of an ad.
        bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError e) {
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", e.getErrorCode(), e.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(bannerView);
        return bannerView;
    }

    @Override
    protected void onDestroy() {
        // The banner is taken out of the container before it is destroyed. Nulling bannerView
        // means a later getBanner call would build a fresh banner rather than reuse the destroyed
        // one.
        bannerContainer.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 我持有的小城
            case R.id.ll_mine_own:
                Intent intent = new Intent(this,MyCityOfAreaListActivity.class);
                // cityType selects the list that MyCityOfAreaListActivity shows: 1 for the held
                // entry here, 2 for the sold entry below.
                intent.putExtra("cityType",1);
                startActivity(intent);
                break;
            // 我出售的小城
            case R.id.ll_mine_sold:
                Intent intent2 = new Intent(this,MyCityOfAreaListActivity.class);
                intent2.putExtra("cityType",2);
                startActivity(intent2);
                break;
            // 交易中心
            case R.id.ll_trade_center:
                startActivity(new Intent(this,CityOfAreaCenterActivity.class));
                break;
            // 城主每日薪水
            case R.id.ll_everyday_salary:
                Intent intent3 = new Intent(this, SignEverydayActivity.class);
                // Opens SignEverydayActivity with its htmladdresstype extra set to castellanTask.
                intent3.putExtra("htmladdresstype","castellanTask");
                startActivity(intent3);
                break;
        }
    }
}
