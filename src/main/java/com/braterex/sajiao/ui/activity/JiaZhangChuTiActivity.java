/*
 * Lets a parent compose arithmetic questions one at a time from two number fields and a row of
 * four operator buttons. Each accepted Add builds a JiaZhangChutiItem holding both operands, the
 * operator symbol and the computed answer. It then appends the item to infos, clears the fields
 * and moves the title to the next question number. Once at least one question exists, the right
 * button asks for confirmation and starts ShouyeDetailActivity with the collected list. The back
 * button and the back key both ask before finishing, because nothing here stores the list.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.JiaZhangChutiItem;

import java.util.ArrayList;

public class JiaZhangChuTiActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.diyixiang)
    EditText diyixiang;
    @BindView(R.id.dierxiang)
    EditText dierxiang;
    @BindView(R.id.yunsuanfu)
    LinearLayout yunsuanfuAll;

    @BindView(R.id.add)
    Button add;

    /**
     * Selected operator, from 1 to 4: it is the child index in yunsuanfuAll and, minus one, the
     * index into yusuanfuStrings. It starts at 1, the plus sign.
     */
    private int selectYunSuanFu = 1;
    /**
     * Entry i-1 is the symbol recorded for the button at child i of yunsuanfuAll, so the order
     * must match those buttons.
     */
    private String[] yusuanfuStrings = {"+", "-", "×", "÷"};

    /**
     * Number of questions added; it grows only together with infos, so it always equals
     * infos.size().
     */
    private int count = 0;

   private ArrayList<JiaZhangChutiItem> infos = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first question is number 1; later titles show count + 1.
        title.setText("家长出第 " + 1 + " 题");
        initView();
        rightBtn.setImageResource(R.mipmap.ic_finish_jiazhang);
    }

    private void initView() {
        // Children 1 to 4 must be Buttons, or the cast in the handler throws.
        for (int i = 1; i < 5; i++) {
            // 从第1个子控件开始，也就是加号开始
            yunsuanfuAll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every click repaints all four buttons, so exactly one looks selected. For
                    // example, tapping child 3 sets selectYunSuanFu to 3 (×) and resets the other
                    // backgrounds.
                    for (int j = 1; j < 5; j++) {
                        Button btn = (Button) yunsuanfuAll.getChildAt(j);
                        if (view == btn) {
                            selectYunSuanFu = j;
                            btn.setBackgroundResource(R.drawable.radius_bg_select_shui);
                        } else {
                            btn.setBackgroundResource(R.drawable.radius_bg_unselect_shui);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_jia_zhang_chu_ti;
    }

    @OnClick({R.id.back, R.id.right_btn, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Same confirmation as the back key in onKeyDown; only the confirm button
                // finishes.
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setContentText("出的题还没有保存哦？");
                dialog.setCancelButton("继续出", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                dialog.setConfirmButton("退出", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                });
                dialog.show();
                break;
            case R.id.right_btn:
                // With no questions added, only a notice is shown and the dialog is skipped.
                if (count == 0) {
                    topToast("提示", "还没开始出题哦");
                    break;
                }
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setContentText("共出了" + count + "题,确认开始让孩子做题吗？");
                sweetAlertDialog.setCancelButton("继续出", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.setConfirmButton("完成", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Intent intent = new Intent(JiaZhangChuTiActivity.this, ShouyeDetailActivity.class);
                        // The list goes out as a parcelable extra, so JiaZhangChutiItem has to be
                        // Parcelable. This activity is not finished, so returning here keeps the
                        // questions.
                        intent.putExtra("action", 1);
                        intent.putParcelableArrayListExtra("infoss",infos);
                        startActivity(intent);
                    }
                });
                sweetAlertDialog.show();
                break;
            case R.id.add:
                // Either field being empty stops the add before parsing.
                if (checkEmpty()) {
                    topToast("提示", "请输入第一项或者第二项", true);
                    break;
                }
                String stringOne = diyixiang.getText().toString();
                String stringTwo = dierxiang.getText().toString();
                // Both texts are parsed as decimal ints; text that is not a number in int range
                // throws NumberFormatException here.
                int intOne = new Integer(stringOne);
                int intTwo = new Integer(stringTwo);
                // 减法结果不能为负数，除法必须除尽
                if (selectYunSuanFu==2  && intOne < intTwo) {
                    // Only a smaller first operand is refused, so 3 − 5 is rejected while 5 − 5
                    // gives 0.
                    topToast("提示", "结果不能为负数", true);
                } else if (selectYunSuanFu == 4 && (intTwo == 0 || intOne % intTwo != 0)) {
                    // Reached for ÷ when the divisor is 0 or leaves a remainder, for example 7 ÷ 2
                    // with 7 % 2 = 1. The zero test comes first, so the modulo never divides by
                    // zero.
                    topToast("提示", "第一项不能被第二项整除", true);
                } else {
                    JiaZhangChutiItem jiaZhangChutiItem = new JiaZhangChutiItem();
                    jiaZhangChutiItem.setItemOne(stringOne);
                    jiaZhangChutiItem.setItemTwo(stringTwo);
                    // selectYunSuanFu 1 to 4 picks index 0 to 3; for example, 3 gives "×".
                    jiaZhangChutiItem.setOperatorOne(yusuanfuStrings[selectYunSuanFu - 1]);
                    if (selectYunSuanFu == 1) {
                        jiaZhangChutiItem.setAnswer(String.valueOf(intOne + intTwo));
                    } else if (selectYunSuanFu == 2) {
                        jiaZhangChutiItem.setAnswer(String.valueOf(intOne - intTwo));
                    } else if (selectYunSuanFu == 3) {
                        jiaZhangChutiItem.setAnswer(String.valueOf(intOne * intTwo));
                    } else if (selectYunSuanFu == 4) {
                        // Exact, since the check above lets only evenly dividing pairs through: 8
                        // ÷ 2 stores "4".
                        jiaZhangChutiItem.setAnswer(String.valueOf(intOne / intTwo));
                    }
                    infos.add(jiaZhangChutiItem);
                    // Only the operands are cleared; the operator selection is kept for the next
                    // question.
                    diyixiang.setText("");
                    dierxiang.setText("");
                    count++;
                    topToast("提示", "成功添加了第" + count + "题", false);
                    // After the second question, count is 2, so the title asks for question 3.
                    title.setText("家长出第 " + (count+1) + " 题");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open until the dialog's
        // confirm button calls finish. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setContentText("出的题还没有保存哦？");
            dialog.setCancelButton("继续出", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            dialog.setConfirmButton("退出", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
            dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 任一输入为空
    private boolean checkEmpty() {
        // Only zero-length text counts as empty, so a field holding just spaces passes on to
        // parsing.
        if (TextUtils.isEmpty(diyixiang.getText().toString()) || TextUtils.isEmpty(dierxiang.getText().toString())) {
            return true;
        }
        return false;
    }
}
