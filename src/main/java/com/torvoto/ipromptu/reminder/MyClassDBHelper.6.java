package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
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

public class MyClassDBHelper {
	/**
     * Returns reminders for a month calendar
 	 * @param context - Calling activity context
 	 * @param monthStr - Month name
 	 * @return TreeMap<Integer,ArrayList<ReminderItem>> - Reminders keyed by day of the month
   	 */
     public static TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendarShared(Context context, String monthStr) {
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
     	TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> reminders = new TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>>();
    	ArrayList<ClassCalendar.ReminderItem> reminderItems;
    	HashMap<String,ArrayList<Integer>> calendar = Util.getMonthCalendar(Util.monthStr.get(monthStr));
    	
    	MyClassDb myClassDB = new MyClassDb(context);
    	SQLiteDatabase db = myClassDB.getWritableDatabase();
    	int month = Util.monthStr.get(monthStr);
    	Cursor c = getPickDateReminderShared(db,String.valueOf(month));
    	if(c != null && c.getCount() > 0) {
    		reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    		reminderItems = null;
    		for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    			// Pick-date reminders are keyed by the day held in ReminderEndDate.
    			int day = c.getInt(c.getColumnIndex("ReminderEndDate"));
    			reminderItems = reminders.get(day);
    			if(reminderItems == null) {
    				reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    			}
  			    reminderItems = getValidReminders(reminderItems,c,month,day);
    		    reminders.put(day, reminderItems);
    		}
    	}
    	//Date reminders
    	c = getDueRemindersShared(db,context,String.valueOf(month));
    	if(c != null && c.getCount() > 0) {
    		reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    		reminderItems = null;
    		for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    			int day = c.getInt(c.getColumnIndex("ReminderEndDate"));
    			reminderItems = reminders.get(day);
    			if(reminderItems == null) {
    				reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    			}
  			    reminderItems = getValidReminders(reminderItems,c,month,day);
    		    reminders.put(day, reminderItems);
    		}
    	}
    	//Monthly date reminders
    	c = getRemindersForMonthShared(db,context,monthStr);
    	if(c != null && c.getCount() > 0) {
    		for(int day  = 1; day <= Util.days[Util.monthStr.get(monthStr)]; day++){
            	reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
				ArrayList<ClassCalendar.ReminderItem> daysList = reminders.get(day);
			    if(daysList == null) {
			    	daysList = new ArrayList<ClassCalendar.ReminderItem>();
			    }
    			// Every row is checked against the same day. Because getValidReminders returns the
    			// list it was given, reminderItems ends up being daysList, including any entries
    			// already stored for that day.
    			for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    				reminderItems = getValidReminders(daysList,c,month,day);
    			}
    			// Days that still have no reminders are left out of the map here. The all-days
    			// block below adds every day, even with an empty list.
    			if(reminderItems.size() > 0)
    				reminders.put(day, reminderItems);
    		}
    	}
    			
    	//Complete Date reminders
    	int i = 0;
    	c = getRemindersForMonthDateCalShared(db,context,monthStr);
    	reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    	reminderItems = null;
    	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    		// Monthly-date and date reminders are keyed by the day held in the Date column.
    		int day = c.getInt(c.getColumnIndex("Date"));
    		i++;
			  reminderItems = reminders.get(day);
			  if(reminderItems == null) {
			     reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
			  }
			  reminderItems = getValidReminders(reminderItems,c,month,day);
		      reminders.put(day, reminderItems);
    	}
    	// Not filtered by month, so a date reminder shows on that day in every month.
    	c = getRemindersForDateCalShared(db,context);
    	reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    	reminderItems = null;
    	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    		int day = c.getInt(c.getColumnIndex("Date"));
    			reminderItems = reminders.get(day);
			    if(reminderItems == null) {
			    	reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
			    }
			    reminderItems = getValidReminders(reminderItems,c,month,day);
		        reminders.put(day, reminderItems);
    	}

    	//Weekly reminders
    	c = getRemindersForMonthWeeksCalShared(db,context,monthStr);
    	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    		// The stored weekday is trimmed so it matches the keys of the month calendar.
    		String week  = c.getString(c.getColumnIndex("Week")).trim();
    		ArrayList<Integer> days = calendar.get(week);
    		ArrayList<ClassCalendar.ReminderItem> daysList;
    		if(days != null) {
    			for(int i1  = 0; i1  < days.size(); i1 ++){
    				int day = days.get(i1);
    				daysList = reminders.get(day);
        			if(daysList == null) {
        				daysList = new ArrayList<ClassCalendar.ReminderItem>();
        			}
        			daysList = getValidReminders(daysList,c,month,day);
        			reminders.put(day, daysList);
    			}
    		}
    	}
    	c = getRemindersForMonthWeeksWeekNumCalShared(db,context,monthStr);
    	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    		String week  = c.getString(c.getColumnIndex("Week"));
    		int num = c.getInt(c.getColumnIndex("WeekNum"));
    		int day;
    		ArrayList<ClassCalendar.ReminderItem> daysList;
    		ArrayList<Integer> days = calendar.get(week.trim());
    		// WeekNum is a 1-based occurrence of the weekday within the month. If that weekday's
    		// days are [3, 10, 17, 24], WeekNum 2 picks day 10. A WeekNum past the end of the list
    		// adds nothing.
    		if(days != null && (num-1) <= days.size()-1 && days.get(num-1) != null) {
    			day = days.get(num-1);
				daysList = reminders.get(day);
    			if(daysList == null) {
    				daysList = new ArrayList<ClassCalendar.ReminderItem>();
    			}
    			daysList = getValidReminders(daysList,c,month,day);
    			reminders.put(day, daysList);
    		}
    	}
        	c = getRemindersForWeeksWeekNumCalShared(db,context);
        	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
        		String week  = c.getString(c.getColumnIndex("Week"));
        		int num = c.getInt(c.getColumnIndex("WeekNum"));
        		int day;
        		ArrayList<Integer> days = calendar.get(week.trim());
        		ArrayList<ClassCalendar.ReminderItem> daysList;
        		if(days != null && (num-1) <= days.size()-1 && days.get(num-1) != null) {
        			day = days.get(num-1);
    				daysList = reminders.get(day);
        			if(daysList == null) {
        				daysList = new ArrayList<ClassCalendar.ReminderItem>();
        			}
        			daysList = getValidReminders(daysList,c,month,day);
        			reminders.put(day, daysList);
        		}
        	}
        	c = getRemindersForWeeksCalShared(db,context);
        	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
        		String week  = c.getString(c.getColumnIndex("Week")).trim();
        		ArrayList<Integer> days = calendar.get(week);
        		ArrayList<ClassCalendar.ReminderItem> daysList;
        		if(days != null) {
        			for(int i1  = 0; i1  < days.size(); i1 ++){
        				int day = days.get(i1);
        				daysList = reminders.get(day);
            			if(daysList == null) {
            				daysList = new ArrayList<ClassCalendar.ReminderItem>();
            			}
            			daysList = getValidReminders(daysList,c,month,day);
            			reminders.put(day, daysList);
        			}
        		}
        	}
        	
        	//All days reminders
        	c = getRemindersForAllDaysShared(db,context);
        	if(c != null && c.getCount() > 0) {
        		for(int day  = 1; day <= Util.days[Util.monthStr.get(monthStr)]; day++){
        			reminderItems = reminders.get(day);
       	  			if(reminderItems == null) {
       	  				reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
       	  			}
        			for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
           	  			reminderItems = getValidReminders(reminderItems,c,month,day);
        			}
        			// Stores an entry for every day of the month, even when its list is empty.
        			reminders.put(day, reminderItems);
        		}
        	}
    	// Only this method's own connection is closed. The cursors above are read to the end
    	// before this point.
    	db.close();
    	return reminders;
    }
     
     /**
      * Returns email ids with whom a reminder is shared
  	 * @param context - Calling activity context
  	 * @param reminderId - Reminder master id
  	 * @return ArrayList<String> - Email ids the reminder is shared with
    	 */
      public static ArrayList<String> getShareEmails(Context context, String reminderId) {
     	 // Returns an empty list when the reminder has no share rows.
     	 ArrayList<String> emasilIds = new ArrayList<String>();
     	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
     	String[] whereArgs = {reminderId};
     	Cursor c = db.rawQuery("select * from ReminderShare where ReminderMasterId = ?", whereArgs);
     	if(c != null && c.getCount() > 0) {
     		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
     			emasilIds.add(c.getString(c.getColumnIndex("EmailId")));
     		}
     	}
     	return emasilIds;
      }
      
      /**
       * Returns the share entries of a reminder
   	 * @param context - Calling activity context
   	 * @param reminderId - Reminder master id
   	 * @return Cursor - Share rows of the reminder
     	 */
       public static Cursor getShareEmailAndMessage(Context context, String reminderId) {
      	// The database is left open because the returned cursor reads from it. The caller closes
      	// the cursor.
      	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
      	String[] whereArgs = {reminderId};
      	Cursor c = db.rawQuery("select * from ReminderShare where ReminderMasterId = ?", whereArgs);
      	return c;
       }
       
       /**
        * Returns shared reminders
    	 * @param context - Calling activity context
    	 * @return Cursor - Reminders that are shared
      	 */
        public static Cursor getSharedReminders(Context context) {
       	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
      	// ReminderShare 1 rows always count. ReminderShare 2 rows count only once accepted.
      	Cursor c = db.rawQuery("select * from ReminderMaster where " +
      			"(ReminderSharedAccept = 1 and ReminderShare = 2) or " +
      			 "ReminderShare = 1",null);
      	return c;
       }
       
       /**
        * Returns shared reminders that are not yet accepted
    	 * @param context - Calling activity context
    	 * @return Cursor - Shared reminders not yet accepted
      	 */
        public static Cursor getUnAcceptedReminders(Context context) {
       	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
      	// ReminderShare 2 rows that have not yet been accepted.
      	Cursor c = db.rawQuery("select * from ReminderMaster where " +
      			"ReminderSharedAccept = 0 and " +
      			"ReminderShare = 2",null);
      	return c;
       }
      
        public static Cursor getTodaySpecialEvents(Context context) {
           	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
           	Calendar calendar = new GregorianCalendar();
           	// Calendar.MONTH is 0-based (January is 0), and this value goes into the query as is.
           	String monthstr = String.valueOf(calendar.get(Calendar.MONTH));
           	String day = String.valueOf(calendar.get(Calendar.DATE));
           	String[] whereArgs = {monthstr,day};
            Cursor cur = db.rawQuery("select SpecialEvent.SpecialEventId, " +
            		 "SpecialEvent.eventtitle, " +
           			 "Category from SpecialEventDate,SpecialEvent,category where " +
                                  "SpecialEventDate.SpecialEventId = SpecialEvent.SpecialEventId " +
                                  "and category._id = SpecialEvent._id and specialeventmonth = ? and " +
                                  "specialeventdate = ?", whereArgs);
           	return cur;
         } 
        
        /**
         * Collects today's reminders from each kind of lookup in turn: all days, date, month,
         * month and date, month and weekday, weekday number, and weekday. Nothing is removed when
         * a reminder matches more than one lookup.
         */
        public static ArrayList<ReminderInfo> getTodaysReminders(Context context) {
        	Calendar calendar = new GregorianCalendar();
        	// The lookup is keyed by the 0-based Calendar.MONTH value.
        	String monthStr = Util.monthNumStr.get(calendar.get(Calendar.MONTH));
        	int today = calendar.get(Calendar.DATE);
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	HashMap<String,ArrayList<Integer>> monthCalendar = Util.getMonthCalendar(Util.monthStr.get(monthStr));
        	ArrayList<ReminderInfo> reminderInfos = new ArrayList<ReminderInfo>();
        	addReminderInfo(getRemindersForAllDays(db,context), reminderInfos);
        	addReminderInfo(getRemindersForDate(db,context,String.valueOf(today)), reminderInfos);
        	addReminderInfo(getRemindersForMonth(db,context,monthStr), reminderInfos);
        	addReminderInfo(getRemindersForMonthDate(db,context,monthStr,String.valueOf(today)), reminderInfos);
        	int weekday = Util.day(Util.monthStr.get(monthStr), today, calendar.get(Calendar.YEAR));
        	String week = Util.weekdays[weekday];
        	addReminderInfo(getRemindersForMonthWeeks(db,context,monthStr,week), reminderInfos);
        	ArrayList<Integer> days = monthCalendar.get(week.trim());
        	//Week number of today within the month for this weekday
        	for(int i = 0; i < days.size(); i++) {
        		if(days.get(i) == today) {
        			addReminderInfo(getRemindersForMonthWeeksWeekNum(db,context,monthStr,week,String.valueOf(i + 1)), reminderInfos);
        			addReminderInfo(getRemindersForWeeksWeekNum(db,context,week,String.valueOf(i + 1)), reminderInfos);
        		}
        	}
        	addReminderInfo(getRemindersForWeeks(db,context,week), reminderInfos);
        	db.close();
        	return reminderInfos;
        }
        
        public static Cursor getSpecialEvent(Context context, long specialEventId) {
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	String[] whereArgs = {String.valueOf(specialEventId)};
            Cursor cur = db.rawQuery("select SpecialEvent.SpecialEventId," +
            		"SpecialEvent.eventtitle," +
          		    "SpecialEvent._id," +
           			"SpecialEventDate.specialeventdate," +
           			"SpecialEventDate.specialeventmonth," +
           			"Category," +
           			"AWSSpecialEventId from " +
           			"SpecialEvent,category,SpecialEventDate where " +
                    "SpecialEvent.SpecialEventId = ? and " +
                    "SpecialEventDate.SpecialEventId = SpecialEvent.SpecialEventId " +
                    "and SpecialEvent._id = category._id", whereArgs);
           	return cur;
        }
        
        /**
         * Maps an AWSSpecialEventId to the local SpecialEventId. Returns "" when nothing matches,
         * and the first row when several do.
         */
        public static String getSpecialEventId(Context context,String specialEventId) {
        	String id = "";
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	String[] whereArgs = {specialEventId};
        	Cursor c = db.rawQuery("select SpecialEventId from SpecialEvent where AWSSpecialEventId = ?", whereArgs);
        	if(c != null && c.getCount() > 0) {
        		c.moveToFirst();
        		id = c.getString(c.getColumnIndex("SpecialEventId"));
        	}
        	return id;
        }
        
        public static Cursor getSpecialEventCardInfo(Context context,String specialEventId) {
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	String[] whereArgs = {specialEventId};
        	Cursor cur = db.rawQuery("select * from SpecialEventCard where SpecialEventId = ?", whereArgs);
           	return cur;
        }
        
        public static Cursor getSpecialEventCardMessages(Context context,String specialEventId) {
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	String[] whereArgs = {specialEventId};
        	Cursor c = db.rawQuery("select * from SpecialEventCardMessage where SpecialEventId = ?",whereArgs);
        	return c;
        }
        
        /**
         * Returns null when the User table is empty. Only the first row is read.
         */
        public static User getUser(Context context) {
        	User user = null;
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
            Cursor cur = db.rawQuery("select * from User", null);
            if(cur != null && cur.getCount() > 0) {
            	cur.moveToFirst();
            	user = new User();
            	user.username = cur.getString(cur.getColumnIndex("Name"));
            	user.emailid = cur.getString(cur.getColumnIndex("EmailId"));
            }
            
           	return user;
      }
        
        /**
         * Returns the new row id, or -1 if SQLiteDatabase.insert fails. If an exception is thrown
         * first, 0 is returned.
         */
        public static long insertCategory(String category, Context context,int categoryColor ) {
        	ContentValues cv = null;
        	MyClassDb myClassDB = new MyClassDb(context);
        	SQLiteDatabase db = myClassDB.getWritableDatabase();
        	long ret=0;
        	try {
             cv = new ContentValues();
             cv.put("Category", category);
             cv.put("CategoryColor", categoryColor);
             ret = db.insert("category", null, cv );
         	}   catch (Exception e) 
           	{ 
              e.printStackTrace(); 
            }    
            return ret;
        }
        
        /**
         * Keeps a row only if three checks pass, and appends it to the given list, which is the
         * same list it returns. A reminder shared with ReminderShare 2 needs ReminderSharedAccept
         * 1; every other share value passes. The displayed day must fall on or after the set date,
         * and if an end year is stored, on or before the end date. If a date fails to parse, the
         * row is skipped and the list comes back unchanged.
         */
        private static ArrayList<ClassCalendar.ReminderItem> getValidReminders(ArrayList<ClassCalendar.ReminderItem> reminders, Cursor c,int month,int day) {
        	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    		Calendar nowCalendar = new GregorianCalendar();
    		int year = nowCalendar.get(Calendar.YEAR);
    		int today = nowCalendar.get(Calendar.DATE);
    		int currentMonth = nowCalendar.get(Calendar.MONTH);
    		ClassCalendar.ReminderItem reminder;
       		try {
       			String reminderDay = c.getString(c.getColumnIndex("ReminderSetDate"));
	    		String reminderYear = c.getString(c.getColumnIndex("ReminderSetYear"));
	    		String reminderMonth = c.getString(c.getColumnIndex("ReminderSetMonth"));
	    		// The year is always the current year, so the month view is checked against this
	    		// year only. SimpleDateFormat is lenient by default, so an out-of-range part rolls
	    		// over instead of failing: "2023-2-30" parses as 1 March.
	    		Date monthDate = formatter.parse(year + "-" + month + "-" + day);
	    		// Holds the same value as monthDate. The end-date check below compares against the
	    		// displayed day, not the real today.
	    		Date todayDate = formatter.parse(year + "-" + month + "-" + day);
	    		Date nowDate = formatter.parse(reminderYear + "-" + reminderMonth + "-" + reminderDay);
	    		//Check for start date
	    		if(monthDate.compareTo(nowDate) >= 0) {
	    			reminder = createReminderItem(c);
	    			if((reminder.getShare() == 2 && reminder.getReminderShareAccept() == 1) || reminder.getShare() != 2) {
	    			   //Check for end date
		    		   if(reminder.getReminderEndYear() != null && reminder.getReminderEndYear().length() != 0) {
		    			   Date endDate = formatter.parse(reminder.getReminderEndYear() + "-" + reminder.getReminderEndMonth() + "-" + reminder.getReminderEndDate());
		    			   if(endDate.compareTo(todayDate) >= 0) {
		    				   reminders.add(reminder);
		    			   }
		    		   } else {
            		       reminders.add(reminder);
		    		   }
	    			}
	    		}
       		} catch(ParseException e) {
       			Log.d("EXception",e.toString());
       		}
       		return reminders;
    	}
        
		/**
		 * Applies the same rules as the list version, but checks sharing before the start date.
		 * Each kept ReminderMasterId is appended with a comma, so two matches give "12,15," with a
		 * trailing comma.
		 */
		private static StringBuffer getValidReminders(StringBuffer reminders, Cursor c,int month,int day) {
        	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
   			String reminderEndDate = c.getString(c.getColumnIndex("ReminderEndDate"));
   			String reminderEndYear = c.getString(c.getColumnIndex("ReminderEndYear"));
   			String reminderEndMonth = c.getString(c.getColumnIndex("ReminderEndMonth"));
   			String reminderDay = c.getString(c.getColumnIndex("ReminderSetDate"));
    		String reminderYear = c.getString(c.getColumnIndex("ReminderSetYear"));
    		String reminderMonth = c.getString(c.getColumnIndex("ReminderSetMonth"));
       		try {
       			int year = new GregorianCalendar().get(Calendar.YEAR);
	    		Date monthDate = formatter.parse(year + "-" + month + "-" + day);
	    		Date todayDate = formatter.parse(year + "-" + month + "-" + day);
	    		Date nowDate = formatter.parse(reminderYear + "-" + reminderMonth + "-" + reminderDay);
	    		int share = c.getInt(c.getColumnIndex("ReminderShare"));
	    		int shareAccept = c.getInt(c.getColumnIndex("ReminderSharedAccept"));
	    		if((share == 2 && shareAccept == 1) || share != 2) {
	    			//Check for start date
		    		if(monthDate.compareTo(nowDate) >= 0) {
        			   //Check for end date
		    		   if(reminderEndYear == null || reminderEndYear.length() == 0) {
            		       reminders.append(c.getString(c.getColumnIndex("ReminderMasterId"))).append(",");
		    		   } else {
		    			   Date endDate = formatter.parse(reminderEndYear + "-" + reminderEndMonth + "-" + reminderEndDate);
		    			   if(endDate.compareTo(todayDate) >= 0) {
		    				   reminders.append(c.getString(c.getColumnIndex("ReminderMasterId"))).append(",");
		    			   }
		    		   }
		    		}
	    		}
       		} catch(ParseException e) {
       			Log.d("Exception ",e.toString());
       		}
       		return reminders;
    	}
     
     
}
