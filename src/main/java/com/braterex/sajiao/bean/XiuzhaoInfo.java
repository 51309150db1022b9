/*
 * Maps one backend row of the Q&A feed to fields the Bmob SDK reads and writes by name. A row
 * holds the poster as a pointer to SajiaoUser, the text, a guest avatar url, an answer count, the
 * visibility flag, the joined answers and up to six uploaded files. Because photos is transient,
 * saves never send it to the backend.
 */
package com.braterex.sajiao.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

import java.util.ArrayList;

/**
 * A post of the Q&A feed. Answers are kept in allComment joined by "@#". Only posts with isOk
 * true are shown.
 */
public class XiuzhaoInfo extends BmobObject {

    // 发布者，指针
    private SajiaoUser user;
    private String title;
    // 游客头像
    private String youkeUrl;
    /**
     * The count is set separately and is not derived from allComment. A writer that adds an answer
     * has to update both.
     */
    private Integer commentNumber;
    private Boolean isOk;
    /**
     * Splitting on "@#" yields the answers. For example "good@#thanks" gives ["good", "thanks"],
     * and an answer that itself contains "@#" splits into two.
     */
    private String allComment;
    /**
     * Six fixed file slots, one per image, rather than a list. A post can hold at most six images.
     */
    private BmobFile imagePathOne;
    private BmobFile imagePathTwo;
    private BmobFile imagePathThree;
    private BmobFile imagePathFour;
    private BmobFile imagePathFive;
    private BmobFile imagePathSix;
    // 图片地址，查询后在本机填入，不保存
    private transient ArrayList<String> photos;

    public SajiaoUser getUser() {
        return user;
    }

    public void setUser(SajiaoUser user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYoukeUrl() {
        return youkeUrl;
    }

    public void setYoukeUrl(String youkeUrl) {
        this.youkeUrl = youkeUrl;
    }

    public void setCommentNumber(Integer commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * The backend field is named isOk, the name the feed's visibility filter matches on.
     */
    public void setOk(Boolean ok) {
        isOk = ok;
    }

    public String getAllComment() {
        return allComment;
    }

    public void setAllComment(String allComment) {
        this.allComment = allComment;
    }

    public BmobFile getImagePathOne() {
        return imagePathOne;
    }

    public void setImagePathOne(BmobFile imagePathOne) {
        this.imagePathOne = imagePathOne;
    }

    public BmobFile getImagePathTwo() {
        return imagePathTwo;
    }

    public void setImagePathTwo(BmobFile imagePathTwo) {
        this.imagePathTwo = imagePathTwo;
    }

    public BmobFile getImagePathThree() {
        return imagePathThree;
    }

    public void setImagePathThree(BmobFile imagePathThree) {
        this.imagePathThree = imagePathThree;
    }

    public BmobFile getImagePathFour() {
        return imagePathFour;
    }

    public void setImagePathFour(BmobFile imagePathFour) {
        this.imagePathFour = imagePathFour;
    }

    public BmobFile getImagePathFive() {
        return imagePathFive;
    }

    public void setImagePathFive(BmobFile imagePathFive) {
        this.imagePathFive = imagePathFive;
    }

    public BmobFile getImagePathSix() {
        return imagePathSix;
    }

    public void setImagePathSix(BmobFile imagePathSix) {
        this.imagePathSix = imagePathSix;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }
}
