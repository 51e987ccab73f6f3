/*
 * Handles the intents sent by the geofences that LocationReminderService registers, each
 * geofence's request id being a reminder id. For an event with one of the two transitions, it
 * empties the alarm ids stored for every triggering reminder in Util's location map. It then posts
 * one notification built from the first triggering reminder's bundle; tapping it opens
 * ReminderView with that bundle as extras. Last, a list holding only that first id goes to
 * mGeofencingClient's a. Other events are only logged.
 */
package com.torvoto.ipromptu.reminder;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.a.ad;
import android.support.v4.a.am;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.f;
import com.google.android.gms.location.b;
import com.google.android.gms.location.c;
import com.google.android.gms.location.e;
import com.google.android.gms.location.h;
import com.google.android.gms.location.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = "GeofenceTransitionsIS";

    private b mFusedLocationClient;
    private e mGeofencingClient;
f mGoogleApiClient;
    private h mLocationCallback;

    /**
     * The tag names the IntentService worker thread, which handles queued intents one at a time.
     */
    public GeofenceTransitionsIntentService() {

        super(TAG);
    }

    /**
     * The clients are set anew on each intent; only mGeofencingClient is used, at the end of
     * sendNotification.
     */
    protected void onHandleIntent(Intent intent) {

        mFusedLocationClient = j.c(this);
        mGeofencingClient = j.a(this);


        com.google.android.gms.location.f geofencingEvent = com.google.android.gms.location.f.a(intent);

        // When a() is true, the code from b() is only turned into a GeofenceErrorMessages text and
        // logged. Nothing is cleared or notified.
        if (geofencingEvent.a()) {
            String errorMessage = GeofenceErrorMessages.getErrorString(this,
                    geofencingEvent.b());
            Log.e(TAG, errorMessage);
            return;
        }

        int geofenceTransition = geofencingEvent.c();

        // 1 = enter, 2 = exit
        if (geofenceTransition == 1 ||
                geofenceTransition == 2) {

            List<c> triggeringGeofences =
                    geofencingEvent.d();
            for (int i = 0; i < triggeringGeofences.size(); i++) {
                c g = triggeringGeofences.get(i);
            }

            // The returned ids are in triggering order. Only the triggering list itself, not these
            // ids, decides the notified reminder.
            ArrayList<String> geofenceTransitionDetails = getGeofenceTransitionDetails(
                    geofenceTransition,
                    triggeringGeofences
            );

            sendNotification(geofenceTransitionDetails, triggeringGeofences);
        } else {

            // Any other transition value skips all clearing and notifying.
            Log.e(TAG, "geofence_transition_invalid_type");

        }
    }

    private ArrayList<String> getGeofenceTransitionDetails(
            int geofenceTransition,
            List<c> triggeringGeofences) {

        String geofenceTransitionString = getTransitionString(geofenceTransition);


        ArrayList<String> triggeringGeofencesIdsList = new ArrayList<>();
        // The map is loaded and saved once per geofence, so each pass starts from the previous
        // pass's save.
        for (c geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.a());

            // Clear the alarm ids stored for this geofence in locationMap
            Map<Integer, ArrayList<AlarmId>> locationMap = Util.loadLocationMap(getApplicationContext());
            if (locationMap != null) {
                // Keys are the reminder ids parsed as ints. A request id that is not a decimal
                // number throws NumberFormatException and stops the whole intent. The list is
                // cleared in place, so the put writes back the same, now empty, object.
                ArrayList<AlarmId> ids = locationMap.get(Integer.parseInt(geofence.a()));
                if (ids != null)
                    ids.clear();
                locationMap.put(Integer.parseInt(geofence.a()), ids);
                Util.saveLocationMap(locationMap, getApplicationContext());
            }

            // The cursor is closed whenever it is non-null, even when it has no rows.
            Cursor c = MyClassDBHelper.getReminderDetail(getApplicationContext(), geofence.a());
            String reminderTxt = "";
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                reminderTxt = c.getString(c.getColumnIndex("ReminderTxt"));
            }
            if (c != null)
                c.close();

        }

        String triggeringGeofencesIdsString = TextUtils.join(", ", triggeringGeofencesIdsList);

        return triggeringGeofencesIdsList;
    }

    /**
     * Maps 1 to the entered text and 2 to the exited text. Any other value gets the
     * unknown-transition text.
     */
    private String getTransitionString(int transitionType) {
        switch (transitionType) {
            case 1:
                return getString(R.string.geofence_transition_entered);
            case 2:
                return getString(R.string.geofence_transition_exited);
            default:
                return getString(R.string.unknown_geofence_transition);
        }
    }

    private void sendNotification(ArrayList<String> positiveTitle, List<c> triggeringGeofences) {

        ArrayList<String> ar = new ArrayList<>();
        for (int ii = 0; ii < triggeringGeofences.size(); ii++) {
            ar.add(triggeringGeofences.get(ii).a());
        }


        // Only the first triggering reminder is notified. With two geofences triggered at once,
        // the second's alarm ids are still cleared, but it gets no notification.
        String rid = triggeringGeofences.get(0).a();


        Bundle b = MyClassDBHelper.getReminderBundle(getApplicationContext(), rid);
        // The notification text is the reminder's ReminderTxt from its bundle.
        String positiveTxt = b.getString("ReminderTxt");

        Intent launchIntent = new Intent(getApplicationContext(), ReminderView.class);
        launchIntent.putExtras(MyClassDBHelper.getReminderBundle(getApplicationContext(), rid));


        am stackBuilder = am.a(this);

        // Adds the back stack
        stackBuilder.a(ReminderView.class);
        stackBuilder.a(launchIntent);

        int flag = PendingIntent.FLAG_ONE_SHOT;
        // The time in ms, cast to int, serves as the request code. Each notification therefore
        // gets a PendingIntent of its own with its own extras. FLAG_ONE_SHOT lets the
        // PendingIntent fire only once.
        PendingIntent notificationPendingIntent = stackBuilder.a((int) System.currentTimeMillis(), flag);


        ad.d builder = new ad.d(this);

        builder.a(R.drawable.notify_icon)
                .c(Color.parseColor("#006db3"))
                .a("iPromptU")
                .b(positiveTxt)
                // Set the intent that fires when the user taps the notification.
                .a(notificationPendingIntent);

        // Auto-cancel the notification when tapped
        builder.a(true);
        ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(), builder.a());


        ArrayList<String> alist = new ArrayList<>();
        // rid is already a String, so valueOf hands back the same text.
        String str = String.valueOf(rid);
        alist.add(str);
        mGeofencingClient.a(alist);

    }
}
