package com.torvoto.ipromptu.reminder;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.e;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The main screen, opened after sign-in. It hosts the fragments in content_frame: the first-use
 * screen until a reminder is made, then the overview tagged "all". Its menu opens the month
 * calendar, the personal and shared lists of this month, the overdue reminders and the invite
 * screen. It starts ReminderService, which sets the day's alarms, unless its next run is set.
 */
public class MainActivity extends e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The service schedules its own next run under request code 1; while that is set, today's
        // alarms are set already.
        if (PendingIntent.getService(this, 1, new Intent(this, ReminderService.class), PendingIntent.FLAG_NO_CREATE) == null) {
            startService(new Intent(this, ReminderService.class));
        }
        if (savedInstanceState == null) {
            if (getSharedPreferences("firstuse", MODE_PRIVATE).getBoolean("first", true)) {
                show(new EmptyReminders(), null, null, getString(R.string.app_name));
            } else {
                Bundle args = new Bundle();
                args.putInt("flag", 0);
                args.putInt("updateType", 0);
                show(new Reminders(), args, "all", getString(R.string.app_name));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle args = new Bundle();
        switch (item.getItemId()) {
            case R.id.calendar:
                args.putInt("flag", 0);
                args.putBoolean("update", false);
                show(new ClassCalendar(), args, "calendar", item.getTitle());
                return true;
            case R.id.personal:
                show(new PersonalRemindersDetail(), thisMonth(), "personal", item.getTitle());
                return true;
            case R.id.shared:
                show(new SharedRemindersDetail(), thisMonth(), "shared", item.getTitle());
                return true;
            case R.id.overdue:
                args.putInt("updateType", 0);
                show(new OverDueReminders(), args, "overdue", item.getTitle());
                return true;
            case R.id.invite:
                show(new InviteFriends(), null, null, item.getTitle());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** The arguments of a list showing this month (displayType 4). */
    private static Bundle thisMonth() {
        Bundle args = new Bundle();
        args.putInt("displayType", 4);
        args.putInt("displayMonth", new GregorianCalendar().get(Calendar.MONTH));
        return args;
    }

    private void show(Fragment fragment, Bundle args, String tag, CharSequence title) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .a(R.id.content_frame, fragment, tag).c();
        setTitle(title);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (shown != null) {
            shown.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
