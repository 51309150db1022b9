/*
 * Shows a web page inside an AgentWeb view, with the URL taken from the "path" intent extra and
 * the heading from the "title" extra. onCreate must run initView before setting the heading,
 * because the title field is only read from the intent there. The right-hand button is hidden and
 * back closes the screen.
 */
package com.braterex.sajiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braterex.sajiao.R;
import com.just.library.AgentWeb;

public class BannerDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    private String path;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // title is set by initView just above; moving this line before that call would show no
        // heading.
        titleTV.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setVisibility(View.GONE);
    }

    public void initView(){
        // The path extra is passed unchanged to go() below, so it must be a URL that AgentWeb can
        // load.
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        RelativeLayout aboutwebview = (RelativeLayout) findViewById(R.id.about_webview);
        // The web view fills about_webview in both directions.
        AgentWeb.with(this)
                .setAgentWebParent(aboutwebview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(path);
    }
    @Override
    public int getContentViewRes() {
        return R.layout.activity_detail_banner;
    }
}
