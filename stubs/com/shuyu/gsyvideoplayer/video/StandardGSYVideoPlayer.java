// Stand-in for GSYVideoPlayer (not served): full screen is a state of the same view, reported through the callback.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static StandardGSYVideoPlayer sFullPlayer;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Builds no separate full-screen player as the library does; in this stub it only records this
     * view and fires onEnterFullscreen.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        sFullPlayer = this;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle);
        }
    }

    /**
     * Always null in this stub, never the library's full-screen player.
     */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    @Override
    public void release() {
        if (sFullPlayer == this) {
            sFullPlayer = null;
        }
        super.release();
    }

    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = sFullPlayer;
        if (player == null) {
            return false;
        }
        sFullPlayer = null;
        if (player.mVideoAllCallBack != null) {
            player.mVideoAllCallBack.onQuitFullscreen(player.mUrl, player.mTitle);
        }
        return true;
    }
}
