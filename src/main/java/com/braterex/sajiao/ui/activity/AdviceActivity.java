/*
 * Collects one line of feedback text and uploads it to Bmob as an AdviceInfo record. onCreate
 * titles the screen, makes the back button close it and gives the right-hand button a publish
 * icon. The view fields are filled by AdviceActivity_ViewBinding, which also routes right_btn
 * clicks to onClick. onClick validates the text, shows a loading indicator and saves the record.
 * The save callback then either reports the failure and stays open, or confirms and closes.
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

public class AdviceActivity extends BaseActivity {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("给个建议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setImageResource(R.mipmap.publish);
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_advice;
    }

    @OnClick(R.id.right_btn)
    public void onClick(View view) {
        if(view.getId() == R.id.right_btn){
            // Empty input marks the input layout with an error and shows a toast, and nothing is
            // uploaded.
            if(TextUtils.isEmpty(editTextUsername.getText().toString())){
                relativeLayoutUsername.setError("请给点建议~~");
                topToast("提示：","请给点建议~");
                return;
            }
            AdviceInfo adviceInfo = new AdviceInfo();

            showLoading("正在上传...");
            adviceInfo.setTitle(editTextUsername.getText().toString());
            adviceInfo.save(new SaveListener<String>() {
                @Override
                public void done(String objectId, BmobException e) {
                    // The loading indicator is hidden before the error check, so it clears on both
                    // success and failure.
                    hideLoading();
                    // On failure the activity stays open with the typed text intact, so the user
                    // can simply press publish again.
                    if (e != null) {
                        topToast("失败了", "反馈失败了，请稍后再试~", true);
                        return;
                    }
                    toast("反馈成功~~");
                    finish();
                }
            });
        }
    }
}
