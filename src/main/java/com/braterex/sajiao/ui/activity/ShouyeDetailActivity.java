/*
 * Builds a list of arithmetic practice items and shows one per page in a ViewPager. onCreate reads
 * the intent extras first, then either copies a parent-set question list from the intent (when
 * action is non-zero) or generates random items from the practice type, the operand range fanWei,
 * the count tiShu and the term count xiangShu. The shared items list is filled before the adapter
 * is built and handed to it, and currentPosition follows the visible page so the answer and
 * navigation buttons act on it. Leaving is held back by showBack, which lists unfinished items in
 * a dialog. A banner ad is loaded when preferences allow it.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.JiaZhangChutiItem;
import com.braterex.sajiao.bean.KouSuanItem;
import com.braterex.sajiao.ui.adapter.ShouyeMainAdapter;
import com.braterex.sajiao.ui.dialog.BackDialog;
import com.braterex.sajiao.utils.Constants;
import com.braterex.sajiao.utils.SharePreUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShouyeDetailActivity extends BaseActivity{
    @BindView(R.id.back)
    ImageButton backIB;
    @BindView(R.id.ads)
    RelativeLayout all;//广告容器
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.to_left)
    ImageButton toLeft;
    @BindView(R.id.to_right)
    ImageButton toRight;
    private ShouyeMainAdapter adapter;
    private String type;
    JisuanThread thread;
    /**
     * Chosen by the caller through Constants; initJiruType switches on it to pick the generator,
     * and any unmatched value leaves items empty.
     */
    private int jinruType;//进入类型
    private int xiangShu =2;//为2或者为3 加减乘除的相数
    /**
     * Starts at 20, can be replaced by an intent extra, and in parent mode is overwritten with the
     * size of the passed list.
     */
    private int tiShu =20;//为每种练习题型的题数
    /**
     * Used as the exclusive bound of nextInt, so integer operands fall in 0..fanWei-1; the divisor
     * routines also need fanWei of at least 6 to have any dividend to pick.
     */
    private int fanWei=30;//练习题的范围
    /**
     * Filled once in onCreate before the adapter exists; the adapter receives this same list.
     */
    private ArrayList<KouSuanItem>items=new ArrayList<>();
    private String title = "";
    /**
     * Kept equal to the shown page by the page listener and by the left button, and passed to the
     * adapter when answers are checked.
     */
    private int currentPosition=0;//当前是第几题
    private long startTime=0L;
    private long endTime;
    private int action=0;//当action为1的时候不生成计算内容而是读取家长出的题
    UnifiedBannerView bv;//广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured at creation and exposed through getStartTime.
        startTime=System.currentTimeMillis();
        // Must run first, because both branches below read jinruType, type, xiangShu, tiShu,
        // fanWei and action set here.
        initData();//解析传来的数据
        // Message 1 reaches the handler one second later and toggles the soft keyboard through
        // bindSoft.
        handler.sendEmptyMessageDelayed(1,1000);
        if (action!=0){
            initJiazhangChuTi();//当非零时进入家长出题
            titleTV.setText("家长出题");
        }else {
            initJiruType();//初始化进入的类型
            titleTV.setText(title);
        }
        // Built only after items is complete, so the pager starts with every question in place.
        adapter=new ShouyeMainAdapter(items,this);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the index here, so the answer button and the arrows act on the
                // page the user sees.
                currentPosition=position;
                Log.d("ShouyeDetailActivity","currentPosition:"+currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initBannerAds();

    }

    private void initBannerAds() {
        // With ads disabled bv stays null, which onDestroy checks before destroying it.
        if(!SharePreUtil.isAdsVisible(this))return;
        if (bv!= null) {
            bv.loadAD();
        }
        // Detaches and destroys any earlier banner before the new one is made, so the container
        // never holds two.
        if (bv != null) {
            all.removeView(bv);
            bv.destroy();
        }
        bv = new UnifiedBannerView(this, "YOUR_AD_APP_ID",
                "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError arg0) {

            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADLeftApplication() {
            }
            public void onADOpenOverlay() {
            }
            @Override
            public void onADCloseOverlay() {

            }
            @Override
            public void onADClicked() {
            }
        });
        // The banner is attached with its size before loadAD is called on it.
        all.addView(bv, getUnifiedBannerLayoutParams());
        bv.loadAD();//前后顺序
    }
    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Full screen width with height width/6.4; for example a 1080 px wide screen gives
        // 1080/6.4 = 168.75, rounded to 169 px.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new RelativeLayout.LayoutParams(screenSize.x, Math.round((screenSize.x / 6.4f)*1));
    }

    /**
     * Copies every field of each parent-set item into a KouSuanItem in list order; the caller must
     * supply the list under the key "infoss".
     */
    private void initJiazhangChuTi() {
        Intent intent = getIntent();
        ArrayList<JiaZhangChutiItem> infos = intent.getParcelableArrayListExtra("infoss");
        for (JiaZhangChutiItem ki:infos){
            KouSuanItem item = new KouSuanItem();
            item.setItemTwo(ki.getItemTwo());
            item.setItemOne(ki.getItemOne());
            item.setAnswer(ki.getAnswer());
            item.setFinish(ki.isFinish());
            item.setItemNumber(ki.getItemNumber());
            item.setItemThree(ki.getItemThree());
            item.setOperatorOne(ki.getOperatorOne());
            item.setOperatorTwo(ki.getOperatorTwo());
            items.add(item);
        }
        // Makes getTiShu report the number of parent-set questions rather than the default 20.
        tiShu=infos.size();
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_shouye_detail;
    }
    @OnClick({R.id.back,R.id.right_btn,R.id.to_left,R.id.to_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                // Finishes only when showBack found nothing unfinished; otherwise the dialog is
                // shown and the activity stays.
                if(!showBack())finish();
                break;
            case R.id.right_btn:
                // Passes the visible index with false; the adapter decides what showing the answer
                // means.
                adapter.showAnswer(currentPosition,false);
                break;
            case R.id.to_left:
                    // Decrements first, then clamps: at the first page the index goes 0 to -1, is
                    // reset to 0 and a toast is shown without moving the pager.
                    currentPosition--;
                    if(currentPosition<0){
                        currentPosition=0;
                        Toast.makeText(this,"已经是第一题啦~",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    viewpager.setCurrentItem(currentPosition, true);
                break;
            case R.id.to_right:
                // Asks the adapter about the current item with true; the clamp and toast run only
                // when it returns true and the index is past the last item. This branch itself
                // never moves the pager; setPagePosition is the public way to do that.
                if(adapter.showAnswer(currentPosition,true)){
                    if(currentPosition>items.size()-1){
                        currentPosition=items.size()-1;
                        Toast.makeText(this,"已经是最后一题啦~",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the unfinished-items dialog is up.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(showBack())return true;
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Counts unfinished items and lists the 1-based numbers of at most the first five, joined by
     * "/". With items 2 and 4 unfinished the builder holds "2/4/", trimmed to "2/4", and the
     * dialog reads "第2/4等共2题没做！确定离开吗？". Returns true when the dialog is shown, false when all
     * items are finished or the list is empty.
     */
    boolean showBack(){
        int j = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if(!items.get(i).isFinish()) {
                j++;
                // j still counts every unfinished item for the total, but numbering stops after
                // five.
                if (j <6){
                    builder.append(i+1);
                    builder.append("/");
                }
            }
        }
        if(j>0){
            // j>0 means at least one number was appended, so the builder is non-empty and dropping
            // its last character removes only the trailing "/".
            String title = builder.toString().substring(0, builder.toString().length() -1);
            BackDialog backDialog = new BackDialog(this);
            backDialog.showDialog("第"+title+"等共"+j+"题没做！确定离开吗？");
            return true;
        }
        return false;
    }

    private void initJiruType(){
        // No default case: an unknown type leaves title as "" and items empty.
        switch (jinruType){
            case Constants.ZONG_HE_LIAN_XI://综合练习
                title ="综合练习";
                //算式内容要包含 加 减 乘  除
                toGenerateZongHe();
                break;
            case Constants.JIAFA_LIAN_XI://加法练习
                title ="加法练习";
                toGenerateAdd();
                break;
            case Constants.JIANFA_LIAN_XI://减法练习
                title ="减法练习";
                toGenerateSub();
                break;
            case Constants.CHENGFA_LIAN_XI://乘法练习
                title ="乘法练习";
                toGenerateMultiplication();
                break;
            case Constants.CHUFA_LIAN_XI://除法练习
                title ="除法练习";
                toGenerateDivision();
                break;
        }
    }
//生成综合练习
    private void toGenerateZongHe(){
        // Every item has three terms: the first operator is drawn from all four, the second from
        // +, - and x only. The first step is computed on its own, then the second step is applied
        // to that result, except that x in second place keeps normal precedence.
        Random random=new Random();
        //获取第一第二项运算符
        int a=0,b=0,c=0;
        List<Integer>ints=new ArrayList<>();
        List<Integer>ps=new ArrayList<>();
        // Candidate dividends are 6..fanWei values divisible by 2, 3 or 5; with fanWei=30 this
        // keeps 6, 8, 9, 10, 12 and skips 7, 11, 13.
        for (int i=6;i<=fanWei;i++){
            if(i%2==0||i%3==0||i%5==0){
                Log.d("ShouyeDetailActivity","p:"+i);
                ps.add(i);
            }
        }
        int k=ps.size();
        for (int i=0;i<tiShu;i++){
            KouSuanItem item = new KouSuanItem();
            // Always three terms here, whatever xiangShu holds.
            item.setItemNumber(3);
            item.setOperatorOne(toGetOperator(true));//第一个符号
            item.setOperatorTwo( toGetOperator(false));//第二个符号
            switch (item.getOperatorOne()){
                case "+":
                    a=random.nextInt(fanWei)+0;
                    b=random.nextInt(fanWei)+0;
                    item.setAnswer(String.valueOf(a+b));
                    break;
                case "-":
                    // a is in 2..fanWei+1 and b is redrawn until b ≤ a, so a-b is never negative;
                    // the loop ends because 0 is always a possible draw.
                    a=random.nextInt(fanWei)+2;
                    boolean bo=true;
                    while(bo){
                        b=random.nextInt(fanWei)+0;
                        if(a>=b)bo=false;
                    }
                    item.setAnswer(String.valueOf(a-b));
                    break;
                case "x":
                    a=random.nextInt(fanWei)+0;
                    b=random.nextInt(fanWei)+0;
                    item.setAnswer(String.valueOf(a*b));
                    break;
                case "÷":
                    // Every divisor of p from 2 up to p itself is collected, so a÷b is whole and
                    // at least 1; for example p=12 gives 2, 3, 4, 6, 12, and b=4 gives 3.
                    int p=ps.get(random.nextInt(k));
                    for (int n=2;n<=p;n++){
                        if(p%n==0)ints.add(n);
                    }
                    a=p;
                    b=ints.get(random.nextInt(ints.size()));
                    item.setAnswer(String.valueOf(a/b));
                    // Emptied so the next division item collects only its own divisors.
                    ints.clear();
                    break;
            }
            item.setItemOne(String.valueOf(a));
            item.setItemTwo(String.valueOf(b));
            // The first step's answer, parsed back to int, is the left side of the second step.
            int aa=new Integer(item.getAnswer());
            switch (item.getOperatorTwo()){
                case "+":
                    c=random.nextInt(fanWei)+0;
                    item.setAnswer(String.valueOf(aa+c));
                    item.setItemThree(String.valueOf(c));
                    break;
                case "-":
                    // c is redrawn until c ≤ aa, so the final answer stays non-negative; drawing 0
                    // always ends the loop.
                    boolean bo=true;
                    while(bo){
                        c=random.nextInt(fanWei)+0;
                        if(aa>=c)bo=false;
                    }
                    item.setAnswer(String.valueOf(aa-c));
                    item.setItemThree(String.valueOf(c));
                    break;
                // x is applied to b and c first. After "-" a negative result is avoided by
                // rewriting the item as b x c - a: with a=5, b=3, c=4, 5-12 is negative, so the
                // item becomes 3 x 4 - 5 = 7.
                case "x":
                    c=random.nextInt(fanWei)+0;
                    item.setItemThree(String.valueOf(c));
                    if(item.getOperatorOne().equals("+"))
                        item.setAnswer(String.valueOf(a+b*c));
                    else if(item.getOperatorOne().equals("-")){
                        if(a>=b*c)
                             item.setAnswer(String.valueOf(a-b*c));
                        else
                            {item.setAnswer(String.valueOf(b*c-a));
                            item.setItemOne(String.valueOf(b));
                            item.setItemTwo(String.valueOf(c));
                            item.setItemThree(String.valueOf(a));
                            item.setOperatorOne("x");
                            item.setOperatorTwo("-");
                            }
                    }else
                        item.setAnswer(String.valueOf(aa*c));
                    break;
            }
            items.add(item);
        }
    }
    /**
     * The order of the array matters: "÷" sits at index 3, so nextInt(3) draws only indices 0..2
     * while nextInt(4) can draw any of the four.
     */
    private String toGetOperator(boolean hasChu){
        if(hasChu){
            String[]dd=new String[]{"+","-","x","÷"};
            return dd[new Random().nextInt(4)];
        }
        else{
            String[]dd=new String[]{"+","-","x","÷"};//不包含除法
            return dd[new Random().nextInt(3)];
        }
    }

    //生成加法
    private void toGenerateAdd(){
        // Type "整数" gives whole operands in 0..fanWei-1; any other value, including a missing
        // extra, gives one-decimal operands. A third operand is drawn every time but used only
        // when xiangShu is 3.
        Random random=new Random();
        for (int i=0;i<tiShu;i++){
            KouSuanItem item = new KouSuanItem();
            if("整数".equals(type)){
                int a=random.nextInt(fanWei)+0;
                int b=random.nextInt(fanWei)+0;
                int c=random.nextInt(fanWei)+0;
                item.setItemOne(String.valueOf(a));
                item.setItemTwo(String.valueOf(b));
                item.setAnswer(String.valueOf(a+b));
                item.setItemNumber(xiangShu);
                Log.d("ShouyeDetailActivity","a:"+a+",b:"+b+",c:"+c);
                if(xiangShu==3){
                    item.setItemThree(String.valueOf(c));
                    item.setAnswer(String.valueOf(a+b+c));
                }
                item.setOperatorOne("+");
                item.setOperatorTwo("+");
            }
            else{
                // nextFloat()*fanWei is in [0, fanWei), and the "0.0" format can round it up to
                // fanWei itself, for example 29.96 becomes "30.0".
                String a=Dformat.format(random.nextFloat()*fanWei);
                String b=Dformat.format(random.nextFloat()*fanWei);
                String c=Dformat.format(random.nextFloat()*fanWei);
                // Building BigDecimal from the formatted strings keeps exact one-decimal values,
                // so "12.3" + "4.5" gives 16.8 with no float rounding.
                BigDecimal ad=new BigDecimal(a);
                BigDecimal bd=new BigDecimal(b);
                BigDecimal cd=new BigDecimal(c);
                BigDecimal answer=ad.add(bd);//总
                item.setItemOne(a);
                item.setItemTwo(b);
                item.setAnswer(""+answer);
                item.setItemNumber(xiangShu);
                Log.d("ShouyeDetailActivity","a:"+a+",b:"+b+",c:"+c);
                if(xiangShu==3){
                    item.setItemThree(String.valueOf(cd));
                    item.setAnswer(""+answer.add(cd));
                }
                Log.d("ShouyeDetailActivity","answer:"+item.getAnswer());
                item.setOperatorOne("+");
                item.setOperatorTwo("+");
            }
            items.add(item);
        }

    }
    //生成乘法
    private void toGenerateMultiplication(){
        // Same operand rules as addition; integer answers reach at most (fanWei-1)^3 with three
        // terms.
        Random random=new Random();
        for (int i=0;i<tiShu;i++){
            KouSuanItem item = new KouSuanItem();
            if("整数".equals(type)){
                int a=random.nextInt(fanWei)+0;
                int b=random.nextInt(fanWei)+0;
                int c=random.nextInt(fanWei)+0;
                item.setItemOne(String.valueOf(a));
                item.setItemTwo(String.valueOf(b));
                item.setAnswer(String.valueOf(a*b));
                item.setItemNumber(xiangShu);
                Log.d("ShouyeDetailActivity","a:"+a+",b:"+b+",c:"+c);
                if(xiangShu==3){
                    item.setItemThree(String.valueOf(c));
                    item.setAnswer(String.valueOf(a*b*c));
                }
                item.setOperatorOne("x");
                item.setOperatorTwo("x");
            }
            else{
                String a=Dformat.format(random.nextFloat()*fanWei);
                String b=Dformat.format(random.nextFloat()*fanWei);
                String c=Dformat.format(random.nextFloat()*fanWei);
                BigDecimal ad=new BigDecimal(a);
                BigDecimal bd=new BigDecimal(b);
                BigDecimal cd=new BigDecimal(c);
                // BigDecimal multiplication adds scales, so answers carry extra decimals: 1.5 x
                // 2.5 = 3.75, and x 2.0 again gives 7.500.
                BigDecimal answer=ad.multiply(bd);//总
                item.setItemOne(a);
                item.setItemTwo(b);
                item.setAnswer(""+answer);
                item.setItemNumber(xiangShu);
                Log.d("ShouyeDetailActivity","a:"+a+",b:"+b+",c:"+c);
                if(xiangShu==3){
                    item.setItemThree(String.valueOf(cd));
                    item.setAnswer(""+answer.multiply(cd));
                }
                Log.d("ShouyeDetailActivity","answer:"+item.getAnswer());
                item.setOperatorOne("x");
                item.setOperatorTwo("x");
            }
            items.add(item);
        }
    }
    //生成减法
    private void toGenerateSub(){
        // The first operand is drawn once and the others are redrawn until a ≥ b+c, so no answer
        // is negative; with two terms c stays 0. For a=10, b=4, c=7 is rejected (11 > 10) while
        // b=4, c=3 is accepted, giving 3.
        Random random=new Random();
        for (int i=0;i<tiShu;i++){
            KouSuanItem item = new KouSuanItem();
            if("整数".equals(type)){
                int c=0;
                boolean bo = true;
                int b=0;
                int a=random.nextInt(fanWei);
                while (bo){
                    b=random.nextInt(fanWei)+0;
                    if(xiangShu==3)
                        c=random.nextInt(fanWei)+0;
                    if(a>=b+c)bo=false;
                }
                item.setItemOne(String.valueOf(a));
                item.setItemTwo(String.valueOf(b));
                item.setAnswer(String.valueOf(a-b));
                item.setItemNumber(xiangShu);
                Log.d("ShouyeDetailActivity","a:"+a+",b:"+b+",c:"+c);
                if(xiangShu==3){
                    item.setItemThree(String.valueOf(c));
                    item.setAnswer(String.valueOf(a-b-c));
                }
                item.setOperatorOne("-");
                item.setOperatorTwo("-");
            }
            else{
                boolean bo = true;
                float c=0,b=0;
                float a=new Float(Dformat.format(random.nextFloat()*fanWei));
                // Draws are rounded to one decimal before the check, so the operands as shown
                // never give a negative answer.
                while (bo){
                    b=new Float(Dformat.format(random.nextFloat()*fanWei));
                    if(xiangShu==3)
                        c=new Float(Dformat.format(random.nextFloat()*fanWei));
                    if(a>=b+c)bo=false;
                }

                // Formatting the float back through "0.0" recovers its one-decimal text, so
                // BigDecimal gets exactly 4.3 rather than the float's binary value.
                String aS=Dformat.format(a);
                String bS=Dformat.format(b);
                // With two terms c stays 0 and cd is 0.0, which is then not used.
                String cS=Dformat.format(c);
                BigDecimal ad=new BigDecimal(aS);
                BigDecimal bd=new BigDecimal(bS);
                BigDecimal cd=new BigDecimal(cS);
                item.setItemOne(String.valueOf(ad));
                item.setItemTwo(String.valueOf(bd));
                BigDecimal answer=ad.subtract(bd);//总
                item.setAnswer(""+answer);
                item.setItemNumber(xiangShu);
                Log.d("ShouyeDetailActivity","a:"+a+",b:"+b+",c:"+c);
                if(xiangShu==3){
                    item.setItemThree(String.valueOf(cd));
                    item.setAnswer(""+answer.subtract(cd));
                }
                item.setOperatorOne("-");
                item.setOperatorTwo("-");
            }
            items.add(item);
        }
    }
//生成除法---要检查2各数的整除
    private void toGenerateDivision(){
        Random random=new Random();
        List<Integer>ints=new ArrayList<>();
        List<Integer>ps=new ArrayList<>();
        // Each kept p is at least 6 and a multiple of 2, 3 or 5, so it splits into two factors of
        // at least 2; this lets the three-term loop below always find a valid pair.
        for (int i=6;i<=fanWei;i++){
            if(i%2==0||i%3==0||i%5==0){
                Log.d("ShouyeDetailActivity","p:"+i);
                ps.add(i);
            }
        }
        int k=ps.size();
        for (int i=0;i<tiShu;i++){
            KouSuanItem item = new KouSuanItem();
            int a=0,b=0,c=0;//b、c为除数
            int p=ps.get(random.nextInt(k));
            for (int n=2;n<=p;n++){
                if(p%n==0)ints.add(n);
            }
            Log.d("ShouyeDetailActivity","ints.size():"+ints.size());
            if(xiangShu==3){
                boolean bo=true;
                while(bo){
                  b=ints.get(random.nextInt(ints.size()));
                  c=ints.get(random.nextInt(ints.size()));
                    // For three terms, b×c must divide p, so both divisions come out whole.
                    // Example: p=12, b=2, c=3 gives 12 ÷ 2 ÷ 3 = 2.
                    if(p%(b*c)==0)bo=false;
                }
            }
            else{
                // With two terms only b is used; c is drawn but never shown.
                b=ints.get(random.nextInt(ints.size()));
                c=ints.get(random.nextInt(ints.size()));
            }
            item.setItemOne(String.valueOf(p));
            item.setItemTwo(String.valueOf(b));
            item.setAnswer(String.valueOf(p/b));
            item.setItemNumber(xiangShu);
            Log.d("ShouyeDetailActivity","a:"+p+",b:"+b+",c:"+c);
            if(xiangShu==3){
                item.setItemThree(String.valueOf(c));
                item.setAnswer(String.valueOf(p/b/c));
            }
            item.setOperatorOne("÷");
            item.setOperatorTwo("÷");
            // Emptied so each item's divisor list is built only from its own p.
            ints.clear();
            items.add(item);
        }
    }
    /**
     * Each extra falls back to the current field value (2 terms, 20 questions, range 30);
     * jinruType and action default to 0, and type is null when absent, which selects the decimal
     * branch of the generators.
     */
    private void initData() {
        Intent intent = getIntent();
        jinruType=intent.getIntExtra(Constants.JINRU_TYPE,0);
        type=intent.getStringExtra(Constants.LIAN_XI_TYPE);
        xiangShu=intent.getIntExtra(Constants.LIAN_XI_XIANG_SHU,xiangShu);
        tiShu=intent.getIntExtra(Constants.LIAN_XI_TI_SHU,tiShu);
        fanWei=intent.getIntExtra(Constants.LIAN_XI_FAN_WEI,fanWei);
        action = intent.getIntExtra("action",0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is released only if initBannerAds created one.
        thread=null;
        if (bv != null) {
            bv.destroy();
        }
    }
    //添加练习的消息队列
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    bindSoft(titleTV);
                    break;
               case 2:
                    break;
            }
        }
    };
    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, with
     * HIDE_NOT_ALWAYS as the hide flag.
     */
    private void bindSoft(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    //计算并且生成考验的题目
    class JisuanThread extends Thread{
        @Override
        public void run() {
            super.run();
            initJiruType();//初始化进入的类型
            handler.sendEmptyMessage(2);

        }
    }
    /**
     * Shared by all decimal generators; the "0.0" pattern always prints exactly one decimal digit,
     * and as a field initializer it is ready before onCreate runs.
     */
    DecimalFormat Dformat=new DecimalFormat("0.0");
    public long getStartTime() {
        return startTime;
    }

    public int getTiShu() {
        return tiShu;
    }

    /**
     * Moves the pager with animation; the page listener then updates currentPosition.
     */
    public void setPagePosition(int position){
        viewpager.setCurrentItem(position,true);
    }
}
