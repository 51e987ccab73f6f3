package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.BaseColumns;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MyClassDBHelperBk {

    /**
     * Keys run from 0 to 11, the same zero-based numbering as Calendar.MONTH, so Calendar.JANUARY
     * (0) maps to "January" and Calendar.DECEMBER (11) maps to "December".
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
     * Appends one ReminderInfo per row, starting from the first row whatever the cursor's current
     * position. A null or empty cursor leaves lst unchanged. Every column read here must be in the
     * cursor's projection, because getColumnIndex returns -1 for a missing name. The due-reminder
     * queries select this set of columns plus GroupId.
     */
    private static void addReminderInfo(Cursor cursor, ArrayList<ReminderInfo> lst) {
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ReminderInfo obj = new ReminderInfo();
                    obj.setReminderTxt(cursor.getString(cursor.getColumnIndex("ReminderTxt")));
                    obj.setShare(cursor.getInt(cursor.getColumnIndex("ReminderShare")));
                    obj.setSharedBy(cursor.getString(cursor.getColumnIndex("ReminderSharedBy")));
                    obj.setStatus(cursor.getInt(cursor.getColumnIndex("ReminderStatus")));
                    obj.setReminderShareAccept(cursor.getInt(cursor.getColumnIndex("ReminderSharedAccept")));
                    obj.setStatusMessage(cursor.getString(cursor.getColumnIndex("ReminderShareMessage")));
                    obj.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                    obj.setReminderValue(cursor.getString(cursor.getColumnIndex("Alarmscrval")));
                    obj.setReminderShareId(cursor.getString(cursor.getColumnIndex("ReminderShareId")));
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
     * Builds a SpecialEventInfo per row and runs one extra card query for each row. Only the first
     * card row is read. An event with no card keeps no card path.
     */
    private static void addSpecialEvent(Cursor cursor, ArrayList<ReminderInfo> lst, Context context) {
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SpecialEventInfo info = new SpecialEventInfo();
                    info.setTitle(cursor.getString(cursor.getColumnIndex("eventtitle")));
                    info.setCategory(cursor.getString(cursor.getColumnIndex("Category")));
                    long mSpcEvtId = cursor.getLong(cursor.getColumnIndex("SpecialEventId"));
                    info.setSpecialEventId(mSpcEvtId);
                    Cursor cardCursor = getSpecialEventCardInfo(context, String.valueOf(mSpcEvtId));
                    if (cardCursor != null && cardCursor.getCount() > 0) {
                        cardCursor.moveToFirst();
                        info.setCardPath(cardCursor.getString(cardCursor.getColumnIndex("carduri")));
                    }
                    cursor.moveToNext();
                }
            }
        }
    }

    /**
     * This overload and the next one differ only in argument order, (Context, String) versus
     * (String, Context). Both match the category name exactly.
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
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean categoryExists(String contactName, Context context) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{contactName};
        Cursor cursor = database.rawQuery("select _id from category where Category=?", selection);
        boolean exists;
        // A non-empty result means at least one category row has this name, and duplicates also
        // count as true.
        exists = cursor != null && cursor.getCount() > 0;
        return exists;
    }

    /**
     * Reads only the row the cursor is already on and never moves it, so the caller must position
     * the cursor first. Unlike ReminderInfo, the master id is read here as a string.
     */
    private static ClassCalendar.ReminderItem createReminderItem(Cursor cursor) {
        ClassCalendar.ReminderItem obj = new ClassCalendar.ReminderItem();
        obj.setReminderTxt(cursor.getString(cursor.getColumnIndex("ReminderTxt")));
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
        // Every item built from a reminder row gets type 0.
        obj.setType(0);
        return obj;
    }

    /**
     * The four entry tables are keyed by detail id and are cleared before the detail row. GroupId
     * is then used as the master id for the detail, master, card and card-message deletes. Each
     * delete opens its own helper and runs outside any shared transaction, so an exception
     * part-way leaves the earlier deletes applied.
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

    public static void deleteReminder(Context context, int dueId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ReminderId", dueId);
        // The ContentValues above play no part in the delete. This is the only method in the class
        // that closes its database.
        database.delete("reminder", "ReminderId = ?", new String[]{String.valueOf(dueId)});
        database.close();
    }

    private static void deleteReminderDate(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderDateEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteReminderDetail(Context context, int id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderDetail", "ReminderMasterId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteReminderMaster(Context context, int id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderMaster", "ReminderMasterId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteReminderMonth(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderMonthEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteReminderShare(Context context, String reminderId) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderShare", "ReminderMasterId=?", new String[]{reminderId});
    }

    private static void deleteReminderWeek(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderWeekEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteReminderWeekNum(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderWeekNumEntry", "ReminderDetailId=?", new String[]{String.valueOf(id)});
    }

    public static void deleteShareEmail(Context context, String id, String email) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("ReminderShare", "ReminderMasterId=? and EmailId=?", new String[]{id, email});
    }

    /**
     * Runs one delete per address. An empty list does nothing, and a repeated address just deletes
     * zero rows the second time.
     */
    public static void deleteShareEmails(Context context, ArrayList<String> lst, String id) {
        for (int i = 0; i < lst.size(); i++) {
            deleteShareEmail(context, id, lst.get(i));
        }
    }

    /**
     * The card images and card messages are removed before the event row itself.
     */
    public static void deleteSpecialEvent(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        String[] selection = {String.valueOf(id)};
        deleteSpecialEventCardImage(context, id);
        deleteSpecialEventCardMessage(context, id);
        database.delete("SpecialEvent", "SpecialEventId=?", selection);
    }

    private static void deleteSpecialEventCardImage(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("SpecialEventCard", "SpecialEventId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteSpecialEventCardMessage(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("SpecialEventCardMessage", "SpecialEventId=?", new String[]{String.valueOf(id)});
    }

    private static void deleteSpecialEventDate(Context context, long id) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getWritableDatabase();
        database.delete("SpecialEventDate", "SpecialEventId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns "" when no master row matches. Only the first matching row is read, and a NULL
     * column comes back as null rather than "".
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
     * Same contract as getAWSReminderId, applied to the SpecialEvent table.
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
     * PNG is lossless, so Bitmap.compress ignores the quality argument of 0. A null bitmap throws.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * The returned cursor is left open, and the caller owns it and must close it. No ORDER BY is
     * given, so the row order is unspecified.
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
     * Looks up by _id and returns "" when nothing matches.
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
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = cursor.getString(cursor.getColumnIndex("Category"));
            }
        }
        return category;
    }

    /**
     * The caller owns and must close the returned cursor.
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
     * Returns 0 when no row matches, so callers cannot tell a missing category from one stored
     * with _id 0.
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
     * The caller owns and must close the returned cursor, which holds every matching row when
     * names repeat.
     */
    public static Cursor getCategoryValues(Context context, String category) {
        MyClassDb classdb = new MyClassDb(context);
        SQLiteDatabase database = classdb.getReadableDatabase();
        String[] selection = new String[]{category};
        Cursor cursor = database.rawQuery("select * from category where Category = ?", selection);
        return cursor;
    }

    /**
     * Returns reminders whose end month equals month and whose end year is the current year, read
     * from the default Calendar when the call runs. The inner join on
     * SpecialEventCard.SpecialEventId = ReminderMasterId drops reminders with no card row. A
     * reminder with several detail or card rows comes back once per combination. The caller owns
     * the cursor and must close it.
     */
    public static Cursor getDueReminders(SQLiteDatabase dueDatabase,
                                         Context context, String month) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? and ReminderEndYear = ?",
                selectionArgs);
        return cursor;
    }

    /**
     * Keeps only rows with ReminderShare = 0. Together with getDueRemindersShared it splits the
     * getDueReminders rows, but a row with NULL ReminderShare matches neither query.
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
     * Keeps only rows with ReminderShare != 0, the complement of getDueRemindersPersonal apart
     * from NULL values.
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
     * Returns an empty list when the table is empty. Duplicate addresses are kept, and the order
     * is whatever the query yields.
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
     * BitmapFactory returns null when the bytes are not a decodable image. A null array throws on
     * image.length.
     */
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * The caller owns and must close the returned cursor.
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

    public static Cursor getOverDueReminders(
            SQLiteDatabase dueDatabase, String filter, String month) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] selectionArgs = {month, String.valueOf(year)};
        Cursor cursor = dueDatabase.rawQuery(
                "select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,carduri,ReminderFormat,ReminderStatus,ReminderShare,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderMaster.photoS3uri,ReminderMaster.photosynced from ReminderMaster,ReminderDetail,SpecialEventCard "
                        + "where SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderEndMonth = ? and ReminderEndYear = ?",
                selectionArgs);
        return cursor;
    }

    /**
     * Matches on ReminderPickMonth and ReminderPickYear instead of the end month and year, and
     * keeps shared reminders only.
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

}
