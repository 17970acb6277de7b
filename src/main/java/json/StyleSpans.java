/*
 * Static helper that removes one typeface style from a range by splitting the style spans that
 * overlap it.
 */
package json;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Style helper of InputActivity's rich-text editor.
 */
public final class StyleSpans {

    /**
     * Takes the typeface style (Typeface.BOLD or ITALIC) off the range [start, end) of text. Text
     * outside the range keeps it, and a bold-italic span inside keeps its other style.
     */
    public static void removeStyle(Editable text, int start, int end, int style) {
        // getSpans returns a fresh array, so spans added inside this loop are not visited again.
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            int spanStyle = span.getStyle();
            if ((spanStyle & style) == 0) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            // E.g. bold [0,10) with [3,6) removed becomes bold [0,3) and [6,10); bold-italic would
            // also leave italic on [3,6). The new pieces are exclusive at both ends, whatever
            // flags the old span had.
            if (spanStart < start) {
                text.setSpan(new StyleSpan(spanStyle), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(new StyleSpan(spanStyle), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int rest = spanStyle & ~style;
            if (rest != 0) {
                text.setSpan(new StyleSpan(rest), Math.max(spanStart, start), Math.min(spanEnd, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
