/*
 * Pager adapter backed by a fixed list of ready-made fragments.
 */
package com.teltario.musicplayer.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The pages of the all-songs pager: one fragment each. */
public class AllSongsViewPageAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list itself, not a copy, so its changes reach the pager.
     */
    private final ArrayList<Fragment> fragments;

    public AllSongsViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the stored instance; position must be below getCount().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
