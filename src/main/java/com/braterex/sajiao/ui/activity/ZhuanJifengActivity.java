/*
 * Screen with two buttons: one opens this app's page in an app store, the other opens the publish
 * screen and closes this one. After the store page has been opened, the next onRestart, when the
 * user comes back, shows a toast and calls Utils.processJifeng(this, 2), but only once per store
 * visit.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braterex.sajiao.R;
import com.braterex.sajiao.utils.Utils;

public class ZhuanJifengActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.haoping)
    Button haoping;
    @BindView(R.id.wenwen)
    Button wenwen;

    /**
     * Set only after the store intent has started, and cleared in onRestart before the reward
     * runs.
     */
    private boolean isHaoping = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("给个建议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_zhuanjifeng;
    }

    @OnClick({R.id.haoping, R.id.wenwen})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.haoping){
            // Starting a market: URI throws when no app can handle it; the exception is caught and
            // shown as a notice, and the flag stays false.
            try{
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isHaoping = true;
            }catch(Exception e){
                topToast("提示", "软件可能还没在相应应用商店上线，上线后再好评吧");
            }
        }else if(id == R.id.wenwen){
            startActivity(new Intent(this, PublishXiuzhaoActivity.class));
            // Finishing here means that going back from the publish screen skips this screen.
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isHaoping){
            return;
        }
        isHaoping = false;

        Toast.makeText(ZhuanJifengActivity.this, "好评成功，已经获取200积分", Toast.LENGTH_SHORT).show();
        Utils.processJifeng(this, 2);
    }
}
