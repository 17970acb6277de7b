/*
 * Every AnimationListener callback has an empty body and the constructor drops its argument, so
 * one instance behaves the same on every screen.
 */
package app.discussion;

import android.view.animation.Animation;

/**
 * Intro animation listener of the dialog screens (0 DeleteAkunWarning, 1 Warning, 2
 * detail_shout_reply, 3 pick_discussion_type). It holds no screen, so no kind acts on any event.
 */
public final class AnimationStartListener implements Animation.AnimationListener {

    public AnimationStartListener(int kind) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
