/*
 * Keeps all drag state in fields shared by startDrag, onTouchEvent and endDrag; mDragging gates
 * the handlers, and mLastRawX/mLastRawY, the raw screen point of the latest event, is the only
 * position used to place the picture and hit-test targets. The layer must forward
 * onInterceptTouchEvent and onTouchEvent for every event, even outside a drag, because startDrag
 * measures the finger's grip from the last recorded point. Positions passed to targets are
 * converted from that screen point into each target's own pixels. A drag ends on release or
 * cancel, and only a release calls drop.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Moves a view with the finger. The DragSource layer hands every touch to this controller; once
 * startDrag has begun a drag, a DragView picture of the view follows the finger over the layer,
 * the drop target under the finger gets onDragEnter, onDragOver and onDragExit, and on release the
 * target under the finger gets acceptDrop and, when it accepts, onDrop. The source then gets
 * onDropCompleted.
 */
public class DragController {

    /**
     * The only action constant; startDrag passes dragAction to the listener unchanged.
     */
    public static final int DRAG_ACTION_MOVE = 0;

    public interface DragListener {
        void onDragStart(DragSource source, Object info, int dragAction);

        void onDragEnd();
    }

    private final Context mContext;
    /**
     * Registration order matters: findDropTarget scans from the end, so a later target wins where
     * targets overlap.
     */
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<DropTarget>();
    private DragListener mListener;

    /**
     * Raw screen pixels of the latest event, updated whether or not a drag is running.
     */
    private float mLastRawX, mLastRawY;
    private boolean mDragging;
    private DragSource mDragSource;
    private Object mDragInfo;
    private View mOriginalView;
    private DragView mDragView;
    private int mTouchOffsetX, mTouchOffsetY;
    private DropTarget mLastDropTarget;

    public DragController(Context context) {
        mContext = context;
    }

    public void setDragListener(DragListener listener) {
        mListener = listener;
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    /**
     * Starts dragging v from the last touch point. The picture is laid over the source, which must
     * be a RelativeLayout (a DragLayer).
     */
    public void startDrag(View v, DragSource source, Object dragInfo, int dragAction) {
        int[] viewOnScreen = new int[2];
        v.getLocationOnScreen(viewOnScreen);
        // Example: finger at raw (300, 500) and view at (250, 420) on screen gives an offset of
        // (50, 80), which keeps the picture under the same spot the finger grabbed.
        mTouchOffsetX = (int) mLastRawX - viewOnScreen[0];
        mTouchOffsetY = (int) mLastRawY - viewOnScreen[1];

        // Math.max keeps both sizes at least 1, since Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height, as in a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        mDragView = new DragView(mContext, bitmap);
        ((ViewGroup) source).addView(mDragView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Placed right away so the picture appears under the finger instead of at the layer's
        // origin until the first move.
        moveDragView((View) source);

        mDragging = true;
        mDragSource = source;
        mDragInfo = dragInfo;
        mOriginalView = v;
        // Hidden so that only the picture is seen; endDrag makes it visible again.
        v.setVisibility(View.INVISIBLE);
        if (mListener != null) {
            mListener.onDragStart(source, dragInfo, dragAction);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // While dragging, key events are reported as handled, so they do not reach other views.
        return mDragging;
    }

    public boolean dispatchUnhandledMove(View focused, int direction) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mLastRawX = ev.getRawX();
        mLastRawY = ev.getRawY();
        // Returning true during a drag takes the gesture from the children, so later events come
        // to onTouchEvent.
        return mDragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        mLastRawX = ev.getRawX();
        mLastRawY = ev.getRawY();
        // The position was already recorded above, so a drag started later still measures from a
        // fresh point.
        if (!mDragging) {
            return false;
        }
        // findDropTarget fills this with the finger's position relative to the target it returns.
        int[] coordinates = new int[2];
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView((View) mDragSource);
                DropTarget target = findDropTarget(coordinates);
                // The previous target gets its exit before the new one gets its enter, with a
                // separate array because coordinates now belongs to the new target; the exit
                // position may lie outside the old target.
                if (target != mLastDropTarget && mLastDropTarget != null) {
                    int[] last = new int[2];
                    relativeTo(mLastDropTarget, last);
                    mLastDropTarget.onDragExit(mDragSource, last[0], last[1], mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
                }
                if (target != null) {
                    if (target != mLastDropTarget) {
                        target.onDragEnter(mDragSource, coordinates[0], coordinates[1], mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
                    }
                    target.onDragOver(mDragSource, coordinates[0], coordinates[1], mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
                }
                // Becomes null when no target is under the finger, so moving back onto a target
                // fires onDragEnter again.
                mLastDropTarget = target;
                break;
            case MotionEvent.ACTION_UP:
                // drop runs before endDrag because endDrag clears mDragView, which drop passes to
                // the target.
                drop(findDropTarget(coordinates), coordinates);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without drop, so neither the target nor onDropCompleted
                // is called.
                endDrag();
                break;
            default:
                break;
        }
        // Every event during a drag is consumed.
        return true;
    }

    private void drop(DropTarget target, int[] coordinates) {
        boolean accepted = false;
        if (target != null) {
            // The target gets its exit call before acceptDrop, whether it then accepts or not.
            target.onDragExit(mDragSource, coordinates[0], coordinates[1], mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
            if (target.acceptDrop(mDragSource, coordinates[0], coordinates[1], mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo)) {
                target.onDrop(mDragSource, coordinates[0], coordinates[1], mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
                accepted = true;
            }
        }
        // With no target under the finger this passes null and false.
        mDragSource.onDropCompleted((View) target, accepted);
    }

    private void endDrag() {
        mDragging = false;
        // Relies on startDrag having set mOriginalView; onTouchEvent only gets here while
        // mDragging is true.
        mOriginalView.setVisibility(View.VISIBLE);
        ((ViewGroup) mDragSource).removeView(mDragView);
        mDragView = null;
        // Cleared so the next drag does not start with a remembered target.
        mLastDropTarget = null;
        if (mListener != null) {
            mListener.onDragEnd();
        }
    }

    private void moveDragView(View layer) {
        int[] layerOnScreen = new int[2];
        layer.getLocationOnScreen(layerOnScreen);
        // Translation is the finger's point in layer pixels minus the grip: raw (300, 500), layer
        // at (0, 75) and offset (50, 80) give (250, 345).
        mDragView.setTranslationX(mLastRawX - layerOnScreen[0] - mTouchOffsetX);
        mDragView.setTranslationY(mLastRawY - layerOnScreen[1] - mTouchOffsetY);
    }

    /** The last registered, shown target under the finger; its finger position goes into coordinates. */
    private DropTarget findDropTarget(int[] coordinates) {
        // Scans newest first; coordinates is overwritten on each pass and is only meaningful when
        // a target is returned.
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            View view = (View) target;
            relativeTo(target, coordinates);
            // A target counts only when shown and when the point falls inside [0, width) and [0,
            // height); the right and bottom edges themselves are outside.
            if (view.isShown() && coordinates[0] >= 0 && coordinates[1] >= 0
                    && coordinates[0] < view.getWidth() && coordinates[1] < view.getHeight()) {
                return target;
            }
        }
        return null;
    }

    private void relativeTo(DropTarget target, int[] coordinates) {
        ((View) target).getLocationOnScreen(coordinates);
        // Example: raw (300, 500) over a target at (100, 400) gives (200, 100).
        coordinates[0] = (int) mLastRawX - coordinates[0];
        coordinates[1] = (int) mLastRawY - coordinates[1];
    }
}
