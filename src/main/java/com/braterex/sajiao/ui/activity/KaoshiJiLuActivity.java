/*
 * Loads every stored exam result and, if there is at least one, pages through them as cards in a
 * ViewPager. The adapter and the shadow transformer share that list. If there are no results or
 * the load fails, a notice is shown and the pager stays empty.
 */
package com.braterex.sajiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KaoshiTotalInfo;
import com.braterex.sajiao.card.JiLUAdapter;
import com.braterex.sajiao.card.ShadowTransformer;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * Exam records. It pages through the stored KaoshiTotalInfo entries as cards, newest first.
 */
public class KaoshiJiLuActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_kaoshi_jilu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("考试记录");
        rightBtn.setVisibility(View.GONE);
        List<KaoshiTotalInfo> infos = null;
        try {
            // A DbException is only logged and leaves infos null, which the check below treats
            // like an empty list.
            infos = KaoshiTotalInfo.getAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (infos == null || infos.size() < 1) {
            topToast("提示", "暂时还没有考试记录哦", true);
            // Returning here skips creating the adapter, so the pager has nothing to show.
            return;
        }
        JiLUAdapter adapter = new JiLUAdapter(infos, this);
        // The transformer is given both the pager and the adapter before either is attached to the
        // other.
        ShadowTransformer transformer = new ShadowTransformer(mViewPager, adapter);
        mViewPager.setAdapter(adapter);
        // true draws pages from last to first, so where cards overlap the earlier one is drawn on
        // top.
        mViewPager.setPageTransformer(true, transformer);
        transformer.enableScaling(true);
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards
        // stay laid out while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
