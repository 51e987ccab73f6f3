/*
 * Holds the string names of tables and columns for the reminder data, with one static abstract
 * nested class per table holding its TABLE_NAME and COLUMN_NAME_ constants, plus two int codes at
 * the top level. There is no logic here: the strings are only names, so changing one changes what
 * every user of that constant refers to. Tables are tied together only by reusing the same
 * column-name strings. ReminderMasterId recurs in the master, share, detail and notification
 * tables, ReminderDetailId in the detail table and its date, month, week and week-number tables,
 * and SpecialEventId and SpecialEventCardId in the special-event tables. Every nested class
 * implements BaseColumns, so each also inherits the _ID ("_id") and _COUNT constants.
 */
package com.torvoto.ipromptu.reminder;

import android.provider.BaseColumns;

public class MyClassDbContract {

	/**
	 * Two distinct int codes, 1 and 2, kept outside every table class; no column constant here
	 * refers to them.
	 */
	public static final int REMINDER_SHARED = 1;
	public static final int SHARED_REMIMDER = 2;

	/**
	 * Besides its own ReminderId constant, this class inherits _ID from BaseColumns, so two
	 * id-like names are available and a caller must pick the right one for a key.
	 */
	public static abstract class ReminderEntry implements BaseColumns {
		public static final String TABLE_NAME = "reminder";
		public static final String COLUMN_NAME_REMINDER_ID = "ReminderId";
		/**
		 * "Category" and "Priority" are the same strings as CategoryEntry's text column and
		 * PriorityEntry's priority column, so a query over reminder together with either table
		 * must qualify these names with the table name.
		 */
		public static final String COLUMN_NAME_CATEGORY = "Category";
		public static final String COLUMN_NAME_PRIORITY = "Priority";
		public static final String COLUMN_NAME_REMINDER_MONTH = "ReminderMonth";
		public static final String COLUMN_NAME_REMINDER_DATE = "ReminderDate";
		public static final String COLUMN_NAME_REMINDER_TEXT = "Reminder";
		public static final String COLUMN_NAME_SUBJECT = "Subject";
		/**
		 * Same "GroupId" string as ReminderMaster.COLUMN_NAME_GROUP_ID.
		 */
		public static final String COLUMN_NAME_GROUP_ID = "GroupId";
	}

	/**
	 * The date, month, week and week-number classes share one shape: their own id, a
	 * ReminderDetailId link, and one value column.
	 */
	public static abstract class ReminderDateEntry implements BaseColumns {
		public static final String TABLE_NAME = "ReminderDateEntry";
		public static final String COLUMN_NAME_DATE_ID = "DateId";
		/**
		 * Same string as ReminderDetail.COLUMN_NAME_REMINDER_DETAIL_ID, which is what ties a date
		 * row to its detail row.
		 */
		public static final String COLUMN_NAME_REMINDER_DETAIL_ID = "ReminderDetailId";
		public static final String COLUMN_NAME_DATE = "Date";
	}

	public static abstract class ReminderMonthEntry implements BaseColumns {
		public static final String TABLE_NAME = "ReminderMonthEntry";
		public static final String COLUMN_NAME_MONTH_ID = "MonthId";
		public static final String COLUMN_NAME_REMINDER_DETAIL_ID = "ReminderDetailId";
		public static final String COLUMN_NAME_MONTH = "Month";
	}

	public static abstract class ReminderWeekEntry implements BaseColumns {
		public static final String TABLE_NAME = "ReminderWeekEntry";
		public static final String COLUMN_NAME_WEEK_ID = "WeekId";
		public static final String COLUMN_NAME_REMINDER_DETAIL_ID = "ReminderDetailId";
		public static final String COLUMN_NAME_WEEK = "Week";
	}

	public static abstract class ReminderWeekNumEntry implements BaseColumns {
		public static final String TABLE_NAME = "ReminderWeekNumEntry";
		public static final String COLUMN_NAME_WEEKNUM_ID = "WeekNumId";
		public static final String COLUMN_NAME_REMINDER_DETAIL_ID = "ReminderDetailId";
		/**
		 * "WeekNum" is a different string from ReminderDetail's "Weeknos" column, so the two
		 * constants name separate columns.
		 */
		public static final String COLUMN_NAME_WEEKNUM = "WeekNum";
	}

	/**
	 * Both a text column and a Priority column, plus PriorityId, so a priority can be looked up by
	 * id, by value or by label.
	 */
	public static abstract class PriorityEntry implements BaseColumns {
		public static final String TABLE_NAME = "priority";
		public static final String COLUMN_NAME_PRIORITY_TEXT = "PriorityTxt";
		public static final String COLUMN_NAME_PRIORITY = "Priority";
		public static final String COLUMN_NAME_PRIORITY_ID = "PriorityId";
	}

	public static abstract class CategoryEntry implements BaseColumns {
		public static final String TABLE_NAME = "category";
		/**
		 * "_id" is the same string as the inherited _ID, so this constant and CategoryEntry._ID
		 * name one column and must stay equal.
		 */
		public static final String COLUMN_NAME_CATEGORY_ID = "_id";
		public static final String COLUMN_NAME_CATEGORY_COLOR = "CategoryColor";
		public static final String COLUMN_NAME_CATEGORY_NUM = "CategoryNum";
		public static final String COLUMN_NAME_CATEGORY_TEXT = "Category";
	}

	public static abstract class ReminderMaster implements BaseColumns {
		public static final String TABLE_NAME = "ReminderMaster";
		/**
		 * Also "_id", so here too this constant names the same column as _ID; in a join with
		 * category, both tables have a column called _id.
		 */
		public static final String COLUMN_NAME_CATEGORY_ID = "_id";
		/**
		 * The ReminderShare, ReminderDetail and Notification classes use this same string for
		 * their link column back to a master row.
		 */
		public static final String COLUMN_NAME_REMINDER_MASTER_ID = "ReminderMasterId";
		public static final String COLUMN_NAME_REMINDER_AWS_ID = "AWSReminderId";
		public static final String COLUMN_NAME_REMINDER_TXT = "ReminderTxt";
		public static final String COLUMN_NAME_REMINDER_COMMENTS = "ReminderComments";
		/**
		 * Set, end and pick dates are each split into separate year, month and date columns, so
		 * one full date spans three constants.
		 */
		public static final String COLUMN_NAME_REMINDER_SET_YEAR = "ReminderSetYear";
		public static final String COLUMN_NAME_REMINDER_SET_MONTH = "ReminderSetMonth";
		public static final String COLUMN_NAME_REMINDER_SET_DATE = "ReminderSetDate";
		public static final String COLUMN_NAME_REMINDER_END_YEAR = "ReminderEndYear";
		public static final String COLUMN_NAME_REMINDER_END_MONTH = "ReminderEndMonth";
		public static final String COLUMN_NAME_REMINDER_END_DATE = "ReminderEndDate";
		public static final String COLUMN_NAME_REMINDER_FORMAT = "ReminderFormat";
		public static final String COLUMN_NAME_REMINDER_LATITUDE = "ReminderLatitude";
		public static final String COLUMN_NAME_REMINDER_LONGITUDE = "ReminderLongitude";
		public static final String COLUMN_NAME_REMINDER_TIME = "ReminderTime";
		public static final String COLUMN_NAME_REMINDER_PHOTO = "ReminderPhoto";
		public static final String COLUMN_NAME_REMINDER_PHOTO_SYNCED = "photosynced";
		public static final String COLUMN_NAME_REMINDER_PHOTO_S3_URI = "photoS3uri";
		public static final String COLUMN_NAME_REMINDER_AUDIO = "ReminderAudio";
		public static final String COLUMN_NAME_REMINDER_CARD = "ReminderCard";
		public static final String COLUMN_NAME_REMINDER_SHARE = "ReminderShare";
		/**
		 * Same string as ReminderShare.COLUMN_NAME_REMINDER_SHARE_ID, linking a master row to a
		 * row in the share table.
		 */
		public static final String COLUMN_NAME_REMINDER_SHARE_ID = "ReminderShareId";
		public static final String COLUMN_NAME_REMINDER_SHARED_ACCEPT = "ReminderSharedAccept";
		public static final String COLUMN_NAME_REMINDER_SHARE_MESSAGE = "ReminderShareMessage";
		public static final String COLUMN_NAME_REMINDER_SHARED_BY = "ReminderSharedBy";
		public static final String COLUMN_NAME_REMINDER_STATUS = "ReminderStatus";
		public static final String COLUMN_NAME_GROUP_ID = "GroupId";
		public static final String COLUMN_NAME_REMINDER_PICK_YEAR = "ReminderPickYear";
		public static final String COLUMN_NAME_REMINDER_PICK_MONTH = "ReminderPickMonth";
		public static final String COLUMN_NAME_REMINDER_PICK_DATE = "ReminderPickDate";
		public static final String COLUMN_NAME_REMINDER_ADDRESS = "Address";
		public static final String COLUMN_NAME_ALARM_SCR_VAL = "Alarmscrval";
	}

	/**
	 * Linked to the master table by ReminderMasterId; "EmailId" is also the email column string in
	 * User and ReminderShareContacts.
	 */
	public static abstract class ReminderShare implements BaseColumns {
		public static final String TABLE_NAME = "ReminderShare";
		public static final String COLUMN_NAME_REMINDER_MASTER_ID = "ReminderMasterId";
		public static final String COLUMN_NAME_REMINDER_SHARE_ID = "ReminderShareId";
		public static final String COLUMN_NAME_EMAIL = "EmailId";
		public static final String COLUMN_NAME_STATUS_MESSAGE = "Message";
	}

	public static abstract class User implements BaseColumns {
		public static final String TABLE_NAME = "User";
		public static final String COLUMN_NAME_USER_ID = "UserId";
		public static final String COLUMN_NAME_USER_NAME = "Name";
		public static final String COLUMN_NAME_USER_EMAIL = "EmailId";
	}

	public static abstract class ReminderShareContacts implements BaseColumns {
		public static final String TABLE_NAME = "ReminderShareContacts";
		/**
		 * Again "_id", the same column as the inherited _ID.
		 */
		public static final String COLUMN_NAME_SHARE_CONTACT_ID = "_id";
		public static final String COLUMN_NAME_EMAIL = "EmailId";
	}

	/**
	 * Holds the recurrence columns (Everyday, Weeks, Months, Weeknos, Dates); its ReminderDetailId
	 * key is the string the four date, month, week and week-number classes use for their link
	 * column.
	 */
	public static abstract class ReminderDetail implements BaseColumns {
		public static final String TABLE_NAME = "ReminderDetail";
		public static final String COLUMN_NAME_REMINDER_DETAIL_ID = "ReminderDetailId";
		public static final String COLUMN_NAME_REMINDER_MASTER_ID = "ReminderMasterId";
		public static final String COLUMN_NAME_EVERYDAY = "Everyday";
		public static final String COLUMN_NAME_WEEKS = "Weeks";
		public static final String COLUMN_NAME_MONTHS = "Months";
		public static final String COLUMN_NAME_WEEKNUM = "Weeknos";
		public static final String COLUMN_NAME_DATES = "Dates";
	}

	/**
	 * SpecialEventDate rows point back here through the shared "SpecialEventId" string.
	 */
	public static abstract class SpecialEvent implements BaseColumns {
		public static final String TABLE_NAME = "SpecialEvent";
		public static final String COLUMN_NAME_SPECIAL_EVENT_ID = "SpecialEventId";
		public static final String COLUMN_NAME_SPECIAL_AWS_EVENT_ID = "AWSSpecialEventId";
		public static final String COLUMN_NAME_TITLE = "eventtitle";
	}

	public static abstract class SpecialEventDate implements BaseColumns {
		public static final String TABLE_NAME = "SpecialEventDate";
		public static final String COLUMN_NAME_SPECIAL_EVENT_DATE_ID = "SpecialEventDateId";
		public static final String COLUMN_NAME_SPECIAL_EVENT_ID = "SpecialEventId";
		/**
		 * Day and month are separate lowercase-named columns; any lookup must use these exact
		 * strings.
		 */
		public static final String COLUMN_NAME_DATE = "specialeventdate";
		public static final String COLUMN_NAME_MONTH = "specialeventmonth";
	}

	/**
	 * The image position is split into x and y columns, and the synced flag and stored URI are
	 * separate from the local image URI.
	 */
	public static abstract class SpecialEventCard implements BaseColumns {
		public static final String TABLE_NAME = "SpecialEventCard";
		public static final String COLUMN_NAME_SPECIAL_EVENT_CARD_ID = "SpecialEventCardId";
		public static final String COLUMN_NAME_SPEVENT_CARD_URI = "carduri";
		public static final String COLUMN_NAME_SPEVENT_CARD_IMAGE_URI = "cardimageuri";
		public static final String COLUMN_NAME_IMAGE_X = "imagexpos";
		public static final String COLUMN_NAME_IMAGE_Y = "imageypos";
		public static final String COLUMN_NAME_SPEVENT_CARD_IMAGE_SYNCED = "cardimagesynced";
		public static final String COLUMN_NAME_SPEVENT_CARD_IMAGE_S3_URI = "cardimageS3uri";
	}

	public static abstract class SpecialEventCardMessage implements BaseColumns {
		public static final String TABLE_NAME = "SpecialEventCardMessage";
		public static final String COLUMN_NAME_SPECIAL_EVENT_CARD_MESSAGE_ID = "SpecialEventCardMesssageId";
		/**
		 * Same string as SpecialEventCard's id column, so each message row belongs to one card.
		 */
		public static final String COLUMN_NAME_SPECIAL_EVENT_CARD_ID = "SpecialEventCardId";
		/**
		 * Each text attribute of a message (position, size, text, bold, italic, font, color) gets
		 * its own column under a short generic name such as "x" or "size".
		 */
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_X = "x";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_Y = "y";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_SIZE = "size";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE = "message";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_BOLD = "bold";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_ITALIC = "italic";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_FONT = "font";
		public static final String COLUMN_NAME_SPEVENT_CARD_MESSAGE_COLOR = "color";
	}

	/**
	 * Notification settings hang off a master row through ReminderMasterId.
	 */
	public static abstract class Notification implements BaseColumns {
		public static final String TABLE_NAME = "Notification";
		public static final String COLUMN_NAME_NOTIFICATION_ID = "NotificationId";
		public static final String COLUMN_NAME_REMINDER_MASTER_ID = "ReminderMasterId";
		public static final String COLUMN_NAME_NOTIFY_STATUS = "NotifyStatus";
		public static final String COLUMN_NAME_NOTIFY_AUDIO = "NotificationAudio";
		/**
		 * "SnoozeInterval" and "SnoozeFrequency" are the same strings used in SyncReminderLog.
		 */
		public static final String COLUMN_NAME_SNOOZE_INTERVAL = "SnoozeInterval";
		public static final String COLUMN_NAME_SNOOZE_FREQUENCY = "SnoozeFrequency";
		public static final String COLUMN_NAME_NOTIFY_AUDIO_OPTION = "AudioOption";
		public static final String COLUMN_NAME_NOTIFY_PLAY_OPTION = "NotifyPlayOption";
	}

	/**
	 * "ReminderId" matches the reminder table's id column and "UserId" matches User's id column.
	 */
	public static abstract class SyncReminderLog implements BaseColumns {
		public static final String TABLE_NAME = "SyncReminderLog";
		public static final String COLUMN_NAME_REMINDER_SYNCED = "ReminderSynced";
		public static final String COLUMN_NAME_REMINDERID = "ReminderId";
		public static final String COLUMN_NAME_REMINDER_USER_ID = "UserId";
		public static final String COLUMN_NAME_REMINDER_INSTANCE_ID = "InstanceId";
		public static final String COLUMN_NAME_SNOOZE_INTERVAL = "SnoozeInterval";
		public static final String COLUMN_NAME_SNOOZE_FREQUENCY = "SnoozeFrequency";
	}

}
