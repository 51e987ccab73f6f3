/*
 * Holds one special event's id, title, card file path and category as plain fields, with a getter
 * and setter for each and no checks or derived values.
 */
package com.torvoto.ipromptu.reminder;

public class SpecialEventInfo {
	
	long specialEventId;
	String title;
	String cardPath;
	String category;
	
	public String getCardPath() {
		return cardPath;
	}
	public String getCategory() {
		return category;
	}
	public long getSpecialEventId() {
		return specialEventId;
	}
	public String getTitle() {
		return title;
	}
	public void setCardPath(String cardPath) {
		this.cardPath = cardPath;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setSpecialEventId(long specialEventId) {
		this.specialEventId = specialEventId;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
