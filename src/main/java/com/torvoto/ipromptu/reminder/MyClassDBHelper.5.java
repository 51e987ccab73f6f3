package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Static helpers that build, for one month, a map from day of month to the reminders falling on
 * that day, merging several reminder tables.
 */
public class MyClassDBHelper{
	
	/**
	 * Personal reminders (ReminderShare 0) that repeat on a weekday of a given week in every
	 * month. Dates, Weeks and Weeknos must be empty and Months must equal the bound value. Because
	 * these are inner joins, a reminder with no SpecialEventCard, week or weeknum row is left out.
	 */
	public static Cursor getRemindersForWeeksWeekNumCalPersonal(SQLiteDatabase db, Context ctx) {
		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare" +
				",ReminderStatus," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate," +
				"ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate," +
				"ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat " +
				"from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry " +
				"where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = " +
				"ReminderMaster.ReminderMasterId" +
				" and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId "
				+ "and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''";
		
		// Binds the single Months placeholder, so only rows whose month is "All" match.
		String[] args = {"All"}; 
	 	Cursor cr= db.rawQuery(query,args);
	 	
	 	return cr;
	}
	
	/**
	 * Same columns and joins as the personal query, but for any non-zero ReminderShare.
	 */
	public static Cursor getRemindersForWeeksWeekNumCalShared(SQLiteDatabase db, Context ctx) {
		String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare" +
				",ReminderStatus," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate," +
				"ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate," +
				"ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat " +
				"from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry " +
				"where ReminderMaster.ReminderShare != 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = " +
				"ReminderMaster.ReminderMasterId" +
				" and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId "
				+ "and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''"
				+ " and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
		
		// shared reminders only count once accepted
		String[] args = {"All"}; 
	 	Cursor cr= db.rawQuery(query,args);
	 	
	 	return cr;
	}
	
	/**
	 * Returns day number to reminder list for the month named by mth. The TreeMap keeps days in
	 * ascending order. Every pass reads the list already stored for a day and hands it to
	 * getValidReminders, so later passes add to earlier results instead of replacing them.
	 */
	public static TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendar(Context ctx,String mth) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> map = new TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>>();
		// get month calendar
		HashMap<String,ArrayList<Integer>> mcal = Util.getMonthCalendar(Util.monthStr.get(mth));
		
		// get database connection
		MyClassDb dbCon=new MyClassDb(ctx);
		SQLiteDatabase db;
		db=dbCon.getWritableDatabase();
		
		// The due and pick-date queries take this month number as a string, while the other
		// queries take the month name mth.
		int month = Util.monthStr.get(mth).intValue();
		
		Cursor c3=null;
		
		// due reminders go on their end date
		c3 = getDueReminders(db, ctx, String.valueOf(month));
		if(c3 != null && c3.getCount() > 0){
			ArrayList<ClassCalendar.ReminderItem> rArray= new ArrayList<ClassCalendar.ReminderItem>();
			c3.moveToFirst();
			while (c3.isAfterLast() == false) {
				
		int endDate = c3.getInt((c3.getColumnIndex("ReminderEndDate")));
		
		// Reuses the stored list so two reminders ending on the same date share one day entry.
		if (map.get(endDate) != null){
			rArray = map.get(endDate);
		}else{
			rArray = new ArrayList<ClassCalendar.ReminderItem>();
		}
		
		rArray = getValidReminders(rArray,c3, month,endDate);
		
		map.put(endDate, rArray);
				
				c3.moveToNext();
			}
		}
		
		// picked-date reminders go on their end date
		c3 = getPickDateReminders(db, String.valueOf(month));
		if(c3 != null && c3.getCount() > 0){
			ArrayList<ClassCalendar.ReminderItem> rArray= new ArrayList<ClassCalendar.ReminderItem>();
			c3.moveToFirst();
			while (c3.isAfterLast() == false) {
				
		int endDate = c3.getInt((c3.getColumnIndex("ReminderEndDate")));
		
		if (map.get(endDate) != null){
			rArray = map.get(endDate);
		}else{
			rArray = new ArrayList<ClassCalendar.ReminderItem>();
		}
		
		rArray = getValidReminders(rArray,c3, month,endDate);
		
		map.put(endDate, rArray);
			
				c3.moveToNext();
			}
		}
		
		c3 = getRemindersForMonth(db, ctx, mth);
		if (c3 != null && c3.getCount() > 0){
			
			ArrayList<ClassCalendar.ReminderItem> rArray = new ArrayList<ClassCalendar.ReminderItem>();
			// Days are numbered from 1 to the month's length, indexed by month number in
			// Util.days.
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
//		for every day add all relevant reminders
			
			for (int i= 1;i <= totalDays;i++){
				
				// Starts a new list for each day, then rewinds the cursor so every month-wide row
				// is checked against that day.
				rArray = new ArrayList<ClassCalendar.ReminderItem>();
//				get the reminders for month mth
				c3.moveToFirst();
				while (c3.isAfterLast() == false) {
					
					rArray = getValidReminders(map.get(i) != null ? map.get(i) : new ArrayList<ClassCalendar.ReminderItem>(),c3, month,i);
					
					c3.moveToNext();
				}
				
				// Only days that end up with at least one reminder get a key.
				if (rArray.size() > 0){
//					Add the date reminders to map
					
					map.put(i, rArray);
				}
			}
		}
		
		/**
		 * Date in a Month
		 */
		c3 = getRemindersForMonthDateCal(db, ctx, mth);
		int i = 0;
		ArrayList<ClassCalendar.ReminderItem> rArray = new ArrayList<ClassCalendar.ReminderItem>();
		// On an empty cursor, isAfterLast is true after moveToFirst, so the loop body never runs.
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			int dateVal = c3.getInt(c3.getColumnIndex("Date"));
			i++;
			
			rArray = map.get(dateVal) != null ? map.get(dateVal) : new ArrayList<ClassCalendar.ReminderItem>();
			
			rArray = getValidReminders(rArray,c3, month,dateVal);
			
			// A day is stored only if its list is non-empty.
			if (rArray.size() >0){
				map.put(dateVal, rArray);
				
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Date without a month
		 */
		c3 = getRemindersForDateCal(db, ctx);
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			int dateVal = c3.getInt(c3.getColumnIndex("Date"));
			
			rArray = map.get(dateVal) != null ? map.get(dateVal) : new ArrayList<ClassCalendar.ReminderItem>();
			
			rArray = getValidReminders(rArray,c3, month,dateVal);
// Add rArray to map			
			map.put(dateVal, rArray);
			
			c3.moveToNext();
		}
		
		/**
		 * Week in a Month
		 */
		c3 = getRemindersForMonthWeeksCal(db, ctx, mth);
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			// The label is trimmed because mcal is looked up by exact string. A label that is not
			// in mcal returns null, and that row is skipped.
			String weekNo = c3.getString(c3.getColumnIndex("Week")).trim();
			
//			for each day in *weekNo*
			ArrayList<Integer> weekDays = mcal.get(weekNo);
			
			if (weekDays != null){
				for (int wCount =0;wCount < weekDays.size();wCount++){
					int day = weekDays.get(wCount);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
					
				rArray = getValidReminders(rArray,c3, month,day);
				
//					put this rArray into Map
				map.put(day, rArray);
				
				}
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Day of week in a Month
		 */
		c3= getRemindersForMonthWeeksWeekNumCal(db, ctx, mth);
		
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week"));
			int dayVal = c3.getInt(c3.getColumnIndex("WeekNum"));
			
//			days of *weekNo* in this month
			ArrayList<Integer> weekDays = mcal.get(weekNo.trim());
			
			if (weekDays != null){
			
				// WeekNum is a 1-based position in the list of days for that week in this month. A
				// week that falls partly outside the month has fewer days. For example, if the
				// week holds days 1, 2 and 3 and WeekNum is 5, index 4 is past the end and the row
				// is skipped.
				if (dayVal - 1 <= weekDays.size() - 1 && weekDays.get(dayVal-1) != null){					
					
					int day = weekDays.get(dayVal -1);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
											
					rArray = getValidReminders(rArray,c3, month,day);
					
//						put this rArray into Map
					map.put(day, rArray);

				}
				
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Day of week every month
		 */
		c3= getRemindersForWeeksWeekNumCal(db, ctx);
		
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week"));
			int dayVal = c3.getInt(c3.getColumnIndex("WeekNum"));
			
//			days of *weekNo* in this month
			ArrayList<Integer> weekDays = mcal.get(weekNo.trim());
			
			if (weekDays != null){
			
				// Same 1-based position check as the in-month pass, applied to reminders that
				// repeat every month.
				if (dayVal - 1 <= weekDays.size() - 1 && weekDays.get(dayVal -1) != null){
					int day = weekDays.get(dayVal -1);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
											
					rArray = getValidReminders(rArray,c3, month,day);
					
//						put this rArray into Map
					map.put(day, rArray);

				}
				
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Week every month
		 */
		c3 = getRemindersForWeeksCal(db, ctx);
		
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			 
			String weekNo = c3.getString(c3.getColumnIndex("Week")).trim();

//			for each day in *weekNo*
			ArrayList<Integer> weekDays = mcal.get(weekNo);
			
			if (weekDays != null){
				
				for (int wCount =0;wCount < weekDays.size();wCount++){
					int day = weekDays.get(wCount);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
											
					rArray = getValidReminders(rArray,c3, month,day);
					
//						put this rArray into Map
					map.put(day, rArray);

				}
				
			}
			
			c3.moveToNext();
		}
		/**
		 * Every Day
		 */
		c3 = getRemindersForAllDays(db, ctx);
		
		// The every-day pass is skipped entirely when the cursor is null or empty.
		if (c3 != null && c3.getCount() > 0){
		
			/**
			 * for each day add all those reminders
			 * which have all as the date
			 */
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
			for (int k = 1; k <= totalDays; k++){
				
				c3.moveToFirst();
				rArray = new ArrayList<ClassCalendar.ReminderItem>();
				while (c3.isAfterLast() == false) {
					
					rArray = getValidReminders(map.get(k) != null ? map.get(k) : new ArrayList<ClassCalendar.ReminderItem>(),c3, month,k);
					c3.moveToNext();
				}
				
				if (rArray.size() > 0){
//					Add the date reminders to map
					
					map.put(k, rArray);
				}
				
			}
		}
		// Closes the connection only after all cursors from it have been read.
		db.close();
		return map;
		
	}
	
	/**
	 * Personal-only version of getRemindersMonthCalendar. Pick-date, due and date-in-month rows
	 * are added directly with createReminderItem, without passing through getValidReminders.
	 * Pick-date rows are read before due rows here, the reverse of the other method.
	 */
	public static TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendarPersonal(Context ctx,String mth) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> map = new TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>>();
		// get month calendar
		HashMap<String,ArrayList<Integer>> mcal = Util.getMonthCalendar(Util.monthStr.get(mth));
		
		// get database connection
		MyClassDb dbCon=new MyClassDb(ctx);
		SQLiteDatabase db;
		db=dbCon.getWritableDatabase();
		
		int month = Util.monthStr.get(mth).intValue();
		
		Cursor c3=null;
		ArrayList<ClassCalendar.ReminderItem> rArray = new ArrayList<ClassCalendar.ReminderItem>();
		// we need to put pickdate reminders right on the calendar
		c3 = getPickDateRemindersPersonal(db, String.valueOf(month));
		if(c3 != null && c3.getCount() > 0){
			ArrayList<ClassCalendar.ReminderItem> rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
			c3.moveToFirst();
			while (c3.isAfterLast() == false) {
				
		int endDate = c3.getInt((c3.getColumnIndex("ReminderEndDate")));
		
		if (map.get(endDate) != null){
			rArrayTemp = map.get(endDate);
		}else{
			rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
		}

//		Add  reminders to map
		rArrayTemp.add(createReminderItem(c3));
		map.put(endDate, rArrayTemp);
			
				c3.moveToNext();
			}
		}
		
		// due reminders go on their end date
		c3 = getDueRemindersPersonal(db, ctx, String.valueOf(month));
		if(c3 != null && c3.getCount() > 0){
			ArrayList<ClassCalendar.ReminderItem> rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
			c3.moveToFirst();
			while (c3.isAfterLast() == false) {
				
		int endDate = c3.getInt((c3.getColumnIndex("ReminderEndDate")));
		
		if (map.get(endDate) != null){
			rArrayTemp = map.get(endDate);
		}else{
			rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
		}

//		Add  reminders to map
		rArrayTemp.add(createReminderItem(c3));
		map.put(endDate, rArrayTemp);
			
				c3.moveToNext();
			}
		}
		
		c3 = getRemindersForMonthPersonal(db, ctx, mth);
		if (c3 != null && c3.getCount() > 0){
			
			ArrayList<ClassCalendar.ReminderItem> rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
//		for every day add all relevant reminders
			
			for (int i= 1;i <= totalDays;i++){
				
				rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
//				get the reminders for month mth
				c3.moveToFirst();
				while (c3.isAfterLast() == false) {
					
					// Each row is checked against day i, starting from the list already stored for
					// that day.
					rArrayTemp = getValidReminders(map.get(i) != null ? map.get(i) : new ArrayList<ClassCalendar.ReminderItem>(),c3, month,i);
					c3.moveToNext();
				}
				
				if (rArrayTemp.size() > 0){
//					Add the date reminders to map
				
					map.put(i, rArrayTemp);
				}
			}
		}
		
		/**
		 * Date in a Month
		 */
		c3 = getRemindersForMonthDateCalPersonal(db, ctx, mth);
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			int dateVal = c3.getInt(c3.getColumnIndex("Date"));
			
			rArray = map.get(dateVal) != null ? map.get(dateVal) : new ArrayList<ClassCalendar.ReminderItem>();
			
				// Added unconditionally, so each returned row appears on its Date even where
				// getValidReminders would have dropped it.
				rArray.add(createReminderItem(c3));
				map.put(dateVal, rArray);
			
			c3.moveToNext();
		}
		
		/**
		 * Date without a month
		 */
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3 = getRemindersForDateCalPersonal(db, ctx);
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			int dateVal = c3.getInt(c3.getColumnIndex("Date"));
			
			rArray = map.get(dateVal) != null ? map.get(dateVal) : new ArrayList<ClassCalendar.ReminderItem>();
			
			// As in the shared version, the result is stored even if it is empty.
			rArray = getValidReminders(rArray,c3, month,dateVal);
// Add rArray to map			
			map.put(dateVal, rArray);
			
			c3.moveToNext();
		}
		
		/**
		 * Week in a Month
		 */
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3 = getRemindersForMonthWeeksCalPersonal(db, ctx, mth);
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week")).trim();
			
//			for each day in *weekNo*
			ArrayList<Integer> weekDays = mcal.get(weekNo);
			
			if (weekDays != null){
				for (int wCount =0;wCount < weekDays.size();wCount++){
					int day = weekDays.get(wCount);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
					
				rArray = getValidReminders(rArray,c3, month,day);
				
//					put this rArray into Map
				map.put(day, rArray);
				
				}
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Day of week in a Month
		 */
		c3= getRemindersForMonthWeeksWeekNumCalPersonal(db, ctx, mth);
		
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week"));
			int dayVal = c3.getInt(c3.getColumnIndex("WeekNum"));
			
//			days of *weekNo* in this month
			ArrayList<Integer> weekDays = mcal.get(weekNo.trim());
			
			if (weekDays != null){
			
				if (dayVal - 1 <= weekDays.size() - 1 && weekDays.get(dayVal-1) != null){					

					int day = weekDays.get(dayVal -1);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
										
					rArray = getValidReminders(rArray,c3, month,day);
					
//						put this rArray into Map
					map.put(day, rArray);

				}
				
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Day of week every month
		 */
		c3= getRemindersForWeeksWeekNumCalPersonal(db, ctx);
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week"));
			int dayVal = c3.getInt(c3.getColumnIndex("WeekNum"));
			
//			days of *weekNo* in this month
			ArrayList<Integer> weekDays = mcal.get(weekNo.trim());
			
			if (weekDays != null){
			
				// Skips a WeekNum past the days this week has in the month, as in the in-month
				// pass above.
				if (dayVal - 1 <= weekDays.size() - 1 && weekDays.get(dayVal -1) != null){
					int day = weekDays.get(dayVal -1);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
											
					rArray = getValidReminders(rArray,c3, month,day);
					
//						put this rArray into Map
					map.put(day, rArray);

				}
				
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Week every month
		 */
		c3 = getRemindersForWeeksCalPersonal(db, ctx);
		
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			 
			String weekNo = c3.getString(c3.getColumnIndex("Week")).trim();

//			for each day in *weekNo*
			ArrayList<Integer> weekDays = mcal.get(weekNo);
			
			if (weekDays != null){
				
				for (int wCount =0;wCount < weekDays.size();wCount++){
					int day = weekDays.get(wCount);
					
					rArray = map.get(day) != null ? map.get(day) : new ArrayList<ClassCalendar.ReminderItem>();
											
					rArray = getValidReminders(rArray,c3, month,day);
					
//						put this rArray into Map
					map.put(day, rArray);

				}
				
			}
			
			c3.moveToNext();
		}
		/**
		 * Every Day
		 */
		c3 = getRemindersForAllDaysPersonal(db, ctx);
		
		if (c3 != null && c3.getCount() > 0){
		
			/**
			 * for each day add all those reminders
			 * which have all as the date
			 */
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
			for (int k = 1; k <= totalDays; k++){
				ArrayList<ClassCalendar.ReminderItem> rArrayTemp = null;
				
				c3.moveToFirst();
				rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
				while (c3.isAfterLast() == false) {
					
					rArrayTemp = getValidReminders(map.get(k) != null ? map.get(k) : new ArrayList<ClassCalendar.ReminderItem>(),c3, month,k);
					c3.moveToNext();
				}
				
				// Stores a list for every day from 1 to totalDays, even an empty one. So when any
				// every-day reminder exists, the result has a key for each day of the month.
				map.put(k, rArrayTemp);
			}
		}
		db.close();
		return map;
		
	}

}
