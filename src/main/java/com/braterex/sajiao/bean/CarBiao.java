package com.braterex.sajiao.bean;

import android.content.Context;

import cn.bmob.v3.BmobObject;

import com.braterex.sajiao.utils.Utils;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * A car brand: a backend row, and once picked for the level game also a row of the local level
 * cache, in the order the levels are played.
 */
@Table(name = "car_biao")
public class CarBiao extends BmobObject {

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "title")
    private String title;
    @Column(name = "imageUrl")
    private String imageUrl;
    // 品牌介绍页
    @Column(name = "detaliUrl")
    private String detaliUrl;
    @Column(name = "country")
    private String country;

    public static List<CarBiao> getAll() throws DbException {
        return x.getDb(Utils.DAO_CONFIG).findAll(CarBiao.class);
    }

    public void save(CarBiao info, Context context) throws DbException {
        x.getDb(Utils.DAO_CONFIG).save(info);
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetaliUrl() {
        return detaliUrl;
    }
}
