/*
 * Smoke-checks the app's screens and its resource id table under Robolectric. everyActivityOpens
 * signs a fixed user into the App and builds the Intent extras each screen reads. It then creates
 * and resumes every Activity in turn and drains the main looper, so work posted during start-up
 * also runs before the content view is checked. numericIdsNameTheirResources parses each public
 * declaration in public.xml and checks that the runtime resources map every hex id back to the
 * same name and type.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.evveria.ohm_vape.Activity.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.Discussion;
import model.Reply;
import model.ShoutPost;
import model.UserInfo;
import model.VoteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Every screen opens with the resources it looks up; every numeric id in the code names the resource it pins. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityOpens() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo me = new UserInfo();
        me.id = 7;
        me.userId = "7";
        me.name = "Screen Tester";
        me.email = "screens@example.org";
        me.status = 1;
        // Set on the App before any screen is built, so every screen below starts with a signed-in
        // user whose numeric id and string userId agree.
        app.gaUser = me;
        // The file from PostTest.photo gives the img_cache path that the discussion and shout
        // compose screens receive below.
        File snap = PostTest.photo(app, "snap.png");
        Reply reply = new Reply();
        reply.id = 3;
        reply.user = me;
        VoteItem option = new VoteItem();
        option.title = "Option";
        ShoutPost shout = new ShoutPost();
        shout.user = me;
        shout.text = "hello";
        // Each entry is the Activity class and the Intent holding the extras it reads, or null for
        // a screen that needs none. The list is copied into an ArrayList so the loop below can
        // append the per-type screens.
        List<Object[]> screens = new ArrayList<>(Arrays.asList(new Object[][]{
                {Splash.class, null}, {MainActivity.class, null}, {Notification.class, null}, {Profile.class, null},
                {Disclaimer.class, null}, {signature_change.class, null}, {insert_photo_options.class, null},
                {DeleteAkunWarning.class, null}, {MyDiscussion.class, null}, {pick_discussion_type.class, null},
                {Search.class, null}, {notif_newversion.class, null}, {input_reply.class, null},
                {Warning.class, new Intent().putExtra("caption", "c").putExtra("yes", "y").putExtra("no", "n").putExtra("filename", "disclaim_")},
                {report.class, new Intent().putExtra("reply", reply)},
                {ImageZoom.class, new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg")))},
                {DiskusiActivity.class, new Intent().putExtra("img_cache", snap.getPath())},
                {ShoutActivity.class, new Intent().putExtra("img_cache", snap.getPath())},
                {VoteItemDetail.class, new Intent().putExtra("vote_item", option).putExtra("about", "About")},
                {InputActivityVoteItem.class, new Intent().putExtra("vote_item", option).putExtra("urutan", 0)},
                {detail_shout_reply.class, new Intent().putExtra("attached", shout)}}));
        // Types 1 through 4 each add a Detail screen for a Discussion of that type and an
        // InputActivity for the same discussion_tipe, giving 8 more entries. Every Discussion
        // carries the one vote item.
        for (int type = 1; type <= 4; type++) {
            Discussion d = new Discussion();
            d.id = 5;
            d.setType(type);
            d.user = me;
            d.title = "Type " + type;
            d.voteItems.add(option);
            screens.add(new Object[]{Detail.class, new Intent().putExtra("Diskusi", d)});
            screens.add(new Object[]{InputActivity.class, new Intent().putExtra("discussion_tipe", type)});
        }
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
            // A null second slot becomes an empty Intent. setClass then aims the Intent at the
            // screen, because buildActivity launches from exactly this Intent.
            Intent intent = screen[1] == null ? new Intent() : (Intent) screen[1];
            intent.setClass(app, cls);
            // setup() takes the activity through create, start, post-create, resume and visible.
            // Idling the main looper afterwards runs anything posted in those steps, so a crash
            // there fails here as well.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // The simple class name is the failure message, so a failing run names the screen that
            // did not open.
            assertTrue(cls.getSimpleName(), activity.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        }
    }

    @Test
    public void numericIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The relative path resolves against the working directory, so the test must run from the
        // module directory that holds src/main.
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()), "UTF-8");
        // Only declarations whose attributes come in exactly the order type, name, id, with a
        // lowercase hex id, match. Any other layout is skipped without failing.
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int count = 0;
        while (m.find()) {
            // Parsed through long and then cast, so an id with the top bit set still becomes an
            // int instead of making Integer.parseInt throw.
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(m.group(2), res.getResourceEntryName(id));
            assertEquals(m.group(1), res.getResourceTypeName(id));
            count++;
        }
        // The floor proves the pattern really matched the file. A layout change that matched
        // nothing would otherwise pass with zero checks.
        assertTrue(count > 200);
    }
}
