/*
 * Shows three pages in a ViewPager under three tab labels and a sliding underline image: a song
 * list, then two SingerOrAlbumFragment pages built with type 101 and 201. onCreateView measures
 * the underline offsets first, binds the labels next, and builds the pager last, because the pager
 * setup reads both the offsets and the labels. The incoming "type" argument picks the opening
 * page. Page changes go to MyOnPageChangeListener, which reads and writes the fragment's
 * currentTab, offsets and labels directly. The selected label gets the theme color and the others
 * turn white.
 */
package com.teltario.musicplayer.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.BaseFragment;
import com.teltario.musicplayer.adapter.AllSongsViewPageAdapter;
import com.teltario.musicplayer.util.ThemeManager;

import java.util.ArrayList;

public class AllSongsFragment extends BaseFragment {
    private View rootView;
    /**
     * Caller's argument: 101 opens on page 1, 201 on page 2, and any other value on page 0.
     */
    private int type;
    private Context context;
    TextView tab1Text, tab2Text, tab3Text;
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    ImageView bottomLine;
    Fragment audioFragment, singerFragment, albumFragment;
    private int  bottomLineWidth;
    /**
     * Left x positions of the underline under each tab, in pixels, set by initBottomLine; until
     * then tab1Offset is 0 and the others are 0 by default.
     */
    int tab1Offset = 0, tab2Offset, tab3Offset;
    /**
     * Page index last selected, written by MyOnPageChangeListener and read by applyTheme to tint
     * the right label.
     */
    int currentTab = 0;
    Resources resources;
    /**
     * Holds "themeDefault" until applyTheme stores the ThemeManager value; applyThemeColor reads
     * only this field.
     */
    private String themeName = "themeDefault";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_all_songs, null);
        context = getActivity();
        Bundle args = getArguments();
        // getArguments must return a Bundle here; a fragment created without arguments throws on
        // this line.
        type = args.getInt("type");
        resources = this.getResources();
        // Order matters: the offsets and label views must exist before initViewPager uses them to
        // place the underline and color the tabs.
        initBottomLine(rootView);
        bindTabViews(rootView);
        initViewPager(rootView);
        return rootView;
    }

    private void bindTabViews(View view) {
        tab1Text = (TextView) view.findViewById(R.id.tv_tab_1);
        tab2Text = (TextView) view.findViewById(R.id.tv_tab_2);
        tab3Text = (TextView) view.findViewById(R.id.tv_tab_3);

        // Each label's listener is built with this fragment and the label's page index, 0 to 2.
        tab1Text.setOnClickListener(new TabClickListener(this, 0));
        tab2Text.setOnClickListener(new TabClickListener(this, 1));
        tab3Text.setOnClickListener(new TabClickListener(this, 2));
    }

    private void initViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();
        // Each child page reads its own "type": 1 for the song list, 101 and 201 for the two
        // SingerOrAlbumFragment pages.
        Bundle args1 = new Bundle();
        args1.putInt("type", 1);
        Bundle args2 = new Bundle();
        args2.putInt("type", 101);
        Bundle args3 = new Bundle();
        args3.putInt("type", 201);

        audioFragment = new AudioListFragment();
        audioFragment.setArguments(args1);
        singerFragment = new SingerOrAlbumFragment();
        singerFragment.setArguments(args2);
        albumFragment = new SingerOrAlbumFragment();
        albumFragment.setArguments(args3);

        // List order fixes the page index, 0 songs, 1 and 2 the SingerOrAlbumFragment pages;
        // onPageSelected and the tab indices depend on it.
        fragments.add(audioFragment);
        fragments.add(singerFragment);
        fragments.add(albumFragment);
        viewPager.setAdapter(new AllSongsViewPageAdapter(this.getChildFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

        // The underline ends at the opening tab's offset; setFillAfter keeps it there after the
        // 300 ms slide, since a TranslateAnimation moves only the drawing, not the view.
        TranslateAnimation animation;
        if (type == 101) {
            viewPager.setCurrentItem(1);
            animation = new TranslateAnimation(tab2Offset, tab2Offset, 0, 0);
            tab1Text.setTextColor(resources.getColor(R.color.white));
            applyThemeColor(tab2Text);
            tab3Text.setTextColor(resources.getColor(R.color.white));
        } else if(type == 201) {
            viewPager.setCurrentItem(2);
            animation = new TranslateAnimation(tab2Offset, tab3Offset, 0, 0);
            tab1Text.setTextColor(resources.getColor(R.color.white));
            tab2Text.setTextColor(resources.getColor(R.color.white));
            applyThemeColor(tab3Text);
        } else {
            viewPager.setCurrentItem(0);
            animation = new TranslateAnimation(tab2Offset, tab1Offset, 0, 0);
            applyThemeColor(tab1Text);
            tab2Text.setTextColor(resources.getColor(R.color.white));
            tab3Text.setTextColor(resources.getColor(R.color.white));
        }

        animation.setFillAfter(true);
        animation.setDuration(300);
        bottomLine.startAnimation(animation);
    }

    private void initBottomLine(View view) {
        bottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);
        // Read from the layout params, so the layout must give the image a fixed pixel width for
        // the offset arithmetic below.
        bottomLineWidth = bottomLine.getLayoutParams().width;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Centres the underline in the first third of the screen; for a 1080 px screen and a 100
        // px line, (360 - 100) / 2 = 130, then tab2Offset = 360 + 130 = 490 and tab3Offset = 360 +
        // 490 = 850.
        tab1Offset = (screenWidth / 3 - bottomLineWidth) / 2;
        tab2Offset = screenWidth / 3 + tab1Offset;
        tab3Offset = screenWidth / 3 + tab2Offset;
    }

    @Override
    protected void applyTheme (){
        // A theme name other than the six listed leaves the underline image unchanged; an empty
        // name also skips the label tint below.
        themeName = ThemeManager.getInstance(context).getThemeName();
        if(!TextUtils.isEmpty(themeName)){
            if (themeName.equals("themeDefault")) {
                bottomLine.setImageResource(R.color.colorPrimaryDark);
            } else if(themeName.equals("themeBlue")) {
                bottomLine.setImageResource(R.color.main_blue);
            } else if(themeName.equals("themeGreen")) {
                bottomLine.setImageResource(R.color.main_green);
            } else if(themeName.equals("themeOrange")) {
                bottomLine.setImageResource(R.color.main_orange);
            } else if(themeName.equals("themeRed")){
                bottomLine.setImageResource(R.color.main_red);
            } else if(themeName.equals("themeDarkblue")){
                bottomLine.setImageResource(R.color.main_darkblue);
            }
            // Only the current label is re-tinted; the others keep the white set during page
            // changes.
            if(currentTab == 0){
                applyThemeColor(tab1Text);
            }
            if(currentTab == 1){
                applyThemeColor(tab2Text);
            }
            if(currentTab == 2){
                applyThemeColor(tab3Text);
            }
        }
    }

    /**
     * Uses the stored themeName rather than asking ThemeManager, so a new theme shows only after
     * applyTheme runs; unknown or empty names leave the text color as it was.
     */
    public void applyThemeColor (TextView textView){
        if(!TextUtils.isEmpty(themeName)){
            if (themeName.equals("themeDefault")) {
                textView.setTextColor(resources.getColor(R.color.colorPrimaryDark));
            } else if(themeName.equals("themeBlue")) {
                textView.setTextColor(resources.getColor(R.color.main_blue));
            } else if(themeName.equals("themeGreen")) {
                textView.setTextColor(resources.getColor(R.color.main_green));
            } else if(themeName.equals("themeOrange")) {
                textView.setTextColor(resources.getColor(R.color.main_orange));
            } else if(themeName.equals("themeRed")){
                textView.setTextColor(resources.getColor(R.color.main_red));
            } else if(themeName.equals("themeDarkblue")){
                textView.setTextColor(resources.getColor(R.color.main_darkblue));
            }
        }
    }

    /**
     * Only onPageSelected reacts to the pager; the other two callbacks are deliberately empty.
     */
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Reference to the fragment whose fields the callbacks read and change.
         */
        final AllSongsFragment fragment;
        public MyOnPageChangeListener(AllSongsFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Compares the new position with fragment.currentTab before overwriting it, so the slide
         * starts where the underline was; going from tab 2 to tab 0 animates from tab3Offset to
         * tab1Offset and whitens the second and third labels.
         */
        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (fragment.currentTab != 0) {
                        // The slide starts from the tab being left.
                        animation = new TranslateAnimation(fragment.currentTab == 2 ? fragment.tab3Offset : fragment.tab2Offset, fragment.tab1Offset, 0, 0);
                        fragment.tab2Text.setTextColor(fragment.resources.getColor(R.color.white));
                        fragment.tab3Text.setTextColor(fragment.resources.getColor(R.color.white));
                    }
                    fragment.applyThemeColor(fragment.tab1Text);
                    break;
                case 1:
                    // From page 1 to page 1 neither branch runs, so no animation is built and only
                    // the tint is applied again.
                    if(fragment.currentTab == 0) {
                        animation = new TranslateAnimation(fragment.tab1Offset, fragment.tab2Offset, 0, 0);
                        fragment.tab1Text.setTextColor(fragment.resources.getColor(R.color.white));
                        fragment.tab3Text.setTextColor(fragment.resources.getColor(R.color.white));
                    } else if(fragment.currentTab == 2){
                        animation = new TranslateAnimation(fragment.tab3Offset, fragment.tab2Offset, 0, 0);
                        fragment.tab1Text.setTextColor(fragment.resources.getColor(R.color.white));
                        fragment.tab3Text.setTextColor(fragment.resources.getColor(R.color.white));
                    }
                    fragment.applyThemeColor(fragment.tab2Text);
                    break;
                case 2:
                    if(fragment.currentTab != 2) {
                        animation = new TranslateAnimation(fragment.currentTab == 0 ? fragment.tab1Offset : fragment.tab2Offset, fragment.tab3Offset, 0, 0);
                        fragment.tab1Text.setTextColor(fragment.resources.getColor(R.color.white));
                        fragment.tab2Text.setTextColor(fragment.resources.getColor(R.color.white));
                    }
                    fragment.applyThemeColor(fragment.tab3Text);
                    break;
            }
            // Written after the switch because every case above reads the previous value.
            fragment.currentTab = position;
            // The tab already selected (a view made again on it) has no slide.
            if (animation == null) return;
            animation.setFillAfter(true);
            animation.setDuration(300);
            fragment.bottomLine.startAnimation(animation);
        }
    }
}
