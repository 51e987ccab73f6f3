/*
 * Swipe callback for reminder list rows. It passes the drag and swipe direction flags to its
 * superclass and forwards each swipe, with the row's adapter position, to a
 * RecyclerItemTouchHelperListener. Drawing, selection and clearing of each row's itemView are
 * handed to the helper returned by getDefaultUIUtil(). Each view holder is cast to
 * ReminderAdapter.ViewHolder, so holders of any other type throw ClassCastException.
 */
package com.torvoto.ipromptu.reminder;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.a_2;
import android.view.View;

//recylerview adapter item swipe
public class ReminderItemTouchListner extends a_2.d
{

    /**
     * Set once in the constructor and used without a null check in onSwiped.
     */
    private RecyclerItemTouchHelperListener listener;

    /**
     * Both direction masks go straight to the superclass constructor.
     */
    public ReminderItemTouchListner(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * Accepts every move without changing adapter data.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.w viewHolder, RecyclerView.w target) {
        return true;
    }

    /**
     * The position is read when the swipe completes, so the listener can remove the matching item
     * from its data.
     */
    @Override
    public void onSwiped(RecyclerView.w viewHolder, int direction) {
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.w viewHolder, int actionState) {
        // The holder is null when no row is selected, and the check avoids casting null.
        if (viewHolder != null) {
            final View foregroundView = ((ReminderAdapter.ViewHolder) viewHolder).itemView;
            getDefaultUIUtil().b(foregroundView);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.w viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // The whole itemView is passed as the moving layer, so the row is drawn as one piece.
        final View foregroundView = ((ReminderAdapter.ViewHolder) viewHolder).itemView;
getDefaultUIUtil().a(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.w viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final View foregroundView = ((ReminderAdapter.ViewHolder) viewHolder).itemView;
        getDefaultUIUtil().b(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);

    }

    /**
     * Resets the row's itemView through the UI helper once the interaction ends.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.w viewHolder) {
        final View foregroundView = ((ReminderAdapter.ViewHolder) viewHolder).itemView;
        getDefaultUIUtil().a(foregroundView);
    }
}
