// Stand-in for androidx.viewpager.widget.PagerAdapter (Google's repository only, not served
// here): the members that the project's adapters override.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Empty here; the real default throws unless overridden.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public abstract Object instantiateItem(ViewGroup container, int position);
}
