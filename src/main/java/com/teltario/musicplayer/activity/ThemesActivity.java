/*
 * Theme picker that builds a row per entry of ThemeManager.THEMES, coloured from COLORS and named
 * from theme_names, so the three must line up by index. A tap maps its row back to that index and
 * stores the theme. themeIndex is how other screens turn the stored name into an index.
 */
package com.teltario.musicplayer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.util.ThemeManager;

/** Lists the themes with their colours, the current one marked; a tap stores it and returns RESULT_OK. */
public class ThemesActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private LinearLayout themeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        title = (TextView) findViewById(R.id.tv_title);
        themeList = (LinearLayout) findViewById(R.id.ll_themes);
        String[] names = getResources().getStringArray(R.array.theme_names);
        // Read once; the mark never needs moving, because a tap closes the screen.
        int current = themeIndex(this);
        for (int i = 0; i < ThemeManager.THEMES.length; i++) {
            // Not attached on inflate: themeList only supplies layout params, and the row is added
            // below.
            View row = getLayoutInflater().inflate(R.layout.item_theme, themeList, false);
            row.findViewById(R.id.v_theme_color).setBackgroundResource(ThemeManager.COLORS[i]);
            ((TextView) row.findViewById(R.id.tv_theme_name)).setText(names[i]);
            row.findViewById(R.id.tv_theme_current).setVisibility(i == current ? View.VISIBLE : View.GONE);
            row.setOnClickListener(this);
            themeList.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // The row's place in themeList is taken as the THEMES index, which holds while themeList
        // has only these rows.
        ThemeManager.getInstance(this).setThemeName(ThemeManager.THEMES[themeList.indexOfChild(v)]);
        // Going back without a tap leaves the result as RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void applyTheme() {
        title.setBackgroundResource(ThemeManager.COLORS[themeIndex(this)]);
    }

    /** Position of the stored theme in ThemeManager.THEMES; the default theme's while none is stored. */
    static int themeIndex(Context context) {
        // Any negative index from indexOf is raised to 0.
        return Math.max(0, ThemeManager.indexOf(ThemeManager.getInstance(context).getThemeName()));
    }
}
