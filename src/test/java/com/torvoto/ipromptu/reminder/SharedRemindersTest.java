/*
 * End-to-end tests of shared reminders, run under Robolectric against a backend started fresh for
 * each test. The helpers act as the other side of a share: they register a second account, send
 * shares through the API client, hand queued pushes to this device's messaging service, run
 * pending jobs and switch the network on or off. Each test drives the screens by clicks and then
 * checks three things: rows in the local database through `one`, the pushes the backend queued for
 * a device token, and posted notifications. Setup order matters: the backend must be running
 * before any API call.
 */
package com.torvoto.ipromptu.reminder;

import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.one;
import static com.torvoto.ipromptu.reminder.PersonalRemindersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.util.Base64;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.torvoto.ipromptu.IPromptUClient;
import com.torvoto.ipromptu.backend.ApiBackend;
import com.torvoto.ipromptu.model.InsertUserRequestModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedRemindersTest {
    /**
     * BOB_DEVICE is the push token registered for BOB, so taking pushes for it shows what the API
     * sent to that account.
     */
    static final String ANN = "ann@example.com", BOB = "bob@example.com", BOB_DEVICE = "bob-device-token";
    /**
     * Started in twoAccounts and stopped in stop, so no test sees another test's queued pushes.
     */
    ApiBackend backend;

    @Before
    public void twoAccounts() throws Exception {
        // Must come first, because register below posts to the API this backend serves.
        backend = AppHost.startBackend();
        // The tests later expect the device's own sign-in to come out as ANN, as the sharedby and
        // senderemailid checks show. These properties are set before any screen is built.
        System.setProperty("signin.email", ANN);
        System.setProperty("signin.name", "Ann");
        register(BOB, "Bob", BOB_DEVICE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Another device signs in and registers with the API. */
    static void register(String email, String name, String pushToken) {
        // Email and name go into the JSON as they are, with no escaping.
        String payload = "{\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        InsertUserRequestModel request = new InsertUserRequestModel();
        // The token has three dot-separated parts: a fixed first segment, the payload as URL-safe,
        // unwrapped, unpadded Base64, and an empty last segment.
        request.setIdtoken("e30." + Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".");
        request.setRegtoken(pushToken);
        new ApiClientFactory().build(IPromptUClient.class).insertuserinfoPost(request);
    }

    /** The pushes the API queued for a device, once there are any. */
    List<Map<String, String>> pushesTo(String token) throws InterruptedException {
        List<Map<String, String>> pushes = new java.util.ArrayList<>();
        // addAll returns true only when at least one push was added. The condition therefore holds
        // once the backend has something queued for the token, and the list keeps whatever the
        // first successful take returned.
        AppHost.await(() -> pushes.addAll(backend.takePushes(token)));
        return pushes;
    }

    /** This device signs in as Ann, as a user does at first start; the main screen comes up. */
    static ActivityController<MainActivity> signedIn() throws Exception {
        ActivityController<UserLogin> login = Robolectric.buildActivity(UserLogin.class).setup();
        // Sign-in happens on the login screen, and AppHost.open then follows it to the main
        // screen.
        AppHost.signIn(login.get());
        ActivityController<MainActivity> main = AppHost.open(login, MainActivity.class);
        return main;
    }

    /** Bob's device shares a reminder for today with these people through the API. */
    static void bobShares(String text, String shareId, String... emails) {
        com.torvoto.ipromptu.model.ShareReminderRequest request = new com.torvoto.ipromptu.model.ShareReminderRequest();
        Calendar today = new GregorianCalendar();
        request.setReminder(text);
        // The month key is looked up with the zero-based Calendar.MONTH, and the day is appended
        // as a plain number.
        request.setReminderformat("1:" + Util.monthNumStr.get(today.get(Calendar.MONTH)) + ";2:" + today.get(Calendar.DATE));
        request.setAlarmscrvalue("Today");
        request.setRemindertime("09:30 PM");
        request.setSharereminderid(shareId);
        request.setCategory("Family");
        request.setEmailids(java.util.Arrays.asList(emails));
        request.setSharedby(BOB);
        // The owner always comes first. With emails = {ANN} the result is BOB + "=Task Owner:" +
        // ANN + "=Invitation Pending", the same shape the first test expects when ANN shares.
        StringBuilder status = new StringBuilder(BOB + "=Task Owner");
        for (String email : emails) status.append(":").append(email).append("=Invitation Pending");
        request.setUserstatus(status.toString());
        new ApiClientFactory().build(IPromptUClient.class).sharereminderPost(request);
    }

    /** The push token this device registered with the API. */
    static String pushToken(android.content.Context device) {
        // Returns null if this device never stored a token, in which case pushesTo would look up
        // pushes for a null token.
        return device.getSharedPreferences("user-log", 0).getString("regToken", null);
    }

    /** This device takes the pushes queued for it and hands them to its messaging service. */
    void deliverPushes(android.content.Context device) throws InterruptedException {
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        // Each queued push map is wrapped in a message and fed to onMessageReceived, as if it had
        // come from the messaging platform. Settling afterwards lets the notifications and
        // database writes it starts finish before the caller asserts.
        for (Map<String, String> push : pushesTo(pushToken(device))) service.onMessageReceived(new com.google.firebase.messaging.a_2(push));
        AppHost.settle();
    }

    /** As the system does once a network is up: each pending job's service runs it, and tells the system it is done. */
    static void runJobs() throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        java.util.List<JobService> ran = new java.util.ArrayList<>();
        // Iterates over the jobs pending at this moment. A job scheduled while these run is not
        // started in this pass.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Cancelling first removes the job from the scheduler, so a later runJobs call does
            // not run it twice.
            scheduler.cancel(job.getId());
            // Only the job id and extras carry real values. The other arguments are left null,
            // zero or false.
            JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null);
            // The job's service class name picks the class to build. Any job whose service is not
            // ShareReminderJobService is run as ShareReminderUpdateJobService.
            Class<? extends JobService> type = ShareReminderJobService.class.getName().equals(job.getService().getClassName())
                    ? ShareReminderJobService.class : ShareReminderUpdateJobService.class;
            ran.add(Robolectric.buildService(type).create().get());
            ran.get(ran.size() - 1).onStartJob(params);
        }
        // Settling first lets the background work of the jobs call jobFinished. Only then do the
        // checks make sure each job finished and asked for no reschedule.
        AppHost.settle();
        for (JobService service : ran) {
            assertTrue(shadowOf(service).getIsJobFinished());
            assertFalse(shadowOf(service).getIsRescheduleNeeded());
        }
    }

    static void network(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When up is false the active network is null, which code reading getActiveNetworkInfo
        // sees as offline. When up is true it is a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** In the share dialog of a builder, the user enters an e-mail and presses Add. */
    static Dialog addFriend(android.support.v7.app.e screen, String tag, String email) throws InterruptedException {
        Dialog share = AppHost.dialog(screen, tag);
        ((TextView) share.findViewById(R.id.emailsearch)).setText(email);
        // Search starts work that can post back to the main thread after the first settle. The
        // short sleep and the second settle let those results reach the dialog before the caller
        // reads it.
        share.findViewById(R.id.search).performClick();
        AppHost.settle();
        Thread.sleep(200);
        AppHost.settle();
        return share;
    }

    /** From the overview's shared button: the shared builder with the text for today, shared with Bob. */
    static ActivityController<SharedReminderBuilder> formSharedWithBob(ActivityController<MainActivity> main, String text) throws InterruptedException {
        main.get().findViewById(R.id.shared).performClick();
        ActivityController<SharedReminderBuilder> builder = AppHost.open(main, SharedReminderBuilder.class);
        SharedReminderBuilder form = builder.get();
        ((TextView) form.findViewById(R.id.remText)).setText(text);
        // The Today choice sets the date, so the callers only add a time. Share opens the dialog
        // that addFriend then fills.
        form.findViewById(R.id.today).performClick();
        form.findViewById(R.id.share).performClick();
        AppHost.settle();
        // Cancel only closes the dialog. The share push later reaching BOB_DEVICE shows that the
        // added address stays with the form.
        addFriend(form, "sharereminder", BOB).findViewById(R.id.cancel).performClick();
        return builder;
    }

    /** Ann makes a shared reminder for today with Bob, from the overview's shared button. */
    ActivityController<MainActivity> annSharesWithBob(String text) throws Exception {
        ActivityController<MainActivity> main = signedIn();
        ActivityController<SharedReminderBuilder> builder = formSharedWithBob(main, text);
        SharedReminderBuilder form = builder.get();
        // Sets 21:00 on the time picker inside this layout before Add is pressed.
        AppHost.setTime(form.findViewById(R.id.timelayout), 21, 0);
        form.findViewById(R.id.add).performClick();
        // The builder finishes after saving, so waiting for isFinishing makes sure the row and the
        // share request exist before closing.
        AppHost.await(form::isFinishing);
        AppHost.close(main, builder);
        return main;
    }

    @Test
    public void sharingRefusesOwnMailInvitesStrangersAndSendsToARegisteredFriend() throws Exception {
        ActivityController<MainActivity> main = signedIn();
        main.get().findViewById(R.id.shared).performClick();
        ActivityController<SharedReminderBuilder> builder = AppHost.open(main, SharedReminderBuilder.class);
        SharedReminderBuilder form = builder.get();
        form.findViewById(R.id.share).performClick();
        AppHost.settle();
        // The account's own address is refused with an error on the input layout.
        Dialog share = addFriend(form, "sharereminder", ANN);
        assertEquals("Seems like you are setting reminder for you...", ((TextInputLayout) share.findViewById(R.id.userlayout)).getError().toString());
        // An address the API does not know brings up an invite dialog. Its OK button opens a
        // chooser that wraps an ACTION_SEND intent.
        addFriend(form, "sharereminder", "carl@example.com");
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("carl@example.com is not using iPromptU", ((TextView) invite.findViewById(R.id.msg)).getText().toString());
        invite.findViewById(R.id.ok).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A registered address is listed in the same share dialog, which the decor view's texts
        // show.
        addFriend(form, "sharereminder", BOB);
        assertTrue(texts(share.getWindow().getDecorView()).contains(BOB));
        share.findViewById(R.id.cancel).performClick();
        // The first builder is destroyed before a second one is opened through annSharesWithBob.
        builder.pause().stop().destroy();

        annSharesWithBob("Plan the trip");
        String id = one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = 'Plan the trip'");
        // ReminderShare holds 1 for a shared reminder. A pending invitation is kept per address in
        // the ReminderShare table, and the friend is saved to ReminderShareContacts.
        assertEquals("1", one("SELECT ReminderShare FROM ReminderMaster WHERE ReminderMasterId = ?", id));
        assertEquals("Invitation Pending", one("SELECT Message FROM ReminderShare WHERE ReminderMasterId = ? AND EmailId = ?", id, BOB));
        assertEquals(BOB, one("SELECT EmailId FROM ReminderShareContacts"));
        Map<String, String> push = pushesTo(BOB_DEVICE).get(0);
        assertEquals("Plan the trip", push.get("reminder"));
        assertEquals(ANN, push.get("sharedby"));
        // The push carries the owner, ANN, and the invitee's pending status in the same format
        // that bobShares builds.
        assertEquals(ANN + "=Task Owner:" + BOB + "=Invitation Pending", push.get("userstatus"));
    }

    @Test
    public void offlineShareIsQueuedAndSentWhenTheJobRuns() throws Exception {
        SharedReminderBuilder form = formSharedWithBob(signedIn(), "Book tickets").get();
        // The network goes down only after the form is filled, so the add runs offline.
        network(false);
        AppHost.setTime(form.findViewById(R.id.timelayout), 20, 0);
        form.findViewById(R.id.add).performClick();
        AppHost.settle();
        // Nothing is sent while offline. The share waits as a pending job.
        assertTrue(backend.takePushes(BOB_DEVICE).isEmpty());

        network(true);
        // With the network back, runJobs runs the queued job, and the push then reaches
        // BOB_DEVICE.
        runJobs();
        assertEquals("Book tickets", pushesTo(BOB_DEVICE).get(0).get("reminder"));
    }

    @Test
    public void receivedReminderIsAcceptedAndTheOwnerIsToldButNotTheParticipantItself() throws Exception {
        ActivityController<MainActivity> main = signedIn();
        bobShares("Buy a gift", "share-1", ANN);
        // The share push from BOB arrives through the messaging service, which stores the reminder
        // unaccepted (0) and posts an invite notification.
        deliverPushes(main.get());
        Notification invite = shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().get(0);
        assertEquals("Task Assigned by " + BOB, invite.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("0", one("SELECT ReminderSharedAccept FROM ReminderMaster WHERE ReminderShareId = 'share-1'"));

        // Opens the view with the very intent the notification would start.
        ActivityController<SharedReminderView> view = Robolectric.buildActivity(SharedReminderView.class, shadowOf(invite.contentIntent).getSavedIntent()).setup();
        assertTrue(view.get().findViewById(R.id.accept).isShown());
        view.get().findViewById(R.id.accept).performClick();
        assertEquals("1", one("SELECT ReminderSharedAccept FROM ReminderMaster WHERE ReminderShareId = 'share-1'"));
        Map<String, String> told = pushesTo(BOB_DEVICE).get(0);
        assertEquals("Task Accepted", told.get("remindermessage"));
        assertEquals(ANN, told.get("senderemailid"));
        // Accepting tells the owner, BOB, but nothing is queued for this device's own token.
        assertTrue(backend.takePushes(pushToken(main.get())).isEmpty());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // After acceptance, the next scheduled alarm carries the reminder text as its ReminderTxt
        // extra.
        assertEquals("Buy a gift", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("ReminderTxt"));
    }

    @Test
    public void declinedReminderIsRemovedAndTheOwnerToldWhenTheJobRuns() throws Exception {
        ActivityController<MainActivity> main = signedIn();
        bobShares("Clean the garage", "share-2", ANN);
        deliverPushes(main.get());
        Notification invite = shadowOf(PersonalRemindersTest.notifications()).getAllNotifications().get(0);
        ActivityController<SharedReminderView> view = Robolectric.buildActivity(SharedReminderView.class, shadowOf(invite.contentIntent).getSavedIntent()).setup();
        view.get().findViewById(R.id.decline).performClick();
        AppHost.settle();
        // Declining removes the row at once. The view then finishes with result code 3, as does
        // delete in the editing test.
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
        assertEquals(3, shadowOf(view.get()).getResultCode());
        // The "Task Declined" push to the owner comes only when the pending job runs.
        runJobs();
        assertEquals("Task Declined", pushesTo(BOB_DEVICE).get(0).get("remindermessage"));
    }

    /** Ann's reminder shared with Bob, opened from the overview once Bob's device has it. */
    ActivityController<SharedReminderView> annOpens(String text) throws Exception {
        ActivityController<MainActivity> main = annSharesWithBob(text);
        // Takes the share push queued for BOB_DEVICE, so the later checks that read get(0) see
        // only what the opened view sends next.
        pushesTo(BOB_DEVICE);
        return PersonalRemindersTest.openRow(main, text, SharedReminderView.class);
    }

    @Test
    public void completingTellsTheOthersAndLeavesTheScreenReadOnly() throws Exception {
        SharedReminderView view = annOpens("Plan the trip").get();
        // Completing queues "Task Complete" for the others, sets ReminderStatus to 1 and the share
        // message on the row. Afterwards the screen shows delete and hides add-users.
        view.findViewById(R.id.complete).performClick();
        AppHost.settle();
        assertEquals("Task Complete", pushesTo(BOB_DEVICE).get(0).get("remindermessage"));
        assertEquals("1", one("SELECT ReminderStatus FROM ReminderMaster WHERE ReminderTxt = 'Plan the trip'"));
        assertEquals("Task Complete", one("SELECT ReminderShareMessage FROM ReminderMaster WHERE ReminderTxt = 'Plan the trip'"));
        assertTrue(view.findViewById(R.id.delete).isShown());
        assertTrue(!view.findViewById(R.id.addusers).isShown());
    }

    @Test
    public void sharedListSwipeCompletesAndTellsTheOthers() throws Exception {
        ActivityController<MainActivity> main = annSharesWithBob("Fix the bike");
        pushesTo(BOB_DEVICE);
        // Switches the overview to the shared list, where a swipe on the row completes the
        // reminder the same way the complete button does.
        AppHost.chooseOption(main.get(), R.id.shared);
        android.support.v7.widget.RecyclerView list = main.get().findViewById(R.id.reminders);
        AppHost.swipe(list, PersonalRemindersTest.rowOf(PersonalRemindersTest.withText(list, "Fix the bike")));
        assertEquals("Task Complete", pushesTo(BOB_DEVICE).get(0).get("remindermessage"));
        assertEquals("1", one("SELECT ReminderStatus FROM ReminderMaster WHERE ReminderTxt = 'Fix the bike'"));
    }

    @Test
    public void messagesGoToTheOthersAndTheirsComeBackAsNotifications() throws Exception {
        SharedReminderView view = annOpens("Paint the fence").get();
        view.findViewById(R.id.messages).performClick();
        AppHost.settle();
        Dialog messages = AppHost.dialog(view, "sharereminder");
        // Sending an empty message is refused with an error on its layout, before any text is
        // entered.
        messages.findViewById(R.id.sharemessage).performClick();
        assertEquals("Write a message to share", ((TextInputLayout) messages.findViewById(R.id.sharemsglayout)).getError().toString());
        ((TextView) messages.findViewById(R.id.sharemsg)).setText("Bought the paint");
        messages.findViewById(R.id.sharemessage).performClick();
        AppHost.settle();
        assertEquals("Bought the paint", pushesTo(BOB_DEVICE).get(0).get("remindermessage"));
        // The sent text is also stored as the reminder's share message.
        assertEquals("Bought the paint", one("SELECT ReminderShareMessage FROM ReminderMaster WHERE ReminderTxt = 'Paint the fence'"));

        com.torvoto.ipromptu.model.ShareReminderMessage answer = new com.torvoto.ipromptu.model.ShareReminderMessage();
        answer.setEmailids(java.util.Collections.singletonList(ANN));
        answer.setSenderemailid(BOB);
        // The reply uses the share id stored with ANN's reminder, so it is matched to that
        // reminder when the push arrives.
        answer.setSharereminderid(one("SELECT ReminderShareId FROM ReminderMaster WHERE ReminderTxt = 'Paint the fence'"));
        answer.setRemindermessage("I bring brushes");
        new ApiClientFactory().build(IPromptUClient.class).shareremindermessagePost(answer);
        // Any Context works here. The view is used to read this device's push token.
        deliverPushes(view);
        List<Notification> posted = shadowOf(PersonalRemindersTest.notifications()).getAllNotifications();
        // The reply is the most recent notification, and it is stored as BOB's message in
        // ReminderShare.
        assertEquals("Message from " + BOB, posted.get(posted.size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("I bring brushes", one("SELECT Message FROM ReminderShare WHERE EmailId = ?", BOB));
    }

    @Test
    public void addingPeopleSendsTheReminderToTheNewOnesOnly() throws Exception {
        // Registered before the share, so the later search finds this address as a registered
        // user.
        register("dan@example.com", "Dan", "dan-device-token");
        SharedReminderView view = annOpens("Move the sofa").get();
        view.findViewById(R.id.addusers).performClick();
        AppHost.settle();
        Dialog add = addFriend(view, "sharereminder", "dan@example.com");
        add.findViewById(R.id.invite).performClick();
        // Adding people is sent through a job, so runJobs is needed before the push reaches the
        // new device.
        runJobs();
        Map<String, String> push = pushesTo("dan-device-token").get(0);
        assertEquals("Move the sofa", push.get("reminder"));
        // The new invitee gets the existing status list, which still marks BOB as pending. BOB
        // himself is sent nothing again.
        assertTrue(push.get("userstatus").contains(BOB + "=Invitation Pending"));
        assertTrue(backend.takePushes(BOB_DEVICE).isEmpty());
        assertEquals("Invitation Pending", one("SELECT Message FROM ReminderShare WHERE EmailId = 'dan@example.com'"));
    }

    @Test
    public void editingChangesTheReminderHereOnlyAndDeletingRemovesIt() throws Exception {
        ActivityController<SharedReminderView> view = annOpens("Call the plumber");
        view.get().findViewById(R.id.more).performClick();
        AppHost.choosePopupItem(R.id.edit);
        ActivityController<SharedReminderBuilder> builder = AppHost.open(view, SharedReminderBuilder.class);
        // In edit mode the builder hides the share button, and saving changes only the local row.
        assertTrue(!builder.get().findViewById(R.id.share).isShown());
        ((TextView) builder.get().findViewById(R.id.remText)).setText("Call the electrician");
        builder.get().findViewById(R.id.add).performClick();
        AppHost.await(builder.get()::isFinishing);
        AppHost.close(view, builder);
        assertEquals("Call the electrician", ((TextView) view.get().findViewById(R.id.remText)).getText().toString());
        assertEquals("1", one("SELECT count(*) FROM ReminderMaster WHERE ReminderTxt = 'Call the electrician'"));
        // No push is sent for the edit, and the same row keeps the new text instead of a second
        // row being added.
        assertTrue(backend.takePushes(BOB_DEVICE).isEmpty());

        view.get().findViewById(R.id.more).performClick();
        // Deleting from the popup removes every ReminderMaster row and finishes the view with
        // result code 3.
        AppHost.choosePopupItem(R.id.delete);
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
        assertEquals(3, shadowOf(view.get()).getResultCode());
    }

    /** The device's contacts, as the contacts provider answers for e-mail addresses. */
    public static class Contacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order. Every query gets one row with a single
         * e-mail column holding one fixed address.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {android.provider.ContactsContract.CommonDataKinds.Email.DATA1});
            rows.addRow(new Object[] {"eve@example.com"});
            return rows;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        /**
         * The write methods change nothing: insert returns null, and delete and update report zero
         * rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void inviteSuggestsContactsOnceAllowedToReadThem() throws Exception {
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        ActivityController<MainActivity> main = PersonalRemindersTest.overview();
        AppHost.chooseOption(main.get(), R.id.invite);
        // Without the permission, choosing invite asks for READ_CONTACTS and leaves the contact
        // field with no suggestion adapter.
        assertEquals(android.Manifest.permission.READ_CONTACTS, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, ((android.widget.AutoCompleteTextView) main.get().findViewById(R.id.contact)).getAdapter());

        // Once the permission is granted, choosing invite again builds the adapter from the
        // provider. Its first item is the single address Contacts returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        AppHost.chooseOption(main.get(), R.id.invite);
        android.widget.ListAdapter suggestions = ((android.widget.AutoCompleteTextView) main.get().findViewById(R.id.contact)).getAdapter();
        assertEquals("eve@example.com", suggestions.getItem(0));
    }
}
