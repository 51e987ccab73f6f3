/*
 * Shows one section of a personal reminder list, chosen by the displayType argument: today,
 * tomorrow, the rest of the current month, or one other month. onCreateView stores the root view
 * and container and loads the typeface, then fillReminders picks a fill method. Each fill method
 * reads a day-keyed TreeMap of ReminderItem lists for one month from MyClassDBHelper and sorts
 * each day with Util.getSortedReminderList. The addReminders overloads then inflate one row per
 * reminder id; a tap opens a viewer activity and a swipe strikes a row through or deletes it.
 * Activity results reach onActivityResult, which repacks displayType, displayMonth and updateType
 * as arguments.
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
import java.util.StringTokenizer;
import java.util.TreeMap;

public class PersonalRemindersDetailBKK extends j {

    public PersonalRemindersDetailBKK() {
    }
    /**
     * Row containers found under rootView once the matching section is filled. They stay null for
     * sections that were not shown.
     */
    LinearLayout todayReminderList = null;
    LinearLayout tommorowReminderList = null;
    LinearLayout currentMonthRemList = null;
    /**
     * Set in onCreateView before any fill method runs, since every fill and add method looks up
     * its views under it.
     */
    View rootView;

    /**
     * Walks the months after the current one using the "remindersmonth" preferences, whose keys
     * are one-based month numbers holding 1 when that month is flagged. Key i maps to the
     * zero-based month i-1. With curMonth 4, i runs from 5 to 12: key "5" is month 4, the current
     * month, so fillCurrentMonthNav runs; key "6" leads to fillMonthNav(5).
     */
    private void fillRemindersNav(){
        tf1 = Typeface.createFromAsset(getActivity().getAssets(),
                "robotoregular.ttf");

        SharedPreferences preferences2 = getActivity().getSharedPreferences("remindersmonth", 0);

        for (int i = curMonth+1; i <= 12;i++){
            if (preferences2.getInt(String.valueOf(i),0) == 1){
                if (i-1 == curMonth){
                    Log.d("Month "," "+(i-1));
                    fillCurrentMonthNav(curMonth);
                }
                else{
                    fillMonthNav(i-1);
                }
            }
        }
    }

    /**
     * Same day scan as fillCurrentMonth: it logs today's and tomorrow's list sizes and groups only
     * the days from curDay+2 onward, summing their reminder counts.
     */
    private void fillCurrentMonthNav(int month){

        Log.d("fillCurrentMonth","fillCurrentMonth");
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> filteredCalenderReminders = new TreeMap<Integer, Util.SortedReminders>();

        Iterator it = calendarReminders.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> arrayList = new ArrayList<ClassCalendar.ReminderItem>();
        int noOfRems = 0;
        while (it.hasNext()) {
            int key = (int) it.next();
            if (key == curDay){
                Log.d("Today Reminders ","SIZE "+calendarReminders.get(curDay).size());
            }
            if (key == curDay + 1){
                Log.d("Tomorrow Reminders ","SIZE "+calendarReminders.get(curDay+1).size());
            }
            // Keeps days later than tomorrow. With curDay 12, days 12 and 13 are skipped and day
            // 14 onward is grouped.
            if (key > curDay && key != curDay+1){
                ArrayList<ClassCalendar.ReminderItem> list = calendarReminders.get(key);
                Util.SortedReminders sortedReminders = Util.getSortedReminderList(list);
                filteredCalenderReminders.put(key, sortedReminders);
                noOfRems+=list.size();
            }
        }
    }

    /**
     * Groups and counts every day of the given zero-based month, with no filter by day.
     */
    private void fillMonthNav(int month){

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> filteredCalenderReminders = new TreeMap<Integer, Util.SortedReminders>();

        Iterator it = calendarReminders.keySet().iterator();
        int masterRemindersCount = 0;
        while (it.hasNext()) {
            int key = (int) it.next();
            ArrayList<ClassCalendar.ReminderItem> list = calendarReminders.get(key);
            Util.SortedReminders sortedReminders = Util.getSortedReminderList(list);
            filteredCalenderReminders.put(key, sortedReminders);
            masterRemindersCount+=list.size();
            Log.d("Month noOfRems","noOfRems"+masterRemindersCount);
        }
    }

    /**
     * Fills a section for any month given as a zero-based index, keeping every day of that month.
     * The month's rows are appended only when it has at least one reminder.
     */
    private void fillMonth(int month){

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> filteredCalenderReminders = new TreeMap<Integer, Util.SortedReminders>();

        Iterator it = calendarReminders.keySet().iterator();
        int masterRemindersCount = 0;
        while (it.hasNext()) {
            int key = (int) it.next();
            ArrayList<ClassCalendar.ReminderItem> list = calendarReminders.get(key);
            Util.SortedReminders sortedReminders = Util.getSortedReminderList(list);
            filteredCalenderReminders.put(key, sortedReminders);
            masterRemindersCount+=list.size();
            Log.d("Month noOfRems","noOfRems"+masterRemindersCount);
        }
        // The count is taken before end-date filtering, so a month whose reminders have all ended
        // still gets its month_row_detail block, with no rows in it.
        if (masterRemindersCount > 0) {
            LinearLayout month_remList = (LinearLayout) getLayoutInflater().inflate(R.layout.month_row_detail, container, false);

            // The month block goes into the R.id.reminders container, and the day rows are then
            // added inside that block, not directly into the container.
            LinearLayout remList = (LinearLayout) rootView.findViewById(R.id.reminders);

            remList.addView(month_remList);
            addFutureMonthReminders(filteredCalenderReminders, month, month_remList);
        }
    }

    /**
     * Asks for confirmation before opening the reminder viewer; the bundle it is given is passed
     * unchanged to the viewer activity.
     */
    public class RescheduleReminderDialog extends Dialog
    {
        Bundle bundle;
        View answerView;


        public RescheduleReminderDialog(Context context, Bundle bundle)
        {
            super(context);
            this.bundle = bundle;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            getWindow();
            // Android requires window features to be requested before setContentView, so this call
            // has to stay ahead of the layout being set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.remreschduledialog);
            Typeface.createFromAsset(getContext().getAssets(),
                    "MTF Doodle.ttf");

            Button save = (Button)findViewById(R.id.ok);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(),
                            PersonalReminderView.class);
                    intent.putExtras(bundle);
                    // Dialog has no startActivityForResult, so this resolves to the enclosing
                    // instance. Its result, with request code 1, therefore arrives in the outer
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                    dismiss();
                }
            });

            Button cancel = (Button)findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }



    }


    /**
     * displayType selects the section (1 today, 2 tomorrow, 3 current month, 4 another month).
     * displayMonth is the zero-based month used when the type is 4.
     */
    int displayType;
    int displayMonth;
    Calendar todaycalendar = new GregorianCalendar();
    /**
     * Today's day and zero-based month, read once when the instance is built. All "today" and
     * "tomorrow" checks use these values even if the date changes while the instance lives.
     */
    int curDay = todaycalendar.get(Calendar.DAY_OF_MONTH);
    int curMonth = todaycalendar.get(Calendar.MONTH);
    /**
     * Set from arguments in onCreateView and from result data. A value of 1 shows the "Reminder
     * added to Calendar" message.
     */
    int updateType = 0;
    MediaPlayer mMediaPlayer;
    Typeface tf;
    Typeface tf1;
    /**
     * Kept from onCreateView because rows are inflated against it long after that call has
     * returned.
     */
    ViewGroup container;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Result data without an "updateType" extra yields 0. When data is null, the previous
            // updateType is kept.
            updateType = data.getExtras().getInt("updateType");
        }

        // Refresh parent
        j personalFragment = getActivity().getSupportFragmentManager().a("personal");


        // The new arguments carry the same section and month, so a rebuilt view shows the same
        // list, plus the latest updateType.
        Bundle args = new Bundle();
        args.putInt("displayType", displayType);
        args.putInt("displayMonth", displayMonth);
        args.putInt("updateType", updateType);
        personalFragment.setArguments(args);

        u ft = getActivity().getSupportFragmentManager().a();
        ft.b(personalFragment);
        ft.c(personalFragment);
        ft.c();
    }


    /**
     * Dispatches on displayType. Any other value, such as the default 100 used when the argument
     * is missing, fills nothing and leaves every card hidden.
     */
    private void fillReminders(Bundle savedInstanceState) {
        tf1 = Typeface.createFromAsset(getActivity().getAssets(),
                "robotoregular.ttf");

        if (displayType == 1) {

            // Today reminders

            fillToday(curMonth);
        } else if (displayType == 2) {
            fillTomorrow(curMonth);
        } else if (displayType == 3) {

            // Current Month reminders
            fillCurrentMonth(curMonth);
        }
        if (displayType == 4) {

            // Other months
            fillMonth(displayMonth);
        }
    }

    /**
     * Fills the current-month card with every day after tomorrow. The map from MyClassDBHelper is
     * keyed by day of month.
     */
    private void fillCurrentMonth(int month){

        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> filteredCalenderReminders = new TreeMap<Integer, Util.SortedReminders>();

        Iterator it = calendarReminders.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> arrayList = new ArrayList<ClassCalendar.ReminderItem>();
        int noOfRems = 0;
        while (it.hasNext()) {
            int key = (int) it.next();
            // Only days after tomorrow are kept. A month with no such days still makes the
            // card visible, but with no rows.
            if (key > curDay + 1){
                Log.d("fillCurrentMonth ","Day "+key+" curDay "+curDay);
                ArrayList<ClassCalendar.ReminderItem> list = calendarReminders.get(key);
                Util.SortedReminders sortedReminders = Util.getSortedReminderList(list);
                filteredCalenderReminders.put(key, sortedReminders);
                noOfRems+=list.size();
            }
        }
        Log.d("fillCurrentMonth ","fillCurrentMonth "+noOfRems);

        addCurrentMonthReminders(filteredCalenderReminders);
    }

    /**
     * Shows the today card only when the current month's map has a non-empty list for curDay. With
     * no reminders today the card keeps its layout visibility.
     */
    private void fillToday(int month){

        Log.d("Fill today ","Fill today*************");
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> filteredCalenderReminders = new TreeMap<Integer, Util.SortedReminders>();

        Iterator it = calendarReminders.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> arrayList = new ArrayList<ClassCalendar.ReminderItem>();
        while (it.hasNext()) {
            int key = (int) it.next();

            Log.d("Fill today ","Fill today*************111");
            if (key == curDay){
                Log.d("Fill today ","Fill today*************222");
                ArrayList<ClassCalendar.ReminderItem> list = calendarReminders.get(curDay);

                if (list != null && list.size() > 0){
                    Util.SortedReminders sortedReminders = Util.getSortedReminderList(list);

                    todayReminderList = (LinearLayout) rootView.findViewById(R.id.today_card_view);
                    todayReminderList.setVisibility(View.VISIBLE);
                    // Passes today's day and month, so the end-date filter in addReminders
                    // compares each reminder's end against today.
                    addReminders(sortedReminders,1,list.size(),todayReminderList,curDay,curMonth);

                }
            }
        }
    }

    /**
     * Same as fillToday but for tomorrow's day number, computed with Calendar so it rolls over at
     * month end: on the 31st, tomorrowDay is 1.
     */
    private void fillTomorrow(int month){

        // The month that holds tomorrow is read, so on the last day of a month the next month
        // is queried.
        Calendar tomorrow = (Calendar) todaycalendar.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int tomorrowDay = tomorrow.get(Calendar.DAY_OF_MONTH);
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> calendarReminders = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(tomorrow.get(Calendar.MONTH)));
        TreeMap<Integer,Util.SortedReminders> tempCalenderReminders = new TreeMap<Integer, Util.SortedReminders>();

        Iterator it = calendarReminders.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> arrayList = new ArrayList<ClassCalendar.ReminderItem>();

        while (it.hasNext()) {
            int key = (int) it.next();
            if (key == tomorrowDay){
                Log.d("Tomorrow ","Tomorrow ");
                ArrayList<ClassCalendar.ReminderItem> list = calendarReminders.get(tomorrowDay);

                if (list != null && list.size() > 0) {
                    Log.d("Tomorrow ","Tomorrow ");
                    Util.SortedReminders sortedReminders = Util.getSortedReminderList(list);

                    tommorowReminderList = (LinearLayout) rootView.findViewById(R.id.tomorrow_card_view);
                    tommorowReminderList.setVisibility(View.VISIBLE);
                    // The row day passed on is curDay and curMonth, so end dates are compared
                    // against today, not tomorrow.
                    addReminders(sortedReminders, 2, list.size(), tommorowReminderList, curDay, curMonth);
                }
            }
        }
    }

    public void showAudioPopup(View view) {
        PopupWindow composeAudio = new PopupWindow();

        View layout = getLayoutInflater().inflate(R.layout.users, null, false);
    }

    /**
     * A TypeToken keeps the generic type at runtime, so Gson builds a map with Integer keys and
     * lists of AlarmId, which the parseInt lookups in addReminders rely on.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {
    }.getType();
    /**
     * Reads the JSON kept under "alarms" in the "todayreminders" preferences. When the key is
     * absent, the JSON is null and Gson returns null, so callers must check for null before using
     * the map.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context) {
        Map<Integer, ArrayList<AlarmId>> outputMap;
        SharedPreferences pSharedPref = context.getSharedPreferences(
                "todayreminders", 0);

        Gson gson = new Gson();

        String preferenceName = "alarms";

        String jsonShared = pSharedPref.getString(preferenceName, null);
        outputMap = gson.fromJson(jsonShared, MAP_TYPE);

        return outputMap;
    }

    /**
     * Makes the month card visible, then adds each day in ascending order, since a TreeMap
     * iterates its keys sorted. Rows therefore appear in day order.
     */
    private void addCurrentMonthReminders(TreeMap<Integer, Util.SortedReminders> filteredCalenderReminders) {
        int totalRemAdded = 0;
        currentMonthRemList = (LinearLayout) rootView.findViewById(R.id.month_card_view);
        currentMonthRemList.setVisibility(View.VISIBLE);
        Iterator ti = filteredCalenderReminders.keySet().iterator();

        int daysInMonth = (Integer) Util.monthDays.get(Integer.valueOf(curMonth));
        int dayAfterTomorrow = curDay + 2;
        // With curDay 12 in a 31-day month, this label reads the month name followed by "14 - 31".
        String samplestring = Util.monthName.get(curMonth) + " " + dayAfterTomorrow + " - " + daysInMonth;
        while (ti.hasNext()) {
            int key = (int) ti.next();
            Util.SortedReminders sortedReminders = (Util.SortedReminders) filteredCalenderReminders.get(key);

            // Each day's key is passed as the row day, so the date header and the end-date check
            // use that day rather than today.
            totalRemAdded = addMonthReminders(sortedReminders, currentMonthRemList, 3, totalRemAdded, key, curMonth);
        }
    }

    /**
     * Adds one day's reminders: each group string in sortedReminders.sortedReminders, then the
     * locations string. The occurence index starts at 0, so only the first call can add the date
     * header for the day.
     */
    private int addMonthReminders(Util.SortedReminders sortedReminders, LinearLayout remList, int type, int totalRemindersAdded, int curDay, int curMonth) {
        int occurence = 0;
        for (String occrDate : sortedReminders.sortedReminders.keySet()) {
            String mReminders = sortedReminders.sortedReminders.get(occrDate);
            totalRemindersAdded = addReminders(mReminders, sortedReminders, type, totalRemindersAdded, remList, occurence, curDay, curMonth);
            occurence++;
        }
        addReminders(sortedReminders.locations, sortedReminders, type, totalRemindersAdded, remList, occurence, curDay, curMonth);

        return totalRemindersAdded;
    }

    /**
     * Same day-by-day loop as addCurrentMonthReminders but with type 4, the given month and the
     * month block as the target layout.
     */
    private void addFutureMonthReminders(TreeMap<Integer, Util.SortedReminders> filteredCalenderReminders, int month, LinearLayout month_remList) {
        Log.d("addFutureMonthReminders","addFutureMonthReminders");

        int totalRemAdded = 0;
        Iterator ti = filteredCalenderReminders.keySet().iterator();

        while (ti.hasNext()) {
            int key = (int) ti.next();

            Util.SortedReminders sortedReminders = filteredCalenderReminders.get(key);

            Log.d("addFutureMonthReminders","addFutureMonthReminders >>>");
            totalRemAdded = addMonthReminders(sortedReminders, month_remList, 4, totalRemAdded, key, month);
        }
        Log.d("addFutureMonthReminders","addFutureMonthReminders >>> totalRemAdded "+totalRemAdded);
    }

    /**
     * Adds a row for each comma-separated reminder id in one string, looking each id up in
     * sortedReminderList.reminders. A row is added only when the reminder has no end date or its
     * end date is on or after the row's day (currentDay of currentMonth in the current year). For
     * example, a reminder ending on day 10 is dropped from the row for day 12 but shown on day 10
     * and earlier.
     */
    private int addReminders(String reminders, Util.SortedReminders sortedReminderList, int occurType, int totalRemindersAdded, LinearLayout remList, int occurence, int currentDay, int currentMonth) {
        // StringTokenizer skips empty tokens, so ",,5," yields only "5". An empty string adds no
        // rows.
        StringTokenizer st = new StringTokenizer(reminders, ",");

        Calendar c = new GregorianCalendar();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        HashMap<String, Integer> map = new HashMap<String, Integer>();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Calendar months are zero-based, hence the +1 before parsing with the yyyy-MM-dd
            // pattern.
            Date today_date = df.parse(year + "-" + (month + 1) + "-" + day);
            while (st.hasMoreTokens()) {
                Log.d("Total ", "Total " + totalRemindersAdded);
                String reminderId = st.nextToken();

                // Each reminder id is shown only once
                if (map.get(reminderId) == null) {
                    map.put(reminderId, 1);
                } else {
                    continue;
                }
                final ClassCalendar.ReminderItem reminderItem = (ClassCalendar.ReminderItem) sortedReminderList.reminders.get(reminderId);

                Date reminder_end_date = null;
                // If ReminderEndDate is null, then reminder is for ever
                Log.d("Year ", "Year " + reminderItem.getReminderEndYear() + "Month " + reminderItem.getReminderEndMonth() + "DAte " + reminderItem.getReminderEndDate());
                // In effect the end date is parsed only when the end year is present and not
                // empty. Otherwise reminder_end_date stays null and the reminder counts as never
                // ending.
                if (reminderItem.getReminderEndYear() != null
                        && (reminderItem.getReminderEndYear() == null || reminderItem.getReminderEndYear().length() != 0)) {
                    reminder_end_date = df.parse(reminderItem.getReminderEndYear()
                            + "-" + reminderItem.getReminderEndMonth() + "-"
                            + reminderItem.getReminderEndDate());

                }
                final boolean dismissclassreminder = getArguments().getBoolean(
                        "dismissremindermenu");

                // The row's own day, in the current year. The end-date filter and the second
                // end-date marker compare against this, while today_date stays the actual current
                // date.
                Date cur_date = df.parse(year + "-" + (currentMonth + 1) + "-" + currentDay);

                if ((reminder_end_date == null
                        || (reminder_end_date != null && reminder_end_date
                        .compareTo(cur_date) >= 0))) {

                    final RelativeLayout insideremList = (RelativeLayout) getLayoutInflater().inflate(R.layout.reminder_row, container, false);
                    insideremList.setTag(reminderItem.getReminderId());
                    // For month sections, a date header such as the month name and "14" goes
                    // before the first row shown for a day. Raising occurence here keeps later ids
                    // in this string from adding another header. An id removed by the end-date
                    // filter does not consume the header.
                    if ((occurType == 3 || occurType == 4) && occurence == 0) {
                        Log.d("Occr ", "Occr ***************************" + occurType + " " + Util.monthName.get(Integer.valueOf(currentMonth)) + " " + currentDay);
                        AppCompatTextView date_text = (AppCompatTextView) getLayoutInflater().inflate(R.layout.reminderdate, container, false);
                        date_text.setText(Util.monthName.get(Integer.valueOf(currentMonth)) + " " + currentDay);
                        remList.addView(date_text);
                        occurence++;
                    }

                    Map<Integer, ArrayList<AlarmId>> alarms = loadMap(getContext());

                    if (alarms != null && alarms.containsKey(Integer.parseInt(reminderId)) && alarms.get(Integer.parseInt(reminderId)).size() == 0) {
                    }

                    CardView cardView = (CardView) insideremList.findViewById(R.id.card_view);
                    ImageView alarmView = (ImageView) cardView.findViewById(R.id.alarmimg);

                    Calendar ct = new GregorianCalendar();

                    // The alarm icon's tag is the reminder id, a comma, today's date with unpadded
                    // month and day, a space and the reminder time.
                    String scrval = ct.get(Calendar.YEAR) + "-" + (ct.get(Calendar.MONTH) + 1) + "-" + ct.get(Calendar.DAY_OF_MONTH) + " " + reminderItem.getReminderTime();

                    alarmView.setTag(reminderId + "," + scrval);

                    if (reminderItem.getStatus() == 1) {
                        AppCompatTextView remTextView = (AppCompatTextView) insideremList.findViewById(R.id.reminder);

                        // Setting the flags to exactly STRIKE_THRU_TEXT_FLAG matters: the swipe
                        // handler decides between delete and mark-done by comparing the flags to
                        // that value for equality.
                        remTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }


                    String cardUri = "";
                    // createCard 1 shows the card image and 0 shows the reminder photo. Any other
                    // value leaves cardUri empty, so the image area stays hidden.
                    if (reminderItem.getCreateCard().intValue() == 1) {
                        cardUri = reminderItem.getCardUri();
                    } else if (reminderItem.getCreateCard().intValue() == 0) {
                        cardUri = reminderItem.getReminderPhoto();
                    }

                    if (cardUri != null && cardUri.length() > 0) {
                        ((RelativeLayout) insideremList.findViewById(R.id.cardlayout)).setVisibility(View.VISIBLE);
                        ImageView cardImage = (ImageView) insideremList.findViewById(R.id.card);

                        e_2.b(getContext())
                                .a(cardUri)
                                .a(150, 150)
                                .a()
                                .a(cardImage);
                    }



                    if (reminderItem.getAddress() != null && reminderItem.getAddress().length() > 0) {
                        Map<Integer, ArrayList<AlarmId>> currentLocAlarms = Util.loadLocationMap(getContext());

                        // A reminder with an address whose entry in the location alarm map exists
                        // but holds no alarms gets the location-off icon.
                        if (currentLocAlarms != null && currentLocAlarms.containsKey(Integer.parseInt(reminderId)) && currentLocAlarms.get(Integer.parseInt(reminderId)).size() == 0) {
                            ((ImageView) cardView.findViewById(R.id.alarmloc)).setBackgroundResource(R.drawable.ic_location_off);
                        }
                    }


                    // Extras read by the viewer activities. Latitude, longitude and Address are
                    // added only when the reminder has an address.
                    final Bundle bundle = new Bundle();
                    bundle.putString("ReminderMasterId", String.valueOf(reminderItem.getReminderId()));
                    bundle.putString("ReminderTxt", reminderItem.getReminderTxt());
                    bundle.putString("ReminderTime", reminderItem.getReminderTime());
                    bundle.putString("Alarmscrval", reminderItem.getReminderVal());
                    bundle.putString("ReminderDetailId", reminderItem.getReminderDetailId());
                    bundle.putString("ReminderFormat", reminderItem.getReminderFormat());
                    bundle.putString("ReminderAudio", reminderItem.getReminderAudio());
                    bundle.putString("ReminderPhoto", reminderItem.getReminderPhoto());
                    bundle.putString("ReminderEndDate", reminderItem.getReminderEndDate());
                    bundle.putString("ReminderEndMonth", reminderItem.getReminderEndMonth());
                    bundle.putString("ReminderEndYear", reminderItem.getReminderEndYear());
                    Log.d("Reminders detail >>>>", "SHare Id *****" + reminderItem.getReminderShareId());
                    bundle.putString("ReminderShareId", reminderItem.getReminderShareId());
                    bundle.putString("ReminderShareMessage", reminderItem.getStatusMessage());
                    bundle.putString("ReminderSharedBy", reminderItem.getSharedBy());
                    bundle.putInt("ReminderShare", reminderItem.getShare());
                    bundle.putInt("ReminderStatus", reminderItem.getStatus());

                    if (reminderItem.getAddress() != null && reminderItem.getAddress().length() > 0){

                        bundle.putDouble("ReminderLatitude", reminderItem.getLatitude());
                        bundle.putDouble("ReminderLongitude", reminderItem.getLongitude());
                        bundle.putString("Address", reminderItem.getAddress());
                    }

                    TextView remTextView = (TextView) insideremList.findViewById(R.id.reminder);
                    remTextView.setTypeface(tf);
                    remTextView.setText(reminderItem.getReminderTxt());

                    TextView remTimeTextView = (TextView) insideremList.findViewById(R.id.reminderTime);
                    // A reminder time takes priority over the address. With neither, the time and
                    // location layouts stay as inflated.
                    if (reminderItem.getReminderTime() != null && reminderItem.getReminderTime().length() > 0) {
                        remTimeTextView.setText(reminderItem.getReminderTime());
                        ((LinearLayout) insideremList.findViewById(R.id.timelayout)).setVisibility(View.VISIBLE);
                    }else if (reminderItem.getAddress() != null && reminderItem.getAddress().length() > 0){
                        ((LinearLayout) insideremList.findViewById(R.id.loclayout)).setVisibility(View.VISIBLE);
                        TextView remLocTextView = (TextView) insideremList.findViewById(R.id.reminderLoc);
                        remLocTextView.setText(reminderItem.getAddress());
                    }

                    // Colours the reminder text with its category colour. A null cursor gives
                    // plain grey #607D8B text. An empty cursor keeps the plain text set above, in
                    // the tf typeface. The cursor is closed only when it is non-null.
                    Cursor crs = MyClassDBHelper.getReminderCategory(getContext(), reminderItem.getReminderId());

                    if (crs != null) {
                        if (crs.moveToFirst()) {
                            int catColor = crs.getInt(crs.getColumnIndex("CategoryColor"));

                            String hexColor = String.format("#%06X", (0xFFFFFF & catColor));

                            SpannableStringBuilder textReminder = new SpannableStringBuilder();
                            textReminder.append(reminderItem.getReminderTxt());
                            textReminder.setSpan(new ForegroundColorSpan(catColor), 0, reminderItem.getReminderTxt().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            remTextView.setText(textReminder);

                            // No category color set
                            if (catColor == 0) {
                                remTextView.setText(reminderItem.getReminderTxt());
                                remTextView.setTextColor(Color.parseColor("#607D8B"));
                            }
                        }
                        crs.close();
                    } else {
                        remTextView.setTextColor(Color.parseColor("#607D8B"));
                        remTextView.setText(reminderItem.getReminderTxt());
                    }

                    String end_date = reminderItem.getReminderEndDate() + "/" + reminderItem.getReminderEndMonth() + "/" + reminderItem.getReminderEndYear();

                    AppCompatTextView endDate = (AppCompatTextView) insideremList.findViewById(R.id.enddate);

                    // An empty or null end day shows "Never-Ending", while a set end day shows
                    // day/month/year as stored.
                    if (reminderItem.getReminderEndDate() != null && reminderItem.getReminderEndDate().length() != 0) {
                        endDate.setText(end_date);
                    } else {
                        endDate.setText("Never-Ending");
                    }


                    remList.addView(insideremList);


                    // An end date equal to the actual current date turns the end-date text red and
                    // adds the marker drawable.
                    if (reminder_end_date != null && reminder_end_date.compareTo(today_date) == 0) {
                        endDate.setTextColor(Color.parseColor("#EF5350"));
                        endDate.setCompoundDrawables(getActivity().getDrawable(R.drawable.reminder6), null, null, null);
                    }
                    // An end date equal to the row's day puts the marker drawable at the end side,
                    // sized to its intrinsic bounds.
                    if (reminder_end_date != null && reminder_end_date.compareTo(cur_date) == 0) {
                        endDate.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.reminder6), null);
                    }
                    insideremList.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // A share value of 0 opens the personal viewer with request code 1;
                            // any other value opens the shared viewer with request code 2. Both
                            // results lead to onActivityResult.
                            if (reminderItem.getShare() == 0) {
                                Intent intent = new Intent(view.getContext(),
                                        PersonalReminderView.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1, ActivityOptions
                                        .makeSceneTransitionAnimation(getActivity()).toBundle());
                            } else {
                                Intent intent = new Intent(view.getContext(),
                                        SharedReminderView.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 2, ActivityOptions
                                        .makeSceneTransitionAnimation(getActivity()).toBundle());
                            }
                        }
                    });

                    insideremList.setOnTouchListener(new SwipeDismissTouchListener(
                            getContext(),
                            insideremList, null,
                            new SwipeDismissTouchListener.DismissCallbacks() {
                                @Override
                                public boolean canDismiss(Object token) {
                                    // Every row can be swiped away, whatever its status.
                                    return true;
                                }

                                @Override
                                public void onDismiss(View view,
                                                      Object nullToken) {
                                    AppCompatTextView remTextView = (AppCompatTextView) ((RelativeLayout) view).findViewById(R.id.reminder);

                                    int flag = remTextView.getPaintFlags();

                                    // A struck-through reminder is deleted, otherwise it is marked as done
                                    if (flag == Paint.STRIKE_THRU_TEXT_FLAG) {
                                        MyClassDBHelper.deleteClassConnectReminder(getContext(),
                                                Integer.parseInt(reminderItem.getReminderId()),
                                                Integer.parseInt(reminderItem.getReminderDetailId()));

                                        remList.removeView(view);
                                    } else {
                                        remTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                        MyClassDBHelper.updateReminderStatus(getContext(), reminderItem.getReminderId(), 1);

                                    }

                                    j personalFragment = getActivity().getSupportFragmentManager().a("personal");
                                    u ft = getActivity().getSupportFragmentManager().a();
                                    ft.b(personalFragment);
                                    ft.c(personalFragment);
                                    ft.c();
                                }
                            }));
                }
            }
        } catch (ParseException pe) {
            // A date that fails to parse stops this string's loop. Rows already added stay in
            // place, and the remaining ids in the string are not shown.
            Log.d("Date exp", pe.toString());
        }
        return totalRemindersAdded;
    }

    /**
     * Variant used by the today and tomorrow cards. Each group string is added with its index as
     * occurence, then the locations string. Types 1 and 2 never add a date header.
     */
    private void addReminders(Util.SortedReminders sortedReminders, int type, int noOfRems, LinearLayout remList, int curDay, int curMonth) {

        int occurence = 0;
        for (String occrDate : sortedReminders.sortedReminders.keySet()) {
            String mReminders = sortedReminders.sortedReminders.get(occrDate);
            addReminders(mReminders, sortedReminders, type, 0, remList, occurence, curDay, curMonth);
            occurence++;
        }
        addReminders(sortedReminders.locations, sortedReminders, type, 0, remList, occurence, curDay, curMonth);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        rootView = inflater.inflate(R.layout.remindersmore,
                container, false);

        // Must be stored before fillReminders runs, because addReminders inflates rows against
        // this container.
        this.container = container;

        // A missing argument yields 100, which matches no section in fillReminders.
        displayType = getArguments().getInt("displayType", 100);
        displayMonth = getArguments().getInt("displayMonth", 100);
        Log.d("Personal displayType ", " displayType " + displayType);
        Log.d("Personal displayMonth ", "displayMonth " + displayMonth);

        updateType = getArguments().getInt("updateType", 0);

        if (updateType == 1) {
            Snackbar snackbar = Snackbar
                    .a((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), "Reminder added to Calendar", 0);

            snackbar.e(Color.RED);

            // The returned view gets a dark grey background and its snackbar_text view gets yellow
            // text.
            View sbView = snackbar.a();
            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.b();
        }


        // Loaded before fillReminders, since addReminders applies tf to every reminder text.
        tf = Typeface.createFromAsset(getActivity().getAssets(),
                "Nunito-Regular.ttf");

        fillReminders(savedInstanceState);


        NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.scroll);
        nestedScrollView.setSmoothScrollingEnabled(true);

        FloatingActionButton timedPersonalReminder = (FloatingActionButton) rootView.findViewById(R.id.personal);

        timedPersonalReminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), CalendarReminderBuilder.class);

                // Request code 1 for a new personal reminder. The result refreshes the list
                // through onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        FloatingActionButton sharedPersonalReminder = (FloatingActionButton) rootView.findViewById(R.id.shared);

        sharedPersonalReminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), SharedReminderBuilder.class);
                // The shared builder is opened with mode 1 and request code 2.
                intent.putExtra("mode",1);
                startActivityForResult(intent, 2);
            }
        });


        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing the player and clearing the field means the next playAudio call builds a new
        // player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Returns the view's bounds in screen coordinates, or null for a null view. For example, a 200
     * by 50 view at screen position (40, 100) gives left 40, top 100, right 240, bottom 150.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null)
            return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        android.graphics.Rect location = new android.graphics.Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    as audioPopup;

    /**
     * Works as a toggle: if a player is playing it is stopped; otherwise a new player loads
     * filePath, prepares synchronously and starts. A null path does nothing.
     */
    private void playAudio(String filePath) {
        if (filePath != null) {

            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {

                try {
                    mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(filePath);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Handler mHandler = new Handler();
                        Runnable mRunnable = new Runnable() {

                            @Override
                            public void run() {
                                if (mMediaPlayer != null) mMediaPlayer.stop();
                            }
                        };
                        // prepare blocks until the file is ready, and start has to come after it.
                        // An IOException from the source or prepare is printed and playback does
                        // not start.
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
