package com.torvoto.ipromptu.reminder;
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

/**
 * Static helpers that build one month's reminder calendar as a map from day of month to the
 * reminders shown on that day, merging several queries against MyClassDb.
 */
public class MyClassDBHelperBk {

    /**
     * Returns a map keyed by day of month (1 up to the month's length), sorted by the TreeMap.
     * Each query's rows are added in a fixed order, and later steps append to the lists earlier
     * steps made, so a day's list follows query order: due, picked date, month range, month date,
     * date, month weeks, month week number, week number, weeks, all days.
     */
    public static TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendar(
            Context context, String month) {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        Log.d("getRemindersMonthCalendar ", "getRemindersMonthCalendar 1111");

            // Each value list is shared with the map once stored, so add() on a list taken from
            // get() changes the map directly. put() matters only when the list is new.
            TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminders = new TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>>();

            //create calender view of the month
            HashMap<String, ArrayList<Integer>> monthCal = Util.getMonthCalendar(Util.monthStr.get(month));

            // The same database handle serves every query below and is closed only once all of
            // them have been read.
            SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();

            //get the reminders that are saved on this month.
            int monthData = Util.monthStr.get(month);

        Cursor cur = getDueReminders(db, context, String.valueOf(monthData));

            if ((cur != null) && (cur.getCount() > 0)) {

                ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                cur.moveToFirst();
                while (cur.isAfterLast() == false) {

                    int dd = cur.getInt(cur.getColumnIndex("ReminderEndDate"));

                    // Rows for a day that already has reminders extend that day's list instead of
                    // replacing it.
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


        // Picked-date rows are keyed by ReminderEndDate like the due rows, so both can land on the
        // same day.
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
          // Month-range rows carry no single day, so each row is checked against every day of the
          // month.
          cur = getRemindersForMonth(db, context, month);
        if ((cur != null) && (cur.getCount() > 0)) {

            Log.d("getRemindersMonthCalendar ", "getRemindersMonthCalendar 1111");

            // The upper bound is the month's day count from Util.days, indexed by the month
            // number. The cursor is rewound for each day so every row is tested against every day.
            for (int j = 1; j <= Util.days[Util.monthStr.get(month)]; j++) {
                Log.d("getRemindersMonthCalendar ", "getRemindersMonthCalendar 22222");

                ArrayList<ClassCalendar.ReminderItem> reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                cur.moveToFirst();
                while (cur.isAfterLast() == false) {

                    if (reminders.get(j) != null) {
                        reminderItems = reminders.get(j);
                    }

                    ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                    // A reminder with no end year is added to every day of the month. Otherwise it
                    // is added only up to and including its end date.
                    if (reminderItem.getReminderEndYear() != null && reminderItem.getReminderEndYear().length() != 0) {
                        try
                        {
                            String reminderItemYear = reminderItem.getReminderEndYear()+"-"+reminderItem.getReminderEndMonth()+"-"+reminderItem.getReminderEndDate();
                            // The year is always the current calendar year, not a year taken from
                            // the month argument. The pattern also parses unpadded parts. For
                            // example, an end of 2024-3-20 keeps the item on days 1 to 20 of month
                            // 3 and drops it from day 21 on.
                            String checkDate = String.valueOf(new GregorianCalendar().get(Calendar.YEAR))+"-"+String.valueOf(monthData)+"-"+String.valueOf(j);

                            Date reminderDate = sdf.parse(reminderItemYear);
                            Date today = sdf.parse(checkDate);

                            // A result of zero or more means the end date is on or after the day
                            // being filled, so the item still shows that day.
                            int tf = reminderDate.compareTo(today);

                            if(tf>=0){reminderItems.add(reminderItem);}

                        }
                        catch (ParseException e)
                        {
                            // On a parse failure only this row is skipped for this day. Scanning
                            // goes on with the next row.
                            Log.d("Exception ", e.toString());
                        }
                    }else
                        reminderItems.add(reminderItem);

                    cur.moveToNext();
                }

                // A day is stored only if it gained or already had items, so empty days stay
                // absent from the map here.
                if (reminderItems.size() > 0) {
                    reminders.put(j, reminderItems);
                }

            }


        }


          // Month-date rows take their day from the Date column, not ReminderEndDate.
          cur = getRemindersForMonthDateCal(db, context, month);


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



        // Date rows, read without a month argument, are keyed by their Date column in whatever
        // month is being built.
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


        // Week rows name a weekday group. The trimmed Week value is looked up in the month layout
        // from Util.getMonthCalendar, and the item is copied onto every date in that group.
        cur = getRemindersForMonthWeeksCal(db, context, month);


            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                String dd = cur.getString(cur.getColumnIndex("Week")).trim();

                // A Week value with no entry in the month layout is skipped without error.
                ArrayList<Integer> dates = monthCal.get(dd);


                if (dates != null) {

                    for (int z = 0; z < dates.size(); z++) {
                        int ddd = dates.get(z);
                        if (reminders.get(ddd) != null) {
                            reminderItems = reminders.get(ddd);
                        } else {
                            reminderItems = new ArrayList<ClassCalendar.ReminderItem>();
                        }

                        // A fresh item is built for each date, so no two days share one item
                        // object.
                        ClassCalendar.ReminderItem reminderItem = createReminderItem(cur);
                        reminderItems.add(reminderItem);

                        reminders.put(ddd, reminderItems);

                    }
                }


                cur.moveToNext();
            }



        // Week-number rows choose one date from the group. WeekNum is a 1-based position in the
        // group's date list.
        cur = getRemindersForMonthWeeksWeekNumCal(db, context, month);

            cur.moveToFirst();
            while (cur.isAfterLast() == false) {
                String dd = cur.getString(cur.getColumnIndex("Week"));
                int num = cur.getInt(cur.getColumnIndex("WeekNum"));

                ArrayList<Integer> dates = monthCal.get(dd.trim());


                // WeekNum past the end of the list is skipped. For example, if the group's dates
                // were [3, 10, 17, 24, 31], a WeekNum of 2 places the item on day 10, and a
                // WeekNum of 6 places nothing.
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

        // Same placement as the month week-number step, but with rows that are not tied to a
        // month.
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


        // Same spread over every date of the group as the month-weeks step, but with rows that are
        // not tied to a month.
        cur = getRemindersForWeeksCal(db, context);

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


        // All-days rows are checked against every day with the same end-date test as the
        // month-range step.
        cur = getRemindersForAllDays(db, context);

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
                                // A parse failure here ends the scan of the remaining rows for
                                // this day only. The next day starts again from the first row.
                                break;
                            }
                    }else
                        reminderItems3.add(reminderItem);

                    cur.moveToNext();
                }
                // Unlike the month-range step, this stores the list even when it is empty. So when
                // this cursor has rows, every day of the month ends up with a key.
                reminders.put(j, reminderItems3);
            }
        }

            // Closed only after the last cursor has been read, since every loop above reads from
            // this handle.
            db.close();



        return reminders;
    }

    /**
     * Same merge as getRemindersMonthCalendar over the personal queries, with two differences.
     * Picked-date rows come before due rows here, so they lead a day's list. A parse failure in
     * the all-days step skips only that row.
     */
    public static TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> getRemindersMonthCalendarPersonal(Context context, String month) {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminders = new TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>>();

        //create calender view of the month
        HashMap<String, ArrayList<Integer>> monthCal = Util.getMonthCalendar(Util.monthStr.get(month));

        SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();

        //get the reminders that are saved on this month.
        int monthData = Util.monthStr.get(month);

        // Personal picked-date rows are keyed by ReminderEndDate.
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

        // As in the month-range step above, each row is tested against every day, and a day is
        // stored only when its list is not empty.
        cur = getRemindersForMonthPersonal(db, context, month);


        if ((cur != null) && (cur.getCount() > 0)) {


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
                            // The current calendar year is used, so only the month and day come
                            // from the month being built.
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


        // Each Date value becomes the day key directly.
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


        cur = getRemindersForMonthWeeksCalPersonal(db, context, month);


        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            // The trimmed Week value selects a date group in the month layout, and the item is
            // added to every date in that group.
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


        cur = getRemindersForMonthWeeksWeekNumCalPersonal(db, context, month);

        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            String dd = cur.getString(cur.getColumnIndex("Week"));
            int num = cur.getInt(cur.getColumnIndex("WeekNum"));

            ArrayList<Integer> dates = monthCal.get(dd.trim());


            // WeekNum is a 1-based index into the group's dates. Values past the end are skipped.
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


        // Every day of the month gets a key, possibly with an empty list, when this cursor has
        // rows.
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
                            // Unlike the non-personal version, a parse failure skips just this row
                            // and the scan for the day goes on.
                            Log.d("EXception", e.toString());

                        }
                    }else  reminderItems3.add(reminderItem);
                    cur.moveToNext();
                }
                reminders.put(j, reminderItems3);
            }
        }



        // Closed only after every cursor above has been read.
        db.close();

        return reminders;
    }

}
