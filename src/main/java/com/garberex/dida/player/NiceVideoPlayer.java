/*
 * Plays one video inside a black FrameLayout, with a NiceVideoPlayerController laid over it. setUp
 * stores the URL and headers. A tap on the controller calls start, which creates the MediaPlayer
 * and adds a TextureView beneath the controller; once that view's SurfaceTexture is available,
 * onSurfaceTextureAvailable opens the data source and prepares it asynchronously. Every state
 * change goes through setState, which forwards it to the controller. NiceVideoPlayerManager
 * records the current player so that starting one player releases the previous one. release and
 * releasePlayer free the player, view, surface and texture in one place.
 */
package com.garberex.dida.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video view of the video list. setUp only keeps the URL; the MediaPlayer and its TextureView are
 * made when playback starts (a tap on the controller) and freed again by release().
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "NiceVideoPlayer";

    /**
     * STATE_ERROR is negative and the others count up from 0. The controller's switch only names
     * PREPARING, PLAYING and PAUSED; every other value, ERROR included, shows the cover.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_COMPLETED = 4;
    static final int STATE_ERROR = -1;

    /**
     * Changed only through setState, so the controller always mirrors this value.
     */
    private int mCurrentState = STATE_IDLE;
    private FrameLayout mContainer;
    private NiceVideoPlayerController mController;
    private TextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    /**
     * Passed unchanged to setDataSource together with the URL.
     */
    private Map<String, String> mHeaders;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * The black container sits under both the video and the controller, so the area is black until
     * the first frame is drawn.
     */
    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(0xFF000000);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the URL and headers for the next start. A player that was playing another URL is
     * released first.
     */
    public void setUp(String url, Map<String, String> headers) {
        // Any non-idle state means a player or surface may still exist, and release frees them and
        // resets the state before the new URL is stored.
        if (mCurrentState != STATE_IDLE) {
            release();
        }
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * Puts controller over the video, replacing the previous one.
     */
    public void setController(NiceVideoPlayerController controller) {
        // Only a different controller is removed, so setting the same controller twice keeps its
        // view in place.
        if (mController != null && mController != controller) {
            mContainer.removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        // A view can have only one parent, so a controller still attached elsewhere is detached
        // before it is added here.
        if (mController.getParent() != mContainer) {
            if (mController.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) mController.getParent()).removeView(mController);
            }
            mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A controller attached mid-playback immediately shows the right overlay.
        mController.onPlayStateChanged(mCurrentState);
    }

    /**
     * Starts playback: builds the MediaPlayer and the TextureView; the data source is prepared
     * once the surface exists.
     */
    void start() {
        // Repeated taps while preparing, playing or paused do nothing here. Only IDLE, COMPLETED
        // and ERROR can start.
        if (mCurrentState != STATE_IDLE && mCurrentState != STATE_COMPLETED && mCurrentState != STATE_ERROR) {
            return;
        }
        // With no URL the state jumps to ERROR, so the cover and play mark stay visible and a
        // later tap tries again.
        if (mUrl == null || mUrl.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        // After COMPLETED or ERROR the old player and surfaces still exist and are freed first. In
        // IDLE they were already freed by release.
        if (mCurrentState != STATE_IDLE) {
            releasePlayer();
        }
        // Registering before creating the player lets the manager release any other playing row
        // first.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback starts only after prepareAsync finishes, and only then do the cover and title
        // hide.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: what=" + what + " extra=" + extra);
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the state stays ERROR.
                return true;
            }
        });
        // The view goes in at index 0 so the controller added later stays drawn above the video.
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The data source is not opened yet. That waits for onSurfaceTextureAvailable.
        setState(STATE_PREPARING);
    }

    /**
     * Pauses while playing and resumes while paused.
     */
    void togglePause() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    int getCurrentState() {
        return mCurrentState;
    }

    /**
     * The order matters: the surface is set first, then the data source, then prepareAsync, which
     * reports back through the prepared or error listener.
     */
    private void openMediaPlayer() {
        try {
            // The Surface is created once per SurfaceTexture and kept until releasePlayer.
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "openMediaPlayer: " + e.getMessage());
            setState(STATE_ERROR);
        }
    }

    /**
     * The first texture is kept and used to open the player. If the view gets a new texture later,
     * the kept one is put back so the same video frames keep showing.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            if (mMediaPlayer != null) {
                openMediaPlayer();
            }
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false while a texture is held stops TextureView from releasing it. releasePlayer
     * then releases it instead.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Keep the texture while the player lives, so a re-attached view shows the same video.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Frees the MediaPlayer and the video surface and shows the cover again.
     */
    public void release() {
        // The manager is cleared only if this player is its current one, and IDLE brings the cover
        // back.
        releasePlayer();
        NiceVideoPlayerManager.instance().clearCurrentNiceVideoPlayer(this);
        setState(STATE_IDLE);
    }

    /**
     * Each field is nulled after being freed, so calling this twice or on an unused player is
     * harmless.
     */
    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // This texture was kept alive by onSurfaceTextureDestroyed, so it has to be released here
        // or it would leak.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    /**
     * The state is stored before the controller is told, so a controller that reads
     * getCurrentState in its callback sees the new value.
     */
    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }
}
