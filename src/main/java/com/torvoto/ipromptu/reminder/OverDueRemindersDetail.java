/*
 * Shows one month's overdue reminders as a swipeable list. onCreateView reads displayType and
 * displayMonth from the arguments, and when displayType is 4 it goes through fillReminders to
 * fillMonth. fillMonth loads that month's reminders per day from MyClassDBHelper and keeps the
 * overdue ones through Util.getOverdueReminders. addFutureMonthReminders, addMonthReminders and
 * addReminders then turn the comma-separated reminder keys into ReminderItem objects in
 * remindersList, which a ReminderAdapter shows in the RecyclerView. Swiping an item, or returning
 * from a child activity, changes the stored reminders or arguments and rebuilds the object looked
 * up with the "overdue" key, so the list is filled again from the database.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ae;
import android.support.v7.widget.as;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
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

public class OverDueRemindersDetail extends j implements as.b,RecyclerItemTouchHelperListener {
    as reminderPopUp;
    as shareReminderPopUp;
    Typeface tf;
    Typeface tf1;
    MediaPlayer mMediaPlayer;
    View rootView;
    int displayType;
    int displayMonth;
    ViewGroup container;
    int updateType=0;
    private RecyclerView mRecyclerView;
    private RecyclerView.h mLayoutManager;
    private ReminderAdapter mAdapter;
    /**
     * The same list object is handed to each ReminderAdapter built in addMonthReminders, so an
     * adapter position taken in onSwiped indexes this list directly.
     */
    ArrayList remindersList;
    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson in loadMap
     * builds ArrayList<AlarmId> values keyed by Integer instead of untyped maps.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {
    }.getType();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.complete) {

        }
        if (item.getItemId() == R.id.view) {
        }
         if (item.getItemId() == R.id.edit) {
        }
         if (item.getItemId() == R.id.sharecomplete) {
        }
         if (item.getItemId() == R.id.shareedit) {
        }
         if (item.getItemId() == R.id.shareleave) {
        }
         if (item.getItemId() == R.id.shareview) {
        }
        return true;
    }


    /**
     * Returns the view's bounds in screen coordinates, or null when the view is null or the
     * location lookup throws. For example, a 100x50 view at screen position (10,20) gives left 10,
     * top 20, right 110, bottom 70.
     */
    public static Rect locateView(View v) {
        Rect loc = null;
        int[] location = new int[2];
        if (v == null) return loc;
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
        return loc;
    }

    /**
     * Reads the JSON stored under "alarms" in the "todayreminders" preferences. When that key is
     * absent the string is null, and Gson returns null for null input, so callers must handle a
     * null map.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context){
        SharedPreferences pSharedPref = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        String jsonString = pSharedPref.getString("alarms", null);
        return (Map<Integer, ArrayList<AlarmId>>) new Gson().fromJson(jsonString, MAP_TYPE);
    }
    /**
     * These are set once when the instance is built. Field initialisers run top to bottom, so
     * curDay and curMonth read this calendar. curMonth is zero-based, as Calendar.MONTH is.
     */
    Calendar todaycalendar = new GregorianCalendar();
    int curDay = todaycalendar.get(Calendar.DATE);
    int curMonth = todaycalendar.get(Calendar.MONTH);
    /**
     * The month argument is a zero-based index into Util.monthName. Each day's reminders are
     * sorted with Util.getSortedReminderList, and their counts are summed across the days.
     */
    private void fillMonthNav(int month) {

        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> monthReminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> monthFutureReminders = new TreeMap();
        int noMonthReminders=0;
        for(Integer date : monthReminders.keySet() ){
            ArrayList<ClassCalendar.ReminderItem> daysRemider = monthReminders.get(date.intValue());
            Util.SortedReminders  sortedReminders = Util.getSortedReminderList(daysRemider);
            monthFutureReminders.put(date.intValue(),sortedReminders);
            noMonthReminders = noMonthReminders + daysRemider.size();
        }

    }
    /**
     * Handles the current month, counting only days at least two after today. For example, with
     * curDay 10 the keys 1 to 11 are skipped and days 12 onward are sorted and counted.
     */
    private void fillCurrentMonthNav(int month) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> monthReminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> monthFutureReminders = new TreeMap();
        int noMonthReminders=0;
        ArrayList<ClassCalendar.ReminderItem> daysRemider = new ArrayList();
        for(Integer date : monthReminders.keySet() ){
            if(date == curDay) {
                daysRemider = monthReminders.get(curDay);
            }
            if(date == curDay+1) {
                daysRemider = monthReminders.get(curDay+1);
            }
            // only days after tomorrow are collected
            if((date <= curDay) ||(date == curDay+1 )){
                continue;
            }
            daysRemider = monthReminders.get(date.intValue());
            Util.SortedReminders  sortedReminders = Util.getSortedReminderList(daysRemider);
            monthFutureReminders.put(date.intValue(),sortedReminders);
            noMonthReminders = noMonthReminders + daysRemider.size();
        }
        }

    /**
     * Fill Current Month overdue reminders
     *
     * @param month month to show
     */

    private void fillMonth(int month) {

        // Each day's list is reduced to its overdue part, and the noOverDueRemidners counts are
        // summed. That sum decides whether the month is added at all.
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> monthReminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> monthFutureReminders = new TreeMap();
        int noMonthReminders=0;
        for(Integer date : monthReminders.keySet() ){
            ArrayList<ClassCalendar.ReminderItem> daysRemider = monthReminders.get(date.intValue());
            Util.SortedReminders overDueReminders = Util.getOverdueReminders(daysRemider);
            monthFutureReminders.put(date.intValue(),overDueReminders);
            noMonthReminders = noMonthReminders + overDueReminders.noOverDueRemidners;
        }
        // only show the month when it has overdue reminders
        if(noMonthReminders >0) {
            // The layout is inflated with container only for its layout parameters, since
            // attachToRoot is false. It is passed down so its month title view can be set.
            LinearLayout firstMonthReminders = (LinearLayout) getLayoutInflater().inflate(R.layout.month_row_detail, container, false);
            addFutureMonthReminders(monthFutureReminders, month, (LinearLayout)firstMonthReminders);
        }



    }
    /**
     * Collects the reminders of the month into the list shown by the adapter
     */
    private void addFutureMonthReminders(TreeMap<Integer,Util.SortedReminders> monthFutureReminders, int month,LinearLayout firstMonthReminders){
        int monthReminders = 0;
        Iterator it = monthFutureReminders.keySet().iterator();
         // A new list replaces remindersList on each call, so reminders from an earlier fill do
         // not carry over. Every date below appends to this one list.
         remindersList = new ArrayList();

        while (it.hasNext()) {
            int date = (int) it.next();
            Util.SortedReminders sortedReminders = monthFutureReminders.get(date);
            AppCompatTextView dayText = (AppCompatTextView )firstMonthReminders.findViewById(R.id.curmonthttitle);
            dayText.setText(Util.monthName.get(month));

            // The literal 4 arrives in addReminders as its displayType parameter, which turns on
            // the day-title branch there. monthReminders is threaded through as the repeat count.
            monthReminders = addMonthReminders(remindersList,sortedReminders,firstMonthReminders,4,monthReminders,date,month);
        }

    }
    /**
     * The reminder-key strings of one day are walked in the key order of
     * sortedReminders.sortedReminders, then the locations string last. Each string is added to the
     * list through addReminders.
     */
    private int addMonthReminders(ArrayList list,Util.SortedReminders sortedReminders,LinearLayout firstDailyReminders,int noMonthReminders,int repeatinstancecount,int day,int month){
         int titleShown=0;
        Iterator it = sortedReminders.sortedReminders.keySet().iterator();
        while (it.hasNext()) {
            String reminderinx = (String)it.next();
            String allReminders = (String)sortedReminders.sortedReminders.get(reminderinx);
            repeatinstancecount = addReminders(list, allReminders, sortedReminders, noMonthReminders, repeatinstancecount, firstDailyReminders,titleShown,day,month);
            // titleShown is 0 only for the first key string, so only that call can put the "Month
            // day" title on a reminder.
            titleShown++;
        }
        // By this point titleShown equals the number of key strings. Reminders reached only
        // through locations therefore get a title only when the day had no key strings at all.
        String allReminders = (String)sortedReminders.locations;
        addReminders(list, allReminders, sortedReminders, noMonthReminders, repeatinstancecount, firstDailyReminders,titleShown,day,month);
        // A new adapter is built and set for every date. Because each one gets the same list, the
        // adapter set last shows the items of all the dates.
        mAdapter = new ReminderAdapter(list,getContext(),getActivity().getSupportFragmentManager(),OverDueRemindersDetail.this,displayType ,displayMonth );
        mRecyclerView.setAdapter(mAdapter);

        return repeatinstancecount;
    }
    private int addReminders(ArrayList list, String allReminders,Util.SortedReminders sortedReminders,
                        int displayType, int repeatinstancecount, LinearLayout firstDailyReminders, int titleShown, int day,int month){
        // The tokens are reminder keys into sortedReminders.reminders. A key repeated in the
        // string is added only once, because the HashMap below records the keys already seen.
        StringTokenizer allrems = new StringTokenizer(allReminders, ",");
        Calendar todayCalendar = new GregorianCalendar();
        int year = todayCalendar.get(Calendar.YEAR);
        int yearMonth = todayCalendar.get(Calendar.MONTH);
        int date = todayCalendar.get(Calendar.DATE);
        HashMap remindershasVal = new HashMap();
        Date today=null;
        Date reminderenddate=null;
        SimpleDateFormat flagDate = new SimpleDateFormat("yyyy-MM-dd");
        try{
            // Calendar.MONTH is zero-based, so 1 is added before parsing. Single-digit months and
            // days such as "-3-5" still parse with the default lenient SimpleDateFormat, giving
            // today at midnight.
            today = (Date) flagDate.parse(year+"-"+ (yearMonth + 1) + "-" + date);
            while (allrems.hasMoreTokens()) {
                String reminderKey = allrems.nextToken();
                Object hasVal = remindershasVal.get(reminderKey);
                if(hasVal != null){
                    continue;
                }else{
                    remindershasVal.put(reminderKey,1);
                }
                ClassCalendar.ReminderItem item = (ClassCalendar.ReminderItem)sortedReminders.reminders.get(reminderKey);
                // A null or empty end year means there is no end date. Otherwise the end date is
                // built from the end year, month and date fields in the same year-month-day form.
                if(item.getReminderEndYear()!=null) {
                    if(item.getReminderEndYear()!=null && item.getReminderEndYear().length() == 0) {
                        reminderenddate = null;
                    }else {
                        reminderenddate = (Date) flagDate.parse(item.getReminderEndYear() + "-" + item.getReminderEndMonth() + "-" + item.getReminderEndDate());
                    }
                }else{
                    reminderenddate = null;
                }
                boolean dismiss = getArguments().getBoolean("dismissremindermenu");
                // An item is kept when it has no end date or its end date is strictly before
                // today. An end date equal to today gives compareTo 0, so that item is left out.
                if((reminderenddate == null) || ((reminderenddate != null) && (reminderenddate.compareTo(today)) < 0)) {

                    if ((displayType == 3) || (displayType == 4)) {
                        // Only the first item added in a call made with titleShown 0 gets the
                        // title, month and date. For displayMonth 2 and day 15 the title is
                        // Util.monthName.get(2) followed by " 15".
                        if (titleShown == 0) {
                            item.setTitle(Util.monthName.get(month) + " " + day);
                            item.setMonth(month);
                            item.setDate(day);
                            titleShown++;
                        }
                    }
                    list.add(item);
                }

            }

        }
        catch (ParseException e) {
            // A malformed date string ends the loop for the rest of the tokens, but the items
            // already appended stay in the list.
            Log.d("Date exp",e.toString());
        }

        // The count is returned as it was received.
        return repeatinstancecount;
    }
    /**
     * Fills the reminders of the remaining months enabled in the "remindersmonth" preferences
     */

    private void fillRemindersNav() {
        // The preference keys are one-based month numbers from "1" to "12", and a stored value of
        // 1 enables that month. With curMonth 4, inx runs from 5 to 12. inx 5 maps to index 4, the
        // current month, so it goes to fillCurrentMonthNav, and inx 6 to 12 go to fillMonthNav
        // with indexes 5 to 11.
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");
        SharedPreferences prefs = getActivity().getSharedPreferences("remindersmonth", Context.MODE_PRIVATE);
        for(int inx=curMonth+1; inx <= 12; inx++){
            int restore = prefs.getInt(String.valueOf(inx), 0);
            if(restore == 1) {
                 if((inx-1) == curMonth){
                     fillCurrentMonthNav(curMonth);
                     continue;
                 }
                fillMonthNav(inx-1);
            }
        }

    }

    /**
     * Fills the overdue reminders of the displayed month
     *
     * @param bundle saved instance state
     */

    private void fillReminders(Bundle bundle) {

        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");
        // Only displayType 4 fills anything. The default of 100 used when the argument is missing
        // leaves the list empty.
        if(displayType ==4 ) {
            fillMonth(displayMonth);
        }


    }

    /**
     * Works as a toggle. If a player is already playing, this call stops it and nothing starts.
     * Otherwise the old player is released and a new one is prepared synchronously and started on
     * the music stream.
     */
    private void playAudio(String audiofile) {
        if (audiofile != null) {
            if ((mMediaPlayer != null) && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {

                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(audiofile);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                }
                            }
                        };
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // This outer catch handles the non-IO exceptions that setDataSource, prepare
                    // or start can throw, so a bad file does not end the call with an exception.
                    e.printStackTrace();
                }

            }
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no data comes back, updateType keeps its previous value. The returned value is put
        // into the new arguments so onCreateView can show the snackbar when it is 1.
        if (data != null) {
            Bundle extras = data.getExtras();
            updateType = extras.getInt("updateType");
        }
        // The object is looked up by the "overdue" key, given fresh arguments with the current
        // month and type, and then rebuilt through a transaction so the list is filled again.
        j fragment = getActivity().getSupportFragmentManager().a("overdue");
        Bundle bundle = new Bundle();
        bundle.putInt("displayType", displayType);
        bundle.putInt("displayMonth", displayMonth);
        bundle.putInt("updateType", updateType);
        fragment.setArguments(bundle);
        u ft = getActivity().getSupportFragmentManager().a();

        // detach and attach to reload the fragment
        ft.b(fragment);
        ft.c(fragment);
        ft.c();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.remindersmore, container, false);
        this.container = container;

        // Both values fall back to 100 when the argument is missing, which matches no display type
        // handled in fillReminders.
        displayType = getArguments().getInt("displayType",100);
        displayMonth = getArguments().getInt("displayMonth",100);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reminders);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new ae());
        // This fragment is passed in as the RecyclerItemTouchHelperListener, and onSwiped is its
        // implementation of that listener.
        ReminderItemTouchListner itemTouchHelperCallback = new ReminderItemTouchListner(0, 12 , OverDueRemindersDetail.this);
         new android.support.v7.widget.a.a_2(itemTouchHelperCallback).a(mRecyclerView);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        updateType = getArguments().getInt("updateType", 0);
        if(updateType == 1){
            // Shown only when the arguments carry updateType 1, which onActivityResult sets from
            // the child activity's extras.
            Snackbar snackbar = Snackbar.a( (CoordinatorLayout)rootView.findViewById(R.id.coordinatorLayout), "Reminder added to Calendar" , Snackbar.LENGTH_LONG);
            snackbar.e(Color.RED);
            View view = snackbar.a();
            view.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.b();

        }
        tf = Typeface.createFromAsset(getActivity().getAssets(), "Lato-Regular.ttf");
        fillReminders(savedInstanceState);

        FloatingActionMenu menu = (FloatingActionMenu) rootView.findViewById(R.id.group_menu);
        // The floating action menu from the shared layout is hidden in this view.
        menu.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing the player and setting it to null makes the next playAudio call create a fresh
        // player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSwiped(RecyclerView.w viewHolder, int direction, int position) {
        if(viewHolder instanceof ReminderAdapter.ViewHolder){
            // The item and its position are read before any removal, so the same position can be
            // used to put the item back.
            ClassCalendar.ReminderItem reminderItem = (ClassCalendar.ReminderItem)remindersList.get(viewHolder.getAdapterPosition());
            int adapterPosition = viewHolder.getAdapterPosition();
            // Paint.STRIKE_THRU_TEXT_FLAG is 16, and the comparison is exact. A struck-through
            // item is deleted from the database by its numeric reminder and detail ids.
            if(((ReminderAdapter.ViewHolder) viewHolder).reminderTxt.getPaintFlags() == 16){
                MyClassDBHelper.deleteClassConnectReminder(getContext(),Integer.parseInt(reminderItem.getReminderId()),Integer.parseInt( reminderItem.getReminderDetailId()));
                mAdapter.removeItem(viewHolder.getAdapterPosition());
            }else{
                // Any other item gets status 1, is removed and put back at the same position, and
                // is then struck through. The next swipe on it will delete it.
                MyClassDBHelper.updateReminderStatus(getContext(),reminderItem.getReminderId(),1);
                mAdapter.removeItem(viewHolder.getAdapterPosition());
                mAdapter.restoreItem(reminderItem, adapterPosition);
                ((ReminderAdapter.ViewHolder) viewHolder).reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }


            // The object looked up with the "overdue" key is rebuilt so the list matches the
            // database after the change.
            j fragment = getActivity().getSupportFragmentManager().a("overdue");
            u ft = getActivity().getSupportFragmentManager().a();
            ft.b(fragment);
            ft.c(fragment);
            ft.c();
        }
    }


    public void showPersonalReminderPopup(View v) {

        // A new instance is built from the context and the given view on every call, replacing the
        // reference held before. The menu choices it offers are dispatched to onMenuItemClick.
        reminderPopUp = new as(getContext(), v);
        //Inflating the Popup using xml file
        reminderPopUp.b().inflate(R.menu.remmenu, reminderPopUp.a());
        reminderPopUp.a(this);
        reminderPopUp.c();
    }
    public void showSharedReminderPopup(View v) {

        shareReminderPopUp = new as(getContext(), v);
        //Inflating the Popup using xml file
        shareReminderPopUp.b().inflate(R.menu.sharedremmenu, shareReminderPopUp.a());
        shareReminderPopUp.a(this);
        shareReminderPopUp.c();
    }

    /**
     * This is an inner class rather than a static one, so its click handler can call the enclosing
     * class's startActivityForResult and getActivity.
     */
    public class RescheduleReminderDialog extends Dialog {
        View answerView;
        Bundle bundle;
        public RescheduleReminderDialog(Context context,Bundle bundle) {
            super(context);
            this.bundle = bundle;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remreschduledialog);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"MTF Doodle.ttf");
            Button ok = (Button)findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PersonalReminderView is started with request code 1 and the dialog's bundle,
                    // using a scene-transition animation. Its result comes back to
                    // onActivityResult, which sets updateType and rebuilds the list.
                    Intent intent = new Intent(view.getContext(),PersonalReminderView.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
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
}
