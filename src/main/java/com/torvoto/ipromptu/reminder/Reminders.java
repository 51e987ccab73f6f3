/*
 * Builds a reminders screen. For the current month it fills a today card, a tomorrow card and a
 * rest-of-month card, and for each later month flagged in the remindersmonth preferences it
 * appends one month card. Data comes from MyClassDBHelper as a day-keyed map per month and is
 * grouped with Util.getSortedReminderList. It flows from fillReminders through fillCurrentMonth or
 * fillMonth into the addReminders overloads, which inflate one row per reminder and thread a
 * running count so each card shows at most six rows plus a button that opens RemindersDetail. Rows
 * open personal or shared viewers, play attached audio and react to swipes, and results from
 * launched screens arrive in onActivityResult. The fields curDay, curMonth, container, the
 * typefaces and the three current-month card layouts are shared state that onCreateView and
 * fillCurrentMonth set before the row builders read them.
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
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.a.j;
import android.support.v4.a.o;
import android.support.v4.a.u;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

/**
 * Screen content that holds the card layouts, the typefaces and the single audio player used by
 * every row it builds.
 */
public class Reminders extends j {
    Typeface tf;
    Typeface tf1;
    Typeface tf3;
    View rootView;
    /**
     * These three card layouts are set by fillCurrentMonth and read by addMore for display types 1
     * to 3; they stay null until then.
     */
    LinearLayout todayReminderList = null;
    LinearLayout tommorowReminderList = null;
    LinearLayout currentMonthRemList = null;
    ViewGroup container;
    /**
     * Read from the arguments in onCreateView and replaced from the result extras in
     * onActivityResult; value 1 shows the added-to-calendar snackbar.
     */
    int updateType = 0;
    /**
     * These are captured once, when the instance is created, and curMonth is zero-based like
     * Calendar.MONTH, so on the tenth of May curDay is 10 and curMonth is 4.
     */
    Calendar todaycalendar = new GregorianCalendar();
    int curDay = todaycalendar.get(Calendar.DATE);
    int curMonth = todaycalendar.get(Calendar.MONTH);
    /**
     * One player shared by every audio button on the screen; playAudio replaces it and onStop
     * releases it.
     */
    MediaPlayer mMediaPlayer;
    Typeface tf4;

    /**
     * Fills the rest-of-month card with the days after tomorrow, in ascending day order because
     * the map is a TreeMap keyed by day number. One running count is passed through every day, so
     * the six-row cap applies to the whole card rather than to each day.
     */
    private void addCurrentMonthReminders(TreeMap<Integer, Util.SortedReminders> monthReminders) {

        currentMonthRemList = (LinearLayout) rootView.findViewById(R.id.month_card_view);
        Iterator<Integer> it = monthReminders.keySet().iterator();
        int count = 0;
        while (it.hasNext()) {
            // The card becomes visible as soon as one day entry exists; the caller skips this
            // method when the month holds no such reminders.
            currentMonthRemList.setVisibility(View.VISIBLE);

            int day = it.next();
            Util.SortedReminders reminderList = monthReminders.get(day);
            AppCompatTextView monthTitle = (AppCompatTextView) rootView.findViewById(R.id.curmonthttitle);
            monthTitle.setTypeface(tf3);
            int numberOfDaysInCurrentMonth = Util.monthDays.get(curMonth);
            // The range starts two days after today because today and tomorrow have cards of their
            // own. With curDay 10, a month name of May and a day count of 31, the title reads May
            // 12 - 31.
            int from = curDay + 2;
            String title = Util.monthName.get(curMonth) + " " + from + " - " + numberOfDaysInCurrentMonth;
            monthTitle.setText(" " + title);
            // Type 3 makes the row builder add date headers and attach the more button to
            // currentMonthRemList.
            count = addMonthReminders(reminderList, currentMonthRemList, 3, count, day, curMonth);

        }
    }

    /**
     * Fills one later month's card, which fillMonth inflated, using type 4 so rows get date
     * headers and the card gets the month title. The count carries from day to day, and no new day
     * is started once it reaches seven.
     */
    private void addFutureMonthReminders(TreeMap<Integer, Util.SortedReminders> monthReminders, int monthNbr, LinearLayout monthLayout) {

        Iterator<Integer> it = monthReminders.keySet().iterator();

        int count = 0;
        while (it.hasNext() && count < 7) {
            int day = it.next();
            Util.SortedReminders reminderList = monthReminders.get(day);
            count = addMonthReminders(reminderList, monthLayout, 4, count, day, monthNbr);

        }
    }

    /**
     * Renders one day: each time-sorted group in key order, then the location-only ids. j tells
     * addReminders which group comes first, so only the first group can emit the day's date
     * header. The updated running count is returned.
     */
    private int addMonthReminders(Util.SortedReminders reminderList, LinearLayout dayRemLayout, int reminderOccrType, int count, int day, int month) {

        Iterator it;
        it = reminderList.sortedReminders.keySet().iterator();
        int j = 0;
        while (it.hasNext()) {
            Object key = it.next();
            count = addReminders((String) reminderList.sortedReminders.get(key), reminderList, reminderOccrType, count, dayRemLayout, j, day, month);
            j++;

        }
        // Location-only reminders come after the timed groups of the same day. The count from this
        // call is carried back too.
        count = addReminders(reminderList.locations, reminderList, reminderOccrType, count, dayRemLayout, j, day, month);
        return count;
    }

    /**
     * Appends a button below the rows that opens RemindersDetail for the same period. displayType
     * mirrors the card type and displayMonth is the zero-based month.
     */
    private void addMore(LinearLayout contentLayout, int reminderOccrType, int displayDay, int displayMonth) {

        final RelativeLayout relView = (RelativeLayout) getLayoutInflater().inflate(R.layout.morereminders, container, false);
        AppCompatButton morebtn = (AppCompatButton) relView.findViewById(R.id.morerem);
        final int reminderOccrType1 = reminderOccrType;
        final int displayMonth1 = displayMonth;
        morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                j newFragment = new RemindersDetail();
                Bundle args = new Bundle();
                args.putInt("displayMonth", displayMonth1);
                newFragment.setArguments(args);
                o fm = getActivity().getSupportFragmentManager();

                // Types 1 and 2 set a fixed title, while types 3 and 4 derive it from
                // Util.monthName, so the detail screen's title matches the card it was opened
                // from.
                if (reminderOccrType1 == 1) {
                    args.putInt("displayType", 1);

                    getActivity().setTitle("Today");
                    u ft = fm.a();
                    ft.a(R.anim.fade_in, R.anim.fade_out).a(R.id.content_frame, newFragment, "today").c();

                }

                if (reminderOccrType1 == 2) {
                    args.putInt("displayType", 2);
                    getActivity().setTitle("Tomorrow");
                    u ft = fm.a();
                    ft.a(R.anim.fade_in, R.anim.fade_out).a(R.id.content_frame, newFragment, "tomorrow").c();

                }
                if (reminderOccrType1 == 3) {
                    args.putInt("displayType", 3);

                    newFragment.setArguments(args);
                    u ft = fm.a();
                    ft.a(R.anim.fade_in, R.anim.fade_out).a(R.id.content_frame, newFragment, "today").c();

                    // This uses the same range rule as the rest-of-month card title: it starts at
                    // curDay plus two and ends at the month's day count from Util.monthDays.
                    int daysInMonth = Util.monthDays.get(displayMonth1);
                    int from = curDay + 2;
                    String title = Util.monthName.get(displayMonth1) + " " + from + " - " + daysInMonth;
                    getActivity().setTitle(title);

                }
                if (reminderOccrType1 == 4) {
                    args.putInt("displayType", 4);

                    newFragment.setArguments(args);
                    u ft = fm.a();

                    ft.a(R.anim.fade_in, R.anim.fade_out).a(R.id.content_frame, newFragment, "today").c();

                    String title = Util.monthName.get(displayMonth1);
                    getActivity().setTitle(title);

                }
            }
        });

        // Types 1 to 3 attach to the field cards set in fillCurrentMonth, so those fields must be
        // non-null here; type 4 uses the layout passed in. Each button goes into child 0, the
        // container that also holds the rows.
        if (reminderOccrType == 1) {
            ((LinearLayout) todayReminderList.getChildAt(0)).addView(relView);
        }
        if (reminderOccrType == 2) {
            ((LinearLayout) tommorowReminderList.getChildAt(0)).addView(relView);
        }
        if (reminderOccrType == 3) {
            ((LinearLayout) currentMonthRemList.getChildAt(0)).addView(relView);
        }
        if (reminderOccrType == 4) {
            ((LinearLayout) contentLayout.getChildAt(0)).addView(relView);
        }
    }

    /**
     * Builds rows for one comma-separated list of reminder master ids and looks each one up in
     * reminderList.reminders. It stops reading ids once count reaches six and adds one per
     * rendered row. Example: a first group of four ids and a second of three give rows one to
     * four, then rows five and six plus the button, and the seventh id is never read. The count is
     * returned so callers can thread it into the next group or day.
     */
    private int addReminders(String reminders, Util.SortedReminders reminderList, int reminderOccrType, int count, LinearLayout remindersCardViewLayout, int headerChildIndex, int displayDay, int displayMonth) {

        StringTokenizer st = new StringTokenizer(reminders, ",");
        Calendar calendar = new GregorianCalendar();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DATE);
        // Dates are built with unpadded month and day, such as year-5-7, and the numeric fields of
        // this pattern still parse them.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Calendar months are zero-based, hence the plus one before parsing.
            Date todayDate = formatter.parse(curYear + "-" + (curMonth +1) + "-" + curDay);
            // Deduplicates ids within this call only, so an id repeated in a later group or on
            // another day gets a row again.
            HashMap reminderSeen = new HashMap();

            while (st.hasMoreTokens() && count < 6) {
                String reminderMasterId = st.nextToken();
                if (reminderSeen.get(reminderMasterId) == null) {
                    reminderSeen.put(reminderMasterId, 1);
                    final ClassCalendar.ReminderItem reminder = (ClassCalendar.ReminderItem) reminderList.reminders.get(reminderMasterId);
                    Date repeatEndDate = null;
                    // An end date is built only when the end year is present and non-empty;
                    // otherwise the reminder is treated as repeating without limit.
                    if (reminder.getReminderEndYear() != null) {
                        if (reminder.getReminderEndYear() == null || reminder.getReminderEndYear().length() != 0) {
                            repeatEndDate = formatter.parse(reminder.getReminderEndYear() + "-" + reminder.getReminderEndMonth() + "-" + reminder.getReminderEndDate());
                        }
                    }
                    // The display date takes the current year, with the zero-based displayMonth
                    // shifted up by one.
                    Date displayDate = formatter.parse(curYear + "-" + (displayMonth + 1) + "-" + displayDay);


                    // Rows whose repeat ended before the displayed day are skipped and do not
                    // raise the count. Displaying the 20th with an end on the 15th gives compareTo
                    // below zero, so nothing is added; an end on the 20th itself still shows.
                    if (repeatEndDate == null || (repeatEndDate != null && repeatEndDate.compareTo(displayDate) >= 0)) {
                        if (reminderOccrType == 4) {
                            // For month cards the first rendered row also reveals the month name
                            // in the card title. A month whose rows are all filtered out leaves
                            // its title untouched.
                            if (count == 0) {
                                AppCompatTextView monthName = (AppCompatTextView) remindersCardViewLayout.findViewById(R.id.curmonthttitle);

                                monthName.setText(" " + (String) Util.monthName.get(displayMonth));
                                monthName.setTypeface(tf3);
                                monthName.setVisibility(View.VISIBLE);

                            }
                        }
                        final RelativeLayout relView = (RelativeLayout) getLayoutInflater().inflate(R.layout.reminderrow, container, false);
                        relView.setTag(reminder.getReminderId());
                        int index = 0;

                        if (reminderOccrType == 3 || reminderOccrType == 4) {
                            // headerChildIndex is zero only for the first group of a day and is
                            // raised right after the header is added. So at most one date header
                            // is added per call, placed above its first shown row.
                            if (headerChildIndex == index) {
                                AppCompatTextView dateTV = (AppCompatTextView) getLayoutInflater().inflate(R.layout.reminderdate, container, false);
                                dateTV.setText(" " + Util.monthName.get(displayMonth) + " " + displayDay);
                                dateTV.setTypeface(tf3);

                                ((LinearLayout) remindersCardViewLayout.getChildAt(0)).addView(dateTV);
                                headerChildIndex++;
                            }
                        }
                        // The todayreminders alarm map is read and parsed from preferences for
                        // every row, and a null result is tolerated.
                        Map<Integer, ArrayList<AlarmId>> alarmMap = loadMap(getContext());

                        if (alarmMap != null && alarmMap.containsKey(Integer.parseInt(reminderMasterId))) {
                            ArrayList<AlarmId> alarmList = alarmMap.get(Integer.parseInt(reminderMasterId));
                            if (alarmList.size() == 0) {
                            }
                        }

                        CardView cardView = (CardView) relView.findViewById(R.id.card_view);


                        ImageView alarmimg = (ImageView) cardView.findViewById(R.id.alarmimg);
                        Calendar cal = new GregorianCalendar();
                        // The tag has the form id,year-month-day time, using today's date whatever
                        // day the row is shown under, with an unpadded month and day.
                        String alarmSetFor = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + reminder.getReminderTime();


                        alarmimg.setTag(reminderMasterId + "," + alarmSetFor);

                        // Statuses 1 and 2 show as struck through. This exact flag value is what
                        // the swipe handler tests later.
                        if (reminder.getStatus() == 1 || reminder.getStatus() == 2) {
                            final AppCompatTextView reminderTxt = (AppCompatTextView) relView.findViewById(R.id.reminder);

                            reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        final Bundle bundle = new Bundle();

                        bundle.putString("ReminderMasterId", String.valueOf(reminder.getReminderId()));

                        TextView rem = (TextView) relView.findViewById(R.id.reminder);
                        rem.setTypeface(tf);
                        // When the category cursor has a row, CategoryColor colours the whole
                        // reminder text. A colour of 0 or a null cursor falls back to plain text
                        // in #607D8B.
                        Cursor reminderCategory = MyClassDBHelper.getReminderCategory(getContext(), reminder.getReminderId());
                        if (reminderCategory != null) {

                            if (reminderCategory.moveToFirst()) {
                                int colorInt = reminderCategory.getInt(reminderCategory.getColumnIndex("CategoryColor"));
                                String colorHexString = String.format("#%06X", (0xFFFFFF & colorInt));
                                SpannableStringBuilder str = new SpannableStringBuilder();
                                str.append(reminder.getReminderTxt());
                                str.setSpan(new ForegroundColorSpan(colorInt), 0, reminder.getReminderTxt().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                rem.setText(str);
                                if (colorInt == 0) {
                                    rem.setText(reminder.getReminderTxt());
                                    rem.setTextColor(Color.parseColor("#607D8B"));
                                }
                            }
                            // The cursor is closed on the non-null path, after its colour has been
                            // read.
                            reminderCategory.close();

                        } else {

                            rem.setText(reminder.getReminderTxt());
                            rem.setTextColor(Color.parseColor("#607D8B"));
                        }
                        // The end date is shown day first, as date/month/year, and an empty end
                        // date shows Never-Ending instead.
                        String endText = reminder.getReminderEndDate() + "/" + reminder.getReminderEndMonth() + "/" + reminder.getReminderEndYear();
                        AppCompatTextView repeatEndTv = (AppCompatTextView) relView.findViewById(R.id.enddate);
                        if (reminder.getReminderEndDate() == null || reminder.getReminderEndDate().length() == 0) {
                            repeatEndTv.setText("Never-Ending");
                        } else {
                            repeatEndTv.setText(endText);
                        }

                        // An end date of today turns the text red and adds a leading icon. An end
                        // equal to the displayed day adds a trailing icon, so a today row that
                        // also ends today gets both.
                        if (repeatEndDate != null && repeatEndDate.compareTo(todayDate) == 0) {
                            repeatEndTv.setTextColor(Color.parseColor("#EF5350"));
                            repeatEndTv.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.reminder6), null, null, null);


                        }
                        if (repeatEndDate != null && repeatEndDate.compareTo(displayDate) == 0) {
                            repeatEndTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.reminder6), null);

                        }

                        // Only reminders with an address are checked: an id found in the location
                        // alarm map with an empty list gets the location-off icon.
                        if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
                            Map<Integer, ArrayList<AlarmId>> locationAlarmMap = Util.loadLocationMap(getContext());

                            if (locationAlarmMap != null && locationAlarmMap.containsKey(Integer.parseInt(reminderMasterId))) {
                                ArrayList<AlarmId> alarmList = locationAlarmMap.get(Integer.parseInt(reminderMasterId));

                                if (alarmList.size() == 0) {
                                    ImageView rem_loc = (ImageView) cardView.findViewById(R.id.alarmloc);
                                    rem_loc.setBackgroundResource(R.drawable.ic_location_off);

                                }
                            }
                        }

                        // The audio path is kept as the button tag and passed to playAudio on
                        // click, which switches between play and stop.
                        if (reminder.getReminderAudio() != null && reminder.getReminderAudio().length() > 0) {
                            RelativeLayout attach = (RelativeLayout) relView.findViewById(R.id.attachlayout);
                            ImageButton remaudio = (ImageButton) relView.findViewById(R.id.remaudio);
                            attach.setVisibility(View.VISIBLE);
                            remaudio.setTag(reminder.getReminderAudio());
                            remaudio.setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    String audiofile = reminder.getReminderAudio();
                                    playAudio(audiofile);
                                }

                            });

                        }
                        // createCard 1 picks the card URI and 0 picks the photo; any other value
                        // leaves the picture empty, so no image is loaded.
                        String reminderPic = "";

                        if (reminder.getCreateCard().intValue() == 1) {
                            reminderPic = reminder.getCardUri();
                        } else if (reminder.getCreateCard().intValue() == 0) {
                            reminderPic = reminder.getReminderPhoto();
                        }
                        if (reminderPic != null && reminderPic.length() > 0) {
                            RelativeLayout attach = (RelativeLayout) relView.findViewById(R.id.attachlayout);
                            attach.setVisibility(View.VISIBLE);
                            ImageView remcard = (ImageView) relView.findViewById(R.id.card);
                            // The card branch passes the size from Util.calculateImageSize for
                            // both dimensions, while the photo branch passes 150 for both.
                            if (reminder.getCreateCard().intValue() == 1) {
                                int bitmapWidth = Util.calculateImageSize(getContext());
                                e_2.b(getContext()).a(reminderPic).a(bitmapWidth, bitmapWidth).a(remcard);
                            } else {
                                e_2.b(getContext()).a(reminderPic).a(150, 150).a().a(remcard);
                            }

                        }
                        // share 0 opens the personal viewer with request code 1, and any other
                        // value opens the shared viewer with code 2; both results come back to
                        // onActivityResult.
                        relView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (reminder.getShare() == 0) {
                                    Intent intent = new Intent(v.getContext(), PersonalReminderView.class);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                                } else {
                                    Intent intent = new Intent(v.getContext(), SharedReminderView.class);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 2, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                                }
                            }
                        });
                        TextView reminderTime = (TextView) relView.findViewById(R.id.reminderTime);

                        // A time takes precedence, and the location line appears only for rows
                        // that have no time but do have an address.
                        if (reminder.getReminderTime() != null && reminder.getReminderTime().length() > 0) {
                            reminderTime.setText(reminder.getReminderTime());
                            LinearLayout timelayout = (LinearLayout) relView.findViewById(R.id.timelayout);
                            timelayout.setVisibility(View.VISIBLE);
                        } else {
                            if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
                                LinearLayout loclayout = (LinearLayout) relView.findViewById(R.id.loclayout);
                                loclayout.setVisibility(View.VISIBLE);
                                TextView locname = (TextView) relView.findViewById(R.id.reminderLoc);
                                locname.setText(reminder.getAddress());
                            }
                        }
                        // Rows go into child 0 of the card, the same container used by addMore and
                        // the date headers, so the order on screen follows the order of calls.
                        final LinearLayout dayRemLayout = (LinearLayout) remindersCardViewLayout.getChildAt(0);

                        dayRemLayout.addView(relView);
                        // canDismiss returns true for every row, so any row can be swiped.
                        relView.setOnTouchListener(new SwipeDismissTouchListener(
                                getContext(),

                                relView,
                                null,
                                new SwipeDismissTouchListener.DismissCallbacks() {
                                    @Override
                                    public boolean canDismiss(Object token) {
                                        return true;
                                    }

                                    @Override
                                    public void onDismiss(View view, Object token) {
                                        // The check below compares the whole flag set against the
                                        // strike-through flag. A row struck at build time for
                                        // status 1 or 2 is therefore deleted on its first swipe.
                                        RelativeLayout rl = (RelativeLayout) view;
                                        AppCompatTextView reminderTxt = (AppCompatTextView) rl.findViewById(R.id.reminder);

                                        // First swipe marks the reminder done, a second swipe deletes it
                                        if (reminderTxt.getPaintFlags() == Paint.STRIKE_THRU_TEXT_FLAG) {
                                            // Deleting needs both the reminder id and the detail
                                            // id as integers. The view is then removed from the
                                            // day container captured when the row was added.
                                            MyClassDBHelper.deleteClassConnectReminder(getContext(), Integer.parseInt(reminder.getReminderId()), Integer.parseInt(reminder.getReminderDetailId()));
                                            dayRemLayout.removeView(view);
                                        } else {
                                            reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                            // Status 1 is one of the two values that render struck
                                            // through the next time rows are built.
                                            MyClassDBHelper.updateReminderStatus(getContext(), reminder.getReminderId(), 1);


                                        }
                                        // After either branch, the instance tagged all is fetched
                                        // and passed to b, then c, followed by c with no argument,
                                        // which is the same sequence onActivityResult uses.
                                        j remFragment = getActivity().getSupportFragmentManager().a("all");
                                        u fragTransaction = getActivity().getSupportFragmentManager().a();
                                        fragTransaction.b(remFragment);
                                        fragTransaction.c(remFragment);
                                        fragTransaction.c();


                                    }
                                }));

                        // The button is added on the sixth row, which is also the last one,
                        // because the loop needs count below six.
                        count += 1;
                        if (count > 5) {
                            addMore(remindersCardViewLayout, reminderOccrType, displayDay, displayMonth);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            // A date that fails to parse ends the loop, and the count reached so far is still
            // returned.
            e.toString();
        }
        return count;
    }

    /**
     * Variant for the today and tomorrow cards. It starts from count 0, so each of these cards
     * gets its own six-row cap, and it does not return the final count.
     */
    private void addReminders(Util.SortedReminders reminderList, int reminderOccrType, int childCount, LinearLayout remindersCardViewLayout, int displayDay, int displayMonth) {

        Iterator it = reminderList.sortedReminders.keySet().iterator();
        int count = 0;
        int j = 0;
        while (it.hasNext()) {
            Object key = it.next();
            count = addReminders((String) reminderList.sortedReminders.get(key), reminderList, reminderOccrType, count, remindersCardViewLayout, j, displayDay, displayMonth);
            j++;

        }
        // Location-only reminders come last and continue the same count.
        addReminders(reminderList.locations, reminderList, reminderOccrType, count, remindersCardViewLayout, j, displayDay, displayMonth);
    }

    /**
     * Sorts the current month's day-keyed reminders into today, tomorrow and the later days; days
     * before today are ignored. Today and tomorrow render at once, while later days are collected
     * and rendered together only if they hold at least one entry.
     */
    private void fillCurrentMonth(int todayMonth) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calendarMap = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(todayMonth));
        TreeMap<Integer, Util.SortedReminders> monthReminders = new TreeMap<>();
        Iterator<Integer> it = calendarMap.keySet().iterator();
        int monthRemCount = 0;
        ArrayList<ClassCalendar.ReminderItem> mRemList = new ArrayList<>();
        while (it.hasNext()) {


            int displayDay = it.next();
            // If today has no key in the map, the today card is never touched and
            // todayReminderList stays null.
            if (displayDay == curDay) {
                ArrayList<ClassCalendar.ReminderItem> reminders = calendarMap.get(curDay);
                todayReminderList = (LinearLayout) rootView.findViewById(R.id.today_card_view);
                if (reminders != null && reminders.size() > 0) {
                    Util.SortedReminders reminderList = Util.getSortedReminderList(reminders);
                    todayReminderList.setVisibility(View.VISIBLE);
                    AppCompatTextView todaylbl = (AppCompatTextView) todayReminderList.findViewById(R.id.todaylbl);
                    todaylbl.setTypeface(tf3);
                    // Type 1, with curDay and curMonth as the displayed date.
                    addReminders(reminderList, 1, reminders.size(), todayReminderList, curDay, curMonth);
                } else {
                    todayReminderList.setVisibility(View.GONE);
                }

            }
            // Tomorrow is matched as curDay plus one within this month's map only.
            if (displayDay == curDay + 1) {
                tommorowReminderList = (LinearLayout) rootView.findViewById(R.id.tomorrow_card_view);
                AppCompatTextView tomolbl = (AppCompatTextView) tommorowReminderList.findViewById(R.id.tomorrowlbl);
                tomolbl.setTypeface(tf3);
                ArrayList<ClassCalendar.ReminderItem> reminders = calendarMap.get(curDay + 1);
                if (reminders != null && reminders.size() > 0) {
                    Util.SortedReminders reminderList = Util.getSortedReminderList(reminders);
                    tommorowReminderList.setVisibility(View.VISIBLE);
                    addReminders(reminderList, 2, reminders.size(), tommorowReminderList, curDay + 1, curMonth);
                } else {
                    tommorowReminderList.setVisibility(View.GONE);
                }

            }

            // monthRemCount sums the raw entry counts, before deduplication and end-date
            // filtering.
            if (displayDay > curDay + 1) {
                ArrayList<ClassCalendar.ReminderItem> reminders = calendarMap.get(displayDay);
                Util.SortedReminders reminderList = Util.getSortedReminderList(reminders);
                monthReminders.put(displayDay, reminderList);

                monthRemCount += reminders.size();
            }

        }
        if (monthRemCount > 0) {
            addCurrentMonthReminders(monthReminders);
        }
    }

    /**
     * Loads one later month and collects days in ascending order until their entries total seven
     * or more. For days holding 3, 3 and 2 entries, nbr is 8 after the third day and later days
     * are left out. A month with no entries adds no card.
     */
    private void fillMonth(int monthNbr) {
        int nbr;
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> calendarMap = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(monthNbr));
        TreeMap<Integer, Util.SortedReminders> monthReminders = new TreeMap<>();
        Iterator<Integer> it = calendarMap.keySet().iterator();
        nbr = 0;
        while (it.hasNext() && nbr < 7) {

            int day = it.next();

            ArrayList<ClassCalendar.ReminderItem> entries = calendarMap.get(day);
            Util.SortedReminders reminderList = Util.getSortedReminderList(entries);
            monthReminders.put(day, reminderList);
            nbr += entries.size();
        }
        if (nbr > 0) {
            // A card is inflated per month and appended to R.id.reminders, so cards stack in the
            // order fillReminders visits the months.
            LinearLayout monthLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.month_row, container, false);
            ((LinearLayout) rootView.findViewById(R.id.reminders)).addView(monthLayout);
            addFutureMonthReminders(monthReminders, monthNbr, monthLayout);
        }
    }

    /**
     * Being an inner, non-static class, its startActivityForResult call resolves to the enclosing
     * fragment, so the result reaches onActivityResult.
     */
    public class RescheduleReminderDialog extends Dialog {
        Bundle bundle;
        View answerView;

        public RescheduleReminderDialog(Context context, Bundle bundle) {
            super(context);

            this.bundle = bundle;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Window win = this.getWindow();
            // Android requires window features to be requested before setContentView adds content.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remreschduledialog);
            Typeface fontAwesome = Typeface.createFromAsset(getContext().getAssets(), "MTF Doodle.ttf");
            final Button ok = (Button) findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK opens ReminderView with the bundle given at construction, using request
                    // code 1, and then closes the dialog.
                    Intent intent = new Intent(v.getContext(), ReminderView.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    dismiss();
                }
            });

            final Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    dismiss();

                }
            });

        }

    }

    /**
     * Month flags live in remindersmonth under the one-based keys 1 to 12, with 1 meaning show.
     * The loop starts at the current month, so earlier months are never shown. With curMonth 4,
     * key 5 maps to month 4 and goes to fillCurrentMonth, while key 6 maps to month 5 and goes to
     * fillMonth.
     */
    private void fillReminders(Bundle savedInstanceState) {

        // tf is loaded in onCreateView before this runs, and these three typefaces join it.
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");
        tf3 = Typeface.createFromAsset(getActivity().getAssets(), "VarelaRound-Regular.ttf");
        tf4 = Typeface.createFromAsset(getActivity().getAssets(), "NotoSansUI-Bold.ttf");
        SharedPreferences reminderMonths = getActivity().getSharedPreferences("remindersmonth", Context.MODE_PRIVATE);
        for (int i = curMonth + 1; i <= 12; i++) {
            if (reminderMonths.getInt(String.valueOf(i), 0) == 1) {
                if (i - 1 == curMonth) {
                    fillCurrentMonth(curMonth);
                } else {
                    fillMonth(i - 1);
                }
            }
        }
    }

    /**
     * Toggles playback: a tap while playing stops the player; otherwise any previous player is
     * released and a new one is prepared and started. A stopped player is kept, so the next tap
     * releases it and starts over. A null path does nothing.
     */
    private void playAudio(String audiofile) {
        if (audiofile != null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(audiofile);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Handler handler = new Handler();
                        Runnable stoprunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                }
                            }
                        };
                        mMediaPlayer.prepare(); // might take long! (for buffering, etc)
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // The outer catch logs any other exception thrown while setting up or starting
                    // the player.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Releasing and nulling the player here makes playAudio build a fresh one when the screen
     * comes back.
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
     * The TypeToken keeps the full generic type, so Gson restores Integer keys and lists of
     * AlarmId.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {
    }.getType();

    /**
     * Reads JSON stored under alarms in todayreminders. With nothing stored the string is null and
     * Gson returns null, which both callers check.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context) {
        Map<Integer, ArrayList<AlarmId>> outputMap = null;
        SharedPreferences pSharedPref = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonString = pSharedPref.getString("alarms", null);
        outputMap = gson.fromJson(jsonString, MAP_TYPE);
        return outputMap;
    }

    /**
     * Runs for results from the viewers, builders and dialog. It records that first use is over,
     * takes updateType from the result extras when an intent came back and otherwise keeps the
     * previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SharedPreferences firstusePref = getActivity().getSharedPreferences("firstuse", Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = firstusePref.edit();
        ed.putBoolean("first", false);
        // commit writes synchronously, so the flag is stored before the steps below run.
        ed.commit();

        if (intent != null) {
            updateType = intent.getExtras().getInt("updateType");
        }
        j remFragment = getActivity().getSupportFragmentManager().a("all");
        u fragTransaction = getActivity().getSupportFragmentManager().a();
        Bundle args = new Bundle();
        args.putInt("updateType", updateType);
        // updateType is passed as the argument that onCreateView reads, then the instance tagged
        // all goes through b, c and c.
        remFragment.setArguments(args);
        fragTransaction.b(remFragment);
        fragTransaction.c(remFragment);
        fragTransaction.c();
    }

    /**
     * Requires arguments that hold updateType, and must set container and tf before fillReminders
     * builds any rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.reminders, container, false);

        // Kept because addReminders, addMore and fillMonth inflate their views with this parent.
        this.container = container;
        updateType = getArguments().getInt("updateType");
        if (updateType == 1) {
            // updateType 1 shows a long snackbar with yellow text on dark gray.
            Snackbar snackbar = Snackbar.a((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), "Reminder added to Calendar", Snackbar.LENGTH_LONG);

            snackbar.e(Color.RED);
            View snackView = snackbar.a();
            snackView.setBackgroundColor(Color.DKGRAY);
            TextView tv = (TextView) snackView.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.YELLOW);
            snackbar.b();

        }
        // This must come before fillReminders because the text of every row uses tf.
        tf = Typeface.createFromAsset(getActivity().getAssets(), "NotoSans-Regular.ttf");
        fillReminders(savedInstanceState);
        FloatingActionButton personalReminder = (FloatingActionButton) rootView.findViewById(R.id.personal);
        personalReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 for personal and 2 for shared match the codes used by the row
                // click handlers.
                Intent intent = new Intent(v.getContext(), CalendarReminderBuilder.class);
                startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });
        FloatingActionButton sharedReminder = (FloatingActionButton) rootView.findViewById(R.id.shared);
        sharedReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SharedReminderBuilder.class);
                intent.putExtra("mode", 1);

                startActivityForResult(intent, 2, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });

        return rootView;
    }

}
