// Stand-in for the support library's RecyclerView: a ScrollView holding a vertical list in which
// the adapter creates and binds one holder per item; each notify call binds the list again. An
// attached ItemTouchHelper gets a horizontal swipe on a row as onSwiped(holder, LEFT or RIGHT).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    /** Adapter */
    public abstract static class a_2<VH extends w> {
        private RecyclerView view;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        /**
         * The library's hook does nothing; here it records the view that notify calls rebind, so
         * an override that skips super makes notify do nothing.
         */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) { view = recyclerView; }
        public final void notifyDataSetChanged() { if (view != null) view.bind(); }
        /**
         * Both of these rebind the whole list, with no item animation.
         */
        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }
    }

    /** ViewHolder */
    public abstract static class w {
        public final View itemView;
        int position = -1;

        public w(View itemView) { this.itemView = itemView; }

        public final int getAdapterPosition() { return position; }
    }

    /** LayoutManager */
    public abstract static class h {
    }

    /** ItemAnimator */
    public abstract static class e {
    }

    private static final int TOUCH_SWIPE = 1;
    private final LinearLayout rows;
    private final List<w> holders = new ArrayList<>();
    private a_2<w> adapter;
    private android.support.v7.widget.a.a_2.c swipeCallback;
    private final int touchSlop;
    private float downX, downY;
    private w swiped;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.onAttachedToRecyclerView(this);
        bind();
    }

    public a_2 getAdapter() { return adapter; }
    /**
     * These three take no effect; rows always stack vertically whatever layout manager is given.
     */
    public void setLayoutManager(h layout) { }
    public void setHasFixedSize(boolean hasFixedSize) { }
    public void setItemAnimator(e animator) { }

    /** The holder shown at that adapter position, or null. */
    public w findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Taken by ItemTouchHelper.attachToRecyclerView. */
    public void setSwipeCallback(android.support.v7.widget.a.a_2.c callback) { swipeCallback = callback; }

    void bind() {
        rows.removeAllViews();
        holders.clear();
        // Every item gets a fresh holder and bind on each pass, where the library binds only the
        // rows on screen and reuses holders.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            w holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
    }

    private w holderAt(float y) {
        for (w holder : holders) {
            View row = holder.itemView;
            if (y + getScrollY() >= row.getTop() && y + getScrollY() < row.getBottom()) return holder;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeCallback != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                swiped = null;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swiped == null) {
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiped = holderAt(downY);
                    if (swiped != null) {
                        swipeCallback.onSelectedChanged(swiped, TOUCH_SWIPE);
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swiped == null) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The canvas passed is null, where the library passes a real one, so a callback
                // that draws on it fails.
                swipeCallback.onChildDraw(null, this, swiped, dx, 0, TOUCH_SWIPE, true);
                return true;
            case MotionEvent.ACTION_UP:
                w holder = swiped;
                swiped = null;
                swipeCallback.clearView(this, holder);
                if (Math.abs(dx) >= holder.itemView.getWidth() / 2f) {
                    holder.itemView.setTranslationX(Math.signum(dx) * holder.itemView.getWidth());
                    swipeCallback.onSwiped(holder, dx > 0 ? 8 /* RIGHT */ : 4 /* LEFT */);
                } else {
                    holder.itemView.setTranslationX(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiped.itemView.setTranslationX(0);
                swiped = null;
                return true;
            default:
                return true;
        }
    }
}
