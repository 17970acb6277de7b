/*
 * Parcelable wrapper for a version code and a non-null list, written as field 1 (int) and field 2
 * (typed list). CREATOR is ParcelCreator with code 13.
 */
package parcel.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ParcelCreator;

import app.util.ThemeFlags;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableList extends e2.a_2 {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelCreator(13);
    public final int version;
    public final List items;

    public ParcelableList(ArrayList items, int version) {
        this.version = version;
        // A null list throws NullPointerException at construction, so writeToParcel always has a
        // list to write.
        Preconditions.checkNotNull(items);
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = ThemeFlags.beginObjectHeader(20293, parcel);
        int versionCode = this.version;
        ThemeFlags.writeHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        // The elements are written as a typed list, so they must be Parcelable.
        ThemeFlags.writeTypedList(parcel, 2, this.items, false);
        ThemeFlags.finishObjectHeader(beginObjectHeader, parcel);
    }
}
