/*
 * Shows a grid of CarBiao records whose "country" field equals the "country" intent extra, fetched
 * from Bmob in a single query started in onCreate. Tapping a cell opens HtmlDetailActivity with
 * that record's title and detail URL. The infos list is shared between the adapter and the click
 * handler. The query callback appends to it and notifies the adapter, and item clicks read from it
 * by position.
 */
package com.braterex.sajiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.CarBiao;
import com.braterex.sajiao.ui.adapter.CarBiaoCountryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarBiaoCountryListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private GridView gv;

    private ArrayList<CarBiao> infos;
    private CarBiaoCountryListAdapter adapter;
    private Activity context;
    private boolean isFinished = false;
    private  boolean isLoadFinished;
    private boolean isDownloading = false;
    boolean isdownload = false;
    private int count = 10;
    /**
     * Replaced in onCreate by the intent extra; this value is also the equality filter of the
     * query and part of the heading.
     */
    private String country = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the query starts and hidden in its callback on both success and error.
        showLoading("正在加载...");

        country = getIntent().getStringExtra("country");
        infos = new ArrayList<>();
        context = this;
        gv = (GridView) findViewById(R.id.gv);
        gv.setOnItemClickListener(this);

        adapter = new CarBiaoCountryListAdapter(this, infos);
        gv.setAdapter(adapter);
        TextView title = findViewById(R.id.title);
        title.setText(country+"品牌");
        findViewById(R.id.right_btn).setVisibility(View.INVISIBLE);
        View back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the only load this screen performs; nothing else calls getSajiao.
        getSajiao(adapter.getCount());
    }

    void getSajiao(int skip){
        BmobQuery<CarBiao> query = new BmobQuery<>();
        query.addWhereEqualTo("country",country);
        // At most 100 matching records are fetched in one request, so any further matches for a
        // country never appear.
        query.setLimit(100);
        query.findObjects(new FindListener<CarBiao>() {

            @Override
            public void done(List<CarBiao> object, BmobException e) {
                hideLoading();
                if (e == null) {
                    // Results are appended rather than replacing the list, so running the query
                    // twice would duplicate every cell.
                    infos.addAll(object);
                    adapter.notifyDataSetChanged();
                } else {
                    // On error the Bmob message is toasted and the grid stays as it was, empty on
                    // the first load.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public int getContentViewRes() {
        return R.layout.activity_carbiao_country_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         Intent intent = new Intent(context,HtmlDetailActivity.class);
         // The grid position is used directly as an index into infos, the same list the adapter
         // was built on.
         CarBiao carBiao = infos.get(position);
        intent.putExtra("title",carBiao.getTitle());
        // The detail page receives the record's getDetaliUrl value under the "url" key.
        intent.putExtra("url",carBiao.getDetaliUrl());
        context.startActivity(intent);
    }
    RelativeLayout l;
    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
