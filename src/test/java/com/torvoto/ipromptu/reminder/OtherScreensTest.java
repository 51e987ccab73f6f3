/*
 * Robolectric tests for screens outside the main reminder lists: a single reminder's screen, the
 * card editor and the share step, the map overlay demo, the place search and the older sign-in
 * screen. Some tests first make a reminder through the personal builder with the reminder helper,
 * then open a screen for that id and check the outcome. Outcomes are read from the app database
 * through PersonalRemindersTest.one, from shared preferences, or from the intents and results that
 * the Robolectric shadows record. The picture helper writes a real PNG to the shadowed Pictures
 * folder, so that picking it hands the editor a file that exists.
 */
package com.torvoto.ipromptu.reminder;

import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /** A reminder made through the personal builder; its id. */
    static String reminder(String text) throws InterruptedException {
        // setup() takes the builder through create, start and resume, so it is showing before the
        // form is filled.
        ActivityController<CalendarReminderBuilder> builder = Robolectric.buildActivity(CalendarReminderBuilder.class).setup();
        // The reminder is set for today at 22:00. The time only matters because the builder needs
        // one to save.
        AppHost.fillAndAdd(builder.get(), text, R.id.today, 22, 0);
        // The id is found by the reminder's text, so callers must pass a text that no other
        // reminder uses. If two rows share it, one returns whichever row the cursor gives first.
        return one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = ?", text);
    }

    /** A picture file in the device's Pictures folder. */
    static File picture() throws Exception {
        // Marks the shadowed external storage as mounted before the public Pictures folder is
        // used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        file.getParentFile().mkdirs();
        // An 800×600 image filled with one opaque colour. Its content is never checked; the tests
        // need only a real PNG at a known path.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The caller turns this into a file URI for the picker result, then compares its path with
        // the path stored for the card.
        return file;
    }

    @Test
    public void reminderScreenShowsTheReminderAndDeletesItFromItsMenu() throws Exception {
        String id = reminder("Return books");
        // The screen gets the same extras bundle that MyClassDBHelper builds for this reminder id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReminderView.class)
                .putExtras(MyClassDBHelper.getReminderBundle(RuntimeEnvironment.getApplication(), id));
        ReminderView view = Robolectric.buildActivity(ReminderView.class, open).setup().get();
        assertEquals("Return books", ((TextView) view.findViewById(R.id.remText)).getText().toString());
        // The settings button opens a popup menu, and delete is chosen from it.
        view.findViewById(R.id.settings).performClick();
        AppHost.choosePopupItem(R.id.delete);
        // Deleting ends the screen with result code 3. The reminder row is also removed from
        // ReminderMaster.
        assertEquals(3, shadowOf(view).getResultCode());
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
    }

    @Test
    public void cardEditorStoresThePictureChosenForTheReminderCard() throws Exception {
        String id = reminder("Card for Bob");
        // The editor receives the reminder's id as a long under SpecialEventId.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateCard.class).putExtra("SpecialEventId", Long.parseLong(id)).putExtra("notifyid", 7);
        ActivityController<CreateCard> editor = Robolectric.buildActivity(CreateCard.class, open).setup();
        File photo = picture();
        // Tapping insert photo must start an ACTION_GET_CONTENT picker. The test answers that
        // request through the shadow, not a real picker.
        editor.get().findViewById(R.id.insertphoto).performClick();
        Intent pick = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A picture deleted before it is picked adds nothing, and the user picks again.
        shadowOf(editor.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo.getParent(), "deleted.png"))));
        AppHost.settle();
        // Each new pick starts a new picker intent, so the next started activity is read again.
        editor.get().findViewById(R.id.insertphoto).performClick();
        pick = shadowOf(editor.get()).getNextStartedActivity();
        shadowOf(editor.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.settle();
        // The card is saved with the add button found in the support action bar's view.
        editor.get().getSupportActionBar().a().findViewById(R.id.add).performClick();
        // The builder already wrote one card row for the reminder (PersonalRemindersTest checks a
        // count of 1). Newest first puts the row holding the photo on top.
        assertEquals(photo.getPath(), one("SELECT cardimageuri FROM SpecialEventCard WHERE SpecialEventId = ? ORDER BY SpecialEventCardId DESC", id));
        // After saving, the editor records "createcard" as the page in the frompage preferences.
        assertEquals("createcard", editor.get().getSharedPreferences("frompage", Context.MODE_PRIVATE).getString("page", null));
    }

    @Test
    public void sendCardSharesTheCardFileAndNotesIt() throws Exception {
        // The card path contains a space. The assertion below expects that space to appear
        // unchanged in the stream URI's string.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SendCard.class).putExtra("carduri", "/sdcard/Pictures/Card 1.png").putExtra("notifyid", 7);
        SendCard send = Robolectric.buildActivity(SendCard.class, open).setup().get();
        // SendCard starts the chooser by itself during setup, with no click. The real send intent
        // sits inside the chooser as EXTRA_INTENT.
        Intent chooser = shadowOf(send).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("file:///sdcard/Pictures/Card 1.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // A result with null data is enough. Returning from the chooser finishes the screen and
        // sets mail to 1 in frompage.
        shadowOf(send).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(send.isFinishing());
        assertEquals(1, send.getSharedPreferences("frompage", Context.MODE_PRIVATE).getInt("mail", 0));
    }

    @Test
    public void mapDemoBarSetsTheOverlayTransparencyAndATapChangesTheClickableOverlay() throws Exception {
        GroundOverlayDemoActivity demo = Robolectric.buildActivity(GroundOverlayDemoActivity.class).setup().get();
        AppHost.settle();
        // Clicks on the map fragment's view stand in for taps on the map.
        View map = ((SupportMapFragment) demo.getSupportFragmentManager().a(R.id.map)).getView();
        // The activity's two overlay fields are read by reflection, to observe the values the seek
        // bar and taps change.
        h overlay = ReflectionHelpers.getField(demo, "mGroundOverlay"), rotated = ReflectionHelpers.getField(demo, "mGroundOverlayRotated");
        ((SeekBar) demo.findViewById(R.id.transparencySeekBar)).setProgress(40);
        // Progress 40 is expected to read back as 0.4, progress divided by 100.
        assertEquals(0.4f, overlay.a(), 0.001f);
        map.performClick();
        // Taps alternate the rotated overlay's value: 0.5 after the first, 0 after the second.
        assertEquals(0.5f, rotated.a(), 0.001f);
        map.performClick();
        assertEquals(0f, rotated.a(), 0.001f);
        // With clickability toggled, a tap leaves the value at 0.
        demo.findViewById(R.id.toggleClickability).performClick();
        map.performClick();
        assertEquals(0f, rotated.a(), 0.001f);
    }

    @Test
    public void placePickerToastsThePlaceTyped() throws Exception {
        PlacesReminder places = Robolectric.buildActivity(PlacesReminder.class).setup().get();
        // The autocomplete fragment's root view is used as the text field itself.
        EditText search = (EditText) places.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView();
        search.setText("Central Station");
        // Pressing done in the field shows a toast with exactly the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Central Station", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderSignInScreenOpensTheMainScreenForASignedInAccount() throws Exception {
        ActivityController<UserLoginNew> login = Robolectric.buildActivity(UserLoginNew.class).setup();
        // The button must be visible, which means no account is signed in yet.
        assertTrue(login.get().findViewById(R.id.sign_in_button).isShown());
        login.get().findViewById(R.id.sign_in_button).performClick();
        // The sign-in click must have started the account chooser activity.
        ActivityController<com.google.android.gms.auth.api.signin.AccountChooserActivity> chooser =
                AppHost.open(login, com.google.android.gms.auth.api.signin.AccountChooserActivity.class);
        AppHost.close(login, chooser);
        // Once the chooser has closed, the next screen this sign-in screen starts is MainActivity.
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(login.get()).getComponent().getClassName());
    }
}
