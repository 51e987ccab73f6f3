/*
 * Runs the screen for creating or editing a reminder that can be shared with other users. It
 * gathers the text, a due-date pattern, a time, an end date and a category, then on Add validates
 * them and stores or updates the reminder through MyClassDBHelper. It also schedules the alarm
 * and, when recipients are chosen, sends a share request or defers it until a network is
 * available. Due-date choices reach setDate and onAlarmSet through the static alarmSetlistener and
 * are appended to per-type buffers plus the static scrVal and alarmTxt, so initializeValues must
 * clear them before each new choice.
 */
package com.torvoto.ipromptu.reminder;

import android.Manifest;
import android.animation.Animator;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.a.i;
import android.support.v4.view.s;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.as;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.style.URLSpan;
import android.transition.Explode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.location.j;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.QyeryUserExists;
import com.torvoto.ipromptu.model.ShareReminderRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

/**
 * Implements the listener interfaces its own fragments call back into. TimePickerFragment is
 * handed this activity and reports through onSaveReminderTime. DatePickerFragment casts
 * getActivity() to ReminderDateListener and calls one of the two setDate methods. The share dialog
 * casts getActivity() to OnUserSetListener and calls onUserSet.
 */
public class SharedReminderBuilder extends e implements MediaPlayer.OnPreparedListener,
        as.b, f.b,
        f.c,
        n<m>,
        OnAlarmSetListener,
        OnAudioListener, OnReminderTimeSetListener,
        OnUserSetListener,
        ReminderDateListener {
    private static final int REQUEST_LOC_PERMISSIONS_REQUEST_CODE = 30;
    /**
     * These static buffers are shared by every instance and by the static setTime. scrVal holds
     * the stored format as ';'-joined "<type>:<value>" entries, alarmTxt holds the text shown for
     * the due date, alarmTime holds the 24-hour "HH:MM" string and modAlarmTime holds the 12-hour
     * form.
     */
    static StringBuffer scrVal = new StringBuffer();
    static StringBuffer alarmTxt = new StringBuffer();
    static StringBuffer alarmTime = new StringBuffer();
    static StringBuffer modAlarmTime = new StringBuffer();
    /**
     * Holds the AM/PM marker from the last setTime or type-10 onAlarmSet call; because it is
     * static, it reflects whichever call ran last in any instance.
     */
    static String ampm = "AM";
    /**
     * Static and public, so the value is shared across instances. setValues sets it back to false
     * after loading; otherwise it only becomes true when the text, due date or end date changes.
     */
    public static boolean isEventModified = false;
    /**
     * Set to this activity in onCreate. setDate and the Every Day button route their pattern
     * pieces through it, so it must be assigned before either runs, including the calendar-event
     * branch of onCreate.
     */
    static OnAlarmSetListener alarmSetlistener;
    static f mGoogleApiClient;
    AppCompatEditText alarmTimeTxt;
    /**
     * remTime starts empty, so for a new reminder any chosen time counts as modified in saveEvent.
     * setValues replaces it with the ReminderTime extra when editing, and that value may be null
     * if the extra is absent.
     */
    String remAudio, remTxt, remTime = "", remDetailId, remMasterId, remPhoto;
    String remVal;
    int remType;
    Bundle reminderValues;
    Typeface tf, tf1, tf2, tf3;
    RelativeLayout timeLayout;
    AppCompatButton today, everydayOpt, custom, tomorrow, pickdate;
    String category;
    Double latitude, longitude;
    GoogleSignInOptions gso;
    EditText reminderTxt;
    TextView remoption;
    /**
     * Per-type buffers filled by onAlarmSet according to its type code: 1 month, 2 date, 3
     * monthdate, 4 week, 5 weekmonth, 6 everyday, 7 dateSuffix and 8 weeknum. They only ever
     * append, so initializeValues swaps in fresh buffers before a new due date is chosen.
     */
    StringBuffer month = new StringBuffer();
    StringBuffer date = new StringBuffer();
    StringBuffer monthdate = new StringBuffer();
    StringBuffer week = new StringBuffer();
    StringBuffer weeknum = new StringBuffer();
    StringBuffer weeknumsuffix = new StringBuffer();
    StringBuffer weekmonth = new StringBuffer();
    StringBuffer dateSuffix = new StringBuffer();
    StringBuffer everyday = new StringBuffer();
    /**
     * Recipients chosen in the share dialog and set through onUserSet. saveEvent shares the
     * reminder only when this list is non-empty, and the share button passes it back into the
     * dialog.
     */
    ArrayList<String> emailIds;
    /**
     * Maps each address the server confirmed to 1. It is handed to the share dialog so that
     * already-confirmed addresses are added without a new server query.
     */
    HashMap<String, Integer> emails = new HashMap<>();
    /**
     * updateType goes into the result extras: 1 after an insert and 2 after an update. It keeps
     * its earlier value, 0 on a fresh screen, when an existing reminder is saved unchanged.
     */
    int categoryColor, categoryId, updateType;
    ArrayList<ContentValues> messageValues;
    ProgressDialog mProgressDialog;
    ContentValues cardValues;
    String reminderEndMonth, reminderEndYear, reminderEndDate;
    int createCard;
    boolean isDateSelected = false;
    /**
     * isTimeModified is recomputed in saveEvent by comparing the time field with remTime. Together
     * with isEventModified it decides whether an existing reminder's row is rewritten and whether
     * its alarm is rescheduled.
     */
    boolean isTimeModified = false;
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    ReminderInfo reminderInfo = new ReminderInfo();
    AppCompatTextView categoryTxt;
    as dateOptionPopUp;
    /**
     * True only after setRemEndDate received a non-empty month. saveEvent then stores the three
     * end-date strings; otherwise it stores empty strings.
     */
    private boolean isRemEndDateSet;
    private AdView mAdView;
    private com.google.android.gms.location.b mFusedLocationClient;
    private int REQUEST_CHECK_SETTINGS = 100;
    AppCompatTextView errortask, errordate;
    AppCompatTextView remtime, remEditText;
    Uri uri;
    String remAddress;
    boolean update;

    /**
     * Adds an English ordinal suffix to each comma-separated number and rejoins them with commas,
     * trimming spaces. "1, 22,13" gives "1st,22nd,13th", and 11 or 12 get "th" because only 1, 21,
     * 31, 2, 22, 3 and 23 are special-cased. The final deleteCharAt drops the trailing comma, so
     * the input needs at least one token; with no tokens it would delete index -1 and throw.
     */
    private static StringBuffer buildStrSuffix(String suffixStr) {
        StringTokenizer stringTokenizer = new StringTokenizer(suffixStr, ",");
        StringBuffer stringBuffer = new StringBuffer();
        while (stringTokenizer.hasMoreTokens()) {
            String next = stringTokenizer.nextToken().trim();
            if (!next.equals("1") && !next.equals("21") && !next.equals("31")) {
                if (next.equals("2") || next.equals("22")) {
                    stringBuffer.append(next).append("nd,");
                } else if (next.equals("3") || next.equals("23")) {
                    stringBuffer.append(next).append("rd,");
                } else {
                    stringBuffer.append(next + "th,");
                }
            } else {
                stringBuffer.append(next).append("st,");
            }
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer;
    }

    public static boolean hasPermissions(Context context, String... strArr) {
        // Below API 23, or when the context or the list is null, true is returned without checking
        // anything. Otherwise the method returns false as soon as the call for one permission
        // gives a nonzero result, and true when every call gives 0.
        if (Build.VERSION.SDK_INT < 23 || context == null || strArr == null) {
            return true;
        }
        for (String str : strArr) {
            if (android.support.v4.a.a_2.a(context, str) != 0) {
                return false;
            }
        }
        return true;
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Empties the due-date text and restores the grey hint with no error icon, undoing the red
     * styling that saveEvent applies when that field is empty.
     */
    private void initializeRemDate() {
        remEditText.setText("");
        remEditText.setHintTextColor(Color.parseColor("#c2c2c0"));
        remEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Replaces every pattern buffer, instance and static, with a fresh empty one and clears the
     * due-date text. Each due-date button calls this first because onAlarmSet, setDate and
     * onActivityResult only append, and without it an earlier choice would be merged into the new
     * one.
     */
    private void initializeValues() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.alarmdaytxt);
        appCompatTextView.setText("");
        month = new StringBuffer();
        date = new StringBuffer();
        monthdate = new StringBuffer();
        week = new StringBuffer();
        weeknum = new StringBuffer();
        weeknumsuffix = new StringBuffer();
        weekmonth = new StringBuffer();
        dateSuffix = new StringBuffer();
        everyday = new StringBuffer();
        scrVal = new StringBuffer();
        alarmTxt = new StringBuffer();
        alarmTime = new StringBuffer();
        modAlarmTime = new StringBuffer();
    }

    /**
     * Left-pads to two digits: 5 gives "05" and 12 stays "12".
     */
    public static String pad(int i) {
        return i >= 10 ? String.valueOf(i) : "0" + String.valueOf(i);
    }

    /**
     * Reads a token from the sign-in result held in silentSignIn, writes it to the "user-log"
     * preferences as idToken, and starts ShareReminderTask with the token under
     * "accounts.google.com" and sessionExpired true. When silentSignIn.a() is true, the work
     * happens at once and the user name and email are stored too. Otherwise a callback does the
     * same work later, storing only the token, and does nothing if the result's c() is false.
     */
    private void refreshGoogleCredentials(Context context, final ArrayList<String> emailIds, final String reminder, final String shareReminderId, final String alarmScrValue, final String reminderFormat, final String reminderTime, final String category, final Bundle bundle) {
        g<com.google.android.gms.auth.api.signin.b> silentSignIn = com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);
        if (silentSignIn.a()) {
            GoogleSignInAccount result = silentSignIn.b().a();
            String cachedIdToken = result.b();
            SharedPreferences.Editor editor = getSharedPreferences("user-log", MODE_PRIVATE).edit();
            editor.putString("idToken", cachedIdToken);
            editor.putString("UserName", result.e());
            editor.putString("email", result.c());
            editor.commit();
            Map<String, String> logins = new HashMap<String, String>();
            logins.put("accounts.google.com", cachedIdToken);
            new ShareReminderTask(emailIds, reminder, shareReminderId, alarmScrValue, reminderFormat, reminderTime, category, true, bundle).execute(logins);
            return;
        }
        silentSignIn.a(new n<com.google.android.gms.auth.api.signin.b>() {
            @Override
            public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                if (googleSignInResult.c()) {
                    String cachedIdToken;
                    cachedIdToken = googleSignInResult.a().b();
                    SharedPreferences.Editor editor = getSharedPreferences("user-log", MODE_PRIVATE).edit();
                    editor.putString("idToken", cachedIdToken);
                    editor.commit();
                    Map<String, String> logins = new HashMap<String, String>();
                    logins.put("accounts.google.com", cachedIdToken);
                    new ShareReminderTask(emailIds, reminder, shareReminderId, alarmScrValue, reminderFormat, reminderTime, category, true, bundle).execute(logins);
                }
            }
        });
    }

    /**
     * Runs when Add is tapped. It validates the form, builds the ContentValues groups for the
     * master row, detail, notification and card, then inserts or updates the reminder, schedules
     * its alarm, starts or defers sharing, and finishes with RESULT_OK. Nothing is saved while any
     * of the four checks fails.
     */
    private void saveEvent(View view) {
        Bundle bundle = getIntent().getExtras();
        EditText remText = (EditText) findViewById(R.id.remText);
        AppCompatEditText alarmTime = (AppCompatEditText) findViewById(R.id.alarmtimetxt);
        boolean task = false;
        boolean dueDate = false;
        boolean time = false;
        boolean endDate = false;
        if (remText.getText().toString().length() == 0) {
            task = true;
        }
        if (alarmTime.getText().toString().length() == 0) {
            time = true;
        }
        // The due-date check passes when either alarmTxt holds a pattern text or remoption shows
        // an end-date choice. The endDate check looks at the alarmdaytxt view held in remEditText.
        if (alarmTxt.length() == 0 && remoption.getText().length() == 0) {
            dueDate = true;
        }
        if ((remEditText.getText() == null) || (remEditText.getText().length() == 0)) {
            endDate = true;
        }

        if (task) {
            errortask.setVisibility(View.VISIBLE);
        } else {
            errortask.setVisibility(View.GONE);
        }

        if (dueDate) {
            errordate.setVisibility(View.VISIBLE);
        } else {
            errordate.setVisibility(View.GONE);
        }

        // The time marker is hidden again when the time picker is opened. The red hint on the day
        // field is reset by initializeRemDate or setAlarm.
        if (time) {
            remtime.setVisibility(View.VISIBLE);
            remtime.setHintTextColor(Color.parseColor("#ee2002"));
            remtime.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_action_error), null, null, null);
        }
        if (endDate) {
            remEditText.setHintTextColor(Color.parseColor("#ee2002"));
            remEditText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_action_error), null, null, null);
        }
        if (!task && !time && !dueDate && !endDate) {
            ContentValues reminder = new ContentValues();
            reminder.put("GroupId", "000");
            reminderInfo.setReminderFormat(alarmTxt.toString());
            reminderInfo.setReminderValue(scrVal.toString());
            reminderInfo.setReminderTime(alarmTime.getText().toString());
            reminderInfo.setReminderTxt(remText.getText().toString());
            reminderInfo.setReminderFormat(scrVal.toString());
            // The keys cross over: "Alarmscrval" receives the display text from alarmTxt, and
            // "ReminderFormat" receives the "<type>:<value>" string from scrVal. setValues reads
            // them back the same way when the reminder is edited, so the pairing must stay
            // consistent.
            reminder.put("Alarmscrval", alarmTxt.toString());
            reminder.put("ReminderFormat", scrVal.toString());
            reminder.put("ReminderTxt", remText.getText().toString());
            reminder.put("ReminderTime", alarmTime.getText().toString());
            if (isRemEndDateSet) {
                reminder.put("ReminderEndYear", reminderEndYear);
                reminder.put("ReminderEndMonth", reminderEndMonth);
                reminder.put("ReminderEndDate", reminderEndDate);
            } else {
                reminder.put("ReminderEndYear", "");
                reminder.put("ReminderEndMonth", "");
                reminder.put("ReminderEndDate", "");
            }
            // The creation day is stored with a one-based month because Calendar.MONTH counts from
            // 0; for example, the value 0 is stored as 1.
            Calendar calendar = new GregorianCalendar();
            int year = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            int date1 = calendar.get(Calendar.DATE);
            reminder.put("ReminderSetYear", year);
            reminder.put("ReminderSetMonth", month1 + 1);
            reminder.put("ReminderSetDate", date1);
            String str = "";
            // Mode 1 marks a new shared reminder. A random UUID becomes its share id, and the same
            // str is later sent to the server or to the deferred job. In other modes str stays
            // empty.
            if (getIntent().getExtras().getInt("mode") == 1) {
                str = UUID.randomUUID().toString();
                reminder.put("ReminderShareId", str);
                reminder.put("ReminderShare", 1);
                reminder.put("ReminderShareMessage", " ");
                reminder.put("ReminderSharedBy", "");
            }
            reminder.put("_id", categoryId);
            reminder.put("ReminderCard", createCard);
            // Location and address are stored as zero and empty, because this screen never
            // collects them.
            reminder.put("ReminderLatitude", 0);
            reminder.put("ReminderLongitude", 0);
            reminder.put("Address", "");
            ContentValues reminderDetail = new ContentValues();
            reminderDetail.put("Dates", date.toString());
            reminderDetail.put("Months", month.toString());
            reminderDetail.put("Weeks", week.toString());
            reminderDetail.put("Weeknos", weeknum.toString());
            reminderDetail.put("Everyday", everyday.toString());
            ReminderBuilder.setMonthsInSharedPref(getApplicationContext(), date.toString(), month.toString(), week.toString());
            ContentValues notification = new ContentValues();
            notification.put("SnoozeFrequency", 0);
            notification.put("SnoozeInterval", 0);
            notification.put("NotifyPlayOption", 0);
            notification.put("NotificationAudio", "");
            notification.put("AudioOption", "");
            cardValues = new ContentValues();
            cardValues.put("carduri", "");
            cardValues.put("cardimageuri", "");
            cardValues.put("imagexpos", 1);
            cardValues.put("imageypos", 1);
            HashMap<String, Object> reminderValuesHashMap = new HashMap<String, Object>();
            reminderValuesHashMap.put("ReminderMaster", reminder);
            reminderValuesHashMap.put("ReminderDetail", reminderDetail);
            reminderValuesHashMap.put("Notification", notification);
            reminderValuesHashMap.put("SpecialEventCard", cardValues);
            reminderValuesHashMap.put("SpecialEventCardMessage", messageValues);
            // The master and detail ids come from the launch extras, and their presence decides
            // between the update and insert branches below.
            String id = "";
            String detailId = "";
            if (bundle != null) {
                id = bundle.getString("ReminderMasterId");
                detailId = bundle.getString("ReminderDetailId");
            }
            // A time change is detected against remTime. Opening a reminder at "09:30 AM" and
            // saving "09:30 AM" leaves the flag false, while picking "10:00 AM" sets it true. With
            // remTime null, any non-empty time counts as a change.
            if (remTime != null && alarmTime.getText() != null && alarmTime.getText().toString().length() > 0) {
                if (!remTime.equals(alarmTime.getText().toString())) {
                    isTimeModified = true;
                } else {
                    isTimeModified = false;
                }
            } else {
                if (alarmTime.getText() != null && alarmTime.getText().toString().length() > 0) {
                    isTimeModified = true;
                } else {
                    isTimeModified = false;
                }
            }
            // The text counts as modified when it differs from the ReminderTxt extra the screen
            // was launched with.
            if (!isEventModified) {
                String taskTxt = remText.getText().toString();
                if (getIntent().getExtras() != null) {
                    String reminderTxt = getIntent().getExtras().getString("ReminderTxt");
                    if (reminderTxt != null && !reminderTxt.equals(taskTxt)) {
                        isEventModified = true;
                    }
                }
            }
            // eventId ends up as either the existing master id or the row id returned by the
            // insert. It keys both the alarm and the share-status lookup further down.
            long eventId = 0;

            Bundle extras = new Bundle();
            // For an existing reminder, the row is rewritten only when the text, dates or time
            // changed, and the alarm is rescheduled only when the time changed. Long.parseLong
            // needs both ids as numeric strings, so detailId must also be present in the extras.
            if (id != null && id.length() > 0) {
                eventId = Long.parseLong(id);
                if (isTimeModified || isEventModified) {
                    extras.putBoolean("update", true);
                    updateType = 2;
                    MyClassDBHelper.updateClassConnectReminder(getApplicationContext(), reminderValuesHashMap, Long.parseLong(id), Long.parseLong(detailId));
                    if (isTimeModified) {
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        Util.scheduleAlarm(view.getContext(), alarmManager, alarmTime.getText().toString(), remText.getText().toString(), "", "", eventId);
                    }
                }
            } else {
                // A new reminder is always inserted together with the current recipient list. Its
                // alarm is then scheduled under the row id that the insert returned.
                updateType = 1;
                eventId = MyClassDBHelper.insertClassConnectReminder(getApplicationContext(), reminderValuesHashMap, emailIds, "");
                String taskTime = alarmTime.getText().toString();
                if (taskTime != null && (taskTime.length() > 0)) {
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    Util.scheduleAlarm(view.getContext(), alarmManager, taskTime, remText.getText().toString(), "", "", eventId);
                }
            }
            // The result extras carry the reminder id as a string, the update flag when set, and
            // the type and updateType values added at the end.
            extras.putString("reminderid", String.valueOf(eventId));
            if (emailIds != null && emailIds.size() > 0) {
                if (emailIds != null && emailIds.size() > 0) {
                    if (!Util.isConnectedToNetwork(this)) {
                        // Offline: defer sharing until a network connection is available
                        if (Build.VERSION.SDK_INT >= 21) {
                            // A PersistableBundle has no ArrayList setter, so the recipients are
                            // copied into a String[] here, while the pre-21 branch keeps the list
                            // as it is.
                            PersistableBundle shareExtras = new PersistableBundle();
                            shareExtras.putString("Alarmscrval", alarmTxt.toString());
                            shareExtras.putString("ReminderFormat", scrVal.toString());
                            shareExtras.putString("ReminderTxt", remText.getText().toString());
                            shareExtras.putString("ReminderTime", alarmTime.getText().toString());
                            shareExtras.putString("ReminderEndYear", reminderEndYear);
                            shareExtras.putString("ReminderEndMonth", reminderEndMonth);
                            shareExtras.putString("ReminderEndDate", reminderEndDate);
                            shareExtras.putString("ReminderShareId", str);
                            shareExtras.putString("Category", category);
                            String[] emailArr = new String[emailIds.size()];
                            shareExtras.putStringArray("emailIds", emailIds.toArray(emailArr));
                            String email = getApplicationContext().getSharedPreferences("user-log", MODE_PRIVATE).getString("email", "");
                            shareExtras.putString("Task Owner", email);
                            // Builds "userstatus" from the owner's email with "=Task Owner",
                            // followed by ':'-separated "email=message" pairs from the share rows
                            // already stored for eventId, for example "owner=Task
                            // Owner:userA=msgA:userB=msgB". The buffer is never empty after the
                            // first append, so every row gets a leading ':'.
                            StringBuffer shareDetails = new StringBuffer();
                            shareDetails.append(email).append("=").append("Task Owner");
                            Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(getApplicationContext(), String.valueOf(eventId));
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    if (shareDetails.length() > 0) {
                                        shareDetails.append(":");
                                    }
                                    shareDetails.append(cursor.getString(cursor.getColumnIndex("EmailId"))).append("=").append(cursor.getString(cursor.getColumnIndex("Message")));
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            shareExtras.putString("userstatus", shareDetails.toString());
                            JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
                            // The job gets a random id in the range 0 to Integer.MAX_VALUE - 1. It
                            // targets ShareReminderJobService, requires any network, and carries
                            // every share field in its extras.
                            scheduler.schedule(new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(this, ShareReminderJobService.class))
                                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                    .setExtras(shareExtras)
                                    .build());
                        } else {
                            Bundle shareExtras = new Bundle();
                            shareExtras.putString("Alarmscrval", alarmTxt.toString());
                            shareExtras.putString("ReminderFormat", scrVal.toString());
                            shareExtras.putString("ReminderTxt", remText.getText().toString());
                            shareExtras.putString("ReminderTime", alarmTime.getText().toString());
                            shareExtras.putString("ReminderEndYear", reminderEndYear);
                            shareExtras.putString("ReminderEndMonth", reminderEndMonth);
                            shareExtras.putString("ReminderEndDate", reminderEndDate);
                            shareExtras.putString("ReminderShareId", str);
                            shareExtras.putString("Category", category);
                            shareExtras.putStringArrayList("emailIds", emailIds);
                            String email = getApplicationContext().getSharedPreferences("user-log", MODE_PRIVATE).getString("email", "");
                            shareExtras.putString("Task Owner", email);
                            StringBuffer shareDetails = new StringBuffer();
                            shareDetails.append(email).append("=").append("Task Owner");
                            Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(getApplicationContext(), String.valueOf(eventId));
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    if (shareDetails.length() > 0) {
                                        shareDetails.append(":");
                                    }
                                    shareDetails.append(cursor.getString(cursor.getColumnIndex("EmailId"))).append("=").append(cursor.getString(cursor.getColumnIndex("Message")));
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            shareExtras.putString("userstatus", shareDetails.toString());
                            // Below API 21, the same extras go into a OneoffTask for
                            // GCMShareReminderService, given a random UUID string and built
                            // through the chained calls shown.
                            OneoffTask task1 = new OneoffTask.a_2().a(GCMShareReminderService.class).a(UUID.randomUUID().toString()).a(0).a(0L, 3600L).a(false).a(shareExtras).b();
                            com.google.android.gms.gcm.a_2.a(this).a(task1);
                        }
                    } else {
                        // Online, sharing goes through refreshGoogleCredentials and
                        // ShareReminderTask, which keeps this same extras Bundle. The type and
                        // updateType put below are added before the task's onPostExecute runs, so
                        // its result also carries them.
                        refreshGoogleCredentials(getApplicationContext(), emailIds, remText.getText().toString(), str, alarmTxt.toString(), scrVal.toString(), alarmTime.getText().toString(), category, extras);
                    }
                }
            }
            // These puts run on every save path, including the sharing path, before the activity
            // finishes.
            extras.putInt("type", 0);
            extras.putInt("updateType", updateType);
            Intent data = new Intent();
            data.putExtras(extras);
            setResult(RESULT_OK, data);
            // On API 21 and later, finishAfterTransition plays the Explode exit transition set in
            // onCreate.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    /**
     * Both the category row and its tag icon open CategoryManager with request code 7, and
     * onActivityResult reads the chosen category under that code.
     */
    private void setCategoryListeners() {
        //Category Icon On Click
        ((RelativeLayout) findViewById(R.id.catglayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SharedReminderBuilder.this, CategoryManager.class);
                startActivityForResult(intent, 7, ActivityOptions.makeSceneTransitionAnimation(SharedReminderBuilder.this).toBundle());
            }
        });

        ImageButton catgImageView = (ImageButton) findViewById(R.id.tagmenu);
        s.a(catgImageView, ColorStateList.valueOf(Color.parseColor("#3F51B5")));
        catgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SharedReminderBuilder.this, CategoryManager.class);
                startActivityForResult(intent, 7, ActivityOptions.makeSceneTransitionAnimation(SharedReminderBuilder.this).toBundle());
            }
        });
    }

    /**
     * Both the end-date row and its icon open the end-date popup and hide the due-date error
     * label. The popup's choices come back through onMenuItemClick.
     */
    private void setDueDateListeners() {
        ((RelativeLayout) findViewById(R.id.remendlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateOptionPopup(view);
                errordate.setVisibility(View.GONE);
            }
        });

        ImageButton dateImageView = (ImageButton) findViewById(R.id.dateimg);
        s.a(dateImageView, ColorStateList.valueOf(Color.parseColor("#3F51B5")));
        dateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errordate.setVisibility(View.GONE);
                showDateOptionPopup(view);

            }
        });

    }

    private void setEmailIds() {
        emailIds = MyClassDBHelper.getShareEmails(getApplicationContext(), remMasterId);
        if (emailIds != null && emailIds.size() > 0) {
            //Share iPromptU Reminder
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.share);
            fab.setBackgroundResource(R.drawable.ic_action_people_fill);
        }
    }

    /**
     * Wires the quick due-date buttons and keeps references to them for setTypefacesForViews.
     * Today, Tomorrow, Pick a date and Every Day each clear the old pattern and the day field
     * first, so the new choice replaces the earlier one instead of being appended to it.
     */
    private void setPickADateListeners() {
        ImageButton dateImageView = (ImageButton) findViewById(R.id.remdatelabel);
        s.a(dateImageView, ColorStateList.valueOf(Color.parseColor("#3F51B5")));
        today = (AppCompatButton) findViewById(R.id.today);
        everydayOpt = (AppCompatButton) findViewById(R.id.everyday);
        custom = (AppCompatButton) findViewById(R.id.custom);
        tomorrow = (AppCompatButton) findViewById(R.id.tomorrow);
        pickdate = (AppCompatButton) findViewById(R.id.pickdate);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeValues();
                initializeRemDate();
                setTodayDate();
            }
        });

        tomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeValues();
                initializeRemDate();
                setTomorrowDate();
            }
        });

        pickdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeValues();
                initializeRemDate();
                // This picker is CalendarReminderBuilder's fragment, passed reminder=1. That is
                // the same argument this file's DatePickerFragment checks to route a picked day to
                // setDate(day, monthName).
                DialogFragment datePicker = new CalendarReminderBuilder.DatePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("reminder", 1);
                datePicker.setArguments(bundle);
                datePicker.show(getFragmentManager(), "datePicker");

            }
        });

        everydayOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeValues();
                initializeRemDate();
                // Every Day stores type 6. The everyday buffer and the shown text both get "Every
                // Day", and scrVal gets "6:Every Day", which setValues later parses back into
                // everyday.
                alarmSetlistener.onAlarmSet(new StringBuffer("Every Day"), 6);
                scrVal.append(6).append(":").append("Every Day");
                alarmTxt.append("Every Day");
                alarmSetlistener.setAlarm(new StringBuffer("Every Day"));
                // Writes 1 under each month key, "1" through "12", in the "reminders" preferences.
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("reminders", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                for (int i = 1; i <= 12; i++) {
                    editor.putInt(String.valueOf(i), 1);
                }
                editor.apply();
            }
        });

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the buffers are cleared here. The previous reminderValues are passed on as
                // extras, and ReminderBuilder's answer arrives in onActivityResult under request
                // code 6.
                initializeValues();
                Intent intent = new Intent(SharedReminderBuilder.this, ReminderBuilder.class);
                if (reminderValues != null) {
                    intent.putExtras(reminderValues);
                }
                startActivityForResult(intent, 6);
            }
        });
    }

    /**
     * Shows and records the end date. Type 0 means the month is zero-based and is shifted by one,
     * so month "0" with day "15" gives reminderEndMonth "1"; any other type keeps the month as
     * given. A null or empty month switches to Never Ending. It always sets isEventModified, which
     * is why setValues clears the flag after calling it.
     */
    private void setRemEndDate(String monthStr, String dateStr, String yearStr, int type) {
        isEventModified = true;
        if (monthStr != null && monthStr.length() > 0) {
            int monthInt = 0;
            // Type 0 comes from a date picker with a zero-based month
            if (type == 0) {
                monthInt = Integer.parseInt(monthStr) + 1;
                monthStr = String.valueOf(monthInt);
            } else {
                monthInt = Integer.parseInt(monthStr);
                monthStr = String.valueOf(monthInt);
            }
            remoption.setText(getDate(Integer.parseInt(monthStr), Integer.parseInt(dateStr), Integer.parseInt(yearStr)));
            reminderEndDate = dateStr;
            reminderEndMonth = monthStr;
            reminderEndYear = yearStr;
            isRemEndDateSet = true;
        } else {
            remoption.setText("Never Ending");
            isRemEndDateSet = false;
        }
    }

    /**
     * Hides the missing-text error as soon as the field is tapped or holds any text.
     */
    private void setRemTextListeners() {
        reminderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errortask.setVisibility(View.GONE);
            }
        });

        reminderTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    errortask.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reminderTxt.setHint(R.string.shared_reminder_hint);
    }

    /**
     * Turns 24-hour "hour,minute" into "hh:mm AM/PM". "14,5" sets alarmTime to "14:05" and returns
     * "02:05 PM", "0,0" sets alarmTime to "0:0" and returns "12:00 AM", and "12,30" returns "12:30
     * PM". The static alarmTime and modAlarmTime are replaced and ampm is overwritten, so their
     * earlier contents are lost.
     */
    private static String setTime(StringBuffer alarmTimestr) {
        modAlarmTime = new StringBuffer();
        StringTokenizer stringTokenizer = new StringTokenizer(alarmTimestr.toString(), ",");
        int multipliedHoursOfDay = Integer.parseInt(stringTokenizer.nextToken());
        int multipliedMinutes = Integer.parseInt(stringTokenizer.nextToken());
        alarmTime = new StringBuffer();
        if (multipliedHoursOfDay == 0 && multipliedMinutes == 0) {
            alarmTime.append(0).append(":").append(multipliedMinutes);
        } else {
            alarmTime.append(pad(multipliedHoursOfDay)).append(":").append(pad(multipliedMinutes));
        }
        // Convert the 24-hour time into a 12-hour display with AM/PM
        int mHour = 0;
        int mMinute = 0;
        int minuteModValue = 0;


        // Calendar.HOUR yields 0 to 11, so noon and midnight come out as 0 and are mapped to 12
        // below.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, multipliedHoursOfDay);
        c.set(Calendar.MINUTE, multipliedMinutes);
        mHour = c.get(Calendar.HOUR);
        mMinute = c.get(Calendar.MINUTE);

        if (multipliedHoursOfDay >= 0 && multipliedHoursOfDay < 12) {
            ampm = "AM";
        }

        if (multipliedHoursOfDay >= 12) {
            ampm = "PM";
        }

        if (mHour == 0) {
            mHour = 12;
        }

        if (mHour == 12) {
            minuteModValue = 0;
        } else {
            minuteModValue = 0;
        }
        modAlarmTime.append(pad(mHour + minuteModValue)).append(":").append(pad(mMinute)).append(" ").append(ampm);
        return modAlarmTime.toString();
    }

    /**
     * The time row and the time field both open a TimePickerFragment wired back to this activity,
     * and both hide the missing-time marker.
     */
    private void setTimeListeners() {
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerFragment timePickerFragment = new TimePickerFragment();
                timePickerFragment.setOnReminderSetListener(SharedReminderBuilder.this);
                timePickerFragment.show(getSupportFragmentManager(), "reminder");
                remtime.setVisibility(View.GONE);
            }
        });
        alarmTimeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerFragment timePickerFragment = new TimePickerFragment();
                timePickerFragment.setOnReminderSetListener(SharedReminderBuilder.this);
                timePickerFragment.show(getSupportFragmentManager(), "reminder");
                remtime.setVisibility(View.GONE);
            }
        });
        // The field is made non-focusable, so a tap opens the picker through the click listener
        // and never brings up the soft keyboard.
        alarmTimeTxt.setFocusableInTouchMode(false);
        alarmTimeTxt.setFocusable(false);
    }

    /**
     * Uses the day of the month and the entry of Util.monthName at the zero-based Calendar.MONTH
     * index.
     */
    private void setTodayDate() {
        Calendar calendar = new GregorianCalendar();
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        setDate(String.valueOf(date), Util.monthName.get(month));
    }

    /**
     * Works like setTodayDate after adding one day. At a month end the month follows, so the last
     * day of a month yields day 1 of the next month.
     */
    private void setTomorrowDate() {
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        setDate(String.valueOf(date), Util.monthName.get(month));
    }

    /**
     * Loads the four fonts from assets. This must run before setTypefacesForViews, which uses tf1
     * and tf3, and before setAlarm, which uses tf.
     */
    private void setTypefaces() {
        tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        tf1 = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        tf2 = Typeface.createFromAsset(getAssets(), "NotoSansUI-Bold.ttf");
        tf3 = Typeface.createFromAsset(getAssets(), "robotoregular.ttf");
    }

    /**
     * Needs the buttons assigned in setPickADateListeners, so onCreate calls it after that method.
     */
    private void setTypefacesForViews() {
        AppCompatTextView timeText = (AppCompatTextView) findViewById(R.id.enddatetxt);
        AppCompatTextView remText = (AppCompatTextView) findViewById(R.id.reminderlabel);
        AppCompatTextView timeLabel = (AppCompatTextView) findViewById(R.id.labeltxt);
        timeText.setTypeface(tf3);
        remText.setTypeface(tf3);
        timeLabel.setTypeface(tf3);
        today.setTypeface(tf1);
        everydayOpt.setTypeface(tf1);
        custom.setTypeface(tf1);
        tomorrow.setTypeface(tf1);
        pickdate.setTypeface(tf1);
    }

    /**
     * Loads an existing reminder from the launch extras for editing in mode 3: text, time, display
     * text, end date and category. It then rebuilds the pattern buffers from "ReminderFormat". A
     * null or empty Bundle leaves the screen unchanged.
     */
    private void setValues(Bundle extras) {
        if (extras != null && !extras.isEmpty()) {
            remTxt = extras.getString("ReminderTxt");
            remTime = extras.getString("ReminderTime");
            remVal = extras.getString("Alarmscrval");
            remMasterId = extras.getString("ReminderMasterId");
            remDetailId = extras.getString("ReminderDetailId");
            reminderTxt.setText(remTxt);
            if (remVal != null && remVal.length() > 0) {
                // The stored display text both fills the day field and seeds alarmTxt, so
                // validation passes even when the user does not pick a new due date.
                remEditText.setText(remVal);
                alarmTxt.append(remVal);
            }
            alarmTimeTxt.setText(remTime);
            String endDate = extras.getString("ReminderEndDate");
            String endMonth = extras.getString("ReminderEndMonth");
            String endYear = extras.getString("ReminderEndYear");
            // Type 2 keeps the month as stored, because saved end months are already one-based.
            setRemEndDate(endMonth, endDate, endYear, 2);
            isEventModified = false;
            // The category is looked up by the master id. When no row is found, the fields keep
            // their earlier values, so on a fresh screen categoryId stays 0.
            Cursor cursor = MyClassDBHelper.getReminderCategory(getApplicationContext(), remMasterId);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = cursor.getString(cursor.getColumnIndex("Category"));
                categoryColor = cursor.getInt(cursor.getColumnIndex("CategoryColor"));
                categoryId = cursor.getInt(cursor.getColumnIndex("_id"));
                categoryTxt.setTextColor(categoryColor);
                categoryTxt.setText(category);
            }
            if (cursor != null) {
                cursor.close();
            }
            String val = extras.getString("ReminderFormat");
            val = extras.getString("ReminderFormat");
            if (val != null) {
                val = extras.getString("ReminderFormat");
                scrVal.append(val);
                // Each entry is "<type>:<value>", separated by ';'
                StringTokenizer valTokens = new StringTokenizer(val, ";");
                int optionType = 0;
                String value = "";
                while (valTokens.hasMoreTokens()) {
                    String valTemp = valTokens.nextToken();
                    // Only the first character is read as the type, and the value is taken after
                    // the first ':', so types must be single digits. "1:<m>;2:3" appends <m> to
                    // month and "3" to date. Entries of types other than 1, 2, 4, 6 and 8 are
                    // ignored.
                    optionType = Integer.valueOf(valTemp.substring(0, 1));
                    value = valTemp.substring(2);
                    if (optionType == 2) {
                        date.append(valTemp.substring(valTemp.indexOf(":") + 1));
                    }

                    if (optionType == 1) {
                        month.append(valTemp.substring(valTemp.indexOf(":") + 1));
                    }

                    if (optionType == 4) {
                        week.append(valTemp.substring(valTemp.indexOf(":") + 1));
                    }

                    if (optionType == 8) {
                        weeknum.append(valTemp.substring(valTemp.indexOf(":") + 1));
                    }

                    if (optionType == 6) {
                        everyday.append(valTemp.substring(valTemp.indexOf(":") + 1));
                    }
                }
            }
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Saving Reminder");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId, View.OnClickListener listener) {
        Snackbar.a(findViewById(android.R.id.content), getString(mainTextStringId), -2).a(getString(actionStringId), listener).b();
    }

    private void startContentPermissionRequest() {
        ArrayList<String> permissions = new ArrayList<>();
        if (android.support.v4.b.b.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!android.support.v4.a.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (permissions.size() > 0) {
            String[] permission = new String[permissions.size()];
            permission = permissions.toArray(permission);
            android.support.v4.a.a_2.a(this, permission, REQUEST_LOC_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Creates the location client and the shared mGoogleApiClient, passing this activity in as
     * both f.b and f.c and building gso from the server_client_id string. It runs in onCreate,
     * before onStart and both refreshGoogleCredentials methods read mGoogleApiClient. Because the
     * field is static, every new instance replaces it.
     */
    protected synchronized void buildGoogleApiClient() {
        mFusedLocationClient = j.c(this);
        gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(getString(R.string.server_client_id))
                .b()
                .d();
        mGoogleApiClient = new f.a_2(this)
                .a((f.b) this)
                .a((f.c) this)
                .a(j.a)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .b();
    }

    /**
     * The field's rectangle is recomputed on every event through getLocationOnScreen. The event
     * always continues to super.dispatchTouchEvent, so hiding the keyboard never consumes the
     * touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int touchCurrentX = (int) ev.getX();
        final int touchCurrentY = (int) ev.getY();

        Rect reminderEditFieldRect = getLocationOnScreen(reminderTxt);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                // Hide the keyboard when touching outside the reminder text field
                if (!reminderEditFieldRect.contains(touchCurrentX, touchCurrentY)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(reminderTxt.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds "d/M/y" text, parses it with "dd/MM/yyyy" and formats the Date in the device's date
     * style. For example, getDate(3, 7, y) builds "7/3/y", which is read as the 7th day of the
     * third month.
     */
    public String getDate(int month, int date, int year) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(date).append("/").append(month).append("/").append(year);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dt = null;
        try {
            dt = sdf.parse(stringBuffer.toString());
        } catch (ParseException e) {

        }
        String dateFormatString = DateFormat.getDateFormat(this).format(dt);
        return dateFormatString;
    }

    /**
     * Builds the view's bounds in screen coordinates from its top-left position plus its current
     * width and height.
     */
    protected Rect getLocationOnScreen(EditText mEditText) {
        Rect mRect = new Rect();
        int[] location = new int[2];

        mEditText.getLocationOnScreen(location);

        mRect.left = location[0];
        mRect.top = location[1];
        mRect.right = location[0] + mEditText.getWidth();
        mRect.bottom = location[1] + mEditText.getHeight();

        return mRect;
    }

    /**
     * Handles two results. Code 6 from ReminderBuilder appends the custom pattern to the buffers
     * cleared when that screen was opened, and code 7 from CategoryManager switches the category.
     * Whenever data is present, its Uri is kept in uri, whatever the code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            uri = data.getData();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                reminderValues = data.getExtras();
                if (reminderValues != null && reminderValues.size() > 0) {
                    month.append(reminderValues.getString("Months"));
                    date.append(reminderValues.getString("Dates"));
                    week.append(reminderValues.getString("Weeks"));
                    weeknum.append(reminderValues.getString("Weeknos"));
                    alarmTxt.append(reminderValues.getString("Alarmscrval"));
                    initializeRemDate();
                    remEditText.setText(alarmTxt.toString());
                    scrVal.append(reminderValues.getString("ReminderFormat"));
                }
            }
            if (requestCode == 7) {
                Bundle categoryValues = data.getExtras();
                category = categoryValues.getString("Category");
                AppCompatTextView cagtxtView = (AppCompatTextView) findViewById(R.id.category);
                cagtxtView.setText(category);
                categoryId = categoryValues.getInt("_id");
                Cursor cursor = MyClassDBHelper.getCategoryCursor(getApplicationContext(), String.valueOf(categoryId));
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    categoryColor = cursor.getInt(cursor.getColumnIndex("CategoryColor"));
                    // A category stored with color 0 is given #607D8B, and that color is written
                    // back so later loads find it.
                    if (categoryColor == 0) {
                        categoryColor = Color.parseColor("#607D8B");
                        MyClassDBHelper.updateCategoryColor(categoryId, categoryColor, getApplicationContext());
                    }
                    cagtxtView.setTextColor(categoryColor);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Routes a pattern piece into its buffer by type code, marks the event modified and resets
     * modAlarmTime. Type 10 takes "hour,minute", appends the 24-hour time to the static alarmTime
     * and writes the 12-hour time without AM/PM to modAlarmTime; "9,5" appends "09:05" and writes
     * "09:05". Other codes only set the flag.
     */
    @Override
    public void onAlarmSet(StringBuffer alarmTimeStamp, int type) {
        remType = type;
        isEventModified = true;
        modAlarmTime = new StringBuffer();
        if (remType == 1) {
            month.append(alarmTimeStamp);
        } else if (remType == 2) {
            date.append(alarmTimeStamp);
        } else if (remType == 3) {
            monthdate.append(alarmTimeStamp);
        } else if (remType == 4) {
            week.append(alarmTimeStamp);
        } else if (remType == 5) {
            weekmonth.append(alarmTimeStamp);
        } else if (remType == 6) {
            everyday.append(alarmTimeStamp);
        } else if (remType == 7) {
            dateSuffix.append(alarmTimeStamp);
        } else if (remType == 8) {
            weeknum.append(alarmTimeStamp);
        } else if (remType == 10) {
            StringTokenizer stringTokenizer = new StringTokenizer(alarmTimeStamp.toString(), ",");
            int multipliedHoursOfDay = Integer.parseInt(stringTokenizer.nextToken());
            int multipliedMinutes = Integer.parseInt(stringTokenizer.nextToken());
            if (multipliedHoursOfDay == 0 && multipliedMinutes == 0) {
                alarmTime.append(0).append(":").append(multipliedMinutes);
            } else {
                alarmTime.append(pad(multipliedHoursOfDay)).append(":").append(pad(multipliedMinutes));
            }
            int mHour = 0;
            int mMinute = 0;
            int minuteModValue = 0;


            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, multipliedHoursOfDay);
            c.set(Calendar.MINUTE, multipliedMinutes);
            mHour = c.get(Calendar.HOUR);
            mMinute = c.get(Calendar.MINUTE);

            if (multipliedHoursOfDay >= 0 && multipliedHoursOfDay < 12) {
                ampm = "AM";
            }

            if (multipliedHoursOfDay >= 12) {
                ampm = "PM";
            }

            if (mHour == 0) {
                mHour = 12;
            }

            if (mHour == 12) {
                minuteModValue = 0;
            } else {
                minuteModValue = 0;
            }

            modAlarmTime.append(pad(mHour + minuteModValue)).append(":").append(pad(mMinute));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.e();
    }

    /**
     * Setup order matters here. Window features are requested before setContentView, and views are
     * looked up before the listener methods use them. alarmSetlistener is set before the calendar
     * branch calls setDate, and setTypefaces runs before setTypefacesForViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        // Set full screen view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sharedreminder);
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        buildGoogleApiClient();
        Bundle extras = getIntent().getExtras();
        errortask = (AppCompatTextView) findViewById(R.id.errortask);
        errordate = (AppCompatTextView) findViewById(R.id.errordate);
        remtime = (AppCompatTextView) findViewById(R.id.errortime);
        remEditText = (AppCompatTextView) findViewById(R.id.alarmdaytxt);
        remoption = (TextView) findViewById(R.id.reminderoption);
        categoryTxt = (AppCompatTextView) findViewById(R.id.category);
        alarmTimeTxt = (AppCompatEditText) findViewById(R.id.alarmtimetxt);
        timeLayout = (RelativeLayout) findViewById(R.id.timelayout);
        reminderTxt = (EditText) findViewById(R.id.remText);
        setRemTextListeners();
        setCategoryListeners();
        setDueDateListeners();
        setTimeListeners();
        setPickADateListeners();
        initializeValues();
        alarmSetlistener = this;
        setTypefaces();
        setTypefacesForViews();
        // Share button
        final FloatingActionButton shareBtn = (FloatingActionButton) findViewById(R.id.share);
        // Opens the share dialog in mode 1 with the current recipients and the confirmed-email
        // map. The dialog therefore shows "YOU" as owner plus those recipients, and it reports
        // changes back through the two-argument onUserSet.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                i shareReminderDialogFragment = new ShareReminderDialogFragment();
                Bundle bundle = new Bundle();
                if (emailIds != null && emailIds.size() > 0) {
                    bundle.putStringArrayList("emailids", emailIds);

                }
                if (emails != null && emails.size() > 0) {
                    bundle.putSerializable("emails", emails);
                }
                bundle.putInt("mode", 1);
                bundle.putInt("ReminderShare", 1);
                bundle.putString("ReminderShareMessage", "Task Owner");
                shareReminderDialogFragment.setArguments(bundle);
                shareReminderDialogFragment.show(getSupportFragmentManager(), "sharereminder");
            }
        });

        AppCompatImageButton cancelBtnImageButton = (AppCompatImageButton) findViewById(R.id.cancel);
        cancelBtnImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        AppCompatButton addtask = (AppCompatButton) findViewById(R.id.add);
        addtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEvent(view);
            }
        });

        // Launched from a calendar day: both the end date and the due date are set to that day in
        // the current year. Util.monthStr maps the month extra to the number passed with type 1,
        // so no shift is applied to it.
        if (getIntent().getIntExtra("calendarEvent", 0) == 1) {
            String dateTxt = getIntent().getStringExtra("date");
            String month = getIntent().getStringExtra("month");
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            setRemEndDate(String.valueOf(Util.monthStr.get(month)), dateTxt, String.valueOf(year), 1);
            setDate(dateTxt, month);
        }

        // Mode 3 edits an existing reminder and hides sharing. Any other mode starts with the
        // "General" category when that row exists.
        int mode = getIntent().getIntExtra("mode", 0);

        if (mode == 3) {
            shareBtn.setVisibility(View.GONE);
            setValues(getIntent().getExtras());
        } else {
            Cursor categoryCursor = MyClassDBHelper.getCategoryValues(getApplicationContext(), "General");
            if (categoryCursor != null && categoryCursor.getCount() > 0) {
                categoryCursor.moveToFirst();
                category = categoryCursor.getString(categoryCursor.getColumnIndex("Category"));
                categoryColor = categoryCursor.getInt(categoryCursor.getColumnIndex("CategoryColor"));
                categoryTxt.setTextColor(categoryColor);
                categoryTxt.setText(category);
                categoryId = categoryCursor.getInt(categoryCursor.getColumnIndex("_id"));
            }
            if (categoryCursor != null) {
                categoryCursor.close();
            }
        }
    }

    /**
     * Handles the end-date popup. nevermenu clears the end date, and datemenu opens
     * DatePickerFragment without arguments, so the chosen day returns through setDate(month, day,
     * year).
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.nevermenu) {
            remoption.setText("Never Ending");
            isRemEndDateSet = false;
        }
        if (item.getItemId() == R.id.datemenu) {
            DialogFragment datePicker = new DatePickerFragment();
            datePicker.show(getFragmentManager(), "datePicker");
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResult(m locationSettingsResult) {
        if (locationSettingsResult.getClass().getSimpleName().equals("LocationSettingsResult")) {
            com.google.android.gms.common.api.Status status = ((com.google.android.gms.location.m) locationSettingsResult).b();
            switch (status.e()) {
                // Resolution required
                case 6:
                    try {
                        status.a(this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.d("Error ", e.toString());
                    }
                    break;
            }
        } else {
            com.google.android.gms.common.api.Status status = locationSettingsResult.b();
            if (!status.d()) {
                int errorCode = status.e();
                String errorMessage = GeofenceErrorMessages.getErrorString(this, errorCode);
            }
        }
    }

    @Override
    public void onSaveAudioUrl(String audioUrl) {
    }

    /**
     * Receives the picker's 24-hour hour and minute and shows the 12-hour form from setTime. For
     * example, 18 and 45 show "06:45 PM", and setTime also leaves "18:45" in the static alarmTime.
     */
    @Override
    public void onSaveReminderTime(int hour, int minute) {
        AppCompatEditText timeTxt = ((AppCompatEditText) findViewById(R.id.alarmtimetxt));
        timeTxt.setText("");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.valueOf(hour)).append(",").append(String.valueOf(minute));
        timeTxt.setText(setTime(stringBuffer));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mGoogleApiClient.k() || !mGoogleApiClient.j()) {
            mGoogleApiClient.e();
        }
    }

    @Override
    public void onUserSet(ArrayList<String> userList, ArrayList<String> newEmailIds, ArrayList<String> deleteEmailIds, HashMap<String, Integer> emails) {

    }

    /**
     * Takes over the dialog's recipient list and email map. The share icon shows filled people
     * while at least one recipient remains, and an add-person icon when the list is empty.
     */
    @Override
    public void onUserSet(ArrayList<String> userList, HashMap<String, Integer> emails) {
        emailIds = userList;
        SharedReminderBuilder.this.emails = emails;
        FloatingActionButton shareBtn = (FloatingActionButton) findViewById(R.id.share);
        if (userList.size() > 0) {
            shareBtn.setImageResource(R.drawable.ic_action_people_fill);
        } else {
            shareBtn.setImageResource(R.drawable.ic_action_person_add);
        }
    }

    /**
     * Shows the due-date text in the day field, clears any red error styling from saveEvent and
     * applies the tf font.
     */
    @Override
    public void setAlarm(StringBuffer text) {
        AppCompatTextView remEditText = (AppCompatTextView) findViewById(R.id.alarmdaytxt);
        remEditText.setHintTextColor(Color.parseColor("#c2c2c0"));
        remEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        remEditText.setText(text.toString());
        remEditText.setTypeface(tf);
    }

    /**
     * Records one day of one month as the due date by feeding three pieces through
     * alarmSetlistener. On empty buffers, setDate("3", m) appends "3" to date, "3rd" to dateSuffix
     * and m to month, then makes alarmTxt "3rd of m" and scrVal "1:m;2:3". Because everything
     * appends, callers clear the buffers with initializeValues first.
     */
    @Override
    public void setDate(String dateString, String monthString) {
        StringBuffer datestrBuffer = new StringBuffer(dateString);
        alarmSetlistener.onAlarmSet(datestrBuffer, 2);
        StringBuffer stringBuffer = buildStrSuffix(datestrBuffer.toString());
        alarmSetlistener.onAlarmSet(stringBuffer, 7);
        StringBuffer monthstrBuffer = new StringBuffer(monthString);
        alarmSetlistener.onAlarmSet(monthstrBuffer, 1);
        alarmTxt.append(stringBuffer).append(" ").append("of").append(" ").append(monthstrBuffer);
        scrVal.append(1).append(":").append(monthstrBuffer).append(";").append(2).append(":").append(datestrBuffer);
        alarmSetlistener.setAlarm(alarmTxt);
    }

    /**
     * Called by DatePickerFragment for an end date, with a zero-based month string. If no due date
     * is shown yet, the same day also becomes the due date. In that case the month indexes
     * Util.monthName directly, matching the zero-based value, and initializeValues clears the
     * buffers first.
     */
    @Override
    public void setDate(String month, String day, String year) {
        setRemEndDate(month, day, year, 0);
        AppCompatTextView remEditText = (AppCompatTextView) findViewById(R.id.alarmdaytxt);
        if (remEditText.getText() != null && remEditText.getText().length() == 0) {
            String monthstr = Util.monthName.get(Integer.parseInt(month));
            initializeValues();
            setDate(day, monthstr);
        }
    }

    /**
     * Creates a new dateOptionPopUp for the tapped view and inflates dateoptionmenu into it. The
     * nevermenu and datemenu items of that menu are handled in onMenuItemClick.
     */
    public void showDateOptionPopup(View v) {
        dateOptionPopUp = new as(this, v);
        MenuInflater inflater = dateOptionPopUp.b();
        inflater.inflate(R.menu.dateoptionmenu, dateOptionPopUp.a());
        dateOptionPopUp.a(this);
        dateOptionPopUp.c();
    }

    /**
     * Opens on today's date and hands the pick to the hosting activity, which must implement
     * ReminderDateListener or the cast fails.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            ReminderDateListener reminderDateListener = (ReminderDateListener) getActivity();
            // With reminder=1, the pick becomes a due date through setDate(day, monthName), using
            // Util.monthName's entry at the zero-based month. Otherwise all three values go to
            // setDate(month, day, year), with the month still zero-based.
            if (getArguments() != null && getArguments().getInt("reminder") == 1) {
                String monthString = Util.monthName.get(month);
                reminderDateListener.setDate(String.valueOf(day), monthString);
            } else {
                reminderDateListener.setDate(String.valueOf(month), String.valueOf(day), String.valueOf(year));
            }
        }
    }

    /**
     * Edits the recipient list. userList holds the chosen addresses, emails marks the addresses
     * the server confirmed, and newEmaildIds and deleteEmailIds record additions and removals.
     * Mode 1 reports with the two-argument onUserSet and mode 2 with the four-argument one. The
     * host activity must implement OnUserSetListener.
     */
    public static class ShareReminderDialogFragment extends i {
        ArrayList<String> userList;

        View shareView;

        OnUserSetListener userSetListener;

        /**
         * Addresses known locally, loaded from MyClassDBHelper.getEmailIds in onCreateView and
         * used as the autocomplete suggestions.
         */
        ArrayList<String> emailIds;

        ArrayAdapter<String> emailadapter;

        ProgressDialog userDialog;
        HashMap<String, Integer> emails = new HashMap<>();

        ArrayList<String> newEmaildIds = new ArrayList<>();

        ArrayList<String> deleteEmailIds = new ArrayList<>();

        public ShareReminderDialogFragment() {
            userList = new ArrayList<>();
        }

        /**
         * Scans the rows already shown, comparing trimmed email text, so an address is not added
         * twice. The "YOU" row is compared as well.
         */
        private boolean checkIfUserAdded(String emailtxt) {
            LinearLayout linearLayout = (LinearLayout) shareView.findViewById(R.id.userList);
            int childCount = linearLayout.getChildCount();
            boolean added = false;
            for (int i = 0; i < childCount; i++) {
                RelativeLayout child = (RelativeLayout) linearLayout.getChildAt(i);
                AppCompatTextView email = (AppCompatTextView) child.findViewById(R.id.email);
                if (emailtxt.trim().equals(email.getText().toString().trim())) {
                    added = true;
                    break;
                }
            }
            return added;
        }

        /**
         * Performs the same token refresh as the activity's version but starts QueryUserTask for
         * one address. If the later result's c() is false, it only dismisses the searching dialog.
         */
        private void refreshGoogleCredentials(Context context, final String emailTxt) {
            g<com.google.android.gms.auth.api.signin.b> silentSignIn = com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);
            if (silentSignIn.a()) {
                GoogleSignInAccount result = silentSignIn.b().a();
                String cachedIdToken = result.b();
                SharedPreferences.Editor editor = getContext().getSharedPreferences("user-log", MODE_PRIVATE).edit();
                editor.putString("idToken", cachedIdToken);
                editor.putString("UserName", result.e());
                editor.putString("email", result.c());
                editor.commit();
                Map<String, String> logins = new HashMap<String, String>();
                logins.put("accounts.google.com", cachedIdToken);
                new QueryUserTask(emailTxt, true).execute(logins);
                return;
            }
            silentSignIn.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                    if (googleSignInResult.c()) {
                        String cachedIdToken = googleSignInResult.a().b();
                        SharedPreferences.Editor editor = getContext().getSharedPreferences("user-log", MODE_PRIVATE).edit();
                        editor.putString("idToken", cachedIdToken);
                        editor.commit();
                        Map<String, String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", cachedIdToken);
                        new QueryUserTask(emailTxt, true).execute(logins);
                    } else {
                        userDialog.dismiss();
                    }
                }
            });
        }

        /**
         * Linear, case-sensitive search of emailIds, the locally stored suggestions, used to avoid
         * inserting the same address twice.
         */
        private Boolean userExistsInDB(String email) {
            boolean userExists = false;
            for (int i = 0; i < emailIds.size(); i++) {
                if (emailIds.get(i).equals(email)) {
                    userExists = true;
                    break;
                }
            }
            return userExists;
        }

        /**
         * Adds a removable row for an address. When userExists is 1, the address is recorded in
         * emails, userList and newEmaildIds, and the activity is notified according to the mode
         * argument. Any other value sets the "does not exist" error on the input field.
         */
        public void addUser(String user, int userExists) {
            final RelativeLayout userRow = (RelativeLayout) getLayoutInflater().inflate(R.layout.user, null);
            LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.userList);
            final int position = userList.getChildCount();
            AppCompatTextView emailTxt = (AppCompatTextView) userRow.findViewById(R.id.email);
            ImageButton remBtn = (ImageButton) userRow.findViewById(R.id.cancel);
            remBtn.setVisibility(View.VISIBLE);
            remBtn.setTag(position);
            remBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.userList);
                    // The position tag is fixed when the row is created, so the row is looked up
                    // again with indexOfChild because earlier removals shift the indexes.
                    int position = userList.indexOfChild(userRow);
                    RelativeLayout childLayout = (RelativeLayout) userList.getChildAt(position);
                    AppCompatTextView emailTxt = (AppCompatTextView) childLayout.findViewById(R.id.email);
                    String emailTemp = emailTxt.getText().toString();
                    // Only the first matching entry of userList is removed, and the address is
                    // remembered in deleteEmailIds. The list view is hidden once its last row is
                    // gone.
                    for (int i = 0; i < ShareReminderDialogFragment.this.userList.size(); i++) {
                        String email = ShareReminderDialogFragment.this.userList.get(i);
                        if (emailTemp.equals(email)) {
                            ShareReminderDialogFragment.this.userList.remove(i);
                            deleteEmailIds.add(emailTemp);
                            break;
                        }
                    }
                    userList.removeViewAt(position);
                    if (userList.getChildCount() == 0) {
                        userList.setVisibility(View.GONE);
                    }
                }

            });

            if (userExists == 1) {
                emails.put(user, 1);
                emailTxt.setText(user);
                ShareReminderDialogFragment.this.userList.add(user);
                newEmaildIds.add(user);
                if (getArguments().getInt("mode") == 1) {
                    userSetListener.onUserSet(ShareReminderDialogFragment.this.userList, emails);
                } else if (getArguments().getInt("mode") == 2) {
                    userSetListener.onUserSet(ShareReminderDialogFragment.this.userList, newEmaildIds, deleteEmailIds, emails);
                }
            } else {
                TextInputLayout inputLayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                inputLayout.setError("User does not exists");
            }
            userList.setVisibility(View.VISIBLE);
            userList.addView(userRow);
            emailTxt.setText(user);
        }

        /**
         * Adds a row showing the share status text. Role 1 shows the owner label, and only roles
         * other than 1 make the remove button visible.
         */
        public void addUser(String user, String shareInfo, int role) {
            final RelativeLayout userRow = (RelativeLayout) getLayoutInflater().inflate(R.layout.user, null);
            LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.userList);
            final int position = userList.getChildCount();
            AppCompatTextView emailTxt = (AppCompatTextView) userRow.findViewById(R.id.email);
            AppCompatTextView shareTxt = (AppCompatTextView) userRow.findViewById(R.id.status);
            emailTxt.setText(user);
            shareTxt.setText(shareInfo);
            userList.setVisibility(View.VISIBLE);
            userList.addView(userRow);
            // Role 1 is used for the "YOU" row and for the person who shared the reminder.
            if (role == 1) {
                AppCompatTextView ownerInfo = (AppCompatTextView) userRow.findViewById(R.id.owner);
                ownerInfo.setVisibility(View.VISIBLE);
            }
            ImageButton remBtn = (ImageButton) userRow.findViewById(R.id.cancel);
            remBtn.setTag(position);
            if (role != 1) {
                remBtn.setVisibility(View.VISIBLE);
            }

            remBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.userList);
                    int position = userList.indexOfChild(userRow);
                    RelativeLayout childLayout = (RelativeLayout) userList.getChildAt(position);
                    AppCompatTextView emailTxt = (AppCompatTextView) childLayout.findViewById(R.id.email);
                    String emailTemp = emailTxt.getText().toString();
                    for (int i = 0; i < ShareReminderDialogFragment.this.userList.size(); i++) {
                        String email = ShareReminderDialogFragment.this.userList.get(i);
                        if (emailTemp.equals(email)) {
                            ShareReminderDialogFragment.this.userList.remove(i);
                            deleteEmailIds.add(emailTemp);
                            break;
                        }
                    }
                    userList.removeViewAt(position);
                    if (userList.getChildCount() == 0) {
                        userList.setVisibility(View.GONE);
                    }
                }

            });
        }

        /**
         * Inflates the dialog and fills the suggestions, then lists the current users. Mode 2
         * reads the stored share rows through setUsers, and any other mode takes the activity's
         * list through setUsersForNewTask.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            shareView = inflater.inflate(R.layout.sharereminder, container, false);
            userSetListener = (OnUserSetListener) getActivity();
            final AutoCompleteTextView emailEditText = (AutoCompleteTextView) shareView.findViewById(R.id.emailsearch);
            emailIds = MyClassDBHelper.getEmailIds(getContext());
            emailadapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, emailIds);
            emailEditText.setAdapter(emailadapter);
            if (getArguments().getInt("mode") == 2) {
                setUsers();
            } else {
                setUsersForNewTask();
            }
            ImageButton imageButton = (ImageButton) shareView.findViewById(R.id.cancel);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });

            // Validates the typed address before searching. It needs a connection, a non-empty
            // trimmed address, and an address different from the signed-in email stored in
            // "user-log".
            Button doneBtn = (Button) shareView.findViewById(R.id.search);
            doneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Util.isConnectedToNetwork(getContext())) {
                        Toast.makeText(getContext(), "Sharing requires network connectivity", Toast.LENGTH_SHORT).show();
                    } else {
                        SharedPreferences prefs = getContext().getSharedPreferences("user-log", MODE_PRIVATE);
                        String cachedIdToken = prefs.getString("idToken", "");
                        String email = prefs.getString("email", "");
                        String emailTxt = emailEditText.getText().toString();
                        if (emailTxt != null) {
                            emailTxt = emailTxt.trim();
                        }
                        if (emailTxt == null || emailTxt.length() == 0) {
                            TextInputLayout inputLayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                            inputLayout.setError("Enter an email to share reminder");
                        } else {
                            if (email != null && email.length() > 0 && emailTxt != null && emailTxt.length() > 0 && email.equals(emailTxt)) {
                                TextInputLayout inputLayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                                inputLayout.setError("Seems like you are setting reminder for you...");
                            } else {
                                userDialog = new ProgressDialog(getContext());
                                userDialog.setMessage("Searching ...");
                                userDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                userDialog.setCancelable(false);
                                userDialog.show();
                                // An address not yet in emails is checked with the server,
                                // refreshing the token first when Util.isSessionExpired says so.
                                // An address already confirmed with 1 is added directly unless a
                                // row for it is already shown.
                                if (emailTxt != null && emailTxt.length() > 0 && emails.get(emailTxt.trim()) == null) {
                                    if (Util.isSessionExpired(getContext())) {
                                        refreshGoogleCredentials(getContext(), emailTxt.trim());
                                    } else {
                                        Map<String, String> logins = new HashMap<String, String>();
                                        logins.put("accounts.google.com", cachedIdToken);
                                        new QueryUserTask(emailTxt, false).execute(logins);
                                    }
                                } else {
                                    if (emails.get(emailTxt.trim()) != null) {
                                        if (emails.get(emailTxt.trim()) == 1) {
                                            userDialog.dismiss();
                                            if (checkIfUserAdded(emailTxt)) {
                                                TextInputLayout inputLayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                                                inputLayout.setError("You've already added the user...");
                                            } else {
                                                addUser(emailTxt, 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            return shareView;
        }

        /**
         * For an existing shared reminder, adds "YOU" with the passed share message and role, then
         * reads the share rows for ReminderMasterId. The first pass stops at the row whose email
         * equals ReminderSharedBy and adds it as owner. The second pass adds every row with role
         * 2. Without "emailids", no rows are read and only the log line is written.
         */
        public void setUsers() {
            addUser("YOU", getArguments().getString("ReminderShareMessage"), getArguments().getInt("ReminderShare"));
            if (getArguments().getStringArrayList("emailids") != null) {
                userList = getArguments().getStringArrayList("emailids");
                String reminderId = getArguments().getString("ReminderMasterId");
                Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(getContext(), reminderId);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String share;
                    String email;
                    // Add the user who shared the reminder first, as owner
                    while (!cursor.isAfterLast()) {
                        share = cursor.getString(cursor.getColumnIndex("Message"));
                        email = cursor.getString(cursor.getColumnIndex("EmailId"));
                        if (getArguments().getString("ReminderSharedBy") != null) {
                            String sharedBy = getArguments().getString("ReminderSharedBy");
                            if (sharedBy != null && sharedBy.length() > 0) {
                                if (sharedBy.equals(email)) {
                                    addUser(email, share, 1);
                                    break;
                                }
                            }
                        }
                        cursor.moveToNext();
                    }
                    // The cursor is rewound because the first pass may have stopped partway
                    // through or reached the end.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        share = cursor.getString(cursor.getColumnIndex("Message"));
                        email = cursor.getString(cursor.getColumnIndex("EmailId"));
                        if (getArguments().getString("ReminderSharedBy") != null) {
                            String sharedBy = getArguments().getString("ReminderSharedBy");
                        }
                        addUser(email, share, 2);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            } else {
                Log.d("Share email", "NULL");
            }

            if (getArguments().getSerializable("emails") != null) {
                emails = (HashMap<String, Integer>) getArguments().getSerializable("emails");
            }
        }

        /**
         * Shows "YOU" as owner and one removable row for each address passed in "emailids",
         * adopting that list as userList. The confirmed-email map is taken from "emails" when
         * present.
         */
        public void setUsersForNewTask() {
            addUser("YOU", "", 1);
            if (getArguments().getStringArrayList("emailids") != null) {
                userList = getArguments().getStringArrayList("emailids");
                for (int i = 0; i < userList.size(); i++) {
                    String email = userList.get(i);
                    addUser(email, "" , 2);
                }
            }
            if (getArguments().getSerializable("emails") != null) {
                emails = (HashMap<String, Integer>) getArguments().getSerializable("emails");
            }
        }

        /**
         * Shown when QueryUserTask gets a result other than 1. Its OK button opens a chooser for a
         * plain-text message addressed to that email with the invitation text, then closes the
         * dialog.
         */
        public class InviteDialog extends Dialog {
            View answerView;
            String user;

            public InviteDialog(Context context, String email) {
                super(context);
                user = email;
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window window = getWindow();

                requestWindowFeature(Window.FEATURE_NO_TITLE);

                setContentView(R.layout.invitedialog);

                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "MTF Doodle.ttf");

                TextView textView = (TextView) findViewById(R.id.msg);
                textView.setText(user + " is not using iPromptU");

                Button ok = (Button) findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpannableStringBuilder inviteTxtBuilder = new SpannableStringBuilder();
                        inviteTxtBuilder.append("Seems like a great reminder app. Download to check it out..\n");
                        int start = inviteTxtBuilder.length();
                        String itemStr = "https://play.google.com/store/apps/details?id=com.torvoto.ipromptu.reminder";
                        inviteTxtBuilder.append(itemStr);
                        int end = inviteTxtBuilder.length();
                        // EXTRA_TEXT receives toString(), which carries the characters of the
                        // builder but not the URLSpan.
                        inviteTxtBuilder.setSpan(new URLSpan(itemStr), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{user});
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Invite to iPromptU !");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, inviteTxtBuilder.toString());

                        Intent chooserIntent = Intent.createChooser(intent, null);
                        chooserIntent.getPackage();
                        startActivity(chooserIntent);
                        dismiss();
                    }
                });

            }

        }

        /**
         * Asks the backend whether an address exists and returns its exists value, or null when
         * the call throws. With sessionExpired set, it first refreshes the credentials from the
         * login map passed to execute.
         */
        public class QueryUserTask extends AsyncTask<Map<String, String>, Void, Integer> {

            boolean sessionExpired;
            String emailTxt = "";

            public QueryUserTask(String emailTxt, boolean sessionExpired) {
                this.emailTxt = emailTxt;
                this.sessionExpired = sessionExpired;
            }

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Integer doInBackground(Map<String, String>... params) {
                // ... Make REST call ...

                //Refresh Credentials
                if (sessionExpired) {
                    Util.refreshCredentials(params[0], getContext());
                }

                // A new API client is built from the cached credentials provider on every run.
                CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(getContext());

                IPromptUClient apigatewayJavaClientBlueprintClient = new ApiClientFactory().credentialsProvider(
                        credentialsProvider).build(IPromptUClient.class);
                QyeryUserExists queryUserRequest = new QyeryUserExists();
                queryUserRequest.setEmailid(emailTxt);
                try {
                    Integer result = apigatewayJavaClientBlueprintClient.queryuserexistsPost(queryUserRequest).getExists();
                    return result;
                } catch (Exception e) {
                    Log.e("SharedReminderBuilder", "API call failed", e);
                    return null;
                }
            }

            /**
             * Always dismisses the searching dialog first. Result 1 clears the input, stores an
             * unknown address locally and in the suggestions, marks it confirmed and adds its row.
             * Null shows a retry toast, and any other value opens InviteDialog on a transparent
             * background.
             */
            @Override
            protected void onPostExecute(Integer result) {
                userDialog.dismiss();
                if (result == null) {
                    Toast.makeText(getContext(), "Could not search, try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result == 1) {
                    //User exists
                    final AutoCompleteTextView emailEditText = (AutoCompleteTextView) shareView.findViewById(R.id.emailsearch);
                    emailEditText.setText("");
                    Boolean userExists = userExistsInDB(emailTxt);
                    if (!userExists) {
                        MyClassDBHelper.insertEmail(emailTxt, getContext());
                        emailIds.add(emailTxt);
                        emailadapter.add(emailTxt);
                        emailadapter.notifyDataSetInvalidated();
                    }
                    emails.put(emailTxt, 1);
                    addUser(emailTxt, result);
                } else {
                    InviteDialog dialog = new InviteDialog(getContext(), emailTxt);
                    Drawable inset = new ColorDrawable(0);
                    dialog.getWindow().setBackgroundDrawable(inset);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Sends the share request for a saved reminder, then closes the activity with the Bundle it
     * was given as result data. The end-date fields are read from the activity when the task runs,
     * not from the constructor. The share-status lookup uses that Bundle's "reminderid" entry.
     */
    public class ShareReminderTask extends AsyncTask<Map<String, String>, Void, String> {
        String reminder, alarmScrValue, reminderFormat, reminderTime, category, shareReminderId;
        ArrayList<String> emailids;
        boolean sessionExpired;
        Bundle bundle;

        public ShareReminderTask(ArrayList<String> emailids, String reminder, String shareReminderId, String alarmScrValue, String reminderFormat, String reminderTime, String category, boolean sessionExpired, Bundle bundle) {
            this.emailids = emailids;
            this.reminder = reminder;
            this.alarmScrValue = alarmScrValue;
            this.reminderFormat = reminderFormat;
            this.reminderTime = reminderTime;
            this.sessionExpired = sessionExpired;
            this.shareReminderId = shareReminderId;
            this.category = category;
            this.bundle = bundle;

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Map<String, String>... params) {

            // ... Make REST call ...
            String result = "";

            // The token in params[0] refreshes the cached credentials only when sessionExpired is
            // set, and both callers in this file pass true.
            if (sessionExpired) {
                Util.refreshCredentials(params[0], IpromptuApp.context);
            }

            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(IpromptuApp.context);

            IPromptUClient apigatewayJavaClientBlueprintClient = new ApiClientFactory().credentialsProvider(
                    credentialsProvider).build(IPromptUClient.class);
            ShareReminderRequest shareReminderRequest = new ShareReminderRequest();
            shareReminderRequest.setReminder(reminder);
            shareReminderRequest.setAlarmscrvalue(alarmScrValue);
            shareReminderRequest.setReminderformat(reminderFormat);
            shareReminderRequest.setRemindertime(reminderTime);
            shareReminderRequest.setSharereminderid(shareReminderId);
            shareReminderRequest.setReminderenddate(reminderEndDate);
            shareReminderRequest.setReminderendmonth(reminderEndMonth);
            shareReminderRequest.setReminderendyear(reminderEndYear);
            shareReminderRequest.setCategory(category);
            shareReminderRequest.setEmailids(emailids);
            String email = getApplicationContext().getSharedPreferences("user-log", MODE_PRIVATE).getString("email", "");
            shareReminderRequest.setSharedby(email);
            // Builds the same "owner=Task Owner:email=message" status string as the offline path
            // in saveEvent, with a ':' before every stored row.
            StringBuffer shareDetails = new StringBuffer();
            shareDetails.append(email).append("=").append("Task Owner");
            Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(getApplicationContext(), bundle.getString("reminderid"));
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (shareDetails.length() > 0) {
                        shareDetails.append(":");
                    }
                    shareDetails.append(cursor.getString(cursor.getColumnIndex("EmailId"))).append("=").append(cursor.getString(cursor.getColumnIndex("Message")));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            shareReminderRequest.setUserstatus(shareDetails.toString());
            try {
                result = apigatewayJavaClientBlueprintClient.sharereminderPost(shareReminderRequest).getResult();
                return result;
            } catch (Exception e) {
                Log.e("SharedReminderBuilder", "API call failed", e);
                return null;
            }
        }


        /**
         * Runs on the main thread after the request finishes. It sets RESULT_OK with the save
         * extras and closes the screen, using the exit transition on API 21 and later.
         */
        @Override
        protected void onPostExecute(String result) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    /**
     * Time dialog in 12-hour mode that starts at the current time. setOnReminderSetListener must
     * be called before the user confirms, because onTimeSet calls timeSetListener directly.
     */
    public static class TimePickerFragment extends i implements TimePickerDialog.OnTimeSetListener {

        OnReminderTimeSetListener timeSetListener;
        TimePickerDialog timePickerDialog;
        int type = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, false);
            // Dismissing the dialog also dismisses this fragment, so the fragment does not stay
            // attached after a cancel or a back press.
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    TimePickerFragment.this.dismiss();
                }
            });
            return timePickerDialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            timePickerDialog.dismiss();
            timeSetListener.onSaveReminderTime(hourOfDay, minute);
        }

        public void setOnReminderSetListener(OnReminderTimeSetListener mTimeSetListener) {
            timeSetListener = mTimeSetListener;
        }
    }
}
