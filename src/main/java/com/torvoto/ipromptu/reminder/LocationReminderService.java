package com.torvoto.ipromptu.reminder;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.location.c;
import com.google.android.gms.location.g;
import com.google.android.gms.location.j;

import java.util.ArrayList;

/**
 * Registers a geofence for each of today's location reminders that ReminderService hands over in
 * "georeminders", as CalendarReminderBuilder does for a new one: the request id is the reminder
 * id, a 2000 m circle that never expires, entered or left, reported to
 * GeofenceTransitionsIntentService.
 */
public class LocationReminderService extends IntentService {

    public LocationReminderService() {
        super("LocationReminderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<ReminderInfo> reminders = intent.getParcelableArrayListExtra("georeminders");
        if (reminders == null || reminders.isEmpty()) {
            return;
        }
        ArrayList<c> geofences = new ArrayList<c>();
        for (ReminderInfo reminder : reminders) {
            geofences.add(new c.a_2()
                    .a(String.valueOf(reminder.getReminderId()))
                    .a(reminder.getLatitude(), reminder.getLongitude(), 2000.0F)
                    .a(-1L)
                    .a(3).a());
        }
        g.a_2 request = new g.a_2();
        request.a(1);
        request.a(geofences);
        Intent transitions = new Intent(this, GeofenceTransitionsIntentService.class);
        try {
            j.a(this).a(request.a(), PendingIntent.getService(this, 1, transitions, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (SecurityException securityException) {
            // ACCESS_FINE_LOCATION is denied; the reminders stay without geofences.
        }
    }
}
