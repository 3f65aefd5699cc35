/*
 * Lists the areas the user owns or has sold, page by page, in a pull-to-refresh list. The intent
 * extra cityType picks the mode: 2 means sold, and anything else means owned. The mode sets the
 * title, the price column heading and the type sent to the server. Pages are requested by
 * currentPage through the presenter. haveOrSellCityListSuccess appends each page to the field
 * data. The scroll listener asks for the next page once the list cannot scroll further and holds
 * full pages. A refresh or a tap on the empty view resets currentPage to 1 and clears the list
 * before requesting. Tapping a row opens that area's screen with its names and area id.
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
import butterknife.OnClick;

import com.garberex.dida.Adapter.CityOfAreaPriceAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofAreaPrice;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.MyCityofAreaListPresenter;
import com.garberex.dida.presenter.viewInterface.IMyCityofAreaListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/****
 * 我拥有，我卖出
 *
 */
public class MyCityOfAreaListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonItemOnClickListener,IMyCityofAreaListView.View {

    @BindView(R.id.smrv_city_list)
    SwipeMenuRecyclerView smrvCityList;
    @BindView(R.id.srl_city_list)
    SwipeRefreshLayout srlCityList;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.title_price)
    TextView titlePrice;

    private IMyCityofAreaListView.IMyCityListPresenter presenter;

    private List<CityofAreaPrice> data = new ArrayList<>();

    private CityOfAreaPriceAdapter adapter;

    private int total;
    private int pages;
    /**
     * Page size. It starts at 15 and is replaced by the server's value on each successful
     * response. The scroll check and msg() both compute page boundaries from it.
     */
    private int number = 15;
    private int currentPage = 1;
    /**
     * Gates next-page loading in the scroll listener. It turns false only when a later page comes
     * back as null.
     */
    private boolean isLoading = true;
    /**
     * 1 shows owned areas and 2 shows sold ones. Any other value from the intent takes the owned
     * title but is still sent to the server as is.
     */
    private int type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cityofarea_list);
        initView();
        if(getIntent().hasExtra("cityType")){
            type  = getIntent().getIntExtra("cityType",1);
        }
        if(type == 2){
            setTitleText("我卖出的");
            titlePrice.setText("获得佣金(元)");
        }else{
            setTitleText("我拥有的");
            titlePrice.setText("价格(元)");
        }
        initListener();
        initData();
    }

    private void initData() {
        requestData();
        // The empty view is shown while the first request runs, and a successful response hides it
        // again if rows arrive.
        llNoData.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        adapter.setListener(this);
    }

    private void initView() {
        srlCityList.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCityList.setOnRefreshListener(this);
        WrapContentLinearLayoutManager linearLayoutManager;
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCityList.setLayoutManager(linearLayoutManager);
        // Fixed size lets the RecyclerView skip a relayout of itself when only item contents
        // change.
        smrvCityList.setHasFixedSize(true);
        smrvCityList.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfAreaPriceAdapter(this);
        // The adapter is attached to the list only on its first full data change, so the list has
        // no adapter before the first setData.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCityList != null && smrvCityList.getAdapter() == null) {
                    smrvCityList.setAdapter(adapter);
                }
            }
        });
        smrvCityList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));
        smrvCityList.addOnScrollListener(mOnScrollListener);
        presenter = new MyCityofAreaListPresenter(this);
    }

    private void requestData(){
        // The request carries currentPage, which the scroll listener raises and msg() can lower
        // again.
        presenter.haveOrSellCityList(MyApp.getUser_2().getDiandiToken(),type,currentPage);
    }

    /******* view click ******/
    @OnClick(R.id.common_layout_no_datas_rootview)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                currentPage = 1;
                if (data.size() > 0) {
                    data.clear();
                    adapter.setData(data);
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
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }


    @Override
    public void showLoading(String s) {
        if(srlCityList != null){
            srlCityList.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if(srlCityList != null){
            srlCityList.setRefreshing(false);
        }
    }

    @Override
    public void msg(int state, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // Example: number 15, currentPage 3 and 30 items loaded. 30 <= 15 * 2, so page 3 never
            // arrived, and currentPage goes back to 2.
            currentPage--;
        }
        showMsg(state,msg);
    }

    @Override
    public void haveOrSellCityListSuccess(int total, int pages, int number, List<CityofAreaPrice> data) {
        this.total = total;
        this.pages = pages;
        // The server's page size replaces the local one, so later page math uses the size the
        // server actually returns.
        this.number = number;
        // The parameter shadows the field here. A null page leaves the list unchanged and does not
        // throw.
        if (data != null) this.data.addAll(data);
        if (this.data.size() > 0) {
            adapter.setData(this.data);
            smrvCityList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCityList.setVisibility(View.GONE);
        }
        // The data here is the parameter, not the field. Example: a null response for page 2 sets
        // isLoading to false and stops further scroll loading until a success that is not null
        // turns it back on.
        if (currentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onItemClick(View view, int listPosition) {
        // The data here is the field, so the bounds check is against the loaded list.
        if(data != null && listPosition >= 0 && listPosition < data.size()){
            Intent intent = new Intent(getApplicationContext(), CityOfAreaActivity.class);
            if (!StringUtils.isEmpty(data.get(listPosition).getProvinceName())) {
                intent.putExtra("province", data.get(listPosition).getProvinceName());
            }
            if (!StringUtils.isEmpty(data.get(listPosition).getCityName())) {
                intent.putExtra("city", data.get(listPosition).getCityName());
            }
            if (!StringUtils.isEmpty(data.get(listPosition).getAreaName())) {
                intent.putExtra("area", data.get(listPosition).getAreaName());
            }
            // The area id is sent as "adcode" on every row, while the name extras are sent only
            // when they are non-empty.
            intent.putExtra("adcode", data.get(listPosition).getAreaId());
            startActivity(intent);
        }
    }


    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example with number 15: at the bottom with currentPage 1, 15 items satisfy 15 >= 15,
            // so page 2 is requested. With 14 items, the last page is taken as reached and no
            // request is made.
            if (!recyclerView.canScrollVertically(1) && data.size() >= number * currentPage && isLoading) {
                //不能再向下滚动且已加载满当前页时，加载下一页
                currentPage++;
                requestData();
            }
        }
    };
}
