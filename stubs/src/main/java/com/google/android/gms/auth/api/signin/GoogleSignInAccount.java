// Stand-in for Play services' GoogleSignInAccount: the device's account, with an id token shaped
// like a JWT (base64url(header).base64url(payload).) whose payload carries the e-mail and name.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String email;
    private final String name;

    GoogleSignInAccount(String email, String name) {
        this.email = email;
        this.name = name;
    }

    /** The account this device signs in with: the system properties signin.email and signin.name. */
    static GoogleSignInAccount ofDevice() {
        return new GoogleSignInAccount(System.getProperty("signin.email", "user@example.com"), System.getProperty("signin.name", "Device User"));
    }

    public String getIdToken() {
        try {
            String payload = new JSONObject().put("email", email).put("name", name).toString();
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public String getEmail() { return email; }
    public String getDisplayName() { return name; }
    /** getIdToken */
    public String b() { return getIdToken(); }
    /** getEmail */
    public String c() { return email; }
    /** getDisplayName */
    public String e() { return name; }
}
