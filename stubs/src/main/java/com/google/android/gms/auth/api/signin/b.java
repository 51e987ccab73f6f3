// Stand-in for Play services' minified GoogleSignInResult (com.google.android.gms.auth.api.signin.b).
package com.google.android.gms.auth.api.signin;

public class b extends GoogleSignInResult {
    b(GoogleSignInAccount account) { super(account); }

    /** isSuccess */
    public boolean c() { return isSuccess(); }
    /** getSignInAccount */
    public GoogleSignInAccount a() { return getSignInAccount(); }
}
