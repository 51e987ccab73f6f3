/*
 * Builds the SQLite schema by running a fixed list of CREATE TABLE statements in onCreate, then
 * seeds the single category row the builders rely on. SQLiteOpenHelper calls onCreate only when
 * the database file does not yet exist; for an existing file it compares the stored version with
 * DATABASE_VERSION. The tables are linked only by plain integer id columns, so keeping related
 * rows consistent is up to the code that writes them.
 */
package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

/**
 * The app's local database: the tables that MyClassDBHelper reads and writes. Every reminder has a
 * SpecialEventCard row (SpecialEventId = ReminderMasterId), which the reminder queries join on.
 * Flag columns default to 0 because inserts leave them out. The "General" category is created
 * with the database, since the builders start every new reminder in it.
 */
public class MyClassDb extends SQLiteOpenHelper {

    /**
     * The file is created in the app's private database directory under this name.
     */
    private static final String DATABASE_NAME = "ipromptu.db";
    /**
     * SQLiteOpenHelper stores this number in the file; raising it makes it call onUpgrade on
     * existing databases instead of onCreate, so tables added to TABLES reach existing installs
     * only through onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Run in array order; no statement declares a foreign key, so deleting a ReminderMaster or
     * SpecialEvent row leaves its detail, entry, card and message rows in place.
     */
    private static final String[] TABLES = {
        "CREATE TABLE ReminderMaster (ReminderMasterId INTEGER PRIMARY KEY AUTOINCREMENT, _id INTEGER,"
            + " AWSReminderId TEXT, GroupId TEXT, ReminderTxt TEXT, Alarmscrval TEXT, ReminderFormat TEXT,"
            + " ReminderTime TEXT, ReminderComments TEXT,"
            + " ReminderSetYear INTEGER, ReminderSetMonth INTEGER, ReminderSetDate INTEGER,"
            + " ReminderEndYear TEXT, ReminderEndMonth TEXT, ReminderEndDate TEXT,"
            + " ReminderPickYear TEXT, ReminderPickMonth TEXT, ReminderPickDate TEXT,"
            + " ReminderLatitude REAL, ReminderLongitude REAL, Address TEXT,"
            + " ReminderPhoto TEXT, photosynced INTEGER DEFAULT 0, photoS3uri TEXT,"
            + " ReminderAudio TEXT, ReminderCard INTEGER DEFAULT 0,"
            + " ReminderShare INTEGER DEFAULT 0, ReminderShareId TEXT, ReminderSharedAccept INTEGER DEFAULT 0,"
            + " ReminderShareMessage TEXT, ReminderSharedBy TEXT, ReminderStatus INTEGER DEFAULT 0)",
        "CREATE TABLE ReminderDetail (ReminderDetailId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderMasterId INTEGER,"
            + " Dates TEXT, Months TEXT, Weeks TEXT, Weeknos TEXT, Everyday TEXT)",
        "CREATE TABLE ReminderDateEntry (DateId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderDetailId INTEGER, Date INTEGER)",
        "CREATE TABLE ReminderMonthEntry (MonthId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderDetailId INTEGER, Month TEXT)",
        "CREATE TABLE ReminderWeekEntry (WeekId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderDetailId INTEGER, Week TEXT)",
        "CREATE TABLE ReminderWeekNumEntry (WeekNumId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderDetailId INTEGER, WeekNum INTEGER)",
        "CREATE TABLE Notification (NotificationId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderMasterId INTEGER,"
            + " NotifyStatus INTEGER, NotificationAudio TEXT, SnoozeInterval INTEGER, SnoozeFrequency INTEGER,"
            + " AudioOption INTEGER, NotifyPlayOption INTEGER)",
        "CREATE TABLE ReminderShare (_id INTEGER PRIMARY KEY AUTOINCREMENT, ReminderMasterId INTEGER,"
            + " ReminderShareId TEXT, EmailId TEXT, Message TEXT)",
        "CREATE TABLE ReminderShareContacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, EmailId TEXT)",
        "CREATE TABLE User (UserId INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, EmailId TEXT)",
        "CREATE TABLE category (_id INTEGER PRIMARY KEY AUTOINCREMENT, Category TEXT, CategoryColor INTEGER, CategoryNum INTEGER)",
        "CREATE TABLE SpecialEvent (SpecialEventId INTEGER PRIMARY KEY AUTOINCREMENT, AWSSpecialEventId TEXT,"
            + " eventtitle TEXT, _id INTEGER)",
        "CREATE TABLE SpecialEventDate (SpecialEventDateId INTEGER PRIMARY KEY AUTOINCREMENT, SpecialEventId INTEGER,"
            + " specialeventdate TEXT, specialeventmonth TEXT)",
        "CREATE TABLE SpecialEventCard (SpecialEventCardId INTEGER PRIMARY KEY AUTOINCREMENT, SpecialEventId INTEGER,"
            + " carduri TEXT, cardimageuri TEXT, imagexpos INTEGER, imageypos INTEGER, cardimagesynced INTEGER DEFAULT 0,"
            + " cardimageS3uri TEXT)",
        "CREATE TABLE SpecialEventCardMessage (SpecialEventCardMesssageId INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " SpecialEventId INTEGER, x INTEGER, y INTEGER, size REAL, message TEXT, bold INTEGER,"
            + " italic INTEGER, font TEXT, color INTEGER)",
        "CREATE TABLE reminder (ReminderId INTEGER PRIMARY KEY AUTOINCREMENT, Category TEXT, Priority INTEGER,"
            + " ReminderMonth TEXT, ReminderDate TEXT, Reminder TEXT, Subject TEXT, GroupId TEXT)",
    };

    /**
     * Nothing is opened here; the file is created or opened on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public MyClassDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so an exception in any statement
        // leaves no partial schema behind.
        for (String table : TABLES) {
            db.execSQL(table);
        }
        // Only the name and colour are set, so CategoryNum stays null; as the first row of an
        // AUTOINCREMENT table it gets _id 1.
        ContentValues general = new ContentValues();
        general.put("Category", Util.CATEGORY_GENERAL);
        // parseColor returns a packed ARGB int with alpha 0xFF, so the stored integer is negative.
        general.put("CategoryColor", Color.parseColor("#2195f2"));
        db.insert("category", null, general);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
