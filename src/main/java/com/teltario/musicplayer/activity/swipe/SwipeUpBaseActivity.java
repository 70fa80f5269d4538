package com.teltario.musicplayer.activity.swipe;

import com.teltario.musicplayer.activity.BaseActivity;

public class SwipeUpBaseActivity extends BaseActivity {
}
