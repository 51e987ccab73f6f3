/*
 * Shows one reminder that is shared between users and lets the user complete it, leave it, accept
 * or decline an invite, edit it, delete it, or message the other participants. onCreate works out
 * the reminder's master id from the launch intent, loads its Bundle through MyClassDBHelper, and
 * getReminder copies that Bundle into fields and views. Each status action first writes to the
 * local database and updates the screen. When there is no network, the status message is queued
 * with JobScheduler or a GCM OneoffTask. Otherwise refreshGoogleCredentials stores a fresh sign-in
 * token and hands it to ShareReminderUpdateTask or ShareReminderTask, which post to the
 * IPromptUClient API. Results go back to the caller through setResult codes 1, 3 or RESULT_OK, and
 * remMasterId, bundle, emailIds and emails are the state shared across all of these paths.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.a.i;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.as;
import android.transition.Explode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.location.j;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.ShareReminderMessage;
import com.torvoto.ipromptu.model.ShareReminderRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

/**
 * The activity passes itself to the popup in showPopup and to the client builder in
 * buildGoogleApiClient, so onMenuItemClick and the connection callbacks below run on it. onUserSet
 * receives the participant lists chosen in the share dialogs.
 */
public class SharedReminderView extends e implements as.b,
        OnUserSetListener, f.b, f.c {
    AppCompatTextView alarmTimeTxt;
    RelativeLayout bottomsheet;
    RelativeLayout newtaskbottomsheet;
    Bundle bundle;
    AppCompatTextView remDateTxt;
    AppCompatTextView remEdndDateTxt;
    TextView reminderTxt;
    AppCompatTextView category;
    String categoryTxt;
    String remTxt;
    /**
     * Stored Bundle string "Alarmscrval", shown in remDateTxt and sent unchanged to the share
     * dialog, the edit screen and the API request.
     */
    String remVal;
    String remFormat;
    String remTime;
    /**
     * Local database key of the reminder; every MyClassDBHelper lookup, update and delete in this
     * activity goes through it, and the accept button parses it as a long.
     */
    String remMasterId;
    String remDetailId;
    /**
     * Id the server uses for the share; it is sent with every status message, both queued and
     * direct.
     */
    String remShareId;
    String remEndYear;
    String remEndDay;
    String remEndMonth;
    /**
     * Participants' email addresses, loaded from the database at the end of onCreate and replaced
     * whenever a dialog calls onUserSet; the complete and leave buttons convert it to an array, so
     * it must be non-null by the time they are clicked.
     */
    ArrayList<String> emailIds;
    /**
     * Maps each participant email to 1 (onCreate builds it from emailIds), so a duplicate address
     * ends up as a single key; it is handed to the share dialogs as a Serializable.
     */
    HashMap<String,Integer> emails = new HashMap<String, Integer>();
    int remType = 0;
    /**
     * Status 1 marks the task completed and 2 marks it left, matching the values the complete and
     * leave buttons write with updateReminderStatus; either value locks the screen in onCreate.
     */
    int status;
    /**
     * Filled from the result of the edit screen in onActivityResult and handed back to the caller
     * by the cancel button together with update.
     */
    int updateType = 0;
    boolean update = false;
    String photoPath = "";
    /**
     * Bundle value "ReminderShare"; a value of 2 hides the share and more buttons in getReminder,
     * and a value of 1 makes the dialog tag the "YOU" row as owner.
     */
    int userType;
    String statusMessage;
    String sharedBy;
    FloatingActionButton share;
    AppCompatImageButton more;
    ProgressDialog mProgressDialog;
    ProgressDialog dialog;
    /**
     * Static, so one client is shared by all instances of this activity; each onCreate replaces it
     * through buildGoogleApiClient.
     */
    static f mGoogleApiClient;
    GoogleSignInOptions gso;
    /**
     * Generic type captured through an anonymous TypeToken subclass so that Gson can rebuild the
     * Map<Integer, ArrayList<AlarmId>> in loadMap despite type erasure.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();
    /**
     * Removes the reminder locally, strips its id from the dismissed list, then finishes with
     * result code 3 so the caller can drop the reminder from the month and display type it came
     * from.
     */
    private void deleteTask(){
        MyClassDBHelper.deleteClassConnectReminder(SharedReminderView.this,Integer.parseInt(remMasterId),Integer.parseInt(remDetailId));
        // Rebuilds the comma-separated "reminderIds" preference without remMasterId: with "4,7,9"
        // stored and remMasterId "7", the result is "4,9". An empty or missing value stays empty.
        StringBuffer reminderIds = new StringBuffer();
        SharedPreferences reminderPref = getSharedPreferences("dismissedreminders",0);
        String ids = reminderPref.getString("reminderIds","");
        StringTokenizer reminderTokens = new StringTokenizer(ids,",");
        while (reminderTokens.hasMoreTokens()){
            String rem = reminderTokens.nextToken();
            if(!rem.equals(remMasterId)) {
                // A comma is added only before the second and later kept ids, so the result never
                // starts with a comma, even when the first stored id is the one removed.
                if(reminderIds.length()>0)
                    reminderIds.append(",");
                reminderIds.append(rem);
            }
        }
        SharedPreferences.Editor editor = reminderPref.edit();
        editor.putString("reminderIds",reminderIds.toString());
        editor.commit();
        SharedPreferences setting = getSharedPreferences("storagetype",0);
        setting.getString("type","");
        Intent resIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putBoolean("deletereminder", true);
        extras.putString("deletereminderid", remMasterId);
        extras.putInt("updateType", 3);
        // Reads the caller's display month and type from the launch extras, so the intent that
        // started this activity must carry extras; getInt gives 0 for a missing key.
        extras.putInt("displayMonth",getIntent().getExtras().getInt("displayMonth"));
        extras.putInt("displayType",getIntent().getExtras().getInt("displayType"));
        resIntent.putExtras(extras);
        setResult(3, resIntent);
        // On Lollipop and later, finishAfterTransition lets the Explode exit transition set up in
        // onCreate play before the activity closes.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
        else
            finish();
    }
    /**
     * Ends the activity with result code 1 and an intent that has no extras, using the same
     * transition-aware finish as deleteTask.
     */
    private void finishTask(){
        Intent resIntent = new Intent();

        setResult(1, resIntent);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
        else
            finish();
    }
    /**
     * Copies the reminder Bundle into the fields and views. The views it writes (alarmTimeTxt,
     * reminderTxt, remEdndDateTxt, category, remDateTxt, more, share) must already be found, which
     * is why onCreate calls it only after all of them are assigned.
     */
    private void getReminder(Bundle bundle) {
        remTxt = bundle.getString("ReminderTxt");
        remTime = bundle.getString("ReminderTime");
        alarmTimeTxt.setText(remTime);
        remVal = bundle.getString("Alarmscrval");
        remFormat = bundle.getString("ReminderFormat");
        remMasterId = bundle.getString("ReminderMasterId");
        remDetailId = bundle.getString("ReminderDetailId");
        remShareId = bundle.getString("ReminderShareId");
        reminderTxt.setText(remTxt);
        remEndDay = bundle.getString("ReminderEndDate");
        remEndMonth = bundle.getString("ReminderEndMonth");
        remEndYear = bundle.getString("ReminderEndYear");
        // A null or empty end day means the reminder has no end, and the label then reads
        // "Never-Ending".
        if (remEndDay == null || (remEndDay != null && remEndDay.length() == 0))
            remEdndDateTxt.setText("Never-Ending");
        else {
            // Joins the three stored strings as day-month-year with hyphens, as stored and without
            // padding or reordering.
            String endDate = remEndDay + "-" + remEndMonth + "-" + remEndYear;
            remEdndDateTxt.setText(endDate);
        }
        // Looks up the category by master id and reads only the first row. The cursor is closed
        // after the check, whether or not it returned rows, and the category view keeps its old
        // text when there are none.
        Cursor reminderCursor = MyClassDBHelper.getReminderCategory(getApplicationContext(), remMasterId);
        if (reminderCursor != null && reminderCursor.getCount() > 0) {
            reminderCursor.moveToFirst();
            categoryTxt = reminderCursor.getString(reminderCursor.getColumnIndex("Category"));
            int categoryColor = reminderCursor.getInt(reminderCursor.getColumnIndex("CategoryColor"));
            category.setText(categoryTxt);
        }
        if (reminderCursor != null)
            reminderCursor.close();
        remDateTxt.setText(remVal);
        userType = bundle.getInt("ReminderShare");
        statusMessage = bundle.getString("ReminderShareMessage");
        sharedBy = bundle.getString("ReminderSharedBy");
        // A share user type of 2 removes the share button and the overflow menu, so that user
        // cannot share, edit or delete the reminder from this screen.
        if(userType == 2) {
            more.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        }
        // Refreshes status from the Bundle, so a reload from onActivityResult picks up a status
        // changed by the edit screen.
        status = bundle.getInt("ReminderStatus");
        if(status == 1)
        {}

    }
    /**
     * Hides the dialog only if it has been created and is showing. hide keeps the dialog object,
     * so showProgressDialog can show it again without building a new one.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }
    /**
     * Gets the sign-in result for mGoogleApiClient and, once it has an account, stores the
     * account's idToken in "user-log" and starts ShareReminderTask with sessionExpired true, so
     * the task refreshes credentials from the logins map first. The extras Bundle supplies the
     * reminder fields the task sends.
     */
    private void refreshGoogleCredentials(final Context context,final ArrayList<String> emailIds,final String shareReminderId, final Bundle extras)
    {
        final g<com.google.android.gms.auth.api.signin.b> pendingResult = com.google.android.gms.auth.api.a.h.b(mGoogleApiClient);
        // If pendingResult.a() is true the account is read at once and also saves UserName and
        // email; otherwise the work moves into the callback below.
        if (pendingResult.a()) {
            GoogleSignInAccount acct = pendingResult.b().a();
            String idToken = acct.b();
            SharedPreferences userLogDetails = getSharedPreferences("user-log",0);
            final SharedPreferences.Editor edit = userLogDetails.edit();
            edit.putString("idToken",idToken);
            edit.putString("UserName",acct.e());
            edit.putString("email",acct.c());
            edit.commit();
            Map<String,String> logins = new HashMap<String,String>();
            // The token is keyed by the Google accounts provider name; Util.refreshCredentials
            // receives this map as logins[0] inside the task.
            logins.put("accounts.google.com", idToken);
            new ShareReminderTask( emailIds, shareReminderId,true,extras).execute(logins);
        } else {
            pendingResult.a(new n<com.google.android.gms.auth.api.signin.b>() {

                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b result) {
                    // The deferred branch writes only idToken, so UserName and email keep whatever
                    // values were stored earlier. When result.c() is false, no task is started and
                    // nothing is sent.
                    if(result.c())
                    {
                        GoogleSignInAccount acct = result.a();
                        String idToken = acct.b();
                        SharedPreferences userLogDetails = getSharedPreferences("user-log",0);
                        final SharedPreferences.Editor edit = userLogDetails.edit();
                        edit.putString("idToken",idToken);
                        edit.commit();
                        Map<String,String> logins = new HashMap<String,String>();
                        logins.put("accounts.google.com", idToken);
                        new ShareReminderTask( emailIds, shareReminderId,true,extras).execute(logins);
                    }
                }
            });
        }
    }
    /**
     * Same sign-in flow as the Bundle overload, but it sends the status text through
     * ShareReminderUpdateTask; the two overloads differ only in the type of their last parameter.
     * ShareReminderUpdateTask uses the "email" preference as the sender, so the value saved here
     * decides which address the message comes from.
     */
    private void refreshGoogleCredentials(final Context context,final ArrayList<String> emailIds,final String shareReminderId, final String message)
    {
        final g<com.google.android.gms.auth.api.signin.b> pendingResult = com.google.android.gms.auth.api.a.h.b(mGoogleApiClient);
        if (pendingResult.a()) {
            GoogleSignInAccount acct = pendingResult.b().a();
            String idToken = acct.b();
            SharedPreferences userLogDetails = getSharedPreferences("user-log",0);
            final SharedPreferences.Editor edit = userLogDetails.edit();
            edit.putString("idToken",idToken);
            edit.putString("UserName",acct.e());
            edit.putString("email",acct.c());
            edit.commit();
            Map<String,String> logins = new HashMap<String,String>();
            logins.put("accounts.google.com", idToken);
            new ShareReminderUpdateTask( emailIds, message,shareReminderId,true).execute(logins);
        } else {
            pendingResult.a(new n<com.google.android.gms.auth.api.signin.b>() {

                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b result) {
                    if(result.c())
                    {
                        GoogleSignInAccount acct = result.a();
                        String idToken = acct.b();
                        SharedPreferences userLogDetails = getSharedPreferences("user-log",0);
                        final SharedPreferences.Editor edit = userLogDetails.edit();
                        edit.putString("idToken",idToken);
                        edit.commit();
                        Map<String,String> logins = new HashMap<String,String>();
                        logins.put("accounts.google.com", idToken);
                        new ShareReminderUpdateTask( emailIds, message,shareReminderId,true).execute(logins);
                    }
                }
            });
        }
    }
    /**
     * Overload used by the accept button. It reads and writes "user-log" through the application
     * context, which opens the same named preferences file as the activity's getSharedPreferences,
     * then sends the message with ShareReminderUpdateTask.
     */
    private void refreshGoogleCredentials(final ArrayList<String> emailIds, final String shareReminderId,final String message)
    {
        final g<com.google.android.gms.auth.api.signin.b> pendingResult = com.google.android.gms.auth.api.a.h.b(mGoogleApiClient);
        if (pendingResult.a()) {
            GoogleSignInAccount acct = pendingResult.b().a();
            String idToken = acct.b();
            SharedPreferences userLogDetails = getApplicationContext().getSharedPreferences("user-log",0);
            final SharedPreferences.Editor edit = userLogDetails.edit();
            edit.putString("idToken",idToken);
            edit.putString("UserName",acct.e());
            edit.putString("email",acct.c());
            edit.commit();
            Map<String,String> logins = new HashMap<String,String>();
            logins.put("accounts.google.com", idToken);
            new ShareReminderUpdateTask( emailIds, message,shareReminderId,true).execute(logins);
        } else {
            pendingResult.a(new n<com.google.android.gms.auth.api.signin.b>() {

                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b result) {
                    if(result.c())
                    {
                        GoogleSignInAccount acct = result.a();
                        String idToken = acct.b();
                        SharedPreferences userLogDetails = getApplicationContext().getSharedPreferences("user-log",0);
                        final SharedPreferences.Editor edit = userLogDetails.edit();
                        edit.putString("idToken",idToken);
                        edit.commit();
                        Map<String,String> logins = new HashMap<String,String>();
                        logins.put("accounts.google.com", idToken);
                        new ShareReminderUpdateTask( emailIds, message,shareReminderId,true).execute(logins);
                    }
                }
            });
        }
    }
    /**
     * Handles a share or message notification. It finds the local master id for the server share
     * id, reloads this.bundle for it and records the sender's message. When the message is null or
     * empty, or no row matches, this.bundle is left unchanged, which onCreate then checks for
     * null.
     */
    private void refreshScreen(Bundle bundle){
        String emailId = bundle.getString("senderemailid");
        String message = bundle.getString("remindermessage");
        String shareReminderId = bundle.getString("sharereminderid");
        if(message!=null && message.length()>0){
            Cursor reminders = MyClassDBHelper.getReminderMasterId(getApplicationContext(), shareReminderId);
            if (reminders != null) {
                if (reminders.getCount() > 0) {
                    reminders.moveToFirst();
                    if (!reminders.isAfterLast()) {
                        remMasterId = String.valueOf(reminders.getLong(reminders.getColumnIndex("ReminderMasterId")));
                        // remMasterId is set before the reload, so the following
                        // updateShareReminder call and the rest of onCreate use the id found here.
                        this.bundle = MyClassDBHelper.getReminderBundle(SharedReminderView.this, String.valueOf(remMasterId));
                        MyClassDBHelper.updateShareReminder(getApplicationContext(), remMasterId, emailId, message);
                    }
                }
                reminders.close();
            }
        }
    }
    /**
     * Writes the whole map as one Gson JSON string under "alarms" in the "todayreminders"
     * preferences, replacing whatever was stored there before.
     */
    public static void saveMap(Map<Integer, ArrayList<AlarmId>> map,Context context){
        SharedPreferences todayAlarmPref = context.getSharedPreferences("todayreminders",0);
        SharedPreferences.Editor editor = todayAlarmPref.edit();
        editor.putString("alarms",new com.google.gson.Gson().toJson(map));
        editor.commit();
    }
    /**
     * Reads back the JSON written by saveMap using MAP_TYPE. If nothing has been stored yet, the
     * default is null and Gson returns null rather than an empty map.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context){
        SharedPreferences todayAlarmPref = context.getSharedPreferences("todayreminders",0);
        return new com.google.gson.Gson().fromJson(todayAlarmPref.getString("alarms", null), MAP_TYPE);
    }
    /**
     * Picks the share button icon from the current recipients: the people icon when there is at
     * least one, and the single-person icon when emailIds is null or empty.
     */
    private void setEmailIds() {
        FloatingActionButton share = (FloatingActionButton) findViewById(R.id.addusers);
        if (emailIds != null && emailIds.size() > 0) {
            share.setImageResource(R.drawable.ic_people_add_share);
        } else {
            share.setImageResource(R.drawable.ic_person_add_share);
        }
    }
    /**
     * Creates the spinner the first time only and then reuses it, so repeated calls show the same
     * dialog instead of stacking new ones.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Sharing Update...");
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }
    /**
     * Runs when the edit screen started from onMenuItemClick (request code 2) returns. It records
     * the update flags for the cancel button and, for updateType 2, shows a snackbar; whatever
     * comes back, it then reloads the reminder from the database and re-renders it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(data!=null) {
            // Assumes that any returned intent carries extras; missing keys read as false and 0.
            update = data.getExtras().getBoolean("update");
            updateType = data.getExtras().getInt("updateType");
            if (updateType == 2) {
                Snackbar shackbar = Snackbar.a((CoordinatorLayout) findViewById(R.id.coordinatorLayout), "Reminder Updated in Calendar", Snackbar.LENGTH_LONG);
                int snackbarColor = 0xFFFF0000;
                shackbar.e(snackbarColor);
                View snackView = shackbar.a();
                TextView snackTextView = (TextView) snackView.findViewById(R.id.snackbar_text);
                // The snackbar's view is restyled directly: dark gray background and yellow text
                // on the view found by snackbar_text.
                snackView.setBackgroundColor(Color.DKGRAY);
                snackTextView.setTextColor(Color.YELLOW);
                shackbar.b();
            }
        }
        // The reload runs even when data is null, such as after a back press, so the screen always
        // shows what is now stored for remMasterId.
        bundle = MyClassDBHelper.getReminderBundle(SharedReminderView.this, remMasterId);
        getReminder(bundle);

    }
    /**
     * Builds the shared client with this activity as both callback listeners and with the sign-in
     * options in gso. gso must be built first, which onCreate does just before calling this.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new f.a(this)
                .a((f.b) this)
                .a((f.c) this)
                .a(j.a)
                .a(com.google.android.gms.auth.api.a.e, gso)
                .b();
    }
    @Override
    public void onConnected( Bundle bundle) {
    }
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.e();
    }
    @Override
    public void onConnectionFailed( com.google.android.gms.common.a connectionResult) {
    }

    /**
     * Chooses how to load the reminder from the launch intent, sets up the two bottom sheets and
     * every button, and renders the reminder. The order matters: the window features come first,
     * the Bundle must exist before the views that read it, and getReminder runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content; requesting them
        // afterwards throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content transitions with Explode are enabled on Lollipop and later so that
            // finishAfterTransition, used when this screen closes, has an exit animation to play.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sharedreminderview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        alarmTimeTxt = (AppCompatTextView) findViewById(R.id.alarmtimetxt);
        bottomsheet = (RelativeLayout) findViewById(R.id.taskcomplete);
        newtaskbottomsheet = (RelativeLayout) findViewById(R.id.newtask);
        // bottomsheet holds the complete and leave actions for a reminder the user has already
        // accepted.
        final BottomSheetBehavior behavior = BottomSheetBehavior.b(bottomsheet);
        behavior.b(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.b(BottomSheetBehavior.STATE_EXPANDED);
        behavior.a(false);
        // keep the sheet expanded: dragging snaps it back open
        behavior.a(new BottomSheetBehavior.a()  {
                    @Override
                    public void onStateChanged( View bottomSheet,  int newState) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.b(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
        // Launched from a reminder notification: the master id comes from the intent and the
        // stored Bundle decides which sheet to show.
        if(getIntent()!=null && getIntent().getStringExtra("fromnotification")!=null) {
            remMasterId = getIntent().getStringExtra("ReminderMasterId");
            bundle = MyClassDBHelper.getReminderBundle(SharedReminderView.this, remMasterId);
            // ReminderSharedAccept 0 means the invite has not been answered yet, so the
            // accept/decline sheet replaces the task sheet and gets the same drag handling.
            if(bundle.getInt("ReminderSharedAccept")==0)
            {
                bottomsheet.setVisibility(View.GONE);
                newtaskbottomsheet.setVisibility(View.VISIBLE);
                final BottomSheetBehavior newtaskBehavior = BottomSheetBehavior.b(newtaskbottomsheet);
                newtaskBehavior.b(BottomSheetBehavior.STATE_COLLAPSED);
                newtaskBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
                newtaskBehavior.a(false);
                newtaskBehavior.a(new BottomSheetBehavior.a()  {
                    @Override
                    public void onStateChanged( View bottomSheet,  int newState) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            newtaskBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
            }
            else {
                bottomsheet.setVisibility(View.VISIBLE);
                newtaskbottomsheet.setVisibility(View.GONE);
                // Reads the master id again from the launch extras and reloads the stored Bundle,
                // so later code sees database values rather than raw intent extras.
                bundle = getIntent().getExtras();
                remMasterId = bundle.getString("ReminderMasterId");
                bundle = MyClassDBHelper.getReminderBundle(SharedReminderView.this, remMasterId);
            }
        }
        else if(getIntent()!=null && (getIntent().getStringExtra("sharenotification")!=null || getIntent().getStringExtra("messagenotification")!=null)){
            bottomsheet.setVisibility(View.VISIBLE);
            newtaskbottomsheet.setVisibility(View.GONE);
            // Share and message notifications carry the server share id instead of a master id, so
            // refreshScreen resolves it and sets bundle.
            refreshScreen(getIntent().getExtras());
            // If no local reminder matched, there is nothing to show. The return stops the rest of
            // onCreate from reading the null bundle.
            if (bundle == null) {
                finish();
                return;
            }
        }
        else {
            bottomsheet.setVisibility(View.VISIBLE);
            newtaskbottomsheet.setVisibility(View.GONE);
            // Plain launch: the caller's extras must contain ReminderMasterId, and the extras are
            // then replaced by the stored Bundle for that id.
            bundle = getIntent().getExtras();
            remMasterId = bundle.getString("ReminderMasterId");
            bundle = MyClassDBHelper.getReminderBundle(SharedReminderView.this, remMasterId);
        }
        // A Bundle marked as coming from a notification dismisses that notification, using the
        // notifyid extra with a default of 0.
        String fromScreen = bundle.getString("fromscreen");
        if(fromScreen!=null && fromScreen.equals("notification"))
        {
            int notifyId = getIntent().getIntExtra("notifyid", 0);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notifyId);
        }
        // Sign-in options are built with the server client id string resource and must exist
        // before buildGoogleApiClient reads gso.
        gso = new GoogleSignInOptions.a(GoogleSignInOptions.f)
                .a(getString(R.string.server_client_id))
                .b()
                .d();
        buildGoogleApiClient();
        // These views must be assigned before getReminder runs near the end of onCreate.
        remEdndDateTxt = (AppCompatTextView) findViewById(R.id.remenddate);
        remDateTxt = (AppCompatTextView) findViewById(R.id.remday);
        reminderTxt = (TextView) findViewById(R.id.remText);
        category = (AppCompatTextView) findViewById(R.id.category) ;
        AppCompatImageButton delete =   (AppCompatImageButton) findViewById(R.id.delete);
        // Deletes the reminder and returns result code 3 with the same extras as deleteTask, but
        // it does not touch the "dismissedreminders" preference.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyClassDBHelper.deleteClassConnectReminder(SharedReminderView.this,Integer.parseInt(remMasterId),Integer.parseInt(remDetailId));
                Intent resIntent = new Intent();
                Bundle extras = new Bundle();
                extras.putBoolean("deletereminder", true);
                extras.putString("deletereminderid", remMasterId);
                extras.putInt("updateType", 3);
                extras.putInt("displayMonth",getIntent().getExtras().getInt("displayMonth"));
                extras.putInt("displayType",getIntent().getExtras().getInt("displayType"));
                resIntent.putExtras(extras);
                setResult(3, resIntent);
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
                else
                    finish();
            }
        });
        ImageButton messages = (ImageButton) findViewById(R.id.messages);
            // Opens the share dialog in mode 3 with the participants and share details. Each list
            // is added only when it is non-empty, so the dialog finds no key at all when there are
            // no participants.
            messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i dialog = new ShareReminderMessageUpdate();
                Bundle bundle = new Bundle();
                if(emailIds!=null && emailIds.size()>0)
                    bundle.putStringArrayList("emailids", emailIds);
                if(emails!=null && emails.size()>0)
                    bundle.putSerializable("emails", emails);
                bundle.putInt("mode", 3);
                bundle.putInt("ReminderShare",userType);
                bundle.putString("ReminderMasterId", remMasterId);
                bundle.putString("ReminderShareMessage", statusMessage);
                bundle.putString("ReminderShareId", remShareId);
                bundle.putString("ReminderSharedBy", sharedBy);
                bundle.putInt("ReminderStatus",status);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "sharereminder");
            }
        });
        more = (AppCompatImageButton) findViewById(R.id.more);
            // The overflow button opens the popup menu whose edit and delete items are handled in
            // onMenuItemClick.
            more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);

            }
        });
        share = (FloatingActionButton) findViewById(R.id.addusers);
        // A completed (1) or left (2) reminder is shown locked, the same way updateScreen does
        // after the complete and leave buttons.
        status = bundle.getInt("ReminderStatus");
        if(status == 1 || status == 2){
            share.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bottomsheet.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        }
        // Opens the share dialog in mode 4 with the full reminder fields as well, so the dialog
        // has everything needed to share the reminder itself and not only a message.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                i dialog = new ShareReminderMessageUpdate();
                Bundle bundle = new Bundle();
                if(emailIds!=null && emailIds.size()>0)
                    bundle.putStringArrayList("emailids", emailIds);
                if(emails!=null && emails.size()>0)
                    bundle.putSerializable("emails", emails);
                bundle.putInt("mode", 4);
                bundle.putInt("ReminderShare",userType);
                bundle.putString("ReminderMasterId", remMasterId);
                bundle.putString("ReminderShareMessage", statusMessage);
                bundle.putString("ReminderShareId", remShareId);
                bundle.putString("ReminderSharedBy", sharedBy);
                bundle.putString("Alarmscrval", remVal);
                bundle.putString("ReminderFormat", remFormat);
                bundle.putString("ReminderTxt", remTxt);
                bundle.putString("ReminderTime", remTime);
                bundle.putString("ReminderEndYear", remEndYear);
                bundle.putString("ReminderEndMonth", remEndMonth);
                bundle.putString("ReminderEndDate", remEndDay);
                bundle.putString("Category", categoryTxt);
                bundle.putInt("ReminderStatus",status);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "sharereminder");
            }
        });
        // tc marks the task complete and leave removes the user from it. Both record the message
        // and status locally first and then tell the other participants.
        AppCompatButton tc = (AppCompatButton) findViewById(R.id.complete);
        AppCompatButton leave = (AppCompatButton) findViewById(R.id.leave);
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local message and status are written before any network work, so the change
                // survives even if the send later fails.
                MyClassDBHelper.updateShareReminderMessageMaster(getApplicationContext(),remMasterId,"Task Complete");
                MyClassDBHelper.updateReminderStatus(getApplicationContext(),remMasterId,1);
                updateScreen();
                status = 1;
                // Without a network, the message is queued for later delivery instead of being
                // sent from this screen.
                if(!Util.isConnectedToNetwork(getApplicationContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PersistableBundle mbExtras = new PersistableBundle();
                        // JobScheduler extras must be a PersistableBundle, which cannot hold an
                        // ArrayList, so the list is copied into a String array of the same size.
                        mbExtras.putStringArray("emailIds", emailIds.toArray(new String[emailIds.size()]));
                        mbExtras.putString("ReminderShareId", remShareId);
                        // NETWORK_TYPE_ANY holds the job until some network is available, and the
                        // random job id makes a later queued update unlikely to reuse an earlier
                        // one's id.
                        mbExtras.putString("ReminderShareMessage", "Task Complete");
                        ((JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(getApplicationContext(), ShareReminderUpdateJobService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .setExtras(mbExtras)
                                .build());
                    } else {
                        // Below Lollipop the same extras go into a GCM OneoffTask handled by
                        // GCMShareReminderUpdateService, with a random UUID as its tag so each
                        // task is distinct.
                        Bundle mbExtras = new Bundle();
                        mbExtras.putStringArrayList("emailIds", emailIds);
                        mbExtras.putString("ReminderShareId", remShareId);
                        mbExtras.putString("ReminderShareMessage", "Task Complete");
                        OneoffTask myTask = new OneoffTask.a()
                                .a(GCMShareReminderUpdateService.class)
                                .a(UUID.randomUUID().toString())
                                .a(0)
                                .a(0, 60 * 60)
                                .a(false)
                                .a(mbExtras)
                                .b();
                        com.google.android.gms.gcm.a.a(getApplicationContext()).a(myTask);
                    }
                }
                else {
                    // The credentials might be expired, so refresh them before sending the update
                    refreshGoogleCredentials(getApplicationContext(),emailIds, remShareId,"Task Complete");
                }

            }
        });
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the complete button, but with the message "Left" and status 2.
                MyClassDBHelper.updateShareReminderMessageMaster(getApplicationContext(),remMasterId,"Left");
                MyClassDBHelper.updateReminderStatus(getApplicationContext(),remMasterId,2);
                updateScreen();
                if(!Util.isConnectedToNetwork(getApplicationContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PersistableBundle mbExtras = new PersistableBundle();
                        mbExtras.putStringArray("emailIds", emailIds.toArray(new String[emailIds.size()]));
                        mbExtras.putString("ReminderShareId", remShareId);
                        mbExtras.putString("ReminderShareMessage", "Left");
                        ((JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(getApplicationContext(), ShareReminderUpdateJobService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .setExtras(mbExtras)
                                .build());
                    } else {
                        Bundle mbExtras = new Bundle();
                        mbExtras.putStringArrayList("emailIds", emailIds);
                        mbExtras.putString("ReminderShareId", remShareId);
                        mbExtras.putString("ReminderShareMessage", "Left");
                        OneoffTask myTask = new OneoffTask.a()
                                .a(GCMShareReminderUpdateService.class)
                                .a(UUID.randomUUID().toString())
                                .a(0)
                                .a(0, 60 * 60)
                                .a(false)
                                .a(mbExtras)
                                .b();
                        com.google.android.gms.gcm.a.a(getApplicationContext()).a(myTask);
                    }
                }
                else {
                    // The credentials might be expired, so refresh them before sending the update
                    refreshGoogleCredentials(getApplicationContext(),emailIds, remShareId,"Left");
                }

            }
        });
        AppCompatButton accept = (AppCompatButton) findViewById(R.id.accept);
        AppCompatButton decline = (AppCompatButton) findViewById(R.id.decline);
        // Accepting an invite marks it accepted in the database, schedules the local alarm, lowers
        // the count of unanswered invites, switches to the task sheet and tells the other
        // participants.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // This local list, read from the database, shadows the emailIds field inside this
              // click handler.
              ArrayList<String> emailIds = MyClassDBHelper.getShareEmails(v.getContext(), remMasterId);
                MyClassDBHelper.updateInviteReminder(v.getContext(), remMasterId, "Task Accepted", 1);
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // Long.valueOf throws NumberFormatException if remMasterId is not numeric; the
                // alarm uses the stored time and text from the current Bundle.
                Util.scheduleAlarm(SharedReminderView.this,am,bundle.getString("ReminderTime"),bundle.getString("ReminderTxt"),"","",Long.valueOf(remMasterId));
                SharedPreferences todayAlarmPref = getApplicationContext().getSharedPreferences("newsharedreminders",0);
                SharedPreferences.Editor editor = todayAlarmPref.edit();
                // The counter of new shared reminders drops by one, for example from 3 to 2. It
                // has no lower bound, so a stored 0 becomes -1.
                int newrem = todayAlarmPref.getInt("newrem",0);
                editor.putInt("newrem",newrem-1);
                editor.commit();
                newtaskbottomsheet.setVisibility(View.GONE);
                bottomsheet.setVisibility(View.VISIBLE);
                if(!Util.isConnectedToNetwork(getApplicationContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PersistableBundle mbExtras = new PersistableBundle();
                        String[] emailIdsA = new String[emailIds.size()];
                        emailIds.toArray(emailIdsA);
                        mbExtras.putStringArray("emailIds", emailIdsA);
                        mbExtras.putString("ReminderShareId", remShareId);
                        mbExtras.putString("ReminderShareMessage", "Task Accepted");
                        ((JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(getApplicationContext(), ShareReminderUpdateJobService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .setExtras(mbExtras)
                                .build());
                    } else {
                        Bundle mbExtras = new Bundle();
                        mbExtras.putStringArrayList("emailIds", emailIds);
                        mbExtras.putString("ReminderShareId", remShareId);
                        mbExtras.putString("ReminderShareMessage", "Task Accepted");
                        OneoffTask myTask = new OneoffTask.a()
                                .a(GCMShareReminderUpdateService.class)
                                .a(UUID.randomUUID().toString())
                                .a(0)
                                .a(0, 60 * 60)
                                .a(false)
                                .a(mbExtras)
                                .b();
                        com.google.android.gms.gcm.a.a(getApplicationContext()).a(myTask);
                    }
                }
                else {
                    // The credentials might be expired, so refresh them before sending the update
                    refreshGoogleCredentials(emailIds, remShareId,"Task Accepted");
                }

            }
        });
        // Declining always queues the "Task Declined" message, with or without a network, and
        // never sends it from this screen. Then deleteTask removes the reminder locally and
        // finishes with result code 3.
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ArrayList<String> emailIds = MyClassDBHelper.getShareEmails(getApplicationContext(), remMasterId);
                SharedPreferences todayAlarmPref = v.getContext().getSharedPreferences("newsharedreminders",0);
                SharedPreferences.Editor editor = todayAlarmPref.edit();
                // Decrements the same unanswered-invite counter as accept, with no lower bound.
                int newrem = todayAlarmPref.getInt("newrem",0);
                editor.putInt("newrem",newrem-1);
                editor.commit();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PersistableBundle mbExtras = new PersistableBundle();
                    String[] emailIdsA = new String[emailIds.size()];
                    emailIds.toArray(emailIdsA);
                    mbExtras.putStringArray("emailIds", emailIdsA);
                    mbExtras.putString("ReminderShareId", remShareId);
                    mbExtras.putString("ReminderShareMessage", "Task Declined");
                    ((JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(getApplicationContext(), ShareReminderUpdateJobService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setExtras(mbExtras)
                            .build());
                } else {
                    Bundle mbExtras = new Bundle();
                    mbExtras.putStringArrayList("emailIds", emailIds);
                    mbExtras.putString("ReminderShareId", remShareId);
                    mbExtras.putString("ReminderShareMessage", "Task Declined");
                    OneoffTask myTask = new OneoffTask.a()
                            .a(GCMShareReminderUpdateService.class)
                            .a(UUID.randomUUID().toString())
                            .a(0)
                            .a(0, 60 * 60)
                            .a(false)
                            .a(mbExtras)
                            .b();
                    com.google.android.gms.gcm.a.a(getApplicationContext()).a(myTask);
                }
                // Runs last because it deletes the reminder and ends the activity; remShareId and
                // the participant list have already been copied into the queued extras.
                deleteTask();
            }
        });
        ImageButton cancel = (ImageButton) findViewById(R.id.cancel);
        // Closes the screen with result code 1. The id, updateType and update flag are written
        // into the current reminder Bundle itself, which is then sent back as the result extras.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                bundle.putString("reminderId",remMasterId);
                bundle.putInt("updateType",updateType);
                bundle.putBoolean("update",update);
                intent.putExtras(bundle);
                setResult(1, intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
                else
                    finish();

            }
        });
        // The font file is loaded from assets once and applied to the four text views that show
        // the reminder.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        reminderTxt.setTypeface(myTypeface);
        remDateTxt.setTypeface(myTypeface);
        remEdndDateTxt.setTypeface(myTypeface);
        alarmTimeTxt.setTypeface(myTypeface);
        // Runs after every view it writes has been found, and after the status check above has
        // used bundle.
        getReminder(bundle);
        // Participants are loaded by the master id in bundle, and each address is mapped to 1 in
        // emails before setEmailIds picks the share icon.
        emailIds = MyClassDBHelper.getShareEmails(getApplicationContext(), bundle.getString("ReminderMasterId"));
        for(int i=0;i<emailIds.size();i++)
        {
            emails.put(emailIds.get(i),1);
        }
        setEmailIds();
    }

    /**
     * Handles the popup items; the two checks are independent ifs. Edit opens
     * SharedReminderBuilder in mode 3 with request code 2, and its result comes back in
     * onActivityResult. The method returns true for any item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.delete)
        {
            deleteTask();
        }
        if(item.getItemId() == R.id.edit)
        {
            Bundle extras = new Bundle();
            extras.putString("ReminderMasterId", remMasterId);
            extras.putString("ReminderDetailId", remDetailId);
            extras.putString("Alarmscrval", remVal);
            extras.putString("ReminderFormat", remFormat);
            extras.putString("ReminderEndDate", remEndDay);
            extras.putString("ReminderEndMonth", remEndMonth);
            extras.putString("ReminderEndYear", remEndYear);
            extras.putString("ReminderTxt", remTxt);
            extras.putString("ReminderTime", remTime);
            extras.putInt("ReminderStatus",status);
            extras.putInt("mode", 3);
            Intent intent = new Intent(this, SharedReminderBuilder.class);
            // The mode is set both directly and inside extras, with the same value 3, so the
            // builder finds it either way.
            intent.putExtra("mode", 3);
            intent.putExtras(extras);
            startActivityForResult(intent,2, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
        return true;
    }
    /**
     * mGoogleApiClient is set by buildGoogleApiClient in onCreate. When onCreate calls finish, the
     * platform skips onStart, so the early return there does not reach this line.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(!mGoogleApiClient.k() || !mGoogleApiClient.j())
            mGoogleApiClient.e();
    }
    /**
     * Callback from a share dialog with the updated participants. It replaces both collections and
     * uses filled or outline action icons, unlike the two-argument version.
     */
    @Override
    public void onUserSet(ArrayList<String> emailIds, ArrayList<String> addEmailsids, ArrayList<String> removeEmailIds, HashMap<String, Integer> emails) {
        this.emailIds = emailIds;
        this.emails = emails;
        FloatingActionButton share = (FloatingActionButton) findViewById(R.id.addusers);
        // this.emailIds must be non-null here, since its size is read without a check.
        if(this.emailIds.size() >0)
            share.setImageResource(R.drawable.ic_action_people_fill);
        else
            share.setImageResource(R.drawable.ic_action_person_add);
        if(addEmailsids!=null && addEmailsids.size()>0){

        }
    }
    /**
     * Two-argument callback; it uses the same icon pair as setEmailIds, chosen by whether any
     * participant remains.
     */
    @Override
    public void onUserSet(ArrayList<String> emailIds,HashMap<String, Integer> emails) {
        this.emailIds = emailIds;
        this.emails = emails;
        FloatingActionButton share = (FloatingActionButton) findViewById(R.id.addusers);
        if(emailIds.size() >0)
            share.setImageResource(R.drawable.ic_people_add_share);
        else
            share.setImageResource(R.drawable.ic_person_add_share);
    }
    /**
     * Puts the screen into the finished state: no share or overflow button, struck-through text,
     * no action sheet, and a visible delete button.
     */
    private void updateScreen() {
        share.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        bottomsheet.setVisibility(View.GONE);
        AppCompatImageButton delete =   (AppCompatImageButton) findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);
    }
    /**
     * Builds a popup anchored to the clicked view from remindermenu; onMenuItemClick handles the
     * delete and edit item ids.
     */
    public void showPopup(View v) {
        as popup = new as(this, v);
        MenuInflater inflater = popup.b();
        inflater.inflate(R.menu.remindermenu, popup.a());
        popup.a(this);
        popup.c();
    }
    /**
     * Dialog that lists the participants and their latest messages and lets the user type a new
     * message. Its host activity must implement OnUserSetListener, because onCreateView casts it,
     * and it expects the arguments built by the share and messages buttons.
     */
    public static class ShareReminderMessagesDialogFragment extends i {
        HashMap<String,Integer> emails = new HashMap<String,Integer>();
        ArrayList<String> emailIds;
        ArrayList<String> userList  = new ArrayList<String>();
        ProgressDialog userDialog;
        View shareView;
        ArrayAdapter<String> emailadapter;
        OnUserSetListener userSetListener;

        public ShareReminderMessagesDialogFragment() {
        }
        /**
         * Appends one row with the email and status text to the userList container in shareView,
         * so shareView must be inflated first. An owner value of 1 reveals the owner label on that
         * row.
         */
        public void addUser(final String emailId, final String message, int owner){
          RelativeLayout userView =( RelativeLayout) getLayoutInflater().inflate(R.layout.user, null);
            LinearLayout userLayout = (LinearLayout) shareView.findViewById(R.id.userList);
            int count = userLayout.getChildCount();
            AppCompatTextView userEmail = (AppCompatTextView) userView.findViewById(R.id.email);
            AppCompatTextView status = (AppCompatTextView) userView.findViewById(R.id.status);
            userEmail.setText(emailId);
            status.setText(message);
            userLayout.setVisibility(View.VISIBLE);
            userLayout.addView(userView);
            if(owner ==1)
            {
                AppCompatTextView owner1 =( AppCompatTextView)  userView.findViewById(R.id.owner);
                owner1.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Inflates the layout before setUsers, because addUser looks up the list container in
         * shareView. The emailIds field is then filled with every known address, used only for
         * autocomplete, and is not the participant list.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            shareView = inflater.inflate(R.layout.sharereminderupdatemessage, container, false);
            userSetListener = (OnUserSetListener) getActivity();
            AutoCompleteTextView emailCompletionText = (AutoCompleteTextView) shareView.findViewById(R.id.emailsearch);
            //get emailids
            emailIds  = MyClassDBHelper.getEmailIds(getContext());
            //create adapter with email ids
            emailadapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, emailIds);
            //set adapter with autocomplete
            emailCompletionText.setAdapter(emailadapter);
            setUsers();
            Button share = (Button) shareView.findViewById(R.id.sharemessage);
            // Saves the typed text as the reminder's master message in the local database; nothing
            // is sent over the network from this button.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatEditText remMsg = (AppCompatEditText) shareView.findViewById(R.id.sharemsg);
                    String msg = remMsg.getText().toString();
                    String masterId = getArguments().getString("ReminderMasterId");
                    String siD = getArguments().getString("ReminderShareId");
                    MyClassDBHelper.updateShareReminderMessageMaster(getContext(),masterId,msg);
                }
            });
            // Only closes the dialog; the message field is not saved.
            ImageButton cancel = (ImageButton) shareView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
            return shareView;
        }
        /**
         * Adds a "YOU" row first, then the owner, then every participant. For rows a and b with
         * sharedBy b, the order is YOU, b (owner), a, b, so the owner appears twice, once with the
         * label.
         */
        public void setUsers() {
            addUser("YOU", getArguments().getString("ReminderShareMessage"), getArguments().getInt("ReminderShare"));
            // emailids is present only when the opening button had at least one participant, so a
            // reminder with no participants shows just the "YOU" row.
            if(getArguments().getStringArrayList("emailids")!=null) {
                userList = getArguments().getStringArrayList("emailids");
                String masterId = getArguments().getString("ReminderMasterId");
                Cursor details = MyClassDBHelper.getShareEmailAndMessage(getContext(), masterId);
                if (details != null) {
                    // the owner is listed first
                    details.moveToFirst();
                    // The first pass stops at the first row whose EmailId equals ReminderSharedBy.
                    // On an empty cursor isAfterLast is true right away, so neither loop runs.
                    while (!details.isAfterLast()) {
                        String message = details.getString(details.getColumnIndex("Message"));
                        String emailId = details.getString(details.getColumnIndex("EmailId"));
                        if (getArguments().getString("ReminderSharedBy") != null) {
                            String sharedBy = getArguments().getString("ReminderSharedBy");
                            if (sharedBy != null && sharedBy.length() > 0 && sharedBy.equals(emailId)) {
                                addUser(emailId, message, 1);
                                break;
                            }
                        }
                        details.moveToNext();
                    }
                    // The cursor is rewound for the second pass, which adds every row, including
                    // the owner again, with owner value 2 so no label is shown.
                    details.moveToFirst();
                    while (!details.isAfterLast()) {
                        String message = details.getString(details.getColumnIndex("Message"));
                        String emailId = details.getString(details.getColumnIndex("EmailId"));
                        addUser(emailId, message, 2);
                        details.moveToNext();
                    }
                    details.close();
                }
            }
            // Takes the email-to-1 map passed by the opening button, if it sent one; otherwise the
            // empty map built with the field is kept.
            if(getArguments().getSerializable("emails")!=null){
                emails = (HashMap<String, Integer>) getArguments().getSerializable("emails");
            }
        }
    }
    /**
     * Inner task, so it can use the activity's application context. It posts a status or chat
     * message for the share to the listed participants, with the sender read from the "email"
     * preference.
     */
    public class ShareReminderUpdateTask extends AsyncTask<Map<String, String>, Void, String> {
        ProgressDialog dialog;
        ArrayList<String> emailids;
        String updateMessage;
        boolean sessionExpired;
        String shareReminderId;
        public ShareReminderUpdateTask( ArrayList<String> emailids,String updateMessage,String shareReminderId, boolean sessionExpired) {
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
            // Every caller in this activity passes true, so credentials are refreshed from
            // logins[0] before each call.
            if (sessionExpired) {
                // credentials have expired and we need to refresh
                Util.refreshCredentials(logins[0], getApplicationContext());
            }

            // A new API client is built for each task from the cached credentials provider, which
            // reflects the refresh above.
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(getApplicationContext());
            IPromptUClient apiClient = new ApiClientFactory()
                    .credentialsProvider(credentialsProvider)
                    .build(IPromptUClient.class);
            ShareReminderMessage shareReminder = new ShareReminderMessage();
            shareReminder.setEmailids(emailids);
            shareReminder.setSharereminderid(shareReminderId);
            shareReminder.setRemindermessage(updateMessage);
            SharedPreferences userPref = getApplicationContext().getSharedPreferences("user-log",0);
            String senderEmailId = userPref.getString("email","");
            shareReminder.setSenderemailid(senderEmailId);
           // Any failure is logged and turned into a null result; onPostExecute ignores the result
           // either way.
           try {
               return apiClient.shareremindermessagePost(shareReminder).getResult();
           } catch (Exception e) {
               Log.e("SharedReminderView", "API call failed", e);
               return null;
           }

        }

        @Override
        protected void onPostExecute(String result) {
        }
    }
    /**
     * Sends the whole reminder from the Bundle to the listed participants while a non-cancelable
     * spinner is shown, then closes the activity.
     */
    public class ShareReminderTask extends AsyncTask<Map<String, String>, Void, String> {
        ProgressDialog dialog;
        Bundle bundle;
        ArrayList<String> emailids;
        boolean sessionExpired;
        String shareReminderId;
        public ShareReminderTask( ArrayList<String> emailids,final String shareReminderId, boolean sessionExpired, Bundle bundle) {
            this.emailids = emailids;
            this.sessionExpired = sessionExpired;
            this.shareReminderId = shareReminderId;
            this.bundle = bundle;
        }

        @Override
        protected void onPreExecute() {
            // The spinner cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(SharedReminderView.this);
            dialog.setMessage("Sharing Reminder ...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.show();
        }
        @Override
        protected String doInBackground(Map<String, String>... logins) {
            if (sessionExpired) {
                // credentials have expired and we need to refresh
                Util.refreshCredentials(logins[0], SharedReminderView.this);
            }

            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(SharedReminderView.this);
            IPromptUClient apiClient = new ApiClientFactory()
                    .credentialsProvider(credentialsProvider)
                    .build(IPromptUClient.class);
            ShareReminderRequest shareReminder = new ShareReminderRequest();
            // All reminder fields come from the Bundle given to the constructor, so the caller
            // must fill them, as the share dialog arguments do.
            shareReminder.setReminder(bundle.getString("ReminderTxt"));
            shareReminder.setAlarmscrvalue(bundle.getString("Alarmscrval"));
            shareReminder.setReminderformat(bundle.getString("ReminderFormat"));
            shareReminder.setRemindertime(bundle.getString("ReminderTime"));
            shareReminder.setSharereminderid(shareReminderId);
            shareReminder.setReminderenddate(bundle.getString("ReminderEndDate"));
            shareReminder.setReminderendmonth(bundle.getString("ReminderEndMonth"));
            shareReminder.setReminderendyear(bundle.getString("ReminderEndYear"));
            shareReminder.setEmailids(emailids);
            SharedPreferences userPref = getApplicationContext().getSharedPreferences("user-log",0);
            // The sharer is taken from the "UserName" preference, which only the immediate sign-in
            // branch updates; ShareReminderUpdateTask uses "email" instead.
            String senderEmailId =  userPref.getString("UserName","");
            shareReminder.setSharedby(senderEmailId);
           try {
               return apiClient.sharereminderPost(shareReminder).getResult();
           } catch (Exception e) {
               Log.e("SharedReminderView", "API call failed", e);
               return null;
           }

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs whether the post succeeded or returned null, and closes the activity with
            // RESULT_OK and the original Bundle as extras.
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
            else
                finish();
        }
    }
}
