// Compile-only stand-in for recyclerview's DefaultItemAnimator as its animator runnable reads it: these queues and durations are private there.
package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class ListItemAnimator extends DefaultItemAnimator {
    /**
     * DefaultItemAnimator never fills these lists; its own private queues stay separate.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public long removeDuration, moveDuration, changeDuration;
}
