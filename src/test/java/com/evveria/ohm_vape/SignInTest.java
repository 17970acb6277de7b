/*
 * Drives sign-in from MainActivity through the SignInStandInActivity picker, passing the picker's
 * result back by hand because Robolectric does not deliver results between built activities. The
 * app then registers the account with the server, which the tests await as a positive gaUser id,
 * and saves the user under GAing. The second test runs the home screen from pause through resume
 * after signing in and again after signing out, and checks what it redraws each time.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import app.util2.AppHelper;
import model.UserInfo;

/** Signing in from the home screen's profile image registers the account with the server and keeps the session. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.ensureRunning();
    }

    /** Taps the profile image while signed out and picks name, e-mail and photo on the sign-in screen; returns its result. */
    static void signIn(MainActivity main, String name, String email, String photo) {
        ((View) main.profileImage.getParent()).performClick();
        // While signed out, tapping the profile image's parent must start the picker for a result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignInStandInActivity.class.getName(), started.intent.getComponent().getClassName());
        SignInStandInActivity picker = Robolectric.buildActivity(SignInStandInActivity.class, started.intent).setup().get();
        picker.nameInput.setText(name);
        picker.emailInput.setText(email);
        picker.photoInput.setText(photo);
        picker.signInButton.performClick();
        // The picker's own result code and Intent are fed back to main exactly as it set them.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void profileImageSignsInAndRegistersTheAccount() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh App has no user, so the tap goes to sign-in.
        assertNull(app.gaUser);
        String email = "signin-" + System.nanoTime() + "@example.org";
        signIn(main, "Coil Builder", email, "");
        // Registration finishes in the background. LaunchApp.waitFor reports whether the id became
        // positive in time.
        assertTrue("registered by new_user.php", LaunchApp.waitFor(() -> app.gaUser != null && app.gaUser.id > 0));
        assertEquals(email, app.gaUser.email);
        // The session is saved under GAing with the same e-mail and server id.
        UserInfo saved = (UserInfo) AppHelper.readObjectFromFile(app, "GAing");
        assertNotNull(saved);
        assertEquals(email, saved.email);
        assertEquals(app.gaUser.id, saved.id);
    }

    @Test
    public void signOutOnReturnClearsTheAvatarNavIconAndGoogleAccount() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        signIn(main, "Coil Builder", "signout-" + System.nanoTime() + "@example.org", "avatar.png");
        assertTrue(LaunchApp.waitFor(() -> app.gaUser != null && app.gaUser.id > 0));
        // A full pause-to-resume cycle makes the screen refresh for the signed-in user. Given a
        // photo name, profileImage loses its placeholder drawable.
        home.pause().stop().restart().start().resume();
        View nav = (View) main.findViewById(R.id.navIcon).getParent();
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertNull("the photo replaces the placeholder", main.profileImage.getDrawable());

        assertNotNull(GoogleSignIn.getLastSignedInAccount(app));
        app.updateGaSession(null); // signed out on the profile screen
        // The next resume after sign-out hides the nav, drops the Google account and puts
        // avatar_placeholder back.
        home.pause().stop().restart().start().resume();
        assertFalse(app.logoutFlag);
        assertEquals(View.GONE, nav.getVisibility());
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertNotNull("the placeholder again", main.profileImage.getDrawable());
        assertEquals(R.drawable.avatar_placeholder, shadowOf(main.profileImage.getDrawable()).getCreatedFromResId());
    }
}
