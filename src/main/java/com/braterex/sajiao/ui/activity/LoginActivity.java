/*
 * Checks that both fields are filled, then logs in through SajiaoUser's backend login, with a
 * loading dialog up until the callback runs. A success toast closes the screen. A failure leaves
 * the input in place for another try. The register button swaps this screen for RegisterActivity.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.google.android.material.textfield.TextInputLayout;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.SajiaoUser;

/**
 * Login with username and password. Success closes back to the profile, which reads the current
 * user again in onResume.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.relativeLayout_password)
    TextInputLayout relativeLayoutPassword;
    @BindView(R.id.password_et)
    EditText passwordEt;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("登录");
        rightBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.login, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                // Registration logs in by itself, so it returns straight to the profile.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.login:
                // Read fresh on each click, so edits since the last attempt are used.
                String username = usernameEt.getText().toString();
                String password = passwordEt.getText().toString();
                // Clearing both errors first stops a message from an earlier attempt staying next
                // to a field that is now filled.
                relativeLayoutUsername.setError(null);
                relativeLayoutPassword.setError(null);
                // Username is checked before password, so at most one field is flagged per click.
                // TextUtils.isEmpty only catches null or zero length, so a value of spaces passes.
                if (TextUtils.isEmpty(username)) {
                    relativeLayoutUsername.setError("用户名不能为空");
                    topToast("出错了", "用户名不能为空~", true);
                } else if (TextUtils.isEmpty(password)) {
                    relativeLayoutPassword.setError("密码不能为空");
                    topToast("出错了", "密码不能为空~", true);
                } else {
                    login(username, password);
                }
                break;
        }
    }

    private void login(String username, String password) {
        // The dialog stays up until done runs; hideLoading is the first step on both paths.
        showLoading("正在登录...");
        SajiaoUser user = new SajiaoUser();
        user.setUsername(username);
        user.setPassword(password);
        // Runs asynchronously. The callback's user parameter shadows the local user built above.
        user.login(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser user, BmobException e) {
                hideLoading();
                if (e == null) {
                    toast("登录成功~");
                    // Closing returns to whatever screen opened this one.
                    finish();
                } else {
                    // e is never inspected, so every error gets the same wrong-credentials
                    // message.
                    topToast("登录失败", "用户名或密码错误~", true);
                }
            }
        });
    }
}
