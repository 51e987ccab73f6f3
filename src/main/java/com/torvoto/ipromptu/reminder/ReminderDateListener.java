/*
 * A callback for a chosen date, given either as month and year or as date, month and year, all as
 * strings.
 */
package com.torvoto.ipromptu.reminder;

public interface ReminderDateListener {
    void setDate(String month, String year);
    void setDate(String date, String month, String year);
}
