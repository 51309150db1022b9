/*
 * Robolectric tests that drive the account screens end to end: the profile page, login,
 * registration, profile editing, the two advice forms and the earn-points screen. Each test builds
 * its state with the Screens helpers and the private helpers below, taps views by id, then checks
 * toasts, shown text, TextInputLayout errors, started intents and whether the activity is
 * finishing. State passes between screens through the app's SharedPreferences (points and the
 * "bmob" session) and through package manager entries that decide whether the market link
 * resolves.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.braterex.sajiao.bean.AdviceInfo;
import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.ui.activity.AdviceActivity;
import com.braterex.sajiao.ui.activity.LoginActivity;
import com.braterex.sajiao.ui.activity.ModifyPersonActivity;
import com.braterex.sajiao.ui.activity.PersonActivity;
import com.braterex.sajiao.ui.activity.PracticeDetailActivity;
import com.braterex.sajiao.ui.activity.PublishXiuzhaoActivity;
import com.braterex.sajiao.ui.activity.RegisterActivity;
import com.braterex.sajiao.ui.activity.XiuzhaoActivity;
import com.braterex.sajiao.ui.activity.ZhuanJifengActivity;
import com.braterex.sajiao.utils.SharePreUtil;
import com.braterex.sajiao.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * The store link that both the profile's rate entry and the earn-points review entry are
     * expected to open. market() makes it resolve or not.
     */
    private static final String MARKET = "market://details?id=com.braterex.sajiao";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same Screens setup.
        clicksOn();
    }

    @Test
    public void profileShowsUserPointsAndEntries() {
        // Points start at 0. Utils.processJifeng type 1 adds 30, which is why the page must read
        // "当前积分：30".
        user("amy", "小明");
        Utils.processJifeng(app, 1);
        market(true);
        PersonActivity person = profile().get();
        String shown = texts(person.getWindow().getDecorView());
        assertTrue(shown, shown.contains("个人中心") && shown.contains("当前积分：30") && shown.contains("小明"));
        // next taps the entry and returns the intent it started. This checks that the avatar row
        // leads to profile editing.
        assertEquals(ModifyPersonActivity.class.getName(), next(person, R.id.first).getComponent().getClassName());
        Intent mine = next(person, R.id.my_mengzhao);
        assertEquals(XiuzhaoActivity.class.getName(), mine.getComponent().getClassName());
        // The list screen reuses XiuzhaoActivity; the "isPerson" extra set to true marks it as the
        // user's own posts.
        assertTrue(mine.getBooleanExtra("isPerson", false));
        assertEquals(AdviceActivity.class.getName(), next(person, R.id.my_advice).getComponent().getClassName());
        // With a store app registered, the rate entry fires a VIEW intent whose data is exactly
        // MARKET.
        assertEquals(MARKET, next(person, R.id.my_comment).getDataString());
        assertEquals(ZhuanJifengActivity.class.getName(), next(person, R.id.my_jifeng).getComponent().getClassName());
    }

    @Test
    public void profileRulesLoginNeededNoMarketAndUsernameFallback() {
        // No user is set in this test, so the profile starts logged out and no store app is
        // registered.
        market(false);
        ActivityController<PersonActivity> controller = profile();
        PersonActivity person = controller.get();
        assertTrue(texts(person.getWindow().getDecorView()).contains("点击去登录"));
        // Both entries need an account: each must redirect to LoginActivity and toast "请登录~"
        // instead of opening its screen.
        for (int entry : new int[]{R.id.first, R.id.my_mengzhao}) {
            assertEquals(LoginActivity.class.getName(), next(person, entry).getComponent().getClassName());
            assertEquals("请登录~", ShadowToast.getTextOfLatestToast());
        }
        // checkActivities makes the unresolvable store intent fail as on a device. The profile
        // must handle that and show its not-listed message instead of crashing.
        click(person, R.id.my_comment);
        assertTrue(texts(person.getWindow().getDecorView()).contains("软件可能还没在相应应用商店上线，上线后再好评吧"));
        // A user with a null nickname. Pausing and resuming makes the page read the current user
        // again, and it must fall back to the username "bob".
        user("bob", null);
        controller.pause().resume();
        assertTrue(texts(person.getWindow().getDecorView()).contains("bob"));
    }

    @Test
    public void loginReturnsToProfileAndLeadsToRegister() {
        user("amy", "小明");
        // Drops the session but keeps the account created by user(), so logging in as "amy" can
        // succeed.
        logOut();
        ActivityController<PersonActivity> controller = profile();
        LoginActivity login = start(LoginActivity.class, next(controller.get(), R.id.first));
        type(login, R.id.username_et, "amy");
        type(login, R.id.password_et, "pw");
        click(login, R.id.login);
        assertEquals("登录成功~", ShadowToast.getTextOfLatestToast());
        // A successful login closes the login screen. The profile learns of the new user only on
        // resume, hence the pause and resume before checking the nickname.
        assertTrue(login.isFinishing());
        controller.pause().resume();
        assertTrue(texts(controller.get().getWindow().getDecorView()).contains("小明"));

        LoginActivity again = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertEquals(RegisterActivity.class.getName(), next(again, R.id.register).getComponent().getClassName());
        // The register link both starts RegisterActivity and finishes the login screen, so back
        // does not return to it.
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginRulesEmptyFieldsAndWrongPassword() {
        user("amy", "小明");
        logOut();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Fields are checked in order: an empty username is reported on its TextInputLayout before
        // the password is looked at.
        click(login, R.id.login);
        assertEquals("用户名不能为空", error(login, R.id.relativeLayout_username));
        type(login, R.id.username_et, "amy");
        click(login, R.id.login);
        assertEquals("密码不能为空", error(login, R.id.relativeLayout_password));
        type(login, R.id.password_et, "wrong");
        click(login, R.id.login);
        assertTrue(texts(login.getWindow().getDecorView()).contains("用户名或密码错误~"));
        // A wrong password shows a message but keeps the screen open and leaves no current user.
        assertFalse(login.isFinishing());
        assertNull(SajiaoUser.getCurrentUser(SajiaoUser.class));
    }

    @Test
    public void registerWithCroppedAvatarLogsIn() throws Exception {
        PersonActivity person = profile().get();
        LoginActivity login = start(LoginActivity.class, next(person, R.id.first));
        RegisterActivity register = start(RegisterActivity.class, next(login, R.id.register));
        type(register, R.id.username_et, "cat");
        type(register, R.id.password_et, "pw");
        type(register, R.id.re_password_et, "pw");
        // The picked image is 40 by 20, so assertSquare below passes only if registration stored a
        // 20 by 20 crop.
        pickAvatar(register, R.id.avatar);
        click(register, R.id.next);
        assertEquals("恭喜您，注册成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        SajiaoUser cat = SajiaoUser.getCurrentUser(SajiaoUser.class);
        assertEquals("cat", cat.getUsername());
        assertSquare(cat.getAvatarPath().getUrl());
    }

    @Test
    public void registerRulesEachFieldRequiredAndTakenUsername() throws Exception {
        user("amy", "小明");
        logOut();
        RegisterActivity register = start(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        // Each step fills one more field and taps next, so each hint is the first rule still
        // broken. Step 0: nothing typed. Step 1: the password is empty. Step 2: the repeat
        // password is empty, so the two differ. Step 3: both are "pw2" but there is no avatar.
        // Step 4: everything is filled, but "amy" already exists from user().
        String[] hints = {"用户名不能为空~", "密码不能为空~", "两次密码不一致~", "请添加头像~", "用户名已经存在了哦~"};
        for (int step = 0; step < hints.length; step++) {
            if (step == 1) type(register, R.id.username_et, "amy");
            if (step == 2) type(register, R.id.password_et, "pw2");
            if (step == 3) type(register, R.id.re_password_et, "pw2");
            if (step == 4) pickAvatar(register, R.id.avatar);
            click(register, R.id.next);
            assertTrue(hints[step], texts(register.getWindow().getDecorView()).contains(hints[step]));
        }
        // No step may register or close the screen.
        assertFalse(register.isFinishing());
        assertNull(SajiaoUser.getCurrentUser(SajiaoUser.class));
    }

    @Test
    public void editProfileSavesNicknameAndNewAvatar() throws Exception {
        user("amy", "小明");
        ModifyPersonActivity modify = start(ModifyPersonActivity.class, next(profile().get(), R.id.first));
        EditText nickname = modify.findViewById(R.id.modify_nickname);
        // The edit screen starts with the stored nickname filled in.
        assertEquals("小明", nickname.getText().toString());
        nickname.setText("");
        // Saving with an empty nickname must be refused with a shown message before anything is
        // stored.
        click(modify, R.id.right_btn);
        assertTrue(texts(modify.getWindow().getDecorView()).contains("昵称不能为空~~"));
        pickAvatar(modify, R.id.modify_avatar);
        nickname.setText("大明");
        click(modify, R.id.right_btn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        SajiaoUser amy = SajiaoUser.getCurrentUser(SajiaoUser.class);
        assertEquals("大明", amy.getNickName());
        // Like registration, the replaced avatar must be stored as a square crop of the 40 by 20
        // pick.
        assertSquare(amy.getAvatarPath().getUrl());
    }

    @Test
    public void adviceAndPracticeDetailStoreAdvice() throws Exception {
        // AdviceActivity and PracticeDetailActivity share the same form ids, so one loop checks
        // both.
        Activity advice = start(AdviceActivity.class, next(profile().get(), R.id.my_advice));
        Activity practice = start(PracticeDetailActivity.class, new Intent(app, PracticeDetailActivity.class));
        for (Activity screen : new Activity[]{advice, practice}) {
            click(screen, R.id.right_btn);
            assertEquals("请给点建议~~", error(screen, R.id.relativeLayout_username));
            type(screen, R.id.editText_username, "多出题");
            // Offline only for the send attempt: it must fail with a message and keep the screen
            // open. The next tap then sends while online and must succeed.
            offline(true);
            click(screen, R.id.right_btn);
            offline(false);
            assertTrue(texts(screen.getWindow().getDecorView()).contains("反馈失败了，请稍后再试~"));
            assertFalse(screen.isFinishing());
            click(screen, R.id.right_btn);
            assertEquals("反馈成功~~", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
        final List<AdviceInfo> rows = new ArrayList<>();
        // Each screen saved exactly one row with title "多出题", and the failed offline attempts
        // saved none, so two rows are expected.
        new BmobQuery<AdviceInfo>().addWhereEqualTo("title", "多出题").findObjects(new FindListener<AdviceInfo>() {
            public void done(List<AdviceInfo> list, BmobException e) { rows.addAll(list); }
        });
        // Lets the query finish and run done before rows is counted.
        idle();
        assertEquals(2, rows.size());
    }

    @Test
    public void reviewAddsPointsOnceAndAskOpensPublish() {
        market(true);
        Intent earn = next(profile().get(), R.id.my_jifeng);
        ActivityController<ZhuanJifengActivity> controller = Robolectric.buildActivity(ZhuanJifengActivity.class, earn).setup();
        // The review entry opens the store link. The stop and restart that follow stand for the
        // user coming back from the store.
        assertEquals(MARKET, next(controller.get(), R.id.haoping).getDataString());
        controller.pause().stop().restart().start().resume();
        assertEquals("好评成功，已经获取200积分", ShadowToast.getTextOfLatestToast());
        assertEquals(200, SharePreUtil.getCurrentJifeng(app));
        // A second return from the store must not pay again: points stay at 200.
        controller.pause().stop().restart().start().resume();
        assertEquals(200, SharePreUtil.getCurrentJifeng(app));

        ZhuanJifengActivity again = start(ZhuanJifengActivity.class, earn);
        // The ask entry opens the publish screen and closes the earn-points screen.
        assertEquals(PublishXiuzhaoActivity.class.getName(), next(again, R.id.wenwen).getComponent().getClassName());
        assertTrue(again.isFinishing());
        market(false);
        // Without a store app, tapping review shows the not-listed message, and returning
        // afterwards still adds nothing.
        click(controller.get(), R.id.haoping);
        assertTrue(texts(controller.get().getWindow().getDecorView()).contains("软件可能还没在相应应用商店上线，上线后再好评吧"));
        controller.pause().stop().restart().start().resume();
        assertEquals(200, SharePreUtil.getCurrentJifeng(app));
    }

    // ---- helpers ----

    private ActivityController<PersonActivity> profile() {
        // Builds the profile screen from a main intent, as if opened from the launcher.
        return setup(PersonActivity.class, main(PersonActivity.class));
    }

    private static Intent next(Activity activity, int id) {
        click(activity, id);
        // getNextStartedActivity removes the intent it returns, so each call sees only intents
        // started since the last one, or null if none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Null when the layout shows no error, so assertEquals with an expected text fails clearly
        // instead of throwing.
        return error == null ? null : error.toString();
    }

    private void logOut() {
        // Clears the "bmob" preferences, which the tests use to sign the current user out while
        // the account itself stays.
        app.getSharedPreferences("bmob", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** With a market app present, or with none (then starting an unknown activity fails as on a device). */
    private void market(boolean present) {
        // With checkActivities on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET));
        if (!present) {
            // Removes the fake store entry added by an earlier market(true) call, so the link
            // stops resolving.
            shadowOf(app.getPackageManager()).removeResolveInfosForIntent(view, "com.market");
            return;
        }
        // A fake store activity under package "com.market" that the VIEW intent for MARKET
        // resolves to.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.market";
        info.activityInfo.name = "com.market.Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
    }

    /** Taps the avatar and answers the gallery pick with a wide PNG. */
    private void pickAvatar(Activity activity, int id) throws Exception {
        File png = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // 40 by 20 pixels: the width is twice the height, so a square crop to 20 by 20 is
            // detectable.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = next(activity, id);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the ACTION_PICK intent with the file's URI. idle then runs the pending work that
        // handles the picked image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    /**
     * Decodes the stored avatar from its local path. 20 by 20 means it was cut to a square of the
     * shorter side of the 40 by 20 pick.
     */
    private static void assertSquare(String path) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            Bitmap avatar = BitmapFactory.decodeStream(in);
            assertEquals(20, avatar.getWidth());
            assertEquals(20, avatar.getHeight());
        }
    }
}
