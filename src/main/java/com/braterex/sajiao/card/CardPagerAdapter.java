/*
 * Feeds a pager with one multiple-choice card per KaoshiItem, inflating card_adapter pages on
 * demand and keeping the live CardView for each position in mViews until that page is destroyed.
 * When a page is built, bind either shows the four options already stored on the item or, the
 * first time, generates the correct answer plus three distractors, shuffles them, labels them A to
 * D and writes them back to the item, so later rebuilds show the same order. Tapping an option
 * goes through showAnswer, which records the choice, correctness and finished state on the item,
 * and then all four options are disabled. The first card's elevation becomes the shared base
 * elevation.
 */
package com.braterex.sajiao.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KaoshiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Questions shown one per page; bind and showAnswer change these items in place, so option
     * text and answers persist across page rebuilds.
     */
    private ArrayList<KaoshiItem> infos;

    private Context context;

    /**
     * Card per position, or null while that page is not instantiated; prefilled with 100 null
     * slots so set(position, ...) works without growing the list.
     */
    private List<CardView> mViews;
    /**
     * Zero until the first page is instantiated, then that card's own elevation from the layout.
     */
    private float mBaseElevation;

    public CardPagerAdapter(ArrayList<KaoshiItem> infos, Context context) {
        this.infos = infos;
        this.context = context;
        mViews = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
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
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // attachToRoot is false and the view is added explicitly, because the container must hold
        // the page once instantiateItem returns.
        View v = LayoutInflater.from(container.getContext())
                .inflate(R.layout.card_adapter, container, false);

        container.addView(v);

        // Bind before reading the card: on first display it also generates and stores the options.
        bind(infos.get(position), v);

        CardView cardView = (CardView) v.findViewById(R.id.cardView);

        // Only the first instantiated card sets the base, so all pages share one value.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Maximum elevation is 8 times the base, e.g. a base of 2 gives 16.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt returns null for pages the pager has dropped.
        mViews.set(position, null);
    }

    private void bind(KaoshiItem info, View view) {
        final LinearLayout all = (LinearLayout)view.findViewById(R.id.all);

        for (int i = 0; i < 4; i++) {
            final TextView tv = (TextView)all.getChildAt(i);
            // The tag holds the option's index 0 to 3, which showAnswer stores as the selected
            // option.
            tv.setTag(i);

            // Restores a finished question: every option is disabled and only the previously
            // chosen one gets the highlight colour.
            if (info.isFinish() && info.getSelectTag() >= 0) {
                tv.setEnabled(false);
                if (info.getSelectTag() == i) {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.tab_unselect_color));
                }
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录所选答案，然后禁用全部选项
                    showAnswer(info, v);
                    for (int i = 0; i < 4; i ++) {
                        all.getChildAt(i).setEnabled(false);
                    }
                }
            });


        }

        // An empty fourth option means options were never generated for this item; once generated
        // they carry an A to D prefix and are reused as they are.
        if (TextUtils.isEmpty(info.getSelectFour())) {
            //答案大于10时用大数选项，否则用小数选项
            int answer = new Integer(info.getAnswer());
            Random rand = new Random();
            int index = 0;
            // In both operator branches a random pattern 0 to 3 is drawn and the generator is
            // chosen by the same threshold: answers above 10 get distractors 10 apart, others 1
            // apart.
            if (info.getOperatorOne().equals("+") || info.getOperatorOne().equals("-")) {

                if (answer > 10) {
                    index = rand.nextInt(4);
                    randomSelectItemBig(index, info, answer);
                } else {
                    index = rand.nextInt(4);
                    randomSelectItemSmall(index, info, answer);
                }
            } else {
                if (answer > 10) {
                    index = rand.nextInt(4);
                    randomSelectItemBig(index, info, answer);
                } else {
                    index = rand.nextInt(4);
                    randomSelectItemSmall(index, info, answer);
                }
            }

            // The correct answer and three distractors are shuffled together, so the correct one
            // can land on any of A to D.
            List<String> itemList = new ArrayList<>();
            itemList.add(info.getSelectFour());
            itemList.add(info.getSelectOne());
            itemList.add(info.getSelectThree());
            itemList.add(info.getSelectTwo());

            Collections.shuffle(itemList);

            // Each shuffled value is written back with its letter prefix, e.g. "B、15"; showAnswer
            // relies on the text after "、" being the bare value.
            for (int i = 0; i < 4 ; i ++) {
                switch (i) {
                    case 0:
                        info.setSelectOne("A、" + itemList.get(i));
                        ((TextView)all.getChildAt(i)).setText(info.getSelectOne());
                        break;
                    case 1:
                        info.setSelectTwo("B、" + itemList.get(i));
                        ((TextView)all.getChildAt(i)).setText(info.getSelectTwo());
                        break;
                    case 2:
                        info.setSelectThree("C、" + itemList.get(i));
                        ((TextView)all.getChildAt(i)).setText(info.getSelectThree());
                        break;
                    case 3:
                        info.setSelectFour("D、" + itemList.get(i));
                        ((TextView)all.getChildAt(i)).setText(info.getSelectFour());
                        break;
                }
            }
        } else {
            ((TextView)all.getChildAt(0)).setText(info.getSelectOne());
            ((TextView)all.getChildAt(1)).setText(info.getSelectTwo());
            ((TextView)all.getChildAt(2)).setText(info.getSelectThree());
            ((TextView)all.getChildAt(3)).setText(info.getSelectFour());
        }

    }

    private void showAnswer(KaoshiItem info, View v) {
        //判断所选答案是否正确，并标记所选选项
        TextView tv = (TextView) v;
        // Set in bind to the option's index.
        int index = (int)tv.getTag();
        // Strips the letter prefix, e.g. "C、25" yields "25", for a string comparison with the
        // stored answer.
        String selectStr = tv.getText().toString().split("、")[1];

        Log.d("CardPagerAdapter", "selectString:"+selectStr);
        // A wrong choice leaves the item's right flag untouched.
        if(selectStr.equals(info.getAnswer())) {
            info.setRight(true);
            Log.d("CardPagerAdapter", "right answer");
        }
        // finish and selectTag are what bind checks to restore the disabled, highlighted state
        // when the page is rebuilt.
        info.setFinish(true);
        info.setSelectTag(index);
        v.setBackgroundColor(context.getResources().getColor(R.color.tab_unselect_color));

    }

    /**
     * Stores the answer as option one and three distractors spaced by 10 in one of four patterns
     * chosen by index; e.g. answer 25 with index 1 gives 25, 15, 5, 35.
     */
    void randomSelectItemBig(int index, KaoshiItem info, int answer) {
        int rangeOne = 0, rangeTwo = 0, rangeThree = 0;

        switch (index) {
            case 0:
                rangeOne = answer + 10;
                rangeTwo = answer + 20;
                rangeThree = answer + 30;
                break;
            case 1:
                rangeOne = answer - 10;
                rangeTwo = answer - 20;
                rangeThree = answer + 10;
                break;
            case 2:
                rangeOne = answer - 10;
                rangeTwo = answer - 20;
                rangeThree = answer - 30;
                break;
            case 3:
                rangeOne = answer - 10;
                rangeTwo = answer + 20;
                rangeThree = answer + 30;
                break;
        }

        info.setSelectOne(String.valueOf(answer));
        info.setSelectTwo(String.valueOf(rangeOne));
        info.setSelectThree(String.valueOf(rangeTwo));
        info.setSelectFour(String.valueOf(rangeThree));
    }

    /**
     * Same as randomSelectItemBig with a spacing of 1; e.g. answer 7 with index 3 gives 7, 6, 9,
     * 10.
     */
    void randomSelectItemSmall(int index, KaoshiItem info, int answer) {
        int rangeOne = 0, rangeTwo = 0, rangeThree = 0;
        // Answers below 3 ignore index and use only larger values, e.g. 2 gives 2, 3, 4, 5; with
        // index 2 a value of 2 would otherwise yield -1.
        if (answer < 3) {
            rangeOne = answer + 1;
            rangeTwo = answer + 2;
            rangeThree = answer + 3;
        } else {
            switch (index) {
                case 0:
                    rangeOne = answer + 1;
                    rangeTwo = answer + 2;
                    rangeThree = answer + 3;
                    break;
                case 1:
                    rangeOne = answer - 1;
                    rangeTwo = answer - 2;
                    rangeThree = answer + 1;
                    break;
                case 2:
                    rangeOne = answer - 1;
                    rangeTwo = answer - 2;
                    rangeThree = answer - 3;
                    break;
                case 3:
                    rangeOne = answer - 1;
                    rangeTwo = answer + 2;
                    rangeThree = answer + 3;
                    break;
            }
        }

        info.setSelectOne(String.valueOf(answer));
        info.setSelectTwo(String.valueOf(rangeOne));
        info.setSelectThree(String.valueOf(rangeTwo));
        info.setSelectFour(String.valueOf(rangeThree));

        Log.d("CardPagerAdapter", "answer:"+answer + ",rangeOne:"+rangeOne + ",rangeTwo:" + rangeTwo + ",rangeThree:" + rangeThree);

    }

}
