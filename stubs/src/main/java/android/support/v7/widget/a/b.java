// Stand-in for the support library's minified ItemTouchUIUtil.
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface b {
    /** clearView */
    void a(View view);
    /** onSelected */
    void b(View view);
    /** onDraw */
    void a(Canvas c, RecyclerView parent, View view, float dX, float dY, int actionState, boolean active);
    /** onDrawOver */
    void b(Canvas c, RecyclerView parent, View view, float dX, float dY, int actionState, boolean active);
}
