package com.galtavia.luokewang.courses;

/**
 * File：com.galtavia.luokewang.courses
 * <p>
 * 选择视频url回调接口
 * <p>
 */

public interface SelectVideoUrl {

    /**
     * Receives the selected video URL.
     */
    void onVideoUrlSelected(String url);
}
