/*
 * Shows the personal-center screen. On each resume it reads the current SajiaoUser and the locally
 * stored points, then shows the avatar, nickname and level, or a login prompt when no user is
 * logged in. Taps on the rows go through onClick, where the first three rows must pass isLogin,
 * which sends a logged-out user to LoginActivity; the advice, rating and points rows open without
 * a login.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.utils.CircleTransform;
import com.braterex.sajiao.utils.SharePreUtil;

import es.dmoral.toasty.Toasty;

public class PersonActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that onResume and onClick use, so it has to run before the
        // first onResume.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_person;
    }

    /**
     * Runs every time the screen comes back, so changes made in ModifyPersonActivity or after
     * logging in show up without recreating the activity. The user field read here is the one
     * isLogin checks later.
     */
    @Override
    public void onResume() {
        super.onResume();
        back.setVisibility(View.GONE);
        title.setText("个人中心");
        rightBtn.setVisibility(View.GONE);
        // Points come from local preferences, not from the user record, so this line is shown even
        // when logged out.
        currentJifeng.setText("当前积分：" + SharePreUtil.getCurrentJifeng(this));
        user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        // When logged out, the avatar is not reset and keeps whatever image it already has.
        if (user == null) {
            initNoLogin();
            return;
        }
        if (user.getAvatarPath() != null && !TextUtils.isEmpty(user.getAvatarPath().getUrl()))
            Glide.with(this).load(user.getAvatarPath().getUrl()).placeholder(R.drawable.circle_bg)
                    .error(R.drawable.circle_bg).transform(new CircleTransform(this)).into(avatar);
        if (!TextUtils.isEmpty(user.getNickName()))
            nickname.setText(user.getNickName());
        else
            nickname.setText(user.getUsername());
        level.setVisibility(View.VISIBLE);
    }

    private void initNoLogin() {
        nickname.setText("点击去登录");
        level.setVisibility(View.GONE);
    }

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.first)
    RelativeLayout first;
    @BindView(R.id.my_sajiao)
    RelativeLayout mySajiao;
    @BindView(R.id.my_mengzhao)
    RelativeLayout myMengzhao;
    @BindView(R.id.my_advice)
    RelativeLayout myAdvice;
    @BindView(R.id.my_comment)
    RelativeLayout myComment;
    @BindView(R.id.my_jifeng)
    RelativeLayout myJifeng;
    @BindView(R.id.current_jifeng)
    TextView currentJifeng;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    private SajiaoUser user;

    @OnClick({R.id.first, R.id.my_sajiao, R.id.my_mengzhao, R.id.my_advice, R.id.my_comment, R.id.avatar, R.id.my_jifeng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first:
                if (!isLogin())
                    return;
                startActivity(new Intent(this, ModifyPersonActivity.class));
                break;
            case R.id.my_sajiao:
                if (!isLogin())
                    return;
                break;
            case R.id.my_mengzhao:
                if (!isLogin())
                    return;
                Intent intent = new Intent(this, XiuzhaoActivity.class);
                intent.putExtra("isPerson", true);
                startActivity(intent);
                break;
            case R.id.my_advice:
                startActivity(new Intent(this, AdviceActivity.class));
                break;
            case R.id.my_comment:
                try {
                    // A market: URI for this app's package opens its store page; if no app handles
                    // it, startActivity throws and the catch shows a banner instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(marketIntent);
                } catch (Exception e) {
                    topToast("提示", "软件可能还没在相应应用商店上线，上线后再好评吧");
                }
                break;
            case R.id.my_jifeng:
                startActivity(new Intent(this, ZhuanJifengActivity.class));
                break;
        }
    }

    /**
     * Uses the user cached by the last onResume, so a login done elsewhere counts only after this
     * screen resumes. Returns false after starting LoginActivity, and callers then return without
     * acting.
     */
    private boolean isLogin() {
        if (user == null) {
            Toasty.info(this, "请登录~").show();
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }
}
