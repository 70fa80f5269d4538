package com.teltario.musicplayer.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.teltario.music.player.zenfone.R;

/**
 * Only onPageSelected reacts to the pager; the other two callbacks are deliberately empty.
 */
public class AllSongsFragment$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final AllSongsFragment fragment;
    public AllSongsFragment$MyOnPageChangeListener(AllSongsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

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
                if(fragment.currentTab == 0) {
                    // The start offset depends on which neighbor was selected, which is why
                    // currentTab is read before it is overwritten.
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
        // This must come after the switch, because every branch compares against the previous tab.
        fragment.currentTab = position;
        // The tab already selected (a view made again on it) has no slide.
        if (animation == null) return;
        // Fill-after keeps the underline parked under the new tab after the 300 ms slide.
        animation.setFillAfter(true);
        animation.setDuration(300);
        fragment.bottomLine.startAnimation(animation);
    }
}
