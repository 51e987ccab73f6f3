/*
 * Shows who a reminder is shared with, lets the user post a status message to those people, and
 * lets them invite more people by email. onCreateView loads the reminder's fields from the local
 * database into `bundle`, fills the participant list through setUsers and wires the search,
 * invite, share and cancel buttons. A search sends the address to the backend API through
 * QueryUserTask, signed with Cognito credentials. A confirmed address goes into newEmaildIds, and
 * the invite button hands that batch to a background job. Sharing a message updates the local row
 * and database first. It then posts at once through ShareReminderUpdateTask after a silent Google
 * sign-in when online, or schedules a job when offline. The static mGoogleApiClient is built in
 * onCreateView, connected in onStart and disconnected in onStop, and every silent sign-in goes
 * through it.
 */
package com.torvoto.ipromptu.reminder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.location.LocationServices;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.QyeryUserExists;
import com.torvoto.ipromptu.model.ShareReminderMessage;
import com.torvoto.ipromptu.model.ShareReminderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Dialog fragment whose host activity must implement OnUserSetListener, since onCreateView casts
 * getActivity() to it. Its arguments must carry "mode", "ReminderMasterId" and "Category". The
 * Google client callbacks are registered on the client in buildGoogleApiClient and unregistered in
 * onDestroy.
 */
public class ShareReminderMessageUpdate extends DialogFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root of the inflated layout. Every helper that looks up rows or fields goes through it, so
     * none of them may run before onCreateView has assigned it.
     */
    View shareView;
    /**
     * Static, so one client is shared by all instances. Each onCreateView replaces it through
     * buildGoogleApiClient, and onStart, onStop and onDestroy act on whichever client was built
     * last.
     */
    static GoogleApiClient mGoogleApiClient;
    /**
     * Addresses cached in the local database. This same list backs the autocomplete adapter, and
     * userExistsInDB scans it before a confirmed address is saved again.
     */
    ArrayList<String> emailIds;
    OnUserSetListener userSetListener;
    GoogleSignInOptions gso;
    ArrayAdapter<String> emailadapter;
    /**
     * Spinner for a search. The search click handler creates it anew each time, and
     * QueryUserTask.onPostExecute dismisses it, so that task must only start after the handler has
     * assigned it.
     */
    ProgressDialog userDialog;
    /**
     * Addresses confirmed by a search and waiting to be invited. addUser with flag 1 appends to
     * it, each row's cancel button removes its address, and the invite handler consumes the batch
     * and then replaces the list with a fresh one.
     */
    ArrayList<String> newEmaildIds = new ArrayList<String>();
    ArrayList<String> deleteEmailIds = new ArrayList<String>();
    /**
     * Reminder fields read from the local database by master id in onCreateView. setUsers, the
     * invite handler and the share handler all read their reminder data from here.
     */
    Bundle bundle;
    /**
     * Created lazily by showProgressDialog with the application context and reused on every later
     * call.
     */
    ProgressDialog mProgressDialog;
    /**
     * Caches search results per address. A value of 1 means the backend reported a registered
     * user, so a repeated search for that address calls addUser directly with no network call.
     * setUsers replaces the map when the reminder bundle carries a serialized map under "emails".
     */
    HashMap<String,Integer> emails = new HashMap<String,Integer>();

    /**
     * Builds the spinner only on the first call and shows it again on each call after that, so
     * repeated calls never stack up several dialogs.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(IpromptuApp.context);
            mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Sharing Update...");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Hides rather than dismisses the dialog, so the same instance can be shown again by
     * showProgressDialog. It does nothing if the dialog was never created or is not visible.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Nothing is needed on connect, because each sign-in is requested through silentSignIn at the
     * moment it is used.
     */
    @Override
    public void onConnected(Bundle connectionHint) {

    }

    /**
     * Reconnects after a suspension, so later silentSignIn calls on the shared client find it
     * connected again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Asks the backend whether an email belongs to a registered user. The single parameter is a
     * login map from provider name to Google id token, and it is used only when sessionExpired is
     * set. The result is the API's integer, or null when the call throws.
     */
    public class QueryUserTask extends AsyncTask<Map<String, String>, Void, Integer> {

        String emailTxt = "";
        boolean sessionExpired;

        /**
         * sessionExpired is true when the caller has just obtained a fresh Google id token. In
         * that case doInBackground pushes the token into the credential store before it builds the
         * API client.
         */
        public QueryUserTask(String emailTxt, boolean sessionExpired) {
            this.emailTxt = emailTxt;
            this.sessionExpired = sessionExpired;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Map<String, String>... params) {

            // Refreshes only when flagged. Otherwise the Cognito credentials already cached for
            // the application context are used as they are.
            if(sessionExpired) {
                Util.refreshCredentials(params[0], IpromptuApp.context);
            }

            // The provider is fetched after the optional refresh, so the API client signs its
            // request with the credentials the refresh just stored.
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(IpromptuApp.context);

            // build the API client with the credentials provider created above
            IPromptUClient apiClient = new ApiClientFactory().credentialsProvider(credentialsProvider).build(IPromptUClient.class);

            QyeryUserExists parms = new QyeryUserExists();
            parms.setEmailid(emailTxt);
            // Any exception, whether from the network, authentication or the service, becomes
            // null. onPostExecute then shows a retry toast instead of the background thread
            // failing.
            try {
                return apiClient.queryuserexistsPost(parms).getExists();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Dismissed first in every outcome, because the search handler showed this
            // non-cancelable spinner before starting the task.
            userDialog.dismiss();
            if (result == null) {
                Toast.makeText(IpromptuApp.context, "Could not search, try again", Toast.LENGTH_SHORT).show();
                return;
            }

            // A result of 1 means the address is registered. The search field is cleared, the
            // address is cached locally if new, marked in emails and added as a pending row. Any
            // other non-null value opens InviteDialog instead.
            if (result == 1) {
                ((AutoCompleteTextView) shareView.findViewById(R.id.emailsearch)).setText("");
                if (!userExistsInDB(emailTxt)) {
                    MyClassDBHelper.insertEmail(emailTxt, IpromptuApp.context);
                    emailIds.add(emailTxt);
                    emailadapter.add(emailTxt);
                    // Makes the dropdown rebuild from the adapter's changed contents.
                    emailadapter.notifyDataSetInvalidated();

                }

                // Records the positive result, so a later search for the same address skips the
                // network and goes straight to addUser.
                emails.put(emailTxt,1);
                addUser(emailTxt, result);
            } else {
                // Built on the activity rather than the application context, because a dialog
                // needs a window token from an activity.
                InviteDialog dialog = new InviteDialog(getActivity(), emailTxt);
                Window window = dialog.getWindow();
                // A transparent window background lets only the invite layout's own shapes show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }


        }
    }


    /**
     * Used by the share-message path. It gets a Google id token by silent sign-in and stores it in
     * the "user-log" preferences. It then runs ShareReminderUpdateTask with sessionExpired true,
     * so the task refreshes the Cognito credentials from that token first. If sign-in fails, a
     * toast asks the user to retry.
     */
    private void refreshGoogleCredentials(final Context context, final ArrayList<String> emailids, final String shareReminderId,
                                          final String reminderMsg) {
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            GoogleSignInResult result = opr.get();
            if (!result.isSuccess()) {
                Toast.makeText(IpromptuApp.context, "Could not share update, try again", Toast.LENGTH_SHORT).show();
                return;
            }
            GoogleSignInAccount acct = result.getSignInAccount();
            String idToken = acct.getIdToken();
            // The "user-log" preferences hold idToken, UserName and email. The search handler and
            // the background tasks read these later, for the stored token, the sender address and
            // the shared-by name.
            SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
            SharedPreferences.Editor prefeditor = logpref.edit();
            prefeditor.putString("idToken", idToken);
            prefeditor.putString("UserName",acct.getDisplayName());
            prefeditor.putString("email",acct.getEmail());

            // commit writes synchronously, so the stored values are on disk before the task reads
            // "email" on its background thread.
            prefeditor.commit();
            Map<String, String> logins = new HashMap<String, String>();
            // Cognito identifies Google-federated logins by the provider name
            // "accounts.google.com". Util.refreshCredentials receives this map as params[0].
            logins.put("accounts.google.com", idToken);

            ShareReminderUpdateTask task = new ShareReminderUpdateTask(emailids, reminderMsg,
                    shareReminderId, true);
            task.execute(logins);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.

            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult result) {
                    if(result.isSuccess()) {
                        GoogleSignInAccount acct = result.getSignInAccount();
                        String idToken = acct.getIdToken();
                        SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefeditor = logpref.edit();
                        prefeditor.putString("idToken", idToken);
                        prefeditor.commit();
                        Map<String, String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", idToken);

                        ShareReminderUpdateTask task = new ShareReminderUpdateTask(emailids, reminderMsg,
                                shareReminderId, true);
                        task.execute(logins);
                    } else {
                        Toast.makeText(IpromptuApp.context, "Could not share update, try again", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Used by the search path when the session has expired. After sign-in it runs QueryUserTask
     * for contactEmail with sessionExpired true. In the asynchronous failure case it dismisses
     * userDialog itself, since no task will run to do so.
     */
    private void refreshGoogleCredentials(final Context context, final String contactEmail) {
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            GoogleSignInResult result = opr.get();
            GoogleSignInAccount acct = result.getSignInAccount();
            String idToken = acct.getIdToken();
            SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
            SharedPreferences.Editor prefeditor = logpref.edit();
            prefeditor.putString("idToken", idToken);
            prefeditor.putString("UserName",acct.getDisplayName());
            prefeditor.putString("email",acct.getEmail());


            prefeditor.commit();

            Map<String, String> logins = new HashMap<String, String>();
            logins.put("accounts.google.com", idToken);

            // sessionExpired is true, so the task first swaps the fresh token into the Cognito
            // credentials and only then queries the backend.
            QueryUserTask task = new QueryUserTask(contactEmail, true);
            task.execute(logins);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.

            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult result) {
                    if(result.isSuccess()) {
                        GoogleSignInAccount acct = result.getSignInAccount();
                        String idToken = acct.getIdToken();
                        SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefeditor = logpref.edit();
                        prefeditor.putString("idToken", idToken);
                        prefeditor.commit();
                        Map<String, String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", idToken);

                        QueryUserTask task = new QueryUserTask(contactEmail, true);
                        task.execute(logins);

                    } else {
                        // The search handler already showed this non-cancelable spinner. Without
                        // this dismiss it would stay on screen, because no QueryUserTask will run
                        // to close it.
                        userDialog.dismiss();
                    }

                }
            });
        }
    }

    /**
     * Used to share the whole reminder. It follows the same silent sign-in and preference steps as
     * the other overloads and then runs ShareReminderTask with every reminder field. The end-date
     * values are passed in the constructor's date, month, year order, which differs from this
     * method's parameter order of year, date, month.
     */
    private void refreshGoogleCredentials(final Context context, final ArrayList<String> emailids, final String reminder,
                                          final String shareReminderId, final String alarmScrValue,
                                          final String reminderFormat, final String reminderTime,
                                          final String remEndYear, final String remEndDate,
                                          final String remEndMonth, final String category) {
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            GoogleSignInResult result = opr.get();
            GoogleSignInAccount acct = result.getSignInAccount();
            String idToken = acct.getIdToken();
            // This overload uses the context passed in for preferences, where the other overloads
            // use the application context.
            SharedPreferences logpref = context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
            SharedPreferences.Editor prefeditor = logpref.edit();
            prefeditor.putString("idToken", idToken);
            prefeditor.putString("UserName",acct.getDisplayName());
            prefeditor.putString("email",acct.getEmail());

            prefeditor.commit();
            Map<String, String> logins = new HashMap<String, String>();
            logins.put("accounts.google.com", idToken);

            ShareReminderTask task = new ShareReminderTask(context, emailids, reminder, shareReminderId,
                    alarmScrValue, reminderFormat, reminderTime, true, remEndDate, remEndMonth, remEndYear,
                    category);
            task.execute(logins);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.

            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult result) {
                    // When the asynchronous sign-in fails, this overload neither shows a message
                    // nor starts a task.
                    if(result.isSuccess()) {
                        GoogleSignInAccount acct = result.getSignInAccount();
                        String idToken = acct.getIdToken();
                        SharedPreferences logpref = context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefeditor = logpref.edit();
                        prefeditor.putString("idToken", idToken);
                        prefeditor.commit();
                        Map<String, String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", idToken);

                        ShareReminderTask task = new ShareReminderTask(context, emailids, reminder, shareReminderId,
                                alarmScrValue, reminderFormat, reminderTime, true, remEndDate, remEndMonth,
                                remEndYear, category);
                        task.execute(logins);
                    }

                }
            });
        }
    }


    /**
     * Posts one status message for a shared reminder to a list of recipients. onPostExecute is
     * empty, so the string the API returns is not shown to the user.
     */
    public class ShareReminderUpdateTask extends AsyncTask<Map<String, String>, Void, String> {

        String updateMessage;
        String shareReminderId;
        ArrayList<String> emailids;
        ProgressDialog dialog;
        boolean sessionExpired;


        public ShareReminderUpdateTask(ArrayList<String> emailids,
                                       String updateMessage, String shareReminderId, boolean sessionExpired) {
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
            if(sessionExpired) {
                Util.refreshCredentials(params[0], IpromptuApp.context);
            }

            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(IpromptuApp.context);

            // build the API client with the credentials provider created above
            IPromptUClient apiClient = new ApiClientFactory().credentialsProvider(credentialsProvider).build(IPromptUClient.class);

            // The request carries the recipients, the share id, the message text and the sender
            // address taken from the preferences.
            ShareReminderMessage parms = new ShareReminderMessage();
            parms.setEmailids(emailids);
            parms.setSharereminderid(shareReminderId);
            parms.setRemindermessage(updateMessage);

            SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);

            // Falls back to an empty string when no sign-in has yet stored an "email" value.
            String emailid = logpref.getString("email","");
            parms.setSenderemailid(emailid);

            // A failed call is logged and turned into null. With an empty onPostExecute, the user
            // sees the same thing whether the call succeeds or fails.
            try {
                return apiClient.shareremindermessagePost(parms).getResult();
            } catch (Exception e) {
                Log.e("ShareReminderMessageUpdate", "API call failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    private boolean userExistsInDB(String emailid){

        boolean userExists = false;

        for(int i = 0; i <emailIds.size();i++){
            if(emailIds.get(i).equals(emailid)){
                userExists = true;
                break;
            }
        }

        return userExists;
    }

    /**
     * Finds each participant row whose email text equals "you", ignoring case, and sets its status
     * to the message. setUsers labels the user's own row "YOU", so this updates only the local
     * user's status line.
     */
    private void updateMessage(String message) {
        LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.userList);
        int usercount = userList.getChildCount();

        for (int i = 0; i < usercount; i++) {
            RelativeLayout user = (RelativeLayout) userList.getChildAt(i);
            AppCompatTextView emailTxt = (AppCompatTextView) user.findViewById(R.id.email);
            String name = emailTxt.getText().toString();

            boolean isYou = name.equalsIgnoreCase("you");

            if(isYou) {
                AppCompatTextView status = (AppCompatTextView) user.findViewById(R.id.status);
                status.setText(message);
            }
        }
    }

    /**
     * Sends the full reminder and its recipients to the backend, together with a userstatus string
     * listing each participant's latest message. onPostExecute is empty, so the result is not
     * used.
     */
    public class ShareReminderTask extends AsyncTask<Map<String, String>, Void, String> {

        ProgressDialog dialog;
        String reminder;
        String alarmScrValue;
        String reminderFormat;
        String reminderTime;
        String reminderEndDate;
        String reminderEndMonth;
        String reminderEndYear;
        ArrayList<String> emailids;
        String shareReminderId;
        boolean sessionExpired;
        String category;

        public ShareReminderTask(Context context,ArrayList<String> emailids, String reminder,
                                 String shareReminderId, String alarmScrValue,
                                 String reminderFormat, String reminderTime,boolean sessionExpired,
                                 String reminderEndDate,String reminderEndMonth,String reminderEndYear,
                                 String category) {

            this.emailids = emailids;
            this.reminder = reminder;
            this.alarmScrValue = alarmScrValue;
            this.reminderFormat = reminderFormat;
            this.reminderTime = reminderTime;
            this.reminderEndDate = reminderEndDate;
            this.reminderEndMonth = reminderEndMonth;
            this.reminderEndYear = reminderEndYear;
            this.sessionExpired = sessionExpired;
            this.shareReminderId = shareReminderId;
            this.category = category;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Map<String, String>... params) {
            if(sessionExpired) {
                Util.refreshCredentials(params[0], IpromptuApp.context);
            }

            // Credentials come from the fragment's own context here, where the other tasks use the
            // shared application context.
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(getContext().getApplicationContext());

            // build the API client with the credentials provider created above
            IPromptUClient apiClient = new ApiClientFactory().credentialsProvider(credentialsProvider).build(IPromptUClient.class);

            ShareReminderRequest parms = new ShareReminderRequest();
            parms.setReminder(reminder);
            parms.setAlarmscrvalue(alarmScrValue);
            parms.setReminderformat(reminderFormat);
            parms.setRemindertime(reminderTime);
            parms.setSharereminderid(shareReminderId);
            parms.setCategory(category);
            parms.setReminderenddate(reminderEndDate);
            parms.setReminderendmonth(reminderEndMonth);
            parms.setReminderendyear(reminderEndYear);
            parms.setEmailids(emailids);
            SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);

            // The shared-by name is the display name stored at sign-in, or an empty string if none
            // was stored.
            String sharedByname = logpref.getString("UserName","");
            String toEmailId =  logpref.getString("email","");

            parms.setSharedby(sharedByname);

            // userstatus starts with "owner=Task Owner" and appends ":email=message" for each
            // stored row. For example, owner a@x with one row b@x "Done" gives "a@x=Task
            // Owner:b@x=Done". The buffer already holds the owner pair before the loop, so every
            // row gets a leading colon.
            StringBuffer tookString = new StringBuffer();

            tookString.append(toEmailId)
                    .append("=")
                    .append("Task Owner");


            // Rows are looked up by shareReminderId in this task, whereas the invite handler looks
            // them up by ReminderMasterId.
            Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(IpromptuApp.context,shareReminderId);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if(tookString.length() > 0) {
                        tookString.append(":");
                    }
                    tookString.append(cursor.getString(cursor.getColumnIndex("EmailId"))).append("=")
                            .append(cursor.getString(cursor.getColumnIndex("Message")));
                }
            }
            parms.setUserstatus(tookString.toString());
            try {
                return apiClient.sharereminderPost(parms).getResult();
            } catch (Exception e) {
                Log.e("ShareReminderMessageUpdate", "API call failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Checks the list of existing participants for an exact, case-sensitive text match.
     */
    private boolean checkUserExists(String emailid) {
        boolean userExists = false;
        LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.userList);
        int usercount = userList.getChildCount();

        for (int i = 0; i < usercount; i++) {
            RelativeLayout user = (RelativeLayout) userList.getChildAt(i);
            AppCompatTextView emailTxt = (AppCompatTextView) user.findViewById(R.id.email);

            String enteredEmailId = emailTxt.getText().toString();

            if (enteredEmailId.equals(emailid)) {
                userExists = true;
                break;
            }
        }

        return userExists;
    }

    /**
     * Checks the pending-invite list. Both sides are trimmed, so stray spaces around a row's text
     * do not hide a duplicate.
     */
    private boolean checkIfUserAdded(String emailid){

        boolean userExists = false;
        LinearLayout userList = (LinearLayout) shareView.findViewById(R.id.newuserList);
        int usercount = userList.getChildCount();

        for (int i = 0; i < usercount; i++) {
            RelativeLayout user = (RelativeLayout) userList.getChildAt(i);
            AppCompatTextView emailTxt = (AppCompatTextView) user.findViewById(R.id.email);

            String enteredEmailId = emailTxt.getText().toString();

            if (emailid.trim().equals(enteredEmailId.trim())) {
                userExists = true;
                break;
            }
        }

        return userExists;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        shareView = inflater.inflate(R.layout.sharereminderupdatemessage,
                container, false);

        // Adjust-pan moves the dialog content so the focused field stays above the keyboard,
        // instead of resizing the layout.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        userSetListener = (OnUserSetListener) getActivity();
        final AutoCompleteTextView email = (AutoCompleteTextView) shareView
                .findViewById(R.id.emailsearch);

        // Requests an id token for the server client id, which Cognito needs to federate the
        // login, and the account email, which is stored as the sender address. gso must be built
        // before buildGoogleApiClient reads it.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // Suggestions in the search field come from addresses cached by earlier successful
        // searches.
        emailIds = MyClassDBHelper.getEmailIds(IpromptuApp.context);
        emailadapter = new ArrayAdapter<String>(IpromptuApp.context,
                android.R.layout.simple_dropdown_item_1line, emailIds);
        email.setAdapter(emailadapter);
        final int mode = getArguments().getInt("mode");
        final String remMasterId = getArguments().getString("ReminderMasterId");
        final String category = getArguments().getString("Category");


        // Only a reminder whose ReminderStatus is 0 shows an action section: the add-user section
        // in mode 4 or the update section in mode 3. Any other status or mode leaves both sections
        // as the layout sets them.
        bundle = MyClassDBHelper.getReminderBundle(IpromptuApp.context, remMasterId);
        Log.d("Share remidner ","Category >>>>" + category);
        if (bundle.getInt("ReminderStatus") == 0) {
            if (mode == 4) {
                LinearLayout adduserlayout = (LinearLayout) shareView
                        .findViewById(R.id.useraddlayout);
                adduserlayout.setVisibility(View.VISIBLE);
            } else if (mode == 3) {
                RelativeLayout updatelayout = (RelativeLayout) shareView.findViewById(R.id.updatelayout);
                updatelayout.setVisibility(View.VISIBLE);
            }
        }

        Button invite = (Button) shareView.findViewById(R.id.invite);

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Acts only when at least one confirmed address is pending. It hides the button so
                // the same batch cannot be scheduled twice, and addUser shows the button again
                // when a new address is confirmed.
                if (newEmaildIds != null && newEmaildIds.size() > 0) {
                    v.setVisibility(View.GONE);
                    // API 21 and above schedule through JobScheduler with a PersistableBundle, and
                    // older versions use a GcmNetworkManager one-off task with a Bundle. Both
                    // carry the same keys for the service to read.
                    if (Build.VERSION.SDK_INT >= 21) {
                        PersistableBundle googleBundle = new PersistableBundle();

                        googleBundle.putString("Alarmscrval", bundle.getString("Alarmscrval"));
                        googleBundle.putString("ReminderFormat", bundle.getString("ReminderFormat"));
                        googleBundle.putString("ReminderTxt", bundle.getString("ReminderTxt"));
                        googleBundle.putString("ReminderTime", bundle.getString("ReminderTime"));
                        googleBundle.putString("ReminderEndYear", bundle.getString("ReminderEndYear"));
                        googleBundle.putString("ReminderEndMonth", bundle.getString("ReminderEndMonth"));
                        googleBundle.putString("ReminderEndDate", bundle.getString("ReminderEndDate"));
                        googleBundle.putString("ReminderShareId", bundle.getString("ReminderShareId"));
                        googleBundle.putString("Category",category);
                        // PersistableBundle cannot store a string list, so the pending addresses
                        // are copied into an array.
                        String[] emailids = new String[newEmaildIds.size()];
                        googleBundle.putStringArray("emailIds", newEmaildIds.toArray(emailids));

                        SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
                        String emailid = logpref.getString("email","");
                        googleBundle.putString("Task Owner",  emailid);
                        StringBuffer tookString = new StringBuffer();

                        tookString.append(emailid)
                                .append("=")
                                .append("Task Owner");

                        // The same participant string as in ShareReminderTask is built here, so
                        // the job carries the current status of every participant.
                        Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(IpromptuApp.context,
                                bundle.getString("ReminderMasterId"));
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                if(tookString.length() > 0) {
                                    tookString.append(":");
                                }
                                tookString.append(cursor.getString(cursor.getColumnIndex("EmailId"))).append("=")
                                        .append(cursor.getString(cursor.getColumnIndex("Message")));
                            }
                        }
                        // The cursor is closed once it has been read, whether or not it had any
                        // rows.
                        if (cursor != null) {
                            cursor.close();
                        }
                        googleBundle.putString("userstatus",tookString.toString());
                        // The job id is a random non-negative int below Integer.MAX_VALUE. Each
                        // invite therefore gets its own id instead of replacing a pending job that
                        // has a fixed id, though two ids can still collide by chance.
                        JobInfo.Builder builder = new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(IpromptuApp.context,
                                ShareReminderJobService.class));
                        // Any network type is enough, so the job waits only until some connection
                        // exists.
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        builder.setExtras(googleBundle);


                        JobScheduler jobScheduler = (JobScheduler) IpromptuApp.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        jobScheduler.schedule(builder.build());
                    } else {
                        Bundle googleBundle = new Bundle();

                        googleBundle.putString("Alarmscrval", bundle.getString("Alarmscrval"));
                        googleBundle.putString("ReminderFormat", bundle.getString("ReminderFormat"));
                        googleBundle.putString("ReminderTxt", bundle.getString("ReminderTxt"));
                        googleBundle.putString("ReminderTime", bundle.getString("ReminderTime"));
                        googleBundle.putString("ReminderEndYear", bundle.getString("ReminderEndYear"));
                        googleBundle.putString("ReminderEndMonth", bundle.getString("ReminderEndMonth"));
                        googleBundle.putString("ReminderEndDate", bundle.getString("ReminderEndDate"));
                        googleBundle.putString("ReminderShareId", bundle.getString("ReminderShareId"));
                        googleBundle.putString("Category",category);
                        googleBundle.putStringArrayList("emailIds", newEmaildIds);
                        SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
                        String emailid = logpref.getString("email","");
                        googleBundle.putString("Task Owner",  emailid);
                        StringBuffer tookString = new StringBuffer();

                        tookString.append(emailid)
                                .append("=")
                                .append("Task Owner");

                        Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(IpromptuApp.context,
                                bundle.getString("ReminderMasterId"));
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                if(tookString.length() > 0) {
                                    tookString.append(":");
                                }
                                tookString.append(cursor.getString(cursor.getColumnIndex("EmailId"))).append("=")
                                        .append(cursor.getString(cursor.getColumnIndex("Message")));
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        googleBundle.putString("userstatus",tookString.toString());
                        // The one-off task may run anywhere from now until 3600 seconds later, and
                        // only while connected.
                        Task task = new OneoffTask.Builder()
                                .setService(GCMShareReminderService.class)
                                .setTag(UUID.randomUUID().toString())
                                // add a tag to a task to be able to find them later
                                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED) // run only when connected
                                .setExecutionWindow(0L, 3600L) // run within the next hour
                                .setPersisted(false) // don't persist after device reboot
                                .setExtras(googleBundle)
                                .build();
                        // add the new task to a GcmTaskService
                        GcmNetworkManager.getInstance(IpromptuApp.context).schedule(task);
                    }

                    // The invited addresses are saved locally under the master id. The pending
                    // rows are then cleared and re-added to the participant list as "Invitation
                    // Pending", with flag 2 so no owner label shows.
                    MyClassDBHelper.insertShareEmailIds(newEmaildIds, remMasterId, IpromptuApp.context);
                    LinearLayout newUserList = (LinearLayout) shareView.findViewById(R.id.newuserList);

                    newUserList.removeAllViews();

                    for (int i = 0; i < newEmaildIds.size(); i++) {
                        String newemail = newEmaildIds.get(i);

                        addUser(newemail, "Invitation Pending", 2);
                    }
                    // A fresh list replaces the old one instead of clearing it. The list object
                    // already handed to the database helper and, below API 21, to the task bundle
                    // is therefore not emptied afterwards.
                    newEmaildIds = new ArrayList<String>();
                }
            }
        });
        Button share = (Button)shareView.findViewById(R.id.sharemessage);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Hides the keyboard first so the participant list with the new message is
                    // visible.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getRootView().getWindowToken(), 0);
                }

                AppCompatEditText updatetxt = (AppCompatEditText) shareView.findViewById(R.id.sharemsg);
                String updateTxt = updatetxt.getText().toString();


                // A blank or whitespace-only message only sets an error on the input layout;
                // nothing is stored or sent.
                if (updateTxt == null || updateTxt.trim().length() <= 0) {
                    TextInputLayout sharemsgupdatetxt = (TextInputLayout) shareView.findViewById(R.id.sharemsglayout);
                    sharemsgupdatetxt.setError("Write a message to share");

                } else {
                    // The own row, the database message and the input field are updated before any
                    // network work, so the local state changes even if sending fails later.
                    updateMessage(updateTxt);
                    updatetxt.setText("");
                    String reminderMasterId = bundle.getString("ReminderMasterId");
                    String shareReminderId = bundle.getString("ReminderShareId");
                    MyClassDBHelper.updateShareReminderMessageMaster(IpromptuApp.context, reminderMasterId, updateTxt);
                    // Recipients are every address stored for this reminder in the local database.
                    ArrayList<String> emailIds = MyClassDBHelper.getShareEmails(IpromptuApp.context, reminderMasterId);


                    // When online, the message is sent at once after a fresh silent sign-in, and
                    // the dialog stays open. When offline, a job is scheduled to send it once a
                    // network is available, and the dialog is then dismissed.
                    if (Util.isConnectedToNetwork(IpromptuApp.context)) {
                        refreshGoogleCredentials(v.getContext(), emailIds, shareReminderId,updateTxt);
                    } else{
                        if (Build.VERSION.SDK_INT >= 21) {
                            PersistableBundle googleBundle = new PersistableBundle();

                            // The recipient list is copied into an array because PersistableBundle
                            // has no string-list type.
                            String[] emailids = new String[emailIds.size()];
                            googleBundle.putStringArray("emailIds",emailIds.toArray(emailids));
                            googleBundle.putString("ReminderShareId", shareReminderId);
                            googleBundle.putString("ReminderShareMessage", updateTxt);
                            JobInfo.Builder builder = new JobInfo.Builder((int) (Math.random() * Integer.MAX_VALUE), new ComponentName(IpromptuApp.context,
                                    ShareReminderUpdateJobService.class));
                            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                            builder.setExtras(googleBundle);


                            JobScheduler jobScheduler = (JobScheduler) IpromptuApp.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                            jobScheduler.schedule(builder.build());
                        } else {
                            Bundle googleBundle = new Bundle();
                            googleBundle.putStringArrayList("emailIds",emailIds);
                            googleBundle.putString("ReminderShareId", shareReminderId);
                            googleBundle.putString("ReminderShareMessage", updateTxt);
                            Task task = new OneoffTask.Builder()
                                    .setService(GCMShareReminderUpdateService.class)
                                    .setTag(UUID.randomUUID().toString())
                                            // add a tag to a task to be able to find them later
                                    .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED) // run only when connected
                                    .setExecutionWindow(0L, 3600L) // run within the next hour
                                    .setPersisted(false) // don't persist after device reboot
                                    .setExtras(googleBundle)
                                    .build();
                            // add the new task to a GcmTaskService
                            GcmNetworkManager.getInstance(IpromptuApp.context).schedule(task);
                        }
                        dismiss();
                    }

                }
            }
        });

        Button search = (Button)shareView.findViewById(R.id.search);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getRootView().getWindowToken(), 0);

                // A search needs the backend, so without a connection it stops with a toast before
                // reading any input.
                if(!Util.isConnectedToNetwork(IpromptuApp.context)){

                    Toast.makeText(getActivity(), "Sharing requires network connectivity",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                SharedPreferences logpref = IpromptuApp.context.getSharedPreferences("user-log",Context.MODE_PRIVATE);
                // The stored token is used only on the path where the session has not expired. The
                // expired path gets a new token through silent sign-in instead.
                String idToken = logpref.getString("idToken", "");
                String emailid = logpref.getString("email","");

                String emailTxt = email.getText().toString();
                if(emailTxt != null) {
                    emailTxt = emailTxt.trim();
                }
                if(emailTxt == null || (emailTxt != null && emailTxt.length() == 0)) {
                    TextInputLayout userinputlayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                    userinputlayout.setError("Enter an email to share reminder");
                    return;
                }
                // Rejects the signed-in user's own address, compared exactly against the stored
                // "email".
                if(emailid != null && emailid.length() > 0 && emailTxt != null && emailTxt.length() > 0
                        && emailid.equals(emailTxt)){

                    TextInputLayout userinputlayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                    userinputlayout.setError("Seems like you are setting reminder for you...");
                    return;

                }

                // Created before the duplicate check, but shown only once a network lookup
                // actually starts.
                userDialog = new ProgressDialog(getActivity());
                userDialog.setMessage("Searching ...");
                userDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                userDialog.setCancelable(false);

                // Rejects an address already pending or already a participant. For example, "b@x"
                // typed again after a successful search is stopped here.
                if(checkIfUserAdded(emailTxt) || checkUserExists(emailTxt)){
                    TextInputLayout userinputlayout = (TextInputLayout) shareView.findViewById(R.id.userlayout);
                    userinputlayout.setError("You've already added the user...");
                    return;

                }

                // With no cached result the backend is queried. A cached 1 adds the row directly
                // with no network call. Any other cached value matches neither branch and does
                // nothing.
                if(emailTxt != null && emailTxt.length() > 0 && emails.get(emailTxt) == null ) {
                    userDialog.show();
                    // An expired session is handled by a silent sign-in first, which then starts
                    // QueryUserTask with sessionExpired true. Otherwise the task runs with the
                    // stored token and skips the credential refresh.
                    if(Util.isSessionExpired(IpromptuApp.context)) {
                        refreshGoogleCredentials(IpromptuApp.context, emailTxt);
                    } else {
                        Map<String, String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", idToken);

                        QueryUserTask task = new QueryUserTask(emailTxt, false);
                        task.execute(logins);
                    }
                } else if(emails.get(emailTxt) != null && emails.get(emailTxt) ==1 ) {
                    userDialog.dismiss();
                    addUser(emailTxt,1);
                }
            }
        });

        // The client must be built here, after gso, so that onStart finds a client to connect.
        // setUsers must follow the assignment of bundle above.
        buildGoogleApiClient();
        setUsers();

        ImageButton cancelbtn = (ImageButton) shareView.findViewById(R.id.cancel);

        // Below API 21, the red tint on the cancel button is applied through ViewCompat.
        if(Build.VERSION.SDK_INT < 21) {
            ViewCompat.setBackgroundTintList(cancelbtn,
                    ColorStateList.valueOf(Color.parseColor("#F44336")));
        }

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        return shareView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connects the shared client so that later silentSignIn calls can complete.
        if(!mGoogleApiClient.isConnected() || !mGoogleApiClient.isConnecting()
                ) {
            mGoogleApiClient.connect();
        }
        Dialog dialog = getDialog();

        if (dialog != null) {
            // MATCH_PARENT in both directions makes the dialog fill the screen. This is set after
            // super.onStart, because DialogFragment shows its dialog there and the window exists
            // by then.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onStop() {
        // Paired with the connect in onStart, so the client is not left connected while the dialog
        // is hidden.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters the callbacks, so the static client stops holding a reference to this
        // destroyed fragment.
        mGoogleApiClient.unregisterConnectionCallbacks(this);
        mGoogleApiClient.unregisterConnectionFailedListener(this);
        super.onDestroy();
    }

    /**
     * Adds the location API and the sign-in API configured with gso. The method is synchronized on
     * the fragment instance.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(IpromptuApp.context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Fills the participant list. When the reminder was shared by someone, their row comes first
     * with the owner label, followed by the "YOU" row. When it was not, only the "YOU" row comes
     * first. Every other stored participant then follows with flag 2. The "YOU" row passes
     * ReminderShare as its flag, so a value of 1 marks the user as owner.
     */
    public void setUsers() {

        String remid = bundle.getString("ReminderMasterId");
        String sharedBy ="";
        Cursor cursor = MyClassDBHelper.getShareEmailAndMessage(IpromptuApp.context, remid);

        if (bundle.getString("ReminderSharedBy") != null) {
            sharedBy = bundle.getString("ReminderSharedBy");

            if (cursor != null) {
                // The first pass stops as soon as the sharer's row is found. The second pass below
                // rewinds the cursor with moveToFirst, so the same cursor serves both passes.
                cursor.moveToFirst();
                boolean found = false;
                while (!cursor.isAfterLast() && !found) {
                    String message = cursor.getString(cursor.getColumnIndex("Message"));
                    String emailid = cursor.getString(cursor.getColumnIndex("EmailId"));

                    if (sharedBy != null && sharedBy.length() > 0 && sharedBy.equals(emailid)) {

                        addUser(emailid, message, 1);
                        found = true;

                    }

                    cursor.moveToNext();

                }
            }

            addUser("YOU", bundle.getString("ReminderShareMessage"), bundle.getInt("ReminderShare"));
        } else {
            addUser("YOU", bundle.getString("ReminderShareMessage"), bundle.getInt("ReminderShare"));
        }

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String message = cursor.getString(cursor.getColumnIndex("Message"));
                String emailid = cursor.getString(cursor.getColumnIndex("EmailId"));
                // Skips the sharer, who already has a row from the first pass, so they are not
                // listed twice.
                boolean isOwner = sharedBy != null && sharedBy.length() > 0 && sharedBy.equals(emailid);
                if(!isOwner) {
                    addUser(emailid, message, 2);
                }
                cursor.moveToNext();

            }
            cursor.close();
        }
        // Restores the search-result cache, so addresses confirmed before skip the network on a
        // repeat search.
        if(bundle.getSerializable("emails") != null) {
            emails = (HashMap<String, Integer>) bundle.getSerializable("emails");
        }
    }

    /**
     * Adds a pending-invite row to the new-user list. Flag 1 records the address in emails and
     * newEmaildIds, shows the row and shows the invite button. Any other flag discards the
     * inflated row and sets a "User does not exists" error.
     */
    public void addUser(final String email, int addemail) {

        final RelativeLayout user = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.user, null);
        AppCompatTextView tookText = (AppCompatTextView) user.findViewById(R.id.status);
        tookText.setVisibility(View.GONE);
        LinearLayout userList = (LinearLayout) shareView
                .findViewById(R.id.newuserList);
        int usercount = userList.getChildCount();

        AppCompatTextView emailTxt = (AppCompatTextView) user.findViewById(R.id.email);

        ImageView userimg = (ImageView)user.findViewById(R.id.userimg);
        // The colour index is the row count before this row is added. For example, the third
        // pending row uses Util.colors.get(2), so that list must hold at least as many entries as
        // there can be rows.
        ViewCompat.setBackgroundTintList(userimg, ColorStateList.valueOf(Color.parseColor(Util.colors.get(usercount))));

        ImageButton cancel = (ImageButton)user.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setTag(usercount);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout userList = (LinearLayout) shareView
                        .findViewById(R.id.newuserList);
                // Removes the first occurrence of the address from the pending list along with its
                // row. The list is hidden once no rows remain.
                newEmaildIds.remove(email);

                userList.removeView(user);

                int updatedchildcount = userList.getChildCount();

                if(updatedchildcount == 0){
                    userList.setVisibility(View.GONE);
                }
            }
        });

        if (addemail == 1) {
            emails.put(email,1);
            emailTxt.setText(email);
            newEmaildIds.add(email);
            userList.setVisibility(View.VISIBLE);
            userList.addView(user);

            emailTxt.setText(email);

            Button inviteBtn = (Button) shareView
                    .findViewById(R.id.invite);
            // Shows the invite button again, since the invite handler hides it after each batch.
            inviteBtn.setVisibility(View.VISIBLE);

        } else {
            TextInputLayout userinputlayout = (TextInputLayout)shareView.findViewById(R.id.userlayout);
            userinputlayout.setError("User does not exists");
        }

    }

    /**
     * Adds a participant row with its current message. The colour is picked by the row count
     * before insertion, and a flag of 1 shows the owner label.
     */
    public void addUser(final String senderemail, final String message, final int owner) {

        final RelativeLayout user = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.user, null);
        LinearLayout userList = (LinearLayout) shareView
                .findViewById(R.id.userList);
        int usercount = userList.getChildCount();

        ImageView userimg = (ImageView)user.findViewById(R.id.userimg);

        if (Build.VERSION.SDK_INT >= 21) {
            userimg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Util.colors.get(usercount))));
        } else {
            ViewCompat.setBackgroundTintList(userimg, ColorStateList.valueOf(Color.parseColor(Util.colors.get(usercount))));
        }

        AppCompatTextView emailTxt = (AppCompatTextView) user.findViewById(R.id.email);
        AppCompatTextView status = (AppCompatTextView) user.findViewById(R.id.status);
        emailTxt.setText(senderemail);
        status.setText(message);
        // The status text uses the same colour as the avatar tint, so each message matches its
        // person.
        status.setTextColor(Color.parseColor(Util.colors.get(usercount)));

        userList.setVisibility(View.VISIBLE);
        userList.addView(user);

        if (owner == 1) {
            AppCompatTextView owner1 = (AppCompatTextView) user.findViewById(R.id.owner);
            owner1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the user that an address is not registered. Its OK button opens a share chooser,
     * addressed to that user, with an invite message and a download link.
     */
    public class InviteDialog extends Dialog {
        View answerView;
        String user;

        public InviteDialog(Context context, String user) {
            super(context);
            this.user = user;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow();
            // The no-title feature must be requested before setContentView, because window
            // features cannot change once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.invitedialog);
            TextView msg = (TextView) findViewById(R.id.msg);
            msg.setText(user + " is not using iPromptU");
            Button ok = (Button) findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The link is appended after the invite text and given a URLSpan. The intent
                    // receives ssb.toString(), which carries only the plain text without the span.
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    String quote = "Seems like a great reminder app. Download to check it out..\n";
                    ssb.append(quote);
                    int start = ssb.length();
                    String url = "https://play.google.com/store/apps/details?id=com.torvoto.ipromptu.reminder";
                    ssb.append(url);
                    int end = ssb.length();
                    ssb.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Sends plain text with the invitee as recipient and a fixed subject. The
                    // new-task flag is set on this inner send intent, which the chooser wraps.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{user});
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Invite to iPromptU !");
                    i.putExtra(Intent.EXTRA_TEXT, ssb.toString());
                    Intent intent = Intent.createChooser(i, null);
                    intent.getPackage();
                    // Dialog has no startActivityForResult, so this call resolves to the enclosing
                    // fragment's method, with request code 15.
                    startActivityForResult(intent, 15);

                    // The invite dialog closes right after the chooser is launched, whatever the
                    // user picks in it.
                    dismiss();

                }
            });
        }
    }

}
