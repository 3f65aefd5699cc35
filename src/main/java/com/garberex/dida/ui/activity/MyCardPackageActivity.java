/*
 * Shows the user's cards in three tabs: waiting to be used, used and expired. Each tab has its own
 * list, page counter and presenter request. The selected tab is held in type. Tapping a tab
 * updates the highlight through refreshUI and reloads that tab from page 1 through refreshData,
 * and scrolling to the bottom requests the next page when the current list is full. The presenter
 * calls back into the three Success methods, which append or replace a list and switch between the
 * list and an empty view, while pull-to-refresh, a return from the market screen and a
 * MESSAGEREFRESHMYCARD event all call refreshData.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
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

import com.garberex.dida.Adapter.MyCardPackageAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.EventBusMessage;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.MyLockableCityListResult;
import com.garberex.dida.listener.CommonItemOnClickListener2;
import com.garberex.dida.presenter.MyCardPackagePresenter;
import com.garberex.dida.presenter.viewInterface.IMyCardPackageView;
import com.garberex.dida.ui.view.CanLockCityListDialog;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:我的卡包
 */
public class MyCardPackageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IMyCardPackageView.View {

    /**
     * Request code for the market screen; onActivityResult refreshes the current tab whenever it
     * sees this code, whatever the result code.
     */
    private final int GOTOMARK = 9999;

    @BindView(R.id.srl_my_card)
    SwipeRefreshLayout srl_my_card;
    @BindView(R.id.smrv_my_card_list)
    SwipeMenuRecyclerView smrvMyCardList;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    @BindView(R.id.tv_will_used)
    TextView tv_will_used;
    @BindView(R.id.tv_used)
    TextView tv_used;
    @BindView(R.id.tv_outdated)
    TextView tv_outdated;

    @BindView(R.id.v_will_used)
    View v_will_used;
    @BindView(R.id.v_used)
    View v_used;
    @BindView(R.id.v_outdated)
    View v_outdated;

    @BindView(R.id.ll_will_used)
    LinearLayout ll_will_used;
    @BindView(R.id.ll_used)
    LinearLayout ll_used;
    @BindView(R.id.ll_outdated)
    LinearLayout ll_outdated;
    @BindView(R.id.ll_go_buy)
    LinearLayout ll_go_buy;
    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;

    private MyCardPackageAdapter adapter;
    private IMyCardPackageView.IMyCardPackagePresenter presenter;

    private final int TYPEWILLUSED = 0;//未使用，待使用
    private final int TYPEUSED = 1;//已使用
    private final int TYPEOUTDATED = 2;//已过期
    /**
     * Holds one of the three values above; refreshUI, refreshData, initData and the scroll
     * listener all switch on it.
     */
    private int type = 0;

    private List<MyCardListResult> willuseddata = new ArrayList<>();
    /**
     * Page size used to judge whether more may exist: a tab holding at least pageCount times its
     * current page in items counts as full.
     */
    private int pageCount = 10;
    /**
     * Each tab's page counter starts at 1, and refreshData resets the current tab's counter to 1.
     */
    private int willUsedCurrentPage = 1;

    private List<MyCardListResult> useddata = new ArrayList<>();
    private int userCurrentPage = 1;

    private List<MyCardListResult> outdata = new ArrayList<>();
    private int outCurrentPage = 1;

    /**
     * Lets the scroll listener ask for more; set false only when a later page comes back null, and
     * true again on a tab switch or any other reply.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_package);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);//注册eventBus
        // initView must run before initData and initListern, because it creates the adapter and
        // presenter that both use.
        initView();
        setTitleText("我的卡包");
        initData();
        initListern();
    }

    private void initListern() {
        adapter.setOnClickListener(new CommonItemOnClickListener2() {
            @Override
            public void onItemClick2(View view, int position, int subPosition) {
                // Looks up the tapped card in willuseddata and sends its area range type and the
                // card itself to myLockableCityList; subPosition is not used. The reply arrives in
                // myLockableCityListSuccess.
                if (willuseddata != null && willuseddata.size() > 0) {
                    presenter.myLockableCityList(MyApp.getUser_2().getDiandiToken(),
                            1,
                            willuseddata.get(position).getAreaRangeType(),
                            willuseddata.get(position));
                }
            }
        });
    }

    private void initData() {

        tv_will_used.setText("待使用");
        tv_used.setText("已使用");
        tv_outdated.setText("已过期");

        // Highlights the starting tab, then loads page 1 of it; type starts as TYPEWILLUSED.
        refreshUI();

        switch (type) {
            case TYPEWILLUSED:
                requestWillUsedData();
                break;
            case TYPEUSED:
                requestUsedData();
                break;
            case TYPEOUTDATED:
                requestOutData();
                break;
        }
    }

    private void refreshUI() {
        // Exactly one tab gets red text, a visible underline view and the selected state, and the
        // other two go grey, hidden and unselected. The go-buy bar is hidden in every case; only
        // myWillCardListSuccess shows it.
        switch (type) {
            case TYPEWILLUSED:
                tv_will_used.setTextColor(getResources().getColor(R.color.color_red_f1270e));
                tv_used.setTextColor(getResources().getColor(R.color.color_black_2e2e2e));
                tv_outdated.setTextColor(getResources().getColor(R.color.color_black_2e2e2e));

                v_will_used.setVisibility(View.VISIBLE);
                v_used.setVisibility(View.GONE);
                v_outdated.setVisibility(View.GONE);

                ll_go_buy.setVisibility(View.GONE);

                ll_will_used.setSelected(true);
                ll_used.setSelected(false);
                ll_outdated.setSelected(false);
                break;
            case TYPEUSED:
                tv_will_used.setTextColor(getResources().getColor(R.color.color_black_2e2e2e));
                tv_used.setTextColor(getResources().getColor(R.color.color_red_f1270e));
                tv_outdated.setTextColor(getResources().getColor(R.color.color_black_2e2e2e));

                v_will_used.setVisibility(View.GONE);
                v_used.setVisibility(View.VISIBLE);
                v_outdated.setVisibility(View.GONE);

                ll_go_buy.setVisibility(View.GONE);

                ll_will_used.setSelected(false);
                ll_used.setSelected(true);
                ll_outdated.setSelected(false);
                break;
            case TYPEOUTDATED:
                tv_will_used.setTextColor(getResources().getColor(R.color.color_black_2e2e2e));
                tv_used.setTextColor(getResources().getColor(R.color.color_black_2e2e2e));
                tv_outdated.setTextColor(getResources().getColor(R.color.color_red_f1270e));

                v_will_used.setVisibility(View.GONE);
                v_used.setVisibility(View.GONE);
                v_outdated.setVisibility(View.VISIBLE);

                ll_go_buy.setVisibility(View.GONE);

                ll_will_used.setSelected(false);
                ll_used.setSelected(false);
                ll_outdated.setSelected(true);
                break;
        }
    }

    private void initView() {
        srl_my_card.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f), ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f), ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9), ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        srl_my_card.setOnRefreshListener(this);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        // Cards are stacked vertically, and each gap is 1dp converted to pixels for the device.
        manager.setOrientation(OrientationHelper.VERTICAL);
        smrvMyCardList.setLayoutManager(manager);
        smrvMyCardList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyCardPackageAdapter(this);
        // The list gets its adapter only when the adapter first reports onChanged, and the null
        // check keeps later notifications from setting it again.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvMyCardList != null) {
                    if (smrvMyCardList.getAdapter() == null) {
                        smrvMyCardList.setAdapter(adapter);
                    }
                }
            }
        });
        smrvMyCardList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1f)));
        smrvMyCardList.addOnScrollListener(mOnScrollListener);

        presenter = new MyCardPackagePresenter(this);

    }

    /**
     * Each request sends the current user's token and that tab's page number; replies come back
     * through the matching Success method.
     */
    private void requestWillUsedData() {
        presenter.myWillCardList(MyApp.getUser_2().getDiandiToken(), willUsedCurrentPage);
    }

    private void requestUsedData() {
        presenter.myCardUseRecord(MyApp.getUser_2().getDiandiToken(), userCurrentPage);
    }

    private void requestOutData() {
        presenter.myOutDatCardList(MyApp.getUser_2().getDiandiToken(), outCurrentPage);
    }


    /**
     * When the list can no longer scroll down, the current tab's counter is increased and the next
     * page is requested, but only if the tab is full and isLoading allows it. Example: with
     * pageCount 10 on page 2, 20 items trigger a request for page 3. With 15 items the last page
     * was short, so nothing is sent.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(1)) {
                switch (type) {
                    case TYPEWILLUSED:
                        if (willuseddata.size() >= pageCount * willUsedCurrentPage && isLoading) {
                            willUsedCurrentPage++;
                            requestWillUsedData();
                        }
                        break;
                    case TYPEUSED:
                        if (useddata.size() >= pageCount * userCurrentPage && isLoading) {
                            userCurrentPage++;
                            requestUsedData();
                        }
                        break;
                    case TYPEOUTDATED:
                        if (outdata.size() >= pageCount * outCurrentPage && isLoading) {
                            outCurrentPage++;
                            requestOutData();
                        }
                        break;
                }

            }
        }
    };

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Shows the swipe spinner and a dialog together; cancelLoading hides both. srl_my_card is
     * checked for null before use in each.
     */
    @Override
    public void showLoading(String message) {
        if (srl_my_card != null) {
            srl_my_card.setRefreshing(true);
        }
        showDialog(message);
    }

    @Override
    public void cancelLoading() {
        if (srl_my_card != null) {
            srl_my_card.setRefreshing(false);
        }
        closeDialog();
    }

    @Override
    public void msg(int code, String msg) {
        showMsg(code, msg);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        tvNoData.setText("正在刷新数据..");
        switch (type) {
            case TYPEWILLUSED:
                willUsedCurrentPage = 1;
                if (willuseddata != null && willuseddata.size() > 0) {
                    willuseddata.clear();
                    adapter.setWillUsedData(willuseddata);
                }
                requestWillUsedData();
                break;
            case TYPEUSED:
                userCurrentPage = 1;
                if (useddata != null && useddata.size() > 0) {
                    useddata.clear();
                    adapter.setUsedData(useddata);
                }
                requestUsedData();
                break;
            case TYPEOUTDATED:
                outCurrentPage = 1;
                if (outdata != null && outdata.size() > 0) {
                    outdata.clear();
                    adapter.setOutData(outdata);
                }
                requestOutData();
                break;
        }
    }

    @OnClick({R.id.ll_will_used, R.id.ll_used, R.id.ll_outdated, R.id.tv_go_buy})
    @Override
    public void onClick(View view) {
        // Tapping the tab already selected does nothing. Another tab becomes type, is highlighted,
        // has isLoading turned back on and is reloaded from page 1. The other tabs' lists keep
        // their contents until they are reloaded.
        switch (view.getId()) {
            case R.id.ll_will_used:
                if (type != TYPEWILLUSED) {
                    type = TYPEWILLUSED;
                    refreshUI();

                    isLoading = true;
                    refreshData();
                }
                break;
            case R.id.ll_used:
                if (type != TYPEUSED) {
                    type = TYPEUSED;
                    refreshUI();

                    isLoading = true;
                    refreshData();
                }
                break;
            case R.id.ll_outdated:
                if (type != TYPEOUTDATED) {
                    type = TYPEOUTDATED;
                    refreshUI();

                    isLoading = true;
                    refreshData();
                }
                break;
            case R.id.tv_go_buy:
                // Started for a result so that coming back with GOTOMARK refreshes the current
                // tab.
                startActivityForResult(new Intent(MyCardPackageActivity.this, MarketActivity.class), GOTOMARK);
                break;
        }
    }

    @Override
    public void myWillCardListSuccess(List<MyCardListResult> data) {

        // Page 1 replaces the list and later pages append to it; a null reply leaves the list as
        // it was.
        if (data != null) {
            if (willUsedCurrentPage > 1) {
                willuseddata.addAll(data);
            } else {
                willuseddata.clear();
                willuseddata.addAll(data);
            }
        }
        if (willuseddata.size() > 0) {
            adapter.setWillUsedData(willuseddata);
            smrvMyCardList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            ll_go_buy.setVisibility(View.GONE);
        } else {
            ll_go_buy.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMyCardList.setVisibility(View.GONE);
        }

        //控制上拉加载UI
        if (willUsedCurrentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void myOutDatCardListSuccess(List<MyCardListResult> data) {
        if (data != null) {
            if (outCurrentPage > 1) {
                outdata.addAll(data);
            } else {
                outdata.clear();
                outdata.addAll(data);
            }
        }
        if (outdata.size() > 0) {
            adapter.setOutData(outdata);
            smrvMyCardList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMyCardList.setVisibility(View.GONE);
        }

        //控制上拉加载UI
        if (outCurrentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void myCardUseRecordSuccess(List<MyCardListResult> data) {
        if (data != null) {
            if (userCurrentPage > 1) {
                useddata.addAll(data);
            } else {
                useddata.clear();
                useddata.addAll(data);
            }
        }
        if (useddata.size() > 0) {
            adapter.setUsedData(useddata);
            smrvMyCardList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMyCardList.setVisibility(View.GONE);
        }

        //控制上拉加载UI
        if (userCurrentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void myLockableCityListSuccess(List<MyLockableCityListResult> data, MyCardListResult info) {
        // With at least one city, a CanLockCityListDialog is built for the chosen card; an empty
        // or null list shows a message with code 0 instead.
        if (data != null && data.size() > 0) {
            new CanLockCityListDialog(MyCardPackageActivity.this, "选\t择\t主\t城", data, info);
        } else {
            msg(0, "暂无可锁定城市");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so backing out of the market screen also refreshes the
        // tab.
        if (requestCode == GOTOMARK) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so unregister runs only for a subscriber that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            //注销eventBus
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so refreshData can touch the views; message values other than
     * MESSAGEREFRESHMYCARD are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        switch (message) {
            case MESSAGEREFRESHMYCARD:
                refreshData();
                break;
        }
    }
}
