/*
 * Covers the home screen and the practice sheets under Robolectric. On the home screen it tests
 * privacy consent on launch, the banners and back-key exit. For practice it tests the settings
 * dialog that opens ShouyeDetailActivity, generated question shapes and non-negative results for
 * each operator, and answer checking. It also covers adding to the wrong-answer book, leaving with
 * open questions, and parent-set questions with their refusal rules. solve walks every page of a
 * sheet, answers each open question with eval's value and checks that the page locks and the pager
 * advances. It is used both to finish sheets and to collect question text. The wrong-answer table
 * is emptied before each test.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braterex.sajiao.bean.KouSuanItem;
import com.braterex.sajiao.ui.activity.BannerDetailActivity;
import com.braterex.sajiao.ui.activity.JiaZhangChuTiActivity;
import com.braterex.sajiao.ui.activity.PrivacyDetailActivity;
import com.braterex.sajiao.ui.activity.ShouyeDetailActivity;
import com.braterex.sajiao.ui.activity.ShouyeMainActivity;
import com.braterex.sajiao.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Home and consent, practice and parent-set questions, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeAndPracticeTest {

    @Before
    public void clearWrongBook() throws Exception {
        clicksOn();
        try {
            x.getDb(Utils.DAO_CONFIG).delete(KouSuanItem.class);
        } catch (Throwable ignored) {
        }
    }

    @Test
    public void homeConsentBannersAndBack() throws Exception {
        // The launcher intent is resolved from the manifest, so this also checks that
        // ShouyeMainActivity is declared as the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent launch = null;
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (r.activityInfo.name.equals(ShouyeMainActivity.class.getName())) {
                launch = new Intent(main).setClassName(r.activityInfo.packageName, r.activityInfo.name);
            }
        }
        ShouyeMainActivity refused = start(ShouyeMainActivity.class, launch);
        assertEquals("口算题卡", text(refused, R.id.title));
        click(refused.findViewById(R.id.privacy_not_confirm));
        // Refusing consent closes the app.
        assertTrue(refused.isFinishing());

        // Consent was refused, not stored, so the next launch shows it again.
        ShouyeMainActivity home = start(ShouyeMainActivity.class, launch);
        TextView privacy = home.findViewById(R.id.privacy_content);
        Spanned spanned = (Spanned) privacy.getText();
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("<<用户协议与隐私政策>>",
                spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        // The link span in the consent text opens the privacy page, which loads a bundled asset.
        link.onClick(privacy);
        PrivacyDetailActivity detail = start(PrivacyDetailActivity.class, next(home, PrivacyDetailActivity.class));
        assertEquals("file:///android_asset/privacy.html", shadowOf(find(detail.getWindow().getDecorView(),
                WebView.class)).getLastLoadedUrl());
        // Opening the asset fails if the file is not packaged.
        detail.getAssets().open("privacy.html").close();
        click(home.findViewById(R.id.privacy_confirm));

        home = start(ShouyeMainActivity.class, launch);
        // After consent is confirmed, a fresh launch no longer shows the consent text.
        assertNull(home.findViewById(R.id.privacy_content));
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        Set<String> titles = new HashSet<>();
        // The banner's titles are gathered over all three pages, since one page may not hold every
        // title view.
        for (int i = 0; i < 3; i++) {
            banners.setCurrentItem(i, false);
            idle();
            titles.addAll(List.of(texts(banners).split("\n")));
        }
        assertEquals(Set.of("模拟考试：30分钟50道题", "车标问问：不认识的车标问大家", "车标大闯关：认识世界汽车品牌"), titles);
        banners.setCurrentItem(0, false);
        idle();
        // The clickable banner item is the title's parent; it opens the detail screen with a page
        // URL and the banner title.
        click((View) byText(banners, "模拟考试：30分钟50道题").getParent());
        Intent banner = next(home, BannerDetailActivity.class);
        assertEquals("https://baike.baidu.com/item/四则运算", banner.getStringExtra("path"));
        assertEquals("模拟考试：30分钟50道题", text(start(BannerDetailActivity.class, banner), R.id.title));

        // The back key leads to an exit prompt instead of closing at once, and OK then closes.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(600);
        assertEquals("确定退出吗？", text(home, R.id.content));
        click(home.findViewById(R.id.ok));
        assertTrue(home.isFinishing());
    }

    @Test
    public void practiceFromSettingsDialogToFinishDialog() {
        ShouyeMainActivity home = home();
        click(home.findViewById(R.id.jia_fa_lian_xi));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 10 questions, 3 terms, range 10: every question is three single-digit sums.
        click(byText(dialog.findViewById(R.id.kou_suan_ti_shu), "10"));
        click(byText(dialog.findViewById(R.id.kou_suan_xiang_shu), "3"));
        click(byText(dialog.findViewById(R.id.kou_suan_fan_wei), "10"));
        click(dialog.findViewById(R.id.kai_shi_zuo_ti));
        ShouyeDetailActivity sheet = start(ShouyeDetailActivity.class, next(home, ShouyeDetailActivity.class));
        assertEquals("加法练习", text(sheet, R.id.title));
        for (String q : solve(sheet)) {
            assertTrue(q, q.matches("\\d\\+\\d\\+\\d="));
        }
        // Answering the last question right shows the correct toast and then the finish dialog
        // with count and time.
        assertEquals("答案正确", ShadowToast.getTextOfLatestToast());
        String finish = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(finish, finish.contains("题数:10题\n") && finish.matches("(?s).*耗时:\\d+分钟\\d+秒\n.*"));
        click(home.findViewById(R.id.jia_fa_lian_xi));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing decimal and closing the dialog must not carry over: the next practice started
        // from another dialog gets the integer type.
        click(byText(dialog.findViewById(R.id.kou_suan_lei_xing), "小数"));
        click(dialog.findViewById(R.id.close));
        click(home.findViewById(R.id.jian_fa_lian_xi));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.kai_shi_zuo_ti));
        assertEquals("整数", next(home, ShouyeDetailActivity.class).getStringExtra("LIAN_XI_TYPE"));
    }

    @Test
    public void generatorsGiveRightNonNegativeExactAnswers() {
        // Each row is entry type, number type and term count; types 1 to 4 are plus, minus, times
        // and divide, and 0 is mixed.
        Object[][] kinds = {{1, "整数", 3}, {1, "小数", 3}, {2, "整数", 3}, {2, "小数", 3}, {3, "整数", 3},
                {3, "小数", 2}, {4, "整数", 2}, {4, "整数", 3}, {0, "整数", 2}};
        String[] ops = {"[+\\-x÷]", "\\+", "-", "x", "÷"};
        for (Object[] k : kinds) {
            ShouyeDetailActivity sheet = start(ShouyeDetailActivity.class, new Intent()
                    .putExtra("JIN_RU_TYPE", (int) k[0]).putExtra("LIAN_XI_TYPE", (String) k[1])
                    .putExtra("LIAN_XI_XIANG_SHU", (int) k[2]).putExtra("LIAN_XI_TI_SHU", 50)
                    .putExtra("LIAN_XI_FAN_WEI", 10));
            String num = k[1].equals("整数") ? "\\d+" : "\\d+\\.\\d";
            // Mixed sheets have three terms whatever count is passed, so the row asking for 2
            // still expects 3.
            int terms = (int) k[0] == 0 ? 3 : (int) k[2];
            String op = ops[(int) k[0]];
            // For example, type 3 decimal with 2 terms gives \d+\.\dx\d+\.\d=, so decimals carry
            // one digit after the point.
            String shape = num + op + num + (terms == 3 ? op + num : "") + "=";
            List<String> qs = solve(sheet);
            assertEquals(50, qs.size());
            for (String q : qs) {
                assertTrue(k[0] + " " + q, q.matches(shape));
            }
        }
    }

    @Test
    public void answerCheckingWrongBookAndLeavingWithUnfinished() throws Exception {
        ShouyeDetailActivity sheet = start(ShouyeDetailActivity.class, new Intent().putExtra("JIN_RU_TYPE", 2)
                .putExtra("LIAN_XI_TYPE", "整数").putExtra("LIAN_XI_TI_SHU", 10));
        assertEquals("减法练习", text(sheet, R.id.title));
        ViewPager pager = sheet.findViewById(R.id.viewpager);
        View page = page(pager, 0);
        click(sheet.findViewById(R.id.right_btn));
        assertEquals("请输入答案", ShadowToast.getTextOfLatestToast());
        String q = text(page, R.id.question);
        EditText answer = page.findViewById(R.id.answer);
        // The value plus one is wrong for sure, so the error dialog must appear.
        answer.setText(eval(q).add(BigDecimal.ONE).toPlainString());
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(texts(error.getWindow().getDecorView()).contains("错了！继续努力哦！"));
        click(byText(error.getWindow().getDecorView(), "加入错题库"));
        List<KouSuanItem> stored = KouSuanItem.getAll();
        assertEquals(1, stored.size());
        KouSuanItem wrong = stored.get(0);
        // The wrong-book item stores the two operands, the right answer and a timestamp in the
        // shown pattern.
        assertEquals(q, wrong.getItemOne() + "-" + wrong.getItemTwo() + "=");
        assertEquals(eval(q).toPlainString(), wrong.getAnswer());
        assertTrue(wrong.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("已经成功加入错题库"));
        // A wrong answer leaves the page open for another try.
        assertTrue(answer.isEnabled());

        answer.setText(eval(q).toPlainString());
        click(sheet.findViewById(R.id.to_right));
        // A right answer locks the page and moves to the next one.
        assertFalse(answer.isEnabled());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        click(sheet.findViewById(R.id.right_btn));
        // Submitting a locked page again is refused as already done.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("已经做过了"));
        pager.setCurrentItem(2, false);
        View third = page(pager, 2);
        ((EditText) third.findViewById(R.id.answer)).setText(eval(text(third, R.id.question)).toPlainString());
        click(sheet.findViewById(R.id.right_btn));
        assertEquals(3, pager.getCurrentItem());

        sheet.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(600);
        // Pages 1 and 3 are done, so 8 of 10 remain and the prompt lists the first five of them,
        // 2, 4, 5, 6 and 7.
        assertEquals("第2/4/5/6/7等共8题没做！确定离开吗？", text(sheet, R.id.content));
        assertFalse(sheet.isFinishing());
        solve(sheet);
        // With every question done, back closes the sheet without a prompt.
        click(sheet.findViewById(R.id.back));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void parentSetQuestions() {
        ShouyeMainActivity home = home();
        click(home.findViewById(R.id.jia_zhang_chu_ti));
        JiaZhangChuTiActivity parent = start(JiaZhangChuTiActivity.class, next(home, JiaZhangChuTiActivity.class));
        assertEquals("家长出第 1 题", text(parent, R.id.title));
        click(parent.findViewById(R.id.right_btn));
        // Submitting before any question is added is refused.
        assertEquals("还没开始出题哦", alert(parent));
        add(parent, "12", "÷", "3");
        assertEquals("家长出第 2 题", text(parent, R.id.title));
        add(parent, "7", "-", "2");
        assertEquals("家长出第 3 题", text(parent, R.id.title));
        click(parent.findViewById(R.id.right_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("共出了2题,确认开始让孩子做题吗？"));
        click(byText(confirm.getWindow().getDecorView(), "完成"));
        ShouyeDetailActivity sheet = start(ShouyeDetailActivity.class, next(parent, ShouyeDetailActivity.class));
        assertEquals("家长出题", text(sheet, R.id.title));
        // The child's sheet holds the parent's questions in the order they were added.
        assertEquals(List.of("12÷3=", "7-2="), solve(sheet));
    }

    @Test
    public void parentQuestionRefusals() {
        JiaZhangChuTiActivity parent = start(JiaZhangChuTiActivity.class, new Intent());
        // Refused cases: a missing operand, a negative result, an inexact quotient, and a divisor
        // of 0, which gets the same hint.
        String[][] refused = {{"5", "+", ""}, {"", "+", "5"}, {"3", "-", "5"}, {"7", "÷", "2"}, {"7", "÷", "0"}};
        String[] hints = {"请输入第一项或者第二项", "请输入第一项或者第二项", "结果不能为负数", "第一项不能被第二项整除",
                "第一项不能被第二项整除"};
        for (int i = 0; i < refused.length; i++) {
            add(parent, refused[i][0], refused[i][1], refused[i][2]);
            assertEquals(hints[i], alert(parent));
            // After a refusal the input is kept and the question counter does not move.
            assertEquals(refused[i][0], text(parent, R.id.diyixiang));
            assertEquals("家长出第 1 题", text(parent, R.id.title));
        }
        // 5 - 5 = 0 is accepted, so a zero result is allowed.
        add(parent, "5", "-", "5");
        assertEquals("成功添加了第1题", alert(parent));
    }

    private static void add(JiaZhangChuTiActivity parent, String one, String op, String two) {
        ((EditText) parent.findViewById(R.id.diyixiang)).setText(one);
        ((EditText) parent.findViewById(R.id.dierxiang)).setText(two);
        // The operator is chosen by clicking the option whose text matches op.
        click(byText(parent.findViewById(R.id.yunsuanfu), op));
        click(parent.findViewById(R.id.add));
    }

    /** Answers every open question in order, checking each one's shown answer and the page turn. */
    private static List<String> solve(ShouyeDetailActivity sheet) {
        ViewPager pager = sheet.findViewById(R.id.viewpager);
        int n = pager.getAdapter().getCount();
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            pager.setCurrentItem(i, false);
            idle();
            View page = page(pager, i);
            String q = text(page, R.id.question);
            questions.add(q);
            EditText answer = page.findViewById(R.id.answer);
            // Locked pages were already answered and are only collected.
            if (!answer.isEnabled()) continue;
            BigDecimal value = eval(q);
            assertTrue(q, value.signum() >= 0);
            // Trailing zeros are stripped so, for example, 2.50 is typed as 2.5 and 3.0 as 3.
            answer.setText(value.stripTrailingZeros().toPlainString());
            answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle();
            assertFalse(q + " " + answer.getText(), answer.isEnabled());
            // After a right answer the pager moves one page on, but stays on the last page.
            assertEquals(Math.min(i + 1, n - 1), pager.getCurrentItem());
        }
        return questions;
    }

    private static View page(ViewPager pager, int i) {
        for (int c = 0; c < pager.getChildCount(); c++) {
            View page = pager.getChildAt(c);
            // Pages are found by their number label, since pager children are not in index order
            // and only nearby pages exist; if page i is not built, an AssertionError is thrown.
            if (text(page, R.id.xuhao).equals("第 " + (i + 1) + " 题 ：")) return page;
        }
        throw new AssertionError("no page " + i);
    }
}
