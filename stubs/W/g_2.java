// Compile-only stand-in for androidx.core's ListViewAutoScrollHelper as its scroll runnable reads it: those fields and shouldAnimate() are private there.
package W;

import android.view.View;
import android.widget.ListView;

public abstract class g_2 {
    public boolean x, y, z;
    public a_2 a;
    public View c;
    public ListView B;

    /** Whether scrolling should go on. */
    public abstract boolean e();
}
