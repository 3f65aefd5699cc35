/*
 * Shows a paged list of exchange records for one area, identified by the "adcode" extra, with
 * pull-to-refresh and loading more rows on scroll. Each request goes through the presenter with
 * the user token, the area code and currentPage. The presenter calls back
 * showLoading/cancelLoading, msg on failure, and queryBuyCityListSuccess with a page of rows,
 * which are appended to data. currentPage, number and isLoading are shared by the scroll listener,
 * the refresh paths and the callbacks, and together decide when the next page is requested.
 * initView must run before initListener because initView creates the adapter.
 */
package com.garberex.dida.ui.CityofCity;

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

import com.garberex.dida.Adapter.CityOfCityRecordAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityExchange;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.CityofCityRecordPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityRecordView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CityOfCityRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonItemOnClickListener, ICityofCityRecordView.View {

    @BindView(R.id.srl_city_exchange)
    SwipeRefreshLayout srlCityExchange;

    @BindView(R.id.smrv_city_exchange)
    SwipeMenuRecyclerView smrvCityExchange;

    /**
     * Holds the rows from every page loaded since the last refresh; the adapter is given this same
     * list.
     */
    private List<CityofCityExchange> data = new ArrayList<>();
    private CityOfCityRecordAdapter adapter;
    private ICityofCityRecordView.ICityRecordPresenter presenter;

    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;

    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    private String provinceName;
    private String cityName;
    private String areaName;
    private String adcode;
    private int total;
    private int pages;
    /**
     * Rows per page. It starts at 10 and is replaced by the pageSize of each successful response;
     * the scroll listener and msg use it to tell whether the loaded pages came back full.
     */
    private int number = 10;
    private int currentPage = 1;
    /**
     * While true, reaching the bottom may request another page; it turns false only when a page
     * after the first arrives as null.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofcity_record);
        initView();
        setTitleText("交易记录");

        // Each extra is read only when present, so a missing one leaves its field null.
        if (getIntent().hasExtra("province")) {
            provinceName = getIntent().getStringExtra("province");
        }
        if (getIntent().hasExtra("city")) {
            cityName = getIntent().getStringExtra("city");
        }
        if (getIntent().hasExtra("area")) {
            areaName = getIntent().getStringExtra("area");
        }
        if(getIntent().hasExtra("adcode")) {
            adcode  = getIntent().getStringExtra("adcode");
        }

        initListener();
        // An empty area code only shows a message; the request below is still sent with that code.
        if(StringUtils.isEmpty(adcode)) {
            showMsg(1,"城市数据丢失，请返回重进！");
        }
        requestData();
    }

    private void initListener() {
        adapter.setListener(this);
    }

    private void initView() {
        srlCityExchange.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464)
        );
        srlCityExchange.setOnRefreshListener(this);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCityExchange.setLayoutManager(wrapContentLinearLayoutManager);
        smrvCityExchange.setHasFixedSize(true);
        smrvCityExchange.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfCityRecordAdapter(this);
        // The RecyclerView gets its adapter only the first time the adapter reports a change, so
        // it has no adapter until data has been set at least once.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCityExchange != null && smrvCityExchange.getAdapter() == null) {
                    smrvCityExchange.setAdapter(adapter);
                }
            }
        });
        smrvCityExchange.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1.0F)));
        smrvCityExchange.addOnScrollListener(mOnScrollListener);
        // The presenter is created last and receives this activity as the view for its callbacks.
        presenter = new CityofCityRecordPresenter(this);
    }

    private void requestData() {
        // Page numbers start at 1, and currentPage is the page being asked for.
        presenter.queryBuyCityList(MyApp.getUser_2().getDiandiToken(),adcode,currentPage);
    }


    @Override
    @OnClick({R.id.common_layout_no_datas_rootview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                // Tapping the empty-state view restarts from page 1. Rows are dropped and the
                // adapter is shown the empty list before the new request, so the next success does
                // not append to old rows.
                currentPage = 1;
                if (data.size() > 0) {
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
        // Same reset as a tap on the empty-state view: back to page 1 with no rows, then a fresh
        // request.
        currentPage = 1;
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    @Override
    public void showLoading(String msg) {
        // The binding's unbind sets these view fields to null; the check keeps a late callback
        // from using them.
        if (srlCityExchange != null) {
            srlCityExchange.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if (srlCityExchange != null) {
            srlCityExchange.setRefreshing(false);
        }
    }

    @Override
    public void msg(int isSuccess, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // With 10 rows per page, a failure on page 3 while holding 20 rows gives 20 <= 20, so
            // currentPage goes back to 2. On page 1 it is never lowered.
            currentPage--;
        }
        showMsg(isSuccess,msg);
    }

    @Override
    public void queryBuyCityListSuccess(int total, int pages, int pageSize, List<CityofCityExchange> list) {
        this.total = total;
        this.pages = pages;
        // The response's pageSize replaces number, so the full-page test in the scroll listener
        // uses the size the server reports.
        this.number = pageSize;
        if (list != null) {
            // Rows are appended to what earlier pages loaded; a null list adds nothing.
            data.addAll(list);
        }
        // The empty state is chosen by the total rows loaded so far, not by this page alone.
        if (data.size() > 0) {
            adapter.setData(data);
            smrvCityExchange.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCityExchange.setVisibility(View.GONE);
        }

        // A null page after the first one means there is nothing more to load
        if (currentPage > 1 && list == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    // Loads the next page once the list is scrolled to the bottom
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // At the bottom, the next page is requested only if every page so far came back full.
            // With 10 per page on page 1, 10 rows request page 2, while 7 rows request nothing.
            // After the increment the test needs 20 rows, so further scroll events do not resend
            // the same request.
            if (!recyclerView.canScrollVertically(1) && data.size() >= number * currentPage) {
                if (isLoading) {
                    currentPage++;
                    requestData();
                }
            }
        }
    };
}
