/*
 * Runs the app's main screen: a top tool bar, a fragment container (R.id.fg_main) and a small
 * player bar that mirrors the static playback state held in AudioService. Fragments call back
 * through the navigation listener methods; each callback swaps the fragment in fg_main and sets
 * the static flags showingMain and inPlaylist, which later decide what the top-left button does.
 * Text typed in the search bar goes out as what=1 messages to up to three Handlers that fragments
 * register. onCreate seeds the greenDAO song table from MediaStore when it is empty. It also keeps
 * launch counters in AppPrefs, which drive the rate dialog, the welcome dialog and a reminder
 * alarm.
 */
package com.teltario.musicplayer;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cybera.StartupHelper;
import cybera.player;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.ActivityAudioPlay;
import com.teltario.musicplayer.activity.BaseActivity;
import com.teltario.musicplayer.activity.SettingActivity;
import com.teltario.musicplayer.activity.ThemesActivity;
import com.teltario.musicplayer.fragment.AllSongsFragment;
import com.teltario.musicplayer.fragment.AudioListFragment;
import com.teltario.musicplayer.fragment.MainFragment;
import com.teltario.musicplayer.fragment.MainGotoListener;
import com.teltario.musicplayer.fragment.OnGotoListListener;
import com.teltario.musicplayer.fragment.PlaylistSelectedListener;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.service.NotificationService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.teltario.musicplayer.util.AppPrefs;
import com.teltario.musicplayer.util.FeedbackHelper;
import com.teltario.musicplayer.util.LocalAlarmNotificationReceiver;
import com.teltario.musicplayer.util.ThemeManager;
import com.teltario.musicplayer.util.TitleKeyGenerator;
import com.teltario.musicplayer.util.UsageStats;
import com.teltario.musicplayer.view.CreatPlayListDialog;
import com.teltario.musicplayer.view.RateDialog;
import com.teltario.musicplayer.view.SystemBarTintManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ytwd.greendao.DaoSession;
import com.ytwd.greendao.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the click, list-item, seek-bar and three fragment-navigation callbacks itself, so
 * every view and fragment reports back to this one instance, and the shared flags and fields below
 * are only changed from these methods.
 */
public class MainActivity extends BaseActivity implements OnClickListener,
        OnItemClickListener, OnSeekBarChangeListener, OnGotoListListener,
        MainGotoListener, PlaylistSelectedListener {

    /**
     * Static, so it outlives any single activity instance; each onCreate replaces it with a new
     * PlaybackUiHandler bound to the newest activity.
     */
    public static Handler mainHandler;
    /**
     * Set to this in onCreate and used afterwards for ThemeManager, dialogs and the storage
     * permission check.
     */
    Context context;
    private RelativeLayout voiceLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView middleIcon;
    private TextView leftWord;
    private TextView rightWord;
    private LinearLayout smallBottomLayout;
    private LinearLayout leftToolsLayout;
    private LinearLayout rightToolsLayout;
    private LinearLayout gotoPlayLayout;

    SimpleDraweeView albumArt;
    private TextView titleText;
    TextView smallTitle;
    TextView smallSinger;

    ImageView playButton;
    private ImageView playUpButton;
    private ImageView playDownButton;
    private SeekBar voiceSeekBar;
    private RelativeLayout mainLayout;
    private SimpleDraweeView mainBackgroundImage;
    private LinearLayout topLayout;
    private LinearLayout bgLayout;
    /**
     * Captured once in onCreate; only a VIEW action triggers the service start and delayed
     * playback there.
     */
    private String action;
    /**
     * Request code for the READ_EXTERNAL_STORAGE prompt in ensurePlaylistExists;
     * handlePermissionResult matches on it.
     */
    private final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Used both as the startActivityForResult code for the themes screen and as the permission
     * request code in requestPermission; the two reach different callbacks, so they do not clash.
     */
    private final int REQUEST_THEMES = 2;
    private DaoSession daoSession;

    /**
     * Static and false until the first play from this screen; while false, the play button starts
     * index 0 instead of toggling, and onItemClick sets it true.
     */
    public static boolean playStarted = false;
    /**
     * Together with inPlaylist this picks the top-left action: main showing opens themes, a plain
     * list goes back to main, a playlist goes back to the all-songs list.
     */
    public static boolean showingMain = true;
    /**
     * True only after onListSelected; every other navigation path clears it.
     */
    public static boolean inPlaylist = false;
    /**
     * Holds the type from the last onListSelected call, so that backing out of that list rebuilds
     * AllSongsFragment with the same type.
     */
    public int fragmentType;

    private FragmentManager fragmentManager;
    private MainFragment mainFragment;
    private AudioListFragment audioListFragment;
    private RelativeLayout normalLayout;
    private LinearLayout searchLayout;
    private LinearLayout searchCancelLayout;
    /**
     * Set only by changeFragment(1) and cleared on the way back to main; while true the top-right
     * button opens the search bar instead of settings.
     */
    private boolean inSearchMode = false;
    EditText searchEdit;
    /**
     * The three handlers stay null until fragments register them through the setters; a null
     * handler is skipped when the query is sent.
     */
    Handler searchHandler;
    Handler listHandler;
    Handler playlistHandler;

    /**
     * Taken in onCreate; onDestroy measures from it.
     */
    private long startTimeMillis;

    String themeName;
    /**
     * Becomes true only when the themes screen, started with REQUEST_THEMES, finishes with
     * RESULT_OK.
     */
    private boolean returnedFromThemes = false;
    RateDialog rateDialog;
    /**
     * The launch count read from "mStartIndex" before this launch adds one; it is reassigned from
     * prefs in recordLogin and scheduleAlarm(true).
     */
    private int startIndex;

    @Override
    public void onBackPressed() {
        // The player hook runs before the default back handling, which finishes the activity.
        player.onBackPress(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks in it.
        setContentView(R.layout.activity_main);
        StartupHelper.init(this, 1);
        player.loadAndShowAds("startapp", this);
        // These keys are loaded up front; the same strings are later passed to player.showAds in
        // onClick and changeFragment.
        player.loadAds("ChangeFragment_Click", this);
        player.loadAds("ThemesActivity_Click", this);
        player.loadAds("SettingActivity_Click", this);
        player.loadAds("ActivityAudioPlay_Click", this);
        context = this;
        // initViews must run before updateBottomPlayer, which writes to playButton, albumArt and
        // the small title views.
        initViews();

        action = getIntent().getAction();
        startTimeMillis = System.currentTimeMillis();
        // Shows the state of a service that may already be playing when the screen opens.
        updateBottomPlayer();

        fragmentManager = getSupportFragmentManager();
        // On a fresh onCreate this field is always null, so a new MainFragment is built each time.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        // A recreated activity has its earlier fragment restored in the container already.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fg_main, mainFragment).commit();
        }

        mainHandler = new PlaybackUiHandler(MainActivity.this);
        // Only a VIEW intent schedules the delayed start, 350 ms later on this thread's looper;
        // mainHandler is assigned before that runnable is posted. The splash did not run, so the
        // services are started here.
        if ("android.intent.action.VIEW".equals(action)) {
            startService(new Intent(getApplicationContext(), AudioService.class));
            startService(new Intent(getApplicationContext(), NotificationService.class));
            new Handler().postDelayed(new DelayedStartRunnable(MainActivity.this), 350);
        }

        // Must run before recordLogin, which reads the "FirstLogin" value this call stores on the
        // first run.
        createShortcutOnFirstRun();

        ensurePlaylistExists();

        // Runs before showRateDialog, recordLogin and scheduleAlarm, so the rate dialog sees the
        // count before the increment and the later two read the stored, incremented count.
        updateStartIndex();
        showRateDialog();
        showWelcomeDialog();
        recordLogin();

        // Cancelling first and then arming again leaves at most one reminder pending for the
        // shared PendingIntent.
        scheduleAlarm(false);
        scheduleAlarm(true);
    }

    /**
     * Maps the stored launch count to a log code for UsageStats and then stores count + 1. Worked
     * example: a first launch reads 0 and logs 1; a third launch reads 2 and logs 2; the second
     * launch (count 1) and any later one log 4.
     */
    private void updateStartIndex() {
        // update StartIndex
        startIndex = AppPrefs.getInstance(getApplicationContext()).prefs.getInt("mStartIndex", 0);
        // Falls back to 4 for every count other than 0 and 2.
        int logAction = 4;
        if (startIndex == 0)
            logAction = 1;
        else if (startIndex == 2)
            logAction = 2;

        long lastTime = UsageStats.getLastLaunchTime(MainActivity.this);
        if (lastTime > 0 && System.currentTimeMillis() - lastTime < 4*3600*1000) {
        }
        UsageStats.recordLaunch(MainActivity.this, logAction);
        // Stores the count for the next launch; startIndex itself keeps the old value here.
        AppPrefs.getInstance(getApplicationContext()).put("mStartIndex", startIndex + 1);

    }

    /**
     * Looks up every view once and wires the search field and buttons to this activity; it must
     * run before any method that touches these fields.
     */
    public void initViews() {
        voiceLayout = (RelativeLayout) this.findViewById(R.id.layout_voice);
        voiceSeekBar = (SeekBar) this.findViewById(R.id.seekbar_voice);
        playUpButton = (ImageView) this.findViewById(R.id.btn_paly_up);
        playDownButton = (ImageView) this.findViewById(R.id.btn_play_down);
        playButton = (ImageView) this.findViewById(R.id.btn_play);
        smallBottomLayout = (LinearLayout) this
                .findViewById(R.id.play_small_bottom);
        albumArt = (SimpleDraweeView) this.findViewById(R.id.fiv_audio);
        gotoPlayLayout = (LinearLayout) this.findViewById(R.id.ll_goto_play);
        leftIcon = (ImageView) this.findViewById(R.id.iv_top_tools_left);
        leftToolsLayout = (LinearLayout) this
                .findViewById(R.id.ll_top_tools_left);
        rightToolsLayout = (LinearLayout) this
                .findViewById(R.id.ll_top_tools_right);
        rightIcon = (ImageView) this.findViewById(R.id.iv_top_tools_right);
        leftWord = (TextView) this.findViewById(R.id.tv_top_tools_left);
        rightWord = (TextView) this.findViewById(R.id.tv_top_tools_right);
        middleIcon = (ImageView) this.findViewById(R.id.iv_top_tools_middle);
        titleText = (TextView) this.findViewById(R.id.tv_top_tools_middle);
        smallTitle = (TextView) this.findViewById(R.id.tv_play_small_title);
        smallSinger = (TextView) this.findViewById(R.id.tv_play_small_singer);
        mainLayout = (RelativeLayout) this.findViewById(R.id.ll_main);
        mainBackgroundImage = (SimpleDraweeView) this.findViewById(R.id.frcso_main);
        topLayout = (LinearLayout) this.findViewById(R.id.ll_top);
        bgLayout = (LinearLayout) this.findViewById(R.id.ll_bg);
        normalLayout = (RelativeLayout) this.findViewById(R.id.rl_normal);
        searchLayout = (LinearLayout) this.findViewById(R.id.ll_search);
        searchCancelLayout = (LinearLayout) this.findViewById(R.id.ll_right_cancel);
        searchEdit = (EditText) this.findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // The keyboard is hidden for Enter or an unspecified IME action, and returning
                // false keeps the default editor handling.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v
                            .getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
        // Every edit forwards the full current text, not the changed part, so a listener only ever
        // needs the newest message.
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each handler gets its own new Message, because one Message object cannot sit in
                // two queues at once.
                if (searchHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    searchHandler.sendMessage(msg);
                }
                if (listHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    listHandler.sendMessage(msg);
                }
                if (playlistHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    playlistHandler.sendMessage(msg);
                }
            }
        });

        voiceSeekBar.setOnSeekBarChangeListener(this);
        playUpButton.setOnClickListener(this);
        playDownButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        smallBottomLayout.setOnClickListener(this);
        leftToolsLayout.setOnClickListener(this);
        rightToolsLayout.setOnClickListener(this);
        gotoPlayLayout.setOnClickListener(this);
        searchCancelLayout.setOnClickListener(this);

    }

    /**
     * Shows the current track only while AudioService reports playing and currentIndex is inside
     * the list. Otherwise only the play icon is reset, and the last title, artist and art stay on
     * screen.
     */
    public void updateBottomPlayer() {
        if (AudioService.player != null && AudioService.player.isPlaying()
                && AudioService.currentIndex < AudioService.playList.size()) {
            if (AudioService.playList != null && !AudioService.playList.isEmpty()) {
                playButton.setBackgroundResource(R.drawable.icon_play_pause_small);
                // Entries from scanSystemAudio carry the source "SrcFromSysDb" and get their art
                // from the MediaStore album; others use their own cover path or the default
                // drawable.
                if ("SrcFromSysDb".equals(AudioService.playList.get(AudioService.currentIndex).getSource())) {
                    // The album id is stored as a string, so it is parsed back; for albumId "42"
                    // the URI is albumArtUri with "/42" appended.
                    Uri uri = ContentUris.withAppendedId(AlbumArtUris.albumArtUri,
                            Long.parseLong(AudioService.playList.get(AudioService.currentIndex).getAlbumId()));
                    albumArt.setImageURI(uri);
                } else {
                    String imagePath = AudioService.playList.get(AudioService.currentIndex).getCoverPath();
                    if (!TextUtils.isEmpty(imagePath))
                        albumArt.setImageURI(Uri.parse(imagePath));
                    else
                        albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default));
                }
                smallTitle.setText(AudioService.playList.get(AudioService.currentIndex).getTitle());
                smallSinger.setText(AudioService.playList.get(AudioService.currentIndex).getArtist());
            }
        } else {
            playButton.setBackgroundResource(R.drawable.icon_play);
        }
    }

    /**
     * Every click target registered in initViews is dispatched here by view id; unknown ids fall
     * through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                // With no playlist the tap is ignored, and the icon is not changed either.
                if (AudioService.playList != null && !AudioService.playList.isEmpty()) {
                    // The icon is flipped from the state before the service call: a playing track
                    // shows the play icon, because this tap is about to pause it.
                    if (AudioService.player != null && AudioService.player.isPlaying())
                        playButton
                                .setBackgroundResource(R.drawable.icon_play);
                    else
                        playButton
                                .setBackgroundResource(R.drawable.icon_play_pause_small);

                    // The first tap starts at index 0; later taps only toggle pause and resume.
                    if (!playStarted) {
                        playStarted = true;
                        AudioService.play(MainActivity.this, 0);
                    } else {
                        AudioService.togglePlay(MainActivity.this);
                    }

                }
                break;
            case R.id.ll_goto_play:
                startActivity(new Intent(this, ActivityAudioPlay.class));
                Log.d("_MyLog:", "ActivityAudioPlay_Click");
                // The ad call comes after startActivity, so the player screen is launched either
                // way.
                player.showAds("ActivityAudioPlay_Click", this);
                break;
            // Previous and next are guarded the same way as play, so an empty list never reaches
            // the service.
            case R.id.btn_paly_up:
                if (AudioService.playList != null && !AudioService.playList.isEmpty()) {
                    AudioService.playPrevious(MainActivity.this);
                }
                break;
            case R.id.btn_play_down:
                if (AudioService.playList != null && !AudioService.playList.isEmpty()) {
                    AudioService.playNext(MainActivity.this);
                }
                break;
            case R.id.ll_top_tools_left:
                // First case: a plain list is showing, so go back to main. It restores the themed
                // skin icon and the "more" and "themes" labels, and clears all three flags.
                if (!showingMain && !inPlaylist) {
                    if (mainFragment == null) {
                        mainFragment = new MainFragment();
                    }
                    // A non-empty theme name outside the six listed here leaves the left icon as
                    // it is; an empty name falls back to the default skin icon.
                    String currentTheme = ThemeManager.getInstance(context).getThemeName();
                    if (!TextUtils.isEmpty(currentTheme)) {
                        if (currentTheme.equals("themeDefault")) {
                            leftIcon.setImageResource(R.drawable.icon_skin);
                        } else if (currentTheme.equals("themeBlue")) {
                            leftIcon.setImageResource(R.drawable.icon_skin_blue);
                        } else if (currentTheme.equals("themeGreen")) {
                            leftIcon.setImageResource(R.drawable.icon_skin_green);
                        } else if (currentTheme.equals("themeRed")) {
                            leftIcon.setImageResource(R.drawable.icon_skin_red);
                        } else if (currentTheme.equals("themeDarkblue")) {
                            leftIcon.setImageResource(R.drawable.icon_skin_darkblue);
                        } else if (currentTheme.equals("themeOrange")) {
                            leftIcon.setImageResource(R.drawable.icon_skin_orange);
                        }
                    } else {
                        leftIcon.setImageResource(R.drawable.icon_skin);
                    }
                    middleIcon.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    rightIcon.setImageResource(R.drawable.icon_main_more);
                    rightWord.setVisibility(View.VISIBLE);
                    rightWord.setText(R.string.word_more);
                    leftWord.setText(R.string.word_themes);
                    titleText.setVisibility(View.GONE);
                    showingMain = true;
                    inSearchMode = false;
                    inPlaylist = false;
                    // The cached mainFragment is used again here, so the main page keeps its
                    // instance across back trips.
                    fragmentManager.beginTransaction().replace(R.id.fg_main, mainFragment)
                            .commit();
                } else if (!showingMain && inPlaylist) {
                    // Second case: a playlist from onListSelected is showing, so back goes to a
                    // new AllSongsFragment built with the saved fragmentType instead of to main.
                    leftIcon.setImageResource(R.drawable.icon_back_light);
                    leftWord.setText(R.string.word_back);
                    middleIcon.setVisibility(View.GONE);
                    rightIcon.setImageResource(R.drawable.icon_search);
                    rightWord.setText(R.string.search_hint);
                    titleText.setText(R.string.all_songs);
                    titleText.setVisibility(View.VISIBLE);
                    showingMain = false;
                    inPlaylist = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", fragmentType);
                    AllSongsFragment allSongsFragment = new AllSongsFragment();
                    allSongsFragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fg_main, allSongsFragment).commit();
                } else {
                    // Third case: the main page is showing, so the button opens themes for a
                    // result; onActivityResult notes a RESULT_OK.
                    startActivityForResult(new Intent(this, ThemesActivity.class), REQUEST_THEMES);
                    Log.d("_MyLog:", "ThemesActivity_Click");
                    player.showAds("ThemesActivity_Click", this);
                }
                break;
            case R.id.ll_top_tools_right:
                // Only after changeFragment(1) does this button act as search; it swaps the normal
                // bar for the search bar and toggles the soft keyboard.
                if (inSearchMode) {
                    normalLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEdit.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    startActivity(new Intent(this, SettingActivity.class));
                    Log.d("_MyLog:", "SettingActivity_Click");
                    player.showAds("SettingActivity_Click", this);
                }
                break;
            // Closes the search bar, hides the keyboard, clears the field and pushes the now-empty
            // text to each registered handler.
            case R.id.ll_right_cancel:
                normalLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Hiding uses the decor view's window token, so it works whichever view holds
                // focus.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            this.getWindow().getDecorView().getWindowToken(), 0);
                }
                searchEdit.setText("");
                // These messages have the same form as the watcher's: what=1 with the field's
                // text, here the empty string.
                if (searchHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    searchHandler.sendMessage(msg);
                }
                if (listHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    listHandler.sendMessage(msg);
                }
                if (playlistHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    playlistHandler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Integer division gives whole seconds since onCreate; 125,900 ms becomes 125.
        long playDuration = (System.currentTimeMillis() - startTimeMillis) / 1000;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("duration", "" + playDuration);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback may have been paused or moved on elsewhere meanwhile.
        updateBottomPlayer();
    }

    /**
     * Only the themes request with RESULT_OK is acted on; other results just go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_THEMES && resultCode == Activity.RESULT_OK) {
            returnedFromThemes = true;
        }
    }

    /**
     * The clicked row position is used directly as the index into AudioService's play list, so the
     * adapter's order must match that list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Marks playback as started, so the next tap on the play button toggles instead of
        // restarting at index 0.
        playStarted = true;
        AudioService.play(this, position);
        // currentIndex is set after the play call as well, so updateBottomPlayer reads this
        // position.
        AudioService.currentIndex = position;
        playButton.setBackgroundResource(R.drawable.btn_pause_selector);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        switch (seekBar.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Called by fragments to open a list. The ad and the log run for any type, but only types 1, 2
     * and 3 replace the fragment.
     */
    @Override
    public void changeFragment(int type) {
        Log.d("_MyLog:", "ChangeFragment_Click");
        // Shown on every call, before the fragment swap.
        player.showAds("ChangeFragment_Click", this);

        Log.v("fragment", "onGotoList");
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        switch (type) {
            // Type 1 is the all-songs list. It is the only type that turns on search mode, and it
            // gets a fresh AllSongsFragment each time.
            case 1:
                inSearchMode = true;
                leftIcon.setImageResource(R.drawable.icon_back_light);
                leftWord.setText(R.string.word_back);
                middleIcon.setVisibility(View.GONE);
                rightIcon.setImageResource(R.drawable.icon_search);
                rightWord.setText(R.string.search_hint);
                titleText.setText(R.string.all_songs);
                titleText.setVisibility(View.VISIBLE);
                showingMain = false;
                inPlaylist = false;
                AllSongsFragment allSongsFragment = new AllSongsFragment();
                allSongsFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.fg_main, allSongsFragment).commit();
                break;
            // Types 2 and 3 hide the right button and its text; the back-to-main branch of onClick
            // is the only place that shows them again.
            case 2:
                leftIcon.setImageResource(R.drawable.icon_back_light);
                leftWord.setText(R.string.word_back);
                middleIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                rightWord.setVisibility(View.GONE);
                titleText.setText(R.string.recent_play);
                titleText.setVisibility(View.VISIBLE);
                showingMain = false;
                inPlaylist = false;
                // One AudioListFragment instance is kept and given new arguments for recent,
                // favourite and playlist views.
                if (audioListFragment == null) {
                    audioListFragment = new AudioListFragment();
                }
                audioListFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.fg_main, audioListFragment).commit();
                break;
            // Type 3 differs from type 2 only in its title; after the swap control runs into
            // default, which just breaks.
            case 3:
                leftIcon.setImageResource(R.drawable.icon_back_light);
                leftWord.setText(R.string.word_back);
                middleIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                rightWord.setVisibility(View.GONE);
                titleText.setText(R.string.my_favorite);
                titleText.setVisibility(View.VISIBLE);
                showingMain = false;
                inPlaylist = false;
                if (audioListFragment == null) {
                    audioListFragment = new AudioListFragment();
                }
                audioListFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.fg_main, audioListFragment).commit();
            default:
                break;
        }
    }

    /**
     * playlistId is unboxed by putLong, so a null id throws here; the caller must pass a real id.
     */
    @Override
    public void onPlaylistSelected(int type, String title, Long playlistId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("playlistId", playlistId);
        leftIcon.setImageResource(R.drawable.icon_back_light);
        leftWord.setText(R.string.word_back);
        middleIcon.setVisibility(View.GONE);
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        showingMain = false;
        // inPlaylist stays false, so the top-left button later returns to main rather than to the
        // all-songs list.
        inPlaylist = false;
        if (audioListFragment == null) {
            audioListFragment = new AudioListFragment();
        }
        audioListFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.fg_main, audioListFragment).commit();
    }

    /**
     * Picks the background and then the theme's colours and icons from ThemeManager; names outside
     * the six listed leave everything but the background unchanged.
     */
    @Override
    protected void applyTheme() {
        ThemeManager themeManager = ThemeManager.getInstance(context);
        String bgPath = themeManager.getBackground();
        themeName = themeManager.getThemeName();
        // Three background forms: empty uses the bundled default, a path ending in "jpg" is loaded
        // as a local file, and anything else must be a decimal drawable id.
        if (TextUtils.isEmpty(bgPath)) {
            mainBackgroundImage.setImageURI(Uri.parse("res:///" + R.drawable.bg_main));
        } else {
            if (bgPath.endsWith("jpg")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mainBackgroundImage.setImageURI(Uri.fromFile(new File(bgPath)));
                } else {
                    mainBackgroundImage.setImageURI(Uri.fromFile(new File(bgPath)));
                }
            } else {
                // A value that is neither a "jpg" path nor a number makes parseInt throw
                // NumberFormatException.
                mainBackgroundImage.setImageURI(Uri.parse("res:///" + Integer.parseInt(bgPath)));
            }
        }

        // Each known theme sets the top bar, the page colour, the skin icon and a themed
        // placeholder cover, then tints the status bar to match.
        if (!TextUtils.isEmpty(themeName)) {
            if (themeName.equals("themeDefault")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background);
                bgLayout.setBackgroundResource(R.color.bg_default);
                leftIcon.setImageResource(R.drawable.icon_skin);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default));
                applyThemeColors(themeName);
            } else if (themeName.equals("themeBlue")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_blue);
                bgLayout.setBackgroundResource(R.color.bg_blue);
                leftIcon.setImageResource(R.drawable.icon_skin_blue);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_blue));
                applyThemeColors(themeName);
            } else if (themeName.equals("themeGreen")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_green);
                bgLayout.setBackgroundResource(R.color.bg_green);
                leftIcon.setImageResource(R.drawable.icon_skin_green);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_green));
                applyThemeColors(themeName);
            } else if (themeName.equals("themeOrange")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_orange);
                bgLayout.setBackgroundResource(R.color.bg_ogange);
                leftIcon.setImageResource(R.drawable.icon_skin_orange);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_orange));
                applyThemeColors(themeName);
            } else if (themeName.equals("themeRed")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_red);
                bgLayout.setBackgroundResource(R.color.bg_red);
                leftIcon.setImageResource(R.drawable.icon_skin_red);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_red));
                applyThemeColors(themeName);
            } else if (themeName.equals("themeDarkblue")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_blue_dark);
                bgLayout.setBackgroundResource(R.color.bg_darkblue);
                leftIcon.setImageResource(R.drawable.icon_skin_darkblue);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_darkblue));
                applyThemeColors(themeName);
            }
        }

    }

    /**
     * Has an effect only on KitKat and later, where the status bar can be translucent and tinted;
     * on older versions the method does nothing.
     */
    public void applyThemeColors(String themeName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent(true);
            // Pushes the main layout down by the status bar height, so content does not draw under
            // the now translucent bar.
            FeedbackHelper.setMargins(mainLayout, 0, FeedbackHelper.getStatusBarHeight(this), 0, 0);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // The name is first mapped to an index; an unknown name keeps -1, hits default, and no
            // tint colour is set.
            int main_theme = -1;
            switch (themeName) {
                case "themeDefault":
                    main_theme = 0;
                    break;
                case "themeBlue":
                    main_theme = 1;
                    break;
                case "themeGreen":
                    main_theme = 2;
                    break;
                case "themeOrange":
                    main_theme = 3;
                    break;
                case "themeRed":
                    main_theme = 4;
                    break;
                case "themeDarkblue":
                    main_theme = 5;
                    break;
            }
            switch (main_theme) {
                case 0:
                    tintManager.setStatusBarTintResource(R.color.main_default);
                    break;
                case 1:
                    tintManager.setStatusBarTintResource(R.color.main_blue);
                    break;
                case 2:
                    tintManager.setStatusBarTintResource(R.color.main_green);
                    break;
                case 3:
                    tintManager.setStatusBarTintResource(R.color.main_orange);
                    break;
                case 4:
                    tintManager.setStatusBarTintResource(R.color.main_red);
                    break;
                case 5:
                    tintManager.setStatusBarTintResource(R.color.main_darkblue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Toggles only FLAG_TRANSLUCENT_STATUS and leaves every other window flag as it was.
     */
    private void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the bit; the else branch clears it with AND NOT.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the params object take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }

    /**
     * Fills the song table from MediaStore the first time the table is empty. Without storage
     * permission it only asks, and handlePermissionResult finishes the job. If the table is still
     * empty after a scan, it shows a notice dialog.
     */
    public void ensurePlaylistExists() {
        daoSession = AsusMusicPlayerApplication.getDaoSession();
        List<SongInfo> playlists = daoSession.getSongInfoDao().queryBuilder().list();
        // A table that already has rows skips all scanning, so the scan runs only until the first
        // successful insert.
        if (playlists == null || playlists.isEmpty()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                // scanSystemAudio may return null when the query gives no cursor, hence the null
                // check before inserting.
                if (scanSystemAudio(context) != null && !scanSystemAudio(context).isEmpty()) {
                    daoSession.getSongInfoDao().insertInTx(scanSystemAudio(context));
                    AudioService.queueLibrary();
                }
                daoSession = AsusMusicPlayerApplication.getDaoSession();
                playlists = daoSession.getSongInfoDao().queryBuilder().list();
                // Queried again after the insert, so the dialog appears only if the scan found
                // nothing worth keeping.
                if (playlists == null || playlists.isEmpty()) {
                    final CreatPlayListDialog dialog = new CreatPlayListDialog(context);
                    dialog.setContentView(R.layout.creat_playlist_dialog);
                    EditText et = (EditText) dialog.findViewById(R.id.etFileName);
                    Button btnOk = (Button) dialog.findViewById(R.id.btnSave);
                    btnOk.setText(R.string.OK);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    btnCancel.setText(R.string.cancel);
                    TextView tv = (TextView) dialog.findViewById(R.id.tv_file_tips);
                    tv.setText(R.string.noting_notice_dialog);
                    // The dialog reuses the playlist-creation layout; hiding its name field turns
                    // it into a plain notice with two buttons.
                    et.setVisibility(View.GONE);
                    btnOk.setOnClickListener(new NoSongsOkListener(this, dialog));

                    btnCancel.setOnClickListener(new NoSongsCancelListener(this, dialog));
                    dialog.show();

                }
            }
        }
    }

    /**
     * Reads every external audio entry, sorted by MediaStore's title key, into unsaved SongInfo
     * objects. Returns an empty list when there is no resolver, null when the query gives no
     * cursor, and otherwise only the rows that pass the filter.
     */
    public List<SongInfo> scanSystemAudio(Context context) {
        List<SongInfo> songs = new ArrayList<SongInfo>();
        TitleKeyGenerator titleKeyGenerator = new TitleKeyGenerator();
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return songs;
        }
        // A null projection returns all columns, which the loop below looks up by name.
        Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.TITLE_KEY);
        if (cursor == null) {
            return null;
        }
        // An empty cursor skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            SongInfo songInfo = null;
            do {
                songInfo = new SongInfo();
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                // Missing artist or album names are replaced with localized placeholder text, so
                // the fields are never empty.
                if (TextUtils.isEmpty(artist)) {
                    artist = context.getResources().getString(R.string.unknow_singer);
                }

                String album = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM));
                if (TextUtils.isEmpty(album)) {
                    album = context.getResources().getString(R.string.unknow_album);
                }

                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                long audioId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                // skip very short or tiny files and entries without a path
                if (duration > 60L && size > 100L && path != null) {
                    songInfo.setTitle(title);
                    songInfo.setArtist(artist);
                    songInfo.setAlbum(album);
                    // Numeric columns are stored as decimal strings, e.g. size 4096 becomes
                    // "4096"; updateBottomPlayer parses the album id back with Long.parseLong.
                    songInfo.setSize("" + size);
                    songInfo.setDuration("" + duration);
                    songInfo.setPath(path);
                    songInfo.setDisplayName(displayName);
                    songInfo.setAudioId("" + audioId);
                    songInfo.setAlbumId("" + albumId);
                    // The title key is derived from the file path, not from the title column.
                    songInfo.setTitleKey(titleKeyGenerator.generate(path));
                    // This source tag is what updateBottomPlayer tests to load album art from
                    // MediaStore.
                    songInfo.setSource("SrcFromSysDb");
                    songs.add(songInfo);
                }
            } while (cursor.moveToNext());
        }
        // Closed after the loop in every path that got a cursor.
        cursor.close();
        return songs;
    }

    /**
     * Passes the result on, so all request codes are handled in one place.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Only the first grant result is checked, since each request here asks for a single
     * permission. A denial does nothing.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                daoSession = AsusMusicPlayerApplication.getDaoSession();
                List<SongInfo> playlists = new ArrayList<SongInfo>();
                // Without a DAO session nothing is inserted and playlists stays empty, so the
                // notice dialog is shown.
                if (daoSession != null) {
                    daoSession.getSongInfoDao().insertInTx(scanSystemAudio(context));
                    AudioService.queueLibrary();
                    playlists = daoSession.getSongInfoDao().queryBuilder().list();
                }
                // Same notice dialog as in ensurePlaylistExists, wired to the permission-path
                // listener classes.
                if (playlists == null || playlists.isEmpty()) {
                    final CreatPlayListDialog dialog = new CreatPlayListDialog(context);
                    dialog.setContentView(R.layout.creat_playlist_dialog);
                    EditText et = (EditText) dialog.findViewById(R.id.etFileName);
                    Button btnOk = (Button) dialog.findViewById(R.id.btnSave);
                    btnOk.setText(R.string.OK);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    btnCancel.setText(R.string.cancel);
                    TextView tv = (TextView) dialog.findViewById(R.id.tv_file_tips);
                    tv.setText(R.string.noting_notice_dialog);
                    et.setVisibility(View.GONE);
                    btnOk.setOnClickListener(new PermissionNoSongsOkListener(this, dialog));

                    btnCancel.setOnClickListener(new PermissionNoSongsCancelListener(this, dialog));
                    dialog.show();

                }
            }
        } else if (requestCode == REQUEST_THEMES) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    /**
     * Uses REQUEST_THEMES as the code, so the answer reaches the second branch of
     * handlePermissionResult.
     */
    public void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[] {permission},
                REQUEST_THEMES);
    }

    /**
     * Opens a named list and sets inPlaylist, so the top-left button returns to an
     * AllSongsFragment built with this type.
     */
    @Override
    public void onListSelected(int type, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", name);
        // Saved here, because the back path in onClick rebuilds the list from this field.
        fragmentType = type;
        leftIcon.setImageResource(R.drawable.icon_back_light);
        leftWord.setText(R.string.word_back);
        middleIcon.setVisibility(View.GONE);
        titleText.setText(name);
        titleText.setVisibility(View.VISIBLE);
        showingMain = false;
        inPlaylist = true;
        if (audioListFragment == null) {
            audioListFragment = new AudioListFragment();
        }
        audioListFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.fg_main, audioListFragment).commit();
    }

    /**
     * Does its first-run work only while the "isShortCut" pref is unset or true; the flag is then
     * cleared on every launch.
     */
    private void createShortcutOnFirstRun() {
        boolean isFirst = AppPrefs.getInstance(getApplicationContext()).prefs.getBoolean("isShortCut", true);
        if (isFirst) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            // The date is packed as year * 10000 + month * 100 + day, with Calendar.MONTH counting
            // from 0; month index 3 and day 9 add 309 to year * 10000.
            AppPrefs.getInstance(getApplicationContext()).put("FirstLogin", year * 10000 + month * 100 + day);
            // Records the first-login date before the shortcut broadcast, so recordLogin can read
            // it later in the same onCreate.
            createShortcut();
            // Stored as a numeric string with no "jpg" ending, so applyTheme takes the
            // integer-resource branch for it.
            ThemeManager.getInstance(context).setBackground("2130837582");
        }
        // Written unconditionally, so after the first launch the block above never runs again.
        AppPrefs.getInstance(getApplicationContext()).put("isShortCut", false);
    }

    /**
     * Sends the launcher install-shortcut broadcast; the shortcut opens WelcomeActivity with the
     * MAIN action and LAUNCHER category, like the app icon.
     */
    public void createShortcut() {
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // Asks the launcher not to add a second copy if one already exists.
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
                getApplicationContext(), R.mipmap.ic_launcher));
        Intent appIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);
        sendBroadcast(intent);
    }

    /**
     * Runs during onCreate after updateStartIndex, while startIndex still holds the pre-increment
     * count.
     */
    public void showRateDialog() {
        // Matches only on count 5, the sixth launch (the first launch reads 0); no other launch
        // shows the dialog.
        if (startIndex == 5) {
            // Any exception while building or showing the dialog is swallowed, so onCreate goes
            // on.
            try {
                rateDialog = new RateDialog(context, rateDialogListener);
                rateDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Built when the activity object is constructed, before onCreate, and handed to RateDialog.
     */
    View.OnClickListener rateDialogListener = new DialogClickListener(this);

    /**
     * A fragment registers here to receive what=1 messages carrying the search text; a later call
     * replaces the earlier handler, and null stops delivery.
     */
    public void setSearchHandler(Handler handler) {
        searchHandler = handler;

    }

    /**
     * Same contract as setSearchHandler, for the second receiver.
     */
    public void setListHandler(Handler handler) {
        listHandler = handler;

    }

    /**
     * Same contract, for the playlist receiver.
     */
    public void setPlaylistHandler(Handler handler) {
        playlistHandler = handler;
    }

    /**
     * Shows the dialog only while the "mGotoPlayIndex" counter is 0, which is the first launch;
     * the counter goes up by one every launch.
     */
    public void showWelcomeDialog() {
        int isShownForSurfing = AppPrefs.getInstance(getApplicationContext()).prefs.getInt("mGotoPlayIndex", 0);
        if(isShownForSurfing == 0){
            final CreatPlayListDialog dialog = new CreatPlayListDialog(context);
            dialog.setContentView(R.layout.lock_screen_dialog);
            Button btnOk = (Button) dialog.findViewById(R.id.btnSave);
            btnOk.setText(R.string.OK);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            btnCancel.setText(R.string.cancel);
            btnOk.setOnClickListener(new WelcomeOkListener(this, dialog));

            btnCancel.setOnClickListener(new WelcomeCancelListener(this, dialog));
            dialog.show();
        }
        // Incremented whether or not the dialog was shown, so after the first launch it is never 0
        // again.
        AppPrefs.getInstance(getApplicationContext()).put("mGotoPlayIndex", isShownForSurfing + 1);

    }

    /**
     * Gathers the launch count, today's packed date and the first-login date into a Bundle, then
     * stores the current time as the last login.
     */
    public void recordLogin(){
        // record login time
        long lastLogin = AppPrefs.getInstance(getApplicationContext()).prefs.getLong("mLastLoginTime", 0);
        if (System.currentTimeMillis() - lastLogin < 72*3600*1000) {
        }
        // Re-read from prefs, so startIndex now holds the count updateStartIndex stored, one more
        // than before.
        startIndex = AppPrefs.getInstance(getApplicationContext()).prefs.getInt("mStartIndex", 0);

        Bundle bundle = new Bundle();
        bundle.putInt("StartIndex", startIndex);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Packed the same way as in createShortcutOnFirstRun, so the two date ints compare
        // directly.
        bundle.putInt("LastLogin", year * 10000 + month * 100 + day);
        bundle.putBoolean("Debug", false);
        bundle.putInt("FirstLogin", AppPrefs.getInstance(getApplicationContext()).prefs.getInt("FirstLogin", 0));

        // Written last, after the earlier last-login value was read at the top of the method.
        AppPrefs.getInstance(getApplicationContext()).put("mLastLoginTime", System.currentTimeMillis());
    }

    /**
     * Both calls build the same broadcast PendingIntent (request 0, same target), so cancel
     * removes any earlier alarm and set replaces it.
     */
    private void scheduleAlarm(boolean on) {
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, LocalAlarmNotificationReceiver.class);
        // The receiver gets this broadcast when the alarm fires.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        if (on) {
            Calendar cal1 = Calendar.getInstance();
            // Reads the count stored by updateStartIndex, so a first launch sees 1 here.
            startIndex = AppPrefs.getInstance(getApplicationContext()).prefs.getInt("mStartIndex", 0);
            // The delay grows with the count: 1 gives tomorrow, 2 or 3 give two days, and 0 or 4
            // and above give three days; a date past month end rolls into the next month.
            if (startIndex == 1)
                cal1.set(Calendar.DATE, cal1.get(Calendar.DATE) + 1);
            else if (startIndex == 2 || startIndex == 3)
                cal1.set(Calendar.DATE, cal1.get(Calendar.DATE) + 2);
            else
                cal1.set(Calendar.DATE, cal1.get(Calendar.DATE) + 3);
            // Fixed at 19:30:00 local time; milliseconds keep the current value.
            cal1.set(Calendar.HOUR_OF_DAY, 19);
            cal1.set(Calendar.MINUTE, 30);
            cal1.set(Calendar.SECOND, 0);
            // RTC_WAKEUP fires against wall-clock time and wakes the device if it is asleep.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, cal1.getTimeInMillis(), alarmIntent);
        } else {
            // Cancelling needs a PendingIntent equal to the one set, which this rebuilt one is.
            alarmMgr.cancel(alarmIntent);
        }
    }
}
