/*
 * Checks the data layer against the app's DAO session: the default playlist is created only once,
 * recent plays are ordered and deduplicated, and durations are formatted.
 */
package com.teltario.musicplayer;

import static org.junit.Assert.assertEquals;

import de.greenrobot.dao.query.QueryBuilder;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.ytwd.greendao.PlayList;
import com.ytwd.greendao.RecentPlay;
import com.ytwd.greendao.RecentPlayDao;
import com.ytwd.greendao.SongInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Before
    public void setUp() {
        // Static app state survives between tests in Robolectric's sandbox, so it is reset before
        // each test.
        Device.fresh();
    }

    @Test
    public void firstRunCreatesTheDefaultPlaylistOnce() {
        // Robolectric has already run onCreate once, so this second call checks that a restart
        // does not add another default list.
        RuntimeEnvironment.getApplication().onCreate(); // the second start of the app
        List<PlayList> lists = AsusMusicPlayerApplication.getDaoSession().getPlayListDao().loadAll();
        assertEquals(1, lists.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_list), lists.get(0).getName());
    }

    @Test
    public void recentlyPlayedIsNewestFirstAndOnceEach() {
        // Device.songs also inserts the songs, so they have ids before they are played.
        AudioService.playList = Device.songs("A", "B", "C");
        // Plays B, then A, then B again. The expected order is B then A, each once, and C is
        // absent because it was never played.
        for (int index : new int[] {1, 0, 1}) {
            AudioService.play(RuntimeEnvironment.getApplication(), index);
        }
        // The join keeps only songs that have a RecentPlay row; the sort then orders them.
        QueryBuilder<SongInfo> query = AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().queryBuilder(); // AudioListFragment's query
        query.join(RecentPlay.class, RecentPlayDao.Properties.AudioId);
        List<SongInfo> recent = query.list();
        AlbumArtUris.sortByRecentPlay(recent);
        assertEquals(2, recent.size());
        assertEquals("B", recent.get(0).getTitle());
        assertEquals("A", recent.get(1).getTitle());
    }

    @Test
    public void durationsAreMinutesAndSeconds() {
        assertEquals("00:00", AlbumArtUris.formatDuration(0L));
        // 61999 ms is 61.999 s, which is truncated to 61 s and shown as 01:01.
        assertEquals("01:01", AlbumArtUris.formatDuration(61999L));
        // 3723000 ms is 3723 s, which is 62 min 3 s. Minutes above 59 are not split into hours.
        assertEquals("62:03", AlbumArtUris.formatDuration(3723000L));
    }
}
