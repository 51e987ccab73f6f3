// Stand-in for the support ViewPager: a FrameLayout that shows the current page's fragment view
// (built by the adapter on first need), switches pages on setCurrentItem or a horizontal fling,
// tells its listeners of the page selected and keeps its title strip above the pages. As in the
// support library, no page is made before the pager is first measured.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.a.j;
import android.support.v4.a.t;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface f {
        void onPageScrollStateChanged(int state);
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
    }

    /** PageTransformer */
    public interface g {
        void transformPage(View page, float position);
    }

    private t adapter;
    private int current;
    private g transformer;
    private final List<f> listeners = new ArrayList<>();
    private final GestureDetector flings;
    private boolean measured;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                int next = current + (vx < 0 ? 1 : -1);
                if (next < 0 || next >= adapter.getCount()) return false;
                setCurrentItem(next);
                return true;
            }
        });
    }

    public void setAdapter(t adapter) {
        this.adapter = adapter;
        if (measured) populate();
    }

    public t getAdapter() { return adapter; }

    public int getCurrentItem() { return current; }

    /**
     * Unlike the support ViewPager, the item is not clamped to 0..count-1 and the switch is not
     * animated, so an out-of-range value goes straight to the adapter.
     */
    public void setCurrentItem(int item) {
        boolean changed = item != current;
        current = item;
        if (!measured) return;
        populate();
        if (changed) {
            // Only onPageSelected is ever called here; onPageScrolled and
            // onPageScrollStateChanged, which the support ViewPager also sends, never are.
            for (f listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
        }
    }

    /** addOnPageChangeListener */
    public void a(f listener) { listeners.add(listener); }

    /** setPageTransformer */
    public void a(boolean reverseDrawingOrder, g transformer) { this.transformer = transformer; }

    private void populate() {
        if (adapter == null) return;
        ((j) adapter.instantiateItem(this, current)).setUserVisibleHint(true);
        showCurrent();
    }

    /** Only the current page's view is shown, with the title strip above it. */
    private void showCurrent() {
        for (int position = 0; position < adapter.getCount(); position++) {
            j page = adapter.pageAt(position);
            if (page == null || page.getView() == null) continue;
            page.getView().setVisibility(position == current ? VISIBLE : GONE);
            if (position == current && transformer != null) transformer.transformPage(page.getView(), 0);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PagerTitleStrip) {
                ((PagerTitleStrip) getChildAt(i)).show(adapter.getPageTitle(current));
                getChildAt(i).bringToFront();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            measured = true;
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null && !(child instanceof PagerTitleStrip)) showCurrent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return adapter != null && flings.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return adapter != null && flings.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
