package com.braterex.sajiao.bean;

import cn.bmob.v3.BmobObject;

/**
 * A clip with its like count. play is only the list's state on the device.
 */
public class NvShengSajiao extends BmobObject {

    private Integer zanNumber;
    // 是否正在播放，只在本机
    private transient boolean play;

    public Integer getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(Integer zanNumber) {
        this.zanNumber = zanNumber;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
