/*
 * Shows the paged purchase records for one region, identified by the adcode extra. Every page the
 * presenter returns is appended to data and pushed to the adapter as a whole. Scrolling to the
 * bottom asks for the next page only while the list is full up to the current page and isLoading
 * is true. A swipe refresh or a tap on the empty-state view clears the list and starts again at
 * page 1. The presenter reports results through queryBuyCityListSuccess and failures through msg,
 * and msg steps currentPage back so a lost page is asked for again.
 */
package com.garberex.dida.ui.CityofArea;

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

import com.garberex.dida.Adapter.CityOfAreaRecordAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofAreaExchange;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.CityofAreaRecordPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaRecordView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CityOfAreaRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonItemOnClickListener, ICityofAreaRecordView.View {

    @BindView(R.id.srl_city_exchange)
    SwipeRefreshLayout srlCityExchange;
    @BindView(R.id.smrv_city_exchange)
    SwipeMenuRecyclerView smrvCityExchange;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    /**
     * 请求参数
     */
    private String province;
    private String city;
    private String area;
    private String adcode;

    /**
     * 数据
     */
    private List<CityofAreaExchange> data = new ArrayList<>();
    private CityOfAreaRecordAdapter adapter;
    private int total;
    private int pages;
    /**
     * This is the page size used in the scroll threshold. It starts at 10 and is replaced by the
     * value each response reports.
     */
    private int number = 10;
    /**
     * Pages are counted from 1. The page number is advanced before its response arrives and
     * stepped back in msg if that page fails.
     */
    private int currentPage = 1;
    /**
     * This is cleared when a later page comes back null, which stops loading on scroll until a
     * response sets it again.
     */
    private boolean isLoading = true;

    /**
     * controll
     */
    private ICityofAreaRecordView.ICityRecordPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofarea_record);
        // initView creates the adapter and presenter, which initListener and requestData both
        // need, so it must run first.
        initView();
        setTitleText("交易记录");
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
        initListener();
        // A missing adcode only shows a warning; the request below is still sent with the empty
        // value.
        if (StringUtils.isEmpty(adcode)) {
            showMsg(1, "城市数据丢失，请返回重进！");
        }
        requestData();
    }

    private void initListener() {
        llNoData.setOnClickListener(this);
        adapter.setListener(this);
    }

    private void initView() {
        srlCityExchange.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCityExchange.setOnRefreshListener(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCityExchange.setLayoutManager(manager);
        smrvCityExchange.setHasFixedSize(true);
        smrvCityExchange.setItemAnimator(new DefaultItemAnimator());

        adapter = new CityOfAreaRecordAdapter(this);
        //观察
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCityExchange != null && smrvCityExchange.getAdapter() == null) {
                    smrvCityExchange.setAdapter(adapter);
                }
            }
        });
        //分割线
        smrvCityExchange.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));
        //滚动
        smrvCityExchange.addOnScrollListener(mOnScrollListener);

        presenter = new CityofAreaRecordPresenter(this);
    }

    private void requestData() {
        presenter.queryBuyCityList(MyApp.getUser_2().getDiandiToken(), adcode, currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview://刷新
                tvNoData.setText("正在刷新数据..");
                // The list is cleared before the request so the first page is not appended after
                // the old rows.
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
    public void onItemClick(View view, int postion) {

    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) returns false once the list cannot move further down.
            if (!recyclerView.canScrollVertically(1)) {//滑动到底部
                // With number 10 and page 2, 20 rows request page 3, while 15 rows (a short last
                // page) request nothing. Raising currentPage to 3 lifts the threshold to 30, so
                // repeated scroll events do not send duplicate requests.
                if (data.size() >= number * currentPage && isLoading) {
                    currentPage++;
                    requestData();
                }
            }
        }
    };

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
    public void showLoading(String title) {
        // The null checks cover callbacks that arrive after the bound views have been cleared.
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
    public void msg(int status, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // With page 3 requested and only 20 rows held, the page falls back to 2, so the 20-row
            // threshold is met again on the next scroll.
            currentPage--;
        }
        showMsg(status, msg);
    }

    @Override
    public void queryBuyCityListSuccess(int total, int pages, int number, List<CityofAreaExchange> datas) {
        this.total = total;
        this.pages = pages;
        // The server's page size replaces the local one and changes the threshold used for the
        // next scroll load.
        this.number = number;
        if (datas != null) {
            data.addAll(datas);
        }
        // The data list is the accumulated one, so an empty later page leaves the earlier rows
        // visible. The empty state appears only when nothing has loaded at all.
        if (data.size() > 0) {
            adapter.setData(data);
            smrvCityExchange.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCityExchange.setVisibility(View.GONE);
        }
        // A null result for a later page stops further scroll loading. A null result for page 1
        // leaves loading enabled, so the next refresh still works.
        if (currentPage > 1 && datas == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }
}
