// Stand-in for Play services' minified Auth (com.google.android.gms.auth.api.a_2).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    /** GOOGLE_SIGN_IN_API */
    public static final com.google.android.gms.common.api.a_2<GoogleSignInOptions> e_3 = Auth.GOOGLE_SIGN_IN_API;
    /** GoogleSignInApi */
    public static final GoogleSignInApi h = Auth.GoogleSignInApi;
}
