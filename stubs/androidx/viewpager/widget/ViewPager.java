// Small working replacement of androidx.viewpager.widget.ViewPager (Google's repository only,
// not served here): shows the adapter's page at the current item, clamps setCurrentItem and
// tells its page-change listener. No swiping; the arrows move it.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    PagerAdapter adapter;
    OnPageChangeListener listener;
    int current = -1;
    Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        removeAllViews();
        page = null;
        current = -1;
        adapter = newAdapter;
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return Math.max(current, 0);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(this, current, page);
        }
        boolean changed = current != -1;
        current = item;
        // Only this page exists; the real ViewPager also builds one neighbour on each side by
        // default.
        page = adapter.instantiateItem(this, item);
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        // Replaces any earlier listener; the real one adds to a list.
        listener = pageChangeListener;
    }
}
