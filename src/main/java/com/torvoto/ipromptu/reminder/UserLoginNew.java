/*
 * Runs the login screen: it styles the title texts with fonts loaded from assets, builds the
 * sign-in client once in onCreate, and on each start tries a cached or asynchronous silent sign-in
 * before the user acts. A tap on the sign-in button launches the interactive flow, whose returned
 * Intent comes back through onActivityResult. All three paths meet in handleSignInResult. On
 * success it keeps the token in the static idToken and the "user-log" preferences, then opens
 * MainActivity and finishes. On failure it shows the signed-out status and the button, plus a
 * toast when offline.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.n;

import java.util.HashMap;

public class UserLoginNew extends e implements
        View.OnClickListener, f.c {

    private static final String TAG = "SignInActivity";
    private static boolean SIGNED_IN = false;
    /**
     * Request code for the interactive sign-in; onActivityResult reacts only to results carrying
     * this value, and the MainActivity launch uses 1 so the two never collide.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Static so other classes can read the token without an instance; it is set only on a
     * successful result and is also saved to preferences.
     */
    public static String idToken;
    private f mGoogleApiClient;
    private TextView mStatusTextView;
    /**
     * Created lazily by showProgressDialog and reused afterwards, so it stays null until the first
     * asynchronous sign-in wait.
     */
    private ProgressDialog mProgressDialog;
    public static String INSTANCE_ID = "";
    public static String userId = "";

    public static boolean APP_SYNCED =false;

    @Override
    protected void onCreate(Bundle MSavedInstanceState) {
        super.onCreate(MSavedInstanceState);
        setContentView(R.layout.userlogin);
        Typeface type = Typeface.createFromAsset(getAssets(), "Roboto-Black.ttf");
        Typeface type2 = Typeface.createFromAsset(getAssets(), "RobotoCondensed-Light.ttf");
        Typeface type3 = Typeface.createFromAsset(getAssets(), "SairaSemiCondensed-Light.ttf");
        Typeface type4 = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        Typeface type5 = Typeface.createFromAsset(getAssets(), "PoiretOne-Regular.ttf");

        Typeface dbRegular=Typeface.createFromAsset(getAssets(), "robotoregular.ttf");
        Typeface dbBold=Typeface.createFromAsset(getAssets(), "NotoSansUI-Bold.ttf");

        TextView titleTxt1 = (TextView) findViewById(R.id.title_text1);
        TextView titleTxt2 = (TextView) findViewById(R.id.title_text2);
        TextView titleTxt3 = (TextView) findViewById(R.id.title_text3);
        TextView titleTxt4 = (TextView) findViewById(R.id.title_text4);
        TextView titleTxt5 = (TextView) findViewById(R.id.title_text5);
        TextView titleTxt6 = (TextView) findViewById(R.id.title_text6);
        TextView titleTxt7 = (TextView) findViewById(R.id.title_text7);
        TextView titleTxt8 = (TextView) findViewById(R.id.title_text8);
        AppCompatTextView pText1 =(AppCompatTextView) findViewById(R.id.policy);
        // Without LinkMovementMethod, links inside the policy text would render but not respond to
        // taps.
        pText1.setMovementMethod(LinkMovementMethod.getInstance());

       titleTxt1.setTypeface(dbBold);
      titleTxt2.setTypeface(dbRegular);
       titleTxt3.setTypeface(dbRegular);
       titleTxt4.setTypeface(dbRegular);
       titleTxt5.setTypeface(dbRegular);
        titleTxt6.setTypeface(dbRegular);
       titleTxt7.setTypeface(dbRegular);
       titleTxt8.setTypeface(dbBold);

        SharedPreferences user = getSharedPreferences("user-log", 0);

        // Views
        mStatusTextView = (TextView) findViewById(R.id.status);

        // Button listeners
        findViewById(R.id.sign_in_button).setOnClickListener(this);

        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .b()
                .d();

        mGoogleApiClient = new f.a_2(this)
                .a(this, this)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .a(this)
                .b();

        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Dismisses any dialog still showing when the activity comes back to the foreground, for
        // example after returning from the interactive sign-in screen.
        hideProgressDialog();
    }


    @Override
    public void onStart() {
        super.onStart();

        g<com.google.android.gms.auth.api.signin.b> opr = com.google.android.gms.auth.api.a_2.h.b(mGoogleApiClient);
        if (opr.a()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d(TAG, "Got cached sign-in");
            com.google.android.gms.auth.api.signin.b result = opr.b();


            handleSignInResult(result);

            Log.d("SIGN IN *****", "SIGN IN cached ***************************************************");

        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.  Cross-device
            // single sign-on will occur in this branch.
            showProgressDialog();
            // The callback hides the dialog before handling the result, so a failed silent sign-in
            // leaves the screen usable with the button visible.
            opr.a(new n<com.google.android.gms.auth.api.signin.b>() {
                @Override
                public void onResult(com.google.android.gms.auth.api.signin.b googleSignInResult) {
                    hideProgressDialog();
                    handleSignInResult(googleSignInResult);

                    Log.d("SIGN IN *****", "NOT SIGN IN cached *************************************************** 111");
                }
            });
        }
    }

    private void signIn() {
        Intent signInIntent = com.google.android.gms.auth.api.a_2.h.a(mGoogleApiClient);
        // The outcome is not returned here; it arrives later in onActivityResult tagged with
        // RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    // [START onActivityResult]
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The result is rebuilt from the returned Intent and fed to the same handler used by
            // the cached and silent paths, so all sign-in routes behave identically.
            com.google.android.gms.auth.api.signin.b result = com.google.android.gms.auth.api.a_2.h.a(data);
            handleSignInResult(result);
        }
    }
    // [END onActivityResult]

    // [START handleSignInResult]
    private void handleSignInResult(com.google.android.gms.auth.api.signin.b result) {
        Log.d(TAG, "handleSignInResult:" + result.c());

        if (result.c()) {
            // Signed in successfully, show authenticated UI.
            Log.d("handleSignInResult ", "1111111");
            GoogleSignInAccount acct = result.a();

            // The token is taken from the account before anything else, so both the static field
            // and the preferences hold the same value.
            idToken = acct.b();

            SharedPreferences user = getSharedPreferences("user-log", 0);
            SharedPreferences.Editor editor = user.edit();

            editor.putString("idToken", idToken);
            // commit writes synchronously, so the token is on disk before updateUI starts
            // MainActivity and finishes this screen.
            editor.commit();



             HashMap signinInfo= new HashMap<String,String>();
            signinInfo.put("accounts.google.com",acct.b());
            // updateUI(true) calls finish(), but the activity is not torn down until this method
            // returns, so the status text below can still be set.
            updateUI(true);

            boolean GoogleRegID = user.getBoolean("loggedin", false);

            mStatusTextView.setText(getString(R.string.signed_in_fmt, acct.e()));
        } else {
            // Signed out, show unauthenticated UI.
            Log.d("SIGN IN *****","SIGN IN  // Signed out, show unauthenticated UI. ***************************************************");

            // Every unsuccessful result, whether from the cached check, the silent attempt or the
            // interactive flow, ends here.
            updateUI(false);
        }
    }
    // [END handleSignInResult]

    private void showProgressDialog() {
        // Only the first call builds the dialog; later calls just show the same instance again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // The null check is needed because onResume can call this before any dialog has been
        // created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void updateUI(boolean signedIn) {
        if (signedIn) {
            Log.d("Signed  in ","Signed In " );
            // finish() removes the login screen, so pressing back from MainActivity does not
            // return here.
            startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 1);
            finish();
        } else {
            mStatusTextView.setText(R.string.signed_out);

            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            // The offline toast is only an extra hint; the signed-out text and button are shown
            // whether or not a network is available.
            if (!Util.isConnectedToNetwork(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button is routed; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.sign_in_button:
                signIn();
                break;
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {
        // When a network is present, a connection failure is only logged and the user sees
        // nothing.
        if (!Util.isConnectedToNetwork(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity",Toast.LENGTH_SHORT).show();
        }
        Log.d(TAG, "onConnectionFailed:" + connectionResult);

    }

    private void signOut() {

        // Offline, the client is never called and the UI is left as it is; online, the UI switches
        // to signed-out only once the callback fires.
        if (!Util.isConnectedToNetwork(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Error connecting. Sign In requires network connectivity",Toast.LENGTH_SHORT).show();
        } else {

            com.google.android.gms.auth.api.a_2.h.c(mGoogleApiClient).a(new n<Status>() {
                @Override
                public void onResult(Status status) {
                    updateUI(false);
                }
            });
        }

    }

    private void revokeAccess() {
        // Unlike signOut there is no network check here, and the callback resets the UI to
        // signed-out whatever status it receives.
        com.google.android.gms.auth.api.a_2.h.d(mGoogleApiClient).a(new n<Status>() {
            @Override
            public void onResult(Status status) {
                updateUI(false);
            }
        });
    }
}
