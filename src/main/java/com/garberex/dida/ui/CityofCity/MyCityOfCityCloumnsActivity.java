/*
 * Shows the current user's notice entries for one region and lets the user add one, edit one, flip
 * an entry's show flag, or open an entry. The region fields (province, city, area, adcode) are
 * read from the launching intent and passed on to the edit screen, while only adcode goes into the
 * presenter query. Each reload path (tapping the no-data view, pull-to-refresh, a successful flag
 * update, an OK result from the editor) sets the page to 1, empties the shared list, hands the
 * empty list to the adapter and calls requestData. queryUserNoticeSuccess then appends the
 * returned rows to that same list.
 */
package com.garberex.dida.ui.CityofCity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberex.dida.Adapter.CityOfCityCloumnAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.MyCityofCityCloumnsPresenter;
import com.garberex.dida.presenter.viewInterface.IMyCityofCityCloumnsView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCityOfCityCloumnsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonActionListener, CommonItemOnClickListener
  ,IMyCityofCityCloumnsView.View {
    private SwipeRefreshLayout srlCitysExchange;
    private SwipeMenuRecyclerView smrvCitysExchange;
    private LinearLayout llNoData;
    private TextView tvNoData;
    /**
     * The same list instance is handed to the adapter on every update, so it is cleared before
     * each reload to keep old rows from being appended to.
     */
    private List<CityofCityCloumn> cityofCityCloumns = new ArrayList<>();
    private CityOfCityCloumnAdapter adapter;
    private IMyCityofCityCloumnsView.IMyCityCloumnsPresenter presenter;
    private int total;
    private int pages;
    private int number = 10;
    private int currentPage = 1;
    private boolean isLoading = true;
    /**
     * Shared by the add and edit launches, so onActivityResult treats a result from either one the
     * same way.
     */
    private final int REQUESETEDITCODE = 105;
    private String province;
    private String city;
    private String area;
    private String adcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cityofcity_cloumns);
        // Must run before initListener, which dereferences llNoData and adapter, both of which are
        // created here.
        initView();
        setTitleText("公告栏列表");
        showRightMenu("新增",this);
        initListener();
        // The extras are read before requestData because the query uses adcode; when the extra is
        // absent, adcode stays null and is passed to the presenter as null.
        if(this.getIntent().hasExtra("province")){
            province = this.getIntent().getStringExtra("province");
        }
        if(this.getIntent().hasExtra("city")){
            city = this.getIntent().getStringExtra("city");
        }
        if(this.getIntent().hasExtra("area")){
            area = this.getIntent().getStringExtra("area");
        }
        if(this.getIntent().hasExtra("adcode")){
            adcode = this.getIntent().getStringExtra("adcode");
        }
        requestData();
    }

    private void initListener() {
        llNoData.setOnClickListener(this);
        adapter.setListener(this);
    }

    private void initView() {
        srlCitysExchange = (SwipeRefreshLayout) findViewById(R.id.srl_city_cloumns);
        srlCitysExchange.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCitysExchange.setOnRefreshListener(this);

        smrvCitysExchange = (SwipeMenuRecyclerView) findViewById(R.id.smrv_city_cloumns);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        mLayoutManager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);
        smrvCitysExchange.setLayoutManager(mLayoutManager);
        smrvCitysExchange.setHasFixedSize(false);
        smrvCitysExchange.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfCityCloumnAdapter(this);
        // The RecyclerView gets its adapter only when the adapter first reports a change and none
        // is attached yet, so the list has no adapter until the first data update.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCitysExchange != null && smrvCitysExchange.getAdapter() == null) {
                    smrvCitysExchange.setAdapter(adapter);
                }
            }
        });
        // A 1dp gap between rows, converted to pixels for this device.
        smrvCitysExchange.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1f)));
        llNoData = (LinearLayout) findViewById(R.id.common_layout_no_datas_rootview);
        tvNoData = (TextView) findViewById(R.id.common_layout_no_data_tv);

        // The presenter reports back through this activity's view methods: showLoading,
        // cancelLoading, msg, queryUserNoticeSuccess and updateUserNoticeSuccess.
        presenter = new MyCityofCityCloumnsPresenter(this);
    }

    private void requestData() {
        // The query is keyed by the current user's token and the region adcode taken from the
        // intent.
        presenter.queryUserNotice(MyApp.getUser_2().getDiandiToken(),adcode,2);

    }

    /**
     * Registered as the right-menu action in onCreate; it opens the editor with only the region
     * extras and no existing entry, unlike the edit path in onItemClick.
     */
    @Override
    public void action() {
        Intent intent = new Intent(this, CityOfCityCloumnEditActivity.class);
        if(!StringUtils.isEmpty(province)){
            intent.putExtra("province",province);
        }
        if(!StringUtils.isEmpty(city)){
            intent.putExtra("city",city);
        }
        if(!StringUtils.isEmpty(area)){
            intent.putExtra("area",area);
        }
        if(!StringUtils.isEmpty(adcode)){
            intent.putExtra("adcode",adcode);
        }


        startActivityForResult(intent,REQUESETEDITCODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                currentPage = 1;
                // Handing the emptied list to the adapter removes the stale rows while the new
                // request is in flight; an already-empty list needs no update.
                if(cityofCityCloumns.size()>0){
                    cityofCityCloumns.clear();
                    adapter.setData(cityofCityCloumns);
                }
                requestData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        tvNoData.setText("正在刷新数据..");
        currentPage = 1;
        if(cityofCityCloumns.size()>0){
            cityofCityCloumns.clear();
            adapter.setData(cityofCityCloumns);
        }
        requestData();
    }

    @Override
    public void showLoading(String msg) {
        if(srlCitysExchange!=null){
            srlCitysExchange.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if(srlCitysExchange!=null){
            srlCitysExchange.setRefreshing(false);
        }
    }

    @Override
    public void msg(int code, String msg) {
        showMsg(code,msg);
    }

    @Override
    public void queryUserNoticeSuccess(List<CityofCityCloumn> data) {
        // The result is appended, but every reload empties the list first, so in effect it
        // replaces the content. An empty result leaves the no-data view showing with a
        // pull-to-refresh hint.
        cityofCityCloumns.addAll(data);
        if (cityofCityCloumns.size() > 0) {
            adapter.setData(cityofCityCloumns);
            smrvCitysExchange.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCitysExchange.setVisibility(View.GONE);
        }

        if (currentPage > 1 && cityofCityCloumns == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void updateUserNoticeSuccess() {
        // The spinner is switched on here because this reload follows a flag update rather than a
        // swipe, and the whole list is fetched again from page 1 so the changed flag appears.
        srlCitysExchange.setRefreshing(true);
        tvNoData.setText("正在刷新数据..");
        currentPage = 1;
        if(cityofCityCloumns.size()>0){
            cityofCityCloumns.clear();
            adapter.setData(cityofCityCloumns);
        }
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks whose position lies past the end of the list (for example after a clear during a
        // reload) are ignored.
        if(cityofCityCloumns!=null && cityofCityCloumns.size()>position){
            if(view.getId() == R.id.tv_isshow){
                // The flag is flipped between 1 and 2: an entry whose getIsShow() is 1 is sent
                // with 2, and any other value is sent with 1.
                if(cityofCityCloumns.get(position).getIsShow()==1){
                    presenter.updateUserNotice(MyApp.getUser_2().getDiandiToken(),cityofCityCloumns.get(position).getId(),2);
                }else{
                    presenter.updateUserNotice(MyApp.getUser_2().getDiandiToken(),cityofCityCloumns.get(position).getId(),1);
                }
            }else if(view.getId() == R.id.iv_cloumn_edit){
                Intent intent = new Intent(this, CityOfCityCloumnEditActivity.class);
                if(!StringUtils.isEmpty(province)){
                    intent.putExtra("province",province);
                }
                if(!StringUtils.isEmpty(city)){
                    intent.putExtra("city",city);
                }
                if(!StringUtils.isEmpty(area)){
                    intent.putExtra("area",area);
                }
                if(!StringUtils.isEmpty(adcode)){
                    intent.putExtra("adcode",adcode);
                }
                // Editing passes the tapped entry under "cityCloumn" along with the same region
                // extras that the add path sends.
                intent.putExtra("cityCloumn", cityofCityCloumns.get(position));
                startActivityForResult(intent,REQUESETEDITCODE);
            }else {
                // A click on any other view of the row opens the entry's detail screen, passing
                // the entry under "cityofCityCloumn".
                Intent intent = new Intent(this, CityOfCityUserCloumnActivity.class);
                intent.putExtra("cityofCityCloumn", cityofCityCloumns.get(position));
                startActivity(intent);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add or edit screen triggers a reload; a cancelled edit leaves
        // the list as it is.
        if (requestCode == REQUESETEDITCODE&&resultCode==RESULT_OK) {
            tvNoData.setText("正在刷新数据..");
            currentPage = 1;
            if(cityofCityCloumns.size()>0){
                cityofCityCloumns.clear();
                adapter.setData(cityofCityCloumns);
            }
            requestData();
        }
    }
}
