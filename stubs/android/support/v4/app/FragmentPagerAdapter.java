// Stand-in for the support library's FragmentPagerAdapter: the pages a ViewPager shows and the fragment
// manager it shows them through.
package android.support.v4.app;

import android.app.FragmentManager;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** The manager the pages are shown through. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
