// Stand-in for ijkplayer (not served): every source lasts DURATION ms of clock time; callbacks, no decoding.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    public static final long DURATION = 60000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private boolean mPlaying;
    private long mPosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;

    private final Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mPosition = DURATION;
            mPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public void setDataSource(String path) throws IOException {
        mUrl = path;
    }

    /**
     * Only posts onPrepared on the main looper without opening the source, unlike ijkplayer, which
     * loads the media first.
     */
    public void prepareAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!mPlaying) {
            if (mPosition >= getDuration()) {
                mPosition = 0;
            }
            mStartedAt = SystemClock.uptimeMillis();
            mPlaying = true;
            schedule();
        }
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
        schedule();
    }

    public void seekTo(long msec) {
        mPosition = Math.max(0, Math.min(msec, getDuration()));
        mStartedAt = SystemClock.uptimeMillis();
        schedule();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        return Math.min(getDuration(), mPosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed));
    }

    @Override
    public long getDuration() {
        // The duration is fixed at DURATION whatever the source, unlike ijkplayer, which reports
        // the loaded media's length.
        return mUrl == null ? 0 : DURATION;
    }

    public void setSpeed(float speed) {
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.uptimeMillis();
        mSpeed = speed;
        schedule();
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mUrl = null;
        mPlaying = false;
        mPosition = 0;
    }

    public void release() {
        reset();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * The listener is dropped, so no buffering percentage is ever reported, unlike ijkplayer.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    private void schedule() {
        mHandler.removeCallbacks(mComplete);
        if (mPlaying) {
            mHandler.postDelayed(mComplete, (long) ((getDuration() - mPosition) / mSpeed));
        }
    }
}
