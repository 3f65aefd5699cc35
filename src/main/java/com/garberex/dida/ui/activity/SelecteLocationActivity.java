/*
 * Lets the user move a red-packet send location on an AMap map and pick how wide an area the
 * packet covers, then returns both to the caller. The starting Position comes from the position
 * extra, and the area code from redPacketArea, which defaults to 4. A draggable marker starts at
 * that position. Dropping it updates the coordinates and starts an asynchronous reverse geocode,
 * which fills in country, province, city and district and refreshes the label. The right menu, or
 * confirming the dialog shown on back, returns the Position and area code with RESULT_OK.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.entity.Position;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.utils.DialogUtils;

/**
 * 位置选择界面
 */

public class SelecteLocationActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, CommonActionListener, DialogUtils.DialogActionListner {

    @BindView(R.id.map_view)
    MapView mMapView;
    private Position position;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch geocoderSearch;
    private AMap.OnMarkerDragListener markerDragListener;
    @BindView(R.id.redPacket_area_readioGroup)
    RadioGroup redPacket_area_readioGroup;
    private AMap aMap;
    @BindView(R.id.tv_user_location)
    TextView tvUserLocation;
    /**
     * Area codes 0 to 4 match the location, district, city, province and country radio buttons;
     * any other value is treated as 4.
     */
    private int redPacketArea;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Without a position, finish() is requested but onCreate keeps going, which is why
        // initView and initLocation check position for null.
        if (getIntent().hasExtra("position")) {
            position = getIntent().getParcelableExtra("position");
        } else {
            showMsg(2,"定位信息未空，请确认已授权GPS定位后重试");
            finish();
        }
        if (getIntent().hasExtra("redPacketArea")) {
            redPacketArea = getIntent().getIntExtra("redPacketArea", 4);
        }else {
            redPacketArea = 4;
        }
        // Map lifecycle calls are forwarded here and in onResume, onPause, onDestroy and
        // onSaveInstanceState, as AMap's MapView requires.
        mMapView.onCreate(savedInstanceState);
        // Order matters. redPacketArea must be read before initView checks a radio button, and
        // initView creates aMap and geocoderSearch, which initLocation and initListener use. The
        // listener is attached only after the initial radio check, so that check does not go
        // through it.
        initView();
        initLocation();
        setTitleText("位置选择");
        showRightMenu("确\t定", this);
        initListener();
    }

    private void initListener() {
        markerDragListener = new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Only a marker carrying a Position object reacts, which is the one added in
                // initLocation. The new coordinates go into the field position, and a reverse
                // geocode within 50 m in AMap coordinates is queued; its answer comes back in
                // onRegeocodeSearched.
                if (marker.getObject() instanceof Position) {
                    position.setLatitude(marker.getPosition().latitude);
                    position.setLongitude(marker.getPosition().longitude);
                    LatLonPoint latLonPoint = new LatLonPoint(position.getLatitude(), position.getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);

                }
            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        };
        aMap.setOnMarkerDragListener(markerDragListener);
        geocoderSearch.setOnGeocodeSearchListener(this);
        redPacket_area_readioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.redPacket_area_country:
                        redPacketArea = 4;
                        break;
                    case R.id.redPacket_area_province:
                        redPacketArea =3;
                        break;
                    case R.id.redPacket_area_city:
                        redPacketArea = 2;
                        break;
                    case R.id.redPacket_area_district:
                        redPacketArea = 1;
                        break;
                    case R.id.redPacket_area_location:
                        redPacketArea = 0;
                        break;
                    default:
                        redPacketArea = 4;
                }
            }
        });
    }

    private void initView() {
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Inverse of the mapping in initListener, so the radio group opens on the area the caller
        // passed.
        switch (redPacketArea) {
            case 0:
                redPacket_area_readioGroup.check(R.id.redPacket_area_location);
                break;
            case 1:
                redPacket_area_readioGroup.check(R.id.redPacket_area_district);
                break;
            case 2:
                redPacket_area_readioGroup.check(R.id.redPacket_area_city);
                break;
            case 3:
                redPacket_area_readioGroup.check(R.id.redPacket_area_province);
                break;
            case 4:
                redPacket_area_readioGroup.check(R.id.redPacket_area_country);
                break;
            default:
                redPacket_area_readioGroup.check(R.id.redPacket_area_country);
        }
        if (position != null) {
            tvUserLocation.setText("所选发红包位置:" + position.getCity() + position.getDistrict());
        }
    }

    private void initLocation() {
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //隐藏定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (position != null) {
            LatLng self = new LatLng(position.getLatitude(), position.getLongitude());
            // Centers the map on the position first, then animates to zoom level 12.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(self));
            aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
            //添加可拖动的位置图标
            MarkerOptions options = new MarkerOptions();
            options.position(self);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location)));
            options.draggable(true);
            options.setFlat(false);
            // The empty Position attached here only serves the instanceof check in
            // onMarkerDragEnd; drag results are written to the field position, not to this object.
            aMap.addMarker(options).setObject(new Position());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. Only then are the address fields replaced; the label below
        // is refreshed either way, so a failed search shows the previous city and district.
        if (rCode == 1000) {
            position.setCountry(result.getRegeocodeAddress().getCountry());
            String province = result.getRegeocodeAddress().getProvince();
            String city = result.getRegeocodeAddress().getCity();
            position.setDistrict(result.getRegeocodeAddress().getDistrict());

            // 直辖市以省份名作为城市名
            String cityName;
            // For these four municipalities the province name is used as the city; for example, a
            // province of 北京市 gives a city of 北京市, whatever the returned city is.
            if (province.contains("北京") || province.contains("天津") ||
                    province.contains("重庆") || province.contains("上海")) {
                cityName = province;
            } else {
                cityName = city;
            }
            position.setProvince(province);
            position.setCity(cityName);
        }
        tvUserLocation.setText("所选发红包位置:" + position.getCity() + position.getDistrict());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void action() {
        finishOk();
    }

    /**
     * With a position, back asks for confirmation, and accepting goes through a dialog callback to
     * finishOk; without one it is a plain back.
     */
    @Override
    public void onBackPressed() {
        if (position != null) {
            DialogUtils.hintTextDialog(this, "发红包位置确认", position.getCity() + position.getDistrict() + ",是否使用所选位置?", this);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 确定返回结果
     */
    private void finishOk() {
        // Uses the same position and redPacketArea keys that onCreate reads, so the result can be
        // passed back in on a later launch.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("redPacketArea", redPacketArea);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Like action, this ignores its input and returns the current selection through finishOk.
     */
    @Override
    public void actionString(String text) {
        finishOk();
    }
}
