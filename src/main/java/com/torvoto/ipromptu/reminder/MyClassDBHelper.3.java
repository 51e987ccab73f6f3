package com.torvoto.ipromptu.reminder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Static SQLite queries for reminder lists and the per-day map behind the month calendar. Every
 * query keeps only reminders that have a SpecialEventCard row.
 */
public class MyClassDBHelper {

	// Maps each day of the given month to a comma-separated list of reminder ids due on that day
	public static TreeMap<Integer, StringBuffer> getRemindersForMonthCalendar(Context context, String monthStr) {
		TreeMap<Integer, StringBuffer> map = new TreeMap<>();
		// monthStr must be a key of Util.monthStr, or the intValue call throws
		// NullPointerException. The week-based passes below look days up here by the trimmed Week
		// column.
		HashMap<String, ArrayList<Integer>> monthCalendar = Util.getMonthCalendar(Util.monthStr.get(monthStr).intValue());
		// The database is closed at the end of this method, so the cursors read from it must not
		// be used by callers.
		SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();
		int monthNum = Util.monthStr.get(monthStr).intValue();

		// The pick-date and due queries take the month number as text, while the query helpers
		// below are given monthStr unchanged.
		Cursor pickDateCursor = getPickDateReminders(db, String.valueOf(monthNum));
		if (pickDateCursor != null && pickDateCursor.getCount() > 0) {
			pickDateCursor.moveToFirst();
			while (!pickDateCursor.isAfterLast()) {
				// These rows are filed under their ReminderEndDate day, with no further check
				// through getValidReminders.
				int endDate = pickDateCursor.getInt(pickDateCursor.getColumnIndex("ReminderEndDate"));
				StringBuffer sb;
				if (map.get(endDate) != null) {
					sb = map.get(endDate);
				} else {
					sb = new StringBuffer();
				}
				// Every id is followed by a comma, so a day with ids 12 and 15 reads "12,15,".
				// Anything that splits the string must allow for the empty last element.
				sb.append(pickDateCursor.getString(pickDateCursor.getColumnIndex("ReminderMasterId"))).append(",");
				map.put(endDate, sb);
				pickDateCursor.moveToNext();
			}
		}

		Cursor dueCursor = getDueReminders(db, context, String.valueOf(monthNum));
		if (dueCursor != null && dueCursor.getCount() > 0) {
			dueCursor.moveToFirst();
			while (!dueCursor.isAfterLast()) {
				int endDate = dueCursor.getInt(dueCursor.getColumnIndex("ReminderEndDate"));
				StringBuffer sb;
				if (map.get(endDate) != null) {
					sb = map.get(endDate);
				} else {
					sb = new StringBuffer();
				}
				sb.append(dueCursor.getString(dueCursor.getColumnIndex("ReminderMasterId"))).append(",");
				map.put(endDate, sb);
				dueCursor.moveToNext();
			}
		}

		Cursor monthCursor = getRemindersForMonth(db, context, monthStr);
		if (monthCursor != null && monthCursor.getCount() > 0) {
			// Util.days is indexed by month number and gives the number of days to try.
			for (int day = 1; day <= Util.days[Util.monthStr.get(monthStr).intValue()]; day++) {
				StringBuffer sb = map.get(day) != null ? map.get(day) : new StringBuffer();
				// The cursor is rewound for each day because the inner loop leaves it after the
				// last row.
				monthCursor.moveToFirst();
				while (!monthCursor.isAfterLast()) {
					sb = getValidReminders(sb, monthCursor, monthNum, day);
					monthCursor.moveToNext();
				}
				// Only this pass leaves a day out of the map when nothing was added. The later
				// passes put the day in even when its buffer stays empty.
				if (sb.length() > 0) {
					map.put(day, sb);
				}
			}
		}

		Cursor monthDateCursor = getRemindersForMonthDateCal(db, context, monthStr);
		// An empty cursor leaves moveToFirst after the last row, so the loop is skipped. Unlike
		// the passes above, there is no null check here.
		monthDateCursor.moveToFirst();
		while (!monthDateCursor.isAfterLast()) {
			// The Date column comes from ReminderDateEntry.Date in getRemindersForMonthDateCal.
			// Renaming that select column breaks this lookup.
			int day = monthDateCursor.getInt(monthDateCursor.getColumnIndex("Date"));
			StringBuffer sb = getValidReminders(map.get(day) != null ? map.get(day) : new StringBuffer(), monthDateCursor, monthNum, day);
			map.put(day, sb);
			monthDateCursor.moveToNext();
		}

		Cursor dateCursor = getRemindersForDateCal(db, context);
		dateCursor.moveToFirst();
		while (!dateCursor.isAfterLast()) {
			int day = dateCursor.getInt(dateCursor.getColumnIndex("Date"));
			StringBuffer sb = getValidReminders(map.get(day) != null ? map.get(day) : new StringBuffer(), dateCursor, monthNum, day);
			map.put(day, sb);
			dateCursor.moveToNext();
		}

		Cursor monthWeeksCursor = getRemindersForMonthWeeksCal(db, context, monthStr);
		monthWeeksCursor.moveToFirst();
		while (!monthWeeksCursor.isAfterLast()) {
			// The Week column is selected as ReminderWeekEntry.Week in
			// getRemindersForMonthWeeksCal. A value with no entry in monthCalendar adds nothing.
			ArrayList<Integer> days = monthCalendar.get(monthWeeksCursor.getString(monthWeeksCursor.getColumnIndex("Week")).trim());
			if (days != null) {
				// Each row is checked against every day listed for that week, not just one of
				// them.
				for (int i = 0; i < days.size(); i++) {
					int day = days.get(i).intValue();
					StringBuffer sb = getValidReminders(map.get(day) != null ? map.get(day) : new StringBuffer(), monthWeeksCursor, monthNum, day);
					map.put(day, sb);
				}
			}
			monthWeeksCursor.moveToNext();
		}

		Cursor monthWeekNumCursor = getRemindersForMonthWeeksWeekNumCal(db, context, monthStr);
		monthWeekNumCursor.moveToFirst();
		while (!monthWeekNumCursor.isAfterLast()) {
			String week = monthWeekNumCursor.getString(monthWeekNumCursor.getColumnIndex("Week"));
			// WeekNum is 1-based. With days [3, 10, 17, 24] for a week and WeekNum 2, the reminder
			// is checked against day 10.
			int weekNum = monthWeekNumCursor.getInt(monthWeekNumCursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> days = monthCalendar.get(week.trim());
			// A WeekNum past the end of the list is skipped, for example 5 when only four days are
			// listed.
			if (days != null && weekNum - 1 <= days.size() - 1 && days.get(weekNum - 1) != null) {
				int day = days.get(weekNum - 1).intValue();
				StringBuffer sb = getValidReminders(map.get(day) != null ? map.get(day) : new StringBuffer(), monthWeekNumCursor, monthNum, day);
				map.put(day, sb);
			}
			monthWeekNumCursor.moveToNext();
		}

		Cursor weekNumCursor = getRemindersForWeeksWeekNumCal(db, context);
		weekNumCursor.moveToFirst();
		while (!weekNumCursor.isAfterLast()) {
			String week = weekNumCursor.getString(weekNumCursor.getColumnIndex("Week"));
			int weekNum = weekNumCursor.getInt(weekNumCursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> days = monthCalendar.get(week.trim());
			if (days != null && weekNum - 1 <= days.size() - 1 && days.get(weekNum - 1) != null) {
				int day = days.get(weekNum - 1).intValue();
				StringBuffer sb = getValidReminders(map.get(day) != null ? map.get(day) : new StringBuffer(), weekNumCursor, monthNum, day);
				map.put(day, sb);
			}
			weekNumCursor.moveToNext();
		}

		Cursor weeksCursor = getRemindersForWeeksCal(db, context);
		weeksCursor.moveToFirst();
		while (!weeksCursor.isAfterLast()) {
			ArrayList<Integer> days = monthCalendar.get(weeksCursor.getString(weeksCursor.getColumnIndex("Week")).trim());
			if (days != null) {
				for (int i = 0; i < days.size(); i++) {
					int day = days.get(i).intValue();
					StringBuffer sb = getValidReminders(map.get(day) != null ? map.get(day) : new StringBuffer(), weeksCursor, monthNum, day);
					map.put(day, sb);
				}
			}
			weeksCursor.moveToNext();
		}

		Cursor allDaysCursor = getRemindersForAllDays(db, context);
		if (allDaysCursor != null && allDaysCursor.getCount() > 0) {
			for (int day = 1; day <= Util.days[Util.monthStr.get(monthStr).intValue()]; day++) {
				// The cursor is rewound for each day, as in the month pass above.
				allDaysCursor.moveToFirst();
				StringBuffer sb = map.get(day) != null ? map.get(day) : new StringBuffer();
				while (!allDaysCursor.isAfterLast()) {
					sb = getValidReminders(sb, allDaysCursor, monthNum, day);
					allDaysCursor.moveToNext();
				}
				// This pass runs last, so its ids are appended after those from every earlier pass
				// on the same day.
				map.put(day, sb);
			}
		}
		db.close();
		// TreeMap keeps days in ascending order for whoever walks the result.
		return map;
	}

	/**
	 * Finds reminders with empty Dates, Months, Weeks and Weeknos whose month and date entries
	 * match the arguments. Any exception is logged and null is returned, so callers must check for
	 * null.
	 */
	public static Cursor getRemindersForMonthDate(SQLiteDatabase db, Context context, String monthStr, String dateStr) {
		Cursor cursor = null;
		try {
			String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ";
			query += "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId ";
			// The share filter keeps a row unless ReminderShare is 2 and ReminderSharedAccept is
			// not 1.
			query += "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ReminderMonthEntry.Month = ? and ReminderDateEntry.Date = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2) order by ReminderMaster.ReminderMasterId";
			String[] args = new String[2];
			args[0] = monthStr;
			args[1] = dateStr;
			cursor = db.rawQuery(query, args);
		} catch (Exception e) {
			Log.d("Exception", e.toString());
		}
		return cursor;
	}

	/**
	 * Like getRemindersForMonthDate but for every date in the month. It returns
	 * ReminderDateEntry.Date as Date so the caller can file each row under its day.
	 */
	public static Cursor getRemindersForMonthDateCal(SQLiteDatabase db, Context context, String monthStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude,ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address,ReminderTxt,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ";
		query += "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId " +
				"and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ";
		query += "ReminderMonthEntry.Month = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2) order by ReminderMaster.ReminderMasterId";
		String[] args = new String[1];
		args[0] = monthStr;
		return  db.rawQuery(query, args);
	}


	/**
	 * Only rows with ReminderShare 0. There is no accept check because those rows can never have
	 * ReminderShare 2.
	 */
	public static Cursor getRemindersForMonthDateCalPersonal(SQLiteDatabase db, Context context, String monthStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude,ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address,ReminderTxt,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ";
		query += "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId " +
				"and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ";
		query += "ReminderMonthEntry.Month = ? order by ReminderMaster.ReminderMasterId";
		String[] args = new String[1];
		args[0] = monthStr;
		return  db.rawQuery(query, args);
	}

	/**
	 * Rows with ReminderShare other than 0, still filtered on acceptance when ReminderShare is 2.
	 */
	public static Cursor getRemindersForMonthDateCalShared(SQLiteDatabase db, Context context, String monthStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude,ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address,ReminderTxt,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ";
		query += "where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId " +
				"and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ";
		query += "ReminderMonthEntry.Month = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2) order by ReminderMaster.ReminderMasterId";
		String[] args = new String[1];
		args[0] = monthStr;
		return  db.rawQuery(query, args);
	}

	/**
	 * Dates is bound to "All" with the other detail fields empty, so the reminder applies to every
	 * date of a matching month entry. Only rows with ReminderShare 0 are returned.
	 */
	public static Cursor getRemindersForMonthPersonal(SQLiteDatabase db,Context context, String monthStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry ";
		query += "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ";
		query += "ReminderDetail.Dates=? and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ";
		query += "ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId";
		String[] args = new String[2];
		args[0] = "All";
		args[1] = monthStr;
		return  db.rawQuery(query, args);
	}

	/**
	 * Same "All" dates match as getRemindersForMonthPersonal, but for rows with ReminderShare
	 * other than 0, with the acceptance filter applied.
	 */
	public static Cursor getRemindersForMonthShared(SQLiteDatabase db,Context context, String monthStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry ";
		query += "where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ";
		query += "ReminderDetail.Dates=? and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ";
		query += "ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
		String[] args = new String[2];
		args[0] = "All";
		args[1] = monthStr;
		return  db.rawQuery(query, args);
	}

	/**
	 * Weeknos is bound to "All", so the reminder applies to every occurrence of a matching week
	 * entry within the month. Both the month and the week entry must match.
	 */
	public static Cursor getRemindersForMonthWeeks(SQLiteDatabase db, Context context, String monthStr, String weekStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ";
		query += "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and";
		query += " ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and";
		query += " ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and ReminderWeekEntry.Week=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
		String[] args = new String[3];
		args[0] = "All";
		args[1] = monthStr;
		args[2] = weekStr;
		return  db.rawQuery(query, args);
	}

	/**
	 * Like getRemindersForMonthWeeks but for every week entry. ReminderWeekEntry.Week is returned
	 * so the calendar can find the days for each row.
	 */
	public static Cursor getRemindersForMonthWeeksCal(SQLiteDatabase db, Context context, String monthStr) {

		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ";
		query += "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and";
		query += " ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and";
		query += " ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
		String[] args = new String[2];
		args[0] = "All";
		args[1] = monthStr;
		return  db.rawQuery(query, args);
	}
}
