/*
 * Collects a line of feedback text, using the advice layout, and saves it to Bmob as a new
 * AdviceInfo record. The publish button checks the field first; the save callback then either
 * shows a failure banner or confirms and closes the screen.
 */
package com.braterex.sajiao.ui.activity;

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
import com.braterex.sajiao.bean.AdviceInfo;

public class PracticeDetailActivity extends BaseActivity {

    @BindView(R.id.editText_username)
    EditText editTextUsername;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;


    @Override
    public int getContentViewRes() {
        return R.layout.activity_advice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("给个建议");
        // The back button gets a plain listener here because onClick handles only right_btn.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right button shows the publish icon and acts as the submit button.
        rightBtn.setImageResource(R.mipmap.publish);
    }

    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // An empty field shows the error under the input and a top banner, and no record
                // is created.
                if (TextUtils.isEmpty(editTextUsername.getText().toString())) {
                    relativeLayoutUsername.setError("请给点建议~~");
                    topToast("提示：", "请给点建议~");
                    return;
                } else {
                    final AdviceInfo info = new AdviceInfo();
                    // The loading dialog stays up until the save callback runs, and is hidden
                    // there first; the screen closes only once the advice is saved.
                    showLoading("正在上传...");
                    // The whole text is stored as the record's title.
                    info.setTitle(editTextUsername.getText().toString());
                    info.save(new SaveListener<String>() {
                        @Override
                        public void done(String objectId, BmobException e) {
                            hideLoading();
                            // On failure the screen stays open with the text still entered, so the
                            // user can tap publish again.
                            if (e != null) {
                                topToast("失败了", "反馈失败了，请稍后再试~", true);
                                return;
                            }
                            toast("反馈成功~~");
                            finish();
                        }
                    });
                }
                break;
        }
    }
}
