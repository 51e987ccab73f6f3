/*
 * Callbacks receiving a built alarm string, optionally with an alarm tone.
 */
package com.torvoto.ipromptu.reminder;

public interface OnAlarmSetListener {
	public void setAlarm(StringBuffer alarmString);
	public void onAlarmSet(StringBuffer alarmString, int alarmTone);
}
