/*
 * Runs one background job on its own thread, chosen by taskType in run(): caching a bitmap, a
 * delayed dispatch, or a JsonApiClient request to a server script followed by parsing the JSON
 * reply. Results go back by posting a Runnable, built from this task and a small result code, to a
 * Handler or View held in target or payload, so UI work runs on that queue rather than here.
 * Several jobs read and advance paging cursors or other fields on the activity they were given,
 * writing them from this thread. Most failures are caught and either reported with a failure code
 * or dropped without any post.
 */
package app.ui;

import static text.EmojiFilter.stripEmoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import app.dispatch.TaskRunnable;
import app.discussion.DeleteAccountTask;
import app.discussion.DetailRunnable;
import app.discussion.DisclaimerRunnable;
import app.discussion.DiscussionViewUpdater;
import app.discussion.SignatureResetTask;
import discussion.SoldStatusUpdater;
import app.discussion.ToastTask;
import app.discussion.VoteResultUpdater;
import app.feed.ListItemInflater;
import app.net.ApiRequest;
import app.net.JsonApiClient;
import app.tasks.RunnableDispatcher;
import app.util2.AppHelper;

import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.Activity.DeleteAkunWarning;
import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.Disclaimer;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.RootActivity;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.VoteItemDetail;
import com.evveria.ohm_vape.Activity.signature_change;

import app.callbacks.AdapterRunnable;
import layout.LayoutRunnable;

import strings.StringUtils;

import model.Discussion;
import model.NotificationItem;
import model.Reply;
import model.UserInfo;
import model.VoteItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.collection.LruCache;

public final class BackgroundTask extends Thread {
    /**
     * Input of the job, typed by taskType: the activity being served for most kinds, the cache key
     * URL for kind 0, a ViewGroup for kind 11 and a UserInfo for the default kind.
     */
    public final Object payload;
    /**
     * Where the job reports or what it works on: a Handler for kinds 1 to 5 and 7 to 10, a Bitmap
     * for kind 0, a Button for kind 6, a ShoutActivity for kind 11 and a Context for the default
     * kind.
     */
    public final Object target;
    /**
     * Selects the branch in run(); 0 to 11 have their own cases and any other value registers a
     * new user.
     */
    public final int taskType;

    /**
     * Stores the arguments as given, in the order kind, target, payload.
     */
    public BackgroundTask(int kind, Object target, Object payload) {
        this.taskType = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the same three values in another order: the activity becomes payload and the second
     * argument becomes target, so the caller must match the casts run() performs for that kind.
     */
    public BackgroundTask(Activity activity, Object obj, int kind) {
        this.payload = activity;
        this.target = obj;
        this.taskType = kind;
    }

    /**
     * Sends a vote with its trimmed comment and reports to the Handler in target:
     * VoteResultUpdater code 0 when the reply is missing, empty or has no status, 1 after the
     * counts are stored on the dialog, 2 when status is not OK, and a TaskRunnable with code 20
     * carrying error_message when status is OK but an error is included. A JSON exception, such as
     * a missing reply_last_id, is swallowed and nothing is posted.
     */
    private final void submitVoteComment() {
        VoteItemDetail dialog = (VoteItemDetail) this.payload;
        JsonApiClient api = new JsonApiClient(dialog, "ohm/vote.php", true);
        api.addParam("vote_item_id", dialog.voteItem.id + "");
        api.addParam("diskusi_id", dialog.voteItem.discussionId + "");
        api.addParam("diskusi_user_id", dialog.user_id_diskusi + "");
        String str = dialog.commentInput.getText().toString();
        String comment = str.trim();

        api.addParam("comment", comment);

        JSONObject jso = (JSONObject) api.fetchJson();

        Handler handler = (Handler) this.target;

        // Because of this guard the try block only runs when status exists, so a reply of {} gets
        // code 0 instead of silence.
        if ((jso == null) || jso.length() == 0 || !jso.has("status")) {
            Runnable updater = new VoteResultUpdater(this, 0);
            handler.post(updater);
            return;
        }

        try {
            if (jso.has("status") && jso.getString("status").equals("OK")) {
                if (jso.has("error_message")) {
                    String error = jso.getString("error_message");
                    Runnable updater = new TaskRunnable(this, error, 20, false);
                    handler.post(updater);
                } else {
                    // The four fields are set before the updater is posted so it can read them on
                    // the Handler's thread; if a later getInt throws, the earlier fields stay
                    // changed and no updater is posted.
                    dialog.jumlahPemberiSuara = jso.getInt("vote_item_voter_count");
                    dialog.jumlahPemberiSuaraBaru = jso.getInt("all_voter_count");
                    dialog.filteredComment = jso.getString("filtered_comment");
                    dialog.reply_lastid = jso.getInt("reply_last_id");
                    Runnable updater = new VoteResultUpdater(this, 1);
                    handler.post(updater);
                }
            } else {
                Runnable updater = new VoteResultUpdater(this, 2);
                handler.post(updater);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the participant list for channel -1 and hands it to a ListItemInflater posted on the
     * ViewGroup in payload, with the ShoutActivity in target supplying the inflater and screen
     * width. A missing or empty reply, or one where no element parses, returns without posting
     * anything.
     */
    private final void loadChannelParticipants() {
        ShoutActivity activity = (ShoutActivity) this.target;
        JsonApiClient api = new JsonApiClient(activity, "ohm/getChannelPartisipan.php?channel_id=-1", false);
        JSONArray jsa = (JSONArray) api.fetchJson();

        if ((jsa == null) || jsa.length() == 0) return;

        ArrayList<UserInfo> members = new ArrayList<>();

        // Elements that are not JSON objects are skipped, and a JSONException on one element is
        // logged before the loop continues, so a bad entry drops only that user.
        for (int i = 0; i < jsa.length(); i++) {
            try {
                JSONObject jso;
                Object obj = jsa.get(i);
                if (obj instanceof JSONObject) {
                    jso = (JSONObject) obj;
                } else {
                    continue;
                }
                UserInfo user = AppHelper.parseUser(jso);
                members.add(user);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!members.isEmpty()) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Integer division of the screen width; 1080 gives 135, and 1087 also gives 135.
            int eighth_screen_width = AppHelper.getScreenWidth(activity) / 8;
            Runnable itemInflater = new ListItemInflater(this, members, inflater, eighth_screen_width);
            ViewGroup membersList = (ViewGroup) this.payload;
            // View.post queues the inflater on the view's UI thread, where views must be changed.
            membersList.post(itemInflater);
        }
    }

    @Override
    public final void run() {
        // Each case ends in break or return, so one start of the thread runs exactly one job.
        switch (taskType) {
            // Kind 0 stores the Bitmap in target under the URL in payload, unless the cache
            // already has an entry for that URL.
            case 0: {
                // Called before the null check, so the shared cache is set up even when no bitmap
                // was given.
                App.initBitmapCache();
                Bitmap bitmap = (Bitmap) this.target;
                if (bitmap != null) {
                    App.initBitmapCache();
                    LruCache cache = App.bitmapCache;
                    String url = (String) this.payload;
                    Bitmap cached = (Bitmap) cache.get(url);
                    if (cached == null) {
                        // If the Runtime call throws, freeMemory stays 0, which counts as low
                        // memory below and clears the cache.
                        long freeMemory = 0;
                        try {
                            Runtime runtime = Runtime.getRuntime();
                            freeMemory = runtime.freeMemory();
                            runtime.totalMemory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        long freeKb = freeMemory / 1024;
                        // Below 200 KB free the whole cache is emptied and set up again before
                        // adding; 150,000 free bytes give 146 KB and trigger this.
                        if (freeKb < 200) {
                            LruCache current = App.bitmapCache;
                            if (current != null) {
                                current.evictAll();
                                App.initBitmapCache();
                            }
                        }

                        // Cache only small bitmaps
                        int size = bitmap.getByteCount();
                        // A 400 by 400 ARGB_8888 bitmap has 640,000 bytes, and 640000 / 2014 =
                        // 317, so it is cached; at 500 by 500 it has 1,000,000 bytes, giving 496,
                        // so it is not cached.
                        if ((size / 2014) < 400) {
                            // This reads App.bitmapCache again rather than the local cache, so
                            // after a reset the bitmap goes into the new cache.
                            App.bitmapCache.put(url, bitmap);
                        }
                    }
                }
            }
            break;
            // Kind 1 waits 600 ms, then posts RunnableDispatcher code 10 to the Handler in target;
            // an interrupt is only logged and the post still happens.
            case 1: {
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Handler handler = (Handler) this.target;
                RunnableDispatcher dispatcher = new RunnableDispatcher(this, 10);
                handler.post(dispatcher);
            }
            break;
            // Kind 2 asks the server to delete the account, sending the current user's id as d and
            // email as m.
            case 2: {
                // The payload must be a DeleteAkunWarning; it is held as RootActivity only to
                // reach app.gaUser.
                RootActivity activity = (DeleteAkunWarning) this.payload;
                JsonApiClient api = new JsonApiClient(activity, "ohm/hapus_akun.php", true);
                api.addParam("d", activity.app.gaUser.id + "");
                api.addParam("m", activity.app.gaUser.email);
                JSONObject jso = (JSONObject) api.fetchJson();

                Handler handler = (Handler) this.target;

                // No response, no status or a status other than OK posts DeleteAccountTask 1.
                // Status OK posts 0.
                if (jso == null || !jso.has("status")) {
                    Runnable runnable = new DeleteAccountTask(this, 1);
                    handler.post(runnable);
                } else {
                    // If reading status throws, the exception is swallowed and no
                    // DeleteAccountTask is posted.
                    try {
                        if (jso.getString("status").equals("OK")) {
                            Runnable runnable = new DeleteAccountTask(this, 0);
                            handler.post(runnable);
                        } else {
                            Runnable runnable = new DeleteAccountTask(this, 1);
                            handler.post(runnable);
                        }
                    } catch (Exception e2) {
                    }
                }
            }
            break;
            // Kind 3 loads the next page of replies for the Detail screen in payload, sending
            // replyPosition as the last id already loaded, plus the discussion id and
            // fromNotification.
            case 3: {
                Detail detail = (Detail) this.payload;
                StringBuilder sb = new StringBuilder();
                sb.append("ohm/reply.php?last_id_loaded=");
                sb.append(detail.replyPosition);
                sb.append("&diskusi_id=");
                sb.append(detail.discussion.id);
                sb.append("&notif_id=");
                sb.append(detail.fromNotification);
                JsonApiClient api = new JsonApiClient(detail, sb.toString(), false);
                JSONObject jso = (JSONObject) api.fetchJson();

                Handler handler = (Handler) this.target;

                // Results to the Handler: DetailRunnable 0 for a missing, empty or status-less
                // reply, 1 when there are no replies, 2 when none parse, otherwise a TaskRunnable
                // with code 11 carrying the list.
                if (jso == null || jso.length() == 0 || !jso.has("status")) {
                    Runnable runnable = new DetailRunnable(this, 0);
                    handler.post(runnable);
                } else {
                    try {
                        // Set as soon as a reply with a status arrives, even when it holds no
                        // replies.
                        detail.changed = true;
                        if (!jso.has("replies") || jso.getJSONArray("replies").length() == 0) {
                            Runnable runnable = new DetailRunnable(this, 1);
                            handler.post(runnable);
                            return;
                        }

                        // getInt throws if count_diskusi is absent; the outer catch swallows it
                        // and nothing is posted. A count of 0 leaves replyCount as it was.
                        int count_diskusi = jso.getInt("count_diskusi");
                        if (count_diskusi >= 1) {
                            detail.discussion.replyCount = count_diskusi;
                        }

                        ArrayList<Reply> replies = AppHelper.parseComments(jso.getJSONArray("replies"), null);
                        if (replies == null || replies.size() == 0) {
                            Runnable runnable = new DetailRunnable(this, 2);
                            handler.post(runnable);
                            return;
                        }

                        // The cursor below moves only after this post, on this thread, so the next
                        // page request must read replyPosition after this thread has finished.
                        Runnable runnable = new TaskRunnable(this, replies, 11, false);
                        handler.post(runnable);

                        // Scans from the end for the last visible reply; ids 40, 41 (hidden) and
                        // 42 (hidden) set the cursor to 40. If every entry is null or hidden, the
                        // cursor stays unchanged.
                        for (int i = replies.size() - 1; i >= 0; i--) {
                            try {
                                Reply reply = replies.get(i);
                                if (reply != null && !reply.hidden) {
                                    detail.replyPosition = reply.id;
                                    break;
                                }
                            } catch (Exception e2) {
                            }
                        }
                    } catch (Exception e3) {
                    }
                }
            }
            break;
            // Kind 4 fetches the disclaimer text for the Disclaimer in payload; an exception while
            // creating the client or fetching returns with no post.
            case 4: {
                JSONObject jso;
                try {
                    Disclaimer disclaimer = (Disclaimer) this.payload;
                    JsonApiClient api = new JsonApiClient(disclaimer, "ohm/disclaimer.php", false);
                    jso = (JSONObject) api.fetchJson();
                } catch (Exception e3) {
                    return;
                }

                Handler handler = (Handler) this.target;

                try {
                    // DisclaimerRunnable 0 for a missing, empty or status-less reply, a
                    // TaskRunnable with code 13 and the trimmed text when disclaim has content,
                    // and DisclaimerRunnable 1 when disclaim is absent or blank, as " \n" trims to
                    // empty. JSON errors here are swallowed with no post.
                    if (jso == null || jso.length() == 0 || !jso.has("status")) {
                        Runnable runnable = new DisclaimerRunnable(this, 0);
                        handler.post(runnable);
                    } else {
                        if (jso.has("disclaim") && !jso.getString("disclaim").trim().equals("")) {
                            String disclaimer_text = jso.getString("disclaim").trim();
                            Runnable runnable = new TaskRunnable(this, disclaimer_text, 13, false);
                            handler.post(runnable);
                        } else {
                            Runnable runnable = new DisclaimerRunnable(this, 1);
                            handler.post(runnable);
                            return;
                        }
                    }
                } catch (Exception e2) {
                }
            }
            break;
            // Kind 5 submits the discussion held by the InputActivity in payload and reports with
            // ToastTask to the Handler in target: 0 on success, 1 on any other outcome.
            case 5: {
                Handler handler = (Handler) this.target;
                InputActivity activity = (InputActivity) this.payload;
                JsonApiClient api = new JsonApiClient(activity, "ohm/post_diskusi.php", true);
                // The activity is set as context on both the client and its request, and the
                // request also gets the app's current language.
                api.context = activity;
                ApiRequest request = api.request;
                if (request != null) {
                    request.context = activity;
                    if (activity != null) {
                        request.language = ((App) activity.getApplicationContext()).language;
                    }
                }

                // Each category id is wrapped in its own pipes, so ids 3 and 7 give "|3||7|"; an
                // empty list sends "".
                String diskusi_categories = "";
                for (int i = 0; i < activity.discussion.categoryIds.size(); i++) {
                    diskusi_categories += "|" + activity.discussion.categoryIds.get(i).intValue() + "|";
                }

                api.addParam("id", activity.discussion.id + "");
                // Title, link, description and vote texts are trimmed and then passed through
                // stripEmoji before sending.
                api.addParam("judul", stripEmoji(activity.discussion.title.trim()));

                String source = activity.discussion.link;
                // The link is sent as sumber only when it is not blank.
                if (source != null && !source.trim().equals("")) {
                    api.addParam("sumber", stripEmoji(activity.discussion.link.trim()));
                }

                api.addParam("desc", stripEmoji(activity.discussion.body.trim()));
                api.addParam("tipe", activity.discussionType + "");
                api.addParam("categories", diskusi_categories.trim());

                // Type 4 also sends price, condition, the currency label and a pipe-terminated
                // list of images.
                if (activity.discussionType == 4) {
                    api.addParam("price", activity.discussion.price + "");
                    api.addParam("kondisi", activity.discussion.condition + "");
                    api.addParam("symbol_currency", activity.currencyLabel.trim() + "");

                    String discussion_images = "";
                    for (int i = 0; i < activity.discussion.imageUrls.size(); i++) {
                        String image_url = activity.discussion.imageUrls.get(i);
                        // Blank entries are skipped and each kept entry is followed by a pipe, so
                        // two kept URLs a and b give "a|b|"; URLs starting with http are sent
                        // unchanged.
                        if (image_url != null && !image_url.trim().equals("")) {
                            // A local path is cut to its last segment and prefixed with
                            // __CACHE_FOLDER__, any marker already in the name being removed first
                            // so it appears once; "/files/pic.jpg" becomes
                            // "__CACHE_FOLDER__pic.jpg". The rewritten value is also stored back
                            // into imageUrls.
                            if (!image_url.startsWith("http")) {
                                String[] segments = image_url.split("/");
                                String last_segment = segments[segments.length - 1];
                                image_url = "__CACHE_FOLDER__" + last_segment.replace("__CACHE_FOLDER__", "");
                                activity.discussion.imageUrls.set(i, image_url);
                            }
                            discussion_images = discussion_images + image_url + "|";
                        }
                    }
                    api.addParam("images_sale", discussion_images);
                }

                // Type 3 sends the vote items as a JSON array string under votes.
                if (activity.discussionType == 3) {
                    JSONArray votes = new JSONArray();
                    for (int i = 0; i < activity.discussion.voteItems.size(); i++) {
                        VoteItem vote = activity.discussion.voteItems.get(i);
                        if (vote != null) {
                            try {
                                JSONObject vote_obj = new JSONObject();
                                // Local vote images are rewritten the same way as above, but the
                                // change stays in the sent object and is not stored on the
                                // VoteItem. An exception for one item, such as a null title or
                                // image, is logged and only that item is left out.
                                String image = vote.getImageUrl();

                                if (!image.trim().isEmpty() && !image.startsWith("http")) {
                                    String[] segments = image.split("/");
                                    String last_segment = segments[segments.length - 1];
                                    image = "__CACHE_FOLDER__" + last_segment.replace("__CACHE_FOLDER__", "");
                                }

                                vote_obj.put("vote_id", vote.id + "");
                                vote_obj.put("vote_image", image);
                                vote_obj.put("vote_what", stripEmoji(vote.title.trim()));
                                vote_obj.put("vote_desc", stripEmoji(vote.description.trim()));
                                vote_obj.put("vote_urutan", vote.position);
                                votes.put(vote_obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    api.addParam("votes", votes.toString());
                }

                // If fetchJson returns null, the getString below throws and the catch falls
                // through to ToastTask 1.
                JSONObject jso = (JSONObject) api.fetchJson();

                try {
                    if (jso.getString("status").equals("OK")) {
                        String filtered_judul = activity.discussion.title;
                        // Filtered title and description from the server replace the local text
                        // when present; otherwise the local text is kept.
                        if (jso.has("filtered_judul") && jso.getString("filtered_judul") != null) {
                            filtered_judul = jso.getString("filtered_judul");
                        }

                        String filtered_desc = activity.discussion.body;
                        if (jso.has("filtered_desc") && jso.getString("filtered_desc") != null) {
                            filtered_desc = jso.getString("filtered_desc");
                        }

                        ArrayList<Integer> vote_ids = new ArrayList<>();
                        if (jso.has("votes_item_id") && jso.getJSONArray("votes_item_id") != null) {
                            JSONArray d = jso.getJSONArray("votes_item_id");
                            for (int i = 0; i < d.length(); i++) {
                                vote_ids.add(d.getInt(i));
                            }
                        }

                        // id is required; a missing one throws and leads to ToastTask 1. A value
                        // of 0 or less keeps the local id.
                        int last_id = jso.getInt("id");
                        if (last_id > 0) {
                            activity.discussion.id = last_id;
                        }

                        // The local discussion takes the server text, the current time in
                        // milliseconds, the trimmed currency label and the current app user.
                        activity.discussion.title = filtered_judul;
                        activity.discussion.body = filtered_desc;
                        activity.discussion.time = System.currentTimeMillis();
                        activity.discussion.currency = activity.currencyLabel.trim();
                        activity.discussion.user = activity.app.gaUser;

                        try {
                            // Server ids are matched to vote items by index and fill only items
                            // whose id is -1; local ids 12 and -1 with server ids 12 and 15 give
                            // the second item 15. An index past the end of voteItems throws and is
                            // swallowed, keeping the ids set so far.
                            for (int i = 0; i < vote_ids.size(); i++) {
                                if (activity.discussion.voteItems.get(i).id == -1) {
                                    activity.discussion.voteItems.get(i).id = vote_ids.get(i);
                                }
                            }
                        } catch (Exception w) {
                        }

                        // Drafts are disabled and null is written under the per-type name, such as
                        // disc_4, before the success toast is posted.
                        activity.canSaveDraft = false;
                        AppHelper.writeObjectToFile("disc_" + activity.discussionType, activity, null);
                        Runnable runnable = new ToastTask(this, 0);
                        handler.post(runnable);
                        return;
                    }
                } catch (Exception e33) {
                    e33.printStackTrace();
                }

                Runnable runnable = new ToastTask(this, 1);
                handler.post(runnable);
            }
            break;
            // Kind 6 asks the server for the sold status of the discussion and, when status is OK
            // and sold_status exists, posts a SoldStatusUpdater on the Button in target. Any other
            // reply, or an exception, posts nothing.
            case 6: {
                InputActivity activity = (InputActivity) this.payload;
                StringBuilder sb = new StringBuilder();
                sb.append("ohm/sold.php?diskusi_id=");
                sb.append(activity.discussion.id);
                JsonApiClient api = new JsonApiClient(activity, sb.toString(), false);
                JSONObject jso = (JSONObject) api.fetchJson();
                try {
                    if (jso != null && jso.has("status")) {
                        if (jso.getString("status").equals("OK") && jso.has("sold_status")) {
                            int sold_status = jso.getInt("sold_status");
                            Button sellButton = (Button) this.target;
                            Runnable runnable = new SoldStatusUpdater(this, sold_status, sellButton, 0);
                            sellButton.post(runnable);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }
            break;
            // Kind 7 loads the next page of either liked discussions or the user's own
            // discussions, per showLikedOnly; both lists page with the same nextCursor field.
            case 7: {
                MyDiscussion activity = (MyDiscussion) this.payload;
                StringBuilder sb;
                long cursor;
                String listParam;
                if (activity.showLikedOnly) {
                    sb = new StringBuilder("ohm/myLiked.php?last_id_loaded=");
                    cursor = activity.nextCursor;
                    listParam = "&liked=1";
                } else {
                    sb = new StringBuilder("ohm/myDiscussion.php?last_id_loaded=");
                    cursor = activity.nextCursor;
                    listParam = "&thread=1";
                }
                final String urlC = StringUtils.append(sb, cursor, listParam);
                JsonApiClient api = new JsonApiClient(activity, urlC, false);
                JSONArray jsa = (JSONArray) api.fetchJson();

                Handler handler = (Handler) this.target;

                // DiscussionViewUpdater 0 for a missing or empty reply and 1 when nothing parses;
                // otherwise a LayoutRunnable of kind 6 receives the list.
                if ((jsa == null) || jsa.length() == 0) {
                    Runnable runnable = new DiscussionViewUpdater(this, 0);
                    handler.post(runnable);
                    return;
                }

                ArrayList<Discussion> myDiscs = AppHelper.parseDiscussions(jsa);
                if (myDiscs.isEmpty()) {
                    Runnable runnable = new DiscussionViewUpdater(this, 1);
                    handler.post(runnable);
                    return;
                }

                // The cursor moves to the last non-null entry before the list is posted: its
                // likeId for the liked list, its id otherwise. Ids 90, 85 and 80 set nextCursor to
                // 80.
                for (int i = myDiscs.size() - 1; i >= 0; i--) {
                    Discussion discussion = myDiscs.get(i);
                    if (discussion != null) {
                        activity.nextCursor = activity.showLikedOnly ? discussion.likeId : discussion.id;
                        break;
                    }
                }

                Runnable runnable = new LayoutRunnable(6, this, myDiscs);
                handler.post(runnable);
            }
            break;
            // Kind 8 loads the next page of notifications, starting after activity.nextCursor.
            case 8: {
                Notification activity = (Notification) this.payload;
                StringBuilder sb = new StringBuilder();
                sb.append("ohm/Notifs.php?last_id_loaded=");
                sb.append(activity.nextCursor);
                final String urlC = sb.toString();
                JsonApiClient api = new JsonApiClient(activity, urlC, false);
                JSONArray jsd = (JSONArray) api.fetchJson();

                Handler handler = (Handler) this.target;

                // A missing or empty reply posts RunnableDispatcher code 16 and stops.
                if ((jsd == null) || jsd.length() == 0) {
                    Runnable runnable = new RunnableDispatcher(this, 16);
                    handler.post(runnable);
                    return;
                }

                ArrayList<NotificationItem> notifList = null;
                if (jsd.length() != 0) {
                    notifList = new ArrayList<>();
                    // Each array entry becomes a NotificationItem, or a null placeholder when the
                    // entry is null or a JSONException is thrown, so the list keeps one slot per
                    // server entry.
                    for (int i = 0; i < jsd.length(); i++) {
                        try {
                            JSONObject jso = jsd.getJSONObject(i);
                            if (jso != null) {

                                UserInfo user = null;
                                Discussion discussion = null;
                                Reply reply = null;

                                // user, diskusi and reply are optional and parsed only when
                                // present.
                                if (jso.has("user")) {
                                    JSONObject userObj = jso.getJSONObject("user");
                                    user = AppHelper.parseUser(userObj);
                                }

                                if (jso.has("diskusi")) {
                                    JSONObject discussionObj = jso.getJSONObject("diskusi");
                                    discussion = AppHelper.parseDiscussion(discussionObj);
                                }

                                if (jso.has("reply")) {
                                    JSONObject replyObj = jso.getJSONObject("reply");
                                    reply = AppHelper.parseComment(replyObj);
                                }

                                // id, Message, seen, diskusi_id, type and date are all required; a
                                // missing one throws and that entry becomes null. The diskusi_id
                                // value itself is not kept.
                                int notificationId = jso.getInt("id");
                                String message = jso.getString("Message");
                                int seen = jso.getInt("seen");
                                jso.getInt("diskusi_id");
                                int type = jso.getInt("type");
                                String date = jso.getString("date");

                                NotificationItem notif = new NotificationItem();
                                notif.type = 1;
                                notif.user = null;
                                notif.discussion = null;
                                notif.seen = false;
                                notif.date = "";
                                notif.id = notificationId;
                                notif.message = message;
                                // seen is true only for the value 1; 0, 2 or any other number
                                // gives false.
                                notif.seen = seen == 1;
                                notif.type = type;
                                notif.date = date;

                                if (reply != null) {
                                    notif.reply = reply;
                                }

                                if (discussion != null) {
                                    notif.discussion = discussion;
                                }

                                if (user != null) {
                                    notif.user = user;
                                }

                                notifList.add(notif);
                            } else {
                                notifList.add(null);
                            }
                        } catch (JSONException e33) {
                            notifList.add(null);
                        }
                    }
                }

                if (notifList == null || notifList.size() == 0) {
                    Runnable runnable = new AdapterRunnable(this, 5);
                    handler.post(runnable);
                    return;
                }

                if (notifList.size() != 0) {
                    // On the first page, where nextCursor is -1, the first entry's id is saved in
                    // the app and written to localLastNotificationSeen, notifyEnabled is turned
                    // off and the navigation icon is refreshed. A null first entry skips all of
                    // this.
                    if ((activity.nextCursor == -1) && (notifList.get(0) != null)) {
                        App app = activity.app;

                        app.lastSeenNotificationId = "" + notifList.get(0).id;

                        String lastSeenNotificationId = app.lastSeenNotificationId;
                        Context appContext = app.getApplicationContext();
                        AppHelper.writeObjectToFile("localLastNotificationSeen", appContext, lastSeenNotificationId);

                        activity.app.notifyEnabled = false;
                        activity.updateNavIcon();
                    }

                    // The cursor becomes the id of the last non-null entry; ids 90 and 88 followed
                    // by a null give 88, so the next request starts there.
                    for (int i = notifList.size() - 1; i >= 0; i--) {
                        NotificationItem notif = notifList.get(i);
                        if (notif != null) {
                            activity.nextCursor = notif.id;
                            break;
                        }
                    }
                }

                // The whole list, null placeholders included, goes to a LayoutRunnable of kind 7.
                Runnable runnable = new LayoutRunnable(7, this, notifList);
                handler.post(runnable);
            }
            break;
            case 9: {
                submitVoteComment();
            }
            break;
            // Kind 10 saves the trimmed signature typed into the signature_change activity in
            // payload.
            case 10: {
                Handler handler = (Handler) this.target;
                signature_change activity = (signature_change) this.payload;
                String sig = activity.signatureEdit.getText().toString();
                activity.signatureText = sig.trim();


                JsonApiClient api = new JsonApiClient(activity, "ohm/sign.php", true);
                api.addParam("sign", activity.signatureText);
                JSONObject jso = (JSONObject) api.fetchJson();
                try {
                    // A null reply makes getString throw; that, any JSON error or a status other
                    // than OK falls through to SignatureResetTask 1.
                    if (jso.getString("status").equals("OK")) {
                        // On OK a filtered signature from the server replaces the typed one, and
                        // the result is copied to cachedUser before SignatureResetTask 0 is
                        // posted.
                        if (jso.has("filtered_signature") && jso.getString("filtered_signature") != null) {
                            activity.signatureText = jso.getString("filtered_signature");
                        }

                        activity.cachedUser.signature = activity.signatureText;
                        activity.initialized = true;
                        Runnable runnable = new SignatureResetTask(this, 0);
                        handler.post(runnable);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only this failure path clears busy; the success path returns without touching
                // it.
                Runnable retryHandler = new SignatureResetTask(this, 1);
                handler.post(retryHandler);
                activity.busy = false;
            }
            break;
            case 11:
                loadChannelParticipants();
                break;
            // Any other kind registers the UserInfo in payload with the server, using the Context
            // in target; nothing is posted and errors are only logged.
            default: {
                Context appContext = (Context) this.target;
                JsonApiClient api = new JsonApiClient(appContext, "ohm/new_user.php", true);
                UserInfo user = (UserInfo) this.payload;
                api.addParam("name", user.name);
                api.addParam("email", user.email);
                api.addParam("picture", user.avatarUrl);
                api.addParam("FBToken", user.fbToken);
                // The admin flag is sent as "1" or "0".
                api.addParam("admin", user.isAdmin ? "1" : "0");
                JSONObject jso = (JSONObject) api.fetchJson();
                if (jso != null && jso.length() != 0) {
                    try {
                        if (jso.has("status") && jso.getString("status").equals("OK")) {
                            // A last_id of 0 or more becomes the user's id and updates the app
                            // session; a last_id of -1, or none, leaves the user unchanged.
                            if (jso.has("last_id") && jso.getInt("last_id") > -1) {
                                user.id = jso.getInt("last_id");
                                App app = (App) appContext.getApplicationContext();
                                app.updateGaSession(user);
                            }
                        }
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
            }
            break;
        }
    }
}
