/*
 * Holds one reminder's data: its text, format, media paths, location, time, snooze settings, share
 * and sync flags, and its set and end dates as separate strings. It is Parcelable, so it can be
 * passed between components: the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR is the hook Android uses to rebuild instances. Only some
 * fields cross a parcel. createCard, cardUri, share, sharedBy, reminderShareId, status,
 * statusMessage, date, month and year are never written, so they arrive as null or 0 on the other
 * side.
 */
package com.torvoto.ipromptu.reminder;

import android.os.Parcel;
import android.os.Parcelable;

public class ReminderInfo implements Parcelable
{
	/**
	 * Boxed, so it is null until set; like cardUri, it is not carried through a parcel.
	 */
	Integer createCard;
	String cardUri;
	/**
	 * Of these, share, date, month, year and status are not parcelled. ReminderService skips a
	 * reminder whose status is 1.
	 */
	int share,reminderShareAccept, date, month, year,status, snoozeInterval, snoozeFrequency,synced;
	String sharedBy,reminderShareId,address,reminderTxt,reminderDetailId,reminderFormat,groupId,reminderValue,reminderTime,awsImageUri,awsReminderId,statusMessage;
	String reminderSetDate,reminderSetMonth,reminderSetYear;
	String reminderEndDate,reminderEndMonth,reminderEndYear;
	/**
	 * Boxed, but writeToParcel writes them with writeDouble, so both must be non-null before
	 * parcelling or unboxing throws NullPointerException.
	 */
	Double latitude,longitude;
	/**
	 * Written with writeInt, so it must be non-null before parcelling. ReminderService uses it as
	 * a map key and as the base for alarm request codes.
	 */
	Integer reminderId;
	String reminderPhoto,reminderAudio;


	// Parcelling part
	public ReminderInfo(Parcel in){
		// Must read the same fields in the same order and with the same types as writeToParcel.
		// Adding a field to only one side shifts every later value.
		groupId = in.readString();
		reminderTxt = in.readString();
		reminderFormat = in.readString();
		reminderAudio = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		address = in.readString();
		this.reminderPhoto = in.readString();
		this.reminderTime = in.readString();
		this.reminderValue= in.readString();
		this.reminderId= in.readInt();
		this.reminderDetailId=in.readString();
		this.snoozeInterval=in.readInt();
		this.snoozeFrequency=in.readInt();
		this.awsImageUri=in.readString();
		this.synced=in.readInt();
		this.reminderShareAccept=in.readInt();
		this.awsReminderId=in.readString();
		this.reminderEndDate=in.readString();
		this.reminderEndMonth=in.readString();
		this.reminderEndYear=in.readString();
		this.reminderSetDate=in.readString();
		this.reminderSetMonth=in.readString();
		this.reminderSetYear=in.readString();
		
	}
	/**
	 * Leaves every field null or 0, so callers fill it through the setters.
	 */
	public ReminderInfo() 
	{
		
	}
	
	/**
	 * 0 means no file descriptors are in the parcel.
	 */
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The order here is the wire format that the Parcel constructor mirrors.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(reminderTxt);
		dest.writeString(reminderFormat);
		dest.writeString(reminderAudio);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(address);
		dest.writeString(reminderPhoto);
		dest.writeString(reminderTime);
		dest.writeString(reminderValue);
		dest.writeInt(reminderId);
		dest.writeString(reminderDetailId);
		dest.writeInt(snoozeInterval);
		dest.writeInt(snoozeFrequency);
		dest.writeString(awsImageUri);
		dest.writeInt(synced);
		dest.writeInt(reminderShareAccept);
		dest.writeString(awsReminderId);
		dest.writeString(reminderEndDate);
		dest.writeString(reminderEndMonth);
		dest.writeString(reminderEndYear);
		dest.writeString(reminderSetDate);
		dest.writeString(reminderSetMonth);
		dest.writeString(reminderSetYear);
		

	}

	/**
	 * Used when a parcel is turned back into objects, for example the "georeminders" list that
	 * ReminderService sends to LocationReminderService.
	 */
	public static final Parcelable.Creator<ReminderInfo> CREATOR = new Parcelable.Creator<ReminderInfo>() {
		public ReminderInfo createFromParcel(Parcel in) {
			return new ReminderInfo(in);
		}

		public ReminderInfo[] newArray(int size) {
			return new ReminderInfo[size];
		}
	};
	/**
	 * The end date fields are strings. ReminderService joins year, month and date with "-" and
	 * parses the result as yyyy-MM-dd, so all three must hold numbers once the year is non-empty.
	 */
	public String getReminderEndDate() {
		return reminderEndDate;
	}
	public void setReminderEndDate(String reminderEndDate) {
		this.reminderEndDate = reminderEndDate;
	}
	public String getReminderEndMonth() {
		return reminderEndMonth;
	}
	public void setReminderEndMonth(String reminderEndMonth) {
		this.reminderEndMonth = reminderEndMonth;
	}

	public String getReminderEndYear() {
		return reminderEndYear;
	}
	public void setReminderEndYear(String reminderEndYear) {
		this.reminderEndYear = reminderEndYear;
	}
	/**
	 * The set date parts are stored as separate strings in the same way as the end date parts.
	 */
	public String getReminderSetDate() {
		return reminderSetDate;
	}
	public void setReminderSetDate(String reminderSetDate) {
		this.reminderSetDate = reminderSetDate;
	}
	public String getReminderSetMonth() {
		return reminderSetMonth;
	}
	public void setReminderSetMonth(String reminderSetMonth) {
		this.reminderSetMonth = reminderSetMonth;
	}
	public String getReminderSetYear() {
		return reminderSetYear;
	}
	public void setReminderSetYear(String reminderSetYear) {
		this.reminderSetYear = reminderSetYear;
	}
	public String getAwsReminderId() {
		return awsReminderId;
	}
	
	public int getReminderShareAccept() {
		return reminderShareAccept;
	}
	public void setReminderShareAccept(int reminderShareAccept) {
		this.reminderShareAccept = reminderShareAccept;
	}
	
	public int getSynced() {
		return synced;
	}
	public void setSynced(int synced) {
		this.synced = synced;
	}
	public void setAwsReminderId(String awsReminderId) {
		this.awsReminderId = awsReminderId;
	}
	public String getAwsImageUri() {
		return awsImageUri;
	}
	public void setAwsImageUri(String awsImageUri) {
		this.awsImageUri = awsImageUri;
	}
	
	/**
	 * Not parcelled, unlike reminderShareAccept.
	 */
	public int getShare() {
		return share;
	}
	public void setShare(int share) {
		this.share = share;
	}
	public String getSharedBy() {
		return sharedBy;
	}
	public void setSharedBy(String sharedBy) {
		this.sharedBy = sharedBy;
	}
	public String getReminderShareId() {
		return reminderShareId;
	}
	public void setReminderShareId(String reminderShareId) {
		this.reminderShareId = reminderShareId;
	}
	
	/**
	 * A value of 1 makes ReminderService skip the reminder when scheduling the day's alarms.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStatusMessage() {
		return statusMessage;
	}
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	/**
	 * ReminderService reads snooze frequency and interval from the notification table, not from
	 * these getters.
	 */
	public int getSnoozeFrequency() {
		return snoozeFrequency;
	}
	public void setSnoozeFrequency(int snoozeFrequency) {
		this.snoozeFrequency = snoozeFrequency;
	}
	public int getSnoozeInterval() {
		return snoozeInterval;
	}
	public void setSnoozeInterval(int snoozeInterval) {
		this.snoozeInterval = snoozeInterval;
	}
	public String getReminderDetailId() {
		return reminderDetailId;
	}
	public void setReminderDetailId(String reminderDetailId) {
		this.reminderDetailId = reminderDetailId;
	}
	/**
	 * Returns the boxed value. Callers that assign it to an int unbox it, and that throws if it is
	 * null.
	 */
	public Integer getReminderId() {
		return reminderId;
	}
	public void setReminderId(Integer reminderId) {
		this.reminderId = reminderId;
	}
	
	public String getReminderValue() {
		return reminderValue;
	}
	public void setReminderValue(String reminderValue) {
		this.reminderValue = reminderValue;
	}
	
	/**
	 * ReminderService parses this with the "hh:mm a" pattern in the US locale, e.g. "07:45 PM", so
	 * any other shape makes that reminder be skipped.
	 */
	public String getReminderTime() {
		return reminderTime;
	}
	public void setReminderTime(String reminderTime) {
		this.reminderTime = reminderTime;
	}
	
	/**
	 * These int date parts are separate from the string set and end dates and are not parcelled.
	 */
	public int getDate() {
		return date;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public int getMonth() {
		return month;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public String getCardUri() {
		return cardUri;
	}
	public void setCardUri(String cardUri) {
		this.cardUri = cardUri;
	}
	public Integer getCreateCard() {
		return createCard;
	}
	public void setCreateCard(Integer createCard) {
		this.createCard = createCard;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getReminderTxt() {
		return reminderTxt;
	}
	public void setReminderTxt(String reminderTxt) {
		this.reminderTxt = reminderTxt;
	}
	
	public String getReminderFormat() {
		return reminderFormat;
	}
	public void setReminderFormat(String reminderFormat) {
		this.reminderFormat = reminderFormat;
	}
	
	public String getReminderPhoto() {
		return reminderPhoto;
	}
	public void setReminderPhoto(String reminderPhoto) {
		this.reminderPhoto = reminderPhoto;
	}
	public String getReminderAudio() {
		return reminderAudio;
	}
	
	public void setReminderAudio(String reminderAudio) {
		this.reminderAudio = reminderAudio;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	/**
	 * A non-empty address sends the reminder to the location path in ReminderService instead of a
	 * timed alarm.
	 */
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
		
	
}
