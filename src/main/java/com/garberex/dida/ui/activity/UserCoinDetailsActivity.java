/*
 * Lists the user's coin-detail records page by page, with pull-to-refresh and loading of the next
 * page when the list is scrolled to its end. requestData asks the presenter for currentPage.
 * Results arrive in getMylistCoinSuccess, which appends them to data, hands data to the adapter
 * and switches between the list and the empty view. The scroll listener uses data, number,
 * currentPage and isLoading together to decide whether to fetch another page. msg rolls back a
 * page whose rows never arrived, and onRefresh starts over from page 1.
 */
package com.garberex.dida.ui.activity;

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

import com.garberex.dida.Adapter.UserCoinAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.UserCoin;
import com.garberex.dida.presenter.UserCoinDetailsPresenter;
import com.garberex.dida.presenter.viewInterface.IUserCoinDetailsView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  水滴明细
 */
public class UserCoinDetailsActivity  extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,IUserCoinDetailsView.View {

    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.srl_money_details)
    SwipeRefreshLayout srlMoneyDetails;
    @BindView(R.id.smrv_money_list)
    SwipeMenuRecyclerView smrvMoneyList;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;



    /**
     * All rows loaded so far, in page order; the adapter is handed this same list.
     */
    private List<UserCoin> data=new ArrayList<>();
    private UserCoinAdapter adapter;


    private IUserCoinDetailsView.IUserCoinDetailsPresenter presenter;
    private int total;//记录总数
    private int pages;//一共多少页
    private int number=10;//每页显示多少条数据
    private int currentPage=1;//当前页数


    /**
     * Cleared only when a later page comes back as a null list, which stops scroll loading. Any
     * page-1 result or any non-null later page sets it again.
     */
    private boolean isLoading=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_details);
        initView();

        setTitleText("水滴明细");
        requestData();
    }

    /**
     * 获取当前页的水滴明细
     */
    private void requestData() {

        // currentPage is read here, so callers must change it before calling.
        presenter.getMylistCoin(MyApp.getUser_2().getDiandiToken(),currentPage);
    }

    private void initView() {



        srlMoneyDetails.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(),R.color.color_black_646f7f),
                ContextCompat.getColor(getApplicationContext(),R.color.color_green_8ec31f),
                ContextCompat.getColor(getApplicationContext(),R.color.color_blue_4562e9),
                ContextCompat.getColor(getApplicationContext(),R.color.color_red_ff6464));
        srlMoneyDetails.setOnRefreshListener(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);

        smrvMoneyList.setLayoutManager(manager);
        smrvMoneyList.setHasFixedSize(true);
        smrvMoneyList.setItemAnimator(new DefaultItemAnimator());

        adapter = new UserCoinAdapter(this);
        // The adapter is attached to the list only the first time it reports a change, so the list
        // has no adapter until then.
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
        smrvMoneyList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 2)));
        smrvMoneyList.addOnScrollListener(mOnScrollListener);



        // Created last in initView; onCreate's requestData depends on it already existing.
        presenter=new UserCoinDetailsPresenter(this);








    }


    private RecyclerView.OnScrollListener mOnScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list is at its bottom edge.
            boolean atBottom = !recyclerView.canScrollVertically(1);
            // Async load data.
            if (atBottom&&data.size()>=number*(currentPage)&&isLoading) {
                // Example with number 10: page 1 returns 10 rows, and 10 >= 10*1, so page 2 is
                // requested. After the increment, 10 >= 20 is false, so further scroll events do
                // not repeat the request until page 2 arrives. If page 1 returned only 7 rows, 7 <
                // 10 and no further page is asked for.
                currentPage++;
                requestData();
            }
        }
    };


    @Override
    public void onRefresh() {

        tvNoData.setText("正在刷新数据..");
        currentPage=1;
        // The adapter gets the emptied list so old rows disappear before the new page 1 arrives.
        // isLoading is not changed here; the page-1 result resets it.
        if(data.size()>0){
            data.clear();
            adapter.setData(data);
        }

        requestData();

    }

    @Override
    public void showLoading(String s) {
       // The text is ignored, and the swipe spinner stands for loading. The null check covers
       // callbacks that arrive after unbind.
       if(srlMoneyDetails!=null){
           srlMoneyDetails.setRefreshing(true);
       }
    }

    @Override
    public void cancelLoading() {
        if(srlMoneyDetails!=null){
            srlMoneyDetails.setRefreshing(false);
        }
    }

    @Override
    public void msg(int i, String s) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // Example: with currentPage 2, number 10 and still 10 rows, 10 <= 10*1, so the page
            // goes back to 1 and the next scroll to the end asks for page 2 again.
            currentPage--;
        }
        showMsg(i,s);
    }


    @Override
    public void getMylistCoinSuccess(int total,int pages,int number, List<UserCoin> listData) {
        this.total=total;
        this.pages=pages;
        // The page size reported by the server replaces the default 10 and is used by the scroll
        // check from then on.
        this.number=number;

        if(listData!=null) {
            // Rows are appended. A null list leaves data unchanged, so on page 1 it leads to the
            // no-data view.
            data.addAll(listData);
        }

        // The view fields are null after unbind, and a late callback must not crash.
        if(smrvMoneyList==null){
            return;
        }
        if(data.size()>0) {
            adapter.setData(data);
            smrvMoneyList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }else{
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有数据，下拉刷新试试");
            smrvMoneyList.setVisibility(View.GONE);
        }

        if(currentPage>1){

            // Only a null list on a later page stops paging. An empty list keeps isLoading true,
            // but the size check in the scroll listener still blocks further loads.
            if(listData==null){
                isLoading=false;
            }else{
                isLoading=true;
            }
        }else{
            isLoading=true;
        }


    }


}
