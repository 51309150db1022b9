/*
 * Home screen that shows an image carousel filled from a Bmob query and a banner ad. Its tiles
 * launch the practice, exam, records, wrong-answer and parent-question screens. A practice or exam
 * tile opens a dialog whose option rows are wired by selectItem. Each option tap writes the
 * button's text into the shared fields type, xiangShu, tiShu, fanWei or operatorType, and the
 * dialog's start button copies those fields into Intent extras. Each dialog method resets its own
 * defaults when it opens and again after launching, so picks from an earlier dialog do not carry
 * over.
 */
package com.braterex.sajiao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.KousuantiBannerInfo;
import com.braterex.sajiao.ui.dialog.BackDialog;
import com.braterex.sajiao.ui.dialog.PrivacyDialog;
import com.braterex.sajiao.utils.Constants;
import com.braterex.sajiao.utils.GlideImageLoaderUtil;
import com.braterex.sajiao.utils.SharePreUtil;
import com.braterex.sajiao.utils.SharedPreferencesUtil;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShouyeMainActivity extends BaseActivity implements SplashADListener {

    @BindView(R.id.cheng_fa_lian_xi)
    RelativeLayout chengFaLianXiRL;

    @BindView(R.id.chu_fa_lian_xi)
    RelativeLayout chuFaLianXiRL;

    @BindView(R.id.jia_fa_lian_xi)
    RelativeLayout jiaFaLianXiRL;

    @BindView(R.id.jia_zhang_chu_ti)
    RelativeLayout jiaZhangChuTiRL;

    @BindView(R.id.jian_fa_lian_xi)
    RelativeLayout jianFaLianXiRL;

    @BindView(R.id.kao_shi_ji_lu)
    RelativeLayout kaoShiJiLuRL;

    @BindView(R.id.mo_ni_kao_shi)
    RelativeLayout moNiKaoShiRL;

    @BindView(R.id.right_btn)
    TextView right;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.zong_he_lian_xi)
    RelativeLayout zongHeLianXiRL;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * all is the container the banner ad view is added to. allads is hidden by the splash ad
     * callbacks.
     */
    @BindView(R.id.ads)
    RelativeLayout all;

    @BindView(R.id.allads)
    RelativeLayout allads;

    /**
     * type and operatorType hold the chosen button's text as is. xiangShu, tiShu and fanWei hold
     * that text parsed as an int. The initial values equal the practice dialog's defaults.
     */
    private String type = "整数";
    private String operatorType = "加";
    private int xiangShu = 2;
    private int tiShu = 20;
    private int fanWei = 30;
    /**
     * Records from the carousel query, in slide order, so a slide tap can look up its url and
     * title by position. Records are only ever appended here.
     */
    private ArrayList<KousuantiBannerInfo> banners = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("口算题卡");
        back.setVisibility(View.GONE);
        SharedPreferencesUtil spu = new SharedPreferencesUtil(this);
        // The privacy dialog appears whenever the preferences hold no "privacy" key.
        if (!spu.contain("privacy")) {
            new PrivacyDialog(this).showDialog();
        }
        // The carousel query finishes asynchronously. The permission check and the banner ad
        // set-up run right after it starts, without waiting for its result.
        initBanner();
        initAds();
        initBannerAds();
    }

    /**
     * The current banner ad view. It is kept so that a rebuild can remove and destroy the old
     * view, and so that onDestroy can release it.
     */
    UnifiedBannerView bv;

    /**
     * Does nothing when SharePreUtil reports ads as hidden. Otherwise an existing banner is taken
     * out of the all container and destroyed, and then a new one is created, added at full screen
     * width and loaded.
     */
    private void initBannerAds() {
        if(!SharePreUtil.isAdsVisible(this)){
            return;
        }
        if(bv!=null){
            bv.loadAD();
        }

        if (bv != null) {
            all.removeView(bv);
            bv.destroy();
        }
        // Every listener callback is empty, so a failed load or a closed ad leaves the container
        // unchanged.
        bv = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onNoAD(AdError adError) {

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
        // The view is added with its size set before loadAD, so the ad renders into a slot that is
        // already laid out.
        all.addView(bv, getUnifiedBannerLayoutParams());
        bv.loadAD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bv != null) {
            bv.destroy();
        }
    }

    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height keeps a 6.4:1 width-to-height ratio. For example, a 1080-pixel-wide screen gives
        // 1080 / 6.4 = 168.75, which rounds to a 169-pixel-high banner.
        return new RelativeLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * When either permission, phone state or external storage, is missing, both are requested with
     * request code 1. When both are granted, it only calls SharePreUtil.isAdsVisible and discards
     * the returned value.
     */
    private void initAds(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            SharePreUtil.isAdsVisible(this);
        } else{
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This runs for any request code and any grant outcome, before the result is passed on to
        // the superclass.
        SharePreUtil.isAdsVisible(this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets up the carousel and starts it before attaching the click listener. Slides advance every
     * 10*1000 = 10000 ms with a depth-page transition.
     */
    private void initBannerView(ArrayList<String> images,ArrayList<String> titles) {
        banner.setBannerStyle(5);
        banner.setImageLoader(new GlideImageLoaderUtil());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        banner.setDelayTime(10*1000);
        banner.setIndicatorGravity(7);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes banners. banners was filled from the same query list as images
                // and titles, in the same order, so slide n opens record n's url and title.
                Intent intent = new Intent(ShouyeMainActivity.this, BannerDetailActivity.class);
                intent.putExtra("path",banners.get(position).getUrl());
                intent.putExtra("title",banners.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * The five practice tiles call showTypeSelectDialog with their Constants code as jinrutype.
     * The exam tile calls showKaoshiTypeSelectDialog with the literal 6. The records,
     * parent-question and right_btn tiles start their activities directly.
     */
    @OnClick({R.id.cheng_fa_lian_xi, R.id.chu_fa_lian_xi, R.id.jia_fa_lian_xi, R.id.jia_zhang_chu_ti, R.id.jian_fa_lian_xi,
            R.id.kao_shi_ji_lu, R.id.mo_ni_kao_shi, R.id.right_btn,R.id.zong_he_lian_xi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cheng_fa_lian_xi:
                int jinrutype = Constants.CHENGFA_LIAN_XI;
                showTypeSelectDialog(jinrutype);
                break;
            case R.id.chu_fa_lian_xi:
                jinrutype = Constants.CHUFA_LIAN_XI;
                showTypeSelectDialog(jinrutype);
                break;
            case R.id.jia_fa_lian_xi:
                jinrutype = Constants.JIAFA_LIAN_XI;
                showTypeSelectDialog(jinrutype);
                break;
            case R.id.jia_zhang_chu_ti:
                Intent intent = new Intent(this, JiaZhangChuTiActivity.class);
                startActivity(intent);
                break;
            case R.id.jian_fa_lian_xi:
                jinrutype = Constants.JIANFA_LIAN_XI;
                showTypeSelectDialog(jinrutype);
                break;
            case R.id.kao_shi_ji_lu:
                intent = new Intent(this, KaoshiJiLuActivity.class);
                startActivity(intent);
                break;
            case R.id.mo_ni_kao_shi:
                jinrutype = 6;
                showKaoshiTypeSelectDialog(jinrutype);
                break;
            case R.id.right_btn:
                intent = new Intent(this, CuoTiActivity.class);
                startActivity(intent);
                break;
            case R.id.zong_he_lian_xi:
                jinrutype = Constants.ZONG_HE_LIAN_XI;
                showTypeSelectDialog(jinrutype);
                break;
        }
    }

    /**
     * Shows the practice options dialog. jinrutype is captured by the start listener and sent as
     * JINRU_TYPE. Each row is wired with dialogType 0, so a tap in the kou_suan_ti_shu row parses
     * an int into tiShu.
     */
    void showTypeSelectDialog(int jinrutype) {
        // The type and the three counts are reset so a dialog closed without starting does not
        // carry its picks over.
        type = "整数";
        xiangShu = 2;
        tiShu = 20;
        fanWei = 30;
        NiceDialog.init()
                .setLayoutId(R.layout.type_select_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        LinearLayout ll = holder.getConvertView().findViewById(R.id.kou_suan_lei_xing);
                        selectItem(ll,jinrutype,0);
                        // For ZONG_HE_LIAN_XI and CHUFA_LIAN_XI, the type row's child at index 2
                        // is made INVISIBLE. It keeps its space, so the remaining options do not
                        // shift.
                        if(jinrutype == Constants.ZONG_HE_LIAN_XI || jinrutype == Constants.CHUFA_LIAN_XI){
                            ll.getChildAt(2).setVisibility(View.INVISIBLE);
                        }
                        ll = holder.getConvertView().findViewById(R.id.kou_suan_xiang_shu);
                        selectItem(ll,jinrutype,0);
                        ll = holder.getConvertView().findViewById(R.id.kou_suan_ti_shu);
                        selectItem(ll,jinrutype,0);
                        ll = holder.getConvertView().findViewById(R.id.kou_suan_fan_wei);
                        selectItem(ll,jinrutype,0);
                        // The fields are read when start is tapped, so they hold whatever the last
                        // option taps set, or the defaults from the reset at open.
                        holder.setOnClickListener(R.id.kai_shi_zuo_ti, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent;
                                intent = new Intent(ShouyeMainActivity.this,ShouyeDetailActivity.class);
                                intent.putExtra(Constants.JINRU_TYPE,jinrutype);
                                intent.putExtra(Constants.LIAN_XI_TYPE,type);
                                intent.putExtra(Constants.LIAN_XI_XIANG_SHU,xiangShu);
                                intent.putExtra(Constants.LIAN_XI_TI_SHU,tiShu);
                                intent.putExtra(Constants.LIAN_XI_FAN_WEI,fanWei);
                                Log.d("ShouyeMainActivity","jinrutype:" + jinrutype);
                                Log.d("ShouyeMainActivity","type:" + type);
                                Log.d("ShouyeMainActivity","xiangShu:" + xiangShu);
                                Log.d("ShouyeMainActivity","tiShu:" + tiShu);
                                Log.d("ShouyeMainActivity","fanWei:" + fanWei);
                                startActivity(intent);

                                // Only the three counts are reset after launching. type is reset
                                // the next time this dialog opens.
                                xiangShu = 2;
                                tiShu = 20;
                                fanWei = 30;
                            }
                        });
                    }
                })
                .setMargin(15)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Shows the exam dialog, which has only two rows, both wired with dialogType 1. A tap in the
     * kou_suan_ti_shu row therefore stores its text in operatorType, not tiShu. operatorType is
     * sent as a String under the LIAN_XI_TI_SHU key, and fanWei under LIAN_XI_FAN_WEI.
     */
    void showKaoshiTypeSelectDialog(int jinrutype) {
        operatorType = "加";
        // This dialog starts fanWei at 50, not the practice dialog's 30. The practice dialog sets
        // it back to 30 when it opens.
        fanWei = 50;
        NiceDialog.init()
                .setLayoutId(R.layout.type_kaoshi_select_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        LinearLayout ll = holder.getConvertView().findViewById(R.id.kou_suan_ti_shu);
                        selectItem(ll,jinrutype,1);
                        ll = holder.getConvertView().findViewById(R.id.kou_suan_fan_wei);
                        selectItem(ll,jinrutype,1);
                        holder.setOnClickListener(R.id.kai_shi_zuo_ti, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent;
                                intent = new Intent(ShouyeMainActivity.this,KaoshiActivity.class);
                                intent.putExtra(Constants.LIAN_XI_TI_SHU,operatorType);
                                intent.putExtra(Constants.LIAN_XI_FAN_WEI,fanWei);
                                Log.d("ShouyeMainActivity","operatorType:" + operatorType);
                                Log.d("ShouyeMainActivity","fanWei:" + fanWei);
                                startActivity(intent);

                                // Restores the exam defaults after launch. A later practice dialog
                                // overwrites them in its own reset.
                                tiShu = 20;
                                fanWei = 50;
                            }
                        });
                    }
                })
                .setMargin(15)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Wires each child from index 1 onward as an option. Child 0 is skipped, and every later child
     * must be a Button, or the casts throw ClassCastException. A tap gives the tapped button the
     * selected background and every other button the unselected one. It then stores the button's
     * text in the field chosen by the row's id and, for kou_suan_ti_shu, by dialogType.
     */
    private void selectItem(final LinearLayout layout, int jinruType, int dialogType){
        final int size =layout.getChildCount();
        for(int i=1;i<size;i++){
            // In mixed practice the first term-count option is hidden and the rest are shown as selected
            if(jinruType == Constants.ZONG_HE_LIAN_XI){
                if(layout.getId() == R.id.kou_suan_xiang_shu){
                    if(i == 1){
                        layout.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        ((Button)layout.getChildAt(i)).setBackgroundResource(R.drawable.radius_bg_select_shui);
                    }
                }
            }
            ((Button)layout.getChildAt(i)).setOnClickListener(new Button.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The whole row is restyled on every tap, so afterwards exactly one button has
                    // the selected background.
                    for(int i=1;i<size;i++){
                        Button b = (Button) layout.getChildAt(i);
                        if(view == b){
                            b.setBackgroundResource(R.drawable.radius_bg_select_shui);
                        }else{
                            b.setBackgroundResource(R.drawable.radius_bg_unselect_shui);
                        }
                    }
                    Button b = (Button) view;
                    switch (layout.getId()){
                        case R.id.kou_suan_lei_xing:
                            type = b.getText().toString();
                            Log.d("ShouyeMainActivity","type:" + type);
                            break;
                        case R.id.kou_suan_ti_shu:
                            if(dialogType == 0){
                                // new Integer parses the label, so a label that is not a decimal
                                // integer throws NumberFormatException. For example, a button
                                // reading 50 sets tiShu to 50.
                                tiShu = new Integer(b.getText().toString());
                            }else {
                                operatorType = b.getText().toString();
                            }
                            Log.d("ShouyeMainActivity","tiShu:" + tiShu);
                            break;
                        case R.id.kou_suan_fan_wei:
                            // Same parsing for the range row. A button reading 100 sets fanWei to
                            // 100.
                            fanWei = new Integer(b.getText().toString());
                            Log.d("ShouyeMainActivity","fanWei:" + fanWei);
                            break;
                        case R.id.kou_suan_xiang_shu:
                            xiangShu = new Integer(b.getText().toString());
                            Log.d("ShouyeMainActivity","xiangShu:" + xiangShu);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Fetches up to three records with isOk set to true, newest first. On success they are
     * appended to banners and passed to the carousel. On any error the carousel is made INVISIBLE,
     * which keeps its space in the layout.
     */
    private void initBanner() {
        BmobQuery<KousuantiBannerInfo> query = new BmobQuery<KousuantiBannerInfo>();

//按照时间降序
        query.order("-createdAt");
        query.addWhereEqualTo("isOk", true);
        query.setLimit(3);
//执行查询方法
        query.findObjects(new FindListener<KousuantiBannerInfo>() {

            @Override
            public void done(List<KousuantiBannerInfo> object, BmobException e) {
                if (e == null) {
                    banners.addAll(object);
                    ArrayList<String> images = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    for (KousuantiBannerInfo banner: object) {
                        // getUrl is called on each record's image directly, so every returned
                        // record needs an image. Its url becomes the slide at the same index as
                        // its title.
                        images.add(banner.getImage().getUrl());
                        titles.add(banner.getTitle());
                    }
                    initBannerView(images,titles);
                } else {
                    banner.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume and pause calls to MobclickAgent are paired, so the analytics session for
        // this screen opens and closes with it.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onADDismissed() {
        // A dismissed splash ad and a failed one both hide the allads container. The other splash
        // callbacks do nothing.
        allads.setVisibility(View.GONE);
    }

    @Override
    public void onNoAD(AdError adError) {
        allads.setVisibility(View.GONE);
        Log.d("ShouyeMainActivity", adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows a BackDialog confirmation and consumes the event, so the activity
        // does not finish here. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            new BackDialog(this).showDialog("确定退出吗？");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getContentViewRes() {
        // The layout resource for this screen. The @BindView ids above are looked up in it.
        return R.layout.actvity_kou_suan;
    }
}
