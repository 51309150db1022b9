/*
 * Holds one exam question on its way from the exam to the result screen. It carries the operands,
 * operators and answer, the four option texts shown on its card, the index of the picked option
 * and whether that pick was right. Every field has a setter, so the exam screen can fill an item
 * step by step before it is parcelled. writeToParcel and the Parcel constructor list the fourteen
 * fields in one shared order. A new field must go at the same position in both, or every later
 * field is misread.
 */
package com.braterex.sajiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exam question with its four lettered options and the pick made on its card. The exam's
 * list travels to KaoShiResultActivity in the intent.
 */
public class KaoshiItem implements Parcelable {

    private String itemOne;
    private String itemTwo;
    private String itemThree;
    private String operatorOne;
    private String operatorTwo;
    private String answer;
    private int itemNumber;
    private boolean finish;
    // 所选答案是否正确
    private boolean right;
    // 所选选项 0~3
    private int selectTag;
    // 选项文字，如 "A、12"
    private String selectOne;
    private String selectTwo;
    private String selectThree;
    private String selectFour;

    public KaoshiItem() {
    }

    protected KaoshiItem(Parcel in) {
        itemOne = in.readString();
        itemTwo = in.readString();
        itemThree = in.readString();
        operatorOne = in.readString();
        operatorTwo = in.readString();
        answer = in.readString();
        itemNumber = in.readInt();
        // The two flags take one byte each, finish first and then right. Swapping the reads here
        // would silently swap the two flags.
        finish = in.readByte() != 0;
        right = in.readByte() != 0;
        // selectTag is written and read as a plain int with no range check. A value outside 0 to 3
        // comes through unchanged.
        selectTag = in.readInt();
        selectOne = in.readString();
        selectTwo = in.readString();
        selectThree = in.readString();
        // The four option texts come last, in the same order writeToParcel uses.
        selectFour = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemOne);
        dest.writeString(itemTwo);
        dest.writeString(itemThree);
        dest.writeString(operatorOne);
        dest.writeString(operatorTwo);
        dest.writeString(answer);
        dest.writeInt(itemNumber);
        dest.writeByte((byte) (finish ? 1 : 0));
        // Mirrors the read order in the Parcel constructor exactly: booleans as bytes, then
        // selectTag, then the four option texts.
        dest.writeByte((byte) (right ? 1 : 0));
        dest.writeInt(selectTag);
        dest.writeString(selectOne);
        dest.writeString(selectTwo);
        dest.writeString(selectThree);
        dest.writeString(selectFour);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild the exam list from the intent extras on the result
     * screen.
     */
    public static final Creator<KaoshiItem> CREATOR = new Creator<KaoshiItem>() {
        @Override
        public KaoshiItem createFromParcel(Parcel in) {
            return new KaoshiItem(in);
        }

        @Override
        public KaoshiItem[] newArray(int size) {
            return new KaoshiItem[size];
        }
    };

    public String getItemOne() {
        return itemOne;
    }

    public void setItemOne(String itemOne) {
        this.itemOne = itemOne;
    }

    public String getItemTwo() {
        return itemTwo;
    }

    public void setItemTwo(String itemTwo) {
        this.itemTwo = itemTwo;
    }

    public String getItemThree() {
        return itemThree;
    }

    public void setItemThree(String itemThree) {
        this.itemThree = itemThree;
    }

    public String getOperatorOne() {
        return operatorOne;
    }

    public void setOperatorOne(String operatorOne) {
        this.operatorOne = operatorOne;
    }

    public String getOperatorTwo() {
        return operatorTwo;
    }

    public void setOperatorTwo(String operatorTwo) {
        this.operatorTwo = operatorTwo;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public int getSelectTag() {
        return selectTag;
    }

    public void setSelectTag(int selectTag) {
        this.selectTag = selectTag;
    }

    public String getSelectOne() {
        return selectOne;
    }

    public void setSelectOne(String selectOne) {
        this.selectOne = selectOne;
    }

    public String getSelectTwo() {
        return selectTwo;
    }

    public void setSelectTwo(String selectTwo) {
        this.selectTwo = selectTwo;
    }

    public String getSelectThree() {
        return selectThree;
    }

    public void setSelectThree(String selectThree) {
        this.selectThree = selectThree;
    }

    public String getSelectFour() {
        return selectFour;
    }

    public void setSelectFour(String selectFour) {
        this.selectFour = selectFour;
    }
}
