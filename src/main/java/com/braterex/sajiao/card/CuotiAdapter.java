/*
 * Feeds a ViewPager with one CardView per wrong question. instantiateItem inflates a card, fills
 * it through bind and records it in mViews at its position. destroyItem removes the view and
 * clears that slot. ShadowTransformer reads cards by position through the CardAdapter methods,
 * along with the base elevation, to change their elevation while paging. A slot is null whenever
 * its card is not attached.
 */
package com.braterex.sajiao.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KouSuanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the wrong-answer book, one card per stored KouSuanItem, showing the question and its
 * right answer.
 */
public class CuotiAdapter extends PagerAdapter implements CardAdapter {

    private Context context;
    private List<KouSuanItem> infos;
    private List<CardView> mViews;
    private float mBaseElevation;

    /**
     * The card slots match the list size at construction, as in JiLUAdapter.
     */
    public CuotiAdapter(List<KouSuanItem> infos, Context context) {
        this.infos = infos;
        this.context = context;
        mViews = new ArrayList<>();
        // One null slot per question, so mViews.set in instantiateItem stays in range. infos must
        // not grow afterwards: getCount reads its live size, but mViews keeps the size it had
        // here.
        for (int i = 0; i < infos.size(); i++) {
            mViews.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View v = LayoutInflater.from(container.getContext())
                .inflate(R.layout.cuoti_card_adapter, container, false);

        // The same view is returned as the page key, which isViewFromObject compares by identity.
        container.addView(v);

        bind(infos.get(position), v);

        CardView cardView = (CardView) v.findViewById(R.id.cardView);

        // The first card built gives the base elevation.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Reserves room for the card's shadow at its highest elevation. ShadowTransformer later
        // raises it to base × MAX_ELEVATION_FACTOR.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // With the slot cleared, ShadowTransformer's setCard skips a card that is off screen.
        mViews.set(position, null);
    }

    private void bind(KouSuanItem info, View v) {
        TextView question = (TextView) v.findViewById(R.id.cuoti_question);
        TextView answer = (TextView) v.findViewById(R.id.cuoti_answer);

        // 三项为 "a op b op c="，否则 "a op b="，与做题页相同
        StringBuilder sb = new StringBuilder();
        sb.append(info.getItemOne())
                .append(info.getOperatorOne())
                .append(info.getItemTwo());
        // Example: "3", "+", "4" with itemNumber 2 gives "3+4=". With itemNumber 3, "-" and "2" it
        // gives "3+4-2=".
        if (info.getItemNumber() == 3) {
            sb.append(info.getOperatorTwo())
                    .append(info.getItemThree());
        }
        sb.append("=");
        question.setText(sb.toString());
        answer.setText("正确答案：" + info.getAnswer());
    }
}
