/*
 * Tests the ad layer in package cybera under Robolectric through its public entry points: the
 * static calls on player, an AdSession built from a JSON object, and JsonUtil's readers. Every
 * report goes to one AdsListener. It appends "loaded", "dismissed" or "error" with the tag and
 * error text to heard, so a test checks the whole sequence as one string. Whether anything was
 * shown is read from the Robolectric log. The main looper is idled first so that posted callbacks
 * have run.
 */
package cybera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.Device;
import com.teltario.musicplayer.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Cleared between steps so that each comparison holds only the reports since the last one;
     * every report ends in ';'.
     */
    private final StringBuilder heard = new StringBuilder();
    private final AdsListener listener = new AdsListener() {
        public void onLoaded(String tag) { heard.append("loaded ").append(tag).append(';'); }
        public void onDismissed(String tag) { heard.append("dismissed ").append(tag).append(';'); }
        public void onError(String tag, String error) { heard.append("error ").append(tag).append(' ').append(error).append(';'); }
    };

    @Before
    public void setUp() {
        Device.fresh();
        // Registered after Device.fresh() so that every test's reports reach heard.
        player.setAdListener(listener);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shownAny() {
        // True once any log message contains the showing text that the interstitial logs when it
        // shows.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("stand-in: showing")) return true;
        }
        return false;
    }

    @Test
    public void mainActivityRunsItsAdCallsAndReportsTheLayersErrors() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // No config is stored and fetchConfig fails on the empty names: each tag's load reports an error.
        assertEquals("error startapp ;error ChangeFragment_Click ;error ThemesActivity_Click ;"
                + "error SettingActivity_Click ;error ActivityAudioPlay_Click ;", heard.toString());
        heard.setLength(0);
        // Each click runs one tag, in click order: top-left gives ThemesActivity_Click, top-right
        // SettingActivity_Click, go-to-play ActivityAudioPlay_Click and all-audio
        // ChangeFragment_Click.
        activity.findViewById(R.id.ll_top_tools_left).performClick();
        activity.findViewById(R.id.ll_top_tools_right).performClick();
        activity.findViewById(R.id.ll_goto_play).performClick();
        activity.findViewById(R.id.ll_all_audio).performClick();
        idle();
        assertEquals("error ThemesActivity_Click ;error SettingActivity_Click ;"
                + "error ActivityAudioPlay_Click ;error ChangeFragment_Click ;", heard.toString());
        // Back finishes the activity without any ad having been shown.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(shownAny());
    }

    @Test
    public void publicCallsReturnAndFetchConfigFailsOnlyOnTheEmptyServiceName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // None of these load calls, with an empty or a known type name, reports anything; only
        // showTest does.
        player.addTestDevice("device");
        for (String type : new String[] {"", "AdMob", "StartApp", "Facebook"}) {
            player.loadInterstitial(type, "id", activity);
        }
        player.showTest(activity, "test");
        idle();
        // The error text after the tag is empty, hence the space before ';'.
        assertEquals("error test ;", heard.toString());
        assertFalse(shownAny());
        try {
            player.fetchConfig(activity, null);
            fail();
        } catch (NullPointerException e) {
            // The empty system-service name gives no ConnectivityManager; loadAds and loadAndShowAds catch this.
            assertEquals("isNetworkConnected", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void sessionPreloadsAndShowsThroughTheStandIns() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSession session = new AdSession(new JSONObject(), activity, listener);
        session.setTag("tag");
        // The empty type key reads "", which is the AdMob name; the id is empty too, so the stand-in refuses it.
        session.loadAds(activity);
        idle();
        assertEquals("error tag 1;", heard.toString());
        heard.setLength(0);
        // An empty type with a unit id loads and then shows. The listener hears loaded and then
        // dismissed, and a showing line is logged.
        session.showAds(activity, "", "unit-1");
        idle();
        assertEquals("loaded tag;dismissed tag;", heard.toString());
        assertTrue(shownAny());
        heard.setLength(0);
        // No other type name matches an empty one.
        session.showAds(activity, "StartApp", "app-1");
        idle();
        assertEquals("", heard.toString());
    }

    @Test
    public void jsonUtilTellsJsonObjectsAndReadsWithDefaults() throws Exception {
        // isJson is true only for the text of a JSON object; empty text, an array and plain words
        // all give false.
        assertTrue(JsonUtil.isJson("{\"a\":1}"));
        assertFalse(JsonUtil.isJson(""));
        assertFalse(JsonUtil.isJson("[1]"));
        assertFalse(JsonUtil.isJson("text"));
        JSONObject json = new JSONObject("{\"n\":3,\"s\":\"7\",\"w\":\"word\"}");
        // getInt reads numbers and numeric strings ("7" gives 7). It returns the default for other
        // text or a missing key.
        assertEquals(3, JsonUtil.getInt(json, "n", 1));
        assertEquals(7, JsonUtil.getInt(json, "s", 1));
        assertEquals(1, JsonUtil.getInt(json, "w", 1));
        assertEquals(1, JsonUtil.getInt(json, "missing", 1));
        // getString turns a number into its text and returns the default only for a missing key.
        assertEquals("word", JsonUtil.getString(json, "w", ""));
        assertEquals("3", JsonUtil.getString(json, "n", ""));
        assertEquals("none", JsonUtil.getString(json, "missing", "none"));
    }
}
