// Stand-in for the device's account chooser that a sign-in intent opens: it signs in this device's
// account (see GoogleSignInAccount.ofDevice), remembers it for later silent sign-ins and returns it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AccountChooserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignInAccount.ofDevice();
        GoogleSignInApi.remember(this, account);
        setResult(RESULT_OK, new Intent().putExtra("email", account.getEmail()).putExtra("name", account.getDisplayName()));
        finish();
    }
}
