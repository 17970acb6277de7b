/*
 * End-to-end tests of the shout chat screen against the server that StandIn starts. Each test
 * registers two fresh users through new_user.php and signs the App in as the first. It posts as
 * the second through asOther, which hands JsonApiClient a context whose application is a separate
 * App holding that user. waitFor alternates advancing the paused main looper with short real
 * sleeps, so the app's posted work and its network threads both make progress. onServer reads back
 * what the server stored, so a sent shout can be checked field by field.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.Warning;
import com.evveria.ohm_vape.Activity.detail_shout_reply;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import app.detail.reply.ShoutViewHolder;
import app.detail.reply.ShoutAdapter;
import app.net.JsonApiClient;
import app.ui.BackgroundTask;
import app.util2.AppHelper;
import model.AttachedItem;
import model.ShoutPost;
import model.UserInfo;

/** The shout chat, from MainActivity's shout button against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShoutTest {
    /**
     * A base-36 form of the nano time, appended to every e-mail and text. Rows left on a shared
     * server by earlier runs are then never mistaken for this run's.
     */
    static final String RUN = Long.toString(System.nanoTime(), 36);
    /**
     * Counts registrations in this run, so two users get distinct e-mails even when they share a
     * name.
     */
    static int serial;
    App app;
    UserInfo me, other;
    ShoutActivity shout;

    @BeforeClass
    public static void server() throws Exception {
        StandIn.ensureRunning();
    }

    /** Registers a user through new_user.php. */
    UserInfo register(String name) throws Exception {
        String email = "shout-" + RUN + "-" + (++serial) + "@example.org";
        JsonApiClient register = new JsonApiClient(app, "ohm/new_user.php", true);
        register.addParam("name", name);
        register.addParam("email", email);
        UserInfo u = new UserInfo();
        // The server answers with the new user's id in last_id. Every other field of the UserInfo
        // is filled locally rather than read back.
        u.id = ((JSONObject) register.fetchJson()).getInt("last_id");
        u.userId = String.valueOf(u.id);
        u.email = email;
        u.name = name;
        u.verified = true;
        u.status = 1;
        return u;
    }

    @Before
    public void signIn() throws Exception {
        // Returns at once when the server has already started, so repeating the call per test
        // costs nothing.
        StandIn.ensureRunning();
        app = (App) RuntimeEnvironment.getApplication();
        me = register("Shout Tester");
        other = register("Other Shouter");
        // The App is signed in as me. The other user only ever acts through asOther.
        app.updateGaSession(me);
    }

    @After
    public void stopPolling() {
        // Both null checks cover a test that failed before the App or the chat screen existed. The
        // timer is cancelled so the chat's polling does not run on into later tests.
        if (app != null) app.gaEnabled = false;
        if (shout != null && shout.refreshTimer != null) shout.refreshTimer.cancel();
    }

    /** The app's client, sending as the other user (its identity comes from the App it is handed). */
    Object asOther(String endpoint, String... form) {
        // A fresh App with its own gaUser and an empty fbToken. The wrapper returns it as the
        // application context, so the request goes out as other while the shared App stays signed
        // in as me.
        App as = new App();
        as.gaUser = other;
        as.fbToken = "";
        Context ctx = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return as;
            }
        };
        // A form body is sent only when pairs are given. The varargs are read as name then value,
        // so they must come in pairs.
        JsonApiClient client = new JsonApiClient(ctx, endpoint, form.length > 0);
        for (int i = 0; i < form.length; i += 2) client.addParam(form[i], form[i + 1]);
        return client.fetchJson();
    }

    int shoutAsOther(String text) throws Exception {
        // Channel -1 is the same channel that onServer and the membership check read. The server's
        // reply carries the new shout's id.
        JSONObject sent = (JSONObject) asOther("ohm/doSendShout.php", "message", text, "urutan", "0", "channel_id", "-1");
        return sent.getInt("id");
    }

    /** The server's shout of this id, as the other user reads it. */
    JSONObject onServer(int id) throws Exception {
        // newer is set to id minus one, so the page starts right at this shout. For example, for
        // id 42 it asks for shouts newer than 41 and scans the array for 42.
        JSONArray all = (JSONArray) asOther("ohm/shouter.php?channel_id=-1&newer=" + (id - 1) + "&last_ads=0&count=0&signin=0");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        // Null when the shout is not in the returned page.
        return null;
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        waitFor(what, 10, done);
    }

    static void waitFor(String what, int seconds, BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 50 ms of virtual time, running due callbacks and
        // timers, then sleeps 25 ms of real time so background threads can deliver. The deadline
        // is measured in wall-clock time.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Checks once more after the loop, so a condition met on the last round still passes. The
        // message names what was awaited.
        assertTrue(what, done.getAsBoolean());
    }

    List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Null entries are skipped because the adapter's list can end in a null footer entry.
        for (Object o : shout.shoutAdapter.items) if (o != null) texts.add(((ShoutPost) o).text);
        return texts;
    }

    ShoutPost row(String text) {
        // Returns the first row with this text. Every test text contains RUN, which keeps the
        // match unique.
        for (Object o : shout.shoutAdapter.items) if (o != null && ((ShoutPost) o).text.equals(text)) return (ShoutPost) o;
        return null;
    }

    /** The bound row of the list for this post, scrolled into view. */
    ShoutViewHolder holder(ShoutPost post) throws InterruptedException {
        int position = shout.shoutAdapter.items.indexOf(post);
        RecyclerView list = shout.shoutList;
        // scrollToPosition only requests a layout. The holder exists once the looper has run that
        // layout, which waitFor drives.
        list.scrollToPosition(position);
        waitFor("row " + position + " bound", () -> list.findViewHolderForAdapterPosition(position) != null);
        return (ShoutViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the shout screen from MainActivity's shout button, after its entry animation and first fetch. */
    IntentForResult openShout(MainActivity main) throws InterruptedException {
        main.shoutButton.performClick();
        // The shout button must start ShoutActivity for a result and pass an img_cache path.
        IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShoutActivity.class.getName(), open.intent.getComponent().getClassName());
        assertNotNull(open.intent.getStringExtra("img_cache"));
        // Built from the captured Intent, because Robolectric records started activities without
        // launching them.
        shout = Robolectric.buildActivity(ShoutActivity.class, open.intent).setup().get();
        // Both shoutAdapter and refreshTimer being set is taken as the sign that the first fetch
        // has finished.
        waitFor("the first fetch", () -> shout.shoutAdapter != null && shout.refreshTimer != null);
        return open;
    }

    @Test
    public void chatShowsThePageAndNewerShoutsInOrderSendsAndLeaves() throws Exception {
        String early = "early " + RUN, later = "later " + RUN, mine = "mine " + RUN;
        // Posted before the screen opens, so it arrives in the first page rather than through the
        // poll.
        shoutAsOther(early);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentForResult open = openShout(main);

        Intent[] gate = new Intent[1];
        // Drains every started activity on each round and keeps the Warning one, since other
        // activities may be started before it.
        waitFor("the disclaimer", () -> {
            for (Intent i; (i = shadowOf(shout).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(Warning.class.getName())) gate[0] = i;
            }
            return gate[0] != null;
        });
        assertEquals("disclaim_", gate[0].getStringExtra("filename"));
        // Tapping yes stores true under the Warning's filename. The other tests write that same
        // flag directly to skip this gate.
        Robolectric.buildActivity(Warning.class, gate[0]).setup().get().yesButton.performClick();
        assertEquals(Boolean.TRUE, AppHelper.readObjectFromFile(app, "disclaim_"));

        waitFor("the first page", () -> texts().contains(early));
        shoutAsOther(later);
        // later is posted after the first page has loaded, so only the periodic poll can bring it
        // in.
        waitFor("the newer shout from the poll", () -> texts().contains(later));

        int size = shout.shoutAdapter.items.size();
        // A message of only spaces is not sent: the tap on closeButton leaves the item count
        // unchanged.
        shout.messageInput.setText("   ");
        shout.closeButton.performClick();
        assertEquals(size, shout.shoutAdapter.items.size());

        // Surrounding spaces are trimmed before sending, because the row is found by the bare
        // text.
        shout.messageInput.setText(" " + mine + " ");
        shout.closeButton.performClick();
        ShoutPost sent = row(mine);
        // The row appears at once with state 2, and the input clears before the server answers.
        // The state becomes 1 once the send completes.
        assertEquals(2, sent.state);
        assertEquals("", shout.messageInput.getText().toString());
        waitFor("the shout sent", () -> sent.state != 2);
        assertEquals(1, sent.state);
        // The stored shout belongs to me, so the send used the signed-in App's identity.
        assertEquals(me.id, onServer(sent.id).getJSONObject("user").getInt("id"));
        // its row keeps the sent tint however often it is bound
        ShoutViewHolder sentRow = (ShoutViewHolder) shout.shoutAdapter.onCreateViewHolder(shout.shoutList, 0);
        // Binding twice catches a bind that flips the tint on each pass instead of setting it
        // outright.
        for (int i = 0; i < 2; i++) shout.shoutAdapter.onBindViewHolder(sentRow, shout.shoutAdapter.items.indexOf(sent));
        assertEquals(new PorterDuffColorFilter(shout.getColor(R.color.shout_sent), PorterDuff.Mode.SRC_ATOP), sentRow.bottomImage.getColorFilter());
        List<String> texts = texts();
        // The order follows arrival: first the initial page, then the polled shout, then the one
        // sent here.
        assertTrue(texts.toString(), texts.indexOf(early) < texts.indexOf(later) && texts.indexOf(later) < texts.indexOf(mine));
        // Waits at least 2.5 s of wall time with no load running, then requires the same count.
        // This shows that a poll after sending does not add the sent shout a second time.
        long polled = System.currentTimeMillis() + 2500;
        waitFor("a poll after sending", () -> System.currentTimeMillis() > polled && !shout.shoutAdapter.loading);
        assertEquals(texts.size(), texts().size());

        shout.attachmentPanel.performClick();
        // Opening the panel fills overlayContainer with one view per participant, each tagged with
        // its UserInfo.
        waitFor("the participants", () -> shout.overlayContainer.getChildCount() > 0);
        List<Integer> in = new ArrayList<>();
        for (int i = 0; i < shout.overlayContainer.getChildCount(); i++) in.add(((UserInfo) shout.overlayContainer.getChildAt(i).getTag()).id);
        assertTrue(in + " holds both", in.contains(me.id) && in.contains(other.id));
        // A second tap closes the panel again.
        shout.attachmentPanel.performClick();

        // Leaving finishes the screen and sets refreshTimer to null, not only cancelling it.
        shout.onBackPressed();
        assertTrue(shout.isFinishing());
        assertNull(shout.refreshTimer);
        // a participant list with a null entry lists the others
        HttpServer nullEntry = StandIn.answering("[null,{\"id\":7,\"name\":\"Left Alone\"}]");
        // App.instance is the base URL the app's requests go to. It is swapped to the one-reply
        // server for this call and restored in finally, so later requests reach the main server
        // again.
        String server = App.instance;
        App.instance = StandIn.url(nullEntry);
        try {
            // Runs on the test thread. The looper idle that follows runs anything it posted before
            // the container is read.
            new BackgroundTask(11, shout, shout.overlayContainer).run();
        } finally {
            App.instance = server;
            nullEntry.stop(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last child is checked, the entry that came after the null one.
        assertEquals("Left Alone", ((UserInfo) shout.overlayContainer.getChildAt(shout.overlayContainer.getChildCount() - 1).getTag()).name);
        Intent back = shadowOf(shout).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(shout).getResultCode());
        // Leaving is confirmed on the server: me no longer appears among the participants of
        // channel -1.
        waitFor("left the channel", () -> {
            JSONArray now = (JSONArray) asOther("ohm/getChannelPartisipan.php?channel_id=-1");
            for (int i = 0; i < now.length(); i++) if (now.optJSONObject(i).optInt("id") == me.id) return false;
            return true;
        });
        // Delivering RESULT_OK back to MainActivity first shows the logo. The root view returns
        // and the logo hides only after queued work runs, which is why the second check waits.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, back);
        assertEquals(View.VISIBLE, main.logoImage.getVisibility());
        waitFor("main shown again", () -> main.rootView.getVisibility() == View.VISIBLE && main.logoImage.getVisibility() == View.GONE);

        // an older page goes on top of a list that ends in a footer entry
        ShoutAdapter ending = new ShoutAdapter();
        ending.items = new ArrayList<>(java.util.Arrays.asList(sent, null));
        // The older page goes in front while the trailing null stays last: [sent, null] plus
        // [early] gives [early, sent, null].
        ending.prependItems(new ArrayList<>(List.of(row(early))));
        assertEquals(java.util.Arrays.asList(row(early), sent, null), ending.items);
    }

    @Test
    public void replyToAShoutThenFromItsQuoteScreen() throws Exception {
        String asked = "which coil " + RUN;
        int askedId = shoutAsOther(asked);
        // Writing true under disclaim_ skips the Warning gate that the first test passes by
        // tapping yes.
        AppHelper.writeObjectToFile("disclaim_", app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openShout(main);
        waitFor("the first page", () -> row(asked) != null);
        ShoutPost question = row(asked);

        // Tapping reply on the bound row opens the reply panel. The next send carries the asked
        // shout as its attachment.
        holder(question).replyButton.performClick();
        assertEquals(View.VISIBLE, shout.replyPanel.getVisibility());
        shout.messageInput.setText("kanthal " + RUN);
        shout.closeButton.performClick();
        ShoutPost reply = row("kanthal " + RUN);
        waitFor("the reply sent", () -> reply.state == 1);
        JSONObject attached = onServer(reply.id).getJSONObject("attached");
        assertEquals(askedId, attached.getInt("attached_id"));
        // A reply to a shout is stored with attached_type 3 and that shout's id, and the reply
        // panel closes after the send.
        assertEquals(3, attached.getInt("attached_type"));
        assertEquals(View.GONE, shout.replyPanel.getVisibility());

        shout.messageInput.setText("thanks " + RUN);
        shout.closeButton.performClick();
        ShoutPost plain = row("thanks " + RUN);
        // The reply target is cleared after one send, so the following shout carries no reply.
        assertNull(plain.reply);

        // a row that showed a photo reply shows the quoted author again for this reply
        ShoutPost photo = new ShoutPost();
        photo.type = 1;
        photo.outgoing = true;
        photo.user = me;
        photo.reply = new AttachedItem();
        photo.reply.type = 1;
        photo.reply.imageUrl = "";
        ShoutAdapter two = new ShoutAdapter();
        two.activity = shout;
        two.items = new ArrayList<>(List.of(photo, reply));
        // One holder is bound first to a photo reply and then to the text reply, so state left
        // over from the earlier bind would show up here.
        ShoutViewHolder reused = (ShoutViewHolder) two.onCreateViewHolder(shout.shoutList, 0);
        two.onBindViewHolder(reused, 0);
        two.onBindViewHolder(reused, 1);
        // bottomDate must be visible again and begin with the quoted author's name followed by a
        // dash.
        assertEquals(View.VISIBLE, reused.bottomDate.getVisibility());
        assertTrue(reused.bottomDate.getText().toString().startsWith(other.name + " - "));

        // Tapping the quoted part opens detail_shout_reply for a result, showing the asked text
        // and its author.
        holder(reply).bottomBody.performClick();
        IntentForResult quote = shadowOf(shout).getNextStartedActivityForResult();
        assertEquals(detail_shout_reply.class.getName(), quote.intent.getComponent().getClassName());
        detail_shout_reply detail = Robolectric.buildActivity(detail_shout_reply.class, quote.intent).setup().get();
        assertEquals(asked, detail.messageView.getText().toString());
        // A default ShoutPost passed as attached makes the quote screen finish at once.
        assertTrue(Robolectric.buildActivity(detail_shout_reply.class, new Intent().putExtra("attached", new ShoutPost())).setup().get().isFinishing());
        assertEquals(other.name, detail.nameView.getText().toString());
        // Surrounding spaces are trimmed here too, because the row is looked up by the bare text.
        detail.replyInput.setText(" nichrome " + RUN + " ");
        detail.closeButton.performClick();
        waitFor("the quote screen closed", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The quote screen's result is handed back to the chat, which sends the reply. Its
        // attachment still points at the asked shout.
        shadowOf(shout).receiveResult(quote.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        ShoutPost fromQuote = row("nichrome " + RUN);
        waitFor("the reply from the quote screen sent", () -> fromQuote.state == 1);
        assertEquals(askedId, onServer(fromQuote.id).getJSONObject("attached").getInt("attached_id"));
        shout.onBackPressed();
    }

    @Test
    public void photoPickedIsUploadedAndSentWithTheShout() throws Exception {
        File photo = new File(app.getCacheDir(), "coil" + RUN + ".png");
        // Writes the Base64-decoded bytes as a .png in the cache dir. The name includes RUN, so
        // the uploaded path is unique per run.
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        AppHelper.writeObjectToFile("disclaim_", app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openShout(main);

        // The send button opens the insert_photo_options picker for a result.
        shout.sendButton.performClick();
        IntentForResult pick = shadowOf(shout).getNextStartedActivityForResult();
        assertEquals(insert_photo_options.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's result is supplied by hand, with the file's path in the path extra.
        shadowOf(shout).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        // The upload counts as done once photoPreview has a tag and reloadOnResume is false.
        waitFor("the photo uploaded", () -> shout.photoPreview.getTag() != null && !shout.reloadOnResume);
        // The tag holds the server path under ohm/gbrs/ and the user id, ending in the picked
        // file's name; the next send attaches it.
        assertEquals("ohm/gbrs/" + app.gaUser.id + "/" + photo.getName(), shout.photoPreview.getTag());
        assertEquals(View.VISIBLE, ((View) shout.photoPreview.getParent()).getVisibility());

        shout.messageInput.setText("my build " + RUN);
        shout.closeButton.performClick();
        // Sending clears the tag, so the photo is attached to this one shout only.
        assertNull(shout.photoPreview.getTag());
        ShoutPost sent = row("my build " + RUN);
        waitFor("the shout sent", () -> sent.state != 2);
        assertEquals(1, sent.state);
        JSONObject attached = onServer(sent.id).getJSONObject("attached");
        // Photo attachments are stored with attached_type 1, and the sent row's reply takes the
        // server's image URL.
        assertEquals(1, attached.getInt("attached_type"));
        assertTrue(attached.getString("image"), attached.getString("image").endsWith(photo.getName()));
        assertEquals(attached.getString("image"), sent.reply.imageUrl);

        // a picked file gone before its upload is built is not uploaded, and sending stays open
        shout.sendButton.performClick();
        shadowOf(shout).receiveResult(shadowOf(shout).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", new File(app.getCacheDir(), "gone" + RUN + ".png").getPath()));
        // Gives 300 ms of looper time for any upload work. reloadOnResume stays false because no
        // upload started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(shout.reloadOnResume);
        shout.onBackPressed();
    }

    @Test
    public void discussionQuotedInAShoutIsAttachedToTheReplyFromItsQuoteScreen() throws Exception {
        String title = "best mesh coil " + RUN;
        // Posts a topic as me through post_diskusi.php; the id field of the reply is the topic id.
        JsonApiClient post = new JsonApiClient(app, "ohm/post_diskusi.php", true);
        for (String[] f : new String[][] {{"tipe", "1"}, {"judul", title}, {"desc", "which mesh " + RUN}, {"categories", "1"}}) post.addParam(f[0], f[1]);
        int topicId = ((JSONObject) post.fetchJson()).getInt("id");
        String shared = "read this " + RUN;
        // The other user shares the topic in a shout with attached_type 2 and the topic id.
        asOther("ohm/doSendShout.php", "message", shared, "urutan", "0", "channel_id", "-1", "attached_id", "" + topicId, "attached_type", "2");
        AppHelper.writeObjectToFile("disclaim_", app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openShout(main);
        waitFor("the shared shout", () -> row(shared) != null);
        ShoutViewHolder sharedRow = holder(row(shared));
        assertEquals(title, sharedRow.topName.getText().toString());

        // Tapping the top body opens the quote screen with the topic title as its message.
        sharedRow.topBody.performClick();
        IntentForResult quote = shadowOf(shout).getNextStartedActivityForResult();
        detail_shout_reply detail = Robolectric.buildActivity(detail_shout_reply.class, quote.intent).setup().get();
        assertEquals(title, detail.messageView.getText().toString());
        detail.replyInput.setText("good one " + RUN);
        detail.closeButton.performClick();
        waitFor("the quote screen closed", detail::isFinishing);
        shadowOf(shout).receiveResult(quote.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        ShoutPost sent = row("good one " + RUN);
        waitFor("the reply sent", () -> sent.state == 1);
        JSONObject attached = onServer(sent.id).getJSONObject("attached");
        // The reply sent from the quote screen carries the same topic, and its row shows the title
        // in bottomName.
        assertEquals(2, attached.getInt("attached_type"));
        assertEquals(topicId, attached.getInt("attached_id"));
        assertEquals(title, holder(sent).bottomName.getText().toString());
        shout.onBackPressed();
    }

    @Test
    public void mainBadgeShowsTheNewestShoutOfOthers() throws Exception {
        // The welcome notification is read (an unread one pauses the poll).
        JSONObject cek = (JSONObject) new JsonApiClient(app, "ohm/cek.php?user_email=" + me.email, false).fetchJson();
        // The seen notification id from cek.php is stored before MainActivity is built.
        AppHelper.writeObjectToFile("localLastNotificationSeen", app, String.valueOf(cek.getInt("lastNotifSeenID")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String hello = "anyone on mesh " + RUN;
        shoutAsOther(hello);
        // Allows 30 s instead of the default 10, because the badge updates only on the 20 s poll.
        // It shows the other user's name, a colon and the text.
        waitFor("the badge after the 20 s notification poll", 30, () -> main.badgeText.getText().toString().equals(other.name + ": " + hello));
        assertEquals(View.VISIBLE, main.menuButton.getVisibility());
        // The newest seen shout id is kept on the App and also saved as a string under
        // last_seen_shout.
        assertTrue(app.lastSeenShout > 0);
        assertEquals("" + app.lastSeenShout, AppHelper.readObjectFromFile(app, "last_seen_shout"));
    }
}
