package com.evveria.ohm_vape;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import app.util2.AppHelper;
import model.UserInfo;

/** A returning user's start: the app registers the account the server lacks, and the notification poll tints the nav icon. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.ensureRunning();
    }

    @Test
    public void unseenNotificationTintsTheNavIcon() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        String email = "badge-" + System.nanoTime() + "@example.org";
        // Signed in with Google earlier (no photo), and the verified session was kept.
        SignInStandInActivity picker = Robolectric.buildActivity(SignInStandInActivity.class).setup().get();
        picker.nameInput.setText("Badge Reader");
        picker.emailInput.setText(email);
        picker.signInButton.performClick();
        UserInfo kept = new UserInfo();
        kept.name = "Badge Reader";
        kept.email = email;
        kept.userId = "badge";
        kept.verified = true;
        // Stored under the key that App reads back at start, so the restart below begins signed in
        // without the picker.
        AppHelper.writeObjectToFile("GAing", app, kept);
        // The next process start: a fresh App (gaEnabled starts true) reads the kept session.
        app.gaEnabled = true;
        // Calling onCreate again on the same application object plays the next process start.
        app.onCreate();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            assertNotNull(main.navIcon);
            assertNull("untinted before the poll", main.navIcon.getColorFilter());
            assertTrue("tinted by the poll", LaunchApp.waitFor(() -> ((View) main.navIcon.getParent()).getTag() != null, 45));
            assertNotNull(main.navIcon.getColorFilter());
        } finally {
            // Reset in finally so a failed assertion still leaves gaEnabled off.
            app.gaEnabled = false;
        }
    }
}
