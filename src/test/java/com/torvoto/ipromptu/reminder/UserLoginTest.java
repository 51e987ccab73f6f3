package com.torvoto.ipromptu.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.AccountChooserActivity;
import com.torvoto.ipromptu.backend.ApiBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    static ApiBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new ApiBackend();
        System.setProperty("apigateway.endpoint", backend.endpoint());
        System.setProperty("signin.email", "ann@example.com");
        System.setProperty("signin.name", "Ann");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void signInRegistersAndOpensMain() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = login.findViewById(R.id.sign_in_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class, signIn.intent).create().get();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Intent main = null;
        for (int i = 0; i < 500 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(login).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(backend.user("ann@example.com"));
    }
}
