// Stand-in for the support library's FragmentPagerAdapter (name ours; the callers never write it): the pages a
// ViewPager shows and the fragment manager it shows them through.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    private final ar fragmentManager;

    public FragmentPagerAdapter(ar fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** The manager the pages are shown through. */
    public ar getFragmentManager() {
        return fragmentManager;
    }
}
