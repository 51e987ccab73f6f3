/*
 * Shows a list of shared reminders in a RecyclerView and handles swipes on it. onCreateView reads
 * displayType, displayMonth and updateType from the arguments, and fillReminders uses displayType
 * to choose which days to show. Month data comes from MyClassDBHelper and is sorted per day by
 * Util. It is then flattened by the addReminders overloads into remindersList, which
 * ReminderAdapter displays. A swipe either marks a reminder complete or deletes it, and a
 * completed shared reminder sends "Task Complete" to its recipients: straight away through
 * ShareReminderUpdateTask when online, or as a queued job when offline. onResume re-reads the date
 * and updateType and refills the list.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ae;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.util.UUID;

/**
 * Implements the two client callback interfaces so buildGoogleApiClient can register this
 * instance, and RecyclerItemTouchHelperListener so the swipe callback built in onCreateView
 * reports swipes back to onSwiped.
 */
public class SharedRemindersDetail extends j implements f.b, f.c , RecyclerItemTouchHelperListener {

    LinearLayout todayReminderList = null;
    LinearLayout tommorowReminderList = null;
    LinearLayout currentMonthRemList = null;
    GoogleSignInOptions gso;
    int updateType = 0;
    ViewGroup container;
    View rootView;
    /**
     * curDay and curMonth are taken from this calendar when the object is built. onResume
     * recomputes all three, so a view resumed on a later day filters by the new date. curMonth is
     * zero-based, as Calendar.MONTH is.
     */
    Calendar todaycalendar = new GregorianCalendar();
    int curDay = todaycalendar.get(Calendar.DATE);
    int curMonth = todaycalendar.get(Calendar.MONTH);
    Typeface tf, tf1;
    /**
     * Holds the items currently handed to ReminderAdapter. Every fill path replaces it before
     * building the adapter, and onSwiped looks up the swiped item in it by adapter position.
     */
    ArrayList<ClassCalendar.ReminderItem> remindersList;
    /**
     * A TypeToken keeps the generic key and value types, so Gson turns the JSON object keys into
     * Integer keys and the values into ArrayList<AlarmId>.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {
    }.getType();
    MediaPlayer mMediaPlayer;
    int displayType, displayMonth;
    /**
     * Static, so every instance shares one client. Each call to buildGoogleApiClient replaces it
     * for all of them.
     */
    static f mGoogleApiClient;

    private RecyclerView mRecyclerView;
    private ReminderAdapter mAdapter;
    private RecyclerView.h mLayoutManager;

    /**
     * Reads the map stored as JSON under "alarms" in the "todayreminders" preferences. When that
     * key is absent, null is handed to gson.fromJson.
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
     * Picks the fill routine from displayType: 1 shows today, 2 tomorrow, 3 the days of this month
     * after today, and 4 all of displayMonth. The default of 100 set in onCreateView matches no
     * branch, so the list stays unfilled.
     */
    private void fillReminders() {
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "robotoregular.ttf");

        if (displayType == 1) {
            fillToday(curMonth);
        } else if (displayType == 2) {
            fillTomorrow(curMonth);
        } else if (displayType == 3) {
            fillCurrentMonth(curMonth);
        }
        if (displayType == 4) {
            fillMonth(displayMonth);
        }
    }

    /**
     * Loads this month's shared reminders keyed by day of month and keeps only the entry for
     * curDay. A missing or empty day adds nothing and leaves the previous adapter in place.
     */
    private void fillToday(int month) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminderCalendar = MyClassDBHelper.getRemindersMonthCalendarShared(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> sortedReminderCalendar = new TreeMap<Integer, Util.SortedReminders>();

        Iterator dUpdateKeys = reminderCalendar.keySet().iterator();

        while (dUpdateKeys.hasNext()) {
            int k = (int) dUpdateKeys.next();
            if (k == curDay) {
                ArrayList<ClassCalendar.ReminderItem> reminders = reminderCalendar.get(curDay);
                if (reminders != null && reminders.size() > 0) {
                    Util.SortedReminders sr = Util.getSortedReminderList(reminders);
                    // A fresh list per fill, so reminders from an earlier fill don't carry over
                    // into the adapter built by addReminders.
                    remindersList = new ArrayList<ClassCalendar.ReminderItem>();

                    addReminders(remindersList, sr, 1, reminders.size(), todayReminderList, curDay, curMonth);

                }
            }
        }

    }

    private void fillTomorrow(int month) {
        // Cloning leaves todaycalendar unchanged. Adding one day carries over month ends: on 31
        // January, tomorrow is 1 February, so tomDay is 1 and tomMonth is 1, and February's map is
        // loaded instead of the month passed in.
        Calendar tomorrow = (Calendar) todaycalendar.clone();
        tomorrow.add(Calendar.DATE, 1);
        int tomDay = tomorrow.get(Calendar.DATE);
        int tomMonth = tomorrow.get(Calendar.MONTH);
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminderCalendar = MyClassDBHelper.getRemindersMonthCalendarShared(getContext(), Util.monthName.get(tomMonth));
        TreeMap<Integer, Util.SortedReminders> sortedReminderCalendar = new TreeMap<Integer, Util.SortedReminders>();

        Iterator dUpdateKeys = reminderCalendar.keySet().iterator();

        while (dUpdateKeys.hasNext()) {
            int k = (int) dUpdateKeys.next();
            // Tomorrow is looked up by its own day in its own month's map.
            if (k == tomDay) {

                ArrayList<ClassCalendar.ReminderItem> reminders = reminderCalendar.get(tomDay);
                if (reminders != null && reminders.size() > 0) {
                    Util.SortedReminders sr = Util.getSortedReminderList(reminders);
                    remindersList = new ArrayList<ClassCalendar.ReminderItem>();

                    addReminders(remindersList, sr, 2, reminders.size(), tommorowReminderList, tomDay, tomMonth);

                }
            }
        }
    }

    /**
     * Sorts each day strictly after curDay into a TreeMap, which keeps the days in ascending
     * order. With curDay 20 and days 3, 20, 21 and 28, only 21 and 28 are passed on, in that
     * order, to addCurrentMonthReminders.
     */
    private void fillCurrentMonth(int month) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminderCalendar = MyClassDBHelper.getRemindersMonthCalendarShared(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> sortedReminderCalendar = new TreeMap<Integer, Util.SortedReminders>();

        Iterator dUpdateKeys = reminderCalendar.keySet().iterator();
        int totalReminders = 0;
        while (dUpdateKeys.hasNext()) {
            int k = (int) dUpdateKeys.next();
            if (k > curDay) {
                ArrayList<ClassCalendar.ReminderItem> reminders = reminderCalendar.get(k);
                Util.SortedReminders sr = Util.getSortedReminderList(reminders);
                sortedReminderCalendar.put(k, sr);
                totalReminders += reminders.size();
            }
        }

        addCurrentMonthReminders(sortedReminderCalendar);

    }

    /**
     * Walks the month's days with the same rules as fillCurrentMonth, but treats today and
     * tomorrow apart. With curDay 10, day 10 and day 11 are only fetched into reminders. Day 12
     * and later are sorted into sortedReminderCalendar and counted.
     */
    private void fillCurrentMonthNav(int month) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminderCalendar = MyClassDBHelper.getRemindersMonthCalendarShared(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> sortedReminderCalendar = new TreeMap<Integer, Util.SortedReminders>();

        Iterator dUpdateKeys = reminderCalendar.keySet().iterator();
        ArrayList<ClassCalendar.ReminderItem> reminders = new ArrayList<ClassCalendar.ReminderItem>();
        int totalReminders = 0;

        while (dUpdateKeys.hasNext()) {
            int k = (int) dUpdateKeys.next();
            if (k == curDay) {
                reminders = reminderCalendar.get(curDay);
            }
            if (k == curDay + 1) {
                reminders = reminderCalendar.get(curDay + 1);
            }
            if (k > curDay && k != (curDay + 1)) {
                reminders = reminderCalendar.get(k);
                Util.SortedReminders sr = Util.getSortedReminderList(reminders);
                sortedReminderCalendar.put(k, sr);
                totalReminders += reminders.size();
            }

        }
    }


    /**
     * Takes every day of the given month, with no check against today. If the days hold no
     * reminders in total, addFutureMonthReminders is skipped and the previous adapter stays.
     */
    private void fillMonth(int month) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminderCalendar = MyClassDBHelper.getRemindersMonthCalendarShared(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> sortedReminderCalendar = new TreeMap<Integer, Util.SortedReminders>();

        Iterator dUpdateKeys = reminderCalendar.keySet().iterator();
        int totalReminders = 0;
        while (dUpdateKeys.hasNext()) {
            int k = (int) dUpdateKeys.next();
            ArrayList<ClassCalendar.ReminderItem> reminders = reminderCalendar.get(k);
            Util.SortedReminders sr = Util.getSortedReminderList(reminders);
            sortedReminderCalendar.put(k, sr);
            totalReminders += reminders.size();
        }

        if (totalReminders > 0) {
            addFutureMonthReminders(sortedReminderCalendar, month, null);
        }
    }

    /**
     * Builds the same sorted per-day map and total as fillMonth for the given month, without
     * calling addFutureMonthReminders.
     */
    private void fillMonthNav(int month) {
        TreeMap<Integer, ArrayList<ClassCalendar.ReminderItem>> reminderCalendar = MyClassDBHelper.getRemindersMonthCalendarShared(getContext(), Util.monthName.get(month));
        TreeMap<Integer, Util.SortedReminders> sortedReminderCalendar = new TreeMap<Integer, Util.SortedReminders>();

        Iterator dUpdateKeys = reminderCalendar.keySet().iterator();
        int totalReminders = 0;
        while (dUpdateKeys.hasNext()) {
            int k = (int) dUpdateKeys.next();
            ArrayList<ClassCalendar.ReminderItem> reminders = reminderCalendar.get(k);
            Util.SortedReminders sr = Util.getSortedReminderList(reminders);
            sortedReminderCalendar.put(k, sr);
            totalReminders += reminders.size();
        }
    }

    /**
     * Acts as a toggle. A call while audio is playing only stops it. Any other call with a path
     * releases the old player and plays the path from the start. A null path does nothing.
     */
    private void playAudio(String audioPath) {
        if (audioPath != null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {
                // The old player is released before it is replaced, so the native player resources
                // it holds are freed rather than dropped along with the reference.
                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                try {
                    mMediaPlayer.setDataSource(audioPath);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Handler handler = new Handler();
                    Runnable stopPlayback = new Runnable() {
                        @Override
                        public void run() {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                            }
                        }
                    };
                    // prepare() blocks the calling thread until the source is ready. Any failure
                    // is printed and playback does not start.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends one reminder status message to the share recipients on a background thread. The logins
     * map, keyed by identity provider, is used only when sessionExpired is set.
     */
    public class ShareReminderUpdateTask extends AsyncTask<Map<String, String>, Void, String> {

        ArrayList<String> emailids;
        ProgressDialog dialog;
        String updateMessage;
        String shareReminderId;
        boolean sessionExpired;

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
        protected String doInBackground(Map<String, String>... logins) {
            String response = null;
            // Credentials are refreshed from logins[0] before the provider is read, so the client
            // built below signs its request with the new token.
            if (sessionExpired) {
                Util.refreshCredentials(logins[0], IpromptuApp.context);
            }
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(IpromptuApp.context);
            ApiClientFactory factory = new ApiClientFactory()
                    .credentialsProvider(credentialsProvider);
            // The client is built from the Cognito caching credentials provider through
            // ApiClientFactory, so each request is signed with those credentials.
            final IPromptUClient client = factory.build(IPromptUClient.class);
            ShareReminderMessage reminderRequest = new ShareReminderMessage();
            reminderRequest.setEmailids(emailids);
            reminderRequest.setSharereminderid(shareReminderId);
            reminderRequest.setRemindermessage(updateMessage);
            // The sender is the email stored under "user-log", which refreshGoogleCredentials
            // writes in its synchronous branch. If no email is stored, an empty string is sent.
            reminderRequest.setSenderemailid(IpromptuApp.context.getSharedPreferences("user-log", Context.MODE_PRIVATE).getString("email", ""));


            try {
                response = client.shareremindermessagePost(reminderRequest).getResult();
            } catch (Exception e) {
                Log.d("Share update", e.toString());
            }
            return response;
        }

        @Override
        protected void onPostExecute(String o) {
        }
    }

    /**
     * Gets a Google ID token for mGoogleApiClient, stores it in the "user-log" preferences, and
     * then starts ShareReminderUpdateTask with sessionExpired set, so the task refreshes
     * credentials from that token. One branch runs when opr.a() is true; otherwise the callback
     * branch runs.
     */
    private void refreshGoogleCredentials(final ArrayList<String> emailIds, final String shareReminderId, final String updateMessage) {


        g<com.google.android.gms.auth.api.signin.b> opr = com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);


        if (opr.a()) {

            // This branch also stores the user name and email, which the task later reads as the
            // sender.
            GoogleSignInAccount acct = opr.b().a();
            String idToken = acct.b();
            SharedPreferences.Editor prefsEditor = IpromptuApp.context.getSharedPreferences("user-log", Context.MODE_PRIVATE).edit();
            prefsEditor.putString("idToken", idToken);
            prefsEditor.putString("UserName", acct.e());
            prefsEditor.putString("email", acct.c());
            // commit() writes synchronously, so the stored email is readable when the task reads
            // it on its background thread.
            prefsEditor.commit();
            Map<String, String> logins = new HashMap<>();
            // The provider key "accounts.google.com" tells Util.refreshCredentials which login the
            // token belongs to.
            logins.put("accounts.google.com", idToken);
            new ShareReminderUpdateTask(emailIds, updateMessage, shareReminderId, true).execute(logins);

        } else {
            // This callback branch stores only the token. If googleSignInResult.c() is false, no
            // task is started and the status message is not sent.
            opr.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {

                    if (googleSignInResult.c()) {
                        String idToken = googleSignInResult.a().b();
                        SharedPreferences.Editor prefsEditor = IpromptuApp.context.getSharedPreferences("user-log", Context.MODE_PRIVATE).edit();
                        prefsEditor.putString("idToken", idToken);
                        prefsEditor.commit();
                        Map<String, String> logins = new HashMap<>();
                        logins.put("accounts.google.com", idToken);
                        new ShareReminderUpdateTask(emailIds, updateMessage, shareReminderId, true).execute(logins);

                    }

                }
            });
        }
    }

    /**
     * Adds each day of the sorted map in ascending order to one shared remindersList. remCount is
     * threaded through, but the addReminders it ends in returns the count it was given, so it
     * stays 0 here.
     */
    private void addCurrentMonthReminders(TreeMap<Integer, Util.SortedReminders> rl) {
        int remCount = 0;
        Iterator dUpdateKeys = rl.keySet().iterator();
        remindersList = new ArrayList<ClassCalendar.ReminderItem>();
        int day;

        while (dUpdateKeys.hasNext()) {
            day = (int) dUpdateKeys.next();
            Util.SortedReminders reminders = rl.get(day);
            remCount = addMonthReminders(remindersList, reminders, currentMonthRemList, 3, remCount, day, curMonth);


        }

    }

    /**
     * Same as addCurrentMonthReminders, but for a given month and with type 4. The list argument
     * reaches addReminders as remindersLayout; fillMonth passes null.
     */
    private void addFutureMonthReminders(TreeMap<Integer, Util.SortedReminders> rl, int month, LinearLayout list) {


        int remCount = 0;

        Iterator dUpdateKeys = rl.keySet().iterator();
        remindersList = new ArrayList<ClassCalendar.ReminderItem>();
        int day;

        while (dUpdateKeys.hasNext()) {

            day = (int) dUpdateKeys.next();
            Util.SortedReminders reminders = rl.get(day);


            remCount = addMonthReminders(remindersList, reminders, list, 4, remCount, day, month);

        }


    }


    /**
     * Adds one day's reminders in time order and then that day's location-based ones, all into r.
     * It then builds a new adapter over r. Because r keeps growing across days, the adapter set
     * for the last day is the one that shows every day.
     */
    private int addMonthReminders(ArrayList r, Util.SortedReminders reminders, LinearLayout remindersLayout, int type, int count, int day, int month) {
        int remCount = count;
        Iterator sKeys = reminders.sortedReminders.keySet().iterator();
        String timeKey;


        int i = 0;
        while (sKeys.hasNext()) {
            timeKey = (String) sKeys.next();
            String remIds = (String) reminders.sortedReminders.get(timeKey);
            // i is the index of the time key within the day: 0 for the first key, 1 for the
            // second, and so on. Only a call that starts with i at 0 may title an item with the
            // day's date.
            remCount = addReminders(r, remIds, reminders, type, remCount, remindersLayout, i, day, month);
            i++;
        }

        // Location reminders are added after every timed key with i equal to the number of time
        // keys. They get the day title only when the day has no timed reminders.
        addReminders(r, reminders.locations, reminders, type, remCount, remindersLayout, i, day, month);

        mAdapter = new ReminderAdapter(r, getContext(), getActivity().getSupportFragmentManager(), this, displayType, displayMonth);
        mRecyclerView.setAdapter(mAdapter);


        return remCount;
    }

    /**
     * Splits a comma-separated id list, skips repeated ids, and adds each reminder that passes the
     * share and end-date checks to r. It returns count unchanged.
     */
    private int addReminders(ArrayList r, String remIds, Util.SortedReminders reminders, int type, int count, LinearLayout remindersLayout, int i, int day, int month) {
        StringTokenizer stringTokenizer = new StringTokenizer(remIds, ",");
        int remCount = count;
        ClassCalendar.ReminderItem item;

        Calendar calendar = new GregorianCalendar();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        // These locals hide the fields of the same names. curYear is also used for reminderDate
        // below, so every date is built in the current year.
        int curDay = calendar.get(Calendar.DATE);
        // A new filter per call, so duplicates are dropped only within one id string. "5,7,5" adds
        // reminders 5 and 7 once each.
        Map<String, Integer> filterMap = new HashMap<String, Integer>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date currentDate = dateFormat.parse(curYear + "-" + curMonth + "-" + curDay);


            String remId;

            while (stringTokenizer.hasMoreTokens()) {
                remId = stringTokenizer.nextToken();
                if (filterMap.get(remId) != null) {
                    //Duplicate
                } else {
                    filterMap.put(remId, 1);
                    // Each id is looked up in the day's id-to-item map. An id with no entry gives
                    // null, and the getter call on the next line then throws.
                    item = (ClassCalendar.ReminderItem) reminders.reminders.get(remId);
                    Date freqDate = null;
                    // A null or empty end year means the reminder has no end date. Otherwise the
                    // end year, month and date are joined into a yyyy-MM-dd string and parsed.
                    if (item.getReminderEndYear() == null || (item.getReminderEndYear() != null && item.getReminderEndYear().length() == 0)) {
                        freqDate = null;
                    } else {
                        freqDate = dateFormat.parse(item.getReminderEndYear() + "-" + item.getReminderEndMonth() + "-" + item.getReminderEndDate());
                    }
                    // month is zero-based and is shifted by one for the string. Day 14 of index 2
                    // in the current year parses as the 14th of March.
                    Date reminderDate = dateFormat.parse(curYear + "-" + (month + 1) + "-" + (day));

                    // A reminder with share value 2 is shown only once its share accept flag is 1.
                    // Reminders with any other share value are shown without that check.
                    if ((item.getShare() == 2 && item.getReminderShareAccept() == 1) || item.getShare() != 2) {
                        // A reminder is kept when it has no end date or its end date is on or
                        // after the day being shown. An end date of 10 March hides the reminder on
                        // 11 March but keeps it on 10 March.
                        if (freqDate == null || (freqDate != null && (freqDate.compareTo(reminderDate) >= 0))) {
                            if (type == 3 || type == 4) {
                                // In the month views (type 3 or 4), the first kept item of the
                                // call gets the title "MonthName day", and its month and date are
                                // set. Raising i means no later item in the call is titled. If
                                // every id of the first time key is filtered out, that day gets no
                                // title at all.
                                if (i == 0) {
                                    i++;
                                    item.setTitle(Util.monthName.get(month) + " " + (day));
                                    item.setMonth(month);
                                    item.setDate(day);
                                }
                            }
                            r.add(item);
                        }
                    }

                }

            }
        } catch (ParseException e) {
            // A parse failure ends the loop, so the remaining ids in this string are skipped.
            // Items already added to r stay.
            Log.d("Date exp", e.toString());
        }


        return remCount;
    }

    /**
     * The single-day path for today and tomorrow. It adds each time key's ids in order, then the
     * location ids, with the count fixed at 0, and then builds the adapter over r.
     */
    private void addReminders(ArrayList r, Util.SortedReminders reminders, int type, int count, LinearLayout remindersLayout, int day, int month) {
        int i = 0;
        Iterator sKeys = reminders.sortedReminders.keySet().iterator();
        String timeKey;
        while (sKeys.hasNext()) {
            timeKey = (String) sKeys.next();
            String remIds = (String) reminders.sortedReminders.get(timeKey);
            addReminders(r, remIds, reminders, type, 0, remindersLayout, i, day, month);
            i++;
        }

        addReminders(r, reminders.locations, reminders, type, 0, remindersLayout, i, day, month);

        mAdapter = new ReminderAdapter(r, getContext(), getActivity().getSupportFragmentManager(), this, displayType, displayMonth);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Asks whether to reschedule. OK opens PersonalReminderView with the given bundle as extras,
     * and Cancel only closes the dialog.
     */
    public class RescheduleReminderDialog extends Dialog {
        View answerView;
        Bundle bundle;

        public RescheduleReminderDialog(Context context, Bundle b) {
            super(context);
            this.bundle = b;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remreschduledialog);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "MTF Doodle.ttf");

            final Button confirmYes = (Button) findViewById(R.id.ok);
            confirmYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent i = new Intent(arg0.getContext(), PersonalReminderView.class);
                    i.putExtras(bundle);
                    // Dialog has no startActivityForResult, so this call goes to the enclosing
                    // class. The result comes back to onActivityResult with request code 1.
                    startActivityForResult(i, 1);
                    RescheduleReminderDialog.this.dismiss();

                }
            });
            final Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RescheduleReminderDialog.this.dismiss();
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup r,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(
                R.layout.remindersmore, r, false);
        container = r;
        // 100 is the fallback when a key is absent. It matches no display type in fillReminders.
        displayType = getArguments().getInt("displayType", 100);
        displayMonth = getArguments().getInt("displayMonth", 100);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reminders);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new ae());
        // swipe directions: left (4) | right (8)
        ReminderItemTouchListner simpleItemTouchCallback = new ReminderItemTouchListner(0, 12, this);
        new android.support.v7.widget.a.a_2(simpleItemTouchCallback).a(mRecyclerView);
        // gso has to be built before buildGoogleApiClient, which passes it to the client builder.
        gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(getString(R.string.server_client_id))
                .b()
                .d();
        buildGoogleApiClient();
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        updateType = getArguments().getInt("updateType", 0);
        String message = null;
        // Only updateType 1 is shown here. Type 3 gets a message but is shown by onResume, and
        // other values give an empty message.
        if (updateType == 1) {
            message = "Reminder added to Calendar";
        } else if (updateType == 3) {
            message = "Reminder deleted from Calendar";
        } else {
            message = "";
        }
        if (updateType == 1) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
            Snackbar snackbar = Snackbar.a(coordinatorLayout, message, 0);
            snackbar.e(Color.RED);
            View sbView = snackbar.a();
            sbView.setBackgroundColor(Color.DKGRAY);
            // The snackbar's own text view is looked up by id so its colour can be set to yellow
            // over the dark grey background.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);

            snackbar.b();
        }
        tf = Typeface.createFromAsset(getActivity().getAssets(), "Nunito-Regular.ttf");
        // Fills the list once the RecyclerView, its layout manager and the fonts are set up,
        // because the add paths set an adapter on mRecyclerView.
        fillReminders();

        FloatingActionButton personalReminderfab = (FloatingActionButton) rootView.findViewById(R.id.personal);
        personalReminderfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 1, as for the reschedule dialog. onActivityResult doesn't check the
                // request code, so both builders are handled alike.
                Intent i = new Intent(view.getContext(), CalendarReminderBuilder.class);
                startActivityForResult(i, 1, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });

        FloatingActionButton sharedReminderfab = (FloatingActionButton) rootView.findViewById(R.id.shared);
        sharedReminderfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mode 1 and request code 2 are passed to SharedReminderBuilder.
                Intent i = new Intent(view.getContext(), SharedReminderBuilder.class);
                i.putExtra("mode", 1);
                startActivityForResult(i, 2, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            }
        });

        RelativeLayout hasReminder = (RelativeLayout) rootView.findViewById(R.id.reminderlayout);
        hasReminder.setVisibility(View.VISIBLE);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding the calendar here keeps curDay and curMonth current when the view comes back
        // after midnight.
        todaycalendar = new GregorianCalendar();

        curDay = todaycalendar.get(Calendar.DATE);
        curMonth = todaycalendar.get(Calendar.MONTH);
        updateType = getArguments().getInt("updateType", 0);
        // Resetting updateType to 0 in the arguments means the deletion snackbar shows once per
        // update, not on every later resume.
        getArguments().putInt("updateType", 0);
        if (updateType == 3) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
            Snackbar snackbar = Snackbar.a(coordinatorLayout, "Reminder Deleted from Calendar", 0);
            snackbar.e(Color.RED);
            View sbView = snackbar.a();
            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);

            snackbar.b();
        }
        // Refills on every resume, so changes made elsewhere, such as in the builder screens, are
        // shown.
        fillReminders();

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

        mGoogleApiClient.e();

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Takes updateType from the returned extras when result data is present. Otherwise the
            // value from the last read stays.
            updateType = data.getExtras().getInt("updateType");
        }

        // Looks up the entry tagged "shared" and gives it the current display type and month and
        // the new updateType in fresh arguments. It then commits a transaction on that entry.
        j newFragment = getActivity().getSupportFragmentManager().a("shared");
        Bundle args = new Bundle();
        args.putInt("displayType", displayType);
        args.putInt("displayMonth", displayMonth);
        args.putInt("updateType", updateType);
        newFragment.setArguments(args);
        u ft = getActivity().getSupportFragmentManager().a();
        ft.b(newFragment);
        ft.c(newFragment);
        // Commit the transaction
        ft.c();


    }

    /**
     * Registers this instance for both connection callbacks and adds the location API and the
     * sign-in API configured by gso. The result goes in the static field shared by all instances.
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
     * mGoogleApiClient must already be built, which onCreateView does before onStart is reached.
     * e() is called when either of the client's two state checks is false.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!mGoogleApiClient.k() || !mGoogleApiClient.j()) {
            mGoogleApiClient.e();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The player is released and the field cleared, so the next playAudio builds a new player
        // instead of using a released one.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * A swipe on an item that isn't struck through marks it complete and strikes it; a swipe on a
     * struck item deletes it. Both then push updateType 3 to the entry tagged "shared".
     */
    @Override
    public void onSwiped(RecyclerView.w viewHolder, int direction, int position) {
        if (viewHolder instanceof ReminderAdapter.ViewHolder) {
            // The item is read from remindersList before any removal, while its adapter position
            // still points at it.
            final ClassCalendar.ReminderItem deletedItem = remindersList.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();
            // The comparison is exact, so the text counts as struck only when strike-through is
            // its only paint flag.
            if (((ReminderAdapter.ViewHolder) viewHolder).reminderTxt.getPaintFlags() == Paint.STRIKE_THRU_TEXT_FLAG) {
                // Deletion parses both ids as integers, so a non-numeric id throws
                // NumberFormatException here.
                MyClassDBHelper.deleteClassConnectReminder(getContext(), Integer.parseInt(deletedItem.getReminderId()), Integer.parseInt(deletedItem.getReminderDetailId()));
                mAdapter.removeItem(viewHolder.getAdapterPosition());

            } else {
                // Status 1 and the "Task Complete" message are written to the database before the
                // recipients are told.
                MyClassDBHelper.updateReminderStatus(getContext(), deletedItem.getReminderId(), 1);
                MyClassDBHelper.updateShareReminderMessageMaster(getContext(), deletedItem.getReminderId(), "Task Complete");
                // Removing the item and restoring it at deletedIndex puts the swiped row back in
                // place after the swipe, now to be drawn as complete.
                mAdapter.removeItem(viewHolder.getAdapterPosition());
                mAdapter.restoreItem(deletedItem, deletedIndex);
                ((ReminderAdapter.ViewHolder) viewHolder).reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // Only reminders with a non-zero share value have recipients to tell.
                if (deletedItem.getShare() != 0) {
                    ArrayList<String> emailids = MyClassDBHelper.getShareEmails(getContext(), deletedItem.getReminderId());
                    // When offline, the update is queued to run once a network is available.
                    // JobScheduler is used from API 21 and a GCM one-off task below that.
                    if (!Util.isConnectedToNetwork(getContext())) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            PersistableBundle extras = new PersistableBundle();
                            extras.putStringArray("emailIds", emailids.toArray(new String[emailids.size()]));
                            extras.putString("ReminderShareId", deletedItem.getReminderShareId());
                            extras.putString("ReminderShareMessage", "Task Complete");
                            ComponentName service = new ComponentName(getContext(), ShareReminderUpdateJobService.class);
                            // Math.random() is below 1, so the job id lies from 0 to
                            // Integer.MAX_VALUE - 1. A random id keeps a new job from replacing a
                            // pending one, since JobScheduler replaces a job that has the same id.
                            int rand = (int) (Math.random() * Integer.MAX_VALUE);
                            JobInfo profileUpdateTask = new JobInfo.Builder(rand, service)
                                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                    .setExtras(extras)
                                    .build();
                            JobScheduler jobScheduler = (JobScheduler) getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                            jobScheduler.schedule(profileUpdateTask);
                        } else {
                            // Carries the same three keys as the job extras, with the emails as an
                            // ArrayList, because this bundle type takes lists directly.
                            Bundle data = new Bundle();
                            data.putStringArrayList("emailIds", emailids);
                            data.putString("ReminderShareId", deletedItem.getReminderShareId());
                            data.putString("ReminderShareMessage", "Task Complete");
                            OneoffTask profileUpdateTask = new OneoffTask.a_2()
                                    .a(GCMShareReminderUpdateService.class)
                                    .a(UUID.randomUUID().toString())
                                    .a(0)
                                    .a(0L, 60L * 60L)
                                    .a(false)
                                    .a(data)
                                    .b();

                            com.google.android.gms.gcm.a_2.a(getContext()).a(profileUpdateTask);
                        }
                    } else {
                        // When online, the message is sent right away, after a fresh Google token
                        // has been obtained.
                        refreshGoogleCredentials(emailids, deletedItem.getReminderShareId(), "Task Complete");
                    }
                }

            }
            j newFragment = getActivity().getSupportFragmentManager().a("shared");
            Bundle args = new Bundle();
            args.putInt("displayType", getArguments().getInt("displayType"));
            args.putInt("displayMonth", getArguments().getInt("displayMonth"));
            // updateType 3 is the value onResume turns into the "Reminder Deleted from Calendar"
            // snackbar.
            args.putInt("updateType", 3);
            newFragment.getArguments().putAll(args);

            u ft = getActivity().getSupportFragmentManager().a();
            ft.b(newFragment);
            ft.c(newFragment);

            ft.c();
        }
    }
}
