/*
 * Bottom-sheet text-entry dialog that reports its outcome through an OnTextSaveListener. bindView
 * clears the field and asks for the soft keyboard. Send reports the typed text, or an empty string
 * when nothing was typed. Cancel reports the fixed string "cancel_cancel", so the listener must be
 * set before the user taps either button.
 */
package com.braterex.sajiao.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.braterex.sajiao.R;
import com.braterex.sajiao.imp.OnTextSaveListener;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ComentDialog extends BaseBottomDialog {
    private Activity context;
    private OnTextSaveListener listener;
    private EditText mEditText;
    private TextView cancel;
    private String id;

    public void setOnTextSaveListener(OnTextSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public float getDimAmount() {
        //设置背景昏暗度
        return 0.9f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_comment;
    }


    @Override
    public void bindView(View v) {
        //这里的View是inflate(R.layout.dialog_comment)返回的view

        mEditText = v.findViewById(R.id.edit_text);
        // Clears any text left over from a previous binding, so each opening starts empty.
        mEditText.setText("");
        //设置mEditText自动弹出输入法
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });
        v.findViewById(R.id.dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    listener.onTextSave(text);
                } else {
                    // Empty input is still reported, so the listener must treat "" as a send with
                    // no text.
                    listener.onTextSave("");
                }
            }
        });
        cancel = v.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener tells cancel from send only by this exact string, so a user who
                // types "cancel_cancel" and taps send looks identical to a cancel.
                listener.onTextSave("cancel_cancel");

            }
        });


    }

    public void setCancelText(String text) {
        // cancel is assigned in bindView, so a call made before the view is bound is silently
        // ignored.
        if (cancel != null) {
            cancel.setText(text);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
