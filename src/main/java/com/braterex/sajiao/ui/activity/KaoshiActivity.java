/*
 * Runs a timed arithmetic test. It reads the operation type and number range from the launching
 * Intent, fills items with tiShu randomly generated questions, and shows them as swipeable cards
 * in a ViewPager. Each page change redraws the question label and the counter, and creation also
 * starts a 30-minute countdown and an optional banner ad. Submitting counts the items whose
 * isFinish is false, asks for confirmation, and then passes the elapsed time and the whole items
 * list to KaoShiResultActivity.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KaoshiItem;
import com.braterex.sajiao.card.CardPagerAdapter;
import com.braterex.sajiao.card.ShadowTransformer;
import com.braterex.sajiao.ui.dialog.BackDialog;
import com.braterex.sajiao.utils.AppUtils;
import com.braterex.sajiao.utils.Constants;
import com.braterex.sajiao.utils.SharePreUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Random;

/**
 * Listens to its own ViewPager so that each selected card updates the question label and the "第 n
 * 题" title.
 */
public class KaoshiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Operation key that initJiruType switches on: 加, 减, 乘, 除 or 综合. initData replaces this
     * default with the Intent value.
     */
    private String tiType = "加";
    /**
     * Exclusive upper bound for random operands, since nextInt(fanWei) yields 0..fanWei-1, so it
     * must be positive. Division and mixed questions also need it to be at least 6 so that there
     * are any dividends.
     */
    private int fanWei = 20;
    /**
     * Number of questions generated for each test.
     */
    private int tiShu = 50;
    /**
     * Terms per question for the single-operation generators: 2 gives a op b, and 3 adds a third
     * term c.
     */
    private int xiangShu = 2;
    /**
     * Questions shared by the generators, the card adapter, the page-change handler, the submit
     * dialog and the result screen; list indices match ViewPager positions.
     */
    private ArrayList<KaoshiItem> items = new ArrayList<>();
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Creation time in epoch milliseconds, used to compute the time spent when the test is
     * submitted.
     */
    private long enterTime = 0;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.jiaojuan)
    Button jiaojuan;
    @BindView(R.id.count_timer)
    CountdownView countTimer;
    @BindView(R.id.ads)
    RelativeLayout all;
    /**
     * Current banner view, replaced in initBannerAds and destroyed in onDestroy.
     */
    UnifiedBannerView bv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded first so that the elapsed time covers the whole session.
        enterTime = System.currentTimeMillis();
        // Order matters: the Intent values must be read before generating, and items must be
        // filled before the adapter and the first card's text are built.
        initData();
        initJiruType();
        initView();
        initFirst();
        title.setText("第 1 题");
        subTitle.setText("共"+tiShu+"题");
        // 30 × 60 × 1000 = 1,800,000 ms, which is a 30-minute countdown.
        countTimer.start(30 * 60 * 1000);
        initBannerAds();
    }

    private void initBannerAds() {
        // A banner is shown only when the stored ad preference allows it.
        if (SharePreUtil.isAdsVisible(this)){
            if (bv!=null){
                bv.loadAD();
            }

            // Removes and destroys any earlier banner before building a new one, so at most one is
            // attached to the container.
            if (bv!=null){
                all.removeView(bv);
                bv.destroy();
            }

            bv = new UnifiedBannerView(this, "YOUR_APP_ID",
                    "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {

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
                public void onADClicked() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpenOverlay() {

                }

                @Override
                public void onADCloseOverlay() {

                }
            });
            // Attaches the banner at full screen width with a 6.4:1 aspect ratio, then requests
            // the ad.
            all.addView(bv,getUnifiedBannerLayoutParams());
            bv.loadAD();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner if one was created.
        if (bv!=null){
            bv.destroy();
        }
    }

    /**
     * Width equals the display width and height is width / 6.4; for example, 1080 px wide gives
     * Math.round(168.75) = 169 px.
     */
    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point windowSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        return new RelativeLayout.LayoutParams(windowSize.x, Math.round(windowSize.x / 6.4F));
    }

    private void initView() {

        // The adapter receives the same items list, so question generation must finish before
        // this.
        mCardAdapter = new CardPagerAdapter(items,this);

        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(true, mCardShadowTransformer);
        mCardShadowTransformer.enableScaling(true);
        // Keeps up to three pages on each side of the current one instantiated.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and switching on a null String in
        // initJiruType throws NullPointerException.
        tiType = intent.getStringExtra(Constants.LIAN_XI_TI_SHU);
        // fanWei keeps its default of 20 when this extra is absent.
        fanWei = intent.getIntExtra(Constants.LIAN_XI_FAN_WEI, fanWei);
        Log.d("KaoshiActivity", "tiType:" + tiType+","+"fanWei:"+fanWei);
    }

    private void initJiruType() {

        // Dispatches to one generator; a value that matches no case generates nothing and leaves
        // items empty.
        switch (tiType){
            case "加":
                toGenerateAdd();
                break;
            case "减" :
                toGenerateSub();
                break;
            case "乘":
                toGenerateMultiplication();
                break;
            case "除":
                toGenerateDivision();
                break;
            case "综合":
                toGenerateZongHe();
                break;
        }
    }

    /**
     * Builds three-term questions with mixed operators. The first operator can be any of four and
     * the second only +, - or x, and the stored answer follows normal operator precedence.
     */
    private void toGenerateZongHe() {
        Random random = new Random();

        // Same dividend pool as toGenerateDivision: integers 6..fanWei divisible by 2, 3 or 5.
        // With fanWei 20 that is 6, 8, 9, 10, 12, 14, 15, 16, 18, 20. This needs fanWei ≥ 6,
        // because nextInt(0) throws.
        ArrayList<Integer> divisors = new ArrayList<>();
        ArrayList<Integer> dividends = new ArrayList<>();
        for (int i = 6;i<=fanWei;i++){
            if (i%2==0 || i%3==0 || i%5==0){
                Log.d("ShouyeDetailActivity", "p:" + i);
                dividends.add(i);
            }
        }
        int size = dividends.size();
        for (int i = 0;i<tiShu;i++){
            KaoshiItem kaoshiItem = new KaoshiItem();

            int a = 0;
            int b = 0;
            kaoshiItem.setItemNumber(3);
            String operator = toGetOperator(true);
            String operator1 = toGetOperator(false);
            kaoshiItem.setOperatorOne(operator);
            kaoshiItem.setOperatorTwo(operator1);
            switch (kaoshiItem.getOperatorOne()){
                case "+":
                    a = random.nextInt(fanWei);
                    b = random.nextInt(fanWei);
                    kaoshiItem.setAnswer(String.valueOf(a + b));
                    break;
                case "-":
                    // a is in 2..fanWei+1, and b is redrawn until b ≤ a so that a-b is not
                    // negative. The loop ends because nextInt can draw 0.
                    a = random.nextInt(fanWei)+2;
                    while (true){
                        b = random.nextInt(fanWei);
                        if (a>=b){
                            break;
                        }
                    }
                    kaoshiItem.setAnswer(String.valueOf(a-b));
                    break;
                case "x":
                    a = random.nextInt(fanWei);
                    b = random.nextInt(fanWei);
                    kaoshiItem.setAnswer(String.valueOf(a*b));
                    break;
                case "÷":{
                    // Picks a dividend and collects every divisor from 2 up to a itself, so a/b is
                    // exact; for example, a = 12 gives 2, 3, 4, 6, 12. The shared list is cleared
                    // afterwards for the next question.
                    a = dividends.get(random.nextInt(size));
                    for (int i1 = 2;i1<=a;i1++){
                        if (a%i1==0){
                            divisors.add(i1);
                        }
                    }
                    b = divisors.get(random.nextInt(divisors.size()));
                    kaoshiItem.setAnswer(String.valueOf(a/b));
                    divisors.clear();
                }
                    break;
            }
            kaoshiItem.setItemOne(String.valueOf(a));
            kaoshiItem.setItemTwo(String.valueOf(b));
            // Parses the first-step result back to an integer so it can be combined with the third
            // term.
            Integer answer = new Integer(kaoshiItem.getAnswer());
            // The second operator is only +, - or x; + and - apply left to right to the first
            // result.
            switch (kaoshiItem.getOperatorTwo()){
                case "+":
                    int c2 = random.nextInt(fanWei);
                    kaoshiItem.setAnswer(String.valueOf(answer+c2));
                    kaoshiItem.setItemThree(String.valueOf(c2));
                    break;
                case "-" :
                    int c3;
                    while (true){
                        c3 = random.nextInt(fanWei);
                        // Redraws until c3 ≤ answer so the total stays non-negative; the loop ends
                        // because 0 can be drawn.
                        if (answer>=c3){
                            break;
                        }
                    }
                    kaoshiItem.setAnswer(String.valueOf(answer-c3));
                    kaoshiItem.setItemThree(String.valueOf(c3));
                    break;
                case "x":
                    int c4 = random.nextInt(fanWei);
                    kaoshiItem.setItemThree(String.valueOf(c4));
                    // Multiplication binds tighter, so after + the answer is a+b·c4 rather than
                    // (a+b)·c4; for example, 2+3x4 gives 14.
                    if (kaoshiItem.getOperatorOne().equals("+")){
                        kaoshiItem.setAnswer(String.valueOf(a+b*c4));
                    }else if (kaoshiItem.getOperatorOne().equals("-")){
                        int product = b * c4;
                        // If a - b·c4 would be negative, the question is rewritten as b x c4 - a.
                        // For example, a = 3, b = 4, c4 = 5 becomes 4x5-3 with answer 17.
                        if (a>=product){
                            kaoshiItem.setAnswer(String.valueOf(a-product));
                        }else {
                            kaoshiItem.setAnswer(String.valueOf(product-a));
                            kaoshiItem.setItemOne(String.valueOf(b));
                            kaoshiItem.setItemTwo(String.valueOf(c4));
                            kaoshiItem.setItemThree(String.valueOf(a));
                            kaoshiItem.setOperatorOne("x");
                            kaoshiItem.setOperatorTwo("-");
                        }
                    }else {
                        // After x or ÷ the left-to-right product equals the precedence result,
                        // e.g. 12÷3x5 = 4·5 = 20.
                        kaoshiItem.setAnswer(String.valueOf(answer*c4));
                    }
                    break;
            }
            items.add(kaoshiItem);
        }
    }

    /**
     * Draws index 0-3 for the first operator and 0-2 for the second, so the second operator is
     * never ÷.
     */
    private String toGetOperator(boolean isFirst){
        if (isFirst){
            String[] operates = {"+", "-", "x", "÷"};
            int i = new Random().nextInt(4);
            return operates[i];
        }else {
            String[] operates = {"+", "-", "x", "÷"};
            int i = new Random().nextInt(3);
            return operates[i];
        }
    }

    /**
     * Two terms give a+b, and with xiangShu 3 the answer becomes a+b+c. c is drawn and logged
     * either way but is stored only for three terms.
     */
    private void toGenerateAdd() {
        Random random = new Random();
        for (int i = 0;i<tiShu;i++){
            KaoshiItem kaoshiItem = new KaoshiItem();

            int a = random.nextInt(fanWei); //加数
            int b = random.nextInt(fanWei); //加数
            int c = random.nextInt(fanWei); //加数
            kaoshiItem.setItemOne(String.valueOf(a));
            kaoshiItem.setItemTwo(String.valueOf(b));
            kaoshiItem.setAnswer(String.valueOf(a + b));
            kaoshiItem.setItemNumber(xiangShu);
            Log.d("ShouyeDetailActivity", "a:" + a + "," + "b:" + b + ","+"c:"+c);

            if (xiangShu==3){
                kaoshiItem.setItemThree(String.valueOf(c));
                kaoshiItem.setAnswer(String.valueOf(a + b+c));
            }
            kaoshiItem.setOperatorOne("+");
            kaoshiItem.setOperatorTwo("+");

            items.add(kaoshiItem);
        }
    }

    /**
     * Same pattern as toGenerateAdd but with products; any operand can be 0, which makes the
     * answer 0.
     */
    private void toGenerateMultiplication() {
        Random random = new Random();
        for (int i = 0;i<tiShu;i++){
            KaoshiItem kaoshiItem = new KaoshiItem();

            int a = random.nextInt(fanWei); //乘数
            int b = random.nextInt(fanWei); //乘数
            int c = random.nextInt(fanWei); //乘数
            kaoshiItem.setItemOne(String.valueOf(a));
            kaoshiItem.setItemTwo(String.valueOf(b));
            kaoshiItem.setAnswer(String.valueOf(a * b));
            kaoshiItem.setItemNumber(xiangShu);
            Log.d("ShouyeDetailActivity", "a:" + a + ","+"b:"+b+","+"c:"+c);

            if (xiangShu==3){
                kaoshiItem.setItemThree(String.valueOf(c));
                kaoshiItem.setAnswer(String.valueOf(a * b * c));
            }
            kaoshiItem.setOperatorOne("x");
            kaoshiItem.setOperatorTwo("x");

            items.add(kaoshiItem);
        }
    }

    private void toGenerateSub() {
        Random random = new Random();
        for (int i = 0;i<tiShu;i++){
            KaoshiItem kaoshiItem = new KaoshiItem();

            int a = random.nextInt(fanWei); //被减数
            int b = 0; //减数
            int c = 0; //减数
            // Redraws b (and c for three terms) until b+c ≤ a, so the answer is not negative. For
            // example, with a = 7, b = 9 is rejected and b = 4 gives 3.
            while (true){
                b = random.nextInt(fanWei);
                if (xiangShu==3) {
                    c = random.nextInt(fanWei);
                }
                if (a>=b+c){
                    break;
                }
            }
            kaoshiItem.setItemOne(String.valueOf(a));
            kaoshiItem.setItemTwo(String.valueOf(b));
            kaoshiItem.setAnswer(String.valueOf(a - b));
            kaoshiItem.setItemNumber(xiangShu);
            Log.d("ShouyeDetailActivity", "a:" + a + ","+"b:"+b+","+"c:"+c);

            if (xiangShu==3){
                kaoshiItem.setItemThree(String.valueOf(c));
                kaoshiItem.setAnswer(String.valueOf(a - b-c));
            }
            kaoshiItem.setOperatorOne("-");
            kaoshiItem.setOperatorTwo("-");

            items.add(kaoshiItem);
        }
    }

    /**
     * Division questions over the dividend pool; each divisor comes from a's own divisors, so the
     * two-term answer a/b is exact.
     */
    private void toGenerateDivision() {
        Random random = new Random();

        ArrayList<Integer> divisors = new ArrayList<>();
        ArrayList<Integer> dividends = new ArrayList<>();
        for (int i = 6;i<=fanWei;i++){
            if (i%2==0 || i%3==0 || i%5==0){
                Log.d("ShouyeDetailActivity", "p:" + i);
                dividends.add(i);
            }
        }
        int size = dividends.size();
        for (int i = 0;i<tiShu;i++){
            KaoshiItem kaoshiItem = new KaoshiItem();

            int a = dividends.get(random.nextInt(size));
            for (int i1 = 2;i1<=a;i1++){
                if (a%i1==0){
                    divisors.add(i1);
                }
            }
            Log.d("ShouyeDetailActivity", "ints.size():" + divisors.size());
            int b = 0; //除数
            int c = 0; //除数
            // For three terms, b and c are redrawn until they differ and their product is at most
            // a.
            if (xiangShu==3){
                while (true){
                    b = divisors.get(random.nextInt(divisors.size()));
                    c = divisors.get(random.nextInt(divisors.size()));
                    if (a>=b*c && b!=c){
                        break;
                    }
                }
            }else {
                // c is drawn here but used only when xiangShu is 3.
                b = divisors.get(random.nextInt(divisors.size()));
                c = divisors.get(random.nextInt(divisors.size()));
            }
            kaoshiItem.setItemOne(String.valueOf(a));
            kaoshiItem.setItemTwo(String.valueOf(b));
            kaoshiItem.setAnswer(String.valueOf(a / b));
            kaoshiItem.setItemNumber(xiangShu);
            Log.d("ShouyeDetailActivity", "a:" + a + ","+"b:"+b+","+"c:"+c);

            if (xiangShu==3){
                kaoshiItem.setItemThree(String.valueOf(c));
                kaoshiItem.setAnswer(String.valueOf(a / b / c));
            }
            kaoshiItem.setOperatorOne("÷");
            kaoshiItem.setOperatorTwo("÷");

            // Cleared so that the next question's divisors are not mixed with these.
            divisors.clear();
            items.add(kaoshiItem);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Renders the selected question as, e.g., "3+4= ? " or "2+3x4= ? " and gives the label random
     * font and background colours. It also shows the 1-based number; for example, position 4 gives
     * 第 5 题.
     */
    @Override
    public void onPageSelected(int position) {
        KaoshiItem kaoshiItem = items.get(position);
        StringBuilder sb = new StringBuilder();
        if (kaoshiItem.getItemNumber()==3){
            sb.append(kaoshiItem.getItemOne());
            sb.append(kaoshiItem.getOperatorOne());
            sb.append(kaoshiItem.getItemTwo());
            sb.append(kaoshiItem.getOperatorTwo());
            sb.append(kaoshiItem.getItemThree());
            sb.append("=");
            sb.append(" ? ");
        }else {
            sb.append(kaoshiItem.getItemOne());
            sb.append(kaoshiItem.getOperatorOne());
            sb.append(kaoshiItem.getItemTwo());
            sb.append("=");
            sb.append(" ? ");
        }
        name.setText(sb.toString());
        name.setTextColor(getResources().getColor(AppUtils.getRandomFontColor()));
        name.setBackgroundResource(AppUtils.getRandomTitleBGColor());
        title.setText("第 "+ (position+1) +" 题");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_kaoshi;
    }

    /**
     * Draws card 0 the same way onPageSelected does, because that callback runs on page changes;
     * the title is set in onCreate. items.get(0) throws IndexOutOfBoundsException if no questions
     * were generated.
     */
    void initFirst(){

        KaoshiItem kaoshiItem = items.get(0);
        StringBuilder sb = new StringBuilder();

        if (kaoshiItem.getItemNumber()==3){
            sb.append(kaoshiItem.getItemOne());
            sb.append(kaoshiItem.getOperatorOne());
            sb.append(kaoshiItem.getItemTwo());
            sb.append(kaoshiItem.getOperatorTwo());
            sb.append(kaoshiItem.getItemThree());
            sb.append("=");
            sb.append(" ? ");
        }else {
            sb.append(kaoshiItem.getItemOne());
            sb.append(kaoshiItem.getOperatorOne());
            sb.append(kaoshiItem.getItemTwo());
            sb.append("=");
            sb.append(" ? ");
        }

        name.setText(sb.toString());
        name.setTextColor(getResources().getColor(AppUtils.getRandomFontColor()));
        name.setBackgroundResource(AppUtils.getRandomTitleBGColor());
    }

    /**
     * Back asks for confirmation, and jiaojuan opens the submit dialog.
     */
    @OnClick({R.id.back, R.id.jiaojuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.jiaojuan:
                showJiaoJuanDialog();
                break;
        }
    }

    /**
     * Counts every unfinished item but lists only the first five numbers, joined by "/". For
     * example, unfinished 2, 5, 7 gives "2/5/7/", which substring trims to "2/5/7". The trim works
     * because count > 0 means at least one number was appended.
     */
    private boolean showJiaoJuanDialog() {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = 0;i<items.size();i++){
            KaoshiItem kaoshiItem = items.get(i);
            if (!kaoshiItem.isFinish()){
                count++;
                if (count<6){
                    sb.append(i+1);
                    sb.append("/");
                }
            }
        }
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        if (count>0){
            pDialog.setContentText("第"+sb.toString().substring(0,sb.toString().length() - 1)+"等共"+count+"题没做！确定交卷吗？");
            // A cancel button for going back to the test is added only when questions are
            // unfinished.
            pDialog.setCancelButton("继续做", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
        }else {
            pDialog.setContentText("确定交卷吗 ？");
        }

        pDialog.show();
        // Set after show(); confirming closes the dialog and opens the results.
        pDialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                long elapsed = System.currentTimeMillis() - enterTime;
                // Minutes are taken modulo one hour and seconds modulo one minute; for example,
                // 125,000 ms gives 2 min 5 s.
                long minutes = elapsed % (1000*60*60) / (1000*60);
                long seconds = elapsed % (1000*60) /(1000);
                showResult(minutes,seconds);
            }
        });
        return true;
    }

    /**
     * Passes the time and the items list to the result screen, since KaoshiItem is Parcelable for
     * this call. It then finishes so that back does not return to the test.
     */
    private void showResult(long minutes,long seconds) {
        Intent intent = new Intent(this, KaoShiResultActivity.class);
        intent.putExtra("minutes",minutes);
        intent.putExtra("seconds",seconds);
        intent.putParcelableArrayListExtra("infos",items);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed to the same confirmation as the on-screen
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows BackDialog's confirmation with the unsubmitted-test warning rather than finishing
     * directly.
     */
    void goBack(){
        new BackDialog(this).showDialog("还没有交卷，确定离开吗？");
    }


}
