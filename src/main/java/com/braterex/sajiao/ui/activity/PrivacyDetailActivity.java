/*
 * Shows the privacy page bundled as an asset in a full-size web view inside the about_webview
 * container, under a fixed title, with the right button hidden. initData sets the url that the web
 * view loads later in onCreate. The back button closes the screen.
 */
package com.braterex.sajiao.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braterex.sajiao.R;
import com.just.library.AgentWeb;

/**
 * 隐私政策
 */
public class PrivacyDetailActivity extends Activity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.about_webview)
    RelativeLayout aboutWebview;

    private String url, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url must be set before go(url) runs below, or the web view would be handed null.
        initData();
        setContentView(R.layout.activity_html);
        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        // This looks up the same container that binding already stored in aboutWebview.
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.about_webview);
        // The web view fills the about_webview container and loads the bundled privacy page.
        AgentWeb.with(this)
                .setAgentWebParent(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);

        titleTv.setText("用户协议与隐私政策");
        // This screen has no use for the right button, so it is removed from the layout flow
        // rather than just made invisible.
        rightBtn.setVisibility(View.GONE);
    }

    private void initData() {
        // The path points into the app's assets folder, so no network is needed.
        url = "file:///android_asset/privacy.html";
    }

    /**
     * Takes no view argument, so its binding calls it without passing the clicked view.
     */
    @OnClick(R.id.back)
    public void onClick() {
        this.finish();
    }
}
