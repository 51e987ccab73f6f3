package com.torvoto.ipromptu.reminder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import java.util.Calendar;

// Static helpers that run reminder lookup queries and return cursors or a bundle.
public class MyClassDBHelperBk {

	/**
	 * The date is bound as text; for example, 5 becomes "5". When there are matches, the returned
	 * cursor is already on its first row.
	 */
	public static Cursor getReminders(Context ctx, String month, int date) {
		// "rowid _id" exposes SQLite's rowid under the name _id, which Android's CursorAdapter
		// requires in any cursor it displays.
		String[] columns = { "ReminderId", "Reminder", "Subject", "Category", "rowid _id" };
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		Cursor c = mydb.query("reminder", columns, "ReminderDate" + " = ?" + "AND " + "ReminderMonth" + " = ?", new String[] { String.valueOf(date), month }, null, null, null);
		if (c != null && c.getCount() > 0)
			c.moveToFirst();
		mydb.close();
		return c;
	}

	public static Cursor getReminderCategory(Context ctx, String remId) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		// select * returns the columns of both tables, so any column name the two tables share,
		// such as _id, appears twice in the cursor.
		Cursor c = mydb.rawQuery("select * from category,ReminderMaster " + "where category._id = ReminderMaster._id and ReminderMaster.ReminderMasterId = ?", new String[] { remId });
		return c;
	}

	public static Cursor getReminder(String remId, Context ctx) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		// These are inner joins, so a reminder is returned only when it has a ReminderDetail row
		// and a SpecialEventCard row whose SpecialEventId equals its ReminderMasterId.
		Cursor c = mydb.rawQuery("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval," + "ReminderShareMessage,ReminderStatus,ReminderShareId,ReminderShare,carduri," + "ReminderSharedBy,ReminderSharedAccept,ReminderFormat," + "ReminderTxt,ReminderCard,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderLongitude," + "ReminderLatitude,Address," + "ReminderDetail.ReminderDetailId," + "ReminderMaster.ReminderTime," + "ReminderMaster.ReminderAudio," + "ReminderMaster.ReminderPhoto" + " from ReminderMaster,ReminderDetail,SpecialEventCard where " + "ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId and "

				+ " SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId = ?", new String[] { remId });
		return c;
	}

	public static Bundle getReminderBundle(Context ctx, String remId) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		String[] columnArray = { remId };
		StringBuffer buf = new StringBuffer();
		// The same join rules apply here: a reminder with no SpecialEventCard row or no
		// ReminderDetail row yields an empty bundle.
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri,ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderFormat," + "ReminderCard,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderMaster.ReminderTxt,ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto"
				+ " from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId=?");
		Bundle bundle = new Bundle();
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		// When nothing matches, an empty bundle is returned, never null.
		if (cursor != null && cursor.getCount() > 0) {
			// A fresh cursor sits before its first row, so this step lands on the first result. If
			// the join yields several detail rows for the reminder, only the first one fills the
			// bundle.
			cursor.moveToNext();
			bundle.putString("ReminderMasterId", cursor.getString(cursor.getColumnIndex("ReminderMasterId")));
			bundle.putString("ReminderTxt", cursor.getString(cursor.getColumnIndex("ReminderTxt")));
			bundle.putString("ReminderTime", cursor.getString(cursor.getColumnIndex("ReminderTime")));
			bundle.putString("Alarmscrval", cursor.getString(cursor.getColumnIndex("Alarmscrval")));
			bundle.putString("ReminderDetailId", cursor.getString(cursor.getColumnIndex("ReminderDetailId")));
			bundle.putString("ReminderFormat", cursor.getString(cursor.getColumnIndex("ReminderFormat")));
			bundle.putString("ReminderAudio", cursor.getString(cursor.getColumnIndex("ReminderAudio")));
			bundle.putString("ReminderPhoto", cursor.getString(cursor.getColumnIndex("ReminderPhoto")));
			bundle.putString("ReminderEndDate", cursor.getString(cursor.getColumnIndex("ReminderEndDate")));
			bundle.putString("ReminderEndMonth", cursor.getString(cursor.getColumnIndex("ReminderEndMonth")));
			bundle.putString("ReminderEndYear", cursor.getString(cursor.getColumnIndex("ReminderEndYear")));
			// ReminderShare, ReminderStatus and ReminderCard are stored with putInt and the
			// coordinates with putDouble. Readers must use the matching getters for these keys;
			// every other key is a string.
			bundle.putInt("ReminderShare", cursor.getInt(cursor.getColumnIndex("ReminderShare")));
			bundle.putString("ReminderSharedBy", cursor.getString(cursor.getColumnIndex("ReminderSharedBy")));
			bundle.putString("ReminderSharedAccept", cursor.getString(cursor.getColumnIndex("ReminderSharedAccept")));
			bundle.putString("ReminderShareMessage", cursor.getString(cursor.getColumnIndex("ReminderShareMessage")));
			bundle.putInt("ReminderStatus", cursor.getInt(cursor.getColumnIndex("ReminderStatus")));
			bundle.putInt("ReminderCard", cursor.getInt(cursor.getColumnIndex("ReminderCard")));
			bundle.putString("carduri", cursor.getString(cursor.getColumnIndex("carduri")));
			bundle.putString("carduri", cursor.getString(cursor.getColumnIndex("carduri")));
			bundle.putString("ReminderShareId", cursor.getString(cursor.getColumnIndex("ReminderShareId")));
			// Location values are only added when the reminder has an address
			String address = cursor.getString(cursor.getColumnIndex("Address"));
			// An empty address counts the same as null. In that case the bundle has no latitude,
			// longitude or address keys at all, so readers must handle those keys being absent
			// rather than expecting zero values.
			boolean isAddress = address != null && address.length() > 0;
			if (isAddress) {

				bundle.putDouble("ReminderLatitude", cursor.getDouble(cursor.getColumnIndex("ReminderLatitude")));
				bundle.putDouble("ReminderLongitude", cursor.getDouble(cursor.getColumnIndex("ReminderLongitude")));
				bundle.putString("Address", cursor.getString(cursor.getColumnIndex("Address")));
			}
		}
		return bundle;
	}

	public static Cursor getReminderIds(Context ctx, String awsEventId) {
		String[] columns = { awsEventId };
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		// The result has one row for each detail row of every master whose AWSReminderId matches.
		Cursor c = mydb.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetail.ReminderDetailId from ReminderMaster,ReminderDetail where AWSReminderId = ? and " + "ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId", columns);
		return c;
	}

	public static Cursor getReminderMasterId(Context ctx, String remShareId) {
		String[] columns = { remShareId };
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		// The result has one row for each detail row of every master whose ReminderShareId
		// matches.
		Cursor c = mydb.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetailId from ReminderMaster,ReminderDetail where ReminderShareId = ? and " + "ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId", columns);
		return c;
	}

	public static Cursor getReminderDetail(Context ctx, String remId) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		String[] columnArray = { remId };
		StringBuffer buf = new StringBuffer();
		// This query also joins category on _id, which supplies CategoryColor. A reminder with no
		// matching category row is left out of the result.
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "ReminderStatus,ReminderShareMessage," + "ReminderShareId," + "ReminderSharedAccept," + "ReminderStatus,CategoryColor,carduri," + "ReminderFormat,ReminderCard,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderMaster.ReminderTxt,ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto,ReminderShare,ReminderSharedBy from "
				+ "ReminderMaster,category,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderMaster._id = category._id and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/*
	 * get reminders that have a specific date entry matching the given date
	 */
	public static Cursor getRemindersForDate(SQLiteDatabase mydb, Context ctx, String curdate) {
		// The values are bound in placeholder order. "All" is compared to ReminderDetail.Months,
		// and curdate is compared to ReminderDateEntry.Date. The Dates, Weeks and Weeknos columns
		// must be empty strings, so curdate must be written in the same text form as the stored
		// date entries.
		String[] columnArray = { "All", curdate };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderCard," + "ReminderShareId," + "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderFormat,"
				+ "ReminderTxt," + "ReminderEndDate,ReminderEndMonth,ReminderEndYear,"
				+ "ReminderLongitude," + "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId," + "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " 
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDateEntry.Date = ?"
				);
		// The caller owns mydb and must keep it open for as long as this cursor is read.
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForDate(SQLiteDatabase mydb, Context ctx, String curdate, String groupId) {
		// The group id comes first here because its placeholder precedes the Months and Date
		// placeholders in the WHERE clause.
		String[] columnArray = { groupId, "All", curdate };
		StringBuffer buf = new StringBuffer();

		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri,ReminderFormat," + "ReminderStatus,ReminderShare," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderTxt," + "ReminderEndDate,ReminderEndMonth," + "ReminderEndYear,"
				+ "ReminderLongitude," + "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId," + "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto from " 
				+ "ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry " 
				+ "where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDateEntry.Date = ?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForAllDays(SQLiteDatabase mydb, Context ctx) {
		// A row matches only when all four of Dates, Months, Weeks and Weeknos hold exactly "All".
		String[] columnArray = { "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderFormat,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and"
				+ " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForAllDaysShared(SQLiteDatabase mydb, Context ctx) {
		String[] columnArray = { "All", "All", "All", "All" };
		// Only rows with ReminderShare other than 0 match. The Personal variant takes the rows
		// equal to 0, so together the two return the same rows as getRemindersForAllDays, except
		// rows whose ReminderShare is NULL, which fail both tests.
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderFormat,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and"
				+ " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForAllDaysPersonal(SQLiteDatabase mydb, Context ctx) {
		// Only rows with ReminderShare equal to 0 match, which is the complement of the Shared
		// variant for non-NULL values.
		String[] columnArray = { "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderFormat,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and"
				+ " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForAllDays(SQLiteDatabase mydb, Context ctx, String groupId) {
		// The group id is bound first, then "All" for each of the four schedule columns, matching
		// the placeholder order.
		String[] columnArray = { groupId, "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderFormat,"
				+ "ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderFormat "
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and" + " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForDateCal(SQLiteDatabase mydb, Context ctx) {
		// This query has no Date filter, so it returns one row for every date entry of each
		// matching reminder. ReminderDateEntry.Date is selected so that callers can tell those
		// rows apart.
		String[] columnArray = { "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderShare,ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard,ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear," + "ReminderLongitude,"
				+ "ReminderLatitude,Address,ReminderDetail.ReminderDetailId,"
				+ "ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,"
				+ "ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForDateCalPersonal(SQLiteDatabase mydb, Context ctx) {
		// This query is the same as getRemindersForDateCal but is limited to rows whose
		// ReminderShare is 0.
		String[] columnArray = { "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderShare,ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard,ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear," + "ReminderLongitude,"
				+ "ReminderLatitude,Address,ReminderDetail.ReminderDetailId,"
				+ "ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,"
				+ "ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry "
				+ "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getPickDateReminders(SQLiteDatabase mydb, String month) {
		// The year comes from the device clock at call time, so only pick dates in the current
		// year match. It is bound as the decimal string of the full year, so stored
		// ReminderPickYear values must use that same form.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		String[] columnArray = { month, String.valueOf(year)};
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderFormat," 
				+ "ReminderStatus,ReminderShare,"
				+ "ReminderShareMessage," + "ReminderShareId,ReminderCard,"
				+ "ReminderSharedBy," + "ReminderSharedAccept," 
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear," 
				+ "ReminderTxt," + "ReminderLongitude," + "ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard " 
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " 
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? and ReminderPickYear = ?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getPickDateRemindersPersonal(SQLiteDatabase mydb, String month) {
		// The year is taken from the current clock, as in getPickDateReminders, and only rows with
		// ReminderShare equal to 0 are kept.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		String[] columnArray = { month, String.valueOf(year) };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri," + "ReminderFormat," + "ReminderStatus,ReminderShare,"
				+ "ReminderShareMessage," + "ReminderShareId,ReminderCard,"
				+ "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderEndDate,ReminderEndMonth,ReminderEndYear," + "ReminderTxt," + "ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime," + "ReminderMaster.ReminderAudio," + "ReminderMaster.ReminderPhoto," + "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced" + " from ReminderMaster,ReminderDetail,SpecialEventCard " + "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderMaster.ReminderShare == 0 and " + "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? and ReminderPickYear = ?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

}
