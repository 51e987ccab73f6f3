/*
 * Callback passing the chosen snooze settings, ring URI, and audio and play options.
 */
package com.torvoto.ipromptu.reminder;

public interface OnNotificationSetListener {
	public void onSaveNotification(int snoozeInterval, int snoozeFrequency, String ringUri, int audioOption, int notifyPlayOption);
}
