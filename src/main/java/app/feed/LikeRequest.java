/*
 * Background thread that sends a like toggle to doLike.php and hands the returned state to a
 * LikeUpdater on the UI handler. The view's tag is cleared once the request finishes, whether it
 * succeeded, failed or returned no status. On an OK status the LikeUpdater is posted with the
 * liked flag and new count, which it writes into the adapter item at position.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import app.detail.reply.DetailReplyAdapter;
import app.net.JsonApiClient;
import org.json.JSONObject;

public final class LikeRequest extends Thread {
    public final int postId;
    public final int userId;
    public final int likedUserId;
    public final Context context;
    public final View view;
    public final Handler handler;
    public final DetailReplyAdapter item;
    public final int position;

    public LikeRequest(int postId, int userId, int likedUserId, Activity context, View view, Handler handler, DetailReplyAdapter item, int position) {
        this.postId = postId;
        this.userId = userId;
        this.likedUserId = likedUserId;
        this.context = context;
        this.view = view;
        this.handler = handler;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        // The artikel flag is 1 when userId is 0 and 0 otherwise, and userId is also sent as
        // diskusi_id. For example, postId 12, userId 0 and likedUserId 7 give
        // id=12&artikel=1&liked_user_id=7&diskusi_id=0.
        JsonApiClient client = new JsonApiClient(context, "ohm/doLike.php?id=" + postId + "&artikel=" + (userId == 0 ? 1 : 0) + "&liked_user_id=" + likedUserId + "&diskusi_id=" + userId, false);
        JSONObject object = (JSONObject) client.fetchJson();
        View view = this.view;

        // Parse response and get like count
        if (object == null || object.length() == 0 || !object.has("status")) {
            view.setTag((Object) null);
            return;
        }

        try {
            if (object.getString("status").equals("OK")) {
                int liked = object.getInt("liked");
                int likedCount = object.getInt("liked_count");
                handler.post(new LikeUpdater(this, liked, likedCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setTag((Object) null);
    }
}
