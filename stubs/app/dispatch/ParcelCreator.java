// Compile-only stand-in for a Play services class (play-services-auth-base is not used here): the merged Parcelable.Creator of AccountParcel (12) and ParcelableList (13).
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator(int kind) {
    }

    /**
     * Gives null; the real creators rebuild the object.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
