/*
 * Shows a set of arithmetic questions as ViewPager pages and checks typed answers against each
 * KouSuanItem. instantiateItem inflates a page, builds the question text and records the answer
 * field and done-mark per position. Answers are checked from two places: the keyboard action
 * listener set by toSetAction, and showAnswer, which the hosting activity can call. A correct
 * answer flags the item finished, shows its mark and turns to the next page. Once every item is
 * finished, a summary dialog appears. A wrong answer opens a dialog that can save the item to the
 * mistake store.
 */
package com.braterex.sajiao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KouSuanItem;
import com.braterex.sajiao.ui.activity.ShouyeDetailActivity;
import com.braterex.sajiao.utils.Utils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xutils.ex.DbException;

public class ShouyeMainAdapter extends PagerAdapter{

    /**
     * Position-to-field map filled by instantiateItem; a re-inflated page replaces its entry and
     * destroyItem leaves entries in place, so a lookup returns the most recently inflated field
     * for that position.
     */
    private HashMap<Integer, EditText> editTexts= new HashMap<>();

    /**
     * Done-mark per page position, made visible when that question is answered correctly.
     */
    private HashMap<Integer, ImageView> tagsIV= new HashMap<>();

    private ArrayList<KouSuanItem> infos;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so finish flags set here show in the caller's list too;
     * context is cast to ShouyeDetailActivity in most methods, so it must be that activity.
     */
    public ShouyeMainAdapter(ArrayList<KouSuanItem> infos,Context context){
        this.infos = infos;
        this.context=context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    int count=0;
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; the view is attached by the addView call below.
        View itemView = inflater.inflate(R.layout.fragment_common,null);
        KouSuanItem info = infos.get(position);
        TextView xuhao = (TextView) itemView.findViewById(R.id.xuhao);
        // Position 0 is shown as "第 1 题 ：", so numbering starts at one.
        xuhao.setText("第 "+(position+1)+" 题 ："); 
        TextView question = (TextView) itemView.findViewById(R.id.question);
        EditText answer = (EditText) itemView.findViewById(R.id.answer);
        ImageView is_finish_tag = (ImageView) itemView.findViewById(R.id.is_finish_tag);
        editTexts.put(position,answer);
        tagsIV.put(position, is_finish_tag);
        // The listener and showAnswer read this tag to find the item behind the field.
        answer.setTag(position);

        toSetAction(answer);
        // Pages are rebuilt as the user pages around, so the locked or editable state is restored
        // from the item's flag each time.
        if(info.isFinish()){

            answer.setEnabled(false);
            answer.setText(info.getAnswer());
            is_finish_tag.setVisibility(View.VISIBLE);
        }else{
            answer.setEnabled(true);
            is_finish_tag.setVisibility(View.INVISIBLE);
        }


        int itemCount = info.getItemNumber();
        StringBuilder questionSB = new StringBuilder();

        // Three-operand items render like "3+4-2="; any other count renders the first two operands
        // only, like "3+4=".
        if(itemCount == 3){

            questionSB.append(info.getItemOne())
                    .append(info.getOperatorOne())
                    .append(info.getItemTwo())
                    .append(info.getOperatorTwo())
                    .append(info.getItemThree())
                    .append("=");
        }else{
            questionSB.append(info.getItemOne())
                    .append(info.getOperatorOne())
                    .append(info.getItemTwo())
                    .append("=");
        }

        question.setText(questionSB.toString());




        container.addView(itemView);
        return itemView;
    }

    /**
     * Runs after each correct answer and opens the summary dialog only when no item is left
     * unfinished.
     */
    void isFinish(){
        boolean allFinish = true;
        for(KouSuanItem item : infos){

            if (!item.isFinish()) {
                allFinish = false;
            }
        }

        if(allFinish){
            showFinishDialog();
        }
    }

    /**
     * Checks the current text on the page at position, which must already be instantiated because
     * its field is read from editTexts. nes set to true skips the already-done check. The match is
     * by value, so "4" equals "4.0" and "3.6" equals "3.60". Returns true only for a correct
     * answer.
     */
    public boolean showAnswer(int position, boolean nes){

        Log.d("ShouyeMainAdapter", "index:" + position);
        EditText editText = editTexts.get(position);
        Log.d("ShouyeMainAdapter", "textView:" + editText.getText().toString());
        KouSuanItem info = infos.get(position);
        // Unless nes is set, an item already done gives a notice and no further checking.
        if (info.isFinish()&&!nes) {
            ((ShouyeDetailActivity)context).topToast("提示","已经做过了");
            return false;

        }

        Log.d("ShouyeMainAdapter", "edit text:" + editText.getText().toString());
        Log.d("ShouyeMainAdapter", "answer:" + info.getAnswer());
        // The tag holds the same position, so index + 1 is the next page.
        int index = (int) editText.getTag();


        // 答案正确
        if (isRight(info.getAnswer(), editText.getText().toString())) {
            Toast.makeText(context, "答案正确", Toast.LENGTH_SHORT).show();
            // On the last question the pager is not moved.
            if (index != infos.size() - 1) {
                ((ShouyeDetailActivity)context).setPagePosition(index + 1);

            }


            editText.setEnabled(false);
            // The flag must be set before isFinish runs, or the question just answered would still
            // count as open.
            info.setFinish(true);
            tagsIV.get(position).setVisibility(View.VISIBLE);
            isFinish();
            return true;

            // 答案错误
        }else{
            // An empty field fails the numeric parse in isRight, so it lands here and gets an
            // "enter an answer" toast instead of the error dialog.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                Toast.makeText(context, "请输入答案", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                showErrorDialog(info);
                return false;
            }
        }
    }

    // 按数值比较，如 "4" 与 "4.0" 相等；不是数字则不对
    private boolean isRight(String answer, String text) {
        try {
            return new BigDecimal(answer).compareTo(new BigDecimal(text)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Keyboard-action path that mirrors showAnswer with no override for finished items; it returns
     * true in every branch, so the action is always consumed.
     */
    private void toSetAction(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Resolves the item from the field's position tag, set in instantiateItem.
                int index = (int) v.getTag();

                KouSuanItem info = infos.get(index);


                Log.d("ShouyeMainAdapter", "edit text:" + v.getText().toString());
                Log.d("ShouyeMainAdapter", "answer:" + info.getAnswer());
                if (info.isFinish()) {
                    ((ShouyeDetailActivity)context).topToast("提示","已经做过了");
                    return true;
                }
                //正确
                if (isRight(info.getAnswer(), v.getText().toString())) {
                    Toast.makeText(context, "答案正确", Toast.LENGTH_SHORT).show();

                    // 不是最后一题，跳到下一页
                    if (index != infos.size() - 1) {
                        ((ShouyeDetailActivity)context).setPagePosition(index + 1);

                    }


                    v.setEnabled(false);
                    info.setFinish(true);

                    tagsIV.get(index).setVisibility(View.VISIBLE);




                    // As in showAnswer, the flag is set first so the all-finished check includes
                    // this item.
                    isFinish();

                // 错误
                } else {

                    if (TextUtils.isEmpty(v.getText().toString())) {
                        Toast.makeText(context, "请输入答案", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        showErrorDialog(info);

                    }
                }

                return true;
            }
        });
    }


    /**
     * Error dialog with two buttons; both end by posting message 1 to the activity's handler,
     * after 100 ms on retry and after 1000 ms on save.
     */
    void showErrorDialog(final KouSuanItem item){

        SweetAlertDialog pDialog2 = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        pDialog2.setTitle("错了！继续努力哦！");
        pDialog2.setCancelButton("再试一次", new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                ((ShouyeDetailActivity)context).handler.sendEmptyMessageDelayed(1,100);
            }
        });

        pDialog2.setConfirmButton("加入错题库", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismiss();
                try{
                    // The item is timestamped before it is saved, so the stored record carries the
                    // time it was added.
                    item.setTime(Utils.getTimeString());
                    item.save(context);


                    // Debug pass that logs the answer of every stored item after the save.
                    Iterator iterator = KouSuanItem.getAll().iterator();
                    while(iterator.hasNext()){
                        Log.d("ShouyeMainAdapter","kouSuanItem:"+((KouSuanItem)iterator.next()).getAnswer());
                    }

                    ((ShouyeDetailActivity)context).topToast("向小主汇报","已经成功加入错题库");
                }catch (DbException e){
                    // A DbException from the save or the read-back ends here; the failure notice
                    // is shown, and the delayed message is still posted.
                    e.printStackTrace();
                    ((ShouyeDetailActivity)context).topToast("提示","加入错题库失败了~", true);
                }


                ((ShouyeDetailActivity)context).handler.sendEmptyMessageDelayed(1,1000);

            }
        });
        pDialog2.show();

    }

    void showFinishDialog(){
        // Elapsed time is measured from the activity's start time.
        long time = System.currentTimeMillis();
        long rangeTime = time - ((ShouyeDetailActivity)context).getStartTime();

        // Only the minute part within the hour is kept: for 3,725,000 ms, 125,000 ms remain after
        // removing whole hours, giving 2 minutes, and 5,000 ms remain after removing whole
        // minutes, giving 5 seconds.
        final long minutes = rangeTime % (3600 * 1000)/(1000 * 60);

        final long seconds = rangeTime % (60 * 1000)/1000;

        Log.d("ShouyeMainAdapter","rangeTime:"+rangeTime+",minutes:"+minutes+",seconds:"+seconds);
        // Shown through the activity's fragment manager; setOutCancel(true) lets a tap outside
        // close it.
        NiceDialog.init()
                .setLayoutId(R.layout.success_finish_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tishu = (TextView) holder.getConvertView().findViewById(R.id.tishu_number);
                        TextView time = (TextView) holder.getConvertView().findViewById(R.id.tishu_time);
                        tishu.setText("题数:"+((ShouyeDetailActivity)context).getTiShu()+"题");
                        time.setText("耗时:"+minutes+"分钟"+seconds+"秒");
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // This button closes the dialog and finishes the activity; close and
                        // jixu_fengxiang only dismiss.
                        holder.setOnClickListener(R.id.jixu_zuoti, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ((ShouyeDetailActivity)context).finish();

                            }
                        });

                        holder.setOnClickListener(R.id.jixu_fengxiang, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(15)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(((ShouyeDetailActivity)context).getSupportFragmentManager());
    }

    /**
     * Reads the item's flag directly, so it works whether or not the page has been inflated.
     */
    public boolean isCurrentFinish(int position){

        return infos.get(position).isFinish();
    }

}
