// Stand-in for GSYVideoPlayer's manager (not served): remembers the player that started last.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private GSYVideoPlayer mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public GSYVideoPlayer listener() {
        return mListener;
    }

    public void setListener(GSYVideoPlayer listener) {
        mListener = listener;
    }

    /**
     * Releases synchronously here; the library posts release to its media thread.
     */
    public void releaseMediaPlayer() {
        GSYVideoPlayer player = mListener;
        mListener = null;
        if (player != null) {
            player.release();
        }
    }
}
