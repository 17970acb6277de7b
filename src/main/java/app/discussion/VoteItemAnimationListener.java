/*
 * Handles the end of VoteItemDetail's animations. With finishOnEnd, the activity finishes at once
 * with a custom exit transition. Otherwise a RunnableDispatcher of kind 20 is posted to
 * dismissArea, so it runs later on the UI thread.
 */
package app.discussion;

import app.tasks.RunnableDispatcher;

import android.view.View;
import android.view.animation.Animation;

import com.evveria.ohm_vape.Activity.VoteItemDetail;

/** When the animation ends, either finishes VoteItemDetail or posts
 * the follow-up work to its button.
 */
public final class VoteItemAnimationListener implements Animation.AnimationListener {
    public final VoteItemDetail activity;
    public final boolean finishOnEnd;
    public final View view;

    public VoteItemAnimationListener(VoteItemDetail activity, boolean finishOnEnd, View view) {
        this.activity = activity; this.finishOnEnd = finishOnEnd;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.finishOnEnd) { activity.finish(); activity.overridePendingTransition(0, 2130771998);
        }else {
            // Posting, rather than running directly, defers the follow-up until after this
            // animation callback returns.
            activity.dismissArea.post(new RunnableDispatcher(this, 20)); }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
