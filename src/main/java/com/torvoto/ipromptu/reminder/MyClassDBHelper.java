/*
 * Stores and queries reminders, their repeat entries, shares, notifications, categories,
 * special-event cards and the user in SQLite through MyClassDb, with every member static. A
 * reminder is one ReminderMaster row plus ReminderDetail rows whose Dates, Months, Weeks and
 * Weeknos fields hold "All", meaning every value, or "", meaning the values sit in the
 * ReminderDateEntry, ReminderMonthEntry, ReminderWeekEntry or ReminderWeekNumEntry rows keyed by
 * the detail id. insertClassConnectReminder and updateClassConnectReminder write that layout, and
 * each getRemindersFor... query reads one combination of it. The month calendar builders run those
 * queries in turn, place each row on its day or days and keep it only after getValidReminders
 * checks its share state, set date and end date.
 */
package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Holds no instance state: every member is static. Each call reaches SQLite either through a
 * MyClassDb built from the Context it is given or through a SQLiteDatabase that a calendar builder
 * passes down, so one builder run shares one connection across its queries.
 */
public class MyClassDBHelper {

    /**
     * Keys 0 to 11 follow the zero-based numbering of java.util.Calendar.MONTH, so a value from
     * calendar.get(Calendar.MONTH) can be used directly as a key; for example key 2 gives March.
     * The map is filled once, by the static block below, when the class is loaded.
     */
    static HashMap<Integer, String> months = new HashMap<Integer, String>();

    static {
        months.put(0, "January");
        months.put(1, "February");
        months.put(2, "March");
        months.put(3, "April");
        months.put(4, "May");
        months.put(5, "June");
        months.put(6, "July");
        months.put(7, "August");
        months.put(8, "September");
        months.put(9, "October");
        months.put(10, "November");
        months.put(11, "December");
    }

    /**
     * Appends one ReminderInfo per row of c, in cursor order, and then closes c, so the caller
     * must not use the cursor afterwards. A null cursor is skipped without error and an empty one
     * is only closed. Columns are looked up by name on every row, and getColumnIndex returns -1
     * for a name the query did not select, so the cursor must carry every name read below,
     * including photoS3uri, photosynced and ReminderCard. The rule queries that getTodaysReminders
     * passes in select all of them.
     */
    private static void addReminderInfo(Cursor c, ArrayList<ReminderInfo> reminderArr) {
        if (c != null) {
            if (c.getCount() > 0) {

                ReminderInfo reminderInfo;
                // Moving to the first row before looping means each row is visited once, wherever
                // the caller left the cursor position.
                c.moveToFirst();
                while (!(c.isAfterLast())) {
                    reminderInfo = new ReminderInfo();
                    reminderInfo.setReminderTxt(c.getString(c.getColumnIndex("ReminderTxt")));
                    reminderInfo.setShare(c.getInt(c.getColumnIndex("ReminderShare")));
                    reminderInfo.setSharedBy(c.getString(c.getColumnIndex("ReminderSharedBy")));
                    reminderInfo.setStatus(c.getInt(c.getColumnIndex("ReminderStatus")));
                    reminderInfo.setReminderShareAccept(c.getInt(c.getColumnIndex("ReminderSharedAccept")));
                    reminderInfo.setStatusMessage(c.getString(c.getColumnIndex("ReminderShareMessage")));
                    reminderInfo.setReminderTime(c.getString(c.getColumnIndex("ReminderTime")));
                    reminderInfo.setReminderValue(c.getString(c.getColumnIndex("Alarmscrval")));
                    reminderInfo.setReminderShareId(c.getString(c.getColumnIndex("ReminderShareId")));
                    reminderInfo.setReminderId(c.getInt(c.getColumnIndex("ReminderMasterId")));
                    reminderInfo.setReminderDetailId(c.getString(c.getColumnIndex("ReminderDetailId")));
                    reminderInfo.setReminderFormat(c.getString(c.getColumnIndex("ReminderFormat")));
                    reminderInfo.setReminderAudio(c.getString(c.getColumnIndex("ReminderAudio")));
                    reminderInfo.setReminderPhoto(c.getString(c.getColumnIndex("ReminderPhoto")));
                    reminderInfo.setAddress(c.getString(c.getColumnIndex("Address")));
                    reminderInfo.setLatitude(c.getDouble(c.getColumnIndex("ReminderLatitude")));
                    reminderInfo.setLongitude(c.getDouble(c.getColumnIndex("ReminderLongitude")));


                    // End day, month and year are copied as the text the columns hold; an empty or
                    // null end year is what the validity filters treat as a reminder with no end
                    // date.
                    reminderInfo.setReminderEndDate(c.getString(c.getColumnIndex("ReminderEndDate")));
                    reminderInfo.setReminderEndMonth(c.getString(c.getColumnIndex("ReminderEndMonth")));
                    reminderInfo.setReminderEndYear(c.getString(c.getColumnIndex("ReminderEndYear")));

                    // The set date parts mark the start of the reminder; getValidReminders joins
                    // them as year-month-day and rejects any calendar day before them.
                    reminderInfo.setReminderSetDate(c.getString(c.getColumnIndex("ReminderSetDate")));
                    reminderInfo.setReminderSetMonth(c.getString(c.getColumnIndex("ReminderSetMonth")));
                    reminderInfo.setReminderSetYear(c.getString(c.getColumnIndex("ReminderSetYear")));

                    reminderInfo.setAwsImageUri(c.getString( c.getColumnIndex("photoS3uri")));
                    reminderInfo.setSynced(c.getInt(c.getColumnIndex("photosynced")));

                    reminderInfo.setCreateCard(c.getInt(c.getColumnIndex("ReminderCard")));
                    reminderInfo.setCardUri(c.getString(c.getColumnIndex("carduri")));
                    reminderArr.add(reminderInfo);
                    c.moveToNext();
                }
            }
            // Closing sits after the loop but outside the count check, so an empty cursor is
            // released as well as a full one.
            c.close();
        }
    }

    /**
     * Walks the special-event cursor from its first row until isAfterLast, building a
     * SpecialEventInfo with title, category and id for each row and filling its card path from the
     * SpecialEventCard table. A null or empty cursor leaves everything untouched.
     */
    private static void addSpecialEvent(Cursor specialEventCursor, ArrayList<ReminderInfo> reminderArr, Context context) {
        if(specialEventCursor!=null){
            if(specialEventCursor.getCount()>0){
                SpecialEventInfo specialEventInfo;
                specialEventCursor.moveToFirst();
                while(!(specialEventCursor.isAfterLast())){
                    specialEventInfo = new SpecialEventInfo();
                    specialEventInfo.setTitle(specialEventCursor.getString(specialEventCursor.getColumnIndex("eventtitle")));
                    specialEventInfo.setCategory(specialEventCursor.getString(specialEventCursor.getColumnIndex("Category")));
                    long specialEventId =specialEventCursor.getLong(specialEventCursor.getColumnIndex("SpecialEventId"));
                    specialEventInfo.setSpecialEventId(specialEventId);
                    // Every row costs a separate query through getSpecialEventCardInfo, which
                    // opens its own readable database. When several card rows share the id, only
                    // the carduri of the first one is used.
                    Cursor cardCursor = getSpecialEventCardInfo(context, String.valueOf(specialEventId));
                    if(cardCursor!=null) {
                        if(cardCursor.getCount()>0) {
                            cardCursor.moveToFirst();
                            specialEventInfo.setCardPath(cardCursor.getString(cardCursor.getColumnIndex("carduri")));
                        }
                    }

                    specialEventCursor.moveToNext();
                }
            }
        }
    }

    /**
     * Returns true when at least one category row has exactly catName as its Category. A null
     * cursor or zero rows give false. The name is bound as a query argument, so quotes or other
     * SQL characters in it are matched as plain text. Both the cursor and the database are closed
     * before returning.
     */
    public static boolean categoryExists(Context context,String catName){
        boolean catStatus=true;
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(context);
        mydb =classDb.getReadableDatabase();
        String query="select _id from category where Category = ?";
        Cursor c=mydb.rawQuery(query,new String[]{catName});
        if(c!=null){
            if(c.getCount()>0){
                c.moveToFirst();
                if(c.isAfterLast()){
                    catStatus=false;
                }
            }else{
                catStatus=false;
            }
        }else{
            catStatus=false;
        }
        if(c!=null){
            c.close();
        }
        mydb.close();
        return catStatus;
    }
    /**
     * Same question with the arguments in the other order, decided only by whether the query
     * returns any row: one or more rows give true, while a null cursor or no rows give false.
     */
    public static boolean categoryExists(String name,Context context){
        boolean catStatus=true;
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(context);
        mydb =classDb.getReadableDatabase();
        String query="select _id from category where Category=?";
        Cursor c=mydb.rawQuery(query,new String[]{name});
        if(c!=null){
            if(c.getCount()>0){
                catStatus=true;
            }else{
                catStatus=false;
            }
        }else{
            catStatus=false;
        }
        return catStatus;
    }
    /**
     * Builds one ReminderItem from the row c currently points at, without moving the cursor, so
     * callers position it first and advance it themselves. Every column read below must be in the
     * cursor's select list. The calendar queries whose rows reach here through getValidReminders
     * select them all, but getReminder does not select the set-date columns and would not fit
     * here.
     */
    private static ClassCalendar.ReminderItem createReminderItem(Cursor c){
        ClassCalendar.ReminderItem rItem=new ClassCalendar.ReminderItem();
        String reminderText=c.getString(c.getColumnIndex("ReminderTxt"));
        rItem.setReminderTxt(reminderText);
        rItem.setReminderId(c.getString(c.getColumnIndex("ReminderMasterId")));
        rItem.setReminderTime(c.getString(c.getColumnIndex("ReminderTime")));
        rItem.setReminderVal(c.getString(c.getColumnIndex("Alarmscrval")));
        rItem.setReminderDetailId(c.getString(c.getColumnIndex("ReminderDetailId")));
        rItem.setReminderFormat(c.getString(c.getColumnIndex("ReminderFormat")));
        rItem.setReminderAudio(c.getString(c.getColumnIndex("ReminderAudio")));
        rItem.setReminderPhoto(c.getString(c.getColumnIndex("ReminderPhoto")));
        rItem.setReminderEndDate(c.getString(c.getColumnIndex("ReminderEndDate")));
        rItem.setReminderEndMonth(c.getString(c.getColumnIndex("ReminderEndMonth")));
        rItem.setReminderEndYear(c.getString(c.getColumnIndex("ReminderEndYear")));
        rItem.setReminderSetDate(c.getString(c.getColumnIndex("ReminderSetDate")));
        rItem.setReminderSetMonth(c.getString(c.getColumnIndex("ReminderSetMonth")));
        rItem.setReminderSetYear(c.getString(c.getColumnIndex("ReminderSetYear")));
        rItem.setAddress(c.getString(c.getColumnIndex("Address")));
        rItem.setLatitude(c.getDouble(c.getColumnIndex("ReminderLatitude")));
        rItem.setLongitude(c.getDouble(c.getColumnIndex("ReminderLongitude")));
        rItem.setShare(c.getInt(c.getColumnIndex("ReminderShare")));
        rItem.setSharedBy(c.getString(c.getColumnIndex("ReminderSharedBy")));
        rItem.setReminderShareAccept(c.getInt(c.getColumnIndex("ReminderSharedAccept")));
        rItem.setCreateCard(c.getInt(c.getColumnIndex("ReminderCard")));
        rItem.setCardUri(c.getString(c.getColumnIndex("carduri")));
        rItem.setReminderShareId(c.getString(c.getColumnIndex("ReminderShareId")));
        rItem.setStatusMessage(c.getString(c.getColumnIndex("ReminderShareMessage")));
        rItem.setStatus(c.getInt(c.getColumnIndex("ReminderStatus")));
        // Every item made by this method gets type 0; no other value is assigned in this class.
        rItem.setType(0);
        return rItem;
    }

    //Delete Class Connect Reminder with its entries and card data
    public static void deleteClassConnectReminder(Context context,int masterId,int detailId){
        // Removes one class-connect reminder from all its tables: the four entry tables by detail
        // id, then ReminderDetail and ReminderMaster by master id, then the card and card messages
        // whose SpecialEventId equals the master id. Each helper opens its own writable
        // connection, and a delete that matches nothing changes nothing, so an unknown id is
        // harmless. Only entries of the one detail id passed in are cleared; entry rows of any
        // other detail row under the same master remain.
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();

        // Entry rows hang off the detail id, while the detail and master rows are keyed by the
        // master id, which is why the two ids are passed separately.
        MyClassDBHelper.deleteReminderDate(context,detailId);
        MyClassDBHelper.deleteReminderMonth(context,detailId);
        MyClassDBHelper.deleteReminderWeek(context,detailId);
        MyClassDBHelper.deleteReminderWeekNum(context,detailId);
        MyClassDBHelper.deleteReminderDetail(context, masterId);
        MyClassDBHelper.deleteReminderMaster(context,masterId);
        // Card rows are keyed by the master id because insertClassConnectReminder stores the new
        // master id in SpecialEventCard.SpecialEventId when it creates them.
        deleteSpecialEventCardImage(context,masterId);
        deleteSpecialEventCardMessage(context,masterId);

    }
    /**
     * Deletes every ReminderDateEntry row of the given detail id. It opens its own writable
     * database, so it can run before or after other helpers without sharing a handle, and it is
     * also the first half of updateReminderDate.
     */
    private static void deleteReminderDate(Context context,long detailId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(detailId)};
        mydb.delete("ReminderDateEntry","ReminderDetailId=?",dateArr);
    }
    /**
     * Deletes every ReminderWeekEntry row of the detail id; updateReminderWeek calls it before
     * inserting the new week list, so old weekdays do not linger.
     */
    private static void deleteReminderWeek(Context context,long detailId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(detailId)};
        mydb.delete("ReminderWeekEntry","ReminderDetailId=?",dateArr);

    }
    /**
     * Deletes every ReminderWeekNumEntry row of the detail id, the step updateReminderWeekNum runs
     * before writing the new week numbers.
     */
    private static void deleteReminderWeekNum(Context context,long detailId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(detailId)};

        mydb.delete("ReminderWeekNumEntry","ReminderDetailId=?",dateArr);
    }
    /**
     * Deletes every ReminderMonthEntry row of the detail id; updateReminderMonth relies on it to
     * replace rather than add to the month list.
     */
    private static void deleteReminderMonth(Context context,long detailId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(detailId)};

        mydb.delete("ReminderMonthEntry","ReminderDetailId=?",dateArr);
    }
    /**
     * Deletes all ReminderDetail rows of the master id, not just one, so every repeat rule of that
     * reminder goes at once.
     */
    private static void deleteReminderDetail(Context context,int remainderId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(remainderId)};

        mydb.delete("ReminderDetail","ReminderMasterId=?",dateArr);
    }

    /**
     * Deletes the ReminderMaster row itself; the list queries join on this row, so once it is gone
     * the reminder stops appearing even if stray entry rows remain.
     */
    private static void deleteReminderMaster(Context context,int remainderId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(remainderId)};

        mydb.delete("ReminderMaster","ReminderMasterId=?",dateArr);
    }
    /**
     * Deletes the SpecialEventDate rows of a special event, matched on SpecialEventId as text.
     */
    private static void deleteSpecialEventDate(Context context,long evnentId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(evnentId)};
        mydb.delete("SpecialEventDate","SpecialEventId=?",dateArr);
    }
    /**
     * Deletes the SpecialEventCard rows of the id. For class-connect reminders the id is the
     * master id, and since the list queries join SpecialEventCard, removing this row alone hides
     * the reminder from them.
     */
    private static void deleteSpecialEventCardImage(Context context,long evnentId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(evnentId)};
        mydb.delete("SpecialEventCard","SpecialEventId=?",dateArr);
    }
   /**
    * Deletes the SpecialEventCardMessage rows stored under the same id as the card.
    */
   private static void deleteSpecialEventCardMessage(Context context,long evnentId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(evnentId)};
        mydb.delete("SpecialEventCardMessage","SpecialEventId=?",dateArr);
    }

    //To delete reminder
    public static  void deleteReminder(Context context,int rId){
        // Works on the separate reminder table, keyed by ReminderId, and closes its database after
        // the delete.
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        ContentValues cValues=new ContentValues();
        cValues.put("ReminderId",rId);
        mydb.delete("reminder","ReminderId = ?",new String[]{String.valueOf(rId)});
        mydb.close();
    }
    //To delete the shares of a reminder
    private static void deleteReminderShare(Context context,String id){
        // Removes every share row of the master id, whichever email they name.
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        mydb.delete("ReminderShare","ReminderMasterId=?",new String[]{id});
    }
    /**
     * Issues one deleteShareEmail per address, each opening its own database; an empty list
     * deletes nothing.
     */
    public static void deleteShareEmails(Context context,ArrayList<String> emailIds,String id){
        for(int i=0;i<emailIds.size();i++){
            deleteShareEmail(context,id,emailIds.get(i));
        }
    }
    /**
     * Removes the share row only where both the master id and the email match exactly, leaving
     * other recipients of the same reminder in place.
     */
    public static void deleteShareEmail(Context context,String id,String email){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        mydb.delete("ReminderShare","ReminderMasterId=? and EmailId=?",new String[]{id,email});
    }
    //To Get Byte[] from Bitmap
    public static byte[] getBytes(Bitmap bitmap){
        // Encodes as PNG, which is lossless, so the quality argument 0 is ignored by
        // Bitmap.compress and the bytes keep every pixel; a null bitmap throws
        // NullPointerException here.
        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,0,stream);
        return stream.toByteArray();
    }

    /**
     * Returns every EmailId in ReminderShareContacts in the order the query yields them; an empty
     * table gives an empty list. The cursor and the database are closed before returning.
     */
    public static ArrayList<String> getEmailIds(Context context){
        ArrayList<String> emails=new ArrayList<>();
        SQLiteDatabase database;
        MyClassDb classdb = new MyClassDb(context);
        database =classdb.getReadableDatabase();
        Cursor contactCursor=database.query("ReminderShareContacts",new String[]{"EmailId","_id"},null,null,null,null,null);
        if(contactCursor!=null){
            if(contactCursor.getCount()>0){
                contactCursor.moveToFirst();
                while(!(contactCursor.isAfterLast())){
                    emails.add(contactCursor.getString(contactCursor.getColumnIndex("EmailId")));
                    contactCursor.moveToNext();
                }
            }
        }
        if(contactCursor!=null){
            contactCursor.close();
        }
        database.close();
        return emails;
    }

    //To get Image from bytes
    public static Bitmap getImage(byte[] image) {
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image; a
        // null array fails earlier, on image.length.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Despite the parameter name, id is matched against the Category name column, not _id; the
     * returned cursor carries every column and must be closed by the caller.
     */
    public static Cursor getCategoryValues(Context context,String id){
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(context);
        mydb =classDb.getReadableDatabase();
        String query="select * from category where Category = ?";
        Cursor c=mydb.rawQuery(query,new String[]{id});
        return c;
    }

    /**
     * Looks the name up by _id and returns "" when no row matches, so callers cannot tell a
     * missing category from one whose name is empty.
     */
    public static String getCategory(Context context,String id){
        String catName = "";
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(context);
        mydb =classDb.getReadableDatabase();
        String query="select Category from category where category._id = ?";
        Cursor c=mydb.rawQuery(query,new String[]{id});
        if(c!=null){
            if(c.getCount()>0){
                c.moveToFirst();
                catName = c.getString(c.getColumnIndex("Category"));
            }
        }
        return catName;
    }

    /**
     * Returns the _id of the first category with this exact name, or 0 when none matches.
     */
    public static int getCategoryId(Context context,String category){
        int id = 0;
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(context);
        mydb =classDb.getReadableDatabase();
        String query="select _id from category where Category = ?";
        Cursor c=mydb.rawQuery(query,new String[]{category});
        if(c!=null){
            if(c.getCount()>0){
                c.moveToFirst();
                if(!(c.isAfterLast())){
                    id = c.getInt(c.getColumnIndex("_id"));
                }
            }
        }
        return id;
    }
    /**
     * Same lookup by _id as getCategory but hands back the full row as a cursor the caller must
     * close.
     */
    public static Cursor getCategoryCursor(Context context,String id){
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(context);
        mydb =classDb.getReadableDatabase();
        String query="select * from category where category._id = ?";
        Cursor c=mydb.rawQuery(query,new String[]{id});
        return c;
    }

    /**
     * Lists reminders whose end falls in the given month of the current year and that have a
     * SpecialEventCard row, with the share filter below. The caller supplies and later closes the
     * database; the returned cursor is open.
     */
    public static Cursor getDueReminders(SQLiteDatabase sqliteDb, Context context, String month){
        Cursor c ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The last clause keeps a row unless ReminderShare is 2 while ReminderSharedAccept is not
        // 1. In SQLite, || joins text, so the two 0/1 comparison results become '10', '01', '11'
        // or '00', and only '00' converts to the false value 0; the clause therefore filters like
        // an OR. The same clause recurs in the mixed and shared queries below.
        String query=" select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,"
                + "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,"
                + "ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,"
                + "ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,"
                + "ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced " +
                " from ReminderMaster,ReminderDetail,SpecialEventCard where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
                "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? "+
                "and ReminderEndYear = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
        // The year comes from the device clock at call time, so an end date in any other year
        // never matches; both values are bound as text.
        c =sqliteDb.rawQuery(query, new String[]{month, String.valueOf(year)});
        return c;
    }

    /**
     * Same as getDueReminders restricted to rows whose ReminderShare is not 0, keeping the
     * acceptance clause for value 2.
     */
    public static Cursor getDueRemindersShared(SQLiteDatabase sqliteDb, Context context, String month){
        Cursor c ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String query=" select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,"
                + "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,"
                + "ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,"
                + "ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,"
                + "ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced " +
                " from ReminderMaster,ReminderDetail,SpecialEventCard where ReminderMaster.ReminderShare != 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
                "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? "+
                "and ReminderEndYear = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
        c =sqliteDb.rawQuery(query, new String[]{month, String.valueOf(year)});
        return c;
    }

    /**
     * Same as getDueReminders restricted to ReminderShare 0; with share 0 the acceptance clause
     * could never remove a row, so it is left out.
     */
    public static Cursor getDueRemindersPersonal(SQLiteDatabase sqliteDb, Context context, String month){
        Cursor c ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String query=" select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,"
                + "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,"
                + "ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,"
                + "ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,"
                + "ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced " +
                " from ReminderMaster,ReminderDetail,SpecialEventCard where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
                "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? "+
                "and ReminderEndYear = ?";
        c =sqliteDb.rawQuery(query, new String[]{month, String.valueOf(year)});
        return c;
    }

    /**
     * Matches ReminderPickMonth and ReminderPickYear rather than the end-date columns; the date
     * argument is compared against the pick month, and the year is the current one.
     */
    public static Cursor getPickDateReminders(SQLiteDatabase sqliteDb,String date){
        Cursor c ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String query=" select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,"
                + "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,"
                + "ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,"
                + "ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,"
                + "ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced " +
                " from ReminderMaster,ReminderDetail,SpecialEventCard where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
                "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? "+
                "and ReminderPickYear = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
        c =sqliteDb.rawQuery(query, new String[]{date, String.valueOf(year)});
        return c;
    }
    /**
     * Picked-month reminders whose ReminderShare is not 0, with value 2 kept only when accepted.
     */
    public static Cursor getPickDateReminderShared(SQLiteDatabase sqliteDb,String date){
        Cursor c ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String query=" select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,"
                + "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,"
                + "ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,"
                + "ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,"
                + "ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced " +
                " from ReminderMaster,ReminderDetail,SpecialEventCard where ReminderMaster.ReminderShare != 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
                "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? "+
                "and ReminderPickYear = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
        c =sqliteDb.rawQuery(query, new String[]{date, String.valueOf(year)});
        return c;
    }

    /**
     * Returns name, _id and colour of every category in table order; the caller owns the cursor.
     */
    public static Cursor getCategories(Context c){
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(c);
        mydb =classDb.getReadableDatabase();
        String [] columns={"Category","_id","CategoryColor"};
        Cursor cursor=mydb.query("category",columns,null,null,null,null,null);
        return cursor;
    }
    /**
     * Returns the notification settings stored for one master id; the caller closes the cursor.
     */
    public static Cursor getNotification(Context c,String id){
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(c);
        mydb =classDb.getReadableDatabase();
        String query=" select NotificationId,ReminderMasterId,SnoozeInterval,SnoozeFrequency,NotificationAudio,AudioOption,NotifyPlayOption from " +
                "Notification where ReminderMasterId = ?";
        Cursor cursor=mydb.rawQuery(query,new String[]{id});
        return cursor;
    }

    /**
     * Returns the AWSSpecialEventId of the local special event, or "" when the id is unknown.
     */
    public static String getAWSSpecialEventId(Context c, String id){
        String awsId = "";
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(c);
        mydb =classDb.getReadableDatabase();
        String query="select AWSSpecialEventId from SpecialEvent where SpecialEventId = ?";
        Cursor cursor=mydb.rawQuery(query,new String[]{id});
        if(cursor!=null){
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                awsId = cursor.getString(cursor.getColumnIndex("AWSSpecialEventId"));
            }
        }
        return awsId;
    }

    /**
     * Returns the AWSReminderId stored on the master row, or "" when no such row exists.
     */
    public static String getAWSReminderId(Context c, String id){
        String awsId = "";
        SQLiteDatabase mydb;
        MyClassDb classDb = new MyClassDb(c);
        mydb =classDb.getReadableDatabase();
        String query="select AWSReminderId from ReminderMaster where ReminderMasterId = ?";
        Cursor cursor=mydb.rawQuery(query,new String[]{id});
        if(cursor!=null){
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                awsId = cursor.getString(cursor.getColumnIndex("AWSReminderId"));
            }
        }
        return awsId;
    }

    /**
     * Picked-month reminders of the current year limited to ReminderShare 0, joined with their
     * card row.
     */
    public static Cursor getPickDateRemindersPersonal(SQLiteDatabase db, String mon) {
        String month;

        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);

        month = mon;
        Cursor cursor = db.rawQuery("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
                        "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId" +
                        ",ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear" +
                        ",ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                        ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
                        ",ReminderDetail,SpecialEventCard " +
                        "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderMaster.ReminderShare == 0 and " +
                        "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? and ReminderPickYear = ?",
                new String[]{month, String.valueOf(mYear)});

        return cursor;
    }

    /**
     * Returns the joined master, detail and card columns of one reminder; it omits the set-date
     * and photo-sync columns, so its rows cannot go through createReminderItem or
     * getValidReminders. The caller closes the cursor.
     */
    public static Cursor getReminder(String alarmId,Context context) {

        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval" +
                        ",ReminderShareMessage,ReminderStatus,ReminderShareId,ReminderShare,carduri,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt" +
                        ",ReminderCard,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId" +
                        ",ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from" +
                        " ReminderMaster,ReminderDetail,SpecialEventCard" + " where ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId and " +
                        " SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId = ?",
                new String[]{alarmId});
        return cursor;
    }

    /**
     * Copies the first matching row into a Bundle keyed by column name; when the reminder does not
     * exist, or has no card row, the Bundle comes back empty. Callers can therefore test for a key
     * such as ReminderMasterId to learn whether the lookup succeeded.
     */
    public static Bundle getReminderBundle(Context context,String alarmId) {
        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId=?";


        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
                "carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderCard" +
                ",ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderMaster.ReminderTxt,ReminderLongitude,ReminderLatitude" +
                ",ReminderSetDate,ReminderSetMonth,ReminderSetYear,Address,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from ReminderMaster,SpecialEventCard" +
                ",ReminderDetail ").append("where ").append(where);

        Bundle results = new Bundle();
        Cursor cursor = db.rawQuery(sb.toString(), new String[] {alarmId});

        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before its first row, so one moveToNext lands on the first row.
            cursor.moveToNext();
            results.putString("ReminderMasterId",cursor.getString(
                    cursor.getColumnIndex("ReminderMasterId")));
            results.putString("ReminderTxt", cursor.getString(
                    cursor.getColumnIndex("ReminderTxt")));
            results.putString("ReminderTime", cursor.getString(
                    cursor.getColumnIndex("ReminderTime")));
            results.putString("Alarmscrval",cursor.getString(
                    cursor.getColumnIndex("Alarmscrval")));
            results.putString("ReminderDetailId",cursor.getString(
                    cursor.getColumnIndex("ReminderDetailId")));
            results.putString("ReminderFormat",cursor.getString(
                    cursor.getColumnIndex("ReminderFormat")));
            results.putString("ReminderAudio", cursor.getString(
                    cursor.getColumnIndex("ReminderAudio")));
            results.putString("ReminderPhoto", cursor.getString(
                    cursor.getColumnIndex("ReminderPhoto")));
            results.putString("ReminderEndDate", cursor.getString(
                    cursor.getColumnIndex("ReminderEndDate")));
            results.putString("ReminderEndMonth", cursor.getString(
                    cursor.getColumnIndex("ReminderEndMonth")));
            results.putString("ReminderEndYear", cursor.getString(
                    cursor.getColumnIndex("ReminderEndYear")));
            results.putInt("ReminderShare",cursor.getInt(
                    cursor.getColumnIndex("ReminderShare")));
            results.putString("ReminderSharedBy",cursor.getString(
                    cursor.getColumnIndex("ReminderSharedBy")));
            results.putInt("ReminderSharedAccept",cursor.getInt(
                    cursor.getColumnIndex("ReminderSharedAccept")));
            results.putString("ReminderShareMessage",cursor.getString(
                    cursor.getColumnIndex("ReminderShareMessage")));
            results.putInt("ReminderStatus",cursor.getInt(
                    cursor.getColumnIndex("ReminderStatus")));
            results.putInt("ReminderCard",cursor.getInt(
                    cursor.getColumnIndex("ReminderCard")));
            results.putString("carduri",cursor.getString(
                    cursor.getColumnIndex("carduri")));

            results.putString("carduri",cursor.getString(
                    cursor.getColumnIndex("carduri")));
            results.putString("ReminderShareId",cursor.getString(
                    cursor.getColumnIndex("ReminderShareId")));

            String address = cursor.getString(cursor.getColumnIndex("Address"));

            // Location data is only stored when the reminder has an address
            if (address != null && address.length() > 0) {
                // Latitude, longitude and address keys are written only together, so a reader that
                // finds Address in the Bundle can rely on the coordinates being there too.
                results.putDouble("ReminderLatitude", cursor.getDouble(
                        cursor.getColumnIndex("ReminderLatitude")));
                results.putDouble("ReminderLongitude", cursor.getDouble(
                        cursor.getColumnIndex("ReminderLongitude")));
                results.putString("Address", cursor.getString(
                        cursor.getColumnIndex("Address")));
            }
        }

        return results;
    }

    /**
     * The join reads ReminderMaster._id as the category's _id, so the master row's _id column
     * decides which category comes back.
     */
    public static Cursor getReminderCategory(Context context,String reminderMasterId) {
        String where = "category._id = ReminderMaster._id and ReminderMaster.ReminderMasterId = ?";
        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from category,ReminderMaster where ").append(where);
        Cursor cursor = db.rawQuery(sb.toString(), new String[] {reminderMasterId});
        return cursor;

    }

    /**
     * Adds CategoryColor through the same ReminderMaster._id to category._id join; a reminder
     * whose _id matches no category, or which has no card row, yields no rows.
     */
    public static Cursor getReminderDetail(Context context,String reminderMasterId) {

        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "ReminderMaster._id = category._id and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId=?";

        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,ReminderStatus" +
                ",ReminderShareMessage,ReminderShareId,ReminderSharedAccept,ReminderStatus,CategoryColor,carduri,ReminderFormat" +
                ",ReminderCard,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
                "ReminderMaster.ReminderTxt,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderShare,ReminderSharedBy from ReminderMaster,category,SpecialEventCard" +
                ",ReminderDetail ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(),new String[] {reminderMasterId});
        return cursor;

    }

    /**
     * Maps a server-side AWSReminderId to local master and detail ids, one row per detail row of
     * that reminder.
     */
    public static Cursor getReminderIds(Context context,String alarmId) {
        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetail.ReminderDetailId from ReminderMaster,ReminderDetail where AWSReminderId = ? and ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId",
                new String[]{alarmId});
        return cursor;
    }
    /**
     * Same mapping starting from ReminderShareId, used to find the local copy of a shared
     * reminder.
     */
    public static Cursor getReminderMasterId(Context context,String shareId) {
        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetailId from ReminderMaster,ReminderDetail where ReminderShareId = ? and ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId",
                new String[]{shareId});
        return cursor;
    }
    /**
     * Queries the separate reminder table; placeholders bind in order, so ReminderDate receives
     * rem_mon and ReminderMonth receives Alm. The rowid is aliased as _id, the column name cursor
     * adapters expect.
     */
    public static Cursor getReminders(Context context,String Alm, int rem_mon) {

        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor cursor = db.query("reminder", new String[] { "ReminderId",
                        "Reminder", "Subject", "Category", "rowid _id" },
                "ReminderDate = ?" + "AND ReminderMonth = ?", new String[] {
                        String.valueOf(rem_mon), Alm }, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }

        db.close();
        return cursor;
    }

    /**
     * Matches detail rows whose four fields are all "All", which insertClassConnectReminder writes
     * only for an everyday reminder. No date is involved, so the calendar code applies the set and
     * end dates itself.
     */
    public static Cursor getRemindersForAllDays(SQLiteDatabase db,Context context) {

        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and" +
                " ReminderDetail.Dates=? and ReminderDetail.Months=? and ReminderDetail.Weeks=? and ReminderDetail.Weeknos=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";

        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
                "carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard" +
                ",ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderEndDate" +
                ",ReminderEndMonth,ReminderEndYear" +
                ",ReminderTxt,ReminderLongitude,ReminderLatitude,ReminderSetDate,ReminderSetMonth,ReminderSetYear,Address,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
                ",SpecialEventCard,ReminderDetail ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All","All","All","All"});
        return cursor;
    }
    /**
     * Everyday reminders with ReminderShare 0.
     */
    public static Cursor getRemindersForAllDaysPersonal(SQLiteDatabase db,Context context) {

        String where = "ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and" +
                " ReminderDetail.Dates=? and ReminderDetail.Months=? and ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?";

        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
                "carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard" +
                ",ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderEndDate" +
                ",ReminderEndMonth,ReminderEndYear" +
                ",ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
                ",SpecialEventCard,ReminderDetail ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All","All","All","All"});
        return cursor;
    }
    /**
     * Everyday reminders whose ReminderShare is not 0, with value 2 kept only when accepted.
     */
    public static Cursor getRemindersForAllDaysShared(SQLiteDatabase db,Context context) {

        String where = "ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and" +
                " ReminderDetail.Dates=? and ReminderDetail.Months=? and ReminderDetail.Weeks=? and ReminderDetail.Weeknos=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";

        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
                "carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard" +
                ",ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderEndDate" +
                ",ReminderEndMonth,ReminderEndYear" +
                ",ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
                ",SpecialEventCard,ReminderDetail ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All","All","All","All"});
        return cursor;
    }

    /**
     * Finds reminders that repeat on chosen days of every month: Months is "All", the other fields
     * are "", and one of the reminder's date entries equals date. For example, entries 1 and 15
     * match a date of "15".
     */
    public static Cursor getRemindersForDate(SQLiteDatabase db,Context context,String date) {

        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and " +
                "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDateEntry.Date = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";

        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare," +
                "ReminderStatus,ReminderShareMessage,ReminderCard,ReminderShareId,ReminderSharedBy,ReminderSharedAccept," +
                "ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
                ",ReminderDetail,SpecialEventCard,ReminderDateEntry ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All",date});
        return cursor;
    }
    /**
     * Same pattern without a date filter; it returns the ReminderDateEntry.Date of each row so the
     * calendar can put the row on that day. A reminder with three date entries yields three rows.
     */
    public static Cursor getRemindersForDateCal(SQLiteDatabase db,Context context) {

        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and " +
                "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";


        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare" +
                ",ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept" +
                ",ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster" +
                ",ReminderDetail,SpecialEventCard,ReminderDateEntry ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All"});
        return cursor;
    }
    /**
     * Day-of-every-month reminders with ReminderShare 0, one row per date entry.
     */
    public static Cursor getRemindersForDateCalPersonal(SQLiteDatabase db,Context context) {

        String where = "ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and " +
                "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''";


        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare" +
                ",ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept" +
                ",ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster" +
                ",ReminderDetail,SpecialEventCard,ReminderDateEntry ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All"});
        return cursor;
    }

    /**
     * Day-of-every-month reminders whose ReminderShare is not 0, one row per date entry, with
     * value 2 kept only when accepted.
     */
    public static Cursor getRemindersForDateCalShared(SQLiteDatabase db,Context context) {

        String where = "ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and " +
                "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";


        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare" +
                ",ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept" +
                ",ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster" +
                ",ReminderDetail,SpecialEventCard,ReminderDateEntry ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All"});
        return cursor;
    }
    /**
     * Finds reminders that run on every day of chosen months: Dates is "All", the rest are "", and
     * a month entry equals month. Each row stands for all days of that month, so the calendar
     * tests it against every day.
     */
    public static Cursor getRemindersForMonth(SQLiteDatabase db,Context context,String month) {

        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
                "ReminderDetail.Dates=? and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderMonthEntry.Month = ? " +
                "and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";

        StringBuffer sb = new StringBuffer();
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat" +
                ",ReminderStatus,ReminderShare,ReminderShareMessage" +
                ",ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept" +
                ",ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
                "ReminderTxt,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster" +
                ",ReminderDetail,SpecialEventCard,ReminderMonthEntry ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All",month});
        return cursor;
    }

    /*
     * Static SQLite queries for reminder lists and the per-day map behind the month calendar. Every
     * query keeps only reminders that have a SpecialEventCard row.
     */
	// Maps each day of the given month to a comma-separated list of reminder ids due on that day
	public static TreeMap<Integer, StringBuffer> getRemindersForMonthCalendar(Context context, String monthStr) {
		// TreeMap keeps the days in ascending order, so a caller iterating the result walks the
		// month from the first day onward.
		TreeMap<Integer, StringBuffer> map = new TreeMap<>();
		// The returned map is read with a trimmed Week value as key, and its list gives the days
		// of this month for that week value in order; the week-number loops below take item
		// weekNum - 1 from it.
		HashMap<String, ArrayList<Integer>> monthCalendar = Util.getMonthCalendar(Util.monthStr.get(monthStr).intValue());
		// One writable connection serves every query below and is closed once at the end; the
		// cursors themselves are not closed here.
		SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();
		int monthNum = Util.monthStr.get(monthStr).intValue();

		// Picked-month and due rows go straight onto their ReminderEndDate with no start or end
		// check, so they appear even when getValidReminders would reject them.
		Cursor pickDateCursor = getPickDateReminders(db, String.valueOf(monthNum));
		if (pickDateCursor != null && pickDateCursor.getCount() > 0) {
			pickDateCursor.moveToFirst();
			while (!pickDateCursor.isAfterLast()) {
				int endDate = pickDateCursor.getInt(pickDateCursor.getColumnIndex("ReminderEndDate"));
				StringBuffer sb;
				if (map.get(endDate) != null) {
					sb = map.get(endDate);
				} else {
					sb = new StringBuffer();
				}
				// Ids are appended with a trailing comma, so a day holding reminders 12 and 15
				// maps to "12,15,"; the same id may appear twice when two sources both match it.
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

		// Month-wide rows are tested against every day from 1 to the month's length, rewinding the
		// cursor for each day; a day gets an entry only when something is appended to it.
		Cursor monthCursor = getRemindersForMonth(db, context, monthStr);
		if (monthCursor != null && monthCursor.getCount() > 0) {
			// Util.days indexed by the month number gives the number of days in that month, which
			// bounds the loop.
			for (int day = 1; day <= Util.days[Util.monthStr.get(monthStr).intValue()]; day++) {
				StringBuffer sb = map.get(day) != null ? map.get(day) : new StringBuffer();
				monthCursor.moveToFirst();
				while (!monthCursor.isAfterLast()) {
					sb = getValidReminders(sb, monthCursor, monthNum, day);
					monthCursor.moveToNext();
				}
				if (sb.length() > 0) {
					map.put(day, sb);
				}
			}
		}

		Cursor monthDateCursor = getRemindersForMonthDateCal(db, context, monthStr);
		// No null or count check is made here; a cursor from rawQuery that has no rows is already
		// after its last row after moveToFirst, so the loop simply does not run.
		monthDateCursor.moveToFirst();
		while (!monthDateCursor.isAfterLast()) {
			// Date is the ReminderDateEntry day, so each row lands on exactly that day of the
			// month.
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
			// A row for a weekday lands on every day the month calendar lists for it, for example
			// all four or five of them; an unknown week value returns null and the row is skipped.
			ArrayList<Integer> days = monthCalendar.get(monthWeeksCursor.getString(monthWeeksCursor.getColumnIndex("Week")).trim());
			if (days != null) {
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
			int weekNum = monthWeekNumCursor.getInt(monthWeekNumCursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> days = monthCalendar.get(week.trim());
			// weekNum counts occurrences of that week value in the month: with days [2, 9, 16, 23,
			// 30], weekNum 3 reads index 2 and lands on day 16, while weekNum 6 fails 5 <= 4 and
			// the row is skipped.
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
			// Same occurrence lookup for rows that apply to every month, so a third-occurrence
			// rule lands on the third listed day of whatever month is being built.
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

		// Everyday rows are tested against every day of the month, and here the day is stored even
		// when nothing was appended, so once any everyday reminder exists every day of the month
		// has a key, possibly with an empty buffer.
		Cursor allDaysCursor = getRemindersForAllDays(db, context);
		if (allDaysCursor != null && allDaysCursor.getCount() > 0) {
			for (int day = 1; day <= Util.days[Util.monthStr.get(monthStr).intValue()]; day++) {
				allDaysCursor.moveToFirst();
				StringBuffer sb = map.get(day) != null ? map.get(day) : new StringBuffer();
				while (!allDaysCursor.isAfterLast()) {
					sb = getValidReminders(sb, allDaysCursor, monthNum, day);
					allDaysCursor.moveToNext();
				}
				map.put(day, sb);
			}
		}
		db.close();
		return map;
	}

	/**
	 * Finds reminders set for chosen days in chosen months: all four detail fields are "", with
	 * one month entry equal to monthStr and one date entry equal to dateStr on the same detail id.
	 * Any exception is logged and null is returned, which addReminderInfo accepts. Rows are
	 * ordered by master id.
	 */
	public static Cursor getRemindersForMonthDate(SQLiteDatabase db, Context context, String monthStr, String dateStr) {
		Cursor cursor = null;
		try {
			String query = "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId,ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ";
			query += "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId ";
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
	 * Same pattern for a whole month, without the date filter; Date is selected so each row can be
	 * placed on its own day. A reminder with dates 5 and 20 in this month yields two rows.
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
	 * Chosen-days-in-chosen-months rows for one month with ReminderShare 0, ordered by master id.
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
	 * Chosen-days-in-chosen-months rows whose ReminderShare is not 0, with value 2 kept only when
	 * accepted.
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
	 * Every-day-of-chosen-months rows with ReminderShare 0; the first placeholder is bound to
	 * "All" to match the Dates field.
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
	 * Every-day-of-chosen-months rows whose ReminderShare is not 0, with value 2 kept only when
	 * accepted.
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
	 * Finds reminders on a weekday in chosen months with every occurrence: Weeknos is "All", the
	 * other fields are "", and both a month entry and a week entry match.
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
	 * Same month-and-weekday pattern without the week filter; it returns ReminderWeekEntry.Week so
	 * the calendar can spread each row over the days of that weekday.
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

	/**
	 * Month-and-weekday rows with ReminderShare 0; args fill the two placeholders in order, "All"
	 * for Weeknos and then the month.
	 */
	public static Cursor getRemindersForMonthWeeksCalPersonal(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[2];
		int k = 0;
		args[k++]="All";
		args[k++]=mval;
		
	
		StringBuffer sqlStmt = new StringBuffer();
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat");
		sqlStmt.append(" from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry");
		sqlStmt.append(" where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
				"SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");
		sqlStmt.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");
		
			
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Month-and-weekday rows whose ReminderShare is not 0, with value 2 kept only when accepted.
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
	 * Finds reminders on a particular occurrence of a weekday in chosen months: all four fields
	 * are "", and month, week and week-number entries all match. The arguments are trimmed, so " 3
	 * " still matches a stored 3.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNum(SQLiteDatabase db,Context context,String mval,String weeks,String weekNums)
	{
		
		String[] args = new String[3];
		args[0] = mval.trim();
		args[1] = weeks.trim();
		args[2] = weekNums.trim();
		
	
		StringBuffer sqlStmt = new StringBuffer();
		sqlStmt.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear");
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry");
		sqlStmt.append(" where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId " +
				"and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sqlStmt.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sqlStmt.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sqlStmt.append(" ReminderMonthEntry.Month=? and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)");
		
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), args);
		return cursor;
		
	}
	
	/**
	 * Same pattern for a whole month, returning Week and WeekNum so the calendar can pick the
	 * right occurrence day itself.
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
	 * Weekday-occurrence rows for one month with ReminderShare 0.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNumCalPersonal(SQLiteDatabase db,Context context,String mval)
	{
		
		String[] args = new String[1];
		int j = 0;
		args[j++] = mval;
	
	
		StringBuffer sqlStmt = new StringBuffer();
		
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
	 * Weekday-occurrence rows for one month whose ReminderShare is not 0, with value 2 kept only
	 * when accepted.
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
	 * Returns every reminder that has both week and week-number entries, with no filter on the
	 * detail fields, share state or month, and no arguments. It opens its own writable database
	 * and leaves it to the cursor's owner.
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
		sqlStmt.append(",ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderWeekNumEntry.WeekNum,ReminderWeekEntry.Week,ReminderDetail.Months,ReminderDetail.Weeks,ReminderDetail.Weeknos,ReminderDetail.Dates from ReminderMaster,SpecialEventCard" +
				",ReminderDetail,ReminderWeekEntry,ReminderWeekNumEntry ");
		sqlStmt.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and");
		sqlStmt.append(" SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
		
	
	
		
			

		 
		Cursor  cursor = db.rawQuery(sqlStmt.toString(), null);
		return cursor;
		
	}
	
	
	/**
	 * Finds reminders on a weekday in every month and every occurrence: Months and Weeknos are
	 * "All", Dates and Weeks are "", and a week entry equals weekDays.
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
	 * Same every-month weekday pattern without a week filter; Week is returned for spreading each
	 * row over that weekday's days.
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
	 * Every-month weekday rows with ReminderShare 0.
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
	 * Every-month weekday rows whose ReminderShare is not 0, with value 2 kept only when accepted.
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
	 * Finds reminders on one occurrence of a weekday in every month: Months is "All", the others
	 * are "", and both the week and week-number entries match.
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
	 * Same every-month occurrence pattern without filters on week or number, returning both so the
	 * calendar can compute the day.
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

	
	/**
	 * Every-month weekday-occurrence rows with ReminderShare 0.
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
		
		String[] args = {"All"}; 
	 	Cursor cr= db.rawQuery(query,args);
	 	
	 	return cr;
	}
	
	/**
	 * Every-month weekday-occurrence rows whose ReminderShare is not 0.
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
	 * Builds the day-to-items map for one month from the same sources as
	 * getRemindersForMonthCalendar, but stores ReminderItem objects, and it also passes due and
	 * picked-month rows through getValidReminders. Each source cursor is closed before the next
	 * query, and the database is closed at the end.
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
		
		int month = Util.monthStr.get(mth).intValue();
		
		Cursor c3=null;
		
		// due reminders go on their end date
		c3 = getDueReminders(db, ctx, String.valueOf(month));
		// Due rows are placed on their ReminderEndDate, and getValidReminders checks them against
		// that same day.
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
		
		// picked-date reminders go on their end date
		if (c3 != null) c3.close();
		// Picked-month rows follow the due rows, so on a shared day the due items come first in
		// the list.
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
		
		if (c3 != null) c3.close();
		c3 = getRemindersForMonth(db, ctx, mth);
		if (c3 != null && c3.getCount() > 0){
			
			ArrayList<ClassCalendar.ReminderItem> rArray = new ArrayList<ClassCalendar.ReminderItem>();
			// Month-wide rows are checked against each day from 1 to totalDays; a day gets a map
			// entry only when its list is non-empty.
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
//		for every day add all relevant reminders
			
			for (int i= 1;i <= totalDays;i++){
				
				// Starts from the list already stored for each day, then rewinds the cursor so
				// every month-wide row is checked against that day.
				rArray = map.get(i) != null ? map.get(i) : new ArrayList<ClassCalendar.ReminderItem>();
//				get the reminders for month mth
				c3.moveToFirst();
				while (c3.isAfterLast() == false) {
					
					rArray = getValidReminders(rArray,c3, month,i);
					
					c3.moveToNext();
				}
				
				if (rArray.size() > 0){
//					Add the date reminders to map
					
					map.put(i, rArray);
				}
			}
		}
		
		/**
		 * Date in a Month
		 */
		if (c3 != null) c3.close();
		// Each row carries a Date and is checked and added only on that day; the map is written
		// only when the list ends up non-empty.
		c3 = getRemindersForMonthDateCal(db, ctx, mth);
		int i = 0;
		ArrayList<ClassCalendar.ReminderItem> rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			int dateVal = c3.getInt(c3.getColumnIndex("Date"));
			i++;
			
			rArray = map.get(dateVal) != null ? map.get(dateVal) : new ArrayList<ClassCalendar.ReminderItem>();
			
			rArray = getValidReminders(rArray,c3, month,dateVal);
			
			if (rArray.size() >0){
				map.put(dateVal, rArray);
				
			}
			
			c3.moveToNext();
		}
		
		/**
		 * Date without a month
		 */
		c3.close();
		// Day-of-every-month rows are filed under their Date; the put happens even when
		// getValidReminders added nothing, which can leave an empty list on that day.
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
		c3.close();
		// Weekday rows in chosen months are checked against every day the month calendar lists for
		// their trimmed Week value.
		c3 = getRemindersForMonthWeeksCal(db, ctx, mth);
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
		c3.close();
		// For occurrence rows, WeekNum picks one day from the weekday's list, as in the string
		// builder; out-of-range numbers are skipped.
		c3= getRemindersForMonthWeeksWeekNumCal(db, ctx, mth);
		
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
		c3.close();
		// Same occurrence placement for rows that repeat every month.
		c3= getRemindersForWeeksWeekNumCal(db, ctx);
		
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week"));
			int dayVal = c3.getInt(c3.getColumnIndex("WeekNum"));
			
//			days of *weekNo* in this month
			ArrayList<Integer> weekDays = mcal.get(weekNo.trim());
			
			if (weekDays != null){
			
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
		c3.close();
		// Every-month weekday rows spread over every listed day of their weekday.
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
		c3.close();
		// Everyday rows are tested against each day of the month, and only days whose list is
		// non-empty are stored.
		c3 = getRemindersForAllDays(db, ctx);
		
		if (c3 != null && c3.getCount() > 0){
		
			/**
			 * for each day add all those reminders
			 * which have all as the date
			 */
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
			for (int k = 1; k <= totalDays; k++){
				
				c3.moveToFirst();
				rArray = map.get(k) != null ? map.get(k) : new ArrayList<ClassCalendar.ReminderItem>();
				while (c3.isAfterLast() == false) {
					
					rArray = getValidReminders(rArray,c3, month,k);
					c3.moveToNext();
				}
				
				if (rArray.size() > 0){
//					Add the date reminders to map
					
					map.put(k, rArray);
				}
				
			}
		}
		if (c3 != null) c3.close();
		db.close();
		return map;
		
	}
	
	/**
	 * Personal (ReminderShare 0) version of the month map. Picked-month, due and
	 * chosen-day-in-chosen-month rows are added with createReminderItem and no validity check,
	 * while the other sources go through getValidReminders. The cursors are not closed between
	 * steps; the database is closed at the end.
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
		// Picked-month rows go onto their ReminderEndDate unfiltered, so they appear whatever
		// their set date.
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
		// Due rows are added after picked rows, again unfiltered, on their end date.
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
		
		// Month-wide rows are checked against every day, and only non-empty days are stored.
		c3 = getRemindersForMonthPersonal(db, ctx, mth);
		if (c3 != null && c3.getCount() > 0){
			
			ArrayList<ClassCalendar.ReminderItem> rArrayTemp = new ArrayList<ClassCalendar.ReminderItem>();
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
//		for every day add all relevant reminders
			
			for (int i= 1;i <= totalDays;i++){
				
				rArrayTemp = map.get(i) != null ? map.get(i) : new ArrayList<ClassCalendar.ReminderItem>();
//				get the reminders for month mth
				c3.moveToFirst();
				while (c3.isAfterLast() == false) {
					
					rArrayTemp = getValidReminders(rArrayTemp,c3, month,i);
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
		// Rows here are added directly on their Date, skipping the set and end date checks that
		// the shared and mixed builders apply to the same source.
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			int dateVal = c3.getInt(c3.getColumnIndex("Date"));
			
			rArray = map.get(dateVal) != null ? map.get(dateVal) : new ArrayList<ClassCalendar.ReminderItem>();
			
				rArray.add(createReminderItem(c3));
				map.put(dateVal, rArray);
			
			c3.moveToNext();
		}
		
		/**
		 * Date without a month
		 */
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		// Day-of-every-month rows are validated for this month and filed under their Date.
		c3 = getRemindersForDateCalPersonal(db, ctx);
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
		rArray = new ArrayList<ClassCalendar.ReminderItem>();
		// Weekday-in-chosen-month rows spread over that weekday's days, each day validated
		// separately.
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
		
		// Occurrence rows in chosen months land on the WeekNum-th listed day of their weekday when
		// that day exists.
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
		// Occurrence rows for every month use the same WeekNum lookup.
		c3.moveToFirst();
		while (c3.isAfterLast() == false) {
			
			String weekNo = c3.getString(c3.getColumnIndex("Week"));
			int dayVal = c3.getInt(c3.getColumnIndex("WeekNum"));
			
//			days of *weekNo* in this month
			ArrayList<Integer> weekDays = mcal.get(weekNo.trim());
			
			if (weekDays != null){
			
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
		
		// Every-month weekday rows go onto all listed days of the weekday.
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
		
		// Everyday rows are validated per day, and every day is stored even when its list stays
		// empty.
		if (c3 != null && c3.getCount() > 0){
		
			/**
			 * for each day add all those reminders
			 * which have all as the date
			 */
			int totalDays = Util.days[Util.monthStr.get(mth).intValue()];
			for (int k = 1; k <= totalDays; k++){
				ArrayList<ClassCalendar.ReminderItem> rArrayTemp = null;
				
				c3.moveToFirst();
				rArrayTemp = map.get(k) != null ? map.get(k) : new ArrayList<ClassCalendar.ReminderItem>();
				while (c3.isAfterLast() == false) {
					
					rArrayTemp = getValidReminders(rArrayTemp,c3, month,k);
					c3.moveToNext();
				}
				
				map.put(k, rArrayTemp);
			}
		}
		db.close();
		return map;
		
	}
	/**
     * Returns reminders for a month calendar
 	 * @param context - Calling activity context
 	 * @param monthStr - Month name
 	 * @return TreeMap<Integer,ArrayList<ReminderItem>> - Reminders keyed by day of the month
   	 */
     public static TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendarShared(Context context, String monthStr) {
    	// Same day-to-items structure as the other two builders, limited to rows whose
    	// ReminderShare is not 0; the cursors are not closed, and the database is closed at the
    	// end.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
     	TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> reminders = new TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>>();
    	ArrayList<ClassCalendar.ReminderItem> reminderItems;
    	HashMap<String,ArrayList<Integer>> calendar = Util.getMonthCalendar(Util.monthStr.get(monthStr));
    	
    	MyClassDb myClassDB = new MyClassDb(context);
    	SQLiteDatabase db = myClassDB.getWritableDatabase();
    	int month = Util.monthStr.get(monthStr);
    	// Picked-month shared rows are validated against their own ReminderEndDate and filed
    	// there.
    	Cursor c = getPickDateReminderShared(db,String.valueOf(month));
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
    		// getValidReminders returns the list it was given, so after the inner loop
    		// reminderItems is daysList itself; the day is stored only when that list is
    		// non-empty.
    		for(int day  = 1; day <= Util.days[Util.monthStr.get(monthStr)]; day++){
            	reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
				ArrayList<ClassCalendar.ReminderItem> daysList = reminders.get(day);
			    if(daysList == null) {
			    	daysList = new ArrayList<ClassCalendar.ReminderItem>();
			    }
    			for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    				reminderItems = getValidReminders(daysList,c,month,day);
    			}
    			if(reminderItems.size() > 0)
    				reminders.put(day, reminderItems);
    		}
    	}
    			
    	//Complete Date reminders
    	int i = 0;
    	// Chosen-day-in-chosen-month rows are validated and filed under their Date.
    	c = getRemindersForMonthDateCalShared(db,context,monthStr);
    	reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
    	reminderItems = null;
    	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    		int day = c.getInt(c.getColumnIndex("Date"));
    		i++;
			  reminderItems = reminders.get(day);
			  if(reminderItems == null) {
			     reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
			  }
			  reminderItems = getValidReminders(reminderItems,c,month,day);
		      reminders.put(day, reminderItems);
    	}
    	// Day-of-every-month rows are validated and filed under their Date.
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
    	// Weekday-in-chosen-month rows spread over that weekday's days.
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
    	// Occurrence rows in chosen months use WeekNum to pick one day from the weekday's list,
    	// skipping numbers past its end.
    	c = getRemindersForMonthWeeksWeekNumCalShared(db,context,monthStr);
    	for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
    		String week  = c.getString(c.getColumnIndex("Week"));
    		int num = c.getInt(c.getColumnIndex("WeekNum"));
    		int day;
    		ArrayList<ClassCalendar.ReminderItem> daysList;
    		ArrayList<Integer> days = calendar.get(week.trim());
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
        	// Every-month occurrence rows get the same WeekNum placement.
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
        	// Every-month weekday rows go onto all listed days of their weekday.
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
        	// Everyday shared rows are validated for every day, and each day is stored even when
        	// its list stays empty.
        	if(c != null && c.getCount() > 0) {
        		for(int day  = 1; day <= Util.days[Util.monthStr.get(monthStr)]; day++){
        			reminderItems = reminders.get(day);
       	  			if(reminderItems == null) {
       	  				reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
       	  			}
        			for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
           	  			reminderItems = getValidReminders(reminderItems,c,month,day);
        			}
        			reminders.put(day, reminderItems);
        		}
        	}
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
     	 ArrayList<String> emasilIds = new ArrayList<String>();
     	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
     	String[] whereArgs = {reminderId};
     	// Every share row of the reminder yields its EmailId in the order the query returns them;
     	// the cursor and the database are closed before returning.
     	Cursor c = db.rawQuery("select * from ReminderShare where ReminderMasterId = ?", whereArgs);
     	if(c != null && c.getCount() > 0) {
     		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
     			emasilIds.add(c.getString(c.getColumnIndex("EmailId")));
     		}
     	}
     	if(c != null) {
     		c.close();
     	}
     	db.close();
     	return emasilIds;
      }
      
      /**
       * Returns the share entries of a reminder
   	 * @param context - Calling activity context
   	 * @param reminderId - Reminder master id
   	 * @return Cursor - Share rows of the reminder
     	 */
       public static Cursor getShareEmailAndMessage(Context context, String reminderId) {
      	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
      	String[] whereArgs = {reminderId};
      	// Returns whole ReminderShare rows, so callers read both EmailId and Message from one
      	// cursor and must close it.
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
      	// A reminder with ReminderShare 1 is included whatever its acceptance value, while
      	// ReminderShare 2 needs ReminderSharedAccept 1.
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
      	// Only rows with ReminderShare 2 and ReminderSharedAccept 0 match; any other acceptance
      	// value, including null, is excluded.
      	Cursor c = db.rawQuery("select * from ReminderMaster where " +
      			"ReminderSharedAccept = 0 and " +
      			"ReminderShare = 2",null);
      	return c;
       }
      
        /**
         * Returns the special events whose stored month and day equal today's. Calendar.MONTH is
         * zero-based, so today's month is bound as 0 for January, and rows only match if
         * specialeventmonth is stored the same way. The caller closes the cursor.
         */
        public static Cursor getTodaySpecialEvents(Context context) {
           	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
           	Calendar calendar = new GregorianCalendar();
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
         * Collects today's reminders from every repeat pattern, each query's cursor being read and
         * closed by addReminderInfo. Each pattern runs as a separate query with no removal of
         * repeats and no set or end date check, so the list order follows the query order below.
         */
        public static ArrayList<ReminderInfo> getTodaysReminders(Context context) {
        	Calendar calendar = new GregorianCalendar();
        	// Util.monthNumStr turns the zero-based Calendar month into the month string that the
        	// month entry tables and Util.monthStr use.
        	String monthStr = Util.monthNumStr.get(calendar.get(Calendar.MONTH));
        	int today = calendar.get(Calendar.DATE);
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	HashMap<String,ArrayList<Integer>> monthCalendar = Util.getMonthCalendar(Util.monthStr.get(monthStr));
        	ArrayList<ReminderInfo> reminderInfos = new ArrayList<ReminderInfo>();
        	addReminderInfo(getRemindersForAllDays(db,context), reminderInfos);
        	addReminderInfo(getRemindersForDate(db,context,String.valueOf(today)), reminderInfos);
        	addReminderInfo(getRemindersForMonth(db,context,monthStr), reminderInfos);
        	addReminderInfo(getRemindersForMonthDate(db,context,monthStr,String.valueOf(today)), reminderInfos);
        	// Util.day gives today's weekday index, and Util.weekdays turns it into the week value
        	// stored in ReminderWeekEntry.
        	int weekday = Util.day(Util.monthStr.get(monthStr), today, calendar.get(Calendar.YEAR));
        	String week = Util.weekdays[weekday];
        	addReminderInfo(getRemindersForMonthWeeks(db,context,monthStr,week), reminderInfos);
        	ArrayList<Integer> days = monthCalendar.get(week.trim());
        	//Week number of today within the month for this weekday
        	for(int i = 0; i < days.size(); i++) {
        		// The position of today in its weekday's list gives the occurrence number; for
        		// example today 23 in [2, 9, 16, 23, 30] sits at index 3, so week number "4" is
        		// queried.
        		if(days.get(i) == today) {
        			addReminderInfo(getRemindersForMonthWeeksWeekNum(db,context,monthStr,week,String.valueOf(i + 1)), reminderInfos);
        			addReminderInfo(getRemindersForWeeksWeekNum(db,context,week,String.valueOf(i + 1)), reminderInfos);
        		}
        	}
        	addReminderInfo(getRemindersForWeeks(db,context,week), reminderInfos);
        	db.close();
        	return reminderInfos;
        }
        
        /**
         * Returns one special event joined with its date row and category name, one row per
         * SpecialEventDate row; the caller closes the cursor.
         */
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
         * Maps a server AWSSpecialEventId to the local SpecialEventId as text, returning "" when
         * no local event has that server id.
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
        
        /**
         * Returns every card row of the id; for class-connect reminders the id is the master id.
         */
        public static Cursor getSpecialEventCardInfo(Context context,String specialEventId) {
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	String[] whereArgs = {specialEventId};
        	Cursor cur = db.rawQuery("select * from SpecialEventCard where SpecialEventId = ?", whereArgs);
           	return cur;
        }
        
        /**
         * Returns every card message of the id; the caller closes the cursor.
         */
        public static Cursor getSpecialEventCardMessages(Context context,String specialEventId) {
        	SQLiteDatabase db = new MyClassDb(context).getReadableDatabase();
        	String[] whereArgs = {specialEventId};
        	Cursor c = db.rawQuery("select * from SpecialEventCardMessage where SpecialEventId = ?",whereArgs);
        	return c;
        }
        
        /**
         * Reads name and email from the first User row; an empty table gives null, so callers must
         * check before use.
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
         * SQLiteDatabase.insert returns the new row id or -1 when the insert fails, and that value
         * is passed back; 0 remains only if an exception escapes before insert returns.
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
         * Appends the row as a ReminderItem when the calendar day is on or after the reminder's
         * set date, the share state allows it, and any end date is on or after that day. Dates are
         * built as current year, month and day and parsed as yyyy-MM-dd. For example, with set
         * date Y-3-10, day 9 of month 3 is rejected and day 10 accepted; an end of Y-3-12 then
         * keeps it only through day 12. A null date part makes parsing fail, and the row is logged
         * and skipped.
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
	    		// The calendar day always uses the current year, so a reminder set in a later year
	    		// fails the start test and one ended in an earlier year fails the end test.
	    		// Parsing is lenient by default, so day 31 of a 30-day month rolls over to the 1st
	    		// of the next month.
	    		Date monthDate = formatter.parse(year + "-" + month + "-" + day);
	    		Date todayDate = formatter.parse(year + "-" + month + "-" + day);
	    		Date nowDate = formatter.parse(reminderYear + "-" + reminderMonth + "-" + reminderDay);
	    		//Check for start date
	    		if(monthDate.compareTo(nowDate) >= 0) {
	    			// The item is built before the share test so its getters can be read; it is
	    			// discarded when the share state rejects it.
	    			reminder = createReminderItem(c);
	    			if((reminder.getShare() == 2 && reminder.getReminderShareAccept() == 1) || reminder.getShare() != 2) {
	    			   //Check for end date
		    		   if(reminder.getReminderEndYear() != null && reminder.getReminderEndYear().length() != 0) {
		    			   // A non-empty end year means the end month and day are expected as
		    			   // well; if they are missing the parse fails and the row is skipped.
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
		 * String version of the same test for the id-list calendar: the share state is checked
		 * first, then the set date, then the end date, and on success the master id is appended
		 * with a trailing comma. A ParseException leaves the buffer unchanged, so the returned
		 * buffer always holds at least what it held on entry.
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
            		       // An empty or null end year means no end limit, so the id is kept on
            		       // every day from the set date onward.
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

    /*
     * Static helpers over MyClassDb. Each method builds its own MyClassDb from the Context it is given
     * and opens a writable database. Some methods close it when done and others leave it open.
     */
	//Contacts Class

	public static long insertEmail(String email,Context context)
	{
		// Returns the new ReminderShareContacts row id, or -1 when SQLite rejects the row; the
		// database is left open.
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sqLiteDatabase=db.getWritableDatabase();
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
		// These names are both the table names and the keys under which the caller's hashmap holds
		// the ContentValues for each table.
		String ReminderMasterTable="ReminderMaster",ReminderDetailTable="ReminderDetail",NotificationTable="Notification";
		long reminderMasterId=0, reminderDetailId = 0;
		MyClassDb db =new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase=db.getWritableDatabase();

		//Reminder master
		ContentValues reminderMasterQuery = (ContentValues) hashmap.get(ReminderMasterTable);
		// The master row goes in first because its generated id is written into the notification,
		// share, card, card-message and detail rows below. A failed insert returns -1, and that
		// value would then be stored in each of those rows.
		reminderMasterId = sqLiteDatabase.insert(ReminderMasterTable, null, reminderMasterQuery);

		//reminder detail
		ContentValues reminderDetailQuery = (ContentValues) hashmap.get(ReminderDetailTable);

		//notification
		ContentValues notificationQuery = (ContentValues) hashmap.get(NotificationTable);
		// The hashmap must contain Notification and ReminderDetail values, since both are
		// dereferenced without null checks; the caller's Notification ContentValues object is
		// modified in place with the master id.
		notificationQuery.put("ReminderMasterId", reminderMasterId);
		insertNotification(con, notificationQuery);

		//share reminder email entry
		if( shareArlMail!=null && shareArlMail.size() > 0){
			// Each address gets its own share row with the message "Invitation Pending".
			insertShareEmailIds(shareArlMail, String.valueOf(reminderMasterId),con);
		}

		//share reminder for codafromserver, entries are "email=message" separated by ':'
		if( codaFromServer!=null && codaFromServer.length() > 0){
			// The server string holds entries separated by ':' with the email and message split at
			// the first '='; for example "e1=Hello:e2=Hi" gives two share rows. An entry without
			// '=' makes substring throw, and a message containing ':' is cut into separate
			// entries.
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
		// The card row is what links the reminder into the list queries, which all require
		// SpecialEventCard.SpecialEventId to equal the master id; a reminder saved without a card
		// does not appear in them.
		if(specialEventCardQuery!=null){
			specialEventCardQuery.put("SpecialEventId",reminderMasterId);
			sqLiteDatabase.insert("SpecialEventCard",null,specialEventCardQuery);
		}

		// Each message row in the list is modified in place with the master id and inserted in
		// list order.
		ArrayList specialEventCardMessage = (ArrayList) hashmap.get("SpecialEventCardMessage");
		if(specialEventCardMessage!=null){
			for(int i=0;i<specialEventCardMessage.size();i++){
				ContentValues specialEventCardMessageQuery = (ContentValues) specialEventCardMessage.get(i);
				specialEventCardMessageQuery.put("SpecialEventId",reminderMasterId);
				sqLiteDatabase.insert("SpecialEventCardMessage",null,specialEventCardMessageQuery);
			}
		}

		// Missing keys leave a field as "", which the branches below treat the same as an empty
		// selection.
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

		// One ContentValues is reused by the branches; each branch sets all four fields and
		// ReminderMasterId again, so nothing carries over from an earlier branch.
		ContentValues reminderDetailQuer=new ContentValues();

		//Multiple important day on Multiple month
		if(dateSelected!=null && dateSelected.trim().length()>0 && MonthsSelected!=null && MonthsSelected.trim().length()>0) {
			// Dates and months both chosen: all four fields are "", and the chosen values go into
			// date and month entries, which getRemindersForMonthDate and the MonthDateCal queries
			// read. These first three tests are independent ifs, so dates, months and weeks chosen
			// together store one detail row here and another in the week branches;
			// reminderDetailId keeps the last one.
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
			// Dates without months: Months becomes "All" and only date entries are written, the
			// layout getRemindersForDate and the DateCal queries match.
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
			// Months without dates or weeks: Dates becomes "All" and only month entries are
			// written, which getRemindersForMonth spreads over every day of those months. The week
			// test keeps this from overlapping the week branches.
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
			// Months, weeks and week numbers all chosen: the fields stay "" and all three entry
			// kinds are written, matched by the MonthWeeksWeekNum queries.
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
			// Months and weeks without week numbers: Weeknos becomes "All", marking every
			// occurrence of the weekday, as the MonthWeeks queries expect.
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
			// Weeks only: Months and Weeknos become "All", so the weekday applies in every month
			// on every occurrence, matched by getRemindersForWeeks and the WeeksCal queries.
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
			// Weeks and week numbers without months: Months becomes "All", matched by the
			// WeeksWeekNum queries.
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
			// Everyday needs every other selection empty and a non-empty Everyday value; the four
			// "All" fields are what getRemindersForAllDays matches. The new detail id is not kept
			// here, and when no branch matches no detail row is written at all.
			reminderDetailQuer.put("Dates","All");
			reminderDetailQuer.put("Weeks","All");
			reminderDetailQuer.put("Months","All");
			reminderDetailQuer.put("Weeknos", "All");
			reminderDetailQuer.put("ReminderMasterId",reminderMasterId);
			sqLiteDatabase.insert(ReminderDetailTable, null, reminderDetailQuer);
		}

		//close database
		sqLiteDatabase.close();

		// The master id is returned even when the later inserts produced nothing, so callers get
		// the id of whatever master row was created.
		return reminderMasterId;
	}

	//update Reminder master coloumn in ClassConnectReminder
	public static void updateClassConnectReminder(Context context,HashMap hashmap,long reminderId,long reminderDetailId){
		// Rewrites an existing class-connect reminder in place, keeping its master and detail ids.
		// The order is notification, clearing of all entry rows, replacement of the card and card
		// messages, master row update, a second notification update, and finally the detail row
		// and its new entries. The hashmap must hold ReminderDetail and ReminderMaster values.
		MyClassDb db=new MyClassDb(context);
		SQLiteDatabase sqLiteDatabase =db.getWritableDatabase();
		String dateSelected = "",MonthsSelected = "",weekSelected = "",weeknosSelected = "",everyday = "";

		//Reminder detail query
		ContentValues rdQuery=(ContentValues)hashmap.get("ReminderDetail");

		//notification query
		ContentValues nQuery=(ContentValues)hashmap.get("Notification");
		// When Notification values are present they are written here and again by the update
		// further down, both with the same values and the same master-id filter.
		if (nQuery != null) {
			updateNotification(context, nQuery, String.valueOf(reminderId));
		}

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

		// Clearing all four entry kinds first means a reminder that switches from, say, weekdays
		// to dates keeps no stale week rows, since the branches below only rewrite the kinds they
		// use.
		deleteReminderDate(context,reminderDetailId);
		deleteReminderMonth(context,reminderDetailId);
		deleteReminderWeek(context,reminderDetailId);
		deleteReminderWeekNum(context,reminderDetailId);

		// The card and its messages are deleted before reinsertion; if the hashmap has no
		// SpecialEventCard, the reminder ends up without a card row and drops out of every query
		// that joins SpecialEventCard.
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
		// The caller's ReminderMaster values are applied as given, filtered by the master id; any
		// column not in them keeps its stored value.
		String address=(String)rmQuery.get("Address");

		//update reminder master detaills
		sqLiteDatabase.update("ReminderMaster",
				(ContentValues)hashmap.get("ReminderMaster"),
				reminderIdWhere, ReminderArgs);

		//update notification details
		if (nQuery != null) {
			sqLiteDatabase.update("Notification",
					(ContentValues)hashmap.get("Notification"),
					reminderIdWhere, ReminderArgs);
		}


		//Multiple important day on Multiple month
		if(dateSelected!=null && dateSelected.trim().length()>0 && MonthsSelected!=null && MonthsSelected.trim().length()>0) {
			// Dates and months chosen: the detail row gets four "" fields and its date and month
			// entries are rebuilt. The branch tests mirror insertClassConnectReminder, so the
			// stored fields match what the list queries expect.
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
			// Dates only: Months becomes "All"; the raw date string is passed on, and each token
			// is trimmed when the entries are inserted.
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
			// Months only, with no dates or weeks: Dates becomes "All" and the month entries are
			// rebuilt.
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
			// Months, weeks and week numbers: all fields "" with all three entry kinds rebuilt.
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
			// Months and weeks without week numbers: Weeknos "All" marks every occurrence.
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
			// Weeks with week numbers and no months: Months "All" applies the rule in every month.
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
			// Weeks alone: Months and Weeknos both "All".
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
			// Everyday: all four fields become "All"; no entry rows are needed, and the clearing
			// at the start has already removed any old ones.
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
		// Returns the new User row id, or -1 when SQLite rejects the row; getUser later reads only
		// the first User row.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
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

		// Every address gets the same pending message; an exception aborts the loop, so addresses
		// after the failing one are not stored.
		String message = "Invitation Pending";

		try {
			for (int i = 0; i < ids.size(); i++) {
				insertShareEmail(ids.get(i),message,remId, con);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes one ReminderShare row for one recipient and closes the connection it opened.
	 */
	public static void insertShareEmail(String email,String message,String remId, Context con) {
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		ContentValues query = new ContentValues();
		query.put("ReminderMasterId", remId);
		String mailFin = email;
		query.put("EmailId", mailFin);
		query.put("Message", message);
		sqLiteDatabase.insert("ReminderShare", null, query);
		sqLiteDatabase.close();
	}

	//INSERT NOTIFICATION

	public static void insertNotification(Context con, ContentValues notification) {
		// Writes the notification values as given, so the caller must already have put the
		// ReminderMasterId in them.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		sqLiteDatabase.insert("Notification", null, notification);

		sqLiteDatabase.close();
	}

	//INSERT DATE EVERY MONTH

	private static void insertReminderDate(Context con, String dateSelected, long rdId) {
		// Splits the comma list into one ReminderDateEntry per day; for example "1, 15 ,28" gives
		// days 1, 15 and 28 as integers. A non-numeric token throws NumberFormatException, and an
		// empty string writes nothing.
		StringTokenizer stDate = new StringTokenizer(dateSelected, ",");
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();

		while (stDate.hasMoreTokens()) {
			ContentValues queryDateEntry = new ContentValues();
			String mrk = stDate.nextToken().trim();
			queryDateEntry.put("ReminderDetailId", rdId);
			queryDateEntry.put("Date", Integer.parseInt(mrk.trim()));
			sqLiteDatabase.insert("ReminderDateEntry", null, queryDateEntry);
		}
		sqLiteDatabase.close();
	}

	//INSERT REMINDER WEEK

	private static void insertReminderWeek(Context con, String weekSelected, long rdId) {
		// Stores each comma-separated weekday as trimmed text; the calendar later looks these
		// values up in the month calendar and Util.weekdays, so they must be spelled the same way
		// there.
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
		// Stores each comma-separated month as trimmed text, the value the month queries compare
		// against their month argument.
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
		// Stores each comma-separated occurrence number as an integer; the calendar reads WeekNum
		// n as the n-th listed day of the weekday, so 1 means the first occurrence.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		StringTokenizer stWeekno = new StringTokenizer(weeknoSelected, ",");
		while (stWeekno.hasMoreTokens()) {
			ContentValues queryWeeknoEntry = new ContentValues();
			String mrk = stWeekno.nextToken().trim();
			queryWeeknoEntry.put("ReminderDetailId", rdId);
			queryWeeknoEntry.put("WeekNum", Integer.parseInt(mrk));
			sqLiteDatabase.insert("ReminderWeekNumEntry", null, queryWeeknoEntry);
		}
	}

	//UPDATE COLOR CATEGORY

	public static void updateCategoryColor(int _id, int color, Context con) {
		// Sets the colour of the category with this _id; an unknown id updates no row, and any
		// exception is printed rather than thrown.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		try {
			ContentValues categoryQuery = new ContentValues();
			categoryQuery.put("CategoryColor", color);
			sqLiteDatabase.update("category", categoryQuery, "_id=?", new String[]{String.valueOf(_id)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Update CATEGORY COLUMN

	public static void updateCategory(int _id, String category, Context con) {
		// Renames the category with this _id; categoryExists and getCategoryId then find it under
		// the new name.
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

		// Updates every Notification row of the master id with the given values.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId=?";
		String[] whereArgs = { String.valueOf(rMId) };
		sqLiteDatabase.update("Notification", notification, where, whereArgs);
	}

	//UPDATE DATE EVERY MONTH REMINDER

	private static void updateReminderDate(Context con, String dateSelected, long rdId) {

		// Replaces the day list by deleting all date entries of the detail id and inserting the
		// new ones, so the result never mixes old and new days.
		deleteReminderDate(con, rdId);
		insertReminderDate(con, dateSelected, rdId);

	}

	//UPDATE REMINDER WEEK

	private static void updateReminderWeek(Context con, String weekSelected, long rdId) {
		// Replaces the weekday list the same way: delete all, then insert.
		deleteReminderWeek(con, rdId);
		insertReminderWeek(con, weekSelected, rdId);

	}

	//UPDATE REMINDER MONTH

	private static void updateReminderMonth(Context con, String montSelected, long rdId) {
		// Replaces the month list: delete all month entries, then insert the new ones.
		deleteReminderMonth(con, rdId);
		insertReminderMonth(con, montSelected, rdId);

	}

	//UPDATE REMINDER WEEKNUM

	private static void updateReminderWeekNum(Context con, String weeknoSelected, long rdId) {

		// Replaces the occurrence numbers: delete all, then insert the new ones.
		deleteReminderWeekNum(con, rdId);
		insertReminderWeekNum(con, weeknoSelected, rdId);

	}

	//UPDATE REMINDER MASTER SHARE MESSAGE

	public static void updateShareReminderMessageMaster(Context con, String remId, String message) {
		// Overwrites ReminderShareMessage on the master row and closes the connection.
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
		// Writes the acceptance code and stores fromEmail in ReminderShareMessage. For a reminder
		// with ReminderShare 2, code 1 is what lets the list and calendar queries include it, and
		// any other code keeps it out.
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
		// Changes the message of the one share row matching both the master id and the email.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId = ? AND EmailId = ?";
		String[] whereArgs = { remId, email };
		ContentValues query = new ContentValues();
		query.put("Message", message);
		sqLiteDatabase.update("ReminderShare", query, where, whereArgs);

		sqLiteDatabase.close();
	}

	//UPDATE REMINDER_ALARM_STATUS

	public static void updateReminderStatus(Context con, String rMid, int checkVal) {

		// Stores checkVal as ReminderStatus of the master row, which createReminderItem and
		// addReminderInfo then read as an int.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		ContentValues query = new ContentValues();
		query.put("ReminderStatus", checkVal);
		sqLiteDatabase.update("ReminderMaster", query,"ReminderMasterId=?", new String[]{String.valueOf(rMid)});
	}

	//UPDATE REMINDER MASTER COLUMN PHOTO

	public static void updateReminderImage(Context con, String photo, String remId) {
		// Saving a new photo also sets photosynced to 1 on the same row.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "ReminderMasterId = ?";
		String[] whereArgs = { String.valueOf(remId) };
		ContentValues query = new ContentValues();
		query.put("ReminderPhoto", photo);
		query.put("photosynced",1);
		sqLiteDatabase.update("ReminderMaster", query, where, whereArgs);

		sqLiteDatabase.close();
	}

	//UPDATE SPECIAL EVENT
	public static void updateSpecialEventCard(HashMap hashmap,Context context,long specialEventId) {
		// Adds a card and its messages under the given id without deleting existing ones, so
		// earlier card rows for the id stay and the list queries join each of them. Both hashmap
		// keys must be present, since neither is checked for null.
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
		// Updates every card row of the event with the image uri and carduri, and sets
		// cardimagesynced to 1.
		MyClassDb db = new MyClassDb(con);
		SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
		String where = "SpecialEventId = ?";
		String[] whereArgs = { String.valueOf(seId) };
		ContentValues query = new ContentValues();
		query.put("cardimageuri", cardImageUri);
		query.put("cardimagesynced", 1);
		query.put("carduri", cardCapUri);
		sqLiteDatabase.update("SpecialEventCard", query, where, whereArgs);

		sqLiteDatabase.close();
	}
}
