/*
 * Callback passing a chosen reminder time as an hour and a minute.
 */
package com.torvoto.ipromptu.reminder;

public interface OnReminderTimeSetListener {
	public void onSaveReminderTime(int hour, int minute);
}
