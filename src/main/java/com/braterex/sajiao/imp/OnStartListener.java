/*
 * Callback fired at the moment a clip's playback begins.
 */
package com.braterex.sajiao.imp;

public interface OnStartListener {
    // 开始播放
    void onStart();
}
