// Stand-in for Firebase's FirebaseInstanceId: this install's push token, made at random once and
// kept in SharedPreferences.
package com.google.firebase.iid;

import android.app.Application;
import android.content.SharedPreferences;
import java.util.UUID;

public class FirebaseInstanceId {
    private final SharedPreferences store;

    private FirebaseInstanceId(Application application) {
        store = application.getSharedPreferences("firebase.iid", Application.MODE_PRIVATE);
    }

    /** getInstance */
    public static FirebaseInstanceId a() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return new FirebaseInstanceId(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** getToken */
    public String d() {
        String token = store.getString("token", null);
        if (token == null) {
            // Made locally at random in this stub; Firebase's getToken gets a server-issued token
            // and may return null.
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
