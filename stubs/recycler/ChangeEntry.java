// Compile-only stand-in for a recyclerview internal class (private, not usable from here): DefaultItemAnimator.ChangeInfo.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeEntry {
    public RecyclerView.ViewHolder holder;
}
