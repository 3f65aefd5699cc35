/*
 * Shows a paged, pull-to-refresh list of city exchange records fetched through
 * CityofCityCenterPresenter, and opens CityOfCityActivity for a tapped record. Requests start from
 * onCreate, a pull to refresh, a tap on the empty-state view or a scroll to the end of the list.
 * Results come back through queryBuyCityListSuccess, which appends to the shared data list, or
 * through msg on failure. currentPage, number, data and isLoading together decide whether another
 * page is fetched. A refresh resets to page 1 with an empty list.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.Adapter.CityOfCityRecordAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityExchange;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.CityofCityCenterPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityCenterView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CityOfCityCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonActionListener, CommonItemOnClickListener, ICityofCityCenterView.View {

    private ICityofCityCenterView.ICityCenterPresenter presenter;
    private CityOfCityRecordAdapter adapter;
    private int total;
    private int pages;
    @BindView(R.id.srl_citys_exchange)
    SwipeRefreshLayout srlCitysExchange;
    @BindView(R.id.smrv_citys_exchange)
    SwipeMenuRecyclerView smrvCitysExchange;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    private List<CityofCityExchange> data = new ArrayList<>();

    /**
     * Page size used by the scroll check; each successful response replaces it with the page size
     * the server reports.
     */
    private int number = 10;
    private int currentPage = 1;

    /**
     * Turned false when a later page comes back as a null list, which stops scroll paging until a
     * later success sets it true again.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofcity_center);
        // initView must run before initListener and requestData, since it creates the adapter and
        // the presenter they use.
        initView();
        setTitleText("交易大厅");
        showRightMenu("排行榜", this);
        initListener();
        requestData();
    }

    // Loads the next page once the list is scrolled to the bottom and every page so far was full
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With number 10, after page 2 the list holds 20 items and 20 >= 10*2, so page 3 is
            // fetched. With 15 items the last page was short and nothing more is asked for.
            if (!recyclerView.canScrollVertically(1) && data.size() >= (number * currentPage)) {
                if (isLoading) {
                    ++currentPage;
                    requestData();
                }
            }
        }
    };

    private void initListener() {
        adapter.setListener(this);
    }

    private void initView() {
        srlCitysExchange.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlCitysExchange.setOnRefreshListener(this);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        smrvCitysExchange.setLayoutManager(manager);
        smrvCitysExchange.setHasFixedSize(true);
        smrvCitysExchange.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfCityRecordAdapter(this);
        // The RecyclerView receives its adapter only on the first change notification, so it has
        // no adapter until data has been set.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCitysExchange != null && smrvCitysExchange.getAdapter() == null) {
                    smrvCitysExchange.setAdapter(adapter);
                }
            }
        });
        smrvCitysExchange.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1.0f)));
        smrvCitysExchange.addOnScrollListener(mOnScrollListener);

        presenter = new CityofCityCenterPresenter(this);
    }

    private void requestData() {
        // Always asks for currentPage with the stored user's token, so callers must set
        // currentPage before calling.
        presenter.queryBuyCityList(MyApp.getUser_2().getDiandiToken(), "", currentPage);
    }

    @Override
    public void action() {
        startActivity(new Intent(this, CitysOfCityTopTenActivity.class));
    }

    @OnClick({R.id.common_layout_no_datas_rootview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                // Same reset as onRefresh: back to page 1 with an empty list, so the next result
                // replaces the old rows instead of extending them.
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

    @Override
    public void showLoading(String msg) {
        // Does nothing while the bound field is null, for example after unbinding.
        if (srlCitysExchange != null) {
            srlCitysExchange.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if (srlCitysExchange != null) {
            srlCitysExchange.setRefreshing(false);
        }
    }

    @Override
    public void msg(int code, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // With number 10 on page 3 and only 20 items loaded, 20 <= 10*2, so currentPage falls
            // back to 2 and the next scroll to the end asks for page 3 again.
            currentPage--;
        }
        showMsg(code, msg);
    }

    @Override
    public void queryBuyCityListSuccess(int total, int pages, int pageSize, List<CityofCityExchange> data) {
        this.total = total;
        this.pages = pages;
        this.number = pageSize;
        // The parameter data shadows the field. A null list adds nothing, but the visibility and
        // isLoading updates still run.
        if (data != null) this.data.addAll(data);
        if (this.data.size() > 0) {
            adapter.setData(this.data);
            smrvCitysExchange.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCitysExchange.setVisibility(View.GONE);
        }
        // An empty but non-null later page leaves isLoading true, yet paging still stops: with 20
        // items on page 3, 20 >= 10*3 is false.
        if (currentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Checks the index against the field list. Province, city and area are passed only when
        // non-empty, while adcode is always set from the record's city id.
        if (data != null && position >= 0 && position < data.size()) {
            Intent intent = new Intent(getApplicationContext(), CityOfCityActivity.class);
            if (!StringUtils.isEmpty(data.get(position).getProvince())) {
                intent.putExtra("province", data.get(position).getProvince());
            }
            if (!StringUtils.isEmpty(data.get(position).getCity())) {
                intent.putExtra("city", data.get(position).getCity());
            }
            if (!StringUtils.isEmpty(data.get(position).getAreaName())) {
                intent.putExtra("area", data.get(position).getAreaName());
            }
            intent.putExtra("adcode", data.get(position).getCityId());
            startActivity(intent);
        }
    }
}
