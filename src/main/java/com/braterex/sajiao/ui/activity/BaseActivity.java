/*
 * Gives every screen the same startup and feedback tools. A subclass only returns its layout id,
 * and the base inflates that layout and binds views in onCreate. It also offers a blocking loading
 * dialog, short toasts and a banner at the top of the screen, so screens report progress and
 * errors in one way.
 */
package com.braterex.sajiao.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.sajiao.R;
import com.tapadoo.alerter.Alerter;

/**
 * Base of the app's screens. onCreate sets the layout from getContentViewRes and binds the
 * ButterKnife fields, so subclasses can use them right after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewRes());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
    }

    public abstract int getContentViewRes();

    // 加载中对话框，不能取消，hideLoading 关闭
    public void showLoading(String message) {
        // Each call builds a new dialog and keeps only the latest. Pair every showLoading with
        // hideLoading before the next one, or the earlier dialog stays on screen.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        loadingDialog.setTitleText(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Null until the first showLoading, so hideLoading called before it does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void topToast(String title, String text) {
        topToast(title, text, false);
    }

    // 顶部提示条，error 为 true 时用红色
    public void topToast(String title, String text, boolean error) {
        Alerter.create(this)
                .setTitle(title)
                .setText(text)
                .setBackgroundColor(error ? android.R.color.holo_red_light : R.color.colorPrimary)
                .show();
    }
}
