/*
 * Shows a paged list of market products with pull-to-refresh and loading on scroll. requestData
 * asks the presenter for currentPage, and the presenter answers through
 * getMyListInvitedUserSuccess, which appends rows to data and gives them to the adapter.
 * currentPage, number and isLoading together decide whether reaching the bottom fetches another
 * page. Each onResume, pull-to-refresh and tap on the empty view starts again from page 1. The
 * title bar's right menu opens a ranking list, and tapping a product opens the exchange screen
 * with that product.
 */
package com.garberex.dida.ui.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.Adapter.MarketProductAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.MarketProduct;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.CommonItemOnClickListener7;
import com.garberex.dida.presenter.MarketProductListPresenter;
import com.garberex.dida.presenter.viewInterface.IMarketProductListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonActionListener, CommonItemOnClickListener7, IMarketProductListView.View {

    @BindView(R.id.srl_market_details)
    SwipeRefreshLayout srlMarketDetails;
    @BindView(R.id.smrv_market_list)
    SwipeMenuRecyclerView smrvMarketList;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    /**
     * Rows gathered across all loaded pages. Cleared on reload, and the same list is passed to the
     * adapter.
     */
    private List<MarketProduct> data = new ArrayList<>();
    private MarketProductAdapter adapter;
    /**
     * Page size used by the bottom-of-list check. It starts at 10 and is replaced by whatever the
     * server reports in each response.
     */
    private int number = 10;
    /**
     * Page numbers start at 1. Reloads set it back to 1, and scroll loading raises it by one.
     */
    private int currentPage = 1;
    /**
     * true means another page may be requested. It is cleared only when a load-more response
     * brings no list.
     */
    private boolean isLoading = true;
    private int total;
    private int pages;
    private IMarketProductListView.IMarketProductListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        initView();
        setTitleText("官方交易");
        showRightMenu("徒弟排行", this);
        initListener();
    }

    @Override
    protected void onResume() {
        // Called before super.onResume, so the first display and every return to this screen
        // refetch from page 1.
        initData();
        super.onResume();
    }

    private void initData() {
        tvNoData.setText("正在刷新数据..");
        currentPage = 1;
        // The adapter is only reset when there are rows to drop.
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    private void initListener() {
        // Must run after initView, which creates the adapter.
        adapter.setListener(this);
    }

    private void initView() {
        srlMarketDetails.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlMarketDetails.setOnRefreshListener(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayout.VERTICAL);
        smrvMarketList.setLayoutManager(manager);
        smrvMarketList.setHasFixedSize(true);
        smrvMarketList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MarketProductAdapter(getApplicationContext());
        // The adapter is attached to the list only when it first reports a data change, so the
        // RecyclerView has no adapter until the first data arrives.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvMarketList != null && smrvMarketList.getAdapter() == null) {
                    smrvMarketList.setAdapter(adapter);
                }
            }
        });
        // A 1 dp gap between rows, converted to pixels for this device.
        smrvMarketList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));//设置分隔线
        smrvMarketList.addOnScrollListener(mOnScrollListener);
        presenter = new MarketProductListPresenter(this);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // canScrollVertically(1) is false once the list can't scroll further down. Example
            // with number 10: on page 2 with 15 rows, 15 < 20 means the last page was short, so
            // nothing is requested. With 20 rows, page 3 is requested.
            if (!view.canScrollVertically(1)) {//等于1是向下滚动，-1是向上滚动
                if (data.size() < number * currentPage) {
                    return;
                }
                if (!isLoading) {
                    return;
                }
                currentPage ++;
                requestData();
            }
        }
    };
    private void requestData() {
        // The token comes from MyApp.getUser_2(), so a user must already be stored there.
        presenter.getMyListMarketProduct(MyApp.getUser_2().getDiandiToken(), currentPage);
    }

    @Override
    public void action() {
        // Called from the right menu registered in onCreate.
        startActivity(new Intent(this, StudentListTopTenActivity.class));
    }

    @OnClick({R.id.common_layout_no_datas_rootview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                // Tapping the empty view repeats initData's reload from page 1.
                tvNoData.setText("正在刷新数据..");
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
        initData();
    }

    @Override
    public void showLoading(String msg) {
        if (srlMarketDetails != null) {
            srlMarketDetails.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if (srlMarketDetails != null) {
            srlMarketDetails.setRefreshing(false);
        }
    }

    @Override
    public void msg(int code, String msg) {
        showMsg(code, msg);
    }

    @Override
    public void getMyListInvitedUserSuccess(int total, int pages, int number, List<MarketProduct> data) {
        this.total = total;
        this.pages = pages;
        this.number = number;
        if (data != null) {
            this.data.addAll(data);
        }
        if (this.data.size() > 0) {
            adapter.setData(this.data);
            smrvMarketList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMarketList.setVisibility(View.GONE);
        }
        // A page-1 response always allows more loading. A later page with a null list stops it
        // until the next reload sets currentPage back to 1.
        if (currentPage > 1) {//当前是上拉加载
            if (data == null) {
                isLoading = false;
            } else {
                isLoading = true;
            }
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onItemClick7(View view, int position, MarketProduct item) {
        // Items without an id are ignored. The product goes to MarketExchangeActivity under the
        // extra key "marketProduct".
        if (item == null || StringUtils.isEmpty(item.getId())) return;
        Intent marketExchange = new Intent(getApplicationContext(), MarketExchangeActivity.class);
        marketExchange.putExtra("marketProduct", item);
        startActivity(marketExchange);
    }
}
