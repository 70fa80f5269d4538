/*
 * Shows a full-screen splash screen, starts the audio and notification services, and after three
 * seconds opens MainActivity and finishes itself. If there is no player, or it is not playing, the
 * stored stop_time preference is first reset to 0.
 */
package com.teltario.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.BaseActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.service.NotificationService;
import com.teltario.musicplayer.util.ActivityHelper;
import com.teltario.musicplayer.util.AppPrefs;

public class WelcomeActivity extends BaseActivity {

    private LinearLayout mainLayout;
    public String interAdText;
    private Context context;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and requestWindowFeature come before setContentView, since a window
        // feature must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        context = this;
        ActivityHelper.init(this);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        // startService only queues the start, and the service is created after this method returns
        // on the main thread. The player check below therefore sees only a player left from an
        // earlier run.
        startService(new Intent(getApplicationContext(),AudioService.class));
        startService(new Intent(getApplicationContext(),NotificationService.class));
        if (AudioService.player == null || !AudioService.player.isPlaying()) {
            AppPrefs.getInstance(this).put("stop_time", 0);
        }
        handler = new Handler();
        // The runnable is kept in a field so that onDestroy can remove this same instance from
        // this handler.
        handler.postDelayed(delayedStart, 3000);
        interAdText = getResources().getString(R.string.ad_welcome_inter);
        Log.d(TAG,""+interAdText);
        setupViews();
    }

    /**
     * The splash finishes right after launching MainActivity, so pressing back from the main
     * screen does not return here.
     */
    Runnable delayedStart = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(WelcomeActivity.this,
                    MainActivity.class);
            startActivity(intent);
            WelcomeActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Leaving the splash (back) before the three seconds end starts no main screen.
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }

    private void setupViews(){

    }

    @Override
    protected void onBaseReady() {

    }
}
