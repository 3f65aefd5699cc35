/*
 * Shows the user's messages or public notices in one swipe-refresh list and switches between them
 * with two tabs. It supports pull-to-refresh, loading more when the list is scrolled to the end,
 * and clearing all messages. Each tab keeps its own list, page size and current page, and the type
 * field decides which set the requests, callbacks and scroll listener use. Requests go out through
 * MessageCenterPresenter. Its success callbacks append a page and show either the list or the
 * empty view, and its msg callback rolls back a page counter for a page that did not arrive.
 * isLoading stops further load-more requests once a later page comes back null.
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

import com.garberex.dida.Adapter.MessagesAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Message;
import com.garberex.dida.entity.Notice;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.listener.CommonItemOnClickListener2;
import com.garberex.dida.presenter.MessageCenterPresenter;
import com.garberex.dida.presenter.viewInterface.IMessageCenterView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class MessageCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommonActionListener , IMessageCenterView.View{

    @BindView(R.id.smrv_message_list)
    SwipeMenuRecyclerView smrvMessageList;
    @BindView(R.id.srl_messages)
    SwipeRefreshLayout srl_messages;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;

    /**
     * 0 shows messages and 1 shows notices. onClick switches it between these two values, and each
     * callback ignores replies meant for the other tab.
     */
    private int type = 0;
    private int msgtotal, msgpages;
    private List<Message> msgdata = new ArrayList<>(); //消息
    /**
     * Starts at 10 but is replaced by the pageSize of each reply. It sets where the next page
     * begins in the scroll check.
     */
    private int msgnumber = 10;
    private int msgcurrentPage = 1;
    private int ntTotal, ntpages;
    private List<Notice> ntdata = new ArrayList<>();
    private int ntnumber = 10;
    private int ntcurrentPage = 1;
    /**
     * Turned off when a later page comes back as a null list. Switching tabs turns it back on.
     */
    private boolean isLoading = true;

    private IMessageCenterView.IMessageCenterPresenter presenter;
    private MessagesAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_center);
        initView();
        setTitleText("消息中心");
        // This class is passed as the menu's CommonActionListener, so tapping the menu calls
        // action().
        showRightMenu("清空", this); //清空
        initData();
        initListern();
    }

    private void initListern() {
        adapter.setOnClickListener(new CommonItemOnClickListener2() {
            @Override
            public void onItemClick2(View view, int position, int itemType) {
                Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
                // itemType tells which list the position indexes, so the message and notice cases
                // must match the data the adapter was last given.
                switch (itemType) {
                    case 0:
                        intent.putExtra("msg_detail_title", msgdata.get(position).getTitle());
                        intent.putExtra("msg_detail_context", msgdata.get(position).getMsgTxt());
                        intent.putExtra("msg_detail_time", msgdata.get(position).getCreateTime());
                        intent.putExtra("msg_detail_type", msgdata.get(position).getType());
                        break;
                    case 1:
                        intent.putExtra("msg_detail_title", ntdata.get(position).getTitle());
                        // Every "%" is removed from the notice text before it goes to the detail
                        // screen.
                        if (ntdata.get(position).getNotice().contains("%")) {
                            intent.putExtra("msg_detail_context", ntdata.get(position).getNotice().replace("%", ""));
                        } else {
                            intent.putExtra("msg_detail_context", ntdata.get(position).getNotice());
                        }
                        intent.putExtra("msg_detail_time", ntdata.get(position).getCreateTime());
                        intent.putExtra("msg_detail_cretor", ntdata.get(position).getCreator());
                        break;
                }
                startActivity(intent);
            }
        });
    }

    private void initData() {
        tv1.setText("消\t息");
        tv2.setText("公\t告");
        // The extra picks the opening tab. 0 opens messages and any other value goes to the
        // notices branch.
        if (getIntent().hasExtra("MessageCenterActivity_Type")){
            type = getIntent().getIntExtra("MessageCenterActivity_Type",0);
        }
        if (type == 0) {
            tv1.setSelected(true);
            tv2.setSelected(false);
            isShowRightMenu(true);//是消息就显示清空
            requestMsgData();
        } else {
            tv1.setSelected(false);
            tv2.setSelected(true);
            isShowRightMenu(false);
            requestNtData();
        }
    }

    private void initView() {
        //设置进度条颜色
        srl_messages.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(), R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(), R.color.color_red_ff6464));
        //监听刷新操作
        srl_messages.setOnRefreshListener(this);
        //设置列表布局
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvMessageList.setLayoutManager(manager);
        smrvMessageList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessagesAdapter(this);
        // The list gets its adapter only at the first full change notification, not when the
        // adapter is created. After that the check finds the adapter already set and does nothing.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvMessageList != null && smrvMessageList.getAdapter() == null) {
                    smrvMessageList.setAdapter(adapter);
                }
            }
        });
        //设置间隔符样式
        smrvMessageList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(),1)));
        //添加滚动到底部监听事件
        smrvMessageList.addOnScrollListener(mOnScrollListener);

        presenter = new MessageCenterPresenter(this);
    }


    /**
     * 获取消息
     */
    private void requestMsgData() {
        // Always requests the page held in msgcurrentPage. Callers set or advance that value
        // first.
        presenter.getMyMessageList(MyApp.getUser_2().getDiandiToken(), msgcurrentPage);
    }

    /**
     * 获取公告
     */
    private void requestNtData() {
        presenter.getMyNoticeList(MyApp.getUser_2().getDiandiToken(), ntcurrentPage);
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * 显示进度条
     */
    @Override
    public void showLoading(String message) {
        // The swipe layout's spinner is used for loading instead of a dialog. The null check
        // guards against the view field not being set.
        if (srl_messages != null) {
            srl_messages.setRefreshing(true);
        }
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void cancelLoading() {
        if (srl_messages != null) {
            srl_messages.setRefreshing(false);
        }
    }

    @Override
    public void msg(int msgType, String message) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (type == 0 && msgcurrentPage > 1 && msgdata.size() <= msgnumber * (msgcurrentPage - 1)) {
            msgcurrentPage--;
        } else if (type == 1 && ntcurrentPage > 1 && ntdata.size() <= ntnumber * (ntcurrentPage - 1)) {
            ntcurrentPage--;
        }
        showMsg(msgType,message);
    }

    @Override
    public void getMyMessageListSuccess(int total, int pages, int pageSize, List<Message> list) {
        // A reply that arrives after switching to notices is dropped; switching back reloads page 1.
        if (type != 0) {
            return;
        }
        msgtotal = total;
        msgpages = pages;
        msgnumber = pageSize;
        if (list != null) {
            // Pages are appended to the list. refreshData is what clears it for page 1.
            msgdata.addAll(list);
        }
        if (msgdata.size() > 0) {
            adapter.setData(msgdata);
            smrvMessageList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMessageList.setVisibility(View.GONE);
        }
        //如果多次刷新但是已经是没有数据了则不再加载
        if (msgcurrentPage > 1 && list == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void getMyNoticeListSuccess(int total, int pages, int pageSize, List<Notice> list) {
        // A reply that arrives after switching to messages is dropped; switching back reloads page 1.
        if (type != 1) {
            return;
        }
        ntTotal = total;
        ntpages = pages;
        ntnumber = pageSize;
        if (list != null) {
            ntdata.addAll(list);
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
        //如果多次刷新但是已经是没有数据了则不再加载
        if (ntcurrentPage > 1 && list == null) {
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    @Override
    public void clearMessageListSuccess() {
        // After clearing, the message list is reloaded from page 1 so the empty result shows up.
        refreshData();
    }

    private void refreshData() {
        // This text is seen only if the list ends up empty. The callbacks overwrite it when a
        // reply arrives.
        tvNoData.setText("正在刷新数据..");
        if (type == 0) {
            // Resets to page 1 and empties the current tab's list. It also hands the empty list to
            // the adapter so the old rows go away before the reply arrives.
            msgcurrentPage = 1;
            if (msgdata != null && msgdata.size() > 0) {
                msgdata.clear();
                adapter.setData(msgdata);
            }
            requestMsgData();
        } else {
            ntcurrentPage = 1;
            if (ntdata != null && ntdata.size() > 0) {
                ntdata.clear();
                adapter.setNtData(ntdata);
            }
            requestNtData();
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // Tapping the tab that is already shown does nothing. Switching turns loading back
                // on and reloads the new tab from page 1.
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


    /**
     * 实现 CommonActionListener 的 action 方法
     * 清空消息中心消息
     */
    @Override
    public void action() {
        // Clearing applies only to messages. The menu is also hidden on the notices tab.
        if (type == 0) {
            presenter.clearMessageList(MyApp.getUser_2().getDiandiToken());
        }
    }

    /**
     * 上拉加载更多事件监听
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //如果 滚动到底部自动加载更多
            if (!recyclerView.canScrollVertically(1)) {
                //手指向上滑动到最底部之后获取下一页数据
                if (type == 0) {
                    // A next page is requested only when every earlier page came back full. For
                    // example, with a page size of 10 on page 2: 20 items request page 3, while 14
                    // items mean the end was reached and nothing is sent.
                    if (msgdata.size() >= msgnumber * msgcurrentPage && isLoading) {
                        msgcurrentPage++;
                        requestMsgData();
                    }
                } else if (ntdata.size() >= ntnumber * ntcurrentPage && isLoading) {
                    ntcurrentPage++;
                    requestNtData();
                }
            }
        }
    };
}
