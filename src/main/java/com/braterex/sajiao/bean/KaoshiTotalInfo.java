/*
 * Stores the summary of a finished exam as a row of the local xUtils table kaoshi_total_info. Both
 * methods use the database named by Utils.DAO_CONFIG: save inserts this object, and getAll reads
 * every row back for the records screen.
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
 * One finished exam, kept in a local table for the records screen.
 */
@Table(name = "kaoshi_total_info")
public class KaoshiTotalInfo {

    /**
     * xUtils generates isId columns on insert by default, so a new summary can leave id at 0.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "score")
    private int score;
    // 答对的题数
    @Column(name = "countRight")
    private int countRight;
    // 耗时
    @Column(name = "durTime")
    private String durTime;
    /**
     * Plain text, so it is stored and shown exactly as the caller formatted it.
     */
    @Column(name = "time")
    private String time;

    /**
     * Rows come back in the database's own order, with no sorting here.
     */
    public static List<KaoshiTotalInfo> getAll() throws DbException {
        return x.getDb(Utils.DAO_CONFIG).findAll(KaoshiTotalInfo.class);
    }

    public void save(Context context) throws DbException {
        x.getDb(Utils.DAO_CONFIG).save(this);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCountRight() {
        return countRight;
    }

    public void setCountRight(int countRight) {
        this.countRight = countRight;
    }

    public String getDurTime() {
        return durTime;
    }

    public void setDurTime(String durTime) {
        this.durTime = durTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
