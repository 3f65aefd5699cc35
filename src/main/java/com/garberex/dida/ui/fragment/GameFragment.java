/*
 * Shows a tabbed, paged list of games with native ads placed between the rows, and drives loading
 * through a presenter that answers by calling this class's view methods. onCreateView binds the
 * views, builds the adapter and presenter, then asks for the game types (each becomes a tab) and
 * starts the ad load. Selecting a tab, pull-to-refresh or a horizontal swipe resets to page 1 and
 * requests either tab 0's recommend list or the selected type's game list. Scrolling to the end
 * raises gcurrentPage and asks for the next page. Success callbacks append to data and hand
 * records and data to the adapter; on page 1, ads that have already loaded are inserted.
 */
package com.garberex.dida.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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

public class GameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,NativeExpressAD.NativeExpressADListener,IGameView.View{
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


    /**
     * Created in initView before initListener runs, because initListener attaches the click
     * listener to it.
     */
    private GameAdapter adapter;
    private Unbinder unbinder;
    /**
     * Banner items; a recommend response replaces them only when it carries more than two, and
     * refreshData clears them.
     */
    private List<Game> records=new ArrayList<>();
    /**
     * Rows accumulated across all pages of the current tab; refreshData empties it before page 1
     * is requested again.
     */
    private List<Object> data=new ArrayList<>();
    private IGameView.IGamePresenter presenter;
    private View view;
    /**
     * Touch-down and touch-up coordinates, used to tell a horizontal swipe from a scroll.
     */
    private float posX, posY, curX, curY;
    private List<GameType> gameTypeList;
    /**
     * Expected page size: another page is requested only while data.size() >= gnumber *
     * gcurrentPage. For example, 20 rows on page 2 leads to page 3 on the next scroll to the end,
     * while 17 rows stops paging.
     */
    private int gnumber =10;
    /**
     * One-based index of the last page requested; it is raised before each paging request and
     * lowered again by msg when that page does not arrive.
     */
    private int gcurrentPage=1;

    /**
     * 从第几条条目开始插入广告
     */
    public static int FIRST_AD_POSITION = 1;
    /**
     * 每隔几条条目插入一条广告
     */
    public static int ITEMS_PER_AD = 5;

    public static final int AD_COUNT = 3; // 加载广告的条数

    /**
     * Stays null until onADLoaded; if page 1 arrives before the ads, they are not shown until a
     * later page-1 response.
     */
    private List<NativeExpressADView> mAdViewList;
    private NativeExpressAD mADManager;
    /**
     * Paging at the end of the list needs this to be true as well as the size test to pass.
     */
    private boolean isLoading=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_layout_game_page, null);
        // Binding comes first because initView and initListener use the bound views; initView must
        // run before initListener and initData, since it creates the adapter and presenter they
        // use.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        return view;
    }

    private void initData() {
        // The tabs are built in getGameTypesSuccess. TabLayout selects the first tab added, which
        // reaches onTabSelected and so refreshData, so the first list request follows from the
        // type response.
        presenter.getGameTypes(MyApp.getUser_2().getDiandiToken());//获取游戏类型
        // Ads load alongside the type request, and their result arrives in onADLoaded.
        initNativeExpressAD();
    }

    private void initListener() {
        smrvGameList.addOnScrollListener(mOnScrollListener);
        // Turns a clear horizontal swipe on the list into a move to the neighbouring tab;
        // selecting that tab then reloads the list.
        smrvGameList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        posX = event.getX();
                        posY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        curX = event.getX();
                        curY = event.getY();
                        // A swipe needs more than 25 px of horizontal travel and more than twice
                        // the vertical travel. For example, dx=60 with dy=20 passes (60 > 40), but
                        // dx=60 with dy=35 does not (60 < 70).
                        if (curX - posX > 25 && Math.abs(curX - posX) > Math.abs(curY - posY) * 2) {
                            // 向右滑动，切换到上一个类型
                            int selectedTabPosition = tablayout_game.getSelectedTabPosition();
                            if (selectedTabPosition > 0) {
                                tablayout_game.getTabAt(selectedTabPosition - 1).select();
                            }
                        } else if (curX - posX < -25 && Math.abs(curX - posX) > Math.abs(curY - posY) * 2) {
                            // 向左滑动，切换到下一个类型
                            int selectedTabPosition = tablayout_game.getSelectedTabPosition();
                            // gameTypeList is null until the type response arrives, and the last
                            // tab index is size-1.
                            if (gameTypeList!=null)
                            if (selectedTabPosition < gameTypeList.size()-1) {
                                tablayout_game.getTabAt(selectedTabPosition + 1).select();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling and
                // item clicks keep working.
                return false;
            }
        });
        adapter.setListener(new CommonItemOnClickListener3() {
            @Override
            public void onItemClick3(View v, int position, Game game) {
                // A position of -2 skips only the often-played record; the game still opens and
                // the visit is still recorded.
                if (position!=-2)
                presenter.addOftenGame(MyApp.getUser_2().getDiandiToken(),game.getId(),game.getGameType());
                Intent intent = new Intent(getActivity(), GameActivity.class);
                intent.putExtra("gameUrl",game.getGameUrl());
                startActivity(intent);
                presenter.ledianRecode(MyApp.getUser_2().getDiandiToken(),game.getId(),game.getGameType(), (short) 2, (short) 5);
            }
        });
        tablayout_game.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab change starts again from page 1 with emptied lists.
                refreshData();//切换到另一个游戏类型时请求刷新数据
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
        srlGame.setColorSchemeColors(ContextCompat.getColor(MyApp.getApp(), R.color.color_red_ff6464),
                ContextCompat.getColor(MyApp.getApp(), R.color.color_green_8ec31f),
                ContextCompat.getColor(MyApp.getApp(), R.color.color_black_646f7f),
                ContextCompat.getColor(MyApp.getApp(), R.color.color_blue_4562e9));
        srlGame.setOnRefreshListener(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        smrvGameList.setLayoutManager(linearLayoutManager);
        smrvGameList.setItemAnimator(new DefaultItemAnimator());
        adapter = new GameAdapter(getActivity());
        // The RecyclerView gets its adapter only on the adapter's first full-change notification,
        // not at construction time.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (smrvGameList != null) {
                    if (smrvGameList.getAdapter() == null) {
                        smrvGameList.setAdapter(adapter);
                    }
                }
            }
        });
        smrvGameList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(MyApp.getApp(), 1)));
        // initData calls the presenter right after this, so it must be created here.
        presenter=new GamePresenter(this);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //滑到底部时加载下一页
            if (!recyclerView.canScrollVertically(1)) {
                if (data.size()>=gnumber*gcurrentPage&&isLoading){
                    // The page is raised before the request; if that page fails, msg lowers it
                    // again so the same page is asked for next time.
                    gcurrentPage++;
                    if (tablayout_game!=null)
                    if (tablayout_game.getSelectedTabPosition()>-1){
                        if (tablayout_game.getSelectedTabPosition()==0){
                            requestRecommendData();
                        }else {
                            // Tab i was built from gameTypeList.get(i) in getGameTypesSuccess, so
                            // the tab index picks the matching type id.
                            requestGameData(gameTypeList.get(tablayout_game.getSelectedTabPosition()).getId());
                        }
                    }
                }
            }
        }
    };

    private void requestRecommendData() {
        presenter.getRecommendList(MyApp.getUser_2().getDiandiToken(),gcurrentPage);
    }

    private void requestGameData(String id) {
        presenter.getGameList(MyApp.getUser_2().getDiandiToken(),id,gcurrentPage);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the presenter callbacks check
        // srlGame, smrvGameList and tablayout_game for null.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        gcurrentPage=1;
        // Clearing records too removes the banner until a recommend response brings more than two
        // items.
        if (data != null && data.size() > 0) {
            data.clear();
            records.clear();
        }
        if (tablayout_game!=null)
        if (tablayout_game.getSelectedTabPosition()>-1){
            if (tablayout_game.getSelectedTabPosition()==0){
                requestRecommendData();
            }else {
                requestGameData(gameTypeList.get(tablayout_game.getSelectedTabPosition()).getId());
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
        // Pushes the current lists to the adapter, so after refreshData the old rows disappear
        // while the request runs.
        adapter.setData(records, data);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
        // The loading can end after onDestroyView has nulled the view fields.
        if (srlGame!=null){
            srlGame.setRefreshing(false);
        }
    }

    @Override
    public void msg(int what, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (gcurrentPage > 1 && data.size() <= gnumber * (gcurrentPage - 1)) {
            // For example, if page 3 fails while 20 rows are held, 20 <= 10*2, so the counter
            // drops to 2 and the next scroll asks for page 3 again.
            gcurrentPage--;
        }
        showMsg(what, msg);
    }

    @Override
    public void getGameTypesSuccess(List<GameType> gameTypes) {
        // The list is kept even when the view is gone, because the paging and refresh code look up
        // ids by tab index.
        this.gameTypeList =gameTypes;
        if (tablayout_game == null) return;
        for (int i = 0; i < gameTypeList.size(); i++) {
            // Tabs are added in list order, which keeps tab index and gameTypeList index aligned.
            tablayout_game.addTab(tablayout_game.newTab().setText(gameTypes.get(i).getType()));
        }
    }

    @Override
    public void getRecommendListSuccess(List<Game> records, List<Game> data) {
        // If the view was destroyed, the response is dropped without being appended.
        if (smrvGameList == null) return;
        if (records!=null&&records.size()>2)//轮播图必须大于两个
            this.records =records;
        // Pages accumulate; only refreshData empties this list.
        this.data.addAll(data);
        if (this.data.size() > 0) {
            smrvGameList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            adapter.setData(this.records, this.data);
            if (this.mAdViewList != null) {
                // Ads go in only with the first page, at positions counted against data at that
                // moment.
                if (this.mAdViewList.size() > 0&&gcurrentPage==1) {
                    showAdInAdapter();
                }
            }
        } else {
            smrvGameList.setVisibility(View.GONE);
            // The empty state shows when the accumulated list is still empty after the response.
            tvNoData.setText("没有数据，选择其它类型试试");
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGameListSuccess(List<Game> data) {
        if (smrvGameList == null) return;
        // Same handling as the recommend response, but without banner items.
        this.data.addAll(data);
        if (this.data.size()> 0) {
            smrvGameList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            adapter.setData(this.records, this.data);
            if (this.mAdViewList != null) {
                if (this.mAdViewList.size() > 0&&gcurrentPage==1) {
                    showAdInAdapter();
                }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad views are released with the fragment rather than with its view, since they are kept
        // across view rebuilds.
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
    }

    private void initNativeExpressAD() {
        ADSize size=new ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT);//广告展示的大小(宽高)
        // This fragment receives the load, render, click and close callbacks.
        mADManager = new NativeExpressAD(getActivity(), size, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
        // Asks for up to AD_COUNT ad views; the result comes in onADLoaded or onNoAD.
        mADManager.loadAD(AD_COUNT);
    }

    /**
     * Builds a log line from the ad's bound data, with video state appended for pattern type 2;
     * returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",")
                    .append("desc:").append(adData.getDesc()).append(",")
                    .append("patternType:").append(adData.getAdPatternType());
            // 2: 视频广告
            if (adData.getAdPatternType() == 2) {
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
            StringBuilder videoBuilder = new StringBuilder();
            videoBuilder.append("state:").append(videoPlayer.getVideoState()).append(",")
                    .append("duration:").append(videoPlayer.getDuration()).append(",")
                    .append("position:").append(videoPlayer.getCurrentPosition());
            return videoBuilder.toString();
        }
        return null;
    }

    @Override
    public void onNoAD(AdError adError) {
        // Only logs; mAdViewList stays unset, so no ads are inserted.
        ViseLog.i(String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        ViseLog.i("onADLoaded: " + list.size());
        // The views are only stored here; they are placed by showAdInAdapter on the next page-1
        // success.
        mAdViewList = list;
    }

    /**
     * Ad i goes to position i*ITEMS_PER_AD + FIRST_AD_POSITION, giving 1, 6 and 11. An ad whose
     * position is not below data.size() is skipped, so with 8 rows only the ads at 1 and 6 are
     * placed.
     */
    private void showAdInAdapter() {
        for (int i = 0; i < mAdViewList.size(); i++) {
            int p = i * ITEMS_PER_AD + FIRST_AD_POSITION;
            if (p < data.size()) {
                NativeExpressADView ad = mAdViewList.get(i);
                GDTLogger.i("ad load[" + i + "]: " + getAdInfo(ad));
                // Video ads get the media listener, which logs playback events.
                if (ad.getBoundData().getAdPatternType() == 2) {
                    ad.setMediaListener(mediaListener);
                }
                // The stored position lets onADClosed find and remove this ad later.
                adapter.getmAdViewPositionMap().put(ad, p); // 把每个广告在data中的位置传给Adapter
                adapter.addADViewToPosition(p, mAdViewList.get(i));
            }
        }
        // A full-change notification rebinds every row, covering all the insertions at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onRenderFail: " + nativeExpressADView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: " + getAdInfo(nativeExpressADView));
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onADExposure: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onADClicked: " + nativeExpressADView.toString());
        // Records an ad click with "0" ids in place of a game id and type.
        presenter.ledianRecode(MyApp.getUser_2().getDiandiToken(),"0","0",(short)1,(short)5);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onADClosed: " + nativeExpressADView.toString());
        if (nativeExpressADView != null) {
            // 广告被关闭后，移除掉
            int tar = adapter.getmAdViewPositionMap().get(nativeExpressADView);
            adapter.removeADView(tar, nativeExpressADView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onADLeftApplication: " + nativeExpressADView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onADOpenOverlay: " + nativeExpressADView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        ViseLog.i("onADCloseOverlay");
    }

    /**
     * Logs each video playback event with the player's state, duration and position.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoLoading: " + getVideoInfo(nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            ViseLog.i("onVideoReady: " + getVideoInfo(nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            ViseLog.i("onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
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
