/*
 * Shows the CarBiao records loaded from the database in a grid, or a no-data panel with a start
 * image when there are none. A grid cell before the stored current position opens
 * HtmlDetailActivity with that record's title and URL. Other cells, and the start image, open
 * ChuangGuanListActivity after setting isResume. The isResume flag makes the next onResume reload
 * the records and rebuild the grid; every other resume leaves the screen as it is.
 */
package com.braterex.sajiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.CarBiao;
import com.braterex.sajiao.ui.adapter.ChuangguanAdapter;
import com.braterex.sajiao.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class ChuanguanTwoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView gv;

    private ChuangguanAdapter adapter;
    private Activity context;
    private List<CarBiao> infos;
    private boolean isLoadFinished;
    private boolean isFinished = false;
    private boolean isDownloading = false;
    private View mainView;
    @BindView(R.id.hava_data)
    RelativeLayout havaData;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.start)
    ImageView start;

    RelativeLayout l;

    boolean isdownload = false;

    private int count = 10;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // infos is created once here and never replaced, so later code only has to check its size.
        infos = new ArrayList<>();
        showLoading("正在加载...");
        context = this;
        // A DbException is only printed; infos then stays empty and the no-data panel is shown.
        try {
            List<CarBiao> aleadySoved = CarBiao.getAll();
            if (aleadySoved != null) {
                infos.addAll(aleadySoved);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (infos == null || infos.size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            havaData.setVisibility(View.INVISIBLE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before leaving so that the next onResume reloads the records.
                    isResume = true;
                    Intent intent = new Intent(ChuanguanTwoActivity.this, ChuangGuanListActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            initGridView();
        }
        hideLoading();
    }

    /**
     * Called from onCreate and again from onResume, each time building a new adapter over infos
     * and re-selecting the stored position. It also titles the page and hides the back and right
     * buttons.
     */
    void initGridView() {
        havaData.setVisibility(View.VISIBLE);
        noData.setVisibility(View.INVISIBLE);
        gv = (GridView) findViewById(R.id.gv);
        gv.setOnItemClickListener(this);
        adapter = new ChuangguanAdapter(this, infos);
        gv.setAdapter(adapter);
        gv.setSelection(SharePreUtil.getCurrentPosition(context));

        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("车标大闯关");
        findViewById(R.id.right_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells before the stored current position open their details, and the others start the
        // list activity. For example, with a stored position of 3, cells 0 to 2 open
        // HtmlDetailActivity and cell 3 onward opens ChuangGuanListActivity.
        if (SharePreUtil.getCurrentPosition(this) > position) {
            Intent intent = new Intent(context, HtmlDetailActivity.class);
            CarBiao carBiao = infos.get(position);
            intent.putExtra("title", carBiao.getTitle());
            intent.putExtra("url", carBiao.getDetaliUrl());
            context.startActivity(intent);
        } else {
            isResume = true;
            Log.d("ChuanguanTwoActivity"," onItemClick:" + isResume);
            Intent winIntent = new Intent(this, ChuangGuanListActivity.class);
            startActivity(winIntent);
        }
    }

    /**
     * Set only right before ChuangGuanListActivity is started and cleared at the end of onResume,
     * so a reload happens once per return from it.
     */
    private boolean isResume = false;


    @Override
    public void onResume() {
        super.onResume();
        Log.d("ChuanguanTwoActivity"," onResume:" + isResume);
        // The resume that follows onCreate, or a return from HtmlDetailActivity, leaves isResume
        // false and skips the reload.
        if (!isResume) {
            return;
        }
        Log.d("ChuanguanTwoActivity","before isResume:" + isResume);
        // This append only decides whether any records exist now, for example when the screen
        // first showed the no-data panel.
        try {
            List<CarBiao> aleadySoved = CarBiao.getAll();
            if (aleadySoved != null) {
                infos.addAll(aleadySoved);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (infos != null && infos.size() > 0) {
            // Clearing and reloading keeps each record once: 2 entries already shown plus 3
            // appended give 5, which the reload turns back into the 3 stored records.
            infos.clear();
            try {
                infos.addAll(CarBiao.getAll());
            } catch (DbException e) {
                e.printStackTrace();
            }
            initGridView();
        }
        Log.d("ChuanguanTwoActivity","after isResume:" + isResume);
        isResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_chuanguan_list;
    }
}
