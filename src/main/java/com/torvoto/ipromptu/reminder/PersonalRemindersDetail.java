/*
 * Shows the user's personal reminders in a swipeable list for one period chosen by the displayType
 * argument: 1 is today, 2 is tomorrow, 3 is the rest of the current month after tomorrow, and 4 is
 * the month in displayMonth. Each fill path loads a day-keyed map for a month from MyClassDBHelper
 * and sorts each day with Util.getSortedReminderList. It then hands the result to addReminders,
 * which turns comma-separated id strings into ReminderItem objects, drops reminders that ended
 * before the day shown, and installs a new ReminderAdapter on mRecyclerView. The remindersList
 * field is the same list the adapter shows, so onSwiped can index it by adapter position. A swipe
 * either marks a reminder done or deletes one that is already struck through, then stores
 * updateType 3 in new arguments; onResume turns that into a one-time snackbar and refills the
 * list.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ae;
import android.support.v7.widget.as;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class PersonalRemindersDetail extends j implements RecyclerItemTouchHelperListener {
    LinearLayout todayReminderList =null;
    LinearLayout tommorowReminderList=null;
    LinearLayout currentMonthRemList = null;

    private RecyclerView mRecyclerView;
    private RecyclerView.h mLayoutManager;
    /**
     * List backing the current adapter; each fill path replaces it, and onSwiped reads items from
     * it by adapter position.
     */
    ArrayList<ClassCalendar.ReminderItem> remindersList;
    /**
     * curDay is the day of the month and curMonth the 0-based month, both refreshed in onResume.
     * displayType and displayMonth come from the arguments, and each defaults to 100 when absent.
     */
    int curDay,curMonth,displayType,displayMonth;
    Calendar todaycalendar;
    int updateType = 0;
    private ReminderAdapter mAdapter;
    MediaPlayer mMediaPlayer;
    /**
     * TypeToken keeps the generic key and value types, so Gson can rebuild the nested map in
     * loadMap instead of a raw map.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();
    as audioPopup;
    View rootView;
    Typeface tf;
    ViewGroup container;
    Typeface tf1;
    /**
     * Returns the on-screen bounds of v, or null when v is null or getLocationOnScreen throws a
     * NullPointerException. For example, a 100x50 view at screen point (10,20) gives left 10, top
     * 20, right 110 and bottom 70.
     */
    public static Rect locateView(View v) {
        Rect loc = null;
        int[] location = new int[2];
        try {
            if (v == null) {
                return loc;
            }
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
     * Sets the day and month so that a fill run in onCreateView, which comes before onResume,
     * already has values.
     */
    public PersonalRemindersDetail(){
        todaycalendar = new GregorianCalendar();
        curDay = todaycalendar.get(Calendar.DAY_OF_MONTH);
        curMonth = todaycalendar.get(Calendar.MONTH);
    }

    /**
     * Loads every day of the given 0-based month and counts the reminders across all days. The
     * list is rebuilt only when that count is above zero, so an empty month leaves the previous
     * adapter on screen.
     */
    private  void fillMonth(int month){
        // Util.monthName maps the 0-based month to the name the database query is keyed by.
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> map = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        int mapCount = 0;
        TreeMap<Integer,Util.SortedReminders> sortedRemindersList = new TreeMap<Integer,Util.SortedReminders>();
        ArrayList<ClassCalendar.ReminderItem> reminderList = null;
        Util.SortedReminders sortedReminders = null;
        for (Integer aDateInt : map.keySet()){
            reminderList = map.get(aDateInt);
            sortedReminders = Util.getSortedReminderList(reminderList);
            sortedRemindersList.put(aDateInt,sortedReminders );
            mapCount = mapCount + reminderList.size();
        }
        if ( mapCount > 0){
            addFutureMonthReminders(sortedRemindersList, month,null);
        }
    }

    /**
     * Keeps only days after tomorrow (curDay+1), because today and tomorrow have their own
     * display types. Keys are days of the month.
     */
    private void fillCurrentMonth(int month){
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> map = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        Iterator<Integer> it = map.keySet().iterator();
        int mapCount = 0;
        TreeMap<Integer,Util.SortedReminders> sortedRemindersList = new TreeMap<Integer,Util.SortedReminders>();
        ArrayList<ClassCalendar.ReminderItem> reminderList = null;
        Util.SortedReminders sortedReminders =null;
        while(it.hasNext()){
            int aDateInt = it.next();
            // Today and tomorrow have their own display types, so only keys past curDay+1 are
            // kept; on the 10th, keys 10 and 11 are skipped and 12 onward are kept.
            if (aDateInt > curDay + 1 ){
                reminderList = map.get(aDateInt);
                sortedReminders = Util.getSortedReminderList(reminderList);
                sortedRemindersList.put(aDateInt,sortedReminders );
                mapCount = mapCount + reminderList.size();
            }
        }
        // Called even when no day passes the filter; the map is then empty and only remindersList
        // is reset.
        addCurrentMonthReminders(sortedRemindersList);
    }

    private  void fillMonthNav(int month){
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> map = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        int mapCount = 0;
        TreeMap<Integer,Util.SortedReminders> sortedRemindersList = new TreeMap<Integer,Util.SortedReminders>();
        ArrayList<ClassCalendar.ReminderItem> reminderList = null;
        Util.SortedReminders sortedReminders = null;
        for (Integer aDateInt : map.keySet()){
            reminderList = map.get(aDateInt);
            sortedReminders = Util.getSortedReminderList(reminderList);
            sortedRemindersList.put(aDateInt,sortedReminders );
            mapCount = mapCount + reminderList.size();
         }
    }

    private void fillCurrentMonthNav(int month){
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> map = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        Iterator<Integer> it = map.keySet().iterator();
        int mapCount = 0;
        TreeMap<Integer,Util.SortedReminders> sortedRemindersList = new TreeMap<Integer,Util.SortedReminders>();
        ArrayList<ClassCalendar.ReminderItem> reminderList = null;
        Util.SortedReminders sortedReminders =null;
        while(it.hasNext()){
            int aDateInt = it.next();
            if ( aDateInt == curDay) reminderList = map.get(curDay);
            if ( aDateInt == curDay+1) reminderList = map.get(curDay+1);
            if (aDateInt > curDay && aDateInt!= (curDay+1) ) {
                reminderList = map.get(aDateInt);
                sortedReminders = Util.getSortedReminderList(reminderList);
                sortedRemindersList.put(aDateInt,sortedReminders );
                mapCount = mapCount + reminderList.size();
            }
        }
    }

    /**
     * Only the key equal to curDay is used, and remindersList is replaced only when that day has
     * at least one reminder.
     */
    private void fillToday(int month){
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> map = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(month));
        TreeMap<Integer,Util.SortedReminders> sortedRemindersList = new TreeMap<Integer,Util.SortedReminders>();
        Iterator<Integer> it = map.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> reminderList = null;
        Util.SortedReminders sortedReminders = null;
        while(it.hasNext()){
            int aDateInt = it.next();
            if ( aDateInt == curDay){
                reminderList = map.get(curDay);
                if  (reminderList!= null &&reminderList.size() > 0 ) {
                    sortedReminders = Util.getSortedReminderList(reminderList);
                    remindersList = new ArrayList<ClassCalendar.ReminderItem>();
                    addReminders(remindersList, sortedReminders, 1, reminderList.size(), todayReminderList, curDay, curMonth);
                }
            }
        }
    }
    private void fillTomorrow(int month){
        // The clone keeps todaycalendar unchanged. Adding one day rolls over month and year, so on
        // January 31 tomDay is 1 and tomMonth is 1, and the map below is loaded for tomorrow's
        // month.
        Calendar tomorrow = (Calendar) todaycalendar.clone();
        tomorrow.add(Calendar.DATE, 1);
        int tomDay = tomorrow.get(Calendar.DATE);
        int tomMonth = tomorrow.get(Calendar.MONTH);
        TreeMap<Integer,ArrayList<ClassCalendar.ReminderItem>> map = MyClassDBHelper.getRemindersMonthCalendarPersonal(getContext(),Util.monthName.get(tomMonth));
        TreeMap<Integer,Util.SortedReminders> sortedRemindersList = new TreeMap<Integer,Util.SortedReminders>();
        Iterator<Integer> it = map.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> reminderList = null;
        Util.SortedReminders sortedReminders = null;
        while(it.hasNext()){
            int aDateInt = it.next();
            if ( aDateInt == tomDay) {
                reminderList = map.get(tomDay);
                if  (reminderList!= null && reminderList.size() > 0 ) {
                    remindersList = new ArrayList<ClassCalendar.ReminderItem>();
                    sortedReminders = Util.getSortedReminderList(reminderList);
                    addReminders(remindersList, sortedReminders, 2, reminderList.size(), tommorowReminderList, tomDay, tomMonth);
                }
            }
        }
    }

    /**
     * Any displayType other than 1 to 4, such as the default 100, fills nothing. The typeface is
     * loaded on each call because both onCreateView and onResume run this.
     */
    private void fillReminders(){
        tf1  = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");
        if ( displayType == 1){
            fillToday(curMonth);
        }
        else if ( displayType == 2)
            fillTomorrow(curMonth);
        else if ( displayType == 3){
            fillCurrentMonth(curMonth);
        }
        if ( displayType == 4){
            fillMonth(displayMonth);
        }
    }

    private void fillRemindersNav(){
        tf1 = Typeface.createFromAsset(getActivity().getAssets(),"robotoregular.ttf");
        // Preference keys are 1-based month numbers, and the value 1 marks a month to fill.
        final SharedPreferences  prefs = getActivity().getSharedPreferences("remindersmonth", 0);
        // The loop starts at curMonth+1, which is the current month in 1-based form. When curMonth
        // is 3 (April), monthIdx runs from 4 to 12, and monthIdx 4 maps back to month 3, which
        // equals curMonth and takes the current-month path.
        for (  int monthIdx = (curMonth+1); monthIdx<= 12; monthIdx++ ){
            if ( prefs.getInt(String.valueOf(monthIdx),0) ==1){
                if ( (monthIdx-1) == curMonth)
                    fillCurrentMonthNav(curMonth);
                else{
                    fillMonthNav(monthIdx-1);
                }
            }
        }
    }

    /**
     * Expands one comma-separated id string into reminders appended to remindrList and returns idx
     * unchanged. An item is kept when its end year is null or empty, or when its end date is on or
     * after the day being shown. For display types 3 and 4, the first item kept in a call with
     * keyIdx 0 gets a "Month day" title plus its month and date set, which makes it the header for
     * that day.
     */
    private int addReminders(ArrayList remindrList,String perTimeReminderList,Util.SortedReminders map,int displayType,int idx  ,LinearLayout monthRemindersListLyt,int keyIdx,int dateInt ,int monthInt) {

        StringTokenizer st = new StringTokenizer(perTimeReminderList, ",");
        ClassCalendar.ReminderItem remItem = null;
        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int aDate = calendar.get(Calendar.DATE);
        Map remIds = new HashMap();
        SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date curDate = dateformatter.parse(""+year + "-" + month + "-" +aDate);
            Date reminderEndDate = null;
            while (st.hasMoreTokens() ) {
                String remId = st.nextToken();
                // remIds skips an id that repeats within this one string, so a reminder is added
                // once per call. The same id can still be added again from another time slot or
                // from the locations string.
                if ( remIds.get(remId) == null ){
                    remIds.put(remId, 1);
                    // Assumes every id in the string has an entry in map.reminders; a missing id
                    // yields null and the getter call below throws.
                    remItem = (ClassCalendar.ReminderItem) map.reminders.get(remId);
                    if ( (remItem.getReminderEndYear() == null )||  (remItem.getReminderEndYear() != null && remItem.getReminderEndYear().length() == 0)) {
                            reminderEndDate = null;
                        }
                    else{
                            reminderEndDate = dateformatter.parse(""+remItem.getReminderEndYear()+"-"+(remItem.getReminderEndMonth())+"-"+remItem.getReminderEndDate());
                        }
                    // monthInt is 0-based, so 1 is added to match the MM field; the year is always
                    // the current year.
                    Date reminderDate =  dateformatter.parse(""+year+"-"+(monthInt+1)+"-"+dateInt);

                    if ( reminderEndDate == null || (reminderEndDate != null && (reminderEndDate.compareTo(reminderDate)>=0)) ) {
                        if (displayType == 3 || displayType == 4) {
                            // keyIdx is a local copy, so incrementing it limits the header to the
                            // first kept item in this call. The caller passes 0 only for a day's
                            // first time slot, so each day gets one header there.
                            if (keyIdx == 0) {
                                remItem.setTitle("" + Util.monthName.get(monthInt) + " " + dateInt);
                                remItem.setMonth(monthInt);
                                remItem.setDate(dateInt);
                                keyIdx++;
                            }
                        }
                      remindrList.add(remItem);
                    }
                }
            }
        } catch (ParseException e) {
            Log.d("Date exp",e.toString());
        }
        return idx;
    }

    /**
     * Appends one day's reminders: time slots first, in the key order of map.sortedReminders, then
     * the locations string last with keyIdx equal to the number of time slots. As a result,
     * location items get the day header only when the day has no time slots.
     */
    private int addMonthReminders(ArrayList list,Util.SortedReminders map,LinearLayout monthRemindersListLyt, int displayType, int idx, int dateInt , int monthInt){
        int keyIdx = 0;
        for (String key : map.sortedReminders.keySet()) {
            addReminders(list,map.sortedReminders.get(key),map,displayType,idx, monthRemindersListLyt,keyIdx,dateInt,monthInt);
            keyIdx++;
        }
        addReminders(list,map.locations,map,displayType,idx, monthRemindersListLyt,keyIdx,dateInt,monthInt);
        // A new adapter over the whole accumulated list is set after every day. Once the last day
        // is added, the screen shows all days.
        mAdapter = new ReminderAdapter(list,getContext(),getActivity().getSupportFragmentManager(),this,displayType,displayMonth);
        mRecyclerView.setAdapter(mAdapter);
        return idx;
    }

    /**
     * Same steps as addMonthReminders for today and tomorrow, with idx fixed at 0 and no return
     * value.
     */
    private void addReminders(ArrayList list,Util.SortedReminders map, int displayType,int idx ,LinearLayout monthRemindersListLyt,int dateInt ,int monthInt){
        int keyIdx = 0;
        for (String key : map.sortedReminders.keySet()) {
            addReminders(list,map.sortedReminders.get(key),map,displayType,0, monthRemindersListLyt,keyIdx,dateInt,monthInt);
            keyIdx++;
        }
        addReminders(list,map.locations,map,displayType,0, monthRemindersListLyt,keyIdx,dateInt,monthInt);
        mAdapter = new ReminderAdapter(list,getContext(),getActivity().getSupportFragmentManager(),this,displayType,displayMonth);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Rebuilds remindersList from scratch and appends each remaining day of the current month in
     * ascending day order, as the TreeMap gives them.
     */
    private void addCurrentMonthReminders(TreeMap<Integer,Util.SortedReminders> sortedRemindersList) {
        int keyIdx = 0;
        Iterator<Integer> it = sortedRemindersList.keySet().iterator();
        int monthDays = Util.monthDays.get(curMonth);
        int sevenDays = (curDay + 2);
        String remDateTitle = Util.monthName.get(curMonth) +" "+sevenDays+" - "+monthDays;
        remindersList = new ArrayList<ClassCalendar.ReminderItem>();
        while(it.hasNext()){
            int dateInt = it.next();
            Util.SortedReminders sortedReminders = (Util.SortedReminders) sortedRemindersList.get(dateInt);
            keyIdx = addMonthReminders(remindersList, sortedReminders, currentMonthRemList, 3,keyIdx,dateInt,curMonth);
        }
    }

    /**
     * Same as addCurrentMonthReminders for another month, using display type 4 and the given
     * 0-based month for the titles.
     */
    private void addFutureMonthReminders(TreeMap<Integer,Util.SortedReminders> sortedRemindersList,int month,LinearLayout monthRemindersListLyt){
        int idx = 0;
        Iterator<Integer> it = sortedRemindersList.keySet().iterator();
        remindersList = new ArrayList<ClassCalendar.ReminderItem>();
        while(it.hasNext()){
            int dateInt = it.next();
            Util.SortedReminders sortedReminders = sortedRemindersList.get(dateInt);
            idx = addMonthReminders(remindersList, sortedReminders, monthRemindersListLyt,4,idx,dateInt,month);
        }
    }
    /**
     * Toggles playback. A call while playing stops the player but keeps it. Any other call
     * releases the old player and creates, prepares and starts a new one. prepare() runs
     * synchronously, so a slow source blocks the calling thread. Errors are printed and do not
     * propagate.
     */
    private void playAudio(String audioUrl){
        if ( audioUrl!= null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {
                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(audioUrl);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        new Handler();
                        Runnable r = new Runnable()
                        {
                            public void run()
                            {
                                if ( mMediaPlayer!= null)
                                    mMediaPlayer.stop();
                            }
                        };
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

    /**
     * Reads the JSON stored under "alarms" in the "todayreminders" preferences and deserializes it
     * with MAP_TYPE. When nothing is stored, the string is null and Gson returns a null map, so
     * callers must handle null.
     */
    public Map<Integer,ArrayList<AlarmId>> loadMap(Context context){
        SharedPreferences mPrefs;
        String alarmKey = "alarms";
        mPrefs = context.getSharedPreferences("todayreminders", 0);
        Gson gson = new Gson();

        String json = mPrefs.getString(alarmKey, null);
        Map<Integer,ArrayList<AlarmId>> calendarMap = gson.fromJson(json, MAP_TYPE);
        return calendarMap;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // No result intent, for example when the started screen is closed without setting one,
       // leaves the list as it is.
       if ( data == null)
          return;
       // requestCode is not checked, so results from both builder screens and from the reschedule
       // dialog all take this path; getExtras() is assumed non-null.
       updateType = data.getExtras().getInt("updateType");

        // Copies displayType and displayMonth from the result, plus updateType, into fresh
        // arguments for the object registered under the tag "personal". onCreateView and onResume
        // read those arguments to choose what to show.
        j fragment = (j) getActivity().getSupportFragmentManager().a("personal");
        android.os.Bundle data1 = new Bundle();
        data1.putInt("displayType",data.getExtras().getInt("displayType"));
        data1.putInt("displayMonth", data.getExtras().getInt("displayMonth"));
        data1.putInt("updateType", updateType);

        fragment.setArguments(data1);

        u ft = (u) getActivity().getSupportFragmentManager().a();
        ft.b(fragment);
        ft.c(fragment);
        ft.c();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.remindersmore, container, false);
        this.container = container;
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.reminders);
        mRecyclerView=  recyclerView;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new ae());
        // Registers this class as the swipe callback, so swipes on mRecyclerView arrive in
        // onSwiped.
        ReminderItemTouchListner reminderTuchListener = new ReminderItemTouchListner(0, 12,this);
       new android.support.v7.widget.a.a(reminderTuchListener).a(mRecyclerView);
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        displayType = getArguments().getInt("displayType",100);

        displayMonth = getArguments().getInt("displayMonth",100);
        updateType = getArguments().getInt("updateType",0);

        String dateValue = "";
        if ( updateType == 1)
           dateValue = "Reminder added to Calendar";
        else  if ( updateType == 3)
           dateValue = "Reminder deleted from Calendar";
        else
            dateValue = "";
        // Only the "added" snackbar is shown here. The deletion snackbar for updateType 3 is shown
        // in onResume, which also resets the flag.
        if ( updateType == 1 ){
            Snackbar snackbar = Snackbar.a((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), dateValue, Snackbar.LENGTH_LONG);
            snackbar.e(Color.RED);
            View view = snackbar.a();
            view.setBackgroundColor(Color.DKGRAY );
            TextView snackBarText = (TextView) view.findViewById(R.id.snackbar_text);
            snackBarText.setTextColor(Color.YELLOW);
            snackbar.b();
        }

        tf =Typeface.createFromAsset(getActivity().getAssets(), "Nunito-Regular.ttf");
        // The list is filled here and again in onResume, so on first display it is built twice.
        fillReminders();

        FloatingActionButton label1 = (FloatingActionButton) rootView.findViewById(R.id.personal);
        label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendarIntent = new Intent(v.getContext(), CalendarReminderBuilder.class);
                // Request code 1; the result comes back through onActivityResult.
                startActivityForResult(calendarIntent, 1, ActivityOptions.makeSceneTransitionAnimation(PersonalRemindersDetail.this.getActivity()).toBundle());
             }

        });

        FloatingActionButton label3 = (FloatingActionButton) rootView.findViewById(R.id.shared);
        label3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent friendCalendarIntent = new Intent(v.getContext(), SharedReminderBuilder.class);
                // Opens the shared-reminder builder with mode 1 and request code 2; its result
                // takes the same onActivityResult path.
                friendCalendarIntent.putExtra("mode",1);
                startActivityForResult(friendCalendarIntent,2,ActivityOptions.makeSceneTransitionAnimation(PersonalRemindersDetail.this.getActivity()).toBundle());

             }

        });

        RelativeLayout mainContentView = (RelativeLayout)rootView.findViewById(R.id.reminderlayout);
        mainContentView.setVisibility(View.VISIBLE);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Recomputes today's date so that a screen resumed after midnight shows the correct today
        // and tomorrow.
        todaycalendar = new GregorianCalendar();
        curDay = todaycalendar.get(Calendar.DAY_OF_MONTH);
        curMonth = todaycalendar.get(Calendar.MONTH);
        updateType = getArguments().getInt("updateType",0);
        // Clearing updateType in the arguments makes the deletion snackbar appear once, not on
        // every later resume.
        getArguments().putInt("updateType", 0);

        if ( updateType == 3){
            Snackbar snackbar = Snackbar.a((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), "Reminder Deleted from Calendar", Snackbar.LENGTH_LONG);
            snackbar.e(Color.RED);
            View view = snackbar.a();
            view.setBackgroundColor(Color.DKGRAY );
            TextView snackBarText = (TextView) view.findViewById(R.id.snackbar_text);
            snackBarText.setTextColor(Color.YELLOW);
            snackbar.b();
        }
        fillReminders();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Releasing here frees the player while the screen is hidden. Setting the field to null
        // makes the next playAudio call build a new one instead of touching the released instance.
        if ( mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Swiping a row that is not struck through marks the reminder done (status 1) and strikes its
     * text. Swiping a struck-through row deletes the reminder from the database. Either way,
     * arguments with updateType 3 are stored for the "personal" entry, so the deletion snackbar
     * appears on the next resume even after a mark-done swipe.
     */
    @Override
    public void onSwiped(RecyclerView.w viewHolder, int direction, int position) {
        if (viewHolder instanceof ReminderAdapter.ViewHolder) {

            ClassCalendar.ReminderItem item = remindersList.get(viewHolder.getAdapterPosition());
            // Saved before removal so restoreItem puts the row back at the same position.
            final int deletedIndex = viewHolder.getAdapterPosition();

            // Compares the flags for exact equality, so a row is treated as struck through only
            // when the strike-through flag is the only paint flag set.
            if ( ((ReminderAdapter.ViewHolder)viewHolder).reminderTxt.getPaintFlags() ==  Paint.STRIKE_THRU_TEXT_FLAG) {
                // Both ids are stored as strings, and Integer.parseInt throws
                // NumberFormatException if either is not numeric.
                MyClassDBHelper.deleteClassConnectReminder(getContext(),Integer.parseInt(item.getReminderId()),Integer.parseInt(item.getReminderDetailId()));
                mAdapter.removeItem(viewHolder.getAdapterPosition());
            }
            else {
                MyClassDBHelper.updateReminderStatus(getContext(),item.getReminderId(),1);
                // Removing and restoring the same item returns the swiped row to the list, where
                // it is then shown struck through.
                mAdapter.removeItem(viewHolder.getAdapterPosition());
                mAdapter.restoreItem(item, deletedIndex);
                ((ReminderAdapter.ViewHolder)viewHolder).reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            j fragment = (j) getActivity().getSupportFragmentManager().a("personal");
            android.os.Bundle data1 = new Bundle();

            data1.putInt("displayType",getArguments().getInt("displayType"));
            data1.putInt("displayMonth", getArguments().getInt("displayMonth"));
            data1.putInt("updateType", 3);
            fragment.setArguments(data1);

            u ft = (u) getActivity().getSupportFragmentManager().a();
            ft.b(fragment);
            ft.c(fragment);
            ft.c();
        }
    }

    public void showAudioPopup(View v){
        PopupWindow popup = new PopupWindow();
        LayoutInflater inflater
                = (LayoutInflater)getLayoutInflater();
        View popupView = inflater.inflate(R.layout.users, null, false);

    }

    /**
     * Dialog that holds a Bundle and, on OK, opens PersonalReminderView with that Bundle as
     * extras.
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

            // requestWindowFeature must run before setContentView; Android throws if it is called
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remreschduledialog);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "MTF Doodle.ttf");
            Button okButton = (Button)findViewById(R.id.ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent visitorCalendarIntent = new Intent(v.getContext(), PersonalReminderView.class);
                    visitorCalendarIntent.putExtras(bundle);
                    // Being a non-static inner class, this call runs on the enclosing
                    // PersonalRemindersDetail, so the result arrives in its onActivityResult.
                    startActivityForResult(visitorCalendarIntent,1);
                    dismiss();
                }
            });
            Button cancelButton = (Button)findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

}
