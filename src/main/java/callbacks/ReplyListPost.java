/*
 * Runnable that splices a batch of loaded replies into the reply adapter of the ReplyLoader's
 * activity, just below a given row.
 */
package callbacks;

import java.util.ArrayList;

import app.detail.reply.DetailReplyAdapter;
import app.discussion.ReplyLoader;

/**
 * Posted by ReplyLoader with the replies it loaded for the reply at position: they are shown right
 * after that reply.
 */
public final class ReplyListPost implements Runnable {
    public final ReplyLoader loader;
    public final ArrayList replies;
    public final int position;

    public ReplyListPost(ReplyLoader loader, ArrayList replies, int position, int kind) {
        this.loader = loader;
        this.replies = replies;
        this.position = position;
    }

    @Override
    public final void run() {
        DetailReplyAdapter adapter = loader.activity.adapter;
        // position must be an existing index in the adapter's list, or addAll throws; the batch
        // starts at position + 1.
        adapter.items.addAll(position + 1, replies);
        adapter.notifyItemRangeInserted(position + 1, replies.size());
        // Rows after the batch are rebound too; e.g. 10 rows, position 3 and 2 replies: rows 4 and
        // 5 are inserted, then the 6 rows from index 6 to 11 are marked changed.
        adapter.notifyItemRangeChanged(position + 1 + replies.size(), adapter.items.size() - position - 1 - replies.size());
    }
}
