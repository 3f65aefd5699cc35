/*
 * Loads the city's data on every resume: initData first applies the fixed adcode table, then
 * either asks the presenter for the city or geocodes the city name to find its adcode.
 * getMaincitySuccess stores the result, clears and requests the lord's notice, and setData sets
 * the main button, whose tap handler repeats the same owner and lock checks. Lock and unlock
 * results come back through the presenter callbacks and reload the city. The province, city, area
 * and adcode fields are shared by all these paths and are handed to the linked screens through
 * putCityExtras. A banner ad is built once in onCreate and destroyed in onDestroy.
 */
package com.garberex.dida.ui.CityofCity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.user.myapplication.ChangeAddressPopwindow;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.entity.CityofCityInfo;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.PMap;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.ListSelectCardListener;
import com.garberex.dida.presenter.CityofCityPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityView;
import com.garberex.dida.ui.activity.CityRulesDetailActivity;
import com.garberex.dida.ui.activity.MarketActivity;
import com.garberex.dida.ui.mine.MiningOfCityActivity;
import com.garberex.dida.ui.view.LockListDialog;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows one city's lord, price, lock state and notice: the city-level twin of CityOfAreaActivity.
 * The city's adcode comes from the intent, a fixed table or geocoding of the city name; lock,
 * unlock and the other links go through CityofCityPresenter and the City* screens.
 */
public class CityOfCityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, CommonActionListener, ListSelectCardListener, ICityofCityView.View, DialogUtils.DialogNoLockCardListner {
    /**
     * Stays 0 for the whole life of this screen. The picker and geocoding callbacks act only at
     * this level.
     */
    private int cityLevel = 0;
    /**
     * Lock threshold, compared with the city's money. Only a server value above 20 replaces it.
     */
    private double isLockPrice = 2000;
    /**
     * Card range of a city (districts use "1").
     */
    private String areaRangeType = "2";
    private String province;
    private String city;
    private String area;
    /**
     * Set from the intent, the fixed table or geocoding. The picker sets it back to null so the
     * next load geocodes the newly chosen city.
     */
    private String adcode;
    @BindView(R.id.city_user_head_clv)
    CircleImageView cityUserHeadClv;
    @BindView(R.id.tv_city_username)
    TextView tvCityUsername;
    @BindView(R.id.tv_city_price)
    TextView tvCityPrice;
    @BindView(R.id.iv_edit_colum)
    ImageView ivEditColum;
    @BindView(R.id.city_user_column)
    LinearLayout cityUserColumn;
    @BindView(R.id.city_user_context)
    TextView cityUserContext;
    @BindView(R.id.ll_pic_0)
    LinearLayout llPic0;
    @BindView(R.id.iv_ad0)
    ImageView ivAd0;
    @BindView(R.id.iv_ad1)
    ImageView ivAd1;
    @BindView(R.id.iv_ad2)
    ImageView ivAd2;
    @BindView(R.id.ll_pic_3)
    LinearLayout llPic3;
    @BindView(R.id.iv_ad3)
    ImageView ivAd3;
    @BindView(R.id.iv_ad4)
    ImageView ivAd4;
    @BindView(R.id.iv_ad5)
    ImageView ivAd5;
    @BindView(R.id.ll_pic_6)
    LinearLayout llPic6;
    @BindView(R.id.iv_ad6)
    ImageView ivAd6;
    @BindView(R.id.iv_ad7)
    ImageView ivAd7;
    @BindView(R.id.iv_ad8)
    ImageView ivAd8;
    @BindView(R.id.city_user_linkUrl)
    TextView cityUserLinkUrl;
    @BindView(R.id.tv_city_record)
    TextView tvCityRecord;
    @BindView(R.id.tv_other_citys)
    TextView tvOtherCitys;
    @BindView(R.id.tv_this_city)
    TextView tvThisCity;
    @BindView(R.id.tv_more_tips)
    TextView tvMoreTips;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_city_mine)
    TextView tvCityMine;
    @BindView(R.id.srl_ledian_city)
    SwipeRefreshLayout srlLedianCity;
    /**
     * Holds only the banner view, which getBanner adds.
     */
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;

    /**
     * Created on the first geocoding and reused after that, with this activity as its listener.
     */
    private GeocodeSearch geocodeSearch;
    private GeocodeQuery geocodeQuery;
    /**
     * Null until the first successful load. Click handlers check it before using it.
     */
    private CityofCityInfo currentCityofCityInfo;
    /**
     * Reset to null on each city load, so the notice click shows the no-notice message until a new
     * notice arrives.
     */
    private CityofCityCloumn cityofCityCloumn;
    private LockListDialog lockListDialog;
    private ChangeAddressPopwindow mChangeAddressPopwindow;

    private ICityofCityView.ICityPresenter presenter;

    /**
     * Nothing loads here. The first load happens in onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView needs the bound views and creates the presenter, so it must run before onResume
        // calls initData.
        setContentView(R.layout.activity_cityofcity_layout);
        initView();
        setTitleText("城市领主");
        showRightMenu("交易大厅", this);
        // Each field is overwritten only when its extra is present, so missing extras leave the
        // field null.
        if (getIntent().hasExtra("province"))
            province = getIntent().getStringExtra("province");
        if (getIntent().hasExtra("city"))
            city = getIntent().getStringExtra("city");
        if (getIntent().hasExtra("area"))
            area = getIntent().getStringExtra("area");
        if (getIntent().hasExtra("adcode"))
            adcode = getIntent().getStringExtra("adcode");
        getBanner().loadAD();
    }

    /**
     * Cities whose adcode geocoding does not give (Hong Kong, Macau, the municipalities and a few
     * renamed prefectures) get a fixed value, as in MiningOfCityActivity.
     */
    private void switchProblemCitys() {
        if (StringUtils.isEmpty(city)) return;
        // Runs before every load and overrides even an adcode passed in the intent when the city
        // name matches the table. Names that do not match leave adcode unchanged.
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

    /**
     * Loads on every resume, so coming back from the exchange, lock or notice screens shows fresh
     * data.
     */
    @Override
    protected void onResume() {
        initData();
        super.onResume();
    }

    private void initData() {
        switchProblemCitys();
        // The adcode is trimmed only for this request. The field itself keeps any surrounding
        // spaces.
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode.trim());
        else {
            //没有adcode时根据城市名称地理编码查询
            requestAdCode();
        }
    }

    /**
     * Looks up the city's adcode from its name; onGeocodeSearched then loads the city.
     */
    private void requestAdCode() {
        // Without a city name there is nothing to geocode, so the area is reported as not yet
        // open.
        if (StringUtils.isEmpty(city)) {
            showMsg(2, "暂未开放该区域");
            return;
        }
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // The query object is reused, with both its city and its location name set to the city
        // name.
        if (geocodeQuery == null) {
            geocodeQuery = new GeocodeQuery(city, city);
        } else {
            geocodeQuery.setCity(city);
            geocodeQuery.setLocationName(city);
        }
        // Asynchronous: the result arrives in onGeocodeSearched, which makes the actual city
        // request.
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    private void initView() {
        srlLedianCity.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464),
                ContextCompat.getColor(getApplicationContext(), R.color.color_yellow_fcde00),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9));
        srlLedianCity.setOnRefreshListener(this);
        // All presenter results come back through the ICityofCityView.View methods of this
        // activity.
        presenter = new CityofCityPresenter(this);
    }

    /**
     * Puts the province, city, "area" and adcode extras (non-empty ones only) on intent.
     */
    private void putCityExtras(Intent intent) {
        // Empty values are not put at all, so a receiver that checks hasExtra, as onCreate here
        // does, treats them as absent.
        if (!StringUtils.isEmpty(province))
            intent.putExtra("province", province);
        if (!StringUtils.isEmpty(city))
            intent.putExtra("city", city);
        if (!StringUtils.isEmpty(area))
            intent.putExtra("area", area);
        if (!StringUtils.isEmpty(adcode))
            intent.putExtra("adcode", adcode);
    }

    @Override
    @OnClick({R.id.tv_city_record, R.id.tv_other_citys, R.id.tv_this_city, R.id.tv_more_tips, R.id.iv_edit_colum, R.id.city_user_column, R.id.tv_city_mine})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_city_record:
                intent = new Intent(this, CityOfCityRecordActivity.class);
                putCityExtras(intent);
                startActivity(intent);
                break;
            case R.id.tv_other_citys:
                showPopupWindowSelectAddress();
                break;
            // Mirrors the button states set in setData.
            case R.id.tv_this_city:
                // A tap before any city has loaded does nothing.
                if (currentCityofCityInfo == null)
                    break;
                //是自己的城市
                if (MyApp.getUser_2().getUserId() > 0 && MyApp.getUser_2().getUserId() == currentCityofCityInfo.getUserId()) {
                    // Confirming the unlock dialog arrives in action(false) through the
                    // DialogNoLockCardListner callback.
                    if (currentCityofCityInfo.getIsLock() == 2) {//已锁定解锁
                        DialogUtils.breakLockDialog(this, "城市解锁", "解锁后，需要再次使用锁城卡\n是否确认解锁该城市！", this);
                    } else {//锁定
                        // Below the threshold the tap does nothing. For example, money 1500
                        // against the default 2000 matches the unclickable owned state from
                        // setData.
                        if (currentCityofCityInfo.getMoney() >= isLockPrice) {
                            // The card list arrives in validCardListSuccess, which opens the card
                            // picker or the no-card dialog.
                            presenter.validCardList(MyApp.getUser_2().getDiandiToken(), 1, areaRangeType);//查询锁城卡列表
                        }
                    }
                } else {
                    // Non-owners may buy the city only while it is not locked.
                    if (currentCityofCityInfo.getIsLock() != 2) {
                        intent = new Intent(this, CityOfCityExchangeActivity.class);
                        putCityExtras(intent);
                        // currentMoney is passed only when positive, so the exchange screen gets
                        // no amount for a city valued at 0.
                        if (currentCityofCityInfo.getMoney() > 0)
                            intent.putExtra("currentMoney", currentCityofCityInfo.getMoney());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_more_tips:
                intent = new Intent(this, CityRulesDetailActivity.class);
                intent.putExtra("cityType", 2);
                startActivity(intent);
                break;
            case R.id.iv_edit_colum:
                intent = new Intent(this, MyCityOfCityCloumnsActivity.class);
                putCityExtras(intent);
                startActivity(intent);
                break;
            case R.id.city_user_column:
                // Both a missing notice and a notice without an id count as no published notice.
                if (cityofCityCloumn == null || StringUtils.isEmpty(cityofCityCloumn.getId())) {
                    showMsg(0, "暂无上架的城主公告");
                    return;
                }
                intent = new Intent(this, CityOfCityUserCloumnActivity.class);
                intent.putExtra("cityofCityCloumn", cityofCityCloumn);
                startActivity(intent);
                break;
            case R.id.tv_city_mine:
                intent = new Intent(this, MiningOfCityActivity.class);
                putCityExtras(intent);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出省市区选择框
     */
    private void showPopupWindowSelectAddress() {
        // The popup is created once and then reused. The current province, city and area are set
        // again before each show.
        if (mChangeAddressPopwindow == null) {
            mChangeAddressPopwindow = new ChangeAddressPopwindow(CityOfCityActivity.this, false);
        }
        mChangeAddressPopwindow.setAddress(province, city, area);
        mChangeAddressPopwindow.setBackgroundDrawable(new ColorDrawable(0));
        mChangeAddressPopwindow.setOutsideTouchable(true);
        mChangeAddressPopwindow.showAtLocation(tvOtherCitys, Gravity.BOTTOM, 0, 0);
        // The listener is set again on every show. Each new listener replaces the previous one and
        // reads the activity fields at tap time.
        mChangeAddressPopwindow
                .setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String district) {
                        // cityLevel is never changed from 0, so this branch always runs.
                        if (cityLevel == 0) {
                            if (StringUtils.isEmpty(city))
                                showMsg(2, "暂未开放该区域!");
                            else {
                                CityOfCityActivity.this.province = province;
                                CityOfCityActivity.this.city = city;
                                CityOfCityActivity.this.area = district;
                                // Clearing adcode makes initData geocode the new name, unless the
                                // fixed table in switchProblemCitys matches it first.
                                CityOfCityActivity.this.adcode = null;
                                initData();
                            }
                        }
                    }
                });
    }

    private String posId;
    BannerView banner;

    /**
     * Builds the banner once and adds it to the container; later calls reuse it.
     */
    private BannerView getBanner() {
        // A banner that already exists with the same position id is returned as it is. Otherwise
        // the old one is removed and destroyed before a new one is built.
        if (this.banner != null && posId.equals("YOUR_BANNER_POS_ID")) {
            return this.banner;
        }
        if (this.banner != null) {
            this.bannerContainer.removeView(this.banner);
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
        // The banner is added to the container here, so loadAD in onCreate fills a view that is
        // already attached.
        this.bannerContainer.addView(this.banner);
        return this.banner;
    }

    @Override
    protected void onDestroy() {
        // Views are removed before the banner is destroyed, and Glide requests on the nine ad
        // images are cleared so they cannot load into views of a destroyed screen.
        bannerContainer.removeAllViews();
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        for (ImageView imageView : picViews()) {
            Glide.clear(imageView);
        }
        super.onDestroy();
    }

    /**
     * 交易大厅
     */
    @Override
    public void action() {
        // Opens the exchange hall from the right title menu registered in onCreate.
        startActivity(new Intent(this, CityOfCityCenterActivity.class));
    }

    /**
     * Clears the previous city's notice before requesting the notice for this adcode.
     */
    @Override
    public void getMaincitySuccess(CityofCityInfo currentCityofCityInfo) {
        // The notice fields are cleared and the notice is requested even when the info is null. A
        // null info leaves the previous city's name, lord and button on screen.
        cityofCityCloumn = null;
        // The notice request uses the adcode untrimmed, while getMaincity sends it trimmed.
        presenter.queryUserNotice(MyApp.getUser_2().getDiandiToken(), adcode, 1);
        cityUserContext.setText("");
        cityUserLinkUrl.setText("");
        llPic0.setVisibility(View.GONE);
        if (currentCityofCityInfo != null) {
            this.currentCityofCityInfo = currentCityofCityInfo;
            setData();
        }
    }

    @Override
    public void queryUserNoticeSuccess(List<CityofCityCloumn> cityofCityCloumns) {
        // Only the first notice is shown. An empty or null list leaves the fields cleared by
        // getMaincitySuccess.
        if (cityofCityCloumns != null && cityofCityCloumns.size() > 0) {
            this.cityofCityCloumn = cityofCityCloumns.get(0);
            setCloumn();
        }
    }

    /**
     * Debug check of the server's region names against the picker's table; logs the missing ones.
     */
    @Override
    public void mainCityTestSuccess(List<PMap> pMaps) {
        // Only works after the picker has been opened once, because the picker supplies the table.
        if (mChangeAddressPopwindow == null || pMaps == null) return;
        JSONObject jsons = mChangeAddressPopwindow.initJsonData();
        List<PMap> problems = new ArrayList<>();
        String jsonStr = jsons.toString();
        for (PMap map : pMaps) {
            for (PMap map1 : map.getDownList()) {
                // The check is a substring search in the whole JSON text, so a name found anywhere
                // in the table counts as present.
                if (map1 == null || !jsonStr.contains(map1.getUpName())) {
                    problems.add(map1);
                }
            }
        }
        ViseLog.w("problems:", JSON.toJSONString(problems));
    }

    @Override
    public void validCardListSuccess(List<MyCardListResult> myCardListResults) {
        // A new dialog is built for each non-empty list, and the picked card comes back through
        // onSelecteClick.
        if (myCardListResults != null && myCardListResults.size() > 0) {
            lockListDialog = new LockListDialog(this, "选\t择\t锁\t城\t卡", myCardListResults, areaRangeType);
            lockListDialog.setListener(this);
        } else
            DialogUtils.noLockCardDialog(this, "温馨提示", "您还没有锁城卡\n无法使用锁城功能哦", this);
    }

    @Override
    public void lockMainCitySuccess() {
        // Reloads so the button and lock state show the new result.
        reload();
    }

    @Override
    public void unlockMainCityListSuccess() {
        reload();
    }

    /**
     * Unlike initData, this reuses the known adcode and skips both the fixed table and geocoding.
     */
    private void reload() {
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode.trim());
        else
            showMsg(2, "暂未开放该区域");
    }

    private void setCloumn() {
        // An empty notice keeps the blank text set in getMaincitySuccess.
        if (!StringUtils.isEmpty(cityofCityCloumn.getNotice()))
            cityUserContext.setText(cityofCityCloumn.getNotice());
        showAds(cityofCityCloumn.getPicMap());
        if (!StringUtils.isEmpty(cityofCityCloumn.getUrl())) {
            cityUserLinkUrl.setText(cityofCityCloumn.getUrl());
            cityUserLinkUrl.setVisibility(View.VISIBLE);
        } else {
            cityUserLinkUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Array index i is picture i, so indexes 0 to 2 belong to row llPic0, 3 to 5 to llPic3, and 6
     * to 8 to llPic6.
     */
    private ImageView[] picViews() {
        return new ImageView[]{ivAd0, ivAd1, ivAd2, ivAd3, ivAd4, ivAd5, ivAd6, ivAd7, ivAd8};
    }

    /**
     * Lays out at most nine pictures in three rows of three (llPic0, llPic3, llPic6). Rows past
     * the picture count are GONE; unused cells of a shown row are INVISIBLE so the others keep
     * their width.
     */
    private void showAds(List<CityofCityCloumn.PicObject> picObjects) {
        if (picObjects == null || picObjects.size() <= 0) {
            llPic0.setVisibility(View.GONE);
            return;
        }
        // For example, 5 pictures give a count of 5: llPic0 and llPic3 show, llPic6 is GONE, and
        // cells 5 to 8 are INVISIBLE. With 12 pictures the count is capped at 9.
        int count = Math.min(picObjects.size(), 9);
        llPic0.setVisibility(View.VISIBLE);
        llPic3.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
        llPic6.setVisibility(count > 6 ? View.VISIBLE : View.GONE);
        ImageView[] views = picViews();
        for (int i = 0; i < views.length; i++) {
            if (i < count) {
                views[i].setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(i).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(views[i]);
            } else {
                // INVISIBLE rather than GONE, so a partly filled row keeps the same cell widths as
                // a full one.
                views[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the city's name, lord and price, and sets the main button: lock / unlock for the
     * owner, buy for others unless the city is locked.
     */
    private void setData() {
        // Server values of 20 or less keep the current threshold. A value of 20 leaves 2000, and a
        // value of 50 sets 50 for this and later loads.
        if (currentCityofCityInfo.getIsLockPrice() > 20) {
            isLockPrice = currentCityofCityInfo.getIsLockPrice();
        }
        tvCityName.setText(currentCityofCityInfo.getCityName());
        Glide.with(getApplicationContext()).load(currentCityofCityInfo.getHeadPic()).placeholder(R.drawable.icon_city).dontAnimate().error(R.drawable.icon_city).diskCacheStrategy(DiskCacheStrategy.RESULT).into(cityUserHeadClv);
        tvCityUsername.setText(currentCityofCityInfo.getUserName());
        tvCityPrice.setText(currentCityofCityInfo.getMoney() + "");
        // The owner check matches the one in onClick, so the button label and what a tap does
        // agree.
        if (MyApp.getUser_2().getUserId() > 0 && MyApp.getUser_2().getUserId() == currentCityofCityInfo.getUserId()) {//已登陆，且是自己的
            ivEditColum.setVisibility(View.VISIBLE);
            // The money check comes before the lock check, so an owner below the threshold sees
            // the owned label and cannot tap, even while the city is locked.
            if (currentCityofCityInfo.getMoney() < isLockPrice) {//当前金额不足锁城价格不能锁定
                tvThisCity.setText("已拥有此城");
                tvThisCity.setClickable(false);
            } else if (currentCityofCityInfo.getIsLock() == 2) {
                tvThisCity.setText("解除锁定");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_gray_ff5002_20dp));
                tvThisCity.setClickable(true);
            } else {
                tvThisCity.setText("锁定此城");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_red_ff5002_20dp));
                tvThisCity.setClickable(true);
            }
        } else {
            ivEditColum.setVisibility(View.GONE);
            // A city locked by someone else cannot be bought, and onClick skips the exchange
            // screen in the same case.
            if (currentCityofCityInfo.getIsLock() == 2) {//被人锁定了，不能购买
                tvThisCity.setText("此城已锁定");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_gray_ff5002_20dp));
                tvThisCity.setClickable(false);
            } else {
                tvThisCity.setText("我要当城主");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_red_ff5002_20dp));
                tvThisCity.setClickable(true);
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
    public void msg(int action, String msg) {
        showMsg(action, msg);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Takes the first result whose city contains the city name; its adcode with the last two
     * digits set to 00 is the city's adcode.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only result code 1000 counts as success. Any other code falls through to the not-open
        // message.
        if (rCode == 1000) {//查询成功
            for (int i = 0; i < geocodeResult.getGeocodeAddressList().size(); i++) {
                String resultCity = geocodeResult.getGeocodeAddressList().get(i).getCity();
                // Takes the first address whose city name contains the chosen name and stops, so
                // later matches are ignored.
                if (cityLevel == 0 && resultCity != null && resultCity.contains(city)) {
                    // Sets the field before the request, so reload, refresh and the notice request
                    // use this derived adcode afterwards.
                    adcode = StringUtils.getSpIntField(geocodeResult.getGeocodeAddressList().get(i).getAdcode(), 2) + "00";
                    presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode);
                    return;
                }
            }
        }
        // Reached on a failed query or when no result's city contains the name.
        showMsg(2, "暂未开放该区域");
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode.trim());
        else
            showMsg(2, "暂未开放该区域");
        // The spinner stops right away, before the asynchronous load returns, because the
        // presenter's own loading dialog shows progress.
        srlLedianCity.setRefreshing(false);
    }

    /**
     * 选择锁城卡后，锁定当前城市
     */
    @Override
    public void onSelecteClick(MyCardListResult obj) {
        // A card without an id or a missing city is ignored. Success arrives in
        // lockMainCitySuccess, which reloads.
        if (currentCityofCityInfo != null && obj != null && !StringUtils.isEmpty(obj.getId())) {
            presenter.lockMainCity(MyApp.getUser_2().getDiandiToken(), currentCityofCityInfo.getId(), obj.getId(), areaRangeType);
        }
    }

    /**
     * true: no lock card, go to the market; false: the unlock was confirmed.
     */
    @Override
    public void action(boolean isMarket) {
        // Both dialogs report here: the no-card dialog with true and the unlock confirmation with
        // false.
        if (isMarket) {
            startActivity(new Intent(this, MarketActivity.class));
        } else if (currentCityofCityInfo != null) {
            presenter.unlockMainCity(MyApp.getUser_2().getDiandiToken(), currentCityofCityInfo.getId(), areaRangeType);
        }
    }
}
