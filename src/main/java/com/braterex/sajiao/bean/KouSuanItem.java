/*
 * Keeps the practice questions the user got wrong in the local table kousuan_item, through the
 * database named by Utils.DAO_CONFIG. save inserts this object, and getAll returns every stored
 * row for the wrong-answer pager. Each question is stored as parts rather than as one string: up
 * to three operands, the operators between them, the expected answer and the operand count. A
 * reader rebuilds the text from these parts, the way CuotiAdapter does.
 */
package com.braterex.sajiao.bean;

import android.content.Context;

import com.braterex.sajiao.utils.Utils;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * One practice question. Wrong ones are saved to the local table that the wrong-answer book
 * reads.
 */
@Table(name = "kousuan_item")
public class KouSuanItem {

    /**
     * xUtils generates the key column on insert by default, so callers never set it.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "itemOne")
    private String itemOne;
    @Column(name = "itemTwo")
    private String itemTwo;
    /**
     * itemThree and operatorTwo are part of the question only when itemNumber is 3. CuotiAdapter
     * skips them otherwise.
     */
    @Column(name = "itemThree")
    private String itemThree;
    @Column(name = "operatorOne")
    private String operatorOne;
    @Column(name = "operatorTwo")
    private String operatorTwo;
    /**
     * The answer is kept as text. CuotiAdapter prints it as stored after its label.
     */
    @Column(name = "answer")
    private String answer;
    // 2 或 3 项
    @Column(name = "itemNumber")
    private int itemNumber;
    @Column(name = "finish")
    private boolean finish;
    // 加入错题库的时间
    @Column(name = "time")
    private String time;

    /**
     * Returns every stored wrong question, and the wrong-answer pager makes one card for each.
     */
    public static List<KouSuanItem> getAll() throws DbException {
        return x.getDb(Utils.DAO_CONFIG).findAll(KouSuanItem.class);
    }

    public void save(Context context) throws DbException {
        x.getDb(Utils.DAO_CONFIG).save(this);
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
