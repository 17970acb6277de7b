// Compile-only stand-in for a Play services class (play-services-basement is not used here): SafeParcelWriter, with its header helpers inlined.
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ThemeFlags {
    /**
     * Writes nothing, gives 0; SafeParcelWriter writes a header, returning its start.
     */
    public static int beginObjectHeader(int magic, Parcel parcel) {
        return 0;
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    }

    public static void writeTypedList(Parcel parcel, int id, List value, boolean writeNull) {
    }

    public static void finishObjectHeader(int start, Parcel parcel) {
    }
}
