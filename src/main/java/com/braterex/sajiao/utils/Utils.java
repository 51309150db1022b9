package com.braterex.sajiao.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.xutils.DbManager;

public class Utils {

    /**
     * The one local database, holding the wrong questions, the exams and the level cache.
     */
    public static final DbManager.DaoConfig DAO_CONFIG = new DbManager.DaoConfig()
            .setDbName("sajiao.db")
            .setDbVersion(1);

    /**
     * type 1: publishing a post, +30. type 2: a good review, +200. type 3: a hint, -10, only when
     * there are at least 10; otherwise nothing is taken and false comes back.
     */
    public static boolean processJifeng(Context context, int type) {
        int jifeng = SharePreUtil.getCurrentJifeng(context);
        switch (type) {
            case 1:
                SharePreUtil.setCurrentJifeng(jifeng + 30, context);
                return true;
            case 2:
                SharePreUtil.setCurrentJifeng(jifeng + 200, context);
                return true;
            case 3:
                if (jifeng < 10) {
                    return false;
                }
                SharePreUtil.setCurrentJifeng(jifeng - 10, context);
                return true;
        }
        return false;
    }

    /**
     * n different ints from min to max, both included, in random order.
     */
    public static int[] randomArray(int min, int max, int n) {
        List<Integer> all = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        int[] result = new int[n];
        for (int i = 0; i < n; i++) {
            result[i] = all.get(i);
        }
        return result;
    }

    // 当前时间，如 2024-05-01 08:30:00
    public static String getTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // 随机一个游客头像
    public static String getCommentYoukeUrl() {
        return Constants.youkeUrls[new Random().nextInt(Constants.youkeUrls.length)];
    }
}
