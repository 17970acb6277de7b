/*
 * Resets one reply row of a ReplyLoader. Every kind hides replyView and anchorView, shows moreView
 * and calls the activity adapter's clearReplyFlag for the stored position. Kinds 0 and 1 change
 * the views first; other kinds clear the flag first.
 */
package app.discussion;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final ReplyLoader holder;
    /**
     * Adapter position whose reply flag is cleared.
     */
    public final int position;

    public ViewUpdateRunnable(ReplyLoader holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReplyLoader holder = this.holder;
                int i = this.position;
                holder.replyView.setVisibility(8);
                holder.moreView.setVisibility(0);
                holder.anchorView.setVisibility(8);
                holder.activity.adapter.clearReplyFlag(i);
                return;
            case 1:
                ReplyLoader holder2 = this.holder;
                int i2 = this.position;
                holder2.replyView.setVisibility(8);
                holder2.moreView.setVisibility(0);
                holder2.anchorView.setVisibility(8);
                holder2.activity.adapter.clearReplyFlag(i2);
                return;
            default:
                ReplyLoader holder3 = this.holder;
                int i3 = this.position;
                holder3.activity.adapter.clearReplyFlag(i3);
                holder3.replyView.setVisibility(8);
                holder3.moreView.setVisibility(0);
                holder3.anchorView.setVisibility(8);
                return;
        }
    }
}
