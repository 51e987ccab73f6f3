package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Static helpers over MyClassDb. Each method builds its own MyClassDb from the Context it is given
 * and opens a writable database. Some methods close it when done and others leave it open.
 */
public class MyClassDBHelper {

	//Contacts Class

	public static long insertEmail(String email,Context context)
	{
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sqLiteDatabase=db.getWritableDatabase();
		// This returns the new row id, -1 if SQLiteDatabase.insert fails, or 0 if an exception is
		// caught before the return.
		long newRowId = 0;
		try {
			ContentValues query=new ContentValues();
			query.put("EmailId", email);
			newRowId = sqLiteDatabase.insert("ReminderShareContacts", null, query);
			return newRowId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newRowId;
	}

	//ClassConnectReminder

	public static long insertClassConnectReminder(Context con ,HashMap hashmap,ArrayList<String> shareArlMail,String codaFromServer)
	{
		String ReminderMasterTable="ReminderMaster",ReminderDetailTable="ReminderDetail",NotificationTable="Notification";
		long reminderMasterId=0, reminderDetailId = 0;
		MyClassDb db =new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase=db.getWritableDatabase();

		//Reminder master
		ContentValues reminderMasterQuery = (ContentValues) hashmap.get(ReminderMasterTable);
		// The master row goes in first because its row id becomes the ReminderMasterId or
		// SpecialEventId of every notification, share, card and detail row below.
		// SQLiteDatabase.insert returns -1 on failure, and that -1 is then used as the key and
		// returned.
		reminderMasterId = sqLiteDatabase.insert(ReminderMasterTable, null, reminderMasterQuery);

		//reminder detail
		ContentValues reminderDetailQuery = (ContentValues) hashmap.get(ReminderDetailTable);

		//notification
		ContentValues notificationQuery = (ContentValues) hashmap.get(NotificationTable);
		// This writes the master id into the caller's own notification ContentValues before the
		// insert, so that object still carries the key afterwards.
		notificationQuery.put("ReminderMasterId", reminderMasterId);
		insertNotification(con, notificationQuery);

		//share reminder email entry
		if( shareArlMail!=null && shareArlMail.size() > 0){
			insertShareEmailIds(shareArlMail, String.valueOf(reminderMasterId),con);
		}

		//share reminder for codafromserver, entries are "email=message" separated by ':'
		if( codaFromServer!=null && codaFromServer.length() > 0){
			StringTokenizer  st=new StringTokenizer(codaFromServer,":");
    		while(st.hasMoreTokens()){
    			String strCodaEntry=st.nextToken();
    			String email=strCodaEntry.substring(0,strCodaEntry.indexOf("="));
    	        String message=strCodaEntry.substring(strCodaEntry.indexOf("=")+1);
    	        insertShareEmail(email, message, String.valueOf(reminderMasterId), con);
    		}
		}

		//special Event card detail
		ContentValues specialEventCardQuery = (ContentValues) hashmap.get("SpecialEventCard");
		// The card and its messages are optional. With no "SpecialEventCard" or
		// "SpecialEventCardMessage" entry, nothing is written for them.
		if(specialEventCardQuery!=null){
			specialEventCardQuery.put("SpecialEventId",reminderMasterId);
			sqLiteDatabase.insert("SpecialEventCard",null,specialEventCardQuery);
		}

		ArrayList specialEventCardMessage = (ArrayList) hashmap.get("SpecialEventCardMessage");
		if(specialEventCardMessage!=null){
			for(int i=0;i<specialEventCardMessage.size();i++){
				ContentValues specialEventCardMessageQuery = (ContentValues) specialEventCardMessage.get(i);
				specialEventCardMessageQuery.put("SpecialEventId",reminderMasterId);
				sqLiteDatabase.insert("SpecialEventCardMessage",null,specialEventCardMessageQuery);
			}
		}

		// The "" defaults keep the trim and length checks below, and everyday.length(), from
		// meeting null when a key is absent. A value that is present must be a String, or the cast
		// throws. reminderDetailQuery is read with no null check, so hashmap must hold
		// "ReminderDetail".
		String dateSelected = "",MonthsSelected = "",weekSelected = "",weeknosSelected = "",everyday = "";

		if (reminderDetailQuery.get("Dates") != null) {
			dateSelected = (String) reminderDetailQuery.get("Dates");
		}

		if(reminderDetailQuery.get("Months") != null){
			MonthsSelected = (String) reminderDetailQuery.get("Months");
		}

		if(reminderDetailQuery.get("Weeks") != null){
			weekSelected =  (String)reminderDetailQuery.get("Weeks");
		}

		if(reminderDetailQuery.get("Weeknos") != null){
			weeknosSelected =  (String)reminderDetailQuery.get("Weeknos");
		}

		if(reminderDetailQuery.get("Everyday") != null){
			everyday =  (String)reminderDetailQuery.get("Everyday");
		}

		// One ContentValues is reused by every block below. The first three checks and the week
		// chain are separate ifs, so input that matches more than one block inserts one
		// ReminderDetail row per matching block. For example, dates, months, weeks and weeknos all
		// set matches the first block and the week chain. reminderDetailId keeps only the last id.
		ContentValues reminderDetailQuer=new ContentValues();

		//Multiple important day on Multiple month
		if(dateSelected!=null && dateSelected.trim().length()>0 && MonthsSelected!=null && MonthsSelected.trim().length()>0) {
			// In a detail row, "" marks a dimension whose values are stored in its entry table.
			// "All" marks a dimension with no entry rows, meaning every date, month, week or week
			// number.
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder date
			insertReminderDate(con, dateSelected.trim(), reminderDetailId);
			//Reminder month
			insertReminderMonth(con, MonthsSelected.trim(), reminderDetailId);
		}
		//Multiple important day on ALl month
		if(dateSelected!=null && dateSelected.trim().length()>0 && (MonthsSelected==null || MonthsSelected.trim().length()==0)) {
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","All");
			reminderDetailQuer.put("Weeknos", "");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder date
			insertReminderDate(con, dateSelected.trim(), reminderDetailId);

		}
		//All important day on Multiple month
		if(MonthsSelected!=null && MonthsSelected.trim().length()>0 && (dateSelected==null || dateSelected.trim().length()==0)&& (weekSelected==null || weekSelected.trim().length()==0)) {
			// Months alone also needs weeks to be empty, because months together with weeks is
			// handled by the week chain below.
			reminderDetailQuer.put("Dates","All");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder month
			insertReminderMonth(con, MonthsSelected.trim(), reminderDetailId);
		}
		//Multiple important week and  Multiple month and  Multiple weekNum
		if(MonthsSelected!=null && MonthsSelected.trim().length()>0 && weekSelected!=null && weekSelected.trim().length()>0 && weeknosSelected!=null && weeknosSelected.trim().length()>0){
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder month
			insertReminderMonth(con, MonthsSelected.trim(), reminderDetailId);
			//Reminder week
			insertReminderWeek(con, weekSelected.trim(), reminderDetailId);
			//Reminder weekNum
			insertReminderWeekNum(con, weeknosSelected.trim(), reminderDetailId);
		}
		//Multiple important week and Multiple month and All weekNum
		else if(MonthsSelected!=null && MonthsSelected.trim().length()>0 && weekSelected!=null && weekSelected.trim().length()>0 && (weeknosSelected==null || weeknosSelected.trim().length()==0)){
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "All");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder month
			insertReminderMonth(con, MonthsSelected.trim(), reminderDetailId);
			//Reminder week
			insertReminderWeek(con, weekSelected.trim(), reminderDetailId);
		}
		//Multiple important week and  All month and All weekNum
		else if((MonthsSelected==null || MonthsSelected.trim().length()==0) && weekSelected!=null && weekSelected.trim().length()>0 && (weeknosSelected==null || weeknosSelected.trim().length()==0)){
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","All");
			reminderDetailQuer.put("Weeknos", "All");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder week
			insertReminderWeek(con, weekSelected.trim(), reminderDetailId);
		}
		//Multiple important week and All month and Multiple weekNum
		else if((MonthsSelected==null || MonthsSelected.trim().length()==0) && weekSelected!=null && weekSelected.trim().length()>0 && weeknosSelected!=null && weeknosSelected.trim().length()>0){
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","All");
			reminderDetailQuer.put("Weeknos", "");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			reminderDetailId = sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
			//Reminder week
			insertReminderWeek(con, weekSelected.trim(), reminderDetailId);
			//Reminder weekNum
			insertReminderWeekNum(con, weeknosSelected.trim(), reminderDetailId);
		}
		//All important day, week, month and weekNum
		else if((MonthsSelected==null || MonthsSelected.trim().length()==0) && (weekSelected==null || weekSelected.trim().length()==0) && (dateSelected==null || dateSelected.trim().length()==0) && (weeknosSelected==null || weeknosSelected.trim().length()==0) && everyday.length()>0){
			// The everyday case needs every other field empty and a non-empty Everyday value. Its
			// insert id is not kept and no entry rows follow. If no block matches at all, no
			// ReminderDetail row is written.
			reminderDetailQuer.put("Dates","All");
			reminderDetailQuer.put("Weeks","All");
			reminderDetailQuer.put("Months","All");
			reminderDetailQuer.put("Weeknos", "All");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
		}

		//close database
		sqLiteDatabase.close();

		// Only the master id is returned, not the detail ids.
		return reminderMasterId;
	}

	//update Reminder master coloumn in ClassConnectReminder
	public static void updateClassConnectReminder(Context context,HashMap hashmap,long reminderId,long reminderDetailId){
		// This follows the same branching as insertClassConnectReminder but works on an existing
		// reminder. reminderId keys the master, notification and card rows, and reminderDetailId
		// keys the detail row and its entry rows. hashmap must hold "ReminderDetail" and
		// "ReminderMaster", or a NullPointerException follows.
		MyClassDb db=new MyClassDb(context);
		SQLiteDatabase sqLiteDatabase =db.getWritableDatabase();
		String dateSelected = "",MonthsSelected = "",weekSelected = "",weeknosSelected = "",everyday = "";

		//Reminder detail query
		ContentValues rdQuery=(ContentValues)hashmap.get("ReminderDetail");

		//notification query
		ContentValues nQuery=(ContentValues)hashmap.get("Notification");

		if (rdQuery.get("Dates") != null) {
			dateSelected = (String) rdQuery.get("Dates");
		}

		if(rdQuery.get("Months") != null){
			MonthsSelected = (String) rdQuery.get("Months");
		}

		if(rdQuery.get("Weeks") != null){
			weekSelected = (String) rdQuery.get("Weeks");
		}

		if(rdQuery.get("Weeknos") != null){
			weeknosSelected =  (String)rdQuery.get("Weeknos");
		}

		if(rdQuery.get("Everyday") != null){
			everyday =  (String)rdQuery.get("Everyday");
		}

		ContentValues reminderDetailQuer = new ContentValues();

		String reminderIdWhere = "ReminderMasterId=?";

		String[] ReminderArgs = { String.valueOf(reminderId) };

		// All entry rows for this detail id are cleared first, whichever block matches below. This
		// way a dimension dropped by the edit leaves no date, month, week or week number rows
		// behind. The update helpers below delete again before they insert.
		deleteReminderDate(context,reminderDetailId);
		deleteReminderMonth(context,reminderDetailId);
		deleteReminderWeek(context,reminderDetailId);
		deleteReminderWeekNum(context,reminderDetailId);

		// Clearing runs before the card and message inserts below, which add new rows keyed by
		// reminderId.
		deleteSpecialEventCardImage(context,reminderId);
		deleteSpecialEventCardMessage(context,reminderId);

		ContentValues specialEventCardQuery = (ContentValues) hashmap.get("SpecialEventCard");
		if(specialEventCardQuery!=null){
			specialEventCardQuery.put("SpecialEventId",reminderId);
			sqLiteDatabase.insert("SpecialEventCard",null,specialEventCardQuery);
		}

		ArrayList specialEventCardMessage = (ArrayList) hashmap.get("SpecialEventCardMessage");
		if(specialEventCardMessage!=null){
			for(int i=0;i<specialEventCardMessage.size();i++){
				ContentValues specialEventCardMessageQuery = (ContentValues) specialEventCardMessage.get(i);
				specialEventCardMessageQuery.put("SpecialEventId",reminderId);
				sqLiteDatabase.insert("SpecialEventCardMessage",null,specialEventCardMessageQuery);
			}
		}

		//update reminder master query
		ContentValues rmQuery=(ContentValues)hashmap.get("ReminderMaster");
		String address=(String)rmQuery.get("Address");

		//update reminder master detaills
		sqLiteDatabase.update("ReminderMaster",
				(ContentValues)hashmap.get("ReminderMaster"),
				reminderIdWhere, ReminderArgs);

		//update notification details
		sqLiteDatabase.update("Notification",
				(ContentValues)hashmap.get("Notification"),
				reminderIdWhere, ReminderArgs);


		//Multiple important day on Multiple month
		if(dateSelected!=null && dateSelected.trim().length()>0 && MonthsSelected!=null && MonthsSelected.trim().length()>0) {
			// The existing detail row is updated in place by reminderDetailId rather than inserted
			// again, so the id the caller holds stays valid.
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail", reminderDetailQuer, "ReminderDetailId=?", new String[]{String.valueOf(reminderDetailId)});

			//Reminder date
			updateReminderDate(context, dateSelected, reminderDetailId);
			//Reminder month
			updateReminderMonth(context, MonthsSelected, reminderDetailId);
		}
		//Multiple important day on ALl month
		if(dateSelected!=null && dateSelected.trim().length()>0 && (MonthsSelected==null || MonthsSelected.trim().length()==0)) {
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months", "All");
			reminderDetailQuer.put("Weeknos", "");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail", reminderDetailQuer, "ReminderDetailId=?", new String[]{String.valueOf(reminderDetailId)});
			//Reminder date
			updateReminderDate(context, dateSelected, reminderDetailId);
		}
		//All important day on Multiple month
		if(MonthsSelected!=null && MonthsSelected.trim().length()>0 && (dateSelected==null || dateSelected.trim().length()==0)&& (weekSelected==null || weekSelected.trim().length()==0)) {
			reminderDetailQuer.put("Dates", "All");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos","");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail", reminderDetailQuer, "ReminderDetailId=?", new String[]{String.valueOf(reminderDetailId)});
			//Reminder month
			updateReminderMonth(context, MonthsSelected, reminderDetailId);
		}
		//Multiple important week and  Multiple month and  Multiple weekNum
		if(MonthsSelected!=null && MonthsSelected.trim().length()>0 && weekSelected!=null && weekSelected.trim().length()>0 && weeknosSelected!=null && weeknosSelected.trim().length()>0){
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail",reminderDetailQuer,"ReminderDetailId=?",new String[]{String.valueOf(reminderDetailId)});
			//Reminder month
			updateReminderMonth(context, MonthsSelected, reminderDetailId);
			//Reminder week
			updateReminderWeek(context, weekSelected, reminderDetailId);
			//Reminder weekNum
			updateReminderWeekNum(context, weeknosSelected, reminderDetailId);
		}
		//Multiple important week and Multiple month and All weekNum
		else if(MonthsSelected!=null && MonthsSelected.trim().length()>0 && weekSelected!=null && weekSelected.trim().length()>0 && (weeknosSelected==null || weeknosSelected.trim().length()==0)){
			reminderDetailQuer.put("Dates","");
			reminderDetailQuer.put("Weeks","");
			reminderDetailQuer.put("Months","");
			reminderDetailQuer.put("Weeknos", "All");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail",reminderDetailQuer,"ReminderDetailId=?",new String[]{String.valueOf(reminderDetailId)});
			//Reminder month
			updateReminderMonth(context, MonthsSelected, reminderDetailId);
			//Reminder week
			updateReminderWeek(context, weekSelected, reminderDetailId);
		}
		//Multiple important week and  All month and Multiple weekNum
		else if((MonthsSelected==null || MonthsSelected.trim().length()==0) && weekSelected!=null && weekSelected.trim().length()>0 && weeknosSelected!=null && weeknosSelected.trim().length()>0){
			reminderDetailQuer.put("Dates", "");
			reminderDetailQuer.put("Weeks", "");
			reminderDetailQuer.put("Months", "All");
			reminderDetailQuer.put("Weeknos", "");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail", reminderDetailQuer, "ReminderDetailId=?", new String[]{String.valueOf(reminderDetailId)});
			//Reminder week
			updateReminderWeek(context, weekSelected, reminderDetailId);
			//Reminder weekNum
			updateReminderWeekNum(context, weeknosSelected, reminderDetailId);
		}
		//Multiple important week and All month and All weekNum
		else if((MonthsSelected==null || MonthsSelected.trim().length()==0) && weekSelected!=null && weekSelected.trim().length()>0 && (weeknosSelected==null || weeknosSelected.trim().length()==0)){
			reminderDetailQuer.put("Dates", "");
			reminderDetailQuer.put("Weeks", "");
			reminderDetailQuer.put("Months", "All");
			reminderDetailQuer.put("Weeknos", "All");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail", reminderDetailQuer, "ReminderDetailId=?", new String[]{String.valueOf(reminderDetailId)});
			//Reminder week
			updateReminderWeek(context, weekSelected, reminderDetailId);
		}
		//All important week and All month and All weekNum
		else if((MonthsSelected==null || MonthsSelected.trim().length()==0) && (weekSelected==null || weekSelected.trim().length()==0) && (dateSelected==null || dateSelected.trim().length()==0) && (weeknosSelected==null || weeknosSelected.trim().length()==0) && everyday.length()>0){
			reminderDetailQuer.put("Dates","All");
			reminderDetailQuer.put("Weeks","All");
			reminderDetailQuer.put("Months","All");
			reminderDetailQuer.put("Weeknos", "All");
			//Reminder detail update
			sqLiteDatabase.update("ReminderDetail",reminderDetailQuer,"ReminderDetailId=?",new String[]{String.valueOf(reminderDetailId)});
		}

		//close DataBase
		sqLiteDatabase.close();
	}

	//insert User
	public static long insertUser(String userName, String primaryEmail, Context con) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		// As in insertEmail, the result is the row id, -1 on a failed insert, or 0 when an
		// exception is caught.
		long newRowId = 0;
		try {
			ContentValues query = new ContentValues();
			query.put("EmailId", primaryEmail);
			query.put("Name",userName);
			newRowId = sqLiteDatabase.insert("User", null, query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newRowId;
	}

	//INSERT SHARED REMINDER MAIL

	public static void insertShareEmailIds(ArrayList<String> ids, String remId, Context con) {

		// Every listed address gets this fixed message. An exception on one address stops the
		// loop, so earlier rows stay and later ones are never written.
		String message = "Invitation Pending";

		try {
			for (int i = 0; i < ids.size(); i++) {
				insertShareEmail(ids.get(i),message,remId, con);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void insertShareEmail(String email,String message,String remId, Context con) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		ContentValues query = new ContentValues();
		// remId arrives as a string and is stored as given in ReminderMasterId.
		query.put("ReminderMasterId", remId);
		String mailFin = email;
		query.put("EmailId", mailFin);
		query.put("Message", message);
		sqLiteDatabase.insert("ReminderShare", null, query);
	}

	//INSERT NOTIFICATION

	public static void insertNotification(Context con, ContentValues notification) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		sqLiteDatabase.insert("Notification", null, notification);

		sqLiteDatabase.close();
	}

	//INSERT DATE EVERY MONTH

	private static void insertReminderDate(Context con, String dateSelected, long rdId) {
		StringTokenizer stDate = new StringTokenizer(dateSelected, ",");
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();

		while (stDate.hasMoreTokens()) {
			ContentValues queryDateEntry = new ContentValues();
			String mrk = stDate.nextToken().trim();
			queryDateEntry.put("ReminderDetailId", rdId);
			// Each comma-separated token must be an integer, or parseInt throws
			// NumberFormatException. For example, "1, 15,30" inserts the dates 1, 15 and 30.
			// StringTokenizer skips the empty token in ",,", but "1, ,2" yields a blank token that
			// trims to "" and throws.
			queryDateEntry.put("Date", Integer.parseInt(mrk.trim()));
			sqLiteDatabase.insert("ReminderDateEntry", null, queryDateEntry);
		}
	}

	//INSERT REMINDER WEEK

	private static void insertReminderWeek(Context con, String weekSelected, long rdId) {
		StringTokenizer stWeek = new StringTokenizer(weekSelected, ",");
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();

		while (stWeek.hasMoreTokens()) {
			ContentValues queryWeekEntry = new ContentValues();
			String mrk = stWeek.nextToken().trim();
			queryWeekEntry.put("ReminderDetailId", rdId);
			queryWeekEntry.put("Week", mrk);
			sqLiteDatabase.insert("ReminderWeekEntry", null, queryWeekEntry);
		}
	}

	//Insert REMINDER EVERY MONTH

	private static void insertReminderMonth(Context con, String montSelected, long rdId) {
		StringTokenizer stMonth = new StringTokenizer(montSelected, ",");
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		while (stMonth.hasMoreTokens()) {
			ContentValues query = new ContentValues();
			String mrk = stMonth.nextToken().trim();
			query.put("ReminderDetailId", rdId);
			query.put("Month", mrk.trim());
			sqLiteDatabase.insert("ReminderMonthEntry", null, query);
		}
	}

	//Insert REMINDER WEEK NUMBERS

	private static void insertReminderWeekNum(Context con, String weeknoSelected, long rdId) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		StringTokenizer stWeekno = new StringTokenizer(weeknoSelected, ",");
		while (stWeekno.hasMoreTokens()) {
			ContentValues queryWeeknoEntry = new ContentValues();
			String mrk = stWeekno.nextToken().trim();
			queryWeeknoEntry.put("ReminderDetailId", rdId);
			// Week numbers follow the same rule as dates: every token must parse as an integer.
			// Months and weeks are stored as trimmed text with no parsing.
			queryWeeknoEntry.put("WeekNum", Integer.parseInt(mrk));
			sqLiteDatabase.insert("ReminderWeekNumEntry", null, queryWeeknoEntry);
		}
	}

	//UPDATE COLOR CATEGORY

	public static void updateCategoryColor(int _id, int color, Context con) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		try {
			ContentValues categoryQuery = new ContentValues();
			categoryQuery.put("CategoryColor", color);
			// This table is "category", keyed by _id. An _id with no row updates nothing and
			// raises no error.
			sqLiteDatabase.update("category", categoryQuery, "_id=?", new String[]{String.valueOf(_id)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Update CATEGORY COLUMN

	public static void updateCategory(int _id, String category, Context con) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		try {
			ContentValues categoryQuery = new ContentValues();
			categoryQuery.put("Category", category);
			sqLiteDatabase.update("category", categoryQuery, "_id=?", new String[]{String.valueOf(_id)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//UPDATE NOTIFICATION COLUMN

	public static void updateNotification(Context con, ContentValues notification, String rMId) {

		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId=?";
		String[] whereArgs = { String.valueOf(rMId) };
		sqLiteDatabase.update("Notification", notification, where, whereArgs);
	}

	//UPDATE DATE EVERY MONTH REMINDER

	private static void updateReminderDate(Context con, String dateSelected, long rdId) {

		// The old date rows are removed before the new list is inserted, so the stored dates
		// always match dateSelected. An empty dateSelected leaves none.
		deleteReminderDate(con, rdId);
		insertReminderDate(con, dateSelected, rdId);

	}

	//UPDATE REMINDER WEEK

	private static void updateReminderWeek(Context con, String weekSelected, long rdId) {
		deleteReminderWeek(con, rdId);
		insertReminderWeek(con, weekSelected, rdId);

	}

	//UPDATE REMINDER MONTH

	private static void updateReminderMonth(Context con, String montSelected, long rdId) {
		deleteReminderMonth(con, rdId);
		insertReminderMonth(con, montSelected, rdId);

	}

	//UPDATE REMINDER WEEKNUM

	private static void updateReminderWeekNum(Context con, String weeknoSelected, long rdId) {

		deleteReminderWeekNum(con, rdId);
		insertReminderWeekNum(con, weeknoSelected, rdId);

	}

	//UPDATE REMINDER MASTER SHARE MESSAGE

	public static void updateShareReminderMessageMaster(Context con, String remId, String message) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId = ?";
		String[] whereArgs = { remId };
		ContentValues query = new ContentValues();
		query.put("ReminderShareMessage", message);
		sqLiteDatabase.update("ReminderMaster", query, where, whereArgs);

		sqLiteDatabase.close();
	}

	//UPDATE SHARE REMINDER INVITE REMINDER

	public static void updateInviteReminder(Context con, String remId, String fromEmail, int valCode) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId = ?";
		String[] whereArgs = { remId };
		ContentValues query = new ContentValues();
		query.put("ReminderSharedAccept", valCode);
		query.put("ReminderShareMessage", fromEmail);
		sqLiteDatabase.update("ReminderMaster", query, where, whereArgs);

		sqLiteDatabase.close();
	}

	// UPDATE REMINDER
	public static void updateShareReminder(Context con, String remId, String email, String message) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		// Both the reminder and the email must match, so only that one recipient's share row
		// changes. The email must equal the stored EmailId exactly.
		String where = "ReminderMasterId = ? AND EmailId = ?";
		String[] whereArgs = { remId, email };
		ContentValues query = new ContentValues();
		query.put("Message", message);
		sqLiteDatabase.update("ReminderShare", query, where, whereArgs);

		sqLiteDatabase.close();
	}

	//UPDATE REMINDER_ALARM_STATUS

	public static void updateReminderStatus(Context con, String rMid, int checkVal) {

		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		ContentValues query = new ContentValues();
		query.put("ReminderStatus", checkVal);
		sqLiteDatabase.update("ReminderMaster", query,"ReminderMasterId=?", new String[]{String.valueOf(rMid)});
	}

	//UPDATE REMINDER MASTER COLUMN PHOTO

	public static void updateReminderImage(Context con, String photo, String remId) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId = ?";
		String[] whereArgs = { String.valueOf(remId) };
		ContentValues query = new ContentValues();
		query.put("ReminderPhoto", photo);
		// Saving a photo path sets photosynced to 1 in the same update.
		query.put("photosynced",1);
		sqLiteDatabase.update("ReminderMaster", query, where, whereArgs);

		sqLiteDatabase.close();
	}

	//UPDATE SPECIAL EVENT
	public static void updateSpecialEventCard(HashMap hashmap,Context context,long specialEventId) {
		// This method only inserts new card and message rows and never changes existing ones. Both
		// "SpecialEventCard" and "SpecialEventCardMessage" must be in hashmap, or a
		// NullPointerException follows. specialEventId is also written into the caller's
		// ContentValues.
		MyClassDb db=new MyClassDb(context);
		SQLiteDatabase sqLiteDatabase =db.getWritableDatabase();

		//special Event card detail
		ContentValues sec = (ContentValues) hashmap.get("SpecialEventCard");
		sec.put("SpecialEventId", specialEventId);
		sqLiteDatabase.insert("SpecialEventCard", null, sec);

		ArrayList arrSec = (ArrayList) hashmap.get("SpecialEventCardMessage");
		for (int i = 0; i < arrSec.size(); i++) {
			ContentValues secm = (ContentValues) arrSec.get(i);
			secm.put("SpecialEventId", specialEventId);
			sqLiteDatabase.insert("SpecialEventCardMessage", null, secm);
		}
	}


	//UPDATE SPECIAL EVENT CARD IMAGE

	public static void updateSpecialEventCardImage(Context con,
												   String cardImageUri, String cardCapUri, String seId) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "SpecialEventId = ?";
		String[] whereArgs = { String.valueOf(seId) };
		ContentValues query = new ContentValues();
		query.put("cardimageuri", cardImageUri);
		// As with the reminder photo, the card image path and cardimagesynced = 1 are written
		// together in one update.
		query.put("cardimagesynced", 1);
		query.put("carduri", cardCapUri);
		sqLiteDatabase.update("SpecialEventCard", query, where, whereArgs);

		sqLiteDatabase.close();
	}

}
