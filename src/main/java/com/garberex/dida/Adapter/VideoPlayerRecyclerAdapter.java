/*
 * Shows a list of videos, and each row holds its own player sized to the screen width at a 16:9
 * ratio. onCreateViewHolder inflates the row and gives the holder a new controller.
 * onBindViewHolder later puts the video's title, cover image and URL into that controller and
 * player, so the controller must be set before any bind.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garberex.dida.R;
import com.garberex.dida.entity.Video;
import com.garberex.dida.player.NiceUtil;
import com.garberex.dida.player.NiceVideoPlayer;
import com.garberex.dida.player.NiceVideoPlayerController;

import java.util.List;

public class VideoPlayerRecyclerAdapter extends RecyclerView.Adapter<VideoPlayerRecyclerAdapter.MyViewHolder> {

    private List<Video> mDataList;
    private Context mContext;

    /**
     * The list is kept by reference, and the adapter has no setter to replace it.
     */
    public VideoPlayerRecyclerAdapter(Context mContext, List<Video> mDataList ) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.setController(new NiceVideoPlayerController(mContext));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private NiceVideoPlayer mVideoPlayer;
        private NiceVideoPlayerController mController;

        public MyViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
            ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
            // Assumes the player's parent in item_video is a LinearLayout; with any other parent
            // type this cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.width = NiceUtil.getScreenWidth(mContext);
            // Uses integer arithmetic: a 1080-pixel-wide screen gives a height of 1080 * 9 / 16 =
            // 607, with 607.5 truncated.
            layoutParams.height = NiceUtil.getScreenWidth(mContext) * 9 / 16;
            mVideoPlayer.setLayoutParams(layoutParams);
        }

        public void setController(NiceVideoPlayerController controller) {
            mController = controller;
        }

        public void bindData(Video video) {
            mController.setTitle(video.getMediaName());
            mController.setImage(video.getImgUrl());
            // The controller is filled in before it is attached, then setUp gives the player the
            // video URL, with null as the second argument.
            mVideoPlayer.setController(mController);
            mVideoPlayer.setUp(video.getVideoUrl(), null);
        }
    }

}
