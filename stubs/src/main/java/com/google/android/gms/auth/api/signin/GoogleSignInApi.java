// Stand-in for Play services' GoogleSignInApi, under its real and minified member names. Silent
// sign-in succeeds once this install has signed in through AccountChooserActivity; signing out or
// revoking access forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;

public class GoogleSignInApi {
    private static SharedPreferences accounts(Context context) {
        return context.getSharedPreferences("gms.signin", Context.MODE_PRIVATE);
    }

    static void remember(Context context, GoogleSignInAccount account) {
        accounts(context).edit().putString("email", account.getEmail()).putString("name", account.getDisplayName()).commit();
    }

    private static b signedIn(Context context) {
        SharedPreferences prefs = accounts(context);
        String email = prefs.getString("email", null);
        return new b(email == null ? null : new GoogleSignInAccount(email, prefs.getString("name", "")));
    }

    /**
     * The real call may stay pending; this one is known at once and succeeds only with a stored
     * account.
     */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(signedIn(client.getContext()));
    }

    /** getSignInIntent */
    public Intent a(f client) { return new Intent(client.getContext(), AccountChooserActivity.class); }

    /** getSignInResultFromIntent */
    public b a(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        return new b(email == null ? null : new GoogleSignInAccount(email, data.getStringExtra("name")));
    }

    /** silentSignIn */
    public g<b> b(f client) { return new g<>(signedIn(client.getContext())); }

    /** signOut */
    public PendingResult<Status> c(f client) {
        // Both sign-out and revoke only clear this store; the real revokeAccess also revokes
        // granted access.
        accounts(client.getContext()).edit().clear().commit();
        return new PendingResult<>(new Status(0));
    }

    /** revokeAccess */
    public PendingResult<Status> d(f client) { return c(client); }
}
