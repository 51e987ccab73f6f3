/*
 * Reads and writes the reminder, category, sharing, notification, user and special-event tables
 * through static methods. A reminder is one ReminderMaster row plus ReminderDetail rows. Each
 * detail row's Dates, Months, Weeks and Weeknos columns hold either an empty string or "All", and
 * the concrete values sit in the date, month, week and week-number entry tables, keyed by
 * ReminderDetailId. insertClassConnectReminder and updateClassConnectReminder pick that encoding,
 * and each family of get...For and get...Cal queries matches one shape of it. The calendar
 * builders run those queries in turn on one database and merge the rows into a TreeMap keyed by
 * day of the month, while getTodaysReminders gathers today's rows into ReminderInfo objects. The
 * queries feeding the calendars and today's list join SpecialEventCard on SpecialEventId =
 * ReminderMasterId, so they return a reminder only when a card row carries its master id.
 */
package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;

import com.torvoto.ipromptu.reminder.ClassCalendar.ReminderItem;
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
 * Every member is static. The query helpers that take an SQLiteDatabase run on the caller's
 * connection, while the others build a MyClassDb from the Context they are given.
 */
public class MyClassDBHelperBk {

    /**
     * Keys 0 to 11 map to English month names, the same 0-based numbering that Calendar.MONTH
     * returns.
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
     * Appends one ReminderInfo per cursor row to lst, starting from the first row. A null or empty
     * cursor adds nothing and leaves lst unchanged. The cursor's query must select every column
     * read below, including photoS3uri, photosynced and ReminderStatus, because getColumnIndex
     * returns -1 for a column that was not selected and reading index -1 throws. That is why the
     * queries passed here by getTodaysReminders all carry the photo columns. The cursor is left
     * after its last row and is not closed here.
     */
    private static void addReminderInfo(Cursor cursor, ArrayList<ReminderInfo> lst) {
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ReminderInfo obj = new ReminderInfo();
                    // Each getter call looks the column up by name, so the column order of the
                    // query does not matter, only its names.
                    obj.setReminderTxt(cursor.getString(cursor.getColumnIndex("ReminderTxt")));
                    obj.setShare(cursor.getInt(cursor.getColumnIndex("ReminderShare")));
                    obj.setSharedBy(cursor.getString(cursor.getColumnIndex("ReminderSharedBy")));
                    obj.setStatus(cursor.getInt(cursor.getColumnIndex("ReminderStatus")));
                    obj.setReminderShareAccept(cursor.getInt(cursor.getColumnIndex("ReminderSharedAccept")));
                    obj.setStatusMessage(cursor.getString(cursor.getColumnIndex("ReminderShareMessage")));
                    obj.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                    obj.setReminderValue(cursor.getString(cursor.getColumnIndex("Alarmscrval")));
                    obj.setReminderShareId(cursor.getString(cursor.getColumnIndex("ReminderShareId")));
                    // ReminderMasterId is read as an int here, while createReminderItem reads the
                    // same column as text.
                    obj.setReminderId(cursor.getInt(cursor.getColumnIndex("ReminderMasterId")));
                    obj.setReminderDetailId(cursor.getString(cursor.getColumnIndex("ReminderDetailId")));
                    obj.setReminderFormat(cursor.getString(cursor.getColumnIndex("ReminderFormat")));
                    obj.setReminderAudio(cursor.getString(cursor.getColumnIndex("ReminderAudio")));
                    obj.setReminderPhoto(cursor.getString(cursor.getColumnIndex("ReminderPhoto")));
                    obj.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                    obj.setLatitude(cursor.getDouble(cursor.getColumnIndex("ReminderLatitude")));
                    obj.setLongitude(cursor.getDouble(cursor.getColumnIndex("ReminderLongitude")));
                    obj.setReminderEndDate(cursor.getString(cursor.getColumnIndex("ReminderEndDate")));
                    obj.setReminderEndMonth(cursor.getString(cursor.getColumnIndex("ReminderEndMonth")));
                    obj.setReminderEndYear(cursor.getString(cursor.getColumnIndex("ReminderEndYear")));
                    obj.setAwsImageUri(cursor.getString(cursor.getColumnIndex("photoS3uri")));
                    obj.setSynced(cursor.getInt(cursor.getColumnIndex("photosynced")));
                    obj.setCreateCard(cursor.getInt(cursor.getColumnIndex("ReminderCard")));
                    obj.setCardUri(cursor.getString(cursor.getColumnIndex("carduri")));
                    lst.add(obj);
                    cursor.moveToNext();
                }

            }
        }

    }

    /**
     * For each special-event row, fills a SpecialEventInfo with title, category and id. It then
     * runs a second query through getSpecialEventCardInfo to fetch the card path, so five event
     * rows cost five extra card queries. A null or empty outer cursor does nothing, and the outer
     * cursor is not closed here.
     */
    private static void addSpecialEvent(Cursor cursor, ArrayList<ReminderInfo> lst, Context context) {
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SpecialEventInfo info = new SpecialEventInfo();
                    info.setTitle(cursor.getString(cursor.getColumnIndex("eventtitle")));
                    info.setCategory(cursor.getString(cursor.getColumnIndex("Category")));
                    // The id is read as a long and turned into text below, because
                    // getSpecialEventCardInfo binds it as a selection argument.
                    long mSpcEvtId = cursor.getLong(cursor.getColumnIndex("SpecialEventId"));
                    info.setSpecialEventId(mSpcEvtId);
                    Cursor cardCursor = getSpecialEventCardInfo(context, String.valueOf(mSpcEvtId));
                    // Only the first card row is read when several share this SpecialEventId.
                    if (cardCursor != null && cardCursor.getCount() > 0) {
                        cardCursor.moveToFirst();
                        info.setCardPath(cardCursor.getString(cardCursor.getColumnIndex("carduri")));
                    }
                    // The per-event card cursor is closed before the next row, whether or not it
                    // had a card.
                    if (cardCursor != null) {
                        cardCursor.close();
                    }
                    cursor.moveToNext();
                }
            }
        }
    }

    /**
     * Returns true when at least one category row has exactly this name. On the true path the
     * cursor and database are closed before the early return, and on the false path both are
     * closed below.
     */
    public static boolean categoryExists(Context context, String category) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{category};
        Cursor cursor = database.rawQuery("select _id from category where Category = ?", selection);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    cursor.close();
                    database.close();
                    return true;
                }
            }
            cursor.close();
        }
        database.close();
        return false;
    }

    /**
     * Same test with the arguments swapped. It yields true when the query returns one or more
     * rows, and false for a null cursor or zero rows.
     */
    public static boolean categoryExists(String contactName, Context context) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{contactName};
        Cursor cursor = database.rawQuery("select _id from category where Category=?", selection);
        boolean exists;
        exists = cursor != null && cursor.getCount() > 0;
        return exists;
    }

    /**
     * Copies the current row into a new ReminderItem without moving the cursor, so the caller
     * positions the cursor first and advances it afterwards. Every query whose rows come here must
     * select all of the columns read below, since a missing column gives index -1 and the read
     * fails. The item's type is set to 0 for every item built here.
     */
    private static ClassCalendar.ReminderItem createReminderItem(Cursor cursor) {
        ClassCalendar.ReminderItem obj = new ClassCalendar.ReminderItem();
        obj.setReminderTxt(cursor.getString(cursor.getColumnIndex("ReminderTxt")));
        // ReminderMasterId is read as text, unlike addReminderInfo, which reads it as an int.
        obj.setReminderId(cursor.getString(cursor.getColumnIndex("ReminderMasterId")));
        obj.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
        obj.setReminderVal(cursor.getString(cursor.getColumnIndex("Alarmscrval")));
        obj.setReminderDetailId(cursor.getString(cursor.getColumnIndex("ReminderDetailId")));
        obj.setReminderFormat(cursor.getString(cursor.getColumnIndex("ReminderFormat")));
        obj.setReminderAudio(cursor.getString(cursor.getColumnIndex("ReminderAudio")));
        obj.setReminderPhoto(cursor.getString(cursor.getColumnIndex("ReminderPhoto")));
        obj.setReminderEndDate(cursor.getString(cursor.getColumnIndex("ReminderEndDate")));
        obj.setReminderEndMonth(cursor.getString(cursor.getColumnIndex("ReminderEndMonth")));
        obj.setReminderEndYear(cursor.getString(cursor.getColumnIndex("ReminderEndYear")));
        obj.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
        obj.setLatitude(cursor.getDouble(cursor.getColumnIndex("ReminderLatitude")));
        obj.setLongitude(cursor.getDouble(cursor.getColumnIndex("ReminderLongitude")));
        obj.setShare(cursor.getInt(cursor.getColumnIndex("ReminderShare")));
        obj.setSharedBy(cursor.getString(cursor.getColumnIndex("ReminderSharedBy")));
        obj.setReminderShareAccept(cursor.getInt(cursor.getColumnIndex("ReminderSharedAccept")));
        obj.setCreateCard(cursor.getInt(cursor.getColumnIndex("ReminderCard")));
        obj.setCardUri(cursor.getString(cursor.getColumnIndex("carduri")));
        obj.setReminderShareId(cursor.getString(cursor.getColumnIndex("ReminderShareId")));
        obj.setStatusMessage(cursor.getString(cursor.getColumnIndex("ReminderShareMessage")));
        obj.setStatus(cursor.getInt(cursor.getColumnIndex("ReminderStatus")));
        // The type is fixed at 0 for every reminder item created by this method.
        obj.setType(0);
        return obj;
    }

    /**
     * Removes a reminder. First the date, month, week and week-number entry rows of one detail row
     * go, then every ReminderDetail row and the ReminderMaster row whose ReminderMasterId equals
     * GroupId, then the card and card-message rows whose SpecialEventId equals GroupId. GroupId is
     * therefore treated as the master id throughout. Entry rows are matched by the
     * ReminderDetailId argument alone.
     */
    public static void deleteClassConnectReminder(Context context, int GroupId, int ReminderDetailId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase readableDatabase = classdb.getWritableDatabase();
        String[] selection = new String[]{String.valueOf(GroupId)};
        deleteReminderDate(context, ReminderDetailId);
        deleteReminderMonth(context, ReminderDetailId);
        deleteReminderWeek(context, ReminderDetailId);
        deleteReminderWeekNum(context, ReminderDetailId);
        deleteReminderDetail(context, GroupId);
        deleteReminderMaster(context, GroupId);
        deleteSpecialEventCardImage(context, GroupId);
        deleteSpecialEventCardMessage(context, GroupId);
    }

    /**
     * Deletes from the separate reminder table, the one getReminders reads, by ReminderId, then
     * closes the database. The ReminderMaster family of tables is not touched.
     */
    public static void deleteReminder(Context context, int dueId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ReminderId", dueId);
        // The id is bound as text through the selection argument, so the statement does not depend
        // on how the int is formatted.
        database.delete("reminder", "ReminderId = ?", new String[]{String.valueOf(dueId)});
        database.close();
    }

    /**
     * Deletes every ReminderDateEntry row for one detail id. updateReminderDate runs it before
     * reinserting, so the stored dates are replaced rather than merged.
     */
    private static void deleteReminderDate(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderDateEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Matches on ReminderMasterId, so every detail row of the reminder is removed in one
     * statement, however many the insert created.
     */
    private static void deleteReminderDetail(Context context, int id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderDetail", "ReminderMasterId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes only the master row. Its detail, entry, card and notification rows are handled by
     * other helpers.
     */
    private static void deleteReminderMaster(Context context, int id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderMaster", "ReminderMasterId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Clears every month entry of one detail row. updateReminderMonth relies on this before
     * reinserting.
     */
    private static void deleteReminderMonth(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderMonthEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes every share row of a reminder at once. The id arrives as text and is bound
     * unchanged.
     */
    private static void deleteReminderShare(Context context, String reminderId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderShare", "ReminderMasterId=?", new String[]{reminderId});
    }

    /**
     * Clears every weekday entry of one detail row before updateReminderWeek writes the new set.
     */
    private static void deleteReminderWeek(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderWeekEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Clears every week-number entry of one detail row. updateReminderWeekNum follows it with the
     * new set.
     */
    private static void deleteReminderWeekNum(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderWeekNumEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes only the share row that matches both the reminder id and this address. A reminder
     * shared with three addresses keeps the other two.
     */
    public static void deleteShareEmail(Context context, String id, String email) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderShare", "ReminderMasterId=? and EmailId=?", new String[]{id, email});
    }

    /**
     * Calls deleteShareEmail once per address, so each deletion builds its own helper. An empty
     * list deletes nothing.
     */
    public static void deleteShareEmails(Context context, ArrayList<String> lst, String id) {
        for (int i = 0; i < lst.size(); i++) {
            deleteShareEmail(context, id, lst.get(i));
        }
    }

    /**
     * Removes the card and card-message rows first, then the SpecialEvent row, all keyed by the
     * same id.
     */
    public static void deleteSpecialEvent(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        String[] selection = {String.valueOf(id)};
        deleteSpecialEventCardImage(context, id);
        deleteSpecialEventCardMessage(context, id);
        database.delete("SpecialEvent", "SpecialEventId=?", selection);
    }

    /**
     * Deletes card rows by SpecialEventId. Reminders reuse this table with their master id as
     * SpecialEventId, so the reminder delete and update paths call it too.
     */
    private static void deleteSpecialEventCardImage(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("SpecialEventCard", "SpecialEventId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes every card message stored under the id, for special events and reminders alike.
     */
    private static void deleteSpecialEventCardMessage(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("SpecialEventCardMessage", "SpecialEventId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes the date row of a special event. updateSpecialEvent calls it before inserting the
     * new date.
     */
    private static void deleteSpecialEventDate(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("SpecialEventDate", "SpecialEventId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Looks up the remote AWSReminderId of a master row. The result is the initial empty string
     * when no row matches, or the stored value of the first match, which may itself be null.
     */
    public static String getAWSReminderId(Context context, String masterId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String id = "";
        String[] selection = new String[]{masterId};
        Cursor cursor = database.rawQuery("select AWSReminderId from " + "ReminderMaster" + " where " + "ReminderMasterId" + " = ?", selection);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getString(cursor.getColumnIndex("AWSReminderId"));
            }
        }
        return id;
    }

    /**
     * Same lookup for a special event's AWSSpecialEventId. With no match the initial empty string
     * is returned.
     */
    public static String getAWSSpecialEventId(Context context, String masterId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String id = "";
        String[] selection = new String[]{masterId};
        Cursor cursor = database.rawQuery("select AWSSpecialEventId from " + "SpecialEvent" + " where " + "SpecialEventId" + " = ?", selection);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getString(cursor.getColumnIndex("AWSSpecialEventId"));
            }
        }
        return id;
    }

    /**
     * Encodes the bitmap as PNG into a byte array, the reverse of getImage. PNG is lossless, so
     * the quality argument 0 is ignored by compress.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Returns every category row with its name, _id and colour, in no stated order. Including _id
     * lets the cursor feed Android's CursorAdapter, which requires that column.
     */
    public static Cursor getCategories(Context context) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{"Category",
                BaseColumns._ID, "CategoryColor"};
        Cursor cursor = database.query("category", selection, null, null, null, null,
                null);
        return cursor;
    }

    /**
     * Resolves a category _id to its name. The result stays an empty string when no row matches.
     */
    public static String getCategory(Context context, String id) {
        String category = "";
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{id};
        Cursor cursor = database.rawQuery(
                "select Category from "
                        + "category"
                        + " where "
                        + "category"
                        + "."
                        + BaseColumns._ID
                        + " = ?", selection);
        // Only the first matching row is read.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = cursor.getString(cursor.getColumnIndex("Category"));
            }
        }
        return category;
    }

    /**
     * Same lookup as getCategory but returns all columns in an unpositioned cursor, which the
     * caller must move before reading.
     */
    public static Cursor getCategoryCursor(Context context, String id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{id};
        Cursor cursor = database.rawQuery("select * from " + "category"
                + " where " + "category" + "." + BaseColumns._ID + " = ?",
                selection);
        return cursor;
    }

    /**
     * Reverse of getCategory: returns the _id of the first row with this name, or 0 when none
     * exists.
     */
    public static int getCategoryId(Context context, String category) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{category};
        Cursor cursor = database.rawQuery("select _id from category where Category = ?", selection);

        int id = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    id = cursor.getInt(cursor
                            .getColumnIndex(BaseColumns._ID));
                }
            }
        }
        return id;
    }

    /**
     * Every column of the rows named category, returned unpositioned.
     */
    public static Cursor getCategoryValues(Context context, String category) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{category};
        Cursor cursor = database.rawQuery("select * from category where Category = ?", selection);
        return cursor;
    }

    /**
     * Selects reminders whose end month equals month and whose end year equals the current year.
     * month is compared exactly as passed, so its form must match what ReminderEndMonth stores.
     * The context argument is not read by the query.
     */
    public static Cursor getDueReminders(SQLiteDatabase dueDatabase,
                                         Context context, String month) {
        // The year comes from the device clock at call time, so a reminder ending in another year
        // never matches.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? and ReminderEndYear = ?",
                selectionArgs);
        return cursor;
    }

    /**
     * Same as getDueReminders, restricted to master rows with ReminderShare equal to 0.
     */
    public static Cursor getDueRemindersPersonal(
            SQLiteDatabase dueDatabase, Context context, String month) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? and ReminderEndYear = ?",
        selectionArgs);
        return cursor;
    }

    /**
     * Same as getDueReminders, restricted to master rows with a non-zero ReminderShare.
     */
    public static Cursor getDueRemindersShared(
            SQLiteDatabase dueDatabase, Context context, String month) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where ReminderMaster.ReminderShare != 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? and ReminderEndYear = ?",
                selectionArgs);
        return cursor;
    }

    /**
     * Returns every EmailId in ReminderShareContacts, in query order, or an empty list when the
     * table is empty. insertEmail is the writer of these rows.
     */
    public static ArrayList<String> getEmailIds(Context context) {
        ArrayList<String> ids = new ArrayList<String>();
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{"EmailId", BaseColumns._ID};
        Cursor cursor = database.query("ReminderShareContacts",
                selection, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String email = cursor.getString(cursor
                            .getColumnIndex("EmailId"));
                    ids.add(email);
                    cursor.moveToNext();
                }
            }
        }
        return ids;
    }

    /**
     * Decodes bytes produced by getBytes back into a Bitmap. BitmapFactory returns null when the
     * bytes cannot be decoded, and a null array throws at image.length.
     */
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Returns the snooze and audio settings of a reminder's notification rows, unpositioned.
     * insertClassConnectReminder writes these rows with the master id.
     */
    public static Cursor getNotification(Context context, String ReminderMasterId) {
        String[] selectionArgs = {ReminderMasterId};
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        Cursor cursor = database
                .rawQuery(
                        " select NotificationId,ReminderMasterId,SnoozeInterval,SnoozeFrequency,NotificationAudio,AudioOption,NotifyPlayOption from Notification where ReminderMasterId = ?",
                        selectionArgs);
        return cursor;
    }

    /**
     * Runs the same selection as getDueReminders, binding month and the current year in the same
     * order.
     */
    public static Cursor getOverDueReminders(
            SQLiteDatabase dueDatabase, String filter, String month) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? and ReminderEndYear = ?",
                selectionArgs);
        return cursor;
    }

    /**
     * Filters on ReminderPickMonth and ReminderPickYear instead of the end month and year, and
     * only for a non-zero ReminderShare. The calendar builder still files these rows under their
     * ReminderEndDate.
     */
    public static Cursor getPickDateReminderShared(
            SQLiteDatabase dueDatabase, String month) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where ReminderMaster.ReminderShare != 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? and ReminderPickYear = ?",
                selectionArgs);
        return cursor;
    }

	/**
	 * Queries the separate reminder table for one day of a month. rowid is selected under the name
	 * _id so the cursor has the column CursorAdapter needs. The date is bound first and the month
	 * second, matching the order of the placeholders.
	 */
	public static Cursor getReminders(Context ctx, String month, int date) {
		String[] columns = { "ReminderId", "Reminder", "Subject", "Category", "rowid _id" };
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		Cursor c = mydb.query("reminder", columns, "ReminderDate" + " = ?" + "AND " + "ReminderMonth" + " = ?", new String[] { String.valueOf(date), month }, null, null, null);
		// Unlike most helpers here, this one moves a non-empty cursor onto its first row so the
		// caller can read at once.
		if (c != null && c.getCount() > 0)
			c.moveToFirst();
		return c;
	}

	/**
	 * Links the category to the master row through their shared _id column. A reminder whose _id
	 * has no category row returns nothing.
	 */
	public static Cursor getReminderCategory(Context ctx, String remId) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		Cursor c = mydb.rawQuery("select * from category,ReminderMaster " + "where category._id = ReminderMaster._id and ReminderMaster.ReminderMasterId = ?", new String[] { remId });
		return c;
	}

	/**
	 * Returns one reminder by master id, joined with its detail and card rows. A reminder with
	 * several detail rows gives one row per detail row.
	 */
	public static Cursor getReminder(String remId, Context ctx) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		Cursor c = mydb.rawQuery("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval," + "ReminderShareMessage,ReminderStatus,ReminderShareId,ReminderShare,carduri," + "ReminderSharedBy,ReminderSharedAccept,ReminderFormat," + "ReminderTxt,ReminderCard,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderLongitude," + "ReminderLatitude,Address," + "ReminderDetail.ReminderDetailId," + "ReminderMaster.ReminderTime," + "ReminderMaster.ReminderAudio," + "ReminderMaster.ReminderPhoto" + " from ReminderMaster,ReminderDetail,SpecialEventCard where " + "ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId and "

				+ " SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId = ?", new String[] { remId });
		return c;
	}

	/**
	 * Copies the first matching row into a Bundle keyed by column name, then closes the cursor and
	 * database. An empty Bundle comes back when nothing matches. ReminderShare, ReminderStatus and
	 * ReminderCard are stored as ints and the rest as strings, so readers must use the matching
	 * getter.
	 */
	public static Bundle getReminderBundle(Context ctx, String remId) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		String[] columnArray = { remId };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri,ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderFormat," + "ReminderCard,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderMaster.ReminderTxt,ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto"
				+ " from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId=?");
		Bundle bundle = new Bundle();
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		if (cursor != null && cursor.getCount() > 0) {
			// From the before-first position moveToNext lands on the first row. Any later rows are
			// ignored.
			cursor.moveToNext();
			bundle.putString("ReminderMasterId", cursor.getString(cursor.getColumnIndex("ReminderMasterId")));
			bundle.putString("ReminderTxt", cursor.getString(cursor.getColumnIndex("ReminderTxt")));
			bundle.putString("ReminderTime", cursor.getString(cursor.getColumnIndex("ReminderTime")));
			bundle.putString("Alarmscrval", cursor.getString(cursor.getColumnIndex("Alarmscrval")));
			bundle.putString("ReminderDetailId", cursor.getString(cursor.getColumnIndex("ReminderDetailId")));
			bundle.putString("ReminderFormat", cursor.getString(cursor.getColumnIndex("ReminderFormat")));
			bundle.putString("ReminderAudio", cursor.getString(cursor.getColumnIndex("ReminderAudio")));
			bundle.putString("ReminderPhoto", cursor.getString(cursor.getColumnIndex("ReminderPhoto")));
			bundle.putString("ReminderEndDate", cursor.getString(cursor.getColumnIndex("ReminderEndDate")));
			bundle.putString("ReminderEndMonth", cursor.getString(cursor.getColumnIndex("ReminderEndMonth")));
			bundle.putString("ReminderEndYear", cursor.getString(cursor.getColumnIndex("ReminderEndYear")));
			bundle.putInt("ReminderShare", cursor.getInt(cursor.getColumnIndex("ReminderShare")));
			bundle.putString("ReminderSharedBy", cursor.getString(cursor.getColumnIndex("ReminderSharedBy")));
			// ReminderSharedAccept is stored as a string here, although addReminderInfo reads the
			// same column as an int.
			bundle.putString("ReminderSharedAccept", cursor.getString(cursor.getColumnIndex("ReminderSharedAccept")));
			bundle.putString("ReminderShareMessage", cursor.getString(cursor.getColumnIndex("ReminderShareMessage")));
			bundle.putInt("ReminderStatus", cursor.getInt(cursor.getColumnIndex("ReminderStatus")));
			bundle.putInt("ReminderCard", cursor.getInt(cursor.getColumnIndex("ReminderCard")));
			bundle.putString("carduri", cursor.getString(cursor.getColumnIndex("carduri")));
			bundle.putString("carduri", cursor.getString(cursor.getColumnIndex("carduri")));
			bundle.putString("ReminderShareId", cursor.getString(cursor.getColumnIndex("ReminderShareId")));
			// Location values are only added when the reminder has an address
			String address = cursor.getString(cursor.getColumnIndex("Address"));
			// An empty or null address leaves latitude, longitude and address out of the Bundle,
			// so readers see the Bundle defaults for them.
			boolean isAddress = address != null && address.length() > 0;
			if (isAddress) {

				bundle.putDouble("ReminderLatitude", cursor.getDouble(cursor.getColumnIndex("ReminderLatitude")));
				bundle.putDouble("ReminderLongitude", cursor.getDouble(cursor.getColumnIndex("ReminderLongitude")));
				bundle.putString("Address", cursor.getString(cursor.getColumnIndex("Address")));
			}
		}
		if (cursor != null)
			cursor.close();
		mydb.close();
		return bundle;
	}

	/**
	 * Maps a remote AWSReminderId to local master and detail ids, one row per detail row. Unlike
	 * the display queries it does not join SpecialEventCard, so reminders without a card are found
	 * too.
	 */
	public static Cursor getReminderIds(Context ctx, String awsEventId) {
		String[] columns = { awsEventId };
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		Cursor c = mydb.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetail.ReminderDetailId from ReminderMaster,ReminderDetail where AWSReminderId = ? and " + "ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId", columns);
		return c;
	}

	/**
	 * Same mapping keyed by ReminderShareId, again without the card join.
	 */
	public static Cursor getReminderMasterId(Context ctx, String remShareId) {
		String[] columns = { remShareId };
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		Cursor c = mydb.rawQuery("select ReminderMaster.ReminderMasterId,ReminderDetailId from ReminderMaster,ReminderDetail where ReminderShareId = ? and " + "ReminderMaster.ReminderMasterId = ReminderDetail.ReminderMasterId", columns);
		return c;
	}

	/**
	 * Like getReminder, but also joins category on _id to add CategoryColor. The reminder needs
	 * both a card row and a category row to appear.
	 */
	public static Cursor getReminderDetail(Context ctx, String remId) {
		MyClassDb helper = new MyClassDb(ctx);
		SQLiteDatabase mydb = helper.getReadableDatabase();
		String[] columnArray = { remId };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "ReminderStatus,ReminderShareMessage," + "ReminderShareId," + "ReminderSharedAccept," + "ReminderStatus,CategoryColor,carduri," + "ReminderFormat,ReminderCard,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderMaster.ReminderTxt,ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto,ReminderShare,ReminderSharedBy from "
				+ "ReminderMaster,category,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderMaster._id = category._id and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderMaster.ReminderMasterId=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/*
	 * get reminders that have a specific date entry matching the given date
	 */
	public static Cursor getRemindersForDate(SQLiteDatabase mydb, Context ctx, String curdate) {
		// Binds "All" to Months and curdate to ReminderDateEntry.Date, with Dates, Weeks and
		// Weeknos empty. insertClassConnectReminder writes that shape when dates are given without
		// months, so these are day-of-month rules that repeat every month.
		String[] columnArray = { "All", curdate };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderCard," + "ReminderShareId," + "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderFormat,"
				+ "ReminderTxt," + "ReminderEndDate,ReminderEndMonth,ReminderEndYear,"
				+ "ReminderLongitude," + "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId," + "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " 
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDateEntry.Date = ?"
				);
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	public static Cursor getRemindersForDate(SQLiteDatabase mydb, Context ctx, String curdate, String groupId) {
		// GroupId is bound first because its placeholder comes first in the WHERE clause. The
		// remaining two values match the other overload.
		String[] columnArray = { groupId, "All", curdate };
		StringBuffer buf = new StringBuffer();

		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri,ReminderFormat," + "ReminderStatus,ReminderShare," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderMaster.photoS3uri,ReminderMaster.photosynced,"
				+ "ReminderTxt," + "ReminderEndDate,ReminderEndMonth," + "ReminderEndYear,"
				+ "ReminderLongitude," + "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId," + "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto from " 
				+ "ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry " 
				+ "where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ReminderDateEntry.Date = ?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Matches detail rows with "All" in all four pattern columns, the shape written for the
	 * Everyday option. Such reminders apply to every day, so no date argument is taken.
	 */
	public static Cursor getRemindersForAllDays(SQLiteDatabase mydb, Context ctx) {
		String[] columnArray = { "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderFormat,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and"
				+ " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Everyday rules restricted to a non-zero ReminderShare, for the shared calendar.
	 */
	public static Cursor getRemindersForAllDaysShared(SQLiteDatabase mydb, Context ctx) {
		String[] columnArray = { "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderFormat,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and"
				+ " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Everyday rules restricted to ReminderShare equal to 0, for the personal calendar.
	 */
	public static Cursor getRemindersForAllDaysPersonal(SQLiteDatabase mydb, Context ctx) {
		String[] columnArray = { "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderFormat,ReminderEndDate,ReminderEndMonth,"
				+ "ReminderEndYear,ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced " 
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and"
				+ " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Everyday rules of one GroupId. The group value is bound first, followed by the four "All"
	 * values.
	 */
	public static Cursor getRemindersForAllDays(SQLiteDatabase mydb, Context ctx, String groupId) {
		String[] columnArray = { groupId, "All", "All", "All", "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval," + "carduri," + "ReminderShare," + "ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard," + "ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderFormat,"
				+ "ReminderTxt,"
				+ "ReminderLongitude,"
				+ "ReminderLatitude,Address,"
				+ "ReminderDetail.ReminderDetailId,"
				+ "ReminderTime,"
				+ "ReminderMaster.ReminderAudio,"
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderFormat,ReminderMaster.photoS3uri,ReminderMaster.photosynced "
				+ "from ReminderMaster,SpecialEventCard,ReminderDetail "
				+ "where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and" + " ReminderDetail.Dates=? and ReminderDetail.Months=? and " + "ReminderDetail.Weeks=? and ReminderDetail.Weeknos=?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Same detail shape as getRemindersForDate but with no day filter, returning one row per date
	 * entry with its Date column. A rule with dates 1 and 15 therefore gives two rows, which the
	 * calendar builders file under days 1 and 15.
	 */
	public static Cursor getRemindersForDateCal(SQLiteDatabase mydb, Context ctx) {
		String[] columnArray = { "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderShare,ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard,ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear," + "ReminderLongitude,"
				+ "ReminderLatitude,Address,ReminderDetail.ReminderDetailId,"
				+ "ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,"
				+ "ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry "
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Date-only rules restricted to ReminderShare equal to 0.
	 */
	public static Cursor getRemindersForDateCalPersonal(SQLiteDatabase mydb, Context ctx) {
		String[] columnArray = { "All" };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderShare,ReminderStatus," + "ReminderShareMessage," + "ReminderShareId," + "ReminderCard,ReminderSharedBy," + "ReminderSharedAccept,"
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear," + "ReminderLongitude,"
				+ "ReminderLatitude,Address,ReminderDetail.ReminderDetailId,"
				+ "ReminderDateEntry.Date,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,"
				+ "ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderDateEntry "
				+ "where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and "
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderDateEntry.ReminderDetailId and "
				+ "ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Reminders whose pick month equals month and whose pick year is the current year, whatever
	 * their detail pattern.
	 */
	public static Cursor getPickDateReminders(SQLiteDatabase mydb, String month) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		String[] columnArray = { month, String.valueOf(year)};
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId," + "ReminderMaster.Alarmscrval,carduri," + "ReminderFormat," 
				+ "ReminderStatus,ReminderShare,"
				+ "ReminderShareMessage," + "ReminderShareId,ReminderCard,"
				+ "ReminderSharedBy," + "ReminderSharedAccept," 
				+ "ReminderEndDate,ReminderEndMonth,ReminderEndYear," 
				+ "ReminderTxt," + "ReminderLongitude," + "ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,"
				+ "ReminderMaster.ReminderAudio," 
				+ "ReminderMaster.ReminderPhoto," 
				+ "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard " 
				+ "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and " 
				+ "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? and ReminderPickYear = ?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Pick-date reminders restricted to ReminderShare equal to 0.
	 */
	public static Cursor getPickDateRemindersPersonal(SQLiteDatabase mydb, String month) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		String[] columnArray = { month, String.valueOf(year) };
		StringBuffer buf = new StringBuffer();
		buf.append("select ReminderMaster.ReminderMasterId," + "ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri," + "ReminderFormat," + "ReminderStatus,ReminderShare,"
				+ "ReminderShareMessage," + "ReminderShareId,ReminderCard,"
				+ "ReminderSharedBy," + "ReminderSharedAccept," + "ReminderEndDate,ReminderEndMonth,ReminderEndYear," + "ReminderTxt," + "ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime," + "ReminderMaster.ReminderAudio," + "ReminderMaster.ReminderPhoto," + "ReminderMaster.photoS3uri,"
				+ "ReminderMaster.photosynced" + " from ReminderMaster,ReminderDetail,SpecialEventCard " + "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderMaster.ReminderShare == 0 and " + "SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderPickMonth = ? and ReminderPickYear = ?");
		Cursor cursor = mydb.rawQuery(buf.toString(), columnArray);
		return cursor;
	}

	/**
	 * Date-only rules restricted to a non-zero ReminderShare, one row per date entry.
	 */
	public static Cursor getRemindersForDateCalShared(SQLiteDatabase dBase,Context context)
	{
		Cursor cursor = null;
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
	 * Matches the shape written when months are given without dates or weekdays: Dates is "All",
	 * the other three are empty, and a month entry equals month. Such a rule covers every day of
	 * each listed month, which is why the calendar builders test it against each day.
	 */
	public static Cursor getRemindersForMonth(SQLiteDatabase dBase,Context context,String month)
	{
		Cursor cursor = null;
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
	 * Month-wide rules of one GroupId. The group is bound first, then "All" and the month.
	 */
	public static Cursor getRemindersForMonth(SQLiteDatabase dBase,Context context,String month,String groupId)
	{
		Cursor cursor = null;
		String params[]= {groupId,"All",month};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry ");
		query.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.Dates=? and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"
				+"='' and ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;
		
	}
	// Builds a map from day of the month to a comma separated list of reminder master ids due on that day.
	public static TreeMap<Integer,StringBuffer> getRemindersForMonthCalendar(Context context,String month)
	{
		// Runs the passes in this order, each adding ids to calMap: pick-date and due reminders by
		// ReminderEndDate, month-wide rules tested against each day, month-date and date-only
		// rules by their Date entry, weekday rules through weekMap, nth-weekday rules through
		// weekMap's list index, and finally everyday rules tested against each day. Values are
		// comma-terminated id lists such as "12,15,". An id can appear twice for a day when a
		// reminder matches two passes.
		int d=1;
		boolean invNull=false;
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
		TreeMap<Integer,StringBuffer> calMap =new TreeMap<Integer,StringBuffer>();
		// weekMap is looked up with the trimmed Week text of each row, and its list elements are
		// used as day-of-month keys. For the nth-weekday passes, list index n-1 is taken for week
		// number n.
		HashMap<String,ArrayList<Integer>> weekMap = Util.getMonthCalendar(Util.monthStr.get(month));
	    MyClassDb openHelper = new MyClassDb(context);
	    // One writable database serves every pass and is closed after the last one.
	    SQLiteDatabase dberr = openHelper.getWritableDatabase();
	    Cursor cursor =null;
	    // currMonth is bound to the pick and end month queries and is also placed in the
	    // yyyy-MM-dd text compared against end dates.
	    int currMonth = Util.monthStr.get(month);
	    
	    StringBuffer entries = new StringBuffer();


		cursor = getPickDateReminders(dberr,String.valueOf(currMonth));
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
	    // The month text itself, not currMonth, is bound here against ReminderMonthEntry.Month.
	    cursor = getRemindersForMonth(dberr,context,month);
		if(cursor != null && cursor.getCount() >0)
		{
			// Util.days indexed by the month number gives the day count this loop runs to. The
			// month-wide cursor is rescanned from the first row for each day.
			for(d=1;d<=Util.days[Util.monthStr.get(month)];d++)
			{
				entries = new StringBuffer();
				cursor.moveToFirst();
				while(!cursor.isAfterLast())
				{
					if(calMap.get(d) != null)
						entries = calMap.get(d);
					else
						entries = new StringBuffer();
					String enddate = cursor.getString(cursor.getColumnIndex("ReminderEndDate")),endyear=cursor.getString(cursor.getColumnIndex("ReminderEndYear"));
					String endmonth =cursor.getString(cursor.getColumnIndex("ReminderEndMonth"));
					invNull=false;
					// A row without an end year is appended with no date test.
					if( null == endyear || endyear.length() ==0)
					{
						invNull = true;
						entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
					}
					if(!invNull){
						Date date1;
						try {
							// Example: with end date 10 and d = 12 in the same year and month,
							// date1 is before date2, compareTo is negative and the id is not
							// appended. With d = 10 it is 0 and the id is appended.
							// SimpleDateFormat is lenient by default, so a day beyond the month's
							// length rolls into the next month instead of failing.
							date1 = sdformat.parse(endyear+"-"+endmonth+"-"+enddate);
						
					// date2 uses the current calendar year, so an end date in an earlier year is
					// before every day and one in a later year after every day.
					Date date2 = sdformat.parse(new GregorianCalendar().get(Calendar.YEAR)+"-"+currMonth+"-"+d);
					if(((date1.compareTo(date2))>=0))
					{
							entries.append(cursor.getString(cursor.getColumnIndex("ReminderMasterId"))).append(",");
					}
						} catch (ParseException e) {
							Log.d("Exception ",e.toString());
						}
					}
					cursor.moveToNext();
				}
				// The put only happens when the buffer holds something.
				if(entries.length()>0)
					calMap.put(d, entries);
			
			}
		}
		cursor = getRemindersForMonthDateCal(dberr, context, month);
		entries = new StringBuffer();
		// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body does not
		// run.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			// Date comes from ReminderDateEntry, so a reminder with three dates in this month adds
			// its id to three days.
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
			// A weekday rule adds its id to every day weekMap lists for that Week value. A Week
			// value missing from weekMap after trimming adds nothing.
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
			int weeknum = cursor.getInt(cursor.getColumnIndex("WeekNum"));
			ArrayList<Integer> daysOfWeek = weekMap.get(week.trim());
			// Week number n maps to index n-1 of that weekday's day list. With four listed days,
			// week number 5 fails the size test and is skipped for this month.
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
		
		// Weekday plus week-number rules without month entries, with Months "All", are placed the
		// same way in every month.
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
			// Weekday-only rules with Months and Weeknos "All" repeat on every listed day of their
			// weekday.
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
		// Everyday rules come last and use the same end-date test as the month-wide pass,
		// rescanning the cursor for each day.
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
			// Unlike the month-wide pass, this put runs for every day, so each day of the month
			// gets a key whenever the everyday cursor has rows, even if nothing was appended.
			calMap.put(d, entries);
		}
		}
	    // Closing here ends the database used by every pass above.
	    dberr.close();
		return calMap;
	}
	/**
	 * Matches reminders built from both dates and months: all four pattern columns are empty, a
	 * month entry equals month and a date entry equals date, ordered by master id. Any exception
	 * while building or running the query is logged and null is returned instead of a cursor.
	 * addReminderInfo accepts that null.
	 */
	public static Cursor getRemindersForMonthDate(SQLiteDatabase dBase,Context context,String month,String date)
	{
		Cursor cursor = null;
		try{
		String params[]= {month,date};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		query.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"+
				"='' and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId ");
		query.append("and SpecialEventCard.SpecialEventId"+" = ");
		// Month and date entries are joined to each other only through ReminderDetailId, so every
		// listed date pairs with every listed month.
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
	 * Group-filtered version with the group bound first. It has no try/catch, so a query failure
	 * propagates to the caller.
	 */
	public static Cursor getRemindersForMonthDate(SQLiteDatabase dBase,Context context,String month,String date,String groupId)
	{
		Cursor cursor = null;
		String params[]= {groupId,month,date};
		StringBuffer query = new StringBuffer();
		query.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderFormat,ReminderTxt,ReminderEndDate,ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderMaster.ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		query.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos"+
				"='' and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId ");
		query.append("and SpecialEventCard.SpecialEventId"+" = ");
		query.append("ReminderMaster.ReminderMasterId and ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ReminderMonthEntry.Month = ? and ReminderDateEntry.Date = ? order by ReminderMaster.ReminderMasterId");
		cursor = dBase.rawQuery(query.toString(),params);
		return cursor;
	}

	/**
	 * Returns all date entries of month-and-date rules for one month, with Date selected so the
	 * caller files each row under its day. A rule with months 3,4 and dates 1,15 returns two rows
	 * for either month, one per date.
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

    /*
     * Static query helpers over the reminder tables. Each method returns the open Cursor from
     * rawQuery, which the caller must close. Column sets and their positions differ between these
     * queries, so read columns by name rather than by index.
     */
	//USED WHEN DISPLAYING REMINDER ENTRIES IN CALENDER
	public static Cursor getRemindersForMonthDateCalPersonal(SQLiteDatabase db,
			Context context,String month)
	{

		// Month-and-date rules restricted to ReminderShare equal to 0, with the same single month
		// argument.
		String args[]={month};
		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address," +
				"ReminderTxt,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime," +
				"ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and " +
				"ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ");

		sb.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and " +
				"ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");

		sb.append("ReminderMonthEntry.Month = ? order by ReminderMaster.ReminderMasterId");

		Cursor c = db.rawQuery(sb.toString(),args);

		return c;
	}


	public static Cursor getRemindersForMonthDateCalShared(SQLiteDatabase db,
			Context context,String month)
	{

		// Month-and-date rules restricted to a non-zero ReminderShare.
		String args[]={month};
		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept,ReminderLongitude,ReminderLatitude," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear,Address," +
				"ReminderTxt,ReminderDetail.ReminderDetailId,ReminderDateEntry.Date," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTime," +
				"ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderDateEntry ");
		sb.append("where ReminderMaster.ReminderShare !=0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and " +
				"ReminderMonthEntry.ReminderDetailId=ReminderDateEntry.ReminderDetailId and ");

		sb.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and " +
				"ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");

		sb.append("ReminderMonthEntry.Month = ? order by ReminderMaster.ReminderMasterId");

		Cursor c = db.rawQuery(sb.toString(),args);

		return c;
	}



	public static Cursor getRemindersForMonthPersonal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;

		// Month-wide rules restricted to ReminderShare equal to 0. "All" fills the Dates
		// placeholder and month the month entry.
		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval," +
				"carduri,ReminderFormat," +
				"ReminderStatus,ReminderShare," +
				"ReminderShareMessage,ReminderShareId," +
				"ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate," +
				"ReminderEndMonth," +
				"ReminderEndYear," +
				"ReminderTxt," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri," +
				"ReminderMaster.photosynced from " +
				"ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.Dates=? and " +
				"ReminderDetail.Months='' and ReminderDetail.Weeks='' and " +
				"ReminderDetail.Weeknos='' and " +
				"ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");


		c = db.rawQuery(sb.toString(),args);

		return c;
	}


	public static Cursor getRemindersForMonthShared(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;

		// Month-wide rules restricted to a non-zero ReminderShare, with the same argument order.
		String args[]={"All",month};

		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId," +
				"ReminderMaster.Alarmscrval," +
				"carduri,ReminderFormat," +
				"ReminderStatus,ReminderShare," +
				"ReminderShareMessage,ReminderShareId," +
				"ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate," +
				"ReminderEndMonth," +
				"ReminderEndYear," +
				"ReminderTxt," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from " +
				"ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry ");
		sb.append("where ReminderMaster.ReminderShare !=0 and " +
				"ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId " +
				"and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and " +
				"ReminderDetail.Dates=? and " +
				"ReminderDetail.Months='' and ReminderDetail.Weeks='' and " +
				"ReminderDetail.Weeknos='' and " +
				"ReminderMonthEntry.Month = ? and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId");

		c = db.rawQuery(sb.toString(),args);

		return c;
	}



	public static Cursor getRemindersForMonthWeeks(SQLiteDatabase db,
			Context context,String month, String weeks)
	{
		Cursor c;

		// Matches rules with months and weekdays but no week numbers: Weeknos is "All", the other
		// three are empty, a month entry equals month and a week entry equals weeks. Values follow
		// the placeholder order: "All" for Weeknos, then the month, then the week text.
		String args[]={"All",month,weeks};

		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard," +
				"ReminderSharedBy,ReminderSharedAccept," +
				"ReminderFormat,ReminderTxt,ReminderEndDate," +
				"ReminderEndMonth," +
				"ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and " +
				"ReminderWeekEntry.Week=?");

		c = db.rawQuery(sb.toString(),args);

		return c;
	}


	/**
	 * Overload that also filters on GroupId. Its column list includes photoS3uri and photosynced.
	 */
	public static Cursor getRemindersForMonthWeeks(SQLiteDatabase db,
			Context context,String month, String weeks, String nName)
	{
		Cursor c;

		// nName is bound to GroupId, the first placeholder, ahead of the three values used by the
		// other overload.
		String args[]={nName,"All",month,weeks};

		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude," +
				"Address,ReminderDetail.ReminderDetailId,ReminderTime," +
				"ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = " +
				"ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ? and " +
				"ReminderWeekEntry.Week=?");

		c = db.rawQuery(sb.toString(),args);

		return c;
	}



	public static Cursor getRemindersForMonthWeeksCal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		// Returns every month-and-weekday rule for the month with its Week value, so the caller
		// can spread each row over all days of that weekday. A rule listing two weekdays gives two
		// rows.
		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude," +
				"Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");

		c = db.rawQuery(sb.toString(),args);


		return c;
	}



	public static Cursor getRemindersForMonthWeeksCalPersonal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		// Month-and-weekday rules restricted to ReminderShare equal to 0.
		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId," +
				"ReminderCard,ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");

		c = db.rawQuery(sb.toString(),args);


		return c;
	}


	public static Cursor getRemindersForMonthWeeksCalShared(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		// Month-and-weekday rules restricted to a non-zero ReminderShare.
		String args[]={"All",month};
		StringBuilder sb=new StringBuilder();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderShare," +
				"ReminderStatus,ReminderShareMessage,ReminderShareId," +
				"ReminderCard,ReminderSharedBy,ReminderSharedAccept," +
				"ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry ");
		sb.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and");

		sb.append(" ReminderDetail.Weeknos=? and ReminderMonthEntry.Month = ?");

		c = db.rawQuery(sb.toString(),args);


		return c;
	}



	public static Cursor getRemindersForMonthWeeksWeekNum(SQLiteDatabase db,
			Context context,String month, String weeks, String d)
	{
		Cursor c;

		// Matches rules with months, weekdays and week numbers, where all four pattern columns are
		// empty, for one month, one weekday and one week number. All three values are trimmed
		// before binding. A rule listing week numbers 1 and 3 matches d = "3" but not "2".
		String args[]={month.trim(),weeks.trim(),d.trim()};


		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderShare,ReminderStatus," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderTxt,ReminderEndDate,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address," +
				"ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month=? and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");
		c = db.rawQuery(sb.toString(),args);
		return c;
	}


	/**
	 * Overload filtered by GroupId. Unlike the one above, it binds values untrimmed.
	 */
	public static Cursor getRemindersForMonthWeeksWeekNum(SQLiteDatabase db,
			Context context,String month, String weeks, String d, String nName)
	{
		Cursor c;

		// Values are bound in placeholder order with the group first and, as the comment above
		// says, without trimming.
		String args[]={nName,month,weeks,d};

		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare," +
				"ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt," +
				"ReminderLongitude,ReminderLatitude,Address," +
				"ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month = ? and ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");
		c = db.rawQuery(sb.toString(),args);
		return c;
	}

	public static Cursor getRemindersForMonthWeeksWeekNumCal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		// Returns every weekday and week-number pair of the month's nth-weekday rules, with Week
		// and WeekNum selected. The entry tables join only through ReminderDetailId, so a rule
		// with two weekdays and two week numbers gives four rows.
		String args[]={month};

		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderEndDate," +
				"ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId," +
				"ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month = ?");
		c = db.rawQuery(sb.toString(),args);

		return c;
	}

	public static Cursor getRemindersForMonthWeeksWeekNumCalPersonal(SQLiteDatabase db,
			Context context,String month)
	{
		Cursor c;


		// nth-weekday month rules restricted to ReminderShare equal to 0.
		String args[]={month};

		StringBuffer sb=new StringBuffer();

		sb.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval," +
				"carduri,ReminderEndDate," +
				"ReminderShare,ReminderStatus," +"ReminderShareMessage," +
				"ReminderCard,ReminderShareId," +"ReminderSharedBy," +
				"ReminderSharedAccept,ReminderEndMonth,ReminderEndYear," +
				"ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId," +
				"ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail," +
				"SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
		sb.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and");
		sb.append(" ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId " +
				"and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
		sb.append(" ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and");
		sb.append(" ReminderMonthEntry.Month = ?");
		c = db.rawQuery(sb.toString(),args);

		return c;
	}

    /**
     * nth-weekday month rules restricted to a non-zero ReminderShare, one row per weekday and
     * week-number pair.
     */
    public static Cursor getRemindersForMonthWeeksWeekNumCalShared(SQLiteDatabase m_db, Context Ctx, String month) {

        String arguments[] = new String[1];

        arguments[0] = month;

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,");
        sql.append("ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderCard,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear,");
        sql.append("ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,");
        sql.append("ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
        sql.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");
        sql.append("ReminderMonthEntry.Month = ?");



        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }


    /**
     * Returns every reminder that has both weekday and week-number entries, with no month or
     * pattern filter. The raw Dates, Months, Weeks and Weeknos columns are included so the caller
     * can tell the shapes apart. It opens its own database, and there is one row per weekday and
     * week-number pair of each detail row.
     */
    public static Cursor getRemindersForWeek(Context Ctx)  {
        MyClassDb mySQ = new MyClassDb(Ctx);

        SQLiteDatabase NetDb=mySQ.getWritableDatabase();

        StringBuffer sql = new StringBuffer();
        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderEndDate,ReminderShare,ReminderShareMessage,");
        sql.append("ReminderStatus,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderCard,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderWeekNumEntry.WeekNum,ReminderWeekEntry.Week,ReminderDetail.Months,ReminderDetail.Weeks,ReminderDetail.Weeknos,");
        sql.append("ReminderDetail.Dates from ReminderMaster,");
        sql.append("SpecialEventCard,ReminderDetail,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");


        Cursor cr = NetDb.rawQuery(sql.toString(), null);
        // A non-empty cursor is moved to its first row before being returned.
        if (cr.getCount() > 0) {
            cr.moveToFirst();
        }
        return cr;



    }

    /**
     * Returns reminders that repeat in every month and every week number ("All" in Months and
     * Weeknos), with Dates and Weeks empty, for the given week entry. This method also selects
     * photoS3uri and photosynced.
     */
    public static Cursor getRemindersForWeeks(SQLiteDatabase m_db, Context Ctx, String week) {


        // Values follow the placeholder order: "All" for Months, "All" for Weeknos, then the week
        // text.
        String arguments[] = new String[3];

        arguments[0] = "All";
        arguments[1] = "All";
        arguments[2] = week;

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,");
        sql.append("ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,");
        sql.append("ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        sql.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=? and ");
        sql.append("ReminderWeekEntry.Week=?");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeks(SQLiteDatabase m_db, Context Ctx, String week, String group) {


        // group goes first because the GroupId placeholder leads the WHERE clause.
        String arguments[] = new String[4];


        arguments[0] = group;
        arguments[1] = "All";
        arguments[2] = "All";
        arguments[3] = week;

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderCard,ReminderFormat,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        sql.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=? and ");
        sql.append("ReminderWeekEntry.Week=?");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksCal(SQLiteDatabase m_db, Context Ctx) {


        // Returns all weekday-only rules, with Months and Weeknos "All", together with their Week
        // value. The caller applies each one to every day of that weekday in whatever month it
        // builds.
        String arguments[] = new String[2];

        arguments[0] = "All";
        arguments[1] = "All";

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,");
        sql.append("ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,");
        sql.append("ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        sql.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=?");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksCalPersonal(SQLiteDatabase m_db, Context Ctx) {


        // Weekday-only rules restricted to ReminderShare equal to 0.
        String arguments[] = new String[2];

        arguments[0] = "All";
        arguments[1] = "All";

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,");
        sql.append("ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,");
        sql.append("ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        sql.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=?");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksCalShared(SQLiteDatabase m_db, Context Ctx) {


        // Weekday-only rules restricted to a non-zero ReminderShare.
        String arguments[] = new String[2];

        arguments[0] = "All";
        arguments[1] = "All";

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,");
        sql.append("ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,");
        sql.append("ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        sql.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=?");

        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }




    public static Cursor getRemindersForWeeksWeekNum(SQLiteDatabase m_db, Context Ctx, String week, String weekNum) {


        // Matches weekday plus week-number rules without months, with Months "All" and Weeknos
        // empty, for one weekday and one week number. Unlike getRemindersForMonthWeeksWeekNum, the
        // values are bound untrimmed.
        String arguments[] = new String[3];

        arguments[0] = "All";
        arguments[1] = week;
        arguments[2] = weekNum;

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderEndDate,ReminderShare,ReminderShareMessage,");
        sql.append("ReminderStatus,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderCard,ReminderEndMonth,ReminderEndYear,ReminderFormat,ReminderTxt,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,");
        sql.append("ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");
        sql.append("ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");

        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksWeekNum(SQLiteDatabase m_db, Context Ctx, String week, String weekNum, String group) {


        // Group-filtered version. The values are group, "All", the week text and the week number,
        // in placeholder order.
        String arguments[] = new String[4];

        arguments[0] = group;
        arguments[1] = "All";
        arguments[2] = week;
        arguments[3] = weekNum;



        StringBuffer sql = new StringBuffer();


        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderFormat,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,");
        sql.append("ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");
        sql.append("ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");

        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksWeekNumCal(SQLiteDatabase m_db, Context Ctx) {

        // Returns every weekday and week-number pair of the month-independent nth-weekday rules,
        // for placement in any month.
        String arguments[] = new String[1];

        arguments[0] = "All";

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,");
        sql.append("ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,");
        sql.append("ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,");
        sql.append("ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksWeekNumCalPersonal(SQLiteDatabase m_db, Context Ctx) {

        // Month-independent nth-weekday rules restricted to ReminderShare equal to 0.
        String arguments[] = new String[1];

        arguments[0] = "All";

        StringBuffer sql = new StringBuffer();


        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,");
        sql.append("ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,");
        sql.append("ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,");
        sql.append("ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static Cursor getRemindersForWeeksWeekNumCalShared(SQLiteDatabase m_db, Context Ctx) {

        // Month-independent nth-weekday rules restricted to a non-zero ReminderShare.
        String arguments[] = new String[1];

        arguments[0] = "All";

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,");
        sql.append("ReminderMaster.Alarmscrval,carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,");
        sql.append("ReminderEndMonth,ReminderEndYear,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,");
        sql.append("ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.ReminderShare != 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=''");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    public static TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendar(
            Context context, String month) {
        // Builds the same day-keyed view as getRemindersForMonthCalendar but stores ReminderItem
        // objects. The passes run in this order: due, pick-date, month-wide, month-date,
        // date-only, month-weekday, month nth-weekday, nth-weekday, weekday-only and everyday.
        // Each cursor is closed before the next query, and the TreeMap returns the days in
        // ascending order.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        Log.d("getRemindersMonthCalendar ", "getRemindersMonthCalendar 1111");

            TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminders = new TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>>();

            //create calender view of the month
            HashMap<String, ArrayList<Integer>> monthCal = Util.getMonthCalendar(Util.monthStr.get(month));

            // One writable database is shared by every pass and closed just before returning.
            SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();

            //get the reminders that are saved on this month.
            int monthData = Util.monthStr.get(month);

        // Due reminders are filed under ReminderEndDate. createReminderItem builds a new object
        // per row, so the same reminder can appear as separate items on one day.
        Cursor cur = getDueReminders(db, context, String.valueOf(monthData));

            if ((cur != null) && (cur.getCount() > 0)) {

                ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                cur.moveToFirst();
                while (cur.isAfterLast() == false) {

                    int dd = cur.getInt(cur.getColumnIndex("ReminderEndDate"));

                    if (reminders.get(dd) != null) {
                        reminderItems = reminders.get(dd);
                    } else {
                        reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                    }
                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);

                    reminderItems.add(reminderItem);
                    reminders.put(dd, reminderItems);


                    cur.moveToNext();
                }
            }


        cur.close();
        cur = getPickDateReminders(db, String.valueOf(monthData));

        if ((cur != null) && (cur.getCount() > 0)) {
            ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
            cur.moveToFirst();
            while (cur.isAfterLast() == false) {

                int dd = cur.getInt(cur.getColumnIndex("ReminderEndDate"));

                if (reminders.get(dd) != null) {
                    reminderItems = reminders.get(dd);
                } else {
                    reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                }
                ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);

                reminderItems.add(reminderItem);
                reminders.put(dd, reminderItems);


                cur.moveToNext();
            }
        }
          cur.close();
          cur = getRemindersForMonth(db, context, month);
        if ((cur != null) && (cur.getCount() > 0)) {

            Log.d("getRemindersMonthCalendar ", "getRemindersMonthCalendar 1111");

            // For each day j up to the month's length, every month-wide row is tested. The list
            // starts empty per day but adopts the stored list when the day already has one, so
            // additions then go straight into the map's list.
            for (int j = 1; j <= Util.days[Util.monthStr.get(month)]; j++) {
                Log.d("getRemindersMonthCalendar ", "getRemindersMonthCalendar 22222");

                ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                cur.moveToFirst();
                while (cur.isAfterLast() == false) {

                    if (reminders.get(j) != null) {
                        reminderItems = reminders.get(j);
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    // A reminder without an end year is added to day j with no date check.
                    if (reminderItem.getReminderEndYear() != null && reminderItem.getReminderEndYear().length() != 0) {
                        try
                        {
                            String reminderItemYear = reminderItem.getReminderEndYear()+"-"+reminderItem.getReminderEndMonth()+"-"+reminderItem.getReminderEndDate();
                            // Example: end date 20 with j = 21 in the same month and year gives
                            // compareTo below 0, so the item is not added for day 21. With j = 20
                            // it is 0 and the item is added.
                            String checkDate = String.valueOf(new GregorianCalendar().get(Calendar.YEAR))+"-"+String.valueOf(monthData)+"-"+String.valueOf(j);

                            Date reminderDate = sdf.parse(reminderItemYear);
                            Date today = sdf.parse(checkDate);

                            int tf = reminderDate.compareTo(today);

                            if(tf>=0){reminderItems.add(reminderItem);}

                        }
                        catch (ParseException e)
                        {
                            Log.d("Exception ", e.toString());
                        }
                    }else
                        reminderItems.add(reminderItem);

                    cur.moveToNext();
                }

                // A day whose list is still empty gets no key from this pass.
                if (reminderItems.size() > 0) {
                    reminders.put(j, reminderItems);
                }

            }


        }


          cur.close();
          cur = getRemindersForMonthDateCal(db, context, month);


                // On an empty cursor the loop does not run, because moveToFirst fails and
                // isAfterLast is true.
                ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                    cur.moveToFirst();
                    while (cur.isAfterLast() == false) {

                        // A date-and-month rule is filed under each of its date entries for this
                        // month.
                        int dd = cur.getInt(cur.getColumnIndex("Date"));

                        if (reminders.get(dd) != null) {
                            reminderItems = reminders.get(dd);
                        } else {
                            reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                        }


                        ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                        reminderItems.add(reminderItem);

                        reminders.put(dd, reminderItems);
                        cur.moveToNext();
                    }



        cur.close();
        cur = getRemindersForDateCal(db, context);

        ArrayList<ClassCalendar.ReminderItem> reminderItems2 = new ArrayList<ClassCalendar.ReminderItem>();
         cur.moveToFirst();
         while (cur.isAfterLast() == false) {
             int dd = cur.getInt(cur.getColumnIndex("Date"));

             if (reminders.get(dd) != null) {
                 reminderItems2 = reminders.get(dd);
             } else {
                 reminderItems2 = new ArrayList<ClassCalendar.ReminderItem>();
             }


             ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
             reminderItems2.add(reminderItem);

             reminders.put(dd, reminderItems2);
             cur.moveToNext();
         }


        cur.close();
        cur = getRemindersForMonthWeeksCal(db, context, month);


            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                // The Week text is trimmed before lookup because monthCal keys must match exactly.
                String dd = cur.getString(cur.getColumnIndex("Week")).trim();

                ArrayList<Integer> dates = monthCal.get(dd);


                if (dates != null) {

                    for (int z = 0; z < dates.size(); z++) {
                        int ddd = dates.get(z);
                        if (reminders.get(ddd) != null) {
                            reminderItems = reminders.get(ddd);
                        } else {
                            reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                        }

                        ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                        reminderItems.add(reminderItem);

                        reminders.put(ddd, reminderItems);

                    }
                }


                cur.moveToNext();
            }



        cur.close();
        cur = getRemindersForMonthWeeksWeekNumCal(db, context, month);

            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                String dd = cur.getString(cur.getColumnIndex("Week"));
                int num = cur.getInt(cur.getColumnIndex("WeekNum"));

                ArrayList<Integer> dates = monthCal.get(dd.trim());


                // Week number n picks index n-1 of the weekday's day list. A week number beyond
                // the list size is skipped for this month.
                if ((dates != null) && ((num - 1) <= (dates.size() - 1)) && (dates.get(num - 1) != null)) {

                    int ddd = dates.get(num - 1);
                    if (reminders.get(ddd) != null) {
                        reminderItems = reminders.get(ddd);
                    } else {
                        reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    reminderItems.add(reminderItem);

                    reminders.put(ddd, reminderItems);


                }

                cur.moveToNext();
            }

        cur.close();
        cur = getRemindersForWeeksWeekNumCal(db, context);

            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                String dd = cur.getString(cur.getColumnIndex("Week"));
                int num = cur.getInt(cur.getColumnIndex("WeekNum"));

                ArrayList<Integer> dates = monthCal.get(dd.trim());


                if ((dates != null) && ((num - 1) <= (dates.size() - 1)) && (dates.get(num - 1) != null)) {

                    int ddd = dates.get(num - 1);
                    if (reminders.get(ddd) != null) {
                        reminderItems = reminders.get(ddd);
                    } else {
                        reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    reminderItems.add(reminderItem);

                    reminders.put(ddd, reminderItems);


                }

                cur.moveToNext();
            }


        cur.close();
        cur = getRemindersForWeeksCal(db, context);

            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                // Weekday-only rules land on every listed day of their weekday in this month.
                String dd = cur.getString(cur.getColumnIndex("Week")).trim();

                ArrayList<Integer> dates = monthCal.get(dd);


                if (dates != null) {

                    for (int z = 0; z < dates.size(); z++) {
                        int ddd = dates.get(z);
                        if (reminders.get(ddd) != null) {
                            reminderItems = reminders.get(ddd);
                        } else {
                            reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                        }

                        ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                        reminderItems.add(reminderItem);

                        reminders.put(ddd, reminderItems);

                    }
                }


                cur.moveToNext();
            }


        cur.close();
        cur = getRemindersForAllDays(db, context);

        if ((cur != null) && (cur.getCount() > 0)) {
           // Everyday rules are tested against each day with the same end-date check as the
           // month-wide pass.
           for (int j = 1; j <= Util.days[Util.monthStr.get(month)]; j++) {
                cur.moveToFirst();
               ArrayList<ClassCalendar.ReminderItem> reminderItems3 = new ArrayList<ClassCalendar.ReminderItem>();
                while (cur.isAfterLast() == false) {

                    if (reminders.get(j) != null) {
                        reminderItems3 = reminders.get(j);
                    }

                        ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);

                    if (reminderItem.getReminderEndYear() != null && reminderItem.getReminderEndYear().length() != 0) {

                        try
                        {
                            String reminderItemYear = reminderItem.getReminderEndYear()+"-"+reminderItem.getReminderEndMonth()+"-"+reminderItem.getReminderEndDate();
                            String checkDate = String.valueOf(new GregorianCalendar().get(Calendar.YEAR))+"-"+String.valueOf(monthData)+"-"+String.valueOf(j);

                            Date reminderDate = sdf.parse(reminderItemYear);
                            Date today = sdf.parse(checkDate);

                            int tf = reminderDate.compareTo(today);

                            if(tf>=0){reminderItems3.add(reminderItem);}

                        }
                        catch (ParseException e)
                            {
                                Log.d("EXception", e.toString());
                                // A ParseException here leaves the row loop for day j, so the
                                // remaining everyday rows are not tested for that day, whereas the
                                // month-wide pass skips only the failing row.
                                break;
                            }
                    }else
                        reminderItems3.add(reminderItem);

                    cur.moveToNext();
                }
                // This put runs for every day, so each day has a key after this pass whenever the
                // everyday cursor has rows.
                reminders.put(j, reminderItems3);
            }
        }

            cur.close();
            db.close();



        return reminders;
    }

    /**
     * Personal version of getRemindersMonthCalendar: every query is the ReminderShare = 0 variant,
     * and pick-date reminders are filed before due ones. The database is closed at the end.
     */
    public static TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendarPersonal(Context context, String month) {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminders = new TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>>();

        //create calender view of the month
        HashMap<String, ArrayList<Integer>> monthCal = Util.getMonthCalendar(Util.monthStr.get(month));

        SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();

        //get the reminders that are saved on this month.
        int monthData = Util.monthStr.get(month);

        // The month number is passed as text to match ReminderPickMonth.
        Cursor cur = getPickDateRemindersPersonal(db, String.valueOf(monthData));

        if ((cur != null) && (cur.getCount() > 0)) {
            ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
            cur.moveToFirst();
            while (cur.isAfterLast() == false) {

                int dd = cur.getInt(cur.getColumnIndex("ReminderEndDate"));

                if (reminders.get(dd) != null) {
                    reminderItems = reminders.get(dd);
                } else {
                    reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                }
                ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);

                reminderItems.add(reminderItem);
                reminders.put(dd, reminderItems);


                cur.moveToNext();
            }
        }


        // Due reminders are added to the lists already created by the pick-date pass for the same
        // day.
        cur = getDueRemindersPersonal(db, context, String.valueOf(monthData));

        if ((cur != null) && (cur.getCount() > 0)) {
            ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
            cur.moveToFirst();
            while (cur.isAfterLast() == false) {

                int dd = cur.getInt(cur.getColumnIndex("ReminderEndDate"));

                if (reminders.get(dd) != null) {
                    reminderItems = reminders.get(dd);
                } else {
                    reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                }

                ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                reminderItems.add(reminderItem);
                reminders.put(dd, reminderItems);

                cur.moveToNext();
            }
        }

        cur = getRemindersForMonthPersonal(db, context, month);


        if ((cur != null) && (cur.getCount() > 0)) {


            // Each month-wide row is tested against every day, with the same end-date rule as the
            // shared and combined builders.
            for (int j = 1; j <= Util.days[Util.monthStr.get(month)]; j++) {

                ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                cur.moveToFirst();
                while (cur.isAfterLast() == false) {

                    if (reminders.get(j) != null) {
                        reminderItems = reminders.get(j);
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);

                    if (reminderItem.getReminderEndYear() != null && reminderItem.getReminderEndYear().length() != 0) {

                        try
                        {
                            String reminderItemYear = reminderItem.getReminderEndYear()+"-"+reminderItem.getReminderEndMonth()+"-"+reminderItem.getReminderEndDate();
                            String checkDate = String.valueOf(new GregorianCalendar().get(Calendar.YEAR))+"-"+String.valueOf(monthData)+"-"+String.valueOf(j);

                            Date reminderDate = sdf.parse(reminderItemYear);
                            Date today = sdf.parse(checkDate);

                            int tf = reminderDate.compareTo(today);

                            if(tf>=0){reminderItems.add(reminderItem);}

                        }
                        catch (ParseException e)
                        {
                            Log.d("EXception", e.toString());
                        }
                    }else
                        reminderItems.add(reminderItem);

                    cur.moveToNext();
                }

                if (reminderItems.size() > 0) {
                    reminders.put(j, reminderItems);
                }

            }


        }


        // Date entries of month-and-date rules go under their own day.
        cur = getRemindersForMonthDateCalPersonal(db, context, month);


        ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {

            int dd = cur.getInt(cur.getColumnIndex("Date"));

            if (reminders.get(dd) != null) {
                reminderItems = reminders.get(dd);
            } else {
                reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
            }

            ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
            reminderItems.add(reminderItem);

            reminders.put(dd, reminderItems);
            cur.moveToNext();
        }


        // Date-only rules that repeat every month go under each of their date entries.
        cur = getRemindersForDateCalPersonal(db, context);

        ArrayList<ClassCalendar.ReminderItem> reminderItems2 = new ArrayList<ClassCalendar.ReminderItem>();
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            int dd = cur.getInt(cur.getColumnIndex("Date"));

            if (reminders.get(dd) != null) {
                reminderItems2 = reminders.get(dd);
            } else {
                reminderItems2 = new ArrayList<ClassCalendar.ReminderItem>();
            }

            ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
            reminderItems2.add(reminderItem);

            reminders.put(dd, reminderItems2);
            cur.moveToNext();
        }


        // Weekday rules for this month are spread over every listed day of their weekday.
        cur = getRemindersForMonthWeeksCalPersonal(db, context, month);


        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            String dd = cur.getString(cur.getColumnIndex("Week")).trim();

            ArrayList<Integer> dates = monthCal.get(dd);


            if (dates != null) {

                for (int z = 0; z < dates.size(); z++) {
                    int ddd = dates.get(z);
                    if (reminders.get(ddd) != null) {
                        reminderItems = reminders.get(ddd);
                    } else {
                        reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    reminderItems.add(reminderItem);

                    reminders.put(ddd, reminderItems);

                }
            }


            cur.moveToNext();
        }


        // Week number n selects index n-1 of the weekday's days, so an out-of-range number is
        // skipped.
        cur = getRemindersForMonthWeeksWeekNumCalPersonal(db, context, month);

        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            String dd = cur.getString(cur.getColumnIndex("Week"));
            int num = cur.getInt(cur.getColumnIndex("WeekNum"));

            ArrayList<Integer> dates = monthCal.get(dd.trim());


            if ((dates != null) && ((num - 1) <= (dates.size() - 1)) && (dates.get(num - 1) != null)) {

                int ddd = dates.get(num - 1);
                if (reminders.get(ddd) != null) {
                    reminderItems = reminders.get(ddd);
                } else {
                    reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                }

                ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                reminderItems.add(reminderItem);

                reminders.put(ddd, reminderItems);


            }

            cur.moveToNext();
        }

        // Month-independent nth-weekday rules are placed with the same index rule.
        cur = getRemindersForWeeksWeekNumCalPersonal(db, context);

        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            String dd = cur.getString(cur.getColumnIndex("Week"));
            int num = cur.getInt(cur.getColumnIndex("WeekNum"));

            ArrayList<Integer> dates = monthCal.get(dd.trim());


            if ((dates != null) && ((num - 1) <= (dates.size() - 1)) && (dates.get(num - 1) != null)) {

                int ddd = dates.get(num - 1);
                if (reminders.get(ddd) != null) {
                    reminderItems = reminders.get(ddd);
                } else {
                    reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                }

                ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                reminderItems.add(reminderItem);

                reminders.put(ddd, reminderItems);


            }

            cur.moveToNext();
        }

        // Weekday-only rules without months are spread over every listed day of their weekday.
        cur = getRemindersForWeeksCalPersonal(db, context);

        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            String dd = cur.getString(cur.getColumnIndex("Week")).trim();

            ArrayList<Integer> dates = monthCal.get(dd);


            if (dates != null) {

                for (int z = 0; z < dates.size(); z++) {
                    int ddd = dates.get(z);
                    if (reminders.get(ddd) != null) {
                        reminderItems = reminders.get(ddd);
                    } else {
                        reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    reminderItems.add(reminderItem);

                    reminders.put(ddd, reminderItems);

                }
            }


            cur.moveToNext();
        }


        // Everyday rules are tested against each day. Here a ParseException skips only the failing
        // row.
        cur = getRemindersForAllDaysPersonal(db, context);

        if ((cur != null) && (cur.getCount() > 0)) {
            for (int j = 1; j <= Util.days[Util.monthStr.get(month)]; j++) {
                cur.moveToFirst();
                ArrayList<ClassCalendar.ReminderItem> reminderItems3 = new ArrayList<ClassCalendar.ReminderItem>();
                while (cur.isAfterLast() == false) {
                    if (reminders.get(j) != null) {
                        reminderItems3 = reminders.get(j);
                    }
                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    if (reminderItem.getReminderEndYear() != null && reminderItem.getReminderEndYear().length() != 0) {
                        try {
                            String reminderItemYear = reminderItem.getReminderEndYear() + "-" + reminderItem.getReminderEndMonth() + "-" + reminderItem.getReminderEndDate();
                            String checkDate = String.valueOf(new GregorianCalendar().get(Calendar.YEAR)) + "-" + String.valueOf(monthData) + "-" + String.valueOf(j);

                            Date reminderDate = sdf.parse(reminderItemYear);
                            Date today = sdf.parse(checkDate);

                            int tf = reminderDate.compareTo(today);

                            if(tf>=0){reminderItems3.add(reminderItem);}
                        } catch (ParseException e) {
                            Log.d("EXception", e.toString());

                        }
                    }else  reminderItems3.add(reminderItem);
                    cur.moveToNext();
                }
                // Every day of the month gets a key whenever the everyday cursor has rows.
                reminders.put(j, reminderItems3);
            }
        }



        db.close();

        return reminders;
    }

	public static ArrayList<ReminderInfo> getTodaysReminders(Context context)
	{
		// Collects today's reminders into one flat list by running one query per rule shape:
		// everyday, date-only, month-wide, month-and-date, month-and-weekday, nth-weekday for
		// today's position, and weekday-only rules. A reminder matching several shapes appears
		// several times. Unlike the calendar builders, no end-date test is applied here.
		GregorianCalendar g = new GregorianCalendar();
		// Util.monthNumStr indexed by Calendar.MONTH yields the month text used in the queries,
		// and Util.monthStr turns it back into the number used for the month calendar.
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
		
		// Util.day yields an index into Util.weekdays for today, and weekstr is then used as the
		// Week value in the weekday queries.
		int weeknum = Util.day(Util.monthStr.get(monthnum), day, g.get(Calendar.YEAR));
		String weekstr = Util.weekdays[weeknum];
		
		Cursor pickDateWeekCursor = getRemindersForMonthWeeks(sdb, context,monthnum, weekstr);
		addReminderInfo(pickDateWeekCursor,reminderResult);
		ArrayList<Integer> weekDays = reminderMap.get(weekstr.trim());
		// Finds today's position among the days of its weekday. With the list [3, 10, 17, 24, 31]
		// and day 17, i is 2 and "3" is passed as the week number, so third-week rules match. A
		// null list for weekstr throws here.
		for(int i=0;i<weekDays.size();i++)
		{
			if(weekDays.get(i) == day)
			{
				Cursor pickDateDueWeekDateCursor = getRemindersForMonthWeeksWeekNum(sdb, context,monthnum, weekstr,
						String.valueOf((i+1)));
				addReminderInfo(pickDateDueWeekDateCursor,reminderResult);
				Cursor pickDateDueWeeklyWeekCursor = getRemindersForWeeksWeekNum(sdb, context,weekstr, String.valueOf((i+1)));
				addReminderInfo(pickDateDueWeeklyWeekCursor,reminderResult);
			}
		}
		// Weekday-only rules are included without a position check because they apply to every
		// occurrence of the weekday.
		Cursor pickDateDueWeeklyCursor = getRemindersForWeeks(sdb, context, weekstr);
		addReminderInfo(pickDateDueWeeklyCursor, reminderResult);
		// Closes the database shared by all of the queries above.
		sdb.close();
		return reminderResult;
	}
	public static ArrayList<ReminderInfo> getTodaysReminders(Context context,String closeRangeDate)
	{
		// Same collection as the other overload, but every query uses its GroupId version with
		// closeRangeDate bound as the GroupId. Today's special events are then passed through
		// addSpecialEvent.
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
		// getTodaySpecialEvents opens its own database, so this cursor does not depend on sdb.
		Cursor todaySpecialEventCursor = getTodaySpecialEvents(context);
		addSpecialEvent(todaySpecialEventCursor, reminderResult,context);
		sdb.close();
		return reminderResult;
	}
	
	
	/**
	 * Returns master rows with ReminderShare 2 and ReminderSharedAccept 0. They never overlap
	 * getSharedReminders, which requires acceptance 1 when ReminderShare is 2 and otherwise
	 * ReminderShare 1.
	 */
	public static Cursor getUnAcceptedReminders(Context context)
	{
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getReadableDatabase();
		String sql = "select * from ReminderMaster where ReminderSharedAccept = 0 and ReminderShare = 2";
		Cursor c = sdb.rawQuery(sql, null);
		return c;
	}
	/**
	 * Returns master rows that have ReminderShare 1, or ReminderShare 2 with ReminderSharedAccept
	 * 1.
	 */
	public static Cursor getSharedReminders(Context context)
	{
		MyClassDb db = new MyClassDb(context);
		SQLiteDatabase sdb = db.getReadableDatabase();
		String sql = "select * from ReminderMaster where (ReminderSharedAccept = 1 and ReminderShare = 2) or ReminderShare = 1";
		Cursor c = sdb.rawQuery(sql, null);
		return c;
	}
	public static TreeMap<Integer,ArrayList<ReminderItem>> getRemindersMonthCalendarShared(Context context,String num)
	{
		// Shared version of getRemindersMonthCalendar, using the non-zero ReminderShare variant of
		// each query. num is the month text given to Util.monthStr, and month is its number. The
		// passes run pick-date, due, month-wide, month-date, date-only, month-weekday, month
		// nth-weekday, nth-weekday, weekday-only and everyday.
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
				// Looking up the stored list first lets several reminders ending on the same day
				// share one list.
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
			// Each month-wide row is tested against every day i up to the month's length. Rows
			// without an end year are added unconditionally.
			for(int i=1;i<=Util.days[Util.monthStr.get(num)];i++)
			{
				 // collects every reminder that is still active on day i
				 ArrayList<ReminderItem> calendarReminderItem = new ArrayList<ReminderItem>();
				 pickDateDueDateCursor.moveToFirst();
				 while(!pickDateDueDateCursor.isAfterLast())
				 {
						if(calendarMap.get(i) != null)
						{
							calendarReminderItem = calendarMap.get(i);
						}
					 ReminderItem r = createReminderItem(pickDateDueDateCursor);
					 if (null != r.getReminderEndYear() && r.getReminderEndYear().length() != 0)
					 {
						 Date dueDate;
						try {
							dueDate = sdf.parse(r.getReminderEndYear()+"-"+r.getReminderEndMonth()+"-"+r.getReminderEndDate());

							 GregorianCalendar g = new GregorianCalendar();
						 // Example: an end date of 8 gives compareTo >= 0 for days 1 to 8 of the
						 // same month and year and below 0 from day 9, so the item shows on days 1
						 // to 8.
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
					 pickDateDueDateCursor.moveToNext();
					 
				 }
				 // A day gains a key from this pass only when it holds at least one item.
				 if (calendarReminderItem.size() > 0)
				 {
					 calendarMap.put(i,calendarReminderItem);
				 }
			}
		}

	
		//Map Date reminder
		
		
		Cursor pickDueDateMonthDateCursor = getRemindersForMonthDateCalShared(sdb,context,num);
		ArrayList<ReminderItem> items = new ArrayList<ReminderItem>();
		pickDueDateMonthDateCursor.moveToFirst();
		while(!pickDueDateMonthDateCursor.isAfterLast())
		{
			// Month-and-date rules are filed under each of their date entries for this month.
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
			// The trimmed Week text must match a reminderMap key, or the row adds nothing.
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
			// Week number n maps to index n-1, so a fifth-week rule is skipped in a month that
			// lists only four such days.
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
			// Month-independent nth-weekday rules use the same index rule.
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
			// Weekday-only rules land on every listed day of their weekday.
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
			// Everyday rules are tested against each day with the same end-date rule, and every
			// day gets a key once this cursor has rows.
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
				calendarMap.put(i,calendarReminderItem);
			}
		}		
		
		
		// Closes the database shared by all of the cursors above.
		sdb.close();
		return calendarMap;
	}

		/**
		 * Returns every ReminderShare row of a reminder, including EmailId and Message, in an
		 * unpositioned cursor.
		 */
		public static Cursor getShareEmailAndMessage(Context context,String reminderId)
		{
			String sql = "select * from ReminderShare where ReminderMasterId = ?";
			MyClassDb mcdb = new MyClassDb(context);
			SQLiteDatabase db = mcdb.getReadableDatabase();
			String[] args = {reminderId};
			return db.rawQuery(sql,args);
		}
			/**
			 * Returns only the EmailId values of those rows, in query order, after closing the
			 * cursor and database. The list is empty when the reminder has no share rows.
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
				if (c != null)
					c.close();
				db.close();
				return result;
			}
			/**
			 * Returns all card rows for an id. Both special events and reminders store cards here,
			 * reminders under their master id.
			 */
			public static Cursor getSpecialEventCardInfo(Context context,String _specialEventId)
			{
				String sql = "select * from SpecialEventCard where SpecialEventId = ?";
				MyClassDb mcdb = new MyClassDb(context);
				SQLiteDatabase db = mcdb.getReadableDatabase();
				String[] args = {_specialEventId};
				Cursor c = db.rawQuery(sql, args);
				return c;
			}
			/**
			 * Returns all card messages stored under the id, unpositioned.
			 */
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
			 * Returns a special event with its date and category. The inner joins drop an event
			 * that has no SpecialEventDate row or whose _id has no category row, and an event with
			 * two date rows gives two rows.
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
			 * Maps each day of the given month to a comma-terminated list of special event ids on
			 * that day; events 4 and 9 on day 12 give 12 -> "4,9,". month is bound as text against
			 * specialeventmonth, so it must use the numbering the stored rows use.
			 * getTodaySpecialEvents binds Calendar.MONTH there.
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
						// specialeventdate is parsed from text, so a value that is not a whole
						// number throws NumberFormatException.
						int eventDateNum = Integer.parseInt(c.getString(c.getColumnIndex("specialeventdate")));
						StringBuffer sb = result.get(eventDateNum);
						if (sb == null)
						{
							sb = new StringBuffer();
						}
						sb.append(c.getLong(c.getColumnIndex("SpecialEventId"))).append(",");
						c.moveToNext();
						// The buffer holds at least one id at this point, so the put runs for
						// every row and reinserts an existing buffer unchanged.
						if (sb.length() > 0)
						{
							result.put(eventDateNum, sb);
						}
					}
				}
				return result;
			}
			/**
			 * Maps a remote AWSSpecialEventId to the local SpecialEventId, returning an empty
			 * string when no event matches.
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
		 * Reads the first User row into a User with name and email, and returns null when the
		 * table is empty. The cursor and database are closed before returning.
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
			if (c != null)
				c.close();
			sdb.close();
			return u;
		}
		/**
		 * Binds Calendar.MONTH, which counts from 0, and the day of the month, both as text.
		 * Stored specialeventmonth values must use the same 0-based numbering to match.
		 */
		public static Cursor getTodaySpecialEvents(Context context)
		{
			GregorianCalendar g = new GregorianCalendar();
			String[] args = {String.valueOf(g.get(Calendar.MONTH)),String.valueOf(g.get(Calendar.DATE))};
			String sql = "select SpecialEvent.SpecialEventId, SpecialEvent.eventtitle, Category from SpecialEventDate,SpecialEvent,category where SpecialEventDate.SpecialEventId = SpecialEvent.SpecialEventId and category._id = SpecialEvent._id and specialeventmonth = ? and specialeventdate = ?";
			MyClassDb db = new MyClassDb(context);
			SQLiteDatabase mdb = db.getReadableDatabase();
			return mdb.rawQuery(sql,args);		
		}
		/**
		 * Returns the new row id, -1 when SQLiteDatabase.insert reports a failure, or 0 when an
		 * exception escapes the insert.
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

    /*
     * Static helpers that write reminder, sharing, category and special-event rows. Every method
     * builds its own MyClassDb and asks for a writable database, and none of them runs its writes in a
     * transaction, so a failure part way leaves the rows already written in place.
     */
	//***************** Reminder Master Table starts *************************************//

	public static long insertClassConnectReminder(Context context, HashMap valuesMap, ArrayList<String> contactsList, String isInviteeAccept) 
	{
		// Inserts the master row, then its notification, share rows, card and card messages, each
		// pointing at the new row id, and last one or more ReminderDetail rows. valuesMap must
		// hold ContentValues under "ReminderDetail" and "Notification", which are used without
		// null checks. "SpecialEventCard" and the ArrayList under "SpecialEventCardMessage" are
		// optional. The master row id is returned.
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		// insert returns -1 on failure, and that value is still written as the foreign id in the
		// rows below.
		long ret =  mDb.insert("ReminderMaster", null, (ContentValues) valuesMap.get("ReminderMaster"));		
		ContentValues detailCV = (ContentValues) valuesMap.get("ReminderDetail");
		ContentValues notificationCV = (ContentValues) valuesMap.get("Notification");
		// Setting the id changes the ContentValues object that the caller passed in the map.
		notificationCV.put("ReminderMasterId", ret);		
		insertNotification(context, notificationCV);
		
		// Each listed contact gets a share row with the default pending message through
		// insertShareEmailIds.
		if(contactsList != null && contactsList.size() > 0)
			insertShareEmailIds(contactsList, String.valueOf(ret), context);
		// Entries have the form "email=message", separated by ':'
		if(isInviteeAccept != null && isInviteeAccept.length() > 0)
		{
			StringTokenizer tokens = new StringTokenizer(isInviteeAccept, ":");
			while(tokens.hasMoreTokens())
			{
				String str = tokens.nextToken();
				// Each token is split at its first '=': "p=Yes:q=No" gives two share rows, (p,
				// Yes) and (q, No). A token without '=' makes indexOf return -1, and substring
				// then throws StringIndexOutOfBoundsException.
				insertShareEmail(str.substring(0, str.indexOf("=")), str.substring(str.indexOf("=")+1), String.valueOf(ret), context);
			}
		}
		ContentValues valSpecialEventCard = (ContentValues) valuesMap.get("SpecialEventCard");
		if(valSpecialEventCard != null)
		{
			// The card's SpecialEventId takes the master id, which is the value the reminder
			// queries join SpecialEventCard on.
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
		// Keys missing from detailCV leave these defaults, so the strings are non-null from here
		// on.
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
		// Dates and months both given: all four pattern columns are empty and the values go to
		// date and month entry rows. getRemindersForMonthDate and getRemindersForMonthDateCal read
		// this shape.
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
		// Dates without months: Months is "All", the others are empty, and the values go to date
		// entries. getRemindersForDate and getRemindersForDateCal read this shape.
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
		// Months without dates or weekdays: Dates is "All", the others are empty, and the values
		// go to month entries. getRemindersForMonth reads this shape.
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
		
		// This chain is separate from the three ifs above, and cv1 is reused, so one call can
		// insert two detail rows. With dates 5 and months 3 plus weekday W and no week numbers,
		// both the dates-and-months row and the months-and-weekdays row are written.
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
			// Months, weekdays and week numbers: all pattern columns are empty and three entry
			// tables are filled. getRemindersForMonthWeeksWeekNum and its Cal versions read this
			// shape.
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
			// Months and weekdays without week numbers: Weeknos is "All".
			// getRemindersForMonthWeeks and the MonthWeeksCal queries read this shape.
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
			// Weekdays alone: Months and Weeknos are "All". getRemindersForWeeks and the WeeksCal
			// queries read this shape.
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
			// Weekdays and week numbers without months: Months is "All" and Weeknos is empty.
			// getRemindersForWeeksWeekNum and its Cal versions read this shape.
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
			detailID = mDb.insert("ReminderDetail", null, cv1);			
		}
		// The helper methods above used their own MyClassDb instances; this closes only the
		// database opened here.
		mDb.close();
		return ret;		
	}	
	
	/**
	 * Splits date on commas and writes one ReminderDateEntry row per trimmed token, stored as an
	 * int: "1, 15,28" gives 1, 15 and 28. StringTokenizer skips empty tokens between adjacent
	 * commas, but a non-numeric token throws NumberFormatException after the earlier rows are
	 * already written.
	 */
	private static void insertReminderDate(Context context, String date, long id)
	{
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
	/**
	 * Writes one ReminderMonthEntry row per comma-separated token, stored as trimmed text with no
	 * parsing.
	 */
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
			cv.put("Month", token.trim());
			mDb.insert("ReminderMonthEntry", null, cv);
		}
	}
	/**
	 * Writes one ReminderWeekEntry row per token, trimmed, which the calendar code trims again
	 * before looking it up.
	 */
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
	
	/**
	 * Writes one ReminderWeekNumEntry row per token as an int. A token that is not a whole number
	 * throws NumberFormatException.
	 */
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
			cv.put("WeekNum", Integer.parseInt(token));
			mDb.insert("ReminderWeekNumEntry", null, cv);
		}
	}
	
	/**
	 * Inserts cv as given and closes the database. The new row id is discarded.
	 */
	public static void insertNotification(Context context, ContentValues cv)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		@SuppressWarnings("unused")
		long ret = mDb.insert("Notification", null, cv);
		mDb.close();
	}
	/**
	 * Adds one ReminderShare row per address with the message "Invitation Pending". An exception
	 * stops the loop and is printed, leaving the rows already inserted in place.
	 */
	public static void insertShareEmailIds(ArrayList<String> list, String ReminderMasterId, Context context)
	{
		 try
		 {
			 for(int i=0; i<list.size(); i++)
			 {
				 insertShareEmail(list.get(i), "Invitation Pending", ReminderMasterId, context);						 
			 }
		 }catch(Exception e){e.printStackTrace();}
	}
	/**
	 * Inserts a single share row linking the address and message to the master id, then closes the
	 * database.
	 */
	public static void insertShareEmail(String emailId, String strMessage, String ReminderMasterId, Context context)
	{
		 MyClassDb mClassDb = new MyClassDb(context);				
		 SQLiteDatabase mDb = mClassDb.getWritableDatabase(); 
		 ContentValues cv_shareContact = new ContentValues();
		 cv_shareContact.put("ReminderMasterId", ReminderMasterId);
		 cv_shareContact.put("EmailId", emailId);	
		 cv_shareContact.put("Message", strMessage);
		 mDb.insert("ReminderShare", null, cv_shareContact);
		 mDb.close();
	}
	/**
	 * Replaces the notification columns in cv for every Notification row of the reminder.
	 */
	public static void updateNotification(Context context, ContentValues cv, String ReminderMasterId)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		mDb.update("Notification", cv, "ReminderMasterId=?",new String[]{String.valueOf(ReminderMasterId)});		
	}
	//************************* Reminder Master Table ends ************************************//
	//Categories table
	public static long insertEmail(String emailId, Context context)
	{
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
	/**
	 * Adds a User row. getUser reads only the first row of the table.
	 */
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
	/**
	 * Renames the category with this _id. An exception is printed and otherwise ignored.
	 */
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
	/**
	 * Sets the colour of the category with this _id, the value getCategories returns as
	 * CategoryColor.
	 */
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
		// Inserts the event, then its optional card, its required date row and any card messages,
		// each tagged with the new SpecialEventId. A missing "SpecialEventDate" entry throws
		// NullPointerException after the event and card rows are written.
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

	/**
	 * Changes the Message of the one share row that matches both reminder id and address.
	 */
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
	/**
	 * Writes strMessage to ReminderShareMessage on the master row, the column createReminderItem
	 * exposes as the status message.
	 */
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
	/**
	 * Sets ReminderSharedAccept to isAccepted and writes the emailId argument into the master
	 * row's ReminderShareMessage. ReminderShare rows are not touched.
	 */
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
	/**
	 * Sets ReminderStatus on the master row. The id is already text, so String.valueOf passes it
	 * through unchanged.
	 */
	public static void updateReminderStatus(Context context, String reminderMasterId, int status)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase dbReminder = mClassDb.getWritableDatabase();
		ContentValues cv1 = new ContentValues();
		cv1.put("ReminderStatus", status);
		dbReminder.update("ReminderMaster", cv1, "ReminderMasterId=?",new String[]{String.valueOf(reminderMasterId)});
	}

	/**
	 * Rewrites an existing reminder. It clears the entry rows of detailId and the card rows of
	 * reminderMasterId, reinserts the card rows, and updates ReminderMaster and Notification. It
	 * then updates the single detail row detailId using the same tests as
	 * insertClassConnectReminder and rewrites its entry rows. Every matching branch updates that
	 * one row, so when two branches match, the later pattern values remain while the entries of
	 * both are kept.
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

		// Clearing every entry table first means a pattern that no longer uses, for example, week
		// numbers leaves no old week-number rows behind.
		deleteReminderDate(context, detailId);
		deleteReminderMonth(context, detailId);
		deleteReminderWeek(context, detailId);
		deleteReminderWeekNum(context, detailId);		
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
		
		// "ReminderMaster" must be present because its Address is read before the updates.
		ContentValues reminderCV = (ContentValues) valuesMap.get("ReminderMaster");
		String photoPath = (String)reminderCV.get("Address");
		// Both updates match on ReminderMasterId, using the same single-value argument array.
		mDb.update("ReminderMaster", (ContentValues) valuesMap.get("ReminderMaster"), "ReminderMasterId=?", whereArgs);		
		mDb.update("Notification", (ContentValues) valuesMap.get("Notification"), "ReminderMasterId=?", whereArgs);
		
		
		if((strDates != null && strDates.trim().length() > 0) &&
				(strMonths != null && strMonths.trim().length() > 0))
		{
			cv1.put("Dates", "");
			cv1.put("Weeks", "");
			cv1.put("Months", "");
			cv1.put("Weeknos", "");
			mDb.update("ReminderDetail", cv1, "ReminderDetailId=?",new String[]{String.valueOf(detailId)});
			// updateReminderDate deletes again and reinserts the untrimmed string.
			// insertReminderDate trims each token itself.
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
	/**
	 * Replaces rather than merges: afterwards the detail row has exactly the dates in strDates.
	 */
	private static void updateReminderDate(Context context, String strDates, long detailId)
	{
		deleteReminderDate(context, detailId);
		insertReminderDate(context, strDates, detailId);
	}
	/**
	 * Replaces the month entries of a detail row with those in strMonths.
	 */
	private static void updateReminderMonth(Context context, String strMonths, long detailId)
	{
		deleteReminderMonth(context, detailId);
		insertReminderMonth(context, strMonths, detailId);
	}
	/**
	 * Replaces the weekday entries of a detail row with those in strWeeks.
	 */
	private static void updateReminderWeek(Context context, String strWeeks, long detailId)
	{
		deleteReminderWeek(context, detailId);
		insertReminderWeek(context, strWeeks, detailId);
	}
	/**
	 * Replaces the week-number entries. A non-numeric token throws after the old rows are already
	 * deleted.
	 */
	private static void updateReminderWeekNum(Context context, String strWeekNums, long detailId)
	{
		deleteReminderWeekNum(context, detailId);
		insertReminderWeekNum(context, strWeekNums, detailId);
	}
	/**
	 * Sets the photo path on the master row and marks photosynced as 1.
	 */
	public static void updateReminderImage(Context context, String strPhotoPath, String reminderMasterId)
	{
		MyClassDb mClassDb = new MyClassDb(context);
		SQLiteDatabase mDb = mClassDb.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ReminderPhoto", strPhotoPath);
		cv.put("photosynced", 1);
		mDb.update("ReminderMaster", cv, "ReminderMasterId = ?",new String[]{String.valueOf(reminderMasterId)});
		mDb.close();
	}

    /**
     * Updates the SpecialEvent row, then replaces its card, card messages and date by deleting and
     * reinserting them. The map must contain "SpecialEventCard", "SpecialEventDate" and
     * "SpecialEventCardMessage", all used without null checks.
     */
    public static void updateSpecialEvent(
            HashMap specialEventHashMap,
            Context context,
            long specialEventId) {

        SQLiteDatabase db =  new MyClassDb(context).getWritableDatabase();

        ContentValues specialEventValues = (ContentValues) specialEventHashMap.get("SpecialEvent");
        ContentValues specialEventCardValues = (ContentValues) specialEventHashMap.get("SpecialEventCard");
        ContentValues specialEventDateValues = (ContentValues) specialEventHashMap.get("SpecialEventDate");


        db.update("SpecialEvent",specialEventValues,"SpecialEventId=?", new String[]{String.valueOf(specialEventId)});
        deleteSpecialEventCardImage( context,specialEventId);
        deleteSpecialEventCardMessage( context,specialEventId);
        deleteSpecialEventDate(context,specialEventId);

        specialEventCardValues.put("SpecialEventId",specialEventId);
        db.insert("SpecialEventCard", null, specialEventCardValues);

        specialEventDateValues.put("SpecialEventId", specialEventId);
        db.insert("SpecialEventDate", null, specialEventDateValues);

        ArrayList specialEventCMessageArray = (ArrayList) specialEventHashMap.get("SpecialEventCardMessage");
        for (int i = 0; i < specialEventCMessageArray.size(); i++) {
            ContentValues cv = (ContentValues) specialEventCMessageArray.get(i);
            cv.put("SpecialEventId", specialEventId);
            db.insert("SpecialEventCardMessage", null, cv);
        }
    }

    /**
     * Inserts a card row and message rows for the id without deleting the existing ones, so an
     * event that already has a card ends up with two card rows. updateSpecialEvent is the path
     * that deletes first.
     */
    public static void updateSpecialEventCard(
            HashMap specialEventHashMap,
            Context context,
            long specialEventId) {

        SQLiteDatabase db =  new MyClassDb(context).getWritableDatabase();

        ContentValues specialEventCardValues = (ContentValues) specialEventHashMap.get("SpecialEventCard");

        specialEventCardValues.put("SpecialEventId",specialEventId);
        db.insert("SpecialEventCard", null, specialEventCardValues);

        ArrayList specialEventCMessageArray = (ArrayList) specialEventHashMap.get("SpecialEventCardMessage");
        for (int i = 0; i < specialEventCMessageArray.size(); i++) {
            ContentValues cv = (ContentValues) specialEventCMessageArray.get(i);
            cv.put("SpecialEventId", specialEventId);
            db.insert("SpecialEventCardMessage", null, cv);
        }
    }

    /**
     * Sets the card image path, marks it synced with 1 and sets carduri on every card row of the
     * event.
     */
    public static void updateSpecialEventCardImage(Context context, String cardImagePath, String cardPath, String specialEventId) {
        SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cardimageuri", cardImagePath);
        values.put("cardimagesynced", 1);
        values.put("carduri", cardPath);
        // Updating row where SpecialEventId equals to specialEventId
        db.update("SpecialEventCard", values, "SpecialEventId = ?",
                new String[] { String.valueOf(specialEventId) });
        db.close();
    }
}
