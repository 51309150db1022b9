/*
 * Callback handing back the text typed into an input dialog.
 */
package com.braterex.sajiao.imp;

public interface OnTextSaveListener {
    // 输入的文字，取消时为 "cancel_cancel"
    void onTextSave(String editTextString);
}
