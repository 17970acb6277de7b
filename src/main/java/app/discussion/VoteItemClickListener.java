/*
 * Drives VoteItemDetail's voting and image size. When the user's confirmVote setting is off, kind
 * 0 votes at once; otherwise it reveals the comment panel, from which kind 1 votes after locking
 * the button and comment field and changing the button text. Both set busy and start
 * BackgroundTask 9 with a Handler on the UI thread, and VoteResultUpdater later clears busy. The
 * image toggle uses the parent view's tag as its zoomed flag.
 */
package app.discussion;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.VoteItemDetail;
import com.evveria.ohm_vape.App;

/**
 * VoteItemDetail's clicks: kind 0 votes at once or shows the
 * confirmation panel first, kind 1 votes from that panel, any other
 * kind enlarges or shrinks the image.
 */
public final class VoteItemClickListener implements View.OnClickListener {
    public final int kind;
    public final VoteItemDetail detail;

    public VoteItemClickListener(VoteItemDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        VoteItemDetail self = detail;
        switch (kind) {
            case 0:
                App app = (App) self.getApplication();
                // Reads app.gaUser directly, so this path needs a user object to be set.
                if (!app.gaUser.confirmVote) {
                    Handler handler = new Handler();
                    self.busy = true;
                    new BackgroundTask(self, handler, 9).start();
                } else {
                    self.revealCommentPanel();
                }
                break;
            case 1:
                VoteItemDetail detailActivity = self;
                // The inputs are locked before the task starts so no second vote can be sent from
                // the panel while the request runs; VoteResultUpdater unlocks them on failure.
                detailActivity.dismissArea.setEnabled(false); detailActivity.commentInput.setEnabled(false);
                ((Button)detailActivity.dismissArea).setText(2131820926);
                Handler h = new Handler(); detailActivity.busy=true;
                new BackgroundTask(detailActivity,h, 9).start();
                break;
            default:
                if (((View)self.imageView.getParent()).getTag() == null) { //zoom-in
                    // With no drawable there is no height to work from, so the click returns
                    // without setting the tag and the next click tries again.
                    if (self.imageView.getDrawable() == null) {
                        return;
                    }
                    ((View)self.imageView.getParent()).setTag(true);
                    // Doubles the height only below half of screenHeight. Example: screenHeight
                    // 1000 turns 300 into 600, while 600 stays 600.
                    int imageHeight = self.imageView.getDrawable().getIntrinsicHeight();
                    ((View) self.imageView.getParent()).getLayoutParams().height = (imageHeight < (self.screenHeight/2)) ? imageHeight * 2 : imageHeight ;
                    ((ViewGroup)self.imageView.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
                } else { //zoom-out
                    ((View)self.imageView.getParent()).setTag(null);
                    ((View)self.imageView.getParent()).getLayoutParams().height = self.getResources().getDimensionPixelSize(2131165355);
                    ((ViewGroup)self.imageView.getParent()).getChildAt(1).setVisibility(View.VISIBLE);

                }
                ((View)self.imageView.getParent()).requestLayout();
                break;
        }
    }
}
