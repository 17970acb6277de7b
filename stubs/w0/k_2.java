// Compile-only stand-in for a recyclerview internal class (package-private, not usable from here): FastScroller, the fields its scroll listener updates.
package w0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class k_2 {
    public RecyclerView s;
    /** Minimum size for a scrollbar to show. */
    public int a;
    /** RecyclerView width and height. */
    public int q, r;
    /** Whether the vertical and horizontal scrollbars are needed. */
    public boolean t, u;
    /** Vertical thumb centre and height; horizontal thumb centre and width. */
    public int l, k, o, n;
    /** Scroller state. */
    public int v;

    public abstract void f(int state);
}
