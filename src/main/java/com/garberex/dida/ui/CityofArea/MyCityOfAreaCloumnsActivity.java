/*
 * Shows the notices of one area in a pull-to-refresh list and sends edits back to the server
 * through a presenter. The area's province, city, area and adcode come from the launching intent.
 * The adcode is used in every query, and all four values are passed on to the edit screen. Each
 * reload follows the same steps: reset the page, clear the shared list, push the empty list to the
 * adapter, then request again. queryUserNoticeSuccess appends to that list, so clearing it first
 * prevents duplicate rows. A reload is started by a refresh gesture, a tap on the empty-state
 * view, a successful show/hide toggle, or an OK result from the edit screen.
 */
package com.garberex.dida.ui.CityofArea;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garberex.dida.Adapter.CityOfAreaCloumnAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.InviteUser;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.MyCityofAreaCloumnsPresenter;
import com.garberex.dida.presenter.viewInterface.IMyCityofAreaCloumnsView;
import com.garberex.dida.presenter.viewInterface.IStudentListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/***
 * 公告列表
 */
public class MyCityOfAreaCloumnsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, CommonActionListener,CommonItemOnClickListener, IMyCityofAreaCloumnsView.View,
        IStudentListView.View
{
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.smrv_city_cloumns)
    SwipeMenuRecyclerView smrvCitysExchange;
    @BindView(R.id.srl_city_cloumns)
    SwipeRefreshLayout srlCitysExchange;

    private IMyCityofAreaCloumnsView.IMyCityCloumnsPresenter presenter;

    /**
     * The single list of received notices. It is handed to the adapter by reference, and item
     * clicks index into it by adapter position.
     */
    private List<CityofAreaCloumn> cityofAreaCloumns = new ArrayList<>();

    private CityOfAreaCloumnAdapter adapter;

    private int total;
    private int pages;
    private int number = 10;
    private int currentPage = 1;
    private boolean isLoading = true;

    /**
     * Copied from the launching intent. A value may stay null when its extra is absent, and null
     * or empty values are not forwarded to the edit screen.
     */
    private String areaName,cityName,provinceName,adcode;


    /**
     * Request code for the edit screen. onActivityResult reloads the list only for this code.
     */
    private final int REQUESETEDITCODE = 105;//编辑

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cityofarea_cloumns);
        // initView must run before initListener, because initView creates the adapter that
        // initListener attaches this activity to.
        initView();
        setTitleText("公告栏列表");
        showRightMenu("新增",this);
        initListener();
        if(getIntent().hasExtra("province")){
            provinceName = getIntent().getStringExtra("province");
        }
        if(getIntent().hasExtra("city")){
            cityName = getIntent().getStringExtra("city");
        }
        if(getIntent().hasExtra("area")){
            areaName = getIntent().getStringExtra("area");
        }
        if(getIntent().hasExtra("adcode")){
            adcode = getIntent().getStringExtra("adcode");
        }
        // Called after the intent extras are read, because the query sends adcode.
        requestData();
    }

    /**
     * Makes the empty-state view tappable as a manual reload, and routes item clicks from the
     * adapter to onItemClick.
     */
    private void initListener() {
        llNoData.setOnClickListener(this);
        adapter.setListener(this);
    }

    private void initView() {
        srlCitysExchange.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCitysExchange.setOnRefreshListener(this);
        WrapContentLinearLayoutManager linearLayoutManager;
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCitysExchange.setLayoutManager(linearLayoutManager);
        smrvCitysExchange.setHasFixedSize(false);
        smrvCitysExchange.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfAreaCloumnAdapter(this);
        // The recycler view gets its adapter only when the adapter first reports a data change.
        // Until then the list has no adapter at all.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The null check covers callbacks that arrive after the views are unbound. The
                // adapter check makes the attach happen only once.
                if (smrvCitysExchange != null && smrvCitysExchange.getAdapter() == null) {
                    smrvCitysExchange.setAdapter(adapter);
                }
            }
        });
        smrvCitysExchange.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));
        // The presenter reports back through the IMyCityofAreaCloumnsView.View callbacks this
        // activity implements.
        presenter = new MyCityofAreaCloumnsPresenter(this);
    }

    private void requestData(){
        // The query sends the user's token, the area adcode and the constant 2. It does not send
        // currentPage.
        presenter.queryUserNotice(MyApp.getUser_2().getDiandiToken(),adcode,2);
    }


    @Override
    public void action() {
        // Handler for the "新增" title-bar button set in onCreate. It opens the edit screen with no
        // notice attached and expects a result under REQUESETEDITCODE.
        Intent intent = new Intent(this,CityOfAreaCloumnEditActivity.class);
        if(!StringUtils.isEmpty(provinceName)){
            intent.putExtra("province",provinceName);
        }
        if(!StringUtils.isEmpty(cityName)){
            intent.putExtra("city",cityName);
        }
        if(!StringUtils.isEmpty(areaName)){
            intent.putExtra("area",areaName);
        }
        if(!StringUtils.isEmpty(adcode)){
            intent.putExtra("adcode",adcode);
        }
        startActivityForResult(intent,REQUESETEDITCODE);
    }

    /******* view click ******/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                currentPage = 1;
                // The empty list is pushed to the adapter so that stale rows disappear while the
                // new request is in flight.
                if(cityofAreaCloumns.size() > 0){
                    cityofAreaCloumns.clear();
                    adapter.setData(cityofAreaCloumns);
                }
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        tvNoData.setText("正在刷新数据..");
        currentPage = 1;
        if(cityofAreaCloumns.size() > 0){
            cityofAreaCloumns.clear();
            adapter.setData(cityofAreaCloumns);
        }
        requestData();
    }

    @Override
    public void showLoading(String s) {
        // The null check keeps late presenter callbacks from failing once the views are unbound.
        if(srlCitysExchange != null){
            srlCitysExchange.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if(srlCitysExchange != null){
            srlCitysExchange.setRefreshing(false);
        }
    }

    @Override
    public void msg(int state, String msg) {
        showMsg(state,msg);
    }

    @Override
    public void getMyListInvitedUserSuccess(int total, int pages, int number, List<InviteUser> data) {

    }

    @Override
    public void getCoinMyApprenticesSuccess(String pullCoins, String coins) {

    }

    @Override
    public void queryUserNoticeSuccess(List<CityofAreaCloumn> data) {
        // New items are appended. Callers that want a fresh list must clear it first, as every
        // reload path does.
        cityofAreaCloumns.addAll(data);
        // Example: a response with three notices shows the list and hides the empty view. An empty
        // response on a cleared list shows the empty view with the pull-to-refresh hint.
        if(cityofAreaCloumns.size() > 0){
            adapter.setData(cityofAreaCloumns);
            smrvCitysExchange.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }else{
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCitysExchange.setVisibility(View.GONE);
        }
        if(currentPage > 1 && cityofAreaCloumns == null){
            isLoading = false;
        }else{
            isLoading = true;
        }
    }

    @Override
    public void updateUserNoticeSuccess() {
        //重新刷新列表
        srlCitysExchange.setRefreshing(true);
        tvNoData.setText("正在刷新数据..");
        currentPage = 1;
        if(cityofAreaCloumns.size() > 0){
            cityofAreaCloumns.clear();
            adapter.setData(cityofAreaCloumns);
        }
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against a position from a click on a row that has since been cleared from the
        // list.
        if (cityofAreaCloumns != null && cityofAreaCloumns.size() > position) {
            //公告栏开关
            if (view.getId() == R.id.tv_isshow) {
                // The toggle sends the opposite state. Example: isShow 1 sends 2, and any other
                // value, such as 2, sends 1.
                if (cityofAreaCloumns.get(position).getIsShow() == 1) {//开关变为隐藏
                    presenter.updateUserNotice(MyApp.getUser_2().getDiandiToken(),
                            cityofAreaCloumns.get(position).getId(), 2);
                } else {
                    presenter.updateUserNotice(MyApp.getUser_2().getDiandiToken(),
                            cityofAreaCloumns.get(position).getId(), 1);
                }
            } else if (view.getId() == R.id.iv_cloumn_edit) {
                //进入编辑界面
                Intent intent = new Intent(this, CityOfAreaCloumnEditActivity.class);
                if (!StringUtils.isEmpty(provinceName)) {
                    intent.putExtra("province", provinceName);
                }
                if (!StringUtils.isEmpty(cityName)) {
                    intent.putExtra("city", cityName);
                }
                if (!StringUtils.isEmpty(areaName)) {
                    intent.putExtra("area", areaName);
                }
                if (!StringUtils.isEmpty(adcode)) {
                    intent.putExtra("adcode", adcode);
                }
                // Attaches the clicked notice, so the edit screen opens on that notice instead of
                // a blank one, as in action().
                intent.putExtra("cityCloumn",cityofAreaCloumns.get(position));
                startActivityForResult(intent, REQUESETEDITCODE);
            }else {
                // 进入公告栏列表
                Intent intent = new Intent(this, CityOfAreaUserCloumnActivity.class);
                intent.putExtra("cityofAreaCloumn",cityofAreaCloumns.get(position));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结束编辑界面能重新刷新列表
        if(requestCode == REQUESETEDITCODE && resultCode == RESULT_OK){
            tvNoData.setText("正在刷新数据..");
            currentPage = 1;
            if(cityofAreaCloumns.size() > 0){
                cityofAreaCloumns.clear();
                adapter.setData(cityofAreaCloumns);
            }
            requestData();
        }
    }
}
