/*
 * Shows a ranking list of areas fetched through CityofAreaTopTenPresenter, sorted by list price in
 * a direction the user can flip. onCreate builds the views, then attaches the adapter listener,
 * then requests data. The presenter reports back through showLoading, cancelLoading, msg and
 * queryrankingSuccess. A tap on the price header, a tap on the empty view, and a pull-to-refresh
 * each clear the shown rows and request again with the current orderBy. Tapping a row opens
 * CityOfAreaActivity with that row's names and area id.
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

import com.garberex.dida.Adapter.CityOfAreaTopTenAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofAreaSimpleInfo;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.presenter.CityofAreaTopTenPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaTopTenView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CitysOfAreaTopTenActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonItemOnClickListener, ICityofAreaTopTenView.View {
    @BindView(R.id.srl_citys_top_ten)
    SwipeRefreshLayout srlCitysTopTen;
    @BindView(R.id.smrv_citys_top_ten)
    SwipeMenuRecyclerView smrvCitysTopTen;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    @BindView(R.id.tv_list_price)
    TextView tvListPrice;

    /**
     * initView does not set this adapter on the RecyclerView; the observer registered there
     * attaches it on the adapter's first onChanged notification.
     */
    private CityOfAreaTopTenAdapter adapter;
    /**
     * Handed to adapter.setData. This activity clears and refills the same list in place and never
     * assigns a new one.
     */
    private List<CityofAreaSimpleInfo> data = new ArrayList<>();

    private ICityofAreaTopTenView.ICityTopTenPresenter presenter;

    private int orderBy = 2; // 排序条件 列表价（1升序 2降序）

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citysofarea_top_ten);
        // initView must come first, because it creates adapter (used by initListener) and
        // presenter (used by requestData); moving either call ahead of it gives a
        // NullPointerException.
        initView();
        setTitleText("排行榜");
        initListener();
        requestData();
    }

    private void initListener() {
        adapter.setListener(this);
    }

    private void initView() {
        // 让颜色变得丰富一点
        srlCitysTopTen.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(),R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(),R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(),R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(),R.color.color_red_ff6464));
        srlCitysTopTen.setOnRefreshListener(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvCitysTopTen.setLayoutManager(linearLayoutManager);
        smrvCitysTopTen.setHasFixedSize(true);
        smrvCitysTopTen.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityOfAreaTopTenAdapter(this);
        // Until this observer fires, the RecyclerView has no adapter. The getAdapter check makes
        // every later notification a no-op, and the null check covers a notification that arrives
        // after the field was cleared.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvCitysTopTen != null && smrvCitysTopTen.getAdapter() == null) {
                    smrvCitysTopTen.setAdapter(adapter);
                }
            }
        });
        // A 1dp gap between rows, converted to pixels for the device density.
        smrvCitysTopTen.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(),1)));
        presenter = new CityofAreaTopTenPresenter(this);
    }

    // 请求小城的数据
    private void requestData() {
        // Each request reads the user's token and orderBy at call time, so a toggle takes effect
        // on the very next request.
        presenter.queryranking(MyApp.getUser_2().getDiandiToken(), orderBy);
    }

    @OnClick({R.id.tv_list_price, R.id.common_layout_no_datas_rootview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list_price:
                // Flips between 2 (down arrow) and 1 (up arrow). For example, the first tap turns
                // the initial 2 into 1 and shows the up arrow, and a second tap restores 2.
                if (orderBy == 2) {
                    orderBy = 1;
                    tvListPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_arrows_up),null);
                } else {
                    orderBy = 2;
                    tvListPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_arrows_down),null);
                }
                // A pull gesture shows the spinner on its own, but a header tap does not, so it is
                // switched on here.
                srlCitysTopTen.setRefreshing(true);
                tvNoData.setText("正在刷新数据..");
                // data is cleared before every request so the old rows leave the list while the
                // new ones load.
                if (data.size() > 0) {
                    data.clear();
                    adapter.setData(data);
                }
                requestData();
                break;
            // Tapping the empty view retries with the same orderBy and leaves the arrow as it is.
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                // The size check skips updating the adapter when no rows are shown.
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
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    @Override
    public void showLoading(String msg) {
        // The null checks cover presenter callbacks that land after the views were unbound.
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
    public void msg(int type, String msg) {
        // Forwards type and text unchanged to BaseActivity's showMsg.
        showMsg(type,msg);
    }

    @Override
    public void queryrankingSuccess(List<CityofAreaSimpleInfo> objects) {
        // Replaces the current rows with this response. An empty result
        // shows the empty view with its pull-to-refresh hint and hides the list.
        data.clear();
        // objects must not be null, since addAll throws on a null collection.
        data.addAll(objects);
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
    public void onItemClick(View v, int position) {
        // Rejects a stale position, for example a tap that lands after a refresh has cleared data:
        // with an empty list, every position fails the check.
        if (data != null && position >= 0 && position < data.size()) {
            Intent intent = new Intent(getApplicationContext(),CityOfAreaActivity.class);
            // Each name is added only when non-empty, so CityOfAreaActivity sees a missing extra
            // rather than an empty string; adcode is always sent.
            if (!StringUtils.isEmpty(data.get(position).getProvinceName())) {
                intent.putExtra("province",data.get(position).getProvinceName());
            }
            if (!StringUtils.isEmpty(data.get(position).getCityName())) {
                intent.putExtra("city",data.get(position).getCityName());
            }
            if (!StringUtils.isEmpty(data.get(position).getAreaName())) {
                intent.putExtra("area",data.get(position).getAreaName());
            }
            intent.putExtra("adcode",data.get(position).getAreaId());
            startActivity(intent);
        }
    }
}
