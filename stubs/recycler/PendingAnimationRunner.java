// Compile-only stand-in for a recyclerview internal class (anonymous, not usable from here): DefaultItemAnimator's runner of a batch of moves (0), changes (1) or additions (2).
package recycler;

import java.util.ArrayList;

public final class PendingAnimationRunner implements Runnable {
    public PendingAnimationRunner(ListItemAnimator animator, ArrayList batch, int kind) {
    }

    /**
     * run does nothing here; recyclerview's runner animates the batch and clears it.
     */
    @Override
    public void run() {
    }
}
