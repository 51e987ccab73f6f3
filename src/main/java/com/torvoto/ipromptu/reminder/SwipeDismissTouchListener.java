/*
 * Turns a horizontal drag on one view into a slide that either springs back or ends in a dismiss
 * callback. onTouch records the down point and, only when canDismiss allows it, a VelocityTracker.
 * Moves that pass the slop and are mostly sideways become a swipe that follows the finger. Up or
 * cancel hands off to finish, which releases the tracker and animates the view. mDownX, mDownY,
 * mSwiping and mVelocityTracker carry one gesture's state between calls, so events must arrive in
 * down, move, up order.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user swipe a row sideways. A swipe past half the row's width (or a fast fling) slides it
 * out and calls onDismiss; a shorter one puts it back. The row then returns to its place, so the
 * callback decides what becomes of it.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    private final View mView;
    private final Object mToken;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private final int mMinFlingVelocity;
    private final long mAnimationTime;

    private float mDownX, mDownY;
    private boolean mSwiping;
    private android.view.VelocityTracker mVelocityTracker;

    public SwipeDismissTouchListener(Context context, View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        mSlop = vc.getScaledTouchSlop();
        // The fling threshold is sixteen times the platform's minimum fling velocity. It is in
        // pixels per second, because velocity is computed per 1000 ms below.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mAnimationTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        mView = view;
        mToken = token;
        mCallbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Computed before the switch from the last down's X. On ACTION_DOWN itself this value is
        // stale and unused.
        float deltaX = event.getRawX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // When canDismiss is false no tracker is made, and the null checks on move, up and
                // cancel then ignore the rest of the gesture.
                if (mCallbacks.canDismiss(mToken)) {
                    mVelocityTracker = android.view.VelocityTracker.obtain();
                    mVelocityTracker.addMovement(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker == null) {
                    return false;
                }
                mVelocityTracker.addMovement(event);
                // With slop 16, dx 40 and dy 15: 40 > 16 and 15 < 20, so swiping starts. A dy of
                // 25 would leave it a vertical move.
                if (Math.abs(deltaX) > mSlop && Math.abs(event.getRawY() - mDownY) < Math.abs(deltaX) / 2) {
                    mSwiping = true;
                    // Once sideways swiping has begun, this keeps the parent, such as a scrolling
                    // list, from taking over the gesture.
                    mView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    mView.setTranslationX(deltaX);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (mVelocityTracker == null) {
                    return false;
                }
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000);
                // && binds tighter than ||, so the view goes in either of two cases. One is a drag
                // past half its width, e.g. 600 px on a 1080 px view. The other is a swipe flung
                // faster than the threshold in the same direction as the drag.
                boolean dismiss = Math.abs(deltaX) > mView.getWidth() / 2
                        || mSwiping && Math.abs(mVelocityTracker.getXVelocity()) > mMinFlingVelocity
                        && (mVelocityTracker.getXVelocity() < 0) == (deltaX < 0);
                finish(dismiss, deltaX);
                // The up counts as handled when it dismissed or ended a swipe, so a plain tap
                // stays unconsumed.
                return dismiss || mSwiping;
            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    // A cancelled gesture always springs back.
                    finish(false, deltaX);
                }
                return false;
            default:
                return false;
        }
    }

    private void finish(boolean dismiss, float deltaX) {
        // The tracker is recycled and cleared first, so the next down starts a fresh one.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mSwiping = false;
        if (!dismiss) {
            mView.animate().translationX(0).setDuration(mAnimationTime);
            return;
        }
        // Slides a full width toward the side of the drag. Only when that animation ends is
        // onDismiss called. The translation is then reset, so the view is back at its place for
        // whatever the callback does with it.
        mView.animate().translationX(deltaX > 0 ? mView.getWidth() : -mView.getWidth()).setDuration(mAnimationTime)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mCallbacks.onDismiss(mView, mToken);
                        mView.setTranslationX(0);
                    }
                });
    }
}
