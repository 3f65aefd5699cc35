/*
 * Shows a menu of four entries, each opening another screen, plus a banner ad. onCreate finds the
 * four rows and the banner container, sets this activity as their click listener, then builds the
 * banner through getBanner and loads it. onDestroy takes the banner out of its container and
 * destroys it before the activity finishes tearing down.
 */
package com.garberex.dida.ui.CityofCity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.ui.activity.SignEverydayActivity;

public class MyCityOfCityActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llMineOwn;
    private LinearLayout llMineSold;
    private LinearLayout llTradeCenter;
    private LinearLayout llEverydaySalary;
    private String adcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cityofcity);
        initView();
        initListener();
        setTitleText("我的城市");
        getBanner().loadAD();
    }

    private void initListener() {
        llMineOwn.setOnClickListener(this);
        llMineSold.setOnClickListener(this);
        llTradeCenter.setOnClickListener(this);
        llEverydaySalary.setOnClickListener(this);
    }

    private void initView() {
        llMineOwn = (LinearLayout) findViewById(R.id.ll_mine_own);
        llMineSold = (LinearLayout) findViewById(R.id.ll_mine_sold);
        llTradeCenter = (LinearLayout) findViewById(R.id.ll_trade_center);
        llEverydaySalary = (LinearLayout) findViewById(R.id.ll_everyday_salary);
        // bannerContainer must be set here before getBanner runs, since getBanner adds the banner
        // to it.
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);

    }

    ViewGroup bannerContainer;
    BannerView bannerView;
    private String posId;
    /**
     * Builds a banner only when none exists or posId differs from the fixed id. posId is set to
     * that id when the banner is built, so later calls return the same view. On the first call
     * bannerView is null and the || stops before posId, which is still null, is read.
     */
    private   BannerView getBanner() {
        if (null == this.bannerView || (posId.equals("YOUR_BANNER_POS_ID") == false)) {
            if (null != this.bannerView) {
                bannerContainer.removeView(this.bannerView);
                this.bannerView.destroy();
            }
            posId = "YOUR_BANNER_POS_ID";
            this.bannerView = new BannerView(this, ADSize.BANNER, "YOUR_AD_APP_ID", posId);
            this.bannerView.setRefresh(2);
            // The listener only logs when no ad is available or an ad arrives.
            this.bannerView.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(AdError arg0) {
                    Log.i("AD_DEMO", "Banner onNoAD，eCode = " + arg0.getErrorCode() + ", eMsg = " + arg0.getErrorMsg());
                }

                @Override
                public void onADReceiv() {
                    Log.i("AD_DEMO", "ONBannerReceive");
                }
            });
            bannerContainer.addView(this.bannerView);
        }
        return this.bannerView;
    }

    @Override
    protected void onDestroy() {
        // The banner is removed and destroyed before super.onDestroy, and the field is nulled so a
        // later getBanner would build a new one.
        bannerContainer.removeAllViews();
        if (null != bannerView) {
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_own:
                Intent intentMineOwn = new Intent(this, MyCityOfCityListActivity.class);
                // The two entries open the same list screen and differ only in this cityType
                // value, 1 or 2.
                intentMineOwn.putExtra("cityType", 1);
                startActivity(intentMineOwn);
                break;
            case R.id.ll_mine_sold:
                Intent intentMineSold = new Intent(this, MyCityOfCityListActivity.class);
                intentMineSold.putExtra("cityType", 2);
                startActivity(intentMineSold);
                break;
            case R.id.ll_trade_center:
                Intent intentTradeCenter = new Intent(this, CityOfCityCenterActivity.class);
                startActivity(intentTradeCenter);
                break;
            case R.id.ll_everyday_salary:
                Intent intentEverydaySalary = new Intent(this, SignEverydayActivity.class);
                // The daily-task entry opens SignEverydayActivity with a fixed "htmladdresstype"
                // extra.
                intentEverydaySalary.putExtra("htmladdresstype", "castellanTask");
                startActivity(intentEverydaySalary);
                break;
        }
    }
}
