package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.support.v7.widget.s;
import android.util.AttributeSet;

/**
 * Spinner that reports a selection even when that position is already selected, so choosing the
 * same end-date option again still reaches the listener.
 */
public class ReminderEndDateSpinner extends s {

    public ReminderEndDateSpinner(Context context) {
        super(context);
    }

    public ReminderEndDateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderEndDateSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position) {
        // Must be read before super changes the selection. A listener must be set, since
        // re-selecting calls it without a null check.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }


}
