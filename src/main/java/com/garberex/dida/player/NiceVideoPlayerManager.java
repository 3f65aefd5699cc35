package com.garberex.dida.player;

/**
 * Keeps the one player that is playing, so starting another row stops the previous one.
 */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * Makes player the current one and releases the player that was current before.
     */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mVideoPlayer != null && mVideoPlayer != player) {
            mVideoPlayer.release();
        }
        mVideoPlayer = player;
    }

    /**
     * Forgets player if it is the current one.
     */
    void clearCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mVideoPlayer == player) {
            mVideoPlayer = null;
        }
    }

    /**
     * Returns true when back was used to leave a full-screen player. These players have no full
     * screen mode, so back is never consumed here.
     */
    public boolean onBackPressd() {
        return false;
    }
}
