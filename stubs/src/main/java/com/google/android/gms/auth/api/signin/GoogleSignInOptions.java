// Stand-in for Play services' GoogleSignInOptions; every account of this stand-in gives its e-mail
// and an id token, so the options only need to exist.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions f = DEFAULT_SIGN_IN;

    public static class Builder {
        public Builder(GoogleSignInOptions options) { }
        public Builder requestIdToken(String serverClientId) { return this; }
        public Builder requestEmail() { return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
    }

    /** Builder under its minified name */
    public static class a_2 extends Builder {
        public a_2(GoogleSignInOptions options) { super(options); }
        /** requestIdToken */
        public a_2 a(String serverClientId) { requestIdToken(serverClientId); return this; }
        /** requestEmail */
        public a_2 b() { requestEmail(); return this; }
        /** build */
        public GoogleSignInOptions d() { return build(); }
    }

    /** Builder under its other minified name */
    public static class a extends a_2 {
        public a(GoogleSignInOptions options) { super(options); }
    }
}
