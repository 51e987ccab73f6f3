// Stand-in for Play services' Auth.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class Auth {
    public static final com.google.android.gms.common.api.a_2<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new com.google.android.gms.common.api.a_2<>("auth.GOOGLE_SIGN_IN_API");
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
