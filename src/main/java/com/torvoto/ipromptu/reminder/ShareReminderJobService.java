/*
 * Posts a shared reminder to the IPromptU API from a scheduled background job. onStartJob keeps
 * the job parameters and passes the job extras to refreshGoogleCredentials. That method gets a
 * Google sign-in token and saves it to the "user-log" preferences. It then starts
 * ShareReminderTask with a login map built from that token. The task copies the extras into a
 * ShareReminderRequest, calls the API on a worker thread and ends the job from onPostExecute.
 * Every exit path except a successful post asks JobScheduler to reschedule.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.b;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.ShareReminderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareReminderJobService extends JobService implements f.c {
    /**
     * This is the one field the sign-in callback and the task share with onStartJob. They pass it
     * to jobFinished, so it must be set before any sign-in work begins.
     */
    JobParameters job;

    /**
     * The bundle is passed through unchanged to the task. In the else branch the task starts from
     * a callback after this method has returned, so when it returns the upload may not have begun.
     */
    private void refreshGoogleCredentials(Context context, final PersistableBundle bundle) {
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(context.getString(R.string.server_client_id))
                .b()
                .d();
        f googleApiClient = new f.a_2(context)
                .a(a_2.e_3, gso)
                .a(this)
                .b();
        g<b> opr = a_2.h.b(googleApiClient);
        if (opr.a()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            GoogleSignInAccount acct = opr.b().a();
            // This branch stores UserName and email as well as the token. The update job later
            // reads "email" from these same preferences.
            String token = acct.b();
            SharedPreferences.Editor prefs = getSharedPreferences("user-log",
                    MODE_PRIVATE).edit();
            prefs.putString("idToken", token);
            prefs.putString("UserName", acct.e());
            prefs.putString("email", acct.c());
            // commit() writes synchronously, so the stored values are on disk before the task
            // starts.
            prefs.commit();
            //Pass idToken
            Map<String,String> logins = new HashMap<String, String>();
            // The map has a single entry keyed by the Google provider domain. The task uses it
            // only when the extras flag an expired session.
            logins.put("accounts.google.com", token);

            // execute runs doInBackground off the main thread, and the job stays open until
            // onPostExecute calls jobFinished.
            new ShareReminderTask(bundle).execute(logins);
        }
        else {
            // Otherwise this asynchronous branch attempts to sign in the user silently.
            // The silent sign-in waits until the client connects. The callback releases it.
            googleApiClient.e();
            opr.a(new n<b>() {
                @Override
                public void onResult(b googleSignInResult) {
                    googleApiClient.disconnect();
                    // The task starts only on success. On failure nothing is posted, and the job
                    // is run again later.
                    if (googleSignInResult.c()) {
                        String token = googleSignInResult.a().b();
                        SharedPreferences.Editor prefs = getSharedPreferences("user-log",
                                MODE_PRIVATE).edit();
                        prefs.putString("idToken", token);
                        // Only idToken is rewritten here, so any earlier UserName and email values
                        // stay as they were.
                        prefs.commit();

                        //Pass idToken
                        Map<String,String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", token);

                        new ShareReminderTask(bundle).execute(logins);
                    } else {
                        // Passing true asks JobScheduler to reschedule the job under its backoff
                        // policy.
                        jobFinished(job, true);
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // It is stored first because jobFinished, called later from the callback or the task,
        // needs these parameters.
        job = jobParameters;
        PersistableBundle bundle = jobParameters.getExtras();
        refreshGoogleCredentials(getApplicationContext(), bundle);
        // Returning true tells JobScheduler that the work goes on asynchronously, so the job stays
        // active until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the scheduler to reschedule if the system stops the job before
        // jobFinished.
        return true;
    }

    /**
     * As an inner class it reaches the service's context, job field and jobFinished directly. The
     * constructor copies the extras once on the calling thread, and the worker thread only reads
     * them.
     */
    public class ShareReminderTask extends AsyncTask<Map<String,String>, Void, String> {

        ProgressDialog dialog;
        String reminder;
        String alarmScrValue;
        String emailids[];
        ArrayList<String> emailList;
        String reminderFormat;
        String reminderTime;
        String category;
        String shareReminderId;
        boolean sessionExpired;
        Bundle bundle;
        String owner;
        String reminderEndDate;
        String reminderEndMonth;
        String reminderEndYear;
        String userStatus;

        public ShareReminderTask(PersistableBundle bundle) {
            // The keys must match those the scheduling code put into the extras. getString returns
            // null for an absent key, and that null goes into the request as is.
            emailids = bundle.getStringArray("emailIds");

            emailList = new ArrayList<>();
            for(int i=0;i<emailids.length;i++) {
                emailList.add(emailids[i]);
            }
            reminder = bundle.getString("ReminderTxt");

            alarmScrValue = bundle.getString("Alarmscrval");

            reminderFormat = bundle.getString("ReminderFormat");

            reminderTime  = bundle.getString("ReminderTime");

            // getBoolean defaults to false, so extras without this key skip the credential
            // refresh.
            sessionExpired = bundle.getBoolean("sessionexpired");

            reminderEndDate = bundle.getString("ReminderEndDate");

            reminderEndMonth = bundle.getString("ReminderEndMonth");

            reminderEndYear = bundle.getString("ReminderEndYear");

            shareReminderId = bundle.getString("ReminderShareId");

            owner = bundle.getString("Task Owner");

            category = bundle.getString("Category");

            userStatus = bundle.getString("userstatus");
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Map<String,String>... params) {
            // This passes the Google login map to Util.refreshCredentials before the provider is
            // fetched below. The order lets the refreshed credentials be the ones the client uses.
            if(sessionExpired) {
                Map<String,String> logins = params[0];
                // Context of the app
                Context context = getApplicationContext();
                Util.refreshCredentials(logins, context);
            }
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(getApplicationContext());

            // ApiClientFactory builds an IPromptUClient whose calls are signed with credentials
            // from this provider.
            IPromptUClient client = new ApiClientFactory().credentialsProvider(
                    credentialsProvider).build(IPromptUClient.class);
            ShareReminderRequest request = new ShareReminderRequest();
            request.setReminder(reminder);
            request.setAlarmscrvalue(alarmScrValue);
            request.setReminderformat(reminderFormat);
            request.setRemindertime(reminderTime);
            request.setSharereminderid(shareReminderId);
            request.setReminderenddate(reminderEndDate);
            request.setReminderendmonth(reminderEndMonth);
            request.setReminderendyear(reminderEndYear);
            request.setCategory(category);
            request.setEmailids(emailList);
            request.setSharedby(owner);
            request.setUserstatus(userStatus);
            try {
                // Any exception is logged and becomes null, and onPostExecute treats null as a
                // failure.
                String response = client.sharereminderPost(request).getResult();
                return response;
            } catch (Exception e) {
                Log.e("ShareReminderJobService", "API call failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed post (no result) asks for the job to run again.
            jobFinished(job, result == null);
        }
    }
}
