package com.torvoto.ipromptu.reminder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Static helpers that build read-only reminder queries and return the open Cursor. The tables are
 * joined with comma syntax plus WHERE equalities, so these are inner joins: a reminder with no
 * SpecialEventCard row, or a detail with no matching entry row, never shows up.
 */
public class MyClassDBHelper {

	/**
	 * Personal (ReminderShare == 0) reminders from ReminderMonthEntry for month mval whose detail
	 * has Weeknos "All" and empty Dates, Months and Weeks.
	 */
	public static Cursor getRemindersForMonthWeeksCalPersonal(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[2];
		int k = 0;
		// Arguments bind to the ? marks in the order they appear in the SQL. Weeknos=? comes
		// before Month=?, so "All" must come first and mval second.
		args[k++]="All";
		args[k++]=mval;
		
	
		StringBuffer sqlStmt = new StringBuffer();
		// Unqualified names such as carduri or ReminderTxt must exist in only one joined table.
		// Adding a table with a column of the same name makes SQLite reject the query as
		// ambiguous.
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat");
		// Each detail yields one row per combination of its entry rows. For example, 2 month
		// entries and 3 week entries give 6 rows for one detail, so callers can see the same
		// ReminderDetailId more than once.
		sqlStmt.append(" from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry");
		// SQLite accepts == as equality. ReminderShare == 0 marks a reminder as personal, and any
		// other value counts as shared in the Shared variants.
		sqlStmt.append(" where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
				"SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		// Each appended fragment begins or ends with a space, so the joined text reads "... and
		// ReminderDetail ...". Dropping one would fuse two words and break the SQL.
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");
		sqlStmt.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");
		
			
		
		// The Cursor is returned unread and open. The caller must close it, and db must stay open
		// for as long as the cursor is in use.
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Same query as the Personal version, but restricted to ReminderShare != 0.
	 */
	public static Cursor getRemindersForMonthWeeksCalShared(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[2];
		int k = 0;
		args[k++]="All";
		args[k++]=mval;
		
	
		StringBuffer sqlStmt = new StringBuffer();
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat");
		sqlStmt.append(" from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry");
		sqlStmt.append(" where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
				"SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");
		sqlStmt.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
			
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Values are trimmed because a stray space would stop an exact match. A null argument throws
	 * NullPointerException before any query runs. Binding order is Month, Week, WeekNum, matching
	 * the three ? marks.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNum(SQLiteDatabase db,Context context,String mval,String weeks,String weekNums)
	{
		
		String[] args = new String[3];
		args[0] = mval.trim();
		args[1] = weeks.trim();
		args[2] = weekNums.trim();
		
	
		StringBuffer sqlStmt = new StringBuffer();
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		// Only some methods select photoS3uri and photosynced, and the column order differs from
		// method to method. Reading a column by position therefore ties the caller to this exact
		// select list.
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry");
		sqlStmt.append(" where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId " +
				"and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		// An empty string does not match NULL, so details whose Dates, Months, Weeks or Weeknos
		// columns hold NULL are left out.
		sqlStmt.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sqlStmt.append(" ReminderMonthEntry.Month=? and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Month-entry reminders that also carry week and week-number entries, for month mval, with no
	 * personal or shared split. mval is the only bound argument.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNumCal(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[1];
		int j = 0;
		args[j++] = mval;
	
	
		StringBuffer sqlStmt = new StringBuffer();
		
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail" +
				",SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry");
		sqlStmt.append(" where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId " +
				"and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sqlStmt.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sqlStmt.append(" ReminderMonthEntry.Month = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Personal (ReminderShare == 0) counterpart of getRemindersForMonthWeeksWeekNumCal.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNumCalPersonal(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[1];
		int j = 0;
		args[j++] = mval;
	
	
		StringBuffer sqlStmt = new StringBuffer();
		
		// ReminderCard comes before ReminderShareId here, the reverse of
		// getRemindersForMonthWeeksWeekNumCal, so positional indexes differ between the two.
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderCard,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail" +
				",SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry");
		sqlStmt.append(" where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId " +
				"and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sqlStmt.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sqlStmt.append(" ReminderMonthEntry.Month = ?");
		
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Shared (ReminderShare != 0) counterpart of getRemindersForMonthWeeksWeekNumCal.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNumCalShared(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[1];
		int j = 0;
		args[j++] = mval;
	
	
		StringBuffer sqlStmt = new StringBuffer();
		
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderCard,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail" +
				",SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry");
		sqlStmt.append(" where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId " +
				"and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sqlStmt.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sqlStmt.append(" ReminderMonthEntry.Month = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
		
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}

	

	



	/**
	 * Unlike the other helpers, this one opens its own database through MyClassDb rather than
	 * taking one as a parameter. The returned cursor still depends on that database staying open.
	 */
	public static Cursor getRemindersForWeek(Context context)
	{
		SQLiteDatabase db;
		MyClassDb dbHelper = new MyClassDb(context);
		
		// Gets the data repository in write mode
		db = dbHelper.getWritableDatabase();
			
		StringBuffer sqlStmt = new StringBuffer();
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderShareMessage,ReminderStatus,ReminderShareId" +
				",ReminderSharedBy,ReminderSharedAccept,ReminderCard,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		// Months, Weeks, Weeknos and Dates are selected because this query does not filter on
		// them. The caller gets every detail that has both week and week-number entries and must
		// sort them out itself.
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderWeekNumEntry.WeekNum,ReminderWeekEntry.Week,ReminderDetail.Months,ReminderDetail.Weeks,ReminderDetail.Weeknos,ReminderDetail.Dates from ReminderMaster,SpecialEventCard" +
				",ReminderDetail,ReminderWeekEntry,ReminderWeekNumEntry ");
		sqlStmt.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
		sqlStmt.append(" SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
		
	
	
		
			

		 
		// The statement has no ? marks, so no arguments are passed.
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), null);
		return cursor;
		
	}
	
	
	/**
	 * Week-entry reminders with Months and Weeknos both "All" for week day weekDays. Bind order is
	 * Months, Weeknos, Week, which is why "All" appears twice before weekDays.
	 */
	public static Cursor getRemindersForWeeks(SQLiteDatabase db,Context context, String weekDays)
	{
		
			String[] args = new String[3];
			int i = 0;
			args[i++]="All";
			args[i++]="All";
			args[i++]=weekDays;
			
		
			StringBuffer sqlStmt = new StringBuffer();
			sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude,ReminderSetDate,ReminderSetMonth,ReminderSetYear,Address");
			sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
			sqlStmt.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
			sqlStmt.append(" SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
			sqlStmt.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=? and ReminderWeekEntry.Week=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
			
			
			
		
			
			Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
			return cursor;
		
	}

	
	/**
	 * All week-entry reminders with Months and Weeknos "All", for every week day, with no personal
	 * or shared split.
	 */
	public static Cursor getRemindersForWeeksCal(SQLiteDatabase db,Context context)
	{
		String[] args = new String[2];
		int k = 0;
		args[k++]="All";
		args[k++]="All";
		
			StringBuffer sqlStmt = new StringBuffer();
			sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
			sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
			sqlStmt.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
			sqlStmt.append(" SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
			sqlStmt.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
			
			
		
		 
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Personal (ReminderShare == 0) counterpart of getRemindersForWeeksCal.
	 */
	public static Cursor getRemindersForWeeksCalPersonal(SQLiteDatabase db,Context context)
	{
		String[] args = new String[2];
		int k = 0;
		args[k++]="All";
		args[k++]="All";
		
			StringBuffer sqlStmt = new StringBuffer();
			sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
			sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
			sqlStmt.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
			sqlStmt.append(" SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
			sqlStmt.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=?");
					
			
			
		 
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Shared (ReminderShare != 0) counterpart of getRemindersForWeeksCal.
	 */
	public static Cursor getRemindersForWeeksCalShared(SQLiteDatabase db,Context context)
	{
		String[] args = new String[2];
		int k = 0;
		args[k++]="All";
		args[k++]="All";
		
			StringBuffer sqlStmt = new StringBuffer();
			sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
			sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
			sqlStmt.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
			sqlStmt.append(" SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
			sqlStmt.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
					
			
			
		 
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}

	

	/**
	 * Months is "All" and Weeknos must be empty, so only details that use week-number entries
	 * match. Bind order is Months, Week, WeekNum.
	 */
	public static Cursor getRemindersForWeeksWeekNum(SQLiteDatabase db,Context context, String weekDays, String weekNums)
	{
		
			String[] args = new String[3];
			int i = 0;
			args[i++]="All";
			args[i++]=weekDays;
			args[i++]=weekNums;
			
		
			StringBuffer sqlStmt = new StringBuffer();
			sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderShareMessage,ReminderStatus,ReminderShareId,ReminderSharedBy" +
					",ReminderSharedAccept,ReminderCard,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude,Address" +
					",ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
					",ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
			sqlStmt.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
			sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
			sqlStmt.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
	
			
			Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
			return cursor;
		
	}
	
	/**
	 * Lists every detail with Months "All" that has both week and week-number entries. The single
	 * argument binds Months.
	 */
	public static Cursor getRemindersForWeeksWeekNumCal(SQLiteDatabase db,Context context)
	{

			String[] args = new String[1];
			int j = 0;
			args[j++]="All";
				
				StringBuffer sqlStmt = new StringBuffer();
				sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
				sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
				sqlStmt.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId");
				sqlStmt.append(" and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
				sqlStmt.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
				
			
				 
				Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
				return cursor;
				
	}
				
}
