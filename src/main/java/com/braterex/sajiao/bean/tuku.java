/*
 * Reads one backend row of the picked list through the Bmob SDK, which fills these private fields
 * by name. The class has only getters, so screens read the counts, text, thumbnail and images but
 * never build a row here. keyword is the join key: StarVoice rows with an equal keyword are the
 * clips this card leads to.
 */
package com.braterex.sajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A card of the picked list: a thumbnail, counts, a text and up to ten images. Its keyword names
 * the StarVoice clips it opens.
 */
public class tuku extends BmobObject {

    /**
     * These are Integer, not int, so a count missing on the backend arrives as null and must be
     * checked before unboxing.
     */
    private Integer zanNumber;
    private Integer commentNumber;
    private String dis;
    private String keyword;
    private BmobFile thumb;
    /**
     * Ten fixed slots, image01 to image10. Any slot the row leaves empty comes back null.
     */
    private BmobFile image01;
    private BmobFile image02;
    private BmobFile image03;
    private BmobFile image04;
    private BmobFile image05;
    private BmobFile image06;
    private BmobFile image07;
    private BmobFile image08;
    private BmobFile image09;
    private BmobFile image10;

    public Integer getZanNumber() {
        return zanNumber;
    }

    public Integer getCommentNumber() {
        return commentNumber;
    }

    public String getDis() {
        return dis;
    }

    public String getKeyword() {
        return keyword;
    }

    public BmobFile getThumb() {
        return thumb;
    }

    public BmobFile getImage01() {
        return image01;
    }

    public BmobFile getImage02() {
        return image02;
    }

    public BmobFile getImage03() {
        return image03;
    }

    public BmobFile getImage04() {
        return image04;
    }

    public BmobFile getImage05() {
        return image05;
    }

    public BmobFile getImage06() {
        return image06;
    }

    public BmobFile getImage07() {
        return image07;
    }

    public BmobFile getImage08() {
        return image08;
    }

    public BmobFile getImage09() {
        return image09;
    }

    public BmobFile getImage10() {
        return image10;
    }
}
