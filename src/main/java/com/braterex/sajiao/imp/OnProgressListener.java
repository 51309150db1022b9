/*
 * Callback reporting how far a clip has played, in percent.
 */
package com.braterex.sajiao.imp;

public interface OnProgressListener {
    // 播放进度，0~100
    void onProgress(int progress);
}
