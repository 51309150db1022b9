/*
 * Lets the logged-in user change their nickname and avatar, and saves the changes to the Bmob
 * backend. initView fills the form from the current SajiaoUser. Tapping the avatar row opens the
 * TakePhoto gallery picker with a square crop, and takeSuccess stores the picked file path in
 * avatarPath and shows a preview. The publish button then either updates only the nickname or,
 * when avatarPath names an existing file, uploads that file first and updates the avatar and
 * nickname together in the upload callback. A progress dialog that cannot be cancelled covers the
 * network work and is dismissed in every callback branch before the screen closes or a failure
 * banner shows.
 */
package com.braterex.sajiao.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.utils.CircleTransform;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.tapadoo.alerter.Alerter;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class ModifyPersonActivity extends TakePhotoActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.modify_avatar)
    RelativeLayout modifyAvatar;
    @BindView(R.id.modify_nickname)
    EditText modifyNickname;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    /**
     * Stays empty until a crop succeeds; an empty path makes the File check on publish fail, which
     * selects the nickname-only update.
     */
    private String avatarPath = "";
    private SajiaoUser user;
    private String username;
    private String passwrod;
    private boolean isSuccess = false;
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_person);
        ButterKnife.bind(this);
        title.setText("信息修改");
        rightBtn.setImageResource(R.mipmap.sajiaopk_publish);
        rightBtn.setImageResource(R.mipmap.publish);
        initView();
    }

    /**
     * Loads the avatar only when the stored file has a non-empty URL, so a user without one keeps
     * the layout's default image. The nickname field falls back to the username when no nickname
     * is set, and the cursor goes after the last character so typing appends.
     */
    public void initView() {
        user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        if (user.getAvatarPath() != null && !TextUtils.isEmpty(user.getAvatarPath().getUrl()))
            Glide.with(this).load(user.getAvatarPath().getUrl()).placeholder(R.drawable.circle_bg)
                    .error(R.drawable.circle_bg).transform(new CircleTransform(this)).into(avatar);
        if (!TextUtils.isEmpty(user.getNickName())) {
            modifyNickname.setText(user.getNickName());
            modifyNickname.setSelection(user.getNickName().length());
        } else {
            modifyNickname.setText(user.getUsername());
            modifyNickname.setSelection(user.getUsername().length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.modify_avatar, R.id.back, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_avatar:
                // getUri gives the output target and getCropOptions a 1:1 crop; the outcome
                // arrives in takeSuccess, takeFail or takeCancel.
                getTakePhoto().onPickFromGalleryWithCrop(getUri(), getCropOptions());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.right_btn:
                final String nickName = modifyNickname.getText().toString();
                // An empty nickname stops here, before the dialog is shown, so there is nothing to
                // hide.
                if (TextUtils.isEmpty(nickName)) {
                    toast("提示", "昵称不能为空~~");
                    return;
                }
                showDialogLoading("正在修改");
                File file = new File(avatarPath);
                // no new avatar picked: only the nickname is updated
                if (!file.exists()) {
                    user.setNickName(nickName);
                    user.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            hideDialogLoading();
                            if (e == null) {
                                finish();
                                Toasty.success(ModifyPersonActivity.this, "修改成功").show();
                            } else
                                toast("失败了", "修改失败喽~");
                        }
                    });
                    return;
                }
                // The user record is changed only once the upload callback reports success,
                // because setAvatarPath takes the uploaded BmobFile; if the upload fails, the
                // record is left untouched.
                final BmobFile bmobFile = new BmobFile(new File(avatarPath));
                bmobFile.upload(new UploadFileListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            user.setAvatarPath(bmobFile);
                            user.setNickName(nickName);
                            user.update(new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    hideDialogLoading();
                                    if (e == null) {
                                        finish();
                                        Toasty.success(ModifyPersonActivity.this, "修改成功").show();
                                    } else
                                        toast("失败了", "修改失败喽~");
                                }
                            });
                        } else {
                            hideDialogLoading();
                            toast("失败了", "修改失败喽~");
                        }
                    }
                });
                break;
        }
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
        // Only the local path is kept here and nothing is sent to the server until publish is
        // pressed; picking again replaces the path.
        isSuccess = true;
        avatarPath = result.getImage().getOriginalPath();
        Glide.with(this).load(avatarPath).placeholder(R.drawable.circle_bg)
                .error(R.drawable.circle_bg).transform(new CircleTransform(this)).into(avatar);
    }

    /**
     * Each call builds a new name from the current time in milliseconds, such as <external
     * storage>/temp/<millis>.jpg, and creates the temp folder if needed, so picks made in
     * different milliseconds get different files.
     */
    public Uri getUri() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    public CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // setAspectX(1) and setAspectY(1) force a square crop that fits the circular avatar;
        // setWithOwnCrop asks TakePhoto to use its own crop screen.
        builder.setAspectX(1).setAspectY(1).setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Shows a top banner. The first argument is the banner title and the second is its message.
     */
    private void toast(String title, String msg) {
        Alerter.create(this).setTitle(title)
                .setBackgroundColor(R.color.colorPrimary).setText(msg).show();
    }

    /**
     * Each call builds a new dialog and replaces pDialog; setCancelable(false) keeps the back key
     * from closing it while the upload or update runs.
     */
    public void showDialogLoading(String title) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText(title + "...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void hideDialogLoading() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
