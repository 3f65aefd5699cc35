/*
 * Lists the user's city entries either as owned (type 1) or sold (type 2), with pages loaded as
 * the user scrolls. The type comes from the "cityType" extra, defaults to 1, and sets the title
 * and the price column header. Reaching the bottom of the list requests the next page when the
 * list holds full pages. A success appends the page, adopts the server's page size and decides
 * whether paging continues, and msg steps the page counter back when a later page fails. Tapping a
 * row opens the city screen for that row's region.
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

import com.garberex.dida.Adapter.CityOfCityPriceAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityPrice;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.MyCityofCityListPresenter;
import com.garberex.dida.presenter.viewInterface.IMyCityofCityListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCityOfCityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
  , CommonItemOnClickListener
  , IMyCityofCityListView.View  {
    private SwipeRefreshLayout srlCityList;
    private SwipeMenuRecyclerView smrvCityList;
    private LinearLayout llNoData;
    private TextView tvNoData;
    private List<CityofCityPrice> data = new ArrayList<>();
    private CityOfCityPriceAdapter adapter;
    private IMyCityofCityListView.IMyCityListPresenter presenter;
    private int total;
    private int pages;
    /**
     * Starts at 15 and is replaced by the size reported with each successful page; the scroll
     * check uses it as the page size.
     */
    private int number = 15;
    private int currentPage = 1;
    private boolean isLoading = true;
    private int type = 1; //1.我拥有的 2.我卖出的
    private TextView titlePrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cityofcity_list);
        initView();
        // A missing extra and any value other than 2 both give the owned view.
        if (this.getIntent().hasExtra("cityType")) {
            type = this.getIntent().getIntExtra("cityType",1);
        }
        if(type==2){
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
        // The no-data view is shown after the request is issued; haveOrSellCityListSuccess hides
        // it once rows exist.
        llNoData.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        llNoData.setOnClickListener(this);
        adapter.setListener(this);
    }

    private void initView() {
        titlePrice = (TextView) findViewById(R.id.title_price);
        srlCityList = (SwipeRefreshLayout) findViewById(R.id.srl_city_list);
        srlCityList.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCityList.setOnRefreshListener(this);

        smrvCityList = (SwipeMenuRecyclerView) findViewById(R.id.smrv_city_list);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        mLayoutManager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);
        smrvCityList.setLayoutManager(mLayoutManager);
        smrvCityList.setHasFixedSize(true);
        smrvCityList.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfCityPriceAdapter(this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCityList != null && smrvCityList.getAdapter() == null) {
                    smrvCityList.setAdapter(adapter);
                }
            }
        });
        smrvCityList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1f)));
        // This listener drives paging; without it only page 1 is ever loaded.
        smrvCityList.addOnScrollListener(mOnScrollListener);
        llNoData = (LinearLayout) findViewById(R.id.common_layout_no_datas_rootview);
        tvNoData = (TextView) findViewById(R.id.common_layout_no_data_tv);

        presenter = new MyCityofCityListPresenter(this);

    }

    /**
     * The next page is fetched only when the list cannot scroll further down, every loaded page
     * was full, and isLoading is true. Example: number 15, currentPage 1 and 15 rows at the bottom
     * gives 15 >= 15, so page 2 is requested. If page 2 brings 7 rows, 22 < 30 and paging stops.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //在RecyclerView滑动到最底部；并有数据；并当前不是最后一页，继续请求
            if (!recyclerView.canScrollVertically(1) && data.size() >= number * currentPage && isLoading) {
                currentPage++;
                requestData();
            }
        }
    };

    private void requestData() {
         // Only the current page index is sent; the page size comes from the server response, not
         // from this request.
         presenter.haveOrSellCityList(MyApp.getUser_2().getDiandiToken(),type,currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                currentPage = 1;
                if(data.size()>0){
                    data.clear();
                    adapter.setData(data);
                }
                requestData();
                break;
        }
    }

    @Override
    public void onRefresh() {

        tvNoData.setText("正在刷新数据..");
        // A refresh restarts at page 1 and clears the rows, so the result of page 1 is not
        // appended after old pages.
        currentPage = 1;
        if(data.size()>0){
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    @Override
    public void showLoading(String msg) {
        if(srlCityList!=null){
            srlCityList.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if(srlCityList!=null){
            srlCityList.setRefreshing(false);
        }
    }

    @Override
    public void msg(int code, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // Example: page 2 fails while 15 rows are loaded and number is 15, so 15 <= 15 and the
            // counter goes back to 1. The next bottom scroll then passes the 15 >= 15 check again
            // and asks for page 2.
            currentPage--;
        }
        showMsg(code,msg);
    }

    @Override
    public void haveOrSellCityListSuccess(int total, int pages, int size, List<CityofCityPrice> list) {
        this.total = total;
        this.pages = pages;
        // Adopting the server's page size keeps the scroll threshold (number * currentPage)
        // aligned with what the server actually returns.
        this.number = size;
        // A null list is treated as a page with no rows, so the empty-state check below still
        // runs.
        if (list != null) {
            data.addAll(list);
        }
        if (data.size() > 0) {
            adapter.setData(data);
            smrvCityList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCityList.setVisibility(View.GONE);
        }

        // Paging stops only when a later page returns a null list; the next page-1 success sets
        // isLoading back to true.
        if (currentPage > 1 && list == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Out-of-range or negative positions are ignored, so a click that arrives during a reload
        // does nothing.
        if (data == null || position<0 || position >= data.size()) return;
        Intent intent = new Intent(getApplicationContext(), CityOfCityActivity.class);
        if(!StringUtils.isEmpty(data.get(position).getProvinceName())){
            intent.putExtra("province",data.get(position).getProvinceName());
        }
        if(!StringUtils.isEmpty(data.get(position).getCityName())){
            intent.putExtra("city",data.get(position).getCityName());
        }
        if(!StringUtils.isEmpty(data.get(position).getAreaName())){
            intent.putExtra("area",data.get(position).getAreaName());
        }
        // The city id is always sent as "adcode", while the province, city and area names are
        // added only when they are non-empty.
        intent.putExtra("adcode",data.get(position).getCityId());
        startActivity(intent);
    }
}
