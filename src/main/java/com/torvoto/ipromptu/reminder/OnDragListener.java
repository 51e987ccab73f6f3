/*
 * Callback reporting a position as left, top, right and bottom edges.
 */
package com.torvoto.ipromptu.reminder;

public interface OnDragListener {
	public void onSetPosition(int left, int top, int right, int bottom);
}
