/*
 * Covers the attachments a personal reminder can carry: a place with its geofence, a recorded
 * voice note, a designed card and a gallery photo. Each test walks the screens as a user would.
 * AppHost.open and close stand in for Android's activity lifecycle and result delivery. Each test
 * then checks the saved row through PersonalRemindersTest.one, and checks what the lists, players
 * and notifications show. Permissions, storage state and media playback are set up on Robolectric
 * shadows first, because the screens ask for them or read them. openRecorder and drag are shared
 * steps, and touchMode lets drag hold a view before moving it.
 */
package com.torvoto.ipromptu.reminder;

import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.one;
import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.media.MediaRecorder;
import android.app.AlarmManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void placeReminderRegistersAGeofenceThatNotifiesOnArrival() throws Exception {
        // Location and the GPS provider are turned on first, so the place flow finds location
        // enabled.
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> screen = PersonalRemindersTest.overview();
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        ((EditText) builder.get().findViewById(R.id.remText)).setText("Buy stamps");
        builder.get().findViewById(R.id.today).performClick();

        builder.get().findViewById(R.id.radioloc).performClick();
        // Choosing a place first asks for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(builder.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered by hand with request code 30, as Android would after the user
        // allows it. The builder has then started LocationReminder, which open picks up.
        builder.get().onRequestPermissionsResult(30, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        ActivityController<LocationReminder> place = AppHost.open(builder, LocationReminder.class);
        ((EditText) place.get().findViewById(R.id.address)).setText("Post office, Main St 1");
        ((EditText) place.get().findViewById(R.id.latitude)).setText("52.52");
        ((EditText) place.get().findViewById(R.id.longitude)).setText("13.40");
        place.get().findViewById(R.id.ok).performClick();
        // Closing returns the place screen's result to the builder, which then shows the address.
        AppHost.close(builder, place);
        assertEquals("Post office, Main St 1", ((TextView) builder.get().findViewById(R.id.alarmloctxt)).getText().toString());
        builder.get().findViewById(R.id.add).performClick();
        AppHost.settle();
        AppHost.close(screen, builder);
        assertEquals("52.52", one("SELECT ReminderLatitude FROM ReminderMaster WHERE Address = 'Post office, Main St 1'"));
        // The typed 13.40 reads back as 13.4, so the value is not kept as the typed text.
        assertEquals("13.4", one("SELECT ReminderLongitude FROM ReminderMaster WHERE Address = 'Post office, Main St 1'"));

        e.moveTo(app(), 52.5201, 13.4001);
        // The transition intent the app was sent is run through GeofenceTransitionsIntentService
        // by hand.
        Intent transition = AppHost.startedService(GeofenceTransitionsIntentService.class);
        Robolectric.buildService(GeofenceTransitionsIntentService.class, transition).create().startCommand(0, 1);
        // The looper is run until a notification appears, since posting may take more than one
        // pass.
        assertTrue(AppHost.await(() -> !shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().isEmpty()));
        Notification arrived = shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().get(0);
        assertEquals("Buy stamps", arrived.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Reopening the overview after the arrival must show the row's location icon as off.
        MainActivity reopened = PersonalRemindersTest.overview().get();
        TextView row = withText(reopened.findViewById(R.id.today_card_view), "Buy stamps");
        ImageView off = ((android.view.View) row.getParent()).findViewById(R.id.alarmloc);
        // The drawables are compared by constant state, because each getDrawable call returns a
        // new object.
        assertEquals(app().getDrawable(R.drawable.ic_location_off).getConstantState(), off.getBackground().getConstantState());

        ActivityController<PersonalReminderView> view = PersonalRemindersTest.openRow(PersonalRemindersTest.overview(), "Buy stamps", PersonalReminderView.class);
        view.get().findViewById(R.id.editrem).performClick();
        // Edit on the reminder screen reopens the builder for this reminder.
        ActivityController<CalendarReminderBuilder> edit = AppHost.open(view, CalendarReminderBuilder.class);
        ((EditText) edit.get().findViewById(R.id.remText)).setText("Buy stamps and envelopes");
        edit.get().findViewById(R.id.add).performClick();
        AppHost.settle();
        // Changing only the text must keep the stored address.
        assertEquals("Post office, Main St 1", one("SELECT Address FROM ReminderMaster WHERE ReminderTxt = 'Buy stamps and envelopes'"));
    }

    /** Opens the voice-note recorder from a new personal reminder's builder. */
    static ActivityController<CalendarReminderBuilder> openRecorder(ActivityController<MainActivity> screen) throws Exception {
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        // The audio label opens a popup whose record item shows the recorder dialog tagged
        // "audio".
        builder.get().findViewById(R.id.audiolabel).performClick();
        AppHost.choosePopupItem(R.id.recordmenu);
        return builder;
    }

    @Test
    public void recordedVoiceNoteIsSavedAndPlaysFromTheRowAndTheReminderScreen() throws Exception {
        // Microphone and storage are granted and storage is mounted up front, so no permission
        // prompt interrupts recording.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected, so the last one is the player a click just used.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<MainActivity> screen = PersonalRemindersTest.overview();
        ActivityController<CalendarReminderBuilder> builder = openRecorder(screen);
        android.app.Dialog recorder = AppHost.dialog(builder.get(), "audio");
        recorder.findViewById(R.id.record).performClick();
        // The progress animation shows while recording.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.progressani).getVisibility());
        // The device's microphone fills the file the recorder was given while the user speaks.
        MediaRecorder microphone = ReflectionHelpers.getField(builder.get().getSupportFragmentManager().a("audio"), "mRecorder");
        File recorded = new File(shadowOf(microphone).getOutputPath());
        recorded.getParentFile().mkdirs();
        // The shadow recorder writes no data, so five bytes are put at its output path. The length
        // of 5 checked later shows that the saved note is this same file.
        Files.write(recorded.toPath(), new byte[] {'#', '!', 'A', 'M', 'R'});
        // Three seconds of looper time pass while recording.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        recorder.findViewById(R.id.record).performClick();
        recorder.findViewById(R.id.stop).performClick();
        AppHost.settle();
        // The builder keeps the note's path as the tag of remaudio, and that path is what gets
        // saved.
        assertEquals(recorded.getPath(), builder.get().findViewById(R.id.remaudio).getTag());
        // The play controls become visible once a note is attached.
        assertTrue(builder.get().findViewById(R.id.playaudiolayout).isShown());
        AppHost.fillAndAdd(builder.get(), "Call the plumber", R.id.today, 21, 0);
        AppHost.close(screen, builder);
        String note = one("SELECT ReminderAudio FROM ReminderMaster WHERE ReminderTxt = 'Call the plumber'");
        assertEquals(recorded.getPath(), note);
        assertEquals(5, new File(note).length());

        // Registers a 3000 ms length for the note's source, so ShadowMediaPlayer can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The text's grandparent is the whole row, which holds the play button.
        View row = (View) withText(screen.get().findViewById(R.id.today_card_view), "Call the plumber").getParent().getParent();
        row.findViewById(R.id.remaudio).performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());

        // On the reminder screen, the play control is the first child of playaudiolayout.
        ActivityController<PersonalReminderView> view = PersonalRemindersTest.openRow(screen, "Call the plumber", PersonalReminderView.class);
        ((ViewGroup) view.get().findViewById(R.id.playaudiolayout)).getChildAt(0).performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void refusingTheMicrophoneClosesTheRecorderWhileAGrantKeepsIt() throws Exception {
        // Storage is granted but the microphone is denied, so opening the recorder asks for
        // RECORD_AUDIO.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<CalendarReminderBuilder> builder = openRecorder(PersonalRemindersTest.overview());
        android.app.Dialog recorder = AppHost.dialog(builder.get(), "audio");
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(builder.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);

        // A grant leaves the dialog open, while a denial for the same request closes it.
        builder.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        AppHost.settle();
        assertTrue(recorder.isShowing());
        builder.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AppHost.settle();
        assertFalse(recorder.isShowing());

        // After a refusal Android would explain the request first; the recorder still asks again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        ActivityController<CalendarReminderBuilder> again = openRecorder(PersonalRemindersTest.overview());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(again.get()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void withoutStorageTheRecorderRecordsAgainAfterTheScreenReturnsAndStopEndsTheRecording() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With external storage unmounted, the recording goes to the app's own files directory, as
        // checked below.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        ActivityController<CalendarReminderBuilder> builder = openRecorder(PersonalRemindersTest.overview());
        android.app.Dialog recorder = AppHost.dialog(builder.get(), "audio");
        // The fragment is held before the lifecycle round, so its recorder can still be read
        // afterwards.
        Object audio = builder.get().getSupportFragmentManager().a("audio");
        recorder.findViewById(R.id.record).performClick();
        // The builder goes through pause, stop, start and resume, as when the user leaves and
        // comes back.
        builder.pause().stop().start().resume();
        AppHost.settle();
        // Record after the return must start a new recording.
        recorder.findViewById(R.id.record).performClick();
        MediaRecorder microphone = ReflectionHelpers.getField(audio, "mRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(microphone).getState());
        assertEquals(app().getFilesDir(), new File(shadowOf(microphone).getOutputPath()).getParentFile());
        recorder.findViewById(R.id.stop).performClick();
        // Stop ends and releases the recorder, and its output path becomes the remaudio tag.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).getState());
        AppHost.settle();
        assertEquals(shadowOf(microphone).getOutputPath(), builder.get().findViewById(R.id.remaudio).getTag());
    }

    /** The window is being touched, as Android notes when a finger comes down on it. */
    static void touchMode(View view) {
        // Puts the window into touch mode, as a real finger-down would.
        view.getViewRootImpl().touchModeChanged(true);
    }

    /** The user holds the view until it lifts, drags it by (dx, dy) over the layer and lets go. */
    static void drag(ViewGroup layer, View view, float dx, float dy) throws InterruptedException {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        // Finds the view's centre in the layer's coordinates, because the events are dispatched to
        // the layer.
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        touchMode(layer);
        // Sends the down, then lets one second of looper time pass so the press is held long
        // enough to lift the view.
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int step = 1; step <= 4; step++) {
            // Four moves at quarter steps; for dx 40 the x offsets are 10, 20, 30 and 40.
            layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 + 50 * step, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0));
        }
        // Up at the full offset, 1300 ms after the down.
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 1300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppHost.settle();
    }

    @Test
    public void designedCardIsSavedWithItsLinesAndShownInTheListAndTheAlarm() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> screen = PersonalRemindersTest.overview();
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        builder.get().findViewById(R.id.remimage).performClick();
        // Create image opens SpecialEventCard for designing a card.
        AppHost.choosePopupItem(R.id.createimage);
        ActivityController<SpecialEventCard> card = AppHost.open(builder, SpecialEventCard.class);

        // The pen opens the line dialog tagged "greetingcard". There the text is typed, set bold
        // and added to the drag layer.
        card.get().findViewById(R.id.pen).performClick();
        AppHost.settle();
        android.app.Dialog line = AppHost.dialog(card.get(), "greetingcard");
        ((EditText) line.findViewById(R.id.message)).setText("Happy birthday");
        line.findViewById(R.id.bold).performClick();
        line.findViewById(R.id.add).performClick();
        AppHost.settle();
        ViewGroup layer = card.get().findViewById(R.id.drag_layer);
        TextView text = withText(layer, "Happy birthday");
        // Dragging 120 px down must bring the line's top to at least 100, which is also the y
        // value checked in the database below.
        drag(layer, text, 40, 120);
        assertTrue(text.getTop() >= 100);

        card.get().findViewById(R.id.add).performClick();
        // Add on the card returns its image to the builder's phototag.
        AppHost.close(builder, card);
        assertNotNull(((ImageView) builder.get().findViewById(R.id.phototag)).getDrawable());
        AppHost.fillAndAdd(builder.get(), "Anna's birthday", R.id.today, 23, 45);
        AppHost.close(screen, builder);

        // The value is bound as a parameter, because the apostrophe in the text would break a
        // quoted literal.
        String id = one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = ?", "Anna's birthday");
        assertEquals("1", one("SELECT ReminderCard FROM ReminderMaster WHERE ReminderMasterId = ?", id));
        // The card's PNG is kept at the path stored in carduri, and the file must not be empty.
        String png = one("SELECT carduri FROM SpecialEventCard WHERE SpecialEventId = ?", id);
        assertTrue(new java.io.File(png).length() > 0);
        assertEquals("1", one("SELECT bold FROM SpecialEventCardMessage WHERE SpecialEventId = ? AND message = 'Happy birthday'", id));
        assertTrue(Integer.parseInt(one("SELECT y FROM SpecialEventCardMessage WHERE SpecialEventId = ?", id)) >= 100);

        View row = (View) withText(screen.get().findViewById(R.id.today_card_view), "Anna's birthday").getParent().getParent();
        assertNotNull(((ImageView) row.findViewById(R.id.card)).getDrawable());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Firing the reminder's alarm must post a notification that carries the card as its
        // picture.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.settle();
        Notification alarm = shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().get(0);
        assertNotNull(alarm.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void galleryPhotoIsShownSharedAndSavedWithTheReminder() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A picture file made by OtherScreensTest is offered as the chosen photo.
        java.io.File photo = OtherScreensTest.picture();
        ActivityController<CalendarReminderBuilder> builder = Robolectric.buildActivity(CalendarReminderBuilder.class).setup();
        builder.get().findViewById(R.id.remimage).performClick();
        AppHost.choosePopupItem(R.id.gallery);
        Intent pick = shadowOf(builder.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery pick is answered with the photo's file URI as the result data.
        shadowOf(builder.get()).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        AppHost.settle();
        assertNotNull(((ImageView) builder.get().findViewById(R.id.phototag)).getDrawable());

        ViewGroup actions = builder.get().findViewById(R.id.photoactions);
        // The last photo action opens a popup that has a share item.
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        AppHost.choosePopupItem(R.id.shareimage);
        Intent chooser = shadowOf(builder.get()).getNextStartedActivity();
        // The chooser wraps the send intent, and that intent's stream is the photo's file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file://" + photo.getPath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        AppHost.fillAndAdd(builder.get(), "Frame the photo", R.id.today, 20, 15);
        // The photo's path is saved with the reminder.
        assertEquals(photo.getPath(), one("SELECT ReminderPhoto FROM ReminderMaster WHERE ReminderTxt = 'Frame the photo'"));
    }
}
