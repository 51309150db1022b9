/*
 * Feeds a pager with one summary card per KaoshiTotalInfo exam record, inflating jilu_card_adapter
 * pages on demand and tracking each live CardView in mViews by position until the page is
 * destroyed. bind writes the score, duration, a fixed question count of 50 and the time, then
 * picks a remark by score band and shows it coloured after a label. The first card's elevation
 * becomes the shared base elevation, and every card's maximum elevation is set to eight times that
 * base.
 */
package com.braterex.sajiao.card;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KaoshiItem;
import com.braterex.sajiao.bean.KaoshiTotalInfo;
import com.braterex.sajiao.utils.Spanny;

import java.util.ArrayList;
import java.util.List;

public class JiLUAdapter extends PagerAdapter implements CardAdapter{

    private Context context;
    private List<KaoshiTotalInfo> infos;
    /**
     * One slot per record, sized from infos at construction; null while that page is not
     * instantiated.
     */
    private List<CardView> mViews;
    private float mBaseElevation;

    public JiLUAdapter(List<KaoshiTotalInfo> infos, Context context) {
        this.infos = infos;
        this.context = context;
        mViews = new ArrayList<>();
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
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View v = LayoutInflater.from(container.getContext())
                .inflate(R.layout.jilu_card_adapter, container, false);

        // The view is inflated unattached and added here, because the container must hold the page
        // once instantiateItem returns.
        container.addView(v);

        bind(infos.get(position), v);

        CardView cardView = (CardView) v.findViewById(R.id.cardView);

        // Only the first card sets the base, e.g. a base of 4 gives every card a maximum elevation
        // of 32.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Nulls the slot so getCardViewAt no longer returns the removed card.
        mViews.set(position, null);
    }

    private void bind(KaoshiTotalInfo info, View v) {
        TextView defen = (TextView) v.findViewById(R.id.kaoshi_defeng);
        TextView haoshi = (TextView) v.findViewById(R.id.kaoshi_haoshi);
        TextView number = (TextView) v.findViewById(R.id.kaoshi_number);
        TextView date = (TextView) v.findViewById(R.id.kaoshi_date);
        TextView pingyu = (TextView) v.findViewById(R.id.kaoshi_pingyu);

        defen.setText(String.valueOf(info.getScore()));
        haoshi.setText("耗时：" + info.getDurTime());
        // Question count is fixed at 50, the same total the wrong count below is taken from.
        number.setText("题数：" + String.valueOf(50));
        date.setText(String.valueOf(info.getTime()));

        Spanny spanny = new Spanny();

        String pyu;
        // Wrong answers are counted against the fixed 50, e.g. 46 right gives 4 wrong.
        int wrong = 50 - info.getCountRight();
        // Bands are checked from highest down, so each score takes the first threshold it meets;
        // e.g. 85 fails 100 and 90 and gets the 80 remark. Below 60 the remark omits the wrong
        // count.
        if (info.getScore() >= 100) {
            pyu = "恭喜您，在这次考试中得了" + info.getScore() + "，你已经无人能敌了，是冠军哦~";
        } else if (info.getScore() >= 90) {
            pyu = "恭喜您，在这次考试中得了" + info.getScore() + "，希望你再接再厉，把错误的"+ wrong + "题好好看一遍，争取下次考一百分。";
        } else if (info.getScore() >= 80) {
            pyu =  "在这次考试中得了" + info.getScore() + "，还需要继续努力啊，把错误的"+ wrong + "题重新做一遍，争取下次考90分以上。";
        } else if (info.getScore() >= 70) {
            pyu = "这次考试有点不理想哦，是不是粗心了，整理一下心情，把错误的"+ wrong + "题重新做一遍，争取下次考80分以上。";
        } else if (info.getScore() >= 60) {
            pyu = "聪明的你，是不是开小差了，把错误的"+ wrong + "题重新做一遍，争取下次考70分以上。";
        } else {
            pyu = "是不是题目太难了，降低一下考试难度吧~，让我们重新出发，争取下次取的好成绩。";
        }

        // Only the remark gets the colorPrimary span; the label is appended without a span.
        spanny.append("评语：")
              .append(pyu, new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)));

        pingyu.setText(spanny);

    }

    private void showAnswer(KaoshiItem info, View v) {


    }
}
