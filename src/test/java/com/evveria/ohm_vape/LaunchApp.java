/*
 * Drives a full cold start under Robolectric against the local server, after StandIn.ensureRunning
 * has been called once for the class. launch builds Splash and idles the main looper through
 * waitFor until Splash is finishing. It then checks that the intent Splash started names
 * MainActivity, and builds MainActivity from that same intent. The first test polls App until
 * categories and realCountry are filled, prints every visible text on the screen and only then
 * asserts. The second test retries loadInterstitialAd until loadedAd is set.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.Splash;

/**
 * Starts the app as the launcher does (App, Splash, MainActivity) against the stand-in server on 127.0.0.1
 * and prints the screen it reaches: `mvn -B -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.ensureRunning();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10);
    }

    static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Polls twenty times a second: ten seconds gives 200 rounds of one idle plus a 50 ms
        // sleep, and a condition that is already true skips the loop entirely.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A last idle runs work posted during the final sleep. The result is returned rather than
        // asserted, so each caller writes its own failure message.
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** Runs the splash and returns the MainActivity it opens, set up and synced with the server. */
    static MainActivity launch() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue("splash finishes", waitFor(splash::isFinishing));
        // This is the intent Splash passed to startActivity; MainActivity is built from it so it
        // receives whatever extras Splash put there.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static void printTexts(View view, StringBuilder out) {
        // A view that is not shown, or has no visible area on screen, is skipped together with its
        // whole subtree. Empty texts are left out as well.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void startReachesMainActivityWithTheServersCategoriesAndCountry() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        MainActivity main = launch();
        // Synced means more than one category and a realCountry that is not blank after trim.
        boolean synced = waitFor(() -> app.categories.size() > 1 && !app.realCountry.trim().isEmpty());

        StringBuilder screen = new StringBuilder(main.getClass().getName()).append('\n');
        printTexts(main.getWindow().getDecorView(), screen);
        // Printed before the assertion so the screen that was reached still shows when syncing
        // timed out.
        System.out.print(screen);
        assertTrue("categories from cek.php and the country lookup", synced);
    }

    @Test
    public void anInterstitialLoadsThroughTheAdStandIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each start tries a load with a random chance of one in three; forty tries all miss about once in 10^7 runs.
        for (int i = 0; i < 40 && main.loadedAd == null; i++) {
            main.loadInterstitialAd();
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(main.loadedAd);
    }
}
