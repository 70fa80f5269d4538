/*
 * Drives MainActivity under Robolectric through its home rows: all songs, favourites, recently
 * played and a playlist. It checks which titles the shared song list shows and what AudioService's
 * static queue becomes when a row is tapped. It also checks how the tabs, the search bar, the sort
 * dialog and the row buttons change the page. Every test starts from Device.fresh() with four
 * songs and the blue theme, then acts only through the helpers. The helpers idle the main looper
 * so fragment transactions and posted updates have run before anything is read, and the list
 * helpers always look up lv_audio_list, so they read whichever page holds it at that moment.
 */
package com.teltario.musicplayer.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.*;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.*;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.ThemeManager;
import com.ytwd.greendao.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

/** The song lists as the home rows open them. */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    /**
     * The default All Songs order is the order Device.songs made the songs in. It is neither
     * case-sensitive alphabetical (Blue, Cold, Dusk, amber) nor case-insensitive alphabetical
     * (amber, Blue, Cold, Dusk), so it shows that no sort has been applied.
     */
    static final List<String> ALL = asList("Cold", "amber", "Blue", "Dusk");
    MainActivity activity;
    List<SongInfo> songs;
    DaoSession dao;
    /**
     * Colours for marked text (the selected tab, the playing row) and for plain text, read once
     * the themed activity exists.
     */
    int blue, white;

    @Before
    public void start() {
        Device.fresh();
        songs = Device.songs("Cold", "amber", "Blue");
        songs.addAll(Device.songs("Dusk")); // Artist 0, Album 0 like Cold
        dao = AsusMusicPlayerApplication.getDaoSession();
        // Set before the activity is built so that it starts with this theme; main_blue is then
        // the colour the assertions expect for marked text.
        ThemeManager.getInstance(RuntimeEnvironment.getApplication()).setThemeName("themeBlue");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        blue = activity.getColor(R.color.main_blue);
        white = activity.getColor(R.color.white);
    }

    /**
     * The four action helpers idle the main looper afterwards; without that, a click's fragment
     * replace or list refresh could still be queued when the caller asserts.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int listId, int position) {
        // No row view is passed and the id is the position, so these tests rely on the app's item
        // listener working from the position.
        activity.<ListView>findViewById(listId).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void search(String text) {
        activity.<EditText>findViewById(R.id.et_search).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null while a page without lv_audio_list is shown, as on the artist and album tabs.
     */
    ListView list() {
        return activity.findViewById(R.id.lv_audio_list);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) titles.add(((SongInfo) list().getItemAtPosition(i)).getTitle());
        return titles;
    }

    List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (SongInfo song : AudioService.playList) titles.add(song.getTitle());
        return titles;
    }

    /**
     * Asks the adapter for a new row with no convertView, so the colour comes from the adapter's
     * current mark and not from a row drawn earlier.
     */
    int rowColor(int position) {
        View row = list().getAdapter().getView(position, null, list());
        return row.<TextView>findViewById(R.id.tv_audio_title).getCurrentTextColor();
    }

    AllSongsFragment allSongs() {
        // The cast holds only while AllSongsFragment is the fragment in fg_main.
        return (AllSongsFragment) activity.getFragmentManager().findFragmentById(R.id.fg_main);
    }

    @Test
    public void tabsShowTheirPageMoveTheLineAndColourTheirText() {
        click(R.id.ll_all_audio);
        AllSongsFragment all = allSongs();
        assertEquals(ALL, titles());
        click(R.id.tv_tab_3);
        assertNotNull(activity.findViewById(R.id.lv_singer_album));
        assertNull(list());
        assertEquals(blue, all.tab3Text.getCurrentTextColor());
        assertEquals(white, all.tab1Text.getCurrentTextColor());
        // The line's animation is sampled at its start and again 1000 ms later, which is taken as
        // its end. The final X translation must equal tab3Offset within half a pixel.
        Transformation t = new Transformation();
        all.bottomLine.getAnimation().getTransformation(0, t);
        all.bottomLine.getAnimation().getTransformation(1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        assertEquals(all.tab3Offset, m[Matrix.MTRANS_X], 0.5);
        click(R.id.tv_tab_1);
        assertEquals(ALL, titles());
        assertEquals(blue, all.tab1Text.getCurrentTextColor());
        assertEquals(white, all.tab3Text.getCurrentTextColor());
    }

    @Test
    public void anArtistOrAlbumOpensItsSongsAndBackReturnsToItsTab() {
        // Pass 0 uses the artist tab and pass 1 the album tab; their indexes in currentTab are 1
        // and 2.
        int[] tabs = {R.id.tv_tab_2, R.id.tv_tab_3};
        for (int i = 0; i < 2; i++) {
            String name = i == 0 ? "Artist 0" : "Album 0";
            click(R.id.ll_all_audio);
            click(tabs[i]);
            Map<?, ?> row = (Map<?, ?>) activity.<ListView>findViewById(R.id.lv_singer_album).getItemAtPosition(0);
            assertEquals(name, row.get("name"));
            // Cold and Dusk share Artist 0 and Album 0, so the first row on either tab counts 2
            // songs.
            assertEquals(name, "2 songs", row.get("count"));
            tap(R.id.lv_singer_album, 0);
            assertEquals(name, activity.<TextView>findViewById(R.id.tv_top_tools_middle).getText().toString());
            assertEquals(name, asList("Cold", "Dusk"), titles());
            // Back from the opened songs returns to the tab it came from, not to tab 1.
            click(R.id.ll_top_tools_left);
            assertEquals(name, i + 1, allSongs().currentTab);
            AllSongsFragment all = allSongs(); // its view made again on the same tab
            // Detaching and attaching rebuilds the fragment's view; currentTab must still name the
            // tab opened before.
            activity.getFragmentManager().beginTransaction().detach(all).commitNow();
            activity.getFragmentManager().beginTransaction().attach(all).commitNow();
            assertEquals(name, i + 1, all.currentTab);
            click(R.id.ll_top_tools_left); // home
        }
    }

    @Test
    public void eachListTypeShowsItsSongsAndATapPlaysFromIt() {
        click(R.id.ll_my_favorite);
        // The assertion messages name the list types: 1 all, 2 recently played, 3 favourites, 4
        // playlist. No song is a favourite yet, so the favourites page shows its empty view.
        assertEquals("3 empty", View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        click(R.id.ll_top_tools_left);
        // Written through the DAO so the favourites page finds amber when it is opened again.
        songs.get(1).setFavorite("1");
        dao.getSongInfoDao().update(songs.get(1));
        // Playing index 2 (Blue) from this queue is what puts Blue on the recently played page.
        AudioService.playList = songs;
        AudioService.play(activity, 2);
        // Playlist 7 gets only Dusk; opening it through onPlaylistSelected with type 4 must list
        // just that song.
        PlayListAudio entry = new PlayListAudio();
        entry.setPlaylistId(7L);
        entry.setAudioId(songs.get(3).getId());
        dao.getPlayListAudioDao().insert(entry);
        activity.onPlaylistSelected(4, "Mine", 7L); // as MainFragment's row does
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", asList("Dusk"), titles());
        click(R.id.ll_top_tools_left);
        click(R.id.ll_recently_play);
        assertEquals("2", asList("Blue"), titles());
        click(R.id.ll_top_tools_left);
        click(R.id.ll_my_favorite);
        assertEquals("3", asList("amber"), titles());
        click(R.id.ll_top_tools_left);
        click(R.id.ll_all_audio);
        assertEquals("1", ALL, titles());

        // Add-all starts playback of the shown list from its first row, Cold.
        click(R.id.ll_addall);
        assertTrue(MainActivity.playStarted);
        assertEquals("Cold", queue().get(AudioService.currentIndex));
        // Tapping a row replaces the queue with the shown list and plays from the tapped song: row
        // 1 makes amber current with all four queued.
        tap(R.id.lv_audio_list, 1);
        assertEquals(ALL, queue());
        assertEquals("amber", queue().get(AudioService.currentIndex));
        assertTrue(AudioService.player.isPlaying());
        // Only the playing row (1) takes the marked colour.
        assertEquals(blue, rowColor(1));
        assertEquals(white, rowColor(0));
    }

    /** Taps the button of a row: Add, then the dialog's first playlist; or Remove. */
    void rowButton(int position, boolean add) {
        // Clicks the action button of a freshly built row; for Add, item 0 of the latest dialog is
        // the first playlist.
        list().getAdapter().getView(position, null, list()).findViewById(R.id.tv_audio_action).performClick();
        if (add) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String firstPlaylist() {
        ListView lv = activity.findViewById(R.id.lv_playlist);
        // Reads the count text from the first row of the home playlist list.
        return ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_playlist_count)).getText().toString();
    }

    @Test
    public void songsAreAddedToAPlaylistOnceAndRemovedFromIt() {
        click(R.id.ll_all_audio);
        // The rows are added as Cold, amber, then Cold again. The duplicate is not added, so the
        // playlist holds 2 songs.
        rowButton(0, true);
        rowButton(1, true);
        rowButton(0, true);
        click(R.id.ll_top_tools_left);
        assertEquals("2 songs", firstPlaylist());
        tap(R.id.lv_playlist, 0);
        assertEquals(asList("Cold", "amber"), titles());
        // Removing row 0 (Cold) on the playlist page drops it from the shown list and from the
        // stored count, which then reads in the singular.
        rowButton(0, false);
        assertEquals(asList("amber"), titles());
        click(R.id.ll_top_tools_left);
        assertEquals("1 song", firstPlaylist());
    }

    @Test
    public void typingInTheSearchBarFiltersAndCancelRestores() {
        click(R.id.ll_all_audio);
        click(R.id.ll_top_tools_right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
        // The filter narrows the shown list; tapping its only row queues just that song, not the
        // whole library.
        search("bl");
        assertEquals(asList("Blue"), titles());
        tap(R.id.lv_audio_list, 0);
        assertEquals(asList("Blue"), queue());
        click(R.id.ll_right_cancel);
        // Cancel hides the bar and brings back all four titles.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search).getVisibility());
        assertEquals(ALL, titles());
        click(R.id.tv_tab_2);
        ListView names = activity.findViewById(R.id.lv_singer_album);
        // "T 1" matches "Artist 1" without regard to case. After cancel the artist tab lists 3
        // names, since Dusk shares Artist 0 with Cold.
        search("T 1");
        assertEquals(1, names.getCount());
        assertEquals("Artist 1", ((Map<?, ?>) names.getItemAtPosition(0)).get("name"));
        click(R.id.ll_right_cancel);
        assertEquals(3, names.getCount());
    }

    @Test
    public void filterMatchesPartOfTheTitleInAnyCaseAndKeepsTheMark() {
        click(R.id.ll_all_audio);
        // Plays Blue (row 2) so that the mark can be followed through filtering.
        tap(R.id.lv_audio_list, 2);
        // "L", matched in any case, keeps Cold and Blue, the titles containing an l; Blue moves to
        // row 1 and keeps the mark.
        search("L");
        assertEquals(asList("Cold", "Blue"), titles());
        assertEquals(blue, rowColor(1));
        // No title contains "zz", so the empty view shows. An empty filter then restores all four
        // songs, with Blue back at row 2.
        search("zz");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        search("");
        assertEquals(ALL, titles());
        assertEquals(blue, rowColor(2));
    }

    @Test
    public void eachSortOrderReordersTheShownSongs() {
        // Cold's album becomes Z so it sorts last by album; amber's titleKey becomes Z, yet the
        // title order still puts amber first.
        songs.get(0).setAlbum("Z");
        dao.getSongInfoDao().update(songs.get(0));
        songs.get(1).setTitleKey("Z"); // its file name sorts last
        dao.getSongInfoDao().update(songs.get(1));
        click(R.id.ll_all_audio);
        int[] options = {R.id.tv_sort_title, R.id.tv_sort_artist, R.id.tv_sort_album};
        // Title order ignores case, so amber comes before Blue. Artist order puts Artist 0's Cold
        // and Dusk first, and album order puts Cold last.
        String[][] orders = {{"amber", "Blue", "Cold", "Dusk"}, {"Cold", "Dusk", "amber", "Blue"},
                {"Dusk", "amber", "Blue", "Cold"}};
        for (int i = 0; i < 3; i++) {
            click(R.id.ll_audiolist_choose);
            ShadowDialog.getLatestDialog().findViewById(options[i]).performClick();
            assertEquals(asList(orders[i]), titles());
            // Choosing an option also closes the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // After the album sort row 0 is Dusk, and the queue follows the shown order.
        tap(R.id.lv_audio_list, 0);
        assertEquals("Dusk", queue().get(AudioService.currentIndex));
    }
}
