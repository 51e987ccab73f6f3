package com.torvoto.ipromptu.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.AccountChooserActivity;
import com.torvoto.ipromptu.backend.ApiBackend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What the tests play of Android and of the user: the backend, waiting, signing in. */
final class AppHost {
    private AppHost() {}

    static ApiBackend startBackend() throws Exception {
        ApiBackend backend = new ApiBackend();
        System.setProperty("apigateway.endpoint", backend.endpoint());
        return backend;
    }

    /**
     * Runs the main looper, a frame (16 ms of its clock) at a time, until the activity starts
     * another one (background tasks included).
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the main looper until the condition holds. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The next service started of this class, passing over the others started before it. */
    static Intent startedService(Class<?> type) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent().getClassName().equals(type.getName())) return started;
        }
        return null;
    }

    /** Runs the main looper for a while, for work that posts more work. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** The user swipes the row, a child of the list at any depth, from left to right. */
    static void swipe(android.view.ViewGroup list, android.view.View row) throws InterruptedException {
        int[] at = new int[2], origin = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float y = at[1] - origin[1] + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        float w = list.getWidth();
        float[] xs = {0.1f * w, 0.2f * w, 0.5f * w, 0.95f * w};
        for (int k = 0; k < xs.length; k++) {
            int action = k == 0 ? android.view.MotionEvent.ACTION_DOWN : k == xs.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now + 50L * k, action, xs[k], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The user picks an item of the activity's options menu. */
    static void chooseOption(Activity activity, int itemId) throws InterruptedException {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(activity, activity.getWindow().getDecorView());
        activity.getMenuInflater().inflate(R.menu.main, menu.getMenu());
        activity.onOptionsItemSelected(menu.getMenu().findItem(itemId));
        settle();
    }

    /** The dialog of the dialog fragment that the screen shows under this tag. */
    static android.app.Dialog dialog(android.support.v7.app.e screen, String tag) {
        return ((android.support.v4.a.i) screen.getSupportFragmentManager().a(tag)).getDialog();
    }

    /** The user picks an item of the popup menu shown last. */
    static void choosePopupItem(int itemId) throws InterruptedException {
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        settle();
    }

    /**
     * As Android does when the activity has started another one: the new screen comes up over it,
     * and the one below is paused and stopped.
     */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> below, Class<T> type) throws InterruptedException {
        Intent started = shadowOf(below.get()).getNextStartedActivity();
        below.pause();
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup();
        below.stop();
        settle();
        return screen;
    }

    /**
     * As Android does when the screen on top has finished: the one below starts again, gets the
     * result, and resumes.
     */
    static void close(ActivityController<?> below, ActivityController<?> screen) throws InterruptedException {
        screen.pause();
        below.restart();
        shadowOf(below.get()).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        below.resume();
        screen.stop().destroy();
        settle();
    }

    /**
     * In a personal builder: writes the text, picks the day rule's button and sets the time on
     * the time picker, then presses Add.
     */
    static void fillAndAdd(CalendarReminderBuilder builder, String text, int ruleButton, int hour, int minute) throws InterruptedException {
        ((android.widget.EditText) builder.findViewById(R.id.remText)).setText(text);
        builder.findViewById(ruleButton).performClick();
        setTime(builder.findViewById(R.id.radiotime), hour, minute);
        builder.findViewById(R.id.add).performClick();
        settle();
    }

    /** The user presses the view that opens the time picker (e.g. "At a time") and sets the time. */
    static void setTime(android.view.View opener, int hour, int minute) throws InterruptedException {
        opener.performClick();
        settle();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The user presses "Sign in with Google" and the device's account chooser answers. */
    static void signIn(UserLogin login) {
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        Activity account = Robolectric.buildActivity(AccountChooserActivity.class, chooser.intent).create().get();
        shadowOf(login).receiveResult(chooser.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
    }
}
