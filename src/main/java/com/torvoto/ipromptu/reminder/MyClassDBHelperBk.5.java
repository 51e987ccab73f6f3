package com.torvoto.ipromptu.reminder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Static helpers that build SQL query strings for reminders and run them against a database.
public class MyClassDBHelperBk {

    /**
     * Returns shared reminders whose Dates, Months, Weeks and Weeknos strings are all empty,
     * matched through a month entry equal to month. A reminder gets one row for each combination
     * of its month, week and week-number entries, so it can appear many times. A null month makes
     * the binding throw rather than match nothing.
     */
    public static Cursor getRemindersForMonthWeeksWeekNumCalShared(SQLiteDatabase m_db, Context Ctx, String month) {

        String arguments[] = new String[1];

        arguments[0] = month;

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,");
        // Unqualified columns such as carduri must exist in only one of the joined tables, or
        // SQLite rejects the statement as ambiguous.
        sql.append("ReminderMaster.Alarmscrval,carduri,ReminderEndDate,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderCard,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderEndMonth,ReminderEndYear,");
        sql.append("ReminderLongitude,ReminderLatitude,Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderWeekNumEntry.WeekNum,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,");
        sql.append("ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderMonthEntry,ReminderWeekEntry,ReminderWeekNumEntry ");
        // ReminderShare != 0 is not true for NULL, and neither is = 0. A reminder with a NULL
        // share flag therefore appears in neither the shared nor the personal lists.
        sql.append("where ReminderMaster.ReminderShare !=0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        // The comma joins are inner joins, so no query here returns a reminder that lacks a
        // SpecialEventCard row whose SpecialEventId equals its ReminderMasterId.
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderMonthEntry.ReminderDetailId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId and ");
        sql.append("ReminderDetail.Dates='' and ReminderDetail.Months='' and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");
        sql.append("ReminderMonthEntry.Month = ?");



        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }


    /**
     * Opens its own database from Ctx and returns every reminder that has both week and
     * week-number entries, with no filter on the detail strings. Months, Weeks, Weeknos and Dates
     * are selected so the caller can filter. Unlike the other methods, a non-empty cursor comes
     * back already on its first row.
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
        // Each fragment ends with a space so tokens stay apart after concatenation. Dropping one
        // would produce merged words such as "ReminderDetailId=...ReminderDetailIdwhere".
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");


        // Nothing in this statement is parameterised, so no bind arguments are passed.
        Cursor cr = NetDb.rawQuery(sql.toString(), null);
        if (cr.getCount() > 0) {
            cr.moveToFirst();
        }
        return cr;



    }

    /**
     * Returns reminders that repeat in every month and every week number ("All" in Months and
     * Weeknos), with Dates and Weeks empty, for the given week entry. Only this method and the
     * three-argument week-number query also select photoS3uri and photosynced.
     */
    public static Cursor getRemindersForWeeks(SQLiteDatabase m_db, Context Ctx, String week) {


        String arguments[] = new String[3];

        // These values must follow the placeholder order: Months, then Weeknos, then Week.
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

    /**
     * Uses the same filter as the overload above, limited to one GroupId. The column list and
     * order differ between methods, so column positions from one cursor do not carry over to
     * another.
     */
    public static Cursor getRemindersForWeeks(SQLiteDatabase m_db, Context Ctx, String week, String group) {


        String arguments[] = new String[4];


        // group comes first because GroupId = ? is the first placeholder in the where clause.
        arguments[0] = group;
        arguments[1] = "All";
        arguments[2] = "All";
        arguments[3] = week;

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderSharedBy,ReminderSharedAccept,ReminderCard,ReminderFormat,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        sql.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=? and ");
        sql.append("ReminderWeekEntry.Week=?");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    /**
     * Returns every "All"/"All" weekly reminder regardless of week, with one row per week entry.
     * ReminderWeekEntry.Week is selected so the caller can tell those rows apart. The personal and
     * shared variants below split this set on ReminderShare.
     */
    public static Cursor getRemindersForWeeksCal(SQLiteDatabase m_db, Context Ctx) {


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

    /**
     * Returns the personal subset of the weekly "All"/"All" reminders.
     */
    public static Cursor getRemindersForWeeksCalPersonal(SQLiteDatabase m_db, Context Ctx) {


        String arguments[] = new String[2];

        arguments[0] = "All";
        arguments[1] = "All";

        StringBuffer sql = new StringBuffer();

        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderEndDate,ReminderEndMonth,");
        sql.append("ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,carduri,ReminderCard,");
        sql.append("ReminderSharedBy,ReminderSharedAccept,ReminderEndYear,ReminderMaster.Alarmscrval,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderWeekEntry.Week,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto,ReminderTxt,ReminderTime,ReminderFormat from ReminderMaster,ReminderDetail,SpecialEventCard,ReminderWeekEntry ");
        // In SQLite, == is the same as =, so only rows with ReminderShare exactly 0 count as
        // personal.
        sql.append("where ReminderMaster.ReminderShare == 0 and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos=?");


        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    /**
     * Returns the shared subset of the weekly "All"/"All" reminders, meaning those with a non-zero
     * ReminderShare.
     */
    public static Cursor getRemindersForWeeksCalShared(SQLiteDatabase m_db, Context Ctx) {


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




    /**
     * Returns reminders for every month ("All") whose Weeks and Weeknos are empty, so the week and
     * week number come from the entry tables. The week and week-number entries are crossed. For
     * example, a detail with weeks Mon and Fri and week numbers 1 and 3 matches week Fri with
     * weekNum 1.
     */
    public static Cursor getRemindersForWeeksWeekNum(SQLiteDatabase m_db, Context Ctx, String week, String weekNum) {


        String arguments[] = new String[3];

        // These values must follow the placeholder order: Months, then Week, then WeekNum.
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

    /**
     * This variant is limited to one GroupId. Every argument shifts by one place because GroupId =
     * ? is the first placeholder.
     */
    public static Cursor getRemindersForWeeksWeekNum(SQLiteDatabase m_db, Context Ctx, String week, String weekNum, String group) {


        String arguments[] = new String[4];

        arguments[0] = group;
        arguments[1] = "All";
        arguments[2] = week;
        arguments[3] = weekNum;



        StringBuffer sql = new StringBuffer();


        sql.append("select ReminderMaster.ReminderMasterId,ReminderMaster.GroupId,ReminderMaster.Alarmscrval,");
        sql.append("carduri,ReminderFormat,ReminderShare,ReminderStatus,ReminderShareMessage,ReminderShareId,ReminderCard,ReminderSharedBy,ReminderSharedAccept,ReminderEndDate,ReminderEndMonth,ReminderEndYear,ReminderTxt,ReminderLongitude,ReminderLatitude,");
        sql.append("Address,ReminderDetail.ReminderDetailId,ReminderTime,ReminderMaster.ReminderAudio,ReminderMaster.ReminderPhoto from ReminderMaster,");
        sql.append("ReminderDetail,SpecialEventCard,ReminderWeekEntry,ReminderWeekNumEntry ");
        sql.append("where ReminderMaster.GroupId = ? and ReminderMaster.ReminderMasterId=ReminderDetail.ReminderMasterId and ");
        sql.append("ReminderDetail.ReminderDetailId=ReminderWeekEntry.ReminderDetailId and SpecialEventCard.SpecialEventId = ReminderMaster.ReminderMasterId and ReminderDetail.ReminderDetailId=ReminderWeekNumEntry.ReminderDetailId ");
        sql.append("and ReminderDetail.Dates='' and ReminderDetail.Months=? and ReminderDetail.Weeks='' and ReminderDetail.Weeknos='' and ");
        sql.append("ReminderWeekEntry.Week=? and ReminderWeekNumEntry.WeekNum=?");

        Cursor cursor = m_db.rawQuery(sql.toString(), arguments);


        return cursor;


    }

    /**
     * Returns every week and week-number reminder for all months without choosing a week. A detail
     * with 2 week entries and 2 week-number entries returns 4 rows.
     */
    public static Cursor getRemindersForWeeksWeekNumCal(SQLiteDatabase m_db, Context Ctx) {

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

    /**
     * Returns the personal subset (ReminderShare = 0) of the week and week-number reminders for
     * all months.
     */
    public static Cursor getRemindersForWeeksWeekNumCalPersonal(SQLiteDatabase m_db, Context Ctx) {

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

    /**
     * Returns the shared subset (non-zero ReminderShare) of the week and week-number reminders for
     * all months.
     */
    public static Cursor getRemindersForWeeksWeekNumCalShared(SQLiteDatabase m_db, Context Ctx) {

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

}
