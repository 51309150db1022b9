/*
 * Shared static helpers that drive app screens in Robolectric tests, read and click their views,
 * and create test data. Most actions finish by draining the main looper, so work posted by a click
 * or a lifecycle step has run before the caller asserts. Screen starting is layered: launch builds
 * a launcher intent and passes it to start, which calls setup to create and resume the activity
 * through an ActivityController. The tree walkers search depth first in pre-order, with the root
 * checked before its children.
 */
package com.braterex.sajiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.ui.activity.ShouyeMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/** Helpers the test classes share: starting screens, reading and clicking views, test data. */
final class Screens {

    static void clicksOn() throws Exception {
        // The field is private, so it is read by reflection. If the library renames it,
        // getDeclaredField throws NoSuchFieldException, which reaches the test through throws
        // Exception.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The null receiver works only because the field is static.
        enabled.setBoolean(null, true);
    }

    static void idle() {
        // Runs tasks that are due now, without moving the looper clock.
        ShadowLooper.idleMainLooper();
    }

    static void idle(long ms) {
        // Moves the clock forward by ms and runs every task scheduled in that window, such as
        // delayed posts and scripted media events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent main(Class<?> screen) {
        // The explicit class plus launcher action and category match what a home-screen launch
        // sends.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.braterex.sajiao", screen.getName());
    }

    static <T extends Activity> ActivityController<T> setup(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // idle then runs work posted during those steps.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return setup(screen, intent).get();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return start(screen, main(screen));
    }

    static ShouyeMainActivity home() {
        // The intent is a bare ACTION_MAIN. The consent view must exist here, or click's
        // assertNotNull fails.
        ShouyeMainActivity home = start(ShouyeMainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(home.findViewById(R.id.privacy_confirm));
        return home;
    }

    static Intent next(Activity from, Class<?> screen) {
        // Reading the intent consumes it, so each started activity can be fetched only once. When
        // nothing was started the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(View view) {
        // A missing id or label fails here with an assertion rather than a later
        // NullPointerException.
        assertNotNull(view);
        // performClick runs the listener at once; the idle that follows runs whatever the listener
        // posted.
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View root, String label) {
        click(byText(root, label));
    }

    static void click(Dialog dialog, String label) {
        click(dialog.getWindow().getDecorView(), label);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String alert(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The alert is taken to be the view most recently added to the content frame: a
        // LinearLayout whose second child holds the message.
        View last = content.getChildAt(content.getChildCount() - 1);
        assertTrue(last instanceof LinearLayout);
        return ((TextView) ((ViewGroup) last).getChildAt(1)).getText().toString();
    }

    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // Invisible or gone subtrees add nothing. Each non-empty text is followed by a newline, so
        // tests can match a text's end with "X\n".
        if (root.getVisibility() != View.VISIBLE) return "";
        if (root instanceof TextView && ((TextView) root).length() > 0) {
            sb.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static TextView byText(View root, String text) {
        // Needs an exact text match and isShown, which also requires every ancestor to be visible.
        // The first match in pre-order wins, and null means none.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is returned when it matches the type.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View item(RecyclerView list, int position) {
        // Only positions already laid out have a holder; any other position gives null and then a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes the backend stand-in off line (its folder swapped for a plain file), or back on. */
    static void offline(boolean off) throws IOException {
        // The backend's local data lives in a "bmob" folder under the app's files directory.
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bmob");
        File away = new File(store.getPath() + ".off");
        if (off) {
            assertTrue(store.renameTo(away));
            // The folder is moved aside and an empty plain file takes its path.
            new FileOutputStream(store).close();
        } else {
            // Both steps must succeed. Calling this with false when no file replaced the folder
            // fails, because File.delete refuses a non-empty directory.
            assertTrue(store.delete() && away.renameTo(store));
        }
    }

    static SajiaoUser user(String name, String nickname) {
        SajiaoUser user = new SajiaoUser();
        user.setUsername(name);
        // Every user gets the password "pw".
        user.setPassword("pw");
        user.setNickName(nickname);
        // The signup result is ignored; the idle lets its callback run before the user is
        // returned.
        user.signUp(new SaveListener<SajiaoUser>() { public void done(SajiaoUser u, BmobException e) { } });
        idle();
        return user;
    }

    static BigDecimal eval(String question) {
        // Each match is a number, optionally with decimals, plus the operator after it, or an
        // empty operator for the last number.
        Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*([+\\-x×÷]?)").matcher(question);
        List<BigDecimal> sums = new ArrayList<>();
        BigDecimal cur = null;
        // Starting with '+' makes the first number open the first term.
        char op = '+';
        while (m.find()) {
            BigDecimal n = new BigDecimal(m.group(1));
            // Multiplication and division apply to the current term, while plus and minus close it
            // and open a new one. For "3 + 4 x 2 - 6 ÷ 3": terms 3, then 4×2=8, then -6÷3=-2, and
            // the sum is 9.
            if (op == 'x' || op == '×') {
                cur = cur.multiply(n);
            } else if (op == '÷') {
                // A non-zero remainder fails the test; otherwise the integer quotient replaces the
                // term.
                BigDecimal[] qr = cur.divideAndRemainder(n);
                assertEquals("inexact " + question, 0, qr[1].signum());
                cur = qr[0];
            } else {
                if (cur != null) sums.add(cur);
                cur = op == '-' ? n.negate() : n;
            }
            // '=' marks that no operator followed. Any later number would fall into the else
            // branch and be added as a new term.
            op = m.group(2).isEmpty() ? '=' : m.group(2).charAt(0);
        }
        sums.add(cur);
        return sums.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
