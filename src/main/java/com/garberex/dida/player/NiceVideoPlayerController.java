/*
 * Covers a NiceVideoPlayer with a cover image, a one-line title bar and a centered play mark, and
 * turns taps into start or togglePause calls on it. The player links itself in through
 * setNiceVideoPlayer when setController runs. After that, each player state change arrives in
 * onPlayStateChanged, which decides which of the three views are visible. setTitle and setImage
 * fill the cover and can be called before any playback.
 */
package com.garberex.dida.player;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Overlay of a NiceVideoPlayer: a cover image, the title and a play mark. A tap starts the video,
 * or pauses and resumes it once it plays.
 */
public class NiceVideoPlayerController extends FrameLayout implements View.OnClickListener {
    private NiceVideoPlayer mNiceVideoPlayer;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mCenterStart;

    /**
     * Children are added image first, then the title at the top, then the play mark. Later
     * children draw on top, so the title and mark sit over the image.
     */
    public NiceVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setSingleLine(true);
        int padding = dp(context, 12);
        mTitle.setPadding(padding, padding, padding, padding);
        mTitle.setBackgroundColor(0x66000000);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mCenterStart = new TextView(context);
        mCenterStart.setText("\u25B6");
        mCenterStart.setTextColor(Color.WHITE);
        mCenterStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        addView(mCenterStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(this);
    }

    /**
     * Converts dp to pixels rounded to the nearest pixel. At a density of 2.75, 12 dp gives 12 ×
     * 2.75 + 0.5 = 33.5, which becomes 33.
     */
    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setImage(String url) {
        // Glide loads the image asynchronously into the cover view.
        Glide.with(getContext()).load(url).into(mImage);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /**
     * Shows the cover, title and play mark while no video is on screen, and hides them while it
     * plays.
     */
    void onPlayStateChanged(int state) {
        // PREPARING hides only the play mark, so the cover stays until the first frame plays. The
        // default branch covers IDLE, COMPLETED and ERROR, which all bring the full cover back.
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                mCenterStart.setVisibility(View.GONE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mImage.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                mCenterStart.setVisibility(View.VISIBLE);
                break;
            default:
                mImage.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.VISIBLE);
                mCenterStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before a player is attached are ignored.
        if (mNiceVideoPlayer == null) {
            return;
        }
        int state = mNiceVideoPlayer.getCurrentState();
        // Only a playing or paused video toggles. Every other state asks start, which itself
        // ignores PREPARING.
        if (state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PAUSED) {
            mNiceVideoPlayer.togglePause();
        } else {
            mNiceVideoPlayer.start();
        }
    }
}
