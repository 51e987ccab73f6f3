/*
 * Acts as the container in which views are dragged and also as a drop target for them. Its touch,
 * key and focus-move events go to the DragController given through setDragController, so that
 * controller must be set before any event arrives. When a drop lands here, onDrop moves the
 * dragged view to the drop point, clamps it inside the layer, reports the final margins to the
 * OnDragListener and lays the view out again. Every drop is accepted, and the other drag callbacks
 * do nothing.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragLayer extends RelativeLayout implements DragSource, DropTarget {
    DragController mDragController;
    /**
     * Top-left of the last drop in this layer's coordinates, before clamping; only onDrop writes
     * them.
     */
    int left = 0, top = 0;
    // Fully qualified because View.OnDragListener would otherwise shadow it.
    com.torvoto.ipromptu.reminder.OnDragListener dragListener;
    String spotname;

    public com.torvoto.ipromptu.reminder.OnDragListener getDragListener() {
        return dragListener;
    }

    public void setDragListener(com.torvoto.ipromptu.reminder.OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo, Rect recycle) {
        return null;
    }

    @Override
    public void setSpotname(String s) {
    }

    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
                              DragView dragView, Object dragInfo) {
        return true;
    }

    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
                            DragView dragView, Object dragInfo) {
    }

    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {

    }

    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
    }

    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
                       DragView dragView, Object dragInfo) {
        // dragInfo must be a child View of this layer, since it is cast and then passed to
        // updateViewLayout.
        View view = (View) dragInfo;
        int w = view.getWidth();
        int h = view.getHeight();

        // Subtracting the offsets turns the touch point into the view's top-left corner: a touch
        // at x=150 with xOffset=30 gives left=120.
        left = x - xOffset;
        top = y - yOffset;

        // keep the dropped view inside this layer's bounds
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(w, h);
        lp.topMargin = top;
        // Margins below 1 are raised to 1, so the view keeps at least one pixel from the top and
        // left edges.
        if (top < 1)
            lp.topMargin = 1;
        lp.leftMargin = left;
        if (left < 1)
            lp.leftMargin = 1;
        // The far-edge checks run after the near-edge ones and take precedence: in a 500-wide
        // layer, a 100-wide view dropped at left=450 gets leftMargin 400.
        if (left + view.getWidth() > getWidth())
            lp.leftMargin = getWidth() - view.getWidth();
        if (top + view.getHeight() > getHeight())
            lp.topMargin = getHeight() - view.getHeight();

        // dragListener must be set before any drop, as it is called without a null check; it
        // receives the clamped margins rather than the raw drop point, with the view id passed
        // twice.
        dragListener.onSetPosition(Integer.valueOf(view.getId()), lp.leftMargin, lp.topMargin,
                view.getId());

        updateViewLayout(view, lp);
    }


    public void toast(String msg) {
    }


    public void onDropCompleted(View target, boolean success) {
    }

    public void setDragController(DragController dragger) {
        mDragController = dragger;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // The controller sees each key first, and the normal dispatch runs only when it returns
        // false.
        return mDragController.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /*
     * Get the spotname for this layer.
     *
     * (Non-Javadoc)
     * @see com.torvoto.ipromptu.reminder.DropTarget#getSpotname()
     */
    public String getSpotname() {
        return spotname;
    }

    /**
     * Handle an event that indicates the user wants to change the focused drop
     * target.
     */
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return mDragController.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Whether a touch is taken away from the children is left entirely to the controller.
        return mDragController.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return mDragController.onTouchEvent(ev);
    }
}
