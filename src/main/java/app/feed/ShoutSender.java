/*
 * Background thread that sends a shout with its order number to doSendShout.php for channel -1,
 * optionally with an attached reply's id, type and image. A null response posts a
 * RunnableDispatcher with code 25 to the UI handler. An OK status copies the server's id and
 * message into the shout, plus the image when one is returned, and posts a DeferredActionTask with
 * the server's order value. A non-OK status posts nothing.
 */
package app.feed;

import app.tasks.RunnableDispatcher;
import android.content.Context;
import android.os.Handler;
import app.detail.reply.ShoutAdapter;
import app.discussion.DeferredActionTask;
import model.ShoutPost;
import app.net.JsonApiClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShoutSender extends Thread {
    public final Context context;
    public final ShoutPost shout;
    public final int order;
    public final Handler handler;
    public final ShoutAdapter listener;

    public ShoutSender(Context context, ShoutPost shout, int order, Handler handler, ShoutAdapter listener) {
        this.context = context;
        this.shout = shout;
        this.order = order;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        JsonApiClient client = new JsonApiClient(context, "ohm/doSendShout.php", true);
        client.addParam("message", shout.text);
        client.addParam("urutan", "" + order);
        client.addParam("channel_id", "-1");
        if (shout.reply != null) {
            client.addParam("attached_id", "" + shout.reply.id);
            client.addParam("attached_type", "" + shout.reply.type);
            client.addParam("image", "" + shout.reply.imageUrl);
        }
        JSONObject object = (JSONObject) client.fetchJson();
        if (object == null) {
            handler.post(new RunnableDispatcher(this, 25));
            return;
        }
        String message;
        try {
            if (object.has("status") && object.getString("status").equals("OK")) {
                int id = object.getInt("id");
                int urutan = object.getInt("urutan");
                message = object.getString("message");
                if (object.has("image")) {
                    String image = object.getString("image");
                    // This writes through shout.reply, so an image in the response needs the shout
                    // to carry a reply.
                    this.shout.reply.imageUrl = image;
                }
                this.shout.id = id;
                this.shout.text = message;
                this.handler.post(new DeferredActionTask(urutan, 5, this));
            }
        } catch (JSONException e) {
            // JSON errors are printed and nothing is posted.
            e.printStackTrace();
            return;
        }
    }
}
