/*
 * Drives a map home screen that locates the user, shows nearby red packets and polls a coin total.
 * Each location fix reaches onMyLocationChange. The first fix, or one more than 50 m from the last
 * used point, is reverse-geocoded, and onRegeocodeSearched then asks HomePresenter for packets and
 * for area and city holder info. The presenter answers through the IHomeView.View callbacks, which
 * redraw the range circle, scattered packet markers and a range marker, and restart a countdown
 * that reloads packets when it ends. Marker taps open DialogUtils dialogs whose listener callbacks
 * send open requests back to the presenter, while a background thread refreshes the coin total
 * every 30 seconds when the fragment is visible.
 */
package com.garberex.dida.ui.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseFragment;
import com.garberex.dida.base.Config;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.BigNotice;
import com.garberex.dida.entity.CityofAreaInfo;
import com.garberex.dida.entity.CityofCityInfo;
import com.garberex.dida.entity.Game;
import com.garberex.dida.entity.RedPakcet;
import com.garberex.dida.presenter.HomePresenter;
import com.garberex.dida.presenter.viewInterface.IHomeView;
import com.garberex.dida.ui.activity.LedianBigNoticeActivity;
import com.garberex.dida.ui.activity.LedianQcodeActivity;
import com.garberex.dida.ui.activity.LuckCityActivity;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.MessageCenterActivity;
import com.garberex.dida.ui.activity.RedPacketDetailGFActivity;
import com.garberex.dida.ui.activity.RedPacketDetailUserActivity;
import com.garberex.dida.ui.activity.RedPacketRecordActivity;
import com.garberex.dida.ui.activity.RedPacketTDActivity;
import com.garberex.dida.ui.activity.SignEverydayActivity;
import com.garberex.dida.ui.activity.UserLedianCoinActivity;
import com.garberex.dida.ui.view.NumberRollingView;
import com.garberex.dida.utils.AlipayDIYUtils;
import com.garberex.dida.utils.BitmapUtils;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.DoubleUtils;
import com.garberex.dida.utils.MyTimeCount;
import com.garberex.dida.utils.StringUtils;
import com.garberex.dida.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the map, geocoder and DialogUtils listener interfaces itself, so each dialog and the
 * presenter report back to this one instance through the overridden methods below.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AMap.OnMapClickListener,
        AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        IHomeView.View,
        DialogUtils.DialogActionListner
        , DialogUtils.DialogClickListener, DialogUtils.DialogInputStringListener3,
        DialogUtils.ListSelectDiyNoticeListener,
        DialogUtils.ListSelectRedPacketListener,
        DialogUtils.ListSelectRedPacketListener1,
        DialogUtils.ListSelectRedPacketListener2 {

    /**
     * Views are injected by ButterKnife.bind in onCreateView and released by unbinder in
     * onDestroyView, so they exist only between those two calls.
     */
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.tv_lb_total_price)
    NumberRollingView tvLbTotalPrice;
    @BindView(R.id.tv_downTime)
    TextView tvDownTime;
    @BindView(R.id.tv_luckcityIcon)
    TextView tvLuckCityIcon;
    @BindView(R.id.tv_cityIcon)
    TextView tvCity2AreaIcon;
    @BindView(R.id.tv_cityIcon1)
    TextView tvCity2CityIcon;
    @BindView(R.id.message_center)
    TextView messageCenter;
    @BindView(R.id.red_packet_record)
    TextView redPacketRecord;
    @BindView(R.id.tv_everyday_salary)
    TextView tvEverydaySalary;
    @BindView(R.id.tv_report_news)
    TextView tvReportNews;
    @BindView(R.id.go_to_act)
    ImageView goToAct;
    @BindView(R.id.red_packet_refresh)
    TextView redPacketRefresh;

    private View view;
    private Unbinder unbinder;
    /**
     * Taken from mapView in initView; initListener and initLocation both use it, so initView must
     * run before them.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Point of the last reverse-geocode request; it stays null until the first fix that arrives
     * while the fragment is shown. requestRedPacketCircle and getRedPacketListSuccess use it as
     * the centre of the requests, the camera and the circle.
     */
    private LatLng currentLatlng;
    /**
     * Address fields are filled by onRegeocodeSearched when the result code is 1000; on other
     * codes they keep their earlier values, which are null before any success.
     */
    public String country;
    public String province;
    public String city;
    public String district;
    public String adcode;
    private HomePresenter presenter;
    /**
     * Latest fix from every onMyLocationChange, even while the fragment is hidden; addRedPacket
     * scatters markers around this point rather than around currentLatlng.
     */
    private LatLng latlng0;
    /**
     * Marker tapped last; openRedPacketSuccess removes it when it carries a RedPakcet.
     */
    private Marker currentMarker;

    /**
     * Countdown to the next official packet; initDownTime keeps at most one running, and onDestroy
     * cancels it.
     */
    private MyTimeCount timeCount;

    private LocationManager locationManager;
    private GeocodeSearch geocoderSearch;

    private LocationSource.OnLocationChangedListener mListener;

    private Circle circle;

    /**
     * Range in metres from the last packet list; it sizes the circle, the camera bounds, the
     * marker scatter and the range marker text.
     */
    private Double userRadius;

    private AMap.OnMarkerClickListener markerClickListener;

    /**
     * Position of the range marker, also set as that marker's object, so the click listener tells
     * it apart by its LatLng type.
     */
    private LatLng latlngKzfw;

    /**
     * Makes the version check run at most once per fragment instance.
     */
    private boolean checkUpdate;
    /**
     * Request code for the location settings screen; onActivityResult starts location when it
     * returns.
     */
    final private int requesetGpsCode = 11;
    final private int requesetRefreshCode = 12;


    private Thread coinThread;
    /**
     * Download URL once an update is chosen; while it is non-empty, checkNewVersionSuccess ignores
     * further update results.
     */
    private String downUrls = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_layout_home_page, null);
        // Binding must come before initView, which reads the injected views and takes aMap from
        // mapView.
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        presenter = new HomePresenter(this);
        geocoderSearch = new GeocodeSearch(getActivity().getApplicationContext());
        // Needs aMap from initView and geocoderSearch from the line above, so it must stay after
        // both.
        initListener();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Fetches the coin total at once instead of waiting for the coin thread's first cycle.
        requesetCoinPrice();

        // With neither the GPS nor the network provider on, the user is sent to the system
        // location settings and the result returns under requesetGpsCode. This path skips the
        // version and notice checks.
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            showMsg(2, "系统检测到未开启GPS定位服务");
            ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(), "系统检测到未开启GPS定位服务");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, requesetGpsCode);
        } else {
            initLocation();
            if (!checkUpdate) {
                checkUpdate = true;
                int versionCode;
                try {
                    // The installed version code is sent as a string; if the package lookup fails,
                    // "0" is sent instead.
                    versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                    presenter.checkNewVersion(MyApp.getUser_2().getDiandiToken(), "" + versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    presenter.checkNewVersion(MyApp.getUser_2().getDiandiToken(), "0");
                    e.printStackTrace();
                }

            }
            // The notice result comes back in checkDiyNoticeSuccess.
            presenter.checkDiyNotice(MyApp.getUser_2().getDiandiToken());
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but initCoinThread creates a thread only when none exists.
        initCoinThread();
    }

    /**
     * 实时更新ledian的值
     */
    private void initCoinThread() {
        // The thread is created once per fragment instance. Its loop runs until onDestroy
        // interrupts it.
        if (coinThread == null) {
            // Polls the coin total every 30 seconds, but only while isVisible() is true.
            // interrupt() from onDestroy makes sleep throw, and the catch ends the loop by
            // returning.
            coinThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (true) {
                        if (isVisible()) {
                            requesetCoinPrice();
                        }
                        try {
                            sleep(1000 * 30);
                        } catch (Exception e) {
                            return;
                        }
                    }
                }
            };
            coinThread.start();
        } else {
            // coinThread is started right after creation and its run returns only after onDestroy,
            // so this branch does not start it again in practice.
            if (!coinThread.isAlive()) {
                coinThread.start();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onStart creates the thread, so coinThread is null here only if the fragment is shown
        // before onStart has run.
        if (!hidden) {
            if (coinThread == null) {
                initCoinThread();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    private void initListener() {
        // The object attached to a marker decides the action. A RedPakcet opens a packet dialog or
        // activity, a LatLng (the range marker) opens LedianQcodeActivity, and a Game switches to
        // the game fragment. Returning true marks the tap as handled; any other marker returns
        // false and is left to the map.
        markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                currentMarker = marker;
                boolean returnValue = false;
                if (currentMarker.getObject() instanceof RedPakcet) {
                    RedPakcet pakcet = (RedPakcet) currentMarker.getObject();
                    // An encrypted packet always uses the encrypted dialog, whatever its send
                    // type.
                    if (pakcet.isEncryption()) {
                        DialogUtils.openRedPacketJM(getActivity(), pakcet.getHeadPic(), pakcet.getUsername(), pakcet.getId(), pakcet.getSendType(), pakcet.getCreateTime(), HomeFragment.this);
                    } else {
                        // Send type 2 is a personal packet and 1 an official one; 3 opens
                        // RedPacketTDActivity with the packet's link, id and message. Other types
                        // do nothing, but the tap still counts as handled.
                        switch (pakcet.getSendType()) {
                            case 2:
                                DialogUtils.openRedPacketGR(getActivity(), pakcet.getId(), pakcet.getUsername(), pakcet.getHeadPic(), pakcet.getSendType(), HomeFragment.this);
                                break;
                            case 1:
                                DialogUtils.openRedPacketGF(getActivity(), pakcet.getId(), pakcet.getSendType(), HomeFragment.this);
                                break;
                            case 3:
                                Intent intent = new Intent(getActivity().getApplicationContext(), RedPacketTDActivity.class);
                                intent.putExtra("redpacket_linkUrl", pakcet.getLinkUrl());
                                intent.putExtra("redpacket_redpacket_id", pakcet.getId());
                                intent.putExtra("redpacket_message", pakcet.getMessage());
                                startActivityForResult(intent, requesetRefreshCode);
                                break;
                            default:
                                break;
                        }
                    }
                    returnValue = true;
                } else if (currentMarker.getObject() instanceof LatLng) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), LedianQcodeActivity.class);
                    startActivityForResult(intent, requesetRefreshCode);
                    MobclickAgent.onEvent(getActivity(), "kzfw2qiandao");
                    returnValue = true;
                } else if (currentMarker.getObject() instanceof Game) {
                    // Fragments are switched only when the host is MainActivity; the analytics
                    // event is sent either way.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).toGameFragment();
                    }
                    MobclickAgent.onEvent(getActivity(), "gameIcon2gameCenter");
                    returnValue = true;
                }
                return returnValue;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Does nothing before the first fix. For each packet it picks a random whole number of
     * 0.001-degree steps in latitude and in longitude. max is the whole part of userRadius/100
     * plus one, and nextInt(max) gives 0..max-1, which the modulo by max + 1 leaves unchanged.
     * Then (min + max) / 2 is subtracted. With userRadius 500, max is 6 and each step lies in
     * -3..2, an offset of -0.003 to 0.002 degrees.
     */
    private void addRedPacket(List<RedPakcet> list) {
        if (latlng0 != null) {
            List<LatLng> latLngList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                RedPakcet pakcet = list.get(i);
                int min = 0;
                int max = (int) DoubleUtils.div(userRadius, 100) + 1;
                Random random = new Random();
                int worldX = (random.nextInt(max) % (max - min + 1) + min) - (min + max) / 2;
                int worldZ = (random.nextInt(max) % (max - min + 1) + min) - (min + max) / 2;
                LatLng latLng = new LatLng(latlng0.latitude + DoubleUtils.mul(worldX, 0.001), latlng0.longitude + DoubleUtils.mul(worldZ, 0.001));
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);
                // The icon follows the same rule as the click handler: encrypted first, then send
                // type 2, 1 or 3. Any other type keeps the default marker icon.
                if (pakcet.isEncryption())
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_jiamihongbao)));
                else {
                    switch (pakcet.getSendType()) {
                        case 2:
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_gerenhongbao)));
                            break;
                        case 1:
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_guanfang)));
                            break;
                        case 3:
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_fudai)));
                            break;
                        default:
                            break;
                    }
                }
                // A negative z-index draws packet markers below markers at the default level.
                markerOption.zIndex(-1);
                // The packet is attached to its marker so the click listener can open it.
                aMap.addMarker(markerOption).setObject(pakcet);
                latLngList.add(latLng);
            }


            MarkerOptions markerOption = new MarkerOptions();
            // The range marker sits south of the fix by the whole part of userRadius/100 plus one,
            // in 0.001-degree steps. With userRadius 500 that is 0.006 degrees, beyond the
            // farthest southern packet offset of 0.003.
            double latT = latlng0.latitude - DoubleUtils.mul(1 + (int) DoubleUtils.div(userRadius, 100), 0.001);
            double lngT = latlng0.longitude;
            latlngKzfw = new LatLng(latT, lngT);
            markerOption.position(latlngKzfw);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(setKzfwBitMap()));
            aMap.addMarker(markerOption).setObject(latlngKzfw);

            MarkerOptions markerOption2 = new MarkerOptions();
            double latT2 = latlng0.latitude + DoubleUtils.mul((int) DoubleUtils.div(userRadius, 170), 0.001);
            double lngT2 = latlng0.longitude + DoubleUtils.mul((int) DoubleUtils.div(userRadius, 180), 0.001);

            LatLng latLng = new LatLng(latT2, lngT2);
            markerOption2.position(latLng);
        }


    }

    /**
     * Renders the range layout off screen into a bitmap used as the marker icon. The text prints
     * userRadius as a Double, so 500 metres shows as 500.0.
     */
    private Bitmap setKzfwBitMap() {
        View view = View.inflate(getActivity(), R.layout.layout_view_kzfw, null);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        tv_1.setText(userRadius + "米\n扩张收红包范围");
        return BitmapUtils.convertViewToBitmap(view);
    }

    /**
     * mapView.onCreate must receive the saved state before getMap is called. The countdown and
     * both holder labels stay hidden until their data arrives.
     */
    private void initView(Bundle savedInstanceState) {
        tvLbTotalPrice.setUseCommaFormat(false);
        tvLbTotalPrice.setRunWhenChange(true);
        mapView.onCreate(savedInstanceState);
        tvDownTime.setVisibility(View.GONE);
        tvCity2CityIcon.setVisibility(View.GONE);
        tvCity2AreaIcon.setVisibility(View.GONE);
        aMap = mapView.getMap();
    }

    /**
     * Turns on the my-location layer with a custom icon, a transparent accuracy circle, zoom level
     * 15 and no built-in zoom or locate buttons. Fixes then reach onMyLocationChange.
     */
    private void initLocation() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_location)));

        // Update interval in ms: 15 × 60 × 1000 = 900000, one fix every 15 minutes.
        myLocationStyle.interval(15 * 60 * 1000);
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));

        aMap.setMyLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        aMap.setOnMyLocationChangeListener(this);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView must receive each fragment lifecycle call, as here and in onPause,
        // onSaveInstanceState and onDestroyView.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Stops the countdown and interrupts the coin thread, which ends its loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null)
            timeCount.cancel();
        if (coinThread != null)
            coinThread.interrupt();
    }

    /**
     * The map is destroyed together with the view, before the injected views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        unbinder.unbind();
    }


    /**
     * ButterKnife wires the listed view ids to this method, and the switch matches R.id constants.
     * An id with no case falls through to default and does nothing.
     */
    @OnClick({2131690093, 2131690104, 2131690094, 2131690095, 2131690097, 2131690098, 2131690102, 2131690100,
            2131690105, 2131690101, 2131690103, 2131690096})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lb_total_price:
                startActivity(new Intent(getActivity().getApplicationContext(), UserLedianCoinActivity.class));
                break;
            case R.id.red_packet_record:
                startActivity(new Intent(getActivity(), RedPacketRecordActivity.class));
                break;
            case R.id.message_center:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.red_packet_refresh:
                // Reloads packets around currentLatlng. The coin total is fetched here only when
                // no coin thread is running, since a live thread already polls it.
                requestRedPacketCircle();
                if (coinThread != null) {
                    if (!coinThread.isAlive()) {
                        requesetCoinPrice();
                    }
                } else {
                    requesetCoinPrice();
                }
                break;
            // The same SignEverydayActivity opens with different htmladdresstype extras, one for
            // sign-in and one for the daily task.
            case R.id.go_to_sing:
                Intent intent = new Intent(getActivity().getApplicationContext(), SignEverydayActivity.class);
                intent.putExtra("htmladdresstype", "checkIndex");
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "signIcon2sign");
                break;
            case R.id.tv_luckcityIcon:
                startActivity(new Intent(getActivity().getApplicationContext(), LuckCityActivity.class));
                break;
            case R.id.tv_everyday_salary:
                Intent intent2 = new Intent(getActivity().getApplicationContext(), SignEverydayActivity.class);
                intent2.putExtra("htmladdresstype", "castellanTask");
                startActivity(intent2);
                break;
            case R.id.tv_report_news:
                Intent intent3 = new Intent(getActivity(), MessageCenterActivity.class);
                intent3.putExtra("MessageCenterActivity_Type", 1);
                startActivity(intent3);
                break;
            case R.id.tv_cityIcon1:
                showMsg(0, "功能完善中，敬请期待!");
                break;
            case R.id.public_center:
                ((MainActivity) getActivity()).toRedPacketFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Every fix is stored and passed to MainActivity, but redrawing happens only while the
     * fragment is shown. The first shown fix, or one more than 50 m from currentLatlng, becomes
     * the new centre and is reverse-geocoded asynchronously within a 50 m radius, with the result
     * arriving in onRegeocodeSearched. A move of 30 m only logs.
     */
    @Override
    public void onMyLocationChange(Location location) {
        latlng0 = new LatLng(location.getLatitude(), location.getLongitude());
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setMyLatLng(latlng0);
        if (!isFragmentShown()) {
            return;
        }
        if (currentLatlng == null) {
            currentLatlng = latlng0;
            //逆向地理编码查询条件：逆向地理编码查询的地理坐标点、查询范围、坐标类型。
            LatLonPoint latLonPoint = new LatLonPoint(currentLatlng.latitude, currentLatlng.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } else if (AMapUtils.calculateLineDistance(currentLatlng, latlng0) > 50) {  //如果移动超过50米，重新绘制红包
            currentLatlng = latlng0;
            LatLonPoint latLonPoint = new LatLonPoint(currentLatlng.latitude, currentLatlng.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);

        } else {
            ViseLog.w("移动距离不足50米，不重新绘图" + currentLatlng.toString());
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the success code. On any other code the old address stays, but packets are still
        // requested and the city label is still shown.
        if (rCode == 1000) {
            country = regeocodeResult.getRegeocodeAddress().getCountry();
            province = regeocodeResult.getRegeocodeAddress().getProvince();
            city = regeocodeResult.getRegeocodeAddress().getCity();
            district = regeocodeResult.getRegeocodeAddress().getDistrict();
            adcode = regeocodeResult.getRegeocodeAddress().getAdCode();
            // When the province contains one of the four listed municipality names, city takes the
            // province value for labels and requests.
            if (province.contains("北京") || province.contains("天津") || province.contains("重庆") || province.contains("上海")) {
                city = province;
            }
        }
        requestRedPacketCircle();
        tvCity2CityIcon.setVisibility(View.VISIBLE);
    }


    private void requesetCoinPrice() {
        // Guards against calls made before onCreateView has created the presenter. Calls come from
        // the coin thread as well as the main thread.
        if (presenter != null) {
            presenter.checkCode(MyApp.getUser_2().getDiandiToken());
        }
    }

    /**
     * Does nothing until the first geocoded fix. Otherwise it requests the packet list with the
     * address fields and the two holder records, then centres the camera on the point.
     */
    public void requestRedPacketCircle() {
        if (currentLatlng != null) {
            presenter.getRedPacketList(MyApp.getUser_2().getDiandiToken(), currentLatlng.longitude, currentLatlng.latitude,
                    country, province, city, district);


            //请求城市霸主(依据市)和 区域主($依据区)
            presenter.getMaincity(MyApp.getUser_2().getDiandiToken(), adcode);
            presenter.getMajorcity(MyApp.getUser_2().getDiandiToken(), StringUtils.getSpIntField(adcode, 2) + "00");
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatlng));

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
    public void msg(int msgType, String msg) {
        showMsg(msgType, msg);
    }

    @Override
    public void getRedPacketListSuccess(List<String> broadcast, List<RedPakcet> list, Long dayLeft, Long dayRight, double radius, int redPackageLimit, int redPackageSum, long millisecond) {
        // Broadcast items are joined, each prefixed by three tabs; a null or empty list leaves the
        // previous text in place.
        if (broadcast != null && broadcast.size() > 0) {
            String strTemp = "";
            for (int i = 0; i < broadcast.size(); i++)
                strTemp += "\t\t\t" + broadcast.get(i);
            tvReportNews.setText(strTemp);
        }
        userRadius = radius;
        // The radius in metres divided by 100000, rounded to 6 places, gives the half-width in
        // degrees. For 500 m that is 0.005, so the camera fits a box 0.01 degrees wide with 10 px
        // padding.
        double div = DoubleUtils.div(userRadius, 100000, 6);

        LatLng northeast = new LatLng(currentLatlng.latitude + div, currentLatlng.longitude + div);
        LatLng southwest = new LatLng(currentLatlng.latitude - div, currentLatlng.longitude - div);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));

        // Drawing is skipped once the fragment is no longer added. clear(true) removes old markers
        // and circles but keeps the my-location overlay; then the circle, the packets and the
        // countdown are rebuilt.
        if (isAdded()) {
            aMap.clear(true);

            CircleOptions options = new CircleOptions().center(currentLatlng)
                    .radius(userRadius).fillColor(getResources().getColor(R.color.color_gray_22_888888))
                    .strokeColor(getResources().getColor(R.color.color_gray_22_888888))
                    .strokeWidth(2);
            circle = aMap.addCircle(options);

            addRedPacket(list);
            initDownTime(millisecond);
        }
    }

    /**
     * 倒计时
     */
    private void initDownTime(long millisecond) {
        // Cancels any earlier timer so that only one ticks, and hides the label until the first
        // tick.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        tvDownTime.setVisibility(View.GONE);
        // Under one second no timer starts; the label gets the zero text but stays hidden.
        if (millisecond < 1000) {
            tvDownTime.setText(" 距离下个官方红包\n 落地还剩：00:00");
        } else {
            timeCount = new MyTimeCount(millisecond, 1000L, new MyTimeCount.TimeCountListener() {
                @Override
                public void everySecond(long millisUntilFinished) {
                    //显示剩余的时间
                    long min = (millisUntilFinished) / (60 * 1000);
                    // Minutes and seconds are shown without zero padding, so 125000 ms shows as
                    // 2:5.
                    long second = (millisUntilFinished % (60 * 1000)) / 1000;
                    if (tvDownTime.getVisibility() == View.GONE)
                        tvDownTime.setVisibility(View.VISIBLE);
                    tvDownTime.setText(" 距离下个官方红包\n 落地还剩：" + min + ":" + second);

                }

                @Override
                public void finish() {
                    tvDownTime.setText(" 距离下个官方红包\n 落地还剩：00:00");
                    // Reloading brings a new millisecond value through getRedPacketListSuccess,
                    // which calls initDownTime again, so the countdown repeats.
                    requestRedPacketCircle();
                    tvDownTime.setVisibility(View.GONE);

                }
            });
            timeCount.start();
        }
    }

    @Override
    public void openRedPacketSuccess(String id, double money, int sendType, String userID, double useMoney, long liftTiem) {

        // Only a packet marker is removed; a tapped range or game marker stays.
        if (currentMarker != null) {
            if (currentMarker.getObject() instanceof RedPakcet) {
                currentMarker.remove();
            }
        }
        // Send types 2 and 1 open their detail screens with the user and record ids; other types
        // open nothing.
        switch (sendType) {
            case 2:   //c端个人的红包
                Intent intent1 = new Intent(getActivity().getApplicationContext(), RedPacketDetailUserActivity.class);
                intent1.putExtra("redPacketDetailUserId", userID);
                intent1.putExtra("redPacketDetailUserRecordId", id);
                startActivityForResult(intent1, requesetRefreshCode);
                break;
            case 1:   //官方红包活动
                Intent intent = new Intent(getActivity().getApplicationContext(), RedPacketDetailGFActivity.class);
                intent.putExtra("redPacketDetailUserId", userID);
                intent.putExtra("redPacketDetailUserRecordId", id);
                startActivityForResult(intent, requesetRefreshCode);

                break;
            default:
                break;
        }


    }

    @Override
    public void checkCodeSuccess(String lbTotalCode) {
        tvLbTotalPrice.setContent(lbTotalCode);
    }

    @Override
    public void checkNewVersionSuccess(String version, String downUrl, String apkInfo) {
        // Acts only when the server sent both a version and a URL and no update URL has been
        // recorded yet. A version whose last two digits are 00, such as 300, downloads at once
        // through MainActivity. Any other, such as 301, shows a dialog whose download choice
        // records the URL and calls checkTask.
        if (!StringUtils.isEmpty(version) && !StringUtils.isEmpty(downUrl) && StringUtils.isEmpty(downUrls)) {
            int ver = Integer.parseInt(version);
            if (ver % 100 == 0) {  //强制更新 最后两个为0
                ((MainActivity) getActivity()).downApk(downUrl);
                this.downUrls = downUrl;
            } else {
                DialogUtils.showUpdataDialog(getActivity(), StringUtils.replacehuanhang(apkInfo), downUrl, new DialogUtils.DownListener() {
                    @Override
                    public void downUrl(String downUrl) {
                        HomeFragment.this.downUrls = downUrl;
                        checkTask();
                    }
                });
            }
        }
    }

    @Override
    public void checkDiyNoticeSuccess(BigNotice bigNotice) {


        // The last notice is kept as JSON under "BigNotice" in MyApp.getShared, and the time of
        // the last daily reset under "SystemTime".
        BigNotice bigNotice92 = JSONObject.parseObject(MyApp.getShared().getString("BigNotice", ""), BigNotice.class);

        // After more than 24 h (86400000 ms), the reset time is renewed and any stored notice is
        // replaced by a newly constructed BigNotice.
        if ((System.currentTimeMillis() - MyApp.getShared().getLoing("SystemTime")) > (24 * 60 * 60 * 1000)) {
            MyApp.getShared().putLong("SystemTime", System.currentTimeMillis());
            if (bigNotice92 != null) {
                bigNotice92 = new BigNotice();
                MyApp.getShared().putString("BigNotice", JSON.toJSONString(bigNotice92));
            }
        }

        // A server notice that has an id is compared with the stored one. With no stored id, the
        // server notice is shown if its count is positive, then decremented and stored. With the
        // same id and a stored count no greater than the server's, the stored copy is decremented,
        // shown, given the server's activity URL and icon, and stored. Otherwise the server notice
        // replaces it. Example: server id A with count 3 and nothing stored shows and stores 2;
        // the next call finds A with 2 ≤ 3, then shows and stores 1.
        if ((bigNotice != null && bigNotice.getId() != null && !bigNotice.getId().isEmpty())) {  //保证 匹配
            if (bigNotice92 == null || bigNotice92.getId() == null || bigNotice92.getId().isEmpty()) {   //保证 不匹配的时候才用服务器中的值
                if (bigNotice.getDisplaycount() > 0) {
                    DialogUtils.openDiyNotice(getActivity(), bigNotice.getAdvertUrl(), bigNotice.getImgUrl(), bigNotice.getDisplaycount(), HomeFragment.this);
                    bigNotice.setDisplaycount(bigNotice.getDisplaycount() - 1);
                }
                MyApp.getShared().putString("BigNotice", JSON.toJSONString(bigNotice));
            } else {
                bigNotice92.setPounDage(bigNotice.getPounDage());
                if (bigNotice92.getId().equals(bigNotice.getId()) && bigNotice92.getDisplaycount() <= bigNotice.getDisplaycount()) {
                    if (bigNotice92.getDisplaycount() > 0) {   //相等   内容也有更新
                        bigNotice92.setDisplaycount(bigNotice92.getDisplaycount() - 1);
                        DialogUtils.openDiyNotice(getActivity(), bigNotice92.getAdvertUrl(), bigNotice92.getImgUrl(), bigNotice92.getDisplaycount(), HomeFragment.this);
                    }

                    bigNotice92.setActivityUrl(bigNotice.getActivityUrl());
                    bigNotice92.setActivityIcon(bigNotice.getActivityIcon());
                    MyApp.getShared().putString("BigNotice", JSON.toJSONString(bigNotice92));
                } else {
                    if (bigNotice.getDisplaycount() > 0) {
                        DialogUtils.openDiyNotice(getActivity(), bigNotice.getAdvertUrl(), bigNotice.getImgUrl(), bigNotice.getDisplaycount(), HomeFragment.this);
                        bigNotice.setDisplaycount(bigNotice.getDisplaycount() - 1);
                    }
                    MyApp.getShared().putString("BigNotice", JSON.toJSONString(bigNotice));
                }
            }
        }
    }

    @Override
    public void getMaincitySuccess(CityofAreaInfo cityofAreaInfo) {     //请求成功
        // Null info leaves the area label hidden. The holder's picture loads as a bitmap, is
        // resized with BitmapUtils.resizeImage toward 30 dp and is cropped when not square. It is
        // then rounded with a 15 dp corner radius, half the 30 dp target, and placed left of the
        // text.
        if (cityofAreaInfo != null) {
            tvCity2AreaIcon.setText("\t" + city + district + "\n\t\t" + cityofAreaInfo.getUserName());
            tvCity2AreaIcon.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(cityofAreaInfo.getHeadPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = BitmapUtils.resizeImage(resource, DensityUtils.dp2px(getActivity().getApplicationContext(), 30));
                    if (bitmap.getHeight() != bitmap.getWidth())
                        bitmap = BitmapUtils.createDstBmp(bitmap);   //裁剪图片宽高
                    RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    roundDrawable.setCornerRadius(DensityUtils.dp2px(getActivity().getApplicationContext(), 15));
                    roundDrawable.setAntiAlias(true);
                    tvCity2AreaIcon.setCompoundDrawablesWithIntrinsicBounds(roundDrawable, null, null, null);
                }
            });
        }
    }

    @Override
    public void getMajorcitySuccess(CityofCityInfo cityofCityInfo) {    //请求成功
        // Unlike the area label, visibility is not set here; onRegeocodeSearched makes this label
        // visible.
        if (cityofCityInfo != null) {
            tvCity2CityIcon.setText("\t" + city + "\n\t\t" + cityofCityInfo.getUserName());
            Glide.with(getActivity()).load(cityofCityInfo.getHeadPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = BitmapUtils.resizeImage(resource, DensityUtils.dp2px(getActivity().getApplicationContext(), 30));
                    if (bitmap.getHeight() != bitmap.getWidth())
                        bitmap = BitmapUtils.createDstBmp(bitmap);   //裁剪图片宽高
                    RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    roundDrawable.setCornerRadius(DensityUtils.dp2px(getActivity().getApplicationContext(), 15));
                    roundDrawable.setAntiAlias(true);
                    tvCity2CityIcon.setCompoundDrawablesWithIntrinsicBounds(roundDrawable, null, null, null);
                }
            });
        }

    }

    @Override
    public void bandMobileSuccess(String mobile) {
        showMsg(0, mobile + ",绑定成功");
    }


    /**
     * Requests external storage write permission through getRxPermissions. When granted,
     * MainActivity downloads downUrls; when denied, the check_update string is shown. The error
     * and completion handlers do nothing.
     */
    private void checkTask() {
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                ViseLog.e("{accept}granted=" + granted);
                if (granted) {
                    ((MainActivity) getActivity()).downApk(downUrls);
                } else {
                    showMsg(1, getString(R.string.check_update));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        }, new Action() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void selectRedPacket(String redPacketRecordId, int sendType) {
        // sendType is not used; the presenter receives only the token and the record id.
        presenter.openRedPacket(MyApp.getUser_2().getDiandiToken(), redPacketRecordId);       //抢红包
    }

    @Override
    public void selectRedPacket1(String id, int sendType) {
        presenter.openRedPacket(MyApp.getUser_2().getDiandiToken(), id);
    }

    @Override
    public void selectRedPacket2(String id, boolean randomPacket, String password, int sendType) {
        // Encrypted packets go to openRedPacketJM along with the password and the randomPacket
        // flag.
        presenter.openRedPacketJM(MyApp.getUser_2().getDiandiToken(), randomPacket, password, id);
    }


    @Override
    public void actionStart() {
        // When AlipayDIYUtils finds the client, Config.Alipay_Redpacket is placed on the clipboard
        // before the client is launched, so the text is there when it opens. Otherwise only a
        // toast appears.
        if (AlipayDIYUtils.hasInstalledAlipayClient(getActivity())) {
            ClipboardManager cm = (ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", Config.Alipay_Redpacket));
            AlipayDIYUtils.lauchAlipayClient(MyApp.getApp().getApplicationContext());
        } else {
            ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(),
                    "检测到您的手机，未安装支付宝！");
        }
    }

    @Override
    public void actionString(String value) {

    }

    /**
     * Opens the notice page with url as the advertUrl extra; isBiggerPic is ignored.
     */
    @Override
    public void selectWebUrl(String url, int isBiggerPic) {
        Intent intent = new Intent(MyApp.getApp().getApplicationContext(), LedianBigNoticeActivity.class);
        intent.putExtra("advertUrl", url);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location starts whether or not a provider was turned on; without one, a toast also
        // explains that packets need it. The version and notice checks from onCreateView do not
        // run on this path.
        if (requestCode == requesetGpsCode) {
            if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                initLocation();
            } else {
                ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(),
                        "需打开GPS定位才能查看周围的地图红包！");
                initLocation();
            }
        }
    }

    @Override
    public void sendMsg(String phone) {
        // Phone binding takes two steps: sendMsg asks the presenter to send a code to the phone,
        // then input3 passes the phone and code to bandMobile.
        presenter.sendMessage(MyApp.getUser_2().getDiandiToken(), phone);
    }

    @Override
    public void input3(String phone, String code) {
        presenter.bandMobile(MyApp.getUser_2().getDiandiToken(), phone, code);
    }


    /**
     * 复制assets中的文件到sdcard
     */
    public class AssertToSdcard {

        private File sdcardFile = null;       //sdcard file目录
        private String sdcardFilePath = null; //sdcard 文件目录
        private InputStream is;
        private OutputStream os;

        /**
         * @param context  上下文
         * @param fileName assert包文件全称
         * @return 文件在sdcard中的路径，sdcard不可用时返回null
         */
        public String transFilePath(Context context, String fileName) {
            // Without mounted external storage it returns null and copies nothing.
            sdcardFile = getSdcardPath();
            if (sdcardFile == null) {
                return null;
            }
            sdcardFilePath = sdcardFile + File.separator + fileName;
            Log.i("--->", "" + sdcardFile.getAbsolutePath()); //sdcard的绝对路径
            File f = new File(sdcardFilePath);
            // An existing file is returned as it is, without comparing it to the asset.
            if (f.exists()) {
                return sdcardFilePath; //如果已经存在则直接返回这个sdcard path
            } else { //不存在,  则执行拷贝assert中的这个文件 到sdcard 目录 (目标目录)
                try {
                    is = context.getAssets().open(fileName);
                    os = new FileOutputStream(sdcardFilePath);
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    // Copies in 1 KB chunks; read returns -1 at the end of the asset, which stops
                    // the loop.
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The path is returned after the copy attempt, including when an IOException was
                // caught above.
                return sdcardFilePath;
            }
        }

        /**
         * 获取sdcard路径，sd卡未挂载时返回null
         */
        private File getSdcardPath() {
            File sdDir = null;
            //首先判断sd卡 是否存在
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) { //存在
                // Only the MEDIA_MOUNTED state counts as available; any other state gives null.
                sdDir = Environment.getExternalStorageDirectory();
            } else {
                sdDir = null;
            }
            return sdDir;
        }
    }


}
