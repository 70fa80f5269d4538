package com.teltario.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.ActivityAudioPlay;
import com.teltario.musicplayer.service.AudioService;
import com.ytwd.greendao.SongInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {
    MainActivity main;

    void start(Intent intent) {
        Robolectric.buildService(AudioService.class).create();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        Device.songs("A", "B", "C");
        start(null);
        click(R.id.btn_play);
        shows("A", "Artist 0", R.drawable.icon_play_pause_small);
        click(R.id.btn_play);
        shows("A", "Artist 0", R.drawable.icon_play);
        click(R.id.btn_play_down);
        shows("B", "Artist 1", R.drawable.icon_play_pause_small);
        click(R.id.btn_paly_up);
        click(R.id.btn_paly_up);
        shows("C", "Artist 2", R.drawable.icon_play_pause_small);
        click(R.id.ll_goto_play);
        assertEquals(ActivityAudioPlay.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlayedSongShowsInRecentlyPlayed() {
        Device.songs("A", "B");
        start(null);
        click(R.id.btn_play_down);
        click(R.id.ll_recently_play);
        ListView list = main.findViewById(R.id.lv_audio_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("B", ((SongInfo) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aFileOpenedFromAnotherAppPlaysAndIsListedAsAnyStoredSong() {
        Device.songs("A");
        Device.knowFile("/sdcard/Download/Night Song.mp3", 200000);
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/Night%20Song.mp3")));
        assertTrue(AudioService.player.isPlaying());
        assertTrue(MainActivity.playStarted);
        shows("Night Song", "Unknown artist", R.drawable.icon_play_pause_small);
        assertEquals("200000", AsusMusicPlayerApplication.getNoteDao().getSongInfoDao().g().get(1).getDuration());
        click(R.id.ll_all_audio);
        click(R.id.tv_tab_2);
        ListView names = main.findViewById(R.id.lv_singer_album);
        assertEquals("Unknown artist", ((Map<?, ?>) names.getItemAtPosition(1)).get("name"));
        click(R.id.tv_tab_1);
        click(R.id.ll_audiolist_choose);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sort_album).performClick();
        assertEquals("Night Song", ((SongInfo) main.<ListView>findViewById(R.id.lv_audio_list).getItemAtPosition(1)).getTitle());
    }
}
