// Stand-in for the ad SDK's banner view (com.qq.e). There is no ad network here: the view stays
// empty and loadAD reports onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(new AdError("No ad network in this build"));
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
