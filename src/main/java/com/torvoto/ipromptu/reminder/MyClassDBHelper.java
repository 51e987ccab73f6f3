package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MyClassDBHelper {

    /**
     * Keys run from 0 to 11, matching Calendar.MONTH, so Calendar.MARCH (2) maps to "March".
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
     * Appends one ReminderInfo per cursor row to reminderArr. A null or empty cursor leaves the
     * list unchanged. The cursor must carry every column read below, as the getDueReminders family
     * selects them. getColumnIndex returns -1 for an absent column, and the read then fails.
     */
    private static void addReminderInfo(Cursor c, ArrayList<ReminderInfo> reminderArr) {
        if (c != null) {
            if (c.getCount() > 0) {

                ReminderInfo reminderInfo;
                // Rewinds first, so a cursor that was already read is still copied from its first
                // row.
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


                    reminderInfo.setReminderEndDate(c.getString(c.getColumnIndex("ReminderEndDate")));
                    reminderInfo.setReminderEndMonth(c.getString(c.getColumnIndex("ReminderEndMonth")));
                    reminderInfo.setReminderEndYear(c.getString(c.getColumnIndex("ReminderEndYear")));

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
        }
    }

    /**
     * For each event row, runs one extra query to find the card. Only the first card row's carduri
     * is used. With no card rows, the card path stays unset.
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
     * Returns true only when at least one category row has exactly this name. A null cursor or no
     * rows gives false.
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
        return catStatus;
    }
    /**
     * Gives the same result as the overload above. Only the parameter order differs, which is what
     * lets both signatures coexist.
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
     * Reads only the row the cursor is on now and never moves it, so the caller must position it
     * first. The master id is read as a string here, while addReminderInfo reads it as an int.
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
        // Every item built here gets type 0.
        rItem.setType(0);
        return rItem;
    }

    //Delete Class Connect Reminder with its entries and card data
    public static void deleteClassConnectReminder(Context context,int masterId,int year){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] yearArr={String.valueOf(masterId)};

        MyClassDBHelper.deleteReminderDate(context,year);
        MyClassDBHelper.deleteReminderMonth(context,year);
        MyClassDBHelper.deleteReminderWeek(context,year);
        MyClassDBHelper.deleteReminderWeekNum(context,year);
        MyClassDBHelper.deleteReminderDetail(context, masterId);
        MyClassDBHelper.deleteReminderMaster(context,masterId);
        deleteSpecialEventCardImage(context,masterId);
        deleteSpecialEventCardMessage(context,masterId);

    }
    /**
     * Deletes the ReminderDateEntry rows whose ReminderDetailId equals the argument. No match
     * deletes nothing.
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
     * Deletes the ReminderWeekEntry rows with this ReminderDetailId.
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
     * Deletes the ReminderWeekNumEntry rows with this ReminderDetailId.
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
     * Deletes the ReminderMonthEntry rows with this ReminderDetailId.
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
     * Removes every detail row of the given master, not a single detail.
     */
    private static void deleteReminderDetail(Context context,int remainderId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(remainderId)};

        mydb.delete("ReminderDetail","ReminderMasterId=?",dateArr);
    }

    private static void deleteReminderMaster(Context context,int remainderId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(remainderId)};

        mydb.delete("ReminderMaster","ReminderMasterId=?",dateArr);
    }
    private static void deleteSpecialEventDate(Context context,long evnentId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(evnentId)};
        mydb.delete("SpecialEventDate","SpecialEventId=?",dateArr);
    }
    private static void deleteSpecialEventCardImage(Context context,long evnentId){
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        String[] dateArr={String.valueOf(evnentId)};
        mydb.delete("SpecialEventCard","SpecialEventId=?",dateArr);
    }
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
        MyClassDb classDb;
        SQLiteDatabase mydb;
        classDb = new MyClassDb(context);
        mydb = classDb.getWritableDatabase();
        mydb.delete("ReminderShare","ReminderMasterId=?",new String[]{id});
    }
    /**
     * Runs one delete per email, and each delete opens its own helper. An empty list does nothing.
     * A repeated email simply deletes nothing the second time.
     */
    public static void deleteShareEmails(Context context,ArrayList<String> emailIds,String id){
        for(int i=0;i<emailIds.size();i++){
            deleteShareEmail(context,id,emailIds.get(i));
        }
    }
    /**
     * Removes only the row matching both the master id and the email.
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
        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,0,stream);
        return stream.toByteArray();
    }

    /**
     * Returns every EmailId in ReminderShareContacts, duplicates included, in whatever order
     * SQLite yields without ORDER BY. No rows gives an empty list, never null.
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
        return emails;
    }

    //To get Image from bytes
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Despite the parameter name, this matches on the category name, not _id. The caller must
     * close the returned cursor.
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
     * Returns "" when no category has this _id. If the stored name is NULL, it returns null.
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
     * Returns 0 when the name is not found, so callers cannot tell that case apart from a category
     * whose _id is 0.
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
     * Looks up by _id, unlike getCategoryValues, which looks up by name. The caller closes the
     * cursor.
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
     * Returns reminders whose ReminderEndMonth equals month and whose ReminderEndYear equals the
     * device's current year, passed as String.valueOf(year). The month string has to match the
     * stored format exactly. The inner join with SpecialEventCard drops any reminder with no card
     * row. A reminder with several detail or card rows appears once for each combination. The
     * caller owns the cursor.
     */
    public static Cursor getDueReminders(SQLiteDatabase sqliteDb, Context context, String month){
        Cursor c ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Shared reminders (ReminderShare 2) appear only once accepted (ReminderSharedAccept 1).
        // Every other share value passes.
        String query=" select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,"
                + "carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,"
                + "ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,"
                + "ReminderLongitude,ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,"
                + "ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced " +
                " from ReminderMaster,ReminderDetail,SpecialEventCard where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
                "and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? "+
                "and ReminderEndYear = ? and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";
        c =sqliteDb.rawQuery(query, new String[]{month, String.valueOf(year)});
        return c;
    }

    /**
     * Same as getDueReminders, but keeps only rows with ReminderShare other than 0.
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
     * Keeps only ReminderShare 0. Such rows can never have share value 2, so the acceptance filter
     * is left out.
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
     * The date argument is matched against ReminderPickMonth, and the year against
     * ReminderPickYear. Neither column is in the select list, so result rows cannot show which
     * pick date matched.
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
     * Same as getPickDateReminders, limited to rows with ReminderShare other than 0.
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
     * Returns every category with its name, id and color. The caller closes the cursor.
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
     * Returns the notification settings rows for one ReminderMasterId. No match gives an empty
     * cursor.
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
     * Returns "" when no SpecialEvent has this id. If the stored value is NULL, it returns null.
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
     * Returns "" when no ReminderMaster has this id. If AWSReminderId is NULL, it returns null.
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

}
