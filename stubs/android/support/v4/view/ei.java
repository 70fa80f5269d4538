// Stand-in for the support library's ViewPager.OnPageChangeListener (ProGuard name ei).
package android.support.v4.view;

public interface ei {
    /** onPageScrollStateChanged */
    void a(int state);

    /** onPageScrolled */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    void b(int position);
}
