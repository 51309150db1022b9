/*
 * Shows a web page under a title bar. The title and url come from the intent extras, and AgentWeb
 * builds a WebView inside about_webview and loads that url. A from extra of "chuangguan" turns the
 * right button into a "下一关" button; any other value, or none, hides it.
 */
package com.braterex.sajiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braterex.sajiao.R;
import com.just.library.AgentWeb;

/**
 * Web page for a car brand, with the title and url extras. Opened from a solved level (from =
 * "chuangguan"), right_btn closes back to the game, which then loads the next level.
 */
public class HtmlDetailActivity extends BaseActivity {

    @BindView(R.id.right_btn)
    TextView rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // One listener shared by the back button and the right button. Both simply finish the
        // activity.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(close);
        // The constant comes first in equals, so a missing from extra (null) falls to the hide
        // branch instead of throwing.
        if ("chuangguan".equals(getIntent().getStringExtra("from"))) {
            rightBtn.setText("下一关");
            rightBtn.setOnClickListener(close);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        RelativeLayout aboutwebview = (RelativeLayout) findViewById(R.id.about_webview);
        AgentWeb.with(this)
                .setAgentWebParent(aboutwebview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_html;
    }
}
