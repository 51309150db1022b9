package com.braterex.sajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A voice clip of one keyword. isPlay and progress are the list's playing state on the device,
 * and are not stored.
 */
public class StarVoice extends BmobObject {

    private String dis;
    private BmobFile voicePath;
    // 所属的关键词，对应 tuku 的 keyword
    private String keyword;

    public transient boolean isPlay;
    // 播放进度 0~100
    public transient int progress;

    public String getDis() {
        return dis;
    }

    public BmobFile getVoicePath() {
        return voicePath;
    }
}
