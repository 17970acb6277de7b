/*
 * Background thread that posts a reply to doReply.php and reports the outcome on the UI handler
 * through ButtonStateUpdater. The reply's parent ids, text and image URL are sent as form
 * parameters. On an OK status, the server's reply id, time and optional filtered text are written
 * back into the same Reply object before the updater is posted, so the adapter sees the stored
 * values.
 */
package app.feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import app.detail.reply.DetailReplyAdapter;
import model.Reply;
import app.net.JsonApiClient;
import com.evveria.ohm_vape.Activity.Detail;
import org.json.JSONObject;

public final class ReplySender extends Thread {
    public final Context context;
    public final Reply reply;
    public final Handler handler;
    public final DetailReplyAdapter item;
    public final int position;
    public final View view;
    public final EditText input;

    public ReplySender(Detail context, Reply reply, Handler handler, DetailReplyAdapter item, int position, View view, EditText input) {
        this.context = context;
        this.reply = reply;
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.view = view;
        this.input = input;
    }

    @Override
    public final void run() {
        JsonApiClient client = new JsonApiClient(this.context, "ohm/doReply.php", true);
        int parentId = this.reply.parentId;
        int discussionId = this.reply.discussionId;
        int parentUserId = this.reply.parentUserId;

        // Each value is concatenated onto an empty string to make it text, so a null text or image
        // URL is sent as the string null.
        client.addParam("reply_parent_id", "" + parentId);
        client.addParam("reply_parent_diskusi_id", "" + discussionId);
        client.addParam("reply_parent_user_id", "" + parentUserId);
        client.addParam("comment", "" + this.reply.text);
        client.addParam("image", "" + this.reply.imageUrl);

        JSONObject object = (JSONObject) client.fetchJson();
        ButtonStateUpdater updater;

        // A null, empty or status-less response is posted as mode 0, which reports false.
        if (object == null || object.length() == 0 || !object.has("status")) {
            updater = new ButtonStateUpdater(this, 0);
        } else {
            try {
                if (object.getString("status").equals("OK")) {
                    int replyId = object.getInt("reply_id");
                    long time = object.getLong("time");
                    this.reply.id = replyId;
                    this.reply.time = time;
                    if (object.has("filtered_comment")) {
                        this.reply.text = object.getString("filtered_comment");
                    }
                    this.handler.post(new ButtonStateUpdater(this, 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updater = new ButtonStateUpdater(this, 2);
        }

        this.handler.post(updater);
    }
}
