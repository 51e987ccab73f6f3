// Stand-in for Firebase's FirebaseMessagingService: a Service to which the host hands each push it
// delivers for this device, by onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(a_2 message) { }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
