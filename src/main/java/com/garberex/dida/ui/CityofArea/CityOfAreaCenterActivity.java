/*
 * Shows a paged, pull-to-refresh list of area exchange records, loading pages through a presenter
 * and appending each page to one list. onCreate builds the views and the presenter, then requests
 * page 1. Pull-to-refresh and a tap on the empty placeholder both reset to page 1, and scrolling
 * to the bottom asks for the next page. The presenter calls back showLoading and cancelLoading to
 * drive the refresh spinner, queryBuyCityListSuccess to append rows and switch between list and
 * placeholder, and msg on failure, which rolls the page counter back. Tapping a row opens the area
 * screen for that row, and the right title menu opens the top-ten screen.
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

import com.garberex.dida.Adapter.CityOfAreaRecordAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofAreaExchange;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.CityofAreaCenterPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaCenterView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：交易大厅
 */
public class CityOfAreaCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        android.view.View.OnClickListener,
        CommonActionListener, CommonItemOnClickListener,ICityofAreaCenterView.View {

    @BindView(R.id.srl_citys_exchange)
    SwipeRefreshLayout srlCitysExchange;
    @BindView(R.id.smrv_citys_exchange)
    SwipeMenuRecyclerView smrvCitysExchange;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    private CityOfAreaRecordAdapter adapter;
    private ICityofAreaCenterView.ICityCenterPresenter presenter;
    /**
     * Every page received is appended here, and the adapter is always handed this same list, so
     * clearing it and calling setData empties the visible list.
     */
    private List<CityofAreaExchange> data = new ArrayList<>();
    private int total;
    private int pages;
    /**
     * Page size. It starts at 10 and is replaced by the size reported on each success; it is used
     * to tell whether the pages loaded so far were all full.
     */
    private int number = 10;
    /**
     * One-based page index sent with each request.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofarea_center);
        // initView must run first: it creates the adapter that initListener registers on and the
        // presenter that requestData calls.
        initView();
        setTitleText("交易大厅");
        showRightMenu("排行榜",this);
        initListener();
        requestData();
    }

    private void initListener() {
        adapter.setListener(this);
    }

    private void initView() {
        srlCitysExchange.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCitysExchange.setOnRefreshListener(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCitysExchange.setLayoutManager(linearLayoutManager);
        smrvCitysExchange.setHasFixedSize(true);
        smrvCitysExchange.setItemAnimator(new DefaultItemAnimator());

        adapter = new CityOfAreaRecordAdapter(CityOfAreaCenterActivity.this);
        // The adapter is attached lazily: this observer sets it on the list the first time the
        // adapter reports a full data change, and later changes find it already attached.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCitysExchange != null && smrvCitysExchange.getAdapter() == null) {
                    smrvCitysExchange.setAdapter(adapter);
                }
            }
        });

        // Gives a 1dp gap between rows, converted to pixels for the current screen density.
        smrvCitysExchange.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1f)));
        smrvCitysExchange.addOnScrollListener(mOnScrollListener);
        presenter = new CityofAreaCenterPresenter(this);
    }

    private void requestData() {
        // Always asks for currentPage, so callers set that counter before calling; the second
        // argument is always an empty string.
        presenter.queryBuyCityList(MyApp.getUser_2().getDiandiToken(),"",currentPage);
    }

    @Override
    public void action() {
        // Runs when the right title menu registered in onCreate is tapped.
        startActivity(new Intent(this,CitysOfAreaTopTenActivity.class));
    }

    @Override
    @OnClick({R.id.common_layout_no_datas_rootview})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.common_layout_no_datas_rootview://列表没有数据
                tvNoData.setText("正在刷新数据..");
                // Same reset as onRefresh: return to page 1 and empty the list, so the new first
                // page is not appended after old rows.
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
        currentPage = 1;
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    /**
     * Set to false only when a later page comes back null, which stops scroll paging; a later
     * success with a non-null list, or any first-page success, sets it back to true.
     */
    private boolean isLoading = true;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot scroll further down, meaning
            // the bottom is reached.
            if (!recyclerView.canScrollVertically(1)) {
                // Loads more only if every page so far was full. For example, with number 10 and
                // currentPage 2 it needs at least 20 rows. After the increment, the same check
                // needs 10 more rows, so repeated scroll events do not request the page twice.
                if (data.size() >= number * currentPage && isLoading) {
                    currentPage++;
                    requestData();
                }
            }
        }
    };

    @Override
    public void showLoading(String message) {
        if(srlCitysExchange != null) {
            srlCitysExchange.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if(srlCitysExchange != null) {
            srlCitysExchange.setRefreshing(false);
        }
    }

    @Override
    public void msg(int code, String errMsg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // For example, page 3 fails while 20 rows are held: 20 <= 10 * 2, so the counter drops
            // back to 2 and the next scroll to the bottom retries page 3.
            currentPage--;
        }
        showMsg(code, errMsg);
    }

    @Override
    public void queryBuyCityListSuccess(int total, int pages, int number, List<CityofAreaExchange> list) {
        this.total = total;
        this.pages = pages;
        this.number = number;
        //追加数据
        if (list != null) {
            // Results are appended rather than replaced; a refresh has already emptied the list
            // before its first page arrives here.
            data.addAll(list);
        }

        // Shows the list when any rows are held, otherwise the placeholder, whose tap and pull
        // both start a fresh load.
        if (data.size() > 0) {
            adapter.setData(data);
            smrvCitysExchange.setVisibility(android.view.View.VISIBLE);
            llNoData.setVisibility(android.view.View.GONE);
        } else {
            llNoData.setVisibility(android.view.View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCitysExchange.setVisibility(android.view.View.GONE);
        }
        //如果是追加数据的话，list为null就说明没有更多的数据了
        if (currentPage > 1 && list == null) {
            // Only a null result on a later page stops paging. A null first page leaves paging on,
            // although an empty list never passes the full-page check anyway.
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onItemClick(android.view.View view, int position) {

        // The bounds check ignores positions that fall outside the current list, for example after
        // a refresh has emptied it.
        if (data != null && position >= 0 && position < data.size()) {
            Intent intent = new Intent(getApplicationContext(), CityOfAreaActivity.class);
            // Name extras are added only when non-empty, so the next screen sees a missing key
            // instead of an empty string; the id is always added.
            if (!StringUtils.isEmpty(data.get(position).getProvinceName())) {
                intent.putExtra("province", data.get(position).getProvinceName());
            }
            if (!StringUtils.isEmpty(data.get(position).getCityName())) {
                intent.putExtra("city", data.get(position).getCityName());
            }
            if (!StringUtils.isEmpty(data.get(position).getAreaName())) {
                intent.putExtra("area", data.get(position).getAreaName());
            }
            intent.putExtra("adcode", data.get(position).getAreaId());

            startActivity(intent);
        }

    }
}
