package com.torvoto.ipromptu.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvoto.ipromptu.backend.ApiBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part, not a test: starts the app as Android would, in Robolectric, against the API
 * backend replacement on a free loopback port. It starts the launcher activity, follows the
 * activities it opens, and for each screen prints its visible text and writes a PNG under
 * target/screens/. Where the sign-in screen waits for the user, it presses the sign-in button.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private int screens;

    @Test
    public void start() throws Exception {
        ApiBackend backend = AppHost.startBackend();
        try {
            ActivityController<UserLogin> loginScreen = Robolectric.buildActivity(UserLogin.class).setup();
            UserLogin login = loginScreen.get();
            idle();
            show(login);
            View signIn = login.findViewById(R.id.sign_in_button);
            if (signIn.isShown()) {
                System.out.println("-- The sign-in screen waits for the user: pressing \"Sign in with Google\".");
                AppHost.signIn(login);
            }
            Intent next = AppHost.nextStarted(login);
            if (next == null) {
                show(login);
                throw new IllegalStateException("the sign-in screen opened no other screen");
            }
            String email = login.getSharedPreferences("user-log", Activity.MODE_PRIVATE).getString("email", null);
            System.out.println("-- Signed in as " + email + ", registered with the API as " + backend.user(email).userId);
            loginScreen.pause();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            loginScreen.stop().destroy();
            idle();
            show(main);
        } finally {
            backend.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the screen's visible text and writes it as a PNG. */
    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("== Screen " + name + " (" + activity.getTitle() + ")");
        printText(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   written to " + file);
    }

    private static void printText(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
        }
    }
}
