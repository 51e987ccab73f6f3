package com.torvoto.ipromptu.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalRemindersTest {

    static SQLiteDatabase db() {
        return new MyClassDb(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    static String one(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    @Test
    public void firstReminderFromTheEmptyScreenIsStoredAlarmedAndShownForToday() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        main.findViewById(R.id.personal).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CalendarReminderBuilder builder = Robolectric.buildActivity(CalendarReminderBuilder.class, started.intent).setup().get();
        AppHost.fillAndAdd(builder, "Buy milk", R.id.today, 23, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(builder).getResultCode());

        String id = one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = ? AND ReminderTime = ?", "Buy milk", "11:30 PM");
        Calendar today = new GregorianCalendar();
        assertEquals("1:" + Util.monthNumStr.get(today.get(Calendar.MONTH)) + ";2:" + today.get(Calendar.DATE),
                one("SELECT ReminderFormat FROM ReminderMaster WHERE ReminderMasterId = ?", id));
        assertEquals("1", one("SELECT count(*) FROM SpecialEventCard WHERE SpecialEventId = ?", id));
        assertEquals("General", one("SELECT Category FROM category JOIN ReminderMaster ON category._id = ReminderMaster._id WHERE ReminderMasterId = ?", id));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Calendar alarm = new GregorianCalendar();
        alarm.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(today.get(Calendar.DATE), alarm.get(Calendar.DATE));
        assertEquals(23, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, alarm.get(Calendar.MINUTE));

        AppHost.returnResult(main, started.intent, builder);
        AppHost.settle();
        List<String> shown = texts(main.findViewById(R.id.today_card_view));
        assertEquals("Today", shown.get(0));
        assertTrue(shown.contains("Buy milk"));
        assertFalse(main.getSharedPreferences("firstuse", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void reminderWithoutTextIsRefused() throws Exception {
        CalendarReminderBuilder builder = Robolectric.buildActivity(CalendarReminderBuilder.class).setup().get();
        AppHost.fillAndAdd(builder, "", R.id.today, 10, 0);
        assertEquals(View.VISIBLE, builder.findViewById(R.id.errortask).getVisibility());
        assertFalse(builder.isFinishing());
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
    }

    /** MainActivity after first use, showing the overview. */
    static MainActivity overview() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("firstuse", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        return main;
    }

    /** Adds a reminder for today through the overview's personal button, as the user does. */
    static void addToday(MainActivity main, String text, int hour) throws InterruptedException {
        main.findViewById(R.id.content_frame).findViewById(R.id.personal).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CalendarReminderBuilder builder = Robolectric.buildActivity(CalendarReminderBuilder.class, started.intent).setup().get();
        AppHost.fillAndAdd(builder, text, R.id.today, hour, 0);
        AppHost.returnResult(main, started.intent, builder);
        AppHost.settle();
    }

    @Test
    public void overviewShowsSixOfTodayAndMoreOpensTheDayList() throws Exception {
        MainActivity main = overview();
        for (int k = 1; k <= 7; k++) {
            addToday(main, "Task " + k, 12 + k);
        }
        assertTrue(texts(main.findViewById(R.id.coordinatorLayout)).contains("Reminder added to Calendar"));
        List<String> today = texts(main.findViewById(R.id.today_card_view));
        assertEquals(6, today.stream().filter(t -> t.startsWith("Task ")).count());
        View more = main.findViewById(R.id.today_card_view).findViewById(R.id.morerem);
        more.performClick();
        AppHost.settle();
        assertEquals("Today", main.getTitle());
        ViewGroup list = main.findViewById(R.id.reminders);
        assertEquals(7, texts(list).stream().filter(t -> t.startsWith("Task ")).count());
        assertTrue(main.getSupportFragmentManager().a("today") instanceof RemindersDetail);
    }
}

