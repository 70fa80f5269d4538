package com.teltario.musicplayer.activity;

import android.os.Bundle;

public class ThemesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
