/*
 * Shows a paged list of invited users together with coin totals. onCreate and pull-to-refresh each
 * send two presenter requests: one for a page of users and one for today's and accumulated coins;
 * the presenter answers through the IStudentListView.View callbacks. Pages are appended to data as
 * they arrive, the scroll listener asks for the next page, and msg steps currentPage back when a
 * page fails. An empty result swaps the list for a no-data view, and clicking that view also
 * refreshes.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberex.dida.Adapter.InvitedUserAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.InviteUser;
import com.garberex.dida.presenter.StudentListPresenter;
import com.garberex.dida.presenter.viewInterface.IStudentListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的徒弟: today's and total coins earned from apprentices, and the paged list of invited users.
 */
public class StudentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IStudentListView.View {
    private List<InviteUser> data = new ArrayList<>();
    private int total;
    private int pages;
    /**
     * Page size; each successful response replaces it with the server's value.
     */
    private int number = 10;
    /**
     * 1-based number of the last page requested; it runs one ahead of data until that page
     * arrives.
     */
    private int currentPage = 1;
    /**
     * True while another page may still be requested.
     */
    private boolean isLoading = true;
    private InvitedUserAdapter adapter;
    private IStudentListView.IStudentListPresenter presenter;

    private TextView tvTodayCoin;
    private TextView tvTotalCoin;
    private SwipeRefreshLayout srlStudentDetails;
    private SwipeMenuRecyclerView smrvStudentList;
    private LinearLayout llNoData;
    private TextView tvNoData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        initView();
        setTitleText("我的徒弟");
        requestData();
        // The coin totals are requested separately from the first page, so either answer may
        // arrive first.
        presenter.getCoinMyApprentices(MyApp.getUser_2().getDiandiToken());
    }

    private void initView() {
        tvTodayCoin = (TextView) findViewById(R.id.tv_student_today_coin);
        tvTotalCoin = (TextView) findViewById(R.id.tv_student_total_coin);
        srlStudentDetails = (SwipeRefreshLayout) findViewById(R.id.srl_student_details);
        smrvStudentList = (SwipeMenuRecyclerView) findViewById(R.id.smrv_student_list);
        llNoData = (LinearLayout) findViewById(R.id.common_layout_no_datas_rootview);
        tvNoData = (TextView) findViewById(R.id.common_layout_no_data_tv);
        llNoData.setOnClickListener(this);

        srlStudentDetails.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f));
        srlStudentDetails.setOnRefreshListener(this);
        // The list and the no-data view share one frame, so the pull test asks the list itself.
        srlStudentDetails.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // When the list is hidden behind the no-data view this returns false, so pulling
                // down still refreshes from the empty screen.
                return smrvStudentList.getVisibility() == View.VISIBLE && smrvStudentList.canScrollVertically(-1);
            }
        });
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        smrvStudentList.setLayoutManager(manager);
        smrvStudentList.setHasFixedSize(false);
        smrvStudentList.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached on its first change notification, as in the red packet list.
        adapter = new InvitedUserAdapter(this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The null check means only the first notification attaches the adapter; later
                // ones leave it in place.
                if (smrvStudentList != null && smrvStudentList.getAdapter() == null) {
                    smrvStudentList.setAdapter(adapter);
                }
            }
        });
        smrvStudentList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));
        smrvStudentList.addOnScrollListener(mOnScrollListener);
        presenter = new StudentListPresenter(this);
    }

    /**
     * 发送网络请求
     */
    private void requestData() {
        presenter.getMyListInvitedUser(MyApp.getUser_2().getDiandiToken(), currentPage);
    }

    /**
     * At the bottom edge, the next page is fetched only if every page so far came back full.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(1)) {
                // Example with number 10: after page 2 arrives, data holds 20 items and 20 >= 10*2
                // asks for page 3. While that request is pending, currentPage is 3 and 20 >= 30
                // fails, so repeated scroll events send no duplicate request. If page 2 had held 7
                // items, 17 >= 20 fails and paging stops.
                if (data.size() >= number * currentPage && isLoading) {
                    currentPage++;
                    requestData();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        tvNoData.setText("正在刷新数据..");
        // Paging restarts at 1 and the old rows are cleared from the adapter first, so the fresh
        // first page does not append to stale items.
        currentPage = 1;
        if (data.size() > 0) {
            data.clear();
            adapter.setData(data);
        }
        requestData();
        presenter.getCoinMyApprentices(MyApp.getUser_2().getDiandiToken());
    }

    @Override
    public void showLoading(String content) {
        if (srlStudentDetails != null) {
            srlStudentDetails.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoading() {
        if (srlStudentDetails != null) {
            srlStudentDetails.setRefreshing(false);
        }
    }

    @Override
    public void msg(int code, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            currentPage--;
        }
        showMsg(code, msg);
    }

    @Override
    public void getMyListInvitedUserSuccess(int total, int pages, int number, List<InviteUser> list) {
        this.total = total;
        this.pages = pages;
        // The server's page size replaces the default, so the scroll test and msg compare against
        // the size actually used.
        this.number = number;
        if (list != null) {
            data.addAll(list);
        }
        // Rows accumulated from all pages decide the view: an empty first page, or a refresh with
        // no result, shows the no-data text and hides the list.
        if (data.size() > 0) {
            adapter.setData(data);
            smrvStudentList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("还没有徒弟，下拉刷新试试");
            smrvStudentList.setVisibility(View.GONE);
        }
        // A null list on a later page marks the end and stops further page requests; any other
        // response, including a null first page, allows paging again.
        if (currentPage > 1 && list == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void getCoinMyApprenticesSuccess(String todayCoin, String ccumulativeCoin) {
        // An empty value from the server is shown as "0".
        tvTodayCoin.setText(StringUtils.isEmpty(todayCoin) ? "0" : todayCoin);
        tvTotalCoin.setText(StringUtils.isEmpty(ccumulativeCoin) ? "0" : ccumulativeCoin);
    }
}
