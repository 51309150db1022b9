/*
 * Reads a keyword from the "keyWord" extra, shows it as the title and asks the backend for every
 * StarVoice whose "keyword" column equals it. The matches fill a vertical list through
 * StarVoiceDetailAdapter. A loading dialog covers the query and closes on both outcomes. onDestroy
 * stops the shared Player before the activity is torn down.
 */
package com.braterex.sajiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.StarVoice;
import com.braterex.sajiao.ui.adapter.StarVoiceDetailAdapter;
import com.braterex.sajiao.utils.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice clips of one keyword (the keyWord extra), fetched from the backend. Playback stops when
 * the screen closes.
 */
public class StarVoiceDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_star_voice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyWord = getIntent().getStringExtra("keyWord");
        title.setText(keyWord);
        rightBtn.setVisibility(View.GONE);
        // The layout manager is set before any adapter, so the list can lay out as soon as results
        // arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLoading("正在加载...");
        BmobQuery<StarVoice> query = new BmobQuery<>();
        query.addWhereEqualTo("keyword", keyWord);
        // findObjects is asynchronous: onCreate returns first, and done runs later.
        query.findObjects(new FindListener<StarVoice>() {
            @Override
            public void done(List<StarVoice> list, BmobException e) {
                hideLoading();
                if (e == null) {
                    // The adapter gets its own ArrayList copy of the results instead of the list
                    // passed to the callback.
                    recyclerView.setAdapter(new StarVoiceDetailAdapter(new ArrayList<>(list), StarVoiceDetailActivity.this));
                } else {
                    // The backend's own error message is shown as-is.
                    topToast("失败了~", e.getMessage(), true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Player is one shared instance, and stopping it here keeps a clip started on this screen
        // from playing on after it closes.
        Player.getInstance().stop();
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
