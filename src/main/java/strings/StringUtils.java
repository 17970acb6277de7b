/*
 * Static null-aware comparisons and chained appends for checking and building text.
 */
package strings;

import android.widget.TextView;

/** Small string helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The field's text equals value. */
    public static boolean textEquals(TextView field, String value) {
        // field must not be null; its text is compared exactly, without trimming.
        return field.getText().toString().equals(value);
    }

    public static boolean areEqual(String a, String b) {
        // Null-safe: two nulls are equal, and a null against any text is not.
        return a == null ? b == null : a.equals(b);
    }

    /** A builder holding a, b and c, to append more to. */
    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** The text of sb with a and b appended. */
    public static String append(StringBuilder sb, Object a, Object b) {
        // Appends to sb itself, so the caller's builder keeps the added text.
        return sb.append(a).append(b).toString();
    }
}
