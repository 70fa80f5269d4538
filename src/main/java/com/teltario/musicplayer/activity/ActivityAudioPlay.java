/*
 * Shows the full-screen player for the song at AudioService.currentIndex. onCreate reads the
 * service's static playList, player and playMode once to fill the title, seek bar, times, favorite
 * icon and cover. It then starts the progress thread, posts lrcUpdater on progressHandler and
 * starts workerThread. onClick sends each button press to AudioService and mirrors it on the
 * VedioPlayView through prev(), next(), play() or pause(); the favorite flag is written back
 * through the DaoSession. The static isActivityAlive is set true in onCreate and false in
 * onDestroy.
 */
package com.teltario.musicplayer.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.teltario.musicplayer.util.AppPrefs;
import com.teltario.musicplayer.util.ThemeManager;
import com.teltario.musicplayer.view.LrcView;
import com.teltario.musicplayer.view.NowPlayPopWindow;
import com.teltario.musicplayer.view.VedioPlayView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ytwd.filechoose.dialog.FileChooseDialog;
import com.ytwd.greendao.DaoSession;
import com.ytwd.greendao.SongInfo;

import java.io.File;
import java.util.HashMap;

/**
 * Full-screen player for the song at AudioService.currentIndex. Playback state lives in
 * AudioService's static fields, so this screen reads them once in onCreate and sends every command
 * back through AudioService.
 */
public class ActivityAudioPlay extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;
    /**
     * Views and fields without a private modifier are package-private, so other classes in this
     * package, such as the helpers constructed with this activity, can reach them.
     */
    ImageView favoriteButton;
    ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView btnPlayMode;
    private ImageView btnPlayList;
    VedioPlayView videoView;


    LrcView lrcView;
    private View chooseLrcButton;
    private LinearLayout lrcNoticeLayout;
    TextView titleView;
    TextView seekStartView;
    TextView seekEndView;
    SeekBar seekBar;
    SimpleDraweeView coverView;

    SongInfo currentAudio;
    Context context;
    /**
     * Static, so one flag is shared by every instance of this screen.
     */
    static boolean isActivityAlive = true;

    DaoSession daoSession;
    /**
     * Released in onDestroy when it holds a bitmap that is not yet recycled.
     */
    Bitmap cover;
    /**
     * Started at the end of onCreate whether or not a current song was found.
     */
    private Thread workerThread;
    /**
     * Set in onStart; onStop subtracts it from the current time.
     */
    private long startTime;
    private float downX = 0.0f;
    private float downY = 0.0f;
    private int defaultValue = 46;

    /**
     * A new popup is built on each press of the playlist button, so it always lists the current
     * AudioService.playList.
     */
    NowPlayPopWindow playListPopup;



    /**
     * Run on its own thread from onCreate, and only when a current song exists.
     */
    Runnable progressUpdater = new ProgressUpdater(this);

    private View.OnClickListener clickListener = new ClickListener(this);
    /**
     * Handed to NowPlayPopWindow to receive taps on playlist rows.
     */
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);


    Handler progressHandler = new ProgressHandler(this);



    Runnable lrcUpdater = new LrcUpdater(this);
    /**
     * Public and static, so only the handler from the latest onCreate is reachable through this
     * field; it is also handed to videoView.
     */
    public static Handler uiHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // FLAG_TRANSLUCENT_STATUS was added in API 19 (KITKAT), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
             //Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        
        // Kept as a field because the AudioService calls, the file dialog and the theme lookup all
        // take a Context.
        context = this;
        // Set again on every visit: onDestroy cleared it, and the progress thread runs while it holds.
        isActivityAlive = true;

        daoSession = AsusMusicPlayerApplication.getDaoSession();

        videoView = (VedioPlayView) findViewById(R.id.mpv);
        videoView.setOnClickListener(this);

        prevButton = (ImageView) findViewById(R.id.btn_prev);
        prevButton.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        favoriteButton = (ImageView) findViewById(R.id.iv_favorite);
        favoriteButton.setOnClickListener(this);

        btnPlayMode = (ImageView) findViewById(R.id.btn_play_mode);
        btnPlayMode.setOnClickListener(this);
        btnPlayList = (ImageView) findViewById(R.id.btn_play_list);
        btnPlayList.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_play_title);

        seekBar = (SeekBar) findViewById(R.id.play_seekbar);
        seekStartView = (TextView) findViewById(R.id.tv_seekbar_start);
        seekEndView = (TextView) findViewById(R.id.tv_seekbar_end);

        lrcView = (LrcView) findViewById(R.id.lrc);
        lrcView.setOnClickListener(this);
        chooseLrcButton = findViewById(R.id.iv_choose_lrc);
        chooseLrcButton.setOnClickListener(this);
        lrcNoticeLayout = (LinearLayout) findViewById(R.id.ll_to_lrc_notice);

        coverView = (SimpleDraweeView) findViewById(R.id.frcso_main);
        // The key defaults to true, so the lyrics hint stays visible until a tap on the cover or
        // the lyrics stores false.
        boolean firstPlay = AppPrefs.getInstance(getApplicationContext()).prefs.getBoolean("isFirstPlay", true);
        if(!firstPlay){
            lrcNoticeLayout.setVisibility(View.GONE);
        }
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));

        // Created before setUiHandler so the view receives this instance and not one left by an
        // earlier screen.
        uiHandler = new UiHandler(this);
        videoView.setUiHandler(uiHandler);


        //设置播放模式 (1: list, 2: single track, 3: shuffle)
        if(AudioService.playMode == 1){
            btnPlayMode.setImageResource(R.drawable.icon_liebiao);
        }else if(AudioService.playMode == 2){
            btnPlayMode.setImageResource(R.drawable.icon_danqu);
        }else if(AudioService.playMode == 3){
            btnPlayMode.setImageResource(R.drawable.icon_suiji);
        }

        //界面更新
        if(AudioService.playList != null && !AudioService.playList.isEmpty() && AudioService.currentIndex < AudioService.playList.size()){
            currentAudio = AudioService.playList.get(AudioService.currentIndex);
            // getDuration must hold a decimal integer, because Integer.parseInt throws otherwise.
            // The bar's max is that value and its progress is player.getCurrentPosition(), so both
            // must use one unit. For example, a duration of "240000" with the player at 60000 puts
            // the thumb a quarter of the way along.
            int duration = Integer.parseInt(currentAudio.getDuration());
            seekBar.setMax(duration);
            if(AudioService.player != null){
                seekBar.setProgress(AudioService.player.getCurrentPosition());
            }
            titleView.setText(currentAudio.getTitle());
            if(AudioService.player != null){
                seekStartView.setText(AlbumArtUris.formatDuration(Long.valueOf(AudioService.player.getCurrentPosition())));
            }
            seekEndView.setText(AlbumArtUris.formatDuration(Long.valueOf(duration)));

            // "1".equals also accepts a null favorite, which shows the not-favorite icon.
            if("1".equals(currentAudio.getFavorite())){
                favoriteButton.setImageResource(R.drawable.icon_favorite);
            }else{
                favoriteButton.setImageResource(R.drawable.icon_favorite_no);
            }

            //判断当前是不是正在播放
            if(AudioService.player != null && AudioService.player.isPlaying()){
                playButton.setImageResource(R.drawable.icon_play_pause);
                videoView.isInited = false;
                // For "SrcFromSysDb" songs the cover is a bitmap looked up by album and audio id,
                // and both ids must parse as longs. If either id is null, setCover receives null.
                // Other songs pass their file path as a String.
                if("SrcFromSysDb".equals(currentAudio.getSource())){
                    Bitmap albumArt = null;
                    if(currentAudio.getAlbumId() != null && currentAudio.getAudioId() != null){
                        albumArt = AlbumArtUris.getAlbumArt(context,Long.parseLong(currentAudio.getAlbumId()),Long.parseLong(currentAudio.getAudioId()),false,false);
                    }
                    videoView.setCover(albumArt);
                }else{
                    String coverFile = currentAudio.getPath();
                    videoView.setCover(coverFile);
                }
                videoView.play();
            }
            else{
                videoView.isInited = false;
                if("SrcFromSysDb".equals(currentAudio.getSource())){
                    Bitmap albumArt = null;
                    if(currentAudio.getAlbumId() != null && currentAudio.getAudioId() != null){
                        albumArt = AlbumArtUris.getAlbumArt(context,Long.parseLong(currentAudio.getAlbumId()),Long.parseLong(currentAudio.getAudioId()),false,false);
                    }
                    videoView.setCover(albumArt);
                }else{
                    String coverFile = currentAudio.getPath();
                    videoView.setCover(coverFile);
                }
                playButton.setImageResource(R.drawable.icon_play);
                videoView.pause();
            }

            new Thread(progressUpdater).start();
        }


        // currentAudio may still be null here; bindLrc then returns without touching lrcView.
        bindLrc(currentAudio);
        // From here on the lyrics follow the playing time.
        progressHandler.post(lrcUpdater);

        workerThread = new Thread(new WorkerRunnable(this));
        workerThread.start();
    }

    protected void onResume() {
        super.onResume();

    }
    protected void onStart(){
        super.onStart();
        startTime = System.currentTimeMillis();
    }
    protected void onStop(){
        super.onStop();
        long endTime = System.currentTimeMillis();
        // Integer division truncates, so a visit of 2500 ms gives 2.
        long temp = (endTime - startTime)/1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("duration", ""+temp);
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prev:
                // The empty-list guard keeps the service and the cover view from stepping through
                // a list that has no songs.
                if(AudioService.playList != null && !AudioService.playList.isEmpty()){
                    AudioService.playPrevious(context);
                    videoView.prev();
                }
                break;

            case R.id.btn_play:
                if(AudioService.playList != null && !AudioService.playList.isEmpty()){
                    // The first press anywhere in the app starts the song at index 0 through
                    // play(context, 0), not the one at currentIndex. Every later press toggles the
                    // current song.
                    if(!MainActivity.playStarted){
                        MainActivity.playStarted = true;
                        AudioService.play(context, 0);
                    }
                    else {
                        AudioService.togglePlay(context);
                    }
                    // The view's own isPlay() decides which way the cover flips, not
                    // AudioService.player.
                    if(videoView.isPlay()){
                        videoView.pause();
                    }else{
                        videoView.play();
                    }
                }
                break;

            case R.id.btn_next:
                if(AudioService.playList != null && !AudioService.playList.isEmpty()){
                    AudioService.playNext(context);
                    videoView.next();
                }
                break;
            case R.id.btn_play_list:
                playListPopup = new NowPlayPopWindow(this,AudioService.playList,itemClickListener);
                // The popup is anchored to the play-mode button's view and placed at the bottom
                // centre of the window.
                playListPopup.showAtLocation((View) findViewById(R.id.btn_play_mode), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_play_mode:
                //只改变播放模式,歌曲不会立刻切换
                if(AudioService.playMode == 1){
                    AudioService.playMode = 2;
                    btnPlayMode.setImageResource(R.drawable.icon_danqu);
                }else if(AudioService.playMode == 2){
                    AudioService.playMode = 3;
                    btnPlayMode.setImageResource(R.drawable.icon_suiji);
                }else if(AudioService.playMode == 3){
                    AudioService.playMode = 1;
                    btnPlayMode.setImageResource(R.drawable.icon_liebiao);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_favorite:
                // The icon is switched first and then the in-memory SongInfo is updated through
                // the DAO, so the new flag is stored. A null favorite counts as not favorite and
                // becomes "1".
                if(currentAudio != null){
                    if("1".equals(currentAudio.getFavorite())){
                        favoriteButton.setImageResource(R.drawable.icon_favorite_no);
                        currentAudio.setFavorite("0");
                        daoSession.getSongInfoDao().update(currentAudio);
                    }else{
                        favoriteButton.setImageResource(R.drawable.icon_favorite);
                        currentAudio.setFavorite("1");
                        daoSession.getSongInfoDao().update(currentAudio);
                    }
                }
                break;
            case R.id.iv_choose_lrc:
                if (currentAudio == null){
                    break;
                }
                chooseLrcFile(currentAudio);
                break;
                /** 点击中间显示歌词界面 */
            case R.id.mpv:
                videoView.setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                chooseLrcButton.setVisibility(View.VISIBLE);
                // Either tap stores isFirstPlay as false, which onCreate reads on later visits to
                // keep the hint hidden.
                AppPrefs.getInstance(getApplicationContext()).put("isFirstPlay", false);
                lrcNoticeLayout.setVisibility(View.GONE);
                break;
                /** 点击中间显示封面界面 */
            case R.id.lrc:
                lrcView.setVisibility(View.GONE);
                chooseLrcButton.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                AppPrefs.getInstance(getApplicationContext()).put("isFirstPlay", false);
                lrcNoticeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** 选择歌词文件 **/
    private void chooseLrcFile(SongInfo audioInfo) {
        // The dialog is shown before its callback is set. ChooseLrcCallback receives both this
        // activity and the song that should get the chosen file.
        FileChooseDialog chooseDialog = new FileChooseDialog(context,false);
        chooseDialog.show();
        chooseDialog.setCallback(new ChooseLrcCallback(this, audioInfo));
    }

    /** SeekBar显示当前皮肤主题 **/
    @Override
    protected void applyThemeToSeekBar() {
        // A null or empty theme name returns early, and any name outside the six listed also
        // leaves the seek bar's current drawables in place.
        ThemeManager themeManager = ThemeManager.getInstance(context);
        String theme = themeManager.getThemeName();
        if(TextUtils.isEmpty(theme)){
            return;
        }
        if(theme.equals("themeDefault")){
            seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_default));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.seekbar_horizontal));
        }else if(theme.equals("themeBlue")){
            seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_blue));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.seekbar_horizontal_blue));
        }else if(theme.equals("themeGreen")){
            seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.icon_seekbar_green));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.seekbar_horizontal_green));
        }else if(theme.equals("themeOrange")){
            seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.icon_seekbar_orange));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.seekbar_horizontal_orange));
        }else if(theme.equals("themeRed")){
            seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.icon_seekbar_red));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.seekbar_horizontal_red));
        }else if(theme.equals("themeDarkblue")){
            seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.icon_seekbar_darkblue));
            seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),R.drawable.seekbar_horizontal_darkblue));
        }
    }

    /** 判断歌曲是否有对应的歌词  */
    void bindLrc(SongInfo audioInfo) {
        if (audioInfo != null) {
            String path = audioInfo.getLrcPath();
            if (path == null) {
                File parentFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/musicplayer/lrc/");
                if (!(parentFile.exists() && parentFile.isDirectory())) {
                    parentFile.mkdirs();
                }
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/musicplayer/lrc/" + audioInfo.getTitle() + ".lrc";
            }
            Log.i(TAG, "Bind " + path);
            lrcView.readLrc(path);
            lrcView.setTextSize();
            lrcView.setOffsetY(350);
        }
    }

    protected void onDestroy() {
        // Ends this screen's progress thread; onCreate sets it again. Cleared before the bitmap
        // is released.
        isActivityAlive = false;
        // Recycling frees the bitmap's pixel memory, and nulling the field stops any later check
        // from touching a recycled bitmap.
        if (cover != null && !cover.isRecycled()) {
            cover.recycle();
            cover = null;
        }
        super.onDestroy();
    }

}
