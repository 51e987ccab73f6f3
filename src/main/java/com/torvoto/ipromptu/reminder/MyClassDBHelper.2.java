package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import java.util.Calendar;

/**
 * Static query helpers over the reminder tables. Methods taking a Context open their own
 * MyClassDb; the others use the SQLiteDatabase passed in. Returned cursors belong to the caller.
 */
public class MyClassDBHelper {

    /**
     * Personal reminders (ReminderShare 0) whose pick month equals mon in the current year. mon is
     * bound as given, so it must match the stored ReminderPickMonth text exactly. The caller owns
     * and closes the cursor.
     */
    public static Cursor getPickDateRemindersPersonal(SQLiteDatabase db, String mon) {
        String month;

        // The year always comes from the device clock at call time. Pick-month reminders stored
        // under any other ReminderPickYear are never returned.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);

        month = mon;
        // The inner join on SpecialEventCard drops any reminder without a matching SpecialEventId
        // row. The same holds for every query here that lists that table.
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
     * Single reminder by ReminderMasterId. There is one row per ReminderDetail, and fewer columns
     * than getReminderBundle reads, without GroupId or the set-date fields.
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
     * Reads the first matching row into a Bundle keyed by column name. With no match the Bundle is
     * empty, so readers must handle every key being absent.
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
            // Only the first row is read. A reminder with several ReminderDetail rows yields the
            // ReminderDetailId of whichever row SQLite returns first.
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
            // Share, accept, status and card flags go in as ints; every other field goes in as a
            // String, including the end-date parts. Readers must use the matching getter.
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

            // Latitude, Longitude and Address keys exist only when this is non-null and non-empty.
            // Readers cannot assume those keys are present.
            String address = cursor.getString(cursor.getColumnIndex("Address"));

            // Location data is only stored when the reminder has an address
            if (address != null && address.length() > 0) {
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
     * Matches category to ReminderMaster on _id, not on ReminderMasterId. select * returns both
     * tables' columns, including two named _id.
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
     * Joins category as well, so a reminder whose _id has no category row is left out entirely,
     * not returned with a null CategoryColor.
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
     * Looks up local ids by AWSReminderId. There is one row per ReminderDetail, so an empty cursor
     * means no local copy of that reminder.
     */
    public static Cursor getReminderIds(Context context,String alarmId) {
        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetail.ReminderDetailId from ReminderMaster,ReminderDetail where AWSReminderId = ? and ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId",
                new String[]{alarmId});
        return cursor;
    }
    /**
     * Same lookup as getReminderIds, keyed by ReminderShareId.
     */
    public static Cursor getReminderMasterId(Context context,String shareId) {
        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetailId from ReminderMaster,ReminderDetail where ReminderShareId = ? and ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId",
                new String[]{shareId});
        return cursor;
    }
    /**
     * Arguments bind in order: rem_mon to ReminderDate, then Alm to ReminderMonth.
     */
    public static Cursor getReminders(Context context,String Alm, int rem_mon) {

        MyClassDb dbhelper = new MyClassDb(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor cursor = db.query("reminder", new String[] { "ReminderId",
                        "Reminder", "Subject", "Category", "rowid _id" },
                "ReminderDate = ?" + "AND ReminderMonth = ?", new String[] {
                        String.valueOf(rem_mon), Alm }, null, null, null);

        // A non-empty cursor comes back already on its first row, so callers read before calling
        // moveToNext.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }

        db.close();
        return cursor;
    }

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

        // All four pattern columns must hold the literal "All". Rows with any of them empty belong
        // to the date or month queries instead.
        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All","All","All","All"});
        return cursor;
    }
    public static Cursor getRemindersForAllDaysPersonal(SQLiteDatabase db,Context context) {

        // Unlike the shared and combined variants, this filter has no share-accept clause; any row
        // it keeps already has ReminderShare 0.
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
    public static Cursor getRemindersForAllDaysShared(SQLiteDatabase db,Context context) {

        // ReminderShare != 0 marks shared rows. Together with getRemindersForAllDaysPersonal this
        // splits the same "All" pattern into two disjoint sets.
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

    public static Cursor getRemindersForDate(SQLiteDatabase db,Context context,String date) {

        // Specific-date reminders keep "All" only in Months, with Dates, Weeks and Weeknos empty.
        // The dates themselves live in ReminderDateEntry, one row per date.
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
    public static Cursor getRemindersForDateCal(SQLiteDatabase db,Context context) {

        // Same pattern as getRemindersForDate, but with no date bound. Every ReminderDateEntry row
        // is returned, so a reminder with three dates appears three times.
        String where = "ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " +
                "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and " +
                "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ((ReminderShare == 2 and ReminderSharedAccept == 1) || ReminderShare != 2)";


        StringBuffer sb = new StringBuffer();
        // ReminderDateEntry.Date is selected here because rows of one reminder differ only by that
        // column.
        sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare" +
                ",ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept" +
                ",ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude" +
                ",ReminderLatitude,Address,ReminderSetDate,ReminderSetMonth,ReminderSetYear,ReminderDetail.ReminderDetailId" +
                ",ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster" +
                ",ReminderDetail,SpecialEventCard,ReminderDateEntry ").append("where ").append(where);

        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All"});
        return cursor;
    }
    public static Cursor getRemindersForDateCalPersonal(SQLiteDatabase db,Context context) {

        // Personal counterpart of getRemindersForDateCal. The rows match
        // getRemindersForDateCalShared with the ReminderShare test reversed.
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
    public static Cursor getRemindersForMonth(SQLiteDatabase db,Context context,String month) {

        // Month-based reminders are the mirror of the date ones: Dates is "All", the other three
        // are empty, and one ReminderMonthEntry row per month links through ReminderDetailId.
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

        // Binds "All" to Dates and the month argument to ReminderMonthEntry.Month, in that order.
        Cursor cursor = db.rawQuery(sb.toString(), new String[] {"All",month});
        return cursor;
    }

}
