/*
 * Shows one district's current holder, price and lock state, and lets the user open screens to
 * take over the district, lock or unlock it, edit the holder's notice, or pick another area. The
 * district is keyed by an adcode taken from the launching intent; when none is known, initData
 * geocodes the city and district names to get one before asking the presenter for the district
 * through getMaincity. Presenter results come back through the view callbacks: getMaincitySuccess
 * stores and renders the district, then requests the holder's notice, whose first entry fills the
 * text, link and up to nine pictures. The province, city, district and adcode fields are shared
 * state read by every reload and every navigation intent, and choosing another area in the popup
 * rewrites them and clears adcode.
 */
package com.garberex.dida.ui.CityofArea;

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
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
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
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.CityofAreaInfo;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.PMap;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.ListSelectCardListener;
import com.garberex.dida.presenter.CityofAreaPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaView;
import com.garberex.dida.ui.activity.CityRulesDetailActivity;
import com.garberex.dida.ui.activity.MarketActivity;
import com.garberex.dida.ui.view.LockListDialog;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own listener for pull-to-refresh, clicks, geocoding results, the presenter's
 * view callbacks, card selection and the no-card dialog, so every asynchronous answer arrives back
 * in one of the methods below.
 */
public class CityOfAreaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, CommonActionListener, ListSelectCardListener, ICityofAreaView.View, DialogUtils.DialogNoLockCardListner {
    /**
     * Only 0 is ever assigned in this class, and both the area popup handler and the geocode
     * handler act only when it is 0.
     */
    private int cityLevel = 0;//当前城区级别
    /**
     * Minimum district money needed before the lock button works; it starts at 2000 and setData
     * replaces it with the server's value when that value is above 20.
     */
    private double isLockPrice = 2000;
    /**
     * Sent unchanged to the card list request, the card dialog and the lock request, so all three
     * use the same range type.
     */
    private String areaRangeType = "1";
    private String province;
    private String city;
    private String district;
    /**
     * Key for every district request; it can come from the intent, the fixed table in
     * switchProblemCitys, or a geocode result, and it is cleared when a new area is picked.
     */
    private String adcode;
    @BindView(R.id.tv_city_record)
    TextView tvCityRecord;
    @BindView(R.id.tv_more_tips)
    TextView tvMoreTips;
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_city_username)
    TextView tvCityUsername;
    @BindView(R.id.city_user_head_clv)
    CircleImageView cityUserHeadClv;
    @BindView(R.id.tv_city_price)
    TextView tvCityPrice;
    @BindView(R.id.tv_other_citys)
    TextView tvOtherCitys;
    @BindView(R.id.tv_this_city)
    TextView tvThisCity;
    @BindView(R.id.srl_ledian_city)
    SwipeRefreshLayout srlLedianCity;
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
    @BindView(R.id.city_user_column)
    LinearLayout cityUserColumn;

    /**
     * Created lazily on the first geocode lookup and reused afterwards, with this activity
     * registered once as its listener.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Reused between lookups; requestAdCode overwrites its city and location name each time.
     */
    private GeocodeQuery geocodeQuery;
    private DistrictSearch districtSearch;
    private DistrictSearchQuery districtSearchQuery;
    private DistrictSearchQuery query;
    private DistrictSearch search;
    /**
     * Last non-null district returned by getMaincity; it stays null until the first success, and
     * the take-over or lock button ignores clicks until then.
     */
    private CityofAreaInfo currentCityofAreaInfo;
    /**
     * First notice of the district holder; reset to null on each district load so an older
     * district's notice cannot be opened after switching.
     */
    private CityofAreaCloumn cityofAreaCloumn;
    private LockListDialog lockListDialog;
    /**
     * Built on the first tap of the other-cities button and kept for later taps.
     */
    private ChangeAddressPopwindow mChangeAddressPopwindow;
    @BindView(R.id.iv_edit_colum)
    ImageView ivEditColum;

    /**
     * Created in initView, which onCreate runs before onResume makes the first request.
     */
    private ICityofAreaView.ICityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofarea_layout);
        // Must run before any request, because initView is where the presenter is created.
        initView();
        initListener();
        setTitleText("城市领主");
        // This activity is passed as the listener for the right-hand menu entry.
        showRightMenu("交易大厅", this);
        // The intent key "area" fills the district field; each value is read only when present, so
        // missing keys leave the field null.
        if (getIntent().hasExtra("province"))
            province = getIntent().getStringExtra("province");
        if (getIntent().hasExtra("city"))
            city = getIntent().getStringExtra("city");
        if (getIntent().hasExtra("area"))
            district = getIntent().getStringExtra("area");
        if (getIntent().hasExtra("adcode"))
            adcode = getIntent().getStringExtra("adcode");
        // Starts the banner ad once per creation; getBanner has already attached the view to its
        // container.
        getBanner().loadAD();
    }

    /**
     * Overwrites adcode with a fixed code for each district name listed here, even when an adcode
     * already exists; names not listed leave adcode untouched.
     */
    private void switchProblemCitys() {
        // Null or empty district names skip the table, since switching on a null String would
        // throw.
        if (StringUtils.isEmpty(district)) return;
        // Matching is exact text equality, so a district name written with different characters or
        // extra spaces falls to the default branch.
        switch (district) {
            case "抚顺县":
                adcode = "210421";
                break;
            case "张家港市":
                adcode = "320582";
                break;
            case "西貢區":
                adcode = "810015";
                break;
            case "油尖旺區":
                adcode = "810005";
                break;
            case "灣仔區":
                adcode = "810002";
                break;
            case "屯門區":
                adcode = "810011";
                break;
            case "黃大仙區":
                adcode = "810008";
                break;
            case "東區":
                adcode = "810003";
                break;
            case "南區":
                adcode = "810004";
                break;
            case "觀塘區":
                adcode = "810009";
                break;
            case "北區":
                adcode = "810013";
                break;
            case "離島區":
                adcode = "810018";
                break;
            case "荃灣區":
                adcode = "810010";
                break;
            case "葵青區":
                adcode = "810017";
                break;
            case "風順堂區":
                adcode = "820005";
                break;
            case "花地玛堂区":
                adcode = "820001";
                break;
            case "聖方濟各堂區":
                adcode = "820008";
                break;
            case "花王堂區":
                adcode = "820002";
                break;
            case "大堂區":
                adcode = "820004";
                break;
            case "嘉模堂區":
                adcode = "820006";
                break;
            case "望德堂區":
                adcode = "820003";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not only on creation, so coming back from the exchange, lock or
        // edit screens shows fresh data; it runs before super.onResume.
        initData();
        super.onResume();
    }

    private void initData() {
        // The fixed-code table runs first so its override is used before deciding between a direct
        // request and a geocode lookup.
        switchProblemCitys();
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode.trim());
        else {
            //没有adcode时根据省市区地理编码查询
            requestAdCode();
        }
    }

    /**
     * Looks up the chosen area by searching for the text city + district + "政府" within the city;
     * for city "A市" and district "B区" the query is "A市B区政府". The answer arrives later in
     * onGeocodeSearched.
     */
    private void requestAdCode() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Either a new query is made or the existing one is updated in place; both fields are set
        // each time so the query never keeps the previous area.
        if (geocodeQuery == null) {
            geocodeQuery = new GeocodeQuery(city + district + "政府", city);
        } else {
            geocodeQuery.setCity(city);
            geocodeQuery.setLocationName(city + district + "政府");
        }
        // Asynchronous; nothing is loaded here, and the adcode is set only if a result matches the
        // district.
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    private void initListener() {
    }

    private void initView() {
        // Four colours for the refresh spinner, taken from the application context.
        srlLedianCity.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464),
                ContextCompat.getColor(getApplicationContext(), R.color.color_yellow_fcde00),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9));
        // Pull-to-refresh calls onRefresh, which reloads the current adcode.
        srlLedianCity.setOnRefreshListener(this);
        presenter = new CityofAreaPresenter(this);
    }

    /**
     * ButterKnife routes taps on the six listed views here; each case reads the shared area fields
     * at the moment of the tap.
     */
    @Override
    @OnClick({R.id.tv_city_record,R.id.tv_other_citys, R.id.tv_this_city, R.id.tv_more_tips, R.id.iv_edit_colum, R.id.city_user_column})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Record screen receives only the non-empty area fields, under the same keys this
            // activity reads in onCreate.
            case R.id.tv_city_record:
                intent = new Intent(this, CityOfAreaRecordActivity.class);
                if (!StringUtils.isEmpty(province))
                    intent.putExtra("province", province);
                if (!StringUtils.isEmpty(city))
                    intent.putExtra("city", city);
                if (!StringUtils.isEmpty(district))
                    intent.putExtra("area", district);
                if (!StringUtils.isEmpty(adcode))
                    intent.putExtra("adcode", adcode);
                startActivity(intent);
                break;
            case R.id.tv_other_citys:
                showPopupWindowSelectAddress();
                break;
            // Ignored until a district has loaded, because the decision needs its holder, lock
            // state and money.
            case R.id.tv_this_city:
                if (currentCityofAreaInfo == null)
                    break;
                //是自己的城区
                if (MyApp.getUser_2().getUserId() > 0 && MyApp.getUser_2().getUserId() == currentCityofAreaInfo.getUserId()) {
                    // For the holder of a locked district, a confirmation dialog is shown with
                    // this activity as its listener.
                    if (currentCityofAreaInfo.getIsLock() == 2) {//已锁定解锁
                        DialogUtils.breakLockDialog(this, "城区解锁", "解锁后，需要再次使用锁城卡\n是否确认解锁该城区！", this);
                    } else {//锁定
                        // Example: with money 1500 and lock price 2000 nothing happens; with money
                        // 2500 the card list is requested and validCardListSuccess continues the
                        // flow.
                        if (currentCityofAreaInfo.getMoney() >= isLockPrice) {
                            presenter.validCardList(MyApp.getUser_2().getDiandiToken(), 1, areaRangeType);//查询锁城卡列表
                        }
                    }
                } else {
                    // For anyone else, the exchange screen opens only when the district is not in
                    // lock state 2; otherwise the tap does nothing.
                    if (currentCityofAreaInfo.getIsLock() != 2) {//can to exchange the city
                        intent = new Intent(this, CityOfAreaExchangeActivity.class);
                        if (!StringUtils.isEmpty(province))
                            intent.putExtra("province", province);
                        if (!StringUtils.isEmpty(city))
                            intent.putExtra("city", city);
                        if (!StringUtils.isEmpty(district))
                            intent.putExtra("area", district);
                        if (!StringUtils.isEmpty(adcode))
                            intent.putExtra("adcode", adcode);
                        // The current price is passed only when positive, so the exchange screen
                        // gets no "currentMoney" extra for a district at zero.
                        if (currentCityofAreaInfo != null && currentCityofAreaInfo.getMoney() > 0)
                            intent.putExtra("currentMoney", currentCityofAreaInfo.getMoney());
                        startActivity(intent);
                    }
                }
                break;
            // Rules screen with cityType 1.
            case R.id.tv_more_tips:
                intent = new Intent(this, CityRulesDetailActivity.class);
                intent.putExtra("cityType", 1);
                startActivity(intent);
                break;
            // Notice editing screen receives the same area extras as the record screen.
            case R.id.iv_edit_colum:
                intent = new Intent(this, MyCityOfAreaCloumnsActivity.class);
                if (!StringUtils.isEmpty(province))
                    intent.putExtra("province", province);
                if (!StringUtils.isEmpty(city))
                    intent.putExtra("city", city);
                if (!StringUtils.isEmpty(district))
                    intent.putExtra("area", district);
                if (!StringUtils.isEmpty(adcode))
                    intent.putExtra("adcode", adcode);
                startActivity(intent);
                break;
            case R.id.city_user_column:
                // Without a loaded notice that has an id, a message is shown and nothing opens.
                if (cityofAreaCloumn == null || StringUtils.isEmpty(cityofAreaCloumn.getId())) {
                    showMsg(0, "暂无上架的城主公告");
                    return;
                }
                intent = new Intent(this, CityOfAreaUserCloumnActivity.class);
                // The whole notice object goes in the intent, which requires its class to be
                // Serializable or Parcelable.
                intent.putExtra("cityofAreaCloumn", cityofAreaCloumn);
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
        //实例化PopupWindow
        if (mChangeAddressPopwindow == null) {
            mChangeAddressPopwindow = new ChangeAddressPopwindow(CityOfAreaActivity.this, false);
        }
        // Preselects the area currently shown before each display.
        mChangeAddressPopwindow.setAddress(province, city, district);
        // A transparent background together with outside touch lets a tap outside the popup close
        // it.
        mChangeAddressPopwindow.setBackgroundDrawable(new ColorDrawable(0));
        mChangeAddressPopwindow.setOutsideTouchable(true);
        // Anchored to the bottom of the window through the other-cities button.
        mChangeAddressPopwindow.showAtLocation(tvOtherCitys, Gravity.BOTTOM, 0, 0);
        // The selection listener is set again on every display, replacing the previous one.
        mChangeAddressPopwindow
                .setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String district) {
                        if (cityLevel == 0) {
                            // A selection without a district is rejected with a message, so only a
                            // full province, city and district choice reaches the reload.
                            if (StringUtils.isEmpty(district))
                                showMsg(2, "暂未开放该区域!");
                            else {
                                CityOfAreaActivity.this.province = province;
                                CityOfAreaActivity.this.city = city;
                                CityOfAreaActivity.this.district = district;
                                // Clearing adcode makes initData find a code for the new names,
                                // through the fixed table or a geocode lookup, instead of reusing
                                // the old district's code.
                                CityOfAreaActivity.this.adcode = null;
                                initData();
                            }
                        }
                    }
                });
    }

    /**
     * Remembers the ad position the current banner was built for; it is set together with the
     * banner, so it is non-null whenever the banner is.
     */
    private String posId;
    BannerView banner;

    /**
     * Returns the existing banner when it was built for the same position; otherwise it removes
     * and destroys any old banner, builds a new one and attaches it to the container. Since the
     * position never changes here, only the first call builds a banner.
     */
    private BannerView getBanner() {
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
                // No ad is shown in this case; the error code and message are only logged.
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        // Attached here, so callers receive a banner that is already on screen.
        this.bannerContainer.addView(this.banner);
        return this.banner;
    }

    @Override
    protected void onDestroy() {
        // The banner is detached from the layout before it is destroyed, and the field is nulled
        // so nothing refers to the destroyed instance.
        bannerContainer.removeAllViews();
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        // Image loads were started with the application context, so they are not tied to this
        // activity; clearing each of the nine views cancels pending loads into views that are
        // going away.
        Glide.clear(ivAd0);
        Glide.clear(ivAd1);
        Glide.clear(ivAd2);
        Glide.clear(ivAd3);
        Glide.clear(ivAd4);
        Glide.clear(ivAd5);
        Glide.clear(ivAd6);
        Glide.clear(ivAd7);
        Glide.clear(ivAd8);
        super.onDestroy();
    }

    /**
     * Opens the center screen with the current adcode, which may still be null if no district has
     * been resolved.
     */
    @Override
    public void action() {
        Intent intent = new Intent(this, CityOfAreaCenterActivity.class);
        intent.putExtra("adcode", adcode);
        startActivity(intent);
    }

    /**
     * Resets the notice area and requests the notice before rendering, so an empty notice result
     * leaves blank text and hidden pictures rather than the previous district's. A null district
     * leaves the previous info on screen.
     */
    @Override
    public void getMaincitySuccess(CityofAreaInfo currentCityofAreaInfo) {
        cityofAreaCloumn = null;
        // The notice is requested by adcode with argument 1, independent of whether the district
        // info is null.
        presenter.queryUserNotice(MyApp.getUser_2().getDiandiToken(), adcode, 1);
        cityUserContext.setText("");
        cityUserLinkUrl.setText("");
        llPic0.setVisibility(View.GONE);
        if (currentCityofAreaInfo != null) {
            this.currentCityofAreaInfo = currentCityofAreaInfo;
            setData();
        }
    }

    @Override
    public void queryUserNoticeSuccess(List<CityofAreaCloumn> cityofAreaCloumns) {
        // Only the first notice is shown; a null or empty list keeps the state cleared by
        // getMaincitySuccess.
        if (cityofAreaCloumns != null && cityofAreaCloumns.size() > 0) {
            this.cityofAreaCloumn = cityofAreaCloumns.get(0);
            setCloumn();
        }
    }

    /**
     * After the take-over request succeeds, the district is reloaded to show the new holder, or a
     * message is shown when no adcode is known.
     */
    @Override
    public void updateBuyCityListSuccess() {
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode);
        else
            showMsg(2, "暂未开放该区域");
    }

    /**
     * Checks a server region tree against the popup's built-in address data by searching each name
     * as a substring of the whole JSON text. A second-level entry whose upper name is missing is
     * recorded without checking its children; otherwise each child whose upper name is missing, or
     * which is null, is recorded. The result is only written to the log.
     */
    @Override
    public void mainCityTestSuccess(List<PMap> pMaps) {
        JSONObject jsons = mChangeAddressPopwindow.initJsonData();
        List<PMap> problems = new ArrayList<>();
        String jsonStr = jsons.toString();
        for (PMap map : pMaps) {
            for (PMap map1 : map.getDownList()) {
                // Substring matching means a name found anywhere in the JSON text, including
                // inside a longer name, counts as present.
                if (map1 != null && jsonStr.contains(map1.getUpName())) {
                    //存在，继续检查下级
                    for (PMap map2 : map1.getDownList()) {
                        if (map2 == null || !jsonStr.contains(map2.getUpName())) {
                            problems.add(map2);
                        }
                    }
                } else {
                    problems.add(map1);
                }
            }
        }
        ViseLog.w("problems:", JSON.toJSONString(problems));
    }

    @Override
    public void validCardListSuccess(List<MyCardListResult> myCardListResults) {
        if (myCardListResults != null && myCardListResults.size() > 0) {
            // The card dialog reports the chosen card back through onSelecteClick.
            lockListDialog = new LockListDialog(this, "选\t择\t锁\t城\t卡", myCardListResults, areaRangeType);
            lockListDialog.setListener(this);
        } else
            DialogUtils.noLockCardDialog(this, "温馨提示", "您还没有锁城卡\n无法使用锁城功能哦", this);

    }

    @Override
    public void lockMainCitySuccess() {
        // After locking, the district is reloaded so the button shows its new state.
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode);
        else
            showMsg(2, "暂未开放该区域");
    }

    /**
     * The link is shown only when the URL is non-empty.
     */
    private void setCloumn() {
        // Text is set only when non-empty; getMaincitySuccess already blanked it for every new
        // district.
        if (!StringUtils.isEmpty(cityofAreaCloumn.getNotice()))
            cityUserContext.setText(cityofAreaCloumn.getNotice());
        showAds(cityofAreaCloumn.getPicMap());
        if (!StringUtils.isEmpty(cityofAreaCloumn.getUrl())) {
            cityUserLinkUrl.setText(cityofAreaCloumn.getUrl());
            cityUserLinkUrl.setVisibility(View.VISIBLE);
        } else {
            cityUserLinkUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to nine picture views from the notice, treating them as three groups: llPic0 is
     * hidden for an empty list and shown otherwise, llPic3 is shown from four pictures and llPic6
     * from seven. Unused views in a shown group become INVISIBLE rather than GONE, so they keep
     * their space. Example: five pictures show llPic0 and llPic3, load ivAd0 to ivAd4, and leave
     * ivAd5 invisible.
     */
    private void showAds(List<CityofAreaCloumn.PicObject> picObjects) {
        if (picObjects == null || picObjects.size() <= 0) {
            llPic0.setVisibility(View.GONE);
            return;
        }
        llPic0.setVisibility(View.VISIBLE);
        // The case is the picture count; each case loads exactly that many views, in list order.
        switch (picObjects.size()) {
            case 1:
                llPic3.setVisibility(View.GONE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.INVISIBLE);
                ivAd2.setVisibility(View.INVISIBLE);
                // Loads skip the disk cache, so each display downloads the picture again; the same
                // drawable is shown while loading and on error.
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                break;
            case 2:
                llPic3.setVisibility(View.GONE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                break;
            case 3:
                llPic3.setVisibility(View.GONE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                break;
            // From four pictures the second group is shown; views beyond the count stay invisible.
            case 4:
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.INVISIBLE);
                ivAd5.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(3).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                break;
            case 5:
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(3).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(4).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                break;
            case 6:
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.GONE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(3).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(4).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(5).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                break;
            // From seven pictures all three groups are shown.
            case 7:
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.VISIBLE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                ivAd6.setVisibility(View.VISIBLE);
                ivAd7.setVisibility(View.INVISIBLE);
                ivAd8.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(3).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(4).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(5).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(6).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd6);
                break;
            case 8:
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.VISIBLE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                ivAd6.setVisibility(View.VISIBLE);
                ivAd7.setVisibility(View.VISIBLE);
                ivAd8.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(3).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(4).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(5).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(6).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd6);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(7).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd7);
                break;
            // Nine or more pictures: all nine views are shown and only the first nine entries are
            // loaded; any further entries are ignored.
            default:
                llPic3.setVisibility(View.VISIBLE);
                llPic6.setVisibility(View.VISIBLE);
                ivAd0.setVisibility(View.VISIBLE);
                ivAd1.setVisibility(View.VISIBLE);
                ivAd2.setVisibility(View.VISIBLE);
                ivAd3.setVisibility(View.VISIBLE);
                ivAd4.setVisibility(View.VISIBLE);
                ivAd5.setVisibility(View.VISIBLE);
                ivAd6.setVisibility(View.VISIBLE);
                ivAd7.setVisibility(View.VISIBLE);
                ivAd8.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(0).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(1).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(2).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(3).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(4).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(5).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(6).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd6);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(7).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd7);
                Glide.with(getApplicationContext())
                        .load(picObjects.get(8).getPicUrl())
                        .placeholder(R.drawable.image_add_nor)//加载中
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd8);
                break;

        }
    }


    /**
     * Renders the loaded district and chooses the button text, background and clickability from
     * holder, money and lock state. Example: with a server lock price of 5000 the threshold
     * becomes 5000; with 10 the earlier threshold stays, 2000 on a first load.
     */
    private void setData() {
        if (currentCityofAreaInfo.getIsLockPrice() > 20) {
            isLockPrice = currentCityofAreaInfo.getIsLockPrice();
        }
        tvCityName.setText(currentCityofAreaInfo.getAreaName());
        // The holder's picture uses a fixed icon while loading and on error, and caches the
        // resized result on disk.
        Glide.with(getApplicationContext()).load(currentCityofAreaInfo.getHeadPic()).placeholder(R.drawable.icon_city).dontAnimate().error(R.drawable.icon_city).diskCacheStrategy(DiskCacheStrategy.RESULT).into(cityUserHeadClv);
        tvCityUsername.setText(currentCityofAreaInfo.getUserName());
        // Money is shown as its default string form.
        tvCityPrice.setText(currentCityofAreaInfo.getMoney() + "");
        // Holder branch, using the same rule as onClick: a positive user id equal to the
        // district's user id.
        if (MyApp.getUser_2().getUserId() > 0 && MyApp.getUser_2().getUserId() == currentCityofAreaInfo.getUserId()) {//已登陆，且是自己的

            ivEditColum.setVisibility(View.VISIBLE);
            // Example: money 1500 below a 2000 lock price shows the owned label and disables the
            // button, matching onClick, which also skips the card request.
            if (currentCityofAreaInfo.getMoney() < isLockPrice) {//当前金额不足锁城价格不能锁定
                tvThisCity.setText("已拥有此城");
                tvThisCity.setClickable(false);
            } else if (currentCityofAreaInfo.getIsLock() == 2) {
                tvThisCity.setText("解除锁定");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_gray_ff5002_20dp));
                tvThisCity.setClickable(true);
            } else {
                tvThisCity.setText("锁定此城");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_red_ff5002_20dp));
                tvThisCity.setClickable(true);
            }
        } else {
            // A district locked by someone else disables the button, and the edit icon is hidden
            // for all non-holders.
            if (currentCityofAreaInfo.getIsLock() == 2) {//被人锁定了，不能购买
                tvThisCity.setText("此城已锁定");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_gray_ff5002_20dp));
                tvThisCity.setClickable(false);
                ivEditColum.setVisibility(View.GONE);
            } else {
                // An unlocked district held by someone else offers the take-over, which onClick
                // routes to the exchange screen.
                tvThisCity.setText("我要当城主");
                tvThisCity.setBackground(getResources().getDrawable(R.drawable.shape_background_red_ff5002_20dp));
                tvThisCity.setClickable(true);
                ivEditColum.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showLoading(String title) {
        // Loading and messages are delegated to BaseActivity so the presenter does not touch the
        // views directly.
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
     * Takes the first geocode result whose district equals the chosen district exactly, stores its
     * adcode and loads that district, then returns; any other result code, or a result list
     * without a match, ends with the not-open message.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 1000) {//查询成功
            for (int i = 0; i < geocodeResult.getGeocodeAddressList().size(); i++) {
                if (cityLevel == 0 && geocodeResult.getGeocodeAddressList().get(i).getDistrict().equals(district)) {
                    adcode = geocodeResult.getGeocodeAddressList().get(i).getAdcode();
                    presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode);
                    return;
                }
            }
        }
        showMsg(2, "暂未开放该区域");
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        if (!StringUtils.isEmpty(adcode))
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode);
        else
            showMsg(2, "暂未开放该区域");
        srlLedianCity.setRefreshing(false);
    }

    /**
     * 选择锁城卡后，锁定当前城区
     */
    @Override
    public void onSelecteClick(MyCardListResult obj) {
        // Locking needs both a known adcode and a card with an id; the request itself sends the
        // district's id and the card's id rather than the adcode.
        if (!StringUtils.isEmpty(adcode) && (obj != null && !StringUtils.isEmpty(obj.getId()))) {
            presenter.lockMainCity(MyApp.getUser_2().getDiandiToken(), currentCityofAreaInfo.getId(), obj.getId(), areaRangeType);
        }
    }

    /**
     * Receives the dialog choice: true opens the market screen; false sends the update request
     * with the district id, adcode and "0", and updateBuyCityListSuccess then reloads the
     * district.
     */
    @Override
    public void action(boolean isMarket) {
        if (isMarket) {
            startActivity(new Intent(this, MarketActivity.class));
        } else {
            presenter.updateBuyCityList(MyApp.getUser_2().getDiandiToken(), currentCityofAreaInfo.getId(), adcode, "0");

        }
    }
}
