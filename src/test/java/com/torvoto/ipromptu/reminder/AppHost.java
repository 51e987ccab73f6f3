package com.torvoto.ipromptu.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.AccountChooserActivity;
import com.torvoto.ipromptu.backend.ApiBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** What the tests play of Android and of the user: the backend, waiting, signing in. */
final class AppHost {
    private AppHost() {}

    static ApiBackend startBackend() throws Exception {
        ApiBackend backend = new ApiBackend();
        System.setProperty("apigateway.endpoint", backend.endpoint());
        return backend;
    }

    /** Runs the main looper until the activity starts another one (background tasks included). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the main looper until the condition holds. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the main looper for a while, for work that posts more work. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Hands the finished child's result back to the activity that started it for that intent. */
    static void returnResult(Activity caller, Intent started, Activity child) {
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * In a personal builder: writes the text, picks the day rule's button and sets the time on
     * the time picker, then presses Add.
     */
    static void fillAndAdd(CalendarReminderBuilder builder, String text, int ruleButton, int hour, int minute) throws InterruptedException {
        ((android.widget.EditText) builder.findViewById(R.id.remText)).setText(text);
        builder.findViewById(ruleButton).performClick();
        builder.findViewById(R.id.radiotime).performClick();
        settle();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        builder.findViewById(R.id.add).performClick();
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
