/*
 * Shows a delayed exit-confirmation dialog for an Activity, with an optional banner ad. showDialog
 * posts a message to the handler, and the handler builds a new DialogPlus from the dialog_back
 * layout, fills in the text and wires the cancel and ok buttons. The handler then calls initAds to
 * place a banner in the ads container. The bannerView field is shared by initAds and both button
 * handlers, and whichever one runs destroys the current banner. Only ok finishes the host
 * Activity.
 */
package com.braterex.sajiao.ui.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braterex.sajiao.R;
import com.braterex.sajiao.utils.SharePreUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BackDialog {
    private Activity context;

    public BackDialog(Activity context) {
        this.context = context;
    }

    /**
     * The dialog appears about 500 ms after this call. content travels as the message's obj,
     * which handleMessage casts back to a String.
     */
    public void showDialog(String content) {
        // obtainMessage ties the message to this handler, so handleMessage receives it after the
        // delay.
        Message message = handler.obtainMessage();
        message.obj = content;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Handler() with no Looper binds to the constructing thread's Looper, so a BackDialog must be
     * created on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            super.handleMessage(msg);
            // Each message builds a fresh dialog, so two quick showDialog calls produce two
            // stacked dialogs.
            final DialogPlus dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(R.layout.dialog_back))
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setExpanded(false)
                    .create();
            dialog.show();

            // The ids content, ads, cancel and ok must exist in dialog_back, or these lookups
            // return null and the casts or calls that follow fail.
            TextView textView = (TextView) (dialog.findViewById(R.id.content));
            textView.setText(content);
            RelativeLayout relativeLayout = (RelativeLayout) (dialog.findViewById(R.id.ads));
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes only the dialog and releases the banner, leaving the Activity
                    // running.
                    dialog.dismiss();
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Ok both closes the dialog and ends the host Activity.
                    context.finish();
                    if (bannerView != null) {
                        bannerView.destroy();
                    }

                }
            });
            // Runs after the buttons are wired, so an early return for hidden ads still leaves a
            // working dialog.
            initAds(relativeLayout);
        }
    };

    /**
     * Holds the most recently created banner, or null before the first one is made when ads are
     * visible.
     */
    UnifiedBannerView bannerView;

    private void initAds(RelativeLayout insertAds) {
        // The ads flag from SharePreUtil gates everything below, so no banner is created or
        // destroyed while ads are off.
        if (!SharePreUtil.isAdsVisible(context)) {
            return;
        }
        if (bannerView != null) {
            //重新加载广告
            bannerView.loadAD();
        }
        //移除广告栏
        if (bannerView != null) {
            // A banner left from an earlier showing is removed and destroyed before a replacement
            // is made, so only one live banner is held at a time.
            insertAds.removeView(bannerView);
            bannerView.destroy();
        }
        // Every listener callback is empty, so a failed or missing ad simply leaves the container
        // without content.
        bannerView = new UnifiedBannerView(context, "YOUR_APP_ID", "YOUR_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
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
        // The banner is attached with its size set before loadAD is requested.
        insertAds.addView(bannerView, getUnifiedBannerLayoutParams());
        bannerView.loadAD();
    }

    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is width divided by 6.4. On a 1080 px wide screen, 1080 / 6.4 = 168.75, which
        // rounds to 169 px.
        return new RelativeLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }
}
