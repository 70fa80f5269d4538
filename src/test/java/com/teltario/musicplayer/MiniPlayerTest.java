/*
 * Robolectric tests that drive the main screen's mini player bar and check its title, artist and
 * play-button background after each action. Every test calls Device.fresh() first and seeds songs
 * or media rows through Device helpers. start() then creates AudioService and MainActivity and
 * advances the main looper one second. click() performs a click and then idles the looper, so
 * assertions see the state after posted callbacks have run. The tests share static state:
 * AudioService.player, MainActivity.playStarted and the application's DAO session.
 */
package com.teltario.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.ActivityAudioPlay;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.service.NotificationService;
import com.ytwd.greendao.SongInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {
    /**
     * Kept so a test can pause and resume the activity after the player screen has changed
     * playback.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    /**
     * Creates an AudioService before the activity, then runs MainActivity through setup() with the
     * given intent, which may be null. It then advances virtual time one second so delayed posts
     * made during startup run before any assertion.
     */
    void start(Intent intent) {
        Robolectric.buildService(AudioService.class).create();
        main = (controller = Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idling after the click lets handlers posted by the click run before the next check.
     */
    void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the resource id the play button's background was created from; in these tests
     * icon_play_pause_small appears while a song plays and icon_play while it is paused.
     */
    void shows(String title, String artist, int icon) {
        assertEquals(title, main.smallTitle.getText().toString());
        assertEquals(artist, main.smallSinger.getText().toString());
        assertEquals(icon, shadowOf(main.playButton.getBackground()).getCreatedFromResId());
    }

    @Before
    public void setUp() {
        Device.fresh();
    }

    @Test
    public void miniPlayerPlaysPausesSkipsAndOpensThePlayer() {
        // Seeded songs get the artist "Artist n" for index n, so A, B and C pair with Artist 0, 1
        // and 2.
        Device.songs("A", "B", "C");
        start(null);
        click(R.id.btn_play);
        shows("A", "Artist 0", R.drawable.icon_play_pause_small);
        click(R.id.btn_play);
        shows("A", "Artist 0", R.drawable.icon_play);
        // Next from a paused A moves to B and starts it, as the pause icon shows.
        click(R.id.btn_play_down);
        shows("B", "Artist 1", R.drawable.icon_play_pause_small);
        // Two previous clicks from B go B to A, then A to C, so previous wraps from the first song
        // to the last.
        click(R.id.btn_paly_up);
        click(R.id.btn_paly_up);
        shows("C", "Artist 2", R.drawable.icon_play_pause_small);
        // Robolectric only records the started intent; the player screen is never actually created
        // here.
        click(R.id.ll_goto_play);
        assertEquals(ActivityAudioPlay.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The service is toggled directly because no player screen runs; the pause/resume cycle
        // that follows makes the bar show the paused state.
        AudioService.togglePlay(main); // paused on the player screen
        controller.pause().resume();
        shows("C", "Artist 2", R.drawable.icon_play);
    }

    @Test
    public void onTheFirstRunPlayPlaysTheScannedLibrary() {
        // No songs are stored here, only a media row; granting READ_EXTERNAL_STORAGE before start
        // lets play find and use that row's title and artist.
        Device.audio("Scanned", "Band", "LP", 200000, 5000, "/scanned");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start(null);
        click(R.id.btn_play);
        shows("Scanned", "Band", R.drawable.icon_play_pause_small);
    }

    @Test
    public void aPlayedSongShowsInRecentlyPlayed() {
        Device.songs("A", "B");
        start(null);
        // Next starts B playing and play then pauses it, so A is never played and only B counts as
        // recent.
        click(R.id.btn_play_down);
        click(R.id.btn_play);
        shows("B", "Artist 1", R.drawable.icon_play);
        click(R.id.ll_recently_play);
        ListView list = main.findViewById(R.id.lv_audio_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("B", ((SongInfo) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aFileOpenedFromAnotherAppPlaysAndIsListedAsAnyStoredSong() {
        Device.songs("A");
        Device.knowFile("/sdcard/Download/Night Song.mp3", 200000);
        // The path's %20 is decoded, so the title becomes "Night Song" with the ".mp3" extension
        // dropped.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/Night%20Song.mp3")));
        // Playback starts during startup from the VIEW intent, without any click.
        assertTrue(AudioService.player.isPlaying());
        assertTrue(MainActivity.playStarted);
        shows("Night Song", "Unknown artist", R.drawable.icon_play_pause_small);
        // Both services are started, AudioService before NotificationService.
        assertEquals(AudioService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(NotificationService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // The opened file is stored after the seeded song A, at index 1, with the duration given
        // to Device.knowFile kept as the string "200000".
        assertEquals("200000", AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().loadAll().get(1).getDuration());
        // On the second tab, the name row at position 1 is the opened file's fallback artist, so
        // it is grouped like any stored song.
        click(R.id.ll_all_audio);
        click(R.id.tv_tab_2);
        ListView names = main.findViewById(R.id.lv_singer_album);
        assertEquals("Unknown artist", ((Map<?, ?>) names.getItemAtPosition(1)).get("name"));
        click(R.id.tv_tab_1);
        // After sorting by album, the opened file sits at position 1.
        click(R.id.ll_audiolist_choose);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sort_album).performClick();
        assertEquals("Night Song", ((SongInfo) main.<ListView>findViewById(R.id.lv_audio_list).getItemAtPosition(1)).getTitle());
    }

    @Test
    public void aSharedContentUriPlaysAndIsStoredOnceByItsName() {
        // This resolver row supplies the title; its artist and album are empty and its path is
        // null.
        Device.audio("Night Song", "", "", 200000, 5000, null); // the resolver's row
        String uri = "content://media/external/audio/media/1";
        Device.knowFile(uri, 200000);
        // Opening the same content uri twice must still leave one stored row, with the uri as its
        // path and the resolver's title.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        assertTrue(AudioService.player.isPlaying());
        List<SongInfo> stored = AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(uri + " Night Song", stored.get(0).getPath() + " " + stored.get(0).getTitle());
    }
}
