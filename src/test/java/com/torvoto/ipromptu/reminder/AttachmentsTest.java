package com.torvoto.ipromptu.reminder;

import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.one;
import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.location.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void placeReminderRegistersAGeofenceThatNotifiesOnArrival() throws Exception {
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> screen = PersonalRemindersTest.overview();
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        ((EditText) builder.get().findViewById(R.id.remText)).setText("Buy stamps");
        builder.get().findViewById(R.id.today).performClick();

        builder.get().findViewById(R.id.radioloc).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(builder.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        builder.get().onRequestPermissionsResult(30, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        ActivityController<LocationReminder> place = AppHost.open(builder, LocationReminder.class);
        ((EditText) place.get().findViewById(R.id.address)).setText("Post office, Main St 1");
        ((EditText) place.get().findViewById(R.id.latitude)).setText("52.52");
        ((EditText) place.get().findViewById(R.id.longitude)).setText("13.40");
        place.get().findViewById(R.id.ok).performClick();
        AppHost.close(builder, place);
        assertEquals("Post office, Main St 1", ((TextView) builder.get().findViewById(R.id.alarmloctxt)).getText().toString());
        builder.get().findViewById(R.id.add).performClick();
        AppHost.settle();
        AppHost.close(screen, builder);
        assertEquals("52.52", one("SELECT ReminderLatitude FROM ReminderMaster WHERE Address = 'Post office, Main St 1'"));
        assertEquals("13.4", one("SELECT ReminderLongitude FROM ReminderMaster WHERE Address = 'Post office, Main St 1'"));

        e.moveTo(app(), 52.5201, 13.4001);
        Intent transition = AppHost.startedService(GeofenceTransitionsIntentService.class);
        Robolectric.buildService(GeofenceTransitionsIntentService.class, transition).create().startCommand(0, 1);
        assertTrue(AppHost.await(() -> !shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().isEmpty()));
        Notification arrived = shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().get(0);
        assertEquals("Buy stamps", arrived.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        MainActivity reopened = PersonalRemindersTest.overview().get();
        TextView row = withText(reopened.findViewById(R.id.today_card_view), "Buy stamps");
        ImageView off = ((android.view.View) row.getParent()).findViewById(R.id.alarmloc);
        assertEquals(app().getDrawable(R.drawable.ic_location_off).getConstantState(), off.getBackground().getConstantState());
    }

    @Test
    public void recordedVoiceNoteIsSavedAndPlaysFromTheRowAndTheReminderScreen() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<MainActivity> screen = PersonalRemindersTest.overview();
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        builder.get().findViewById(R.id.audiolabel).performClick();
        PopupMenu audio = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(audio).getOnMenuItemClickListener().onMenuItemClick(audio.getMenu().findItem(R.id.recordmenu));
        AppHost.settle();
        android.app.Dialog recorder = ((android.support.v4.a.i) builder.get().getSupportFragmentManager().a("audio")).getDialog();
        recorder.findViewById(R.id.record).performClick();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.progressani).getVisibility());
        recorder.findViewById(R.id.record).performClick();
        recorder.findViewById(R.id.stop).performClick();
        AppHost.settle();
        String note = (String) builder.get().findViewById(R.id.remaudio).getTag();
        assertTrue(note.endsWith(".3gp"));
        assertTrue(builder.get().findViewById(R.id.playaudiolayout).isShown());
        AppHost.fillAndAdd(builder.get(), "Call the plumber", R.id.today, 21, 0);
        AppHost.close(screen, builder);
        assertEquals(note, one("SELECT ReminderAudio FROM ReminderMaster WHERE ReminderTxt = 'Call the plumber'"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View row = (View) withText(screen.get().findViewById(R.id.today_card_view), "Call the plumber").getParent().getParent();
        row.findViewById(R.id.remaudio).performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());

        ActivityController<PersonalReminderView> view = PersonalRemindersTest.openRow(screen, "Call the plumber", PersonalReminderView.class);
        ((ViewGroup) view.get().findViewById(R.id.playaudiolayout)).getChildAt(0).performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());
    }
}
