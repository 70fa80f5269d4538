/*
 * Shows a swipe-up screen over the lock screen with the current song's title, artist, times and
 * cover, plus previous, play and next buttons that call AudioService's static methods. When
 * AudioService has no usable playList, onCreate loads every stored SongInfo from the DAO, installs
 * it as the service's list and resets currentIndex to 0 before filling the same views. A
 * SensorHelper runs from onResume to onPause. The static uiHandler is replaced on each onCreate.
 * Back presses are ignored, and the off button asks for confirmation in a dialog.
 */
package com.teltario.musicplayer.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.activity.swipe.SwipeUpBaseActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.teltario.musicplayer.util.SensorHelper;
import com.teltario.musicplayer.view.CreatPlayListDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ytwd.greendao.DaoSession;
import com.ytwd.greendao.SongInfo;

import java.util.HashMap;
import java.util.List;

public class LockScreenActivity extends SwipeUpBaseActivity implements View.OnClickListener{


    private ImageView prevButton;
    ImageView playButton;
    private ImageView nextButton;
    private ImageView iconView;
    private ImageView offButton;

    TextView titleView;
    TextView singerView;
    TextView seekStartView;
    TextView seekEndView;
    SeekBar seekBar;
    SimpleDraweeView coverView;
    /**
     * Stays visible until a cover URI is set; each branch that sets a cover hides it.
     */
    SimpleDraweeView ganCoverView;
    SongInfo currentAudio;
    Context context;
    /**
     * Created on the first resume and reused afterwards; it is started on every resume and stopped
     * on every pause.
     */
    private SensorHelper listener;


    /**
     * Static, so the handler from the newest lock screen replaces any earlier one.
     */
    public static Handler uiHandler ;
    private DaoSession daoSession;
    private long startTime;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        // setStatusBarColor needs API 21 (LOLLIPOP), so older devices skip it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        context = this;

        titleView = (TextView) findViewById(R.id.tv_lock_title);
        singerView = (TextView) findViewById(R.id.tv_lock_singer);
        seekStartView = (TextView) findViewById(R.id.tv_seekbar_start);
        seekEndView = (TextView) findViewById(R.id.tv_seekbar_end);
        prevButton = (ImageView) findViewById(R.id.iv_lock_prev);
        prevButton.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.iv_lock_play);
        playButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.iv_lock_next);
        nextButton.setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        iconView.setOnClickListener(this);
        offButton = (ImageView) findViewById(R.id.iv_off);
        offButton.setOnClickListener(this);
        seekBar = (SeekBar) findViewById(R.id.play_seekbar);
        seekBar.setOnSeekBarChangeListener(new LockSeekListener(this));
        coverView = (SimpleDraweeView) findViewById(R.id.fiv_lock_audio);
        ganCoverView = (SimpleDraweeView) findViewById(R.id.fiv_lock_gan);
        // Called during onCreate, after setContentView, so the window is already flagged when it
        // is first shown.
        showOverLockScreen();

        //界面更新
        if(AudioService.playList != null && !AudioService.playList.isEmpty() && AudioService.currentIndex < AudioService.playList.size()){
            currentAudio = AudioService.playList.get(AudioService.currentIndex);
            //将seekbar的最大值修改称当前音乐的时长
            int duration = Integer.parseInt(currentAudio.getDuration());
            seekBar.setMax(duration);
            //将seekbar的进度设置到服务中当前的播放位置 是player的currentposition
            if(AudioService.player != null){
                seekBar.setProgress(AudioService.player.getCurrentPosition());
            }
            //设置开始的时间，当前播放到的时间 和总播放时间、
            titleView.setText(currentAudio.getTitle());
            singerView.setText(currentAudio.getArtist());
            if(AudioService.player != null){
                seekStartView.setText(AlbumArtUris.formatDuration(Long.valueOf(AudioService.player.getCurrentPosition())));
            }
            seekEndView.setText(AlbumArtUris.formatDuration(Long.valueOf(duration)));

            //设置专辑图片的路径
            if("SrcFromSysDb".equals(currentAudio.getSource())){
                // albumId must be a numeric string, because parseLong throws otherwise. It is
                // appended to AlbumArtUris.albumArtUri to form the cover URI.
                Uri uri =ContentUris.withAppendedId(AlbumArtUris.albumArtUri,Long.parseLong(currentAudio.getAlbumId()));
                ganCoverView.setVisibility(View.GONE);
                coverView.setImageURI(uri);
            }else{
                String coverFile = currentAudio.getPath();
                // Non-system songs use their file path parsed as a Uri. An empty or null path sets
                // no image and leaves ganCoverView showing.
                if(!TextUtils.isEmpty(coverFile)){
                    ganCoverView.setVisibility(View.GONE);
                    coverView.setImageURI(Uri.parse(coverFile));
                }
            }
        // The player state is read once here; a null player counts as not playing and shows
        // icon_lock_stop.
        if(AudioService.player != null && AudioService.player.isPlaying()){
                playButton.setImageResource(R.drawable.icon_lock_play);
            }else{
                playButton.setImageResource(R.drawable.icon_lock_stop);
            }
        }else{
            // The fallback loads every SongInfo with no filter or ordering and overwrites the
            // service's static list and index, which other screens read too. daoSession is only
            // assigned on this path.
            daoSession = AsusMusicPlayerApplication.getDaoSession();
            List<SongInfo> list= daoSession.getSongInfoDao().queryBuilder().list();
            AudioService.playList = list;
            AudioService.currentIndex = 0;
            // Checked again because the table can be empty; then currentAudio stays null and the
            // views keep their layout defaults.
            if(AudioService.playList != null && !AudioService.playList.isEmpty() && AudioService.currentIndex < AudioService.playList.size()){
                currentAudio = AudioService.playList.get(AudioService.currentIndex);
                //将seekbar的最大值修改称当前音乐的时长
                int duration = Integer.parseInt(currentAudio.getDuration());
                seekBar.setMax(duration);
                //将seekbar的进度设置到服务中当前的播放位置 是player的currentposition
                if(AudioService.player != null){
                    seekBar.setProgress(AudioService.player.getCurrentPosition());
                }
                //设置开始的时间，当前播放到的时间 和总播放时间、
                titleView.setText(currentAudio.getTitle());
                singerView.setText(currentAudio.getArtist());
                if(AudioService.player != null){
                    seekStartView.setText(AlbumArtUris.formatDuration(Long.valueOf(AudioService.player.getCurrentPosition())));
                }
                seekEndView.setText(AlbumArtUris.formatDuration(Long.valueOf(duration)));

                //设置专辑图片的路径
                if("SrcFromSysDb".equals(currentAudio.getSource())){
                    // The same cover rule as the first branch, so albumId must again be numeric.
                    Uri uri =ContentUris.withAppendedId(AlbumArtUris.albumArtUri,Long.parseLong(currentAudio.getAlbumId()));
                    ganCoverView.setVisibility(View.GONE);
                    coverView.setImageURI(uri);
                }else{
                    String coverFile = currentAudio.getPath();
                    if(!TextUtils.isEmpty(coverFile)){
                        ganCoverView.setVisibility(View.GONE);
                        coverView.setImageURI(Uri.parse(coverFile));
                    }
                }
        if(AudioService.player != null && AudioService.player.isPlaying()){
                    playButton.setImageResource(R.drawable.icon_lock_play);
                }else{
                    playButton.setImageResource(R.drawable.icon_lock_stop);
                }
            }
        }
        // Created last, after the views have been filled.
        uiHandler = new LockUiHandler(this);
    }
    private void showOverLockScreen(){
        // FLAG_SHOW_WHEN_LOCKED puts this window above the keyguard, and FLAG_DISMISS_KEYGUARD
        // dismisses a keyguard that has no secure lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
    private void startListening() {
        if (listener == null) {
            listener = new SensorHelper(this, new SensorCallback(this));
        }
        listener.start();
    }
    private void stopListening() {
        if (listener != null) {
            listener.stop();
        }
    }
    @Override
    public void onBackPressed() { }
    protected void onStart(){
        super.onStart();
        startTime = System.currentTimeMillis();
    }
    protected void onStop(){
        super.onStop();
        long endTime = System.currentTimeMillis();
        // Whole seconds since onStart, truncated, as in the full player.
        long temp = (endTime - startTime)/1000;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("duration", ""+temp);
    }
    @Override
    protected void onResume() {
        super.onResume();
        startListening();
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopListening();
    }
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the full player, these buttons only call AudioService and have no cover
            // animation to step.
            case R.id.iv_lock_prev:
                if(AudioService.playList != null && !AudioService.playList.isEmpty()){
                    AudioService.playPrevious(context);
                }
                break;

            case R.id.iv_lock_play:
                if(AudioService.playList != null && !AudioService.playList.isEmpty()){
                    // The same rule as the full player: the first press in the app plays index 0,
                    // and later presses toggle.
                    if(!MainActivity.playStarted){
                        MainActivity.playStarted = true;
                        AudioService.play(context, 0);
                    }
                    else {
                        AudioService.togglePlay(context);
                    }
                }
                break;

            case R.id.iv_lock_next:
                if(AudioService.playList != null && !AudioService.playList.isEmpty()){
                    AudioService.playNext(context);
                }
                break;
            case R.id.iv_icon:
                // Opens MainActivity and finishes this screen, so it does not stay behind the main
                // screen.
                Intent intent = new Intent();
                intent.setClass(LockScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_off:
                CreatPlayListDialog confirmDialog = new CreatPlayListDialog(context);
                // The playlist-creation dialog layout is reused as a confirmation: the name field
                // is hidden and the buttons and message are relabelled. setContentView must come
                // before the findViewById calls, or they would find no views.
                confirmDialog.setContentView(R.layout.creat_playlist_dialog);


                final EditText fileNameEdit = (EditText) confirmDialog.findViewById(R.id.etFileName);
                Button confirmButton = (Button) confirmDialog.findViewById(R.id.btnSave);
                confirmButton.setText(R.string.OK);
                Button cancelButton = (Button) confirmDialog.findViewById(R.id.btnCancel);
                cancelButton.setText(R.string.cancel);
                TextView tvContent = (TextView) confirmDialog.findViewById(R.id.tv_file_tips);
                tvContent.setText(R.string.lock_off_notice);
                fileNameEdit.setVisibility(View.GONE);
                // Both listeners receive the dialog so they can act on it.
                confirmButton.setOnClickListener(new ConfirmClickListener(this, confirmDialog));
                cancelButton.setOnClickListener(new CancelClickListener(this, confirmDialog));
                confirmDialog.show();
                break;
            default:
                break;
        }
    }
}
