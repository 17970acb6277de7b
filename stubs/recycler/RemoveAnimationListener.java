// Compile-only stand-in for a recyclerview internal class (anonymous, not usable from here): DefaultItemAnimator's remove-animation listener.
package recycler;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    /**
     * Empty, unlike DefaultItemAnimator's listener, which dispatches the remove's start and finish
     * and resets the view's alpha; this one does nothing.
     */
    public RemoveAnimationListener(ListItemAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
    }
}
