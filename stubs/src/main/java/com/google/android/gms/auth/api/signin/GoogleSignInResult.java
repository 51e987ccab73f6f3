// Stand-in for Play services' GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.m;

public class GoogleSignInResult implements m {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) { this.account = account; }

    /**
     * Here a non-null account means success; Play services asks the Status.
     */
    public boolean isSuccess() { return account != null; }
    public GoogleSignInAccount getSignInAccount() { return account; }
    /** 12501: the user did not sign in. */
    @Override public Status b() { return new Status(account != null ? 0 : 12501); }
}
