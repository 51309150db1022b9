/*
 * Drives the exam, exam-record and wrong-answer screens under Robolectric and pins down what they
 * show and store. A mock exam starts from the home dialog, is graded and must leave one
 * KaoshiTotalInfo row. One test checks the question shape and the options for every operator.
 * Another checks that a picked answer survives its card being evicted from the pager. Record and
 * wrong-answer screens read rows seeded by record and wrong. The tests share state only through
 * the xUtils database, which clearTables empties before every test. pickRight is the common step
 * that validates a card's four options and clicks the correct one.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braterex.sajiao.bean.KaoshiTotalInfo;
import com.braterex.sajiao.bean.KouSuanItem;
import com.braterex.sajiao.card.CardAdapter;
import com.braterex.sajiao.ui.activity.CuoTiActivity;
import com.braterex.sajiao.ui.activity.KaoShiResultActivity;
import com.braterex.sajiao.ui.activity.KaoshiActivity;
import com.braterex.sajiao.ui.activity.KaoshiJiLuActivity;
import com.braterex.sajiao.ui.activity.ShouyeMainActivity;
import com.braterex.sajiao.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Mock exam, exam records and the wrong-answer book, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamTest {

    @Before
    public void clearTables() throws Exception {
        // Any failure while deleting is swallowed, so a test still starts even when either table
        // cannot be cleared.
        clicksOn();
        try {
            x.getDb(Utils.DAO_CONFIG).delete(KaoshiTotalInfo.class);
            x.getDb(Utils.DAO_CONFIG).delete(KouSuanItem.class);
        } catch (Throwable ignored) {
        }
    }

    @Test
    public void mockExamFromDialogToStoredResult() throws Exception {
        ShouyeMainActivity home = home();
        click(home.findViewById(R.id.mo_ni_kao_shi));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Subtraction with range 20 keeps each operand below 20, which is why the question pattern
        // below allows only one or two digits per operand.
        click(byText(dialog.findViewById(R.id.kou_suan_ti_shu), "减"));
        click(byText(dialog.findViewById(R.id.kou_suan_fan_wei), "20"));
        click(dialog.findViewById(R.id.kai_shi_zuo_ti));
        KaoshiActivity exam = start(KaoshiActivity.class, next(home, KaoshiActivity.class));
        assertEquals("第 1 题", text(exam, R.id.title));
        assertEquals("共50题", text(exam, R.id.sub_title));
        // The timer starts at 30 minutes, and the lower bound allows up to a minute to pass during
        // setup.
        long remain = ((CountdownView) exam.findViewById(R.id.count_timer)).getRemainTime();
        assertTrue(remain > 29 * 60 * 1000 && remain <= 30 * 60 * 1000);
        assertTrue(text(exam, R.id.name).matches("1?\\d-1?\\d= \\? "));
        // Only card 0 is answered, and correctly, so 49 cards stay open for the confirm prompt.
        TextView picked = pickRight(exam, 0);
        assertEquals(0xFFFFE082, ((ColorDrawable) picked.getBackground()).getColor());

        click(exam.findViewById(R.id.jiaojuan));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With unanswered cards the prompt lists the first five open question numbers and then the
        // total, here 2 to 6 of 49.
        assertTrue(texts(confirm).contains("第2/3/4/5/6等共49题没做！确定交卷吗？"));
        click(byText(confirm, "确定"));
        KaoShiResultActivity result = start(KaoShiResultActivity.class, next(exam, KaoShiResultActivity.class));
        // Submitting closes the exam screen once the result screen is started.
        assertTrue(exam.isFinishing());
        // One right out of 50 gives 2 points, so the score is countRight times two; the stored row
        // must agree, with score 2 and countRight 1.
        assertEquals("2分", text(result, R.id.kaoshi_score));
        assertTrue(text(result, R.id.kaoshi_time).matches("耗时：\\d+分\\d+秒"));
        assertEquals("答对：1/50题", text(result, R.id.kaoshi_right));
        List<KaoshiTotalInfo> stored = KaoshiTotalInfo.getAll();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getScore());
        assertEquals(1, stored.get(0).getCountRight());
    }

    @Test
    public void examQuestionsAndOptionsForEachOperator() throws Exception {
        // Each row is operator label, range and operator regex; the mixed kind uses a character
        // class so either operator slot can hold any of the four signs.
        String[][] kinds = {{"加", "100", "\\+"}, {"减", "10", "-"}, {"乘", "100", "x"}, {"除", "100", "÷"},
                {"综合", "10", "[+\\-x÷]"}};
        for (String[] k : kinds) {
            KaoshiActivity exam = start(KaoshiActivity.class, new Intent().putExtra("LIAN_XI_TI_SHU", k[0])
                    .putExtra("LIAN_XI_FAN_WEI", Integer.parseInt(k[1])));
            // For example, the subtraction row builds \d+-\d+= \? , and the mixed row gets a
            // second operator and operand.
            String shape = "\\d+" + k[2] + "\\d+" + (k[0].equals("综合") ? k[2] + "\\d+" : "") + "= \\? ";
            for (int i = 0; i < 50; i++) {
                String q = text(exam, R.id.name);
                assertTrue(q, q.matches(shape));
                // No generated question may have a negative value.
                assertTrue(q, eval(q).signum() >= 0);
                pickRight(exam, i);
            }
            click(exam.findViewById(R.id.jiaojuan));
            View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // With no card left open, the confirm prompt is the plain one without a list.
            assertTrue(texts(confirm).contains("确定交卷吗 ？"));
            click(byText(confirm, "确定"));
            KaoShiResultActivity result = start(KaoShiResultActivity.class, next(exam, KaoShiResultActivity.class));
            // Fifty right answers at two points each give 100.
            assertEquals("100分", text(result, R.id.kaoshi_score));
            assertEquals("答对：50/50题", text(result, R.id.kaoshi_right));
        }
    }

    @Test
    public void pickedCardStaysLockedAfterPagingAway() {
        KaoshiActivity exam = start(KaoshiActivity.class, new Intent().putExtra("LIAN_XI_TI_SHU", "加"));
        ViewGroup options = options(exam, 0);
        // The option texts are captured so the rebuilt card can be checked for the same options in
        // the same order.
        String shown = texts(options);
        click(options.getChildAt(0));
        page(exam, 5);
        // Paging five cards away evicts card 0, so its lock and highlight must be restored from
        // kept state rather than from the old view.
        assertNull(((CardAdapter) pager(exam).getAdapter()).getCardViewAt(0));
        page(exam, 0);
        options = options(exam, 0);
        assertEquals(shown, texts(options));
        for (int i = 0; i < 4; i++) {
            assertFalse(options.getChildAt(i).isEnabled());
        }
        assertEquals(0xFFFFE082, ((ColorDrawable) options.getChildAt(0).getBackground()).getColor());
        // Card 1 was never answered and must still be clickable.
        assertTrue(options(exam, 1).getChildAt(0).isEnabled());
    }

    @Test
    public void examRecordsOldestFirst() throws Exception {
        ShouyeMainActivity home = home();
        click(home.findViewById(R.id.kao_shi_ji_lu));
        KaoshiJiLuActivity none = start(KaoshiJiLuActivity.class, next(home, KaoshiJiLuActivity.class));
        // With no stored rows, the records screen shows an alert instead of cards.
        assertEquals("暂时还没有考试记录哦", alert(none));
        record(60, "3分4秒", "2024-05-01 08:00:00");
        record(96, "1分2秒", "2024-05-02 09:00:00");
        click(home.findViewById(R.id.kao_shi_ji_lu));
        KaoshiJiLuActivity records = start(KaoshiJiLuActivity.class, next(home, KaoshiJiLuActivity.class));
        assertEquals("考试记录", text(records, R.id.title));
        assertEquals(2, pager(records).getAdapter().getCount());
        // Cards follow insertion order, oldest first; the first card is only prefix-checked
        // because its comment text comes from the score-band rules tested below.
        assertTrue(card(records, 0).startsWith("得分\n60\n耗时：3分4秒\n题数：50\n2024-05-01 08:00:00\n"));
        assertEquals("得分\n96\n耗时：1分2秒\n题数：50\n2024-05-02 09:00:00\n"
                + "评语：恭喜您，在这次考试中得了96，希望你再接再厉，把错误的2题好好看一遍，争取下次考一百分。\n", card(records, 1));
    }

    @Test
    public void recordCommentsByScoreBand() throws Exception {
        int[] scores = {100, 98, 90, 88, 80, 78, 70, 68, 60, 58};
        // Bands: 100 gets its own text, 90 to 98 aim at 100, 80 to 88 at 90, 70 to 78 at 80, 60 to
        // 68 at 70, and below 60 a text asking whether the questions were too hard.
        String[] bands = {"你已经无人能敌了，是冠军哦~", "争取下次考一百分。", "争取下次考一百分。", "争取下次考90分以上。",
                "争取下次考90分以上。", "争取下次考80分以上。", "争取下次考80分以上。", "争取下次考70分以上。",
                "争取下次考70分以上。", "是不是题目太难了"};
        for (int i = 0; i < scores.length; i++) {
            record(scores[i], "1分0秒", "2024-05-01 08:00:00");
        }
        KaoshiJiLuActivity records = start(KaoshiJiLuActivity.class, new Intent());
        for (int i = 0; i < scores.length; i++) {
            String comment = card(records, i);
            assertTrue(comment, comment.contains(bands[i]));
            // The wrong count is 50 - score / 2, for example 88 gives 6; scores of 100 and below
            // 60 are exempt.
            assertTrue(comment, scores[i] == 100 || scores[i] < 60
                    || comment.contains("把错误的" + (50 - scores[i] / 2) + "题"));
        }
    }

    @Test
    public void wrongAnswerBook() throws Exception {
        ShouyeMainActivity home = home();
        click(home.findViewById(R.id.right_btn));
        CuoTiActivity none = start(CuoTiActivity.class, next(home, CuoTiActivity.class));
        assertEquals("暂时还没有产生错题哦", alert(none));
        // With no wrong answers the time header is hidden as well as showing the alert.
        assertEquals(View.GONE, none.findViewById(R.id.time_date).getVisibility());
        wrong("3", "+", "4", null, null, "7", "2024-05-01 08:00:00");
        // The second item has three operands, so its card shows both operators.
        wrong("2", "x", "3", "-", "1", "5", "2024-05-02 09:00:00");
        click(home.findViewById(R.id.right_btn));
        CuoTiActivity book = start(CuoTiActivity.class, next(home, CuoTiActivity.class));
        assertEquals("错题本", text(book, R.id.title));
        // The header shows the time of the card on screen: the first item's on opening, the
        // second's after paging to card 1.
        assertEquals("2024-05-01 08:00:00", text(book, R.id.time_date));
        assertEquals("3+4=\n正确答案：7\n", card(book, 0));
        assertEquals("2x3-1=\n正确答案：5\n", card(book, 1));
        assertEquals("2024-05-02 09:00:00", text(book, R.id.time_date));
    }

    /** Picks the option of card i that holds the shown question's value; checks the four options first. */
    private static TextView pickRight(KaoshiActivity exam, int i) {
        // The question view is read from the activity, so the pager must be on card i first for it
        // to show that card's question.
        page(exam, i);
        String value = eval(text(exam, R.id.name)).toPlainString();
        ViewGroup options = options(exam, i);
        Set<String> seen = new HashSet<>();
        TextView right = null;
        for (int o = 0; o < 4; o++) {
            TextView option = (TextView) options.getChildAt(o);
            // Each option reads as a letter, the separator 、 and a value; the letters must run A
            // to D in order.
            String[] parts = option.getText().toString().split("、");
            assertEquals("ABCD".substring(o, o + 1), parts[0]);
            // Values must be distinct, or the correct one would not be unique.
            assertTrue(seen.add(parts[1]));
            if (parts[1].equals(value)) right = option;
        }
        assertTrue(value + " " + seen, right != null);
        click(right);
        // One click locks all four options of the card.
        for (int o = 0; o < 4; o++) {
            assertFalse(options.getChildAt(o).isEnabled());
        }
        return right;
    }

    private static void record(int score, String dur, String time) throws Exception {
        KaoshiTotalInfo info = new KaoshiTotalInfo();
        info.setScore(score);
        // countRight is kept at score / 2 so seeded rows obey the two-points-per-question rule
        // that the comment checks rely on.
        info.setCountRight(score / 2);
        info.setDurTime(dur);
        info.setTime(time);
        info.save(null);
    }

    private static void wrong(String one, String op, String two, String op2, String three, String answer,
            String time) throws Exception {
        KouSuanItem item = new KouSuanItem();
        item.setItemOne(one);
        item.setOperatorOne(op);
        item.setItemTwo(two);
        item.setOperatorTwo(op2);
        item.setItemThree(three);
        // The operand count is 3 only when a third operand is given; two-term items pass null for
        // the second operator and third operand.
        item.setItemNumber(three == null ? 2 : 3);
        item.setAnswer(answer);
        item.setTime(time);
        item.save(null);
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static void page(Activity activity, int i) {
        // Jumping without animation, then idling, lets the adapter build the target card before it
        // is read.
        pager(activity).setCurrentItem(i, false);
        idle();
    }

    private static ViewGroup options(KaoshiActivity exam, int i) {
        // An evicted card has no view, so callers page to i before asking for its options.
        return ((CardAdapter) pager(exam).getAdapter()).getCardViewAt(i).findViewById(R.id.all);
    }

    private static String card(Activity activity, int i) {
        page(activity, i);
        // Returns all text of the card, used for exact comparison of whole cards.
        return texts(((CardAdapter) pager(activity).getAdapter()).getCardViewAt(i));
    }
}
