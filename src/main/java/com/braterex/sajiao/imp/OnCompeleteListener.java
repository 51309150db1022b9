/*
 * Callback fired once a clip's playback has run to its end.
 */
package com.braterex.sajiao.imp;

public interface OnCompeleteListener {
    // 播放完成
    void onCompelete();
}
