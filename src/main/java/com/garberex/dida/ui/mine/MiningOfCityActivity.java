/*
 * Screen that takes a province, city, area and area code from the launching intent, shows a
 * pull-to-refresh layout and a banner ad, and works out an area code for the city. On every
 * resume, a fixed table of city names supplies the code first. If the code is still empty, an
 * asynchronous geocoding search by city name runs, and onGeocodeSearched stores the code or shows
 * a "not yet open" message. The banner is built once by getBanner, loaded at the end of onCreate
 * and destroyed in onDestroy.
 */
package com.garberex.dida.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.utils.StringUtils;

public class MiningOfCityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.srl_ledian_city)
    SwipeRefreshLayout srlLedianCity;


    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    /**
     * Created lazily by getBanner, which also adds it to bannerContainer; released and cleared in
     * onDestroy.
     */
    BannerView banner;

    /**
     * Placement id the current banner was built for; it stays null until getBanner first runs.
     */
    private String posId;

    private int cityLevel = 0;

    private int isOpenCity = 0;

    /**
     * 省
     */
    private String province;
    /**
     * 区域码
     */
    private String adcode;

    /**
     * 市
     */
    private String city;

    /**
     * 区
     */
    private String area;

    private CityofCityCloumn cityofCityCloumn;

    /**
     * 搜索 转换 坐标  对象
     */
    private GeocodeSearch geocodeSearch;

    /**
     * 设置查询地址，设置查询条件
     */
    private GeocodeQuery geocodeQuery;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineofcity_layout);
        hintTitle();
        initView();
        initListener();
        // Each extra is read only when present, so a missing one leaves its field null; an adcode
        // extra can still be overwritten by the fixed table on resume.
        if (getIntent().hasExtra("province")) {
            province = getIntent().getStringExtra("province");
        }

        if (getIntent().hasExtra("city")) {
            city = getIntent().getStringExtra("city");
        }

        if (getIntent().hasExtra("area")) {
            area = getIntent().getStringExtra("area");
        }

        if (getIntent().hasExtra("adcode")) {
            adcode = getIntent().getStringExtra("adcode");
        }
        // Runs after the extras are read and the views are bound; getBanner attaches the banner to
        // bannerContainer before loadAD is called on it.
        getBanner().loadAD();
    }

    /**
     * 获取区域码
     */
    private void switchProblemCitys() {
        // A null or empty city skips the table and leaves adcode as it is.
        if (!StringUtils.isEmpty(city)) {
            // A listed name overwrites adcode even when the intent supplied one; for example city
            // "上海市" sets "310100", so initData then sends no geocode request. Unlisted names leave
            // adcode unchanged.
            switch (city) {
                case "香港":
                    adcode = "810000";
                    break;
                case "澳門":
                    adcode = "820000";
                    break;
                //直辖市
                case "北京市":
                    adcode = "110100";
                    break;
                case "天津市":
                    adcode = "120100";
                    break;
                case "上海市":
                    adcode = "310100";
                    break;
                case "重庆市":
                    adcode = "500100";
                    break;
                case "山南市":
                    adcode = "540500";
                    break;
                case "那曲市":
                    adcode = "540600";
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen retries the lookup for as long as
        // adcode is still empty.
        initData();
        super.onResume();
    }

    /*****************
     * 请求区域码
     **************************/

    private void initData() {
        //区域码获取
        switchProblemCitys();

        // A lookup is made only when neither the intent nor the table gave a code; the answer
        // arrives later in onGeocodeSearched, so adcode stays empty until then.
        if (StringUtils.isEmpty(adcode)) {

            requestAdCode();
        }

    }

    /**
     * 根据城市名称获取城市ID
     */
    private void requestAdCode() {

        // The search object and its listener are created once and reused; the query is also
        // reused, with its city and location name reset to the current city on each call.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }

        if (geocodeQuery == null) {
            geocodeQuery = new GeocodeQuery(city, city);
        } else {
            geocodeQuery.setCity(city);
            geocodeQuery.setLocationName(city);
        }

        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }


    private void initListener() {

    }

    private void initView() {


        srlLedianCity.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464),
                ContextCompat.getColor(getApplicationContext(), R.color.color_yellow_fcde00),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9));
        srlLedianCity.setOnRefreshListener(this);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }



        private BannerView getBanner() {
            // banner is tested first, so the null posId of the first call is never dereferenced;
            // the first call builds the banner, and later calls find the same posId and return the
            // existing view.
            if (banner == null || !posId.equals("6050747070335128")) {
                if (banner != null) {
                    // An old banner is detached and destroyed before it is replaced, so the
                    // container never holds two.
                    bannerContainer.removeView(banner);
                    banner.destroy();
                }
                posId = "6050747070335128";
                banner = new BannerView(this, ADSize.BANNER, "1107755613", "6050747070335128");
                banner.setRefresh(2);
                banner.setADListener(new AbstractBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(
                                "AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s",
                                        adError.getErrorCode(), adError.getErrorMsg()));
                    }

                    @Override
                    public void onADReceiv() {
                        Log.i("AD_DEMO", "ONBannerReceive");
                    }


                });
                bannerContainer.addView(banner);
            }
            return banner;
        }

        @Override
        protected void onDestroy () {
            // The container is emptied and the banner destroyed and nulled before super.onDestroy,
            // so getBanner would build a new one if called again.
            bannerContainer.removeAllViews();
            if (banner != null) {
                banner.destroy();
                banner = null;
            }
            super.onDestroy();
        }

        @Override
        public void onRegeocodeSearched (RegeocodeResult regeocodeResult,int i){

        }

        /**
         * 根据城市名称 获取adCode回调
         *
         * @param geocodeResult
         * @param rCode
         */
        @Override
        public void onGeocodeSearched (GeocodeResult geocodeResult,int rCode){
            // Only code 1000 is handled; any other code, an empty address list or no matching
            // address falls through to the message below.
            if (rCode == 1000) {
                for (int i = 0; i < geocodeResult.getGeocodeAddressList().size(); i++) {
                    // The first address whose city contains the requested name wins, and the early
                    // return skips the message; for example city "北京" matches an address city
                    // "北京市".
                    if (cityLevel == 0 && geocodeResult.getGeocodeAddressList().get(i).getCity().contains(city)) {
                        // The matched address's adcode is passed with 2 to
                        // StringUtils.getSpIntField, and "00" is appended to that result.
                        this.adcode = StringUtils.getSpIntField(geocodeResult.getGeocodeAddressList().get(i).getAdcode(), 2) + "00";
                        return;
                    }
                }
            }
            showMsg(2, "暂未开放该区域");
        }

        @Override
        public void onRefresh () {
            // A pull sends no request; it only warns while adcode is empty and always stops the
            // spinner.
            if (StringUtils.isEmpty(adcode))
                showMsg(2, "暂未开放该区域");
            srlLedianCity.setRefreshing(false);
        }

    }
