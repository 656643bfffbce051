// Small working replacement of androidx.drawerlayout.widget.DrawerLayout (Google's repository
// only, not served here): hides its start-gravity child until openDrawer shows it, closes it on a
// tap outside it, and tells its listener (DrawerListener, under the name the project calls).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** DrawerListener: slide, opened, closed, state changed. */
    public interface c_2 {
        void a(View drawerView, float slideOffset);

        void a(View drawerView);

        void b(View drawerView);

        void a(int newState);
    }

    final List<c_2> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (drawer() != null) {
            drawer().setVisibility(GONE);
        }
    }

    public void addDrawerListener(c_2 listener) {
        listeners.add(listener);
    }

    public void openDrawer(int gravity) {
        View drawer = drawer();
        if (drawer != null && drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            for (c_2 listener : listeners) {
                listener.a(drawer);
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = drawer();
        if (drawer != null && drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(GONE);
            for (c_2 listener : listeners) {
                listener.b(drawer);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = drawer();
        if (drawer != null && drawer.getVisibility() == VISIBLE && ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getX() > drawer.getRight()) {
            closeDrawer(Gravity.START);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
