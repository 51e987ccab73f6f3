/*
 * Drives a Google sign-in screen that, on a user's first successful sign-in, registers them with a
 * backend before opening MainActivity. A sign-in result arrives either from the silent attempt in
 * onStart or from the sign-in intent through onActivityResult, and both paths feed
 * handleSignInResult. While the stored loggedin flag is not yet true, that method starts
 * CreateIdentityTask, whose success starts UserInsertTask, which posts the tokens and instance id
 * and only then sets loggedin and moves on. The "user-log" preferences file is the state shared
 * across these steps and across launches: it holds tokens, the generated instance id, profile
 * fields and the loggedin flag. Failures along the chain end in signOut.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.model.InsertUserInfoResponse;
import com.torvoto.ipromptu.model.InsertUserRequestModel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in activity that handles taps on the sign-in button. It sets the signed-in user's token,
 * name, email, user id and instance id into public static fields during sign-in, and its
 * onConnectionFailed only shows a toast when the device is offline.
 */
public class UserLogin extends e implements View.OnClickListener, f.c {

    /**
     * Request code passed to startActivityForResult in signIn. onActivityResult handles only
     * results that carry this code, so the MainActivity launch with code 1 is not handled there.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final String TAG = "SignInActivity";
    /**
     * Passed to the sign-in options builder and, in UserInsertTask, sent as the serverid field of
     * the registration request.
     */
    private static final String serverId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    private static boolean SIGNED_IN = false;
    /**
     * Per-install id. On a connected first sign-in it is read from "user-log", or generated as a
     * random UUID and saved there, and UserInsertTask then sends it.
     */
    public static String INSTANCE_ID  = "";
    /**
     * Set from the backend response in UserInsertTask. If it is null or empty there, registration
     * is treated as failed and the loggedin flag is reset.
     */
    public static String userId = "";
    public static boolean APP_SYNCED = false;
    public static String name;
    public static String email;
    public static String idToken;

    /**
     * Built once in onCreate and used by every silent sign-in, sign-in, sign-out and revoke call
     * below.
     */
    private f mGoogleApiClient;


    /**
     * Created lazily by showProgressDialog and reused. It is hidden rather than dismissed between
     * uses, and dismissed in onStop.
     */
    private ProgressDialog mProgressDialog;


    private TextView mStatusTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userlogin);

        Typeface.createFromAsset(getAssets(), "Roboto-Black.ttf");
        Typeface.createFromAsset(getAssets(), "RobotoCondensed-Light.ttf");
        Typeface.createFromAsset(getAssets(), "SairaSemiCondensed-Light.ttf");
        Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        Typeface.createFromAsset(getAssets(), "PoiretOne-Regular.ttf");
        Typeface myCustomFont6 = Typeface.createFromAsset(getAssets(), "robotoregular.ttf");



        Typeface yourTypeface = Typeface.createFromAsset(getAssets(), "NotoSansUI-Bold.ttf");

        TextView tv1 = (TextView)findViewById(R.id.title_text1);
        TextView tv2= (TextView)findViewById(R.id.title_text2);
        TextView tv3= (TextView)findViewById(R.id.title_text3);
        TextView tv4= (TextView)findViewById(R.id.title_text4);
        TextView tv5= (TextView)findViewById(R.id.title_text5);
        TextView tv6= (TextView)findViewById(R.id.title_text6);
        TextView tv7= (TextView)findViewById(R.id.title_text7);
        TextView tv8= (TextView)findViewById(R.id.title_text8);
        AppCompatTextView tv9= (AppCompatTextView)findViewById(R.id.policy);
        // Makes links in the policy text respond to taps.
        tv9.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setTypeface(yourTypeface);
        tv2.setTypeface(myCustomFont6);
        tv3.setTypeface(myCustomFont6);
        tv4.setTypeface(myCustomFont6);
        tv5.setTypeface(myCustomFont6);
        tv6.setTypeface(myCustomFont6);
        tv7.setTypeface(myCustomFont6);

        tv8.setTypeface(yourTypeface);
        getSharedPreferences("user-log", MODE_PRIVATE);

        mStatusTextView = (TextView) findViewById(R.id.status);


        findViewById(R.id.sign_in_button).setOnClickListener(this);

        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(serverId)
                .b()
                .d();

        mGoogleApiClient = new f.a_2(this)
                .a(this, this)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .a(this)
                .b();


        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);

        signInButton.setSize(1);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onStart, so any spinner shown there for a pending silent sign-in is
        // hidden here.
        hideProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every start attempts a silent sign-in. Both branches end in handleSignInResult, which
        // decides whether to register the user or open MainActivity.
        g<com.google.android.gms.auth.api.signin.b> opr = com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);
        if (opr.a()) {
            // If the user's cached credentials are valid, the pending result is already done
            // and the sign-in result is available instantly.
            handleSignInResult(opr.b());
        } else {
            // Otherwise try to sign the user in silently and wait for the result.
            showProgressDialog();
            opr.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                    // The spinner is hidden before the result is handled, because handling may
                    // launch MainActivity or start the registration tasks.
                    hideProgressDialog();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a start in which the dialog was never created.
        if(mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    private void showProgressDialog() {
        // Creates the dialog only on first use, so repeated calls reuse one instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // Guarded so that it does nothing before the first show or when the dialog is already
        // hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the sign-in intent
        if (requestCode == RC_SIGN_IN) {
            com.google.android.gms.auth.api.signin.b result = com.google.android.gms.auth.api.a_2.h.a(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(com.google.android.gms.auth.api.signin.b result) {
        // A failed or absent sign-in goes to updateUI(false), which shows the sign-in button
        // again.
        if (result.c()) {
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.a();
            // The account token is kept in the static field and in the preferences, and it is also
            // placed under the provider name in logins for CreateIdentityTask.
            idToken  = acct.b();

            SharedPreferences userPrefs = getSharedPreferences("user-log", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = userPrefs.edit();
            prefsEditor.putString("idToken", idToken);
            prefsEditor.commit();
            Map<String, String> logins = new HashMap<String, String>();
            // The map holds exactly one entry, so CreateIdentityTask can take its first key as the
            // provider.
            logins.put("accounts.google.com",acct.b());

            // loggedin is set true only after UserInsertTask gets back a non-empty user id. Until
            // then each sign-in repeats registration; after that, sign-in goes straight to
            // MainActivity.
            boolean result123 = userPrefs.getBoolean("loggedin",false);
            if(!result123)
            {
                ConnectivityManager connectivityManager
                        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // Name and email are set before registration so that UserInsertTask's
                // onPostExecute can insert them into the local database.
                name = acct.e();
                email = acct.c();
                if (isConnected) {
                    String instanceId123 = userPrefs.getString("INSTANCE_ID", "");
                    INSTANCE_ID = instanceId123;
                    // Example: a stored "" has length 0, so a new UUID is generated and committed.
                    // A later sign-in reads that saved value back and reuses it.
                    if (instanceId123 == null || (instanceId123 != null && instanceId123.length() == 0)) {
                        INSTANCE_ID = UUID.randomUUID().toString();
                        SharedPreferences.Editor prefsEditor123 = userPrefs.edit();
                        prefsEditor123.putString("INSTANCE_ID", INSTANCE_ID);
                        prefsEditor123.commit();
                    }

                    // Starts the registration chain. UserInsertTask runs only if this task
                    // succeeds and the device is still online when it finishes.
                    new CreateIdentityTask(idToken,INSTANCE_ID).execute(logins);
                } else {
                    // Offline with no prior login. Because signOut also finds no network, it only
                    // shows the button again and a toast, without calling sign-out.
                    signOut();
                }
            }

            else
            {
                updateUI(true);
            }
            // Profile fields are saved on every successful sign-in, whichever branch ran. finish()
            // inside updateUI(true) does not stop this method, so these writes still happen.
            SharedPreferences prefs = getSharedPreferences("user-log", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor1 = prefs.edit();
            prefsEditor1.putString("UserName",acct.e());
            prefsEditor1.putString("email",acct.c());
            prefsEditor1.commit();
            mStatusTextView.setText(getString(R.string.signed_in_fmt, acct.e()));
        } else {
            // Signed out, show unauthenticated UI.
            updateUI(false);
        }
    }


    /**
     * First step of registration. It resolves an identity id for the logins map and saves the
     * provider and token when one comes back.
     */
    private class CreateIdentityTask extends AsyncTask<Map<String, String>, Integer, Boolean> {
        String idToken;
        String INSTANCE_ID;

        public CreateIdentityTask(String idToken, String INSTANCE_ID) {
            this.idToken = idToken;
            this.INSTANCE_ID = INSTANCE_ID;
        }

        @Override
        protected Boolean doInBackground(Map<String, String>... params) {
            boolean success;
            try {
                // Obtain an identity id for the given logins.
                final String customIdentityId = Util.getIdentityId(
                        params[0], getApplicationContext());
                // A null or empty identity id counts as failure, as does any exception thrown
                // below.
                if (customIdentityId != null && !customIdentityId.isEmpty()) {
                    // Example: with logins {"accounts.google.com" -> token}, provider becomes
                    // "accounts.google.com" and providerToken becomes that token.
                    String provider = (String) params[0].keySet().toArray()[0];
                    String providerToken = params[0].get(provider);
                    SharedPreferences prefs = getSharedPreferences("user-log", MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("provider", provider);
                    prefsEditor.putString("providertoken", providerToken);
                    // apply writes to disk asynchronously, but the values are readable from these
                    // preferences at once.
                    prefsEditor.apply();
                    success = true;
                } else {



                    //error logging in.
                    success = false;
                }
            } catch (Exception ex) {
                Log.d("exception", "exception " + ex.toString());
                success = false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
           // If the identity step succeeded but the network has since dropped, only a toast is
           // shown. The sign-in button stays hidden from handleSignInResult.
           if (result) {
               if(!Util.isConnectedToNetwork(getApplicationContext())) {
                   Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity", Toast.LENGTH_SHORT).show();
               }
               else {
                   // Passes the task's own token and instance id along. UserInsertTask reads
                   // params[0] as the Google token.
                   new UserInsertTask().execute(idToken, INSTANCE_ID);
               }
            } else {
               signOut();
            }
        }
    }


    private void signIn() {
        Intent signInIntent = com.google.android.gms.auth.api.a_2.h.a(mGoogleApiClient);
        // The outcome comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        // When offline, the sign-out call is skipped entirely and only the button and a toast are
        // shown.
        if(!Util.isConnectedToNetwork(getApplicationContext())) {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity",Toast.LENGTH_SHORT).show();
        }
        else {
            // When online, the screen switches to signed-out only once the sign-out callback
            // arrives.
            com.google.android.gms.auth.api.a_2.h.c(mGoogleApiClient).a(
                new n<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status) {
                        updateUI(false);
                    }
                });
        }
    }

    private void revokeAccess() {
        com.google.android.gms.auth.api.a_2.h.d(mGoogleApiClient).a(
                new n<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status) {
                        updateUI(false);
                    }
                });
    }

    private void updateUI(boolean signedIn) {
        if (signedIn) {

            Intent intent = new Intent(UserLogin.this, MainActivity.class);
            // The screen finishes right after launching MainActivity, so Back does not return to
            // sign-in.
            startActivityForResult(intent, 1);
            finish();

        } else {

            mStatusTextView.setText(R.string.signed_out);

            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            // The button is shown in either case, and the offline toast explains why signing in
            // may fail.
            if(!Util.isConnectedToNetwork(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity",Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                signIn();
                break;

        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {
        // When online, a connection failure is ignored silently.
        if(!Util.isConnectedToNetwork(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Async task that registers the signed-in user with the backend.
     *
     */
    public class UserInsertTask extends AsyncTask<String, Void, UserInsertTaskResult> {
        /**
         * Created in onPreExecute and dismissed on every onPostExecute path.
         */
        ProgressDialog dialog;
        String path = "";
        @Override
        protected UserInsertTaskResult doInBackground(final String... params) {
            final String COGNITO_POOL_ID = "us-east-1:YOUR_IDENTITY_POOL_ID";

            // Initialize the Amazon Cognito credentials provider
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(),
                    COGNITO_POOL_ID, // Identity Pool ID
                    Regions.US_EAST_1 // Region
            );

            UserInsertTaskResult result = new UserInsertTaskResult();
            try {
                Map<String, String> logins = new HashMap<String, String>();
                // The token in params[0] becomes the Google login for the Cognito provider, so
                // calls through the client built below use credentials tied to that login.
                logins.put("accounts.google.com",params[0]);

                credentialsProvider.setLogins(logins);

                ApiClientFactory factory = new ApiClientFactory()
                        .credentialsProvider(credentialsProvider);
                SharedPreferences prefs = getSharedPreferences("user-log", 0);
                SharedPreferences.Editor prefsEditor = prefs.edit();
                // This value is saved as regToken and sent with the registration request.
                String regToken = FirebaseInstanceId.a().d();
                prefsEditor.putString("regToken", regToken);
                prefsEditor.commit();
                final IPromptUClient client = factory.build(IPromptUClient.class);
                InsertUserRequestModel request = new InsertUserRequestModel();
                InsertUserInfoResponse response = null;
                // Both the inner and outer catches record the exception text. A non-empty
                // errorMessage is how onPostExecute detects failure.
                try {
                    request.setIdtoken(params[0]);
                    request.setRegtoken(regToken);
                    request.setServerid(serverId);
                    // Sends the static INSTANCE_ID set in handleSignInResult.
                    request.setInstanceid(INSTANCE_ID);
                    response = client.insertuserinfoPost(request);
                    // userId is stored both in the static field and in the preferences.
                    // onPostExecute checks the static field.
                    userId = response.getUserid();
                    SharedPreferences userPrefs = getSharedPreferences("user-log", MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor123 = userPrefs.edit();
                    prefsEditor123.putString("UserId", userId);
                    prefsEditor123.commit();
                    result.setReminderSyncFile(response.getSyncremindersfile());
                } catch (Exception e) {
                    result.setErrorMessage(e.toString());
                    e.printStackTrace();
                }
            } catch (Exception e) {
                result.setErrorMessage(e.toString());
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(final UserInsertTaskResult result) {
            // On failure the user is signed out. Because loggedin was never set, the next sign-in
            // retries registration.
            if(result.getErrorMessage() != null && result.getErrorMessage().length() > 0) {
                signOut();
                dialog.dismiss();
            }
            else {
                SharedPreferences userPrefs = getSharedPreferences("user-log", MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = userPrefs.edit();
                // loggedin is written true before userId is checked. The same editor then resets
                // it to false below if no id came back.
                prefsEditor.putBoolean("loggedin", true);
                prefsEditor.commit();
                SharedPreferences storagePrefs = getSharedPreferences("storagetype", MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor123 = storagePrefs.edit();
                // Marks cloud storage in a separate "storagetype" preferences file. This write is
                // not undone on the no-user-id path.
                prefsEditor123.putString("type", "cloud");
                prefsEditor123.commit();
                if (userId != null && userId.length() > 0) {
                    // The user is recorded locally before switching to MainActivity.
                    MyClassDBHelper.insertUser(name, email, getApplicationContext());
                    dialog.dismiss();
                    updateUI(true);
                } else {
                    prefsEditor.putBoolean("loggedin", false);
                    prefsEditor.commit();
                    signOut();
                    dialog.dismiss();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(UserLogin.this);
            dialog.setMessage("Signing In");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be cancelled, so the screen is blocked until onPostExecute
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    /**
     * Carries either an error message or the syncremindersfile value back to onPostExecute.
     * errorMessage stays null when no exception occurs.
     */
    private class UserInsertTaskResult {

        private String errorMessage;
        private String reminderSyncFile;

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getReminderSyncFile() {
            return reminderSyncFile;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setReminderSyncFile(String reminderSyncFile) {
            this.reminderSyncFile = reminderSyncFile;
        }
    }

}
