/*
 * Marks a region that dragged views can be dropped on, and highlights itself while a drag is over
 * it. setup wires it to the DragLayer that holds the draggable views and registers it with the
 * DragController as both drag listener and drop target. Until a layer is set, isEnabled returns
 * false and drops are refused. On a drop, the spot named "spot1" takes the view out of the layer,
 * while any other spot moves the view within the layer to the drop point shifted by this spot's
 * own position.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class DropSpot extends RelativeLayout implements DragController.DragListener, DropTarget {
    private DragController mDragController;
    /**
     * Background restored on drag exit; setup replaces this default with the caller's resource.
     */
    private int mSavedBackground = R.color.drop_target_color1;
    private DragLayer mDragLayer;
    String spotname;

    public int getSavedBackground() {
        return mSavedBackground;
    }

    public DropSpot(Context context) {
        super(context);
    }

    public DropSpot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropSpot(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset,
                              int yOffset,
                              DragView dragView,
                              Object dragInfo) {
        // Enabled here means a DragLayer is set, so a spot without one refuses every drop.
        return isEnabled();
    }

    @Override
    public Rect estimateDropLocation(DragSource source, int x, int y,
                                     int xOffset,
                                     int yOffset,
                                     DragView dragView,
                                     Object dragInfo,
                                     Rect recycle) {
        return null;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset,
                            int yOffset,
                            DragView dragView,
                            Object dragInfo) {
        // The highlight is chosen by state and set as a resource id, the same kind of value that
        // setSavedBackground stores.
        int resourceID = 0;
        if (isEnabled()) {
            resourceID = R.color.drop_target_enabled;
        } else {
            resourceID = R.color.drop_target_disabled;
        }
        this.setBackgroundResource(resourceID);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    /*
     * Get the spotname for this dropspot.
     * 
     * (Non-Javadoc)
     * @see com.torvoto.ipromptu.reminder.DropTarget#getSpotname()
     */
    public String getSpotname() {
        return spotname;
    }

    public void setSpotname(String spotname) {

    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset,
                           int yOffset,
                           DragView dragView,
                           Object dragInfo) {
        // Restores the background saved by setup, undoing the highlight applied in onDragEnter.
        this.setBackgroundResource(mSavedBackground);
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset,
                       int yOffset,
                       DragView dragView,
                       Object dragInfo) {
        if (mDragLayer != null) {
            View view = (View) dragInfo;

            // spotname must be set by setup before a drop, as equals is called on it directly; the
            // spot named spot1 removes the dropped view from the layer and turns white.
            if (spotname.equals("spot1")) {
				mDragLayer.removeView(view);
                this.setBackgroundColor(Color.WHITE);

            } else {
                int l = this.getLeft();
                int t = this.getTop();

                int w = view.getWidth();
                int h = view.getHeight();

                // Adding this spot's left and top to the drop point within it gives the margins
                // used in the layer: a spot at left 200 with x=50 and xOffset=10 puts the view at
                // leftMargin 240. Unlike DragLayer.onDrop, no clamping to the layer's bounds is
                // done.
                int left = l + (x - xOffset);
                int top = t + (y - yOffset);

                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(w, h);

                lp.topMargin = top;
                lp.leftMargin = left;

				mDragLayer.updateViewLayout(view, lp);
            }
        }
    }

    public DragController getDragController() {
        return mDragController;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {

    }

    @Override
    public void onDragEnd() {

    }


    public void setDragController(DragController dragger) {
        mDragController = dragger;
    }

    public void setDragLayer(DragLayer layer) {
        mDragLayer = layer;
    }
    
    public void setup(DragLayer layer, DragController dragger, int originalBackground, String spotname1) {
        mDragLayer = layer;
        mDragController = dragger;

        this.setSavedBackground(originalBackground);

        // Skipped when no controller is given, in which case this spot is neither registered as a
        // drop target nor as a listener.
        if (mDragController != null) {
            mDragController.setDragListener(this);
            mDragController.addDropTarget(this);
        }
        this.spotname = spotname1;
    }

    public void setSavedBackground(int savedBackground) {
        mSavedBackground = savedBackground;
    }

    public boolean isEnabled() {
        // Overrides View.isEnabled, so any flag set through setEnabled is ignored and only the
        // presence of a DragLayer counts.
        return (mDragLayer != null);
    }

    public void toast(String msg) {
    }
}
