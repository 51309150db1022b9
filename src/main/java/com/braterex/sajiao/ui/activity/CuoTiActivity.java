/*
 * Shows every KouSuanItem record from the database as a page of a ViewPager with a scaling shadow
 * transformer. The time of the current page is shown in dateTime and updated on each page change.
 * Records must be loaded before initView, because the adapter is built from the same infos list
 * that onPageSelected indexes. If loading fails or finds nothing, a notice appears, the date is
 * hidden and the pager gets no adapter. The back button finishes; the right button is hidden.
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
import com.braterex.sajiao.bean.KouSuanItem;
import com.braterex.sajiao.card.CuotiAdapter;
import com.braterex.sajiao.card.ShadowTransformer;

import java.util.List;

import org.xutils.ex.DbException;

public class CuoTiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.time_date)
    TextView dateTime;

    // 卡片相关
    private CuotiAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;

    // 数据源
    List<KouSuanItem> infos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("错题本");
        rightBtn.setVisibility(View.GONE);
        try {
            // A DbException leaves infos null, which the check below treats like an empty list.
            infos = KouSuanItem.getAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returning here skips initView, so the pager never gets an adapter and onPageSelected
        // cannot run on an empty list.
        if (infos == null || infos.size() < 1) {
            topToast("提示", "暂时还没有产生错题哦", true);
            dateTime.setVisibility(View.GONE);
            return;
        }
        initView();
        // The pager opens on the first entry, so its time is shown at once.
        dateTime.setText(infos.get(0).getTime());
    }

    private void initView() {

        mCardAdapter = new CuotiAdapter(infos,this);

        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

        mViewPager.setAdapter(mCardAdapter);
        // Passing true makes the pager draw pages from last to first.
        mViewPager.setPageTransformer(true, mCardShadowTransformer);
        mCardShadowTransformer.enableScaling(true);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_cuoti;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes infos, the same list the adapter was built from.
        dateTime.setText(infos.get(position).getTime());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.back, R.id.right_btn})
    public void onClick(View view) {
        // right_btn has no case, so its clicks do nothing; it is hidden in onCreate anyway.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
