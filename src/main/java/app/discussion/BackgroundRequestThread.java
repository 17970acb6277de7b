/*
 * Runs one network request off the UI thread, chosen by kind, and reports back through a Handler
 * where one was given. The search kind builds a paged query from the Search screen's cursor,
 * parses the JSON array and posts either the discussions or an empty-result update. The report
 * kind posts the form fields and then posts ReportTask updates. Any other kind, such as the 2 the
 * Context constructor sets, posts a token and an e-mail address and only logs success.
 */
package app.discussion;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.evveria.ohm_vape.Activity.RootActivity;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Discussion;
import app.dispatch.TaskRunnable;
import app.net.JsonApiClient;
import app.util2.AppHelper;

/**
 * Background requests:
 *
 * - kind 0: loads search results for Search.
 * - kind 1: sends a report for the report screen.
 * - kind 2: sends the Firebase token for an e-mail address.
 */
public final class BackgroundRequestThread extends Thread {
    /**
     * Chooses the branch in run(): 0 search, 1 report, anything else the token update.
     */
    public final int kind;
    public final Object context;
    public final String text;
    public final Object payload;

    /**
     * Always kind 2: context is used for the client, text is the token and payload the e-mail
     * address.
     */
    public BackgroundRequestThread(Context context, String text, String payload) {
        this.kind = 2;
        this.context = context;
        this.text = text;
        this.payload = payload;
    }

    /**
     * With this constructor, payload holds the activity and context holds the Handler, and run()
     * casts both back, so kind must match the activity's type (0 with Search, 1 with report) or
     * the cast fails.
     */
    public BackgroundRequestThread(RootActivity activity, String text, Handler handler, int kind) {
        this.kind = kind;
        this.payload = activity; this.text = text; this.context = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Search self = (Search) payload;
                // The text is encoded but for its spaces, which then become "+". Example:
                // nextCursor -1 and text "red box" give
                // "ohm/diskusi.php?last_id_loaded=-1&search=red+box".
                String param = "ohm/diskusi.php?last_id_loaded=" + self.nextCursor + "&search=" +
                        Uri.encode(text, " ").replace(" ","+");
                // The result is cast to JSONArray, so a response of any other type throws on this
                // thread.
                JSONArray obj = (JSONArray) new JsonApiClient(self, param, false).fetchJson();
                Handler handler = (Handler) context;
                // A null or empty array goes to SearchResultUpdater kind 0, which also sets
                // nextCursor to -2 and so ends paging.
                if (obj == null || obj.length() == 0) {
                    handler.post(new SearchResultUpdater(this, 0));
                } else {
                    ArrayList<Discussion> discussions =
                            AppHelper.parseDiscussions(obj);
                    // An array that parses to an empty list goes to kind 1, which leaves
                    // nextCursor unchanged.
                    if (discussions.size() != 0) {
                        //remember the id of the last loaded discussion for the next page
                        for (int i = discussions.size() - 1; i >= 0; i--) {
                            Discussion d = (Discussion) discussions.get(i);
                            // Walking back from the end skips trailing null entries; if every
                            // entry is null, nextCursor keeps its old value. Example: ids [5, 9,
                            // null] set nextCursor to 9.
                            if (d != null) {
                                self.nextCursor = d.id;
                                break;
                            }
                        }
                        // The cursor is updated before the list is posted with code 17.
                        handler.post(new TaskRunnable(this, discussions, 17, false));
                    } else {
                        handler.post(new SearchResultUpdater(this, 1));
                    }
                }
                break;
            }
            case 1: {
                Handler handler = (Handler) context;
                report self = (report) payload;
                JsonApiClient client = new JsonApiClient(self, "ohm/doreport.php", true);
                client.addParam("kind", text);
                client.addParam("diskusi", self.isDiskusi ? "1" : "0");
                client.addParam("id_reported", "" + self.reportedId);
                client.addParam("detail", self.messageInput.getText().toString().trim());
                JSONObject holder = (JSONObject) client.fetchJson();
                // getString throws when status is missing, and holder is null when no object came
                // back; both cases land in the catch, so ReportTask kind 0 is posted only for
                // status OK.
                try {
                    if (holder.getString("status").equals("OK")) {
                        handler.post(new ReportTask(this, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new ReportTask(this, 1));
                break;
            }
            default: {
                Context context = (Context) this.context;
                JsonApiClient client = new JsonApiClient(context, "ohm/updateFirebaseToken.php", true);
                client.addParam("FBToken", text);
                client.addParam("email", (String) payload);
                JSONObject res = (JSONObject) client.fetchJson();
                // Null, empty or non-OK answers are dropped without notice; the only effect of
                // success is a debug log.
                if (res != null && res.length() != 0) {
                    try {
                        if (res.has("status")) {
                            String status = res.getString("status");
                            if (status.equals("OK")) {
                                Log.d("Firebase Token", "updated");
                            }
                        }
                    } catch (Exception e) {}
                }
                break;
            }
        }
    }
}
