/*
 * Sends a message about an already shared reminder to its recipients through the IPromptU API, run
 * as a scheduled job. onStartJob keeps the job parameters and passes the extras to
 * refreshGoogleCredentials. That method saves a Google sign-in token to the "user-log" preferences
 * and starts ShareReminderUpdateTask. The task builds a ShareReminderMessage from the extras,
 * takes the sender address from the same preferences, posts it off the main thread and then calls
 * jobFinished. A failed sign-in or a failed post asks for rescheduling.
 */
package com.torvoto.ipromptu.reminder;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.torvoto.ipromptu.model.ShareReminderMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareReminderUpdateJobService extends JobService implements f.c {
    /**
     * The sign-in callback and the task read this field to call jobFinished, so onStartJob sets it
     * before starting sign-in.
     */
    JobParameters job;

    /**
     * The bundle goes to the task untouched. In the else branch the task starts only after this
     * method returns, from the callback.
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
            String token = acct.b();
            SharedPreferences.Editor prefs = getSharedPreferences("user-log",
                    MODE_PRIVATE).edit();
            prefs.putString("idToken", token);
            // The "email" saved here is what the task later sends as the sender address.
            prefs.putString("UserName", acct.e());
            prefs.putString("email", acct.c());
            prefs.commit();

            //Pass idToken
            Map<String,String> logins = new HashMap<String, String>();
            // The map has a single entry keyed by the Google provider domain, and it is used only
            // when the extras flag an expired session.
            logins.put("accounts.google.com", token);

            // The job stays open until onPostExecute calls jobFinished.
            new ShareReminderUpdateTask(bundle).execute(logins);
        }
        else {
            // Otherwise this asynchronous branch attempts to sign in the user silently.
            // The silent sign-in waits until the client connects. The callback releases it.
            googleApiClient.e();
            opr.a(new n<b>() {
                @Override
                public void onResult(b googleSignInResult) {
                    googleApiClient.disconnect();
                    // The task starts only when silent sign-in succeeds. Otherwise no message is
                    // sent, and the job is run again later.
                    if (googleSignInResult.c()) {
                        String token = googleSignInResult.a().b();
                        SharedPreferences.Editor prefs = getSharedPreferences("user-log",
                                MODE_PRIVATE).edit();
                        prefs.putString("idToken", token);
                        // Only the token is stored here, so the sender email comes from an earlier
                        // run of the other branch, or is empty if none has run.
                        prefs.commit();

                        //Pass idToken
                        Map<String,String> logins = new HashMap<String, String>();
                        logins.put("accounts.google.com", token);

                        new ShareReminderUpdateTask(bundle).execute(logins);
                    } else {
                        // Passing true asks JobScheduler to retry later under its backoff policy.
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
        // Setting this first ensures that later jobFinished calls have parameters to pass.
        job = jobParameters;
        PersistableBundle bundle = jobParameters.getExtras();
        refreshGoogleCredentials(getApplicationContext(),bundle);
        // Returning true keeps the job active until jobFinished is called from the callback or the
        // task.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks for rescheduling if the system stops the job early.
        return true;
    }

    /**
     * This inner class uses the service's context, job and jobFinished. Its fields are filled once
     * from the extras and then read on the worker thread.
     */
    public class ShareReminderUpdateTask extends AsyncTask<Map<String,String>, Void, String> {

        String emailids[];
        ArrayList<String> emailidList;
        String updateMessage;
        String shareReminderId;
        boolean sessionExpired;

        public ShareReminderUpdateTask(PersistableBundle bundle) {
            // The recipients are copied into a list because the request takes a list rather than
            // an array.
            emailids = bundle.getStringArray("emailIds");

            emailidList = new ArrayList<>();
            for(int i=0;i<emailids.length;i++) {
                emailidList.add(emailids[i]);
            }
            updateMessage = bundle.getString("ReminderShareMessage");

            // If the key is missing this defaults to false, and no credential refresh is done.
            sessionExpired = bundle.getBoolean("sessionexpired");

            shareReminderId = bundle.getString("ReminderShareId");
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Map<String,String>... params) {
            // Only a flagged expired session passes the login map to Util.refreshCredentials, and
            // this happens before the provider is read.
            if(sessionExpired) {
                Map<String,String> logins = params[0];
                // Context of the app
                Context context = getApplicationContext();
                Util.refreshCredentials(logins, context);
            }
            CognitoCachingCredentialsProvider credentialsProvider = Util.getCredProvider(getApplicationContext());

            // ApiClientFactory generates a client whose calls are signed with this provider's
            // credentials.
            IPromptUClient client = new ApiClientFactory().credentialsProvider(
                    credentialsProvider).build(IPromptUClient.class);
            ShareReminderMessage request = new ShareReminderMessage();
            request.setEmailids(emailidList);
            request.setSharereminderid(shareReminderId);
            request.setRemindermessage(updateMessage);
            // The sender is read at run time rather than from the extras, so it reflects the last
            // "email" stored. If none is stored, the request carries an empty string.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("user-log",
                    MODE_PRIVATE);
            String emailid = prefs.getString("email", "");
            request.setSenderemailid(emailid);
            try {
                // Any exception is logged and becomes null, which reschedules the job.
                String response = client.shareremindermessagePost(request).getResult();
                return(response);
            } catch (Exception e) {
                Log.e("ShareReminderUpdateJobService", "API call failed", e);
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
