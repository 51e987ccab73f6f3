package com.torvoto.ipromptu.reminder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Static query helpers for the reminder tables. Each one returns a raw cursor, and the caller owns
 * it.
 */
public class MyClassDBHelperBk {
	/**
	 * Shared reminders (ReminderShare not 0) whose detail row leaves Dates, Weeks and Weeknos
	 * empty and has Months set to "All". ReminderDateEntry.Date supplies the day of the month.
	 */
	public static Cursor getRemindersForDateCalShared(SQLiteDatabase dBase,Context context)
	{
		Cursor cursor = null;
		// The single placeholder is ReminderDetail.Months.
		String params[] = {"All"};		
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry ");
		query.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId ");
		query.append("and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ");
		query.append("ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;
	}
	/**
	 * Reminders whose Dates column is "All" and that have a ReminderMonthEntry row for the given
	 * month.
	 */
	public static Cursor getRemindersForMonth(SQLiteDatabase dBase,Context context,String month)
	{
		Cursor cursor = null;
		// Values bind in placeholder order: Dates first, then ReminderMonthEntry.Month.
		String params[]= {"All",month};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry ");
		query.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.Dates=? and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"
				+"='' and ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;
	}
	/**
	 * Same as the two-argument form, limited to one GroupId.
	 */
	public static Cursor getRemindersForMonth(SQLiteDatabase dBase,Context context,String month,String groupId)
	{
		Cursor cursor = null;
		// Placeholder order is GroupId, Dates, then Month. Reordering this array silently changes
		// which column each value filters.
		String params[]= {groupId,"All",month};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry ");
		query.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.Dates=? and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"
				+"='' and ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;
		
	}
	// Builds a map from day of the month to a comma separated list of reminder master ids due on that day.
	public static TreeMap<Integer,StringBuffer> getRemindersForMonthCalendar(Context context,String month)
	{
		// d is reused by both day-of-month loops below.
		int d=1;
		boolean invNull=false;
		// Parsing accepts unpadded fields, so "2024-3-5" reads as 5 March 2024.
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
		TreeMap<Integer,StringBuffer> calMap =new TreeMap<Integer,StringBuffer>();
		// Maps a trimmed week name to the days of this month falling on it. The weekly sections
		// below rely on it.
		HashMap<String,ArrayList<Integer>> weekMap = Util.getMonthCalendar(Util.monthStr.get(month));
	    MyClassDb openHelper = new MyClassDb(context);
	    // One connection serves every query here and is closed only at the end. Every cursor must
	    // be read before then.
	    SQLiteDatabase dberr = openHelper.getWritableDatabase();
	    Cursor cursor =null;
	    int currMonth = Util.monthStr.get(month);
	    
	    StringBuffer entries = new StringBuffer();


		// Sources are merged in order, so each day's ids follow this source order. No source
		// checks for ids already present, so a day can list an id twice.
		cursor = getPickDateReminders(dberr,String.valueOf(currMonth));
		if(cursor != null && cursor.getCount() >0){
			entries = new StringBuffer();
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				int day= cursor.getInt(cursor.getColumnIndex("ReminderEndDate"));
				// An existing buffer is appended to in place. The put only matters for a new day,
				// and it leaves ids with a trailing comma, for example "12,15,".
				if(calMap.get(day)!= null)
					entries = calMap.get(day);
				else
					entries = new StringBuffer();
				entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
				calMap.put(day, entries);
				cursor.moveToNext();
			}
		}

		
		cursor = getDueReminders(dberr,context,String.valueOf(currMonth));
		if(cursor != null && cursor.getCount() >0){
			entries = new StringBuffer();
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				int day= cursor.getInt(cursor.getColumnIndex("ReminderEndDate"));
				if(calMap.get(day)!= null)
					entries = calMap.get(day);
				else
					entries = new StringBuffer();
				entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
				calMap.put(day, entries);
				cursor.moveToNext();
			}
		}
	    cursor = getRemindersForMonth(dberr,context,month);
		if(cursor != null && cursor.getCount() >0)
		{
			// Each day rescans every row of the cursor. Util.days is indexed by the month number
			// from Util.monthStr.
			for(d=1;d<=Util.days[Util.monthStr.get(month)];d++)
			{
				entries = new StringBuffer();
				cursor.moveToFirst();
				while(!cursor.isAfterLast())
				{
					// Reuses the day's buffer so ids from earlier sources stay in front.
					if(calMap.get(d) != null)
						entries = calMap.get(d);
					else
						entries = new StringBuffer();
					String enddate = cursor.getString(cursor.getColumnIndex("ReminderEndDate")),endyear=cursor.getString(cursor.getColumnIndex("ReminderEndYear"));
					String endmonth =cursor.getString(cursor.getColumnIndex("ReminderEndMonth"));
					invNull=false;
					// A reminder with no end year has no end date, so it is added to every day of
					// the month.
					if( null == endyear || endyear.length() ==0)
					{
						invNull = true;
						entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
					}
					if(!invNull){
						Date date1;
						try {
							// With end year 2024, month 3 and date 10, date1 is 10 March 2024.
							date1 = sdformat.parse(endyear+"-"+endmonth+"-"+enddate);
						
					// The year is always the current year, not one derived from the month
					// argument.
					Date date2 = sdformat.parse(new GregorianCalendar().get(Calendar.YEAR)+"-"+currMonth+"-"+d);
					// The end date is inclusive. An end of 10 March keeps day 10 and drops day 11.
					if(((date1.compareTo(date2))>=0))
					{
							entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
					}
						} catch (ParseException e) {
							// An end date that cannot be parsed drops the reminder for that day
							// only. The loop carries on.
							Log.d("Exception ",e.toString());
						}
					}
					cursor.moveToNext();
				}
				// This section adds a key only for days that received ids.
				if(entries.length()>0)
					calMap.put(d, entries);
			
			}
		}
		// From here on, cursors are not checked for null before use.
		cursor = getRemindersForMonthDateCal(dberr, context, month);
		entries = new StringBuffer();
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			// The day comes from ReminderDateEntry.Date, not ReminderEndDate.
			int day= cursor.getInt(cursor.getColumnIndex("Date"));
			if(calMap.get(day)!= null)
				entries = calMap.get(day);
			else
				entries = new StringBuffer();
			entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
			calMap.put(day, entries);
			cursor.moveToNext();
		}
		cursor = getRemindersForDateCal(dberr,context);
		entries = new StringBuffer();
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			int day = cursor.getInt(cursor.getColumnIndex("Date"));
			if(calMap.get(day)!= null)
				entries = calMap.get(day);
			else
				entries = new StringBuffer();
			entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
			calMap.put(day, entries);
			cursor.moveToNext();
		}
		//Retrieve Reminders 
		//First by weeks
		
		cursor = getRemindersForMonthWeeksCal(dberr,context,month);
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			// The week name is trimmed before the lookup. An unknown name gives null and the row
			// adds nothing.
			ArrayList<Integer> daysOfWeek = weekMap.get(cursor.getString(cursor.getColumnIndex("Week")).trim());
			if(daysOfWeek != null)
			{
				for(int i=0;i<daysOfWeek.size();i++)
				{
					int day = daysOfWeek.get(i);
					if(calMap.get(day)!= null)
						entries = calMap.get(day);
					else
						entries = new StringBuffer();
					entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
					
					calMap.put(day,entries);
				}
			}
			cursor.moveToNext();
		}
		//Second for weeks weeknum
		cursor = getRemindersForMonthWeeksWeekNumCal(dberr, context, month);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			String week =cursor.getString(cursor.getColumnIndex("Week"));
			// WeekNum is 1-based and picks the nth matching weekday of the month.
			int weeknum = cursor.getInt(cursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> daysOfWeek = weekMap.get(week.trim());
			// The size check skips an occurrence the month lacks, such as a fifth Monday in a
			// month with four.
			if(daysOfWeek != null && weeknum-1<=daysOfWeek.size()-1 && daysOfWeek.get(weeknum-1)!= null)
			{
				int day = daysOfWeek.get(weeknum-1);
				if(calMap.get(day)!= null)
					entries = calMap.get(day);
				else
					entries = new StringBuffer();
				entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
				calMap.put(day,entries);
			}
			cursor.moveToNext();
		}
		
		// Same nth-weekday mapping, but the query takes no month, so every month picks these rows
		// up.
		cursor = getRemindersForWeeksWeekNumCal(dberr, context);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			String week =cursor.getString(cursor.getColumnIndex("Week"));
			int weeknum = cursor.getInt(cursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> daysOfWeek = weekMap.get(week.trim());
			if(daysOfWeek != null && weeknum-1<=daysOfWeek.size()-1 && daysOfWeek.get(weeknum-1)!= null)
			{
				int day = daysOfWeek.get(weeknum-1);
				if(calMap.get(day)!= null)
					entries = calMap.get(day);
				else
					entries = new StringBuffer();
				entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
				calMap.put(day,entries);
			}
			cursor.moveToNext();
		}
		//Third For Weeks
		cursor = getRemindersForWeeksCal(dberr,context);
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			ArrayList<Integer> daysOfWeek =weekMap.get(cursor.getString(cursor.getColumnIndex("Week")).trim());
			if(daysOfWeek != null)
			for(int i=0;i<daysOfWeek.size();i++)
			{
				
				int day = daysOfWeek.get(i);
				
				if(calMap.get(day)!= null)
					entries = calMap.get(day);
				else
					entries = new StringBuffer();
				entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
				calMap.put(day, entries);

			}
			

			cursor.moveToNext();
		}
		// Same end-date rule as the month section, applied to reminders due every day.
		cursor = getRemindersForAllDays(dberr,context);
		if(cursor!= null && cursor.getCount()>0){
		for(d=1;d<=Util.days[Util.monthStr.get(month)];d++)
		{
			
			cursor.moveToFirst();
			entries = new StringBuffer();
			while(!cursor.isAfterLast()){
				if(calMap.get(d) != null)
					entries = calMap.get(d);
				else
					entries = new StringBuffer();
				String enddate = cursor.getString(cursor.getColumnIndex("ReminderEndDate")),endyear=cursor.getString(cursor.getColumnIndex("ReminderEndYear"));
				String endmonth =cursor.getString(cursor.getColumnIndex("ReminderEndMonth"));
				invNull=false;
				if( null == endyear || endyear.length() ==0)
				{
					
					invNull = true;
					
						entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
				}
				if(!invNull){
					Date date1;
					try {
						date1 = sdformat.parse(endyear+"-"+endmonth+"-"+enddate);
				Date date2 = sdformat.parse(new GregorianCalendar().get(Calendar.YEAR)+"-"+currMonth+"-"+d);
					if(((date1.compareTo(date2))>=0))
								entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
						
					} catch (ParseException e) {
						Log.d("Exception ",e.toString());
					
					}
				}
				cursor.moveToNext();
			}
			// Put even when nothing was appended. When this cursor has rows, every day from 1 to
			// the month length therefore ends with a key, possibly with an empty buffer.
			calMap.put(d, entries);
		}
		}
	    // All cursors above were fully read before this close.
	    dberr.close();
		return calMap;
	}
	/**
	 * Returns null if building or running the query throws. The exception is only logged.
	 */
	public static Cursor getRemindersForMonthDate(SQLiteDatabase dBase,Context context,String month,String date)
	{
		Cursor cursor = null;
		try{
		// Placeholder order is ReminderMonthEntry.Month, then ReminderDateEntry.Date.
		String params[]= {month,date};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		query.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"+
				"='' and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId ");
		query.append("and SpecialEventCard.SpecialEventId"+" = ");
		// Rows are ordered by ReminderMasterId.
		query.append("ReminderMaster.ReminderMasterId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ReminderMonthEntry.Month = ? and ReminderDateEntry.Date = ? order by ReminderMaster.ReminderMasterId");
		cursor = dBase.rawQuery(query.toString(),params);
		}
		catch(Exception e)
		{
			Log.d("Exception",e.toString());
			
		}
		return cursor;
	}
	
	/**
	 * Unlike the overload above, exceptions from rawQuery reach the caller.
	 */
	public static Cursor getRemindersForMonthDate(SQLiteDatabase dBase,Context context,String month,String date,String groupId)
	{
		Cursor cursor = null;
		// Placeholder order is GroupId, Month, then Date.
		String params[]= {groupId,month,date};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		query.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"+
				"='' and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId ");
		query.append("and SpecialEventCard.SpecialEventId"+" = ");
		query.append("ReminderMaster.ReminderMasterId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ReminderMonthEntry.Month = ? and ReminderDateEntry.Date = ? order by ReminderMaster.ReminderMasterId");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;
	}

	/**
	 * Reminders tied to a specific month, one row per ReminderDateEntry day, ordered by
	 * ReminderMasterId.
	 */
	public static Cursor getRemindersForMonthDateCal(SQLiteDatabase dBase,Context context,String month)
	{
		Cursor cursor = null;
		String params[] = {month};		
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,Address,ReminderTxt,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		query.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId ");
		query.append("and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ");
		query.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");
		query.append("ReminderMonthEntry.Month = ? order by ReminderMaster.ReminderMasterId");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;		
	}

	
	
}
