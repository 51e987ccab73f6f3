/*
 * Shows one list of reminders, chosen by displayType: today (1), tomorrow (2), the rest of the
 * current month (3) or a whole month given by displayMonth (4). The fill methods read a
 * day-to-reminders map for one month from MyClassDBHelper and sort each day with
 * Util.getSortedReminderList. addReminders then filters the items into remindersList, which goes
 * to a ReminderAdapter on mRecyclerView, and the intro or reminder layout is shown to match. A
 * swipe marks a reminder complete or deletes it; for a shared reminder it also sends a "Task
 * Complete" message through ShareReminderUpdateTask, or queues it when there is no network. After
 * a swipe or a builder result, the entry tagged "today" or "tomorrow" is reloaded with arguments
 * that carry displayType, displayMonth and updateType, and onResume refreshes the date and fills
 * the list again.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.a.j;
import android.support.v4.a.u;
import android.support.v7.widget.AppCompatButton;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;
import com.google.android.gms.gcm.OneoffTask;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.ShareReminderMessage;
import com.torvoto.ipromptu.reminder.ClassCalendar.ReminderItem;
import com.torvoto.ipromptu.reminder.Util.SortedReminders;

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
import java.util.UUID;

/**
 * Receives popup menu clicks through onMenuItemClick, connection callbacks through onConnected,
 * onConnectionSuspended and onConnectionFailed, and swipe callbacks through onSwiped.
 */
public class RemindersDetail extends j implements
        as.b,
        f.b,
        f.c,
        RecyclerItemTouchHelperListener{

    /**
     * These three are passed on as the parent argument of the today, tomorrow and current-month
     * fills; the string form of addReminders takes a parent but never reads it.
     */
    LinearLayout todayReminderList = null;
    LinearLayout tommorowReminderList = null;
    LinearLayout currentMonthRemList = null;

    /**
     * 1 means a reminder was added and 3 means one was deleted; each picks the snackbar text. It
     * is read from the arguments or from an activity result, and onResume resets the argument to 0
     * once it has read it.
     */
    int updateType =0;

     /**
      * Snapshot of the date when the instance was built; onResume rebuilds it, along with curDay
      * and curMonth, so a screen kept open past midnight moves on to the new day.
      */
     Calendar todaycalendar = new GregorianCalendar();
     int curDay = todaycalendar.get(Calendar.DAY_OF_MONTH);
     /**
      * Zero-based, as Calendar.MONTH is; it indexes Util.monthName and Util.monthDays directly,
      * while curDay is the 1-based day of the month.
      */
     int curMonth = todaycalendar.get(Calendar.MONTH);
    Typeface tf,tf1;

    /**
     * At most one player is held at a time; playAudio releases the old one before creating a new
     * one, and onStop releases it and sets the field to null.
     */
    MediaPlayer mMediaPlayer;
    /**
     * The parent passed to onCreateView, kept so fillMonth can inflate a row with the right layout
     * parameters without attaching it.
     */
    ViewGroup container ;
    View rootView;

    as reminderPopUp;
    as shareReminderPopUp;
    /**
     * Has to be built before buildGoogleApiClient runs, because the builder takes it as the
     * options for the sign-in API.
     */
    GoogleSignInOptions gso;

    /**
     * Rebuilt by each fill, and fillToday and fillTomorrow reset it before calling addReminders.
     * onSwiped looks up the swiped item here by its adapter position.
     */
    ArrayList<ReminderItem> remindersList;
    private RecyclerView mRecyclerView;
    private ReminderAdapter mAdapter;
    private RecyclerView.h mLayoutManager;

    int displayType,displayMonth;
    /**
     * A TypeToken subclass keeps the generic parameters, so Gson rebuilds typed AlarmId lists
     * instead of raw maps.
     */
    final private Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();
    /**
     * Static, so all instances share it; each call to buildGoogleApiClient replaces it and passes
     * the current instance to the builder as its callbacks.
     */
    static f mGoogleApiClient;

    /**
     * Walks the kept days in ascending order, since the keys of a TreeMap are sorted, and appends
     * every day into one fresh remindersList through addMonthReminders with listType 3.
     */
    private void addCurrentMonthReminders(TreeMap<Integer, SortedReminders> reminder){
        int count = 0;
        Iterator monthIter = reminder.keySet().iterator();

        int lastDateNum = (int) Util.monthDays.get(curMonth);
        // Starts two days ahead because today and tomorrow have their own views; on day 10, for
        // example, the range text starts at 12.
        int startDate = curDay + 2;
        String monthTxt = (String) Util.monthName.get(curMonth) + " " + startDate + " - " + lastDateNum;

        // A fresh list per call, so reminders from an earlier fill are dropped before the days are
        // appended.
        remindersList = new ArrayList<>();
        while (monthIter.hasNext()) {
            int dayNum = (int)monthIter.next();
            SortedReminders remItems = reminder.get(dayNum);
            count = addMonthReminders(remindersList,remItems,currentMonthRemList,3,count,dayNum,curMonth);
        }
    }

    /**
     * Works like addCurrentMonthReminders but with listType 4 and a given month. It also hides the
     * curmonthttitle view inside the parent row before each day is added.
     */
    private void addFutureMonthReminders(TreeMap<Integer, SortedReminders> reminder,int month,
                                         LinearLayout parent){

        int count = 0;
        Iterator monthIter = reminder.keySet().iterator();

        remindersList = new ArrayList<>();
        while (monthIter.hasNext()) {
            int dayNum = (int)monthIter.next();
            SortedReminders remItems = reminder.get(dayNum);
            AppCompatTextView txtView = (AppCompatTextView)(parent.findViewById(R.id.curmonthttitle));
            txtView.setVisibility(View.GONE);
            count = addMonthReminders(remindersList,remItems,parent,4,count,dayNum,month);
        }
    }

    /**
     * Adds one day: first the ids of each time slot, in the key order of sortedReminders, then the
     * location ids. Because it runs once per day on a shared list, the adapter is rebuilt after
     * each day, and the one built for the last day holds every day.
     */
    private int addMonthReminders(ArrayList<ReminderItem> list,SortedReminders remItems,
                                  LinearLayout parent,int listType,int count,int dayNum,int month){
        int headerSet = 0;
        for (String time : (Set<String>) remItems.sortedReminders.keySet()) {
            // Only the first slot gets headerSet 0, so only an item from that slot can take the
            // day title; if that slot keeps no item, the day gets no title.
            count = addReminders(list,(String) remItems.sortedReminders.get(time), remItems,listType, count,parent,headerSet, dayNum, month);
            headerSet++;
        }
        // Location reminders come after all timed slots. They get headerSet 0, and so can take the
        // title, only when the day has no timed slots.
        count = addReminders(list,remItems.locations, remItems,listType, count,parent,headerSet, dayNum, month);

        // An empty list means nothing has passed the filters so far, so the intro layout is shown
        // in place of the list.
        if(list.size() > 0){
            //Create ReminderAdapter and set it to the RecyclerView
            mAdapter = new ReminderAdapter(list,getContext(),
                    getActivity().getSupportFragmentManager(),this,displayType,displayMonth);

            mRecyclerView.setAdapter(mAdapter);
            setReminderLayout();

            //Set first used
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("firstuse", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Clears the first-use flag as soon as any reminder is shown; commit writes the
            // preference synchronously on the calling thread.
            editor.putBoolean("first", false);
            editor.commit();
        }
        else{
            setIntroLayout();
        }
        return count;
    }

    /**
     * Splits a comma-separated id string and keeps each reminder that passes two checks: a shared
     * reminder (share 2) must be accepted, and any end date must not be before today. Kept items
     * are stamped with their month and day and appended to list. count is returned as it came in.
     */
    private int addReminders(ArrayList<ReminderItem> list, String time, SortedReminders remItems,
                             int listType,int count,LinearLayout parent,int headerSet,int dayNum,int month) {
        boolean setHeader = false;

        StringTokenizer st = new StringTokenizer(time, ",");
        Calendar now = new GregorianCalendar();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        int currentDate = now.get(Calendar.DATE);

        HashMap<String,Integer> hMap = new HashMap<>();

        // The end date is compared at day precision only, so a reminder whose end date equals
        // today compares as 0 and stays in the list.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date todaysDate = simpleDateFormat.parse(currentYear+"-"+currentMonth+"-"+currentDate);
            while (st.hasMoreTokens()) {
                Date endDate = null;
                String reminderId = st.nextToken();
                // hMap is local to this call, so an id is added once per string; the same id in
                // two different slots is added once for each slot.
                int reidInt = hMap.get(reminderId) != null? hMap.get(reminderId):0;
                if(reidInt == 0) {
                    hMap.put(reminderId,1);

                    ReminderItem thisItem = (ReminderItem) remItems.reminders.get(reminderId);
                    // A null or empty end year means the reminder has no end, so endDate stays
                    // null and the date check passes.
                    if(thisItem.getReminderEndYear()!=null && thisItem.getReminderEndYear().length() != 0)
                        endDate = simpleDateFormat.parse(thisItem.getReminderEndYear()+"-"+thisItem.getReminderEndMonth()+"-"+thisItem.getReminderEndDate());
                    // Example: share 2 with accept 0 is dropped, share 2 with accept 1 is kept,
                    // and any share value other than 2 is kept whatever the accept value.
                    boolean condition = (thisItem.getShare() == 2 && thisItem.getReminderShareAccept() ==1 ) || thisItem.getShare() != 2 ?true:false;
                    if(condition){
                        if(endDate == null || (endDate !=null && endDate.compareTo(todaysDate)>=0)) {

                            // Only the month views (3 and 4) set a title, and only on the first
                            // item kept in the first slot, as "<month name> <day>".
                            if ((listType == 3 || listType ==4) && setHeader == false && headerSet == 0) {
                                thisItem.setTitle((String) Util.monthName.get(month) + " " + dayNum);
                                setHeader = true;
                                headerSet++;

                            }
                            // Mutates the stored ReminderItem itself, so the adapter can read each
                            // item's own day from it.
                            thisItem.setMonth(month);thisItem.setDate(dayNum);
                            list.add(thisItem);
                        }
                    }
                }
            }
        }catch (ParseException ex){
            Log.d("Date exp",ex.toString());
        }
        return count;
    }

    /**
     * The single-day form used by the today and tomorrow views. listType 1 or 2 never sets a
     * title, and count is always passed in as 0. Like addMonthReminders, it then shows the list,
     * or the intro layout when the list is empty.
     */
    private void addReminders(ArrayList<ReminderItem> list, SortedReminders remItems,
                                int listType,int count,LinearLayout parent,int dayNum,int month) {

        int headerSet = 0;
        for (String time : (Set<String>) remItems.sortedReminders.keySet()) {
            addReminders(list,(String) remItems.sortedReminders.get(time), remItems,
                    listType, 0,parent,headerSet, dayNum, month);
            headerSet++;
        }
        addReminders(list,remItems.locations, remItems,listType, 0,parent,headerSet, dayNum, month);
        if(list.size() > 0){

            //Create ReminderAdapter and set it to the RecyclerView
            mAdapter = new ReminderAdapter(list,getContext(),
                    getActivity().getSupportFragmentManager(),this,displayType,displayMonth);
            mRecyclerView.setAdapter(mAdapter);
            setReminderLayout();
            //Set first used

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("firstuse", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("first", false);
            editor.commit();
        }
        else{
            setIntroLayout();
        }
    }

    private void fillCurrentMonth(int month){
        int count = 0;

        // The DB map is looked up by month name and keyed by day of month, each day holding that
        // day's reminders.
        TreeMap<Integer, ArrayList<ReminderItem>> reminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(month));
        TreeMap<Integer, SortedReminders> remMap = new TreeMap<>();

        int y = 0;
        Iterator itr = reminders.keySet().iterator();
        ArrayList<ReminderItem> reminderList = new ArrayList<>();
        while(itr.hasNext()){
            y = (int)itr.next();

            // Keeps only days from curDay + 2 onward; with curDay 10, days 10 and 11 are skipped
            // and 12 onward are kept. If no day is kept, no layout is toggled and the screen keeps
            // whatever layout it showed before.
            if(y > curDay && y != curDay + 1) {
                reminderList = reminders.get(y);
                SortedReminders sorted = Util.getSortedReminderList(reminderList);
                remMap.put(y, sorted);
                count = count + reminderList.size();
            }
        }
        addCurrentMonthReminders(remMap);
    }

    private void fillCurrentMonthNav(int month){
        int count = 0;
        TreeMap<Integer, ArrayList<ReminderItem>> reminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(),Util.monthName.get(month));
        TreeMap<Integer, SortedReminders> remMap = new TreeMap<>();

        int y = 0;
        Iterator itr = reminders.keySet().iterator();
        ArrayList<ReminderItem> list = new ArrayList<>();
        while(itr.hasNext()){
            y = (int)itr.next();
            if(y == curDay){
                list = reminders.get(curDay);
            }
            if(y == (curDay + 1)){
                list = reminders.get(curDay + 1);
            }
            if(y > curDay && y != curDay + 1) {
                list = reminders.get(y);
                SortedReminders sorted = Util.getSortedReminderList(list);
                remMap.put(y, sorted);
                count = count + list.size();
            }
        }
    }

    /**
     * Takes every day of the given month. Only when the total item count is above 0 does it
     * inflate a month_row_detail row, used to hide its title, while the reminders still go to
     * mRecyclerView.
     */
    private void fillMonth(int month){

        TreeMap<Integer, ArrayList<ReminderItem>> reminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(month));
        TreeMap<Integer, SortedReminders> remMap = new TreeMap<>();
        int count = 0;
        int y = 0;
        ArrayList<ReminderItem> reminderList;
        for(int i : reminders.keySet()){
            y = (int)i;
            reminderList = reminders.get(y);
            SortedReminders sorted = Util.getSortedReminderList(reminderList);
            remMap.put(y,sorted);
            count = count + reminderList.size();
        }
        if(count>0){
            // attachToRoot is false, so container only supplies layout parameters and the row is
            // not added to it.
            View layoutView = getLayoutInflater().inflate(R.layout.month_row_detail,container, false);
            LinearLayout layout = (LinearLayout) layoutView;
            addFutureMonthReminders(remMap,month,layout);
        }
    }

    private void fillMonthNav(int month){
        int count = 0;
        TreeMap<Integer, ArrayList<ReminderItem>> reminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(), Util.monthName.get(month));
        TreeMap<Integer, SortedReminders> remMap = new TreeMap<>();
        int y = 0;
        ArrayList<ReminderItem>reminderlist;
        for(int i : reminders.keySet()){
            y = (int)i;
            reminderlist = reminders.get(y);
            SortedReminders sorted = Util.getSortedReminderList(reminderlist);
            remMap.put(y,sorted);
            count = count + reminderlist.size();
        }
    }

    /**
     * Picks the fill for displayType; the default of 100, used when the argument is missing,
     * matches no branch, so nothing is filled.
     */
    private void fillReminders(){

        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");

        if(displayType == 1){
            fillToday(curMonth);
        }else if(displayType == 2){
            fillTomorrow(curMonth);
        }else if(displayType == 3){
            fillCurrentMonth(curMonth);
        }

        if(displayType == 4){
            // displayMonth must be a zero-based month index, since fillMonth passes it straight to
            // Util.monthName.
            fillMonth(displayMonth);
        }
    }

    private void fillRemindersNav(){

        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");
        // Flags are stored under 1-based month numbers, and i - 1 turns each into a zero-based
        // month. With curMonth 5, i runs 6 to 12, and i = 6 selects the current-month variant.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("remindersmonth", Context.MODE_PRIVATE);

        for(int i = (curMonth+1); i<=12; i++){
            if(sharedPreferences.getInt(String.valueOf(i),0) == 1){
                if(i-1 == curMonth){
                    fillCurrentMonthNav(curMonth);
                }else{
                    fillMonthNav(i-1);
                }
            }
        }
    }

    /**
     * Scans the month's keys for curDay and, on a match, sorts and adds that day's list with
     * listType 1.
     */
    private void fillToday(int month){
        TreeMap<Integer, ArrayList<ReminderItem>> reminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(),Util.monthName.get(month));
        TreeMap<Integer, SortedReminders> remMap = new TreeMap<>();

        int y = 0;
        Iterator itr = reminders.keySet().iterator();
        ArrayList<ReminderItem> reminderList = new ArrayList<>();
        boolean todayRemindersExists = false;

        while(itr.hasNext()){
            y = (int)itr.next();
            if(y == curDay){
                reminderList = reminders.get(curDay);
                Log.d("todayReminders ", "todayReminders size " + reminderList.size());
                if(reminderList!= null && reminderList.size()>0){
                    SortedReminders sorted = Util.getSortedReminderList(reminderList);
                    // Reset before addReminders so that remindersList holds only today's items
                    // when onSwiped indexes into it.
                    remindersList = new ArrayList<>();
                    addReminders(remindersList,sorted,1,reminderList.size(),todayReminderList,curDay,curMonth);
                    todayRemindersExists = true;
                }
            }
        }

        Log.d("todayRemindersExists ", "todayRemindersExists " + todayRemindersExists);
        if(!todayRemindersExists){
            setIntroLayout();
        }else{
            setReminderLayout();
        }
    }

    /**
     * Tomorrow is looked up in its own month's map, which is the next month on a month's last day.
     */
    private void fillTomorrow(int month){
        Calendar tomorrowCal = (Calendar) todaycalendar.clone();
        // Adding a day rolls the month and year over, so on 31 January tomorrowDay is 1 and
        // tomorrowMonth is 1.
        tomorrowCal.add(Calendar.DAY_OF_MONTH, 1);
        int tomorrowDay = tomorrowCal.get(Calendar.DAY_OF_MONTH);
        int tomorrowMonth = tomorrowCal.get(Calendar.MONTH);
        TreeMap<Integer, ArrayList<ReminderItem>> reminders = MyClassDBHelper.getRemindersMonthCalendar(getContext(),Util.monthName.get(tomorrowMonth));
        TreeMap<Integer, SortedReminders> remMap = new TreeMap<>();

        int y = 0;
        Iterator itr = reminders.keySet().iterator();
        ArrayList<ReminderItem> reminderList = new ArrayList<>();
        boolean tomorrowRemindersExists = false;

        while(itr.hasNext()){
            y = (int)itr.next();
            if(y == tomorrowDay) {
                reminderList = reminders.get(tomorrowDay);
                if(reminderList!= null && reminderList.size()>0){
                    SortedReminders sorted = Util.getSortedReminderList(reminderList);
                    remindersList = new ArrayList<>();
                    addReminders(remindersList,sorted,2,reminderList.size(),tommorowReminderList,tomorrowDay,tomorrowMonth);
                    tomorrowRemindersExists = true;
                }
            }
        }

        Log.d("tomorrowRemindersExists", "tomorrowRemindersExists " + tomorrowRemindersExists);
        if(tomorrowRemindersExists){
            setReminderLayout();
        }
        else{
            setIntroLayout();
        }
    }

    /**
     * Returns the on-screen bounds of v, or null if v is null or getLocationOnScreen throws
     * NullPointerException. A 200x50 view at (40, 100) gives left 40, top 100, right 240 and
     * bottom 150.
     */
    public static Rect locateView(View v)
    {
        int[] loc_int =  new int[2];
        if (v == null) return null;
        try
        {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe)
        {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * A null url does nothing. A call while playing stops the current player and keeps it;
     * otherwise the old player is released and a new one plays url. prepare() blocks the calling
     * thread until the source is ready, and any exception is only printed.
     */
    private void playAudio(String url){
        Handler MHandler = null;
        Runnable MRunnable;
        if(url!=null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {
                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(url);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        MHandler = new Handler();
                        MRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null)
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
     * Queues a share update to be sent once a network is up: a job on API 21 and later, a one-off
     * GCM task below that.
     */
    private void queueShareUpdate(ArrayList<String> emailIds, String shareReminderId, String updateMessage) {
        if (Build.VERSION.SDK_INT >= 21) {
            PersistableBundle persistableBundle = new PersistableBundle();
            // A PersistableBundle cannot hold an ArrayList, so the emails go in as a String array;
            // both branches use the same three keys.
            persistableBundle.putStringArray("emailIds", emailIds.toArray(new String[emailIds.size()]));
            persistableBundle.putString("ReminderShareId", shareReminderId);
            persistableBundle.putString("ReminderShareMessage", updateMessage);

            ComponentName componentName = new ComponentName(IpromptuApp.context, ShareReminderUpdateJobService.class);
            // The job id is random in 0 to Integer.MAX_VALUE - 1, because scheduling a job with an
            // id already in use replaces that job.
            JobInfo.Builder builder = new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(persistableBundle);
            JobScheduler jobScheduler = (JobScheduler) IpromptuApp.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } else {
            Bundle taskBundle = new Bundle();
            taskBundle.putStringArrayList("emailIds", emailIds);
            taskBundle.putString("ReminderShareId", shareReminderId);
            taskBundle.putString("ReminderShareMessage", updateMessage);

            OneoffTask oneoffTask = new OneoffTask.a_2()
                    .a(GCMShareReminderUpdateService.class)
                    .a(UUID.randomUUID().toString())
                    .a(0)
                    .a(0L, 3600L)
                    .a(false)
                    .a(taskBundle)
                    .b();
            com.google.android.gms.gcm.a_2.a(IpromptuApp.context).a(oneoffTask);
        }
    }

    /**
     * When opr.a() is true, the result is read at once: the value from acct.b() is stored as
     * idToken, along with the name and email, and ShareReminderUpdateTask is started with
     * sessionExpired true. Otherwise a callback is registered to do this later. Note that the
     * constructor takes the message before the share id, the reverse of this method's order.
     */
    private void refreshGoogleCredentials(final ArrayList<String> emailIds, final String shareReminderId,final String updateMessage){
        //Get Google Credentials
        g<com.google.android.gms.auth.api.signin.b> opr = com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);
        if (opr.a()) {
            GoogleSignInAccount acct = opr.b().a();
            String idToken = acct.b();
            SharedPreferences sharedPreferences = IpromptuApp.context.getSharedPreferences("user-log", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("idToken", idToken);
            editor.putString("UserName",acct.e());
            editor.putString("email",acct.c());
            editor.commit();
            Map<String, String> logins = new HashMap<String, String>();
            // The login map is keyed by the Google issuer name; the task hands it to
            // Util.refreshCredentials before it builds the API client.
            logins.put("accounts.google.com", idToken);
            new ShareReminderUpdateTask(emailIds,updateMessage,shareReminderId,true).execute(logins);
        }
        else {
            // This path stores only idToken, so the sender email the task reads from "user-log" is
            // whatever was saved there last.
            opr.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                    // When this check fails, nothing is stored and the update is queued instead.
                    if (googleSignInResult.c()) {
                        String idToken = googleSignInResult.a().b();
                        SharedPreferences sharedPreferences = IpromptuApp.context.getSharedPreferences("user-log", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("idToken", idToken);
                        editor.commit();
                        Map<String, String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", idToken);
                        new ShareReminderUpdateTask(emailIds,updateMessage,shareReminderId,true).execute(logins);
                    } else {
                        queueShareUpdate(emailIds, shareReminderId, updateMessage);
                    }
                }
            });
        }
    }

    /**
     * Needs rootView, so it must run only after onCreateView has inflated it; setReminderLayout
     * below is its exact inverse.
     */
    private void setIntroLayout(){
        RelativeLayout table = (RelativeLayout) rootView.findViewById(R.id.reminderintro);
        table.setVisibility(View.VISIBLE);
        table = (RelativeLayout) rootView.findViewById(R.id.reminderlayout);
        table.setVisibility(View.GONE);
    }

    private void setReminderLayout(){
        RelativeLayout table = (RelativeLayout) rootView.findViewById(R.id.reminderlayout);
        table.setVisibility(View.VISIBLE);
        table = (RelativeLayout) rootView.findViewById(R.id.reminderintro);
        table.setVisibility(View.GONE);
    }

    /**
     * Requires gso to be set first, since the builder passes it to the sign-in API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new f.a_2(IpromptuApp.context)
                .a((f.b) this)
                .a((f.c) this)
                .a((com.google.android.gms.common.api.a_2) com.google.android.gms.location.j.a)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .b();
    }

    /**
     * Reads the JSON stored under "alarms" in "todayreminders". When nothing is saved, the string
     * is null and Gson returns null, so callers get null rather than an empty map.
     */
    public Map<Integer, ArrayList<AlarmId>>loadMap(Context context){
        Map<Integer, ArrayList<AlarmId>>outputMap;
        SharedPreferences appSharedPrefs = context.getSharedPreferences("todayreminders",Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String jsonString = appSharedPrefs.getString("alarms", null);
        //Set the values
        outputMap = gson.fromJson(jsonString,MAP_TYPE);
        return outputMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for results of either builder and the reschedule dialog; the request code and
        // result code are not checked, so any return reloads the list.
        j prevFragment = null;
        if(data != null)
            updateType = data.getExtras().getInt("updateType");
        if(displayType == 2){
            // Only the "tomorrow" and "today" tags are looked up, so every display type other than
            // 2 reloads the entry tagged "today".
            prevFragment = getActivity().getSupportFragmentManager().a("tomorrow");
        }
        else{
            prevFragment = getActivity().getSupportFragmentManager().a("today");
        }
        // Carrying displayType and displayMonth keeps the reloaded view on the same list, and
        // updateType decides the snackbar it shows.
        Bundle bundle = new Bundle();
        bundle.putInt("displayType", displayType);
        bundle.putInt("displayMonth", displayMonth);
        bundle.putInt("updateType", updateType);
        prevFragment.setArguments(bundle);

        //Detach and reattach the Fragment to reload it with new details.
        u transaction = getActivity().getSupportFragmentManager().a();
        transaction.b(prevFragment);
        transaction.c(prevFragment);
        transaction.c();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
        mGoogleApiClient.e();
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 bundle) {
    }

    /**
     * rootView is inflated first because every lookup below uses it. gso is built before
     * buildGoogleApiClient, and the layout manager is set before fillReminders gives the
     * RecyclerView an adapter. onResume fills the list again afterwards with the date refreshed.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.remindersmore, container, false);
        this.container = container;
        // A missing argument gives 100, which no fill branch matches.
        displayType = getArguments().getInt("displayType", 100);
        displayMonth = getArguments().getInt("displayMonth", 100);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reminders);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new ae());

        // Swipe left or right on a reminder
        ReminderItemTouchListner itemTouchListner = new ReminderItemTouchListner(0,12,this);
        android.support.v7.widget.a.a_2 itemTouchHelper = new android.support.v7.widget.a.a_2(itemTouchListner);
        itemTouchHelper.a(mRecyclerView);

        gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(getString(R.string.server_client_id))
                .b()
                .d();
        buildGoogleApiClient();

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        updateType = getArguments().getInt("updateType",0);

        // Only updateType 1 shows a snackbar here; onResume shows the deletion message for 3.
        String snackBarMessage = updateType == 1?"Reminder added to Calendar":updateType == 3?"Reminder deleted from Calendar":"";
        if(updateType == 1){
            final Snackbar snackbar = Snackbar.a((CoordinatorLayout)rootView.findViewById(R.id.coordinatorLayout),snackBarMessage,0);
            snackbar.e(Color.RED);
            View sbView = snackbar.a();
            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.b();
        }

        tf = Typeface.createFromAsset(getActivity().getAssets(), "Lato-Regular.ttf");

        fillReminders();

        FloatingActionButton personalReminder = (FloatingActionButton) rootView.findViewById(R.id.personal);

        personalReminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(v.getContext(), CalendarReminderBuilder.class);
                // Request code 1 is the personal builder and 2 is the shared builder, started with
                // mode 1. onActivityResult reloads the list for either code.
                startActivityForResult(in,1,
                        ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });

        FloatingActionButton sharedReminder = (FloatingActionButton) rootView.findViewById(R.id.shared);

        sharedReminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(v.getContext(), SharedReminderBuilder.class);
                in.putExtra("mode",1);
                startActivityForResult(in,2,
                        ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });

        AppCompatButton addPerbtn = (AppCompatButton)rootView.findViewById(R.id.personalbt);
        AppCompatButton addSharebtn = (AppCompatButton)rootView.findViewById(R.id.sharedbt);
        // This local font is separate from the field tf1, which fillReminders sets.
        Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(), "NotoSansUI-Bold.ttf");

        addPerbtn.setTypeface(tf1);
        addSharebtn.setTypeface(tf1);

        addPerbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), CalendarReminderBuilder.class);
                startActivityForResult(in,1);
            }
        });

        addSharebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), SharedReminderBuilder.class);
                in.putExtra("mode",1);
                startActivityForResult(in,2);
            }
        });

        return rootView;
    }

    /**
     * The branches do nothing, and every item from either popup is reported as handled by
     * returning true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.complete) {
        } else if (item.getItemId() == R.id.view) {
        } else if (item.getItemId() == R.id.edit) {
        }
        if (item.getItemId() == R.id.sharecomplete) {
        } else if (item.getItemId() == R.id.shareedit) {
        } else if (item.getItemId() == R.id.shareleave) {
        } else if (item.getItemId() == R.id.shareview) {
        }
        return true;
    }

    /**
     * The OK button opens PersonalReminderView with the bundle given at construction. It goes
     * through the outer startActivityForResult with request code 1, so the result returns to
     * onActivityResult and reloads the list.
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
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remreschduledialog);

            String fontPath = "MTF Doodle.ttf";
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontPath);

            Button ok = (Button) findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent personalView = new Intent(v.getContext(), PersonalReminderView.class);
                    personalView.putExtras(bundle);
                    startActivityForResult(personalView, 1,
                            ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                    RescheduleReminderDialog.this.dismiss();

                }
            });

            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RescheduleReminderDialog.this.dismiss();
                }
            });
        }
    }

    public void showPersonalReminderPopup(View v) {
        // This instance is set as the menu listener, so items from both the personal and the
        // shared popups reach onMenuItemClick.
        this.reminderPopUp = new as(this.getContext(), v);
        reminderPopUp.b().inflate(R.menu.remmenu, reminderPopUp.a());
        reminderPopUp.a(RemindersDetail.this);
        reminderPopUp.c();
    }

    public void showSharedReminderPopup(View v) {
        this.shareReminderPopUp = new as(this.getContext(), v);
        shareReminderPopUp.b().inflate(R.menu.sharedremmenu, shareReminderPopUp.a());
        shareReminderPopUp.a(RemindersDetail.this);
        shareReminderPopUp.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the argument after reading it means the deletion snackbar appears only once per
        // reload, not on every resume.
        updateType = getArguments().getInt("updateType", 0);
        getArguments().putInt("updateType", 0);
        if (updateType == 3) {
            final Snackbar snackbar = Snackbar.a((CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout), "Reminder Deleted from Calendar", 0);
            snackbar.e(Color.RED);
            View sbView = snackbar.a();
            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.b();
        }

        // Refreshing the date before fillReminders keeps the today, tomorrow and month splits
        // correct after the date changes.
        todaycalendar = new GregorianCalendar();
        curDay = todaycalendar.get(Calendar.DAY_OF_MONTH);
        curMonth = todaycalendar.get(Calendar.MONTH);

        fillReminders();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mGoogleApiClient is assigned by buildGoogleApiClient in onCreateView, and it must be set
        // before this runs.
        if (!mGoogleApiClient.k() || mGoogleApiClient.j() == false) {
            //Sign in
            mGoogleApiClient.e();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing the player frees it while the screen is stopped; the next playAudio builds a
        // new one.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSwiped(RecyclerView.w viewHolder, int direction, int position) {
        if (viewHolder instanceof ReminderAdapter.ViewHolder) {
            // The item and its position are read before removeItem, because removal shifts the
            // positions of the items after it.
            ReminderItem item = remindersList.get(viewHolder.getAdapterPosition());
            int adapterPosition = viewHolder.getAdapterPosition();
            // A struck-through reminder is deleted, otherwise it is marked complete
            if (((ReminderAdapter.ViewHolder) viewHolder).reminderTxt.getPaintFlags() == Paint.STRIKE_THRU_TEXT_FLAG) {
                MyClassDBHelper.deleteClassConnectReminder(getContext(), Integer.parseInt(item.getReminderId()),
                        Integer.parseInt(item.getReminderDetailId()));
                mAdapter.removeItem(viewHolder.getAdapterPosition());
            } else {
                MyClassDBHelper.updateReminderStatus(getContext(), item.getReminderId(), 1);
                // Removing and restoring at the same position makes the row rebind while marked
                // done, and strike-through is then applied to its text.
                mAdapter.removeItem(viewHolder.getAdapterPosition());
                mAdapter.restoreItem(item, adapterPosition);
                ((ReminderAdapter.ViewHolder) viewHolder).reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Any share value other than 0 sends the update to every email stored for the
                // reminder. The message is saved locally whether it is sent now or queued.
                if (item.getShare() != 0) {
                    ArrayList<String> shareEmails = MyClassDBHelper.getShareEmails(getContext(), item.getReminderId());
                    if (!Util.isConnectedToNetwork(getContext())) {
                        // Offline: schedule the share update to run once the network is back
                        queueShareUpdate(shareEmails, item.getReminderShareId(), "Task Complete");
                    } else {
                        refreshGoogleCredentials(shareEmails, item.getReminderShareId(), "Task Complete");
                    }
                    MyClassDBHelper.updateShareReminderMessageMaster(getContext(), item.getReminderId(), "Task Complete");
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("displayType", getArguments().getInt("displayType"));
            bundle.putInt("displayMonth", getArguments().getInt("displayMonth"));
            // updateType 3 makes the reloaded view show the deletion snackbar after both a delete
            // and a completion.
            bundle.putInt("updateType", 3);
            j prevFragment;
            if (displayType == 2) {
                prevFragment = getActivity().getSupportFragmentManager().a("tomorrow");
            } else {
                prevFragment = getActivity().getSupportFragmentManager().a("today");
            }
            prevFragment.setArguments(bundle);

            //Detach and reattach the Fragment to reload it with new details.
            u transaction = getActivity().getSupportFragmentManager().a();
            transaction.b(prevFragment);
            transaction.c(prevFragment);
            transaction.c();
        }
    }

    /**
     * Posts a share message in the background. The result is returned but onPostExecute ignores
     * it, and every caller in this class passes sessionExpired as true.
     */
    public class ShareReminderUpdateTask extends AsyncTask<Map<String, String>, Void, String> {

        ProgressDialog dialog;
        ArrayList<String> emailids;
        String updateMessage;
        boolean sessionExpired;
        String shareReminderId;

        public ShareReminderUpdateTask(ArrayList<String> emailids, String updateMessage, String shareReminderId, boolean sessionExpired) {
            this.emailids = emailids;
            this.updateMessage = updateMessage;
            this.sessionExpired = sessionExpired;
            this.shareReminderId = shareReminderId;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Map<String, String>... params) {
            try {
            // When sessionExpired is true, the Google login map is handed to
            // Util.refreshCredentials before the Cognito provider is fetched, so the client is
            // built with refreshed credentials.
            if (sessionExpired) {
                Util.refreshCredentials(params[0], IpromptuApp.context);
            }
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(IpromptuApp.context);
            IPromptUClient client = new ApiClientFactory()
                    .credentialsProvider(credentialsProvider)
                    .build(IPromptUClient.class);
            ShareReminderMessage request = new ShareReminderMessage();
            request.setEmailids(emailids);
            request.setSharereminderid(shareReminderId);
            request.setRemindermessage(updateMessage);
            SharedPreferences sharedPreferences = IpromptuApp.context.getSharedPreferences("user-log", Context.MODE_PRIVATE);
            // The sender email is whatever was last saved under "user-log", or an empty string if
            // nothing was saved.
            String senderEmailId = sharedPreferences.getString("email", "");
            request.setSenderemailid(senderEmailId);
            String response = client.shareremindermessagePost(request).getResult();
            return response;
            } catch (Exception e) {
                Log.d("ShareReminderUpdate", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
}
