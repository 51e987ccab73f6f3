/*
 * Callback for a swiped reminder row, receiving its holder, direction and position.
 */
package com.torvoto.ipromptu.reminder;

import android.support.v7.widget.RecyclerView;

public interface RecyclerItemTouchHelperListener {
    void onSwiped(RecyclerView.w viewHolder, int direction, int position);
}
