// Stand-in for Play services' Auth under its other minified name.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a {
    /** GOOGLE_SIGN_IN_API */
    public static final com.google.android.gms.common.api.a_2<GoogleSignInOptions> e = Auth.GOOGLE_SIGN_IN_API;
    /** GoogleSignInApi */
    public static final GoogleSignInApi h = Auth.GoogleSignInApi;
}
