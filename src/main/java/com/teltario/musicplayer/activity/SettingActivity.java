/*
 * Settings screen that loads its two preferences into widgets in onCreate and writes every change
 * straight back through AppPrefs, with no save step. The sleep-timer buttons are made in code from
 * STOP_TIMES, so a button's place in the group is its index in that array. The title takes the
 * stored theme colour on each resume.
 */
package com.teltario.musicplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.util.AppPrefs;
import com.teltario.musicplayer.util.ThemeManager;

/** The lock-screen player switch ("lockScreen") and the sleep timer ("stop_time", minutes, 0 = off). */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    /**
     * The order here is the button order, which onClick maps back by index.
     */
    static final int[] STOP_TIMES = {0, 15, 30, 60};
    private TextView title;
    private RadioGroup stopTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        title = (TextView) findViewById(R.id.tv_title);
        AppPrefs appPrefs = AppPrefs.getInstance(this);
        CompoundButton lockScreen = (CompoundButton) findViewById(R.id.sw_lock_screen);
        lockScreen.setChecked(appPrefs.prefs.getBoolean("lockScreen", false));
        // Set after setChecked, so loading the stored value does not write it back.
        lockScreen.setOnCheckedChangeListener(this);
        stopTimes = (RadioGroup) findViewById(R.id.rg_stop_time);
        // A stored value not in STOP_TIMES leaves every button unchecked.
        int stopTime = appPrefs.prefs.getInt("stop_time", 0);
        for (int minutes : STOP_TIMES) {
            RadioButton button = new RadioButton(this);
            button.setText(minutes == 0 ? getString(R.string.word_off) : getString(R.string.minutes, minutes));
            button.setTextColor(getResources().getColor(R.color.white));
            stopTimes.addView(button);
            button.setChecked(minutes == stopTime);
            // A click listener rather than the group's change listener, so tapping the already
            // checked time still reaches onClick.
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.getInstance(this).put("lockScreen", isChecked);
    }

    /** A sleep-timer choice: its minutes count from now (cleared first, so that the same choice is told again). */
    @Override
    public void onClick(View v) {
        AppPrefs.getInstance(this).put("stop_time", 0);
        // The group holds only the buttons added in onCreate, so the third button gives index 2
        // and stores 30.
        AppPrefs.getInstance(this).put("stop_time", STOP_TIMES[stopTimes.indexOfChild(v)]);
    }

    @Override
    protected void applyTheme() {
        // themeIndex is at least 0, so a missing theme name still picks COLORS[0].
        title.setBackgroundResource(ThemeManager.COLORS[ThemesActivity.themeIndex(this)]);
    }
}
