/*
 * Drives the reminder builder, alarms and the daily ReminderService under Robolectric, and checks
 * what gets scheduled and posted. Reminders are added through CalendarReminderBuilder with
 * setNotification and addEveryDay. Alarms are then read from, or fired through, the shadow
 * AlarmManager. Results are checked in the shadow NotificationManager and in the database through
 * PersonalRemindersTest's db and one. startMainScreen mirrors how the main screen may start
 * ReminderService, and runs the service by hand only when it was started.
 */
package com.torvoto.ipromptu.reminder;

import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.db;
import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * These are the Robolectric application's services; their shadows record every alarm set and
     * every notification posted.
     */
    static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** In the builder, the user opens the notification settings and sets snooze and play options. */
    static void setNotification(CalendarReminderBuilder builder, int interval, int times, boolean untilDismissed) throws InterruptedException {
        PersonalRemindersTest.withText(builder.getWindow().getDecorView(), "Notification settings").performClick();
        AppHost.settle();
        // The settings appear as a dialog fragment tagged "dialog" in the builder.
        android.app.Dialog settings = AppHost.dialog(builder, "dialog");
        ((EditText) settings.findViewById(R.id.snoozeint)).setText(String.valueOf(interval));
        ((EditText) settings.findViewById(R.id.snoozefreq)).setText(String.valueOf(times));
        ((CheckBox) settings.findViewById(R.id.playoption)).setChecked(untilDismissed);
        // Add stores these options in the builder, so this must happen before the reminder is
        // added.
        settings.findViewById(R.id.add).performClick();
        AppHost.settle();
    }

    @Test
    public void firedAlarmPostsTheReminderNotificationOnceAndDismissClearsIt() throws Exception {
        ActivityController<CalendarReminderBuilder> builder = Robolectric.buildActivity(CalendarReminderBuilder.class).setup();
        // Snooze every 5 minutes, once, and play until dismissed. The stored NotifyPlayOption of
        // "1" and FLAG_INSISTENT below reflect these choices.
        setNotification(builder.get(), 5, 1, true);
        // Today at 23:30, which the notification shows as 11:30 PM.
        AppHost.fillAndAdd(builder.get(), "Buy milk", R.id.today, 23, 30);
        assertEquals("1", one("SELECT NotifyPlayOption FROM Notification"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        // Sending the pending intent fires the alarm, as AlarmManager would at its time.
        alarm.operation.send();
        AppHost.settle();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertEquals("reminder_channel_04", shown.getChannelId());
        assertEquals("Buy milk", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("11:30 PM", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((shown.flags & Notification.FLAG_INSISTENT) != 0);
        // The channel's sound is the raw notify resource, addressed through the package's
        // android.resource URI.
        assertEquals("android.resource://com.torvoto.ipromptu.reminder/" + R.raw.notify,
                notifications().getNotificationChannel("reminder_channel_04").getSound().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PersonalReminderView.class.getName(), tap.getComponent().getClassName());

        Intent dismiss = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals("Dismiss", shown.actions[0].title.toString());
        // Starting the screen with the Dismiss action's intent must remove the notification.
        Robolectric.buildActivity(PersonalReminderView.class, dismiss).setup();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        // With ReminderStatus set to 1 on every reminder, replaying the same alarm broadcast must
        // post nothing.
        db().execSQL("UPDATE ReminderMaster SET ReminderStatus = 1");
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        AppHost.settle();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    /** Adds an every-day reminder through the personal builder. */
    static void addEveryDay(String text, int hour, Calendar end, int interval, int times) throws InterruptedException {
        ActivityController<CalendarReminderBuilder> builder = Robolectric.buildActivity(CalendarReminderBuilder.class).setup();
        // An end date is picked only when one is given; otherwise the reminder has none.
        if (end != null) PersonalRemindersTest.pickEndDate(builder.get(), end);
        setNotification(builder.get(), interval, times, false);
        AppHost.fillAndAdd(builder.get(), text, R.id.everyday, hour, 0);
    }

    /** Android starts the main screen, and the daily service runs if the screen starts it. */
    static void startMainScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent run = AppHost.startedService(ReminderService.class);
        // startedService returns null when MainActivity did not start the service, so the start
        // command runs only when it did.
        if (run != null) Robolectric.buildService(ReminderService.class, run).create().startCommand(0, 1);
    }

    @Test
    public void dailyServiceSetsTodaysAlarmsWithTheirSnoozeRepeatsAndHandsOnPlaces() throws Exception {
        // At 10:00 with 2 snooze repeats 5 minutes apart, giving alarms at 10:00, 10:05 and 10:10.
        addEveryDay("Morning run", 10, null, 5, 2);
        Calendar yesterday = new GregorianCalendar();
        yesterday.add(Calendar.DATE, -1);
        // Ended yesterday, so it is expected to get no alarm today.
        addEveryDay("Old course", 11, yesterday, 5, 0);
        addEveryDay("Post office", 12, null, 5, 0);
        // Gives this reminder an address and coordinates and clears its time. The service is then
        // expected to hand it on as a place reminder rather than set an alarm for it.
        db().execSQL("UPDATE ReminderMaster SET Address = 'Main St 1', ReminderLatitude = 52.5, ReminderLongitude = 13.4, ReminderTime = '' WHERE ReminderTxt = 'Post office'");
        // Cancels the alarms set while adding, so only those set by the service are checked.
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(alarms()).getScheduledAlarms()) alarms().cancel(set.operation);

        startMainScreen();

        String run = one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = 'Morning run'");
        Calendar due = new GregorianCalendar();
        due.set(Calendar.HOUR_OF_DAY, 10);
        due.set(Calendar.MINUTE, 0);
        int minutes = 0;
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(alarms()).getScheduledAlarms()) {
            Intent fire = shadowOf(set.operation).getSavedIntent();
            // The service's own alarm must trigger in hour 0, at midnight. It is left out of the
            // sum.
            if (fire.getComponent().getClassName().equals(ReminderService.class.getName())) {
                Calendar midnight = new GregorianCalendar();
                midnight.setTimeInMillis(set.getTriggerAtMs());
                assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY));
                continue;
            }
            assertEquals(run, String.valueOf(fire.getIntExtra("ReminderMasterId", 0)));
            // Each reminder alarm's offset from 10:00 today, in whole minutes. The offsets 0, 5
            // and 10 add up to 15.
            minutes += Math.round((set.getTriggerAtMs() - due.getTimeInMillis()) / 60000.0);
        }
        // Three alarms for Morning run plus the service's midnight one.
        assertEquals(4, shadowOf(alarms()).getScheduledAlarms().size());
        assertEquals(0 + 5 + 10, minutes);

        Intent places = AppHost.startedService(LocationReminderService.class);
        // Place reminders go to LocationReminderService in the georeminders list extra.
        List<ReminderInfo> handed = places.getParcelableArrayListExtra("georeminders");
        assertEquals(1, handed.size());
        assertEquals("Main St 1", handed.get(0).getAddress());
    }

    @Test
    public void startingTheMainScreenAgainLeavesOneAlarmForTheReminder() throws Exception {
        startMainScreen();
        addEveryDay("Water the plants", 23, null, 5, 0);
        // Two more starts of the main screen must not add more alarms for the reminder.
        startMainScreen();
        startMainScreen();
        int forPlants = 0;
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(alarms()).getScheduledAlarms()) {
            // Only alarms whose intent carries a ReminderMasterId are counted.
            if (shadowOf(set.operation).getSavedIntent().hasExtra("ReminderMasterId")) forPlants++;
        }
        assertEquals(1, forPlants);
    }
}
