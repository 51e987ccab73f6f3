/*
 * Runs a background task that sends a shared reminder to the server. onRunTask takes the task's
 * Bundle and passes it to refreshGoogleCredentials. That method gets a Google ID token, either at
 * once from a finished result or after a silent sign-in callback, stores it in the "user-log"
 * preferences, and starts ShareReminderTask with a login map keyed by "accounts.google.com". The
 * task copies the reminder fields from the Bundle, refreshes credentials if asked to, and posts a
 * ShareReminderRequest through an API Gateway client.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;
import com.google.android.gms.gcm.b;
import com.google.android.gms.gcm.d;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.ShareReminderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GCMShareReminderService extends b implements f.c{

    /**
     * The Bundle is only carried through here to ShareReminderTask. The request is started on one
     * of two paths, depending on whether the sign-in result is already available.
     */
    private void refreshGoogleCredentials(Context context, Bundle bundle) {

        /**
         * Get the google credentials and then run the share reminder request
         *
         * */

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(context.getString(R.string.server_client_id))
                .b()
                .d();

        // This service is registered with the client builder, so its onConnectionFailed logs any
        // connection failure.
        f mGoogleApiClient = new
                f.a_2(context)
                .a(com.google.android.gms.auth.api.a_2.e_3, googleSignInOptions)
                .a(this)
                .b();

        g<com.google.android.gms.auth.api.signin.b> opr =
                com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);

        // When opr.a() is true the result is read at once. Otherwise the code waits for the
        // callback below.
        if (opr.a()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d("Share reminder JOb Service", "Share 111111");
            com.google.android.gms.auth.api.signin.b result = opr.b();
            GoogleSignInAccount acct = result.a();
            String idToken = acct.b();
            // The immediate path stores the token, the user name and the email in "user-log".
            // Other code reads "email" from there as the sender address.
            SharedPreferences usershpref = getSharedPreferences("user-log",MODE_PRIVATE);
            SharedPreferences.Editor editor = usershpref.edit();
            editor.putString("idToken", idToken);
            editor.putString("UserName", acct.e());
            editor.putString("email", acct.c());
            editor.commit();

            // The provider-name key "accounts.google.com" maps the Google token to the login that
            // Util.refreshCredentials uses.
            Map<String, String> logins = new HashMap<>();
            logins.put("accounts.google.com", idToken);

            ShareReminderTask sceTask = new ShareReminderTask(bundle);
            sceTask.execute(logins);

        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently and get the credentials.
            // The silent sign-in waits until the client connects. The callback releases it.
            mGoogleApiClient.e();
            opr.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                    // The client is disconnected before the result is checked, so it is released
                    // on both success and failure.
                    mGoogleApiClient.disconnect();
                    // When the silent sign-in does not succeed, nothing is sent and the share
                    // request is dropped without a retry.
                    if (googleSignInResult.c()) {

                        Log.d("Share reminder JOb Service", "Share 222222");
                        GoogleSignInAccount acct = googleSignInResult.a();
                        String idToken = acct.b();

                        // This path writes only idToken and leaves any stored UserName and email
                        // unchanged.
                        SharedPreferences usershpref = getSharedPreferences("user-log",MODE_PRIVATE);
                        SharedPreferences.Editor editor = usershpref.edit();
                        editor.putString("idToken", idToken);
                        editor.commit();

                        Map<String, String> logins = new HashMap<>();
                        logins.put("accounts.google.com", idToken);

                        ShareReminderTask sceTask = new ShareReminderTask(bundle);
                        sceTask.execute(logins);

                    }
                }
            });
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {
        Log.d("onConnectionFailed ", "onConnectionFailed "+connectionResult.e());
    }

    @Override
    public void onInitializeTasks() {

    }

    /**
     * Returns 0 as soon as the sign-in has been started. The sign-in and the network request
     * finish later on other threads.
     */
    @Override
    public int onRunTask(d taskParams) {
        Bundle bundle = taskParams.a();
        refreshGoogleCredentials(getApplicationContext(),bundle);
        return 0;
    }

    /**
     * Carries the shared reminder from the task Bundle to the server once a Google token is
     * available.
     */
    public class ShareReminderTask extends AsyncTask<Map<String, String>, Void, String> {

        ProgressDialog dialog;
        String reminder;
        String alarmScrValue;
        String reminderFormat;
        String reminderTime;
        boolean sessionExpired;
        String reminderEndDate;
        String reminderEndMonth;
        String reminderEndYear;
        Bundle bundle;
        String owner;
        String shareReminderId;
        ArrayList<String> emailList;
        String userStatus;
        String category;



        public ShareReminderTask(Bundle bundle){
            Log.d("Share JOb Service", "Share 33333");
            reminder = bundle.getString("ReminderTxt");
            alarmScrValue = bundle.getString("Alarmscrval");
            reminderFormat = bundle.getString("ReminderFormat");
            reminderTime = bundle.getString("ReminderTime");
            sessionExpired = bundle.getBoolean("sessionexpired");
            reminderEndDate = bundle.getString("ReminderEndDate");
            reminderEndMonth = bundle.getString("ReminderEndMonth");
            reminderEndYear = bundle.getString("ReminderEndYear");
            shareReminderId = bundle.getString("ReminderShareId");
            // The owner is read under the key "Task Owner", which contains a space, so the code
            // that builds the Bundle must use exactly that key.
            owner = bundle.getString("Task Owner");
            category = bundle.getString("Category");
            userStatus = bundle.getString("userstatus");
            // The recipients come from the "emailIds" string list and are sent unchanged as the
            // request's email ids.
            emailList = bundle.getStringArrayList("emailIds");

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Map<String, String>... params) {



            // The credentials are refreshed, when the Bundle's sessionexpired flag asks for it,
            // before the credentials provider is fetched, so the API client is built after any
            // refresh.
            if(sessionExpired)
            {
                //refresh tokens
                Util.refreshCredentials(params[0], getApplicationContext());
            }


            CognitoCachingCredentialsProvider credentialsProvider=Util.getCredProvider(getApplicationContext());

            // Create a client that interacts with
            // the API and send the request.

            IPromptUClient apiClient = new ApiClientFactory().credentialsProvider(credentialsProvider)
                    .build(IPromptUClient.class);


            // Create a ShareReminderRequest object and send it to the API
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
            shareReminderRequest.setEmailids(emailList);
            shareReminderRequest.setSharedby(owner);
            shareReminderRequest.setUserstatus(userStatus);

            try {
                // Any failure in the API call is logged and turns into a null result.
                // onPostExecute ignores the result either way, so failures are not retried or
                // shown to the user.
                return apiClient.sharereminderPost(shareReminderRequest).getResult();
            } catch (Exception e) {
                Log.e("Share JOb Service", "Share reminder request failed", e);
                return null;
            }


        }

        @Override
        protected void onPostExecute(String result) {

        }

    }
}
