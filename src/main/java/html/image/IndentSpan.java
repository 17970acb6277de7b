/*
 * Indents only the first line of a paragraph by a fixed number of pixels. getLeadingMargin returns
 * the indent when asked for the first line and 0 otherwise. getLeadingMarginLineCount limits that
 * first-line margin to one line. drawLeadingMargin draws nothing, so the margin stays empty space.
 */
package html.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class IndentSpan
        implements LeadingMarginSpan.LeadingMarginSpan2 {

    public final int indent;

    public IndentSpan(int indentPx) {
        this.indent = indentPx;
    }

    @Override
    public final int getLeadingMargin(boolean first) {

        if (first) {
            return indent;
        } else {
            return 0;
        }

    }

    @Override
    public final int getLeadingMarginLineCount() {
        // The layout applies the first-line margin to this many lines, so only the opening line is
        // indented.
        return 1;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas,
                                        Paint paint,
                                        int x,
                                        int dir,
                                        int top,
                                        int baseline,
                                        int bottom,
                                        CharSequence text,
                                        int start,
                                        int end,
                                        boolean first,
                                        Layout layout) {
    }
}
