/*
 * Builds a scrolling list of personal reminder cards for one section, chosen by the "displayType"
 * argument: today, tomorrow, the rest of the current month, or a whole later month. Each fill
 * method loads one month's reminders from MyClassDBHelper keyed by day, groups each day's list
 * with Util.getSortedReminderList, and passes the groups to the addReminders family. That family
 * inflates one card per reminder id, skips repeats and ended reminders, and wires tap navigation
 * and swipe handling. onCreateView must set rootView, container and the reminder typeface before
 * fillReminders runs, because every card builder reads them. Results from launched screens arrive
 * in onActivityResult, which hands the "personal" tagged object a fresh argument bundle that keeps
 * the same section.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.a.j;
import android.support.v4.a.u;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.as;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.e_2;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Holds the view, typeface and date state shared by all fill methods. Each instance renders
 * exactly one section, picked once from its arguments when the view is created.
 */
public class PersonalRemindersDetailBK extends j {

    /**
     * Set and shown by fillToday only when today has at least one reminder, so it stays null
     * otherwise.
     */
    LinearLayout todayReminderList = null;
    /**
     * Set and shown by fillTomorrow only when the day after curDay has reminders in the current
     * month's map.
     */
    LinearLayout tommorowReminderList = null;
    /**
     * Looked up and made visible by addCurrentMonthReminders, even when no later day this month
     * has reminders.
     */
    LinearLayout currentMonthRemList = null;
    /**
     * A value of 1 makes onCreateView show the "Reminder added to Calendar" snackbar.
     * onActivityResult copies it from the returned intent and passes it forward in the new
     * argument bundle.
     */
    int updateType = 0;
    /**
     * Expected values are 1 (today), 2 (tomorrow), 3 (rest of this month) and 4 (a given month).
     * The default of 100 from onCreateView matches no branch in fillReminders, so the screen stays
     * empty.
     */
    int displayType;
    /**
     * A zero-based month index into Util.monthName. fillReminders reads it only when displayType
     * is 4.
     */
    int displayMonth;
    /**
     * Applied to each reminder's text view in addReminders, so it must be loaded before
     * fillReminders is called.
     */
    Typeface tf;
    Typeface tf1;
    View rootView;
    /**
     * Passed as the parent to every inflate call with attachToRoot false, so row layout params
     * resolve against it without attaching the row there.
     */
    ViewGroup container;
    as audioPopup;
    MediaPlayer mMediaPlayer;
    /**
     * Captured once when the object is constructed, so curDay and curMonth keep their values even
     * if the screen stays open past midnight.
     */
    Calendar todaycalendar = new GregorianCalendar();

    /**
     * A one-based day of the month; fillToday, fillTomorrow and the current-month methods compare
     * it against the map's day keys.
     */
    int curDay = todaycalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * A zero-based month (0 to 11), the form Util.monthName and Util.monthDays are indexed by.
     */
    int curMonth = todaycalendar.get(Calendar.MONTH);

    /**
     * Gson needs this captured generic type because a plain class literal loses the Integer and
     * ArrayList<AlarmId> arguments at runtime.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {
    }.getType();

    /**
     * Renders every group of one day in map order, then the day's location-only reminders,
     * threading the running count through each group's call. schedId is 0 only for the first
     * group, so the day header is added at most once. If the first group shows no card, because
     * every reminder in it has ended, no later group adds the header either.
     */
    private int addMonthReminders(Util.SortedReminders sortedReminders, LinearLayout monthlayout, int displayType, int totalRemAdded, int curDay, int curMonth) {

        int schedId = 0;
        for (String s : sortedReminders.sortedReminders.keySet()) {

            String remIds = sortedReminders.sortedReminders.get(s);

            totalRemAdded = addReminders(remIds, sortedReminders, displayType, totalRemAdded, monthlayout, schedId, curDay, curMonth);
            schedId++;
        }

        //location reminders
        String locRems = sortedReminders.locations;

        // Location reminders take the next schedId, so they get the day header only when the day
        // has no time groups at all.
        addReminders(locRems, sortedReminders, displayType, totalRemAdded, monthlayout, schedId, curDay, curMonth);

        return totalRemAdded;
    }

    /**
     * Overload for the today and tomorrow sections: every group starts its count at 0. displayType
     * 1 or 2 matches no header case, so these sections get no date label.
     */
    private void addReminders(Util.SortedReminders sortedReminders, int displayType, int totalRemAdded, LinearLayout todaylayout, int curDay, int curMonth) {

        int schedId = 0;

        for (String s : sortedReminders.sortedReminders.keySet()) {

            String remIds = sortedReminders.sortedReminders.get(s);

            addReminders(remIds, sortedReminders, displayType, 0, todaylayout, schedId, curDay, curMonth);
            schedId++;
        }

        //location reminders
        String locRems = sortedReminders.locations;

        addReminders(locRems, sortedReminders, displayType, 0, todaylayout, schedId, curDay, curMonth);
    }

    /**
     * Splits remIds on commas and builds one card per id, looking each id up in
     * sortedReminders.reminders. Before a card is built, a reminder is skipped if it was already
     * shown in this call or if its end date falls before the displayed day. Each card carries the
     * reminder's fields in a Bundle for the detail screens and gets click and swipe listeners. A
     * ParseException from any date ends the whole loop, so the cards after the bad one are not
     * added.
     */
    private int addReminders(String remIds, Util.SortedReminders sortedReminders, int displayType, int totalRemAdded, LinearLayout monthlayout, int schedId, int curDay, int curMonth) {
        final StringTokenizer t = new StringTokenizer(remIds, ",");

        // Today's date, taken again on every call. The end-date checks below compare against both
        // this date and the displayed day.
        Calendar dateCal = new GregorianCalendar();
        int year = dateCal.get(Calendar.YEAR);
        int month = dateCal.get(Calendar.MONTH);
        int day = dateCal.get(Calendar.DAY_OF_MONTH);

        // Repeats are caught only within this one remIds string, because a new map is created on
        // each call.
        HashMap<String, Integer> avoidReminderRepetition = new HashMap<String, Integer>();
        // The default lenient parsing accepts unpadded fields. For example, month index 2 and day
        // 5 produce "year-3-5", which still parses to the 5th of the third month at midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(year + "-" + (month + 1) + "-" + day);
            while (t.hasMoreTokens()) {
                Log.d("Total ", "Total " + totalRemAdded);
                final String remId = t.nextToken();

                /* check for displayed reminder */
                if (avoidReminderRepetition.get(remId) != null) {
                    continue;
                } else {
                    avoidReminderRepetition.put(remId, 1);
                }

                final ClassCalendar.ReminderItem reminder = sortedReminders.reminders.get(remId);

                Log.d("Year ", "Year " + reminder.getReminderEndYear() + "Month " + reminder.getReminderEndMonth() + "DAte " + reminder.getReminderEndDate());

                Date enddate = null;
                // An end date exists only when the stored end year is non-empty. It is built from
                // the stored end year, month and date strings in that order.
                if (reminder.getReminderEndYear() != null && (reminder.getReminderEndYear() == null || reminder.getReminderEndYear().length() != 0)) {
                    enddate = formatter.parse(reminder.getReminderEndYear() + "-" + reminder.getReminderEndMonth() + "-" + reminder.getReminderEndDate());
                }

                getArguments().getBoolean("dismissremindermenu");

                // Uses the current year with the passed curMonth and curDay. A card listed under a
                // later month's day is therefore compared against that day in this year.
                Date displayDate = formatter.parse(year + "-" + (curMonth + 1) + "-" + curDay);

                /* skip reminders that ended before the displayed day */
                if (enddate != null && (enddate == null || enddate.compareTo(displayDate) < 0)) {
                    continue;
                }

                final RelativeLayout child = (RelativeLayout) getLayoutInflater().inflate(R.layout.reminder_row, container, false);

                // The tag lets later code find a card by reminder id.
                child.setTag(reminder.getReminderId());

                // Month sections (3 and 4) put a "MonthName day" header above the first card shown
                // in the first group. Incrementing the local schedId keeps the rest of this call
                // from adding it again.
                switch (displayType) {
                    case 3:
                    case 4:

                        if (schedId == 0) {
                            Log.d("Occr ", "Occr ***************************" + displayType + " " + Util.monthName.get(curMonth) + " " + curDay);
                            AppCompatTextView month1 = (AppCompatTextView) getLayoutInflater().inflate(R.layout.reminderdate, container, false);
                            month1.setText(Util.monthName.get(curMonth) + " " + curDay);
                            monthlayout.addView(month1);
                            schedId++;
                        }
                        break;
                }

                // This re-reads and re-parses the stored alarm JSON for every reminder. The result
                // can be null when nothing has been saved.
                Map<Integer, ArrayList<AlarmId>> allReminders = loadMap(getContext());
                if (allReminders != null && allReminders.containsKey(Integer.parseInt(remId))) {

                    ArrayList<AlarmId> arrAlarms = allReminders.get(Integer.parseInt(remId));

                    if (arrAlarms.size() == 0) {
                    }
                }

                final CardView card = (CardView) child.findViewById(R.id.card_view);

                ImageView alarm = (ImageView) card.findViewById(R.id.alarmimg);

                Calendar curCal = new GregorianCalendar();

                int currYear = curCal.get(Calendar.YEAR);
                int currMonth = curCal.get(Calendar.MONTH);
                int currDay = curCal.get(Calendar.DAY_OF_MONTH);

                // The alarm icon's tag pairs the id with today's date and the reminder time. For
                // example, id 7 at time "09:30" gives "7,year-M-D 09:30", even for cards listed
                // under a later day.
                String datetime = currYear + "-" + (currMonth + 1) + "-" + currDay + " " + reminder.getReminderTime();

                alarm.setTag(remId + "," + datetime);

                // setPaintFlags replaces every paint flag with the strike-through flag alone. The
                // swipe handler relies on this when it tests for exact equality.
                if (reminder.getStatus() == 1) {
                    AppCompatTextView reminderText = (AppCompatTextView) child.findViewById(R.id.reminder);
                    reminderText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }

                String cardImg = "";

                // createCard 1 shows the generated card image and 0 shows the reminder's photo.
                // Any other value leaves cardImg empty, so the thumbnail area stays hidden.
                if (reminder.getCreateCard().intValue() == 1) {
                    cardImg = reminder.getCardUri();
                } else if (reminder.getCreateCard() == 0) {
                    cardImg = reminder.getReminderPhoto();
                }

                if (cardImg != null && cardImg.length() > 0) {
                    RelativeLayout cardLayout = (RelativeLayout) child.findViewById(R.id.cardlayout);

                    cardLayout.setVisibility(View.VISIBLE);

                    //card photo
                    ImageView cardView = (ImageView) child.findViewById(R.id.card);
                    e_2.b(getContext()).a(cardImg).a(150, 150).a().a(cardView);
                }

                /* location */
                String addr = reminder.getAddress();
                if (addr != null && addr.length() > 0) {

                    // The location-off icon appears only when the location map has an entry for
                    // this id and that entry's alarm list is empty. A missing entry leaves the
                    // default icon.
                    Map<Integer, ArrayList<AlarmId>> allLocReminders = Util.loadLocationMap(getContext());
                    if (allLocReminders != null && allLocReminders.containsKey(Integer.parseInt(remId))) {
                        ArrayList<AlarmId> arrAlarms = allLocReminders.get(Integer.parseInt(remId));
                        if (arrAlarms.size() == 0) {

                            ImageView locAlarm = (ImageView) card.findViewById(R.id.alarmloc);
                            locAlarm.setBackgroundResource(R.drawable.ic_location_off);
                        }
                    }

                }

                // Create a new Bundle which will hold the arguments.
                final Bundle args = new Bundle();
                args.putString("ReminderMasterId", String.valueOf(reminder.getReminderId()));
                args.putString("ReminderTxt", reminder.getReminderTxt());
                args.putString("ReminderTime", reminder.getReminderTime());
                args.putString("Alarmscrval", reminder.getReminderVal());
                args.putString("ReminderDetailId", reminder.getReminderDetailId());
                args.putString("ReminderFormat", reminder.getReminderFormat());
                args.putString("ReminderAudio", reminder.getReminderAudio());
                args.putString("ReminderPhoto", reminder.getReminderPhoto());
                args.putString("ReminderEndDate", reminder.getReminderEndDate());
                args.putString("ReminderEndMonth", reminder.getReminderEndMonth());
                args.putString("ReminderEndYear", reminder.getReminderEndYear());


                Log.d("Reminders detail >>>>", "SHare Id *****" + reminder.getReminderShareId());
                args.putString("ReminderShareId", reminder.getReminderShareId());
                args.putString("ReminderShareMessage", reminder.getStatusMessage());
                args.putString("ReminderSharedBy", reminder.getSharedBy());
                // The share flag picks which detail screen opens on tap: 0 opens the personal
                // view, anything else opens the shared view.
                args.putInt("ReminderShare", reminder.getShare());

                args.putInt("ReminderStatus", reminder.getStatus());

                final String address = reminder.getAddress();

                // Coordinates and the address are added only for location reminders, so the detail
                // screens must allow these keys to be absent.
                if (address != null && address.length() > 0) {

                    args.putDouble("ReminderLatitude", reminder.getLatitude());
                    args.putDouble("ReminderLongitude", reminder.getLongitude());
                    args.putString("Address", reminder.getAddress());
                }

                TextView reminderText = (TextView) child.findViewById(R.id.reminder);
                reminderText.setTypeface(tf);

                reminderText.setText(reminder.getReminderTxt());

                TextView reminderTime = (TextView) child.findViewById(R.id.reminderTime);

                //if time reminder show time
                if (reminder.getReminderTime() != null && reminder.getReminderTime().length() > 0) {
                    reminderTime.setText(reminder.getReminderTime());
                    LinearLayout time = (LinearLayout) child.findViewById(R.id.timelayout);
                    time.setVisibility(View.VISIBLE);
                } else if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
                    LinearLayout loc = (LinearLayout) child.findViewById(R.id.loclayout);
                    loc.setVisibility(View.VISIBLE);
                    TextView locText = (TextView) child.findViewById(R.id.reminderLoc);
                    locText.setText(reminder.getAddress());
                }

                // The reminder's category row decides the text color. With no row at all the text
                // keeps the layout's default color. With no cursor it gets the fixed fallback
                // color.
                Cursor crsr = MyClassDBHelper.getReminderCategory(getContext(), reminder.getReminderId());
                int catcolor = 0;

                if (crsr != null) {
                    if (crsr.moveToFirst()) {
                        catcolor = crsr.getInt(crsr.getColumnIndex("CategoryColor"));

                        String hexColor = String.format("#%06X", (0xFFFFFF & catcolor));

                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        String blackString = (String) reminder.getReminderTxt();
                        builder.append(blackString);
                        int start = 0;
                        int end = reminder.getReminderTxt().length();

                        // The span covers the whole text, from 0 to its length, so the entire
                        // reminder takes the category color.
                        builder.setSpan(new ForegroundColorSpan(catcolor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        reminderText.setText(builder);

                        // A stored color of 0 means the category has no color; the plain text is
                        // put back with the fixed fallback color.
                        if (catcolor == 0) {
                            reminderText.setText(reminder.getReminderTxt());

                            reminderText.setTextColor(Color.parseColor("#607D8B"));
                        }
                    }
                    crsr.close();
                } else {
                    reminderText.setTextColor(Color.parseColor("#607D8B"));
                    reminderText.setText(reminder.getReminderTxt());

                }

                AppCompatTextView message = (AppCompatTextView) child.findViewById(R.id.enddate);

                // The end date is shown as "date/month/year". A null or empty end date shows
                // "Never-Ending" instead.
                String strEndDate = reminder.getReminderEndDate() + "/" + reminder.getReminderEndMonth() + "/" + reminder.getReminderEndYear();

                if (reminder.getReminderEndDate() != null && (reminder.getReminderEndDate() == null || reminder.getReminderEndDate().length() != 0)) {
                    message.setText(strEndDate);
                } else {
                    message.setText("Never-Ending");
                }

                monthlayout.addView(child);

                // A reminder ending today gets the highlight color and an icon at its start.
                if (enddate != null && enddate.compareTo(date) == 0) {

                    message.setTextColor(Color.parseColor("#EF5350"));
                    message.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.reminder6), null, null, null);
                }

                // A reminder ending on the displayed day gets the icon at its end. In the today
                // section both conditions hold, and this call runs second.
                if (enddate != null && enddate.compareTo(displayDate) == 0) {

                    message.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.reminder6), null);
                }

                /*
                 * navigation */
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (reminder.getShare() == 0) {
                            Intent intent = new Intent(view.getContext(), PersonalReminderView.class);
                            intent.putExtras(args);
                            startActivityForResult(intent, 1, ActivityOptions
                                    .makeSceneTransitionAnimation(getActivity()).toBundle());
                        } else {
                            Intent intent = new Intent(view.getContext(), SharedReminderView.class);

                            intent.putExtras(args);
                            startActivityForResult(intent, 2,
                                    ActivityOptions.
                                            makeSceneTransitionAnimation(getActivity()).toBundle());
                        }
                    }

                });

                /*
                 * Swipe away card */
                SwipeDismissTouchListener swipeDismissTouchListener = new SwipeDismissTouchListener(getContext(), child, null,
                        new SwipeDismissTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(Object token) {
                                return true;
                            }

                            @Override
                            public void onDismiss(View view, Object token) {
                                View v = (RelativeLayout) view;
                                AppCompatTextView cardText = (AppCompatTextView) v.findViewById(R.id.reminder);

                                if (cardText.getPaintFlags() == Paint.STRIKE_THRU_TEXT_FLAG) {
                                    // Both the master id and the detail id must parse as integers,
                                    // or parseInt throws here.
                                    MyClassDBHelper.deleteClassConnectReminder(getContext(), Integer.parseInt(reminder.getReminderId()), Integer.parseInt(reminder.getReminderDetailId()));
                                    monthlayout.removeView(view);
                                } else {
                                    cardText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    MyClassDBHelper.updateReminderStatus(getContext(), reminder.getReminderId(), 1);
                                }

                                j fdetail = getActivity().getSupportFragmentManager().a("personal");

                                u ft = getActivity().getSupportFragmentManager().a();

                                ft.b(fdetail);
                                ft.c(fdetail);
                                ft.c();
                            }
                        });

                child.setOnTouchListener(swipeDismissTouchListener);
            }
        } catch (ParseException ex) {
            Log.d("Date exp", ex.toString());
        }
        return totalRemAdded;
    }

    /**
     * Builds the displayType 4 section, one day at a time in ascending day order, because TreeMap
     * iterates its keys sorted. Each day gets its own header.
     */
    private void addFutureMonthReminders(TreeMap<Integer, Util.SortedReminders> sortedReminders, int currentmonth, LinearLayout monthlayout) {

        Log.d("addFutureMonthReminders", "addFutureMonthReminders");

        int totalRemAdded = 0;

        // The running total carries from one day to the next, so it counts across the whole month.
        for (int calDay : sortedReminders.keySet()) {

            Util.SortedReminders rems = sortedReminders.get(calDay);

            Log.d("addFutureMonthReminders", "addFutureMonthReminders >>>");

            totalRemAdded = addMonthReminders(rems, monthlayout, 4, totalRemAdded, calDay, currentmonth);
        }

        Log.d("addFutureMonthReminders", "addFutureMonthReminders >>> totalRemAdded " + totalRemAdded);

    }

    /**
     * Fills the "rest of this month" card with displayType 3, passing each day key as the header
     * day.
     */
    private void addCurrentMonthReminders(TreeMap<Integer, Util.SortedReminders> sortedReminders) {

        int totalRemAdded = 0;

        currentMonthRemList = (LinearLayout) rootView.findViewById(R.id.month_card_view);
        currentMonthRemList.setVisibility(View.VISIBLE);

        int days = Util.monthDays.get(curMonth);
        int start = curDay + 2;

        String date = Util.monthName.get(curMonth) + " " + start + " - " + days;

        for (int calDay : sortedReminders.keySet()) {

            Util.SortedReminders rems = sortedReminders.get(calDay);

            totalRemAdded = addMonthReminders(rems, currentMonthRemList, 3, totalRemAdded, calDay, curMonth);
        }
    }

    /**
     * Looks only in the given month's map for the key curDay + 1. A tomorrow that falls in the
     * next month is not found here, so that section stays hidden.
     */
    private void fillTomorrow(int month) {

        String currentMonth = Util.monthName.get(month);

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), currentMonth);

        TreeMap<Integer, Util.SortedReminders> remindersSorted = new TreeMap<Integer, Util.SortedReminders>();

        Set<Integer> mapkeys = calReminders.keySet();

        Iterator<Integer> it = mapkeys.iterator();
        ArrayList<ClassCalendar.ReminderItem> reminders = new ArrayList<ClassCalendar.ReminderItem>();

        while (it.hasNext()) {
            int key = it.next();
            if (key == (curDay + 1)) {
                Log.d("Tomorrow ", "Tomorrow ");
                reminders = calReminders.get(curDay + 1);

                // The section is revealed only when there is at least one reminder, so an empty
                // tomorrow leaves it hidden.
                if (reminders != null && reminders.size() > 0) {
                    Log.d("Tomorrow ", "Tomorrow ");
                    //sort different and same and prepare hash
                    //same reminders will be shown in same row
                    Util.SortedReminders sortedReminders = Util.getSortedReminderList(reminders);

                    tommorowReminderList = (LinearLayout) rootView.findViewById(R.id.tomorrow_card_view);
                    tommorowReminderList.setVisibility(View.VISIBLE);

                    addReminders(sortedReminders, 2, reminders.size(), tommorowReminderList, curDay + 1, curMonth);
                }
            }
        }
    }

    /**
     * Groups every day of the month; a month section is inflated into R.id.reminders only if at
     * least one reminder was found.
     */
    private void fillMonth(int month) {

        String currentMonth = Util.monthName.get(month);

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), currentMonth);
        TreeMap<Integer, Util.SortedReminders> remindersSorted = new TreeMap<Integer, Util.SortedReminders>();

        int noOfRems = 0;

        for (int keyDay : calendarReminders.keySet()) {

            ArrayList<ClassCalendar.ReminderItem> reminders = calendarReminders.get(keyDay);

            //sort different and same and prepare hash
            //same reminders will be shown in same row
            Util.SortedReminders sortedReminders = Util.getSortedReminderList(reminders);

            remindersSorted.put(keyDay, sortedReminders);
            noOfRems = noOfRems + reminders.size();
            Log.d("Month noOfRems", "noOfRems" + noOfRems);

        }

        // The count is the sum of each day's raw list size before grouping, so it counts
        // reminders, not cards.
        if (noOfRems > 0) {
            LinearLayout monthReminder = (LinearLayout) getLayoutInflater().inflate(R.layout.month_row_detail, container, false);

            LinearLayout remindersLayout = (LinearLayout) rootView.findViewById(R.id.reminders);
            remindersLayout.addView(monthReminder);

            addFutureMonthReminders(remindersSorted, month, monthReminder);
        }
    }

    /**
     * Groups a month's reminders by day and counts them with the same steps as fillMonth, but it
     * adds no views.
     */
    private void fillMonthNav(int month) {

        String currentMonth = Util.monthName.get(month);

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), currentMonth);
        TreeMap<Integer, Util.SortedReminders> remindersSorted = new TreeMap<Integer, Util.SortedReminders>();

        int noOfRems = 0;

        for (int keyDay : calendarReminders.keySet()) {

            ArrayList<ClassCalendar.ReminderItem> reminders = calendarReminders.get(keyDay);

            //sort different and same and prepare hash
            //same reminders will be shown in same row
            Util.SortedReminders sortedReminders = Util.getSortedReminderList(reminders);

            remindersSorted.put(keyDay, sortedReminders);
            noOfRems = noOfRems + reminders.size();
            Log.d("Month noOfRems", "noOfRems" + noOfRems);
        }
    }

    /**
     * Scans the current month's day keys for curDay and builds the today card from that day's
     * groups with displayType 1.
     */
    private void fillToday(int month) {
        Log.d("Fill today ", "Fill today*************");
        String currentMonth = Util.monthName.get(month);

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), currentMonth);

        TreeMap<Integer, Util.SortedReminders> remindersSorted = new TreeMap<Integer, Util.SortedReminders>();

        Set<Integer> mapkeys = calReminders.keySet();

        Iterator<Integer> it = mapkeys.iterator();
        ArrayList<ClassCalendar.ReminderItem> reminders = new ArrayList<ClassCalendar.ReminderItem>();

        while (it.hasNext()) {
            int key = it.next();
            Log.d("Fill today ", "Fill today*************111");
            if (key == curDay) {

                Log.d("Fill today ", "Fill today*************222");
                reminders = calReminders.get(curDay);

                if (reminders != null && reminders.size() > 0) {

                    //sort different and same and prepare hash
                    //same reminders will be shown in same row
                    Util.SortedReminders sortedReminders = Util.getSortedReminderList(reminders);

                    todayReminderList = (LinearLayout) rootView.findViewById(R.id.today_card_view);
                    todayReminderList.setVisibility(View.VISIBLE);

                    addReminders(sortedReminders, 1, reminders.size(), todayReminderList, curDay, curMonth);
                }
            }
        }
    }

    /**
     * Collects every day strictly after curDay, tomorrow included, in ascending order, then hands
     * the whole map to addCurrentMonthReminders.
     */
    private void fillCurrentMonth(int month) {

        String currentMonth = Util.monthName.get(month);

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), currentMonth);

        TreeMap<Integer, Util.SortedReminders> remindersSorted = new TreeMap<Integer, Util.SortedReminders>();

        Set<Integer> mapkeys = calReminders.keySet();

        Iterator<Integer> it = mapkeys.iterator();
        int noOfRems = 0;
        ArrayList<ClassCalendar.ReminderItem> reminders = new ArrayList<ClassCalendar.ReminderItem>();

        while (it.hasNext()) {
            int key = it.next();
            // Key comparison uses the one-based day, so for curDay 10 the days 11 through the
            // month's end are taken.
            if (key > curDay) {
                Log.d("fillCurrentMonth ", "Day " + key + " curDay " + curDay);
                reminders = calReminders.get(key);

                //sort different and same and prepare hash
                //same reminders will be shown in same row
                Util.SortedReminders sortedReminders = Util.getSortedReminderList(reminders);

                remindersSorted.put(key, sortedReminders);

                noOfRems = noOfRems + reminders.size();
            }
        }
        Log.d("fillCurrentMonth ", "fillCurrentMonth " + noOfRems);
        addCurrentMonthReminders(remindersSorted);
    }

    /**
     * Logs today's and tomorrow's counts, then groups only the days from curDay + 2 onward into
     * local maps.
     */
    private void fillCurrentMonthNav(int month) {
        Log.d("fillCurrentMonth", "fillCurrentMonth");
        String currentMonth = Util.monthName.get(month);

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), currentMonth);

        TreeMap<Integer, Util.SortedReminders> remindersSorted = new TreeMap<Integer, Util.SortedReminders>();

        Set<Integer> mapkeys = calReminders.keySet();

        Iterator<Integer> it = mapkeys.iterator();
        int noOfRems = 0;
        ArrayList<ClassCalendar.ReminderItem> reminders = new ArrayList<ClassCalendar.ReminderItem>();

        while (it.hasNext()) {
            int key = it.next();

            // This assumes a present key maps to a non-null list, since size() is called on it
            // directly.
            if (key == curDay) {
                Log.d("Today Reminders ", "SIZE " + calReminders.get(curDay).size());
            }

            if (key == (curDay + 1)) {
                Log.d("Tomorrow Reminders ", "SIZE " + calReminders.get(curDay + 1).size());
            }

            if (key > curDay && key != (curDay + 1)) {
                reminders = calReminders.get(key);

                //sort different and same and prepare hash
                //same reminders will be shown in same row
                Util.SortedReminders sortedReminders = Util.getSortedReminderList(reminders);

                remindersSorted.put(key, sortedReminders);
                noOfRems = noOfRems + reminders.size();
            }
        }
    }

    /**
     * Walks the "remindersmonth" preference keys from curMonth + 1 to 12, which are one-based
     * month numbers. A flag of 1 selects month index key - 1. For example, with curMonth 9 it
     * reads keys 10, 11 and 12. Key 10 maps back to curMonth and goes to the current-month
     * handler; keys 11 and 12 go to fillMonthNav(10) and fillMonthNav(11).
     */
    private void fillRemindersNav() {
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");

        SharedPreferences currentreminder = getActivity().getSharedPreferences("remindersmonth", Context.MODE_PRIVATE);
        int incr = curMonth;

        while (++incr <= 12) {
            int flag = currentreminder.getInt(String.valueOf(incr), 0);
            if (flag == 1) {
                if ((incr - 1) == curMonth) {
                    Log.d("Month ", " " + (incr - 1));
                    fillCurrentMonthNav(curMonth);
                } else {
                    fillMonthNav(incr - 1);
                }
            }
        }
    }

    /**
     * Chooses one fill method from displayType. Today, tomorrow and rest-of-month use curMonth;
     * type 4 uses displayMonth.
     */
    private void fillReminders(Bundle savedInstanceState) {
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");

        /* for current month */
        if (displayType == 1) {
            //today's reminders
            fillToday(curMonth);
        }

        if (displayType == 2) {
            //tomorrow's reminders
            fillTomorrow(curMonth);
        }

        if (displayType == 3) {

            fillCurrentMonth(curMonth);
        }

        if (displayType == 4) {
            fillMonth(displayMonth);
        }
    }

    /**
     * Reads the alarm map from the "alarms" key of the "todayreminders" preferences. If the key is
     * absent, the JSON is null and Gson returns null, so callers must check for null.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context) {
        SharedPreferences shpToday = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = shpToday.getString("alarms", null);

        Map<Integer, ArrayList<AlarmId>> mapRemTime = gson.fromJson(json, MAP_TYPE);
        return mapRemTime;
    }

    /**
     * A null result intent keeps the previous updateType. The new bundle carries displayType and
     * displayMonth so the refreshed view rebuilds the same section. It also carries updateType, so
     * a value of 1 shows the confirmation snackbar again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            updateType = data.getExtras().getInt("updateType");
        }

        j personalFragment = getActivity().getSupportFragmentManager().a("personal");

        Bundle bundle = new Bundle();
        bundle.putInt("displayType", displayType);
        bundle.putInt("displayMonth", displayMonth);
        bundle.putInt("updateType", updateType);

        personalFragment.setArguments(bundle);

        u ft = getActivity().getSupportFragmentManager().a();

        ft.b(personalFragment);
        ft.c(personalFragment);
        ft.c();
    }

    /**
     * rootView and container are assigned before fillReminders, because every fill path reads them
     * to find and inflate layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        rootView = inflater.inflate(R.layout.remindersmore, container, false);

        this.container = container;

        // Both default to 100 when the argument is missing; that value matches no fill branch and
        // no valid month index.
        displayType = getArguments().getInt("displayType", 100);
        displayMonth = getArguments().getInt("displayMonth", 100);

        Log.d("Personal displayType ", " displayType " + displayType);
        Log.d("Personal displayMonth ", "displayMonth " + displayMonth);

        updateType = getArguments().getInt("updateType", 0);

        // Only an update of type 1 shows the long "Reminder added to Calendar" message, with a
        // dark gray background and yellow text.
        if (updateType == 1) {
            Snackbar snackbar = Snackbar
                    .a((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), "Reminder added to Calendar", Snackbar.LENGTH_LONG);
            snackbar.e(Color.RED);
            View sbView = snackbar.a();
            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.b();
        }

        // The reminder typeface is loaded before fillReminders, since each card applies it while
        // it is built.
        tf = Typeface.createFromAsset(getActivity().getAssets(), "Nunito-Regular.ttf");

        fillReminders(savedInstanceState);

        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll);
        scrollView.setSmoothScrollingEnabled(true);

        // New personal reminders open CalendarReminderBuilder with request 1, and new shared ones
        // open SharedReminderBuilder in mode 1 with request 2. Both results come back through
        // onActivityResult.
        FloatingActionButton personalReminder = (FloatingActionButton) rootView.findViewById(R.id.personal);

        personalReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), CalendarReminderBuilder.class);
                startActivityForResult(intent, 1);
            }
        });

        FloatingActionButton sharedReminder = (FloatingActionButton) rootView.findViewById(R.id.shared);

        sharedReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), SharedReminderBuilder.class);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 2);
            }
        });

        return rootView;
    }

    /**
     * Releasing the player when the screen stops frees it, and clearing the field makes the next
     * playAudio call create a new one.
     */
    @Override
    public void onStop() {
        super.onStop();

        if(mMediaPlayer != null)
        {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Acts as a toggle: if a player exists and is playing, it is stopped. Otherwise a new player
     * is built from the file path, prepared synchronously on the calling thread, and started. A
     * null path does nothing. Any exception during setup is printed, and playback does not start.
     */
    private void playAudio(String playFile) {
        //stop any audio if playing
        if(playFile != null) {

            if(mMediaPlayer != null && mMediaPlayer.isPlaying())
            {
                mMediaPlayer.stop();
            }
            else {
                mMediaPlayer = new MediaPlayer();

                try {

                    mMediaPlayer.setDataSource(playFile);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    final Handler handler = new Handler();

                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                            }
                        }
                    };

                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }catch(Exception ex)
                       {
                           ex.printStackTrace();
                       }
            }
        }
    }

    /**
     * Returns the view's bounds in screen coordinates, or null for a null view. For example, a 100
     * by 50 view at (10, 40) gives left 10, top 40, right 110 and bottom 90.
     */
    public static Rect locateView(View v) {
        Rect loc = null;

        int[] location = new int[2];
        if(v != null) {
            try {
                v.getLocationOnScreen(location);
            } catch (NullPointerException npe) {
                return loc;
            }
            loc = new Rect();
            loc.left = location[0];
            loc.top = location[1];
            loc.right = loc.left + v.getWidth();
            loc.bottom = loc.top + v.getHeight();
        }

        return loc;
    }

    public void showAudioPopup(View view) {
        PopupWindow shareActionsWindow = new PopupWindow();

        //set views from layout
        View popupView = getLayoutInflater().inflate(R.layout.users, null, false);
    }

    /**
     * An inner dialog, so its OK button can call the enclosing startActivityForResult. It opens
     * PersonalReminderView with the Bundle passed to the constructor and request code 1, then
     * dismisses itself. Cancel only dismisses it.
     */
    public class RescheduleReminderDialog extends Dialog {

        View answerView;
        Bundle args;

        public RescheduleReminderDialog(Context context, Bundle args) {
            super(context);
            this.args = args;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            getWindow();

            // The no-title feature must be requested before setContentView; Android rejects window
            // features requested after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.remreschduledialog);

            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "MTF Doodle.ttf");

            Button ok_button = (Button) findViewById(R.id.ok);
            ok_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(), PersonalReminderView.class);
                    intent.putExtras(args);
                    // Request code 1 returns to the enclosing onActivityResult, which refreshes
                    // the section just as a tap on a personal card does.
                    startActivityForResult(intent, 1);
                    dismiss();
                }
            });

            Button cancel_button = (Button) findViewById(R.id.cancel);
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RescheduleReminderDialog.this.dismiss();
                }
            });
        }
    }
}
