package com.torvoto.ipromptu.reminder;

import android.view.View;

/**
 * A DragSource can be dragged from.
 */
public interface DragSource {

    /**
     * Sets the controller that handles drags from this source.
     *
     * @param dragController
     */
    void setDragController(DragController dragController);

    /**
     * Called when a drop of something dragged from this source has finished.
     */
    void onDropCompleted(View target, boolean success);

}
