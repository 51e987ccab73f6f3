/*
 * Runs a background task that sends a message about an existing shared reminder to its recipients
 * through the server. The Google sign-in flow matches GCMShareReminderService: onRunTask passes
 * the task Bundle to refreshGoogleCredentials, which stores the ID token in "user-log" and starts
 * ShareReminderUpdateTask. The task builds a ShareReminderMessage from the Bundle's recipients,
 * share id and message text. It adds the sender's email from "user-log" and posts the message to
 * the API.
 */
package com.torvoto.ipromptu.reminder;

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
import com.torvoto.ipromptu.model.ShareReminderMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GCMShareReminderUpdateService extends b implements f.c{

    /**
     * Starts ShareReminderUpdateTask either at once or from the silent sign-in callback. When that
     * sign-in fails, the message is not sent.
     */
    private void refreshGoogleCredentials(Context context, Bundle bundle) {

        /**
         * Get the google credentials and then run the share reminder message request
         *
         * */

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(context.getString(R.string.server_client_id))
                .b()
                .d();

        f mGoogleApiClient = new
                f.a_2(context)
                .a(com.google.android.gms.auth.api.a_2.e_3, googleSignInOptions)
                .a(this)
                .b();

        g<com.google.android.gms.auth.api.signin.b> opr =
                com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);

        if (opr.a()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d("Share Service", "Share 111111");
            com.google.android.gms.auth.api.signin.b result = opr.b();
            GoogleSignInAccount acct = result.a();
            String idToken = acct.b();
            // This is the only path here that writes "email". ShareReminderUpdateTask later reads
            // it as the sender address.
            SharedPreferences usershpref = getSharedPreferences("user-log",MODE_PRIVATE);
            SharedPreferences.Editor editor = usershpref.edit();
            editor.putString("idToken", idToken);
            editor.putString("UserName", acct.e());
            editor.putString("email", acct.c());
            editor.commit();

            Map<String, String> logins = new HashMap<>();
            logins.put("accounts.google.com", idToken);
            ShareReminderUpdateTask sceTask = new ShareReminderUpdateTask(bundle);
            sceTask.execute(logins);

        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently and get the credentials.
            // The silent sign-in waits until the client connects. The callback releases it.
            mGoogleApiClient.e();
            opr.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                    // The client is released before the result is checked, on success and on
                    // failure alike.
                    mGoogleApiClient.disconnect();
                    if (googleSignInResult.c()) {

                        Log.d("Share reminder", "Share 222222");
                        GoogleSignInAccount acct = googleSignInResult.a();
                        String idToken = acct.b();

                        // Only the token is updated here. The sender email stays as it was, or
                        // stays absent if it was never written.
                        SharedPreferences usershpref = getSharedPreferences("user-log",MODE_PRIVATE);
                        SharedPreferences.Editor editor = usershpref.edit();
                        editor.putString("idToken", idToken);
                        editor.commit();

                        Map<String, String> logins = new HashMap<>();
                        logins.put("accounts.google.com", idToken);

                        ShareReminderUpdateTask sceTask = new ShareReminderUpdateTask(bundle);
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
     * Returns 0 without waiting for sign-in or for the API call to finish.
     */
    @Override
    public int onRunTask(d taskParams) {
        Bundle bundle = taskParams.a();
        refreshGoogleCredentials(getApplicationContext(),bundle);
        return 0;
    }

    /**
     * Sends one message for one share id to a list of recipients.
     */
    public class ShareReminderUpdateTask extends AsyncTask<Map<String, String>, Void, String> {

        String updateMessage;
        boolean sessionExpired;
        String shareReminderId;
        ArrayList<String> emailidList;

        public ShareReminderUpdateTask(Bundle bundle){

            // The Bundle must hold a non-empty "emailIds" list, because the log on the next line
            // reads its first entry.
            emailidList = bundle.getStringArrayList("emailIds");
            Log.d("ShareRemUpdateTask ", "Emailids "+emailidList.get(0));
            updateMessage = bundle.getString("ReminderShareMessage");
            sessionExpired = bundle.getBoolean("sessionexpired");
            shareReminderId = bundle.getString("ReminderShareId");

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Map<String, String>... params) {
            // When sessionexpired was set in the task Bundle, credentials are refreshed from the
            // Google login map before the provider is fetched.
            if(sessionExpired)
            {
                //refresh tokens
                Util.refreshCredentials(params[0], getApplicationContext());
            }
            Log.d("Share reminder update", "Share 333333");

            CognitoCachingCredentialsProvider credentialsProvider= Util.getCredProvider(getApplicationContext());

            // Create a client that interacts with
            // the API and send the request.

            IPromptUClient apiClient = new ApiClientFactory().credentialsProvider(credentialsProvider)
                    .build(IPromptUClient.class);


            // Create a ShareReminderMessage object and send it to the API
            ShareReminderMessage shareReminderMessage = new ShareReminderMessage();
            shareReminderMessage.setEmailids(emailidList);
            shareReminderMessage.setSharereminderid(shareReminderId);
            shareReminderMessage.setRemindermessage(updateMessage);
            // The sender is the email stored in "user-log". It defaults to an empty string if no
            // sign-in has ever stored one.
            SharedPreferences usershpref = getApplicationContext().getSharedPreferences("user-log", MODE_PRIVATE);
            String ownerEmailId = usershpref.getString("email","");
            shareReminderMessage.setSenderemailid(ownerEmailId);

            try {
                // Any failure in the API call is logged and returns null. onPostExecute ignores
                // the result, so a failed message is not retried.
                return apiClient.shareremindermessagePost(shareReminderMessage).getResult();
            } catch (Exception e) {
                Log.e("GCMShareReminderUpdateService", "API call failed", e);
                return null;
            }


        }

        @Override
        protected void onPostExecute(String result) {

        }

    }
}
