/*
 * Tests the question feed and the publish screen under Robolectric, with all data passing through
 * Bmob saves and queries. Posts are seeded through post and read back in stored, newest first.
 * Feed tests cover order, hiding of rows whose isOk is false, answers stored as one string split
 * on @#, photo preview, commenting online and offline, one report per launch, paging by ten and a
 * user's own posts. Publish tests drive the photo picker through pick and check the required text,
 * the 30-point award and which photos get uploaded. Each callback-based Bmob call is followed by
 * idle so its listener has run before results are read.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.bean.XiuzhaoInfo;
import com.braterex.sajiao.ui.activity.PersonActivity;
import com.braterex.sajiao.ui.activity.PublishXiuzhaoActivity;
import com.braterex.sajiao.ui.activity.XiuzhaoActivity;
import com.braterex.sajiao.ui.dialog.ComentDialog;
import com.braterex.sajiao.utils.Constants;
import com.braterex.sajiao.utils.SharePreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedTest {

    @Before
    public void setUp() throws Exception {
        clicksOn();
    }

    @Test
    public void feedShowsPostsTakesAnswersAndReports() throws Exception {
        // The photo is uploaded before posting so it has a URL for the preview assertion.
        BmobFile photo = new BmobFile(new File(picture("a.png")));
        photo.upload(new UploadFileListener() { public void done(BmobException e) { } });
        // Stored answers are joined by @#, so this post must show two numbered answers.
        post(user("amy", "小明"), "哪个牌子", "奔驰@#宝马", photo);
        post(null, "这是什么车", null, null);
        XiuzhaoInfo hidden = post(null, "藏起来", null, null);
        // The third post is hidden after saving by turning isOk off; it must not appear in the
        // feed.
        hidden.setOk(false);
        hidden.update(new UpdateListener() { public void done(BmobException e) { } });
        XiuzhaoActivity feed = launch(XiuzhaoActivity.class);
        String shown = texts(feed.getWindow().getDecorView());
        // The later post is listed above the earlier one, so the feed is newest first.
        assertTrue(shown, shown.indexOf("这是什么车") < shown.indexOf("哪个牌子"));
        // A post without a user shows the guest label in place of a nickname.
        assertTrue(shown, shown.contains("游客") && shown.contains("小明") && shown.contains("回答1:奔驰")
                && shown.contains("回答2:宝马") && !shown.contains("藏起来"));

        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Item 1 is the older post, the one with the photo; tapping it opens a preview holding
        // just that photo's URL.
        item(list, 1).performClick();
        Intent preview = shadowOf(feed).getNextStartedActivity();
        assertEquals(Arrays.asList(photo.getUrl()), preview.getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS"));

        comment(feed, item(list, 1), "奥迪");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).contains("回答3:奥迪"));
        // A new comment is appended to the stored string with the same @# separator and shows as
        // answer 3.
        assertEquals("奔驰@#宝马@#奥迪", stored(true).get(1).getAllComment());
        // While offline the comment fails: the failure message shows and the list does not gain
        // the text.
        offline(true);
        comment(feed, item(list, 1), "大众");
        offline(false);
        assertTrue(texts(feed.getWindow().getDecorView()).contains("评论失败了，请稍后再试~"));
        assertFalse(texts(list).contains("大众"));

        // Reporting the top post removes it from the feed and stores it with isOk false, leaving
        // one visible row and two hidden ones.
        click(item(list, 0).findViewById(R.id.jubao));
        shown = texts(feed.getWindow().getDecorView());
        assertTrue(shown, shown.contains("举报成功") && !shown.contains("这是什么车"));
        assertEquals(1, stored(true).size());
        assertEquals(2, stored(false).size());
    }

    @Test
    public void publishWithPhotosShowsFirstInFeed() throws Exception {
        // Both images are written into the public Pictures folder before the feed opens, where the
        // picker's grid is expected to list them.
        picture("a.png");
        picture("b.png");
        XiuzhaoActivity feed = launch(XiuzhaoActivity.class);
        feed.findViewById(R.id.right_btn).performClick();
        Intent toPublish = shadowOf(feed).getNextStartedActivity();
        PublishXiuzhaoActivity publish = Robolectric.buildActivity(PublishXiuzhaoActivity.class, toPublish).setup().get();
        pick(publish, 0, 1);
        BGASortableNinePhotoLayout grid = publish.findViewById(R.id.snpl_moment_add_photos);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        Intent toPreview = shadowOf(publish).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, toPreview).setup().get();
        assertTrue(texts(preview.getWindow().getDecorView()).contains("2/2"));
        // Cancelling the preview must leave both photos in the grid.
        shadowOf(publish).receiveResult(toPreview, Activity.RESULT_CANCELED, null);
        assertEquals(2, grid.getData().size());
        ((EditText) publish.findViewById(R.id.et_add_content)).setText("这是什么标");
        click(publish, R.id.right_btn);
        // Publishing awards 30 points, shown in the toast and saved in shared preferences.
        assertEquals("恭喜你，上传成功~并且获取30个积分~", ShadowToast.getTextOfLatestToast());
        assertEquals(30, SharePreUtil.getCurrentJifeng(publish));
        ShadowActivity done = shadowOf(publish);
        assertTrue(publish.isFinishing());
        XiuzhaoInfo row = stored(true).get(0);
        // A post from a guest gets one of the avatar URLs in Constants.youkeUrls.
        assertTrue(Arrays.asList(Constants.youkeUrls).contains(row.getYoukeUrl()));
        // Uploaded file URLs keep the source file name after an underscore, so each photo slot can
        // be told apart.
        assertTrue(row.getImagePathOne().getUrl().endsWith("_a.png"));
        assertTrue(row.getImagePathTwo().getUrl().endsWith("_b.png"));

        // Passing the publish result back to the feed must put the new post at the top.
        shadowOf(feed).receiveResult(toPublish, done.getResultCode(), done.getResultIntent());
        idle();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        assertTrue(texts(item(list, 0)).contains("这是什么标"));
        item(list, 0).performClick();
        // The preview receives both photo URLs in slot order.
        assertEquals(Arrays.asList(row.getImagePathOne().getUrl(), row.getImagePathTwo().getUrl()),
                shadowOf(feed).getNextStartedActivity().getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS"));
    }

    @Test
    public void feedRulesNicknameEmptyAnswerOneReportAndMyPosts() throws Exception {
        SajiaoUser bob = user("bob", null);
        post(bob, "鲍勃的", null, null);
        post(null, "别人的", null, null);
        XiuzhaoActivity feed = launch(XiuzhaoActivity.class);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // With no nickname set, the post shows the account name given to user.
        assertTrue(texts(item(list, 1)).contains("bob"));
        comment(feed, item(list, 0), "");
        assertTrue(texts(feed.getWindow().getDecorView()).contains("请输入评论内容哦~~"));
        // An empty comment is refused with a hint and the comment dialog stays open.
        assertTrue(dialog(feed).isAdded());

        click(item(list, 0).findViewById(R.id.jubao));
        // Only one report is allowed per launch: the second is refused with a message and only one
        // post remains.
        click(item(list, 0).findViewById(R.id.jubao));
        assertTrue(texts(feed.getWindow().getDecorView()).contains("每次打开软件只有一次举报机会哦，请珍惜哦~~"));
        assertEquals(1, list.getAdapter().getItemCount());

        post(null, "又一个", null, null);
        PersonActivity person = launch(PersonActivity.class);
        person.findViewById(R.id.my_mengzhao).performClick();
        XiuzhaoActivity mine = start(XiuzhaoActivity.class, next(person, XiuzhaoActivity.class));
        String shown = texts(mine.getWindow().getDecorView());
        // The own-posts screen lists the post tied to the seeded user and not the later guest
        // post.
        assertTrue(shown, shown.contains("鲍勃的") && !shown.contains("又一个"));
    }

    @Test
    public void feedPagesTenPostsAtATime() throws Exception {
        for (int i = 0; i < 12; i++) post(null, "问" + i, null, null);
        XiuzhaoActivity feed = launch(XiuzhaoActivity.class);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The first load brings 10 of the 12 posts.
        assertEquals(10, list.getAdapter().getItemCount());
        offline(true);
        // A scroll to the end while offline must leave the list at 10.
        list.scrollBy(0, 100000);
        idle();
        offline(false);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling up first means the next scroll reaches the end again, and this time loads the
        // last 2 posts.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void publishRulesEmptyTextAndOnlyTheGridsPhotosUploaded() throws Exception {
        picture("a.png");
        picture("b.png");
        PublishXiuzhaoActivity publish = Robolectric.buildActivity(PublishXiuzhaoActivity.class).setup().get();
        click(publish, R.id.right_btn);
        // Publishing with no text is refused with a toast and the screen stays open.
        assertEquals("别忘记填写内容哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        pick(publish, 0);
        pick(publish, 1);
        BGASortableNinePhotoLayout grid = publish.findViewById(R.id.snpl_moment_add_photos);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        ((EditText) publish.findViewById(R.id.et_add_content)).setText("只要一张");
        click(publish, R.id.right_btn);
        XiuzhaoInfo row = stored(true).get(0);
        assertTrue(row.getImagePathOne().getUrl().endsWith("_b.png"));
        // Only photos still in the grid are uploaded, so the second slot stays null.
        assertNull(row.getImagePathTwo());
    }

    // ---- helpers ----

    private static void pick(Activity publish, int... positions) {
        BGASortableNinePhotoLayout grid = publish.findViewById(R.id.snpl_moment_add_photos);
        // The grid's last child is the one that opens the picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent ask = shadowOf(publish).getNextStartedActivity();
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, ask).setup().get();
        View root = picker.findViewById(android.R.id.content);
        GridView photos = find(root, GridView.class);
        // positions are item positions in the picker's gallery; the Button then confirms the
        // selection.
        for (int p : positions) photos.performItemClick(null, p, p);
        find(root, Button.class).performClick();
        // The picker's result is handed back by hand, since Robolectric does not route it between
        // activities.
        shadowOf(publish).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static void comment(XiuzhaoActivity feed, View item, String text) {
        click(item.findViewById(R.id.send_comment));
        // The comment sheet is a fragment dialog, so its views come from the fragment and not the
        // activity.
        View sheet = dialog(feed).getView();
        ((EditText) sheet.findViewById(R.id.edit_text)).setText(text);
        click(sheet.findViewById(R.id.dialog_send));
    }

    private static ComentDialog dialog(XiuzhaoActivity feed) {
        // Looked up by its tag; null if the dialog was never shown.
        return (ComentDialog) feed.getSupportFragmentManager().findFragmentByTag("ComentDialog");
    }

    private static String picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 8x8 PNG is enough for the picker to list and upload it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static XiuzhaoInfo post(SajiaoUser user, String title, String answers, BmobFile photo) {
        XiuzhaoInfo post = new XiuzhaoInfo();
        post.setUser(user);
        post.setTitle(title);
        post.setAllComment(answers);
        post.setImagePathOne(photo);
        // Every seeded post starts visible; tests that need it hidden flip isOk afterwards.
        post.setOk(true);
        post.save(new SaveListener<String>() { public void done(String id, BmobException e) { } });
        // Idling lets the save callback run before the next post, so creation times follow call
        // order.
        idle();
        return post;
    }

    /** Stored posts with the given isOk, newest first. */
    private static List<XiuzhaoInfo> stored(boolean ok) {
        final List<XiuzhaoInfo> rows = new ArrayList<>();
        // The same filter and newest-first order as the feed, so indexes match the feed's list.
        new BmobQuery<XiuzhaoInfo>().addWhereEqualTo("isOk", ok).order("-createdAt")
                .findObjects(new FindListener<XiuzhaoInfo>() {
                    public void done(List<XiuzhaoInfo> list, BmobException e) { rows.addAll(list); }
                });
        // rows is filled only in the callback, so it must run before the list is returned.
        idle();
        return rows;
    }
}
