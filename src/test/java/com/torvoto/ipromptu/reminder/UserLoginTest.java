/*
 * Robolectric tests of Google sign-in on the UserLogin screen, each against a fresh ApiBackend.
 * After a sign-in, the backend, the preferences and the User table must all hold the account, and
 * the next start must skip the sign-in screen. Without a network, a sign-in must leave everything
 * unchanged.
 */
package com.torvoto.ipromptu.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;

import com.torvoto.ipromptu.backend.ApiBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    ApiBackend backend;

    /**
     * Runs before each test. The properties name the account the first test then looks for in the
     * backend, the preferences and the database.
     */
    @Before
    public void startBackend() throws Exception {
        backend = AppHost.startBackend();
        System.setProperty("signin.email", "ann@example.com");
        System.setProperty("signin.name", "Ann");
    }

    /**
     * Stops the backend each test started, so the next test starts with no registered users.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signInRegistersThenLaterStartsGoStraightToMain() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        AppHost.settle();
        // A visible button shows no user is signed in yet at the start.
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in_button).getVisibility());
        AppHost.signIn(login);
        Intent main = AppHost.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences user = app.getSharedPreferences("user-log", Context.MODE_PRIVATE);
        ApiBackend.User registered = backend.user("ann@example.com");
        assertEquals("Ann", registered.name);
        // The user id and push token in the preferences must be the ones the backend assigned when
        // registering.
        assertEquals(registered.userId, user.getString("UserId", null));
        assertEquals(registered.pushToken, user.getString("regToken", null));
        assertTrue(user.getBoolean("loggedin", false));
        assertEquals("ann@example.com", user.getString("email", null));
        assertEquals("Ann", user.getString("UserName", null));
        // Only the length of INSTANCE_ID is checked, not its text.
        assertEquals(36, user.getString("INSTANCE_ID", "").length());
        assertEquals("cloud", app.getSharedPreferences("storagetype", Context.MODE_PRIVATE).getString("type", null));
        // The local User table must hold the same name and email. Try-with-resources closes the
        // cursor.
        try (Cursor row = new MyClassDb(app).getReadableDatabase().rawQuery("SELECT Name, EmailId FROM User", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Ann", row.getString(0));
            assertEquals("ann@example.com", row.getString(1));
        }

        // Built from the intent the sign-in screen started, as Android would do.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AppHost.settle();
        assertTrue(home.findViewById(R.id.content_frame).findViewById(R.id.personal).isShown());

        // A fresh sign-in screen in the same application, with the saved preferences, starts
        // MainActivity at once and finishes itself, without a button press.
        UserLogin later = Robolectric.buildActivity(UserLogin.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void signInWithoutNetworkShowsTheMessageAndStays() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the sign-in code.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        AppHost.signIn(login);
        AppHost.settle();
        assertEquals("Error connecting. Sign In requires network connectivity", ShadowToast.getTextOfLatestToast());
        // Nothing was started, nothing was registered, and the button stays visible for another
        // try.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(backend.user("ann@example.com"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in_button).getVisibility());
    }
}
