/*
 * Runs on its own thread to fetch one page of child replies under a parent reply of the activity's
 * discussion, and hands each result to the handler as a posted runnable. The request carries the
 * last loaded id, discussion id, parent, order and brothers values as query parameters.
 */
package app.discussion;

import app.tasks.RunnableDispatcher;

import android.os.Handler;
import android.view.View;

import com.evveria.ohm_vape.Activity.Detail;

import java.util.ArrayList;

import org.json.JSONObject;

import app.net.JsonApiClient;
import app.util2.AppHelper;
import callbacks.ReplyListPost;
import model.Reply;

public final class ReplyLoader extends Thread {

    public final View anchorView;
    public final View moreView;
    public final View replyView;
    public final int parentId;
    public final int lastId;
    public final Handler handler;
    public final Detail activity;
    public final Reply replyItem;
    public final int order;
    public final int brothers;

    public ReplyLoader(Detail activity, int lastId, int parentId, int order, int brothers, View anchorView, Handler handler, View replyView, View moreView, Reply replyItem) {
        this.activity = activity;
        this.lastId = lastId;
        this.parentId = parentId;
        this.anchorView = anchorView;
        this.handler = handler;
        this.replyView = replyView;
        this.moreView = moreView;
        this.replyItem = replyItem;
        this.order = order;
        this.brothers = brothers;
    }

    @Override
    public void run() {

        String url;

        url = "ohm/reply.php?last_id_loaded="+this.lastId+"&diskusi_id="+this.activity.discussion.id+"&parent="+this.parentId+"&urutan="+this.order+"&brothers="+this.brothers;
        Object response = new JsonApiClient(this.activity, url, false).fetchJson();

        // anchorView's tag must be an Integer; it is the position passed to each runnable posted
        // below.
        int position = (Integer) anchorView.getTag();

        JSONObject json;

        //response not valid
        if (response == null || ((JSONObject) response).length() == 0 || !((JSONObject) response).has("status")) {

            // A null, empty or status-less response posts only a RunnableDispatcher with code 11.
            handler.post(new RunnableDispatcher(this, 11));

            return;
        }

        json = (JSONObject) response;

        // A JSON error inside this block posts nothing to the handler.
        try {
            //does it have a replies array

            if (json.has("replies") && json.getJSONArray("replies").length() != 0) {

                int count = json.getInt("count_diskusi");

                // count_diskusi replaces the stored reply count only when it is at least 1; 0 or
                // below keeps the old value.
                if (count < 1) {
                    // keep the current count
                }
                else {

                    activity.discussion.replyCount = count;

                }

                ArrayList replies = AppHelper.parseComments(json.getJSONArray("replies"), null);

                // ReplyListPost is queued before ViewUpdateRunnable mode 2, so the handler runs it
                // first. Mode 1 follows an empty parsed list, and mode 0 a missing or empty
                // replies array.
                if (replies == null || replies.size() == 0) {

                    handler.post(new ViewUpdateRunnable(this, position, 1));

                } else {

                    handler.post(new ReplyListPost(this, replies, position, 1));

                    handler.post(new ViewUpdateRunnable(this, position, 2));
                }

            } else {

                handler.post(new ViewUpdateRunnable(this, position, 0));
            }

        } catch (Exception ex) {

        }
    }
}
