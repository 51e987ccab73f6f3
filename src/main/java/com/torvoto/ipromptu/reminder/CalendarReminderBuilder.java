/*
 * Runs the screen that creates or edits a calendar reminder. It gathers the reminder text, a day
 * pattern, an optional end date, and one trigger, either a clock time or a picked location. It
 * also gathers an attached audio clip, a photo or designed card, a category and snooze settings,
 * then writes them all through MyClassDBHelper and arms an alarm or a geofence. Pickers, popups,
 * child activities and dialog fragments report back through onActivityResult, onMenuItemClick and
 * the listener callbacks, and each appends into shared StringBuffers and flags such as the static
 * isEventModified, so initializeValues must clear the buffers before each new day choice.
 * saveEvent validates the form, inserts or updates the stored reminder, arms its trigger and
 * finishes with a result bundle; setValues is the reverse path that fills the form from an
 * existing reminder's extras in mode 3.
 */
package com.torvoto.ipromptu.reminder;

import android.Manifest;
import android.animation.Animator;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.transition.w;
import android.support.v4.a.i;
import android.support.v4.view.s;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.as;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.transition.Explode;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.a.a.e_2;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.g;
import com.google.android.gms.location.h;
import com.google.android.gms.location.j;
import com.google.android.gms.location.k;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.ShareReminderRequest;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Backs the reminder form and is also the callback target for its own popups, connection
 * callbacks, location settings results and the date, time and notification fragments below.
 * Because of this, most state changes arrive through interface methods rather than direct calls.
 * Several fields are static and therefore shared by every instance in the process: the listener
 * reference, scrVal, alarmTxt, alarmTime, modAlarmTime, ampm, isEventModified and
 * mGoogleApiClient.
 */
public class CalendarReminderBuilder extends e implements MediaPlayer.OnPreparedListener,
        as.b,
        f.b, f.c,
        OnAlarmSetListener,
        OnAudioListener, OnNotificationSetListener,
        OnReminderTimeSetListener, n<m>, ReminderDateListener {
    /**
     * Set to this activity in onCreate. setDate and the Every Day button route their day choices
     * through it, so both need onCreate to have run first; being static, it points at the most
     * recently created instance.
     */
    static OnAlarmSetListener alarmSetlistener;
    /**
     * Machine-readable day pattern saved as ReminderFormat: semicolon-separated tokens of a
     * one-digit type, a colon and a value. For example, 1:March;2:5 is the fifth of March and
     * 6:Every Day is daily; setValues parses the same format back into the per-type buffers.
     */
    static StringBuffer scrVal = new StringBuffer();
    /**
     * Human-readable day pattern such as 5th of March, saved as Alarmscrval and shown in the day
     * label. saveEvent treats this buffer being empty together with an empty end-date label as a
     * missing date.
     */
    static StringBuffer alarmTxt = new StringBuffer();
    /**
     * 24-hour time text: setTime replaces it with a new buffer, while onAlarmSet type 10 appends
     * to whatever is already there.
     */
    static StringBuffer alarmTime = new StringBuffer();
    /**
     * 12-hour display text. setTime gives it an AM or PM suffix and returns it, while onAlarmSet
     * type 10 writes only hours and minutes.
     */
    static StringBuffer modAlarmTime = new StringBuffer();
    /**
     * Meridiem from the most recent setTime or onAlarmSet type 10 conversion; static, so the
     * latest conversion wins for every instance.
     */
    static String ampm = "AM";
    /**
     * Marks that something besides the time changed, which makes saveEvent update an existing
     * reminder. Being static, it keeps its value across instances of this activity in the process.
     * This class only ever sets it to true: audio, photo, end date, day pattern and the
     * notification dialog all do.
     */
    public static boolean isEventModified = false;
    GoogleSignInOptions gso;
    /**
     * Static and replaced wholesale by requestLocSettings. onStart and onConnectionSuspended
     * therefore act on whichever instance was built last, the one from buildGoogleApiClient or the
     * one from requestLocSettings.
     */
    static f mGoogleApiClient;
    /**
     * Filled by setLocationReminder with one geofence for the reminder being saved.
     * getGeofencingRequest reads it, so it must be filled before that call.
     */
    protected ArrayList<com.google.android.gms.location.c> mGeofenceList;
    /**
     * Request code for the fine-location request; onRequestPermissionsResult answers it in case 30
     * by opening LocationReminder.
     */
    private static final int REQUEST_LOC_PERMISSIONS_REQUEST_CODE = 30;
    protected LocationRequest locationRequest;
    /**
     * Address returned by LocationReminder or loaded from an existing reminder. A non-empty value
     * is saved as Address and, on an insert without a time, selects the geofence path;
     * onSaveReminderTime clears it to an empty string.
     */
    String mAddress;
    /**
     * Set when the user removes the photo or card, which makes saveEvent write an empty
     * ReminderPhoto and blank card values and makes cardView send newcard 0. A card result
     * (request 9) or loading a stored card in setValues clears it.
     */
    boolean deleteCard = false;
    /**
     * Per-type day buffers filled by onAlarmSet, by the ReminderBuilder result and by parsing
     * ReminderFormat in setValues. saveEvent stores month, date, week, weeknum and everyday in the
     * ReminderDetail values, and initializeValues swaps every buffer for an empty one.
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
    HashMap<String, Integer> emails = new HashMap<String, Integer>();
    String remTxt;
    /**
     * Values of the reminder being edited, copied from the starting extras by setValues. remTime
     * starts as an empty string so saveEvent can compare it with the current time text; on a new
     * reminder, any time that is set counts as a time change.
     */
    String remTime = "", remPhoto, remAudio, remVal, remMasterId, remDetailId, remAddress;
    /**
     * End-date parts set by setRemEndDate, with the month stored one-based (5 for May). saveEvent
     * writes them only while isRemEndDateSet is true, and ShareReminderTask sends them as they
     * stand.
     */
    String reminderEndYear, reminderEndMonth, reminderEndDate;
    MediaPlayer mMediaPlayer;
    ImageButton notify;
    ImageView photo;
    RelativeLayout timeLayout, locLayout;
    AppCompatTextView alarmTimeTxt, alarmLocationTxt;
    TextView remoption;
    int remType;
    AppCompatButton today, tomorrow, custom, pickdate, everydayOpt;
    EditText reminderTxt;
    AppCompatTextView remtime, remEditText;
    /**
     * Coordinates from the starting extras; Bundle.getDouble returns 0.0 for a missing key.
     * saveEvent falls back to them only when mLocation is null and latitude is above zero.
     */
    Double latitude, longitude;
    Bitmap expandedBitmap;
    ImageView expanded_image;
    RadioButton radioLoc, radioTime;
    private h mLocationCallback;
    private AdView mAdView;
    private com.google.android.gms.location.e mGeofencingClient;
    private com.google.android.gms.location.b mFusedLocationClient;
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    ArrayList<String> emailIds;
    /**
     * Sent back in the updateType result extra: 1 after an insert, 2 after an update, and left
     * unchanged when an existing reminder is saved with no detected change.
     */
    int updateType = 0;
    /**
     * 1 when the reminder carries a designed card, 0 otherwise; saved as ReminderCard. It starts
     * from the ReminderCard extra, becomes 1 after a card result and becomes 0 after a gallery
     * photo or a delete.
     */
    int createCard = 0;
    /**
     * Card text entries, each holding message, bold, italic, font, size, color, x and y. They are
     * built from the card screen's result or from stored rows in setValues, and saved as
     * SpecialEventCardMessage.
     */
    ArrayList<ContentValues> messageValues;
    /**
     * Card image values (carduri, cardimageuri, imagexpos, imageypos, cardimagesynced). saveEvent
     * replaces them with a blank placeholder when no card exists or the card was deleted.
     */
    ContentValues cardValues;
    int categoryColor;
    String category;
    int categoryId;
    String audioUri;
    boolean isDateSelected = false;
    /**
     * Flags that steer saveEvent. isTimeModified is recomputed there from remTime;
     * isLocationModified is set only when LocationReminder returns a different address;
     * isRemEndDateSet stays true while a real end date, not Never Ending, is chosen.
     */
    boolean isTimeModified = false;
    private boolean isLocationModified = false;
    private boolean isRemEndDateSet = false;
    /**
     * Set after a card result so the next cardView sends newcard 2 with the in-memory card instead
     * of the stored one.
     */
    boolean update = false;
    /**
     * True once a card exists for this form, either loaded or returned by the designer. With this
     * false and createCard 0, saveEvent blanks the photo and card.
     */
    boolean cardCreated = false;
    String photoPath;
    /**
     * Path of the image last shown by setPhotoContentGlide. saveEvent copies it into photoPath,
     * the share item sends it as a file URI, and deleting the photo resets it to an empty string.
     */
    String imagePath;
    ProgressDialog mProgressDialog;
    Uri uri;
    ReminderInfo reminderInfo = new ReminderInfo();
    /**
     * Notification settings delivered by onSaveNotification and written to the Notification values
     * in saveEvent; until the dialog is used they keep the defaults 0 and null.
     */
    int snoozeFrequency, snoozeInterval;
    String notifyAudioUrl;
    AppCompatTextView remEndTxt;
    int notifyAudioOption, notifyPlayOption;
    /**
     * True when the picture is a gallery image or a stored ReminderPhoto rather than a card.
     * saveEvent then stores photoPath as ReminderPhoto, overriding the blank value written for a
     * missing card.
     */
    boolean gallery = false;
    /**
     * Request code handed to the settings resolution in onResult; onActivityResult answers it by
     * opening LocationReminder.
     */
    private int REQUEST_CHECK_SETTINGS = 100;
    AppCompatTextView errortask, errordate;
    /**
     * Picked location. saveEvent accepts the trigger when either this is non-null or a time is
     * set, and onSaveReminderTime sets it back to null so the time trigger takes over.
     */
    Location mLocation;
    /**
     * Extras returned by ReminderBuilder (request 6), kept so the Custom button can reopen
     * ReminderBuilder with the previous choice.
     */
    Bundle reminderValues;
    LinearLayoutCompat endDtSpinnerLayout;
    RelativeLayout photoLayout;
    as dateOptionPopUp, imagePopup, audioOptionPopUp, audioPopup, createImagePopUp;
    RadioGroup reminderType;
    Spinner reminderEndspinner;
    Typeface tf, tf1, tf2, tf3, tf4, tf5;
    RelativeLayout endDates;
    RelativeLayout endDateLayout;
    /**
     * Turns a comma-separated list of day numbers into ordinal text by comparing each trimmed
     * token with the exact strings that take st, nd or rd; every other token gets th. Example: "1,
     * 2, 13, 22" becomes 1st,2nd,13th,22nd, and 11 becomes 11th because only the listed strings
     * match. The input must hold at least one token; otherwise the buffer stays empty and removing
     * the last comma throws StringIndexOutOfBoundsException.
     */
    private static StringBuffer buildStrSuffix(String pCode) {
        StringTokenizer pCodeVal = new StringTokenizer(pCode, ",");
        StringBuffer remCnt = new StringBuffer();
        while (pCodeVal.hasMoreTokens()) {
            String dtVal = pCodeVal.nextToken();
            dtVal = dtVal.trim();
            if (dtVal.equals("1") || dtVal.equals("21") || dtVal.equals("31")) {
                remCnt.append(dtVal).append("st,");
            } else if (dtVal.equals("2") || dtVal.equals("22")) {
                remCnt.append(dtVal).append("nd,");
            } else if (dtVal.equals("3") || dtVal.equals("23")) {
                remCnt.append(dtVal).append("rd,");
            } else {
                remCnt.append(dtVal + "th,");
            }
        }
        // Drops the comma left after the final token.
        remCnt.deleteCharAt(remCnt.length() - 1);
        return remCnt;
    }

    /**
     * Opens SpecialEventCard with request code 9 and a newcard mode that depends on the card
     * state. Mode 1 with SpecialEventId is used when editing a stored reminder whose card has not
     * been replaced in this session. Mode 2 with the in-memory card and message values applies
     * once a card result has set update, and mode 0 covers a blank card after a delete or on a new
     * reminder. onActivityResult request 9 receives the outcome.
     */
    private void cardView() {
        Intent greetingIntent = new Intent(this, SpecialEventCard.class);
        Bundle bundle = new Bundle();
        // remMasterId must be numeric here, since Long.parseLong throws NumberFormatException
        // otherwise.
        if (remMasterId != null && remMasterId.length() > 0 && !update && !deleteCard) {
            bundle.putInt("newcard", 1);
            bundle.putLong("SpecialEventId", Long.parseLong(remMasterId));
        } else if (update && !deleteCard) {
            bundle.putInt("newcard", 2);
            HashMap<String, Object> message = new HashMap<String, Object>();
            if (cardValues != null && cardValues.size() > 0) {
                message.put("SpecialEventCard", cardValues);
            }
            if (messageValues != null && messageValues.size() > 0) {
                message.put("SpecialEventCardMessage", messageValues);
            }
            // The message map is attached only when it has at least one entry, so the card screen
            // gets no message extra when both parts are empty.
            if (message.size() > 0) {
                bundle.putSerializable("message", message);
            }
        } else if (deleteCard) {
            bundle.putInt("newcard", 0);
        } else {
            bundle.putInt("newcard", 0);
        }

        greetingIntent.putExtras(bundle);
        startActivityForResult(greetingIntent, 9);
    }

    private boolean checkContentPermissions() {
        int permissionState = android.support.v4.b.b.a(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissions() {
        int permissionState = android.support.v4.b.b.a(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkWritePermissions() {
        int permissionState = android.support.v4.b.b.a(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request code and the intent are both fixed, so with FLAG_UPDATE_CURRENT each call
     * returns the same PendingIntent. Every geofence added from this screen is therefore delivered
     * to GeofenceTransitionsIntentService through that one intent.
     */
    private PendingIntent getGeofencePendingIntent(int reminderId) {
        Intent intent = new Intent(this, GeofenceTransitionsIntentService.class);
        return PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the request from mGeofenceList, so setLocationReminder has to run first; saveEvent
     * keeps that order.
     */
    private g getGeofencingRequest() {
        g.a_2 builder = new g.a_2();
        // Trigger on enter when the device is already inside the geofence
        builder.a(1);
        builder.a(mGeofenceList);
        return builder.a();
    }

    /**
     * Returns true below Android M, or when the context or the array is null, because the
     * per-permission check is then skipped. Otherwise it stops at the first permission that is not
     * granted; an empty array also yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (android.support.v4.a.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses hide rather than dismiss, so showProgressDialog can show the same dialog object again;
     * onStop does the dismiss.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Clears the day label and restores the neutral hint color, removing the red hint and error
     * icon that saveEvent adds when no day is chosen.
     */
    private void initializeRemDate() {
        remEditText.setText("");
        remEditText.setHintTextColor(Color.parseColor("#9E9E9E"));
        remEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Swaps every day-pattern buffer, including the static scrVal, alarmTxt, alarmTime and
     * modAlarmTime, for a new empty one and clears the day label. Every day-choice path appends to
     * these buffers, so each one calls this first; without it, choosing Today after a picked date
     * would produce text like 5th of March6th of March.
     */
    private void initializeValues() {
        AppCompatTextView alarmDayTxt = (AppCompatTextView) this.findViewById(R.id.alarmdaytxt);
        alarmDayTxt.setText("");
        month = new StringBuffer();
        date = new StringBuffer();
        monthdate = new StringBuffer();
        week = new StringBuffer();
        weeknum = new StringBuffer();
        weeknumsuffix = new StringBuffer();
        weekmonth = new StringBuffer();
        dateSuffix = new StringBuffer();
        everyday = new StringBuffer();
        // scrVal and alarmTxt are static, so this also clears any pattern left by another instance
        // of the activity.
        scrVal = new StringBuffer();
        alarmTxt = new StringBuffer();
        alarmTime = new StringBuffer();
        modAlarmTime = new StringBuffer();
    }

    /**
     * Zero-pads only values below 10: pad(7) is 07 and pad(42) is 42.
     */
    public static String pad(int c) {
        return (c >= 10) ? String.valueOf(c) : "0" + String.valueOf(c);
    }

    /**
     * Toggles playback of the clip whose path sits in the tag of the remaudio button. A playing
     * player is stopped; otherwise any old player is released and a new one is prepared and
     * started. A null tag does nothing, and a preparation failure is printed without playing.
     */
    private void playAudio() {
        String audioUri = (String) ((ImageButton) this.findViewById(R.id.remaudio)).getTag();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        } else if (audioUri != null) {
            // Releasing before replacing frees the old player's resources; the stop branch above
            // keeps the object alive until this release on the next play.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            try {

                try {
                    mMediaPlayer.setDataSource(audioUri);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepare blocks until the source is ready, so start can follow straight away.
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

    /**
     * Same flow as requestContentPermissions but ends in startAudioContentPermissionRequest, whose
     * code 31 makes onRequestPermissionsResult open the audio picker.
     */
    private void requestAudioContentPermissions() {
        if (android.support.v4.a.a_2.a(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.i(" Permission",
                    "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startAudioContentPermissionRequest();
                        }
                    });
        } else {
            Log.i("Location Permission", "Requesting permission");
            startAudioContentPermissionRequest();
        }
    }

    /**
     * When the boolean check on READ_EXTERNAL_STORAGE is true, a snackbar shows the rationale and
     * the request waits until its action is tapped; otherwise the request starts at once.
     */
    private void requestContentPermissions() {
        if (android.support.v4.a.a_2.a(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.i(" Permission",
                    "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startContentPermissionRequest();
                        }
                    });
        } else {
            Log.i("Location Permission", "Requesting permission");
            startContentPermissionRequest();
        }
    }

    /**
     * Builds a new client, handing this activity to the builder once for each callback interface
     * it implements, and stores it in the static mGoogleApiClient. It then assigns
     * locationRequest, which onConnected reads. Every path in this class that opens
     * LocationReminder calls this first.
     */
    private void requestLocSettings() {
        mGoogleApiClient = new f.a_2(this)
                .a((com.google.android.gms.common.api.a_2) j.a)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .a((f.b) this)
                .a((f.c) this)
                .b();

        mGoogleApiClient.e();
        locationRequest = LocationRequest.a();
        // High accuracy priority
        locationRequest.a(100);
        locationRequest.a(30 * 1000L);
        locationRequest.b(5 * 1000L);
    }

    /**
     * Asks for ACCESS_FINE_LOCATION, going through a rationale snackbar first when the boolean
     * check is true. The grant arrives in onRequestPermissionsResult case 30, which opens
     * LocationReminder.
     */
    private void requestPermissions() {
        {
            boolean shouldProvideRationale =
                    android.support.v4.a.a_2.a(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);

            if (shouldProvideRationale) {
                showSnackbar(R.string.permission_rationale, android.R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startLocationPermissionRequest();
                            }
                        });
            } else {
                startLocationPermissionRequest();
            }
        }
    }

    /**
     * Same pattern for WRITE_EXTERNAL_STORAGE, ending in startWritePermissionRequest with request
     * code 32.
     */
    private void requestWritePermissions() {
        {
            boolean shouldProvideRationale =
                    android.support.v4.a.a_2.a(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (shouldProvideRationale) {
                showSnackbar(R.string.permission_rationale, android.R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startWritePermissionRequest();
                            }
                        });
            } else {
                startWritePermissionRequest();
            }
        }
    }

    /**
     * Validates the form, writes the reminder, arms its trigger, then returns the result and
     * finishes. The task text and the day label must be non-empty, a day pattern or end-date label
     * must exist, and there must be a time text or a non-null mLocation. On failure the matching
     * error views are shown and nothing is saved. On success the values map goes to
     * MyClassDBHelper as an insert when the ReminderMasterId extra is absent or empty. Otherwise
     * it is an update, made only when the time or another field changed.
     */
    private void saveEvent(final View v) {
        int taskError = 0, timeErr = 0, dateErr = 0, taskDateError = 0, locErr = 0;
        Bundle extras = getIntent().getExtras();
        int REM_MASTER_INS = 1;
        int REM_MASTER_UPD = 2;
        long ReminderMasterId;
        EditText reminderTxt = (EditText) this.findViewById(R.id.remText);

        AppCompatTextView remAlarmTime = (AppCompatTextView) this.findViewById(R.id.alarmtimetxt);

        if (reminderTxt.getText().toString().length() == 0) {
            taskError = 1;
        }

        if ((remAlarmTime.getText().toString().length() == 0)) {
            timeErr = 1;
        }

         if (mLocation == null) {
             locErr = 1;
         }

        // remoption.length() is the length of the end-date label text, so a filled end-date label
        // alone satisfies the date check.
        if (alarmTxt.length() == 0 && remoption.length() == 0) {
            dateErr = 1;
        }

        if (remEditText.getText() == null || remEditText.getText().length() == 0) {
            taskDateError = 1;
        }

        if (taskError != 0) {
            errortask.setVisibility(View.VISIBLE);
        } else {
            errortask.setVisibility(View.GONE);
        }

        if (dateErr != 0) {
            errordate.setVisibility(View.VISIBLE);
        } else {
            errordate.setVisibility(View.GONE);
        }

        // The time hint turns red only when both triggers are missing, matching the save rule that
        // accepts either one.
        if (timeErr != 0 && locErr != 0) {
            remtime.setHintTextColor(Color.parseColor("#ee2002"));
            remtime.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_action_error), null, null, null);
        }

        if (taskDateError != 0) {
            remEditText.setHintTextColor(Color.parseColor("#ee2002"));
            remEditText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_action_error), null, null, null);
        }

        // Example: text set, day label 5th of March, time 09:30 AM and no location give taskError,
        // taskDateError, dateErr and timeErr all 0. The save therefore runs even though locErr is
        // 1.
        if (taskError == 0 && taskDateError == 0 && (timeErr == 0 || locErr == 0) && dateErr == 0) {

            showProgressDialog();
            audioUri = (String) ((ImageButton) this.findViewById(R.id.remaudio)).getTag();
            photo = (ImageView) findViewById(R.id.phototag);
            photoPath = imagePath;
            ContentValues ReminderMaster = new ContentValues();
            ReminderMaster.put("GroupId", "000");
            // The second setReminderFormat call below replaces this one. reminderInfo thus ends up
            // holding the scrVal text, such as 1:March;2:5, which is what
            // Util.isReminderTodayalarm receives later.
            reminderInfo.setReminderFormat(alarmTxt.toString());
            reminderInfo.setReminderValue(scrVal.toString());
            reminderInfo.setReminderPhoto(photoPath);
            reminderInfo.setReminderTime(remAlarmTime.getText().toString());
            reminderInfo.setReminderAudio(audioUri);
            reminderInfo.setReminderTxt(reminderTxt.getText().toString());
            reminderInfo.setReminderFormat(scrVal.toString());

            // Alarmscrval holds the readable text and ReminderFormat the typed tokens; setValues
            // reads both back under the same keys.
            ReminderMaster.put("Alarmscrval", alarmTxt.toString());
            ReminderMaster.put("ReminderFormat", scrVal.toString());
            ReminderMaster.put("ReminderTxt", reminderTxt.getText().toString());
            ReminderMaster.put("ReminderTime", remAlarmTime.getText().toString());
            // Empty strings, not missing keys, stand for Never Ending.
            if (isRemEndDateSet) {
                ReminderMaster.put("ReminderEndYear", reminderEndYear);
                ReminderMaster.put("ReminderEndMonth", reminderEndMonth);
                ReminderMaster.put("ReminderEndDate", reminderEndDate);
            } else {
                ReminderMaster.put("ReminderEndYear", "");
                ReminderMaster.put("ReminderEndMonth", "");
                ReminderMaster.put("ReminderEndDate", "");
            }

            // Records the day the reminder was saved, shifting Calendar's zero-based month to
            // one-based: a save on 5 March stores ReminderSetMonth 3 and ReminderSetDate 5.
            final Calendar c = new GregorianCalendar();
            int rYear = c.get(Calendar.YEAR);
            int rMonth = c.get(Calendar.MONTH);
            int rDate = c.get(Calendar.DAY_OF_MONTH);
            ReminderMaster.put("ReminderSetYear", rYear);
            ReminderMaster.put("ReminderSetMonth", rMonth + 1);
            ReminderMaster.put("ReminderSetDate", rDate);
            ReminderMaster.put("ReminderSharedBy", "");
            ReminderMaster.put("ReminderShare", 0);
            ReminderMaster.put("ReminderAudio", audioUri);
            // _id carries the category id chosen in the form, not a reminder id.
            ReminderMaster.put("_id", categoryId);
            ReminderMaster.put("ReminderCard", createCard);
            // With no card loaded or designed, or after a delete, the photo is blanked and the
            // card becomes an empty placeholder at position 1, 1. A gallery photo then restores
            // ReminderPhoto in the next step.
            if ((!cardCreated && createCard == 0) || deleteCard) {
                ReminderMaster.put("ReminderPhoto", "");
                cardValues = new ContentValues();
                cardValues.put("carduri", "");
                cardValues.put("cardimageuri", "");
                cardValues.put("imagexpos", 1);
                cardValues.put("imageypos", 1);
            }

            if (gallery) {
                ReminderMaster.put("ReminderPhoto", photoPath);
            }

            if (mAddress != null && mAddress.length() > 0) {
                ReminderMaster.put("Address", mAddress);
                reminderInfo.setAddress(mAddress);
            } else {
                ReminderMaster.put("Address", "");
            }

            // A freshly picked location wins. A stored latitude is reused only when it is above
            // zero; otherwise both coordinates are written as 0.
            if (mLocation != null) {
                ReminderMaster.put("ReminderLatitude", mLocation.getLatitude());
                ReminderMaster.put("ReminderLongitude", mLocation.getLongitude());
                reminderInfo.setLatitude(mLocation.getLatitude());
                reminderInfo.setLongitude(mLocation.getLongitude());

            } else if (latitude != null && latitude > 0) {
                ReminderMaster.put("ReminderLatitude", latitude);
                ReminderMaster.put("ReminderLongitude", longitude);
                reminderInfo.setLatitude(latitude);
                reminderInfo.setLongitude(longitude);
            } else {
                ReminderMaster.put("ReminderLatitude", 0);
                ReminderMaster.put("ReminderLongitude", 0);
            }

            // Only these five day buffers go into ReminderDetail.
            ContentValues ReminderDetail = new ContentValues();
            ReminderDetail.put("Dates", date.toString());
            ReminderDetail.put("Months", month.toString());
            ReminderDetail.put("Weeks", week.toString());
            ReminderDetail.put("Weeknos", weeknum.toString());
            ReminderDetail.put("Everyday", everyday.toString());

            // The day buffers reach ReminderBuilder.setMonthsInSharedPref only when an end year
            // exists; otherwise nulls are passed.
            if (reminderEndYear != null && reminderEndYear.length() != 0) {
                ReminderBuilder.setMonthsInSharedPref(this.getApplicationContext(), date.toString(), month.toString(), week.toString());
            } else {
                ReminderBuilder.setMonthsInSharedPref(this.getApplicationContext(), null, null, null);
            }

            ContentValues Notification = new ContentValues();
            Notification.put("SnoozeFrequency", snoozeFrequency);
            Notification.put("SnoozeInterval", snoozeInterval);
            Notification.put("NotifyPlayOption", notifyPlayOption);
            // Audio option 2 takes the reminder's own attached clip as the notification sound;
            // other options keep the URL from the notification dialog.
            if (notifyAudioOption == 2 && audioUri != null && audioUri.length() > 0) {
                notifyAudioUrl = audioUri;
            }
            Notification.put("NotificationAudio", notifyAudioUrl);
            Notification.put("AudioOption", notifyAudioOption);

            // Keys of this raw map name the value groups MyClassDBHelper receives. The
            // SpecialEventCard and SpecialEventCardMessage entries may be null when no card state
            // was ever built.
            HashMap values = new HashMap<>();
            values.put("ReminderMaster", ReminderMaster);
            values.put("ReminderDetail", ReminderDetail);
            values.put("Notification", Notification);
            values.put("SpecialEventCard", cardValues);
            values.put("SpecialEventCardMessage", messageValues);

            String masterId;
            String detailId;
            // An activity started without extras is always treated as a new reminder.
            if (extras != null) {
                masterId = extras.getString("ReminderMasterId");
                detailId = extras.getString("ReminderDetailId");
            } else {
                masterId = "";
                detailId = "";
            }

            // isTimeModified becomes true when the time text is non-empty and differs from
            // remTime, or when remTime is null and a time exists; an empty time text gives false.
            // Example: editing a reminder stored at 09:30 AM and picking 10:15 AM sets it true.
            if (remTime != null && remAlarmTime.getText() != null && remAlarmTime.getText().toString().length() > 0) {
                if (!remTime.equals(remAlarmTime.getText().toString())) {
                    isTimeModified = true;
                } else {
                    isTimeModified = false;
                }
            } else if (remAlarmTime.getText() != null && remAlarmTime.getText().toString().length() > 0) {
                isTimeModified = true;
            } else {
                isTimeModified = false;
            }

            // A changed reminder text also counts as an edit, compared with the ReminderTxt extra
            // the screen opened with; once isEventModified is already true this check is skipped.
            if (!isEventModified) {
                String remNewTxt = reminderTxt.getText().toString();
                if (getIntent().getExtras() != null) {
                    String origTxt = getIntent().getExtras().getString("ReminderTxt");
                    if (origTxt != null) {
                        if (!origTxt.equals(remNewTxt)) {
                            isEventModified = true;
                        }
                    }
                }
            }

            Bundle bundle = new Bundle();

            // Insert path: a time arms an AlarmManager alarm through Util.scheduleAlarm with the
            // new row id. With no time but an address, a geofence is added only when
            // Util.isReminderTodayalarm accepts the stored pattern.
            if (masterId == null || masterId.length() == 0) {
                updateType = REM_MASTER_INS;
                ReminderMasterId = MyClassDBHelper.insertClassConnectReminder(this.getApplicationContext(), values, emailIds, "");
                String time = remAlarmTime.getText().toString();
                if (time != null && time.length() > 0) {
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    Util.scheduleAlarm(v.getContext(), alarmManager, time, reminderTxt.getText().toString(), notifyAudioUrl, photoPath, ReminderMasterId);
                } else if (mAddress != null && mAddress.length() > 0) {
                    // setLocationReminder must run before getGeofencingRequest, because it fills
                    // mGeofenceList and records the reminder in the stored location map.
                    if (Util.isReminderTodayalarm(reminderInfo.getReminderFormat())) {
                        setLocationReminder(reminderInfo, (int) ReminderMasterId);
                        try {
                            mGeofencingClient.a(getGeofencingRequest(),
                                    getGeofencePendingIntent(0));
                        } catch (SecurityException securityException) {
                            // This can only fail if ACCESS_FINE_LOCATION is denied.
                        }
                    }
                }
            } else {
                // Update path: detailId comes from the same extras and must be numeric too, since
                // both ids are parsed as longs. Nothing is written when neither flag is set.
                ReminderMasterId = Long.parseLong(masterId);
                if (isTimeModified || isEventModified) {
                    bundle.putBoolean("update", true);
                    updateType = REM_MASTER_UPD;
                    MyClassDBHelper.updateClassConnectReminder(this.getApplicationContext(), values, ReminderMasterId, Long.parseLong(detailId));
                    // A new time re-arms the alarm only when the location was not changed in this
                    // session; a changed location takes the geofence branch instead, so one save
                    // arms at most one trigger.
                    if (isTimeModified && !isLocationModified) {
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        Util.scheduleAlarm(v.getContext(), alarmManager, remAlarmTime.getText().toString(), reminderTxt.getText().toString(), notifyAudioUrl, photoPath, ReminderMasterId);

                    } else if (isLocationModified) {
                        if (Util.isReminderTodayalarm(reminderInfo.getReminderFormat())) {
                            setLocationReminder(reminderInfo, (int) ReminderMasterId);
                            try {
                                mGeofencingClient.a(getGeofencingRequest(),
                                        getGeofencePendingIntent(0));
                            } catch (SecurityException securityException) {
                                // This can only fail if ACCESS_FINE_LOCATION is denied.
                            }
                        }
                    }
                }

            }
            // The result carries the reminder id as a string, type 0 and updateType, and is
            // returned with RESULT_OK.
            bundle.putString("reminderid", String.valueOf(ReminderMasterId));
            bundle.putInt("type", 0);
            bundle.putInt("updateType", updateType);
            SharedPreferences preferences = getSharedPreferences("storagetype", 0);
            String type = preferences.getString("type", "");
            final Intent result = new Intent();
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
            // On Lollipop and later, finishAfterTransition plays the Explode exit transition set
            // in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                this.finish();
            }

        }

    }

    /**
     * The label, the text and the icon all open the audio option popup; its item clicks are
     * handled in onMenuItemClick.
     */
    private void setAudioListeners() {
        AppCompatTextView audioTextView = (AppCompatTextView) this.findViewById(R.id.audiolabel);


        audioTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAudioOptionPopup(view);
            }
        });

        AppCompatTextView audioText = (AppCompatTextView) this.findViewById(R.id.audiotxt);
        final ImageButton audioImageView = (ImageButton) findViewById(R.id.audioimg);
        s.a(audioImageView, ColorStateList.valueOf(Color.parseColor("#00b280")));
        audioText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAudioOptionPopup(view);
            }
        });
        audioImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAudioOptionPopup(view);
            }
        });

        // The delete icon clears the tag on remaudio, the only place the attached clip's path is
        // kept.
        ImageView deleteAudio = (ImageView) this.findViewById(R.id.deleteaudio);
        deleteAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                removeAudioContent();
            }
        });

        // Every child of the play row gets the same listener, so a tap anywhere on the row toggles
        // playback through playAudio.
        LinearLayout playAudioLayout = (LinearLayout) this.findViewById(R.id.playaudiolayout);
        for (int i = 0; i < playAudioLayout.getChildCount(); i++) {
            View child = playAudioLayout.getChildAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio();
                }
            });
        }
    }

    /**
     * Both the layout and the tag icon open CategoryManager with request code 7; onActivityResult
     * then applies the chosen category's name, id and color.
     */
    private void setCategoryListeners() {
        RelativeLayout categoryLayout = (RelativeLayout) this.findViewById(R.id.catglayout);
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Intent catgIntent = new Intent(CalendarReminderBuilder.this, CategoryManager.class);
                startActivityForResult(catgIntent, 7, ActivityOptions.makeSceneTransitionAnimation(CalendarReminderBuilder.this).toBundle());
            }
        });
        ImageButton tagImg = (ImageButton) findViewById(R.id.tagmenu);
        s.a(tagImg, ColorStateList.valueOf(Color.parseColor("#00b280")));
        tagImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Intent catgIntent = new Intent(CalendarReminderBuilder.this, CategoryManager.class);
                startActivityForResult(catgIntent, 7, ActivityOptions.makeSceneTransitionAnimation(CalendarReminderBuilder.this).toBundle());
            }
        });
    }

    /**
     * Each child of the end-date row and the date icon hide the date error and open the date
     * option popup, whose items onMenuItemClick handles.
     */
    private void setDueDateListeners() {
        RelativeLayout endDateLayout = (RelativeLayout) this.findViewById(R.id.remendlayout);
        for (int i = 0; i < endDateLayout.getChildCount(); i++) {
            View child = endDateLayout.getChildAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errordate.setVisibility(View.GONE);
                    showDateOptionPopup(v);
                }
            });
        }
        ImageButton dateImg = (ImageButton) findViewById(R.id.dateimg);
        s.a(dateImg, ColorStateList.valueOf(Color.parseColor("#00b280")));
        dateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordate.setVisibility(View.GONE);
                showDateOptionPopup(v);
            }
        });
    }

    /**
     * Lists the addresses the reminder was shared with, one inflated user row each, with the
     * cancel button hidden so the list cannot be edited here. remMasterId must already be set;
     * setValues assigns it before calling this.
     */
    private void setEmailIds() {
        ArrayList<String> emailList = MyClassDBHelper.getShareEmails(this.getApplicationContext(), remMasterId);
        if (emailList != null && emailList.size() > 0) {
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout userList = (LinearLayout) findViewById(R.id.userList);
            for (int i = 0; i < emailList.size(); i++) {
                RelativeLayout email = (RelativeLayout) inflater.inflate(R.layout.user, null);
                int count = userList.getChildCount();
                AppCompatTextView userEmail = (AppCompatTextView) email.findViewById(R.id.email);

                ImageButton cancelButton = (ImageButton) email.findViewById(R.id.cancel);
                cancelButton.setVisibility(View.GONE);
                userEmail.setText(emailList.get(i));
                userList.addView(email);
            }
        }
    }

    /**
     * Wires the image entry points: the label, text and icon open the create-image popup, the edit
     * icon reopens the card designer, and the delete icon clears all card and photo state.
     */
    private void setImageListeners() {
        AppCompatTextView imageButton = (AppCompatTextView) this.findViewById(R.id.remimage);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateImagePopup(v);
            }
        });

        AppCompatTextView imageText = (AppCompatTextView) this.findViewById(R.id.imgtxt);
        imageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateImagePopup(v);
            }
        });

        final ImageButton menuButton = (ImageButton) findViewById(R.id.remimg);
        s.a(menuButton, ColorStateList.valueOf(Color.parseColor("#00b280")));
        menuButton.setFocusable(true);

        menuButton.setClickable(true);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateImagePopup(view);
            }
        });

        photo = (ImageView) findViewById(R.id.phototag);
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                HashMap<String, Object> message = new HashMap<String, Object>();
                if (cardValues != null && cardValues.size() > 0) {
                    message.put("SpecialEventCard", cardValues);
                }
                if (messageValues != null && messageValues.size() > 0) {
                    message.put("SpecialEventCardMessage", messageValues);
                }
                if (message.size() > 0) {
                    bundle.putSerializable("message", message);
                    bundle.putInt("mode", 1);
                }
            }
        });
        ImageView editCard = (ImageView) this.findViewById(R.id.editphoto);
        editCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView();
            }
        });

        ImageView deletePhoto = (ImageView) this.findViewById(R.id.deletephoto);
        deletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These resets make saveEvent write an empty ReminderPhoto and a blank card, and
                // make the next cardView send newcard 0.
                deleteCard = true;
                createCard = 0;
                cardCreated = false;
                gallery = false;
                cardValues = new ContentValues();
                messageValues = new ArrayList<ContentValues>();
                imagePath = "";
                Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jump_from_down);
                RelativeLayout photoLayout = (RelativeLayout) findViewById(R.id.photolayout);
                photoLayout.startAnimation(slideUp);
                photoLayout.setVisibility(View.GONE);
                ((AppCompatTextView) findViewById(R.id.remimage)).setVisibility(View.VISIBLE);
                LinearLayout photoActions = (LinearLayout) findViewById(R.id.photoactions);
                photoActions.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Choosing the location trigger first hides and clears the time. On Android M and later
     * without fine-location permission, it only starts the request, and the grant later opens
     * LocationReminder from onRequestPermissionsResult. Otherwise it opens LocationReminder with
     * request code 5 once checkIfGPSIsOn returns true.
     */
    private void setLocationListeners() {
        radioLoc = (RadioButton) findViewById(R.id.radioloc);
        radioLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timeLayout.setVisibility(View.GONE);
                alarmTimeTxt.setText("");
                LocationManager locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermissions()) {
                        requestPermissions();
                    } else {
                        if (checkIfGPSIsOn(locManager, getApplicationContext())) {
                            requestLocSettings();
                            Intent locIntent = new Intent(CalendarReminderBuilder.this, LocationReminder.class);
                            startActivityForResult(locIntent, 5);
                        }
                    }
                } else {
                    if (checkIfGPSIsOn(locManager, getApplicationContext())) {
                        requestLocSettings();
                        Intent locIntent = new Intent(CalendarReminderBuilder.this, LocationReminder.class);
                        startActivityForResult(locIntent, 5);
                    }
                }
            }
        });
    }

    /**
     * Builds one geofence whose request id is the reminder id as text, centred on remInfo's
     * coordinates. It then stores a fresh single-entry AlarmId list for that id in the location
     * map kept by Util, replacing rather than extending any earlier list for the same id.
     */
    private void setLocationReminder(ReminderInfo remInfo, int reminderId) {
        mGeofenceList = new ArrayList<com.google.android.gms.location.c>();
        // 2000 m radius, never expires, enter and exit transitions
        mGeofenceList.add(new com.google.android.gms.location.c.a_2()
                .a(String.valueOf(reminderId))
                .a(remInfo.getLatitude(), remInfo.getLongitude(), 2000.0F)
                .a(-1L)
                .a(3).a());

        // A null map means none has been saved yet, so an empty one is started.
        Map<Integer, ArrayList<AlarmId>> locationAlarmMap = Util.loadLocationMap(getApplicationContext());
        if (locationAlarmMap == null) {
            locationAlarmMap = new HashMap<Integer, ArrayList<AlarmId>>();
        }
        AlarmId alarmId = new AlarmId();
        ArrayList<AlarmId> list = new ArrayList<AlarmId>();
        list.add(alarmId);
        locationAlarmMap.put(reminderId, list);
        Util.saveLocationMap(locationAlarmMap, getApplicationContext());
    }

    /**
     * Each day button first clears all day buffers and the day label, then sets exactly one
     * choice. Today and Tomorrow go through setDate, Pick a date through DatePickerFragment with
     * the reminder argument, Every Day directly, and Custom through ReminderBuilder.
     */
    private void setPickADateListeners() {
        ImageButton imageButton = (ImageButton) this.findViewById(R.id.remdatelabel);
        s.a(imageButton, ColorStateList.valueOf(Color.parseColor("#00b280")));

        today = (AppCompatButton) this.findViewById(R.id.today);
        everydayOpt = (AppCompatButton) this.findViewById(R.id.everyday);
        custom = (AppCompatButton) this.findViewById(R.id.custom);
        tomorrow = (AppCompatButton) this.findViewById(R.id.tomorrow);
        pickdate = (AppCompatButton) this.findViewById(R.id.pickdate);

        today.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final AppCompatButton todayButton = (AppCompatButton) view;
                initializeValues();
                initializeRemDate();
                setTodayDate();
            }
        });

        tomorrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final AppCompatButton tomorrowButton = (AppCompatButton) view;
                initializeValues();
                initializeRemDate();

                setTomorrowDate();
            }
        });

        pickdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final AppCompatButton pickButton = (AppCompatButton) view;
                initializeValues();
                initializeRemDate();
                DialogFragment newFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                // The reminder argument makes DatePickerFragment call the two-argument setDate,
                // which sets the reminder day, instead of the end-date path.
                bundle.putInt("reminder", 1);
                newFragment.setArguments(bundle);
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });

        // Every Day is stored under type 6 in both the everyday buffer and scrVal, giving the
        // token 6:Every Day that setValues parses back.
        everydayOpt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                initializeValues();
                initializeRemDate();
                alarmSetlistener.onAlarmSet(new StringBuffer("Every Day"), 6);
                scrVal.append(6).append(":").append("Every Day");
                alarmTxt.append("Every Day");
                alarmSetlistener.setAlarm(new StringBuffer("Every Day"));
            }
        });

        custom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarReminderBuilder.this, ReminderBuilder.class);
                // Earlier ReminderBuilder extras are passed back so the custom screen reopens with
                // the last custom choice; the result returns as request 6.
                if (reminderValues != null) {
                    intent.putExtras(reminderValues);
                }
                startActivityForResult(intent, 6, ActivityOptions.makeSceneTransitionAnimation(CalendarReminderBuilder.this).toBundle());

            }
        });

    }

    /**
     * Shows and stores the end date, or Never Ending when the month is null or empty. Type 0 means
     * the month is zero-based, as DatePicker gives it, and is shifted by one; any other type takes
     * it as already one-based. Example: picker month 4, day 20 becomes reminderEndMonth 5 and a
     * label in the device's date format. Day and year must parse as integers.
     */
    private void setRemEndDate(String eEndMonth, String eEndDte, String eEndYear, int type) {
        // Any end-date change, Never Ending included, counts as an edit.
        isEventModified = true;
        if (eEndMonth != null && eEndMonth.length() > 0) {
            int month;
            if (type == 0) {
                month = Integer.parseInt(eEndMonth);
                month += 1;
            } else {
                month = Integer.parseInt(eEndMonth);
            }
            eEndMonth = String.valueOf(month);
            String rIdEndTxt = getDate(month, Integer.parseInt(eEndDte), Integer.parseInt(eEndYear));
            remoption.setText(rIdEndTxt);
            reminderEndDate = eEndDte;
            reminderEndMonth = eEndMonth;
            reminderEndYear = eEndYear;
            isRemEndDateSet = true;
        } else {
            remoption.setText("Never Ending");
            isRemEndDateSet = false;
        }
    }

    /**
     * The task error hides on a tap in the field or as soon as it holds any text; emptying the
     * field again does not bring it back until saveEvent runs.
     */
    private void setRemTextListeners() {
        reminderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        reminderTxt.setHint(R.string.personal_reminder_hint);

    }

    /**
     * Converts an hour,minute string into alarmTime (24-hour) and the returned 12-hour text,
     * replacing the static buffers and ampm. Examples: 13,5 returns 01:05 PM with alarmTime 13:05;
     * 0,0 returns 12:00 AM with alarmTime 0:0. The string must hold two integer tokens.
     */
    private static String setTime(StringBuffer time) {
        modAlarmTime = new StringBuffer();
        StringTokenizer alarm = new StringTokenizer(time.toString(), ",");
        String date = alarm.nextToken();
        String hour = alarm.nextToken();
        int hr = Integer.parseInt(date);

        int min = Integer.parseInt(hour);
        alarmTime = new StringBuffer();
        // Midnight alone is written without padding.
        if (hr == 0 && min == 0) {
            alarmTime.append(0).append(":").append(min);
        } else {
            alarmTime.append(pad(hr)).append(":").append(pad(min));
        }
        // The calendar only derives the 12-hour hour; its date part plays no role.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hr);
        calendar.set(Calendar.MINUTE, min);
        int hour12 = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        if (hr >= 0 && hr < 12) {
            ampm = "AM";
        }
        if (hr >= 12) {
            ampm = "PM";
        }
        // Calendar.HOUR is 0 for both midnight and noon, so 0 becomes 12: hr 12 gives 12:00 PM and
        // hr 0 gives 12:00 AM.
        if (hour12 == 0) {
            hour12 = 12;
        }
        if (hour12 != 12) {
            hour12 = hour12;
        } else {
            hour12 = 12;
        }
        // Example: 15,7 gives hour12 3 and returns 03:07 PM.
        modAlarmTime.append(pad(hour12)).append(":").append(pad(minute)).append(" ").append(ampm);
        return modAlarmTime.toString();

    }

    /**
     * Both the time radio and the time text open TimePickerFragment with this activity as its
     * listener, so the chosen time arrives in onSaveReminderTime. The radio also clears the error
     * styling that saveEvent puts on the time label.
     */
    private void setTimeListeners() {

        radioTime = (RadioButton) findViewById(R.id.radiotime);
        radioTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remtime.setHintTextColor(Color.parseColor("#424242"));
                remtime.setCompoundDrawables(null, null, null, null);
                final TimePickerFragment timePicker = new TimePickerFragment();
                timePicker.setOnReminderSetListener(CalendarReminderBuilder.this);
                timePicker.show(getSupportFragmentManager(), "reminder");
            }
        });

        alarmTimeTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TimePickerFragment timePicker = new TimePickerFragment();
                timePicker.setOnReminderSetListener(CalendarReminderBuilder.this);
                timePicker.show(getSupportFragmentManager(), "reminder");

            }
        });

    }

    /**
     * Feeds today's day number and month name to setDate. Util.monthName is indexed with
     * Calendar's zero-based month, the same index DatePickerFragment uses.
     */
    private void setTodayDate() {
        final Calendar today = new GregorianCalendar();

        int currentMonth = today.get(Calendar.MONTH);
        int currentDate = today.get(Calendar.DAY_OF_MONTH);
        int currentYear = today.get(Calendar.YEAR);
        String monthStr = Util.monthName.get(currentMonth);
        setDate(String.valueOf(currentDate), monthStr);

    }

    private void setTomorrowDate() {
        final Calendar today = new GregorianCalendar();
        // Calendar.add rolls month and year over, so on 31 December the result is day 1 of the
        // first month.
        today.add(Calendar.DATE, 1);
        int currentMonth = today.get(Calendar.MONTH);
        int currentDate = today.get(Calendar.DAY_OF_MONTH);
        int currentYear = today.get(Calendar.YEAR);
        String monthStr = Util.monthName.get(currentMonth);
        setDate(String.valueOf(currentDate), monthStr);
    }

    /**
     * Loads the fonts from assets. onCreate and setTypefaceforViews read tf, tf1 and tf3, so this
     * must run before them.
     */
    private void setTypeFaces() {
        tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        tf1 = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        tf2 = Typeface.createFromAsset(getAssets(), "NotoSansUI-Bold.ttf");
        tf3 = Typeface.createFromAsset(getAssets(), "robotoregular.ttf");
        tf4 = Typeface.createFromAsset(getAssets(), "VarelaRound-Regular.ttf");
    }

    /**
     * Applies the fonts to the labels and day buttons. The button fields are assigned in
     * setPickADateListeners, which onCreate calls earlier.
     */
    private void setTypefaceforViews() {
        AppCompatTextView endDateTxt = (AppCompatTextView) this.findViewById(R.id.labeltxt);
        AppCompatTextView endDateText = (AppCompatTextView) this.findViewById(R.id.enddatetxt);
        AppCompatTextView reminderTxt = (AppCompatTextView) this.findViewById(R.id.reminderlabel);
        AppCompatTextView dueDateTxt = (AppCompatTextView) this.findViewById(R.id.labeltxt);
        AppCompatTextView imgText = (AppCompatTextView) this.findViewById(R.id.imgtxt);
        AppCompatTextView audioText = (AppCompatTextView) this.findViewById(R.id.audiotxt);

        endDateTxt.setTypeface(tf3);
        endDateText.setTypeface(tf3);
        reminderTxt.setTypeface(tf3);
        dueDateTxt.setTypeface(tf3);
        imgText.setTypeface(tf3);
        audioText.setTypeface(tf3);

        today.setTypeface(tf1);
        everydayOpt.setTypeface(tf1);
        custom.setTypeface(tf1);
        tomorrow.setTypeface(tf1);
        pickdate.setTypeface(tf1);

    }

    /**
     * Fills the form from the extras of an existing reminder in mode 3: trigger, text, day
     * pattern, end date, audio, photo or card, category and shared addresses. It needs the view
     * fields and radio buttons assigned in onCreate, and it reads category, card and messages
     * through MyClassDBHelper. The parsed ReminderFormat refills the per-type buffers, so an
     * unchanged save writes the same detail values back.
     */
    private void setValues(Bundle bundle) {
        if (bundle != null) {
            if (!bundle.isEmpty()) {
                remTxt = bundle.getString("ReminderTxt");
                remTime = bundle.getString("ReminderTime");
                remAudio = bundle.getString("ReminderAudio");
                remPhoto = bundle.getString("ReminderPhoto");
                createCard = bundle.getInt("ReminderCard");
                remAddress = bundle.getString("Address");
                latitude = bundle.getDouble("ReminderLatitude");
                longitude = bundle.getDouble("ReminderLongitude");

                // An address takes priority over a time: the location trigger is shown and
                // mLocation is rebuilt from the stored coordinates, so saveEvent sees a location.
                if (remAddress != null && remAddress.length() > 0) {
                    timeLayout.setVisibility(View.GONE);
                    locLayout.setVisibility(View.VISIBLE);
                    alarmLocationTxt.setVisibility(View.VISIBLE);
                    alarmLocationTxt.setText(remAddress);
                    alarmTimeTxt.setText("");
                    radioLoc.setChecked(true);
                    // A Location with an empty provider name serves only as a holder for the
                    // coordinates.
                    mLocation = new Location("");
                    mLocation.setLatitude(latitude);
                    mLocation.setLongitude(longitude);
                    mAddress = remAddress;

                } else if (remTime != null && remTime.length() > 0) {
                    // With no address, the stored time is shown; remTime keeps it for the change
                    // check in saveEvent.
                    timeLayout.setVisibility(View.VISIBLE);
                    locLayout.setVisibility(View.GONE);
                    alarmTimeTxt.setText(remTime);
                    alarmLocationTxt.setText("");
                    radioTime.setChecked(true);
                }

                // remMasterId is the stored reminder id used by setEmailIds, the database lookups
                // below, cardView and the notification dialog.
                remVal = bundle.getString("Alarmscrval");
                remMasterId = bundle.getString("ReminderMasterId");
                remDetailId = bundle.getString("ReminderDetailId");
                setEmailIds();
                reminderTxt.setText(remTxt);
                // The readable day text goes both to the label and to alarmTxt, so the date checks
                // in saveEvent pass without a new choice.
                if (remVal != null && remVal.length() > 0) {
                    remEditText.setText(remVal);
                    alarmTxt.append(remVal);
                }
                String eEndDte = bundle.getString("ReminderEndDate");
                String eEndMonth = bundle.getString("ReminderEndMonth");
                String eEndYear = bundle.getString("ReminderEndYear");
                // Type 2 treats the stored month as already one-based, as saveEvent wrote it.
                // setRemEndDate also sets isEventModified, so after any reminder is loaded a
                // changed save takes the update path.
                setRemEndDate(eEndMonth, eEndDte, eEndYear, 2);

                if (remAudio != null && remAudio.length() > 0) {
                    setAudioContent(remAudio, null);
                }

                // A stored photo path counts as a gallery image: the card edit icon is hidden and
                // gallery is set, so saveEvent keeps the path.
                if (remPhoto != null && remPhoto.trim().length() > 0) {
                    setPhotoContentGlide(remPhoto);
                    ImageView editCard = (ImageView) findViewById(R.id.editphoto);
                    editCard.setVisibility(View.GONE);
                    gallery = true;
                }

                // Takes the category from the first row only; the cursor is closed whether or not
                // it had rows.
                Cursor catgCursor = MyClassDBHelper.getReminderCategory(getApplicationContext(), remMasterId);
                if (catgCursor != null && catgCursor.getCount() > 0) {
                    catgCursor.moveToFirst();
                    category = catgCursor.getString(catgCursor.getColumnIndex("Category"));
                    categoryColor = catgCursor.getInt(catgCursor.getColumnIndex("CategoryColor"));
                    AppCompatTextView tagCategory = (AppCompatTextView) findViewById(R.id.category);
                    tagCategory.setTextColor(categoryColor);
                    tagCategory.setText(category);
                    categoryId = catgCursor.getInt(catgCursor.getColumnIndex("_id"));
                }
                if (catgCursor != null) {
                    catgCursor.close();
                }

                // A stored card replaces the gallery state. Card and message values are rebuilt
                // from the card tables so an unchanged save writes them back, and the card image
                // is shown from carduri.
                if (createCard == 1) {
                    deleteCard = false;
                    cardCreated = true;
                    gallery = false;
                    Cursor mCursor = MyClassDBHelper.getSpecialEventCardInfo(this,
                            String.valueOf(remMasterId));
                    if (mCursor != null && mCursor.getCount() > 0) {
                        mCursor.moveToFirst();
                        String uri = mCursor.getString(mCursor.getColumnIndex("carduri"));
                        String imageUri = mCursor.getString(mCursor.getColumnIndex("cardimageuri"));
                        int imageXpos = mCursor.getInt(mCursor.getColumnIndex("imagexpos"));
                        int imageYpos = mCursor.getInt(mCursor.getColumnIndex("imageypos"));
                        int cardImageSynced = mCursor.getInt(mCursor.getColumnIndex("cardimagesynced"));
                        cardValues = new ContentValues();
                        cardValues.put("carduri", uri);
                        cardValues.put("cardimageuri", imageUri);
                        cardValues.put("imagexpos", imageXpos);
                        cardValues.put("imageypos", imageYpos);
                        cardValues.put("cardimagesynced", cardImageSynced);

                        setPhotoContentGlide(uri);

                    }
                    if (mCursor != null) {
                        mCursor.close();
                    }
                    Cursor messageCursor = MyClassDBHelper.getSpecialEventCardMessages(this,
                            String.valueOf(remMasterId));
                    // Rows are copied in cursor order, with bold and italic normalised to 1 or 0.
                    if (messageCursor != null && messageCursor.getCount() > 0) {
                        messageValues = new ArrayList<ContentValues>();
                        messageCursor.moveToFirst();
                        while (!messageCursor.isAfterLast()) {
                            int color = messageCursor.getInt(messageCursor.getColumnIndex("color"));
                            int xpos = messageCursor.getInt(messageCursor.getColumnIndex("x"));
                            int ypos = messageCursor.getInt(messageCursor.getColumnIndex("y"));
                            int size = messageCursor.getInt(messageCursor.getColumnIndex("size"));
                            String font = messageCursor.getString(messageCursor.getColumnIndex("font"));
                            String message = messageCursor.getString(messageCursor.getColumnIndex("message"));
                            int bold = messageCursor.getInt(messageCursor.getColumnIndex("bold"));
                            int italic = messageCursor.getInt(messageCursor.getColumnIndex("italic"));
                            ContentValues cv = new ContentValues();
                            cv.put("message", message);
                            if (bold == 1) {
                                cv.put("bold", 1);
                            } else {
                                cv.put("bold", 0);
                            }
                            if (italic == 1) {
                                cv.put("italic", 1);
                            } else {
                                cv.put("italic", 0);
                            }
                            cv.put("font", font);
                            cv.put("size", size);
                            cv.put("color", color);
                            cv.put("x", xpos);
                            cv.put("y", ypos);
                            messageValues.add(cv);
                            messageCursor.moveToNext();
                        }
                    }
                    if (messageCursor != null) {
                        messageCursor.close();
                    }
                }

                // Each token's first character is its type, and everything after the first colon
                // is its value. Example: 1:March;2:5;6:Every Day appends March to month, 5 to date
                // and Every Day to everyday. Types other than 1, 2, 4, 6 and 8 are skipped here.
                String ReminderFormat = bundle.getString("ReminderFormat");
                if (bundle.getString("ReminderFormat") != null) {
                    ReminderFormat = bundle.getString("ReminderFormat");
                    scrVal.append(ReminderFormat);
                    StringTokenizer st = new StringTokenizer(ReminderFormat,
                            ";");
                    while (st.hasMoreTokens()) {
                        String token = st.nextToken();
                        // A token needs a digit first and at least two characters; substring(0, 1)
                        // limits types to one digit.
                        Integer type = Integer.valueOf(token.substring(0, 1));
                        String val = token.substring(2);
                        if (type == 2) {
                            date.append(token.substring(token.indexOf(":") + 1));
                        }
                        if (type == 1) {
                            month.append(token.substring(token.indexOf(":") + 1));
                        }

                        if (type == 4) {
                            week.append(token.substring(token.indexOf(":") + 1));
                        }
                        if (type == 8) {
                            weeknum.append(token.substring(token.indexOf(":") + 1));
                        }
                        if (type == 6) {
                            everyday.append(token.substring(token.indexOf(":") + 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Created once and reused; hideProgressDialog hides it and onStop dismisses it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Saving Reminder");

            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    /**
     * Attaches the snackbar to the content root so it shows over the whole form.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        // -2: indefinite duration
        Snackbar.a(findViewById(android.R.id.content),
                getString(mainTextStringId),
                -2).a(getString(actionStringId), listener).b();
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with code 31 only when it is not granted and the same boolean
     * check used for the rationale returns false.
     */
    private void startAudioContentPermissionRequest() {
        if (android.support.v4.b.b.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!android.support.v4.a.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                android.support.v4.a.a_2.a(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        31);
            }
        }
    }

    /**
     * Same guard as the audio request, with request code 30.
     */
    private void startContentPermissionRequest() {
        if (android.support.v4.b.b.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!android.support.v4.a.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                android.support.v4.a.a_2.a(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        30);
            }
        }

    }

    /**
     * Requests fine location without a prior granted check; the answer returns under code 30.
     */
    private void startLocationPermissionRequest() {
        android.support.v4.a.a_2.a(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOC_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Same guard for WRITE_EXTERNAL_STORAGE, with request code 32.
     */
    private void startWritePermissionRequest() {
        if (android.support.v4.b.b.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!android.support.v4.a.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                android.support.v4.a.a_2.a(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        32);
            }
        }
    }

    /**
     * Fills mFusedLocationClient and mGeofencingClient, builds gso with the server_client_id
     * string, and builds the first mGoogleApiClient with this activity in both callback roles.
     * onCreate calls this before onStart can reach mGoogleApiClient.
     */
    protected synchronized void buildGoogleApiClient() {

        mFusedLocationClient = j.c(this);

        mGeofencingClient = j.a(this);

        gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(getString(R.string.server_client_id))
                .b()
                .d();

        mGoogleApiClient = new f.a_2(this)
                .a((f.b) this)
                .a((f.c) this)
                .a((com.google.android.gms.common.api.a_2) j.a)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .b();
    }

    /**
     * Returns true only when a GPS provider exists and is enabled. With no GPS provider, it shows
     * a dialog whose OK finishes the activity. With GPS switched off, it offers the location
     * settings screen, and No finishes the activity. Both dialog cases return false, so callers
     * open LocationReminder only on true.
     */
    protected boolean checkIfGPSIsOn(LocationManager locationManager, Context context) {
        if (!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location Manager");
            builder.setMessage("Masjid Locator requires a device with GPS to work");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location Manager");
            builder.setMessage("Locator would like to enable your device's GPS?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 50);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            return false;
        } else {
            return true;
        }
        return false;
    }

    /**
     * Compares the touch point with the screen rectangle of reminderTxt, then always passes the
     * event on, so hiding the keyboard never consumes a touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Hide the keyboard when touching outside the reminder text
        if (event.getAction() == MotionEvent.ACTION_DOWN && !getLocationOnScreen(reminderTxt).contains(x, y)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(reminderTxt.getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Formats a one-based month, day and year in the device's date format by building d/M/yyyy
     * text and parsing it with dd/MM/yyyy. SimpleDateFormat is lenient by default, so out-of-range
     * parts roll over: month 13 gives January of the next year. Example: (5, 20, year) formats as
     * 20 May of that year, ordered as the user's settings dictate.
     */
    public String getDate(final int month, final int day, final int year) {
        StringBuffer date = new StringBuffer();
        date.append(day).append("/").append(month).append("/").append(year);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;
        try {
            date1 = sdf.parse(date.toString());
        } catch (ParseException e) {
        }
        java.text.DateFormat formatter = DateFormat.getDateFormat(this);
        return formatter.format(date1);

    }

    /**
     * Builds a screen-coordinate rectangle from the view's top-left corner and its size: a field
     * at 40, 300 that is 600 by 120 gives left 40, top 300, right 640 and bottom 420.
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
     * Dispatches results by request code: 6 is the ReminderBuilder pattern and 1 and 2 are audio
     * picks. REQUEST_CHECK_SETTINGS is the location settings fix, 3 a gallery image, 5
     * LocationReminder, 7 the category and 9 the card designer. Only RESULT_OK results are acted
     * on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data URI is kept in the uri field before branching; the audio branches and
        // onSaveAudioUrl read it.
        if (data != null) {
            uri = data.getData();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                reminderValues = data.getExtras();
                if (reminderValues != null && reminderValues.size() > 0) {
                    // The previous day choice is cleared before the custom pattern's buffers,
                    // readable text and ReminderFormat tokens are appended.
                    initializeValues();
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
            // Util.getPath turns the picked content URI into a path, which setAudioContent stores
            // in the remaudio tag.
            if (requestCode == 1) {
                if (uri != null && uri.getPath() != null && uri.getPath().length() > 0) {
                    String audioPath = Util.getPath(this, uri, 1);
                    setAudioContent(audioPath, uri);
                }
            }

            // After the settings fix started in onResult succeeds, a fresh client is built and
            // LocationReminder opens, as on the direct path.
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                requestLocSettings();
                Intent locIntent = new Intent(this, LocationReminder.class);
                startActivityForResult(locIntent, 5);
            }

            if (requestCode == 2) {
                if (uri != null && uri.getPath() != null && uri.getPath().length() > 0) {
                    String audioPath = Util.getPath(this, uri, 1);
                    setAudioContent(audioPath, uri);
                }
            }

            // A gallery image switches the form from card to photo: createCard 0 and cardCreated
            // false make saveEvent blank the card, and gallery true keeps the photo path as
            // ReminderPhoto.
            if (requestCode == 3) {
                if (uri != null && uri.getPath() != null && uri.getPath().length() > 0) {
                    String photoPath1 = Util.getResourcePath(this, uri, 2);
                    setPhotoContentGlide(photoPath1);
                    createCard = 0;
                    cardCreated = false;
                    gallery = true;
                }
            }

            // The old label text is read before it is overwritten so a different address can be
            // detected.
            if (requestCode == 5) {
                if (data != null) {
                    mAddress = data.getStringExtra("Address");

                    AppCompatTextView loc = (AppCompatTextView) findViewById(R.id.alarmloctxt);

                    String address = loc.getText().toString();

                    if (address != null && mAddress != null) {
                        timeLayout.setVisibility(View.GONE);
                        alarmTimeTxt.setText("");
                        loc.setText(mAddress);
                        mLocation = data.getParcelableExtra("Location");
                        RelativeLayout location = (RelativeLayout) findViewById(R.id.loclayout);
                        location.setVisibility(View.VISIBLE);
                        // Only a different address marks the location as changed and clears
                        // isTimeModified, which sends saveEvent's update down the geofence branch.
                        if (!address.equals(mAddress)) {
                            isEventModified = true;
                            isLocationModified = true;
                            isTimeModified = false;
                        }
                    } else {
                        // A result without an Address extra unchecks the location radio; a result
                        // with no intent also clears the trigger group.
                        radioLoc.setChecked(false);
                    }
                } else {
                    radioLoc.setChecked(false);
                    reminderType.clearCheck();
                }
            }

            // The chosen category's stored color is read by id; a stored color of 0 is replaced
            // with the fixed #607D8B value both on screen and in the database.
            if (requestCode == 7) {
                Bundle catgExtras = data.getExtras();
                category = catgExtras.getString("Category");
                AppCompatTextView catg = (AppCompatTextView) findViewById(R.id.category);
                catg.setText(category);
                categoryId = catgExtras.getInt("_id");
                Cursor categoryCursor = MyClassDBHelper.getCategoryCursor(this.getApplicationContext(), String.valueOf(categoryId));
                if (categoryCursor != null && categoryCursor.getCount() > 0) {
                    categoryCursor.moveToFirst();
                    categoryColor = categoryCursor.getInt(categoryCursor.getColumnIndex("CategoryColor"));
                    if (categoryColor == 0) {
                        MyClassDBHelper.updateCategoryColor(categoryId, Color.parseColor("#607D8B"), this.getApplicationContext());
                        categoryColor = Color.parseColor("#607D8B");
                    }
                    catg.setTextColor(categoryColor);
                }
                if (categoryCursor != null) {
                    categoryCursor.close();
                }
            }

            // The card result may carry an audio extra; setAudioContent ignores a null path.
            if (requestCode == 9) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    setAudioContent(extras.getString("audio"), uri);
                }
            }

            // Rebuilds the card from the designer's result. Each map value of type 1 becomes a
            // message entry, and any other type supplies the card image URIs and position.
            // Example: two text items and one image give two messageValues entries and cardValues
            // with cardimagesynced 1. Setting update makes the next cardView pass these values
            // back.
            if (requestCode == 9) {
                cardCreated = true;
                createCard = 1;
                deleteCard = false;
                gallery = false;
                Bundle resultBundle = data.getExtras();
                cardValues = new ContentValues();
                update = true;

                HashMap message = (HashMap) resultBundle.getSerializable("message");
                messageValues = new ArrayList<ContentValues>();
                for (Object key : message.keySet()) {
                    GreetingCardView cardView = (GreetingCardView) message.get(key);

                    if (cardView.type == 1) {
                        ContentValues cv = new ContentValues();
                        cv.put("message", cardView.message);
                        if (cardView.bold) {
                            cv.put("bold", 1);
                        } else {
                            cv.put("bold", 0);
                        }
                        if (cardView.italic) {
                            cv.put("italic", 1);
                        } else {
                            cv.put("italic", 0);
                        }
                        cv.put("font", cardView.font);
                        cv.put("size", cardView.fontsize);
                        cv.put("color", cardView.color);
                        cv.put("x", cardView.x);
                        cv.put("y", cardView.y);
                        messageValues.add(cv);
                    } else {
                        cardValues.put("carduri", resultBundle.getString("carduri"));
                        cardValues.put("cardimageuri", resultBundle.getString("cardimageuri"));
                        cardValues.put("imagexpos", cardView.x);
                        cardValues.put("imageypos", cardView.y);
                        cardValues.put("cardimagesynced", 1);
                        setPhotoContentGlide(resultBundle.getString("carduri"));
                    }
                    // While no image entry has been seen, the card URI alone is stored so the card
                    // still has a picture path.
                    if (cardValues.size() == 0) {
                        String cardUri = resultBundle.getString("carduri");
                        if (cardUri != null && cardUri.length() > 0) {
                            cardValues.put("carduri", resultBundle.getString("carduri"));
                            cardUri = resultBundle.getString("carduri");
                            setPhotoContentGlide(resultBundle.getString("carduri"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends one part of a day pattern to the buffer for its type: 1 month, 2 date, 3 monthdate,
     * 4 week, 5 weekmonth, 6 everyday, 7 dateSuffix, 8 weeknum, and 10 a time given as
     * hour,minute. Other types change no buffer but still mark the event modified. Nothing is
     * cleared here, so callers reset with initializeValues before a new choice.
     */
    @Override
    public void onAlarmSet(StringBuffer alarm, int type) {
        remType = type;
        isEventModified = true;
        modAlarmTime = new StringBuffer();
        if (type == 1) {
            month.append(alarm);
        } else if (type == 2) {
            date.append(alarm);
        } else if (type == 3) {
            monthdate.append(alarm);
        } else if (type == 4) {
            week.append(alarm);
        } else if (type == 5) {
            weekmonth.append(alarm);
        } else if (type == 6) {
            everyday.append(alarm);

        } else if (type == 7) {
            dateSuffix.append(alarm);
        } else if (type == 8) {
            weeknum.append(alarm);
        } else if (type == 10) {
            // Example: 9,30 appends 09:30 to alarmTime, sets ampm to AM and writes 09:30 into
            // modAlarmTime without the suffix setTime adds.
            StringTokenizer timeToken = new StringTokenizer(alarm.toString(), ",");
            int hour = Integer.parseInt((String) timeToken.nextToken());
            int minute = Integer.parseInt((String) timeToken.nextToken());
            if (hour == 0 && minute == 0) {
                alarmTime.append(0).append(":").append(minute);
            } else {
                alarmTime.append(pad(hour)).append(":").append(pad(minute));

            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            int hour12 = calendar.get(Calendar.HOUR);
            int minute1 = calendar.get(Calendar.MINUTE);
            if (hour >= 0 && hour < 12) {
                ampm = "AM";
            }
            if (hour >= 12) {
                ampm = "PM";
            }
            if (hour12 == 0) {
                hour12 = 12;
            }
            if (hour12 != 12) {
                hour12 = hour12;
            } else {
                hour12 = 12;
            }
            modAlarmTime.append(pad(hour12)).append(":").append(pad(minute1));
        }
    }

    /**
     * Reads locationRequest, so requestLocSettings must have assigned it before this callback
     * runs.
     */
    @Override
    public void onConnected(Bundle arg0) {
        k.a_2 aBuilder = new k.a_2()
                .a(locationRequest);
        aBuilder.a(true);

        j.d
                .a(mGoogleApiClient, aBuilder.a())
                .a(this);

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 arg0) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.e();
    }

    /**
     * Sets up the window, finds the views kept in fields and wires every listener. It then either
     * loads an existing reminder (mode 3) or applies the default General category.
     * buildGoogleApiClient must run before onStart touches mGoogleApiClient. The view fields and
     * radio buttons must exist before setValues uses them, and alarmSetlistener must be set before
     * the calendar-event branch calls setDate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.addreminder);
        // Retrieve and cache the system's default "short" animation time.
        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        buildGoogleApiClient();

        Bundle extras = getIntent().getExtras();
        AppCompatTextView remCategory = (AppCompatTextView) this.findViewById(R.id.category);
        AppCompatButton remAdd = (AppCompatButton) this.findViewById(R.id.add);

        errortask = (AppCompatTextView) this.findViewById(R.id.errortask);

        errordate = (AppCompatTextView) this.findViewById(R.id.errordate);
        remtime = (AppCompatTextView) this.findViewById(R.id.remindlbltxt);
        remEditText = (AppCompatTextView) this.findViewById(R.id.alarmdaytxt);
        remoption = (TextView) this.findViewById(R.id.reminderoption);
        alarmLocationTxt = (AppCompatTextView) this.findViewById(R.id.alarmloctxt);
        alarmTimeTxt = (AppCompatTextView) this.findViewById(R.id.alarmtimetxt);
        timeLayout = (RelativeLayout) this.findViewById(R.id.timelayout);
        locLayout = (RelativeLayout) this.findViewById(R.id.loclayout);
        reminderTxt = (EditText) this.findViewById(R.id.remText);

        initializeValues();
        // Static listener pointing at this instance; setDate and the Every Day button call through
        // it.
        this.alarmSetlistener = (OnAlarmSetListener) this;


        remAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveEvent(view);
            }
        });

        AppCompatImageButton remCancel = (AppCompatImageButton) this.findViewById(R.id.cancel);
        remCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        setRemTextListeners();
        setImageListeners();

        setAudioListeners();

        setTimeListeners();
        setPickADateListeners();
        setLocationListeners();
        setDueDateListeners();
        setCategoryListeners();
        // Fonts must be loaded before alarmLocationTxt and the other views receive them.
        setTypeFaces();
        alarmLocationTxt.setTypeface(tf);
        setTypefaceforViews();

        // Opened from a calendar day: the same day becomes both the end date (type 1, month not
        // shifted) and the reminder day, in the current year.
        if (getIntent().getIntExtra("calendarEvent", 0) == 1) {
            String date = getIntent().getStringExtra("date");
            String monthStr = getIntent().getStringExtra("month");
            int year = Calendar.getInstance().get(Calendar.YEAR);
            String eEndMonth = String.valueOf(Util.monthStr.get(monthStr));
            setRemEndDate(eEndMonth, date, String.valueOf(year), 1);
            setDate(date, monthStr);

        }

        // Mode 3 fills the form from the intent extras; any other mode starts blank with the
        // General category's stored name, color and id.
        if (getIntent().getIntExtra("mode", 0) == 3) {
            setValues(getIntent().getExtras());
        } else {
            Cursor categoryCursor = MyClassDBHelper.getCategoryValues(this.getApplicationContext(), "General");

            if (categoryCursor != null && categoryCursor.getCount() > 0) {
                categoryCursor.moveToFirst();

                category = categoryCursor.getString(categoryCursor.getColumnIndex("Category"));
                categoryColor = categoryCursor.getInt(categoryCursor.getColumnIndex("CategoryColor"));
                remCategory.setTextColor(categoryColor);
                remCategory.setText(category);
                categoryId = categoryCursor.getInt(categoryCursor.getColumnIndex("_id"));
            }
            if (categoryCursor != null) {
                categoryCursor.close();
            }
        }
    }

    /**
     * Handles items from every popup this screen inflates; each id matches one branch, and the
     * click is always reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.nevermenu) {
            remoption.setText("Never Ending");
            isRemEndDateSet = false;
        }

        // Without the reminder argument, DatePickerFragment reports to the three-argument setDate,
        // so this item picks the end date.
        if (item.getItemId() == R.id.datemenu) {
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.show(getFragmentManager(), "datePicker");
        }

        if (item.getItemId() == R.id.recordmenu) {
            AudioRecordTest newFragment = new AudioRecordTest();
            newFragment.show(getSupportFragmentManager(), "audio");
        }

        // Audio from storage: without read permission the request flow starts and the grant under
        // code 31 opens the picker; otherwise the picker opens with code 2 if some activity
        // resolves the intent.
        if (item.getItemId() == R.id.gallerymenu) {
            if (!checkContentPermissions()) {
                requestAudioContentPermissions();
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 2);
                }
            }
        }

        // Swaps the play and stop items before playback starts; audioPopup must be the popup built
        // by showAudioPopup.
        if (item.getItemId() == R.id.playaudio) {
            audioPopup.a().findItem(R.id.stopaudio).setVisible(true);
            audioPopup.a().findItem(R.id.playaudio).setVisible(false);
            playAudio();
        }

        // Gallery image: the card edit icon is hidden, then write permission is requested with
        // code 10 or, when already granted, the picker opens with code 3.
        if (item.getItemId() == R.id.gallery) {
            ImageView editCard = (ImageView) findViewById(R.id.editphoto);
            editCard.setVisibility(View.GONE);
            if (android.support.v4.b.b.a(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!android.support.v4.a.a_2.a(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    android.support.v4.a.a_2.a(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 3);
            }
        }

        // Designing a card shows the edit icon and opens SpecialEventCard through cardView.
        if (item.getItemId() == R.id.createimage) {
            ImageView editCard = (ImageView) findViewById(R.id.editphoto);
            editCard.setVisibility(View.VISIBLE);
            cardView();
        }

        // Shares imagePath as a file URI through a system chooser started with request code 15.
        if (item.getItemId() == R.id.shareimage) {

            Intent passIntent = new Intent(Intent.ACTION_SEND);
            passIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            passIntent.setType("*/*");
            passIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
            Intent chooserIntent = Intent.createChooser(passIntent, null);
            String chooser = chooserIntent.getPackage();
            startActivityForResult(chooserIntent, 15);
        }

        if (item.getItemId() == R.id.deleteaudio) {
            removeAudioContent();
        }

        // Stopping releases the player instead of only stopping it, so the next play builds a new
        // one.
        if (item.getItemId() == R.id.stopaudio) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            audioPopup.a().findItem(R.id.stopaudio).setVisible(false);
            audioPopup.a().findItem(R.id.playaudio).setVisible(true);
            audioPopup.d();
        }

        // Opens NotificationDialogFragment with the current trigger type, snooze values and audio
        // choice; with the location radio checked, the dialog hides its time settings.
        if (item.getItemId() == R.id.notify) {
            final NotificationDialogFragment notifyFragment = new NotificationDialogFragment();
            Bundle args = new Bundle();
            RadioButton loc = (RadioButton) findViewById(R.id.radioloc);
            RadioButton time = (RadioButton) findViewById(R.id.radiotime);
            if (loc.isChecked()) {
                args.putInt("Type", 1);
            }
            if (time.isChecked()) {
                args.putInt("Type", 2);

            }
            ImageButton remdisplayImg = (ImageButton) findViewById(R.id.remaudio);
            if (remdisplayImg.getTag() != null) {
                args.putString("NotificationAudio", (String) remdisplayImg.getTag());
            }
            if (remMasterId != null && remMasterId.length() > 0) {
                args.putBoolean("isUpdate", true);
            }

            args.putInt("SnoozeFrequency", snoozeFrequency);
            args.putInt("SnoozeInterval", snoozeInterval);
            args.putInt("AudioOption", notifyAudioOption);
            args.putInt("NotifyPlayOption", notifyPlayOption);
            // This put replaces the tag value stored under the same key above, so the dialog
            // receives notifyAudioUrl.
            args.putString("NotificationAudio", notifyAudioUrl);
            notifyFragment.setArguments(args);

            // When the dialog finds ReminderMasterId in its arguments, it loads the stored
            // notification row instead of the values above.
            if (getIntent().getExtras() != null) {
                args.putString("ReminderMasterId", getIntent().getExtras().getString("ReminderMasterId"));
            }
            notifyFragment.setShowsDialog(true);
            notifyFragment.setCancelable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Slide fadeTransition = new Slide();
                fadeTransition.setSlideEdge(Gravity.TOP);
                fadeTransition.setDuration(200);
                notifyFragment.setEnterTransition(fadeTransition);
            }
            notifyFragment.show(getSupportFragmentManager(), "dialog");
        }


        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Result codes are: 1 is the code NotificationDialogFragment passes along with its activity; 2
     * and 31 open the audio picker; 10 opens the image picker; 32 also checks read access before
     * opening it; 30 opens the location screen; 200, the microphone, goes to the recorder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Apart from 200, each case acts only when the first result is PERMISSION_GRANTED; a
        // denial leaves the form as it was.
        switch (requestCode) {
            // A grant here runs the activity's playAudio, which plays the clip in the remaudio
            // tag.
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    playAudio();
                }
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            // After the grant, write access is confirmed with checkWritePermissions; if it still
            // reads as missing, requestWritePermissions runs, otherwise the picker opens with code
            // 3.
            case 10:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!checkWritePermissions()) {
                        requestWritePermissions();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 3);
                    }
                }
                break;
            // requestLocSettings runs first so locationRequest exists before the connection
            // callback, as on every other path into LocationReminder.
            case 30:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocSettings();
                    Intent locIntent = new Intent(this, LocationReminder.class);
                    startActivityForResult(locIntent, 5);
                }
                break;
            case 31:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("audio/*");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 2);
                        }
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (android.support.v4.a.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        }
                    }
                }
                break;
            // The read check uses checkContentPermissions; a missing read grant starts
            // requestContentPermissions instead of the picker.
            case 32:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!checkContentPermissions()) {
                        requestContentPermissions();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 3);
                    }
                }
                break;
            // The result is forwarded whatever its outcome, leaving the decision to the fragment.
            case 200:
                getSupportFragmentManager().a("audio").onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Tells the two result kinds apart by the runtime class's simple name. A settings result
     * needing resolution starts the fix with REQUEST_CHECK_SETTINGS; any other result is treated
     * as a plain status.
     */
    @Override
    public void onResult(m locationSettingsResult) {

        // Matching getSimpleName rather than using instanceof sends any class with another simple
        // name, a subclass included, to the else branch.
        if (locationSettingsResult.getClass().getSimpleName().equals("LocationSettingsResult")) {
            final com.google.android.gms.common.api.Status status = ((com.google.android.gms.location.m) locationSettingsResult).b();
            switch (status.e()) {
                case 6:
                    // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.

                    try {

                        // on this method onActivityResult() will be called with requestCode.
                        status.a(this, REQUEST_CHECK_SETTINGS);

                    } catch (IntentSender.SendIntentException e) {
                        Log.d("Error ", e.toString());
                    }
                    break;
            }

        } else {

            final com.google.android.gms.common.api.Status status = locationSettingsResult.b();

            if (!status.d()) {
                GeofenceErrorMessages.getErrorString(this,
                        status.e());
            }
        }
    }

    /**
     * The recorder's saved file path becomes the attached clip; the uri field from the last
     * activity result is passed along with it.
     */
    @Override
    public void onSaveAudioUrl(String uri) {
        setAudioContent(uri, this.uri);
    }

    /**
     * Stores the dialog's choices for saveEvent. The audio option arrives as 3 for a picked
     * ringtone and 1 otherwise, as NotificationDialogFragment computes it.
     */
    @Override
    public void onSaveNotification(int snoozeInterval, int snoozeFrequency, String notifyAudio, int notifyAudioOption, int notifyPlayOption) {
        this.snoozeFrequency = snoozeFrequency;
        this.snoozeInterval = snoozeInterval;
        this.notifyAudioUrl = notifyAudio;
        this.notifyAudioOption = notifyAudioOption;
        this.notifyPlayOption = notifyPlayOption;


    }

    /**
     * Shows the chosen time in 12-hour form through setTime (14, 5 shows 02:05 PM). It also drops
     * any location trigger, so saveEvent sees a time and no location.
     */
    @Override
    public void onSaveReminderTime(int hour, int minute) {
        AppCompatTextView time = (AppCompatTextView) this.findViewById(R.id.alarmtimetxt);
        time.setText("");
        time.setText(setTime(new StringBuffer(String.valueOf(hour) + "," + String.valueOf(minute))));
        RelativeLayout timeLayou = (RelativeLayout) findViewById(R.id.timelayout);
        timeLayou.setVisibility(View.VISIBLE);
        ((AppCompatTextView) findViewById(R.id.alarmloctxt)).setText("");
        mAddress = "";
        mLocation=null;
    }

    /**
     * onCreate always builds mGoogleApiClient before this runs, and requestLocSettings only
     * replaces it with another built client, so it is non-null here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!mGoogleApiClient.k() || !mGoogleApiClient.j()) {
            mGoogleApiClient.e();
        }
    }

    /**
     * Releases the player and dismisses the progress dialog, so audio stops and no dialog stays
     * attached once the screen leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Clears the clip by setting an empty tag, hides the play row and the delete icon, and shows
     * the add label; saveEvent then stores an empty ReminderAudio.
     */
    protected void removeAudioContent() {
        isEventModified = true;
        ((ImageButton) this.findViewById(R.id.remaudio)).setTag("");
        LinearLayout playAudioLayout = (LinearLayout) this.findViewById(R.id.playaudiolayout);
        playAudioLayout.setVisibility(View.GONE);

        AppCompatTextView audioLabel = (AppCompatTextView) this.findViewById(R.id.audiolabel);
        audioLabel.setVisibility(View.VISIBLE);
        ((ImageView) this.findViewById(R.id.deleteaudio)).setVisibility(View.GONE);
    }

    /**
     * Shows the readable day text with the neutral hint color and no icon, removing the marks
     * saveEvent added for a missing day.
     */
    @Override
    public void setAlarm(StringBuffer alarmTxt) {
        AppCompatTextView alarmDayTxt = (AppCompatTextView) this.findViewById(R.id.alarmdaytxt);
        alarmDayTxt.setHintTextColor(Color.parseColor("#c2c2c0"));
        alarmDayTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        w.a((RelativeLayout) this.findViewById(R.id.content_main));
        alarmDayTxt.setText(alarmTxt.toString());
    }


    /**
     * Attaches a clip by storing its path in the remaudio tag, where playAudio, saveEvent and the
     * notification arguments read it, and swaps the add label for the play row and delete icon. A
     * null path leaves the form untouched.
     */
    protected void setAudioContent(String audioPath, Uri uri) {
        if (audioPath != null) {
            isEventModified = true;
            ((ImageButton) this.findViewById(R.id.remaudio)).setTag(audioPath);
            LinearLayout playAudioLayout = (LinearLayout) this.findViewById(R.id.playaudiolayout);
            playAudioLayout.setVisibility(View.VISIBLE);

            AppCompatTextView audioLabel = (AppCompatTextView) this.findViewById(R.id.audiolabel);
            audioLabel.setVisibility(View.GONE);
            ((ImageView) this.findViewById(R.id.deleteaudio)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets one day of a month as the reminder pattern. Example: (5, March) appends 5 to date, 5th
     * to dateSuffix and March to month through onAlarmSet. It then adds 5th of March to alarmTxt
     * and 1:March;2:5 to scrVal, and shows the text. Because it appends, callers clear the buffers
     * first.
     */
    @Override
    public void setDate(String date, String monthStr) {
        final StringBuffer day = new StringBuffer(date);
        final StringBuffer month = new StringBuffer(monthStr);
        alarmSetlistener.onAlarmSet(day, 2);
        StringBuffer dateSuffix = buildStrSuffix(day.toString());
        alarmSetlistener.onAlarmSet(dateSuffix, 7);
        alarmSetlistener.onAlarmSet(month, 1);
        alarmTxt.append(dateSuffix).append(" ").append("of").append(" ").append(month);
        scrVal.append(1).append(":").append(month).append(";").append(2).append(":").append(day);
        alarmSetlistener.setAlarm(alarmTxt);
    }

    /**
     * Called by DatePickerFragment for the end date. The month here is still the picker's
     * zero-based value, since setRemEndDate reassigns only its own parameter, and Util.monthName
     * takes that index. When no reminder day is shown yet, the end date also becomes the reminder
     * day.
     */
    @Override
    public void setDate(String month, String date, String year) {
        setRemEndDate(month, date, year, 0);
        AppCompatTextView alarmTxtView = (AppCompatTextView) this.findViewById(R.id.alarmdaytxt);
        if (alarmTxtView.getText() != null && alarmTxtView.getText().length() == 0) {
            String monthName = Util.monthName.get(Integer.parseInt(month));
            initializeValues();
            setDate(date, monthName);
        }
    }

    /**
     * Shows a photo from a file path. A bounds-only decode reads the width without loading pixels,
     * Util.decodePhoto uses that width to load the bitmap, and the path is kept in the view's tag.
     * A null path changes nothing; an empty one only reveals the photo area.
     */
    protected void setPhotoContent(String photoPath) {
        if (photoPath != null) {
            isEventModified = true;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            photo = (ImageView) findViewById(R.id.phototag);
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            RelativeLayout photoLayout = (RelativeLayout) findViewById(R.id.photolayout);

            photoLayout.setVisibility(View.VISIBLE);
            ((AppCompatTextView) findViewById(R.id.remimage)).setVisibility(View.GONE);
            LinearLayout photoActions = (LinearLayout) findViewById(R.id.photoactions);
            photoActions.setVisibility(View.VISIBLE);

            Bitmap mBitmap;
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (photoPath != null && photoPath.length() > 0) {
                options1 = new BitmapFactory.Options();
                options1.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(new File(photoPath).getAbsolutePath(),
                        options1);
                int imageHeight = options1.outHeight;
                mBitmap = Util.decodePhoto(photoPath, this, options1.outWidth);
                if (mBitmap != null) {

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth(), mBitmap.getHeight(), true);
                    if (scaledBitmap != null) {
                        photo.setImageBitmap(scaledBitmap);
                        photo.setVisibility(View.VISIBLE);
                    }
                }
                photo.setTag(photoPath);

            }
        }
    }

    /**
     * Reveals the photo area and passes the path and the photo view to the e_2 call chain. The
     * path is then kept in imagePath, which saveEvent and the share item read. An empty path
     * reveals the area but leaves imagePath unchanged.
     */
    protected void setPhotoContentGlide(String photoPath) {
        if (photoPath != null) {
            isEventModified = true;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            photo = (ImageView) findViewById(R.id.phototag);
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            RelativeLayout photoLayout = (RelativeLayout) findViewById(R.id.photolayout);

            photoLayout.setVisibility(View.VISIBLE);
            ((AppCompatTextView) findViewById(R.id.remimage)).setVisibility(View.GONE);
            LinearLayout photoActions = (LinearLayout) findViewById(R.id.photoactions);
            photoActions.setVisibility(View.VISIBLE);

            if (photoPath != null && photoPath.length() > 0) {
                e_2.b(this.getApplicationContext())
                        .a(photoPath)
                        .b()
                        .a(photo);
                imagePath = photoPath;
            }
        }
    }

    /**
     * Each show method inflates its menu resource into a new popup anchored at the tapped view;
     * the item ids from these menus are the ones onMenuItemClick tests.
     */
    public void showAudioOptionPopup(View v) {
        audioOptionPopUp = new as(this, v);

        audioOptionPopUp.b().inflate(R.menu.audiooptionmenu, audioOptionPopUp.a());
        audioOptionPopUp.a(this);
        audioOptionPopUp.c();
    }

    public void showAudioPopup(View v) {
        audioPopup = new as(this, v);

        audioPopup.b().inflate(R.menu.audiomenu, audioPopup.a());
        // While a clip is playing, the popup offers stop instead of play.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            audioPopup.a().findItem(R.id.stopaudio).setVisible(true);
            audioPopup.a().findItem(R.id.playaudio).setVisible(false);
        }
        audioPopup.a(this);
        audioPopup.c();
    }

    public void showCreateImagePopup(View v) {
        createImagePopUp = new as(this, v);
        createImagePopUp.b().inflate(R.menu.createimagemenu, createImagePopUp.a());
        createImagePopUp.a(this);
        createImagePopUp.c();
    }

    public void showDateOptionPopup(View v) {
        dateOptionPopUp = new as(this, v);
        dateOptionPopUp.b().inflate(R.menu.dateoptionmenu, dateOptionPopUp.a());
        dateOptionPopUp.a(this);
        dateOptionPopUp.c();
    }

    public void showImagePopup(View v) {
        imagePopup = new as(this, v);
        imagePopup.b().inflate(R.menu.imagemenu, imagePopup.a());
        imagePopup.a(this);
        imagePopup.c();
    }

    /**
     * Opens the notification dialog with the same arguments as the notify menu item.
     */
    public void showPopup(View v) {
        final NotificationDialogFragment notifyFragment = new NotificationDialogFragment();
        Bundle args = new Bundle();
        RadioButton loc = (RadioButton) findViewById(R.id.radioloc);
        RadioButton time = (RadioButton) findViewById(R.id.radiotime);
        if (loc.isChecked()) {
            args.putInt("Type", 1);
        }
        if (time.isChecked()) {
            args.putInt("Type", 2);

        }
        ImageButton remdisplayImg = (ImageButton) findViewById(R.id.remaudio);
        if (remdisplayImg.getTag() != null) {
            args.putString("NotificationAudio", (String) remdisplayImg.getTag());
        }
        if (remMasterId != null && remMasterId.length() > 0) {
            args.putBoolean("isUpdate", true);
        }

        args.putInt("SnoozeFrequency", snoozeFrequency);
        args.putInt("SnoozeInterval", snoozeInterval);
        args.putInt("AudioOption", notifyAudioOption);
        args.putInt("NotifyPlayOption", notifyPlayOption);
        args.putString("NotificationAudio", notifyAudioUrl);
        notifyFragment.setArguments(args);

        if (getIntent().getExtras() != null) {
            args.putString("ReminderMasterId", getIntent().getExtras().getString("ReminderMasterId"));
        }
        notifyFragment.setShowsDialog(true);
        notifyFragment.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide fadeTransition = new Slide();
            fadeTransition.setSlideEdge(Gravity.TOP);
            fadeTransition.setDuration(200);
            notifyFragment.setEnterTransition(fadeTransition);
        }
        notifyFragment.show(getSupportFragmentManager(), "dialog");
    }

    public void showShareImagePopup(View v) {
        imagePopup = new as(this, v);
        imagePopup.b().inflate(R.menu.imagemenu, imagePopup.a());
        imagePopup.a(this);
        imagePopup.c();
    }


    /**
     * Date dialog that starts at today and reports to the hosting activity, which must implement
     * ReminderDateListener.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            ReminderDateListener dateListener = (ReminderDateListener) getActivity();
            // The reminder argument selects the reminder day, with the zero-based month turned
            // into a name through Util.monthName. Without it, the raw zero-based month, day and
            // year go to the end-date path.
            if (getArguments() != null && getArguments().getInt("reminder") == 1) {
                String monthStr = Util.monthName.get(month);
                dateListener.setDate(String.valueOf(day), monthStr);
            } else {
                dateListener.setDate(String.valueOf(month), String.valueOf(day), String.valueOf(year));
            }
        }
    }

    /**
     * Dialog showing the errormessage argument with an OK button that dismisses it; arguments must
     * be set before it is shown.
     */
    public static class ErrorDialogFragment extends android.support.design.widget.d {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.errorlayout, null);
            TextView errorTxt = (TextView) v.findViewById(R.id.errortxt);
            errorTxt.setText(getArguments().getString("errormessage"));
            Button okButton = (Button) v.findViewById(R.id.ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
            return v;
        }
    }

    /**
     * Edits snooze interval, snooze frequency, sound choice and play option, and returns them
     * through the hosting activity's onSaveNotification. The values are seeded from the stored
     * notification row when ReminderMasterId is given, otherwise from the caller's arguments. The
     * audiotag button's tag holds the sound: a picked ringtone URI, a stored value, or an empty
     * string for no sound.
     */
    public static class NotificationDialogFragment extends i {
        as audioPopup;
        OnNotificationSetListener notification;
        View notificationView;
        int ringtonePostion;
        MediaPlayer mMediaPlayer = new MediaPlayer();
        /**
         * True when the audiotag holds a picked or stored sound URI; playAudio then previews that
         * URI instead of the bundled notify sound.
         */
        boolean ringtone = false;

        /**
         * Toggles a preview: a playing player is stopped; otherwise the old player is released and
         * either the tag's sound URI or the bundled R.raw.notify clip is started.
         */
        private void playAudio(View v) {
            String audioUri = (String) v.getTag();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {
                try {

                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    if (ringtone) {
                        mMediaPlayer = new MediaPlayer();
                        try {
                            mMediaPlayer.setDataSource(getActivity(), Uri.parse(audioUri));
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.notify);
                    }
                    Handler stopHandler = new Handler();

                    Runnable mRunnable = new Runnable() {
                        public void run() {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                            }
                        }
                    };
                    mMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Receives the ringtone picker result, started with code 5. A picked URI with a path
         * becomes the audiotag value and switches previews to it; a null intent or URI leaves the
         * tag unchanged.
         */
        @Override
        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            if (data != null) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (uri != null) {
                    if (uri != null && uri.getPath() != null && uri.getPath().length() > 0) {
                        ringtone = true;
                        ImageButton audioTag = (ImageButton) notificationView.findViewById(R.id.audiotag);
                        audioTag.setTag(uri.toString());
                    }
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            notificationView = inflater.inflate(R.layout.notification, container, false);
            notification = (OnNotificationSetListener) getActivity();
            final AppCompatEditText snozeInterval = (AppCompatEditText) notificationView.findViewById(R.id.snoozeint);
            final EditText snoozeFreq = (EditText) notificationView.findViewById(R.id.snoozefreq);
            final ImageButton audio = (ImageButton) notificationView.findViewById(R.id.audiotag);
            final RadioButton radioNoSound = (RadioButton) notificationView.findViewById(R.id.radio_nosound);
            RadioButton radioAudio = (RadioButton) notificationView.findViewById(R.id.radio_ringsound);

            // No sound is the default choice; the seeding below may switch to the ringtone option.
            radioNoSound.setChecked(true);
            radioNoSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (radioNoSound.isChecked()) {
                        audio.setTag("");
                        ringtone = false;
                    }
                }
            });

            final AppCompatCheckBox playOption = (AppCompatCheckBox) notificationView.findViewById(R.id.playoption);

            // Type 1, the location trigger, hides the time settings; any other type shows them.
            if (getArguments() != null) {
                int type = getArguments().getInt("Type");
                RelativeLayout timeSettngs = (RelativeLayout) notificationView.findViewById(R.id.timesettings);
                if (type == 1) {
                    timeSettngs.setVisibility(View.GONE);
                } else {
                    timeSettngs.setVisibility(View.VISIBLE);

                }
                // With a stored reminder id, the saved notification row is loaded; audio option 3
                // selects the ringtone radio and 1 the no-sound radio.
                if (getArguments().getString("ReminderMasterId") != null) {
                    String masterId = getArguments().getString("ReminderMasterId");
                    Cursor notifyCursor = MyClassDBHelper.getNotification(this.getContext(), masterId);

                    if (notifyCursor != null && notifyCursor.getCount() > 0) {
                        notifyCursor.moveToFirst();

                        String audioUri = notifyCursor.getString(notifyCursor.getColumnIndex("NotificationAudio"));
                        if (audioUri != null && audioUri.length() > 0) {
                            ringtone = true;
                            audio.setTag(audioUri);
                        }

                        String interval = String.valueOf(notifyCursor.getInt(notifyCursor.getColumnIndex("SnoozeInterval")));
                        String freq = String.valueOf(notifyCursor.getInt(notifyCursor.getColumnIndex("SnoozeFrequency")));
                        int notifyAudioPlayOption = notifyCursor.getInt(notifyCursor.getColumnIndex("NotifyPlayOption"));
                        if (notifyAudioPlayOption == 1) {
                            playOption.setChecked(true);
                        }
                        snozeInterval.setText(interval);
                        snoozeFreq.setText(freq);
                        int notifyAudioOption = notifyCursor.getInt(notifyCursor.getColumnIndex("AudioOption"));
                        if (notifyAudioOption == 1) {
                            radioNoSound.setChecked(true);
                        }
                        if (notifyAudioOption == 3) {
                            ringtone = true;
                            radioAudio.setChecked(true);
                        }
                    }
                    if (notifyCursor != null) {
                        notifyCursor.close();
                    }

                } else {
                    // Without an id, the values the activity passed in are used instead.
                    snoozeFreq.setText(String.valueOf(getArguments().getInt("SnoozeFrequency")));
                    snozeInterval.setText(String.valueOf(getArguments().getInt("SnoozeInterval")));
                    String notifyAudioUrl = getArguments().getString("NotificationAudio");
                    if (notifyAudioUrl != null && notifyAudioUrl.length() > 0) {
                        audio.setTag(notifyAudioUrl);
                    }
                    int audioOption = getArguments().getInt("AudioOption");
                    if (audioOption == 1) {
                        radioNoSound.setChecked(true);
                    } else if (audioOption == 3) {
                        ringtone = true;
                        radioAudio.setChecked(true);
                    }
                }
            }
            Button add = (Button) notificationView.findViewById(R.id.add);

            if (getArguments().getBoolean("isUpdate")) {
                add.setText("Update");
            }

            add.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Saving from the dialog marks the reminder as edited through the activity's
                    // static flag.
                    isEventModified = true;
                    String snoozeIntStr = ((EditText) notificationView.findViewById(R.id.snoozeint)).getText().toString();
                    String snoozeFreqStr = ((EditText) notificationView.findViewById(R.id.snoozefreq)).getText().toString();

                    // Empty fields fall back to 2 for both interval and frequency.
                    int snozeInterval = 2;
                    if (snoozeIntStr != null && snoozeIntStr.length() > 0) {
                        snozeInterval = Integer.parseInt(snoozeIntStr);
                    }
                    int snoozeFreq = 2;
                    if (snoozeFreqStr != null && snoozeFreqStr.length() > 0) {
                        snoozeFreq = Integer.parseInt(snoozeFreqStr);
                    }

                    String notifyAudio = (String) ((ImageButton) notificationView.findViewById(R.id.audiotag)).getTag();

                    // The audio option is 3 when the ringtone radio is checked and 1 otherwise;
                    // the play option is 1 when the checkbox is checked.
                    boolean isRingTone = ((RadioButton) notificationView.findViewById(R.id.radio_ringsound)).isChecked();
                    int notifyAudioOption = isRingTone ? 3 : 1;

                    boolean isPlayOptionEnable = ((AppCompatCheckBox) notificationView.findViewById(R.id.playoption)).isChecked();
                    int notifyPlayOption = isPlayOptionEnable ? 1 : 0;

                    notification.onSaveNotification(snozeInterval, snoozeFreq, notifyAudio, notifyAudioOption, notifyPlayOption);
                    dismiss();
                }
            });

            Button cancel = (Button) notificationView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });


            radioAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the system ringtone picker; the result returns to this fragment's
                    // onActivityResult.
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    startActivityForResult(intent, 5);
                }
            });

            // Previewing needs read access; without it, the permission is requested with code 1
            // when the boolean check returns false, and the activity's onRequestPermissionsResult
            // receives the answer.
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (android.support.v4.b.b.a(v.getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!android.support.v4.a.a_2.a(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            android.support.v4.a.a_2.a(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1);
                        }
                    } else {
                        playAudio(v);
                    }
                }
            });

            return notificationView;
        }


        /**
         * Releases the preview player when the dialog stops.
         */
        @Override
        public void onStop() {
            super.onStop();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Posts a shared reminder built from the constructor values and the activity's end-date
     * fields. onPostExecute shows a toast, returns the stored bundle as the activity result and
     * finishes.
     */
    public class ShareReminderTask extends AsyncTask<Map<String, String>, Void, String> {

        ProgressDialog dialog;
        ArrayList<String> emailids;
        String reminder;
        String alarmScrValue;
        String reminderFormat;
        String reminderTime;
        boolean sessionExpired;
        String shareReminderId;
        Bundle bundle;

        public ShareReminderTask(ArrayList<String> emailids, String reminder, String shareReminderId, String alarmScrValue, String reminderFormat, String reminderTime, boolean sessionExpired, Bundle bundle) {
            this.emailids = emailids;
            this.reminder = reminder;
            this.alarmScrValue = alarmScrValue;
            this.reminderFormat = reminderFormat;
            this.reminderTime = reminderTime;
            this.sessionExpired = sessionExpired;
            this.shareReminderId = shareReminderId;
            this.bundle = bundle;
        }

        @Override
        protected String doInBackground(Map<String, String>... params) {

            // When flagged, credentials are refreshed from the first map argument before the
            // provider is read, so execute must pass a map in that case.
            if (sessionExpired) {
                Util.refreshCredentials(params[0], CalendarReminderBuilder.this);
            }
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(CalendarReminderBuilder.this);
            ApiClientFactory factory = new ApiClientFactory();
            final IPromptUClient iPromptUClient = factory.credentialsProvider(credentialsProvider).build(IPromptUClient.class);
            String res = "";

            ShareReminderRequest request = new ShareReminderRequest();
            request.setReminder(reminder);
            request.setAlarmscrvalue(alarmScrValue);
            request.setReminderformat(reminderFormat);
            request.setRemindertime(reminderTime);
            request.setSharereminderid(shareReminderId);
            request.setReminderenddate(reminderEndDate);
            request.setReminderendmonth(reminderEndMonth);
            request.setReminderendyear(reminderEndYear);
            request.setEmailids(emailids);
            // The sender is the UserName stored in the user-log preferences, or an empty string.
            String shareBy = getApplicationContext().getSharedPreferences("user-log", 0).getString("UserName", "");
            request.setSharedby(shareBy);
            // Any exception from the call is logged and null is returned.
            try {
                res = iPromptUClient.sharereminderPost(request).getResult();
                return res;
            } catch (Exception e) {
                Log.e("CalendarReminderBuilder", "API call failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // dialog is created in onPreExecute, which AsyncTask runs before doInBackground.
            dialog.dismiss();
            Toast.makeText(getApplicationContext(), "Reminder Shared", Toast.LENGTH_SHORT).show();
            final Intent share = new Intent();
            share.putExtras(bundle);
            setResult(RESULT_OK, share);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CalendarReminderBuilder.this);
            dialog.setMessage("Sharing Reminder ...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Time dialog that starts at the current time in 12-hour mode and reports the choice to the
     * listener given through setOnReminderSetListener, which must be set before show.
     */
    public static class TimePickerFragment extends i
            implements TimePickerDialog.OnTimeSetListener {

        TimePickerDialog timePickerDialog;
        OnReminderTimeSetListener timeSetListener;
        int type = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute,
                    false);

            // Dismissing the time dialog also dismisses the fragment, so a cancelled picker leaves
            // nothing behind.
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    TimePickerFragment.this.dismiss();
                }
            });

            // Create a new instance of TimePickerDialog and return it
            return timePickerDialog;
        }

        /**
         * hour arrives as 0 to 23; onSaveReminderTime turns it into 12-hour text.
         */
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            timePickerDialog.dismiss();
            timeSetListener.onSaveReminderTime(hour, minute);
        }

        public void setOnReminderSetListener(OnReminderTimeSetListener reminderTime) {
            this.timeSetListener = reminderTime;
        }


    }
}
