/*
 * A callback that receives a chosen end date as date, month and year strings.
 */
package com.torvoto.ipromptu.reminder;

public interface ReminderEndDateListener {
    void setDate(String date, String month, String year);
}
