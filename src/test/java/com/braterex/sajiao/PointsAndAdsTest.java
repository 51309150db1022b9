/*
 * Checks under Robolectric that banner ads appear in five places while the ads preference is on
 * and in none once it is switched off, and that Utils.randomArray returns distinct, shuffled ints
 * inside its bounds. Before each test, Screens.clicksOn forces click debouncing on so that every
 * tap registers. The banner figures come from walking each screen's view tree and counting
 * UnifiedBannerView instances.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braterex.sajiao.ui.activity.KaoshiActivity;
import com.braterex.sajiao.ui.activity.ShouyeDetailActivity;
import com.braterex.sajiao.ui.activity.ShouyeMainActivity;
import com.braterex.sajiao.utils.AppUtils;
import com.braterex.sajiao.utils.SharePreUtil;
import com.braterex.sajiao.utils.Utils;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PointsAndAdsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The debouncing flag is static and shared by all listeners, so it has to be set again
        // before each test, or a click soon after an earlier one could be dropped.
        clicksOn();
    }

    @Test
    public void adsOnlyWhileSwitchedOn() {
        // The positions in the list are home, practice, exam, back dialog and two AppUtils.ads
        // calls, and each expects exactly one banner with default preferences.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), bannersOnEachPlace());
        // commit writes synchronously, so the read on the next line and the screens launched
        // afterwards already see false.
        app.getSharedPreferences("sajiao", Context.MODE_PRIVATE).edit().putBoolean("isAdsVisible", false).commit();
        assertFalse(SharePreUtil.isAdsVisible(app));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0), bannersOnEachPlace());
    }

    @Test
    public void randomArrayGivesDistinctIntsInRange() {
        Set<String> orders = new HashSet<>();
        for (int run = 0; run < 20; run++) {
            // Ten values requested from a range of exactly ten (3 to 12) must be a permutation,
            // which the sorted string below checks.
            int[] all = Utils.randomArray(3, 12, 10);
            orders.add(Arrays.toString(all));
            int[] sorted = all.clone();
            Arrays.sort(sorted);
            assertEquals("[3, 4, 5, 6, 7, 8, 9, 10, 11, 12]", Arrays.toString(sorted));
            // 50 values from the 67 in 0..66; a set of size 50 proves no value repeats.
            int[] some = Utils.randomArray(0, 66, 50);
            Set<Integer> seen = new HashSet<>();
            for (int v : some) {
                assertTrue(v >= 0 && v <= 66);
                seen.add(v);
            }
            assertEquals(50, seen.size());
        }
        // A single order across 20 runs would mean no shuffling.
        assertTrue(orders.size() > 1);
    }

    /** Banners put by: home, practice, exam, the back dialog, AppUtils.ads called twice. */
    private List<Integer> bannersOnEachPlace() {
        ShouyeMainActivity home = launch(ShouyeMainActivity.class);
        int onHome = banners(home.findViewById(R.id.ads));
        View consent = home.findViewById(R.id.privacy_confirm);
        // Consent is clicked only when its view exists, so that later taps reach the home screen's
        // own buttons.
        if (consent != null) consent.performClick();
        int practice = banners(fromDialog(home, R.id.jia_fa_lian_xi, ShouyeDetailActivity.class));
        int exam = banners(fromDialog(home, R.id.mo_ni_kao_shi, KaoshiActivity.class));
        View decor = home.getWindow().getDecorView();
        // Delayed posts get time to run first, so the baseline already includes every banner the
        // home screen adds by itself.
        idle(1000);
        int before = banners(decor);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(600);
        // The prompt is found in the home decor, so the back confirmation is drawn inside the
        // activity's own window.
        assertTrue(texts(decor).contains("确定退出吗？"));
        // Only the growth is counted: with one banner already in the decor and two after the back
        // key, back is 1.
        int back = banners(decor) - before;
        before = banners(decor);
        AppUtils.ads(home);
        AppUtils.ads(home);
        // The two calls together must add exactly one banner, so the second call adds none.
        return Arrays.asList(onHome, practice, exam, back, banners(decor) - before);
    }

    private View fromDialog(Activity home, int entry, Class<? extends Activity> screen) {
        click(home, entry);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.kai_shi_zuo_ti));
        // next asserts the recorded intent targets screen, and the screen is then started from
        // that same intent so its extras arrive.
        return start(screen, next(home, screen)).getWindow().getDecorView();
    }

    private static int banners(View v) {
        // A node counts 1 if it is a banner, plus the count of every child subtree, so nested
        // banners are counted too.
        int n = v instanceof UnifiedBannerView ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += banners(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }
}
