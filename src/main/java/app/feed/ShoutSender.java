package app.feed;

import C1.T0_2;
import android.content.Context;
import android.os.Handler;
import app.detail.reply.ShoutAdapter;
import app.discussion.DeferredActionTask;
import app.model.ShoutPost;
import app.net.JsonApiClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a shout on its own thread and reports back through the handler.
 */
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
        client.addParam("message", shout.message);
        // order is sent as text, so 7 becomes "7".
        client.addParam("urutan", "" + order);
        client.addParam("channel_id", "-1");
        // The attachment fields are sent only when an attachment exists.
        if (shout.attachment != null) {
            client.addParam("attached_id", "" + shout.attachment.attachedId);
            client.addParam("attached_type", "" + shout.attachment.attachedType);
            client.addParam("image", "" + shout.attachment.image);
        }
        JSONObject object = (JSONObject) client.fetchJson();
        // With no response, task 25 is posted and nothing else happens.
        if (object == null) {
            handler.post(new T0_2(this, 25));
            return;
        }
        String url;
        try {
            // Only an OK status updates the shout: the server's id and message replace the local
            // ones. The returned urutan goes to the deferred task. Any other status posts nothing.
            if (object.has("status") && object.getString("status").equals("OK")) {
                int id = object.getInt("id");
                int urutan = object.getInt("urutan");
                url = object.getString("message");
                if (object.has("image")) {
                    String image = object.getString("image");
                    this.shout.attachment.image = image;
                }
                this.shout.id = id;
                this.shout.message = url;
                this.handler.post(new DeferredActionTask(urutan, 5, this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }
}
