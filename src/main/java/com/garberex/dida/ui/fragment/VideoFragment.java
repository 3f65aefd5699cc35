/*
 * Shows a tabbed, pull-to-refresh list of games with paging, plus horizontal swipes that move
 * between tabs. onCreateView inflates and binds the layout, then initView builds the list, adapter
 * and presenter before initListener attaches the scroll, touch, item and tab listeners. Selecting
 * a tab, pulling to refresh and scrolling to the bottom all end in a request for the current tab.
 * Tab 0 is handled as the recommended feed, and every other tab is looked up in gameTypeList by
 * its position. data, records and gcurrentPage are the paging state these paths share.
 */
package com.garberex.dida.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.garberex.dida.Adapter.GameAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseFragment;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Game;
import com.garberex.dida.entity.GameType;
import com.garberex.dida.entity.Video;
import com.garberex.dida.listener.CommonItemOnClickListener3;
import com.garberex.dida.presenter.IVideoViewPresenter;
import com.garberex.dida.presenter.viewInterface.IVideoView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IVideoView.View {

    @BindView(R.id.tablayout_game)
    TabLayout tablayout_game;
    @BindView(R.id.srl_game)
    SwipeRefreshLayout srlGame;
    @BindView(R.id.smrv_game_list)
    SwipeMenuRecyclerView smrvGameList;
    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;
    private Unbinder unbinder;
    private IVideoView.IVideoViewPresenter presenter;
    private View view;
    private GameAdapter adapter;
    /**
     * records and data are cleared together in refreshData and passed together to the adapter in
     * showLoading. The scroll listener compares data.size() against the page size.
     */
    private List<Game> records = new ArrayList<>();
    private List<Object> data = new ArrayList<>();
    private List<GameType> gameTypeList;
    /**
     * gnumber is the page size and gcurrentPage is the 1-based page last requested. refreshData
     * resets the page to 1.
     */
    private int gnumber = 10, gcurrentPage = 1;
    /**
     * The scroll listener checks this flag and requests no further page while it is false.
     */
    private boolean isLoading = true;

    //记录点击时坐标
    private float posX, posY, curX, curY;
    private NativeExpressAD mADManager;
    private List<NativeExpressADView> mAdViewList;
    public static final int AD_COUNT = 3;

    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_layout_video_page, null);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before initListener, because initListener calls setListener on the
        // adapter created in initView.
        initView();
        initListener();
        initData();
        return view;
    }

    private void initData() {
    }

    private void initListener() {
        smrvGameList.addOnScrollListener(mOnScrollListener);
        // Detects a horizontal swipe between press and release and moves the tab selection by one.
        // Returning false lets the list still handle the same events for scrolling and taps.
        smrvGameList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        posX = motionEvent.getX();
                        posY = motionEvent.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        curX = motionEvent.getX();
                        curY = motionEvent.getY();
                        // A swipe counts when the x distance exceeds 25 pixels and is more than
                        // twice the y distance. For example, down at (100,200) and up at (140,210)
                        // gives dx 40 against 2×10=20, so this rightward swipe selects the
                        // previous tab.
                        if ((curX - posX) > 25.0 && Math.abs(curX - posX) > (Math.abs(curY - posY)*2)) {
                            int i = tablayout_game.getSelectedTabPosition();
                            if (i > 0) {
                                i--;
                                // Selecting the tab fires onTabSelected, which reloads that tab
                                // from page 1.
                                tablayout_game.getTabAt(i).select();
                            }
                        } else if ((curX - posX) < -25.0 && Math.abs(curX - posX) > (Math.abs(curY - posY)*2)) {
                            int i = tablayout_game.getSelectedTabPosition();
                            // Stops at the last tab, judged by the size of gameTypeList, and does
                            // nothing while gameTypeList is null.
                            if (gameTypeList != null && i < gameTypeList.size() - 1) {
                                i++;
                                tablayout_game.getTabAt(i).select();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });
        adapter.setListener(new CommonItemOnClickListener3<Game>() {
            @Override
            public void onItemClick3(View view, int position, Game game) {
            }
        });
        tablayout_game.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any change of tab restarts paging for the new tab. Reselecting the current tab
                // does nothing.
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Loads the next page when the list cannot scroll further down and every page so far came back
     * full. With gnumber 10 and gcurrentPage 2, 20 items trigger page 3. With 17 items the last
     * page was short, so nothing more is requested.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(1) && data.size() >= gnumber * gcurrentPage && isLoading) {
                // Raising gcurrentPage before the request also raises the threshold. Further
                // scroll events at the bottom then repeat nothing until the new page has been
                // added to data.
                gcurrentPage++;
                if (tablayout_game != null && tablayout_game.getSelectedTabPosition() > -1) {
                    if (tablayout_game.getSelectedTabPosition() == 0) {
                        requestRecommendData();//请求推荐
                    } else if (gameTypeList != null) {
                        // gameTypeList is indexed directly by tab position, so its entries must
                        // line up with the tabs, entry 0 included.
                        requestGameData(gameTypeList.get(tablayout_game.getSelectedTabPosition()).getId());
                    }
                }
            }
        }
    };

    private void initView() {
        srlGame.setColorSchemeColors(
                ContextCompat.getColor(MyApp.getApp(), R.color.color_red_ff6464),
                ContextCompat.getColor(MyApp.getApp(), R.color.color_green_8ec31f),
                ContextCompat.getColor(MyApp.getApp(), R.color.color_black_646f7f),
                ContextCompat.getColor(MyApp.getApp(), R.color.color_blue_4562e9)
        );
        srlGame.setOnRefreshListener(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        smrvGameList.setLayoutManager(manager);
        smrvGameList.setItemAnimator(new DefaultItemAnimator());
        adapter = new GameAdapter(getActivity());
        // The adapter is attached to the list only when this observer first receives onChanged.
        // Until the adapter's data is first pushed and reported as changed, the list has no
        // adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The null checks cover a notification arriving after unbind has cleared
                // smrvGameList, and they prevent attaching the adapter twice.
                if (smrvGameList != null && smrvGameList.getAdapter() == null) {
                    smrvGameList.setAdapter(adapter);
                }
            }
        });
        smrvGameList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(MyApp.getApp(), 1)));
        presenter = new IVideoViewPresenter(VideoFragment.this);
    }


    private void requestRecommendData() {
    }

    private void requestGameData(String typeId) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are null. Callbacks that run later must check them, as
        // cancelLoading and the adapter observer do.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        gcurrentPage = 1;
        // Clearing both lists keeps data and records in step before page 1 is requested again.
        if (data != null && data.size() > 0) {
            data.clear();
            records.clear();
        }
        // getSelectedTabPosition returns -1 when no tab is selected, and in that case no request
        // is made.
        if (tablayout_game != null && tablayout_game.getSelectedTabPosition() > -1) {
            if (tablayout_game.getSelectedTabPosition() == 0) {
                requestRecommendData();//请求推荐
            } else if (gameTypeList != null) {
                requestGameData(gameTypeList.get(tablayout_game.getSelectedTabPosition()).getId());
            }
        }
    }

    @Override
    public void getVideoInfoSuccess(List<Video> videos) {
    }

    @Override
    public void showLoading(String message) {
        showDialog(message);
        // The shared lists are passed to the adapter each time loading starts, so it sees whatever
        // refreshData has just cleared.
        adapter.setData(records, data);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
        // srlGame is null after unbind. A callback arriving after onDestroyView then only closes
        // the dialog.
        if (srlGame != null) {
            srlGame.setRefreshing(false);
        }
    }

    @Override
    public void msg(int msgId, String msg) {
        showMsg(msgId, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad views are released in onDestroy, and the list may never have been created.
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }
}
