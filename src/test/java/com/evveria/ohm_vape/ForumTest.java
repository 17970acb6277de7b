package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.ImageZoom;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.Warning;
import com.evveria.ohm_vape.Activity.insert_photo_options;
import com.evveria.ohm_vape.Activity.pick_discussion_type;
import com.evveria.ohm_vape.Activity.report;

import app.calc.DiskusiFragment;
import app.detail.reply.ItemViewHolder;
import app.detail.reply.ReplyViewHolder;
import app.detail.reply.ResultsAdapter;
import app.detail.reply.TopicAdapter;
import app.detail.reply.TopicViewHolder;
import app.discussion.DetailHeaderHolder;
import app.net.ImageLoader;
import app.net.JsonApiClient;
import app.util2.AppHelper;
import model.Category;
import model.Discussion;
import model.Reply;
import model.UserInfo;

/** The forum: browse the categories, search, read a discussion and answer in it. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Base-36 nanoTime, fixed once per class load. Seeded titles and emails carry it, so searches
     * and lists can be matched against this run's rows only.
     */
    static final String RUN = Long.toString(System.nanoTime(), 36);
    App app;

    /** Starts the stand-in server unless one runs; registers a user through new_user.php, signs it in, takes the categories. */
    @Before
    public void signIn() throws Exception {
        StandIn.ensureRunning();
        app = (App) RuntimeEnvironment.getApplication();
        String email = "forum-" + RUN + "@example.org";
        JsonApiClient register = new JsonApiClient(app, "ohm/new_user.php", true);
        register.addParam("name", "Forum Tester");
        register.addParam("email", email);
        UserInfo me = new UserInfo();
        // The server answers registration with the new row's last_id, which becomes both the
        // numeric id and the string userId of the session.
        me.id = ((JSONObject) register.fetchJson()).getInt("last_id");
        me.userId = String.valueOf(me.id);
        me.email = email;
        me.name = "Forum Tester";
        me.verified = true;
        me.status = 1;
        // Session and categories are set on App directly, so tests start signed in without any
        // sign-in screen. The category list from cek.php is what the forum builds its tabs from.
        app.updateGaSession(me);
        JSONObject cek = (JSONObject) new JsonApiClient(app, "ohm/cek.php", false).fetchJson();
        app.updateCategories(AppHelper.parseCategories(cek.getJSONArray("categories")));
    }

    /** Posts count short discussions in the category through post_diskusi.php; returns their ids, newest first. */
    List<Integer> seed(String word, int category, int count) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JsonApiClient post = new JsonApiClient(app, "ohm/post_diskusi.php", true);
            post.addParam("tipe", "1");
            post.addParam("judul", word + " topic " + i);
            post.addParam("desc", "About " + word + " number " + i);
            post.addParam("categories", String.valueOf(category));
            // Inserting at 0 reverses posting order to match a newest-first feed: with count 3 the
            // list holds the third, second, then first id.
            ids.add(0, ((JSONObject) post.fetchJson()).getInt("id"));
        }
        return ids;
    }

    /** Runs the main looper (its clock too) until done, at most 30 s. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // idleFor moves the looper's fake clock by 50 ms and runs whatever is due, while the
            // real sleep gives other threads time to deliver. The final assert fails with what if
            // 400 rounds pass without done.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static List<Integer> ids(List<?> items) {
        List<Integer> ids = new ArrayList<>();
        // Null entries are skipped because the lists hold null at ad positions.
        for (Object o : items) if (o != null) ids.add(((Discussion) o).id);
        return ids;
    }

    /** Scrolls the list to its end until done (the list pages by scrolling), at most 20 s. */
    static void scrollUntil(RecyclerView list, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            // Jumping to the last item and nudging 50 px reaches the list's end, which is what
            // makes it load its next page. Five idle rounds let that page arrive before the next
            // check.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.scrollBy(0, 50);
            for (int j = 0; j < 5; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        }
    }

    static void scrollUntil(RecyclerView list, List<?> items, List<Integer> wanted) throws InterruptedException {
        scrollUntil(list, () -> ids(items).containsAll(wanted));
        // The check is repeated because scrollUntil itself never fails; the message lists the ids
        // that were loaded.
        assertTrue(ids(items) + " holds " + wanted, ids(items).containsAll(wanted));
    }

    @Test
    public void forumOpensBehindTheDisclaimerWithATabPerCategoryPagedByScrolling() throws Exception {
        // Twelve posts, so that seeing all of them needs paging past the first page.
        List<Integer> mine = seed("wick" + RUN, 4, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // leftButton starts the forum for a result. The intent is kept so the forum's result can
        // be delivered back to main at the end.
        main.leftButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        DiskusiActivity forum = Robolectric.buildActivity(DiskusiActivity.class, open).setup().get();
        // pagerAdapter stays null until the intro is over.
        waitFor("the pager after the intro", () -> forum.pagerAdapter != null);

        // Without a stored disclaim_ flag the forum starts Warning first. Accepting it stores TRUE
        // under that key, which the other tests write up front to skip the gate.
        waitFor("the disclaimer", () -> shadowOf(forum).peekNextStartedActivity() != null);
        Intent gate = shadowOf(forum).getNextStartedActivity();
        assertEquals(Warning.class.getName(), gate.getComponent().getClassName());
        Warning warning = Robolectric.buildActivity(Warning.class, gate).setup().get();
        warning.yesButton.performClick();
        assertEquals(Boolean.TRUE, AppHelper.readObjectFromFile(app, "disclaim_"));

        int tab = -1;
        // Tab order follows app.categories, so this finds the tab whose category id is 4. It stays
        // -1 if no such category was listed.
        for (int i = 0; i < app.categories.size(); i++) if (((Category) app.categories.get(i)).id == 4) tab = i;
        assertEquals(app.categories.size(), forum.pagerAdapter.getCount());
        assertEquals(app.categories.size(), forum.tabLayout.getTabCount());
        forum.tabLayout.getTabAt(tab).select();
        DiskusiFragment liquids = (DiskusiFragment) forum.pagerAdapter.getItem(tab);
        waitFor("the first page", () -> liquids.adapter != null && liquids.adapter.getItemCount() > 0);
        scrollUntil(liquids.recyclerView, liquids.adapter.items, mine);
        // Every loaded discussion in this tab carries category 4.
        for (Object o : liquids.adapter.items) assertTrue(o == null || ((Discussion) o).categoryIds.contains(4));
        // The first null item is an ad slot, and its holder's footer gains a child once the ad
        // view is added.
        int ad = liquids.adapter.items.indexOf(null);
        liquids.recyclerView.scrollToPosition(ad);
        waitFor("the ad row", () -> liquids.recyclerView.findViewHolderForAdapterPosition(ad) != null
                && ((ItemViewHolder) liquids.recyclerView.findViewHolderForAdapterPosition(ad)).footer.getChildCount() > 0);

        forum.onBackPressed();
        assertTrue(forum.isFinishing());
        // Closing the forum hands back RESULT_OK with an img_cache string. Feeding that result to
        // main must bring its root view back to VISIBLE.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(forum).getResultCode());
        assertNotNull(shadowOf(forum).getResultIntent().getStringExtra("img_cache"));
        shadowOf(main).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(forum).getResultIntent());
        waitFor("the home screen back", () -> main.rootView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewPostGoesOnTopAndEveryRowStillOpensItsOwnDiscussion() throws Exception {
        seed("mesh" + RUN, 1, 3);
        // Stores the accepted disclaimer so the forum opens straight to its pager.
        AppHelper.writeObjectToFile("disclaim_", app, true);
        DiskusiActivity forum = Robolectric.buildActivity(DiskusiActivity.class,
                new Intent(app, DiskusiActivity.class).putExtra("img_cache", "none")).setup().get();
        waitFor("the pager after the intro", () -> forum.pagerAdapter != null);
        DiskusiFragment all = (DiskusiFragment) forum.pagerAdapter.getItem(0);
        waitFor("the list", () -> all.adapter != null && all.adapter.getItemCount() > 2
                && all.recyclerView.findViewHolderForAdapterPosition(1) != null);

        // containerView opens the type picker. Its second option leads, through the picker's
        // result, to InputActivity being started.
        forum.containerView.performClick();
        Intent toPicker = shadowOf(forum).getNextStartedActivity();
        pick_discussion_type picker = Robolectric.buildActivity(pick_discussion_type.class, toPicker).setup().get();
        picker.secondOption.performClick();
        waitFor("the type picked", picker::isFinishing);
        shadowOf(forum).receiveResult(toPicker, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor("the post form", () -> shadowOf(forum).peekNextStartedActivity() != null);
        Intent toInput = shadowOf(forum).getNextStartedActivity();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput).setup().get();
        PostTest.pickCategories(input);
        input.titleInput.setText("Fresh mesh build report");
        input.bodyInput.setText("Mesh coils at 0.15 ohm");
        Discussion posted = PostTest.submit(input);
        shadowOf(forum).receiveResult(toInput, android.app.Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // The new post comes back through InputActivity's result and must land at index 0 of the
        // first tab.
        waitFor("the post on top", () -> ids(all.adapter.items).indexOf(posted.id) == 0);

        for (int at = 0; at < 3; at++) {
            int position = at;
            all.recyclerView.scrollToPosition(position);
            waitFor("row " + position, () -> all.recyclerView.findViewHolderForAdapterPosition(position) != null);
            ItemViewHolder row = (ItemViewHolder) all.recyclerView.findViewHolderForAdapterPosition(position);
            row.clickTarget.performClick();
            Intent toDetail = shadowOf(forum).getNextStartedActivity();
            // Each row, the just inserted one included, must pass Detail its own discussion under
            // Diskusi and its position under list_diskusi_position.
            assertEquals(((Discussion) all.adapter.items.get(position)).id, ((Discussion) toDetail.getSerializableExtra("Diskusi")).id);
            assertEquals(position, toDetail.getIntExtra("list_diskusi_position", -1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }

        // a row that showed a priced sale, bound again to a sale without a price, shows no price
        ResultsAdapter sales = new ResultsAdapter();
        // A standalone ResultsAdapter binds one holder twice, to check what a reused row keeps.
        sales.activity = forum;
        sales.itemWidth = -1;
        sales.items = List.of(sale(150000), sale(0));
        ItemViewHolder row = (ItemViewHolder) sales.onCreateViewHolder(all.recyclerView, 0);
        sales.onBindViewHolder(row, 0);
        // A type 4 discussion priced 150000 shows 150.000 at the end of the title. Price 0 must
        // then clear the title instead of keeping the earlier price.
        assertTrue(text(row.headerTitle).endsWith("150.000"));
        sales.onBindViewHolder(row, 1);
        assertEquals("", text(row.headerTitle));
    }

    static Discussion sale(int price) {
        // A bare sale: type 4, the given price, and an empty user so binding has a user to read.
        Discussion d = new Discussion();
        d.setType(4);
        d.price = price;
        d.user = new UserInfo();
        return d;
    }

    @Test
    public void searchGivesTheMatchingDiscussionsPaged() throws Exception {
        String word = "ohmic" + RUN;
        List<Integer> mine = seed(word, 2, 12);
        // Two posts under another word in the same category must stay out of the results.
        seed("other" + RUN, 2, 2);
        AppHelper.writeObjectToFile("disclaim_", app, true);
        Intent open = new Intent(app, DiskusiActivity.class).putExtra("img_cache", "none");
        DiskusiActivity forum = Robolectric.buildActivity(DiskusiActivity.class, open).setup().get();
        waitFor("the pager after the intro", () -> forum.pagerAdapter != null);
        forum.accountView.performClick();
        Intent toSearch = shadowOf(forum).getNextStartedActivity();
        Search search = Robolectric.buildActivity(Search.class, toSearch).setup().get();
        // The padded spaces must not stop the word from matching.
        search.searchInput.setText(" " + word + " ");
        ((View) search.searchButton.getParent()).performClick();
        waitFor("the first results", () -> search.resultAdapter != null && !search.isLoading);
        // The first result page holds ten discussions, so two of the twelve matches arrive only by
        // scrolling. The exact equality below then also checks newest-first order with no other
        // word mixed in.
        assertEquals(10, ids(search.resultAdapter.items).size());
        scrollUntil(search.resultList, search.resultAdapter.items, mine);
        assertEquals(mine, ids(search.resultAdapter.items));

        // a result row bound again to a discussion without a body keeps no body of the one before
        TopicAdapter rows = new TopicAdapter(search, new ArrayList<>(List.of(search.resultAdapter.items.get(0), new Discussion())));
        // A standalone TopicAdapter reuses one holder for the first result and for an empty
        // Discussion, whose body must bind as empty text.
        TopicViewHolder row = (TopicViewHolder) rows.onCreateViewHolder(search.resultList, 0);
        rows.onBindViewHolder(row, 0);
        assertTrue(text(row.contentView).startsWith("About " + word));
        rows.onBindViewHolder(row, 1);
        assertEquals("", text(row.contentView));
    }

    /** Answers through doReply.php as the signed-in user; returns the new reply's id. */
    int answer(int discussion, int parent, String text, String image) throws Exception {
        JsonApiClient reply = new JsonApiClient(app, "ohm/doReply.php", true);
        // Parent 0 makes a top-level reply, and an empty image string sends no picture.
        reply.addParam("reply_parent_id", String.valueOf(parent));
        reply.addParam("reply_parent_diskusi_id", String.valueOf(discussion));
        reply.addParam("comment", text);
        reply.addParam("image", image);
        return ((JSONObject) reply.fetchJson()).getInt("reply_id");
    }

    static ReplyViewHolder row(Detail detail, int position) throws InterruptedException {
        // Scrolls first because the RecyclerView only has holders for positions it has laid out.
        detail.recyclerView.scrollToPosition(position);
        waitFor("row " + position, () -> detail.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (ReplyViewHolder) detail.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void detailPagesRepliesAndTakesLikesRepliesAndReports() throws Exception {
        // Builds 17 replies: one top-level answer with five children, then eleven more top-level
        // answers, the first of these carrying a server image path.
        int id = seed("coil" + RUN, 3, 1).get(0);
        int first = answer(id, 0, "first answer", "");
        for (int i = 0; i < 5; i++) answer(id, first, "child " + i, "");
        for (int i = 1; i < 12; i++) answer(id, 0, "answer " + i, i == 1 ? "ohm/gbrs/shot.jpg" : "");
        AppHelper.writeObjectToFile("disclaim_", app, true);
        DiskusiActivity forum = Robolectric.buildActivity(DiskusiActivity.class,
                new Intent(app, DiskusiActivity.class).putExtra("img_cache", "none")).setup().get();
        waitFor("the pager after the intro", () -> forum.pagerAdapter != null);
        DiskusiFragment all = (DiskusiFragment) forum.pagerAdapter.getItem(0);
        waitFor("the list", () -> all.adapter != null && all.adapter.getItemCount() > 0);
        scrollUntil(all.recyclerView, all.adapter.items, List.of(id));
        // The seeded discussion's index in the first tab's list, used at the end to read back its
        // reply count.
        int at = ids(all.adapter.items).indexOf(id);
        all.recyclerView.scrollToPosition(at);
        waitFor("the row", () -> all.recyclerView.findViewHolderForAdapterPosition(at) != null);
        ((ItemViewHolder) all.recyclerView.findViewHolderForAdapterPosition(at)).clickTarget.performClick();
        Intent toDetail = shadowOf(forum).getNextStartedActivity();
        Detail detail = Robolectric.buildActivity(Detail.class, toDetail).setup().get();
        List items = detail.adapter.items;

        // first page: 10 top-level replies, the first with 3 of its 5 children, the third saying more load
        waitFor("the first replies", () -> items.size() >= 14 && !detail.loadingShown);
        ReplyViewHolder header = row(detail, 0);
        // 17 = 1 + 5 + 11 seeded replies.
        assertEquals("17 " + detail.getString(R.string.label_replies), text(header.binder.replyCountView));
        assertEquals("0 " + detail.getString(R.string.label_views), text(header.binder.viewCountView));
        android.view.ViewGroup banner = header.itemView.findViewById(R.id.ad_container);
        // The header row also holds an ad container that fills after the row is shown.
        waitFor("the ad under the header", () -> banner.getChildCount() > 0);
        scrollUntil(detail.recyclerView, () -> items.size() >= 16 && !detail.loadingShown);
        // Scrolling loads the last two top-level replies: 14 + 2 = 16.
        assertEquals(16, items.size());
        ReplyViewHolder third = row(detail, 4);
        third.moreRepliesButton.performClick();
        waitFor("the other children", () -> items.size() == 18);
        // Positions 2 to 4 are the first three children, so row 4 is the third. Its button loads
        // children 3 and 4, giving 18 items with child 4 at position 6.
        assertEquals("child 4", ((Reply) items.get(6)).text);

        // like and unlike the discussion and a reply
        Discussion shown = (Discussion) items.get(0);
        ((View) row(detail, 0).binder.likeCountView.getParent()).performClick();
        // The click goes to the parent of the count view. The Discussion in items is updated in
        // place, so the lambda sees the new like state and count.
        waitFor("liked", () -> shown.liked && shown.likeCount == 1);
        assertEquals("1 " + detail.getString(R.string.label_likes), text(row(detail, 0).binder.likeCountView));
        ((View) row(detail, 0).binder.likeCountView.getParent()).performClick();
        waitFor("unliked", () -> !shown.liked && shown.likeCount == 0);
        assertEquals("0 " + detail.getString(R.string.label_likes), text(row(detail, 0).binder.likeCountView));
        ReplyViewHolder second = row(detail, 1);
        ((View) second.labelContainer.getParent()).performClick();
        waitFor("reply liked", () -> ((Reply) items.get(1)).liked && ((Reply) items.get(1)).likeCount == 1);
        // Row 1 is looked up again after the click because the list may have bound a different
        // holder to it.
        second = row(detail, 1);
        ((View) second.labelContainer.getParent()).performClick();
        waitFor("reply unliked", () -> !((Reply) items.get(1)).liked && ((Reply) items.get(1)).likeCount == 0);

        // a reply: first empty (nothing is sent), then with text
        ((View) row(detail, 0).binder.replyCountView.getParent()).performClick();
        ReplyViewHolder draft = row(detail, 1);
        // Clicking the reply count inserts a draft Reply with id -1 just under the header. Sending
        // it empty leaves the id at -1 and the button enabled.
        assertEquals(-1, ((Reply) items.get(1)).id);
        draft.sendButton.performClick();
        assertEquals(-1, ((Reply) items.get(1)).id);
        assertTrue(draft.sendButton.isEnabled());
        draft.replyInput.setText("  my own answer ");
        draft.sendButton.performClick();
        // The text is sent trimmed. The count goes from 17 to 18, and the draft takes a server id
        // above 0.
        waitFor("the reply sent", () -> shown.replyCount == 18 && draft.sendButton.isEnabled());
        assertTrue(((Reply) items.get(1)).id > 0);
        assertEquals("my own answer", ((Reply) items.get(1)).text);
        assertEquals("18 " + detail.getString(R.string.label_replies), text(row(detail, 0).binder.replyCountView));

        // report a reply (the one below the reply sent)
        row(detail, 2).moreButton.performClick();
        Intent toReport = shadowOf(detail).getNextStartedActivity();
        // Row 2 now holds the first seeded answer, pushed down by the sent reply, and the report
        // screen receives that Reply under the reply extra.
        assertEquals(((Reply) items.get(2)).id, ((Reply) toReport.getSerializableExtra("reply")).id);
        report reportScreen = Robolectric.buildActivity(report.class, toReport).setup().get();
        reportScreen.sendButton.performClick();
        waitFor("the report sent", () -> detail.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()));

        // a reply to an older reply (the ten-second pause between replies is over)
        AppHelper.writeObjectToFile("last_do_reply", app, null);
        // The last item becomes the parent: clicking its label text's parent opens a draft just
        // below it.
        int parentAt = items.size() - 1;
        ((View) row(detail, parentAt).labelText.getParent()).performClick();
        ReplyViewHolder child = row(detail, parentAt + 1);
        child.replyInput.setText("an answer to it");
        child.sendButton.performClick();
        waitFor("the child reply sent", () -> shown.replyCount == 19 && child.sendButton.isEnabled());
        Reply sent = (Reply) items.get(parentAt + 1);
        // The sent child points at the parent, the parent's childCount rises to 1, and replyCount
        // reaches 19.
        assertEquals(((Reply) items.get(parentAt)).id, sent.parentId);
        assertEquals(1, ((Reply) items.get(parentAt)).childCount);

        // paging goes on from the child reply sent: a later reply comes in, none shows twice
        int late = answer(id, 0, "a later answer", "");
        row(detail, 0);
        scrollUntil(detail.recyclerView, () -> items.stream().anyMatch(r -> r instanceof Reply && ((Reply) r).id == late));
        List<Integer> replyIds = new ArrayList<>();
        for (Object r : items) if (r instanceof Reply) replyIds.add(((Reply) r).id);
        // The HashSet drops duplicates, so equal sizes mean every reply id is unique.
        assertEquals(replyIds.toString(), replyIds.size(), new java.util.HashSet<>(replyIds).size());
        assertTrue(replyIds.contains(late));

        // the picture of a reply opens zoomed
        int pictured = -1;
        // Keeps the last row with an image, which here is the one seeded picture.
        for (int i = 1; i < items.size(); i++) if (items.get(i) != null && ((Reply) items.get(i)).imageUrl != null) pictured = i;
        // attachmentRemove on that row opens the zoom screen with a single image whose name ends
        // in shot_sedang.jpg.
        row(detail, pictured).attachmentRemove.performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        ImageZoom zoomed = Robolectric.buildActivity(ImageZoom.class, zoom).setup().get();
        assertEquals(1, zoomed.viewPager.getAdapter().getCount());
        assertTrue(((String) zoomed.images.get(0)).endsWith("shot_sedang.jpg"));
        // Without their extras, ImageZoom and Detail finish at once.
        assertTrue(Robolectric.buildActivity(ImageZoom.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(Detail.class).setup().get().isFinishing());

        // back in the list, the row shows the new reply count
        detail.onBackPressed();
        shadowOf(forum).receiveResult(toDetail, android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // 20 = 17 seeded + the own reply + the child reply + the later one. The Detail result
        // updates the list row in place.
        assertEquals(20, ((Discussion) all.adapter.items.get(at)).replyCount);
    }

    /** Opens Detail on the discussion the server lists for a unique word, as a list row hands it on. */
    Detail detailOf(String word) throws Exception {
        // The unique word makes the first search hit the discussion just seeded.
        JSONArray found = (JSONArray) new JsonApiClient(app, "ohm/diskusi.php?last_id_loaded=-1&search=" + word, false).fetchJson();
        Discussion d = AppHelper.parseDiscussion(found.getJSONObject(0));
        Detail detail = Robolectric.buildActivity(Detail.class, new Intent(app, Detail.class).putExtra("Diskusi", d)).setup().get();
        waitFor("the replies loaded", () -> !detail.loadingShown);
        return detail;
    }

    @Test
    public void anArticleWithoutALinkOpensWithItsLinkLineHidden() throws Exception {
        // An article (type 2) with a null link must still bind, with its header hiding the link
        // line.
        Discussion article = new Discussion();
        article.setType(2);
        article.title = "Coil wraps";
        article.link = null;
        article.time = System.currentTimeMillis();
        article.user = new UserInfo();
        Detail detail = Robolectric.buildActivity(Detail.class, new Intent(app, Detail.class).putExtra("Diskusi", article)).setup().get();
        waitFor("the replies loaded", () -> !detail.loadingShown);
        assertEquals(View.GONE, ((DetailHeaderHolder) row(detail, 0).binder).linkView.getVisibility());
    }

    @Test
    public void replyWithAPhotoIsServedShownInlineInABodyAndTheDiscussionIsReported() throws Exception {
        String word = "photo" + RUN;
        seed(word, 3, 1);
        Detail detail = detailOf(word);
        ((View) row(detail, 0).binder.replyCountView.getParent()).performClick();
        ReplyViewHolder draft = row(detail, 1);
        // The add-image button starts insert_photo_options. Its faked result carries the local
        // path of a generated photo, which the draft then uploads.
        draft.addImageButton.performClick();
        Intent options = shadowOf(detail).getNextStartedActivity();
        assertEquals(insert_photo_options.class.getName(), options.getComponent().getClassName());
        shadowOf(detail).receiveResult(options, android.app.Activity.RESULT_OK,
                new Intent().putExtra("path", PostTest.photo(app, word + ".png").getPath()));
        String image = "ohm/gbrs/" + app.gaUser.id + "/" + word + ".png";
        waitFor("the photo uploaded", () -> !detail.loggedIn && image.equals(draft.imagePreview.getTag()));
        // Clears the stored time of the last reply so the wait between replies does not block this
        // send.
        AppHelper.writeObjectToFile("last_do_reply", app, null);
        draft.replyInput.setText("with a photo");
        draft.sendButton.performClick();
        waitFor("the reply sent", () -> ((Discussion) detail.adapter.items.get(0)).replyCount == 1 && draft.sendButton.isEnabled());
        int id = ((Discussion) detail.adapter.items.get(0)).id;
        // Reads the reply straight back from reply.php to check that the text and image path were
        // stored.
        JSONObject onServer = ((JSONObject) new JsonApiClient(app, "ohm/reply.php?last_id_loaded=-1&diskusi_id=" + id + "&notif_id=0", false)
                .fetchJson()).getJSONArray("replies").getJSONObject(0);
        assertEquals("with a photo", onServer.getString("comment"));
        assertEquals(image, onServer.getString("image"));

        // the sender's own row shows the photo and zooms it from where the server serves it
        ReplyViewHolder sent = row(detail, 1);
        String thumb = (String) sent.attachmentImage.getTag();
        // The thumbnail tag is the server base App.instance followed by a path, and requesting
        // that path alone must give HTTP 200.
        assertEquals(200, PostTest.served(thumb.substring(App.instance.length())));
        sent.attachmentRemove.performClick();
        ImageZoom zoomed = Robolectric.buildActivity(ImageZoom.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The zoom screen receives exactly the URL the row shows.
        assertEquals(thumb, zoomed.images.get(0));

        // a loader with a handler but no view or listener delivers the photo and caches it
        ImageLoader bare = new ImageLoader(image);
        bare.context = app;
        bare.handler = new Handler(Looper.getMainLooper());
        // With a handler but no view or listener, load still fetches the image and writes it under
        // images in the external cache, named by the sanitized cache key.
        bare.load();
        File cached = new File(new File(app.getExternalCacheDir(), "images"), AppHelper.sanitizeFileName(bare.cacheKey));
        waitFor("the photo cached", cached::exists);
        // Runs whatever the loader posted back to the main thread before the test moves on.
        shadowOf(Looper.getMainLooper()).idle();

        // the discussion itself is reported from its header's menu
        row(detail, 0).binder.actionView.performClick();
        Intent toReport = shadowOf(detail).getNextStartedActivity();
        report reportScreen = Robolectric.buildActivity(report.class, toReport).setup().get();
        // The header's action menu reports the discussion itself: isDiskusi is set and reportedId
        // is the discussion id.
        assertTrue(reportScreen.isDiskusi);
        assertEquals(id, reportScreen.reportedId);
        reportScreen.sendButton.performClick();
        waitFor("the report sent", () -> detail.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()));

        // a body with an inline image of the server shows it (Android's URLConnection.getContent gives an image as a stream; the JVM's does not)
        try {
            // The factory can be set only once per JVM, and a second call throws an Error. That
            // Error is swallowed so a later run in the same JVM keeps the handler already
            // installed.
            java.net.URLConnection.setContentHandlerFactory(type -> new java.net.ContentHandler() {
                @Override
                public Object getContent(java.net.URLConnection c) throws java.io.IOException {
                    return c.getInputStream();
                }
            });
        } catch (Error alreadySet) {
        }
        JsonApiClient post = new JsonApiClient(app, "ohm/post_diskusi.php", true);
        post.addParam("tipe", "1");
        post.addParam("judul", "inline" + RUN + " picture");
        // The body embeds an img at the full server URL of the uploaded photo.
        post.addParam("desc", "<p>My build:<br><img src=\"" + App.instance + image + "\"></p>");
        post.addParam("categories", "3");
        post.fetchJson();
        Detail withImage = detailOf("inline" + RUN);
        TextView body = ((app.discussion.DetailSimpleHolder) row(withImage, 0).binder).descriptionView;
        // The body must hold exactly one ImageSpan whose DelegateDrawable delegate becomes a
        // BitmapDrawable with a bitmap once the image has loaded.
        waitFor("the inline image", () -> {
            android.text.style.ImageSpan[] spans = ((android.text.Spanned) body.getText()).getSpans(0, body.length(), android.text.style.ImageSpan.class);
            android.graphics.drawable.Drawable shown = spans.length == 1 ? ((html.image.DelegateDrawable) spans[0].getDrawable()).delegate : null;
            return shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() != null;
        });
    }
}
