/*
 * Carries one question set by a parent between screens by flattening it into a Parcel.
 * writeToParcel writes the eight fields, and the Parcel constructor reads them back when CREATOR
 * unpacks the intent. Both sides must keep the same field order and types. If they differ, every
 * field after the first mismatch is read as the wrong value.
 */
package com.braterex.sajiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question set by a parent. It travels to ShouyeDetailActivity in the intent.
 */
public class JiaZhangChutiItem implements Parcelable {

    private String itemOne;
    private String itemTwo;
    private String itemThree;
    private String operatorOne;
    private String operatorTwo;
    private String answer;
    private int itemNumber;
    private boolean finish;

    public JiaZhangChutiItem() {
    }

    protected JiaZhangChutiItem(Parcel in) {
        itemOne = in.readString();
        itemTwo = in.readString();
        itemThree = in.readString();
        operatorOne = in.readString();
        operatorTwo = in.readString();
        answer = in.readString();
        itemNumber = in.readInt();
        // finish travels as one byte, 1 for true and 0 for false. Reading it back, any non-zero
        // byte counts as true.
        finish = in.readByte() != 0;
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
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no contents flag is reported.
        return 0;
    }

    /**
     * The platform calls createFromParcel to rebuild each item, and newArray to size arrays when a
     * list of these items is unpacked.
     */
    public static final Creator<JiaZhangChutiItem> CREATOR = new Creator<JiaZhangChutiItem>() {
        @Override
        public JiaZhangChutiItem createFromParcel(Parcel in) {
            return new JiaZhangChutiItem(in);
        }

        @Override
        public JiaZhangChutiItem[] newArray(int size) {
            return new JiaZhangChutiItem[size];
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

    public String getOperatorOne() {
        return operatorOne;
    }

    public void setOperatorOne(String operatorOne) {
        this.operatorOne = operatorOne;
    }

    public String getOperatorTwo() {
        return operatorTwo;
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

    public boolean isFinish() {
        return finish;
    }
}
