package com.torvoto.ipromptu.reminder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Static query helpers over the reminder tables. Each method returns the open Cursor from
 * rawQuery, which the caller must close. Column sets and their positions differ between these
 * queries, so read columns by name rather than by index.
 */
public class MyClassDBHelperBk {

	//USED WHEN DISPLAYING REMINDER ENTRIES IN CALENDER
	public static Cursor getRemindersForMonthDateCalPersonal(SQLiteDatabase db,
			Context context,String month)
	{

		// Personal reminders that have per-date entries in the given month. The query returns one
		// row per ReminderDateEntry, so a reminder with several dates in the month appears once
		// per date. Rows are ordered by ReminderMasterId.
		String args[]={month};
		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address," +
				"ReminderTxt,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime," +
				"ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		// ReminderShare == 0 selects personal rows, and the shared variants use != 0. A NULL
		// ReminderShare matches neither, so such a reminder shows in no list. SQLite treats == the
		// same as =.
		sb.append("where ReminderMaster.ReminderShare == 0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and " +
				"ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ");

		// Only details whose four recurrence columns are all empty strings qualify. A NULL in any
		// of them fails the = test and drops the row.
		sb.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and " +
				"ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");

		sb.append("ReminderMonthEntry.Month = ? order by ReminderMaster.ReminderMasterId");

		// The single placeholder takes month exactly as passed, with no trimming.
		Cursor c = db.rawQuery(sb.toString(),args);

		return c;
	}


	/**
	 * Shared counterpart of the personal date-calendar query (ReminderShare != 0). The column list
	 * and order are identical, so the same reader works for both.
	 */
	public static Cursor getRemindersForMonthDateCalShared(SQLiteDatabase db,
			Context context,String month)
	{

		String args[]={month};
		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address," +
				"ReminderTxt,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime," +
				"ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		sb.append("where ReminderMaster.ReminderShare !=0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and " +
				"ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ");

		sb.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and " +
				"ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");

		sb.append("ReminderMonthEntry.Month = ? order by ReminderMaster.ReminderMasterId");

		Cursor c = db.rawQuery(sb.toString(),args);

		return c;
	}



	/**
	 * Personal reminders whose Dates column holds "All" for the given month. There is no ORDER BY,
	 * so row order is not fixed.
	 */
	public static Cursor getRemindersForMonthPersonal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;

		// The order must follow the placeholders: "All" binds Dates=? and month binds Month=?.
		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval," +
				"carduri,ReminderFormat," +
				"ReminderStatus,ReminderShare," +
				"ReminderShareMessage,ReminderShareId," +
				"ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate," +
				"ReminderEndMonth," +
				"ReminderEndYear," +
				"ReminderTxt," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri," +
				"ReminderMaster.photosynced from " +
				"ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.Dates=? and " +
				"ReminderDetail.Months='' and ReminderDetail.Weeks='' and " +
				"ReminderDetail.Weeknos='' and " +
				"ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");


		c = db.rawQuery(sb.toString(),args);

		return c;
	}


	/**
	 * Shared counterpart of getRemindersForMonthPersonal, with the same columns and the same
	 * binding order.
	 */
	public static Cursor getRemindersForMonthShared(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;

		String args[]={"All",month};

		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval," +
				"carduri,ReminderFormat," +
				"ReminderStatus,ReminderShare," +
				"ReminderShareMessage,ReminderShareId," +
				"ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate," +
				"ReminderEndMonth," +
				"ReminderEndYear," +
				"ReminderTxt," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from " +
				"ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry ");
		sb.append("where ReminderMaster.ReminderShare !=0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.Dates=? and " +
				"ReminderDetail.Months='' and ReminderDetail.Weeks='' and " +
				"ReminderDetail.Weeknos='' and " +
				"ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");

		c = db.rawQuery(sb.toString(),args);

		return c;
	}



	/**
	 * Details with Weeknos "All" in the month whose ReminderWeekEntry.Week equals weeks. This
	 * query is not split into personal and shared, so both kinds come back together.
	 */
	public static Cursor getRemindersForMonthWeeks(SQLiteDatabase db,
			Context context,String month, String weeks)
	{
		Cursor c;

		// Bound in placeholder order: Weeknos, Month, Week.
		String args[]={"All",month,weeks};

		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept," +
				"ReminderFormat,ReminderTxt,ReminderEndDate," +
				"ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and " +
				"ReminderWeekEntry.Week=?");

		c = db.rawQuery(sb.toString(),args);

		return c;
	}


	/**
	 * Overload that also filters on GroupId. Its column list has no photoS3uri or photosynced, so
	 * getColumnIndex returns -1 for those names on this cursor.
	 */
	public static Cursor getRemindersForMonthWeeks(SQLiteDatabase db,
			Context context,String month, String weeks, String nName)
	{
		Cursor c;

		// nName comes first because GroupId=? is the first placeholder in the WHERE clause.
		String args[]={nName,"All",month,weeks};

		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude," +
				"Address,ReminderDetail.ReminderDetailId,ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = " +
				"ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and " +
				"ReminderWeekEntry.Week=?");

		c = db.rawQuery(sb.toString(),args);

		return c;
	}



	/**
	 * Calendar form with no Week filter. Each row carries ReminderWeekEntry.Week instead, so a
	 * detail with three week entries yields three rows. Personal and shared rows are both
	 * included.
	 */
	public static Cursor getRemindersForMonthWeeksCal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		// "All" binds Weeknos=? and month binds Month=?.
		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude," +
				"Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");

		c = db.rawQuery(sb.toString(),args);


		return c;
	}



	/**
	 * Same as getRemindersForMonthWeeksCal but restricted to ReminderShare == 0.
	 */
	public static Cursor getRemindersForMonthWeeksCalPersonal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId," +
				"ReminderCard,ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");

		c = db.rawQuery(sb.toString(),args);


		return c;
	}


	/**
	 * Same as getRemindersForMonthWeeksCal but restricted to ReminderShare != 0.
	 */
	public static Cursor getRemindersForMonthWeeksCalShared(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId," +
				"ReminderCard,ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");

		c = db.rawQuery(sb.toString(),args);


		return c;
	}



	/**
	 * Details with all four recurrence columns empty that have matching Month, Week and WeekNum
	 * entries. Each row requires a hit in all three entry tables.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNum(SQLiteDatabase db,
			Context context,String month, String weeks, String d)
	{
		Cursor c;

		// Values are trimmed before binding, so " 5 " matches a stored "5". A null argument throws
		// NullPointerException here, before any query runs.
		String args[]={month.trim(),weeks.trim(),d.trim()};


		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderShare,ReminderStatus," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address," +
				"ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		// Placeholders bind in the args order: month, weeks, d.
		sb.append(" ReminderMonthEntry.Month=? and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");
		c = db.rawQuery(sb.toString(),args);
		return c;
	}


	/**
	 * Overload filtered by GroupId. Unlike the one above, it binds values untrimmed and omits
	 * photoS3uri and photosynced from the columns.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNum(SQLiteDatabase db,
			Context context,String month, String weeks, String d, String nName)
	{
		Cursor c;

		// nName binds GroupId=?, followed by month, weeks and d for the remaining placeholders in
		// order.
		String args[]={nName,month,weeks,d};

		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt," +
				"ReminderLongitude,ReminderLatitude,Address," +
				"ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month = ? and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");
		c = db.rawQuery(sb.toString(),args);
		return c;
	}

	/**
	 * Calendar form of the week-number query, where only the month filters. Week and WeekNum are
	 * returned per row. Rows multiply per detail: two week entries and two week-number entries
	 * give four rows.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNumCal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		String args[]={month};

		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderEndDate," +
				"ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId," +
				"ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month = ?");
		c = db.rawQuery(sb.toString(),args);

		return c;
	}

	/**
	 * Same as getRemindersForMonthWeeksWeekNumCal but restricted to personal reminders
	 * (ReminderShare == 0).
	 */
	public static Cursor getRemindersForMonthWeeksWeekNumCalPersonal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		String args[]={month};

		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderEndDate," +
				"ReminderShare,ReminderStatus," +"ReminderShareMessage," +
				"ReminderCard,ReminderShareId," +"ReminderSharedBy," +
				"ReminderSharedAccept,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month = ?");
		c = db.rawQuery(sb.toString(),args);

		return c;
	}



}
