/*
 * Drives the star-voice flow under Robolectric. A card from JingxuanTukuAdapter opens
 * StarVoiceDetailActivity with its keyword, and that screen lists only clips saved under the
 * keyword. Tapping a row's play button moves the shared Player through play, pause, switching and
 * completion, while the row icon, seek bar and an ads view follow along. Playback is scripted per
 * clip path through ShadowMediaPlayer media info. A second test checks that tearing the screen
 * down survives a MediaPlayer whose stop throws.
 */
package com.braterex.sajiao;

import static com.braterex.sajiao.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braterex.sajiao.bean.StarVoice;
import com.braterex.sajiao.bean.tuku;
import com.braterex.sajiao.ui.activity.StarVoiceDetailActivity;
import com.braterex.sajiao.ui.adapter.JingxuanTukuAdapter;
import com.braterex.sajiao.utils.Player;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceTest {

    /**
     * fromJson reads leniently, so the unquoted names and single-quoted strings below parse.
     */
    private static final Gson GSON = new Gson();

    @Before
    public void setUp() throws Exception {
        clicksOn();
        // Player.getInstance() is shared, so it is stopped first to keep a clip from an earlier
        // test from playing on.
        Player.getInstance().stop();
    }

    @Test
    public void cardOpensKeywordClipsThatPlayPauseAndReset() {
        // Two clips share the keyword; the third uses another and must not be listed.
        voice("奔驰", "三叉星", "/clips/a.mp3");
        voice("奔驰", "大奔", "/clips/b.mp3");
        voice("宝马", "蓝天白云", "/clips/c.mp3");
        // A plain Activity hosts the card list, so the intent its card starts can be read back.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView cards = new RecyclerView(caller);
        cards.setLayoutManager(new LinearLayoutManager(caller));
        ArrayList<tuku> list = new ArrayList<>();
        list.add(GSON.fromJson("{keyword:'奔驰',dis:'奔驰的声音',zanNumber:12,commentNumber:3,thumb:{url:'/t.png'}}", tuku.class));
        cards.setAdapter(new JingxuanTukuAdapter(list, caller));
        caller.setContentView(cards);
        idle();
        String card = texts(cards);
        // The trailing newline ties each match to the end of a text shown on the card.
        assertTrue(card, card.contains("奔驰的声音\n") && card.contains("12\n") && card.contains("3\n"));
        item(cards, 0).performClick();
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals("奔驰", open.getStringExtra("keyWord"));

        // The detail screen is started from the card's own intent, so the keyWord extra reaches
        // it.
        StarVoiceDetailActivity detail = start(StarVoiceDetailActivity.class, open);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("奔驰\n") && shown.contains("三叉星") && shown.contains("大奔") && !shown.contains("蓝天白云"));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        tap(rows, 0);
        MediaPlayer player = Player.getInstance().mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("/clips/a.mp3"), shadowOf(player).getDataSource());
        assertEquals(R.mipmap.ic_color_puase, icon(rows, 0));
        // No view tagged "ads" exists while a clip plays; one must appear after a pause.
        assertNull(detail.findViewById(android.R.id.content).findViewWithTag("ads"));
        idle(1000);
        // At 1000 ms the scheduled buffering event reports 50, which sets the seek bar to 50.
        assertEquals(50, ((SeekBar) item(rows, 0).findViewById(R.id.progress)).getProgress());

        // A second tap on the same row pauses instead of restarting.
        tap(rows, 0);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_color_play, icon(rows, 0));
        assertNotNull(detail.findViewById(android.R.id.content).findViewWithTag("ads"));

        // Tapping another row loads that row's path into the same player.
        tap(rows, 1);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("/clips/b.mp3"), shadowOf(player).getDataSource());
        assertEquals(R.mipmap.ic_color_puase, icon(rows, 1));
        // The media info gives a duration of 2000 ms, so 2500 ms runs past the end and completion
        // resets the icon and progress to 0.
        idle(2500);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_color_play, icon(rows, 1));
        assertEquals(0, ((SeekBar) item(rows, 1).findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void leavingBeforeAnyClipReleasesThePlayer() {
        Intent open = new Intent(Intent.ACTION_VIEW).setClassName("com.braterex.sajiao",
                StarVoiceDetailActivity.class.getName()).putExtra("keyWord", "奔驰");
        ActivityController<StarVoiceDetailActivity> detail = setup(StarVoiceDetailActivity.class, open);
        Player unprepared = Player.getInstance();
        // As on a device, stop() throws while nothing is prepared.
        unprepared.mediaPlayer = new MediaPlayer() {
            @Override
            public void stop() {
                throw new IllegalStateException("stop() in Idle");
            }
        };
        // Any exception escaping teardown fails the test.
        detail.pause().stop().destroy();
        // A new instance afterwards shows that teardown released the old singleton.
        assertNotSame(unprepared, Player.getInstance());
    }

    private static void voice(String keyword, String dis, String path) {
        // Duration 2000 ms and no preparation delay.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
        // When playback reaches 1000 ms, this calls Player's buffering callback directly with 50.
        info.scheduleEventAtOffset(1000, (mp, shadow) -> Player.getInstance().onBufferingUpdate(mp, 50));
        // Registered by data source, so any MediaPlayer given this path plays by this script.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        String row = "{keyword:'" + keyword + "',dis:'" + dis + "',voicePath:{url:'" + path + "'}}";
        // The save result is ignored; the idle lets the callback run before the next clip is
        // saved.
        GSON.fromJson(row, StarVoice.class).save(new SaveListener<String>() {
            public void done(String id, BmobException e) { }
        });
        idle();
    }

    private static void tap(RecyclerView rows, int position) {
        click(item(rows, position).findViewById(R.id.play_bt));
    }

    private static int icon(RecyclerView rows, int position) {
        ImageView play = item(rows, position).findViewById(R.id.play_bt);
        // getCreatedFromResId gives the resource id the drawable was made from, which is compared
        // with the play and pause mipmaps.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }
}
