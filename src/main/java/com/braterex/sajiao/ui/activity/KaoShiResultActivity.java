/*
 * Counts the right answers in the "infos" list passed in the intent and turns them into a
 * whole-number score. It shows that score with the time taken and the right count, and saves the
 * same numbers as one KaoshiTotalInfo.
 */
package com.braterex.sajiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KaoshiItem;
import com.braterex.sajiao.bean.KaoshiTotalInfo;
import com.braterex.sajiao.utils.Utils;

import java.util.ArrayList;

import org.xutils.ex.DbException;

/**
 * Result of a handed-in exam: score (right × 100 / questions), time taken and right count. The
 * result is stored as a KaoshiTotalInfo for the records screen.
 */
public class KaoShiResultActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.kaoshi_score)
    TextView score;
    @BindView(R.id.kaoshi_time)
    TextView time;
    @BindView(R.id.kaoshi_right)
    TextView right;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_kaoshi_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("考试结果");
        rightBtn.setVisibility(View.GONE);
        // The list and the "minutes" and "seconds" extras all come from the screen that starts
        // this one; a missing time extra falls back to 0.
        ArrayList<KaoshiItem> infos = getIntent().getParcelableArrayListExtra("infos");
        int countRight = 0;
        for (KaoshiItem item : infos) {
            if (item.isRight()) {
                countRight++;
            }
        }
        KaoshiTotalInfo info = new KaoshiTotalInfo();
        // Integer arithmetic truncates: 7 right of 10 gives 700 / 10 = 70, and 2 of 3 gives 200 /
        // 3 = 66. Multiplying before dividing keeps any score below 100 from collapsing to 0.
        info.setScore(countRight * 100 / infos.size());
        info.setCountRight(countRight);
        // Stored as text, so minutes 3 and seconds 5 become "3分5秒"; seconds are not zero-padded.
        info.setDurTime(getIntent().getLongExtra("minutes", 0) + "分" + getIntent().getLongExtra("seconds", 0) + "秒");
        info.setTime(Utils.getTimeString());
        score.setText(info.getScore() + "分");
        time.setText("耗时：" + info.getDurTime());
        right.setText("答对：" + countRight + "/" + infos.size() + "题");
        // A failed save is only logged. The result still shows here but will be absent from the
        // records.
        try {
            info.save(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
