package com.galtavia.luokewang.gsyvideo;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/** Every player callback with an empty body; callers override the ones they need. */
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
