/*
 * Shows a ranking list, fetched in a single request and sorted by the code in orderBy. It offers
 * pull-to-refresh, a retry tap on the empty-state view, and a price header that flips the sort.
 * Each of these actions clears the shown rows and calls requestData. The presenter answers through
 * showLoading/cancelLoading, msg and queryrankingSuccess, and queryrankingSuccess replaces the
 * rows. Tapping a row opens CityOfCityActivity for that place, with its names and id as extras.
 * initView must run before initListener, because the listeners go on views and on the adapter that
 * initView creates.
 */
package com.garberex.dida.ui.CityofCity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.garberex.dida.Adapter.CityOfCityTopTenAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCitySimpleInfo;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.CityofCityTopTenPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityTopTenView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CitysOfCityTopTenActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonItemOnClickListener, ICityofCityTopTenView.View {
    private SwipeRefreshLayout srlCitysTopTen;
    private SwipeMenuRecyclerView smrvCitysTopTen;
    private List<CityofCitySimpleInfo> data = new ArrayList<>();
    private CityOfCityTopTenAdapter adapter;

    private ICityofCityTopTenView.ICityTopTenPresenter presenter;
    private LinearLayout llNoData;
    private TextView tvNoData;
    private TextView tvListPrice;
    /**
     * The sort code sent with each request. It starts at 2, and the price header toggles it
     * between 2 and 1.
     */
    private int orderBy = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citysofcity_top_ten);
        initView();
        setTitleText("排行榜");
        initListener();
        requestData();
    }

    private void initListener() {
        llNoData.setOnClickListener(this);
        tvListPrice.setOnClickListener(this);
        adapter.setListener(this);
    }

    private void initView() {
        srlCitysTopTen = (SwipeRefreshLayout) findViewById(R.id.srl_citys_top_ten);
        srlCitysTopTen.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464)
        );
        srlCitysTopTen.setOnRefreshListener(this);
        smrvCitysTopTen = (SwipeMenuRecyclerView) findViewById(R.id.smrv_citys_top_ten);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCitysTopTen.setLayoutManager(wrapContentLinearLayoutManager);
        smrvCitysTopTen.setHasFixedSize(true);
        smrvCitysTopTen.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfCityTopTenAdapter(this);
        // The RecyclerView gets its adapter only the first time the adapter reports a change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCitysTopTen != null && smrvCitysTopTen.getAdapter() == null) {
                    smrvCitysTopTen.setAdapter(adapter);
                }
            }
        });
        tvListPrice = (TextView) findViewById(R.id.tv_list_price);
        smrvCitysTopTen.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1.0F)));

        llNoData = (LinearLayout) findViewById(R.id.common_layout_no_datas_rootview);
        tvNoData = (TextView) findViewById(R.id.common_layout_no_data_tv);
        presenter = new CityofCityTopTenPresenter(this);
    }

    private void requestData() {
        // The request has no page number; the whole ranking comes back in one response.
        presenter.queryranking(MyApp.getUser_2().getDiandiToken(), orderBy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                // Retry from the empty-state view: clear the shown rows and fetch again with the
                // current sort.
                tvNoData.setText("正在刷新数据..");
                if (data.size() > 0) {
                    data.clear();
                    adapter.setData(data);
                }
                requestData();
                break;
            case R.id.tv_list_price:
               // From 2, a tap sets 1 and shows the up arrow; the next tap sets 2 and shows the
               // down arrow.
               if(orderBy == 2) {
                   orderBy = 1;
                   Drawable drawable = getResources().getDrawable(R.drawable.icon_arrows_up);
                   tvListPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,  null);
               } else {
                   orderBy = 2;
                   Drawable drawable = getResources().getDrawable(R.drawable.icon_arrows_down);
                   tvListPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,  null);
               }
               // Unlike a pull gesture, a header tap does not start the spinner, so it is started
               // here.
               srlCitysTopTen.setRefreshing(true);
               tvNoData.setText("正在刷新数据..");
               // Old rows are cleared before the request, so rows in the previous order are not
               // shown while the new ones load.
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
        // Pull-to-refresh clears the rows and fetches again with the current sort.
        tvNoData.setText("正在刷新数据..");
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    @Override
    public void showLoading(String msg) {
        // Guards the spinner calls against the view field being null.
        if (srlCitysTopTen != null) {
            srlCitysTopTen.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if (srlCitysTopTen != null) {
            srlCitysTopTen.setRefreshing(false);
        }
    }

    @Override
    public void msg(int isSuccess, String msg) {
        // Failures are only shown; there is no paging state to roll back.
        showMsg(isSuccess, msg);
    }

    @Override
    public void queryrankingSuccess(List<CityofCitySimpleInfo> list) {
        // Each response replaces the current rows, so the list holds a single response.
        data.clear();
        data.addAll(list);
        // The empty state is shown when the response held no rows.
        if (data.size() > 0) {
            adapter.setData(data);
            smrvCitysTopTen.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvCitysTopTen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores a tap whose position does not match a current row, for example after a refresh
        // has cleared the list.
        if(data == null || position < 0 || position >= data.size()) return;
        Intent goCitysOfCitysActivity = new Intent(getApplicationContext(), CityOfCityActivity.class);
        // Names are added only when non-empty, so the opened screen sees an empty name as a
        // missing extra. "adcode" is always added, from getCityId, and CityOfCityRecordActivity
        // reads the same keys.
        if(!StringUtils.isEmpty(data.get(position).getProvinceName())) {
            goCitysOfCitysActivity.putExtra("province",data.get(position).getProvinceName());
        }
        if(!StringUtils.isEmpty(data.get(position).getCityName())) {
            goCitysOfCitysActivity.putExtra("city",data.get(position).getCityName());
        }
        if(!StringUtils.isEmpty(data.get(position).getAreaName())) {
            goCitysOfCitysActivity.putExtra("area",data.get(position).getAreaName());
        }
        goCitysOfCitysActivity.putExtra("adcode", data.get(position).getCityId());
        startActivity(goCitysOfCitysActivity);
    }

}
