// Stand-in for Play services' minified GcmTaskService (com.google.android.gms.gcm.b): a Service that
// runs onRunTask with the extras of each task started for it.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class b extends Service {
    public void onInitializeTasks() { }

    public abstract int onRunTask(d params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onRunTask(new d(intent.getExtras()));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
