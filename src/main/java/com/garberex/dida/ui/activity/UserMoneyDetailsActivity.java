/*
 * Shows the signed-in user's wallet records as a paged list, with pull-to-refresh and load-more on
 * scrolling. Each page is requested through the presenter with the user's token and currentPage.
 * Replies arrive in getMylistCashSuccess, which appends them to one list, and failures arrive in
 * msg. The scroll listener raises currentPage and msg lowers it again; both judge whether the last
 * page was full by comparing data.size() with number times the page, so they must agree on the
 * page size. onRefresh starts again from page 1 with an empty list.
 */
package com.garberex.dida.ui.activity;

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

import com.garberex.dida.Adapter.UserAmountAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.UserAmount;
import com.garberex.dida.presenter.UserMoneyDetailsPresenter;
import com.garberex.dida.presenter.viewInterface.IUserMoneyDetailsView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户钱包明细列表
 */

public class UserMoneyDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUserMoneyDetailsView.View {
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    @BindView(R.id.smrv_money_list)
    SwipeMenuRecyclerView smrvMoneyList;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.srl_money_details)
    SwipeRefreshLayout srlMoneyDetails;
    private UserAmountAdapter adapter;
    /**
     * Every record loaded so far across pages; the adapter is given this same list.
     */
    private List<UserAmount> data = new ArrayList<>();
    private IUserMoneyDetailsView.IUserMoneyDetailsPresenter presenter;

    private int total;
    private int pages;
    /**
     * Page size, 10 until the first reply replaces it with the server's size.
     */
    private int number = 10;
    private int currentPage = 1;//当前页
    /**
     * Cleared only when a page after the first comes back as a null list.
     */
    private boolean isLoading = true;//是否可以进行上拉加载更多
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_details);
        // initView must run first, since it creates the presenter that requestData calls.
        initView();
        setTitleText("钱包明细");
        requestData();
    }

    private void requestData() {
        presenter.getMylistCash(MyApp.getUser_2().getDiandiToken(),currentPage);
    }

    private void initView() {
        srlMoneyDetails.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f), ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f)
                , ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9), ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srlMoneyDetails.setOnRefreshListener(this);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvMoneyList.setLayoutManager(manager);//添加布局管理
        smrvMoneyList.setHasFixedSize(true);
        smrvMoneyList.setItemAnimator(new DefaultItemAnimator());//添加动画管理
        adapter = new UserAmountAdapter(this);//适配器
        // The adapter is set on the list only at its first whole-data change notice, so the list
        // has no adapter until data is given to it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvMoneyList != null) {
                    if (smrvMoneyList.getAdapter() == null) {
                        smrvMoneyList.setAdapter(adapter);
                    }
                }
            }
        });
        smrvMoneyList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 2)));//条目之间的间隔
        smrvMoneyList.addOnScrollListener(mOnScrollListener);

        presenter = new UserMoneyDetailsPresenter(this);
    }

    @Override
    public void onRefresh() {
        tvNoData.setText("正在刷新数据..");
        currentPage = 1;
        // Emptied first so the new page 1 is not appended after the old records.
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
    }

    @Override
    public void showLoading(String title) {
        if (srlMoneyDetails != null) srlMoneyDetails.setRefreshing(true);
    }

    @Override
    public void cancelLoading() {
        if (srlMoneyDetails != null) srlMoneyDetails.setRefreshing(false);
    }

    @Override
    public void msg(int type, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // Example with number 10: page 3 failed while 20 records are held, and 20 <= 10 * 2,
            // so currentPage returns to 2.
            currentPage--;
        }
        showMsg(type, msg);
    }

    @Override
    public void getMylistCashSuccess(int total, int pages, int size, List<UserAmount> data) {
        this.total = total;
        this.pages = pages;
        this.number = size;
        // The parameter hides the field; a null or empty reply leaves the held records unchanged.
        if (data != null) this.data.addAll(data);
        if (this.data.size() > 0) {
            adapter.setData(this.data);
            smrvMoneyList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMoneyList.setVisibility(View.GONE);
        }

        // Load-more stops only after a null reply on a later page; a null reply on page 1, or any
        // non-null reply, keeps it on.
        if (currentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    /**
     * 滑动监听
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            boolean isBottom = !view.canScrollVertically(1);

            //因为分页  当所有数据 小于 每一页显示数量  乘以 当前页码 的时候 说明当前页已被全部显示
            boolean showBottom = data.size() >= number * currentPage;
            // Example with number 10: 10 records on page 1 gives 10 >= 10, so page 2 is requested.
            // Until it arrives, 10 >= 20 is false, so further scroll events send nothing. A short
            // page, such as 15 records after page 2, ends loading.
            if (isBottom && showBottom && isLoading) {
                //加载更多数据
                currentPage++;
                // currentPage is raised before the request so msg can lower it if this page fails.
                requestData();
            }
        }
    };
}
