package com.braterex.sajiao.bean;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

/**
 * The app's user: Bmob's username and password plus a nickname, an avatar and where the account
 * came from.
 */
public class SajiaoUser extends BmobUser {

    private String nickName;
    private BmobFile avatarPath;
    // 注册来源，如 "zhuce"
    private String userFrom;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public BmobFile getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(BmobFile avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }
}
