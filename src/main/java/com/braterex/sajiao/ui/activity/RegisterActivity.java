/*
 * Handles user registration. The user picks an avatar from the gallery and crops it square, fills
 * in a username and a password typed twice, and taps next. Once every check passes, an
 * asynchronous chain runs: upload the avatar file, sign up a SajiaoUser with that file, then log
 * in with the same credentials and close the screen. One progress dialog covers the whole chain.
 * Each failing step hides the dialog and shows an Alerter banner.
 */
package com.braterex.sajiao.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.utils.CircleTransform;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.tapadoo.alerter.Alerter;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class RegisterActivity extends TakePhotoActivity {

    @BindView(R.id.zhuceontit)
    RelativeLayout zhuceontit;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.relativeLayout_password)
    TextInputLayout relativeLayoutPassword;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.relativeLayout_re_password)
    TextInputLayout relativeLayoutRePassword;
    @BindView(R.id.re_password_et)
    EditText rePasswordEt;
    @BindView(R.id.next)
    TextView send;

    /**
     * Stays empty until takeSuccess runs; registration is blocked while it is empty.
     */
    private String avatarPath = "";

    /**
     * These are kept in fields so the upload callback can pass the values read when next was
     * tapped on to sign-up and login.
     */
    private String username, password;

    /**
     * Set only by takeSuccess; it works together with avatarPath as the avatar check.
     */
    private boolean isSuccess = false;

    /**
     * Each showDialogLoading call replaces this dialog, so hideDialogLoading dismisses the most
     * recent one.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.avatar, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.avatar:
                // Opens the gallery and crops the chosen image into a new file named by getUri,
                // using the square crop options.
                getTakePhoto().onPickFromGalleryWithCrop(getUri(), getCropOptions());
                break;
            case R.id.next:
                // 这里开始注册
                username = usernameEt.getText().toString();
                password = passwordEt.getText().toString();
                String rePassword = rePasswordEt.getText().toString();
                // Checks run in the order username, password, its confirmation, avatar, and only
                // the first failure is reported. A field's error flag is cleared once it passes.
                if (TextUtils.isEmpty(username)) {
                    relativeLayoutUsername.setErrorEnabled(true);
                    relativeLayoutUsername.setError("用户名不能为空");
                    toast("出错了","用户名不能为空~");
                } else {
                    relativeLayoutUsername.setErrorEnabled(false);
                    if (TextUtils.isEmpty(password)) {
                        relativeLayoutPassword.setErrorEnabled(true);
                        relativeLayoutPassword.setError("密码不能为空");
                        toast("出错了","密码不能为空~");
                    } else {
                        relativeLayoutPassword.setErrorEnabled(false);
                        // The error flag is switched on only when the two passwords differ, so a
                        // matching pair clears an error left from an earlier attempt. For example,
                        // "abc" and "abd" turn it on.
                        relativeLayoutRePassword.setErrorEnabled(!password.equals(rePassword));
                        if (!password.equals(rePassword)) {
                            relativeLayoutRePassword.setError("两次密码不一致");
                            toast("出错了","两次密码不一致~");
                        } else if (TextUtils.isEmpty(avatarPath) || !isSuccess){
                            toast("出错了","请添加头像~");
                        } else {
                            showDialogLoading("正在注册...");
                            // Only the first step starts here; sign-up and login follow from the
                            // callbacks.
                            uploadImage(avatarPath);
                        }
                    }
                }
                break;
        }
    }

    public Uri getUri() {
        // The name is the current time in milliseconds, giving temp/<millis>.jpg on external
        // storage. The temp folder is created if it does not exist.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    public CropOptions getCropOptions() {
        // A 1:1 aspect ratio gives a square avatar, and the photo library's own cropper is used.
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        isSuccess = true;
        // Stores the original path of the returned image; this is the file that uploadImage later
        // uploads.
        avatarPath = result.getImage().getOriginalPath();
        // The preview is drawn as a circle, with circle_bg shown while loading and if loading
        // fails.
        Glide.with(this)
                .load(avatarPath)
                .placeholder(R.drawable.circle_bg)
                .error(R.drawable.circle_bg)
                .transform(new CircleTransform(this))
                .into(avatar);
    }

    // 2、上传图片
    private void uploadImage(final String path) {
        // The upload runs in blocks; only after it succeeds does sign-up receive the uploaded
        // file.
        final BmobFile bmobFile = new BmobFile(new File(path));
        bmobFile.uploadblock(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    // The arguments follow sendUser's order, password first and username second.
                    sendUser(password, username, bmobFile);
                } else {
                    hideDialogLoading();
                    toast("失败了", "注册失败了~~");
                }
            }
        });
    }

    // 3、注册用户并登陆
    private void sendUser(final String password, final String username, final BmobFile avatarPath) {
        SajiaoUser user = new SajiaoUser();
        user.setPassword(password);
        user.setAvatarPath(avatarPath);
        user.setUsername(username);
        // Marks the account as created on this screen by storing a fixed string.
        user.setUserFrom("zhuce");
        user.signUp(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser user, BmobException e) {
                if (e == null) {
                    // 登陆
                    login(username, password);
                } else{
                    // Every sign-up error shows the same username-taken message, whatever the
                    // cause.
                    toast("注册失败", "用户名已经存在了哦~");
                    hideDialogLoading();
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login(final String username, String password) {
        SajiaoUser user = new SajiaoUser();
        user.setUsername(username);
        user.setPassword(password);
        user.login(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser user, BmobException e) {
                if (e==null) {
                    Log.d(RegisterActivity.class.getSimpleName(), user.getObjectId());
                    Toasty.success(RegisterActivity.this, "恭喜您，注册成功!", Toast.LENGTH_SHORT, true).show();
                    finish();// 登陆成功之后，干掉这个页面
                } else{
                    toast("注册失败", "用户名已经存在了哦~");
                }
                // Runs after both outcomes, so the dialog closes even if login fails.
                hideDialogLoading();
            }
        });
    }

    /**
     * Shows an Alerter banner in the primary color with a title and a message.
     */
    private void toast(String title, String msg){
        Alerter.create(RegisterActivity.this)
                .setTitle(title)
                .setBackgroundColor(R.color.colorPrimary)
                .setText(msg)
                .show();
    }

    public void showDialogLoading(String message) {
        pDialog = new SweetAlertDialog(RegisterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        // Adds "..." to the message, so "正在注册..." is shown as "正在注册......".
        pDialog.setTitleText(message + "...");
        // The dialog cannot be dismissed by the user, so it stays up until the chain calls
        // hideDialogLoading.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideDialogLoading() {
        // Does nothing if no dialog has been shown yet.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

}
