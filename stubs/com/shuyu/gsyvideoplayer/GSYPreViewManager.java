// Stand-in for GSYVideoPlayer's preview manager (not served): no preview player exists.
package com.shuyu.gsyvideoplayer;

public class GSYPreViewManager {

    private static GSYPreViewManager sInstance;

    public static synchronized GSYPreViewManager instance() {
        if (sInstance == null) {
            sInstance = new GSYPreViewManager();
        }
        return sInstance;
    }

    public void releaseMediaPlayer() {
    }
}
