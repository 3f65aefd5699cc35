/*
 * Shows two paged lists of red packet records, those sent and those received, switched by two
 * header tabs, with summary figures above them. The activity is the view side of a presenter: it
 * asks for statistics and for one page of records at a time, and the presenter answers through
 * getListSendSuccess, getListReceiveSuccess, the two stat methods, msg and the loading hooks. Each
 * list keeps its own records, page number and page size. The field type decides which list is on
 * screen, and which list pull-to-refresh, end-of-list scrolling and item taps act on. Tapping a
 * record opens a screen chosen by the record's send type.
 */
package com.garberex.dida.ui.activity;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.Adapter.RedPacketRecordsAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.RedpacketRecord;
import com.garberex.dida.listener.CommonItemOnClickListener2;
import com.garberex.dida.presenter.RedPacketRecordPresenter;
import com.garberex.dida.presenter.viewInterface.IRedPacketRecordView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, IRedPacketRecordView.View {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_1)
    LinearLayout rl1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_2)
    LinearLayout rl2;
    @BindView(R.id.tv_redPacket_amount)
    TextView tvRedPacketAmount;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.tv_redPacket_people)
    TextView tvRedPacketPeople;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.danwei)
    TextView danwei;
    @BindView(R.id.srl_records_list)
    SwipeRefreshLayout srl_messages;
    @BindView(R.id.smrv_records_list)
    SwipeMenuRecyclerView smrvMessageList;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    @BindView(R.id.frg_mine_user_head_clv)
    CircleImageView frgMineUserHeadClv;
    private RedPacketRecordsAdapter adapter;

    //当前 页面类型 0：我发出的红包，1：收到的红包
    private int type = 0;
    /**
     * Records of the sent tab, gathered across pages. msgnumber is the page size: it starts at 10
     * and is then replaced by the value each response reports. msgcurrentPage is the last page
     * asked for, starting at 1.
     */
    private List<RedpacketRecord> msgdata = new ArrayList<>();
    private int msgnumber = 10;
    private int msgcurrentPage = 1;
    private int msgtotal;
    private int msgpages;

    /**
     * The same paging state for the received tab, kept apart so each tab pages on its own and
     * keeps its place.
     */
    private List<RedpacketRecord> ntdata = new ArrayList<>();
    private int ntnumber = 10;
    private int ntcurrentPage = 1;
    private int ntTotal;
    private int ntpages;

    private IRedPacketRecordView.IRedPacketRecordPresenter presenter;
    /**
     * Controls loading more on scroll and is shared by both tabs. It is cleared when a later page
     * comes back with no list. Any other list response sets it again, and so does a tab switch.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run first because it creates the adapter and the presenter. initData uses
        // the presenter and initListern uses the adapter, so either would be null if the order
        // changed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_record);
        initView();
        setTitleText("红包记录");
        initData();
        initListern();
    }

    private void initListern() {
        //设置item点击事件
        adapter.setOnClickListener(new CommonItemOnClickListener2() {
            // The type argument names the list the tapped row belongs to, 0 for sent and 1 for
            // received, and position indexes into that list.
            @Override
            public void onItemClick2(View view, int position, int type) {
                switch (type) {
                    case 0:
                        {
                            RedpacketRecord redpacketRecord = msgdata.get(position);
                            // A send type below 1 cannot be opened, so a message is shown instead.
                            // Types 1 and 2 open a detail screen with the packet id and record id.
                            // Type 3 opens a screen given the record's link. A type above 3
                            // matches no case and does nothing.
                            if (redpacketRecord.getSendType() < 1) {
                                showMsg(2, "红包详情信息丢失！请稍后尝试");
                            } else {
                                switch (redpacketRecord.getSendType()) {
                                    case 1:
                                    {
                                        Intent intent = new Intent(getApplicationContext(), RedPacketDetailGFActivity.class);
                                        intent.putExtra("redPacketDetailUserId", redpacketRecord.getRedPacketId());
                                        intent.putExtra("redPacketDetailUserRecordId", redpacketRecord.getRecordId());
                                        intent.putExtra("fromRedPacketRecord",true);
                                        startActivity(intent);
                                    }
                                    break;
                                    case 2:
                                        //用户红包
                                    {
                                        Intent intent = new Intent(getApplicationContext(), RedPacketDetailUserActivity.class);
                                        intent.putExtra("redPacketDetailUserId", redpacketRecord.getRedPacketId());
                                        intent.putExtra("redPacketDetailUserRecordId", redpacketRecord.getRecordId());
                                        intent.putExtra("fromRedPacketRecord",true);
                                        startActivity(intent);
                                    }
                                    break;
                                    case 3:
                                        //特大红包
                                    {
                                        Intent intent = new Intent(getApplicationContext(), RedPacketTDActivity.class);
                                        intent.putExtra("redpacket_linkUrl", redpacketRecord.getLinkUrl());
                                        startActivity(intent);
                                    }
                                    break;
                                }
                            }

                        }
                        break;
                    case 1:
                    {
                        // Same routing as the sent case, reading from the received list instead.
                        RedpacketRecord redpacketRecord = ntdata.get(position);
                        if (redpacketRecord.getSendType() < 1) {
                            showMsg(2, "红包详情信息丢失！请稍后尝试");
                        } else {
                            switch (redpacketRecord.getSendType()) {
                                case 1:
                                {
                                    Intent intent = new Intent(getApplicationContext(), RedPacketDetailGFActivity.class);
                                    intent.putExtra("redPacketDetailUserId", redpacketRecord.getRedPacketId());
                                    intent.putExtra("redPacketDetailUserRecordId", redpacketRecord.getRecordId());
                                    intent.putExtra("fromRedPacketRecord",true);
                                    startActivity(intent);
                                }
                                break;
                                case 2:
                                    //用户红包
                                {
                                    Intent intent = new Intent(getApplicationContext(), RedPacketDetailUserActivity.class);
                                    intent.putExtra("redPacketDetailUserId", redpacketRecord.getRedPacketId());
                                    intent.putExtra("redPacketDetailUserRecordId", redpacketRecord.getRecordId());
                                    intent.putExtra("fromRedPacketRecord",true);
                                    startActivity(intent);
                                }
                                break;
                                case 3:
                                    //特大红包
                                {
                                    Intent intent = new Intent(getApplicationContext(), RedPacketTDActivity.class);
                                    intent.putExtra("redpacket_linkUrl", redpacketRecord.getLinkUrl());
                                    startActivity(intent);
                                }
                                break;
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        tv1.setText("发出的红包");
        tv2.setText("收到的红包");

        // Sent-tab statistics are requested here whatever type holds. Since type starts at 0, the
        // branch below loads page 1 of the sent list.
        presenter.statSend(MyApp.getUser_2().getDiandiToken());

        if (type == 0) {
            tv1.setSelected(true);
            tv2.setSelected(false);
            isShowRightMenu(true);
            requestMsgData();
        } else {
            tv1.setSelected(false);
            tv2.setSelected(true);
            isShowRightMenu(false);
            requestNtData();
        }


    }

    private void initView() {
        //设置下拉进度的颜色
        srl_messages.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f), ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        //下拉监听
        srl_messages.setOnRefreshListener(this);

        //设置recyclerview相关数据
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvMessageList.setLayoutManager(wrapContentLinearLayoutManager);
        smrvMessageList.setItemAnimator(new DefaultItemAnimator());
        // The adapter is not set on the list here. The observer below attaches it the first time
        // the adapter reports a whole-data change while the list still has no adapter.
        adapter = new RedPacketRecordsAdapter(this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The binding's unbind sets bound view fields to null, so a change reported
                // afterwards must not touch the list.
                if (smrvMessageList != null) {
                    if (smrvMessageList.getAdapter() == null) {
                        smrvMessageList.setAdapter(adapter);
                    }
                }
            }
        });
        //添加item间距
        smrvMessageList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));

        smrvMessageList.addOnScrollListener(mOnScrollListener);

        presenter = new RedPacketRecordPresenter(this);
    }

    /**
     * 获取发出的红包列表数据
     */
    private void requestMsgData() {
        // Asks for the page held in msgcurrentPage. getListSendSuccess appends the result to
        // msgdata, so paging only ever moves this counter.
        presenter.getListSend(MyApp.getUser_2().getDiandiToken(), msgcurrentPage);
    }

    /**
     * 获取收到的红包列表数据
     */
    private void requestNtData() {
        // Asks for the page held in ntcurrentPage. getListReceiveSuccess appends the result to
        // ntdata.
        presenter.getListReceive(MyApp.getUser_2().getDiandiToken(), ntcurrentPage);
    }


    /**
     * 下拉刷新时要执行的方法
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void showLoading(String msg) {
        // The pull-to-refresh spinner serves as the loading indicator, so the message text is not
        // shown. The null check covers callbacks that arrive after unbind.
        if (srl_messages != null)
            srl_messages.setRefreshing(true);
    }

    @Override
    public void cancelLoading() {
        if (srl_messages != null)
            srl_messages.setRefreshing(false);
    }

    @Override
    public void msg(int msgType, String messsage) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (type == 0 && msgcurrentPage > 1 && msgdata.size() <= msgnumber * (msgcurrentPage - 1)) {
            // For example, with 10 per page and page 3 requested, holding 20 records means page 3
            // never arrived. The page drops back to 2, so the next scroll to the end asks for page
            // 3 again.
            msgcurrentPage--;
        } else if (type == 1 && ntcurrentPage > 1 && ntdata.size() <= ntnumber * (ntcurrentPage - 1)) {
            ntcurrentPage--;
        }
        showMsg(msgType, messsage);
    }

    /**
     * 刷新当前页面数据
     */
    private void refreshData() {
        // Refresh resets only the tab on screen. Its page goes back to 1, its records are cleared,
        // and the empty list is pushed to the adapter so old rows disappear before page 1 returns.
        // Fresh statistics and page 1 are then requested. The clear is skipped when the list is
        // already empty.
        tvNoData.setText("正在刷新数据..");
        if (type == 0) {
            msgcurrentPage = 1;
            if (msgdata != null && msgdata.size() > 0) {
                msgdata.clear();
                adapter.setData(msgdata);
            }
            presenter.statSend(MyApp.getUser_2().getDiandiToken());
            requestMsgData();
        } else {
            ntcurrentPage = 1;
            if (ntdata != null && ntdata.size() > 0) {
                ntdata.clear();
                adapter.setNtData(ntdata);
            }
            presenter.statReceive(MyApp.getUser_2().getDiandiToken());
            requestNtData();
        }

    }

    //RecyclerView 滚动监听
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the bottom is reached, so more is asked for
            // only on scrolls that end at the list's end.
            if (!recyclerView.canScrollVertically(1)) {
                if (type == 0) {
                    // Example: page size 10 with page 2 loaded. Holding 20 records asks for page
                    // 3. Holding 14 means the last page was short, so nothing more is asked for.
                    if (msgdata.size() >= msgnumber * msgcurrentPage && isLoading) {
                        //如果数据总量大于或等于每页数据与页数的乘积，认为还有数据 可以继续加载
                        msgcurrentPage++;
                        requestMsgData();
                    }
                } else {
                    if (ntdata.size() >= ntnumber * ntcurrentPage && isLoading) {
                        //如果数据总量大于或等于每页数据与页数的乘积，认为还有数据 可以继续加载
                        ntcurrentPage++;
                        requestNtData();
                    }
                }

            }
        }
    };

    @OnClick({R.id.tv_1, R.id.tv_2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // Only a change of tab has an effect; tapping the selected tab does nothing.
                // isLoading is reset so the new tab can page again even if the old tab had reached
                // its end.
                if (type == 1) {
                    type = 0;
                    isLoading = true;
                    tv1.setSelected(true);
                    tv2.setSelected(false);
                    isShowRightMenu(true);
                    refreshData();
                }
                break;
            case R.id.tv_2:
                if (type == 0) {
                    type = 1;
                    isLoading = true;
                    tv1.setSelected(false);
                    tv2.setSelected(true);
                    isShowRightMenu(false);
                    refreshData();
                }
                break;
        }
    }

    @Override
    public void getListSendSuccess(int total, int pages, int number, List<RedpacketRecord> data) {
        // The page size the server reports replaces msgnumber. The end-of-list check and the step
        // back in msg both use this value.
        this.msgtotal = total;
        this.msgpages = pages;
        this.msgnumber = number;
        // Records are appended even while the received tab is showing, so a late response still
        // lands in the sent list. Only the display update below is skipped.
        if (data != null) {
            msgdata.addAll(data);
        }
        if (type != 0 || smrvMessageList == null) {
            return;
        }
        // An empty list replaces the records view with the no-data view and its hint to pull and
        // refresh.
        if (msgdata.size() > 0) {
            adapter.setData(msgdata);
            smrvMessageList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMessageList.setVisibility(View.GONE);
        }

        // A later page that comes back with a null list marks the end and stops scroll loading. A
        // first page, or any page with a list, turns loading on again, and this includes an empty
        // non-null list.
        if (msgcurrentPage > 1 && data == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void getListReceiveSuccess(int totalx, int pagesx, int numbersx, List<RedpacketRecord> datax) {
        // Mirrors getListSendSuccess for the received list, updating the screen only while type is
        // 1.
        this.ntTotal = totalx;
        this.ntpages = pagesx;
        this.ntnumber = numbersx;
        if (datax != null) {
            ntdata.addAll(datax);
        }
        if (type != 1 || smrvMessageList == null) {
            return;
        }
        if (ntdata.size() > 0) {
            adapter.setNtData(ntdata);
            smrvMessageList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMessageList.setVisibility(View.GONE);
        }

        if (ntcurrentPage > 1 && datax == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void statSendSuccess(String headImageUrl, String numProposers, String effect, String amount) {
        // An empty image leaves the previous header image in place; empty figures are cleared.
        if (!StringUtils.isEmpty(headImageUrl)) {
            Glide.with(this)
                    .load(headImageUrl)
                    .placeholder(R.drawable.image_add_nor)
                    .dontAnimate()
                    .error(R.drawable.image_add_nor)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(frgMineUserHeadClv);
        }
        if (!StringUtils.isEmpty(amount)) {
            tvRedPacketAmount.setText(amount);
        } else {
            tvRedPacketAmount.setText("");
        }
        if (!StringUtils.isEmpty(numProposers)) {
            tvRedPacketPeople.setText(numProposers);
        } else {
            tvRedPacketPeople.setText("");
        }

        //设置文字
        textView1.setText("共发出");
        // The labels and unit are rewritten on every response, so the header text always matches
        // whichever statistics arrived last.
        textView2.setText("累计影响");
        danwei.setText("人");

    }

    @Override
    public void statReceiveSuccess(String headImageUrl, String numProposers, String effect, String amount) {
        // Same header update as statSendSuccess, but with the received-tab labels and unit.
        if (!StringUtils.isEmpty(headImageUrl)) {
            Glide.with(this)
                    .load(headImageUrl)
                    .placeholder(R.drawable.image_add_nor)
                    .dontAnimate()
                    .error(R.drawable.image_add_nor)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(frgMineUserHeadClv);
        }
        if (!StringUtils.isEmpty(amount)) {
            tvRedPacketAmount.setText(amount);
        } else {
            tvRedPacketAmount.setText("");
        }
        if (!StringUtils.isEmpty(numProposers)) {
            tvRedPacketPeople.setText(numProposers);
        } else {
            tvRedPacketPeople.setText("");
        }
        //设置文字
        textView1.setText("共收到");
        textView2.setText("收到红包总数");
        danwei.setText("个");
    }
}
