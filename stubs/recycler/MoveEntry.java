// Compile-only stand-in for a recyclerview internal class (private, not usable from here): DefaultItemAnimator.MoveInfo.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class MoveEntry {
    public RecyclerView.ViewHolder holder;
}
