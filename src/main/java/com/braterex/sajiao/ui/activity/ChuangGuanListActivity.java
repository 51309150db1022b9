/*
 * Runs a logo-guessing level game. Each level shows a CarBiao image and 16 character tiles, and
 * tapping tiles fills the answer slots in order. Once as many slots are filled as the title has
 * characters, the typed string is compared with the title. Levels come from CarBiao.getAll when
 * that returns records, otherwise from Bmob: the 200 newest records, of which 50 are picked and
 * saved with CarBiao.save. A correct answer advances and stores currentPosition, then after a
 * one-second handler delay opens HtmlDetailActivity and sets isResume. onResume then builds the
 * next level or finishes after the last one. Hints go through Utils.processJifeng.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.CarBiao;
import com.braterex.sajiao.utils.SharePreUtil;
import com.braterex.sajiao.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.ex.DbException;

public class ChuangGuanListActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.carbiao)
    ImageView carbiao;
    @BindView(R.id.daan)
    LinearLayout daan;
    @BindView(R.id.count_timer)
    TextView countTimer;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.delete)
    ImageButton delete;
    @BindView(R.id.all)
    RelativeLayout all;
    /**
     * Characters of the current answer; its length sets how many answer slots are visible and when
     * the answer is checked.
     */
    char[] titlesArray;
    List<CarBiao> infos = new ArrayList<>();
    private CarBiao currentInfo;
    /**
     * Index into infos of the level being played; read from SharePreUtil only when levels come
     * from the cache, otherwise it stays 0.
     */
    private int currentPosition = 0;
    /**
     * Single characters split from 8 picked titles, used to fill the tiles that do not carry
     * answer characters.
     */
    private ArrayList<String> beixuanChebiaoName = new ArrayList<>();
    /**
     * The 16 tile views of line1 and line2 in shuffled order; tile i carries answer character i
     * when i is below the answer length.
     */
    private ArrayList<TextView> labelViews = new ArrayList<>();
    /**
     * Number of slots filled so far, which is also the index of the next slot to fill.
     */
    private int countText = 0;
    /**
     * Tapped tile texts in tap order, compared with the title once all slots are filled.
     */
    private String correctText = "";
    /**
     * Set only just before the detail page opens after a correct answer, so onResume rebuilds the
     * board only when returning from that page.
     */
    private boolean isResume = false;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is posted 1000 ms after a correct answer and opens the detail page;
            // message 1 is posted 500 ms after a wrong answer and empties the slots for another
            // try.
            switch (msg.what){
                case 0:
                    isResume = true;
                    Intent intent = new Intent(ChuangGuanListActivity.this,HtmlDetailActivity.class);
                    intent.putExtra("title", currentInfo.getTitle());
                    intent.putExtra("url", currentInfo.getDetaliUrl());
                    intent.putExtra("from", "chuangguan");
                    startActivity(intent);
                    break;
                case 1:
                    resetMessage();

                    break;
            }
        }
    };
    @Override
    public int getContentViewRes() {
        return R.layout.activity_chuangguan_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading("正在初始化...");

        List<CarBiao> cachedInfos = null;
        try {
            cachedInfos = CarBiao.getAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The cached levels and saved position are used only when getAll returned a non-empty
        // list; a DbException or empty cache falls through to the network fetch.
        if(cachedInfos!=null && cachedInfos.size()>0){
            currentPosition = SharePreUtil.getCurrentPosition(this);
            Log.d("ChuangGuanListActivity","currentPosition:"+currentPosition);
            infos.clear();
            infos.addAll(cachedInfos);
            initView();
            hideLoading();
        }else {
            // The loading dialog stays up until the fetch callback hides it.
            getSajiao(0);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除答案
                for (int i = 0; i < daan.getChildCount(); i++) {
                    ((TextView)(daan.getChildAt(i))).setText("");
                }
                // Besides emptying the slots again, this zeroes countText and correctText, so the
                // next tap fills slot 0.
                resetMessage();
                Toast.makeText(ChuangGuanListActivity.this,"清除完成~",Toast.LENGTH_SHORT).show();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentInfo is null until the first initView, for example while the first fetch
                // is still pending, so the hint button does nothing then.
                if(currentInfo==null){
                    return;
                }
                showTishi();
            }
        });
        Log.d("MainTabActivity", "Permission finish");
    }

    private void showTishi() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("提示需要消耗10积分,您当前积分是："+ SharePreUtil.getCurrentJifeng(this))
                .setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The hint is granted only when processJifeng returns true; it then
                        // reveals the whole answer in a top toast, otherwise the dialog for
                        // earning points is offered.
                        if (Utils.processJifeng(ChuangGuanListActivity.this,3)){
                            topToast("", currentInfo.getTitle());
                        }else {
                            toTask();
                        }
                    }
                })
                .setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    void toTask() {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("积分不足~")
                .setContentText("我去做任务，赚取积分去~")
                .setConfirmButton("赚积分", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        Intent intent = new Intent(ChuangGuanListActivity.this,ZhuanJifengActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other resumes, such as returning from ZhuanJifengActivity, leave the tiles and any
        // partly typed answer untouched.
        if(isResume){
            resetMessage();
            // After the last level there is none left: back to the level grid.
            if(currentPosition>=infos.size()){
                finish();
            }else{
                initView();
            }
        }
        isResume = false;
    }

    private void initView() {
        // Shuffles first, because the loop below writes texts through labelViews and needs it
        // filled.
        toRandomLabelView();//随机
        // currentPosition must be below infos.size(); onResume leaves after the last level.
        currentInfo = infos.get(currentPosition);
        title.setText("第"+(currentPosition+1)+"关");
        Log.d("ChuangGuanListActivity","title:"+currentInfo.getTitle());
        toProcessBeixuan();//获取备选
        titlesArray = currentInfo.getTitle().toCharArray();//获取答案
        Log.d("ChuangGuanListActivity","titlesArray.length:"+titlesArray.length);
        //答案与备选一一对应
        for (int i = 0; i < 16; i++) {
            if(i<titlesArray.length){
                labelViews.get(i).setText(String.valueOf(titlesArray[i]));
                Log.d("ChuangGuanListActivity","string:"+i+":"+String.valueOf(titlesArray[i]));
            }else{
                labelViews.get(i).setText(beixuanChebiaoName.get(i));
                Log.d("ChuangGuanListActivity","string:"+i+":"+beixuanChebiaoName.get(i));
            }
            labelViews.get(i).setTag(i);
            // Each level attaches a fresh listener to every tile, replacing the previous level's
            // one.
            labelViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    String s = ((TextView) v).getText().toString();
                    // Once every slot is filled, further taps are ignored until resetMessage
                    // zeroes the count.
                    if(countText<titlesArray.length){
                        Log.d("ChuangGuanListActivity","countText:"+countText);
                        ((TextView) (daan.getChildAt(countText))).setText(s);//设置答案循环添加
                        correctText = correctText+s;//答案文字
                        // The check runs before the increment. Example: with a 4-character title,
                        // the fourth tap arrives with countText 3 and triggers the comparison.
                        if(countText==titlesArray.length-1){//答案已全部添加完整，判断是否全部正确
                            Log.d("ChuangGuanListActivity","correctText:"+correctText);
                            if(correctText.equals(currentInfo.getTitle())){//答对了
                                topToast("恭喜您~","答对了");
                                // Progress is advanced and stored immediately, so leaving during
                                // the one-second delay still keeps the level passed.
                                currentPosition++;
                                SharePreUtil.setCurrentPosition(currentPosition,ChuangGuanListActivity.this);//保存当前进度
                                // During the delay countText equals the answer length, so extra
                                // taps cannot alter the answer.
                                handler.sendEmptyMessageDelayed(0,1000);
                            }else{//答错了
                                topToast("悲剧了~","再试一次吧~~",true);
                               // Only the slots are cleared after the delay; the tiles keep their
                               // characters for the retry.
                               handler.sendEmptyMessageDelayed(1,500);
                            }
                        }
                        countText++;
                    }
                }
            });
        }
        //加载图片
        Glide.with(this)
                .load(currentInfo.getImageUrl())
                .placeholder(R.drawable.rect_hro_bg)
                .error(R.drawable.rect_hro_bg)
                .fitCenter()
                .into(carbiao);

        //设置答案框数量
        for (int i=0;i<daan.getChildCount();i++){
            // Slots beyond the answer length are hidden, so the player sees exactly one slot per
            // character.
            if(i>=titlesArray.length){
                daan.getChildAt(i).setVisibility(View.GONE);
            }else{
                daan.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empties every slot and restarts typing at slot 0; the tile texts and currentInfo are left as
     * they are.
     */
    void resetMessage(){
        countText = 0;
        correctText = "";
        for (int i = 0; i < daan.getChildCount(); i++) {
            ((TextView)(daan.getChildAt(i))).setText("");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the position again, so it is also kept when the screen is closed mid-level.
        SharePreUtil.setCurrentPosition(currentPosition,this);//保存当前进度
    }

    void getSajiao(int skip){
        BmobQuery<CarBiao> query = new BmobQuery<>();
        // Newest records come first, with at most 200 per request, and the random pick below
        // chooses from these only.
        query.order("-createdAt");
        query.setLimit(200);
        query.findObjects(new FindListener<CarBiao>() {

            @Override
            public void done(List<CarBiao> object, BmobException e) {
                hideLoading();
                if (e == null) {
                    // Appends the picked records to infos. currentPosition is still 0 on this
                    // path, so a fresh fetch starts at level 1.
                    getRandom(object);//随机50个
                    initView();

                } else {
                    Toast.makeText(ChuangGuanListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    void getRandom(List<CarBiao> object){
        // Draws 50 indices in the range 0 to size−1 through Utils.randomArray.
        int[] randoms = Utils.randomArray(0, object.size() - 1, 50);//随机50个
        for (int i = 0; i < randoms.length; i++) {
            CarBiao carBiao = object.get(randoms[i]);
            infos.add(carBiao);
            try {
                // A DbException here is only printed; the record still stays in infos for this
                // session.
                carBiao.save(carBiao,this);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Log.d("ChuangGuanListActivity","tempinfos.get(i):"+object.get(i).getTitle());
        }
    }
    private void toProcessBeixuan() {
        beixuanChebiaoName.clear();
        new Random();
        infos.size();
        // Indices run from 0 to 49, so infos must hold at least 50 levels. The picked titles may
        // include the current answer's own title.
        int[] randoms = Utils.randomArray(0, 49, 8);//随机选取8个
        for (int r = 0; r < 8; r++) {
            String title = infos.get(randoms[r]).getTitle();
            char[] a = title.toCharArray();//拆分
            for (int j = 0; j < a.length; j++) {
                Log.d("ChuangGuanListActivity","a[j]:"+a[j]);
                beixuanChebiaoName.add(String.valueOf(a[j]));//添加到备选中
            }
        }
    }

    /**
     * 随机布局16个
     */
    void toRandomLabelView(){
        labelViews.clear();
        List<TextView> labelViewsbase = new ArrayList<>();
        // Each row is read in a random order of its children 0–7, so line1 and line2 must each
        // hold 8 tile TextViews.
        int[] temp = Utils.randomArray(0, 7, 8);//随机8个
        for (int i = 0; i < 8; i++) {
            labelViewsbase.add((TextView) line1.getChildAt(temp[i]));
        }

        temp = Utils.randomArray(0, 7, 8);
        for (int i = 0; i < 8; i++) {
            labelViewsbase.add((TextView) line2.getChildAt(temp[i]));
        }
        //疯狂地打乱顺序
        int[] randomInts = Utils.randomArray(0, 15, 16);//随机播放16个顺序
        for (int i = 0; i < 16; i++) {
            Log.d("ChuangGuanListActivity","randomIntsss[i]:"+randomInts[i]);
            labelViews.add(labelViewsbase.get(randomInts[i]));
        }
    }
}
