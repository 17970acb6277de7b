/*
 * Robolectric tests that drive the app's real activities against the server address in
 * App.instance. Users and posts are prepared through JsonApiClient form calls, then views are
 * clicked and the started intents followed. Each next activity is built from the intent the
 * previous screen recorded, and results go back with receiveResult. Background work is awaited
 * with waitFor, which keeps the main looper running. The call helper changes app.gaUser as a side
 * effect, so each test finishes its server setup before signIn.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.Activity.DeleteAkunWarning;
import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.Disclaimer;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.Profile;
import com.evveria.ohm_vape.Activity.signature_change;
import com.evveria.ohm_vape.Firebase.FBService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.detail.reply.AdViewHolder;
import app.detail.reply.ReplyAdapter;
import app.net.JsonApiClient;
import app.util2.AppHelper;
import model.Discussion;
import model.NotificationItem;
import model.UserInfo;
import server.OwnStandIn;

/** Notifications, profile, account, push and the new-version dialog, each through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Base64 text of the image bytes that upload sends; it is decoded, never read as text.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Fetched in every setup so tests can read and set the signed-in user, the push token and the
     * app's files.
     */
    private App app;

    @Before
    public void ownServer() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // Every request in the test goes to this base address; upload builds its URL from it too.
        App.instance = OwnStandIn.url(1);
    }

    // ---- tests -------------------------------------------------------------------------------

    @Test
    public void notificationsPageMarkTheNewestSeenAndOpenTheirDiscussion() throws Exception {
        UserInfo ben = register("Ben");
        UserInfo nora = register("Nora");
        int post = call(nora, "ohm/post_diskusi.php", "judul", "Dual coil build", "desc", "Which wire?", "tipe", "1", "categories", "|3|").getInt("id");
        // Twenty-one replies from Ben, one more than the 20 the test expects on the first page, so
        // Nora's notification list has a second page to load.
        for (int i = 1; i <= 21; i++) call(ben, "ohm/doReply.php", "reply_parent_diskusi_id", "" + post, "comment", "try kanthal " + i);
        // Signing in comes last because each call switched app.gaUser to its own caller.
        signIn(nora);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView nav = main.get().navIcon;
        // The test treats a colour filter on navIcon as the unseen-notifications mark and waits
        // for the startup fetch to set it.
        waitFor(() -> nav.getColorFilter() != null);
        ((View) nav.getParent()).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Notification.class.getName(), open.getComponent().getClassName());
        // Paused while Notification is in front, so it can be resumed at the end the way returning
        // from that screen would.
        main.pause();

        Notification notif = Robolectric.buildActivity(Notification.class, open).setup().get();
        waitFor(() -> notif.notificationAdapter != null && notif.notificationAdapter.getItemCount() == 20);
        String newest = "" + ((NotificationItem) notif.notificationAdapter.replies.get(0)).id;
        // Opening the list stores the newest notification's id, as text, in the
        // localLastNotificationSeen file.
        assertEquals(newest, AppHelper.readObjectFromFile(app, "localLastNotificationSeen"));
        RecyclerView list = notif.notificationList;
        // Scrolling to the last row and then nudging by 10 px reaches the list's end, which should
        // load the next page; 22 rows afterwards is the sign that it was appended.
        list.scrollToPosition(19);
        idle();
        list.scrollBy(0, 10);
        waitFor(() -> notif.notificationAdapter.getItemCount() == 22);

        list.scrollToPosition(0);
        idle();
        // Row 0 is the newest notice, about Nora's post; its actionView should open Detail with
        // that discussion under the "Diskusi" extra.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((AdViewHolder) row).actionView.performClick();
        Intent detail = shadowOf(notif).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals(post, ((Discussion) detail.getSerializableExtra("Diskusi")).id);

        // a reply-liked notice without its user and a new-discussion notice without its discussion bind
        NotificationItem noUser = new NotificationItem();
        noUser.type = 4;
        NotificationItem noDiscussion = new NotificationItem();
        noDiscussion.type = 5;
        noDiscussion.user = ben;
        // A separate adapter with hand-built rows checks binding on its own: a type 4 notice
        // without a user and a type 5 notice without a discussion must both bind without throwing.
        ReplyAdapter rows = new ReplyAdapter();
        rows.activity = notif;
        rows.replies = new ArrayList<>(List.of(noUser, noDiscussion));
        AdViewHolder bound = (AdViewHolder) rows.onCreateViewHolder(list, 0);
        rows.onBindViewHolder(bound, 0);
        rows.onBindViewHolder(bound, 1);
        assertEquals("", bound.nameView.getText().toString());

        notif.findViewById(R.id.closeIcon).performClick();
        main.resume();
        // Back on MainActivity the mark is expected to be gone, since the newest notice has now
        // been seen.
        assertNull(nav.getColorFilter());
    }

    @Test
    public void profileShowsTheUserAndListsMyAndLikedDiscussions() throws Exception {
        UserInfo ben = register("Ben");
        UserInfo nora = register("Nora");
        // The avatar file goes up first, then new_user.php is called again with its path, so the
        // profile has a picture to load.
        upload(nora, "nora.png");
        nora.avatarUrl = "ohm/gbrs/" + nora.id + "/nora.png";
        call(nora, "ohm/new_user.php", "name", nora.name, "email", nora.email, "picture", nora.avatarUrl);
        // The stored signature is the filtered text sign.php returns, which the profile is
        // expected to show as is.
        nora.signature = call(nora, "ohm/sign.php", "sign", "Ohm's law first").getString("filtered_signature");
        call(nora, "ohm/post_diskusi.php", "judul", "My squonk mod", "desc", "Built it", "tipe", "1", "categories", "|1|");
        int bens = call(ben, "ohm/post_diskusi.php", "judul", "Cotton wicking", "desc", "How much?", "tipe", "1", "categories", "|3|").getInt("id");
        // Nora likes Ben's post, so it appears in her liked list, while her own post is the one
        // her own list shows.
        call(nora, "ohm/doLike.php", "id", "" + bens, "artikel", "1");
        signIn(nora);

        Profile profile = openProfile();
        assertEquals("Nora", profile.nameText.getText().toString());
        assertEquals("Ohm's law first", profile.bioText.getText().toString());
        // The avatar loads in the background, so the test waits until the image view has a
        // drawable.
        waitFor(() -> profile.avatarImage.getDrawable() != null);

        ((View) profile.myDiscussionsButton.getParent()).performClick();
        // Clicking the parent of each button opens MyDiscussion, and firstTitle reads the first
        // item of the list it shows.
        assertEquals("My squonk mod", firstTitle(shadowOf(profile).getNextStartedActivity()));
        ((View) profile.likedButton.getParent()).performClick();
        assertEquals("Cotton wicking", firstTitle(shadowOf(profile).getNextStartedActivity()));
    }

    @Test
    public void signatureIsSavedAndShownAndAnEmptyOneIsNotSent() throws Exception {
        signIn(register("Nora"));
        Profile profile = openProfile();

        signature_change empty = openSignature(profile);
        // openSignature only peeks at the started intent; taking it here clears the queue so the
        // second openSignature sees its own intent.
        shadowOf(profile).getNextStartedActivityForResult();
        empty.signatureEdit.setText("   ");
        empty.saveButton.performClick();
        idle();
        // Blank input must be rejected before any request is made: the screen is not busy and
        // stays open.
        assertFalse(empty.busy);
        assertFalse(empty.isFinishing());

        signature_change edit = openSignature(profile);
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The surrounding spaces are trimmed before saving, giving "coils and cotton".
        edit.signatureEdit.setText("  coils and cotton ");
        edit.saveButton.performClick();
        waitFor(edit::isFinishing);
        assertEquals("coils and cotton", app.gaUser.signature);
        // Delivers the result the signature screen finished with to Profile, which should then
        // update its bio text.
        shadowOf(profile).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("coils and cotton", profile.bioText.getText().toString());
        app.gaUser = null;
        // With nobody signed in, the signature screen finishes during setup.
        assertTrue(Robolectric.buildActivity(signature_change.class).setup().get().isFinishing());
    }

    @Test
    public void disclaimerShowsTheForumRules() throws Exception {
        signIn(register("Nora"));
        Profile profile = openProfile();
        profile.disclaimerButton.performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        Disclaimer rules = Robolectric.buildActivity(Disclaimer.class, open).setup().get();
        waitFor(() -> rules.contentText.getText().toString().contains("Forum rules"));
    }

    @Test
    public void deletingTheAccountSignsOut() throws Exception {
        UserInfo nora = register("Nora");
        signIn(nora);
        Profile profile = openProfile();
        profile.deleteAccountButton.performClick();
        // Peeked rather than taken, so the same intent can be taken below for receiveResult.
        Intent ask = shadowOf(profile).peekNextStartedActivityForResult().intent;
        DeleteAkunWarning warning = Robolectric.buildActivity(DeleteAkunWarning.class, ask).setup().get();
        warning.btnDelete.performClick();
        waitFor(warning::isFinishing);
        // Deleting clears the push token the server held for Nora's e-mail.
        assertNull(OwnStandIn.fbToken(1, nora.email));

        // Delivering the warning's result makes Profile sign out: gaUser and the GAing file are
        // gone, and Profile closes.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(warning).getResultCode(), shadowOf(warning).getResultIntent());
        assertNull(app.gaUser);
        assertNull(AppHelper.readObjectFromFile(app, "GAing"));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void deletingAnAccountTheServerNoLongerHasSaysItFailed() throws Exception {
        UserInfo gone = register("Gone");
        // hapus_akun.php with d and m removes the account on the server first, so the screen's own
        // delete has nothing left to remove.
        call(gone, "ohm/hapus_akun.php", "d", "" + gone.id, "m", gone.email);
        signIn(gone);
        DeleteAkunWarning warning = Robolectric.buildActivity(DeleteAkunWarning.class).setup().get();
        warning.btnDelete.performClick();
        // The button turns enabled again once the request is over, which is what the test waits
        // on.
        waitFor(warning.btnDelete::isEnabled);
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast());
        assertFalse(warning.isFinishing());
    }

    @Test
    public void pushTokenIsSentWithTheEmailAndAPushOpensTheApp() throws Exception {
        UserInfo nora = register("Nora");
        signIn(nora);
        FBService service = Robolectric.buildService(FBService.class).create().get();

        // onNewToken keeps the token on app at once and sends it to the server in the background,
        // hence the waitFor.
        service.onNewToken("token-" + nora.email);
        assertEquals("token-" + nora.email, app.fbToken);
        waitFor(() -> ("token-" + nora.email).equals(OwnStandIn.fbToken(1, nora.email)));

        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New reply");
        push.putString("gcm.notification.body", "Ben replied: try kanthal");
        // A message with a notification title and body is expected under notification id 4 on the
        // OHMVAPING channel, with a tap intent that opens MainActivity.
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(manager).getNotification(4);
        assertEquals("New reply", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("OHMVAPING", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("OHMVAPING"));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        Bundle dataOnly = new Bundle();
        dataOnly.putString("discussion", "12");
        // A data-only message is expected to post under the same id 4, replacing the earlier
        // notification, with no title.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertNull(shadowOf(manager).getNotification(4).extras.getString(android.app.Notification.EXTRA_TITLE));
    }

    @Test
    public void newerServerVersionOffersTheStorePage() throws Exception {
        // Points App.instance at url(2), where the test expects the new-version check to report a
        // version above the installed one.
        App.instance = OwnStandIn.url(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            // Advancing the main looper's clock by 100 ms each round lets work posted with a delay
            // run too, not just what is due now.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(notif_newversion.class.getName());
        });
        Intent open = shadowOf(main).getNextStartedActivity();

        notif_newversion dialog = Robolectric.buildActivity(notif_newversion.class, open).setup().get();
        dialog.btnUpdate.performClick();
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evveria.ohm_vape", store.getDataString());
        dialog.btnLater.performClick();
        assertTrue(dialog.isFinishing());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A new user registered through new_user.php under a unique e-mail. */
    private UserInfo register(String name) throws Exception {
        UserInfo u = new UserInfo();
        u.name = name;
        u.email = name.toLowerCase() + System.nanoTime() + "@account.test";
        app.gaUser = null;
        // The call is sent with no user; the server's last_id becomes both the numeric id and the
        // text userId.
        u.id = call(null, "ohm/new_user.php", "name", name, "email", u.email).getInt("last_id");
        u.userId = "" + u.id;
        return u;
    }

    private void signIn(UserInfo u) {
        // Both the app field and the session are updated, so screens built afterwards see this
        // user.
        app.gaUser = u;
        app.updateGaSession(u);
    }

    /** A form POST as the given user (null: nobody signed in); the reply must be OK. */
    private JSONObject call(UserInfo as, String url, String... params) throws Exception {
        // Side effect: the caller becomes app.gaUser and stays so after the call, which is why
        // tests call signIn only after their setup calls.
        app.gaUser = as;
        JsonApiClient client = new JsonApiClient(app, url, true);
        // params are name and value pairs; an odd count throws when the missing last value is
        // read.
        for (int i = 0; i < params.length; i += 2) client.addParam(params[i], params[i + 1]);
        JSONObject reply = (JSONObject) client.fetchJson();
        // On failure the assertion message is the whole reply, showing what the server answered.
        assertEquals(String.valueOf(reply), "OK", reply.getString("status"));
        return reply;
    }

    private void upload(UserInfo u, String file) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(App.instance + "ohm/upload.php").openConnection();
        c.setDoOutput(true);
        // A hand-built multipart body with boundary BB: a user_id field, then the file part f
        // carrying the decoded bytes as image/png.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=BB");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--BB\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n" + u.id + "\r\n--BB\r\nContent-Disposition: form-data; name=\"f\"; filename=\""
                    + file + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Base64.getDecoder().decode(PNG));
            out.write("\r\n--BB--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Profile as MainActivity's profile image opens it. */
    private Profile openProfile() throws Exception {
        UserInfo held = app.gaUser;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The startup sync (cek.php) has put the server's copy of the user in its place.
        waitFor(() -> app.gaUser != held);
        ((View) main.profileImage.getParent()).performClick();
        // Clicking the profile image's parent is expected to start Profile, which is then built
        // from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Profile.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(Profile.class, open).setup().get();
    }

    private signature_change openSignature(Profile profile) {
        profile.signatureButton.performClick();
        // Peeked, so the intent stays queued for the caller to take or read.
        Intent open = shadowOf(profile).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(signature_change.class, open).setup().get();
    }

    /** The title of the first discussion MyDiscussion lists when opened with this intent. */
    private String firstTitle(Intent open) throws Exception {
        MyDiscussion list = Robolectric.buildActivity(MyDiscussion.class, open).setup().get();
        waitFor(() -> list.discussionAdapter != null && list.discussionAdapter.getItemCount() > 0);
        return ((Discussion) list.discussionAdapter.items.get(0)).title;
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing its clock.
        ShadowLooper.idleMainLooper();
    }

    /** Up to 10 s of the main looper running while background threads work. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline. Each round runs the due main-looper tasks, then sleeps 20 ms so
        // worker threads can deliver. The assertion fails with "timed out" once the deadline
        // passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
