/*
 * Runnable posted to the UI handler by ReplySender that reports a reply submission outcome back to
 * the adapter, passing the sender's position, reply, button and input field. Mode 1 reports
 * success (true), while mode 0 and every other mode report false.
 */
package app.feed;

import android.widget.Button;

public final class ButtonStateUpdater implements Runnable {
    public final int mode;
    public final ReplySender owner;

    public ButtonStateUpdater(ReplySender owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.item.onReplySubmitted(false, this.owner.position, this.owner.reply, (Button) this.owner.view, this.owner.input);
                return;
            case 1:
                this.owner.item.onReplySubmitted(true, this.owner.position, this.owner.reply, (Button) this.owner.view, this.owner.input);
                return;
            default:
                this.owner.item.onReplySubmitted(false, this.owner.position, this.owner.reply, (Button) this.owner.view, this.owner.input);
                return;
        }
    }
}
