// Stand-in for the support library's minified ItemTouchHelper (android.support.v7.widget.a.a_2):
// attached to a RecyclerView stand-in, which reports each horizontal swipe of a row to the callback.
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class a_2 {

    private final c callback;

    public a_2(c callback) { this.callback = callback; }

    /** attachToRecyclerView */
    public void a(RecyclerView recyclerView) { recyclerView.setSwipeCallback(callback); }

    /** ItemTouchHelper.Callback */
    public abstract static class c {
        private static final b UI_UTIL = new b() {
            @Override public void a(View view) { view.setTranslationX(0); }
            @Override public void b(View view) { }
            @Override public void a(Canvas c, RecyclerView parent, View view, float dX, float dY, int actionState, boolean active) { view.setTranslationX(dX); }
            @Override public void b(Canvas c, RecyclerView parent, View view, float dX, float dY, int actionState, boolean active) { }
        };

        public static b getDefaultUIUtil() { return UI_UTIL; }

        /**
         * Flags come back unchanged, where the library turns START and END into LEFT or RIGHT by
         * layout direction.
         */
        public int convertToAbsoluteDirection(int flags, int layoutDirection) { return flags; }
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.w viewHolder, RecyclerView.w target);
        public abstract void onSwiped(RecyclerView.w viewHolder, int direction);
        public void onSelectedChanged(RecyclerView.w viewHolder, int actionState) { }
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.w viewHolder, float dX, float dY, int actionState, boolean active) {
            UI_UTIL.a(c, recyclerView, viewHolder.itemView, dX, dY, actionState, active);
        }
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.w viewHolder, float dX, float dY, int actionState, boolean active) { }
        public void clearView(RecyclerView recyclerView, RecyclerView.w viewHolder) { UI_UTIL.a(viewHolder.itemView); }
    }

    /** ItemTouchHelper.SimpleCallback */
    public abstract static class d extends c {
        /**
         * Both direction masks are ignored, so a row swipes either way.
         */
        public d(int dragDirs, int swipeDirs) { }
    }
}
