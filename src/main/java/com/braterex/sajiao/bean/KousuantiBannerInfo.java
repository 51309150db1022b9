package com.braterex.sajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A slide of the home carousel: its image, its title and the page a tap opens. Only rows with
 * isOk true are shown.
 */
public class KousuantiBannerInfo extends BmobObject {

    private String title;
    private String url;
    private BmobFile image;
    private Boolean isOk;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public BmobFile getImage() {
        return image;
    }
}
