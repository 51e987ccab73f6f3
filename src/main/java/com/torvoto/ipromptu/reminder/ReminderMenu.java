/*
 * Plain holder for one reminder menu entry: a month number, a label, a count kept as a string, and
 * an occurrence type code.
 */
package com.torvoto.ipromptu.reminder;

public class ReminderMenu 
{
	int month;
	/**
	 * remcount is a String even though it holds a count, so callers format or parse it themselves.
	 */
	String remindermenu,remcount;
	int reminderOccrType;
	
	public int getMonth() {
		return month;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public String getRemindermenu() {
		return remindermenu;
	}
	public void setRemindermenu(String remindermenu) {
		this.remindermenu = remindermenu;
	}
	public String getRemcount() {
		return remcount;
	}
	public void setRemcount(String remcount) {
		this.remcount = remcount;
	}
	public int getReminderOccrType() {
		return reminderOccrType;
	}
	public void setReminderOccrType(int reminderOccrType) {
		this.reminderOccrType = reminderOccrType;
	}
	
		
}
