/*
 * Robolectric tests of the car-logo quiz: the level grid launcher, the level play screen, the
 * brand-by-country list, the detail page and paid hints. Progress passes between screens through
 * SharePreUtil, where the current position counts passed levels and points pay for hints. The 50
 * levels are cached in the CarBiao table of Utils.DAO_CONFIG, which is emptied before each test.
 * The helpers below answer a level by tapping the 16 letter tiles and read back the answer boxes.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.braterex.sajiao.bean.CarBiao;
import com.braterex.sajiao.ui.activity.CarBiaoCountryListActivity;
import com.braterex.sajiao.ui.activity.ChuangGuanListActivity;
import com.braterex.sajiao.ui.activity.ChuanguanTwoActivity;
import com.braterex.sajiao.ui.activity.HtmlDetailActivity;
import com.braterex.sajiao.ui.activity.ZhuanJifengActivity;
import com.braterex.sajiao.utils.SharePreUtil;
import com.braterex.sajiao.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarLogoTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clearLevelCache() throws Exception {
        // Runs before every test, the same as in the account tests.
        clicksOn();
        try {
            // Empties the level cache so each test starts as a first launch. A failing delete is
            // ignored, so the test still runs.
            x.getDb(Utils.DAO_CONFIG).delete(CarBiao.class);
        } catch (Exception ignored) {
        }
    }

    @Test
    public void levelGrid() throws Exception {
        ActivityController<ChuanguanTwoActivity> grid = launcher();
        ChuanguanTwoActivity a = grid.get();
        // Before the level screen has run once, the grid has nothing to show.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data).getVisibility());
        a.findViewById(R.id.start).performClick();
        setup(ChuangGuanListActivity.class, next(a, ChuangGuanListActivity.class));
        // Position 2 means levels 1 and 2 are passed and level 3 is current. The cells are
        // expected to follow that split.
        SharePreUtil.setCurrentPosition(2, app);
        grid.pause().resume();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.hava_data).getVisibility());
        assertEquals("车标大闯关", text(a, R.id.title));
        // The grid is the launcher screen, so it has no back button.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.back).getVisibility());
        List<CarBiao> levels = CarBiao.getAll();
        GridView gv = a.findViewById(R.id.gv);
        assertEquals(50, gv.getAdapter().getCount());
        View passed = gv.getAdapter().getView(0, null, gv);
        assertEquals("1、" + levels.get(0).getTitle(), text(passed, R.id.love));
        // Cell 2 is the current level and invites the player on. Cell 3 and later are locked and
        // hide their label.
        assertEquals("点击继续闯关", text(gv.getAdapter().getView(2, null, gv), R.id.love));
        View locked = gv.getAdapter().getView(3, null, gv);
        assertEquals(View.GONE, locked.findViewById(R.id.love).getVisibility());
        // A passed cell opens that brand's detail page.
        gv.performItemClick(passed, 0, 0);
        Intent page = next(a, HtmlDetailActivity.class);
        assertEquals(levels.get(0).getTitle(), page.getStringExtra("title"));
        assertEquals(levels.get(0).getDetaliUrl(), page.getStringExtra("url"));
        // A locked cell and the current cell both open the level screen instead.
        gv.performItemClick(locked, 3, 0);
        next(a, ChuangGuanListActivity.class);
        gv.performItemClick(passed, 2, 0);
        next(a, ChuangGuanListActivity.class);
    }

    @Test
    public void levelPlayRightAnswer() throws Exception {
        ActivityController<ChuangGuanListActivity> c = openLevel();
        ChuangGuanListActivity a = c.get();
        List<CarBiao> levels = CarBiao.getAll();
        assertEquals(50, levels.size());
        assertEquals("第1关", text(a, R.id.title));
        String answer = levels.get(0).getTitle();
        // One answer box is shown per character of the brand name.
        assertEquals(answer.length(), visibleBoxes(a));
        Intent page = solve(a, answer);
        // The "from" extra "chuangguan" tells the detail page it was opened from a level.
        assertEquals("chuangguan", page.getStringExtra("from"));
        assertEquals(levels.get(0).getDetaliUrl(), page.getStringExtra("url"));
        c.pause().resume();
        idle();
        assertEquals("第2关", text(a, R.id.title));
        // After the detail page, resuming moves to level 2 with the boxes emptied.
        assertEquals("", boxes(a));
        assertEquals(levels.get(1).getTitle().length(), visibleBoxes(a));
        solve(a, levels.get(1).getTitle());
        assertEquals(2, SharePreUtil.getCurrentPosition(app));
    }

    @Test
    public void lastLevelLeadsBackToAllPassedGrid() throws Exception {
        ActivityController<ChuanguanTwoActivity> grid = launcher();
        ChuanguanTwoActivity a = grid.get();
        a.findViewById(R.id.start).performClick();
        setup(ChuangGuanListActivity.class, next(a, ChuangGuanListActivity.class));
        // Position 49 means 49 levels are passed, so cell 49 holds the last, still unplayed level.
        SharePreUtil.setCurrentPosition(49, app);
        grid.pause().resume();
        idle();
        GridView gv = a.findViewById(R.id.gv);
        gv.performItemClick(null, 49, 0);
        ActivityController<ChuangGuanListActivity> last = setup(ChuangGuanListActivity.class, next(a, ChuangGuanListActivity.class));
        assertEquals("第50关", text(last.get(), R.id.title));
        String answer = CarBiao.getAll().get(49).getTitle();
        solve(last.get(), answer);
        last.pause().resume();
        // Solving level 50 sets position 50. There is no next level, so the level screen finishes
        // on resume.
        assertTrue(last.get().isFinishing());
        grid.pause().resume();
        idle();
        // The grid then shows the last cell as passed, with its number and brand.
        assertEquals("50、" + answer, text(gv.getAdapter().getView(49, null, gv), R.id.love));
    }

    @Test
    public void brandsByCountry() {
        Intent caller = new Intent(app, CarBiaoCountryListActivity.class).putExtra("country", "日本");
        CarBiaoCountryListActivity a = start(CarBiaoCountryListActivity.class, caller);
        assertEquals("日本品牌", text(a, R.id.title));
        GridView gv = a.findViewById(R.id.gv);
        // The "日本" extra limits the grid to that country's 12 brands; a brand from elsewhere must
        // not appear.
        assertEquals(12, gv.getAdapter().getCount());
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < 12; i++) all.append(text(gv.getAdapter().getView(i, null, gv), R.id.love)).append(' ');
        assertTrue(all.toString(), all.toString().contains("丰田 ") && all.toString().contains("马自达 "));
        assertFalse(all.toString().contains("荣威"));
        String first = text(gv.getAdapter().getView(0, null, gv), R.id.love);
        gv.performItemClick(null, 0, 0);
        Intent page = next(a, HtmlDetailActivity.class);
        assertEquals(first, page.getStringExtra("title"));
        // The detail URL ends with the brand name, and the page's right button is hidden when it
        // is not opened from a level.
        assertTrue(page.getStringExtra("url").endsWith(first));
        HtmlDetailActivity detail = Robolectric.buildActivity(HtmlDetailActivity.class, page).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.right_btn).getVisibility());
    }

    @Test
    public void detailFromLevel() throws Exception {
        ChuangGuanListActivity game = openLevel().get();
        Intent page = solve(game, CarBiao.getAll().get(0).getTitle());
        HtmlDetailActivity a = start(HtmlDetailActivity.class, page);
        assertEquals(page.getStringExtra("title"), text(a, R.id.title));
        // The page's WebView is added as the first child of about_webview, not declared with that
        // id itself.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.about_webview)).getChildAt(0);
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // From a level, the right button is shown and closes the page, returning to the game.
        assertEquals(View.VISIBLE, a.findViewById(R.id.right_btn).getVisibility());
        a.findViewById(R.id.right_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongAnswerAndDeleteClearTheBoxes() throws Exception {
        ChuangGuanListActivity a = openLevel().get();
        String answer = CarBiao.getAll().get(0).getTitle();
        TextView other = null;
        // Any tile whose character differs from the answer's first character makes the answer
        // wrong. The test taps it once per answer character.
        for (TextView t : tiles(a)) if (t.getText().charAt(0) != answer.charAt(0)) other = t;
        for (int i = 0; i < answer.length(); i++) other.performClick();
        idle();
        assertEquals("再试一次吧~~", alert(a));
        assertEquals(0, SharePreUtil.getCurrentPosition(app));
        // The wrong boxes are cleared after a delay that 600 ms covers, and the position stays 0.
        idle(600);
        assertEquals("", boxes(a));
        tap(a, answer.substring(0, 1));
        assertEquals(answer.substring(0, 1), boxes(a));
        // The delete button empties a partly filled answer and toasts.
        a.findViewById(R.id.delete).performClick();
        assertEquals("清除完成~", ShadowToast.getTextOfLatestToast());
        assertEquals("", boxes(a));
        solve(a, answer);
    }

    @Test
    public void progressAndCacheCarryOver() throws Exception {
        ActivityController<ChuangGuanListActivity> c = openLevel();
        List<CarBiao> levels = CarBiao.getAll();
        solve(c.get(), levels.get(0).getTitle());
        c.pause().stop().destroy();
        // A fresh level screen, with no intent, must resume at level 2 from the stored position.
        ChuangGuanListActivity again = start(ChuangGuanListActivity.class, null);
        assertEquals("第2关", text(again, R.id.title));
        List<CarBiao> cached = CarBiao.getAll();
        assertEquals(50, cached.size());
        // The cached levels keep the same 50 titles in the same order, so a level number always
        // maps to the same brand.
        for (int i = 0; i < 50; i++) assertEquals(levels.get(i).getTitle(), cached.get(i).getTitle());
        solve(again, levels.get(1).getTitle());
        assertEquals(2, SharePreUtil.getCurrentPosition(app));
    }

    @Test
    public void hintCostsTenPoints() throws Exception {
        ChuangGuanListActivity a = openLevel().get();
        String answer = CarBiao.getAll().get(0).getTitle();
        // 10 points buy exactly one hint. Confirming shows the answer and leaves 10 - 10 = 0.
        SharePreUtil.setCurrentJifeng(10, app);
        assertTrue(texts(hint(a)).contains("您当前积分是：10"));
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(answer, alert(a));
        assertEquals(0, SharePreUtil.getCurrentJifeng(app));
        click(hint(a), "确定");
        // A second hint with 0 points is refused with "积分不足~" and takes nothing.
        Dialog poor = ShadowDialog.getLatestDialog();
        assertTrue(texts(poor.getWindow().getDecorView()).contains("积分不足~"));
        click(poor, "赚积分");
        // The dialog's earn-points button leads to ZhuanJifengActivity, and the points stay at 0.
        next(a, ZhuanJifengActivity.class);
        assertEquals(0, SharePreUtil.getCurrentJifeng(app));
    }

    private ActivityController<ChuanguanTwoActivity> launcher() {
        Intent main = main(ChuanguanTwoActivity.class);
        // Exactly one activity answers the main intent: the level grid is the app's launcher.
        assertEquals(1, app.getPackageManager().queryIntentActivities(main, 0).size());
        return setup(ChuanguanTwoActivity.class, main);
    }

    private ActivityController<ChuangGuanListActivity> openLevel() {
        ChuanguanTwoActivity grid = launcher().get();
        grid.findViewById(R.id.start).performClick();
        // Taps start on the grid and builds the level screen from the intent that tap started.
        return setup(ChuangGuanListActivity.class, next(grid, ChuangGuanListActivity.class));
    }

    private Intent solve(ChuangGuanListActivity a, String answer) {
        int before = SharePreUtil.getCurrentPosition(app);
        // Taps each answer character in turn. A right answer must show "答对了" and raise the stored
        // position by one before any page opens.
        tap(a, answer);
        assertEquals("答对了", alert(a));
        assertEquals(before + 1, SharePreUtil.getCurrentPosition(app));
        // The detail page starts only after a delay that 1100 ms of clock time covers.
        idle(1100);
        Intent page = next(a, HtmlDetailActivity.class);
        assertEquals(answer, page.getStringExtra("title"));
        return page;
    }

    private View hint(ChuangGuanListActivity a) {
        click(a, R.id.right_btn);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tap(Activity a, String chars) {
        for (char ch : chars.toCharArray()) {
            TextView hit = null;
            // Takes the last tile showing this character. With no match, hit stays null and the
            // click fails the test.
            for (TextView t : tiles(a)) if (t.getText().toString().equals(String.valueOf(ch))) hit = t;
            click(hit);
        }
    }

    private static ArrayList<TextView> tiles(Activity a) {
        ArrayList<TextView> list = new ArrayList<>();
        for (int line : new int[]{R.id.line1, R.id.line2}) {
            ViewGroup g = a.findViewById(line);
            for (int i = 0; i < g.getChildCount(); i++) list.add((TextView) g.getChildAt(i));
        }
        // The letter board is two rows that together must hold exactly 16 tiles.
        assertEquals(16, list.size());
        return list;
    }

    private static String boxes(Activity a) {
        // Line breaks are removed, so the filled boxes read as one string and empty boxes read as
        // "".
        return texts(a.findViewById(R.id.daan)).replace("\n", "");
    }

    private static int visibleBoxes(Activity a) {
        ViewGroup daan = a.findViewById(R.id.daan);
        int n = 0;
        // Boxes past the answer length are hidden, so counting the visible ones gives the answer
        // length the screen set up.
        for (int i = 0; i < daan.getChildCount(); i++) if (daan.getChildAt(i).getVisibility() == View.VISIBLE) n++;
        return n;
    }
}
