// Stand-in for the design library's BottomSheetBehavior: one per sheet view; it keeps the sheet's
// state and reports each change to its callback.
package android.support.design.widget;

import android.view.View;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();

    private final V sheet;
    private int state = STATE_COLLAPSED;
    private a callback;

    private BottomSheetBehavior(V sheet) { this.sheet = sheet; }

    /** from */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> b(V view) {
        BottomSheetBehavior<?> behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            behaviors.put(view, behavior);
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    /** setState */
    public void b(int newState) {
        state = newState;
        if (callback != null) callback.onStateChanged(sheet, newState);
    }

    /** setHideable: this stand-in never hides a sheet. */
    public void a(boolean hideable) { }

    /** setBottomSheetCallback */
    public void a(a callback) { this.callback = callback; }

    /** BottomSheetCallback */
    public abstract static class a {
        public abstract void onStateChanged(View bottomSheet, int newState);
        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    /** BottomSheetCallback under its other minified name */
    public abstract static class a_2 extends a {
    }
}
