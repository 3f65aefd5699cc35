/*
 * Shows a paged, tabbed list of games with pull-to-refresh, and mixes native express ads into that
 * list. onCreateView binds the views, builds the adapter and GamePresenter, wires the listeners,
 * then asks the presenter for game types; its callback adds one tab per type. Selecting a tab or
 * pulling to refresh resets paging and requests page 1: tab 0 reads the recommend list and every
 * other tab reads the game list of its type. Results come back through the IGameView.View
 * callbacks, which append to the shared data list and hand it, with records, to the adapter.
 * Reaching the list's end raises gcurrentPage and requests the next page, and msg steps it back
 * when that page did not arrive.
 */
package com.garberex.dida.ui.fragment;

import android.content.Intent;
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

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;
import com.vise.log.ViseLog;
import com.garberex.dida.Adapter.GameAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseFragment;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Game;
import com.garberex.dida.entity.GameType;
import com.garberex.dida.listener.CommonItemOnClickListener3;
import com.garberex.dida.presenter.GamePresenter;
import com.garberex.dida.presenter.viewInterface.IGameView;
import com.garberex.dida.ui.activity.GameActivity;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NativeExpressAD.NativeExpressADListener, IGameView.View {
    @BindView(R.id.tablayout_game)
    TabLayout tablayout_game;
    @BindView(R.id.srl_game)
    SwipeRefreshLayout srlGame;
    @BindView(R.id.smrv_game_list)
    SwipeMenuRecyclerView smrvGameList;
    private View view;
    private Unbinder unbinder;
    /**
     * Items handed to the adapter next to data; a recommend result replaces them only when it has
     * more than two entries, and refreshData clears them only when data was non-empty.
     */
    private List<Game> records = new ArrayList<>();

    private List<GameType> gameTypeList;
    /**
     * Every loaded item across pages for the current tab; its size compared with gnumber *
     * gcurrentPage decides whether another page may exist.
     */
    private List<Object> data = new ArrayList<>();
    private GameAdapter adapter;

    private int gnumber = 10;// 分页数据  页数据量
    private int gcurrentPage = 1;//当前页
    private boolean isLoading = true;  //是否允许加载更多

    private IGameView.IGamePresenter presenter;

    @BindView(R.id.common_layout_no_datas_rootview)
    LinearLayout llNoData;//无数据布局
    @BindView(R.id.common_layout_no_data_tv)
    TextView tvNoData;//无数据TextView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the fragment container attaches the returned view itself.
        view = inflater.inflate(R.layout.frg_layout_game_page, null);
        // Fills the @BindView fields through NewsFragment_ViewBinding; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Order matters: initView creates the adapter and presenter that initListener and initData
        // then use.
        initView();
        initListener();
        initData();
        return view;
    }

    private void initData() {
        // Tabs come from getGameTypesSuccess; adding the first tab to an empty TabLayout selects
        // it, and the tab listener set in initListener then loads the first page.
        presenter.getGameTypes(MyApp.getUser_2().getDiandiToken());

        // Ad loading runs alongside the type request; ads reach mAdViewList through onADLoaded and
        // are placed only with a later page-1 result.
        initNativeExpressAD();
    }

    // 滑动监听
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down, so the last
            // item is on screen.
            if (!recyclerView.canScrollVertically(1)) {//到达底部
                // A full last page suggests more exist: with gnumber 10 on page 2, 20 items pass
                // and page 3 is requested, while 17 items stop paging here.
                if (data.size() >= gnumber * gcurrentPage) { //数据需要分页
                    if (isLoading) {  // 允许加载更多
                        // Raised before the request so the presenter receives the new page number;
                        // msg lowers it again when the page fails.
                        gcurrentPage++;
                        if (tablayout_game != null && tablayout_game.getSelectedTabPosition() > -1) {
                            // Tab 0 is the recommend feed; any other position indexes gameTypeList
                            // directly.
                            if (tablayout_game.getSelectedTabPosition() == 0) {
                                requestRecommendData();
                            } else {
                                requestGameData(gameTypeList.get(tablayout_game.getSelectedTabPosition()).getId());
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Touch-down and touch-up coordinates used to spot horizontal swipes over the list.
     */
    private float posX, posY, curX, curY;

    private void initListener() {
        smrvGameList.addOnScrollListener(mOnScrollListener);
        smrvGameList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        //当手指按下的时候
                        posX = event.getX();
                        posY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        //当手指离开的时候
                        curX = event.getX();
                        curY = event.getY();
                        // A swipe counts when horizontal travel exceeds 25 px and is more than
                        // twice the vertical travel: dx 60 with dy 20 switches tabs, dx 60 with dy
                        // 40 does not.
                        if (curX - posX > 25.0f && Math.abs(curX - posX) > Math.abs(curY - posY) * 2) {
                            //由左向右滑动，切换到上一个标签
                            int selectedTabPosition = tablayout_game.getSelectedTabPosition();
                            if (selectedTabPosition > 0) {
                                tablayout_game.getTabAt(selectedTabPosition - 1).select();
                            }
                        }
                        else if (curX - posX < -25.0f && Math.abs(curX - posX) > Math.abs(curY - posY) * 2) {
                            //由右向左滑动，切换到下一个标签
                            int selectedTabPosition = tablayout_game.getSelectedTabPosition();
                            // The last selectable tab is bounded by the type list size; selecting
                            // a tab fires onTabSelected, which reloads the data.
                            if (gameTypeList != null && selectedTabPosition < gameTypeList.size() - 1) {
                                tablayout_game.getTabAt(selectedTabPosition + 1).select();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });

        adapter.setListener(new CommonItemOnClickListener3() {
            @Override
            public void onItemClick3(View view, int postion, Game game) {
                //用户点击游戏
                if (postion != -2) {
                    presenter.addOftenGame(MyApp.getUser_2().getDiandiToken(), game.getId(), game.getGameType());
                }
                // GameActivity receives the game's URL under the key gameUrl.
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("gameUrl", game.getGameUrl());
                startActivity(intent);

                //乐点记录
                presenter.ledianRecode(MyApp.getUser_2().getDiandiToken(), game.getId(), game.getGameType(), (short) 2, (short) 5);
            }
        });

        // setOnTabSelectedListener replaces any earlier listener; only a new selection reloads,
        // and reselecting the current tab does nothing.
        tablayout_game.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换数据源 刷新数据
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

    private void initView() {
        // Four colours cycle in the pull-to-refresh spinner.
        srlGame.setColorSchemeColors(ContextCompat.getColor(MyApp.getApp(), R.color.color_red_ff6464), ContextCompat.getColor(MyApp.getApp(), R.color.color_green_8ec31f), ContextCompat.getColor(MyApp.getApp(), R.color.color_black_646f7f), ContextCompat.getColor(MyApp.getApp(), R.color.color_blue_4562e9));
        srlGame.setOnRefreshListener(this);

        WrapContentLinearLayoutManager manager1 = new WrapContentLinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        smrvGameList.setLayoutManager(manager1);
        smrvGameList.setItemAnimator(new DefaultItemAnimator());


        adapter = new GameAdapter(getActivity());
        // The adapter is attached lazily: its first notifyDataSetChanged sets it on the list if
        // the list has none yet.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvGameList != null) {
                    if (smrvGameList.getAdapter() == null)
                        smrvGameList.setAdapter(adapter);
                }
            }
        });
        // One dp of spacing between items, converted to pixels.
        smrvGameList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(MyApp.getApp(), 1)));
        // Built here so initListener and initData can call it.
        presenter = new GamePresenter(this);

    }

    private void requestRecommendData() {
        // Both requests read the shared gcurrentPage, so callers set it first.
        presenter.getRecommendList(MyApp.getUser_2().getDiandiToken(), gcurrentPage);
    }

    private void requestGameData(String gameTypeId) {
        presenter.getGameList(MyApp.getUser_2().getDiandiToken(), gameTypeId, gcurrentPage);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; callbacks that arrive later check srlGame,
        // smrvGameList or tablayout_game before using them.
        unbinder.unbind();

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        // Back to page 1, so the results count as a first page and allow ad insertion.
        gcurrentPage = 1;
        if (data != null && data.size() > 0) {
            data.clear();
            records.clear();
        }
        // With no tab selected, for example before types arrive, nothing is requested and the
        // refresh spinner stops.
        if (tablayout_game != null && tablayout_game.getSelectedTabPosition() > -1) {
            if (tablayout_game.getSelectedTabPosition() == 0) {
                requestRecommendData();
            } else {
                requestGameData(gameTypeList.get(tablayout_game.getSelectedTabPosition()).getId());
            }
        } else {
            cancelLoading();
        }
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
        // Pushes the current lists to the adapter; after a refresh has cleared them, the list
        // looks empty until results arrive.
        adapter.setData(records, data);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
        // The view may already be unbound when a response arrives.
        if (srlGame != null) {
            srlGame.setRefreshing(false);
        }
    }

    @Override
    public void msg(int tip, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (gcurrentPage > 1 && data.size() <= gnumber * (gcurrentPage - 1)) {
            gcurrentPage--;
        }
        showMsg(tip, msg);
    }

    @Override
    public void getGameTypesSuccess(List<GameType> types) {
        // Stored even when the view is gone, because tab positions index this list.
        gameTypeList = types;
        if (tablayout_game == null) {
            return;
        }
        // Tabs follow list order, so tab i stands for types.get(i).
        for (int i = 0; i < gameTypeList.size(); i++) {
            tablayout_game.addTab(tablayout_game.newTab().setText(types.get(i).getType()));
        }
    }

    @Override
    public void getRecommendListSuccess(List<Game> records, List<Game> data2) {
        if (smrvGameList == null) {
            return;
        }
        // Two or fewer records leave the earlier records in place.
        if (records != null && records.size() > 2) {
            this.records = records;
        }
        // Appends rather than replaces, so pages build up until refreshData clears data.
        data.addAll(data2);
        if (data.size() > 0) {
            smrvGameList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

            adapter.setData(this.records, data);

            // Ads go in only on a page-1 result, and only if onADLoaded has already delivered
            // views.
            if (mAdViewList != null && mAdViewList.size() > 0 && gcurrentPage == 1) {
                showAdInAdapter();
            }
        } else {
            // An empty result hides the list and shows the no-data layout with a hint to try
            // another type.
            smrvGameList.setVisibility(View.GONE);
            tvNoData.setText("没有数据，选择其它类型试试");
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGameListSuccess(List<Game> games) {
        if (smrvGameList == null) {
            return;
        }
        // Same accumulation and ad rule as the recommend result, but records are left unchanged.
        data.addAll(games);
        if (data.size() > 0) {
            smrvGameList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            adapter.setData(records, data);

            if (mAdViewList != null && mAdViewList.size() > 0 && gcurrentPage == 1) {
                showAdInAdapter();
            }
        } else {
            smrvGameList.setVisibility(View.GONE);
            tvNoData.setText("没有数据，选择其它类型试试");
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addOftenGameSuccess() {

    }

    // 以下是广点通广告集成代码
    public static int FIRST_AD_POSITION = 1; // 数据流中第一条广告位置，广告位置从0开始计数
    /**
     * With FIRST_AD_POSITION 1 and ITEMS_PER_AD 5, ads 0, 1 and 2 target positions 1, 6 and 11.
     */
    public static int ITEMS_PER_AD = 5; // 每隔多少条数据插入一条广告

    private void showAdInAdapter() {
        for (int i = 0; i < mAdViewList.size(); i++) {
            int adPosition = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
            // Slots past the loaded items are skipped: with 8 items, only positions 1 and 6
            // receive ads.
            if (adPosition < data.size()) {
                NativeExpressADView adView = mAdViewList.get(i);
                GDTLogger.i("ad load[" + i + "]: " + getAdInfo(adView));
                // Video ads also get mediaListener, which logs their playback.
                if (adView.getBoundData().getAdPatternType() == 2) { // 视频广告
                    adView.setMediaListener(mediaListener);
                }
                // Stored per view so that onADClosed can find and remove the right slot.
                adapter.getmAdViewPositionMap().put(adView, adPosition); // 把每个广告在列表中位置记录下来
                adapter.addADViewToPosition(adPosition, mAdViewList.get(i));
            }
        }
        // One full refresh after every insertion; it also attaches the adapter through the
        // observer set up in initView.
        adapter.notifyDataSetChanged();
    }

    private List<NativeExpressADView> mAdViewList;
    private NativeExpressAD mADManager;
    public static final int AD_COUNT = 3; // 加载广告的条数

    private void initNativeExpressAD() {
        // Full width with automatic height suits ads placed in a scrolling feed.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        // This fragment is the listener, so load results return to onADLoaded or onNoAD.
        mADManager = new NativeExpressAD(getActivity(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
        mADManager.loadAD(AD_COUNT);
    }

    /**
     * Builds a one-line log description from the ad's bound data, and returns null when no data is
     * bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",").append("desc:").append(adData.getDesc()).append(",").append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) { // 视频广告
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null when the ad has no video player property.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder videoInfoBuilder = new StringBuilder();
            videoInfoBuilder.append("state:").append(videoPlayer.getVideoState()).append(",").append("duration:").append(videoPlayer.getDuration()).append(",").append("position:").append(videoPlayer.getCurrentPosition());
            return videoInfoBuilder.toString();
        }
        return null;
    }

    // 释放广告需要的资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdViewList belongs to the fragment rather than its view, so its ad views are destroyed
        // here, when the fragment ends.
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Only logged; mAdViewList stays as it was, so lists show without new ads.
        ViseLog.i(String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        ViseLog.i("onADLoaded: " + adList.size());
        // Ads that arrive after page 1 is already shown wait for the next page-1 result.
        mAdViewList = adList;
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        ViseLog.i("onRenderFail: " + adView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        ViseLog.i("onRenderSuccess: " + adView.toString() + ", adInfo: " + getAdInfo(adView));
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        ViseLog.i("onADExposure: " + adView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        ViseLog.i("onADClicked: " + adView.toString());

        //乐点记录
        presenter.ledianRecode(MyApp.getUser_2().getDiandiToken(), "0", "0", (short) 1, (short) 5);


    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        ViseLog.i("onADClosed: " + adView.toString());
        if (adView != null) {
            // The slot recorded by showAdInAdapter tells the adapter which item to remove.
            Integer position = adapter.getmAdViewPositionMap().get(adView);
            adapter.removeADView(position, adView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        ViseLog.i("onADLeftApplication: " + adView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        ViseLog.i("onADOpenOverlay: " + adView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        ViseLog.i("onADCloseOverlay");
    }

    /**
     * Logs each video playback event with the player's state, duration and position where
     * available.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoLoading: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            ViseLog.i("onVideoReady: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            ViseLog.i("onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoPageClose");
        }
    };
}
