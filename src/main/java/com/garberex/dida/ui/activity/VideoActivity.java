/*
 * Plays a list of videos, one player per row. onCreate creates the presenter, asks it for page 1
 * when the user has a token, and attaches an adapter over mDataList. getVideoInfoSuccess copies
 * each returned video into that list, then either refreshes the adapter or creates it if none
 * exists yet. Players are released as their rows leave the window, and back presses go to the
 * player manager first.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garberex.dida.Adapter.VideoPlayerRecyclerAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Video;
import com.garberex.dida.player.NiceVideoPlayer;
import com.garberex.dida.player.NiceVideoPlayerManager;
import com.garberex.dida.presenter.IVideoViewPresenter;
import com.garberex.dida.presenter.viewInterface.IVideoView;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity implements View.OnClickListener, IVideoView.View {
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter, so adding here and calling notifyDataSetChanged updates the rows.
     */
    private List<Video> mDataList = new ArrayList<>();
    private VideoPlayerRecyclerAdapter mAdapter;
    private IVideoView.IVideoViewPresenter presenter;
    private int pageCount = 10;
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The presenter must exist before initData calls it.
        initView();
        initData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mAdapter == null) {
            mAdapter = new VideoPlayerRecyclerAdapter(this, mDataList);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        initListener();
    }

    private void initView() {
        presenter = new IVideoViewPresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getVideoInfoSuccess(List<Video> data) {
        for (int i = 0; i < data.size(); i++) {
            // Only the name, image address and video address of each item are kept, in new Video
            // objects.
            Video video = new Video(data.get(i).getMediaName(), data.get(i).getImgUrl(), data.get(i).getVideoUrl());
            mDataList.add(video);
        }

        // The list is looked up again here, and given a layout manager if it lacks one, so this
        // works whether the reply arrives before or after onCreate has set up the list.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        if (mAdapter == null) {
            mAdapter = new VideoPlayerRecyclerAdapter(this, mDataList);
            recyclerView.setAdapter(mAdapter);
            initListener();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void cancelLoading() {

    }

    @Override
    public void msg(int type, String msg) {

    }

    /**
     * 子视图脱离窗口时释放其中的视频播放器
     */
    private void initListener() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player view give null and are skipped.
                NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) view.findViewById(R.id.nice_video_player);
                if (niceVideoPlayer != null) {
                    niceVideoPlayer.release();
                }
            }
        });
    }

    private void initData() {
        // Without a non-empty token no request is sent and the list stays empty.
        if (MyApp.getUser_2().getDiandiToken() != null && !MyApp.getUser_2().getDiandiToken().isEmpty()) {
            presenter.getVideoInfo(currentPage, MyApp.getUser_2().getDiandiToken());
        }
    }

    @Override
    public void onBackPressed() {
        // When the player manager handles the back press it returns true and the activity stays
        // open; otherwise default back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
