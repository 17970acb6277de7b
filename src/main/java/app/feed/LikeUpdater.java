/*
 * Runs on the UI thread after a successful like request and writes the returned liked flag and
 * count into the adapter's list entry, then asks the adapter to redraw that row. Position 0 holds
 * the Discussion itself and also turns on the detail's likes display, while any other position
 * holds a Reply.
 */
package app.feed;

import app.detail.reply.DetailReplyAdapter;
import model.Discussion;
import model.Reply;
import java.util.ArrayList;

public final class LikeUpdater implements Runnable {
    public final LikeRequest owner;
    public final int liked;
    public final int likedCount;

    public LikeUpdater(LikeRequest owner, int liked, int likedCount) {
        this.owner = owner;
        this.liked = liked;
        this.likedCount = likedCount;
    }

    @Override
    public final void run() {
        LikeRequest owner = this.owner;
        owner.view.setTag((Object) null);
        DetailReplyAdapter item = owner.item;
        int position = owner.position;
        // Any non-zero server value counts as liked: 1 gives true and 0 gives false.
        boolean isLiked = this.liked != 0;
        ArrayList items = item.items;

        // Update the liked state of the item
        try {
            if (position == 0) {
                ((Discussion) items.get(position)).liked = isLiked;
                ((Discussion) items.get(position)).likeCount = this.likedCount;
                item.detail.showLikes = true;
            } else {
                ((Reply) items.get(position)).liked = isLiked;
                ((Reply) items.get(position)).likeCount = this.likedCount;
            }
            item.notifyItemChanged(position);
        } catch (Exception e2) {
        }
    }
}
