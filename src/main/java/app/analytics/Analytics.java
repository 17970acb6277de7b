/*
 * Two unrelated static helpers that share no state. getDataColumn resolves a content Uri to the
 * path kept in its "_data" column through the ContentResolver, and always closes the cursor it
 * opens.
 */
package app.analytics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Static helpers merged into one class: the analytics user tag and the media "_data" column query.
 */
public final class Analytics {
    /**
     * Tags this install with a value such as the language code or "country_" plus the country. The
     * analytics service is not part of this build, so this stand-in sends nothing.
     */
    public static void setUserProperty(String value) {
    }

    /**
     * The "_data" (file path) column of the first row that uri and the selection match, or null
     * when nothing matches.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        // ContentResolver.query can return null, and that case is reported the same way as no
        // matching row.
        if (cursor == null) {
            return null;
        }
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent; the
            // finally block still closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}
