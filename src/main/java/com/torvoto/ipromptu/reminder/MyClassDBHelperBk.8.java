package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Static helpers that write reminder, sharing, category and special-event rows. Every method
 * builds its own MyClassDb and asks for a writable database, and none of them runs its writes in a
 * transaction, so a failure part way leaves the rows already written in place.
 */
public class MyClassDBHelperBk 
{
	//***************** Reminder Master Table starts *************************************//

	public static long insertClassConnectReminder(Context context, HashMap valuesMap, ArrayList<String> contactsList, String isInviteeAccept) 
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		// The new ReminderMaster id becomes the foreign key for the Notification, ReminderShare,
		// SpecialEventCard, SpecialEventCardMessage and ReminderDetail rows below.
		// SQLiteDatabase.insert returns -1 on failure, and that -1 would be copied into every
		// child row.
		long ret =  mDb.insert("ReminderMaster", null, (ContentValues) valuesMap.get("ReminderMaster"));		
		ContentValues detailCV = (ContentValues) valuesMap.get("ReminderDetail");
		ContentValues notificationCV = (ContentValues) valuesMap.get("Notification");
		notificationCV.put("ReminderMasterId", ret);		
		insertNotification(context, notificationCV);
		
		if(contactsList != null && contactsList.size() > 0)
			insertShareEmailIds(contactsList, String.valueOf(ret), context);
		// Entries have the form "email=message", separated by ':'
		if(isInviteeAccept != null && isInviteeAccept.length() > 0)
		{
			StringTokenizer tokens = new StringTokenizer(isInviteeAccept, ":");
			while(tokens.hasMoreTokens())
			{
				String str = tokens.nextToken();
				insertShareEmail(str.substring(0, str.indexOf("=")), str.substring(str.indexOf("=")+1), String.valueOf(ret), context);
			}
		}
		ContentValues valSpecialEventCard = (ContentValues) valuesMap.get("SpecialEventCard");
		if(valSpecialEventCard != null)
		{
			// The card rows take the ReminderMaster id as their SpecialEventId.
			// updateClassConnectReminder deletes and re-inserts card data by that same id.
			valSpecialEventCard.put("SpecialEventId", ret);
			mDb.insert("SpecialEventCard", null, valSpecialEventCard);
		}
		
		ArrayList<ContentValues> cvList = (ArrayList<ContentValues>) valuesMap.get("SpecialEventCardMessage");
		if(cvList != null)
		{
			for(int i = 0; i<cvList.size(); i++)
			{
				ContentValues cv = cvList.get(i);
				cv.put("SpecialEventId", ret);
				mDb.insert("SpecialEventCardMessage", null, cv);
			}
		}
		// Every field defaults to "", so the null checks in the conditions below never see null. A
		// value that is present but not a String throws ClassCastException here.
		String strDates = "", strMonths = "", strWeeks = "", strWeekNos = "", strEveryday ="";
		if(detailCV.get("Dates") != null)
			strDates =  (String)detailCV.get("Dates");
		if(detailCV.get("Months") != null)
			strMonths =  (String)detailCV.get("Months");
		if(detailCV.get("Weeks") != null)
			strWeeks =  (String)detailCV.get("Weeks");
		if(detailCV.get("Weeknos") != null)
			strWeekNos =  (String)detailCV.get("Weeknos");
		if(detailCV.get("Everyday") != null)
			strEveryday =  (String)detailCV.get("Everyday");
		long detailID = 0;
		ContentValues cv1 = new ContentValues();
		// The ReminderDetail row only holds markers. The actual lists go into the Date, Month,
		// Week and WeekNum entry tables, keyed by the new detail id. "All" marks a field that does
		// not restrict the reminder, and "" marks a field whose values sit in an entry table.
		if((strDates != null && strDates.trim().length() > 0) &&
		   (strMonths != null && strMonths.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderDate(context, strDates.trim(), detailID);
			insertReminderMonth(context, strMonths.trim(), detailID);			
		}
		if((strDates != null && strDates.trim().length() > 0) &&
		   (strMonths == null || strMonths.trim().length() == 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderDate(context, strDates.trim(), detailID);
		}
		if((strMonths != null && strMonths.trim().length() > 0) &&
		   (strDates == null || strDates.trim().length() == 0) &&
		   (strWeeks == null || strWeeks.trim().length() == 0))
		{
			cv1.put("Dates", "All");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderMonth(context, strMonths.trim(), detailID);
		}
		
		// This else-if chain is separate from the three ifs above it. With Dates, Months and Weeks
		// all set, the first if and this block both run, so one call can insert two ReminderDetail
		// rows.
		if((strMonths != null && strMonths.trim().length() > 0) &&
		   (strWeeks != null && strWeeks.trim().length() > 0) &&
		   (strWeekNos != null && strWeekNos.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderMonth(context, strMonths.trim(), detailID);
			insertReminderWeek(context, strWeeks.trim(), detailID);
			insertReminderWeekNum(context, strWeekNos.trim(), detailID);
		}		
		else if((strMonths != null && strMonths.trim().length() > 0) &&
		   		(strWeeks != null && strWeeks.trim().length() > 0) &&
		   		(strWeekNos == null || strWeekNos.trim().length() == 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "All");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderMonth(context, strMonths.trim(), detailID);
			insertReminderWeek(context, strWeeks.trim(), detailID);
		}		
		else if((strMonths == null || strMonths.trim().length() == 0) &&
		   	  (strWeeks != null && strWeeks.trim().length() > 0) &&
		   	  (strWeekNos == null || strWeekNos.trim().length() == 0))
		{

			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "All");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderWeek(context, strWeeks.trim(), detailID);
		}		
		else if((strMonths == null || strMonths.trim().length() == 0) &&
		   	  (strWeeks != null && strWeeks.trim().length() > 0) &&
		   	  (strWeekNos != null && strWeekNos.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "");
			cv1.put("ReminderMasterId", ret);
			detailID = mDb.insert("ReminderDetail", null, cv1);
			insertReminderWeek(context, strWeeks.trim(), detailID);
			insertReminderWeekNum(context, strWeekNos.trim(), detailID);
			
		}		
		else if((strDates == null || strDates.trim().length() == 0) &&
		   	  (strMonths == null || strMonths.trim().length() == 0) &&
		   	  (strWeeks == null || strWeeks.trim().length() == 0) &&
		   	  (strWeekNos == null || strWeekNos.trim().length() == 0) &&
		   	  (strEveryday.length() > 0))
		{
			cv1.put("Dates", "All");
			cv1.put("Weeks", "All");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "All");
			cv1.put("ReminderMasterId", ret);
			// If no branch matched, no ReminderDetail row is written and detailID stays 0.
			detailID = mDb.insert("ReminderDetail", null, cv1);			
		}
		// Only this handle is closed here. The helpers called above open their own handles and
		// leave them open.
		mDb.close();
		return ret;		
	}	
	
	private static void insertReminderDate(Context context, String date, long id)
	{
		// StringTokenizer drops empty tokens, so "1,,15" yields 1 and 15. A token that is only
		// spaces trims to "" and makes parseInt throw, and so does any non-numeric token. Rows
		// inserted before the bad token remain.
		StringTokenizer tokens = new StringTokenizer(date, ",");
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		while(tokens.hasMoreTokens())
		{
			ContentValues cv = new ContentValues();
			String token = tokens.nextToken().trim();
			cv.put("ReminderDetailId", id);
			cv.put("Date", Integer.parseInt(token.trim()));
			mDb.insert("ReminderDateEntry", null, cv);
		}
	}
	private static void insertReminderMonth(Context context, String month, long id)
	{
		StringTokenizer tokens = new StringTokenizer(month, ",");
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		while(tokens.hasMoreTokens())
		{
			ContentValues cv = new ContentValues();
			String token = tokens.nextToken().trim();
			cv.put("ReminderDetailId", id);
			// Months are stored as trimmed text and never parsed, unlike dates and week numbers.
			cv.put("Month", token.trim());
			mDb.insert("ReminderMonthEntry", null, cv);
		}
	}
	private static void insertReminderWeek(Context context, String week, long id)
	{
		StringTokenizer tokens = new StringTokenizer(week, ",");
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		while(tokens.hasMoreTokens())
		{
			ContentValues cv = new ContentValues();
			String token = tokens.nextToken().trim();
			cv.put("ReminderDetailId", id);
			cv.put("Week", token);
			mDb.insert("ReminderWeekEntry", null, cv);
		}
	}
	
	private static void insertReminderWeekNum(Context context, String weekNum, long id)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		StringTokenizer tokens = new StringTokenizer(weekNum, ",");
		while(tokens.hasMoreTokens())
		{
			ContentValues cv = new ContentValues();
			String token = tokens.nextToken().trim();
			cv.put("ReminderDetailId", id);
			// Week numbers must be integers, or parseInt throws part way through the loop.
			cv.put("WeekNum", Integer.parseInt(token));
			mDb.insert("ReminderWeekNumEntry", null, cv);
		}
	}
	
	public static void insertNotification(Context context, ContentValues cv)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		@SuppressWarnings("unused")
		long ret = mDb.insert("Notification", null, cv);
		mDb.close();
	}
	public static void insertShareEmailIds(ArrayList<String> list, String ReminderMasterId, Context context)
	{
		 try
		 {
			 for(int i=0; i<list.size(); i++)
			 {
				 // Every address starts as "Invitation Pending". An exception ends the loop but
				 // keeps the rows already inserted.
				 insertShareEmail(list.get(i), "Invitation Pending", ReminderMasterId, context);						 
			 }
		 }catch(Exception e){e.printStackTrace();}
	}
	public static void insertShareEmail(String emailId, String strMessage, String ReminderMasterId, Context context)
	{
		 MyClassDb mClassDb = new MyClassDb(context);				
		 SQLiteDatabase mDb = mClassDb.getWritableDatabase(); 
		 ContentValues cv_shareContact = new ContentValues();
		 cv_shareContact.put("ReminderMasterId", ReminderMasterId);
		 cv_shareContact.put("EmailId", emailId);	
		 cv_shareContact.put("Message", strMessage);
		 mDb.insert("ReminderShare", null, cv_shareContact);
	}
	public static void updateNotification(Context context, ContentValues cv, String ReminderMasterId)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		// Updates every Notification row of that master id.
		mDb.update("Notification", cv, "ReminderMasterId=?",new String[]{String.valueOf(ReminderMasterId)});		
	}
	//************************* Reminder Master Table ends ************************************//
	//Categories table
	public static long insertEmail(String emailId, Context context)
	{
		// Stays 0 only if an exception escapes. A failed insert itself returns -1 without
		// throwing.
		long ret = 0;
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		try
		{
			ContentValues vls = new ContentValues();
			vls.put("EmailId", emailId);
			ret = mDb.insert("ReminderShareContacts", null, vls);
		}catch(Exception e){e.printStackTrace();}
		return ret;
	}
	public static long insertUser(String name, String email, Context context)
	{
		long ret = 0;
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		try
		{
			ContentValues vls = new ContentValues();
			vls.put("EmailId", email);
			vls.put("Name", name);
			ret = mDb.insert("User", null, vls);
		}catch(Exception e){e.printStackTrace();}
		return ret;
	}
	public static void updateCategory(int _id, String strCat, Context context)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		try
		{
			ContentValues cv = new ContentValues();
			cv.put("Category", strCat);
			mDb.update("category", cv, "_id=?",new String[]{String.valueOf(_id)});
		}catch(Exception e){e.printStackTrace();}		
	}
	public static void updateCategoryColor(int _id, int color, Context context)
	{	
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase  mDb = mClassDb.getWritableDatabase();
		try
		{
			ContentValues cv = new ContentValues();
			cv.put("CategoryColor", color);
			mDb.update("category", cv, "_id=?",new String[]{String.valueOf(_id)});
		}catch(Exception e){e.printStackTrace();}		
	}
	//***************Categories table ends ************************************//
	public static long insertSpecialEvent(HashMap valuesMap, Context context) 
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		ContentValues vals = (ContentValues) valuesMap.get("SpecialEvent");
		long ret =  mDb.insert("SpecialEvent", null, (ContentValues) valuesMap.get("SpecialEvent"));
		ContentValues valsSpecialCard = (ContentValues) valuesMap.get("SpecialEventCard");
		if(valsSpecialCard != null)
		{
			valsSpecialCard.put("SpecialEventId", ret);
			mDb.insert("SpecialEventCard", null, valsSpecialCard);
		}
		ContentValues valsSpecialEventDate = (ContentValues) valuesMap.get("SpecialEventDate");
		// Unlike the card values, SpecialEventDate must be present in the map, or put throws
		// NullPointerException.
		valsSpecialEventDate.put("SpecialEventId", ret);
		mDb.insert("SpecialEventDate", null, valsSpecialEventDate);

		ArrayList<ContentValues> cvList = (ArrayList<ContentValues>) valuesMap.get("SpecialEventCardMessage");
		if(cvList != null)
		{
			for(int i = 0; i<cvList.size(); i++)
			{
				ContentValues cv = cvList.get(i);
				cv.put("SpecialEventId", ret);
				mDb.insert("SpecialEventCardMessage", null, cv);
			}
		}
		
		return ret;
	}

	public static void updateShareReminder(Context context, String mastereId, String emailId, String strMessage)
	{
		MyClassDb myClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = myClassDb.getWritableDatabase();
		String[] whereArgs = new String[]{mastereId, emailId};
		ContentValues cv = new ContentValues();
		cv.put("Message", strMessage);
		mDb.update("ReminderShare", cv, "ReminderMasterId = ? AND EmailId = ?", whereArgs);
		mDb.close();
	}
	public static void updateShareReminderMessageMaster(Context context, String mastereId, String strMessage)
	{
		MyClassDb myClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = myClassDb.getWritableDatabase();
		String[] whereArgs = new String[]{mastereId};
		ContentValues cv = new ContentValues();
		cv.put("ReminderShareMessage", strMessage);
		mDb.update("ReminderMaster", cv, "ReminderMasterId = ?", whereArgs);
		mDb.close();
	}
	public static void updateInviteReminder(Context context, String mastereId, String emailId, int isAccepted)
	{
		MyClassDb myClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = myClassDb.getWritableDatabase();
		String[] whereArgs = new String[]{mastereId};
		ContentValues cv = new ContentValues();
		cv.put("ReminderSharedAccept", isAccepted);
		cv.put("ReminderShareMessage", emailId);
		mDb.update("ReminderMaster", cv, "ReminderMasterId = ?", whereArgs);
		mDb.close();
	}
	public static void updateReminderStatus(Context context, String reminderMasterId, int status)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase dbReminder = mClassDb.getWritableDatabase();
		ContentValues cv1 = new ContentValues();
		cv1.put("ReminderStatus", status);
		// The id is matched as text against ReminderMasterId.
		dbReminder.update("ReminderMaster", cv1, "ReminderMasterId=?",new String[]{String.valueOf(reminderMasterId)});
	}

	/**
	 * Rewrites the schedule of an existing reminder in place. detailId must name the existing
	 * ReminderDetail row, because that row is updated and never inserted here. The entry rows are
	 * all deleted first, so if no branch below matches, the reminder is left with no entries and
	 * its detail markers are left unchanged.
	 */
	public static void updateClassConnectReminder(Context context, HashMap valuesMap, long reminderMasterId, long detailId) 
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		ContentValues detailCV = (ContentValues) valuesMap.get("ReminderDetail");
		ContentValues notificationCV = (ContentValues) valuesMap.get("Notification");
		String strDates = "", strMonths = "", strWeeks = "", strWeekNos = "", strEveryday ="";
		if(detailCV.get("Dates") != null)
			strDates =  (String)detailCV.get("Dates");
		if(detailCV.get("Months") != null)
			strMonths =  (String)detailCV.get("Months");
		if(detailCV.get("Weeks") != null)
			strWeeks =  (String)detailCV.get("Weeks");
		if(detailCV.get("Weeknos") != null)
			strWeekNos =  (String)detailCV.get("Weeknos");
		if(detailCV.get("Everyday") != null)
			strEveryday =  (String)detailCV.get("Everyday");
		ContentValues cv1 = new ContentValues();
		String[] whereArgs = new String[]{String.valueOf(reminderMasterId)};

		// These clears run before any branch is chosen. The updateReminder* helpers below delete
		// again before inserting, which is harmless.
		deleteReminderDate(context, detailId);
		deleteReminderMonth(context, detailId);
		deleteReminderWeek(context, detailId);
		deleteReminderWeekNum(context, detailId);		
		// Card image and message rows are keyed by the master id, matching the SpecialEventId set
		// at insert time.
		deleteSpecialEventCardImage(context, reminderMasterId);			
		deleteSpecialEventCardMessage(context, reminderMasterId);
		
		ContentValues valSpecialEventCard = (ContentValues) valuesMap.get("SpecialEventCard");
		if(valSpecialEventCard != null)
		{
			valSpecialEventCard.put("SpecialEventId", reminderMasterId);
			mDb.insert("SpecialEventCard", null, valSpecialEventCard);
		}
		
		ArrayList<ContentValues> cvList = (ArrayList<ContentValues>) valuesMap.get("SpecialEventCardMessage");
		if(cvList != null)
		{
			for(int i = 0; i<cvList.size(); i++)
			{
				ContentValues cv = cvList.get(i);
				cv.put("SpecialEventId", reminderMasterId);
				mDb.insert("SpecialEventCardMessage", null, cv);
			}
		}
		
		ContentValues reminderCV = (ContentValues) valuesMap.get("ReminderMaster");
		String photoPath = (String)reminderCV.get("Address");
		mDb.update("ReminderMaster", (ContentValues) valuesMap.get("ReminderMaster"), "ReminderMasterId=?", whereArgs);		
		// Unlike the insert path, ReminderMasterId is not added to these values here, because the
		// where clause already selects the rows.
		mDb.update("Notification", (ContentValues) valuesMap.get("Notification"), "ReminderMasterId=?", whereArgs);
		
		
		if((strDates != null && strDates.trim().length() > 0) &&
				(strMonths != null && strMonths.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			// The untrimmed list is passed here. Each token is trimmed inside the insert helpers,
			// so surrounding spaces on the tokens have no effect.
			updateReminderDate(context, strDates, detailId);
			updateReminderMonth(context, strMonths, detailId);			
		}
		if((strDates != null && strDates.trim().length() > 0) &&
		   (strMonths == null || strMonths.trim().length() == 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			updateReminderDate(context, strDates, detailId);
		}
		if((strMonths != null && strMonths.trim().length() > 0) &&
		   (strDates == null || strDates.trim().length() == 0) &&
		   (strWeeks == null || strWeeks.trim().length() == 0))
		{
			cv1.put("Dates", "All");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			updateReminderMonth(context, strMonths, detailId);
		}
		
		if((strMonths != null && strMonths.trim().length() > 0) &&
		   (strWeeks != null && strWeeks.trim().length() > 0) &&
		   (strWeekNos != null && strWeekNos.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			updateReminderMonth(context, strMonths, detailId);
			updateReminderWeek(context, strWeeks, detailId);
			updateReminderWeekNum(context, strWeekNos, detailId);
		}
		else if((strMonths != null && strMonths.trim().length() > 0) &&
		   	(strWeeks != null && strWeeks.trim().length() > 0) &&
		   	(strWeekNos == null || strWeekNos.trim().length() == 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "All");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			updateReminderMonth(context, strMonths, detailId);
			updateReminderWeek(context, strWeeks, detailId);
		}
		else if((strMonths == null || strMonths.trim().length() == 0) &&
		   	  (strWeeks != null && strWeeks.trim().length() > 0) &&
		   	  (strWeekNos == null || strWeekNos.trim().length() == 0))
		{

			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "All");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			updateReminderWeek(context, strWeeks, detailId);
		}
		else if((strMonths == null || strMonths.trim().length() == 0) &&
		   	  (strWeeks != null && strWeeks.trim().length() > 0) &&
		   	  (strWeekNos != null && strWeekNos.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			updateReminderWeek(context, strWeeks, detailId);
			updateReminderWeekNum(context, strWeekNos, detailId);
			
		}
		else if((strDates == null || strDates.trim().length() == 0) &&
		   	  (strMonths == null || strMonths.trim().length() == 0) &&
		   	  (strWeeks == null || strWeeks.trim().length() == 0) &&
		   	  (strWeekNos == null || strWeekNos.trim().length() == 0) &&
		   	  (strEveryday.length() > 0))
		{
			cv1.put("Dates", "All");
			cv1.put("Weeks", "All");
			cv1.put("Months", "All");
			cv1.put("Weeknos", "All");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
		}		
		
		mDb.close();
	}
	private static void updateReminderDate(Context context, String strDates, long detailId)
	{
		// Delete then insert, so the entry rows end up exactly matching the new list, with no
		// merge.
		deleteReminderDate(context, detailId);
		insertReminderDate(context, strDates, detailId);
	}
	private static void updateReminderMonth(Context context, String strMonths, long detailId)
	{
		deleteReminderMonth(context, detailId);
		insertReminderMonth(context, strMonths, detailId);
	}
	private static void updateReminderWeek(Context context, String strWeeks, long detailId)
	{
		deleteReminderWeek(context, detailId);
		insertReminderWeek(context, strWeeks, detailId);
	}
	private static void updateReminderWeekNum(Context context, String strWeekNums, long detailId)
	{
		deleteReminderWeekNum(context, detailId);
		insertReminderWeekNum(context, strWeekNums, detailId);
	}
	public static void updateReminderImage(Context context, String strPhotoPath, String reminderMasterId)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ReminderPhoto", strPhotoPath);
		// Setting a new photo path also marks it as synced.
		cv.put("photosynced", 1);
		mDb.update("ReminderMaster", cv, "ReminderMasterId = ?",new String[]{String.valueOf(reminderMasterId)});
		mDb.close();
	}
}
