package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.torvoto.ipromptu.reminder.ClassCalendar.ReminderItem;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TreeMap;

public class MyClassDBHelperBk {

	/**
	 * Collects today's reminders from each schedule kind: every day, day of month, month, month
	 * and day, weekday, and weekday ordinal. Results are appended in query order with no merging.
	 */
	public static ArrayList<ReminderInfo> getTodaysReminders(Context context)
	{
		GregorianCalendar g = new GregorianCalendar();
		String monthnum = Util.monthNumStr.get(g.get(Calendar.MONTH));
		int day = g.get(Calendar.DATE);
		
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getReadableDatabase();
		
		
		HashMap<String,ArrayList<Integer>> reminderMap = Util.getMonthCalendar(Util.monthStr.get(monthnum));
		ArrayList<ReminderInfo> reminderResult = new ArrayList<ReminderInfo>();
		Cursor pickDateMonthCursor = getRemindersForAllDays(sdb, context);
		addReminderInfo(pickDateMonthCursor,reminderResult);
		
		Cursor pickDateDateCursor = getRemindersForDate(sdb, context,String.valueOf(day));
		addReminderInfo(pickDateDateCursor,reminderResult);
		
		Cursor pickDateMonthDateCursor = getRemindersForMonth(sdb, context,monthnum);
		addReminderInfo(pickDateMonthDateCursor,reminderResult);
		
		Cursor pickDateDueDateCursor = getRemindersForMonthDate(sdb, context,monthnum, String.valueOf(day));
		addReminderInfo(pickDateDueDateCursor,reminderResult);
		
		int weeknum = Util.day(Util.monthStr.get(monthnum), day, g.get(Calendar.YEAR));
		String weekstr = Util.weekdays[weeknum];
		
		Cursor pickDateWeekCursor = getRemindersForMonthWeeks(sdb, context,monthnum, weekstr);
		addReminderInfo(pickDateWeekCursor,reminderResult);
		// The map must hold an entry for today's weekday name. A missing key leaves weekDays null
		// and the loop throws.
		ArrayList<Integer> weekDays = reminderMap.get(weekstr.trim());
		// i is the position of today among this month's days for the weekday, so i+1 is its
		// ordinal. With days [2, 9, 16, 23, 30] and today 16, i is 2 and week number "3" is
		// queried.
		for(int i=0;i<weekDays.size();i++)
		{
			// weekDays holds Integer and day is int, so this unboxes and compares values, not
			// references.
			if(weekDays.get(i) == day)
			{
				Cursor pickDateDueWeekDateCursor = getRemindersForMonthWeeksWeekNum(sdb, context,monthnum, weekstr,
						String.valueOf((i+1)));
				addReminderInfo(pickDateDueWeekDateCursor,reminderResult);
				Cursor pickDateDueWeeklyWeekCursor = getRemindersForWeeksWeekNum(sdb, context,weekstr, String.valueOf((i+1)));
				addReminderInfo(pickDateDueWeeklyWeekCursor,reminderResult);
			}
		}
		Cursor pickDateDueWeeklyCursor = getRemindersForWeeks(sdb, context, weekstr);
		addReminderInfo(pickDateDueWeeklyCursor, reminderResult);
		// Closed only after every cursor above has been read into reminderResult, because closing
		// the database invalidates them.
		sdb.close();
		return reminderResult;
	}
	/**
	 * Same as the overload above, but each query also takes closeRangeDate, and today's special
	 * events are appended at the end.
	 */
	public static ArrayList<ReminderInfo> getTodaysReminders(Context context,String closeRangeDate)
	{
		GregorianCalendar g = new GregorianCalendar();
		String monthnum = Util.monthNumStr.get(g.get(Calendar.MONTH));
		int day = g.get(Calendar.DATE);
		
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getReadableDatabase();
		HashMap<String,ArrayList<Integer>> reminderMap = Util.getMonthCalendar(Util.monthStr.get(monthnum));
		ArrayList<ReminderInfo> reminderResult = new ArrayList<ReminderInfo>();
		Cursor pickDateMonthCursor = getRemindersForAllDays(sdb, context,closeRangeDate);
		addReminderInfo(pickDateMonthCursor,reminderResult);
		
		Cursor pickDateDateCursor = getRemindersForDate(sdb, context,String.valueOf(day),closeRangeDate);
		addReminderInfo(pickDateDateCursor,reminderResult);
		
		Cursor pickDateMonthDateCursor = getRemindersForMonth(sdb, context,monthnum,closeRangeDate);
		addReminderInfo(pickDateMonthDateCursor,reminderResult);
		
		Cursor pickDateDueDateCursor = getRemindersForMonthDate(sdb, context,monthnum, String.valueOf(day),closeRangeDate);
		addReminderInfo(pickDateDueDateCursor,reminderResult);
		
		int weeknum = Util.day(Util.monthStr.get(monthnum), day, g.get(Calendar.YEAR));
		String weekstr = Util.weekdays[weeknum];
		
		Cursor pickDateWeekCursor = getRemindersForMonthWeeks(sdb, context,monthnum, weekstr,closeRangeDate);
		addReminderInfo(pickDateWeekCursor,reminderResult);
		ArrayList<Integer> weekDays = reminderMap.get(weekstr.trim());
		for(int i=0;i<weekDays.size();i++)
		{
			if(weekDays.get(i) == day)
			{
				Cursor pickDateDueWeekDateCursor = getRemindersForMonthWeeksWeekNum(sdb, context,monthnum, weekstr,
						String.valueOf((i+1)),closeRangeDate);
				addReminderInfo(pickDateDueWeekDateCursor,reminderResult);
				Cursor pickDateDueWeeklyWeekCursor = getRemindersForWeeksWeekNum(sdb, context,weekstr, String.valueOf((i+1)),closeRangeDate);
				addReminderInfo(pickDateDueWeeklyWeekCursor,reminderResult);
			}
		}
		Cursor pickDateDueWeeklyCursor = getRemindersForWeeks(sdb, context, weekstr,closeRangeDate);
		addReminderInfo(pickDateDueWeeklyCursor, reminderResult);
		Cursor pickAllDateDueWeeklyCursor = getRemindersForAllDays(sdb, context,closeRangeDate);
		addReminderInfo(pickAllDateDueWeeklyCursor, reminderResult);
		Cursor todaySpecialEventCursor = getTodaySpecialEvents(context);
		addSpecialEvent(todaySpecialEventCursor, reminderResult,context);
		sdb.close();
		return reminderResult;
	}
	
	
	/**
	 * The caller owns the returned cursor and must close it; the database is left open for it.
	 */
	public static Cursor getUnAcceptedReminders(Context context)
	{
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getReadableDatabase();
		String sql = "select * from ReminderMaster where ReminderSharedAccept = 0 and ReminderShare = 2";
		Cursor c = sdb.rawQuery(sql, null);
		return c;
	}
	public static Cursor getSharedReminders(Context context)
	{
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getReadableDatabase();
		String sql = "select * from ReminderMaster where (ReminderSharedAccept = 1 and ReminderShare = 2) or ReminderShare = 1";
		Cursor c = sdb.rawQuery(sql, null);
		return c;
	}
	/**
	 * Builds a map from day of month to the reminders shown that day for month num, in ascending
	 * day order. Passes only add, so a reminder matched by several passes appears once per match.
	 */
	public static TreeMap<Integer,ArrayList<ReminderItem>> getRemindersMonthCalendarShared(Context context,String num)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		TreeMap<Integer,ArrayList<ReminderItem>> calendarMap = new TreeMap<Integer,ArrayList<ReminderItem>>();
		HashMap<String,ArrayList<Integer>> reminderMap = Util.getMonthCalendar(Util.monthStr.get(num));
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getWritableDatabase();
		int month = Util.monthStr.get(num);
		Cursor pickDateCursor = getPickDateReminderShared(sdb, String.valueOf(month));
		if (pickDateCursor != null && pickDateCursor.getCount() > 0)
		{
			ArrayList<ReminderItem> items = new ArrayList<ReminderItem>();
			pickDateCursor.moveToFirst();
			while(!pickDateCursor.isAfterLast())
			{
				int date = pickDateCursor.getInt(pickDateCursor.getColumnIndex("ReminderEndDate"));
				ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(date);
				if(calendarReminderItem == null)
				{
					calendarReminderItem = new ArrayList<ReminderItem>();
				}
				calendarReminderItem.add(createReminderItem(pickDateCursor));
				calendarMap.put(date, calendarReminderItem);
				pickDateCursor.moveToNext();
			}
		}
		
		Cursor pickDueDateCursor = getDueRemindersShared(sdb,context,String.valueOf(month));
		if (pickDueDateCursor != null && pickDueDateCursor.getCount() > 0)
		{
			ArrayList<ReminderItem> items = new ArrayList<ReminderItem>();
			pickDueDateCursor.moveToFirst();
			while(!pickDueDateCursor.isAfterLast())
			{
				int date = pickDueDateCursor.getInt(pickDueDateCursor.getColumnIndex("ReminderEndDate"));
				ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(date);
				if(calendarReminderItem == null)
				{
					calendarReminderItem = new ArrayList<ReminderItem>();
				}
				calendarReminderItem.add(createReminderItem(pickDueDateCursor));
				calendarMap.put(date, calendarReminderItem);
				pickDueDateCursor.moveToNext();
			}
		
		}
		
		
		Cursor pickDateDueDateCursor = getRemindersForMonthShared(sdb,context,num);
		if (null != pickDateDueDateCursor && pickDateDueDateCursor.getCount() > 0)
		{
			// Util.days is indexed by the same month value, giving the number of days to check.
			for(int i=1;i<=Util.days[Util.monthStr.get(num)];i++)
			{
				 // collects every reminder that is still active on day i
				 ArrayList<ReminderItem> calendarReminderItem = new ArrayList<ReminderItem>();
				 pickDateDueDateCursor.moveToFirst();
				 while(!pickDateDueDateCursor.isAfterLast())
				 {
						// Items for day i go into the list already in the map when there is one,
						// so entries from earlier passes are kept.
						if(calendarMap.get(i) != null)
						{
							calendarReminderItem = calendarMap.get(i);
						}
					 ReminderItem r = createReminderItem(pickDateDueDateCursor);
					 // A null or blank end year means no end date, so the reminder is shown on
					 // every day of the month.
					 if (null != r.getReminderEndYear() && r.getReminderEndYear().length() != 0)
					 {
						 Date dueDate;
						try {
							// SimpleDateFormat parses numbers by value, so single-digit month and
							// day parts such as "3" are read the same as "03".
							dueDate = sdf.parse(r.getReminderEndYear()+"-"+r.getReminderEndMonth()+"-"+r.getReminderEndDate());

							 GregorianCalendar g = new GregorianCalendar();
						 // A due date on or after day i keeps the reminder on that day. With an
						 // end date on day 10 of this month, it lands on days 1 through 10 and is
						 // left off from day 11. The year compared is always the current one.
						 Date d = sdf.parse(g.get(Calendar.YEAR)+"-"+month+"-"+i);
						 if (dueDate.compareTo(d) >= 0)
						 {
							 calendarReminderItem.add(r);
						 }
						} catch (ParseException e) {
							// A row whose dates fail to parse is logged and left off the day being
							// built.
							Log.d("EXception",e.toString());
						}
					 }
					 else
					 {
						 calendarReminderItem.add(r);
					 }
					 pickDateDueDateCursor.moveToNext();
					 
				 }
				 // Days with nothing active get no key here, unlike in the all-days pass below.
				 if (calendarReminderItem.size() > 0)
				 {
					 calendarMap.put(i,calendarReminderItem);
				 }
			}
		}

	
		//Map Date reminder
		
		
		Cursor pickDueDateMonthDateCursor = getRemindersForMonthDateCalShared(sdb,context,num);
		ArrayList<ReminderItem> items = new ArrayList<ReminderItem>();
		// An empty cursor reports isAfterLast at once, so the loop is skipped without a null or
		// count check.
		pickDueDateMonthDateCursor.moveToFirst();
		while(!pickDueDateMonthDateCursor.isAfterLast())
		{
			int date = pickDueDateMonthDateCursor.getInt(pickDueDateMonthDateCursor.getColumnIndex("Date"));
			ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(date);
			if(calendarReminderItem == null)
			{
				calendarReminderItem = new ArrayList<ReminderItem>();
			}
			calendarReminderItem.add(createReminderItem(pickDueDateMonthDateCursor));
			calendarMap.put(date, calendarReminderItem);
			pickDueDateMonthDateCursor.moveToNext();
		}
	
		
		Cursor pickDueDateDateCursor = getRemindersForDateCalShared(sdb,context);
		pickDueDateDateCursor.moveToFirst();
		while(!pickDueDateDateCursor.isAfterLast())
		{
			int date = pickDueDateDateCursor.getInt(pickDueDateDateCursor.getColumnIndex("Date"));
			ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(date);
			if(calendarReminderItem == null)
			{
				calendarReminderItem = new ArrayList<ReminderItem>();
			}
			calendarReminderItem.add(createReminderItem(pickDueDateDateCursor));
			calendarMap.put(date, calendarReminderItem);
			pickDueDateDateCursor.moveToNext();
		}
	
		
		//MonthWeek
		Cursor pickWeekCursor = getRemindersForMonthWeeksCalShared(sdb,context,num);
		pickWeekCursor.moveToFirst();
		while(!pickWeekCursor.isAfterLast())
		{
			String weekday = pickWeekCursor.getString(pickWeekCursor.getColumnIndex("Week"));
			// Stored week names are trimmed so that stray spaces still match the map keys.
			ArrayList<Integer> days = reminderMap.get(weekday.trim());
			if(days != null)
			{
				for(int i=0;i<days.size();i++)
				{
					ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(days.get(i));
					if(calendarReminderItem == null)
					{
						calendarReminderItem = new ArrayList<ReminderItem>();
					}
					calendarReminderItem.add(createReminderItem(pickWeekCursor));
					calendarMap.put(days.get(i), calendarReminderItem);
				}
			}
			pickWeekCursor.moveToNext();
		}
	
		Cursor pickWeekWeekNumCursor = getRemindersForMonthWeeksWeekNumCalShared(sdb,context,num);
		pickWeekWeekNumCursor.moveToFirst();
		while(!pickWeekWeekNumCursor.isAfterLast())
		{
			String weekday = pickWeekWeekNumCursor.getString(pickWeekWeekNumCursor.getColumnIndex("Week"));
			int weeknum = pickWeekWeekNumCursor.getInt(pickWeekWeekNumCursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> days = reminderMap.get(weekday.trim());
			// Adds only when the month has at least weeknum occurrences of that weekday. A week-5
			// reminder is skipped in a month with four of them.
			if(days != null && (weeknum - 1) <= days.size()-1 && days.get(weeknum-1) != null)
			{
				ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(days.get(weeknum - 1));
				if(calendarReminderItem == null)
				{
					calendarReminderItem = new ArrayList<ReminderItem>();
				}
				calendarReminderItem.add(createReminderItem(pickWeekWeekNumCursor));
				calendarMap.put(days.get(weeknum - 1), calendarReminderItem);
			}
			pickWeekWeekNumCursor.moveToNext();
		}
	
		
		Cursor pickWeekCursorW = getRemindersForWeeksWeekNumCalShared(sdb,context);
		pickWeekCursorW.moveToFirst();
		while(!pickWeekCursorW.isAfterLast())
		{
			String weekday = pickWeekCursorW.getString(pickWeekCursorW.getColumnIndex("Week"));
			int weekNum = pickWeekCursorW.getInt(pickWeekCursorW.getColumnIndex("WeekNum"));
			ArrayList<Integer> days = reminderMap.get(weekday.trim());
			if(days != null &&(weekNum - 1) <= days.size()-1 && days.get(weekNum-1) != null)
			{
				ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(days.get(weekNum - 1));
				if(calendarReminderItem == null)
				{
					calendarReminderItem = new ArrayList<ReminderItem>();
				}
				calendarReminderItem.add(createReminderItem(pickWeekCursorW));
				calendarMap.put(days.get(weekNum - 1), calendarReminderItem);
			}
			pickWeekCursorW.moveToNext();
		}
	
		
		Cursor pickWeekWeekNumCursorW = getRemindersForWeeksCalShared(sdb,context);
		pickWeekWeekNumCursorW.moveToFirst();
		while(!pickWeekWeekNumCursorW.isAfterLast())
		{
			String weekday = pickWeekWeekNumCursorW.getString(pickWeekWeekNumCursorW.getColumnIndex("Week"));
			ArrayList<Integer> days = reminderMap.get(weekday.trim());
			if(days != null)
			{
				for(int i=0;i<days.size();i++)
				{
					ArrayList<ReminderItem> calendarReminderItem = calendarMap.get(days.get(i));
					if(calendarReminderItem == null)
					{
						calendarReminderItem = new ArrayList<ReminderItem>();
					}
					calendarReminderItem.add(createReminderItem(pickWeekWeekNumCursorW));
					calendarMap.put(days.get(i), calendarReminderItem);
				}
			}
			pickWeekWeekNumCursorW.moveToNext();
		}

		
		
		Cursor pickAllDateEndDateCursor = getRemindersForAllDaysShared(sdb,context);
		if (pickAllDateEndDateCursor != null && pickAllDateEndDateCursor.getCount() > 0)
		{
			for(int i=1;i<=Util.days[Util.monthStr.get(num)];i++)
			{
				 pickAllDateEndDateCursor.moveToFirst();
				 // collects every reminder that is still active on day i
				 ArrayList<ReminderItem> calendarReminderItem = new ArrayList<ReminderItem>();

				 while(!pickAllDateEndDateCursor.isAfterLast())
				 {

							if(calendarMap.get(i) != null)
							{
								calendarReminderItem = calendarMap.get(i);
							}

					 ReminderItem r = createReminderItem(pickAllDateEndDateCursor);
					 if (null != r.getReminderEndYear() && r.getReminderEndYear().length() != 0)
					 {
						 Date dueDate;
						try {
							dueDate = sdf.parse(r.getReminderEndYear()+"-"+r.getReminderEndMonth()+"-"+r.getReminderEndDate());
						 GregorianCalendar g = new GregorianCalendar();
						 Date d = sdf.parse(g.get(Calendar.YEAR)+"-"+month+"-"+i);

						 
						 if (dueDate.compareTo(d) >= 0)
						 {
							 calendarReminderItem.add(r);
						 }
						} catch (ParseException e) {
							Log.d("EXception",e.toString());
						}
					 }
					 else
					 {
						 calendarReminderItem.add(r);
					 }
					 
					 pickAllDateEndDateCursor.moveToNext();
				}
				// This put runs even when the list is empty, so once this cursor has rows, every
				// day of the month has a key.
				calendarMap.put(i,calendarReminderItem);
			}
		}		
		
		
		// Every cursor has been read by now. Closing earlier would leave later loops reading from
		// a closed database.
		sdb.close();
		return calendarMap;
	}

		public static Cursor getShareEmailAndMessage(Context context,String reminderId)
		{
			String sql = "select * from ReminderShare where ReminderMasterId = ?";
			MyClassDb mcdb = new MyClassDb(context);
			SQLiteDatabase db = mcdb.getReadableDatabase();
			String[] args = {reminderId};
			return db.rawQuery(sql,args);
		}
			/**
			 * Returns an empty list when the reminder has no share rows.
			 */
			public static ArrayList<String> getShareEmails(Context context,String reminderId)
			{
				ArrayList<String> result = new ArrayList<String>();
				String sql = "select * from ReminderShare where ReminderMasterId = ?";
				MyClassDb mcdb = new MyClassDb(context);
				SQLiteDatabase db = mcdb.getReadableDatabase();
				String[] args = {reminderId};
				Cursor c = db.rawQuery(sql,args);
				if (c != null && c.getCount() > 0)
				{
					c.moveToFirst();
					while(!c.isAfterLast())
					{
						result.add(c.getString(c.getColumnIndex("EmailId")));
						c.moveToNext();
					}
				}
				return result;
			}
			public static Cursor getSpecialEventCardInfo(Context context,String _specialEventId)
			{
				String sql = "select * from SpecialEventCard where SpecialEventId = ?";
				MyClassDb mcdb = new MyClassDb(context);
				SQLiteDatabase db = mcdb.getReadableDatabase();
				String[] args = {_specialEventId};
				Cursor c = db.rawQuery(sql, args);
				return c;
			}
			public static Cursor getSpecialEventCardMessages(Context context,String _specialEventId)
			{
				String sql = "select * from SpecialEventCardMessage where SpecialEventId = ?";
				MyClassDb mcdb = new MyClassDb(context);
				SQLiteDatabase db = mcdb.getReadableDatabase();
				String[] args = {_specialEventId};
				Cursor c = db.rawQuery(sql, args);
				return c;
			}
			/**
			 * Joins event, category and date rows, giving one row per SpecialEventDate entry for
			 * the id.
			 */
			public static Cursor getSpecialEvent(Context context,long _specialEventId)
			{
				String sql = "select SpecialEvent.SpecialEventId,SpecialEvent.eventtitle,SpecialEvent._id,SpecialEventDate.specialeventdate,SpecialEventDate.specialeventmonth,Category,AWSSpecialEventId from SpecialEvent,category,SpecialEventDate where SpecialEvent.SpecialEventId = ? and SpecialEventDate.SpecialEventId = SpecialEvent.SpecialEventId and SpecialEvent._id = category._id";
				MyClassDb mcdb = new MyClassDb(context);
				SQLiteDatabase db = mcdb.getReadableDatabase();
				String[] args = {String.valueOf(_specialEventId)};
				Cursor c = db.rawQuery(sql,args);
				return c;
			}
			/**
			 * Maps each day of the given month to the special events on it. month must use the
			 * same numbering as specialeventmonth.
			 */
			public static TreeMap<Integer,StringBuffer> getSpecialEventsForMonth(Context context,int month)
			{
				GregorianCalendar g = new GregorianCalendar();
				String[] args = {String.valueOf(month)};
				TreeMap<Integer,StringBuffer> result = new TreeMap<Integer,StringBuffer>();
				String sql = "select SpecialEvent.SpecialEventId, SpecialEvent.eventtitle, Category, SpecialEventDate.specialeventdate from SpecialEventDate,SpecialEvent,category where SpecialEventDate.SpecialEventId = SpecialEvent.SpecialEventId and category._id = SpecialEvent._id and specialeventmonth = ?";
				MyClassDb db = new MyClassDb(context);
				SQLiteDatabase mdb = db.getReadableDatabase();
				Cursor c = mdb.rawQuery(sql,args);
				if (null != c && c.getCount() > 0)
				{
					c.moveToFirst();
					while(!c.isAfterLast())
					{
						// specialeventdate is read as text. A non-numeric value throws
						// NumberFormatException here.
						int eventDateNum = Integer.parseInt(c.getString(c.getColumnIndex("specialeventdate")));
						StringBuffer sb = result.get(eventDateNum);
						if (sb == null)
						{
							sb = new StringBuffer();
						}
						// Values are comma-separated event ids with a trailing comma. For example,
						// ids 12 and 15 on one day give "12,15,".
						sb.append(c.getLong(c.getColumnIndex("SpecialEventId"))).append(",");
						c.moveToNext();
						if (sb.length() > 0)
						{
							result.put(eventDateNum, sb);
						}
					}
				}
				return result;
			}
			/**
			 * Returns "" when no event has this id. With several matches, only the first row is
			 * used.
			 */
			public static String getSpecialEventId(Context context,String awsEventId)
			{
				String result = "";
				String sql = "select SpecialEventId from SpecialEvent where AWSSpecialEventId = ?";
				String[] args = {awsEventId};
				MyClassDb db = new MyClassDb(context);
				SQLiteDatabase sdb = db.getReadableDatabase();
				Cursor c = sdb.rawQuery(sql, args);
				if (c != null && c.getCount() > 0)
				{
					c.moveToFirst();
					result = c.getString(c.getColumnIndex("SpecialEventId"));
				}
				return result;
			}
		/**
		 * Returns null when the User table is empty. Only the first row is read.
		 */
		public static User getUser(Context context)
		{
			User u = null;
			MyClassDb db = new MyClassDb(context);
			SQLiteDatabase sdb = db.getReadableDatabase();
			Cursor c = sdb.rawQuery("select * from User", null);
			if (c != null && c.getCount() > 0)
			{
				c.moveToFirst();
				u = new User();
				u.username = c.getString(c.getColumnIndex("Name"));
				u.emailid = c.getString(c.getColumnIndex("EmailId"));
			}
			return u;
		}
		public static Cursor getTodaySpecialEvents(Context context)
		{
			GregorianCalendar g = new GregorianCalendar();
			// Calendar.MONTH is zero-based, so January is passed as "0". Today's events match only
			// if specialeventmonth uses the same numbering.
			String[] args = {String.valueOf(g.get(Calendar.MONTH)),String.valueOf(g.get(Calendar.DATE))};
			String sql = "select SpecialEvent.SpecialEventId, SpecialEvent.eventtitle, Category from SpecialEventDate,SpecialEvent,category where SpecialEventDate.SpecialEventId = SpecialEvent.SpecialEventId and category._id = SpecialEvent._id and specialeventmonth = ? and specialeventdate = ?";
			MyClassDb db = new MyClassDb(context);
			SQLiteDatabase mdb = db.getReadableDatabase();
			return mdb.rawQuery(sql,args);		
		}
		/**
		 * Returns the new row id, -1 when SQLite rejects the insert, or 0 when an exception is
		 * thrown before insert returns.
		 */
		public static long insertCategory(String category,Context context,
				int selectedColor)
		{
			MyClassDb db = new MyClassDb(context);
			SQLiteDatabase sdb = db.getWritableDatabase();
			long result = 0;		
			try
			{
				ContentValues cv = new ContentValues();
				cv.put("Category",category);
				cv.put("CategoryColor",selectedColor);
				result = sdb.insert("category", null, cv);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}
}
