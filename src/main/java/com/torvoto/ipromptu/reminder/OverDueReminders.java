/*
 * Fragment that builds an overdue-reminders screen as a column of month cards, each listing
 * reminders row by row. onCreateView inflates the layout, may show a snackbar when its arguments
 * carry updateType 1, and loads the reminder typeface before calling fillReminders. fillReminders
 * loads the header typeface and calls fillMonth for each month flagged in the "remindersmonth"
 * preferences. fillMonth queries MyClassDBHelper day by day, filters with
 * Util.getOverdueReminders, then passes the days through addFutureMonthReminders and
 * addMonthReminders down to the string-based addReminders, which inflates and wires each row.
 * rootView, container and the typefaces are shared by all these calls, and a running row counter
 * is passed in and returned between them so each card stops at six rows plus a "more" button.
 * Clicking a row opens a detail activity, swiping it deletes it or marks it done, and
 * onActivityResult passes updateType back through the arguments of the fragment tagged "overdue".
 */
package com.torvoto.ipromptu.reminder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.e_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

/**
 * Displays the overdue reminders grouped by month
 */
public class OverDueReminders extends Fragment {
    /**
     * Parent container of the fragment's view
     */
    ViewGroup container;
    /**
     * Reference to the LinearLayout of todays reminders
     */
    LinearLayout todayReminderList = null;
    /**
     * Reference to teh LinearLayout of tomorrows reminders list
     */
    LinearLayout tommorowReminderList = null;
    /**
     * Reference to teh LinearLayout of the overall month
     */
    LinearLayout currentMonthRemList = null;
    /**
     * Type of update passed in the arguments. 1 - A reminder was added to the calendar
     */
    int updateType = 0;
    /**
     * The current date
     */
    Calendar todaycalendar = new GregorianCalendar();
    /**
     * Currenty date number
     */
    int curDay = todaycalendar.get(Calendar.DATE);
    /**
     * The currentMonth number
     */
    int curMonth = todaycalendar.get(Calendar.MONTH);
    /**
     * MediaPlayer to play reminders audio messages.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Root view of the fragment
     */
    View rootView;
    /**
     * Reminder font
     */
    Typeface reminderTypeface;
    /**
     * Roboto font
     */
    Typeface robotoTypeface;
    /**
     * Headers for the calendar
     */
    Typeface headerTypeface;
    /**
     * Gson type token used by loadMap; the anonymous TypeToken subclass keeps the full generic
     * type Map<Integer, ArrayList<AlarmId>>, which a plain class literal would lose, so the JSON
     * is read into Integer keys and AlarmId lists.
     */
    private final Type MAP_TYPE = new TypeToken<Map<Integer, ArrayList<AlarmId>>>() {
    }.getType();


    /**
     * Adds the reminders for the remaining days of the current month
     *
     * @param remindersList The tree map of reminders
     */
    private void addCurrentMonthReminders(TreeMap<Integer, Util.SortedReminders> remindersList) {
        // The counter is returned by each day's addMonthReminders and fed into the next, so the
        // six-row limit in addReminders applies to the whole card, not to each day.
        int counter = 0;
        currentMonthRemList = (LinearLayout) rootView.findViewById(R.id.month_card_view);
        for (Iterator<Integer> iterator = remindersList.keySet().iterator();
             iterator.hasNext(); ) {
            // The card is made visible only inside the loop, so an empty map leaves its visibility
            // as the layout set it.
            currentMonthRemList.setVisibility(View.VISIBLE);
            int key = iterator.next();
            Util.SortedReminders reminders = remindersList.get(key);
            AppCompatTextView monthtitle = (AppCompatTextView) rootView.findViewById(R.id.curmonthttitle);
            monthtitle.setTypeface(headerTypeface);
            // The title runs from two days after today to the value Util.monthDays holds for
            // curMonth, because today and tomorrow have their own cards; for example, with curDay
            // 10 and a value of 30 it reads " <month name> 12 - 30". It is rewritten with the same
            // text on every pass.
            int curmonthCurDate = Util.monthDays.get(curMonth);
            int startDay = curDay + 2;
            String curmonthDate = Util.monthName.get(curMonth) + " " + startDay + " - " + curmonthCurDate;
            monthtitle.setText(" " + curmonthDate);
            // Type 3 makes addReminders put a day header above the first row of the day and makes
            // addMore attach its button to currentMonthRemList.
            counter = addMonthReminders(reminders, currentMonthRemList, 3, counter, key, curMonth);
        }
    }

    /**
     * Adds the reminders of a month to its card
     *
     * @param remindersList The tree map of reminders
     * @param month         The month number
     * @param lLayout       Reference to the LinearLayout of the month
     */
    private void addFutureMonthReminders(TreeMap<Integer, Util.SortedReminders> remindersList, int month, LinearLayout lLayout) {
        // Starts at zero for each month card and is carried across that month's days, so one card
        // shows at most six rows in total.
        int counter = 0;
        for (Iterator<Integer> iterator = remindersList.keySet().iterator(); iterator.hasNext(); ) {
            int key = iterator.next();
            Util.SortedReminders reminders = remindersList.get(key);
            // The title is looked up inside the inflated month card, not rootView, so each month
            // card gets its own title.
            AppCompatTextView monthtitle = (AppCompatTextView) lLayout.findViewById(R.id.curmonthttitle);
            monthtitle.setText(" " + Util.monthName.get(month));
            monthtitle.setTypeface(headerTypeface);
            // Type 4 marks a whole-month card: rows get day headers and the "more" button is
            // attached to lLayout itself.
            counter = addMonthReminders(reminders, lLayout, 4, counter, key, month);
        }
    }

    /**
     * Displays the reminders for a particular month
     *
     * @param reminders List of reminders
     * @param lLayout   Reference to the LinearLayout for ther reminders
     * @param type      1 - Todays reminder, 2 - Reminder for tomorrow, 3 - Current months reminders
     *                  , 4 - Next months reminders
     * @param counter   Total reminders.
     */
    private int addMonthReminders(Util.SortedReminders reminders, LinearLayout lLayout, int type, int counter, int key, int month) {
        // index counts the groups already handled; only while it is 0 may addReminders add the day
        // header, so a day gets a header only if its first group shows a row.
        int index = 0;
        // Each value of sortedReminders is a comma-separated string of reminder ids, which
        // addReminders splits and looks up in reminders.reminders.
        for (String weekKey : reminders.sortedReminders.keySet()) {
            counter = addReminders(reminders.sortedReminders.get(weekKey),
                    reminders, type, counter, lLayout, index, key, month);
            index++;
        }
        // Location reminders come after all grouped ones and get index equal to the number of
        // groups, so they add a day header only when the day has no groups.
        counter = addReminders(reminders.locations, reminders, type,
                counter, lLayout, index, key, month);
        return counter;
    }

    /**
     * Inflates a "more" row and appends it to the inner list (child 0) of the card picked by
     * reminderOccrType: 1 uses todayReminderList, 2 tommorowReminderList, 3 currentMonthRemList
     * and 4 the passed lLayout. Types 1 to 3 need the matching field to be set already, or
     * getChildAt throws a NullPointerException. Any other type builds the row but adds it nowhere.
     */
    private void addMore(LinearLayout lLayout, final int reminderOccrType, final int counter, final int month) {

        // Passing container with attachToRoot false gives the row layout params from the parent
        // without adding it there; addView below places it.
        RelativeLayout morelayout = (RelativeLayout) (RelativeLayout) getLayoutInflater().inflate(
                R.layout.morereminders, container, false);
        AppCompatButton morebtn = (AppCompatButton) morelayout.findViewById(R.id.morerem);

        morebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Fragment todayFragment = new OverDueRemindersDetail();
                // Create a new Fragment to be placed in the activity layout
                Bundle args = new Bundle();
                // The month is zero-based, matching the index used with Util.monthName.
                args.putInt("displayMonth", month);

                todayFragment.setArguments(args);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();


                // Only the whole-month card (type 4) acts on a click; it adds displayType 4 to the
                // arguments and runs a fade-animated transaction on content_frame with the new
                // OverDueRemindersDetail under the tag "overdue", then sets the activity title.
                if (reminderOccrType == 4) {
                    args.putInt("displayType", 4);
                    todayFragment.setArguments(args);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).a(R.id.content_frame, todayFragment, "overdue").c();
                    getActivity().setTitle("Overdue");

                }

            }
        });
        if (reminderOccrType == 1) {


            LinearLayout list = (LinearLayout) todayReminderList
                    .getChildAt(0);

            list.addView(morelayout);

        }
        if (reminderOccrType == 2) {

            LinearLayout otherList = (LinearLayout) tommorowReminderList
                    .getChildAt(0);
            otherList.addView(morelayout);
        }
        if (reminderOccrType == 3) {
            LinearLayout otherList = (LinearLayout) currentMonthRemList
                    .getChildAt(0);
            otherList.addView(morelayout);
        }
        if (reminderOccrType == 4) {
            LinearLayout otherList = (LinearLayout) lLayout
                    .getChildAt(0);
            otherList.addView(morelayout);
        }

    }

    /**
     * Turns one comma-separated string of reminder ids into rows in lLayout's inner list. It adds
     * rows while counter is below 6, shows only reminders with no end date or with an end date
     * before today, and returns the updated counter so callers can carry it to the next group or
     * day. On a ParseException it stops and returns the count reached so far.
     */
    private int addReminders(String keys, Util.SortedReminders reminders,
                             int reminderOccr, int counter, LinearLayout lLayout,
                             int index, int key, int month) {

        // An empty or null-free string with no commas still yields its single id; an empty string
        // yields no tokens, so the loop does nothing and counter comes back unchanged.
        StringTokenizer st = new StringTokenizer(keys, ",");
        // These locals hide the fields of the same names; they are read fresh from the clock on
        // every call.
        Calendar currentCal = new GregorianCalendar();
        int curYear = currentCal.get(Calendar.YEAR);
        int curMonth = currentCal.get(Calendar.MONTH);
        int curDay = currentCal.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date currentDate;
        try {
            // Today is rebuilt from its fields and parsed, giving a midnight Date that compares
            // evenly with end dates parsed by the same "yyyy-MM-dd" formatter, so the time of day
            // has no effect. MONTH is zero-based, hence the +1.
            currentDate = formatter.parse(curYear + "-" + (curMonth + 1) + "-" + curDay);

            HashMap<String, Integer> reminderCheck = new HashMap<String, Integer>();
            // Because counter arrives from earlier calls, a card that already has six rows skips
            // this loop entirely, and the "more" button is not added a second time.
            while (st.hasMoreTokens() && (counter < 6)) {
                String reminderId = st.nextToken();
                if (reminderCheck.get(reminderId) == null) {
                    // Every id in the string must be a key of reminders.reminders; a missing id
                    // gives null and the getters below throw a NullPointerException.
                    ClassCalendar.ReminderItem currentReminder = reminders.reminders.get(reminderId);

                    Date reminderDate = null;
                    // The end date is parsed only when an end year is present and non-empty;
                    // otherwise reminderDate stays null and the reminder counts as having no end.
                    if (currentReminder.getReminderEndYear() != null
                            && (currentReminder.getReminderEndYear() == null || currentReminder
                            .getReminderEndYear().length() != 0)) {
                        // SimpleDateFormat is lenient by default, so unpadded months and days
                        // parse; text it cannot read throws ParseException and ends the whole call
                        // in the catch below.
                        reminderDate = formatter.parse(currentReminder
                                .getReminderEndYear()
                                + "-"
                                + currentReminder.getReminderEndMonth()
                                + "-"
                                + currentReminder.getReminderEndDate());
                    }


                    // Only reminders without an end date or whose end date has passed are shown
                    if (reminderDate == null || reminderDate != null && reminderDate.compareTo(currentDate) < 0) {

                        // A fresh row is inflated for each shown reminder and tagged with its id,
                        // which other code can use to find the row.
                        RelativeLayout list = (RelativeLayout) getLayoutInflater().inflate(
                                R.layout.reminderrow, container, false);
                        list.setTag(currentReminder.getReminderId());
                        // The day header goes in only for month cards (types 3 and 4) and only
                        // before the first row of a day's first group; raising the local index
                        // stops a second header within this call.
                        if ((reminderOccr == 3 || reminderOccr == 4)
                                && index == 0) {
                            AppCompatTextView reminderDate1 = (AppCompatTextView) getLayoutInflater()
                                    .inflate(R.layout.reminderdate, container, false);
                            reminderDate1
                                    .setText(" "
                                            + Util.monthName.get(month)
                                            + " "
                                            + key);

                            reminderDate1.setTypeface(headerTypeface);
                            LinearLayout otherlayout = (LinearLayout) lLayout
                                    .getChildAt(0);
                            otherlayout.addView(reminderDate1);
                            index++;
                        }

                        Map<Integer, ArrayList<AlarmId>> map = loadMap(getContext());

                        if (map != null) {
                            if (map.containsKey(Integer.parseInt(reminderId))) {
                                ArrayList<AlarmId> alarmList = map.get(Integer
                                        .parseInt(reminderId));
                                if (alarmList.size() == 0) {

                                }
                            }
                        }

                        // The alarm icon's tag joins the reminder id and today's date with the
                        // reminder time, as "<id>,<year>-<month>-<day> <time>" with a 1-based,
                        // unpadded month, so a click handler can split it on the comma.
                        CardView cl = (CardView) list.findViewById(R.id.card_view);
                        ImageView alarmScrImg = (ImageView) cl
                                .findViewById(R.id.alarmimg);
                        Calendar cal1 = new GregorianCalendar();

                        String alarmScrValue = cal1.get(Calendar.YEAR) + "-"
                                + (cal1.get(Calendar.MONTH) + 1) + "-"
                                + cal1.get(Calendar.DATE) + " "
                                + currentReminder.getReminderTime();
                        alarmScrImg.setTag(reminderId + "," + alarmScrValue);

                        // Status 1 means done; the strike-through flag set here is what the swipe
                        // handler later tests to decide between deleting and marking done.
                        if (currentReminder.getStatus() == 1) {
                            AppCompatTextView description = (AppCompatTextView) list
                                    .findViewById(R.id.reminder);
                            description.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }


                        // One bundle per row, declared final so the click listener can capture it;
                        // it holds everything the detail activities receive as extras.
                        final Bundle bundle = new Bundle();

                        bundle.putString("ReminderMasterId",
                                String.valueOf(currentReminder.getReminderId()));

                        bundle.putString("ReminderTxt",
                                currentReminder.getReminderTxt());
                        bundle.putString("ReminderTime",
                                currentReminder.getReminderTime());
                        bundle.putString("Alarmscrval",
                                currentReminder.getReminderVal());
                        bundle.putString("ReminderDetailId",
                                currentReminder.getReminderDetailId());
                        bundle.putString("ReminderFormat",
                                currentReminder.getReminderFormat());
                        bundle.putString("ReminderAudio",
                                currentReminder.getReminderAudio());
                        bundle.putString("ReminderPhoto",
                                currentReminder.getReminderPhoto());
                        bundle.putString("ReminderEndDate",
                                currentReminder.getReminderEndDate());
                        bundle.putString("ReminderEndMonth",
                                currentReminder.getReminderEndMonth());
                        bundle.putString("ReminderEndYear",
                                currentReminder.getReminderEndYear());
                        bundle.putString("ReminderShareId",
                                currentReminder.getReminderShareId());
                        bundle.putString("ReminderShareMessage",
                                currentReminder.getStatusMessage());

                        bundle.putString("ReminderSharedBy",
                                currentReminder.getSharedBy());
                        bundle.putInt("ReminderShare", currentReminder.getShare());

                        bundle.putInt("ReminderStatus",
                                currentReminder.getStatus());

                        bundle.putInt("ReminderCard",
                                currentReminder.getCreateCard());

                        // Coordinates and address are sent only for a reminder with a non-empty
                        // address; other detail screens get no location extras.
                        if (currentReminder.getAddress() != null && currentReminder.getAddress().length() > 0) {
                            bundle.putDouble("ReminderLatitude", currentReminder.getLatitude());
                            bundle.putDouble("ReminderLongitude", currentReminder.getLongitude());
                            bundle.putString("Address", currentReminder.getAddress());

                        }


                        TextView reminderText = (TextView) list.findViewById(R.id.reminder);

                        reminderText.setTypeface(reminderTypeface);


                        // The category colour, when a category row exists, is spread over the
                        // whole reminder text with a span. If the cursor is empty the text is not
                        // set here and the row keeps the text from its layout; the cursor is
                        // closed either way.
                        Cursor cur = MyClassDBHelper
                                .getReminderCategory(getContext(),
                                        currentReminder.getReminderId());


                        if (cur != null) {

                            if (cur.moveToFirst()) {

                                int CategoryColor = cur.getInt(cur
                                        .getColumnIndex("CategoryColor"));
                                SpannableStringBuilder str = new SpannableStringBuilder();
                                str.append(currentReminder.getReminderTxt());
                                str.setSpan(new ForegroundColorSpan(CategoryColor),
                                        0, currentReminder.getReminderTxt()
                                                .length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                reminderText.setText(str);

                            }
                            cur.close();


                        } else {
                            reminderText.setText(currentReminder
                                    .getReminderTxt());
                        }

                        // Shown as day/month/year; when the end date is null or empty the label
                        // reads "Never-Ending" instead.
                        String reminderEndDate = currentReminder
                                .getReminderEndDate()
                                + "/"
                                + currentReminder.getReminderEndMonth()
                                + "/"
                                + currentReminder.getReminderEndYear();

                        AppCompatTextView reminderdatetext = (AppCompatTextView) list
                                .findViewById(R.id.enddate);

                        if (currentReminder.getReminderEndDate() == null
                                || currentReminder.getReminderEndDate().length() == 0)
                            reminderdatetext.setText("Never-Ending");
                        else {
                            reminderdatetext.setText(reminderEndDate);

                        }

                        if (reminderDate != null) {
                            if (reminderDate
                                    .compareTo(currentDate) == 0) {


                                // Marks the label with a fixed colour and a leading icon when the
                                // end date equals today.
                                int color = Color.parseColor("#EF5350");
                                reminderdatetext.setTextColor(color);
                                Drawable img = getActivity().getDrawable(R.drawable.reminder6);

                                reminderdatetext.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                            }

                            // Builds the date the row is listed under from the current year, the
                            // zero-based month plus 1 and the day key; if the end date falls on
                            // that day, an icon is put at the end of the label.
                            String keyDate = curYear + "-" + (month + 1)
                                    + "-" + key;
                            if (reminderDate
                                    .compareTo(formatter.parse(keyDate)) == 0) {

                                reminderdatetext.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                        getResources().getDrawable(R.drawable.reminder6), null);
                            }

                        }

                        // For location reminders, an empty alarm list stored for this id in Util's
                        // location map switches the location icon to the "off" image; a missing
                        // map or id leaves it unchanged.
                        if (currentReminder.getAddress() != null && currentReminder.getAddress().length() > 0) {
                            Map<Integer, ArrayList<AlarmId>> locationMap = Util.loadLocationMap(getContext());

                            if (locationMap != null) {
                                if (locationMap.containsKey(Integer.parseInt(reminderId))) {
                                    ArrayList<AlarmId> alarmList = locationMap.get(Integer
                                            .parseInt(reminderId));
                                    if (alarmList.size() == 0) {
                                        ImageView locationAlarmImg = (ImageView) cl.findViewById(R.id.alarmloc);

                                        locationAlarmImg.setBackgroundResource(R.drawable.ic_location_off);
                                    }
                                }
                            }
                        }

                        // The attachment area is revealed and the play button keeps the audio path
                        // in its tag; each click goes to playAudio, which starts playback or stops
                        // it if already playing.
                        if (currentReminder.getReminderAudio() != null
                                && currentReminder.getReminderAudio().length() > 0) {
                            ImageButton playMessage = (ImageButton) list
                                    .findViewById(R.id.remaudio);
                            RelativeLayout attachLayout = (RelativeLayout) list.findViewById(R.id.attachlayout);
                            attachLayout.setVisibility(View.VISIBLE);

                            playMessage.setTag(currentReminder.getReminderAudio());
                            playMessage
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {

                                            playAudio(currentReminder
                                                    .getReminderAudio());
                                        }
                                    });
                        }

                        // createCard selects the image: 1 uses the card URI, 0 the reminder photo,
                        // and any other value shows no image.
                        String imagePath = null;

                        if (currentReminder.getCreateCard() == 1) {
                            imagePath = currentReminder.getCardUri();
                        } else if (currentReminder.getCreateCard() == 0) {
                            imagePath = currentReminder.getReminderPhoto();
                        }

                        // The attachment area is shown and cardImg filled only for a non-empty
                        // path.
                        if (imagePath != null && imagePath.length() > 0) {

                            RelativeLayout attachLayout = (RelativeLayout) list.findViewById(R.id.attachlayout);
                            attachLayout.setVisibility(View.VISIBLE);
                            ImageView cardImg = (ImageView) list
                                    .findViewById(R.id.card);

                            e_2.b(getContext())
                                    .a(imagePath).a(150, 150).a()
                                    .a(cardImg);
                        }

                        // Unshared reminders (share 0) open PersonalReminderView with request code
                        // 1, others open SharedReminderView with code 2; both results come back
                        // through onActivityResult.
                        list.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (currentReminder.getShare() == 0) {
                                    Intent intent = new Intent(
                                            view.getContext(),
                                            PersonalReminderView.class);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1);
                                } else {

                                    Intent intent = new Intent(view.getContext(),
                                            SharedReminderView.class);

                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 2);
                                }
                            }
                        });

                        TextView reminderTime = (TextView) list
                                .findViewById(R.id.reminderTime);

                        // The time row wins: the location row is shown only when there is no time
                        // and the address is non-empty, and with neither both rows stay as the
                        // layout set them.
                        LinearLayout timeLayout = null;
                        if (currentReminder.getReminderTime() != null
                                && currentReminder.getReminderTime().length() > 0) {
                            reminderTime.setText(currentReminder
                                    .getReminderTime());
                            timeLayout = (LinearLayout) list
                                    .findViewById(R.id.timelayout);
                            timeLayout.setVisibility(View.VISIBLE);

                        } else if (currentReminder.getAddress() != null && currentReminder.getAddress().length() > 0) {

                            timeLayout = (LinearLayout) list
                                    .findViewById(R.id.loclayout);
                            timeLayout.setVisibility(View.VISIBLE);

                            TextView address = (TextView) list
                                    .findViewById(R.id.reminderLoc);

                            address.setText(currentReminder.getAddress());


                        }

                        // Rows, day headers and the "more" button all go into the card's first
                        // child, so the card layout must have a LinearLayout there.
                        LinearLayout otherList = (LinearLayout) lLayout
                                .getChildAt(0);
                        otherList.addView(list);

                        final LinearLayout finalList = otherList;
                        // Every row can be swiped away (canDismiss always returns true); finalList
                        // lets the callback remove the view from the list it was added to.
                        list.setOnTouchListener(new SwipeDismissTouchListener(getContext(),
                                list,
                                null,
                                new SwipeDismissTouchListener.DismissCallbacks() {

                                    @Override
                                    public boolean canDismiss(Object token) {
                                        return true;
                                    }

                                    @Override
                                    public void onDismiss(View view, Object token) {

                                        RelativeLayout reminderView = (RelativeLayout) view;
                                        AppCompatTextView reminderText = (AppCompatTextView) reminderView.findViewById(R.id.reminder);
                                        // A struck-through reminder is deleted, otherwise it is marked as done
                                        if (reminderText.getPaintFlags() == 16) {

                                            // Both ids are parsed as integers, so a non-numeric id
                                            // throws NumberFormatException before the row is
                                            // removed.
                                            MyClassDBHelper.deleteClassConnectReminder(getContext(),
                                                    Integer.parseInt(currentReminder.getReminderId()),
                                                    Integer.parseInt(currentReminder.getReminderDetailId()));
                                            finalList.removeView(view);

                                        } else {
                                            reminderText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                            MyClassDBHelper.updateReminderStatus(getContext(), currentReminder.getReminderId(), 1);
                                        }


                                        // The lookup relies on this screen having been added under
                                        // the tag "overdue"; the fragment found there is then
                                        // passed to the transaction calls that follow.
                                        Fragment uskFragment = getActivity().getSupportFragmentManager().findFragmentByTag("overdue");
                                        FragmentTransaction frgTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        frgTransaction.b(uskFragment);
                                        frgTransaction.c(uskFragment);
                                        frgTransaction.c();


                                    }
                                }));
                        // Counts only shown rows. When the sixth row is added (counter 6), the
                        // button is added and the while condition then ends the loop; for example,
                        // with three rows from an earlier day, three more rows here reach 6 and
                        // trigger it.
                        counter++;
                        if (counter > 5) {
                            addMore(lLayout, reminderOccr, key, month);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            // A bad date is only logged; rows added before it stay, and the count reached so far
            // is returned.
            Log.d("Date exp", e.toString());
        }

        return counter;
    }

    /**
     * Fills the today or tomorrow card, using the same group-then-locations order as
     * addMonthReminders but counting rows from zero itself, so each of these cards can show up to
     * six rows on its own. Types 1 and 2 never add day headers, and nothing is returned.
     */
    private void addReminders(Util.SortedReminders reminders, int reminderOccr,
                              int counter, LinearLayout lLayout, int key, int month) {

        int reminderCount = 0;
        int index = 0;
        for (String weekKey : reminders.sortedReminders.keySet()) {

            reminderCount = addReminders(reminders.sortedReminders.get(weekKey),
                    reminders, reminderOccr, reminderCount, lLayout, index, key, month);
            index++;
        }

        addReminders(reminders.locations, reminders, reminderOccr, reminderCount,
                lLayout, index, key, month);

    }

    /**
     * Fetches overdue reminders for current month
     *
     * @param month current month
     */
    private void fillCurrentMonth(final int month) {
        // Builds the today, tomorrow and rest-of-month cards for one month from the same per-day
        // map.
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> remindersMonthCalendar = null;

        int counter = 0;


        // The query takes the month's name from Util.monthName and returns reminders keyed by day
        // number, in ascending order since it is a TreeMap.
        remindersMonthCalendar = MyClassDBHelper
                .getRemindersMonthCalendar(getContext(),
                        Util.monthName.get(month));


        TreeMap<Integer, Util.SortedReminders> sortedMonthCalendar = new TreeMap<Integer, Util.SortedReminders>();
        Iterator<Integer> iterator = remindersMonthCalendar.keySet()
                .iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            ArrayList<ClassCalendar.ReminderItem> todayReminders = new ArrayList<ClassCalendar.ReminderItem>();

            // todayReminderList is set only when today's day is a key, so addMore with type 1
            // depends on this branch having run.
            if (key == curDay) //Today Reminders
            {
                todayReminders = remindersMonthCalendar.get(curDay);
                todayReminderList = (LinearLayout) rootView.findViewById(R.id.today_card_view);
                if (todayReminders != null && todayReminders.size() > 0) {
                    Util.SortedReminders reminders = Util
                            .getOverdueReminders(todayReminders);
                    todayReminderList.setVisibility(View.VISIBLE);
                    AppCompatTextView tab = (AppCompatTextView) todayReminderList.findViewById(R.id.todaylbl);
                    tab.setTypeface(headerTypeface);

                    addReminders(reminders, 1, todayReminders.size(), todayReminderList, curDay, curMonth);
                } else {
                    todayReminderList.setVisibility(View.GONE);
                }
            }

            // Tomorrow is looked up in this month's map, so on the last day of a month no key
            // matches and the tomorrow card is not filled.
            if (key == curDay + 1) //Tomorrow Reminders
            {
                tommorowReminderList = (LinearLayout) rootView.findViewById(R.id.tomorrow_card_view);
                AppCompatTextView tab2 = (AppCompatTextView) tommorowReminderList.findViewById(R.id.tomorrowlbl);
                tab2.setTypeface(headerTypeface);
                todayReminders = remindersMonthCalendar.get(curDay + 1);
                if (todayReminders != null && todayReminders.size() > 0) {
                    tommorowReminderList.setVisibility(View.VISIBLE);
                    Util.SortedReminders reminders = Util
                            .getOverdueReminders(todayReminders);
                    addReminders(reminders, 2, todayReminders.size(), tommorowReminderList, curDay, curMonth);


                } else {
                    tommorowReminderList.setVisibility(View.GONE);
                }
            }
            // Later days are collected for the month card. The total counts every reminder on a
            // day, not only overdue ones; once it reaches 5 the card is filled and the loop
            // breaks. For example, days with 3 and 2 reminders reach 5 on the second day and stop
            // the scan there.
            if (key > curDay && key != curDay + 1) {

                todayReminders = remindersMonthCalendar.get(key);
                Util.SortedReminders reminders = Util
                        .getOverdueReminders(todayReminders);
                sortedMonthCalendar.put(key, reminders);
                counter = counter + todayReminders.size();
                if (counter >= 5) {
                    addCurrentMonthReminders(sortedMonthCalendar);
                    break;
                }
            }
        }


        // Covers the case where the loop ran out before the total reached 5; a total of 0 adds no
        // month card at all.
        if (counter > 0 && counter < 5) {
            addCurrentMonthReminders(sortedMonthCalendar);

        }

        // A key left after the break, or a total above 5, adds a "more" button that opens
        // RemindersDetail with displayType 3. Both conditions arise only after
        // addCurrentMonthReminders has run, so currentMonthRemList is set by then.
        if (iterator.hasNext() || counter > 5) {
            RelativeLayout morelayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.morereminders, container, false);

            AppCompatButton morebtn = (AppCompatButton) morelayout.findViewById(R.id.morerem);

            morebtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getContext(),
                            RemindersDetail.class);
                    intent.putExtra("displayMonth", month);

                    intent.putExtra("displayType", 3);
                    startActivityForResult(intent, 1);
                }
            });
            ((LinearLayout) currentMonthRemList.getChildAt(0)).addView(morelayout);
        }
    }

    /**
     * Fetches the overdue reminders of a month and adds a card for it when it has any.
     *
     * @param month The month number for the reminders
     */
    private void fillMonth(final int month) {
        // Adds one card for a month, but only when the month has at least one overdue reminder.
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> remindersMonthCalendar = null;
        final LinearLayout lLayout;
        int counter = 0;

        remindersMonthCalendar = MyClassDBHelper
                .getRemindersMonthCalendar(getContext(),
                        Util.monthName.get(month));

        TreeMap<Integer, Util.SortedReminders> sortedMonthCalendar = new TreeMap<Integer, Util.SortedReminders>();
        for (Iterator<Integer> iterator = remindersMonthCalendar.keySet()
                .iterator(); iterator.hasNext(); ) {
            int key = iterator.next();
            ArrayList<ClassCalendar.ReminderItem> totalReminders = remindersMonthCalendar
                    .get(key);
            Util.SortedReminders reminders = Util
                    .getOverdueReminders(totalReminders);
            sortedMonthCalendar.put(key, reminders);
            // Unlike fillCurrentMonth, this sums the overdue count Util.getOverdueReminders
            // reports for each day, so days with no overdue reminders do not make a card appear.
            counter = counter + reminders.noOverDueRemidners;
        }

        if (counter > 0) {
            // A new month_row is inflated for each month and appended to the reminders list in
            // rootView, so cards appear in the order fillMonth is called.
            lLayout = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.month_row, container, false);
            LinearLayout remList = (LinearLayout) rootView.findViewById(R.id.reminders);
            remList.addView(lLayout);

            addFutureMonthReminders(sortedMonthCalendar, month, lLayout);
        }

    }

    /**
     * Fetches overdue reminders for the months selected in the preferences
     */
    private void fillReminders(Bundle saved) {
        // The typefaces must be loaded before fillMonth, because every title and header set below
        // uses headerTypeface.
        robotoTypeface = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");
        headerTypeface = Typeface.createFromAsset(getActivity().getAssets(), "VarelaRound-Regular.ttf");

        // Keys "1" to "12" hold one flag per month, and 1 selects it; i - 1 turns the key into the
        // zero-based month used by Util.monthName. For example, key "3" set to 1 calls
        // fillMonth(2).
        SharedPreferences preferences = getActivity().getSharedPreferences("remindersmonth", Context.MODE_PRIVATE);
        for (int i = 1; i <= 12; i++) {
            int month = preferences.getInt(String.valueOf(i), 0);
            if (month == 1) {
                fillMonth(i - 1);
            }

        }

    }

    /**
     * Toggles playback: if nothing is playing, the old player is released and a new one plays the
     * path; if a clip is playing, it is stopped. A stopped player is kept until the next call or
     * onStop releases it. A null path does nothing.
     */
    private void playAudio(String value) {
        if (value != null) {
            if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(value);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                if (mMediaPlayer != null)
                                    mMediaPlayer.stop();
                            }
                        };

                        // prepare is synchronous and must finish before start; an IOException from
                        // a bad path is printed, and the outer catch prints any other exception
                        // from setDataSource or prepare.
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else
                mMediaPlayer.stop();
        }
    }

    /**
     * Reads the alarm map saved as JSON under "alarms" in the "todayreminders" preferences. With
     * no saved value Gson gets null and returns null, which callers check for.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context) {
        SharedPreferences pSharedPref = context.getSharedPreferences(
                "todayreminders", Context.MODE_PRIVATE);
        String jsonString = pSharedPref.getString("alarms", null);
        Gson gson = new Gson();
        Map<Integer, ArrayList<AlarmId>> outputMap = gson.fromJson(jsonString, MAP_TYPE);
        return outputMap;
    }


    /**
     * A null result intent keeps the previous updateType; a non-null one must carry extras, or
     * getExtras returns null and the call throws. The value is then put into new arguments for the
     * fragment tagged "overdue", where onCreateView reads it when it builds its view again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null)
            updateType = data.getExtras().getInt("updateType");
        Fragment uskFragment = getActivity().getSupportFragmentManager().findFragmentByTag("overdue");
        FragmentTransaction frgTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle uSkBundle = new Bundle();
        uSkBundle.putInt("updateType", updateType);
        uskFragment.setArguments(uSkBundle);
        frgTransaction.b(uskFragment);
        frgTransaction.c(uskFragment);
        frgTransaction.c();


    }

    /**
     * Releasing the player and clearing the field stops playback when the fragment leaves the
     * screen and makes the next playAudio create a fresh player.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }

    /**
     * Requires arguments to be set, since getArguments is read without a null check. container is
     * kept so later inflations can take layout params from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.overduereminders, container, false);
        this.container = container;

        updateType = getArguments().getInt("updateType");

        // updateType 1 means a reminder was added to the calendar, and a long snackbar says so,
        // with custom background and text colours.
        if (updateType == 1) {
            Snackbar snackbar = Snackbar
                    .make((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), "Reminder added to Calendar", Snackbar.LENGTH_LONG);
            snackbar.e(Color.RED);

            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.b();


        }
        // reminderTypeface must be ready before fillReminders, because each row's text uses it.
        reminderTypeface = Typeface.createFromAsset(getActivity().getAssets(), "NotoSans-Regular.ttf");
        fillReminders(savedInstanceState);


        return rootView;
    }

    /**
     * Inner dialog, not static, so its OK button can start an activity for this fragment's result;
     * the bundle it gets is sent unchanged as extras to ReminderView.
     */
    public class RescheduleReminderDialog extends Dialog {
        View answerView;
        Bundle bundle;

        public RescheduleReminderDialog(Context context, Bundle bundle) {
            super(context);

            this.bundle = bundle;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow();


            // Title not needed for dialogs
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.remreschduledialog);

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "MTF Doodle.ttf");
            Button ok = (Button) findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(
                            view.getContext(),
                            ReminderView.class);
                    intent.putExtras(bundle);
                    // Starts the activity through the outer fragment with request code 1, so the
                    // result arrives in onActivityResult and the screen is rebuilt from there; the
                    // dialog then closes.
                    OverDueReminders.this.startActivityForResult(intent, 1);

                    dismiss();
                }
            });

            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
    }
}
