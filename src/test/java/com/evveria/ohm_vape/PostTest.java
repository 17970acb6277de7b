/*
 * Posts each kind of discussion through the app's real screens and checks the result on the local
 * server. Before every test, signIn registers a fresh user through new_user.php, makes it App's
 * gaUser and loads categories from cek.php, so InputActivity has category rows to pick. Tests
 * build activities with Robolectric, pass results between them by hand with receiveResult and wait
 * on the main looper with waitFor. They then find the posted discussion through listed, using a
 * unique word built from System.nanoTime. The sale test goes on from the saved post into editing,
 * closing, liking and list refreshes.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Profile;
import com.evveria.ohm_vape.Activity.VoteItemDetail;
import com.evveria.ohm_vape.Activity.pick_discussion_type;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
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

import app.net.JsonApiClient;
import app.util2.AppHelper;
import model.Discussion;
import model.UserInfo;

/** New discussions through InputActivity as the app opens it, checked on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * Set anew by signIn before each test; the screens read the signed-in user and the categories
     * from it.
     */
    App app;

    @Before
    public void signIn() throws Exception {
        StandIn.ensureRunning();
        app = (App) RuntimeEnvironment.getApplication();
        // A new address each run, so each test registers a user of its own.
        String email = "post" + System.nanoTime() + "@example.org";
        JsonApiClient register = new JsonApiClient(app, "ohm/new_user.php", true);
        register.addParam("name", "Post Tester");
        register.addParam("email", email);
        JSONObject registered = (JSONObject) register.fetchJson();
        UserInfo me = new UserInfo();
        // The server's last_id becomes both the numeric id, which appears in upload paths under
        // ohm/gbrs/, and the userId string.
        me.id = registered.getInt("last_id");
        me.userId = String.valueOf(me.id);
        me.email = email;
        me.name = "Post Tester";
        me.verified = true;
        app.gaUser = me;
        app.updateGaSession(me);
        JSONObject cek = (JSONObject) new JsonApiClient(app, "ohm/cek.php", true).fetchJson();
        // Without these categories categoryContainer would have no rows, and pickCategories would
        // have nothing to click.
        app.updateCategories(AppHelper.parseCategories(cek.getJSONArray("categories")));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(10, done);
    }

    static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
        // Same timing as LaunchApp.waitFor, but this one asserts. The failure message carries the
        // latest toast, the way the form reports refused input.
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** The discussion the server lists for a unique word of its title. */
    JSONObject listed(String word) {
        // The word goes into the query unescaped, so callers pass only letters and digits. Exactly
        // one match is expected, and the message shows the whole array when there is not.
        JSONArray found = (JSONArray) new JsonApiClient(app, "ohm/diskusi.php?last_id_loaded=-1&search=" + word, false).fetchJson();
        assertEquals(String.valueOf(found), 1, found.length());
        return found.optJSONObject(0);
    }

    InputActivity open(int type) {
        // The type number picks the form as the tests use it: 1 short post, 2 article, 3 poll, 4
        // sale.
        Intent intent = new Intent(app, InputActivity.class).putExtra("discussion_tipe", type).putExtra("category_id", 0);
        return Robolectric.buildActivity(InputActivity.class, intent).setup().get();
    }

    static void pickCategories(InputActivity input) {
        // Rows 0 and 2 are picked, giving the two categories the tests check later. The container
        // needs at least three rows.
        input.categoryContainer.getChildAt(0).performClick();
        input.categoryContainer.getChildAt(2).performClick();
    }

    /** Submits and waits until the screen closes with the posted discussion. */
    static Discussion submit(InputActivity input) throws InterruptedException {
        input.submitButton.performClick();
        // Submitting ends in finish with RESULT_OK. The Discussion handed back under diskusi
        // carries the id the server gave it.
        waitFor(input::isFinishing);
        Intent result = shadowOf(input).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        return (Discussion) result.getSerializableExtra("diskusi");
    }

    @Test
    public void shortPostFromThePickerRefusesAShortTitleThenIsListed() throws Exception {
        pick_discussion_type picker = Robolectric.buildActivity(pick_discussion_type.class, new Intent()).setup().get();
        // The picker's second option returns tipe 1, which opens the short post form.
        picker.secondOption.performClick();
        waitFor(picker::isFinishing);
        int type = shadowOf(picker).getResultIntent().getIntExtra("tipe", -1);
        assertEquals(1, type);

        InputActivity input = open(type);
        pickCategories(input);
        input.titleInput.setText("Hi");
        input.bodyInput.setText("Short post body");
        // A two-letter title is refused with error_title_short. isFormDisabled stays false, so the
        // same form can be sent again.
        input.submitButton.performClick();
        assertEquals(app.getString(R.string.error_title_short), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFormDisabled);

        String word = "shortpost" + System.nanoTime();
        // Only the title changes; the categories and body from the refused attempt are kept and
        // sent.
        input.titleInput.setText("first " + word);
        Discussion posted = submit(input);
        JSONObject onServer = listed(word);
        assertEquals(posted.id, onServer.getInt("id"));
        assertEquals(1, onServer.getInt("tipe"));
        assertEquals(2, onServer.getJSONArray("categories").length());
    }

    /** Adds a poll option through the option editor and hands its result back to the form. */
    static void addOption(InputActivity input, String title, String description) throws InterruptedException {
        input.moreButton.performClick();
        // moreButton starts the option editor. Its result is handed back against that same intent,
        // as the framework would do.
        Intent opened = shadowOf(input).getNextStartedActivity();
        InputActivityVoteItem editor = Robolectric.buildActivity(InputActivityVoteItem.class, opened).setup().get();
        editor.titleInput.setText(title);
        editor.bodyInput.setText(description);
        editor.submitButton.performClick();
        waitFor(editor::isFinishing);
        shadowOf(input).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void pollWithOptionsFromTheOptionEditorIsPosted() throws Exception {
        InputActivity input = open(3);
        pickCategories(input);
        String word = "poll" + System.nanoTime();
        input.titleInput.setText("Which wire " + word);
        input.bodyInput.setText("What do you build with?");
        addOption(input, "Kanthal", "Cheap and common");
        addOption(input, "Nichrome", "Heats faster");
        Discussion posted = submit(input);

        JSONArray options = listed(word).getJSONArray("votes");
        assertEquals(2, options.length());
        // Options keep the order they were added in, so index 1 is Nichrome.
        assertEquals("Nichrome", options.getJSONObject(1).getString("vote_what"));
        assertEquals("Heats faster", options.getJSONObject(1).getString("vote_desc"));
        // The Discussion returned by the form already carries the server's vote_id for each
        // option.
        assertEquals(options.getJSONObject(1).getInt("vote_id"), posted.voteItems.get(1).id);

        // a picked photo gone before its upload is built is not uploaded
        InputActivityVoteItem editor = Robolectric.buildActivity(InputActivityVoteItem.class, new Intent(app, InputActivityVoteItem.class)).setup().get();
        // A fresh editor gets a photo result naming a file that was never written; after 300 ms,
        // isInitialized is still false.
        editor.voteImage.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", new File(app.getCacheDir(), "gone" + word + ".png").getPath()));
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(editor.isInitialized);
    }

    /** A small PNG in the app's cache, as the photo picker leaves one. */
    static File photo(android.content.Context app, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // An 8 by 8 bitmap in a single colour. The quality argument of 100 has no effect on PNG
        // output.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // try-with-resources closes the stream before the file is returned, so readers see the
        // whole image.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static int served(String path) throws Exception {
        // Only the HTTP status is read; 200 shows the server serves the uploaded file at that
        // path.
        return ((java.net.HttpURLConnection) new java.net.URL(App.instance + path).openConnection()).getResponseCode();
    }

    @Test
    public void saleNeedsAPhotoThenPostsPriceConditionAndUploadedPhotosAndTogglesSold() throws Exception {
        InputActivity input = open(4);
        pickCategories(input);
        String word = "sale" + System.nanoTime();
        input.titleInput.setText("Selling my mod " + word);
        input.bodyInput.setText("Dual battery mod, barely used, with box.");
        input.amountInput.setText("150000");
        // This optionBView click is what the kondisi value of 1 checked further down rests on.
        input.optionBView.performClick();
        // With price and condition set but no photo, the form refuses with error_sale_photo.
        input.submitButton.performClick();
        assertEquals(app.getString(R.string.error_sale_photo), ShadowToast.getTextOfLatestToast());

        // The last child of imageContainer is the add-photo control. It is taken once, before any
        // photo is added.
        View addPhoto = input.imageContainer.getChildAt(input.imageContainer.getChildCount() - 1);
        for (String name : new String[] {word + "a.png", word + "b.png"}) {
            addPhoto.performClick();
            Intent picker = shadowOf(input).getNextStartedActivity();
            shadowOf(input).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", photo(app, name).getPath()));
            // The idle lets the picked file reach its upload. Waiting for uploadInProgress to
            // clear keeps each upload from overlapping the next pick or the submit.
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            waitFor(() -> !input.uploadInProgress);
        }
        Discussion posted = submit(input);

        JSONObject onServer = listed(word);
        assertEquals(150000, onServer.getInt("price"));
        assertEquals(1, onServer.getInt("kondisi"));
        assertFalse(onServer.getString("symbol_currency").isEmpty());
        JSONArray photos = onServer.getJSONArray("images_sale");
        assertEquals(2, photos.length());
        assertEquals("ohm/gbrs/" + app.gaUser.id + "/" + word + "b.png", photos.getString(1));
        assertEquals(200, served(photos.getString(1)));

        // edited from the profile's own discussions, through Detail's edit control
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) main.profileImage.getParent()).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((View) profile.myDiscussionsButton.getParent()).performClick();
        MyDiscussion mine = Robolectric.buildActivity(MyDiscussion.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        Intent toDetail = openFirst(mine);
        Detail detail = Robolectric.buildActivity(Detail.class, toDetail).setup().get();
        ((View) detail.findViewById(R.id.detail_replyTextIn).getParent()).performClick();
        // For the author's own discussion, clicking the parent of detail_replyTextIn starts
        // InputActivity to edit it. Opened from the liked list, that parent is GONE.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        InputActivity editor = Robolectric.buildActivity(InputActivity.class, edit).setup().get();
        // Child count minus the add-photo control: three children mean both uploaded photos came
        // back into the edit form.
        assertEquals(2, editor.imageContainer.getChildCount() - 1);
        CharSequence before = editor.actionButton.getText();
        editor.actionButton.performClick();
        // actionButton changes its own text after the toggle; the server's closed value of 1 then
        // confirms it.
        waitFor(() -> !editor.actionButton.getText().equals(before));
        assertEquals(1, listed(word).getInt("closed"));
        editor.titleInput.setText("Sold my mod " + word);
        editor.bodyInput.setText("Sold, thanks to all who asked.");
        assertEquals(posted.id, submit(editor).id);
        // The saved title has each word capitalised: "Sold my mod sale123" becomes "Sold My Mod
        // Sale123", hence "S" plus the word without its first letter.
        String title = "Sold My Mod S" + word.substring(1);
        onServer = listed(word);
        assertEquals(title, onServer.getString("judul"));
        assertTrue(onServer.getString("desc").contains("thanks to all"));
        // Detail receives the editor's result as it would on return. Once loading ends, its header
        // row at position 0 must show the new title.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> !detail.loadingShown);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        detail.onBackPressed();
        // Going back, Detail's result is handed to the list, whose first row must then show the
        // new title.
        shadowOf(mine).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(title, ((TextView) mine.discussionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_text)).getText().toString());

        // the liked list opens the same discussion without the edit control
        JsonApiClient like = new JsonApiClient(app, "ohm/doLike.php", true);
        // Liking through doLike.php puts the discussion into the profile's liked list, which is
        // opened next.
        like.addParam("id", String.valueOf(posted.id));
        like.addParam("artikel", "1");
        like.fetchJson();
        ((View) profile.likedButton.getParent()).performClick();
        MyDiscussion liked = Robolectric.buildActivity(MyDiscussion.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        Detail likedDetail = Robolectric.buildActivity(Detail.class, openFirst(liked)).setup().get();
        assertEquals(View.GONE, ((View) likedDetail.findViewById(R.id.detail_replyTextIn).getParent()).getVisibility());
    }

    /** Taps the first row of a discussion list and returns the intent it opens Detail with. */
    static Intent openFirst(MyDiscussion list) throws InterruptedException {
        // Waits until the list exists and row 0 is bound; that row's moreButton is what opens
        // Detail.
        waitFor(() -> list.discussionList != null && list.discussionList.findViewHolderForAdapterPosition(0) != null);
        ((app.detail.reply.TopicViewHolder) list.discussionList.findViewHolderForAdapterPosition(0)).moreButton.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void articleDraftIsAutosavedRestoredAndPostedWithItsSource() throws Exception {
        // Type 2 is opened without the category_id extra, unlike open.
        ActivityController<InputActivity> first = Robolectric.buildActivity(InputActivity.class,
                new Intent(app, InputActivity.class).putExtra("discussion_tipe", 2)).setup();
        InputActivity input = first.get();
        pickCategories(input);
        String word = "article" + System.nanoTime();
        input.titleInput.setText("Building a clapton " + word);
        input.bodyInput.setText("Wrap the thin wire around the core wire, then...");
        input.contactInput.setText("http://example.org/clapton");
        // Waits up to 20 seconds for the autosave to write disc_2 to the app's files before
        // leaving the screen.
        waitFor(20, () -> AppHelper.readObjectFromFile(app, "disc_2") != null);
        input.onBackPressed();

        InputActivity again = open(2);
        // A second form of the same type finds the saved draft and offers it through draftBanner.
        // Clicking the banner restores the title, body, source and both categories.
        assertEquals(View.VISIBLE, again.draftBanner.getVisibility());
        again.draftBanner.performClick();
        // The title comes back capitalised: "Building a clapton article123" becomes "Building A
        // Clapton Article123".
        assertEquals("Building A Clapton A" + word.substring(1), again.titleInput.getText().toString());
        assertEquals(2, again.selectedIds.size());
        // mediaButton picks a photo for the body: the picker result is handed back, and the upload
        // finishes before submit.
        again.mediaButton.performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("path", photo(app, word + ".png").getPath()));
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitFor(() -> !again.uploadInProgress);
        Discussion posted = submit(again);

        JSONObject onServer = listed(word);
        assertEquals(posted.id, onServer.getInt("id"));
        // The text typed into contactInput is saved as sumber.
        assertEquals("http://example.org/clapton", onServer.getString("sumber"));
        assertTrue(onServer.getString("desc").contains("core wire"));
        // The body now holds a reference that ends with the file name, a closing quote and a
        // bracket.
        assertTrue(onServer.getString("desc").contains(word + ".png\">"));
        assertEquals(200, served("ohm/gbrs/" + app.gaUser.id + "/" + word + ".png"));
    }

    /** Opens the option at index from the poll header of Detail and returns the vote screen. */
    static VoteItemDetail openOption(Detail detail, int index) throws InterruptedException {
        // Waits until vote_list is present in the recycler, then clicks the option row at index.
        waitFor(() -> detail.recyclerView.findViewById(R.id.vote_list) != null);
        ViewGroup options = detail.recyclerView.findViewById(R.id.vote_list);
        options.getChildAt(index).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(VoteItemDetail.class, opened).setup().get();
    }

    /** Waits for the vote to close its screen and hands the result back to Detail. */
    static Intent voted(Detail detail, VoteItemDetail vote) throws InterruptedException {
        waitFor(vote::isFinishing);
        Intent result = shadowOf(vote).getResultIntent();
        // The result is handed back with vote.getIntent(), the intent Detail started, so Detail
        // updates that option's row.
        shadowOf(detail).receiveResult(vote.getIntent(), shadowOf(vote).getResultCode(), result);
        ShadowLooper.idleMainLooper();
        return result;
    }

    /**
     * Reads the tv_percent text of one option row; the tests check only that it ends in "(1)".
     */
    static String countOf(Detail detail, int index) {
        ViewGroup options = detail.recyclerView.findViewById(R.id.vote_list);
        return ((TextView) options.getChildAt(index).findViewById(R.id.tv_percent)).getText().toString();
    }

    @Test
    public void voteFromAPollRowReturnsTheNewCountsAndAVoteWithCommentAddsItsReply() throws Exception {
        String word = "vote" + System.nanoTime();
        // The poll is posted straight to post_diskusi.php rather than through the form: id 0, tipe
        // 3, categories as |3|, and two options with vote_id -1 ordered by vote_urutan.
        JsonApiClient post = new JsonApiClient(app, "ohm/post_diskusi.php", true);
        post.addParam("id", "0");
        post.addParam("judul", "Best wire " + word);
        post.addParam("desc", "Pick one");
        post.addParam("tipe", "3");
        post.addParam("categories", "|3|");
        post.addParam("votes", "[{\"vote_id\":-1,\"vote_what\":\"Kanthal\",\"vote_desc\":\"Cheap\",\"vote_urutan\":0},"
                + "{\"vote_id\":-1,\"vote_what\":\"Nichrome\",\"vote_desc\":\"Fast\",\"vote_urutan\":1}]");
        post.fetchJson();
        // Parsed from the listing and passed under Diskusi, the extra Detail reads.
        Discussion poll = AppHelper.parseDiscussion(listed(word));
        Detail detail = Robolectric.buildActivity(Detail.class, new Intent(app, Detail.class).putExtra("Diskusi", poll)).setup().get();

        VoteItemDetail vote = openOption(detail, 1);
        // Clicking commentArea without a comment casts the vote. The result then reports one voter
        // for the option and one overall.
        vote.commentArea.performClick();
        Intent result = voted(detail, vote);
        assertEquals(1, result.getIntExtra("vote_item_voter_count", -1));
        assertEquals(1, result.getIntExtra("all_voter_count", -1));
        assertTrue(countOf(detail, 1), countOf(detail, 1).endsWith("(1)"));

        // With confirmVote true, the second vote carries a comment, sent when dismissArea is
        // tapped. The same user voting again keeps all_voter_count at 1, while option 0 now counts
        // 1.
        app.gaUser.confirmVote = true;
        vote = openOption(detail, 0);
        vote.commentArea.performClick();
        vote.commentInput.setText("Kanthal lasts longer");
        vote.dismissArea.performClick();
        result = voted(detail, vote);
        assertEquals(1, result.getIntExtra("all_voter_count", -1));
        assertTrue(countOf(detail, 0), countOf(detail, 0).endsWith("(1)"));
        // The comment becomes the discussion's first reply, and reply_last_id in the vote result
        // is that reply's id.
        JSONObject replies = (JSONObject) new JsonApiClient(app, "ohm/reply.php?last_id_loaded=-1&diskusi_id=" + poll.id + "&notif_id=0", false).fetchJson();
        JSONObject reply = replies.getJSONArray("replies").getJSONObject(0);
        assertEquals("Kanthal lasts longer", reply.getString("comment"));
        assertEquals(result.getIntExtra("reply_last_id", -1), reply.getInt("id"));
    }

    @Test
    public void photoOptionsTakeATypedJpgUrlOrAGalleryPickAndRefuseOtherUrls() throws Exception {
        insert_photo_options options = Robolectric.buildActivity(insert_photo_options.class, new Intent()).setup().get();
        options.linkButton.performClick();
        // A typed URL ending in .png is refused: the screen stays in URL mode instead of
        // finishing.
        options.urlInput.setText("http://127.0.0.1/coil.png");
        options.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(options.urlMode);
        // A .jpg URL is accepted, and it is returned as path with its surrounding spaces trimmed.
        options.urlInput.setText(" http://127.0.0.1/coil.jpg ");
        options.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(options::isFinishing);
        assertEquals("http://127.0.0.1/coil.jpg", shadowOf(options).getResultIntent().getStringExtra("path"));

        insert_photo_options gallery = Robolectric.buildActivity(insert_photo_options.class, new Intent()).setup().get();
        gallery.fileButton.performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file Uri of a PNG comes back as a path ending in .jpg that points to a file that
        // exists.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo(app, "picked.png"))));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitFor(gallery::isFinishing);
        String path = shadowOf(gallery).getResultIntent().getStringExtra("path");
        assertTrue(path, path.endsWith(".jpg") && new File(path).isFile());

        // a Downloads pick by a "raw:" document id is taken; a media document of an unknown kind is not
        for (String authority : new String[] {"com.android.providers.downloads.documents", "com.android.providers.media.documents"}) {
            // Registering both authorities for PROVIDER_INTERFACE makes the package manager report
            // them as document providers for the Uris below.
            ResolveInfo provider = new ResolveInfo();
            provider.providerInfo = new ProviderInfo();
            provider.providerInfo.authority = authority;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        }
        // A raw: id carries a plain file path; the pick is taken and returned as a .jpg.
        insert_photo_options download = picked(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:" + photo(app, "download.png").getPath()));
        waitFor(download::isFinishing);
        assertTrue(shadowOf(download).getResultIntent().getStringExtra("path").endsWith(".jpg"));
        // A media document with id document:12 is not handled, and the screen stays open.
        assertFalse(picked(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "document:12")).isFinishing());
    }

    /** Opens the photo options, picks from the gallery and hands back this document. */
    insert_photo_options picked(android.net.Uri document) {
        insert_photo_options options = Robolectric.buildActivity(insert_photo_options.class, new Intent()).setup().get();
        options.fileButton.performClick();
        shadowOf(options).receiveResult(shadowOf(options).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(document));
        // Idles 600 ms but does not wait for finishing, because a refused document never finishes;
        // callers check the outcome themselves.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        return options;
    }
}
