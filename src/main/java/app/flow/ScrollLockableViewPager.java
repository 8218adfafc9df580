/*
 * A ViewPager whose paging can be switched off: while scrollEnabled is false, every scroll query
 * and touch hook answers false, so no swipe is taken or handled.
 */
package app.flow;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollLockableViewPager extends ViewPager {
    /**
     * Read on each touch and scroll query, so a change takes effect on the next event.
     */
    public boolean scrollEnabled = true;

    public ScrollLockableViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.scrollEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.scrollEnabled && super.onTouchEvent(event);
    }
}
