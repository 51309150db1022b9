/*
 * Picks random text and background colours from fixed resource lists, and puts an ad banner on an
 * activity. ads works on the activity's android.R.id.content FrameLayout. It finds any earlier
 * banner by its "ads" tag, removes and destroys it, then adds a new banner as wide as the screen
 * along the bottom and starts loading it.
 */
package com.braterex.sajiao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.braterex.sajiao.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Random;

public class AppUtils {

    /**
     * Dark text colours; each stays readable on every background of getRandomTitleBGColor.
     */
    private static final int[] FONT_COLORS = {
            R.color.font_1, R.color.font_2, R.color.font_3, R.color.font_4
    };

    /**
     * Light backgrounds for the question text.
     */
    private static final int[] TITLE_BGS = {
            R.color.bg_1, R.color.bg_2, R.color.bg_3, R.color.bg_4
    };

    /**
     * A new Random is made on each call. nextInt(4) gives an index from 0 to 3, so each of the
     * four colours is equally likely.
     */
    public static int getRandomFontColor() {
        return FONT_COLORS[new Random().nextInt(FONT_COLORS.length)];
    }

    /**
     * Drawn the same way as getRandomFontColor but independently, so the background index need not
     * equal the font index.
     */
    public static int getRandomTitleBGColor() {
        return TITLE_BGS[new Random().nextInt(TITLE_BGS.length)];
    }

    /**
     * Puts an ad banner across the bottom of the activity, replacing the one placed before. Does
     * nothing when ads are turned off in preferences.
     */
    public static void ads(Context context) {
        // The stored flag defaults to true, so banners appear until something stores false.
        if (!SharePreUtil.isAdsVisible(context)) {
            return;
        }
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The tag set below is how a later call finds this banner. Without the removal, each call
        // would stack one more banner over the last.
        View old = content.findViewWithTag("ads");
        if (old != null) {
            content.removeView(old);
            ((UnifiedBannerView) old).destroy();
        }
        UnifiedBannerView bv = new UnifiedBannerView(activity, "YOUR_APP_ID", "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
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
        bv.setTag("ads");
        // 与其他广告位相同：屏幕宽，宽高比 6.4:1
        Point screenSize = new Point();
        // The width is in pixels. For example, 1080 gives a height of Math.round(1080 / 6.4f) =
        // Math.round(168.75) = 169.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        content.addView(bv, new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f), Gravity.BOTTOM));
        // The ad request starts only after the banner is in the layout with its final size.
        bv.loadAD();
    }
}
