/*
 * Lets code query a card pager's page count, base card elevation, per-position card view and
 * elevation factor.
 */
package com.braterex.sajiao.card;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    // 数据的数量
    int getCount();

    // 对应position的baseElevation
    float getBaseElevation();

    // 对应position的cardView
    CardView getCardViewAt(int position);

    int MAX_ELEVATION_FACTOR = 8;

}
