package com.braterex.sajiao.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Raises the card in front: while paging, the leaving card goes down and the coming one goes up,
 * from the base elevation to base × CardAdapter.MAX_ELEVATION_FACTOR, and with scaling on, from
 * 1 to 1.1 times its size.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        // The card in front changes size at once; the others follow when paging.
        CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
        if (currentCard != null && mScalingEnabled != enable) {
            currentCard.animate().scaleX(enable ? 1.1f : 1f).scaleY(enable ? 1.1f : 1f);
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // positionOffset falling means paging back to the left.
        boolean goingLeft = mLastOffset > positionOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            realCurrentPosition = position;
            nextPosition = position + 1;
            realOffset = positionOffset;
        }
        mLastOffset = positionOffset;

        setCard(realCurrentPosition, 1 - realOffset);
        setCard(nextPosition, realOffset);
    }

    /**
     * front runs from 0, the card aside, to 1, the card in front.
     */
    private void setCard(int position, float front) {
        // 最后一页之后没有卡片
        if (position > mAdapter.getCount() - 1) {
            return;
        }
        CardView card = mAdapter.getCardViewAt(position);
        if (card == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        if (mScalingEnabled) {
            card.setScaleX(1 + 0.1f * front);
            card.setScaleY(1 + 0.1f * front);
        }
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
