/*
 * Shows, page by page, the users who opened one red packet, whose id comes from the "redPacket_id"
 * intent extra. requestData() asks the presenter for page currentPage; the presenter answers
 * through getMyListOpenRedPacketSuccess, which appends to data, or through msg, which steps
 * currentPage back when the requested page added nothing. Scrolling to the bottom requests the
 * next page only while data holds full pages, and both pull-to-refresh and a tap on the empty view
 * reset to page 1 and clear the list. data, currentPage, number and isLoading are the shared state
 * that decides whether another page is requested.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.garberex.dida.Adapter.OpenUserAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.OpenUser;
import com.garberex.dida.presenter.RedPacketOpenListPresenter;
import com.garberex.dida.presenter.viewInterface.IRedPacketOpenListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

// 领取红包列表Activity
public class RedPacketOpenListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IRedPacketOpenListView.View {
    /**
     * Accumulates rows from every page received since the last reset; the adapter is handed this
     * same list each time.
     */
    private List<OpenUser> data = new ArrayList<>();
    private int total;
    private int pages;
    /**
     * Page size, 10 until the first successful response replaces it with the value the server
     * returns.
     */
    private int number = 10;
    /**
     * 1-based page index sent with each request.
     */
    private int currentPage = 1;
    /**
     * Allows further page requests; set false only when a page after the first comes back as a
     * null list.
     */
    private boolean isLoading = true;
    private OpenUserAdapter adapter;
    private IRedPacketOpenListView.IRedPacketOpenListPresenter presenter;

    @BindView(R.id.srl_student_details)
    SwipeRefreshLayout srlStudentDetails;
    @BindView(R.id.smrv_student_list)
    SwipeMenuRecyclerView smrvStudentList;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    /**
     * Stays null when the intent carries no "redPacket_id" extra, and is then passed to the
     * presenter as null.
     */
    private String redPacketId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_open_list);
        // Must run before requestData(), since initView() creates the presenter that requestData()
        // calls.
        initView();
        setTitleText("红包领取信息列表");
        if (getIntent().hasExtra("redPacket_id")) {
            redPacketId = getIntent().getStringExtra("redPacket_id");
        }
        initListener();
        requestData();
    }

    private void initListener() {

    }

    private void initView() {
        srlStudentDetails.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f));
        srlStudentDetails.setOnRefreshListener(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        smrvStudentList.setLayoutManager(manager);
        //判断item高是否一致，true可以优化RecyclerView，因为可以预估所有item的高，默认是false
        smrvStudentList.setHasFixedSize(false);
        //设置动画
        smrvStudentList.setItemAnimator(new DefaultItemAnimator());
        // The adapter is not placed on the RecyclerView here; the observer below attaches it the
        // first time the adapter reports a full change, and only if none is attached yet.
        adapter = new OpenUserAdapter(this);
        //Adapter注册数据监测
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvStudentList != null && smrvStudentList.getAdapter() == null) {
                    smrvStudentList.setAdapter(adapter);
                }
            }
        });
        //给RecyclerView设置分割线
        smrvStudentList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));
        //给RecyclerView添加滑动监听
        smrvStudentList.addOnScrollListener(mOnScrollListener);
        presenter = new RedPacketOpenListPresenter(this);
    }

    /**
     * 发送网络请求
     */
    private void requestData() {
        // Sends the user token, the red packet id and the current page; the answer arrives later
        // through the view callbacks.
        presenter.getMyListOpenRedPacket(MyApp.getUser_2().getDiandiToken(), redPacketId, currentPage);
    }

    /**
     * RecyclerView监听器
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot scroll further down, meaning
            // the last row is visible.
            if (!recyclerView.canScrollVertically(1)) {
                // Requests the next page only when every page so far was full: with number 10 and
                // currentPage 1, 10 rows lead to a request for page 2, while 7 rows mean the last
                // page is shown. Once currentPage becomes 2, 10 rows are fewer than 20, so
                // repeated scroll events send no second request until page 2 arrives.
                if (data.size() >= number * currentPage && isLoading) {
                    currentPage++;
                    requestData();
                }
            }
        }
    };

    /**
     * Only the empty-state view is wired to this handler, so a tap there reloads from page 1 just
     * as a pull does.
     */
    @OnClick({R.id.common_layout_no_datas_rootview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_no_datas_rootview:
                tvNoData.setText("正在刷新数据..");
                currentPage = 1;
                // Handing the adapter the emptied list removes the old rows before the new first
                // page arrives.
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
     * loading加载
     */
    @Override
    public void showLoading(String content) {
        // The null check skips the spinner if the view has already been cleared.
        if (srlStudentDetails != null) {
            srlStudentDetails.setRefreshing(true);
        }
    }

    /**
     * loading消失
     */
    @Override
    public void cancelLoading() {
        if (srlStudentDetails != null) {
            srlStudentDetails.setRefreshing(false);
        }
    }

    /**
     * 提示信息
     */
    @Override
    public void msg(int code, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // For example, with number 10 and currentPage 2, data holding 10 rows means page 2
            // added nothing, so currentPage returns to 1 and the next scroll to the bottom asks
            // for page 2 again.
            currentPage--;
        }
        showMsg(code, msg);
    }

    @Override
    public void getMyListOpenRedPacketSuccess(int total, int pages, int number, List<OpenUser> list) {
        this.total = total;
        this.pages = pages;
        // Replacing number changes the threshold the scroll listener uses to decide whether
        // another full page can follow.
        this.number = number;
        // A null list leaves data unchanged, and the visibility below then depends only on earlier
        // rows.
        if (list != null) {
            data.addAll(list);
        }
        // Shows the list when any rows exist, otherwise the empty view with a prompt to pull down
        // and refresh.
        if (data.size() > 0) {
            adapter.setData(data);
            smrvStudentList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvStudentList.setVisibility(View.GONE);
        }
        // Only a null list on a later page stops further loading. An empty but non-null list keeps
        // isLoading true, but data then falls short of number times currentPage, so the scroll
        // check still sends no request.
        if (currentPage > 1 && list == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }
}
