// Stand-in for the support library's ViewPager: a plain container, no swipe. It shows the adapter's current
// page fragment inside itself and tells its OnPageChangeListener the selected page when the page changes.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    /** Told of the pager's pages; this stand-in only selects them. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private Fragment shown;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        shown = null;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the page shown in this view (the fragment manager runs it once it can, so this works before
     * the view is attached), then reports the page as selected if it differs from the current one.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        Fragment page = adapter.getItem(item);
        // Only the chosen page is in the view at a time, whereas the support ViewPager also keeps
        // the pages beside it created for swiping.
        if (page != shown) {
            adapter.getFragmentManager().beginTransaction().replace(getId(), page).commit();
            shown = page;
        }
        if (item != currentItem) {
            currentItem = item;
            if (listener != null) listener.onPageSelected(item);
        }
    }
}
