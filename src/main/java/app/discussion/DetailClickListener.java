/*
 * Handles taps for the discussion held by a DetailViewHolder on the detail screen: kind 0 sends a
 * like request, and any other kind opens a draft reply in the list. Both paths first require a
 * signed-in user, and otherwise start sign-in through the Detail activity. The adapter is shared
 * with the rest of the screen: its posting flag and items list are changed here.
 */
package app.discussion;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import app.detail.reply.DetailReplyAdapter;
import app.feed.LikeRequest;
import model.Discussion;
import model.Reply;
import app.util.AppUtils;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailViewHolder holder;

    /**
     * Stored as Activity but cast back to Detail for sign-in. The constructor takes a Detail, so
     * the cast holds.
     */
    public final Activity activity;
    public final DetailReplyAdapter adapter;

    public DetailClickListener(DetailViewHolder holder, Detail activity, DetailReplyAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // A like needs a signed-in user whose account has canPost set; otherwise a long
                // no-permission toast is shown.
                Activity activity = this.activity;
                if (!AppUtils.hasSignedInUser(activity)) {
                    ((Detail) activity).goLoginGoogle(view);
                } else if (!((App) activity.getApplication()).gaUser.canPost) {
                    Toast.makeText(activity, R.string.msg_no_permission, Toast.LENGTH_LONG).show();
                } else if (view.getTag() != null) {
                } else {
                    // A tag already on the view means an earlier tap got this far. Setting it here
                    // blocks repeat taps for as long as it stays set.
                    view.setTag(true);
                    DetailViewHolder holder = this.holder;
                    Discussion discussion = holder.item;
                    int i = discussion.id;
                    int i1 = discussion.getUser().id;

                    Handler handler = new Handler();
                    DetailReplyAdapter adapter = this.adapter;
                    // LikeRequest gets the discussion id, 0, the author's id, the view, a Handler
                    // bound to the current thread's looper, and the adapter; it starts at once.
                    LikeRequest request = new LikeRequest(i, 0, i1, activity, view, handler, adapter, 0);
                    request.start();
                }

                return;
            }
            default: {
                Activity activity = this.activity;
                if (!AppUtils.hasSignedInUser(activity)) {
                    ((Detail) activity).goLoginGoogle(view);
                } else {
                    DetailReplyAdapter replyAdapter = adapter;
                    // The adapter-wide posting flag allows only one draft at a time. It is set
                    // before the insert, so a second tap finds it already true.
                    if (!replyAdapter.posting) {
                        Reply item = new Reply();
                        item.user = ((App) activity.getApplication()).gaUser;
                        item.parentId = 0;
                        DetailViewHolder holder = this.holder;
                        Discussion discussion = holder.item;
                        item.discussionId = discussion.id;
                        int i = discussion.getUser().id;
                        // The author id becomes parentUserId only when it is positive; otherwise
                        // the field keeps its default.
                        if (i > 0) {
                            item.parentUserId = i;
                        }
                        replyAdapter.posting = true;
                        // The draft goes in at row 1, under the discussion, and the rows from 2
                        // onward are rebound because their positions shifted.
                        replyAdapter.items.add(1, item);
                        replyAdapter.notifyItemRangeInserted(1, 1);
                        replyAdapter.notifyItemRangeChanged(2, replyAdapter.items.size() - 2);
                        RecyclerView recyclerView = replyAdapter.recyclerView;
                        // RecyclerTask mode 0 on the adapter's RecyclerView runs 500 ms later,
                        // posted through the holder's reply count view.
                        RecyclerTask r = new RecyclerTask(recyclerView, 0);
                        holder.replyCountView.postDelayed(r, 500L);
                    }
                }

                return;
            }
        }
    }

}
